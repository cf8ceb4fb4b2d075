/*
 * Builds prompts for a Bible chat. Each one is sent, with a fixed system text, as a JSON
 * chat-completion request on its own worker thread, and the reply text or a fixed warning comes
 * back on the main thread. Two separate sets of fields track a study by book (three phases) and a
 * study by topic (phases and sub-phases). The start methods set that state, the advance methods
 * step it and clear it past the last phase, and the context-aware prompt methods read it. Callers
 * can also overwrite it through the two public setters.
 */
package branofen.branofen;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The chat's AI: sends each prompt as a chat-completion request (model gpt-3.5-turbo) to the
 * backend beside its other CHATGPT_3.5 endpoints and hands the reply back on the main thread. It
 * keeps the state of the study in course, by book or by topic (phase, sub-phase, active).
 */
public class OpenAIService_ChatBot {

    /**
     * enviar always calls this on the main thread. manejarSaludoConIA may instead call it at once,
     * on the caller's thread, with null.
     */
    public interface RespuestaCallback {
        void onRespuesta(String respuesta);
    }

    /**
     * Passed through Servidores.url, which swaps in another scheme, host and port when the system
     * property is set.
     */
    private static final String URL_CHAT = "https://backend.example/CHATGPT_3.5/chat_completions.php";
    private static final String MODELO = "gpt-3.5-turbo";
    private static final String SISTEMA = "Eres ChatGPT 3.5 Turbo, inteligencia cristiana evangélica: respondes en español, "
            + "con base bíblica, claridad y calidez pastoral.";
    /**
     * Each book-phase prompt asks the model to end with this exact line, so every phase closes by
     * asking for Sí or No.
     */
    private static final String CIERRE = "📌 ¿Deseas continuar con el siguiente punto del estudio? (Responde: Sí o No)";
    /**
     * Its length, 3, is the number of book phases, and faseEstudio is a 1-based index into it.
     */
    private static final String[] FASES_LIBRO = {
            "Contexto histórico y autor", "Contenido y mensaje central", "Enseñanzas y aplicación para hoy"};
    /** Focus of each sub-phase of a topic study, in the phases BibliaSearchEngine_ChatBot counts. */
    private static final String[][] ENFOQUES_TEMA = {
            {"Definición y fundamento bíblico"},
            {"El tema en el Antiguo Testamento", "El tema en el Nuevo Testamento"},
            {"Aplicación práctica"}};

    private final BibliaSearchEngine_ChatBot engine;
    private final MainActivity_ChatBot activity;
    /**
     * Lets callbacks and activity calls run on the UI thread, whichever worker thread finished the
     * request.
     */
    private final Handler hiloPrincipal = new Handler(Looper.getMainLooper());

    private boolean estudioActivo = false;
    private String tipoEstudioEnCurso = "";
    private String libroEstudiado = "";
    private int faseEstudio = 1;
    private int subFaseEstudio = 1;

    /**
     * Topic-study state, separate from the book fields, so both kinds of study can be marked
     * active at the same time.
     */
    private boolean estudioActivo_TEMA = false;
    private String tipoEstudioEnCurso_TEMA = "";
    private String temaEstudio_TEMA = "";
    private int faseEstudio_TEMA = 1;
    private int subFaseEstudio_TEMA = 1;
    /**
     * Only the topic setter changes this. generarEstudioBiblicoPorTema passes the current value
     * back in, so it carries over from earlier state.
     */
    private String tipoTemaDetectado = "";
    private int fasesTotales_TEMA = 0;

    public OpenAIService_ChatBot(BibliaSearchEngine_ChatBot engine, MainActivity_ChatBot activity) {
        this.engine = engine;
        this.activity = activity;
    }

    // ===== Prompts as the activity writes them =====

    public void generarRespuestaIA(String prompt, RespuestaCallback callback) {
        enviar(SISTEMA, prompt, null, callback);
    }

    public void generarRespuestaIA_LIBRO(String prompt, RespuestaCallback callback) {
        // Added only while a book study is active, for example "(fase 2)".
        String contexto = estudioActivo ? "\nAcompañas un estudio bíblico del libro de " + libroEstudiado
                + " (fase " + faseEstudio + ")." : "";
        enviar(SISTEMA + contexto, prompt, null, callback);
    }

    public void generarRespuestaIA_TEMA(String prompt, RespuestaCallback callback) {
        // Shows phase and sub-phase, for example "(fase 2.1)".
        String contexto = estudioActivo_TEMA ? "\nAcompañas un estudio bíblico sobre el tema de *" + temaEstudio_TEMA
                + "* (fase " + faseEstudio_TEMA + "." + subFaseEstudio_TEMA + ")." : "";
        enviar(SISTEMA + contexto, prompt, null, callback);
    }

