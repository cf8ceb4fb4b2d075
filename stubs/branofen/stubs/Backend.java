// Stand-in for the app's backend (versiculos.example, servidor.example, backend.example: the
// CHATGPT_3.5 PHP endpoints), the world-time service (worldtimeapi.org) and the map page
// (site.example). Routes of ServidoresStandIn; data from the small files in stubs/data.
package branofen.stubs;

import static branofen.stubs.ServidoresStandIn.cuerpo;
import static branofen.stubs.ServidoresStandIn.parametros;
import static branofen.stubs.ServidoresStandIn.responder;
import static branofen.stubs.ServidoresStandIn.responderJson;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Answers the app's backend routes, a UTC time route and a two-level map page from tab-separated
 * files that datos rereads on every request; the only state kept between requests is the list of
 * purchase forms posted to register_purchase.php.
 */
final class Backend {
    private static final Gson GSON = new Gson();
    private static final String[] MESES = {"enero", "febrero", "marzo", "abril", "mayo", "junio", "julio",
            "agosto", "septiembre", "octubre", "noviembre", "diciembre"};
    private static final String FONDOS = "/CHATGPT_3.5/background/imagenes/";

    /** Forms POSTed to register_purchase.php, kept and never acted on. */
    static final List<Map<String, String>> COMPRAS_REGISTRADAS = new ArrayList<>();

    private Backend() {}

    static void registrar(HttpServer server) {
        server.createContext("/CHATGPT_3.5/versiculos.php", Backend::versiculo);
        server.createContext("/CHATGPT_3.5/verify_purchase.php",
                ex -> responderJson(ex, GSON.toJson(Map.of("isPremium", false))));
        server.createContext("/CHATGPT_3.5/register_purchase.php", ex -> {
            Map<String, String> formulario = parametros(cuerpo(ex));
            synchronized (COMPRAS_REGISTRADAS) {
                COMPRAS_REGISTRADAS.add(formulario);
            }
            System.out.println("register_purchase.php: " + formulario);
            responderJson(ex, GSON.toJson(Map.of("registrado", true)));
        });
        server.createContext("/CHATGPT_3.5/fetch_dictionary.php", ex -> diccionario(ex, false));
        server.createContext("/CHATGPT_3.5/fetch_dictionary_prueba.php", ex -> diccionario(ex, true));
        server.createContext("/CHATGPT_3.5/background/get_backgrounds.php", Backend::fondos);
        server.createContext(FONDOS, Backend::imagenFondo);
        server.createContext("/api/timezone/Etc/UTC", ex -> {
            Instant ahora = Instant.now().truncatedTo(ChronoUnit.MICROS);
            // Only timezone, datetime and unixtime are sent, unlike worldtimeapi.org, whose answer
            // also carries fields such as abbreviation, utc_offset, utc_datetime and day_of_week.
            Map<String, Object> hora = new LinkedHashMap<>();
            hora.put("timezone", "Etc/UTC");
            hora.put("datetime", ahora.toString());
            hora.put("unixtime", ahora.getEpochSecond());
            responderJson(ex, GSON.toJson(hora));
        });
        server.createContext("/", Backend::paginaMapa);
    }

