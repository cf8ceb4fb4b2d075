package branofen.branofen;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.appcompat.app.AppCompatActivity;

public class MainActivity_ChatBot extends AppCompatActivity {

    private BibliaSearchEngine_ChatBot bibliaSearchEngine;
    private OpenAIService_ChatBot openAIService;
    private boolean mostrarPromptAmbiguo_TEMA = false;
    private boolean estudioActivoLibro = false;
    private String libroEstudiado = "";
    private boolean estudioActivoTema = false;
    public String temaEstudiado = "";

    // Variable para guardar el título del chat activo
    private String activeChatTitle;

    /**
     * Muestra botones para continuar, finalizar el estudio o hacer preguntas durante un estudio por TEMA.
     */
    public void mostrarBotonesContinuacionEstudioTema() {
        ocultarPensando_TEMA();
        // Typing is blocked while the choice buttons are shown. Finalizar, Preguntas and the
        // end-of-study callback re-enable it. The continue path leaves it off.
        setChatInputEnabled_APERTURA(false);

        LinearLayout layout = findViewById(R.id.chatContainer);

        // === Botón ✅ Sí, continuar ===
        Button botonContinuar = new Button(this);
        // This label doubles as the button's identity in removeBotonesContinuacionEstudioTema.
        // Keep both strings identical.
        botonContinuar.setText("✅ Sí, continuar");
        botonContinuar.setAllCaps(false);
        botonContinuar.setTextSize(15);
        botonContinuar.setPadding(30, 20, 30, 20);
        botonContinuar.setBackgroundColor(getResources().getColor(R.color.light_gray));
        botonContinuar.setTextColor(Color.BLACK);
        botonContinuar.setTypeface(null, Typeface.BOLD);

        // === Botón 🛑 No, finalizar estudio ===
        Button botonFinalizar = new Button(this);
        botonFinalizar.setText("🛑 No, finalizar estudio");
        botonFinalizar.setAllCaps(false);
        botonFinalizar.setTextSize(15);
        botonFinalizar.setPadding(30, 20, 30, 20);
        botonFinalizar.setBackgroundColor(getResources().getColor(R.color.red_100));
        botonFinalizar.setTextColor(Color.BLACK);
        botonFinalizar.setTypeface(null, Typeface.BOLD);

        // === Botón ❓ Preguntas ===
        Button botonPreguntas = new Button(this);
        botonPreguntas.setText("❓ Preguntas");
        botonPreguntas.setAllCaps(false);
        botonPreguntas.setTextSize(15);
        botonPreguntas.setPadding(30, 20, 30, 20);
        botonPreguntas.setBackgroundColor(getResources().getColor(R.color.light_gray));
        botonPreguntas.setTextColor(Color.BLACK);
        botonPreguntas.setTypeface(null, Typeface.BOLD);

        // === Parámetros comunes de margen para todos los botones ===
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // One LayoutParams instance is shared by all three buttons. Changing it later changes the
        // margins of all of them.
        params.setMargins(0, 20, 0, 20);
        botonContinuar.setLayoutParams(params);
        botonFinalizar.setLayoutParams(params);
        botonPreguntas.setLayoutParams(params);

        // Añadir los botones al layout en el orden deseado
        layout.addView(botonContinuar);      // 1️⃣ Sí, continuar
        layout.addView(botonFinalizar);      // 2️⃣ No, finalizar estudio
        layout.addView(botonPreguntas);      // 3️⃣ Preguntas

        // === Lógica del botón "✅ Sí, continuar" ===
        botonContinuar.setOnClickListener(v -> {
            // Eliminar los botones
            layout.removeView(botonContinuar);
            layout.removeView(botonFinalizar);
            layout.removeView(botonPreguntas);

            // Phase and subphase are read when the button is clicked, not when the buttons were
            // shown. Progress made in between is therefore taken into account.
            int faseActual = openAIService.getFaseEstudio_TEMA();
            int subFaseActual = openAIService.getSubFaseEstudio_TEMA();

            // ✅ Obtener el tema real del estudio activo (no el último buscado)
            String temaRealEstudio = openAIService.getTemaEstudio_TEMA();

            // ✅ Obtener número real de fases desde el motor bíblico
            int totalFases = bibliaSearchEngine.determinarFasesPorTema(temaRealEstudio);

            // ✅ Obtener número real de subfases para la fase actual
            int totalSubfases = bibliaSearchEngine.contarSubfasesPorFaseTema(temaRealEstudio, faseActual);

            // The study ends only when both the phase and the subphase equal the totals computed
            // for the topic held by openAIService. Any other pair, including values past the
            // totals, takes the continue branch.
            if (faseActual == totalFases && subFaseActual == totalSubfases) {
                // 🟡 Última fase y subfase alcanzadas: bloquear input del usuario
                setChatInputEnabled_APERTURA(false);

                // Mostrar botón especial para finalizar estudio por tema
                mostrarBotonFinalizarEstudioTema(() -> {
                    // ✅ Habilitar el input cuando el estudio ya se finalizó correctamente
                    setChatInputEnabled_APERTURA(true);

                    // 🧠 Limpia prefs exclusivas del modo tema
                    SharedPreferences prefs = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE);
                    // Preference files are named per chat title. If the title is null, Java
                    // concatenation yields a file ending in "null", shared by every untitled chat.
                    prefs.edit().clear().apply();

                    // ✅ Limpiar prefs del modo libro también
                    SharedPreferences prefsLibro = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE);
                    // The book-mode file is cleared as well, so finishing a topic leaves neither
                    // kind of study to restore for this chat.
                    prefsLibro.edit().clear().apply();

                    // 💬 Limpiar todo el estado interno también
                    openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
                    openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);
                    setEstudioTemaRestauradoDesdePrefs(false);
                    setEstudioLibroRestauradoDesdePrefs(false);

                    // ✅ Reestablece que puede iniciar nuevo estudio por tema o libro
                    setModoEsperandoNuevoEstudioPorTema(true);
                    setModoEsperandoNuevoEstudioPorLibro(true);

                    // 🎉 Mostrar mensaje final pastoral en el chat
                    addMessageToChat("IA", "🎉 Has completado el estudio del tema de *" + temaRealEstudio + "*.\n\n🙏 Me alegra haberte acompañado en este recorrido espiritual.");

                    // 🧠 Prompt GPT para ofrecer nuevos caminos
                    String promptOfrecerNuevoTema =
                            "Actúas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica con discernimiento teológico.\n\n" +
                                    "🎉 El usuario ha completado el estudio bíblico del tema de *" + temaRealEstudio + "*.\n\n" +
                                    "✅ Tu tarea ahora es ofrecerle tres caminos **claros y distintos**, en lenguaje pastoral y guiado.\n\n" +
                                    "No combines las opciones. Presenta una a la vez, cada una con su instrucción específica:\n\n" +
                                    "1️⃣ Si desea estudiar otro tema completo:\n" +
                                    "👉 Indícale: *Escribe: QUIERO ESTUDIAR LA FE, o 'QUIERO ESTUDIAR EL TEMA AMOR'*\n\n" +
                                    "2️⃣ Si no desea continuar:\n" +
                                    "👉 Indícale: *Puedes simplemente escribir 'no' o 'no gracias' si no deseas continuar ahora. Me alegró ayudarte.*\n\n" +
                                    "⛔ No preguntes todo en una sola frase. Guía al usuario a elegir con claridad.\n" +
                                    "⛔ No avances el estudio. No hagas preguntas nuevas tú. Solo responde cuando el usuario escriba.\n\n" +
                                    "🧠 Recuerda: Eres un guía bíblico inteligente. Ayuda a decidir con claridad y respeto.";

                    // The reply is appended and the chat saved only when the response arrives,
                    // after the final message above.
                    openAIService.generarRespuestaIA_TEMA(promptOfrecerNuevoTema, respuesta -> runOnUiThread(() -> {
                        ocultarPensando_TEMA();
                        // This is a word-count estimate, not a real token count. A 120-word prompt
                        // and an 80-word reply add 200. An empty reply still splits into one
                        // element, so it counts as 1.
                        int totalTokens = promptOfrecerNuevoTema.split("\\s+").length + respuesta.split("\\s+").length;
                        incrementTokenCount(totalTokens);
                        addMessageToChat("IA", respuesta);
                        // Saving after each reply keeps the stored chat in step with what is
                        // displayed.
                        saveChat(activeChatTitle);
                    }));
                });
            } else {
                // 🔁 Continuar automáticamente
                layout.removeView(botonContinuar);
                layout.removeView(botonFinalizar);

                setChatInputEnabled_APERTURA(false);
                ocultarPensando_TEMA();
                // Simulates the user answering yes so the normal input path advances the study.
                // Input stays disabled, because nothing in this branch re-enables it.
                processUserInput("sí");
                // Counts the one word of "si" toward the running token total.
                incrementTokenCount("si".split("\\s+").length);
            }
        });

        // === Lógica del botón "🛑 No, finalizar estudio" ===
        botonFinalizar.setOnClickListener(v -> {
            ocultarPensando_TEMA();
            layout.removeView(botonContinuar);
            layout.removeView(botonFinalizar);
            layout.removeView(botonPreguntas);
            setChatInputEnabled_APERTURA(true);

            // ✅ Verifica si aún tiene un estudio activo antes de continuar
            boolean hayEstudioTema = estudioActivoTema && !temaEstudiado.isEmpty();
            boolean hayEstudioLibro = estudioActivoLibro && !libroEstudiado.isEmpty();
            // ✏️ Borrar dato relacional por chat
            SharedPreferences prefs = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE);
            // Only this chat's topic file is cleared, and the book file is cleared below. Other
            // chats keep their studies.
            prefs.edit().clear().apply();
            openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
            setEstudioTemaRestauradoDesdePrefs(false);
            setModoEsperandoNuevoEstudioPorTema(true);

            // ✏️ Borrar dato relacional por chat
            SharedPreferences prefs2 = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE);
            // Clearing the book study here means cancelling from a topic prompt also ends any book
            // study in this chat.
            prefs2.edit().clear().apply();
            openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);
            setEstudioLibroRestauradoDesdePrefs(false);
            setModoEsperandoNuevoEstudioPorLibro(true);

            // === Prompt según el estado
            String promptManual;

            // The ambiguous-reopen prompt takes precedence over both study checks.
            if (mostrarPromptAmbiguo_TEMA) {
                promptManual = "Actúas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica.\n\n" +
                        "Has reabierto un estudio sobre el tema de *" + temaEstudiado + "*.\n\n" +
                        "✅ Es indispensable que el usuario elija uno de estos dos caminos:\n" +
                        "👉 *Escribe 'sí'* si deseas continuar justo donde lo dejaste.\n" +
                        "👉 *O pulsa el botón* para cancelar el estudio anterior y comenzar uno nuevo.\n\n" +
                        "⛔ No debes avanzar con el estudio ni responder ninguna otra cosa hasta que el usuario haya elegido claramente.\n" +
                        "⛔ No expliques. No definas. No improvises. Solo guía con claridad.\n\n" +
                        "🧠 Si el usuario responde con cualquier otra cosa (una letra, una duda, un versículo, una pregunta, etc.), simplemente insiste con ternura.\n" +
                        "🔁 Reformula el mensaje con inteligencia pastoral, usando formas diferentes de decir lo mismo, para que comprenda que tiene que elegir.\n\n" +
                        "🎯 Por ejemplo:\n" +
                        "- “Antes de avanzar, necesito que elijas: escribe *sí* o pulsa el botón.”\n" +
                        "- “Para continuar el estudio, solo debes decir *sí*. Para empezar uno nuevo, toca el botón.”\n" +
                        "- “🙏 No puedo responder otra cosa ahora. Elige cómo quieres seguir.”\n\n" +
                        "🛑 Nunca permitas avanzar con un estudio o dar información si el usuario no ha dicho claramente *sí*.\n" +
                        "Repite este mensaje con tacto si el usuario responde de forma ambigua:\n\n" +
                        "*¿Te gustaría continuar donde quedaste en el estudio sobre *" + temaEstudiado + "*?\n\nEscríbeme simplemente *sí* o pulsa el botón para comenzar un nuevo estudio.*";
            } else if (!hayEstudioTema && !hayEstudioLibro) {
                // ✅ Solo si NO hay estudio activo (ni por tema ni por libro)
                promptManual = "Actüas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica. El usuario ha escrito la palabra 'nuevo', pero no tiene ningún estudio temático activo en este momento.\n\n" +
                        "📌 Tu tarea es responder con amor, claridad y discernimiento.\n\n" +
                        "✅ Explica amablemente que actualmente no hay un estudio temático activo que pueda reiniciarse.\n" +
                        "✅ Luego, ofrece comenzar un nuevo estudio bíblico, por ejemplo diciendo:\n" +
                        "'¿Te gustaría iniciar un nuevo estudio sobre un tema bíblico como *fe*, *amor* o *salvación*? Si es así, escríbelo claramente.'\n\n" +
                        "🧙‍♂️ Si el usuario responde con un tema válido, continúa con ese tema.\n" +
                        "🚶‍♂️ Si el usuario responde que solo quiere hacer preguntas, permite las preguntas sin iniciar estudio.\n" +
                        "🚪 Si el usuario no desea nada, despídete con amabilidad.\n\n" +
                        "⛔️ No generes títulos ni avances automáticos. Solo espera su decisión.\n\n" +
                        "Tu respuesta debe ser breve, espiritual y abierta, sin forzar decisiones. Usa lenguaje pastoral y cálido.";
            } else {
                // ✅ Caso en que sí había estudio pero se canceló
                promptManual = "Actüas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica especializada en acompañamiento bíblico.\n\n" +
                        "El usuario ha cancelado un estudio bíblico previo mediante botón.\n\n" +
                        "✅ Tu tarea es presentarle amablemente las tres rutas posibles para comenzar un nuevo camino bíblico.\n\n" +
                        "🏃‍♂️ Usa esta estructura para responder:\n\n" +
                        "✅ *Estudio anterior cancelado con éxito.*\n\n" +
                        "Ahora puedes comenzar algo nuevo. Elige una opción:\n\n" +
                        "📚 *Escribe 'libro'* o el nombre de un libro como *Romanos*, *Génesis* o *Amós* para comenzar un estudio por LIBRO.\n\n" +
                        "🧩 *Escribe 'tema'* o un tema como *fe*, *amor*, *salvación* para iniciar un estudio TEMÁTICO.\n\n" +
                        "❓ *Escribe 'pregunta'* si deseas hacer una consulta bíblica sin comenzar estudio.\n\n" +
                        "⛔️ No agregues explicaciones técnicas. Solo responde como una guía sabia y pastoral.";
            }

            // ✅ Lanzar prompt y mostrar la respuesta
            String promptFinal = promptManual;
            // The view updates run through runOnUiThread, so they happen on the main thread
            // whichever thread invokes the callback.
            openAIService.generarRespuestaIA_TEMA(promptManual, respuesta -> runOnUiThread(() -> {
                ocultarPensando_TEMA();
                // Same word-count estimate as in the end-of-study reply: prompt words plus reply
                // words.
                int totalTokens = promptFinal.split("\\s+").length + respuesta.split("\\s+").length;
                incrementTokenCount(totalTokens);
                addMessageToChat("IA", respuesta);
                saveChat(activeChatTitle);
            }));
            // 🔄 Desactivar prompt ambiguo después de usarlo
            mostrarPromptAmbiguo_TEMA = false;
        });

        // === Lógica del botón "❓ Preguntas" ===
        botonPreguntas.setOnClickListener(v -> {
            // 🔥 Desaparecer todos los botones juntos
            layout.removeView(botonContinuar);
            layout.removeView(botonFinalizar);
            layout.removeView(botonPreguntas);

            // ✅ Activar input del usuario
            setChatInputEnabled_APERTURA(true);

            // ✅ Marcar que está esperando pregunta
            setPreguntaEnCursoTema(true);

            // ✅ Mostrar mensaje inicial pastoral uniforme
            addMessageToChat("IA", "✍️ Puedes escribir ahora tu pregunta relacionada con el tema de *"
                    + openAIService.getTemaEstudio_TEMA() + "*.");
        });

        // 📌 Bajar automáticamente el scroll al final
        ScrollView scrollView = findViewById(R.id.chatScrollView);
        // post defers the scroll until after the next layout pass, so the newly added views are
        // measured and the scroll reaches them.
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    /**
     * Elimina los botones de continuar y finalizar si están visibles,
     * para evitar que el usuario interactúe con botones ya obsoletos.
     */
    public void removeBotonesContinuacionEstudioTema() {
        LinearLayout layout = findViewById(R.id.chatContainer);

        // 🔄 Recorrer en reversa para evitar desfases
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            View view = layout.getChildAt(i);

            if (view instanceof Button) {
                Button button = (Button) view;
                String texto = button.getText().toString();

                // Buttons are matched by their exact label text. Editing the labels where the
                // buttons are built breaks this match. The "❓ Preguntas" button is not matched, so
                // it stays in the layout.
                if (texto.equals("✅ Sí, continuar") || texto.equals("🛑 No, finalizar estudio")) {
                    layout.removeViewAt(i);
                }
            }
        }
    }

    /**
     * Muestra un botón de "Finalizar estudio del tema" al usuario y ejecuta el callback cuando lo presiona.
     * Limpieza total ya se encarga internamente.
     *
     * @param onFinish Acción a ejecutar después de limpiar el estado.
     */
    public void mostrarBotonFinalizarEstudioTema(Runnable onFinish) {
        ocultarPensando_TEMA();

        LinearLayout layout = findViewById(R.id.chatContainer);

        // 🔐 Limpiar todo el estado antes de mostrar el botón
        limpiarEstadoCompleto();

        // ✅ Crear botón final
        Button botonFinalizar = new Button(this);
        botonFinalizar.setText("📘 Finalizar estudio del tema");
        botonFinalizar.setAllCaps(false);
        botonFinalizar.setTextSize(16);
        botonFinalizar.setPadding(30, 20, 30, 20);
        botonFinalizar.setBackgroundColor(getResources().getColor(R.color.light_gray));
        botonFinalizar.setTextColor(Color.BLACK);
        botonFinalizar.setTypeface(null, Typeface.BOLD);

        // ⬆️⬇️ Margen uniforme
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, 30, 0, 30);
        botonFinalizar.setLayoutParams(params);
        layout.addView(botonFinalizar);

        // ✅ Acción al presionar el botón
        botonFinalizar.setOnClickListener(v -> {
            // 🔥 Se vuelve a limpiar el estado (ya se hizo al crearlo)
            limpiarEstadoCompleto();
            // The button is removed before the callback so a second tap cannot run onFinish again.
            layout.removeView(botonFinalizar);
            // Runs only after the button has been removed, so the callback never sees it in the
            // layout.
            onFinish.run(); // ✅ Se delega la continuación
        });

        // 📌 Bajar el scroll automáticamente
        ScrollView scrollView = findViewById(R.id.chatScrollView);
        // Deferred for the same reason: the new button must be laid out before scrolling to the
        // bottom.
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }


    // 🔍 Guarda el progreso actual del estudio activo y actualiza el chat actual
    public void guardarEstadoEstudio_LIBRO() {
        SharedPreferences.Editor editor = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE).edit();

        SharedPreferences prefs = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE);
        // Values are read back from the same file they are written to, so this re-saves what is
        // already stored. Missing phase and subphase default to 0.
        boolean estudioActivo = prefs.getBoolean("estudioActivo", false);
        String tipoEstudio = prefs.getString("tipoEstudio", "");

        String libro = prefs.getString("libroEstudiado", "");
        int fase = prefs.getInt("faseEstudio", 0);
        int subfase = prefs.getInt("subFaseEstudio", 0);

        // The book fields are rewritten only for an active study whose type is "Libro", ignoring
        // case. Otherwise the existing keys stay untouched.
        if (estudioActivo && tipoEstudio.equalsIgnoreCase("Libro")) {
            editor.putString("chatEstudio", activeChatTitle); // dueño del estudio
            editor.putString("libroEstudiado", libro);       // libro estudiado
            editor.putInt("faseEstudio", fase);              // fase actual
            editor.putInt("subFaseEstudio", subfase);        // subfase actual
        }

        // These keys are written on every call, stamping the current chat title even when no study
        // is active.
        editor.putBoolean("estudioActivo", estudioActivo);   // si hay estudio activo
        editor.putString("tipoEstudio", tipoEstudio);        // tipo ("Libro")
        editor.putString("chatActual", activeChatTitle);     // chat actual
        // apply writes asynchronously, so a read from a new SharedPreferences instance right after
        // may not see these values on disk yet.
        editor.apply();
    }

    /**
     * Guarda el estado relacional del estudio temático por chat en SharedPreferences.
     */
    public void guardarEstadoEstudio_TEMA() {
        SharedPreferences.Editor editor = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE).edit();

        SharedPreferences prefs = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE);
        // Topic keys carry the _TEMA suffix and live in their own file, so they never collide with
        // the book keys.
        boolean estudioActivo = prefs.getBoolean("estudioActivo_TEMA", false);
        String tipoEstudio = prefs.getString("tipoEstudioEnCurso_TEMA", "");

        String temaEstudio = prefs.getString("temaEstudio_TEMA", "");
        int fase = prefs.getInt("faseEstudio_TEMA", 0);
        int subfase = prefs.getInt("subFaseEstudio_TEMA", 0);

        // The topic fields are re-saved only when the stored study is active and typed "Tema",
        // ignoring case.
        if (estudioActivo && tipoEstudio.equalsIgnoreCase("Tema")) {
            editor.putString("chatEstudio_TEMA", activeChatTitle); // dueño del estudio por tema
            editor.putString("temaEstudio_TEMA", temaEstudio);      // tema estudiado
            editor.putInt("faseEstudio_TEMA", fase);
            editor.putInt("subFaseEstudio_TEMA", subfase);
        }

        editor.putBoolean("estudioActivo_TEMA", estudioActivo);
        editor.putString("tipoEstudioEnCurso_TEMA", tipoEstudio);
        // Always updated, like chatActual in the book variant.
        editor.putString("chatActual_TEMA", activeChatTitle); // chat actual
        editor.apply();
    }

    /**
     * Guarda el estado de la conversación general (sin estudio activo).
     */
    public void guardarEstadoGeneralConversacion() {
        // General conversation state lives in a separate per-chat file from both study files.
        SharedPreferences.Editor editor = getSharedPreferences("ChatGeneral_" + activeChatTitle, MODE_PRIVATE).edit();

        getSharedPreferences("ChatGeneral_" + activeChatTitle, MODE_PRIVATE);
        // 📌 Estado general del chat actual
        editor.putString("chatActual_GENERAL", activeChatTitle);
        editor.putString("chatUltimoAcceso", activeChatTitle);
        // Milliseconds since the epoch at the moment of saving, stored with the last accessed chat
        // title.
        editor.putLong("timestamp", System.currentTimeMillis());

        editor.apply();
    }

    public String getActiveChatTitle() {
        return activeChatTitle;
    }
}
