package branofen.branofen;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import java.util.Random;

/**
 * Chat screen that routes each user message through a fixed sequence of checks. The first branch
 * that applies handles the message and returns, so moving a block changes which intent wins. Study
 * state lives both in fields and in per-chat SharedPreferences files.
 */
public class MainActivity_ChatBot extends AppCompatActivity {
    private TextView welcomeMessage;
    private LinearLayout welcomeButtonsContainer;
    private ScrollView chatScrollView;
    private BibliaSearchEngine_ChatBot bibliaSearchEngine;
    private OpenAIService_ChatBot openAIService;
    /**
     * Suffix of every preference file name ("EstudioBiblico_", "EstudioBiblico_TEMA_",
     * "ChatGeneral_"), so each chat keeps its own state. A null title yields names ending in
     * "null".
     */
    private String activeChatTitle;

    // Estado para confirmación de estudio de libro
    private boolean modoEsperandoTipoEstudioLibro = false;
    private boolean respuestaEstudioLibroYaEnviada = false;
    private String libroPendientePorConfirmar = null;
    // Estado para el cambio entre estudios
    private boolean modoEsperandoCambioDeEstudio = false;
    /**
     * Target of a pending study switch. The content is the user's original message, replayed
     * through processUserInput on yes.
     */
    private String tipoEstudioSolicitado = null;
    private String contenidoEstudioSolicitado = null;
    // Estado del estudio por libro en curso
    private boolean estudioActivoLibro = false;
    /**
     * In-memory copy of the book study. Phase values are reloaded from preferences with a default
     * of 1 on each message.
     */
    private String tipoEstudioLibro = "";
    private String libroEstudiado = "";
    private int faseEstudioLibro = 0;
    private int subFaseEstudioLibro = 0;

    // Estado para confirmación de estudio de tema
    private boolean respuestaEstudioTemaYaEnviada = false;

    private boolean modoEsperandoTipoEstudioTema = false;
    private String temaPendientePorConfirmar = null;


    private boolean estudioActivoTema = false;
    public String tipoEstudioTema = "";
    public String temaEstudiado = "";
    private int faseEstudioTema = 0;
    private int subFaseEstudioTema = 0;

    /**
     * Order matters throughout this method. Pending theme question, new theme request, new book
     * request, pending study switch, book confirmation, theme confirmation, greeting, then the
     * saved-study branches, and finally the general fallback.
     */
    private void processUserInput(String input) {
// Reinicia el bloqueo de respuesta una vez que el usuario ha interactuado
        if (!isPreguntaEnCursoTema()) { // Solo reiniciar si NO estamos en modo de pregunta ENESTUDIO DE TEMA
            // Same reset for the theme flag, but skipped while an in-study theme question is
            // pending.
            respuestaEstudioTemaYaEnviada = false;
        }
        // Reinicia el bloqueo de respuesta una vez que el usuario ha interactuado
        respuestaEstudioLibroYaEnviada = false;


//###### PREGUNTAS DURANTE ESTUDIO DE TEMA #########
        if (isPreguntaEnCursoTema()) {
            setPreguntaEnCursoTema(false); // Liberar modo pregunta
            // Enviar a IA la pregunta del usuario
            openAIService.generarRespuestaIA_TEMA(input, respuestaTemaIA -> {
                runOnUiThread(() -> {
                    ocultarPensando_TEMA();
                    // Counts words, not model tokens. The reply is split on runs of whitespace, so
                    // "Dios es amor" adds 3. Leading whitespace adds one empty element, and an
                    // empty reply still counts 1.
                    incrementTokenCount(respuestaTemaIA.split("\\s+").length);
                    addMessageToChat("IA", respuestaTemaIA);
                    saveChat(activeChatTitle);

                    // Recrear botones DESPUÉS de que la IA haya respondido la pregunta
                    removeBotonesContinuacionEstudioTema();
                    mostrarBotonesContinuacionEstudioTema();
                });
            });
            return;
        }


        // 1. Detección primero de TEMA si el usuario menciona un tema junto con una intención clara de estudio
        for (String tema : bibliaSearchEngine.getTemasDisponibles()) {
            // The input is lowercased but the theme is compared as returned, so only lowercase
            // entries from getTemasDisponibles can match. contains() also finds a theme inside a
            // longer word.
            if (input.toLowerCase().contains(tema)) {
                // Both conditions are needed. Naming a theme without one of these intent phrases
                // falls through to the book check. Example: "quiero estudiar la fe" opens a study
                // if "fe" is listed; "qué es la fe" does not.
                if (input.toLowerCase().matches(".*\\b(quiero estudiar|hacer un estudio|me gustaría estudiar|deseo estudiar|quisiera estudiar|necesito estudiar|explorar el tema|profundizar en el tema|un estudio sobre)\\b.*")) {

                    // ✅ Limpiar 100% todo lo anterior al detectar una NUEVA solicitud
                    welcomeMessage.setVisibility(View.GONE);
                    welcomeButtonsContainer.setVisibility(View.GONE);
                    chatScrollView.setVisibility(View.VISIBLE);

                    // Limpieza robusta de estados persistentes y flags
                    openAIService.setEstadoEstudioDesdeMain_TEMA(
                            "", "",
                            1, 1,
                            false, "", 0, ""
                    );
                    openAIService.setEstadoEstudioDesdeMain_LIBRO(
                            "", "", 1, 1, false
                    );

                    // Reiniciar banderas de restauración desde preferencias
                    setEstudioTemaRestauradoDesdePrefs(false);
                    setEstudioLibroRestauradoDesdePrefs(false);

                    // Limpiar modos de espera para evitar combinaciones inválidas
                    setModoEsperandoNuevoEstudioPorTema(false);
                    setModoEsperandoNuevoEstudioPorLibro(false);

                    setModoEsperandoConfirmacionReanudacion_LIBRO(false);
                    setModoEsperandoConfirmacionReanudacion_TEMA(false);

                    // Limpieza profunda de SharedPreferences de estudio por tema
                    SharedPreferences prefsLimpiezaTema = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorLimpiezaTema = prefsLimpiezaTema.edit();
                    editorLimpiezaTema.clear();
                    editorLimpiezaTema.putBoolean("estudioTemaActivo", false);
                    editorLimpiezaTema.putString("tipoEstudioEnCurso_TEMA", "");
                    editorLimpiezaTema.putString("temaEstudio_TEMA", "");
                    editorLimpiezaTema.putInt("faseEstudio_TEMA", 1);
                    editorLimpiezaTema.putInt("subFaseEstudio_TEMA", 1);
                    editorLimpiezaTema.apply();

                    // Limpieza profunda de preferencias de estudio por libro
                    SharedPreferences prefsLimpiezaLibro = getSharedPreferences("EstudioBiblico_" + activeChatTitle, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorLimpiezaLibro = prefsLimpiezaLibro.edit();
                    editorLimpiezaLibro.clear();
                    editorLimpiezaLibro.apply();

                    // ✅ Reforzar limpieza de historial y memoria de chat general
                    SharedPreferences chatGeneralPrefs = getSharedPreferences("ChatGeneral_" + activeChatTitle, MODE_PRIVATE);
                    SharedPreferences.Editor chatGeneralEditor = chatGeneralPrefs.edit();
                    chatGeneralEditor.clear();
                    chatGeneralEditor.apply();

                    // ----------- Ahora sí, flujo de apertura ----------
                    setModoEsperandoTipoEstudioTema(true);
                    setTemaPendientePorConfirmar(tema);
                    setRespuestaEstudioTemaYaEnviada(true);

                    // 🔒 Guardar estado de confirmación de tema en almacenamiento persistente
                    SharedPreferences prefs = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("modoEsperandoTipoEstudioTema", true);
                    editor.putString("temaPendientePorConfirmar", tema);
                    editor.putBoolean("botonTemaPresionado", false);
                    editor.apply();

// 1. Crear mensaje directamente (sin persistir)
                    String[] textosCreativosPorTema = {
                            "📘 Estás a punto de comenzar un estudio bíblico sobre el tema de *%s*.\n\n🕊️ Este estudio puede aportarte comprensión y edificación.\n\n👉 *Cuando estés listo, presiona el botón 'Iniciar estudio'.*",
                            "📘 Has indicado que deseas estudiar el tema de *%s*.\n\n🕊️ El estudio está preparado para ti.\n\n👉 *Presiona el botón para comenzar cuando lo desees.*",
                            "📘 El estudio sobre *%s* está listo para comenzar.\n\n🕊️ A continuación podrás avanzar punto por punto.\n\n👉 *Pulsa el botón para iniciar.*",
                            "📘 Iniciarás un estudio bíblico centrado en *%s*.\n\n🕊️ Este contenido ha sido organizado especialmente para ti.\n\n👉 *Haz clic en el botón para empezar.*",
                            "📘 Preparando el estudio bíblico sobre *%s*.\n\n🕊️ Todo está listo para que puedas iniciar.\n\n👉 *Presiona el botón cuando estés listo.*"
                    };
                    // A new Random on each call picks one of the five templates. Each template has
                    // a single %s that receives the theme.
                    String textoPlantillaTema = textosCreativosPorTema[new Random().nextInt(textosCreativosPorTema.length)];
                    String mensajeAperturaTema = String.format(textoPlantillaTema, tema);

// 2. Enviar mensaje de apertura
                    openAIService.enviarRespuestaFinal(mensajeAperturaTema);

                    setChatInputEnabled_APERTURA(false);

// 3. Mostrar botón para avanzar a fase 1
                    mostrarBotonIniciarEstudioTema(() -> {
                        setChatInputEnabled_APERTURA(true);
                        processUserInput("estudio completo"); // Llama al prompt del estudio por tema
                    });

                    // Solo preparamos lo necesario. Bloquear el Input hasta que SE CONFIRME  ⬇️⬇️⬇️
                    return;

                }
            }
        }
        // 2. Detección del LIBRO si el usuario menciona CREACION DE UN ESTUDIO POR LIBRO
        // ✋ Si el usuario menciona un libro bíblico junto con una intención clara de estudio → mensaje de apertura
        String libro = bibliaSearchEngine.buscarLibro(input.toLowerCase());
        if (libro != null) {
            // The intent phrases here end in "el libro" where the theme version says "el tema".
            if (input.toLowerCase().matches(".*\\b(quiero estudiar|hacer un estudio|me gustaría estudiar|deseo estudiar|quisiera estudiar|necesito estudiar|explorar el libro|profundizar en el libro|un estudio sobre)\\b.*")) {

                // ✅ Limpiar 100% todo lo anterior al detectar una NUEVA solicitud
                welcomeMessage.setVisibility(View.GONE);
                welcomeButtonsContainer.setVisibility(View.GONE);
                chatScrollView.setVisibility(View.VISIBLE);

                // ✅ Limpiar cualquier rastro de SharedPreferences anteriores
                SharedPreferences prefsTema = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, Context.MODE_PRIVATE);
                SharedPreferences.Editor editorTema = prefsTema.edit();
                editorTema.clear();
                editorTema.apply();

                SharedPreferences chatGeneralPrefs = getSharedPreferences("ChatGeneral_" + activeChatTitle, MODE_PRIVATE);
                SharedPreferences.Editor chatGeneralEditor = chatGeneralPrefs.edit();
                chatGeneralEditor.clear();
                chatGeneralEditor.apply();

                // ----------- Ahora sí, flujo de apertura ----------
                setModoEsperandoTipoEstudioLibro(true);
                setLibroPendientePorConfirmar(libro);
                setRespuestaEstudioLibroYaEnviada(true);

                String mensajeAperturaLibro =
                        "📘 Estás a punto de comenzar un estudio bíblico sobre el libro de *" + libro + "*.\n\n" +
                                "🕊️ Este libro tiene una riqueza espiritual importante para tu crecimiento.\n\n" +
                                "👉 *Cuando estés listo, presiona el botón 'Iniciar estudio'.*";

                openAIService.enviarRespuestaFinal(mensajeAperturaLibro);

                setChatInputEnabled_APERTURA(false);

                // Same re-entry as for themes. "estudio completo" matches the book confirmation's
                // yes pattern.
                mostrarBotonIniciarEstudioLibro(() -> {
                    setChatInputEnabled_APERTURA(true);
                    processUserInput("estudio completo");
                });


                // Solo preparamos lo necesario. Bloquear el Input hasta que SE CONFIRME  ⬇️⬇️⬇️
                return;
            }
        }


//******INICIALIZACION DEL ESTADO GUARDADO (LIBRO Y TEMA)******
        // Se captura tipo y estado guardado
        String tipoConsulta = bibliaSearchEngine.identificarTipoConsulta(input);
        // ---------------------- LIBRO ----------------------
        SharedPreferences prefs = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE);
        boolean estudioActivoGuardado = prefs.getBoolean("estudioActivo", false);
        String tipoEstudioGuardado = prefs.getString("tipoEstudio", "");
        String libroGuardado = prefs.getString("libroEstudiado", "");
        faseEstudioLibro = prefs.getInt("faseEstudio", 1);
        subFaseEstudioLibro = prefs.getInt("subFaseEstudio", 1);

