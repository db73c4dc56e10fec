/*
 * Serves a fixed catalogue that the constructor builds once: two device types with their videos,
 * each video's bytes and every cover picture, kept in maps that no later call changes. register
 * routes four paths: deviceType and teachVideos list entries with the request's base URL prefixed,
 * while the file and pic paths return stored bytes by name or a 404. Each video is assembled
 * without an encoder from hand-built SPS, PPS and I_PCM slice NAL units written through Bits. The
 * moov box is built twice so that its chunk offset can count its own size.
 */
package com.telrolio.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The teach-video endpoints of the stand-in API server (stand in for the server's device types and
 * teaching videos that com.telrolio.social.api.VideoService reads):
 * GET video/deviceType gives the device types (describe, pic, title, productId);
 * GET video/teachVideos?productId=ID gives the videos of one device type (descriptions, media,
 * path, productId, title), code 400 without a productId;
 * GET video/file/NAME gives a video: an MP4 made when the server starts (H.264, 32x32, one
 * uncompressed (I_PCM) key frame a second in one colour, two seconds long);
 * GET video/pic/NAME gives its cover picture, a PNG of the same colour.
 */
public class VideoApi {
    public static final int BAD_REQUEST = 400;
    /** The length of each video, in milliseconds. */
    public static final int VIDEO_MILLIS = 2000;

    private final List<Map<String, Object>> devices = new ArrayList<>();
    private final Map<String, List<String[]>> videos = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, byte[]> pictures = new LinkedHashMap<>();

    public VideoApi() {
        device("catchx", "CatchX", "The bait boat", 0x0B4F8A);
        video("catchx", "Charging and launching", "catchx_launch", 0x1565C0);
        video("catchx", "Dropping the bait", "catchx_bait", 0x2E7D32);
        video("catchx", "Return home", "catchx_home", 0x6A1B9A);
        device("sonarx", "SonarX", "The fish finder", 0x00B0FF);
        video("sonarx", "Casting the sonar", "sonarx_cast", 0xEF6C00);
        video("sonarx", "Reading the fish", "sonarx_fish", 0xC62828);
    }

    public void register(ApiServer server) {
        server.route("/video/deviceType", this::deviceType);
        server.route("/video/teachVideos", this::teachVideos);
        server.route("/video/file/", e -> file(e, "/video/file/", files, "video/mp4"));
        server.route("/video/pic/", e -> file(e, "/video/pic/", pictures, "image/png"));
    }

