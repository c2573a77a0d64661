// Stand-in for the ad-config server (the project's own service, not reachable here).
// Run: java stubs/server/ConfigServer.java <port> <folder>
// Answers the config fetch's form POST with <folder>/<appkey>.json, and an unknown appkey with a
// response whose code is not 200.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Binds only to the loopback address, answers every path and method alike, and sends HTTP status
 * 200 even for an unknown appkey, whose failure shows only in the JSON code field.
 */
public class ConfigServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path folder = Paths.get(args[1]);

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> params = new HashMap<>();
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }

            String appKey = params.getOrDefault("appkey", "");
            Path file = folder.resolve(appKey + ".json");
            byte[] body;
            if (!appKey.isEmpty() && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            } else {
                body = "{\"code\":404,\"info\":{}}".getBytes(StandardCharsets.UTF_8);
            }
            System.out.println("config for appkey=" + appKey + " location=" + params.get("location") + ": " + body.length + " bytes");

            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("ad-config server on http://127.0.0.1:" + port + "/index.php, serving " + folder);
    }
}
