package stubs;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the paste site that the mod reads teams and special users from, which can't be
 * reached here. An HTTPS server on 127.0.0.1 port 443 answers GET /raw/ID with the file ID of a
 * paste folder, read when the request comes, or 404. Its certificate is the JVM's key store
 * (javax.net.ssl.keyStore), and stubs/hosts points pastebin.com at it.
 */
public class PasteSite {

    public static void start(Path pastes) throws IOException, NoSuchAlgorithmException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/raw/", exchange -> {
            Path paste = pastes.resolve(exchange.getRequestURI().getPath().substring("/raw/".length()));
            boolean found = Files.isRegularFile(paste);
            byte[] body = found ? Files.readAllBytes(paste) : "Not found".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