    private void deviceType(HttpExchange exchange) throws IOException {
        String base = ApiServer.baseUrl(exchange);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> device : devices) {
            Map<String, Object> item = new LinkedHashMap<>(device);
            item.put("pic", base + item.get("pic"));
            data.add(item);
        }
        ApiServer.ok(exchange, data);
    }

    private void teachVideos(HttpExchange exchange) throws IOException {
        String productId = query(exchange, "productId");
        if (productId == null || productId.isEmpty()) {
            ApiServer.json(exchange, BAD_REQUEST, "productId is missing", null);
            return;
        }
        String base = ApiServer.baseUrl(exchange);
        List<Map<String, Object>> data = new ArrayList<>();
        for (String[] video : videos.getOrDefault(productId, new ArrayList<>())) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("descriptions", video[1]);
            item.put("media", base + "video/pic/" + video[2] + ".png");
            item.put("path", base + "video/file/" + video[2] + ".mp4");
            item.put("productId", productId);
            item.put("title", video[0]);
            data.add(item);
        }
        ApiServer.ok(exchange, data);
    }

    private static void file(HttpExchange exchange, String prefix, Map<String, byte[]> from, String type) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(prefix.length());
        byte[] body = from.get(name);
        if (body == null) {
            ApiServer.send(exchange, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            ApiServer.send(exchange, 200, type, body);
        }
    }

    private static String query(HttpExchange exchange, String key) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private void device(String productId, String title, String describe, int rgb) {
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("describe", describe);
        device.put("pic", "video/pic/" + productId + ".png");
        device.put("title", title);
        device.put("productId", productId);
        devices.add(device);
        pictures.put(productId + ".png", UserApi.picture(rgb));
    }

    private void video(String productId, String title, String name, int rgb) {
        videos.computeIfAbsent(productId, k -> new ArrayList<>())
                .add(new String[]{title, title + ": a teaching video", name});
        pictures.put(name + ".png", UserApi.picture(rgb));
        files.put(name + ".mp4", mp4(rgb, VIDEO_MILLIS / 1000));
    }

    // ---- the video files ----

    private static final int SIZE = 32;

    /**
     * An MP4 of [seconds] key frames, one a second, each a picture of one colour: H.264 baseline,
     * every macroblock I_PCM (its samples as they are), so no encoder is needed.
     */
    static byte[] mp4(int rgb, int seconds) {
        int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
        int y = clamp(16 + (66 * r + 129 * g + 25 * b + 128 >> 8));
        int u = clamp(128 + (-38 * r - 74 * g + 112 * b + 128 >> 8));
        int v = clamp(128 + (112 * r - 94 * g - 18 * b + 128 >> 8));
        byte[] sps = nal(0x67, sps());
        byte[] pps = nal(0x68, pps());
        List<byte[]> samples = new ArrayList<>();
        for (int i = 0; i < seconds; i++) {
            byte[] slice = nal(0x65, idrSlice(i % 2, y, u, v));
            samples.add(concat(u32(slice.length), slice));
        }
        byte[] ftyp = box("ftyp", concat(ascii("isom"), u32(0x200), ascii("isomiso2avc1mp41")));
        byte[] moov = moov(sps, pps, samples, 0, seconds);
        int offset = ftyp.length + moov.length + 8;
        moov = moov(sps, pps, samples, offset, seconds);
        ByteArrayOutputStream mdat = new ByteArrayOutputStream();
        for (byte[] s : samples) {
            mdat.write(s, 0, s.length);
        }
        return concat(ftyp, moov, box("mdat", mdat.toByteArray()));
    }

    private static int clamp(int value) {
        return Math.max(1, Math.min(254, value));
    }

    private static byte[] sps() {
        Bits w = new Bits();
        w.u(8, 66).u(8, 0xC0).u(8, 10); // baseline, constrained, level 1.0
        w.ue(0);          // seq_parameter_set_id
        w.ue(0);          // log2_max_frame_num_minus4
        w.ue(2);          // pic_order_cnt_type
        w.ue(1);          // max_num_ref_frames
        w.u(1, 0);        // gaps_in_frame_num_value_allowed_flag
        w.ue(SIZE / 16 - 1).ue(SIZE / 16 - 1); // width and height in macroblocks, less one
        w.u(1, 1).u(1, 1).u(1, 0).u(1, 0); // frame_mbs_only, direct_8x8_inference, no cropping, no VUI
        return w.trailing();
    }

    private static byte[] pps() {
        Bits w = new Bits();
        w.ue(0).ue(0);    // pic_parameter_set_id, seq_parameter_set_id
        w.u(1, 0).u(1, 0); // CAVLC, bottom_field_pic_order_in_frame_present
        w.ue(0).ue(0).ue(0); // one slice group, one reference each way
        w.u(1, 0).u(2, 0); // no weighted prediction
        w.se(0).se(0).se(0); // pic_init_qp, pic_init_qs, chroma_qp_index_offset
        w.u(1, 0).u(1, 0).u(1, 0); // deblocking control, constrained intra, redundant_pic_cnt
        return w.trailing();
    }

    private static byte[] idrSlice(int idrPicId, int y, int u, int v) {
        Bits w = new Bits();
        w.ue(0).ue(7).ue(0); // first_mb_in_slice, I slice, pic_parameter_set_id
        w.u(4, 0);        // frame_num
        w.ue(idrPicId);
        w.u(1, 0).u(1, 0); // dec_ref_pic_marking: no_output_of_prior_pics, long_term_reference
        w.se(0);          // slice_qp_delta
        for (int mb = 0; mb < (SIZE / 16) * (SIZE / 16); mb++) {
            w.ue(25);     // mb_type I_PCM
            w.align();
            for (int i = 0; i < 256; i++) w.u(8, y);
            for (int i = 0; i < 64; i++) w.u(8, u);
            for (int i = 0; i < 64; i++) w.u(8, v);
        }
        return w.trailing();
    }

    /** A NAL unit: its header byte, then the payload with emulation prevention bytes. */
    private static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (byte value : rbsp) {
            if (zeros >= 2 && (value & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(value);
            zeros = value == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    private static byte[] moov(byte[] sps, byte[] pps, List<byte[]> samples, int offset, int seconds) {
        int duration = seconds * 1000;
        byte[] matrix = concat(u32(0x10000), u32(0), u32(0), u32(0), u32(0x10000), u32(0), u32(0), u32(0), u32(0x40000000));
        byte[] mvhd = box("mvhd", concat(u32(0), u32(0), u32(0), u32(1000), u32(duration), u32(0x10000), u16(0x100),
                new byte[10], matrix, new byte[24], u32(2)));
        byte[] tkhd = box("tkhd", concat(u32(3), u32(0), u32(0), u32(1), u32(0), u32(duration), new byte[8],
                u16(0), u16(0), u16(0), u16(0), matrix, u32(SIZE << 16), u32(SIZE << 16)));
        byte[] mdhd = box("mdhd", concat(u32(0), u32(0), u32(0), u32(1000), u32(duration), u16(0x55C4), u16(0)));
        byte[] hdlr = box("hdlr", concat(u32(0), u32(0), ascii("vide"), new byte[12], ascii("VideoHandler"), new byte[1]));
        byte[] vmhd = box("vmhd", concat(u32(1), new byte[8]));
        byte[] dinf = box("dinf", box("dref", concat(u32(0), u32(1), box("url ", u32(1)))));
        byte[] avcC = box("avcC", concat(new byte[]{1, sps[1], sps[2], sps[3], (byte) 0xFF, (byte) 0xE1},
                u16(sps.length), sps, new byte[]{1}, u16(pps.length), pps));
        byte[] avc1 = box("avc1", concat(new byte[6], u16(1), new byte[16], u16(SIZE), u16(SIZE),
                u32(0x480000), u32(0x480000), u32(0), u16(1), new byte[32], u16(0x18), u16(0xFFFF), avcC));
        byte[] stsd = box("stsd", concat(u32(0), u32(1), avc1));
        byte[] stts = box("stts", concat(u32(0), u32(1), u32(samples.size()), u32(1000)));
        byte[] stsc = box("stsc", concat(u32(0), u32(1), u32(1), u32(samples.size()), u32(1)));
        ByteArrayOutputStream sizes = new ByteArrayOutputStream();
        for (byte[] s : samples) {
            sizes.write(u32(s.length), 0, 4);
        }
        byte[] stsz = box("stsz", concat(u32(0), u32(0), u32(samples.size()), sizes.toByteArray()));
        byte[] stco = box("stco", concat(u32(0), u32(1), u32(offset)));
        byte[] stbl = box("stbl", concat(stsd, stts, stsc, stsz, stco));
        byte[] mdia = box("mdia", concat(mdhd, hdlr, box("minf", concat(vmhd, dinf, stbl))));
        return box("moov", concat(mvhd, box("trak", concat(tkhd, mdia))));
    }

    private static byte[] box(String type, byte[] body) {
        return concat(u32(body.length + 8), ascii(type), body);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] u32(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    private static byte[] u16(int value) {
        return new byte[]{(byte) (value >>> 8), (byte) value};
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    /** Writes bits, most significant first, and Exp-Golomb codes. */
    private static class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        Bits u(int bits, int value) {
            for (int i = bits - 1; i >= 0; i--) {
                current = (current << 1) | ((value >>> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int code = value + 1;
            int length = 32 - Integer.numberOfLeadingZeros(code);
            return u(length - 1, 0).u(length, code);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits align() {
            while (count != 0) {
                u(1, 0);
            }
            return this;
        }

        byte[] trailing() {
            u(1, 1);
            align();
            return out.toByteArray();
        }
    }
}
