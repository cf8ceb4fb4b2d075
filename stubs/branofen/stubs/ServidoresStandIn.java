// Stand-in for the app's outside servers (the backend's CHATGPT_3.5 endpoints, the world-time
// service, the map page): one small HTTP server on 127.0.0.1, written from the app's own calls.
// Point the app at it with the system property branofen.servidor (see branofen.branofen.Servidores).
package branofen.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ServidoresStandIn {

    private ServidoresStandIn() {}

    /** Starts the stand-ins on 127.0.0.1 at the given port (0: any free port). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // rutas: backend, hora mundial, página del mapa (issue 6)
        Backend.registrar(server);

        // rutas: chat (issue 9)
        server.createContext("/CHATGPT_3.5/chat_completions.php", ChatStandIn::responder);

        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = start(port);
        System.out.println("Stand-in servers on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Query string or url-encoded form body as a map (UTF-8). */
    static Map<String, String> parametros(String texto) {
        Map<String, String> valores = new LinkedHashMap<>();
        if (texto == null || texto.isEmpty()) return valores;
        for (String par : texto.split("&")) {
            int igual = par.indexOf('=');
            String clave = igual < 0 ? par : par.substring(0, igual);
            String valor = igual < 0 ? "" : par.substring(igual + 1);
            valores.put(URLDecoder.decode(clave, StandardCharsets.UTF_8), URLDecoder.decode(valor, StandardCharsets.UTF_8));
        }
        return valores;
    }

    static String cuerpo(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    static void responder(HttpExchange exchange, int status, String contentType, byte[] datos) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, datos.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(datos);
        }
    }

    static void responderJson(HttpExchange exchange, String json) throws IOException {
        responder(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }
}
