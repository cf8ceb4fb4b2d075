package branofen.branofen;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

import branofen.branofen.data.database.ChatHistoryDatabase;
import branofen.branofen.data.database.entities.ChatHistoryItemEntity;
import branofen.branofen.data.model.ChatMessage;

/**
 * Chat screen. Messages are stored per chat title in ChatHistoryDatabase. Book and topic study
 * progress are stored per title in two SharedPreferences files, "EstudioBiblico_" and
 * "EstudioBiblico_TEMA_".
 */
public class MainActivity_ChatBot extends AppCompatActivity {

    private ScrollView chatScrollView;
    private LinearLayout chatContainer; // Contenedor vertical de mensajes scrollable
    private TextView welcomeMessage;
    private String activeChatTitle; // Título del chat activo
    private OpenAIService_ChatBot openAIService; // Servicio para IA

    private LinearLayout welcomeButtonsContainer;

    /**
     * When true, the cancel-book button sends the ambiguity prompt instead of the normal one. It
     * is reset after each cancel.
     */
    private boolean mostrarPromptAmbiguo_LIBRO = false;

    private boolean estudioActivoLibro = false;
    private String tipoEstudioLibro = "";
    private String libroEstudiado = "";
    private int faseEstudioLibro = 0;
    private int subFaseEstudioLibro = 0;

    private boolean modoEsperandoTipoEstudioTema = false;
    /**
     * null means no topic is waiting for confirmation. It is persisted as "".
     */
    private String temaPendientePorConfirmar = null;

    private boolean estudioActivoTema = false;
    public String tipoEstudioTema = "";
    public String temaEstudiado = "";
    private int faseEstudioTema = 0;
    private int subFaseEstudioTema = 0;

