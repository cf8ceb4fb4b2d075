// Stand-in for the app's outside servers (the backend's CHATGPT_3.5 endpoints, the world-time
// service, the map page, and Google Cloud Text-to-Speech): one port on 127.0.0.1, written from the
// app's own calls. gRPC connections (HTTP/2 with prior knowledge) are handed to the speech stand-in,
// everything else to a small HTTP server. Point the app at it with the system property
// branofen.servidor (see branofen.branofen.Servidores).
package branofen.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ServidoresStandIn {

    private ServidoresStandIn() {}

    /** Starts the stand-ins on 127.0.0.1 at the given port (0: any free port) and returns that port. */
    public static int start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // rutas: backend, hora mundial, página del mapa
        Backend.registrar(server);

        // rutas: chat
        server.createContext("/CHATGPT_3.5/chat_completions.php", ChatStandIn::responder);

        server.start();
        int voz = TextToSpeechStandIn.start(0).getPort();
        ServerSocket puerta = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread aceptar = new Thread(() -> {
            while (true) {
                try {
                    Socket cliente = puerta.accept();
                    hilo(() -> encaminar(cliente, server.getAddress().getPort(), voz));
                } catch (IOException e) {
                    return;
                }
            }
        });
        aceptar.setDaemon(true);
        aceptar.start();
        return puerta.getLocalPort();
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Stand-in servers on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    /** Relays one connection to the speech stand-in when it opens with HTTP/2's preface ("PRI"), else to the HTTP server. */
    private static void encaminar(Socket cliente, int http, int voz) {
        try (Socket c = cliente) {
            PushbackInputStream entrada = new PushbackInputStream(c.getInputStream(), 3);
            byte[] inicio = entrada.readNBytes(3);
            entrada.unread(inicio);
            try (Socket destino = new Socket(InetAddress.getLoopbackAddress(),
                    new String(inicio, StandardCharsets.ISO_8859_1).equals("PRI") ? voz : http)) {
                Thread vuelta = hilo(() -> {
                    try {
                        destino.getInputStream().transferTo(c.getOutputStream());
                        c.shutdownOutput();
                    } catch (IOException ignored) {
                    }
                });
                entrada.transferTo(destino.getOutputStream());
                destino.shutdownOutput();
                vuelta.join();
            }
        } catch (IOException | InterruptedException ignored) {
        }
    }

    private static Thread hilo(Runnable trabajo) {
        Thread hilo = new Thread(trabajo);
        hilo.setDaemon(true);
        hilo.start();
        return hilo;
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
