// Stand-in for the chat AI behind the backend's CHATGPT_3.5/chat_completions.php (an OpenAI-style
// chat-completions endpoint, model gpt-3.5-turbo). No language model runs here: each reply is put
// together from the request itself, i.e. the user's words, the book or topic and the study phase
// the prompt names, the exact closing line or visible message the prompt asks for, a title made
// from the first message and the book named in a sentence.
package branofen.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.Normalizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers chat-completion requests without any model: responder joins the system messages and
 * keeps the last other message, contestar picks a fixed template from phrases, quotes and book or
 * topic names it finds in them, and the text comes back wrapped in a chat.completion object with
 * one choice.
 */
final class ChatStandIn {

    /** The stand-in's own list of Bible books, lower case without accents. */
    private static final String LIBROS = " genesis exodo levitico numeros deuteronomio josue jueces rut 1 samuel 2 samuel"
            + " 1 reyes 2 reyes 1 cronicas 2 cronicas esdras nehemias ester job salmos proverbios eclesiastes cantares"
            + " isaias jeremias lamentaciones ezequiel daniel oseas joel amos abdias jonas miqueas nahum habacuc sofonias"
            + " hageo zacarias malaquias mateo marcos lucas juan hechos romanos 1 corintios 2 corintios galatas efesios"
            + " filipenses colosenses 1 tesalonicenses 2 tesalonicenses 1 timoteo 2 timoteo tito filemon hebreos santiago"
            + " 1 pedro 2 pedro 1 juan 2 juan 3 juan judas apocalipsis ";

    private ChatStandIn() {}

    static void responder(HttpExchange exchange) throws IOException {
        JsonObject peticion = JsonParser.parseString(ServidoresStandIn.cuerpo(exchange)).getAsJsonObject();
        StringBuilder sistema = new StringBuilder();
        String usuario = "";
        for (JsonElement e : peticion.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            String contenido = m.get("content").getAsString();
            if ("system".equals(m.get("role").getAsString())) sistema.append(contenido).append('\n');
            else usuario = contenido;
        }
        String texto = contestar(sistema.toString(), usuario);

        JsonObject mensaje = new JsonObject();
        mensaje.addProperty("role", "assistant");
        mensaje.addProperty("content", texto);
        JsonObject opcion = new JsonObject();
        opcion.addProperty("index", 0);
        opcion.add("message", mensaje);
        opcion.addProperty("finish_reason", "stop");
        JsonArray opciones = new JsonArray();
        opciones.add(opcion);
        // The answer has no created timestamp and no usage token counts, both of which OpenAI's
        // chat.completion objects carry, and request options such as temperature or max_tokens are
        // never read.
        JsonObject respuesta = new JsonObject();
        respuesta.addProperty("id", "chatcmpl-" + Long.toHexString(System.nanoTime()));
        respuesta.addProperty("object", "chat.completion");
        respuesta.addProperty("model", peticion.has("model") ? peticion.get("model").getAsString() : "gpt-3.5-turbo");
        respuesta.add("choices", opciones);
        ServidoresStandIn.responderJson(exchange, respuesta.toString());
    }

