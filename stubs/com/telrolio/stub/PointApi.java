package com.telrolio.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the API server's map point endpoints (what com.telrolio.social.api.PointService
 * calls), per user by token (UserApi's users): point/save keeps a new point (its form fields) and
 * answers a map with its new pointId; point/update replaces the fields of the user's point named
 * by pointId; point/delete takes it away; point/list answers the user's points (pictures and sonar
 * images as lists, numbers as numbers). All answer 401 without a known token; update answers 400
 * without the pointId of one of the user's points (a point deleted twice is no error).
 */
public class PointApi {
    private final UserApi users;
    private final Map<String, Map<String, Map<String, String>>> points = new HashMap<>();   // user id -> point id -> fields

    public PointApi(UserApi users) {
        this.users = users;
    }

    public void register(ApiServer server) {
        server.route("/point/save", e -> users.authedId(e, u -> save(e, u)));
        server.route("/point/update", e -> users.authedId(e, u -> update(e, u)));
        server.route("/point/delete", e -> users.authedId(e, u -> delete(e, u)));
        server.route("/point/list", e -> users.authedId(e, u -> list(e, u)));
    }

    /** The points the server keeps for the user: point id -> fields. */
    public synchronized Map<String, Map<String, String>> pointsOf(String userId) {
        Map<String, Map<String, String>> out = new LinkedHashMap<>();
        points.getOrDefault(userId, Collections.emptyMap()).forEach((id, f) -> out.put(id, new HashMap<>(f)));
        return out;
    }

    private synchronized void save(HttpExchange e, String user) throws IOException {
        Map<String, String> fields = new HashMap<>(UserApi.form(e));
        String pointId = UUID.randomUUID().toString().replace("-", "");
        fields.put("pointId", pointId);
        points.computeIfAbsent(user, u -> new LinkedHashMap<>()).put(pointId, fields);
        ApiServer.ok(e, Collections.singletonMap("pointId", pointId));
    }

    private synchronized void update(HttpExchange e, String user) throws IOException {
        Map<String, String> fields = new HashMap<>(UserApi.form(e));
        Map<String, Map<String, String>> mine = points.getOrDefault(user, Collections.emptyMap());
        String pointId = fields.getOrDefault("pointId", "");
        if (!mine.containsKey(pointId)) {
            ApiServer.json(e, UserApi.BAD_REQUEST, "no such point", null);
            return;
        }
        mine.put(pointId, fields);
        ApiServer.ok(e, null);
    }

    private synchronized void delete(HttpExchange e, String user) throws IOException {
        points.getOrDefault(user, Collections.emptyMap()).remove(UserApi.form(e).getOrDefault("pointId", ""));
        ApiServer.ok(e, null);
    }

    private synchronized void list(HttpExchange e, String user) throws IOException {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> f : points.getOrDefault(user, Collections.emptyMap()).values()) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("pointId", f.get("pointId"));
            p.put("pointName", f.getOrDefault("pointName", ""));
            p.put("descriptions", f.getOrDefault("descriptions", ""));
            p.put("latitude", Double.parseDouble(f.getOrDefault("latitude", "0")));
            p.put("longitude", Double.parseDouble(f.getOrDefault("longitude", "0")));
            p.put("type", Integer.parseInt(f.getOrDefault("type", "4")));
            p.put("productId", Integer.parseInt(f.getOrDefault("productId", "0")));
            p.put("tagId", f.getOrDefault("tagId", ""));
            p.put("tagPath", f.getOrDefault("tagPath", ""));
            p.put("medias", split(f.get("medias")));
            p.put("sonars", split(f.get("sonars")));
            p.put("created", Long.parseLong(f.getOrDefault("created", "0")));
            out.add(p);
        }
        ApiServer.ok(e, out);
    }

    private static List<String> split(String joined) {
        return joined == null || joined.isEmpty() ? Collections.emptyList() : Arrays.asList(joined.split(","));
    }
}
