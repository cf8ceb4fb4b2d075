package branofen.branofen;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.List;

import branofen.branofen.data.database.ChatHistoryDatabase;
import branofen.branofen.receivers.InternetCheckReceiver;

public class MainActivity_ChatBot extends AppCompatActivity{
    private LinearLayout welcomeButtonsContainer;
    private Button btnEstudioLibro, btnEstudioTema, btnPreguntaLibre;
    private TextView welcomeMessage;
    private LinearLayout chatContainer;
    private EditText userInput;
    private ImageButton sendButton, newChatButton;
    private BibliaSearchEngine_ChatBot engine;
    private OpenAIService_ChatBot openAIService;
    private ScrollView chatScrollView;
    private ChatHistoryDatabase chatHistoryDatabase;
    private String activeChatTitle;  // To track the active chat
    private List<String> chatTitles = new ArrayList<>();  // To store the chat titles
    private BibliaSearchEngine_ChatBot bibliaSearchEngine;
    private SharedPreferences chatPreferences;  // Para manejar el historial de los chats
    private String deviceId;  // ID único del dispositivo
    private View countdownView;   // Usaremos esta vista para mostrar el contador
    private WebView timerMessage;
    private TextView timerCountdown;
    private NavigationView navigationView;
    InternetCheckReceiver internetCheckReceiver;
    private AlertDialog noInternetDialog;
    /**
     * These handlers are created during construction on the main thread, so their runnables touch
     * views on the UI thread.
     */
    private Handler handlerMostrarPensando = new Handler();
    private Runnable runnableMostrarPensando;
    private Handler handlerMostrarPensando_TEMA = new Handler();
    private Runnable runnableMostrarPensando_TEMA;
    private TextView iaThinkingIndicator;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_chatbot);

        iaThinkingIndicator = findViewById(R.id.iaThinkingIndicator);
        openAIService = new OpenAIService_ChatBot(new BibliaSearchEngine_ChatBot(), this);
        engine = new BibliaSearchEngine_ChatBot(this);
        // Validar si la hora del sistema fue alterada

        validateTimeIntegrity(); // 🔥 validar tiempo al iniciar el app

        userInput = findViewById(R.id.userInput);
        sendButton = findViewById(R.id.sendButton);

        // Input and send start disabled here. The same views are looked up again further down, and
        // those calls return these same instances.
        if (userInput != null) userInput.setEnabled(false);
        if (sendButton != null) sendButton.setEnabled(false);

        ImageButton attachButton = findViewById(R.id.attachButton);
        attachButton.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity_ChatBot.this, TokensActivity.class);
            startActivity(intent);
        });

        // A reconnect only dismisses the dialog if it is showing; a loss of connection always
        // calls showNoInternetDialog.
        internetCheckReceiver = new InternetCheckReceiver(isConnected -> {
            if (isConnected) {
                if (noInternetDialog != null && noInternetDialog.isShowing()) {
                    noInternetDialog.dismiss();
                }
            } else {
                showNoInternetDialog();
            }
        });

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(internetCheckReceiver, filter);

        navigationView = findViewById(R.id.navigation_view);

        updateNavigationMenu(navigationView);
        // Configuración del DrawerLayout y NavigationView
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.navigation_view);

        // Configurar el listener para cuando se seleccione un chat
        navigationView.setNavigationItemSelectedListener(item -> {
            // NavigationView holds a single item-selected listener, so this one is replaced when
            // the listener further down in onCreate is set. Only that later listener handles taps.
            String selectedTitle = item.getTitle().toString();
            // Guardar el chat actual antes de cambiar
            saveChat(activeChatTitle);
            // Actualizar el título activo y cargar el nuevo chat
            activeChatTitle = selectedTitle;
            loadChat(activeChatTitle);
            // Cerrar el drawer después de seleccionar un chat
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
            return true;
        });

        // Configurar la barra de búsqueda dentro del menú lateral
        View headerView = navigationView.getHeaderView(0); // Obtener la vista del header
        EditText searchBar = headerView.findViewById(R.id.searchBar);
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the chat titles on every keystroke, including deletions down to an empty
                // string.
                filterChatTitles(s.toString()); // Filtrar los títulos en base al texto
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Botón para abrir el drawer
        ImageButton menuButton = findViewById(R.id.menuButton);

        // Inicializar base de datos y vistas
        chatHistoryDatabase = ChatHistoryDatabase.getInstance(this);
        chatContainer = findViewById(R.id.chatContainer);
        userInput = findViewById(R.id.userInput);
        sendButton = findViewById(R.id.sendButton);
        newChatButton = findViewById(R.id.newChatButton);
        chatScrollView = findViewById(R.id.chatScrollView);

        welcomeMessage = findViewById(R.id.welcomeMessage);
        welcomeButtonsContainer = findViewById(R.id.welcomeButtonsContainer);
        btnEstudioLibro = findViewById(R.id.btnEstudioLibro);
        btnEstudioTema = findViewById(R.id.btnEstudioTema);
        btnPreguntaLibre = findViewById(R.id.btnPreguntaLibre);

        // Cargar el layout del contador pero lo dejamos oculto por defecto
        countdownView = LayoutInflater.from(this).inflate(R.layout.layout_countdown_timer, null);
        ((FrameLayout) findViewById(android.R.id.content)).addView(countdownView);  // Lo agregamos a la vista principal
        countdownView.setVisibility(View.GONE);  // Inicialmente ocultamos el contador

        timerMessage = countdownView.findViewById(R.id.timerMessage);
        timerCountdown = countdownView.findViewById(R.id.timerCountdown);
        configureTimerMessageWebView();

        bibliaSearchEngine = new BibliaSearchEngine_ChatBot();
        // Obtener el deviceId único del dispositivo
        deviceId = getUniqueDeviceId();
        // Inicializar SharedPreferences para el historial de chats
        chatPreferences = getSharedPreferences("ChatHistoryPrefs", MODE_PRIVATE);
        // Cargar el historial de chats desde SharedPreferences
        loadChatHistory(); // 🔥 Cargar historial al iniciar app
        // Enviar mensaje al hacer clic
        sendButton.setOnClickListener(v -> sendMessage());

        // Iniciar un nuevo chat desde el botón de "Nuevo Chat"
        newChatButton.setOnClickListener(v -> {
            // RAM flags and both indicators are cleared before startNewChat, so no study state or
            // pending indicator carries into the new chat.
            limpiarEstadoCompleto();         // 🔥 limpia banderas en RAM
            ocultarPensando_TEMA();
            ocultarPensando();
            startNewChat();                  // 🔥 crea un nuevo chat limpio

        });

        // Abrir el drawer al hacer clic en el botón de menú
        menuButton.setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));

        // Listener de las opciones en el menú lateral para abrir historial de chats
        navigationView.setNavigationItemSelectedListener(item -> {
            String selectedTitle = item.getTitle().toString();
            // Guardar el chat actual antes de cambiar
            saveChat(activeChatTitle);
            activeChatTitle = selectedTitle;
            // Cargar el nuevo chat
            loadChat(activeChatTitle);
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        });

        // Actualizar el menú con los chats disponibles
        updateNavigationMenu(navigationView);
        // Verificar si el contenedor del chat está vacío
        if (chatContainer.getChildCount() == 0) {
            welcomeMessage.setVisibility(View.VISIBLE);  // Mostrar el mensaje de bienvenida
            welcomeButtonsContainer.setVisibility(View.VISIBLE); // Mostrar los botones
            chatScrollView.setVisibility(View.INVISIBLE); // se verá cuando sea necesario
        }
        // ⬇️ Listener agregado para detectar cuando se enfoca el campo de entrada

        userInput.setOnFocusChangeListener((v, hasFocus) -> {
            // This only runs while no message bubbles exist. The buttons stay visible as long as
            // the welcome message is still shown.
            if (hasFocus && chatContainer.getChildCount() == 0) {
                if (welcomeMessage.getVisibility() == View.VISIBLE) {
                    // Todavía mostrar mensaje, por eso no ocultar botones
                } else {
                    welcomeButtonsContainer.setVisibility(View.GONE);
                }
                chatScrollView.setVisibility(View.VISIBLE);
            }
        });

        WebView webViewTemas = findViewById(R.id.webViewTemas);
        userInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text hides the welcome views; clearing the field again does not
                // bring them back.
                if (s.length() > 0) {
                    welcomeMessage.setVisibility(View.GONE);
                    welcomeButtonsContainer.setVisibility(View.GONE);
                    chatScrollView.setVisibility(View.VISIBLE);
                    webViewTemas.setVisibility(View.GONE); // Oculta el navegador si empieza a escribir
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // ⬇️ Listener para el botón "Estudio por libro"
        btnEstudioLibro.setOnClickListener(v -> {
            // Ocultar bienvenida y botones
            welcomeMessage.setVisibility(View.GONE);
            welcomeButtonsContainer.setVisibility(View.GONE);
            chatScrollView.setVisibility(View.VISIBLE);

            // Both study modes in the service are reset before any new chat exists, so a mode
            // switch carries over no earlier study.
            openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
            openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);


            // Flags restored from preferences and pending confirmations for both modes are
            // cleared. Otherwise a later load could resume the previous study.
            setEstudioTemaRestauradoDesdePrefs(false);
            setEstudioLibroRestauradoDesdePrefs(false);

            // 🔥 Limpiar las flags en RAM para no restaurar después
            setModoEsperandoNuevoEstudioPorTema(false);
            setModoEsperandoNuevoEstudioPorLibro(false);

            setModoEsperandoConfirmacionReanudacion_LIBRO(false);
            setModoEsperandoConfirmacionReanudacion_TEMA(false);

            // ✅ limpiar las preferencias de estudio y de conversación de este chat
            SharedPreferences prefsTema = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE);
            prefsTema.edit().clear().apply();
            SharedPreferences prefsTema_TEMA = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE);
            prefsTema_TEMA.edit().clear().apply();
            SharedPreferences prefsGeneral = getSharedPreferences("ChatGeneral_" + activeChatTitle, MODE_PRIVATE);
            prefsGeneral.edit().clear().apply();

            // This runs after the preference files are cleared and before the bubbles are removed,
            // so nothing reloads the old study.
            limpiarEstadoCompleto();

            // Borrar cualquier burbuja anterior (bienvenida o historial)
            clearChatContainer();

            // Mensaje del usuario
            addMessageToChat("Tú", "Estudio bíblico por libro");

            // Crear un nuevo chat para este estudio
            activeChatTitle = "[libro] Estudio por libro " + System.currentTimeMillis();
            chatTitles.add(activeChatTitle);
            saveChatHistory();
            updateNavigationMenu(navigationView);
            // The marker is written last so it lands under the new title, not the one whose files
            // were cleared above.
            guardarEstadoEstudio_LIBRO(); // Guarda un marcador vacío en el nuevo chat

            // 🔥 Mostrar WebView con enlace de libros
            mostrarWebViewLibros();
        });

        // ⬇️ Listener para el botón "Estudio por tema"
        btnEstudioTema.setOnClickListener(v -> {
            // Ocultar bienvenida y botones
            welcomeMessage.setVisibility(View.GONE);
            welcomeButtonsContainer.setVisibility(View.GONE);
            chatScrollView.setVisibility(View.VISIBLE);

            openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
            openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);

            setEstudioTemaRestauradoDesdePrefs(false);
            setEstudioLibroRestauradoDesdePrefs(false);

            // 🔥 Limpiar las flags en RAM para no restaurar después
            setModoEsperandoNuevoEstudioPorTema(false);
            setModoEsperandoNuevoEstudioPorLibro(false);

            setModoEsperandoConfirmacionReanudacion_LIBRO(false);
            setModoEsperandoConfirmacionReanudacion_TEMA(false);

            // ✅ limpiar las preferencias de estudio y de conversación de este chat
            SharedPreferences prefsTema = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE);
            prefsTema.edit().clear().apply();
            SharedPreferences prefsTema_TEMA = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE);
            prefsTema_TEMA.edit().clear().apply();
            SharedPreferences prefsGeneral = getSharedPreferences("ChatGeneral_" + activeChatTitle, MODE_PRIVATE);
            prefsGeneral.edit().clear().apply();

            limpiarEstadoCompleto();

            // Borrar cualquier burbuja anterior (bienvenida o historial)
            clearChatContainer();

            // Mensaje del usuario
            addMessageToChat("Tú", "Estudio bíblico por tema");

            // Crear un nuevo chat para este estudio
            activeChatTitle = "[tema] Estudio por tema " + System.currentTimeMillis();
            chatTitles.add(activeChatTitle);
            saveChatHistory();
            updateNavigationMenu(navigationView);
            guardarEstadoEstudio_TEMA(); // Guarda un marcador vacío en el nuevo chat

            // 🔥 Mostrar WebView con lista de temas
            webViewTemas.getSettings().setJavaScriptEnabled(true);
            webViewTemas.getSettings().setAllowFileAccess(false);
            webViewTemas.getSettings().setAllowContentAccess(false);
            // These interface names were registered automatically by older platform WebViews, so
            // they are removed before this page's own bridge is added.
            webViewTemas.removeJavascriptInterface("searchBoxJavaBridge_");
            webViewTemas.removeJavascriptInterface("accessibility");
            webViewTemas.removeJavascriptInterface("accessibilityTraversal");

            String html =
                    "<html><body style='font-family: sans-serif; color: #222; line-height:1.6;'>" +
                            "<h3 style='color:#2E7D32;'>👉 Has indicado que deseas estudiar un tema bíblico.</h3>" +
                            "<p><strong>Por favor, selecciona uno de estos ejemplos:</strong></p>" +

                            crearSeccionHTML("🎯 TEMAS DOCTRINALES ESENCIALES",
                                    "Fe", "Gracia", "Salvacion", "Redencion", "Justificacion", "Santificacion",
                                    "Arrepentimiento", "Justicia", "Evangelio", "Pecado") +

                            crearSeccionHTML("❤️ TEMAS EMOCIONALES",
                                    "Amor", "Esperanza", "Gozo", "Paz", "Afliccion",
                                    "Temor", "Fortaleza", "Soledad", "Consuelo", "Confianza") +

                            crearSeccionHTML("🔥 TEMAS ESPIRITUALES",
                                    "Oracion", "Adoracion", "Ayuno", "Obediencia", "Espiritu Santo", "voluntad de Dios","voluntad",
                                    "Discernimiento", "Guerra espiritual", "Revelacion", "Comunion") +

                            crearSeccionHTML("✝️ TEMAS CRISTOLÓGICOS",
                                    "Jesús", "Cristo", "Jesucristo") +

                            crearSeccionHTML("⚔️ TEMAS CONTROVERSIALES",
                                    "Infierno", "Legalismo", "Idolatría") +

                            crearSeccionHTML("🧠 TEMAS APOLOGÉTICOS",
                                    "Ateismo", "Existencia de Dios", "Resurreccion", "Ciencia", "Milagros",
                                    "Herejia", "Defensa", "Infalibilidad", "verdad", "Biblia verdadera") +

                            crearSeccionHTML("⏳ TEMAS PROFÉTICOS",
                                    "Juicio", "Rapto", "Milenio", "Segunda venida", "Arrebatamiento",
                                    "Anticristo", "Nuevo cielo", "Tribulacion", "Eternidad", "Fin del mundo", "Israel") +

                            crearSeccionHTML("🧭 TEMAS DE VIDA CRISTIANA",
                                    "Humildad", "Fidelidad", "Sabiduria", "Servicio", "Testimonio",
                                    "Discipulado", "Fruto", "Compasion", "Unidad", "Vida eterna") +

                            crearSeccionHTML("⚠️ TEMA DE LA TRINIDAD O TRI UNIDAD",
                                    "Trinidad") +

                            "<script>" +
                            "function enviarTema(tema) { Android.enviarTemaAlChat(tema); }" +
                            "</script></body></html>";

            // The name "Android" must match the object used by enviarTema in the page script. The
            // interface is added before loadDataWithBaseURL because a WebView only exposes added
            // interfaces to pages loaded afterwards.
            webViewTemas.addJavascriptInterface(new WebAppInterface(this), "Android");
            // With a null base URL the page has no origin of its own.
            webViewTemas.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            webViewTemas.setVisibility(View.VISIBLE);

            // Runs a second time after the topic list is shown.
            limpiarEstadoCompleto();

        });

        // ⬇️ Listener para el botón "Hacer preguntas a la biblia"
        btnPreguntaLibre.setOnClickListener(v -> {
            welcomeMessage.setVisibility(View.GONE);
            welcomeButtonsContainer.setVisibility(View.GONE);
            chatScrollView.setVisibility(View.VISIBLE);

            openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
            openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);

            setEstudioTemaRestauradoDesdePrefs(false);
            setEstudioLibroRestauradoDesdePrefs(false);

            // 🔥 Limpiar las flags en RAM para no restaurar después
            setModoEsperandoNuevoEstudioPorTema(false);
            setModoEsperandoNuevoEstudioPorLibro(false);

            setModoEsperandoConfirmacionReanudacion_LIBRO(false);
            setModoEsperandoConfirmacionReanudacion_TEMA(false);

            // ✅ limpiar las preferencias de estudio y de conversación de este chat
            SharedPreferences prefsTema = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE);
            prefsTema.edit().clear().apply();
            SharedPreferences prefsTema_TEMA = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE);
            prefsTema_TEMA.edit().clear().apply();
            SharedPreferences prefsGeneral = getSharedPreferences("ChatGeneral_" + activeChatTitle, MODE_PRIVATE);
            prefsGeneral.edit().clear().apply();

            limpiarEstadoCompleto();

            // Borrar cualquier burbuja anterior (bienvenida o historial)
            clearChatContainer();

            // Mensaje del usuario
            addMessageToChat("Tú", "Preguntas sobre la Biblia");

            activeChatTitle = "[pregunta] Consultas bíblicas " + System.currentTimeMillis();
            chatTitles.add(activeChatTitle);
            saveChatHistory();
            updateNavigationMenu(navigationView);
            guardarEstadoGeneralConversacion(); // Guarda un marcador vacío en el nuevo chat

            // The prompt limits the model to one inviting sentence; the reply is shown as the
            // first AI bubble of the new chat.
            String prompt = "Actúas como un Doctor en Teología Cristiana, con sabiduría pastoral y precisión bíblica.\n\n" +
                    "El usuario ha indicado que desea hacer *preguntas sobre la Biblia*.\n\n" +
                    "🎯 Tu tarea es responder solo esto:\n" +
                    "👉 *Adelante, escribe tu pregunta bíblica. Estoy aquí para ayudarte.*\n\n" +
                    "⛔ No expliques nada adicional. No hagas preguntas tú mismo. Solo anima al usuario a escribir su consulta.";

            openAIService.generarRespuestaIA(prompt, respuesta -> runOnUiThread(() -> {
                ocultarPensando();

                // 🔥 solo contar tokens, no mostrarlo en el chat
                int tokensUsados = respuesta.split("\\s+").length; // contar palabras aproximadas
                incrementTokenCount(tokensUsados);

                addMessageToChat("IA", respuesta);   // 🔥 solo muestra la respuesta de la IA
                // The chat is saved only after the reply is added, so the stored history includes
                // the AI answer.
                saveChat(activeChatTitle);
            }));
        });

        // 🔥 Bloquear respuestas IA automáticas sin internet
        if (!isConnectedToInternet()) {
            setChatInputEnabled(false);
        }
        // 🔥 Al final del onCreate(), restaurar el último chat automáticamente
        String ultimoChatActivo = chatPreferences.getString("active_chat", null);
        activeChatTitle = ultimoChatActivo;
        if (ultimoChatActivo != null) {
            loadChat(activeChatTitle);
        }

    }


    public void mostrarPensando() {
        // The indicator appears only after 400 ms, so replies that arrive sooner never flash it.
        // The runnable is kept in a field so ocultarPensando can cancel it before it runs.
        runnableMostrarPensando = () -> {
            if (iaThinkingIndicator != null) iaThinkingIndicator.setVisibility(View.VISIBLE);
            setChatInputEnabled_IA(false); // 🔥 BLOQUEA SOLO PARA IA

        };
        handlerMostrarPensando.postDelayed(runnableMostrarPensando, 400);
    }

    public void ocultarPensando() {
        // Cancelling the pending runnable stops a late show from re-blocking input after the reply
        // has already arrived.
        handlerMostrarPensando.removeCallbacks(runnableMostrarPensando);
        if (iaThinkingIndicator != null) iaThinkingIndicator.setVisibility(View.GONE);
        setChatInputEnabled_IA(true);  // 🔥 DESBLOQUEA SOLO PARA IA
    }

    /**
     * This uses its own handler and runnable, so hiding one indicator variant never cancels the
     * other's pending show. Unlike mostrarPensando, it leaves the chat input enabled.
     */
    public void mostrarPensando_TEMA() {
        runnableMostrarPensando_TEMA = () -> {
            if (iaThinkingIndicator != null) iaThinkingIndicator.setVisibility(View.VISIBLE);
            // No cambiamos el chatInput
        };
        handlerMostrarPensando_TEMA.postDelayed(runnableMostrarPensando_TEMA, 400);
    }

    public void ocultarPensando_TEMA() {
        handlerMostrarPensando_TEMA.removeCallbacks(runnableMostrarPensando_TEMA);
        if (iaThinkingIndicator != null) iaThinkingIndicator.setVisibility(View.GONE);
        // No cambiamos el chatInput
    }

    /**
     * Builds one colored block of topic links. Each link calls the page function enviarTema, which
     * forwards the topic to the Java bridge.
     */
    private String crearSeccionHTML(String titulo, String... temas) {
        String color;

        // Ajustar color por categoría
        if (titulo.contains("DOCTRINALES")) color = "#F1F8E9";       // verde pastel
        else if (titulo.contains("EMOCIONALES")) color = "#FFEBEE";  // rojo pastel
        else if (titulo.contains("ESPIRITUALES")) color = "#E3F2FD"; // azul pastel
        else if (titulo.contains("CRISTOLÓGICOS")) color = "#F3E5F5";// púrpura pastel
        else if (titulo.contains("CONTROVERSIALES")) color = "#FFF3E0";// naranja pastel
        else if (titulo.contains("APOLOGÉTICOS")) color = "#E0F7FA"; // celeste pastel
        else if (titulo.contains("PROFÉTICOS")) color = "#FBE9E7";   // durazno pastel
        else if (titulo.contains("VIDA CRISTIANA")) color = "#E8F5E9";// verde muy pastel
        else color = "#FAFAFA"; // fondo neutro

        // Generar bloque HTML
        StringBuilder sb = new StringBuilder();
        sb.append("<div style='background:").append(color).append("; padding:12px; border-radius:8px; margin-bottom:15px;'>");
        sb.append("<h4>").append(titulo).append("</h4>");
        sb.append("<p style='margin-top:10px;'>");
        for (String tema : temas) {
            // Each topic goes unescaped into a single-quoted JavaScript string and into the link
            // text, so topics must not contain a single quote. href='#' keeps the page from
            // navigating away when a link is tapped.
            sb.append("<a href='#' onclick=\"enviarTema('").append(tema).append("')\" ")
                    .append("style='margin:5px 8px 10px 0; display:inline-block; padding:8px 14px; background:#E0E0E0; border-radius:8px; text-decoration:none; color:#000;'>")
                    .append(tema)
                    .append("</a>");
        }
        sb.append("</p></div>");
        return sb.toString();
    }

    /**
     * Hides the topic list and clears state only when the layout has this WebView.
     */
    private void ocultarWebViewTemas() {
        WebView webViewTemas = findViewById(R.id.webViewTemas);
        if (webViewTemas != null) {
            webViewTemas.setVisibility(View.GONE);
            limpiarEstadoCompleto();
        }
    }


}