    static String contestar(String sistema, String usuario) {
        String todo = sistema + usuario;
        String citado = grupo(usuario, "'([^']+)'");

        if (usuario.startsWith("Genera un título")) return titulo(citado == null ? usuario : citado);
        if (usuario.contains("nombre exacto del libro")) {
            String libro = libroEn(citado == null ? usuario : citado);
            return libro == null ? "null" : libro;
        }
        String visible = grupo(usuario, "(?s)Mensaje visible al usuario:\\s*(.+?)(?:🔔|$)");
        if (visible != null) return visible.trim();
        String soloEsto = grupo(usuario, "responder solo esto:\\s*\\n(.+)");
        if (soloEsto != null) return soloEsto.replace("👉", "").trim();

        String libro = grupo(todo, "libro de \\*?((?:[123] )?\\p{L}+)");
        String tema = grupo(todo, "tema (?:de |sobre )?(?:el |la )?[*'](.+?)[*']");
        String asunto = tema != null ? "el tema de " + tema : libro != null ? "el libro de " + libro : null;
        String fase = grupo(todo, "Fase (\\d+(?:\\.\\d+)?)");
        String enfoque = grupo(usuario, "Enfoque: (.+)");
        String pregunta = grupo(usuario, "❓ (.+)");
        if (pregunta == null) pregunta = citado;
        if (pregunta == null && !usuario.contains("\n")) pregunta = usuario.trim();

        StringBuilder r = new StringBuilder();
        if (usuario.contains("te saluda")) {
            r.append("¡").append(mayuscula(citado == null ? "hola" : citado.replaceAll("[¡!]", "")))
                    .append("! Que Dios te bendiga. Puedes hacer preguntas sobre la Biblia o comenzar un estudio por libro o por tema.");
        } else if (todo.contains("NO desea continuar")) {
            r.append("Gracias por tu participación. Has salido del estudio sobre ").append(asunto)
                    .append("; puedes retomarlo más adelante cuando lo desees.");
        } else if (todo.contains("ha completado el estudio")) {
            r.append("🎉 ¡Felicidades! Has completado el estudio sobre ").append(asunto)
                    .append(". Repasaste paso a paso lo que la Escritura enseña y cómo vivirlo. ¿Quieres comenzar otro estudio?");
        } else if (fase != null && asunto != null) {
            r.append("📖 Fase ").append(fase).append(" — ").append(enfoque == null ? "estudio" : enfoque)
                    .append(" (").append(asunto).append(").\n\n")
                    .append("En este punto miramos ").append(enfoque == null ? "el texto" : enfoque.toLowerCase())
                    .append(" en ").append(asunto).append(", leyendo con atención el contexto y lo que enseña para la vida de fe.");
        } else if (pregunta != null) {
            r.append("Sobre «").append(pregunta).append("»");
            if (asunto != null) r.append(" (").append(asunto).append(")");
            r.append(": la Biblia responde mejor leída en su contexto; busca los pasajes que tratan de ")
                    .append(palabrasClave(pregunta)).append(" y compáralos entre sí.");
        } else {
            r.append("🙏 Estoy aquí para acompañarte en la Palabra");
            if (asunto != null) r.append(" en ").append(asunto);
            r.append(". ¿Cómo deseas seguir?");
        }
        String cierre = grupo(usuario, "línea exacta:\\s*\\n\\s*\\n(.+)");
        if (cierre != null) r.append("\n\n").append(cierre.trim());
        return r.toString();
    }

    /** Up to six words of the first message; [libro] or [tema] when it asks for a study. */
    private static String titulo(String mensaje) {
        String limpio = mensaje.replaceAll("[¿?¡!.,;:\"*]", " ").trim().replaceAll("\\s+", " ");
        String[] palabras = limpio.split(" ");
        StringBuilder t = new StringBuilder();
        for (int i = 0; i < Math.min(6, palabras.length); i++) t.append(i == 0 ? "" : " ").append(palabras[i]);
        String n = normalizar(limpio);
        String prefijo = !n.contains("estudi") ? "" : n.contains("tema") ? "[tema] " : libroEn(limpio) != null ? "[libro] " : "";
        return prefijo + mayuscula(t.toString());
    }

    private static String libroEn(String texto) {
        String[] p = normalizar(texto).split("[^a-z0-9]+");
        for (int i = 0; i < p.length; i++) {
            if (p[i].matches("[123]") && i + 1 < p.length && LIBROS.contains(" " + p[i] + " " + p[i + 1] + " ")) {
                return p[i] + " " + p[i + 1];
            }
            if (!p[i].isEmpty() && !p[i].matches("[123]") && LIBROS.contains(" " + p[i] + " ")) return p[i];
        }
        return null;
    }

    private static String palabrasClave(String texto) {
        StringBuilder r = new StringBuilder();
        for (String w : texto.replaceAll("[¿?¡!.,;:]", " ").trim().split("\\s+")) {
            if (w.length() > 4) r.append(r.length() == 0 ? "" : ", ").append(w.toLowerCase());
        }
        return r.length() == 0 ? "ello" : r.toString();
    }

    private static String grupo(String texto, String regex) {
        Matcher m = Pattern.compile(regex).matcher(texto);
        return m.find() ? m.group(1) : null;
    }

    private static String normalizar(String texto) {
        return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    private static String mayuscula(String texto) {
        return texto.isEmpty() ? texto : Character.toUpperCase(texto.charAt(0)) + texto.substring(1);
    }
}