    // Método para guardar el chat actual en SQLite
    public void saveChat(String chatTitle) {
        // Without this return, string concatenation would write study state under preference files
        // whose names end in "null".
        if (chatTitle == null) {
            return; // Salir si el título del chat es nulo
        }

        // Crear la lista para almacenar los mensajes
        List<ChatMessage> messages = new ArrayList<>();

        // Obtener todos los mensajes del contenedor chatContainer
        for (int i = 0; i < chatContainer.getChildCount(); i++) {
            View messageView = chatContainer.getChildAt(i);

            // Extraer los TextView para el usuario e IA
            TextView userMessage = messageView.findViewById(R.id.messageTextViewUser);
            TextView iaMessage = messageView.findViewById(R.id.messageTextViewIA);

            // Añadir el mensaje del usuario o IA a la lista según su visibilidad
            if (userMessage != null && userMessage.getVisibility() == View.VISIBLE) { // Usuario
                messages.add(new ChatMessage("Usuario", userMessage.getText().toString()));
            } else if (iaMessage != null && iaMessage.getVisibility() == View.VISIBLE) { // IA
                messages.add(new ChatMessage("IA", iaMessage.getText().toString()));
            }
        }

        // Ejecutar la operación de base de datos en un hilo en segundo plano
        new Thread(() -> {
            // Obtener instancia de la base de datos
            ChatHistoryDatabase db = ChatHistoryDatabase.getInstance(getApplicationContext());

            // Verificar si el chat ya existe en la base de datos
            ChatHistoryItemEntity existingChat = db.getChatHistoryDao().getChatByTitle(chatTitle);

            // Convertir la lista de mensajes a JSON (el resultado no se utiliza)
            String jsonApiFormat = new Gson().toJson(messages);

            // Si el chat ya existe, actualizarlo
            if (existingChat != null) {
                // Chats are looked up by title, so saving an existing title replaces its messages
                // instead of adding a second row.
                existingChat.setMessages(messages); // Actualizar mensajes en el objeto ChatHistoryItemEntity
                db.getChatHistoryDao().updateChatHistory(existingChat); // Actualizar en base de datos
            } else {
                // Si el chat no existe crear una nueva instancia
                ChatHistoryItemEntity newChat = new ChatHistoryItemEntity(chatTitle, messages);
                db.getChatHistoryDao().insertChatHistory(newChat); // Insertar nuevo chat en base de datos
            }
        }).start(); // Inicia hilo en segundo plano

        // === ESTUDIO PARA LIBRO ===
        SharedPreferences prefs = getSharedPreferences("EstudioBiblico_" + chatTitle, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // When the service is null, the editor below applies no changes and the previously saved
        // book state stays as it was.
        if (openAIService != null) {

            boolean estudioActivo = openAIService.isEstudioActivo();
            String tipoEstudio = openAIService.getTipoEstudioEnCurso();
            // This local shadows the field of the same name, so what gets saved is the service's
            // state, not the activity's libroEstudiado, tipoEstudioLibro or fase fields.
            String libroEstudiado = openAIService.getLibroEstudiado();
            int faseEstudio = openAIService.getFaseEstudio();
            int subFaseEstudio = openAIService.getSubFaseEstudio();

            editor.putBoolean("estudioActivo", estudioActivo);
            editor.putString("tipoEstudio", tipoEstudio);
            editor.putString("libroEstudiado", libroEstudiado);
            editor.putInt("faseEstudio", faseEstudio);
            editor.putInt("subFaseEstudio", subFaseEstudio);

            // DEBUG: Ver qué se está guardando
            Log.d("DEBUG_GUARDADO_ESTUDIO", "Guardando estado → Fase: " + faseEstudio +
                    " | Subfase: " + subFaseEstudio +
                    " | Libro: " + libroEstudiado +
                    " | Chat: " + chatTitle);
        }

        editor.apply();

        // === ESTUDIO PARA TEMA ===
        SharedPreferences prefs_TEMA = getSharedPreferences("EstudioBiblico_TEMA_" + chatTitle, MODE_PRIVATE);
        SharedPreferences.Editor editor_TEMA = prefs_TEMA.edit();

        if (openAIService != null) {

            boolean estudioActivo_TEMA = openAIService.isEstudioActivo_TEMA();
            String tipoEstudio_TEMA = openAIService.getTipoEstudioEnCurso_TEMA();
            String temaEstudio_TEMA = openAIService.getTemaEstudio_TEMA();
            int faseEstudio_TEMA = openAIService.getFaseEstudio_TEMA();
            int subFaseEstudio_TEMA = openAIService.getSubFaseEstudio_TEMA();

            editor_TEMA.putBoolean("estudioActivo_TEMA", estudioActivo_TEMA);
            editor_TEMA.putString("tipoEstudioEnCurso_TEMA", tipoEstudio_TEMA);
            editor_TEMA.putString("temaEstudio_TEMA", temaEstudio_TEMA);
            editor_TEMA.putInt("faseEstudio_TEMA", faseEstudio_TEMA);
            editor_TEMA.putInt("subFaseEstudio_TEMA", subFaseEstudio_TEMA);


        }

        editor_TEMA.apply();

        // === INDICADORES DE ESTUDIO TEMÁTICO ===
        SharedPreferences prefs_TEMA_INDICA = getSharedPreferences("EstudioBiblico_TEMA_" + chatTitle, MODE_PRIVATE);
        SharedPreferences.Editor editor_TEMA_INDICA = prefs_TEMA_INDICA.edit();

        editor_TEMA_INDICA.putBoolean("modoEsperandoTipoEstudioTema", modoEsperandoTipoEstudioTema);
        // A null pending topic is stored as "", because loadChat treats an empty string as "no
        // topic pending" and then skips the button.
        editor_TEMA_INDICA.putString("temaPendientePorConfirmar", temaPendientePorConfirmar != null ? temaPendientePorConfirmar : "");
        // This is always written as false. loadChat shows the start-study button only when this is
        // false, so after every save a pending topic can offer the button again.
        editor_TEMA_INDICA.putBoolean("botonTemaPresionado", false); // por defecto

        editor_TEMA_INDICA.apply();
    }

    // Método para iniciar un nuevo chat
    private void startNewChat() {
        // Si hay un chat activo, lo guardamos antes de crear uno nuevo
        if (activeChatTitle != null) {
            // The chat is saved before activeChatTitle is cleared, because saveChat needs the old
            // title to name its files.
            saveChat(activeChatTitle);
        }

        // Ocultar indicadores
        ocultarPensando_TEMA();
        ocultarPensando();

        // Ningún chat activo hasta que se asigne un título
        activeChatTitle = null;

        // Limpiar el contenedor de chat
        clearChatContainer();

        // Mostrar el mensaje de bienvenida
        welcomeMessage.setVisibility(View.VISIBLE);
        chatScrollView.setVisibility(View.INVISIBLE);

        // Mostrar los botones de bienvenida
        welcomeButtonsContainer.setVisibility(View.VISIBLE);

        // Guardar el historial y actualizar el menú de navegación
        saveChatHistory();
        NavigationView navigationView = findViewById(R.id.navigation_view);
        updateNavigationMenu(navigationView);  // Actualizar el menú de navegación

        // Reiniciar el estado de estudio en el servicio OpenAI
        openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
        openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);

        setEstudioTemaRestauradoDesdePrefs(false);
        setEstudioLibroRestauradoDesdePrefs(false);

        setModoEsperandoNuevoEstudioPorTema(false);
        setModoEsperandoNuevoEstudioPorLibro(false);
        setModoEsperandoConfirmacionReanudacion_LIBRO(false);
        setModoEsperandoConfirmacionReanudacion_TEMA(false);

        setChatInputEnabled_APERTURA(true);

    }

