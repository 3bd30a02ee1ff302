package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Replacement for the app's API server, on loopback: GET /api/createVisitor makes a new visitor
 * each call, GET /api/complexList serves the complexes of a data file (a JSON array), and a request
 * whose api_key is not the accepted one answers {"success":false}.
 */
public class ApiServer {

    private final HttpServer server;
    private final AtomicInteger visitors = new AtomicInteger();

    /**
     * Starts the server.
     *
     * @param port - port on loopback
     * @param apiKey - the accepted api key
     * @param dataFile - the complexes' data file
     */
    public ApiServer(int port, final String apiKey, String dataFile) throws IOException {
        final String complexes = new String(Files.readAllBytes(Paths.get(dataFile)), "UTF-8");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String query = "&" + exchange.getRequestURI().getQuery() + "&";
                String body = "{\"success\":false}";
                if (query.contains("&api_key=" + apiKey + "&")) {
                    if (path.equals("/api/createVisitor")) {
                        body = "{\"success\":true,\"user\":{\"id_visitor\":\"" + visitors.incrementAndGet() + "\"}}";
                    } else if (path.equals("/api/complexList")) {
                        body = "{\"success\":true,\"complexes\":" + complexes + "}";
                    }
                }
                byte[] bytes = body.getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
    }

    /**
     * Stops the server.
     */
    public void stop() {
        server.stop(0);
    }
}