    /** Rows of a tab-separated file of stubs/data, each as header -> value. */
    static List<Map<String, String>> datos(String archivo) {
        try {
            List<String> lineas = Files.readAllLines(Path.of("stubs", "data", archivo), StandardCharsets.UTF_8);
            String[] cabecera = lineas.get(0).split("\t");
            List<Map<String, String>> filas = new ArrayList<>();
            for (String linea : lineas.subList(1, lineas.size())) {
                if (linea.isBlank()) continue;
                String[] campos = linea.split("\t", -1);
                Map<String, String> fila = new LinkedHashMap<>();
                for (int i = 0; i < cabecera.length; i++) fila.put(cabecera[i], i < campos.length ? campos[i] : "");
                filas.add(fila);
            }
            return filas;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Lower case without accents, so "espiritu" finds "Espíritu". */
    static String normalizar(String texto) {
        return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    /**
     * fecha is yyyy-MM-dd, or the month form of the date dialog ("Marzo 2024"), read as its first
     * day. A month alone means this year's: the JVM's HttpURLConnection (Robolectric) sends the
     * dialog's space unencoded and the server's request line ends the URL there.
     */
    static LocalDate leerFecha(String fecha) {
        try {
            return LocalDate.parse(fecha.trim());
        } catch (DateTimeParseException e) {
            String[] partes = (normalizar(fecha) + " " + LocalDate.now().getYear()).split("[\\s+]+");
            if (partes.length < 2 || partes.length > 3 || !partes[1].matches("\\d{4}")) return null;
            for (int mes = 0; mes < MESES.length; mes++) {
                if (partes[0].length() >= 3 && MESES[mes].startsWith(partes[0])) {
                    return LocalDate.of(Integer.parseInt(partes[1]), mes + 1, 1);
                }
            }
            return null;
        }
    }

    private static void versiculo(HttpExchange ex) throws IOException {
        Map<String, String> params = parametros(ex.getRequestURI().getRawQuery());
        LocalDate fecha = leerFecha(params.getOrDefault("fecha", ""));
        if (!"buscar_versiculo".equals(params.get("accion")) || fecha == null) {
            responder(ex, 400, "application/json; charset=utf-8",
                    GSON.toJson(Map.of("error", "accion o fecha no válida")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        List<Map<String, String>> versiculos = datos("versiculos.tsv");
        responderJson(ex, GSON.toJson(versiculos.get((int) Math.floorMod(fecha.toEpochDay(), versiculos.size()))));
    }

    private static void diccionario(HttpExchange ex, boolean soloGratis) throws IOException {
        String palabra = normalizar(parametros(cuerpo(ex)).getOrDefault("word", ""));
        List<Map<String, String>> encontradas = new ArrayList<>();
        for (Map<String, String> entrada : datos("diccionario.tsv")) {
            if (soloGratis && !"sí".equals(entrada.get("gratis"))) continue;
            if (!normalizar(entrada.get("spanish")).contains(palabra)) continue;
            Map<String, String> definicion = new LinkedHashMap<>(entrada);
            definicion.remove("gratis");
            encontradas.add(definicion);
        }
        responderJson(ex, GSON.toJson(encontradas));
    }

    private static void fondos(HttpExchange ex) throws IOException {
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        List<Map<String, String>> lista = new ArrayList<>();
        for (Map<String, String> fondo : datos("fondos.tsv")) {
            lista.add(Map.of("name", fondo.get("name"),
                    "url", base + FONDOS + URLEncoder.encode(fondo.get("name"), StandardCharsets.UTF_8) + ".png",
                    "description", fondo.get("description")));
        }
        responderJson(ex, GSON.toJson(lista));
    }

    /** A small PNG of one solid colour for each background that get_backgrounds.php lists. */
    private static void imagenFondo(HttpExchange ex) throws IOException {
        String nombre = ex.getRequestURI().getPath().substring(FONDOS.length()).replaceFirst("\\.png$", "");
        for (Map<String, String> fondo : datos("fondos.tsv")) {
            if (!fondo.get("name").equals(nombre)) continue;
            BufferedImage imagen = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
            int color = Color.decode(fondo.get("color")).getRGB();
            for (int y = 0; y < imagen.getHeight(); y++) {
                for (int x = 0; x < imagen.getWidth(); x++) imagen.setRGB(x, y, color);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(imagen, "png", png);
            responder(ex, 200, "image/png", png.toByteArray());
            return;
        }
        responder(ex, 404, "text/plain; charset=utf-8", "no existe".getBytes(StandardCharsets.UTF_8));
    }

    /** The map page: "/" lists the places, each linked to its own page (so Back walks history). */
    private static void paginaMapa(HttpExchange ex) throws IOException {
        String ruta = ex.getRequestURI().getPath();
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Mapa bíblico</title></head><body>");
        if (ruta.equals("/")) {
            html.append("<h1>Mapa bíblico</h1><ul>");
            for (Map<String, String> lugar : datos("lugares.tsv")) {
                html.append("<li><a href=\"/lugar?nombre=").append(URLEncoder.encode(lugar.get("lugar"), StandardCharsets.UTF_8))
                        .append("\">").append(lugar.get("lugar")).append("</a></li>");
            }
            html.append("</ul>");
        } else if (ruta.equals("/lugar")) {
            String nombre = parametros(ex.getRequestURI().getRawQuery()).getOrDefault("nombre", "");
            Map<String, String> lugar = datos("lugares.tsv").stream().filter(l -> l.get("lugar").equals(nombre)).findFirst().orElse(null);
            if (lugar == null) {
                responder(ex, 404, "text/plain; charset=utf-8", "no existe".getBytes(StandardCharsets.UTF_8));
                return;
            }
            html.append("<h1>").append(nombre).append("</h1><p>").append(lugar.get("descripcion")).append("</p><p>")
                    .append(lugar.get("latitud")).append(", ").append(lugar.get("longitud"))
                    .append("</p><a href=\"/\">Volver al mapa</a>");
        } else {
            responder(ex, 404, "text/plain; charset=utf-8", "no existe".getBytes(StandardCharsets.UTF_8));
            return;
        }
        responder(ex, 200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }
}