    private void clearChatContainer() {
        chatContainer.removeAllViews();
    }

    private void loadChat(String chatTitle) {
        // The database is read off the main thread. Every view and preference update below is
        // posted back with runOnUiThread.
        new Thread(() -> {
            ChatHistoryDatabase db = ChatHistoryDatabase.getInstance(getApplicationContext());

            ChatHistoryItemEntity existingChat = db.getChatHistoryDao().getChatByTitle(chatTitle);
            // If no chat has this title, nothing changes: the container, the welcome views and
            // activeChatTitle stay as they were.
            if (existingChat != null) {
                List<ChatMessage> messages = existingChat.getMessages(); // Obtener los mensajes del chat

                // Asegurarse de que la UI se ejecute en el hilo principal
                runOnUiThread(() -> {
                    // Limpiar el contenedor de chat antes de añadir nuevos mensajes
                    clearChatContainer();

                    // Añadir cada mensaje al chat
                    for (ChatMessage message : messages) {
                        addMessageToChat(message.getSender(), message.getMessage());
                    }

                    // Ocultar indicadores
                    ocultarPensando_TEMA();
                    ocultarPensando();

                    // Ocultar el mensaje de bienvenida
                    welcomeMessage.setVisibility(View.GONE);
                    chatScrollView.setVisibility(View.VISIBLE);

                    // Ocultar el mensaje de bienvenida
                    welcomeMessage.setVisibility(View.GONE);
                    welcomeButtonsContainer.setVisibility(View.GONE);
                    chatScrollView.setVisibility(View.VISIBLE);

                    // Establecer el título del chat activo
                    activeChatTitle = chatTitle;

                    // === ESTUDIO LIBRO ===
                    SharedPreferences prefs_LIBRO = getSharedPreferences("EstudioBiblico_" + chatTitle, MODE_PRIVATE);

                    this.estudioActivoLibro = prefs_LIBRO.getBoolean("estudioActivo", false);
                    this.tipoEstudioLibro = prefs_LIBRO.getString("tipoEstudio", "");
                    this.libroEstudiado = prefs_LIBRO.getString("libroEstudiado", "");
                    // A missing phase or subphase defaults to 1, matching the 1, 1 values used
                    // when a study is reset.
                    this.faseEstudioLibro = prefs_LIBRO.getInt("faseEstudio", 1);
                    this.subFaseEstudioLibro = prefs_LIBRO.getInt("subFaseEstudio", 1);

                    // 🔁 Informar al servicio OpenAI del estado cargado
                    openAIService.setEstadoEstudioDesdeMain_LIBRO(libroEstudiado, tipoEstudioLibro, faseEstudioLibro, subFaseEstudioLibro, estudioActivoLibro);
                    setEstudioLibroRestauradoDesdePrefs(true);

                    // === ESTUDIO TEMA ===
                    SharedPreferences prefs_TEMA = getSharedPreferences("EstudioBiblico_TEMA_" + chatTitle, MODE_PRIVATE);

                    this.estudioActivoTema = prefs_TEMA.getBoolean("estudioActivo_TEMA", false);
                    this.tipoEstudioTema = prefs_TEMA.getString("tipoEstudioEnCurso_TEMA", "");
                    this.temaEstudiado = prefs_TEMA.getString("temaEstudio_TEMA", "");
                    this.faseEstudioTema = prefs_TEMA.getInt("faseEstudio_TEMA", 1);
                    this.subFaseEstudioTema = prefs_TEMA.getInt("subFaseEstudio_TEMA", 1);

                    String tipoTemaDetectado = prefs_TEMA.getString("tipoTemaDetectado", "");
                    // These keys are not written by saveChat. When absent they fall back to "", 0
                    // and "".
                    int fasesTotales_TEMA = prefs_TEMA.getInt("fasesTotales_TEMA", 0);
                    String enfoquePorFase_TEMA = prefs_TEMA.getString("enfoquePorFase_TEMA", "");

                    // 🔁 Informar al servicio OpenAI del estado cargado
                    openAIService.setEstadoEstudioDesdeMain_TEMA(temaEstudiado, tipoEstudioTema, faseEstudioTema, subFaseEstudioTema, estudioActivoTema, tipoTemaDetectado, fasesTotales_TEMA, enfoquePorFase_TEMA);
                    setEstudioTemaRestauradoDesdePrefs(true);

                    // === Restaurar estudio por LIBRO activo ===
                    if (estudioActivoLibro && !libroEstudiado.isEmpty()) {
                        addMessageToChat("IA", "📘 Has reabierto el estudio del libro de *" + libroEstudiado + "*.\n\n¿Deseas continuar donde lo dejaste o prefieres comenzar un nuevo estudio bíblico?");
                        setChatInputEnabled_APERTURA(false);

                        // Mostrar botón para continuar estudio
                        mostrarBotonContinuarEstudioLibro(() -> {
                        });

                        mostrarBotonCancelarEstudioLibro(() -> {
                            limpiarEstadoCompleto();
                            setChatInputEnabled_APERTURA(true); // ⚡ Liberar el input
                        });

                        // 🚩 Forzamos modo de espera por ambigüedad
                        setInputUsuarioAmbiguoEnReapertura_LIBRO(true);
                    }

                    // === Restaurar estudio por TEMA activo ===
                    if (estudioActivoTema && !temaEstudiado.isEmpty()) {
                        addMessageToChat("IA", "📙 Has reabierto el estudio sobre el tema de *" + temaEstudiado + "*.\n\n¿Deseas continuar donde lo dejaste o prefieres comenzar un nuevo estudio temático?");
                        setChatInputEnabled_APERTURA(false);

                        mostrarBotonContinuarEstudioTema(() -> {
                            setChatInputEnabled_APERTURA(true); // ✅ Listo para seguir
                        });

                        mostrarBotonCancelarEstudioTema(() -> {
                            limpiarEstadoCompleto();
                            setChatInputEnabled_APERTURA(true); // ⚡ Reabrir el input al limpiar
                        });

                        setInputUsuarioAmbiguoEnReapertura_TEMA(true);
                    }

                    // === Restaurar indicador para mostrar el botón de inicio de estudio temático
                    SharedPreferences prefs_recuperador_modo_pensando_Tema = getSharedPreferences("EstudioBiblico_TEMA_" + chatTitle, MODE_PRIVATE);
                    boolean guardado_modoEsperandoTipoEstudioTema = prefs_recuperador_modo_pensando_Tema.getBoolean("modoEsperandoTipoEstudioTema", false);
                    boolean botonTemaPresionado = prefs_recuperador_modo_pensando_Tema.getBoolean("botonTemaPresionado", false);
                    String temaPendiente = prefs_recuperador_modo_pensando_Tema.getString("temaPendientePorConfirmar", "");

                    // The start button is restored only when all three hold: the waiting flag was
                    // saved, the button was not pressed, and a pending topic exists.
                    if (guardado_modoEsperandoTipoEstudioTema && !botonTemaPresionado && !temaPendiente.isEmpty()) {
                        // Restaurar estado del flujo
                        setModoEsperandoTipoEstudioTema(true);
                        setTemaPendientePorConfirmar(temaPendiente);

                        // Mostrar el botón; al pulsarlo se inicia el estudio completo
                        setChatInputEnabled_APERTURA(false);
                        mostrarBotonIniciarEstudioTema(() -> {
                            setChatInputEnabled_APERTURA(true);
                            // Pressing the button feeds this literal text through the normal input
                            // path, as if the user had typed it.
                            processUserInput("estudio completo");
                        });
                    }

                    // Desactiva confirmaciones por defecto
                    setModoEsperandoConfirmacionReanudacion_LIBRO(false);
                    setModoEsperandoConfirmacionReanudacion_TEMA(false);


                });
            }
        }).start(); // Hilo en segundo plano
    }