    public void generateTitle(String primerMensaje, RespuestaCallback callback) {
        String prompt = "Genera un título breve (máximo 6 palabras) para una conversación que empieza con este mensaje del usuario: '"
                + primerMensaje + "'.\nSi pide estudiar un libro bíblico, empieza el título con [libro]; si pide estudiar un tema, con [tema]."
                + "\nResponde solo con el título, sin comillas.";
        // Strips every double quote and trims. A failure warning passes through the same step and
        // is delivered as the title.
        enviar(SISTEMA, prompt, null, titulo -> callback.onRespuesta(titulo.replace("\"", "").trim()));
    }

    // ===== Study by book =====

    public void generarEstudioBiblicoPorLibro(String libro, RespuestaCallback callback) {
        // Maps the input to the book's own spelling, for example "genesis" becomes "Génesis".
        // Unrecognised text is used as written, and the study restarts at phase 1.
        String nombre = engine.buscarLibro(libro);
        setEstadoEstudioDesdeMain_LIBRO(nombre != null ? nombre : libro, "Libro", 1, 1, true);
        enviar(SISTEMA, promptFaseLibro(), null, callback);
    }

    /** Next phase of the book study; past the last one the study ends with a closing word. */
    public void avanzarAFaseEstudio(RespuestaCallback callback) {
        // Past phase 3 the state is cleared first. The book name is saved beforehand because the
        // reset blanks libroEstudiado.
        if (faseEstudio >= FASES_LIBRO.length) {
            String libro = libroEstudiado;
            setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);
            enviar(SISTEMA, "El usuario ha completado el estudio bíblico del libro de " + libro + ".\n"
                    + "Felicítalo, resume en pocas líneas lo aprendido y ofrécele comenzar otro estudio.", null, callback);
            return;
        }
        faseEstudio++;
        // Reset for consistency, though the book prompts only use faseEstudio.
        subFaseEstudio = 1;
        enviar(SISTEMA, promptFaseLibro(), null, callback);
    }

    /**
     * Expects faseEstudio between 1 and FASES_LIBRO.length, because it indexes the array with
     * faseEstudio - 1.
     */
    private String promptFaseLibro() {
        return "Estás guiando un estudio bíblico del libro de " + libroEstudiado + ".\n"
                + "Fase " + faseEstudio + " de " + FASES_LIBRO.length + ".\nEnfoque: " + FASES_LIBRO[faseEstudio - 1] + "\n"
                + "Desarrolla solo esta fase. Cita solo referencias (por ejemplo: Juan 3:16), sin copiar el texto.\n"
                + "Finaliza siempre con esta línea exacta:\n\n" + CIERRE;
    }

    // ===== Study by topic =====

    public void generarEstudioBiblicoPorTema(String tema, RespuestaCallback callback) {
        // The longest whole-word match wins, so "quiero estudiar la voluntad de dios" gives
        // "voluntad de dios" rather than "voluntad". Unknown text falls back to itself in lower
        // case. The engine then counts 0 phases for it, and the setter turns that 0 into 3.
        String nombre = engine.buscarTemaEnTexto(tema);
        if (nombre == null) nombre = tema.trim().toLowerCase();
        setEstadoEstudioDesdeMain_TEMA(nombre, "Tema", 1, 1, true, tipoTemaDetectado,
                engine.determinarFasesPorTema(nombre), "");
        enviarFaseTema(callback);
    }

    /** Next sub-phase, else next phase of the topic study; past the last one the study ends. */
    public void avanzarAFaseEstudioTema(RespuestaCallback callback) {
        // For a known topic the engine gives sub-phase counts {1, 2, 1}, so the steps run 1.1,
        // 2.1, 2.2, 3.1 and then the end. For an unknown topic the count is 0, so the steps run
        // 1.1, 2.1, 3.1 and 2.2 is never reached.
        if (subFaseEstudio_TEMA < engine.contarSubfasesPorFaseTema(temaEstudio_TEMA, faseEstudio_TEMA)) {
            subFaseEstudio_TEMA++;
        } else if (faseEstudio_TEMA < fasesTotales_TEMA) {
            faseEstudio_TEMA++;
            subFaseEstudio_TEMA = 1;
        } else {
            // The topic is saved before the reset blanks it. The closing reply goes straight to
            // the callback, with no continuation buttons.
            String tema = temaEstudio_TEMA;
            setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
            enviar(SISTEMA, "El usuario ha completado el estudio bíblico sobre el tema de *" + tema + "*.\n"
                    + "Felicítalo, resume en pocas líneas lo aprendido y ofrécele comenzar otro estudio.", null, callback);
            return;
        }
        enviarFaseTema(callback);
    }

    /** Sends the current phase, then offers the continue / finish / questions buttons below it. */
    private void enviarFaseTema(RespuestaCallback callback) {
        // Clamps phase and sub-phase to ENFOQUES_TEMA's bounds, so setter values out of range
        // still pick a focus: phase 5 uses phase 3, and sub-phase 0 uses the first entry.
        int fase = Math.max(1, Math.min(faseEstudio_TEMA, ENFOQUES_TEMA.length));
        String[] subfases = ENFOQUES_TEMA[fase - 1];
        String enfoque = subfases[Math.max(1, Math.min(subFaseEstudio_TEMA, subfases.length)) - 1];
        // The prompt text states the unclamped numbers held in the fields.
        String prompt = "Estás guiando un estudio bíblico sobre el tema de *" + temaEstudio_TEMA + "*"
                + (tipoTemaDetectado.isEmpty() ? "" : " (" + tipoTemaDetectado + ")") + ".\n"
                + "Fase " + faseEstudio_TEMA + "." + subFaseEstudio_TEMA + " de " + fasesTotales_TEMA + " fases.\nEnfoque: " + enfoque + "\n"
                + "Desarrolla solo este punto. Cita solo referencias (por ejemplo: Romanos 10:9), sin copiar el texto.";
        // enviar posts this lambda to the main thread, so the activity can change its views after
        // the reply is delivered.
        enviar(SISTEMA, prompt, null, respuesta -> {
            callback.onRespuesta(respuesta);
            activity.removeBotonesContinuacionEstudioTema();
            activity.mostrarBotonesContinuacionEstudioTema();
        });
    }

    // ===== Greeting and general questions =====

    /** Answers a short greeting; anything else gets null at once, so the activity goes on. */
    public void manejarSaludoConIA(String userId, String input, RespuestaCallback callback) {
        // Normalising removes accents and case, so "Buenos días" matches "buenos dias". "buenas
        // tardes hermano" is three words and counts as a greeting; "hola quiero estudiar el libro
        // de juan" is seven words, so the callback gets null.
        String texto = BibliaSearchEngine_ChatBot.normalizar(input);
        boolean saludo = texto.matches("^(hola|buenos dias|buenas tardes|buenas noches|buenas|saludos|hey|que tal|bendiciones|dios te bendiga)\\b.*")
                && texto.split("\\s+").length <= 4;
        if (!saludo) {
            callback.onRespuesta(null);
            return;
        }
        // Only the greeting and general methods pass a userId, which ends up as the request's
        // "user" field.
        enviar(SISTEMA, "El usuario te saluda: '" + input + "'.\nDevuélvele el saludo en una o dos frases y dile que puede "
                + "hacer preguntas sobre la Biblia o comenzar un estudio por libro o por tema.", userId, callback);
    }

    /** A message naming a book: answers about that book and tells how to start its study. */
    public void generarRespuesta_GENERAL_LIBRO(String userId, String input, RespuestaCallback callback) {
        String libro = engine.buscarLibro(input);
        // With no book named, the callback is never called.
        if (libro == null) return;
        enviar(SISTEMA, "El usuario escribe sobre el libro de " + libro + ": '" + input + "'.\n"
                + "Responde con base bíblica y brevemente.\nFinaliza siempre con esta línea exacta:\n\n"
                + "📚 Si deseas un estudio completo, escribe: Quiero estudiar el libro de " + libro, userId, callback);
    }

    /** A message naming a topic (and no book): answers about it and tells how to start its study. */
    public void generarRespuesta_GENERAL_TEMA(String userId, String input, RespuestaCallback callback) {
        String tema = engine.buscarTemaEnTexto(input);
        // A named book takes precedence: "la fe en hebreos" gets nothing here. Together the three
        // general methods split messages into book, topic without book, and neither.
        if (tema == null || engine.buscarLibro(input) != null) return;
        enviar(SISTEMA, "El usuario escribe sobre el tema de *" + tema + "*: '" + input + "'.\n"
                + "Responde con base bíblica y brevemente.\nFinaliza siempre con esta línea exacta:\n\n"
                + "📖 Si deseas un estudio completo, escribe: Quiero estudiar el tema de " + tema, userId, callback);
    }

    /** Any other message: a free Bible question. */
    public void generarRespuesta_GENERAL(String userId, String input, RespuestaCallback callback) {
        // Runs only when neither a book nor a topic is found; otherwise the callback is never
        // called.
        if (engine.buscarLibro(input) != null || engine.buscarTemaEnTexto(input) != null) return;
        enviar(SISTEMA, "Pregunta del usuario: '" + input + "'.\nResponde con base bíblica, claro y conciso. "
                + "Cita solo referencias, sin copiar el texto.", userId, callback);
    }

    /** Shows a ready text as the AI's message and saves the chat. */
    public void enviarRespuestaFinal(String respuesta) {
        // Saves under whatever title the activity reports as active.
        activity.addMessageToChat("IA", respuesta);
        activity.saveChat(activity.getActiveChatTitle());
    }

    // ===== Study state =====

    public void setEstadoEstudioDesdeMain_LIBRO(String libro, String tipo, int fase, int subFase, boolean activo) {
        // Stores the values as given, with no range checks.
        libroEstudiado = libro;
        tipoEstudioEnCurso = tipo;
        faseEstudio = fase;
        subFaseEstudio = subFase;
        estudioActivo = activo;
    }

    public void setEstadoEstudioDesdeMain_TEMA(String tema, String tipo, int fase, int subFase, boolean activo,
                                               String tipoTema, int fasesTotales, String enfoquePorFase) {
        temaEstudio_TEMA = tema;
        tipoEstudioEnCurso_TEMA = tipo;
        faseEstudio_TEMA = fase;
        subFaseEstudio_TEMA = subFase;
        estudioActivo_TEMA = activo;
        tipoTemaDetectado = tipoTema;
        // Uses the caller's total if it is positive, else the engine's count, else 3. So
        // fasesTotales_TEMA is never below 1, and it is still 3 after the reset with "" and 0.
        int totales = fasesTotales > 0 ? fasesTotales : engine.determinarFasesPorTema(tema);
        fasesTotales_TEMA = totales > 0 ? totales : ENFOQUES_TEMA.length;
        // The focus of each phase is the service's own (ENFOQUES_TEMA); enfoquePorFase is not kept.
    }

    public boolean isEstudioActivo() { return estudioActivo; }
    public String getTipoEstudioEnCurso() { return tipoEstudioEnCurso; }
    public String getLibroEstudiado() { return libroEstudiado; }
    public int getFaseEstudio() { return faseEstudio; }
    public int getSubFaseEstudio() { return subFaseEstudio; }

    public boolean isEstudioActivo_TEMA() { return estudioActivo_TEMA; }
    public String getTipoEstudioEnCurso_TEMA() { return tipoEstudioEnCurso_TEMA; }
    public String getTemaEstudio_TEMA() { return temaEstudio_TEMA; }
    public int getFaseEstudio_TEMA() { return faseEstudio_TEMA; }
    public int getSubFaseEstudio_TEMA() { return subFaseEstudio_TEMA; }

    // ===== Request =====

    private void enviar(String sistema, String prompt, String userId, RespuestaCallback callback) {
        // Each call starts its own thread, so replies to overlapping calls can arrive in any
        // order.
        new Thread(() -> {
            String respuesta;
            try {
                JSONObject cuerpo = new JSONObject();
                cuerpo.put("model", MODELO);
                JSONArray mensajes = new JSONArray();
                mensajes.put(new JSONObject().put("role", "system").put("content", sistema));
                mensajes.put(new JSONObject().put("role", "user").put("content", prompt));
                cuerpo.put("messages", mensajes);
                if (userId != null) cuerpo.put("user", userId);

                HttpURLConnection conn = (HttpURLConnection) new URL(Servidores.url(URL_CHAT)).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // Exceeding either limit, 15 s to connect or 60 s to read, ends in the warning
                // reply.
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(60000);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(cuerpo.toString().getBytes(StandardCharsets.UTF_8));
                }
                ByteArrayOutputStream leido = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    // Reads until read returns -1 at end of stream. With a non-empty buffer, read
                    // never returns 0.
                    for (int n; (n = in.read(buffer)) > 0; ) leido.write(buffer, 0, n);
                }
                // Takes choices[0].message.content. An HTTP error status makes getInputStream
                // throw, and that also falls to the warning.
                respuesta = new JSONObject(leido.toString("UTF-8")).getJSONArray("choices").getJSONObject(0)
                        .getJSONObject("message").getString("content").trim();
            } catch (Exception e) {
                // Any failure, whether network, status or JSON shape, gives this text, which
                // reaches the callback like a normal reply.
                respuesta = "⚠️ No se pudo obtener respuesta de la IA. Revisa tu conexión e inténtalo de nuevo.";
            }
            // A final copy, which the posted lambda needs.
            String texto = respuesta;
            hiloPrincipal.post(() -> callback.onRespuesta(texto));
        }).start();
    }
}
