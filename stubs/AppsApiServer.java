// Stand-in for the maker's apps API (the web service behind Constants.BASE_URL, which cannot be
// had here): serves GET /apps/android with the JSON catalogue file it is started with.
// Run: java stubs/AppsApiServer.java stubs/apps.json [port]   (port 8089 by default, loopback only)
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class AppsApiServer {
    public static void main(String[] args) throws Exception {
        Path catalogue = Path.of(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/apps/android", exchange -> {
            byte[] body = Files.readAllBytes(catalogue);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("apps API on http://127.0.0.1:" + port + "/apps/android serving " + catalogue);
    }
}