    /**
     * Adds a one-shot button to the chat. Pressing it leaves the ambiguous-reopen mode and, if the
     * saved book study is valid, asks the service to advance it.
     */
    private void mostrarBotonContinuarEstudioLibro(Runnable onFinish) {

        Button botonContinuar = new Button(this);
        botonContinuar.setText("✅ Continuar estudio del libro");
        botonContinuar.setAllCaps(false);
        botonContinuar.setTextSize(15);
        botonContinuar.setPadding(30, 20, 30, 20);
        botonContinuar.setBackgroundColor(Color.parseColor("#C8E6C9")); // Verde claro elegante
        botonContinuar.setTextColor(Color.BLACK);
        botonContinuar.setTypeface(null, Typeface.BOLD);

        LinearLayout container = findViewById(R.id.chatContainer);
        container.addView(botonContinuar);

        botonContinuar.setOnClickListener(v -> {
            // Salimos del modo espera ambiguo
            setInputUsuarioAmbiguoEnReapertura_LIBRO(false);
            setModoEsperandoConfirmacionReanudacion_LIBRO(false);


            // 🧹 Eliminar botón después de usarlo
            container.removeView(botonContinuar);

            // Recargar tamaño y márgenes
            LinearLayout.LayoutParams paramsBoton = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            paramsBoton.setMargins(0, 25, 0, 25); // Separación vertical para mejor diseño
            botonContinuar.setLayoutParams(paramsBoton);

            // Ejecutar el callback
            if (onFinish != null) {
                onFinish.run();
            }

            // Rehidratar datos locales
            SharedPreferences prefs_LIBRO = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE);
            this.estudioActivoLibro = prefs_LIBRO.getBoolean("estudioActivo", false);
            this.tipoEstudioLibro = prefs_LIBRO.getString("tipoEstudio", "");
            this.libroEstudiado = prefs_LIBRO.getString("libroEstudiado", "");
            this.faseEstudioLibro = prefs_LIBRO.getInt("faseEstudio", 1);
            this.subFaseEstudioLibro = prefs_LIBRO.getInt("subFaseEstudio", 1);

            // The study counts as valid only if it is active, its type equals "Libro" ignoring
            // case, and a book name is stored. Otherwise the click does nothing further.
            if (!estudioActivoLibro || !tipoEstudioLibro.equalsIgnoreCase("Libro") || libroEstudiado.isEmpty()) {
                return; // Estudio no válido
            }

            // Avanzar si es válido
            openAIService.avanzarAFaseEstudio(respuesta -> runOnUiThread(() -> {

                // ✅ Reactivamos el campo de texto tras terminar de procesar
                setChatInputEnabled_APERTURA(true);

                // Only the reply's words are counted here, no prompt. For example, "Dios es amor"
                // adds 3.
                incrementTokenCount(respuesta.split("\\s+").length); // Solo la respuesta real
                addMessageToChat("IA", respuesta); // Solo el estudio
                // The chat is saved before the study state, so the messages and the advanced phase
                // are both persisted for activeChatTitle.
                saveChat(activeChatTitle);

                // Guardar estado actual
                guardarEstadoEstudio_LIBRO();
            }));
        });
    }

    /**
     * Adds a one-shot button that wipes both studies for the active chat, then asks the AI for a
     * follow-up message chosen by the state at click time.
     */
    private void mostrarBotonCancelarEstudioLibro(Runnable onFinish) {

        // Crear el botón programáticamente
        Button botonCancelar = new Button(this);
        botonCancelar.setText("🗑️ Cancelar estudio por libro y comenzar uno nuevo");
        botonCancelar.setAllCaps(false);
        botonCancelar.setTextSize(15);
        botonCancelar.setPadding(30, 20, 30, 20);
        botonCancelar.setBackgroundColor(Color.parseColor("#BBDEFB")); // Azul pastel elegante
        botonCancelar.setTextColor(Color.BLACK);
        botonCancelar.setTypeface(null, Typeface.BOLD);

        // Definir parámetros de layout
        LinearLayout.LayoutParams paramsBoton = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        paramsBoton.setMargins(0, 25, 0, 25); // Separación vertical
        botonCancelar.setLayoutParams(paramsBoton);

        // Agregar el botón al chat
        LinearLayout container = findViewById(R.id.chatContainer);
        container.addView(botonCancelar);

        // Acción al hacer clic
        botonCancelar.setOnClickListener(v -> {
            // Verificar si hay estudio previo
            boolean estudioPrevioLibro = estudioActivoLibro && !libroEstudiado.isEmpty();
            boolean estudioPrevioTema = estudioActivoTema && !temaEstudiado.isEmpty();

            // ✅ Cancelar estudio por LIBRO y reiniciar preferencias
            SharedPreferences.Editor editor_LIBRO = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE).edit();
            // The whole per-chat files are cleared. Cancelling a book study also wipes the topic
            // study and the topic indicator flags kept in the TEMA file.
            editor_LIBRO.clear();
            editor_LIBRO.apply();

            openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);
            setEstudioLibroRestauradoDesdePrefs(false);
            // The "waiting for a new study" mode is turned on for both book and topic, since both
            // were cleared.
            setModoEsperandoNuevoEstudioPorLibro(true);

            // ✅ Cancelar estudio por TEMA y reiniciar preferencias
            SharedPreferences.Editor editor_TEMA = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE).edit();
            editor_TEMA.clear();
            editor_TEMA.apply();

            openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
            setEstudioTemaRestauradoDesdePrefs(false);
            setModoEsperandoNuevoEstudioPorTema(true);

            // Ejecutar callback
            if (onFinish != null) {
                onFinish.run();
            }

            // Construir prompt dinámico
            String promptInicial = "";

            // The ambiguity flag takes priority. When it is set, the other two prompts are never
            // chosen, even if no study is active.
            if (mostrarPromptAmbiguo_LIBRO) {
                // === CASO ESPECIAL: AMBIGÜEDAD ===
                promptInicial = "Actúas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica.\n\n"
                        + "Has reabierto un estudio del libro de *" + libroEstudiado + "*.\n\n"
                        + "✅ Es indispensable que el usuario elija uno de estos dos caminos:\n"
                        + "👉 *Escribe 'sí'* si deseas continuar justo donde lo dejaste.\n"
                        + "👉 *O pulsa el botón* para cancelar el estudio anterior y comenzar uno nuevo.\n\n"
                        + "⛔ No debes avanzar con el estudio ni responder ninguna otra cosa hasta que el usuario haya elegido claramente.\n"
                        + "⛔ No expliques. No definas. No improvises. Solo guía con claridad.\n\n"
                        + "🧠 Si el usuario responde con cualquier otra cosa (una letra, una duda, un versículo, una pregunta, etc.), simplemente insiste con ternura.\n"
                        + "🔁 Reformula el mensaje con inteligencia pastoral, usando formas diferentes de decir lo mismo, para que comprenda que tiene que elegir.\n\n"
                        + "🎯 Por ejemplo:\n"
                        + "- “Antes de avanzar, necesito que elijas: escribe *sí* o pulsa el botón.”\n"
                        + "- “Para continuar el estudio, solo debes decir *sí*. Para empezar uno nuevo, toca el botón.”\n"
                        + "- “🙏 No puedo responder otra cosa ahora. Elige cómo quieres seguir.”\n\n"
                        + "🛑 Nunca permitas avanzar con un estudio o dar información si el usuario no ha dicho claramente *sí*.\n"
                        + "Repite este mensaje con tacto si el usuario responde de forma ambigua:\n\n"
                        + "*¿Te gustaría continuar donde quedaste en el estudio del libro de *" + libroEstudiado + "*?\n\n"
                        + "Escríbeme simplemente *sí* o pulsa el botón para comenzar un nuevo estudio.*";
            } else if (!estudioPrevioLibro && !estudioPrevioTema) {
                // === CASO: No hay estudio previo ===
                promptInicial = "Actúas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica. "
                        + "El usuario ha escrito la palabra 'nuevo', pero no tiene ningún estudio por libro activo en este momento.\n\n"
                        + "📌 Tu tarea es responder con amor, claridad y discernimiento.\n\n"
                        + "✅ Explica amablemente que actualmente no hay un estudio por libro activo que pueda reiniciarse.\n"
                        + "✅ Luego, ofrece comenzar un nuevo estudio bíblico, por ejemplo diciendo:\n"
                        + "'¿Te gustaría iniciar un nuevo estudio de un libro de la Biblia como *Romanos* o *Juan*? Si es así, escríbelo claramente.'\n\n"
                        + "📖 Si el usuario responde con un libro válido, continúa con ese libro.\n"
                        + "🙋‍♂️ Si el usuario responde que solo quiere hacer preguntas, permite las preguntas sin iniciar estudio.\n"
                        + "🚪 Si el usuario no desea nada, despídete con amabilidad.\n\n"
                        + "⛔️ No generes títulos ni avances automáticos. Solo espera su decisión.\n\n"
                        + "Tu respuesta debe ser breve, espiritual y abierta, sin forzar decisiones. Usa lenguaje pastoral y cálido.";
            } else {
                // === CASO NORMAL: Se pulsó el botón
                promptInicial = "Actúas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica especializada en acompañamiento bíblico.\n\n"
                        + "El usuario ha cancelado un estudio bíblico previo mediante botón.\n\n"
                        + "✅ Tu tarea es presentarle amablemente las tres rutas posibles para comenzar un nuevo camino bíblico.\n\n"
                        + "🏃‍♂️ Usa esta estructura para responder:\n\n"
                        + "✅ *Estudio anterior cancelado con éxito.*\n\n"
                        + "Ahora puedes comenzar algo nuevo. Elige una opción:\n\n"
                        + "📚 *Escribe 'libro'* o el nombre de un libro como *Romanos*, *Génesis* o *Amós* para comenzar un estudio por LIBRO.\n\n"
                        + "🧩 *Escribe 'tema'* o un tema como *fe*, *amor*, *salvación* para iniciar un estudio TEMÁTICO.\n\n"
                        + "❓ *Escribe 'pregunta'* si deseas hacer una consulta bíblica sin comenzar estudio.\n\n"
                        + "⛔️ No agregues explicaciones técnicas. Solo responde como una guía sabia y pastoral.";
            }

            // Consultar OpenAI
            String promptInicial_final = promptInicial;
            openAIService.generarRespuestaIA_LIBRO(promptInicial_final, respuesta -> runOnUiThread(() -> {
                ocultarPensando();
                // Tokens are estimated as whitespace-separated words of the prompt plus the reply.
                // For example, a 120-word prompt and a 40-word reply add 160. Leading whitespace
                // adds one empty element: " a b" splits into 3.
                int tokens_Usados_inicio = promptInicial_final.split("\\s+").length + respuesta.split("\\s+").length;
                incrementTokenCount(tokens_Usados_inicio);
                addMessageToChat("IA", respuesta);
                saveChat(activeChatTitle);
            }));

            // Eliminar botón
            container.removeView(botonCancelar);
            // This is reset right after the request is sent, so the next cancel falls back to the
            // no-study or normal prompt unless the flag is set again.
            mostrarPromptAmbiguo_LIBRO = false; // Reiniciar indicador
        });
    }

}
