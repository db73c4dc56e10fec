package com.telrolio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the API server's CatchX log endpoints (what com.telrolio.social.api.LogService
 * calls): log/save takes a log with its records ("frames", a JSON array) and adds its duration
 * (seconds), distance (metres) and one trip to the user's totals that user/info answers;
 * log/delete takes it away again. A log saved twice counts once. Both take the user's token
 * (UserApi's users) and answer 401 without a known one, 400 without a logId or with frames that
 * are no JSON array.
 */
public class LogApi {
    private final UserApi users;
    private final Map<String, long[]> logs = new HashMap<>();   // user id + "/" + log id -> seconds, metres, records

    public LogApi(UserApi users) {
        this.users = users;
    }

    public void register(ApiServer server) {
        server.route("/log/save", e -> users.authedId(e, u -> save(e, u)));
        server.route("/log/delete", e -> users.authedId(e, u -> delete(e, u)));
    }

    /** The logs the server keeps for the user: log id -> seconds, metres, records. */
    public synchronized Map<String, long[]> logsOf(String userId) {
        Map<String, long[]> out = new HashMap<>();
        logs.forEach((k, v) -> {
            if (k.startsWith(userId + "/")) out.put(k.substring(userId.length() + 1), v);
        });
        return out;
    }

    private synchronized void save(HttpExchange e, String user) throws IOException {
        Map<String, String> form = UserApi.form(e);
        String logId = form.getOrDefault("logId", "");
        JsonArray frames;
        try {
            frames = JsonParser.parseString(form.getOrDefault("frames", "")).getAsJsonArray();
        } catch (RuntimeException ex) {
            frames = null;
        }
        if (logId.isEmpty() || frames == null) {
            ApiServer.json(e, UserApi.BAD_REQUEST, "logId and frames are required", null);
            return;
        }
        String key = user + "/" + logId;
        if (!logs.containsKey(key)) {
            long seconds = (long) Double.parseDouble(form.getOrDefault("duration", "0"));
            long metres = Math.round(Double.parseDouble(form.getOrDefault("distance", "0")));
            logs.put(key, new long[]{seconds, metres, frames.size()});
            users.addSail(user, seconds, metres, 1);
        }
        ApiServer.ok(e, null);
    }

    private synchronized void delete(HttpExchange e, String user) throws IOException {
        long[] log = logs.remove(user + "/" + UserApi.form(e).getOrDefault("logId", ""));
        if (log != null) users.addSail(user, -log[0], -log[1], -1);
        ApiServer.ok(e, null);
    }
}
