// Stand-in for the firmware download server: serves a folder (the update.json catalogue and the
// firmware files it lists) over HTTP on 127.0.0.1, with the Content-MD5 header the app compares.
// By hand: java stubs/standin/firmwareserver/FirmwareServer.java stubs/firmware-server 8080
package standin.firmwareserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class FirmwareServer {
    private HttpServer server;

    /** Serves folder on the given port (0 = a free one) and returns the base URL, ending in "/". */
    public String start(Path folder, int port) throws IOException {
        Path root = folder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!exchange.getRequestMethod().equals("GET") || !file.startsWith(root) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(exchange.getRequestMethod().equals("GET") ? 404 : 405, -1);
                exchange.close();
                return;
            }
            byte[] data = Files.readAllBytes(file);
            try {
                exchange.getResponseHeaders().add("Content-MD5", Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(data)));
            } catch (NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new FirmwareServer().start(Path.of(args[0]), Integer.parseInt(args[1])));
    }
}