        // ---------------------- TEMA ----------------------
        SharedPreferences prefsTema = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, Context.MODE_PRIVATE);
        boolean estudioTemaGuardadoActivo = prefsTema.getBoolean("estudioTemaActivo", false);
        tipoEstudioTema = prefsTema.getString("tipoEstudioEnCurso_TEMA", "");
        String temaGuardado = prefsTema.getString("temaEstudiado", "");
        faseEstudioTema = prefsTema.getInt("faseEstudio_TEMA", 1);
        subFaseEstudioTema = prefsTema.getInt("subFaseEstudio_TEMA", 1);


//***** ESPECIFICACIONES PARA CAMBIO DE ESTUDIOS******
        if (modoEsperandoCambioDeEstudio && contenidoEstudioSolicitado != null && tipoEstudioSolicitado != null) {
            String respuesta = input.trim().toLowerCase();

            // Yes is tested before no, so an answer holding both, such as "sí, pero no ahora",
            // counts as yes.
            if (respuesta.matches(".*\\b(s[ií]|sí|claro|por supuesto|adelante|hazlo|dale|de acuerdo|ok)\\b.*")) {
                // Cerrar el estudio actual
                if (tipoEstudioGuardado.equalsIgnoreCase("Libro")) {
                    SharedPreferences prefs0 = getSharedPreferences("EstudioBiblico_" + activeChatTitle, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs0.edit();
                    editor.clear();
                    editor.apply();
                } else if (tipoEstudioTema.equalsIgnoreCase("Tema")) {
                    SharedPreferences prefs1 = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs1.edit();
                    editor.clear();
                    editor.apply();
                }

                // Clearing the mode before replaying the original request keeps the replay from
                // landing back in this block. The pending type and text stay set but are ignored
                // while the mode is off.
                modoEsperandoCambioDeEstudio = false;
                processUserInput(contenidoEstudioSolicitado);
                return;
            } else if (respuesta.matches(".*\\b(no|no gracias|prefiero seguir|continuar|mejor no)\\b.*")) {
                openAIService.enviarRespuestaFinal("Perfecto. Seguimos con el estudio actual sin cambios.");
                modoEsperandoCambioDeEstudio = false;
                tipoEstudioSolicitado = null;
                contenidoEstudioSolicitado = null;
                return;
            } else {
                openAIService.enviarRespuestaFinal("¿Quieres cerrar el estudio actual y comenzar uno nuevo sobre el otro tema? Solo responde *sí* o *no*.");
                return;
            }
        }


//     ***** ESPECIFICACIONES PARA LIBROS******

        // 🔁 Confirmación del libro después de respuesta inicial Con "BOTON UNA VEZ ES CLICK"
        if (modoEsperandoTipoEstudioLibro && libroPendientePorConfirmar != null) {

            // 🛑 Evita procesar si ya se ha respondido una vez
            if (respuestaEstudioLibroYaEnviada) return;

            String msg = input.trim().toLowerCase();

//--------------PROMPT DE CONFIRMACION DE LIBRO CUANDO PRESIONA "SI" PARA INICIAR EL ESTUDIO COMPLETO----------------------------------------------------------
            if (msg.matches(".*\\b(s[ií]|claro|por supuesto|adelante|vamos|quiero( estudiar)?|estudio completo|de acuerdo|comencemos|empecemos|iniciemos|sí quiero|sí deseo|hazlo|dale|ok).*")) {

                // Written before the request, so the stored study exists while the AI reply is
                // pending: type "Libro", phase and subphase 1.
                SharedPreferences prefs3 = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs3.edit();
                editor.putBoolean("estudioActivo", true);
                editor.putString("tipoEstudio", "Libro");
                editor.putString("libroEstudiado", libroPendientePorConfirmar);
                editor.putInt("faseEstudio", 1);
                editor.putInt("subFaseEstudio", 1);
                editor.apply();

                openAIService.generarEstudioBiblicoPorLibro(libroPendientePorConfirmar,respuestaEstudioLibro -> runOnUiThread(() -> {
                    ocultarPensando();
                    addMessageToChat("IA", respuestaEstudioLibro);
                    saveChat(activeChatTitle);
                    // Adds the words of the user's message, not of the generated study.
                    incrementTokenCount(msg.split("\\s+").length);

                    // Guardar estado para permitir reanudación
                    guardarEstadoEstudio_LIBRO();

                }));

                // Reset synchronously, before the AI callback runs.
                modoEsperandoTipoEstudioLibro = false;
                libroPendientePorConfirmar = null;
                respuestaEstudioLibroYaEnviada = true;
                return;
            }//----FIN IF DE "SI" INICIAR ESTUDIO COMPLETO------------------------------------------------------------------------------------

//--------------PROMPT DE CONFIRMACION DE LIBRO CUANDO PRESIONA "NO" PARA INICIAR EL ESTUDIO COMPLETO---------------------------------------------------------
            else if (msg.matches(".*\\b(no|no gracias|no quiero|no por ahora|más tarde|luego|solo( quiero)? preguntar|solo preguntas|prefiero preguntar|preguntar algo|tengo una pregunta|quiero hacer preguntas|preguntas generales|consulta|consultar|deseo preguntar|hacer una consulta|consultas generales|dudas|aclaraciones|comentario|comentarios|quiero entender algo)\\b.*")) {
                limpiarEstadoCompleto();
                String promptSoloPreguntas =
                        "Actúas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica.\n\n" +
                                "El usuario mencionó el libro de " + libroPendientePorConfirmar + ", pero ha dejado claro que no desea hacer un estudio completo, sino solo hacer preguntas generales.\n\n" +
                                "🎯 Tu tarea es:\n" +
                                "👉 Agradecer con cortesía su claridad.\n" +
                                "👉 Confirmar que no se iniciará ningún estudio.\n" +
                                "👉 Invitarlo con amabilidad a comenzar su primera pregunta sobre el libro de " + libroPendientePorConfirmar + ".\n\n" +
                                "📌 Usa un lenguaje cálido, respetuoso y pastoral.\n" +
                                "⛔ No expliques qué es un estudio bíblico.\n" +
                                "⛔ No ofrezcas iniciar el estudio.\n" +
                                "⛔ No preguntes si está seguro. Solo responde con claridad y apertura.";

                limpiarEstadoCompleto();
                openAIService.generarRespuestaIA_LIBRO(promptSoloPreguntas, respuestaPreguntas -> runOnUiThread(() -> {
                    ocultarPensando();
                    incrementTokenCount(promptSoloPreguntas.split("\\s+").length + msg.split("\\s+").length);
                    addMessageToChat("IA", respuestaPreguntas);
                    saveChat(activeChatTitle);
                }));

                modoEsperandoTipoEstudioLibro = false;
                libroPendientePorConfirmar = null;
                respuestaEstudioLibroYaEnviada = true;
                return;
            }//----FIN IF DE " NO " INICIAR ESTUDIO COMPLETO

//--------------PROMPT DE CONFIRMACION DE LIBRO CUANDO LA CONFIRMACION NO ES DIRECTA SI O NO; LLAMADO A ACLARACION--------------------------------------------------------------------
            else {
                String promptAclaracionLibro =
                        "Actúas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica, con máxima autoridad, claridad y precisión.\n\n" +
                                "El usuario ha mencionado el libro de '" + libroPendientePorConfirmar + "', pero su respuesta no deja claro si desea realizar un estudio completo o simplemente hacer preguntas.\n\n" +
                                "🎯 Instrucciones internas:\n" +
                                "👉 No formules preguntas abiertas.\n" +
                                "👉 No improvises caminos distintos.\n" +
                                "👉 No inicies ningún estudio ni respondas preguntas todavía.\n" +
                                "👉 Presenta solo dos opciones claras, breves y contundentes.\n\n" +
                                "🎯 Mensaje visible al usuario:\n\n" +
                                "📖 *Si deseas iniciar un estudio bíblico completo sobre el libro de " + libroPendientePorConfirmar + ", confirma escribiendo solo:*  ✅ *ESTUDIO COMPLETO*.\n\n" +
                                "📖 *Si no deseas hacer un estudio y prefieres solo hacer preguntas puntuales, confirma escribiendo:*  🛑 *NO*.\n\n" +
                                "✅ Después de tu confirmación, avanzaremos según tu decisión.\n\n" +
                                "🔔 Recuerda:\n" +
                                "⛔ No debes iniciar ningún estudio todavía.\n" +
                                "⛔ No debes responder preguntas bíblicas todavía.\n" +
                                "⛔ No debes ofrecer alternativas distintas.\n\n" +
                                "Solo espera la respuesta clara del usuario, guiándolo con respeto, calidez y precisión pastoral.";

                limpiarEstadoCompleto();
                openAIService.generarRespuestaIA_LIBRO(promptAclaracionLibro, respuestaAclaracion -> runOnUiThread(() -> {
                    ocultarPensando();
                    incrementTokenCount(promptAclaracionLibro.split("\\s+").length + msg.split("\\s+").length);
                    addMessageToChat("IA", respuestaAclaracion);
                    saveChat(activeChatTitle);
                }));

                respuestaEstudioLibroYaEnviada = true;
                return;

            }//----FIN ELSE/META PROMPT DE CONFIRMACION DE LIBRO CUANDO LA CONFIRMACION NO ES DIRECTA SI O NO; LLAMADO A ACLARACION
        }


//**------ ***** ESPECIFICACIONES PARA TEMAS******

        // 🔁 Confirmación del tema después de respuesta inicial Con "BOTON UNA VEZ ES CLICK"
        if (modoEsperandoTipoEstudioTema && temaPendientePorConfirmar != null) {
            // 🛑 Evita procesar si ya se ha respondido una vez
            if (respuestaEstudioTemaYaEnviada) return;

            String msg = input.trim().toLowerCase();

//----------- PROMPT DE CONFIRMACION TEMA CUANDO EL USUARIO RESPONDE SI PARA INICIAR EL ESTUDIO POR TEMA COMPLETO-----------------------------------------
            if (msg.matches(".*\\b(s[ií]|claro|por supuesto|adelante|vamos|quiero( estudiar)?|sí quiero|sí deseo|comencemos|empecemos|iniciemos|estudio completo|hazlo|dale|ok|de acuerdo)\\b.*")) {
                // Persisted before the request with phase and subphase 1, using the _TEMA key
                // names.
                SharedPreferences prefs1 = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs1.edit();
                editor.putBoolean("estudioActivo_TEMA", true);
                editor.putString("tipoEstudioEnCurso_TEMA", "Tema");
                editor.putString("temaEstudio_TEMA", temaPendientePorConfirmar);
                editor.putInt("faseEstudio_TEMA", 1);
                editor.putInt("subFaseEstudio_TEMA", 1);
                editor.apply();

                openAIService.generarEstudioBiblicoPorTema(temaPendientePorConfirmar, respuestaEstudioTema -> runOnUiThread(() -> {
                    ocultarPensando_TEMA();
                    addMessageToChat("IA", respuestaEstudioTema);
                    saveChat(activeChatTitle);
                    // Adds the words of the user's message, not of the generated study.
                    incrementTokenCount(msg.split("\\s+").length);

                    // ✅ Aquí guardamos cualquier cambio de fase/subfase en SharedPreferences_TEMA
                    guardarEstadoEstudio_TEMA();  //Necesario para persistencia entre sesiones

                }));

                // Reset synchronously, before the AI callback runs.
                modoEsperandoTipoEstudioTema = false;
                temaPendientePorConfirmar = null;
                respuestaEstudioTemaYaEnviada = true;
                return;
            }//----FIN IF DE "SI" INICIAR ESTUDIO COMPLETO------------------------------------------------------------------------------------
//--------------PROMPT DE CONFIRMACION TEMA CUANDO EL USUARIO RESPONDE NO PARA NO INICIAR EL ESTUDIO POR TEMA COMPLETO Y JUSTO CON ESO HACER PRGUNTAS-----------------------
            else if (msg.matches(".*\\b(no|no gracias|no quiero|solo( quiero)? preguntar|prefiero preguntar|más tarde|luego|tengo una pregunta|quiero hacer preguntas|solo preguntas|consultar algo|consultas generales|preguntas generales|deseo preguntar|hacer una consulta|tengo dudas|aclaraciones|comentario|comentarios|solo una duda|quiero entender algo)\\b.*")) {

                limpiarEstadoCompleto();
                String promptSoloPreguntasTema =
                        "Actúas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica.\n\n" +
                                "El usuario mencionó el tema de *" + temaPendientePorConfirmar + "*, pero ha dejado claro que no desea hacer un estudio completo, sino solo hacer preguntas generales.\n\n" +
                                "🎯 Tu tarea es:\n" +
                                "👉 Agradecer con cortesía su claridad.\n" +
                                "👉 Confirmar que no se iniciará ningún estudio.\n" +
                                "👉 Invitarlo con amabilidad a comenzar su primera pregunta sobre el tema de *" + temaPendientePorConfirmar + "*.\n\n" +
                                "📌 Usa un lenguaje cálido, respetuoso y pastoral.\n" +
                                "⛔ No expliques qué es un estudio bíblico.\n" +
                                "⛔ No ofrezcas iniciar el estudio.\n" +
                                "⛔ No preguntes si está seguro. Solo responde con claridad y apertura.";

                limpiarEstadoCompleto();
                openAIService.generarRespuestaIA_TEMA(promptSoloPreguntasTema, respuestaPreguntasTema -> runOnUiThread(() -> {
                    ocultarPensando_TEMA();
                    incrementTokenCount(promptSoloPreguntasTema.split("\\s+").length + msg.split("\\s+").length);
                    addMessageToChat("IA", respuestaPreguntasTema);
                    saveChat(activeChatTitle);
                }));

                modoEsperandoTipoEstudioTema = false;
                temaPendientePorConfirmar = null;
                respuestaEstudioTemaYaEnviada = true;
                return;
            }//---------------FIN metodo hacer preguntas-------------------------------------------------------------------------------------------

//--------------PROMPT DE CONFIRMACION DE TEMA CUANDO LA CONFIRMACION NO ES DIRECTA SI O NO; LLAMADO A ACLARACION--------------------------------------------------------------------
            else {
                String promptAclaracionTema =
                        "Actúas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica, con máxima autoridad, claridad y precisión pastoral.\n\n" +
                                "El usuario ha mencionado el tema de '" + temaPendientePorConfirmar + "', pero su respuesta no deja claro si desea realizar un estudio completo o simplemente hacer preguntas.\n\n" +
                                "🎯 Instrucciones internas:\n" +
                                "👉 No formules preguntas abiertas.\n" +
                                "👉 No improvises caminos distintos.\n" +
                                "👉 No inicies ningún estudio ni respondas preguntas todavía.\n" +
                                "👉 Presenta solo dos opciones claras, breves y contundentes.\n\n" +
                                "🎯 Mensaje visible al usuario:\n\n" +
                                "📖 *Si deseas iniciar un estudio bíblico completo sobre el tema de " + temaPendientePorConfirmar + ", confirma escribiendo solo:*  ✅ *ESTUDIO COMPLETO*.\n\n" +
                                "📖 *Si prefieres solo hacer preguntas puntuales sobre el tema, confirma escribiendo:*  🛑 *NO*.\n\n" +
                                "✅ Luego de tu confirmación, avanzaremos según tu elección.\n\n" +
                                "🔔 Recuerda:\n" +
                                "⛔ No inicies ningún estudio todavía.\n" +
                                "⛔ No respondas preguntas bíblicas todavía.\n" +
                                "⛔ No ofrezcas otras alternativas.\n\n" +
                                "Solo espera la respuesta clara del usuario, guiándolo con respeto, ternura y autoridad bíblica.";

                limpiarEstadoCompleto();

                openAIService.generarRespuestaIA_TEMA(promptAclaracionTema, respuestaAclaracionTema -> runOnUiThread(() -> {
                    ocultarPensando_TEMA();
                    incrementTokenCount(promptAclaracionTema.split("\\s+").length + msg.split("\\s+").length);
                    addMessageToChat("IA", respuestaAclaracionTema);
                    saveChat(activeChatTitle);
                }));

                respuestaEstudioTemaYaEnviada = true;
                return;

            }//----FIN ELSE/META PROMPT DE CONFIRMACION DE TEMA CUANDO LA CONFIRMACION NO ES DIRECTA SI O NO; LLAMADO A ACLARACION
        }


//--PRIMERO SE INTENTA MANEJAR EL MENSAJE COMO SALUDO; SI NO HAY RESPUESTA DE SALUDO SE SIGUE CON EL RESTO DEL FLUJO---------------------------------------------------------
        openAIService.manejarSaludoConIA("default_user", input, respuestaSaludo -> {
            if (respuestaSaludo != null) {
                ocultarPensando();
                // Substring checks on the reply. Any greeting that mentions "empezar", "nuevo" or
                // "estudio" (also "estudios") clears the full state before it is shown.
                if (respuestaSaludo.toLowerCase().contains("empezar") ||
                        respuestaSaludo.toLowerCase().contains("nuevo") ||
                        respuestaSaludo.toLowerCase().contains("estudio")) {
                    limpiarEstadoCompleto();
                    ocultarPensando();
                }
                addMessageToChat("IA", respuestaSaludo);
                saveChat(activeChatTitle);
                incrementTokenCount(respuestaSaludo.split("\\s+").length);
                return;
            }


//****Detecta si ya esta en un estudio bíblico por libro y el usuario marca que desea estudiar un tema para cerrar el libro
            if (estudioActivoGuardado && tipoEstudioGuardado.equalsIgnoreCase("Libro") &&
                    input.toLowerCase().matches(".*\\b(tema|temática|estudio temático|tema de|quiero estudiar un tema|me interesa el tema)\\b.*")) {

                String promptCambioATema =
                        "Actualmente estás haciendo un estudio del libro de *" + libroGuardado + "*.\n\n" +
                                "¿Deseas cerrar este estudio y comenzar uno nuevo sobre el tema que mencionaste?\n\n" +
                                "🔸 Responde *sí* para iniciar un nuevo estudio temático.\n" +
                                "🔸 O *no* para continuar con el estudio actual del libro.";

                openAIService.enviarRespuestaFinal(promptCambioATema);
                modoEsperandoCambioDeEstudio = true;
                tipoEstudioSolicitado = "Tema";
                contenidoEstudioSolicitado = input;
                return;
            }

//****Detecta si ya esta en un estudio biblico por tema y el usuario marca que desea estudiar un libro para cerrar el tema
            if (estudioTemaGuardadoActivo && tipoEstudioTema.equalsIgnoreCase("Tema") &&
                    input.toLowerCase().matches(".*\\b(libro de|quiero estudiar el libro de|estudiar romanos|analizar el libro de)\\b.*")) {

                String promptCambioALibro =
                        "Actualmente estás haciendo un estudio sobre el tema de *" + temaGuardado + "*.\n\n" +
                                "¿Deseas cerrar este estudio y comenzar uno nuevo por libro?\n\n" +
                                "🔸 Responde *sí* para iniciar un nuevo estudio por libro.\n" +
                                "🔸 O *no* para continuar con el estudio actual del tema.";

                openAIService.enviarRespuestaFinal(promptCambioALibro);
                modoEsperandoCambioDeEstudio = true;   //VARIABLE PREPARATORIA PARA QUE ESPERE QUE EL USUARIO RESPONDA SI DESEA CAMBIAR DE ESTUDIO
                tipoEstudioSolicitado = "Libro";   //VARIABLE PARA PREPARAR EL TIPO DE ESTUDIO QUE EL USUARIO DESEA HACER
                contenidoEstudioSolicitado = input;
                return;
            }
//******ESPECIFICACIONES PARA TEMA O LIBRO CUANDO SOLO DICE QUE QUIERE HACER UN ESTUDIO BIBLICO O LA BIBLIA
// Si tiene alguna intención de querer estudiar siendo general y no por libro o tema especifico aqui se le ofrecera como una 'plantilla generalizada' elegir por libro o por tema para realizar un estudio.
            if (input.toLowerCase().matches(".*(hacer un estudio de la biblia|crear un estudio de la biblia|estudiar la biblia|estudio la biblia|quiero estudiar un|" +
                    "quiero estudiar la palabra de Dios|quiero estudiar la palabra|quiero estudiar|quiero estudiar la biblia|estudio de la biblia|" +
                    "necesito estudiar la biblia|ayúdame a estudiar la biblia|me gustaría estudiar la biblia|quisiera estudiar la biblia|" +
                    "quiero comenzar a estudiar la biblia|quiero iniciar un estudio bíblico|estoy listo para estudiar la biblia|quiero formarme en la palabra|" +
                    "anhelo aprender de la biblia|quiero profundizar en las escrituras|deseo escudriñar la biblia|necesito guía para estudiar la palabra|" +
                    "estoy buscando formación bíblica|quiero conocer más la palabra|ayúdame a aprender la palabra|quiero empezar a escudriñar la biblia|" +
                    "quiero comprender mejor la biblia|quiero entender la biblia|busco estudio de la biblia|estoy interesado en estudiar la biblia|" +
                    "deseo estudiar la palabra de Dios|quiero acercarme más a la biblia|cómo puedo estudiar la biblia|ayúdame a empezar a estudiar|" +
                    "tengo interés en la biblia|quiero una guía bíblica|quiero una formación cristiana|necesito crecer con la palabra|" +
                    "quiero aprender la doctrina bíblica|ayúdame a comenzar un estudio bíblico|quiero recibir enseñanza de la biblia|" +
                    "me interesa la enseñanza bíblica|necesito una guía bíblica|quiero educación cristiana bíblica|quiero aprender la biblia con orden|" +
                    "quiero estudiar el mensaje bíblico|quiero conocer la palabra profundamente|quiero dedicarme al estudio bíblico|" +
                    "quiero iniciarme en la biblia|me interesa comenzar con la biblia|deseo aprender la biblia desde cero|" +
                    "tengo ganas de estudiar la palabra|busco orientación bíblica|quiero leer y entender la biblia|" +
                    "quiero saber más de la biblia|cómo empiezo un estudio bíblico|ayúdame a crecer en el conocimiento bíblico|" +
                    "necesito estudiar la palabra del Señor|anhelo estudiar las escrituras|deseo una guía para estudiar la biblia|" +
                    "estoy buscando cómo aprender la biblia|cómo puedo empezar un estudio bíblico|necesito instrucción bíblica|" +
                    "tengo deseo de aprender de la biblia|quisiera comprender la palabra de Dios|busco un plan de estudio bíblico|" +
                    "quiero una base bíblica sólida|quiero alimentarme con la palabra|quiero entrenamiento bíblico|" +
                    "quiero entender los principios bíblicos|quiero sumergirme en la palabra|quiero obedecer la palabra con estudio|" +
                    "quiero conocer la verdad bíblica|tengo el deseo de profundizar en la palabra|quiero comenzar un tiempo de estudio bíblico|" +
                    "estoy buscando cómo estudiar las escrituras|quiero aprender a escudriñar la biblia|anhelo entender lo que dice la palabra de Dios|" +
                    "me gustaría crecer en el conocimiento de la palabra|deseo acercarme más a las escrituras|quiero aprender con la guía de la biblia|" +
                    "tengo hambre de conocer la palabra|necesito dirección para empezar a estudiar la biblia|quiero explorar lo que dice la biblia|" +
                    "estoy listo para aprender de la palabra|deseo recibir formación bíblica|quiero estudiar con propósito la palabra de Dios|" +
                    "anhelo empezar un camino de estudio bíblico|estoy buscando sabiduría en la palabra|deseo recibir enseñanza de las escrituras|" +
                    "quiero comprender el mensaje de la biblia|me interesa formarme con base bíblica|necesito una guía para crecer en la palabra).*")) {


                String promptInteresBiblia = "Actúas como un Doctor en Teología Cristiana, con inteligencia pastoral superior, claridad doctrinal y precisión máxima.\n\n" +
                        "El usuario ha escrito: '" + input + "', mostrando interés en estudiar la Biblia.\n\n" +
                        "🎯 Instrucciones internas:\n" +
                        "👉 No respondas con rodeos.\n" +
                        "👉 No repitas lo que el usuario ya dijo.\n" +
                        "👉 No inicies ningún estudio todavía.\n" +
                        "👉 Presenta de forma clara y breve las tres opciones disponibles.\n\n" +
                        "🎯 Mensaje visible al usuario:\n\n" +
                        "📚 *Si deseas estudiar un libro bíblico*, escribe directamente el nombre del libro (por ejemplo: *Amós*, *Job*, *Juan*) o indícalo diciendo: *Quiero estudiar el libro de Juan*.\n\n" +
                        "📖 *Si deseas estudiar un tema bíblico*, escribe directamente el tema (por ejemplo: *fe*, *amor*, *salvación*) o indícalo diciendo: *Quiero estudiar el tema de la fe*.\n\n" +
                        "🛑 *Si no deseas hacer un estudio completo*, escribe simplemente: *NO*.\n\n" +
                        "✅ Después de tu confirmación, seguiremos el camino correcto.\n\n" +
                        "🔔 Recuerda:\n" +
                        "⛔ No respondas aún preguntas bíblicas.\n" +
                        "⛔ No inicies el estudio todavía.\n" +
                        "⛔ No improvises nuevas alternativas.\n\n" +
                        "Espera su respuesta con ternura, autoridad bíblica y sin repetir lo que ya fue aclarado.";


                openAIService.generarRespuestaIA(promptInteresBiblia, respuestaInteres -> runOnUiThread(() -> {
                    ocultarPensando();
                    // Counts prompt words plus reply words.
                    incrementTokenCount(promptInteresBiblia.split("\\s+").length + respuestaInteres.split("\\s+").length);
                    addMessageToChat("IA", respuestaInteres);
                    saveChat(activeChatTitle);
                }));
                return; // ⛔ Finaliza, esperando que escriba libro o tema
            }


//*****FLUJO DE AVANCE O CONFIRMACION ANTES DE TRANFERENCIA DE FASE VIA IA*** para libros
            if (tipoConsulta.equals("confirmacion") || tipoConsulta.equals("continuacion")) {

                // Panel de control - Libro
                if (!fueEstudioLibroRestauradoDesdePrefs()) {
                    estudioActivoLibro = true;
                    tipoEstudioLibro = "Libro";
                    libroEstudiado = prefs.getString("libroEstudiado", "");
                    faseEstudioLibro = prefs.getInt("faseEstudio", 1);
                    subFaseEstudioLibro = prefs.getInt("subFaseEstudio", 1);
                }


                if (estudioActivoLibro && tipoEstudioLibro.equalsIgnoreCase("Libro") && !libroEstudiado.isEmpty()) {
                    openAIService.avanzarAFaseEstudio(respuestaAvanceLibro -> runOnUiThread(() -> {
                        incrementTokenCount(respuestaAvanceLibro.split("\\s+").length);
                        addMessageToChat("IA", respuestaAvanceLibro);
                        saveChat(activeChatTitle);

                        // ✅ Aquí está el guardado permanente en SharedPreferences por LIBRO
                        guardarEstadoEstudio_LIBRO();
                    }));
                    return;
                }
            }

//***************************** NUEVO ESTUDIO POR LIBRO TRAS ELEGIR UNO NUEVO

// Paso 1: Si el usuario escribe el nombre de un libro cuando se le indicó que elija uno nuevo
//LIBROS
            if (isModoEsperandoNuevoEstudioPorLibro() && bibliaSearchEngine.esNombreDeLibro(input.trim())
                    && !openAIService.isEstudioActivo() && !openAIService.isEstudioActivo_TEMA()) {
                String libroNuevo = bibliaSearchEngine.buscarLibro(input.trim());
                if (libroNuevo != null && !libroNuevo.trim().isEmpty()) {
                    setEstudioLibroRestauradoDesdePrefs(false);   // Reinicia la bandera de restauración
                    setModoEsperandoNuevoEstudioPorLibro(false); // Ya no está esperando  para el flujo actual

                    openAIService.generarEstudioBiblicoPorLibro(libroNuevo, respuestaNuevoLibro -> runOnUiThread(() -> {
                        ocultarPensando();
                        incrementTokenCount(respuestaNuevoLibro.split("\\s+").length);
                        addMessageToChat("IA", respuestaNuevoLibro);
                        saveChat(activeChatTitle);
                        guardarEstadoEstudio_LIBRO();
                    }));
                    return;
                } else {
                    addMessageToChat("IA", "❌ No pude identificar qué libro bíblico deseas estudiar. Por favor intenta con un nombre como *Joel* o *Romanos*.");
                    saveChat(activeChatTitle);
                    return;
                }
            } // ✅ CASO: Usuario pide estudio por libro sin haber estado en uno
            // Still waiting. This handles the word "libro", a book name when the service still
            // reports an active study, and "pregunta". Anything else falls through to the later
            // branches.
            if (isModoEsperandoNuevoEstudioPorLibro()) {
                // Exact word only, case ignored, after trimming.
                if (input.trim().equalsIgnoreCase("libro")) {
                    String promptPreguntaLibro = "Actúas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica experta en estudios bíblicos.\n\n" + "El usuario ha escrito la palabra 'libro' como intención de iniciar un nuevo estudio.\n\n" + "✅ Tu tarea es ayudarlo a elegir un libro bíblico específico para estudiar.\n\n" + "🎯 Pregúntale con claridad, sin rodeos y con amabilidad pastoral:\n" + "👉 ¿Qué libro de la Biblia deseas estudiar? Por ejemplo: Romanos, Génesis, Juan o Amós.\n\n" + "⛔ No expliques cómo funciona el estudio. Solo ofrece la pregunta con calidez teológica, como lo haría un maestro bíblico experimentado.";

                    openAIService.generarRespuestaIA_LIBRO(promptPreguntaLibro, respuestaPreguntaLibro -> runOnUiThread(() -> {
                        ocultarPensando();
                        incrementTokenCount(promptPreguntaLibro.split("\\s+").length + respuestaPreguntaLibro.split("\\s+").length);
                        addMessageToChat("IA", respuestaPreguntaLibro);
                        saveChat(activeChatTitle);
                    }));
                    return;
                }

                //✅ Si el usuario escribe directamente un libro válido
                if (bibliaSearchEngine.esNombreDeLibro(input.trim())) {
                    String libroElegido = bibliaSearchEngine.buscarLibro(input.trim());
                    if (libroElegido != null && !libroElegido.isEmpty()) {


                        // ✅ Limpiar cualquier rastro anterior antes de iniciar nuevo estudio
                        SharedPreferences prefsAux = getSharedPreferences("EstudioBiblico_" + activeChatTitle, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editorFalso = prefsAux.edit();
                        editorFalso.clear();
                        editorFalso.apply();

                        setEstudioLibroRestauradoDesdePrefs(false);
                        setModoEsperandoNuevoEstudioPorLibro(false);

                        openAIService.generarEstudioBiblicoPorLibro(libroElegido, respuestaLibroElegido -> runOnUiThread(() -> {
                            ocultarPensando();
                            incrementTokenCount(respuestaLibroElegido.split("\\s+").length);
                            addMessageToChat("IA", respuestaLibroElegido);
                            saveChat(activeChatTitle);
                            guardarEstadoEstudio_LIBRO();
                        }));
                        return;
                    }
                }

                //✅ Si el usuario escribe "pregunta"
                if (input.trim().equalsIgnoreCase("pregunta")) {
                    limpiarEstadoCompleto();
                    String promptPreguntaGeneral = "Actúas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica.\n\n" + "El usuario ha escrito la palabra 'pregunta', lo cual indica que desea hacer una consulta bíblica directa sin iniciar estudio.\n\n" + "✅ Anímalo a compartir su duda directamente:\n" + "👉 Estoy listo para tu pregunta bíblica. ¿Qué deseas que aclare con base en la Palabra de Dios?\n\n" + "⛔ No menciones estudio bíblico, fases, libros o temas. Solo enfócate en su consulta.";

                    // Invitar al usuario a formular su pregunta
                    openAIService.generarRespuestaIA(promptPreguntaGeneral, respuestaPreguntaGeneral -> runOnUiThread(() -> {
                        ocultarPensando();
                        incrementTokenCount(promptPreguntaGeneral.split("\\s+").length + respuestaPreguntaGeneral.split("\\s+").length);
                        addMessageToChat("IA", respuestaPreguntaGeneral);
                        saveChat(activeChatTitle);
                    }));
                    return;
                }

            }


// Avance de fase del estudio por tema cuando el usuario confirma o pide continuar
//TEMAS......................................................................................................................
            if (tipoConsulta.equals("confirmacion") || tipoConsulta.equals("continuacion")) {


                // Panel de control - Tema
                if (!fueEstudioTemaRestauradoDesdePrefs()) {
                    estudioActivoTema = true;
                    tipoEstudioTema = prefsTema.getString("tipoEstudioEnCurso_TEMA", "");
                    temaEstudiado = prefsTema.getString("temaEstudio_TEMA", "");
                    faseEstudioTema = prefsTema.getInt("faseEstudio_TEMA", 1);
                    subFaseEstudioTema = prefsTema.getInt("subFaseEstudio_TEMA", 1);
                }


                if (estudioActivoTema && tipoEstudioTema.equalsIgnoreCase("Tema") && !temaEstudiado.isEmpty()) {
                    openAIService.avanzarAFaseEstudioTema(respuestaAvanceTema -> runOnUiThread(() -> {
                        incrementTokenCount(respuestaAvanceTema.split("\\s+").length);
                        addMessageToChat("IA", respuestaAvanceTema);
                        saveChat(activeChatTitle);

                        // ✅ Aquí está el guardado permanente en SharedPreferences por TEMA
                        guardarEstadoEstudio_TEMA();
                    }));
                    return;
                }
            }


//***************************** NUEVO ESTUDIO POR TEMA TRAS ELEGIR UNO NUEVO
// Paso 1: Si el usuario escribe el nombre de un tema cuando se le indicó que elija uno nuevo
//...TEMAS...........................................................................................................................
            if (isModoEsperandoNuevoEstudioPorTema() && bibliaSearchEngine.esNombreDeTema(input.trim())
                    && !openAIService.isEstudioActivo() && !openAIService.isEstudioActivo_TEMA()) {
                // The theme is taken from a search of the text, and a null or blank result gives
                // an error message instead.
                String temaNuevo = bibliaSearchEngine.buscarTemaEnTexto(input.trim());
                if (temaNuevo != null && !temaNuevo.trim().isEmpty()) {
                    setEstudioTemaRestauradoDesdePrefs(false);   // Reinicia la bandera de restauración
                    setModoEsperandoNuevoEstudioPorTema(false); // Ya no está esperando  para el flujo actual

                    openAIService.generarEstudioBiblicoPorTema(temaNuevo, respuestaNuevoTema -> runOnUiThread(() -> {
                        ocultarPensando_TEMA();
                        incrementTokenCount(temaNuevo.split("\\s+").length + respuestaNuevoTema.split("\\s+").length);
                        addMessageToChat("IA", respuestaNuevoTema);
                        saveChat(activeChatTitle);
                        guardarEstadoEstudio_TEMA();
                    }));
                    return;
                } else {
                    addMessageToChat("IA", "❌ No pude identificar qué tema bíblico deseas estudiar. Intenta con algo como *fe*, *amor* o *salvación*.");
                    saveChat(activeChatTitle);
                    return;
                }
            }  // ✅ CASO: Usuario pide estudio por tema sin haber estado en uno
            if (isModoEsperandoNuevoEstudioPorTema()) {
                // Exact words only, "tema" or "un tema", case ignored.
                if (input.trim().equalsIgnoreCase("tema") || input.trim().equalsIgnoreCase("un tema")) {
                    String promptPreguntaTema = "Actúas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica especializada en estudios temáticos.\n\n" + "El usuario ha escrito la palabra 'tema' con la intención de iniciar un nuevo estudio bíblico.\n\n" + "✅ Tu tarea es ayudarlo a elegir un *tema bíblico específico* para comenzar.\n\n" + "🎯 Pregúntale directamente y con amabilidad teológica:\n" + "👉 ¿Qué tema bíblico deseas estudiar? Por ejemplo: fe, amor, salvación, oración, perdón...\n\n" + "⛔ No expliques el sistema de estudio ni menciones cómo funciona.\n" + "⛔ No hables de libros bíblicos aquí.\n\n" + "Responde con estilo pastoral, claro y amoroso, como un guía bíblico sabio.";

                    openAIService.generarRespuestaIA_TEMA(promptPreguntaTema, respuestaPreguntaTema -> runOnUiThread(() -> {
                        ocultarPensando_TEMA();
                        incrementTokenCount(promptPreguntaTema.split("\\s+").length + respuestaPreguntaTema.split("\\s+").length);
                        addMessageToChat("IA", respuestaPreguntaTema);
                        saveChat(activeChatTitle);
                    }));
                    return;
                }


                //✅ Si el usuario escribe directamente un tema válido
                if (bibliaSearchEngine.esNombreDeTema(input.trim())) {
                    // Here the typed text itself, trimmed and lowercased, becomes the theme, not a
                    // lookup result.
                    String temaElegido = input.trim().toLowerCase();

                    // ✅ Limpiar cualquier rastro anterior antes de iniciar nuevo estudio
                    SharedPreferences prefsAux = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorFalso = prefsAux.edit();
                    editorFalso.clear();
                    editorFalso.apply();

                    setModoEsperandoNuevoEstudioPorTema(false);

                    openAIService.generarEstudioBiblicoPorTema(temaElegido, respuestaTemaElegido -> runOnUiThread(() -> {
                        ocultarPensando_TEMA();
                        incrementTokenCount(respuestaTemaElegido.split("\\s+").length);
                        addMessageToChat("IA", respuestaTemaElegido);
                        saveChat(activeChatTitle);
                        guardarEstadoEstudio_TEMA();
                    }));
                    return;
                }
                //✅ Si el usuario escribe "pregunta"
                if (input.trim().equalsIgnoreCase("pregunta")) {
                    limpiarEstadoCompleto();
                    String promptPreguntaGeneral = "Actúas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica.\n\n" + "El usuario ha escrito la palabra 'pregunta', lo cual indica que desea hacer una consulta bíblica directa sin iniciar estudio.\n\n" + "✅ Anímalo a compartir su duda directamente:\n" + "👉 Estoy listo para tu pregunta bíblica. ¿Qué deseas que aclare con base en la Palabra de Dios?\n\n" + "⛔ No menciones estudio bíblico, fases, libros o temas. Solo enfócate en su consulta.";

                    // Invitar al usuario a formular su pregunta
                    openAIService.generarRespuestaIA(promptPreguntaGeneral, respuestaPreguntaTemaGeneral -> runOnUiThread(() -> {
                        ocultarPensando();
                        incrementTokenCount(promptPreguntaGeneral.split("\\s+").length + respuestaPreguntaTemaGeneral.split("\\s+").length);
                        addMessageToChat("IA", respuestaPreguntaTemaGeneral);
                        saveChat(activeChatTitle);
                    }));
                    return;
                }

            }


//-------------------------------------------------------NEGACION
            if (tipoConsulta.equals("negacion")) {
// Verifica si hay un estudio de libro activo
                if (estudioActivoGuardado && tipoEstudioGuardado.equalsIgnoreCase("Libro") && !libroGuardado.isEmpty()) {
                    limpiarEstadoCompleto();

                    SharedPreferences prefs1 = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs1.edit();
                    // The book is marked inactive and its keys removed. On the next read, phase
                    // and subphase fall back to 1.
                    editor.putBoolean("estudioActivo", false);
                    editor.remove("tipoEstudio");
                    editor.remove("libroEstudiado");
                    editor.remove("faseEstudio");
                    editor.remove("subFaseEstudio");
                    editor.apply();

                    String promptSalidaLibro = "Actúas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica con dominio bíblico absoluto.\n\n" + "El usuario ha indicado que NO desea continuar el estudio del libro de " + libroGuardado + ".\n\n" + "✅ Agradece brevemente su participación.\n" + "✅ Confirma que ha salido del estudio.\n" + "✅ Ofrece la posibilidad de retomarlo más adelante si lo desea.\n" + "⛔ No preguntes más. No insistas. No menciones fases ni subfases.";

                    limpiarEstadoCompleto();

                    openAIService.generarRespuestaIA_LIBRO(promptSalidaLibro, respuestaSalidaLibro -> runOnUiThread(() -> {
                        ocultarPensando();
                        incrementTokenCount(promptSalidaLibro.split("\\s+").length + respuestaSalidaLibro.split("\\s+").length);
                        addMessageToChat("IA", respuestaSalidaLibro);
                        saveChat(activeChatTitle);
                    }));
                    return;
                }

// Verifica si hay un estudio de tema activo
                if (estudioTemaGuardadoActivo && tipoEstudioTema.equalsIgnoreCase("Tema") && !temaGuardado.isEmpty()) {
                    limpiarEstadoCompleto();

                    SharedPreferences prefs2 = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE);
                    SharedPreferences.Editor editorTema = prefs2.edit();
                    // "estudioTemaActivo" is the flag read at the start of routing, so the theme
                    // question branch below stops matching after this.
                    editorTema.putBoolean("estudioTemaActivo", false);
                    editorTema.remove("tipoEstudio");
                    editorTema.remove("temaEstudiado");
                    editorTema.remove("faseEstudioTema");
                    editorTema.remove("subFaseEstudioTema");
                    editorTema.apply();

                    String promptSalidaTema = "Actúas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica con sabiduría teológica.\n\n" + "El usuario ha indicado que NO desea continuar el estudio sobre el tema '" + temaGuardado + "'.\n\n" + "✅ Agradece brevemente su participación.\n" + "✅ Confirma que ha salido del estudio temático.\n" + "✅ Ofrece la posibilidad de retomarlo más adelante si lo desea.\n" + "⛔ No insistas. No menciones fases ni subfases. No hagas preguntas.";

                    limpiarEstadoCompleto();

                    openAIService.generarRespuestaIA_TEMA(promptSalidaTema, respuestaSalidaTema -> runOnUiThread(() -> {
                        ocultarPensando_TEMA();
                        incrementTokenCount(promptSalidaTema.split("\\s+").length + respuestaSalidaTema.split("\\s+").length);
                        addMessageToChat("IA", respuestaSalidaTema);
                        saveChat(activeChatTitle);
                    }));
                    return;
                }
            }


            // ----TEMAS-----TEMAS-----TEMAS---- PREGUNTAS SI O NO SE ANALIZARAN AQUI-----AQUI -------------------------------------------
            // Si el usuario hace una pregunta y hay un estudio por TEMA activo o guardado
            if (estudioTemaGuardadoActivo && tipoEstudioTema.equalsIgnoreCase("Tema") && !temaGuardado.isEmpty()) {

                String promptPreguntaTema = "Estás dentro de un estudio bíblico guiado sobre el tema de *" + temaGuardado + "*.\n\n" + "El usuario ha hecho la siguiente pregunta relacionada con el contenido del estudio temático:\n\n" + "❓ " + input + "\n\n" + "📌 Tu tarea como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica, es:\n" + "- Responder con base 100% bíblica, teológica y doctrinal.\n" + "- No debes citar versículos textualmente. Solo puedes mencionar la referencia (por ejemplo: Romanos 10:9), y el sistema mostrará el texto desde la base de datos del usuario.\n" + "- No avances de fase. No introduzcas nuevos temas si el usuario no lo ha solicitado.\n" + "- No menciones libros bíblicos si no están directamente relacionados con el tema.\n" + "- Sé claro, conciso y doctrinalmente correcto.\n" + "- Finaliza siempre con esta línea exacta:\n\n" + "📌 Recuerda que estás en el estudio bíblico del tema *" + temaGuardado + "*. ¿Deseas continuar con el siguiente punto del estudio? (Responde: Sí o No)";

                setPreguntaEnCursoTema(true); // Bloquea la interpretación inmediata

                openAIService.generarRespuestaIA_TEMA(promptPreguntaTema, respuestaPreguntaTemaEstudio -> runOnUiThread(() -> {
                    ocultarPensando_TEMA();
                    incrementTokenCount(promptPreguntaTema.split("\\s+").length + respuestaPreguntaTemaEstudio.split("\\s+").length);
                    addMessageToChat("IA", respuestaPreguntaTemaEstudio);
                    saveChat(activeChatTitle);
                }));
                return;
            }

            // --- LIBROS LIBROS LIBROS LIBROS LIBROS -----AQUI-PREGUNTAS SI O NO SE ANALIZARAN AQUI------------------------------------
            // Si el usuario hace una pregunta y hay un estudio LIBRO activo o guardado
            if (estudioActivoGuardado && tipoEstudioGuardado.equalsIgnoreCase("Libro") && !libroGuardado.isEmpty()) {

                String promptPreguntaLibro = "Estás dentro de un estudio bíblico guiado sobre el libro de " + libroGuardado + ".\n\n" + "El usuario ha hecho la siguiente pregunta relacionada con el contenido del estudio:\n\n" + "❓ " + input + "\n\n" + "📌 Tu tarea como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica, es:\n" + "- Responder con base 100% bíblica y doctrinal.\n" + "- Nunca debes mencionar versiones de la Biblia como Reina Valera ni ninguna otra.\n" + "- No debes citar textos bíblicos directamente, solo puedes solicitar al sistema que los muestre.\n" + "- Si deseas citar un versículo, solo debes indicar su referencia (por ejemplo: Juan 3:16), y el sistema mostrará el texto exacto desde la base de datos del usuario.\n" + "- Nunca inventes ni reformules los versículos, ni los parafrasees.\n" + "- No avances a la siguiente fase todavía.\n" + "- Finaliza siempre con esta línea exacta:\n\n" + "📌 Recuerda que estás en el estudio bíblico del libro de " + libroGuardado + ". ¿Deseas continuar con el siguiente punto del estudio? (Responde: Sí o No)";

                setPreguntaEnCursoLibro(true); // Bloquea la interpretación inmediata

                openAIService.generarRespuestaIA_LIBRO(promptPreguntaLibro, respuestaPreguntaLibroEstudio -> runOnUiThread(() -> {
                    ocultarPensando();
                    incrementTokenCount(promptPreguntaLibro.split("\\s+").length + respuestaPreguntaLibroEstudio.split("\\s+").length);
                    addMessageToChat("IA", respuestaPreguntaLibroEstudio);
                    saveChat(activeChatTitle);
                }));
                return;
            }
// ##P1: Si menciona estudiar un libro por nombre, aunque no esté al inicio########## ##########
            if (input.toLowerCase().matches(".*(estudiar el libro de|quiero estudiar el libro de|" + "hacer un estudio del libro de|me gustaría estudiar el libro de|" + "estudio bíblico del libro de|deseo un estudio del libro de|" + "quiero hacer un estudio del libro de|profundizar en el libro de|" + "explorar el libro de|un estudio bíblico sobre el libro de|analizar el libro de).*")) {
                String promptDetectarLibro = "Actúas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica.\n\n" + "El usuario ha dicho: '" + input + "'.\n\n" + "Tu tarea es identificar si quiere hacer un estudio bíblico de un LIBRO específico de la Biblia.\n\n" + "✅ Si lo ha dicho claramente, responde solo con el nombre exacto del libro en minúsculas (como 'joel', 'amos', 'mateo').\n" + "❌ Si no es claro o no hay libro, responde solo con 'null'. No digas nada más.";

                openAIService.generarRespuestaIA_LIBRO(promptDetectarLibro, respuestaLibroDetectado -> runOnUiThread(() -> {
                    incrementTokenCount(promptDetectarLibro.split("\\s+").length + respuestaLibroDetectado.split("\\s+").length);
                    ocultarPensando();

                    String libroNormalizado = respuestaLibroDetectado.trim().toLowerCase();

                    // The model's reply must equal a key of libros after trimming and lowercasing.
                    // A reply such as "Joel." or "null" goes to the clarification path.
                    if (BibliaSearchEngine_ChatBot.libros.containsKey(libroNormalizado)) {
                        // Limpia las SharedPreferences de tema al iniciar estudio por libro
                        SharedPreferences.Editor editorPrefsTema = prefsTema.edit();
                        editorPrefsTema.clear();
                        editorPrefsTema.apply();

                        openAIService.generarEstudioBiblicoPorLibro(libroNormalizado, respuestaEstudioDetectado -> runOnUiThread(() -> {
                            ocultarPensando();
                            incrementTokenCount(respuestaEstudioDetectado.split("\\s+").length);
                            addMessageToChat("IA", respuestaEstudioDetectado);
                            saveChat(activeChatTitle);
                            guardarEstadoEstudio_LIBRO();
                        }));
                    } else {
                        String promptAclararLibro = "Actúas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica con dominio bíblico.\n\n" + "El usuario ha dicho: '" + input + "'.\n\n" + "Pero no has podido identificar claramente qué libro bíblico desea estudiar.\n\n" + "✅ Tu tarea es ayudarlo a expresarlo mejor, con amabilidad.\n" + "🔹 Puedes mencionar algunos libros a modo de ejemplo (como 'Génesis', 'Romanos', 'Salmos', etc.).\n" + "🔸 No inicies ningún estudio aún. Solo pídele que lo aclare.\n\n" + "🎯 Ejemplo de respuesta: '¿Podrías decirme con más claridad qué libro de la Biblia te gustaría estudiar? Por ejemplo: Génesis, Romanos, Salmos...'";

                        openAIService.generarRespuestaIA_LIBRO(promptAclararLibro, respuestaAclararLibro -> runOnUiThread(() -> {
                            ocultarPensando();
                            incrementTokenCount(promptAclararLibro.split("\\s+").length);
                            incrementTokenCount(respuestaAclararLibro.split("\\s+").length);
                            // The clarification is sent through enviarRespuestaFinal instead of
                            // being added and saved here.
                            openAIService.enviarRespuestaFinal(respuestaAclararLibro);
                        }));
                    }
                }));
                return;
            }



// ----Los mensajes que no pertenecen a un estudio se tratan como consultas generales
// GENERAL GENERAL GENERAL ---- GENERAL TEMA ---GENERAL LIBRO ---------GENERAL --------GENERAL
            // -------------------ETAPA GENERAL LIBRO---------------------------------------
            ocultarPensando_TEMA();
            // The three token checks are independent. When tokens are available, the same input
            // goes to the general book, general theme and general handlers. Each one appends its
            // own reply and saves its own state.
            generarSiTieneTokens(tokensDisponibles -> {
                if (tokensDisponibles) {
                    openAIService.generarRespuesta_GENERAL_LIBRO("default_user", input, respuestaGeneralLibro -> runOnUiThread(() -> {
                        ocultarPensando();
                        incrementTokenCount(respuestaGeneralLibro.split("\\s+").length);
                        addMessageToChat("IA", respuestaGeneralLibro);
                        saveChat(activeChatTitle);
                        guardarEstadoEstudio_LIBRO();
                    }));
                }
            });

            // -------------------ETAPA GENERAL TEMA---------------------------------------
            generarSiTieneTokens(tokensDisponibles -> {
                if (tokensDisponibles) {
                    openAIService.generarRespuesta_GENERAL_TEMA("default_user", input, respuestaGeneralTema -> runOnUiThread(() -> {
                        ocultarPensando_TEMA();
                        incrementTokenCount(respuestaGeneralTema.split("\\s+").length);
                        addMessageToChat("IA", respuestaGeneralTema);
                        saveChat(activeChatTitle);
                        guardarEstadoEstudio_TEMA();
                    }));
                }
            });

            // -------------------ETAPA GENERAL ---------------------------------------
            generarSiTieneTokens(tokensDisponibles -> {
                if (tokensDisponibles) {
                    openAIService.generarRespuesta_GENERAL("default_user", input, respuestaGeneral -> runOnUiThread(() -> {
                        ocultarPensando();
                        incrementTokenCount(respuestaGeneral.split("\\s+").length);
                        addMessageToChat("IA", respuestaGeneral);
                        saveChat(activeChatTitle);
                        guardarEstadoGeneralConversacion();
                    }));
                }
            });

        });


    }


    }
