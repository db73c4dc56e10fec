package com.telrolio.stub;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The firmware endpoints of the stand-in API server (stands in for the server's firmware list and
 * files that com.telrolio.update.api.UpdateService reads):
 * GET firmware/list gives, per device type, the device's name, the address of the device to update
 * (a setting: this machine by default) and its firmware (name, desc, url);
 * GET firmware/file/NAME gives a firmware file. The files are made when the server starts: a
 * header line naming the firmware, then bytes drawn from a generator seeded with its name.
 */
public class FirmwareApi {
    private static final int FILE_SIZE = 48 * 1024;

    private final String deviceHost;
    private final int devicePort;
    private final List<Device> devices = new ArrayList<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    public FirmwareApi(String deviceHost, int devicePort) {
        this.deviceHost = deviceHost;
        this.devicePort = devicePort;
        device(2, "SharkX", "SharkX_V1.0.8.bin", "Steadier depth readings", "SharkX_V1.0.6.bin", "First release");
        device(11, "CatchX", "CatchX_V2.1.3.bin", "Smoother return home", "CatchX_V2.0.9.bin", "Longer link range");
        device(12, "CatchX Black", "CatchXBlack_V1.2.0.bin", "Battery report every second");
    }

    public void register(ApiServer server) {
        server.route("/firmware/list", this::list);
        server.route("/firmware/file/", this::file);
    }

    /** The bytes of a firmware file, or null for a name the server has none of. */
    public byte[] file(String name) {
        return files.get(name);
    }

    private void list(HttpExchange exchange) throws IOException {
        String base = ApiServer.baseUrl(exchange);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Device device : devices) {
            List<Map<String, Object>> firmware = new ArrayList<>();
            for (String[] f : device.firmware) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", f[0]);
                item.put("desc", f[1]);
                item.put("url", base + "firmware/file/" + f[0]);
                firmware.add(item);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("type", device.type);
            info.put("deviceName", device.name);
            info.put("ip", deviceHost);
            info.put("port", devicePort);
            info.put("firmware", firmware);
            data.add(info);
        }
        ApiServer.ok(exchange, data);
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/firmware/file/".length());
        byte[] body = files.get(name);
        if (body == null) {
            ApiServer.send(exchange, 404, "text/plain", ("no firmware " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            ApiServer.send(exchange, 200, "application/octet-stream", body);
        }
    }

    /** firmware: name, desc, name, desc, ... */
    private void device(int type, String name, String... firmware) {
        Device device = new Device(type, name);
        for (int i = 0; i < firmware.length; i += 2) {
            device.firmware.add(new String[]{firmware[i], firmware[i + 1]});
            files.put(firmware[i], make(firmware[i]));
        }
        devices.add(device);
    }

    private static byte[] make(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(FILE_SIZE);
        byte[] header = ("FIRMWARE " + name + "\n").getBytes(StandardCharsets.US_ASCII);
        out.write(header, 0, header.length);
        byte[] rest = new byte[FILE_SIZE - header.length];
        new Random(name.hashCode()).nextBytes(rest);
        out.write(rest, 0, rest.length);
        return out.toByteArray();
    }

    private static class Device {
        final int type;
        final String name;
        final List<String[]> firmware = new ArrayList<>();

        Device(int type, String name) {
            this.type = type;
            this.name = name;
        }
    }
}
