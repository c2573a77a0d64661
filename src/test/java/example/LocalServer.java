package example;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.rules.ExternalResource;

/**
 * A config server on 127.0.0.1 for each test, which ad.url points at: it answers every POST
 * with status and body, and keeps the last form it got.
 */
public class LocalServer extends ExternalResource {
    /** A config URL where nothing listens, for a fetch that fails. */
    public static final String UNREACHABLE = "http://127.0.0.1:1/index.php";

    private HttpServer server;
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile.
     */
    public volatile int status = 200;
    public volatile String body = "";
    public volatile String lastForm = "";

    @Override
    protected void before() throws IOException {
        // Port 0 takes any free port. A backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The form is read in full before answering, so lastForm is set once the fetch sees
            // its reply.
            lastForm = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = body.getBytes(StandardCharsets.UTF_8);
            // An empty body gives length 0, which HttpServer sends chunked. The stream is still
            // closed to end the exchange.
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The URL is set after start, since the actual port is known only then.
        System.setProperty("ad.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/index.php");
    }

    @Override
    protected void after() {
        server.stop(0);
    }
}
