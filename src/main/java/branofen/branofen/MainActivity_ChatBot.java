/*
 * Routes each chat message, typed or tapped in inline buttons and WebView pages, through
 * processUserInput to OpenAIService_ChatBot, shows replies as bubbles, charges their word counts
 * to a daily budget and stores the chat through saveChat. A send first passes canUseTokensAsync,
 * which fetches network time on a worker thread, falls back to device time, and refills the budget
 * once a day has passed. Study progress is kept in step across activity fields, the service's
 * state and per-chat preference files: loadChat pushes saved values into the service, saveChat
 * copies them back, and limpiarEstadoCompleto resets all three.
 */
package branofen.branofen;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.TimeZone;

import branofen.branofen.data.database.ChatHistoryDatabase;
import branofen.branofen.receivers.InternetCheckReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.Toast;
import java.util.UUID;
import java.util.Random;
import android.util.Log;
import android.view.ViewGroup;
import com.google.gson.Gson;
import branofen.branofen.data.database.entities.ChatHistoryItemEntity;
import branofen.branofen.data.model.ChatMessage;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import androidx.appcompat.view.ContextThemeWrapper;
import com.google.android.material.textfield.TextInputEditText;
import java.util.HashSet;
import java.util.Set;
import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.ListView;

/**
 * Chat screen. It sends user messages to the AI service, tracks per-device token use with a
 * 24-hour refill countdown, and keeps per-chat study state in SharedPreferences files named after
 * activeChatTitle.
 *
 * Chat screen that routes each user message through a fixed sequence of checks. The first branch
 * that applies handles the message and returns, so moving a block changes which intent wins. Study
 * state lives both in fields and in per-chat SharedPreferences files.
 *
 * Chat screen. Messages are stored per chat title in ChatHistoryDatabase. Book and topic study
 * progress are stored per title in two SharedPreferences files, "EstudioBiblico_" and
 * "EstudioBiblico_TEMA_".
 *
 * Activity for the chat screen. Study progress is stored per chat title in the SharedPreferences
 * files "EstudioBiblico_" + title (book study) and "EstudioBiblico_TEMA_" + title (topic study).
 * General chat settings go in "ChatGeneral_" + title.
 */
public class MainActivity_ChatBot extends AppCompatActivity {

    // ===== UI y Componentes Principales =====
    // Servicio para IA
    private OpenAIService_ChatBot openAIService;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * posted runnables run there.
     *
     * These handlers are created during construction on the main thread, so their runnables touch
     * views on the UI thread.
     */
    private Handler handlerMostrarPensando = new Handler();
    /**
     * A second handler on the same main looper, kept apart so topic flows post and cancel their
     * own delayed indicator; both handlers' runnables show the one iaThinkingIndicator view, so
     * either hide method also hides what the other showed.
     */
    private Handler handlerMostrarPensando_TEMA = new Handler();

    // To store the chat titles
    private List<String> chatTitles = new ArrayList<>();
    /**
     * Holds only the runnable scheduled by the latest mostrarPensando call; ocultarPensando
     * cancels whatever this field refers to at that moment.
     */
    private Runnable runnableMostrarPensando;
    /**
     * Topic counterpart of runnableMostrarPensando, replaced on every mostrarPensando_TEMA call
     * and cancelled by ocultarPensando_TEMA.
     */
    private Runnable runnableMostrarPensando_TEMA;

    /**
     * Built in onCreate with the activity passed in; the routing code and the study buttons
     * consult bibliaSearchEngine instead, a separate instance built without arguments.
     */
    private BibliaSearchEngine_ChatBot engine;
    private BibliaSearchEngine_ChatBot bibliaSearchEngine;

    /**
     * Assigned in onCreate and used by filterChatTitles and by the rename and delete paths to
     * rebuild the drawer menu; onCreate also looks the same view up into a local of the same name.
     */
    private NavigationView navigationView;

    // Contenedor vertical de mensajes scrollable
    private LinearLayout chatContainer;
    private EditText userInput;
    private Button btnEstudioLibro, btnEstudioTema, btnPreguntaLibre;
    private ImageButton sendButton, newChatButton;
    /**
     * Shared by both indicator variants: it appears 400 ms after a mostrarPensando call and is
     * hidden at once by either ocultarPensando method.
     */
    private TextView iaThinkingIndicator;
    private ScrollView chatScrollView;

    // ===== Flags y Control de Flujo de la Conversación =====

    private boolean inputUsuarioAmbiguoEnReapertura_LIBRO = false;
    /**
     * Chooses the insistence prompt in the cancel-book button; that button sets it back to false
     * after sending, and limpiarEstadoCompleto clears it too.
     */
    private boolean mostrarPromptAmbiguo_LIBRO = false;


    /**
     * When true, processUserInput sends the next message straight to the topic AI as a question
     * and skips every other branch; that branch lowers it first. It also suppresses the
     * per-message reset of respuestaEstudioTemaYaEnviada.
     */
    private boolean preguntaEnCursoTema = false;

    /**
     * Raised by loadChat when a saved topic study is reopened and lowered by the continue-topic
     * button; limpiarEstadoCompleto also lowers it.
     */
    private boolean inputUsuarioAmbiguoEnReapertura_TEMA = false;
    private boolean mostrarPromptAmbiguo_TEMA = false;

    /**
     * Set true when a study ends or is cancelled by button; while true, processUserInput accepts a
     * topic name, the word 'tema' or 'pregunta' as the next choice. Most reset paths set it false
     * again.
     */
    private boolean modoEsperandoNuevoEstudioPorTema = false;

    /**
     * Book counterpart of modoEsperandoNuevoEstudioPorTema: while true, a book name, 'libro' or
     * 'pregunta' is read as the choice for the next study.
     */
    private boolean modoEsperandoNuevoEstudioPorLibro = false;

    /**
     * Set when a question inside a book study is sent to the AI; limpiarEstadoCompleto clears it.
     */
    private boolean preguntaEnCursoLibro = false;
    // Estado para confirmación de estudio de libro
    private boolean modoEsperandoTipoEstudioLibro = false;
    /**
     * Set by the book opening and confirmation branches; processUserInput clears it at the start
     * of every call before any branch runs.
     */
    private boolean respuestaEstudioLibroYaEnviada = false;

    /**
     * Book named by the opening branch, awaiting the start button or a yes/no reply.
     * limpiarEstadoCompleto leaves it set, which is why the 'no' and clarification prompts can
     * still name the book after clearing state; only the yes and no branches set it to null.
     */
    private String libroPendientePorConfirmar = null;

    /**
     * True after loadChat has pushed the saved book state into the service and the fields; while
     * true, the confirmation branch of processUserInput keeps those fields rather than reloading
     * them from the file.
     */
    private boolean estudioLibroRestauradoDesdePrefs = false;

    public void setInputUsuarioAmbiguoEnReapertura_LIBRO(boolean valor) {
        this.inputUsuarioAmbiguoEnReapertura_LIBRO = valor;
    }

    public boolean isInputUsuarioAmbiguoEnReapertura_LIBRO() {
        return inputUsuarioAmbiguoEnReapertura_LIBRO;
    }

    public void setPreguntaEnCursoTema(boolean valor) {
        this.preguntaEnCursoTema = valor;
    }

    public boolean isPreguntaEnCursoTema() {
        return preguntaEnCursoTema;
    }

    public void setInputUsuarioAmbiguoEnReapertura_TEMA(boolean valor) {
        this.inputUsuarioAmbiguoEnReapertura_TEMA = valor;
    }

    public boolean isInputUsuarioAmbiguoEnReapertura_TEMA() {
        return inputUsuarioAmbiguoEnReapertura_TEMA;
    }

    public boolean isModoEsperandoNuevoEstudioPorTema() {
        return modoEsperandoNuevoEstudioPorTema;
    }

    public void setModoEsperandoNuevoEstudioPorTema(boolean valor) {
        this.modoEsperandoNuevoEstudioPorTema = valor;
    }

    public void setModoEsperandoNuevoEstudioPorLibro(boolean valor) {
        this.modoEsperandoNuevoEstudioPorLibro = valor;
    }

    public boolean isModoEsperandoNuevoEstudioPorLibro() {
        return modoEsperandoNuevoEstudioPorLibro;
    }


    public boolean isModoEsperandoNombreLibro() {
        return modoEsperandoNombreLibro;
    }

    public void setPreguntaEnCursoLibro(boolean valor) {
        this.preguntaEnCursoLibro = valor;
    }

    public boolean isPreguntaEnCursoLibro() {
        return preguntaEnCursoLibro;
    }

    public boolean isModoEsperandoTipoEstudioLibro() {
        return modoEsperandoTipoEstudioLibro;
    }

    public boolean isRespuestaEstudioLibroYaEnviada() {
        return respuestaEstudioLibroYaEnviada;
    }

    public void setModoEsperandoTipoEstudioLibro(boolean valor) {
        modoEsperandoTipoEstudioLibro = valor;
    }

    public void setRespuestaEstudioLibroYaEnviada(boolean valor) {
        respuestaEstudioLibroYaEnviada = valor;
    }

    public void setEstudioLibroRestauradoDesdePrefs(boolean restaurado) {
        estudioLibroRestauradoDesdePrefs = restaurado;
    }

    public boolean fueEstudioLibroRestauradoDesdePrefs() {
        return estudioLibroRestauradoDesdePrefs;
    }

    public void setModoEsperandoNombreLibro(boolean valor) {
        modoEsperandoNombreLibro = valor;
    }

    public void setLibroPendientePorConfirmar(String libro) {
        libroPendientePorConfirmar = libro;
    }


    /**
     * Declared after the accessors that use it, which Java allows; it changes only through
     * setModoEsperandoNombreLibro, which limpiarEstadoCompleto uses to lower it.
     */
    private boolean modoEsperandoNombreLibro = false;
    // Estado para el cambio entre estudios
    private boolean modoEsperandoCambioDeEstudio = false;
    /**
     * Together with contenidoEstudioSolicitado, records a requested switch between a book study
     * and a topic study while modoEsperandoCambioDeEstudio waits for the user's yes or no; on yes
     * the saved text is routed again through processUserInput.
     */
    private String tipoEstudioSolicitado = null;
    private String contenidoEstudioSolicitado = null;

    // Estado del estudio por libro en curso
    private boolean estudioActivoLibro = false;
    /**
     * These book-study fields mirror the 'EstudioBiblico_' file: loadChat and the continue-book
     * button refill them, processUserInput refills them for phase advances when nothing was
     * restored, and the cancel buttons read them to pick a prompt.
     */
    private String tipoEstudioLibro = "";
    private String libroEstudiado = "";
    private int faseEstudioLibro = 0; // Equivalente a faseEstudioTema
    private int subFaseEstudioLibro = 0; // Si usas instrucciones intermedias

    // Estado para confirmación de estudio de tema
    private boolean respuestaEstudioTemaYaEnviada = false;
    private boolean modoEsperandoInicioDesdeNuevo = false;
    private boolean intencionEstudioYaRecibida = false;


    public boolean isModoEsperandoTipoEstudioTema() {
        return modoEsperandoTipoEstudioTema;
    }

    public boolean isRespuestaEstudioTemaYaEnviada() {
        return respuestaEstudioTemaYaEnviada;
    }

    public void setRespuestaEstudioTemaYaEnviada(boolean valor) {
        respuestaEstudioTemaYaEnviada = valor;
    }

    public void setEstudioTemaRestauradoDesdePrefs(boolean restaurado) {
        estudioTemaRestauradoDesdePrefs = restaurado;
    }

    public boolean fueEstudioTemaRestauradoDesdePrefs() {
        return estudioTemaRestauradoDesdePrefs;
    }

    public void setModoEsperandoTipoEstudioTema(boolean valor) {
        this.modoEsperandoTipoEstudioTema = valor;
    }

    /**
     * Topic counterpart of estudioLibroRestauradoDesdePrefs, set by loadChat after it restores the
     * topic file into the service.
     */
    private boolean estudioTemaRestauradoDesdePrefs = false;

    private boolean modoEsperandoConfirmacionReanudacion_TEMA = false;

    public void setModoEsperandoConfirmacionReanudacion_TEMA(boolean valor) {
        modoEsperandoConfirmacionReanudacion_TEMA = valor;
    }

    public boolean isModoEsperandoConfirmacionReanudacion_TEMA() {
        return modoEsperandoConfirmacionReanudacion_TEMA;
    }


    /**
     * True while a topic opening waits for its start button or a yes/no; saveChat writes it into
     * the topic file along with temaPendientePorConfirmar, and loadChat reads both to re-create
     * the start button when the chat is reopened.
     */
    private boolean modoEsperandoTipoEstudioTema = false;
    /**
     * Topic found by the opening branch; as with the book counterpart, limpiarEstadoCompleto does
     * not clear it, and only the yes and no branches set it to null.
     */
    private String temaPendientePorConfirmar = null;

    public void setTemaPendientePorConfirmar(String tema) {
        this.temaPendientePorConfirmar = tema;
    }

    private boolean estudioActivoTema = false;
    /**
     * Public, and reassigned from the topic file by every processUserInput call that reaches the
     * saved-state step, as well as by loadChat and the continue-topic button.
     */
    public String tipoEstudioTema = "";
    /**
     * Name of the topic in the current or restored study; the finish and cancel buttons test it
     * for emptiness to choose their prompt.
     */
    public String temaEstudiado = "";
    private int faseEstudioTema = 0;
    private int subFaseEstudioTema = 0;


    private boolean modoEsperandoInicioDesdeNuevo_TEMA = false;

    public void setModoEsperandoInicioDesdeNuevo_TEMA(boolean valor) {
        modoEsperandoInicioDesdeNuevo_TEMA = valor;
    }
    public boolean isModoEsperandoInicioDesdeNuevo_TEMA() {
        return modoEsperandoInicioDesdeNuevo_TEMA;
    }

    private boolean modoEsperandoConfirmacionReanudacion_LIBRO = false;

    public void setModoEsperandoConfirmacionReanudacion_LIBRO(boolean valor) {
        modoEsperandoConfirmacionReanudacion_LIBRO = valor;
    }

    public boolean isModoEsperandoConfirmacionReanudacion_LIBRO() {
        return modoEsperandoConfirmacionReanudacion_LIBRO;
    }


    /**
     * Runs the token check and calls callbackPermitido only when it passes, so the callback only
     * ever receives true; when the budget is spent it shows the countdown overlay on the UI thread
     * and the callback is not called at all.
     */
    public void generarSiTieneTokens(TokenCallback callbackPermitido) {
        canUseTokensAsync(canUse -> {
            if (canUse) {
                callbackPermitido.onTokenCheckResult(true);
            } else {
                runOnUiThread(this::notifyUserLimitReached);
            }
        });
    }

    // ===== Componentes de Interfaz y Navegación =====
    private PopupWindow popupWindow;

    private LinearLayout welcomeButtonsContainer;

    /**
     * Token bookkeeping lives in this file; the tokens-used and last-reset keys get the device id
     * appended, e.g. 'tokens_used_' + id. Several methods spell these names as string literals, so
     * renaming a constant alone does not move them.
     */
    private static final String PREFS_NAME = "TokenPrefs";
    private static final String PREF_TOKENS_USED = "tokens_used_";
    private static final String PREF_DEVICE_ID = "device_id";
    private static final String PREF_LAST_RESET = "last_reset_";
    /**
     * Budget measured in counted words, because every caller estimates usage by splitting text on
     * whitespace: 'Hola, ¿cómo estás?' counts 3.
     */
    private static final int MAX_TOKENS_PER_DAY= 8000;
    /**
     * Twenty-four hours in milliseconds, 86,400,000; the product is computed in int and still
     * fits, since the int limit is about 2.1 billion.
     */
    private static final long RESET_INTERVAL = 24 * 60 * 60 * 1000;
    /**
     * Shows the fixed HTML notice loaded by configureTimerMessageWebView inside the countdown
     * overlay.
     */
    private WebView timerMessage;     // Texto fijo
    private TextView timerCountdown;    // Tiempo restante
    // Usaremos esta vista para mostrar el contador
    private View countdownView;        // Vista completa para control de visibilidad
    /**
     * Random UUID created once by getUniqueDeviceId and stored in TokenPrefs; token keys are
     * suffixed with it, and onCreate assigns it before the send button is wired.
     */
    private String deviceId;       // ID único del dispositivo

    private static final String USER_ID = "default_user";

    private TextView welcomeMessage;  // TextView para mostrar el mensaje de bienvenida

    /**
     * Kept so showNoInternetDialog does not build a second dialog while one is showing, and so the
     * connectivity receiver can dismiss it on reconnect.
     */
    private AlertDialog noInternetDialog;
    /**
     * Null while unregistered: onStop and onDestroy null it after unregistering, and onRestart
     * registers again only when it is null, so the receiver is never unregistered twice.
     */
    InternetCheckReceiver internetCheckReceiver;

    // Título del chat activo, si existe
    // To track the active chat
    // Variable para guardar el título del chat activo
    // Título del chat activo
    private String activeChatTitle = null;

    /**
     * Matches the literal key under which saveChatHistory writes the title set.
     */
    private static final String CHAT_TITLES_KEY = "chat_titles";
    // Constantes para SharedPreferences
    private static final String CHAT_HISTORY_PREF = "ChatHistoryPrefs";
    /**
     * Key for the last open chat title: saveChatHistory writes the current title, onStop rewrites
     * it with the title held at stop time, and onCreate and onRestart read it to reopen that chat.
     */
    private static final String ACTIVE_CHAT_KEY = "active_chat";
    // Para manejar el historial de los chats
    private SharedPreferences chatPreferences;

    /**
     * Set in onCreate; the worker threads in saveChat, loadChat, rename, delete and
     * loadChatHistory call ChatHistoryDatabase.getInstance again instead of reading this field.
     */
    private ChatHistoryDatabase chatHistoryDatabase;

    //====== INTERFACES PRINCIPALES DEL SISTEMA ======
    interface TokenCallback {
        /**
         * allowed is true when the daily word budget is not yet spent or a new period has begun.
         */
        void onTokenCheckResult(boolean allowed);
    }

    /**
     * Each call starts a new thread and delivers exactly one value on the UI thread: the parsed
     * network time, or System.currentTimeMillis when the request or parsing throws. Callers cannot
     * tell which of the two they got.
     */
    private void getServerTimeAsync(final ServerTimeCallback callback) {
        new Thread(() -> {
            try {
                URL url = new URL(Servidores.url("https://worldtimeapi.org/api/timezone/Etc/UTC"));
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.connect();

                // Lines are joined without separators; only newlines are lost, so the field
                // extraction below still finds the datetime text.
                Scanner scanner = new Scanner(conn.getInputStream());
                StringBuilder response = new StringBuilder();
                while (scanner.hasNext()) {
                    response.append(scanner.nextLine());
                }
                scanner.close();

                // Parsear la hora del servidor
                String datetime = response.toString().split("\"datetime\":\"")[1].split("\"")[0];
                // The split above keeps the text between the first '"datetime":"' and the next
                // quote, and a missing field throws on index [1]. Swapping T for a space and
                // dropping Z gives Timestamp.valueOf its 'yyyy-mm-dd hh:mm:ss[.f]' form; text
                // still carrying a zone offset makes valueOf throw. Both failures end in the
                // catch.
                datetime = datetime.replace("T", " ").replace("Z", "");
                Timestamp serverTimestamp = Timestamp.valueOf(datetime);
                // Timestamp.valueOf reads the text as local time, so the local zone offset is
                // added back to get the UTC instant.
                long serverTime = serverTimestamp.getTime() + TimeZone.getDefault().getOffset(serverTimestamp.getTime());

                // Retornar la hora en el hilo principal
                runOnUiThread(() -> callback.onServerTimeReceived(serverTime));
            } catch (Exception e) {
                // Reached on any failure, including no network; since the fallback is device time,
                // validateTimeIntegrity then compares the device clock with itself and finds a
                // difference near zero.
                e.printStackTrace();
                // Fallback: usar la hora local
                long fallbackTime = System.currentTimeMillis();
                runOnUiThread(() -> callback.onServerTimeReceived(fallbackTime));
            }
        }).start();
    }

    /**
     * serverTime is milliseconds since the epoch, either from the time service or from
     * System.currentTimeMillis.
     *
     * Receives the timestamp returned by the server.
     */
    interface ServerTimeCallback {
        void onServerTimeReceived(long serverTime);
    }

    /**
     * Verificación asíncrona de tokens disponibles
     */
    private void canUseTokensAsync(final TokenCallback callback) {
        // The budget decision runs inside the server-time callback, so it executes on the UI
        // thread after the network call.
        getServerTimeAsync(serverTime -> {
            SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            // A missing key reads as 0, so the first check on a device always finds more than a
            // day elapsed and starts a fresh budget.
            long lastResetTime = prefs.getLong(PREF_LAST_RESET + deviceId, 0);
            int tokensUsed = prefs.getInt(PREF_TOKENS_USED + deviceId, 0);

            // Strictly greater: exactly 24 h after the last reset is still the old period.
            // Example: reset 20 h ago with 7,999 words used → allowed; with 8,000 used → refused
            // until the interval passes.
            if (serverTime - lastResetTime > RESET_INTERVAL) {
                resetTokenCount(serverTime);
                callback.onTokenCheckResult(true);
            } else {
                callback.onTokenCheckResult(tokensUsed < MAX_TOKENS_PER_DAY);
            }
        });
    }

    /**
     * Reinicio individual de tokens por dispositivo
     */
    private void resetTokenCount(long serverTime) {
        // Writes the reset instant and a zero count in one editor so both change together; callers
        // pass network time when they have it, keeping later comparisons on the same clock.
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(PREF_LAST_RESET + deviceId, serverTime);
        editor.putInt(PREF_TOKENS_USED + deviceId, 0);
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_chatbot);

        iaThinkingIndicator = findViewById(R.id.iaThinkingIndicator);
        // The service receives its own engine instance plus a reference to this activity.
        openAIService = new OpenAIService_ChatBot(new BibliaSearchEngine_ChatBot(), this);
        engine = new BibliaSearchEngine_ChatBot(this);
        // Validar si la hora del sistema fue alterada

        validateTimeIntegrity(); // 🔥 validar tiempo al iniciar el app

        userInput = findViewById(R.id.userInput);
        sendButton = findViewById(R.id.sendButton);

        // Input starts locked; the async validateTimeIntegrity result unlocks it only when the
        // clock is within five minutes of network time and a connection is present.
        if (userInput != null) userInput.setEnabled(false);
        if (sendButton != null) sendButton.setEnabled(false);

        ImageButton attachButton = findViewById(R.id.attachButton);
        // Opens TokensActivity; no result is expected back.
        attachButton.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity_ChatBot.this, TokensActivity.class);
            startActivity(intent);
        });

        // Registered early so a connection lost during startup already shows the offline dialog.
        registerInternetCheckReceiver();

        navigationView = findViewById(R.id.navigation_view);

        // chatTitles is still empty here, so this builds an empty menu; loadChatHistory fills the
        // list later and refreshes the menu from its UI post.
        updateNavigationMenu(navigationView);
        // Configuración del DrawerLayout y NavigationView
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // A local that shadows the navigationView field; both refer to the same view.
        NavigationView navigationView = findViewById(R.id.navigation_view);

        // Configurar el listener para cuando se seleccione un chat
        navigationView.setNavigationItemSelectedListener(item -> {
            // Saves the chat being left before switching, so its bubbles and study state reach
            // storage under the old title.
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
        // Each keystroke rebuilds the drawer menu from chatTitles through filterChatTitles.
        EditText searchBar = headerView.findViewById(R.id.searchBar);
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        // chatContainer holds one child per message bubble plus any inline buttons; saveChat and
        // openSelectableChatActivity walk these children to rebuild the conversation text.
        chatContainer = findViewById(R.id.chatContainer);
        // Same views as the lookups near the top of onCreate, so the earlier disable still
        // applies.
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
        // The overlay is added on top of the content frame and stays hidden until
        // notifyUserLimitReached shows it.
        countdownView.setVisibility(View.GONE);  // Inicialmente ocultamos el contador

        timerMessage = countdownView.findViewById(R.id.timerMessage);
        timerCountdown = countdownView.findViewById(R.id.timerCountdown);
        configureTimerMessageWebView();

        // This argument-less engine is the one processUserInput and the study buttons query.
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
            // limpiarEstadoCompleto runs before startNewChat, so the saveChat inside startNewChat
            // writes the already-reset service state into the files of the chat being left.
            limpiarEstadoCompleto();         // 🔥 limpia banderas en RAM
            ocultarPensando_TEMA();
            ocultarPensando();
            startNewChat();                  // 🔥 crea un nuevo chat limpio

        });

        // Abrir el drawer al hacer clic en el botón de menú
        menuButton.setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));

        // Listener de las opciones en el menú lateral para abrir historial de chats
        navigationView.setNavigationItemSelectedListener(item -> {
            // Registers the same behaviour again; NavigationView keeps a single selection
            // listener, so this registration replaces the one above and closes the drawer without
            // checking whether it is open.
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
            // An empty container means no chat was restored synchronously; loadChat, when it runs
            // later, hides these again.
            welcomeMessage.setVisibility(View.VISIBLE);  // Mostrar el mensaje de bienvenida
            welcomeButtonsContainer.setVisibility(View.VISIBLE); // Mostrar los botones
            // INVISIBLE rather than GONE keeps the scroll view's space in the layout while the
            // welcome content is shown.
            chatScrollView.setVisibility(View.INVISIBLE); // se verá cuando sea necesario
        }
        // ⬇️ Listener agregado para detectar cuando se enfoca el campo de entrada

        userInput.setOnFocusChangeListener((v, hasFocus) -> {
            // Only acts on an empty chat: focusing the field reveals the message area, and the
            // buttons stay visible while the welcome text is still shown.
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
                // The first typed character hides the welcome content and any open topic or book
                // page; deleting the text does not bring them back.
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

            // Every reset path in this class passes the same values: empty names, phase 1,
            // subphase 1, inactive, and for topics also an empty detected type, 0 total phases and
            // an empty focus string.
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
            // These clears use the title of the chat being left, since activeChatTitle is replaced
            // further down; with no chat open the concatenated file names end in 'null'.
            prefsTema.edit().clear().apply();
            SharedPreferences prefsTema_TEMA = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE);
            prefsTema_TEMA.edit().clear().apply();
            SharedPreferences prefsGeneral = getSharedPreferences("ChatGeneral_" + activeChatTitle, MODE_PRIVATE);
            prefsGeneral.edit().clear().apply();

            // Besides lowering the flags, this clears the same three files again.
            limpiarEstadoCompleto();

            // Borrar cualquier burbuja anterior (bienvenida o historial)
            clearChatContainer();

            // Mensaje del usuario
            addMessageToChat("Tú", "Estudio bíblico por libro");

            // Crear un nuevo chat para este estudio
            activeChatTitle = "[libro] Estudio por libro " + System.currentTimeMillis();
            // The millisecond suffix keeps each button-created title distinct. The title is
            // stored, persisted and shown in the drawer before the marker below is written, so the
            // marker lands in the new chat's file.
            chatTitles.add(activeChatTitle);
            saveChatHistory();
            updateNavigationMenu(navigationView);
            // With no study started, guardarEstadoEstudio_LIBRO writes only estudioActivo false,
            // an empty tipoEstudio and the chat title.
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
            // Removes three interface names that some WebView versions register by themselves,
            // leaving the 'Android' object added below as the bridge offered to this page.
            webViewTemas.removeJavascriptInterface("searchBoxJavaBridge_");
            webViewTemas.removeJavascriptInterface("accessibility");
            webViewTemas.removeJavascriptInterface("accessibilityTraversal");

            // Each section is built by crearSeccionHTML; the page script maps enviarTema(tema)
            // onto Android.enviarTemaAlChat(tema).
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

            // The name 'Android' must match the object the page script calls; on API 17 and later
            // only methods annotated @JavascriptInterface are reachable from the page.
            webViewTemas.addJavascriptInterface(new WebAppInterface(this), "Android");
            // Loads the HTML string directly, with no base URL for relative links.
            webViewTemas.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            webViewTemas.setVisibility(View.VISIBLE);

            // Clears all study state once the topic page is visible, so the choice made there
            // starts from lowered flags.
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

            // Question chats get the '[pregunta]' prefix; generateTitleFromAI files titles without
            // '[tema]' or '[libro]' the same way, as 'Pregunta'.
            activeChatTitle = "[pregunta] Consultas bíblicas " + System.currentTimeMillis();
            chatTitles.add(activeChatTitle);
            saveChatHistory();
            updateNavigationMenu(navigationView);
            // Writes the chat title and a timestamp into the 'ChatGeneral_' file of the new chat.
            guardarEstadoGeneralConversacion(); // Guarda un marcador vacío en el nuevo chat

            // The prompt asks the model only for an invitation to type a question; the reply
            // becomes the first AI bubble of this chat.
            String prompt = "Actúas como un Doctor en Teología Cristiana, con sabiduría pastoral y precisión bíblica.\n\n" +
                    "El usuario ha indicado que desea hacer *preguntas sobre la Biblia*.\n\n" +
                    "🎯 Tu tarea es responder solo esto:\n" +
                    "👉 *Adelante, escribe tu pregunta bíblica. Estoy aquí para ayudarte.*\n\n" +
                    "⛔ No expliques nada adicional. No hagas preguntas tú mismo. Solo anima al usuario a escribir su consulta.";

            openAIService.generarRespuestaIA(prompt, respuesta -> runOnUiThread(() -> {
                // mostrarPensando was not called on this path, so hiding mainly unlocks the input
                // with the default hint.
                ocultarPensando();

                // 🔥 solo contar tokens, no mostrarlo en el chat
                int tokensUsados = respuesta.split("\\s+").length; // contar palabras aproximadas
                // Estimated usage is the reply's word count, e.g. a 12-word invitation adds 12 to
                // the daily total.
                incrementTokenCount(tokensUsados);

                addMessageToChat("IA", respuesta);   // 🔥 solo muestra la respuesta de la IA
                // Saved at once so the new chat exists in the database under its title.
                saveChat(activeChatTitle);
            }));
        });

        // 🔥 Bloquear respuestas IA automáticas sin internet
        if (!isConnectedToInternet()) {
            // Offline at launch: locks input with the reconnection hint; the receiver and onResume
            // show the dialog.
            setChatInputEnabled(false);
        }
        // 🔥 Al final del onCreate(), restaurar el último chat automáticamente
        String ultimoChatActivo = chatPreferences.getString("active_chat", null);
        // activeChatTitle takes the saved value even when it is null. After onStop the key holds
        // the title open at stop time; after onDestroy it holds null, so a fresh start opens no
        // chat.
        activeChatTitle = ultimoChatActivo;
        if (ultimoChatActivo != null) {
            // loadChat reads the database on a worker thread; the bubbles and restore buttons
            // appear once its UI post runs.
            loadChat(activeChatTitle);
        }

    }


    /**
     * Schedules the indicator 400 ms ahead so replies faster than that never show it; when the
     * runnable runs it also locks input with the wait-for-AI hint.
     */
    public void mostrarPensando() {
        runnableMostrarPensando = () -> {
            if (iaThinkingIndicator != null) iaThinkingIndicator.setVisibility(View.VISIBLE);
            setChatInputEnabled_IA(false); // 🔥 BLOQUEA SOLO PARA IA

        };
        handlerMostrarPensando.postDelayed(runnableMostrarPensando, 400);
    }

    /**
     * Works whether or not a show is pending: removeCallbacks with a null or already-run runnable
     * does nothing, and the view is hidden and the input unlocked either way.
     */
    public void ocultarPensando() {
        handlerMostrarPensando.removeCallbacks(runnableMostrarPensando);
        if (iaThinkingIndicator != null) iaThinkingIndicator.setVisibility(View.GONE);
        setChatInputEnabled_IA(true);  // 🔥 DESBLOQUEA SOLO PARA IA
    }

    /**
     * Topic variant with the same 400 ms delay, but the input is left as it is, so this pair on
     * its own does not lock the field.
     */
    public void mostrarPensando_TEMA() {
        runnableMostrarPensando_TEMA = () -> {
            if (iaThinkingIndicator != null) iaThinkingIndicator.setVisibility(View.VISIBLE);
            // No cambiamos el chatInput
        };
        handlerMostrarPensando_TEMA.postDelayed(runnableMostrarPensando_TEMA, 400);
    }

    /**
     * Hides the shared indicator even when mostrarPensando showed it, while leaving that variant's
     * pending runnable and input lock untouched.
     */
    public void ocultarPensando_TEMA() {
        handlerMostrarPensando_TEMA.removeCallbacks(runnableMostrarPensando_TEMA);
        if (iaThinkingIndicator != null) iaThinkingIndicator.setVisibility(View.GONE);
        // No cambiamos el chatInput
    }

    /**
     * Builds one coloured block of clickable topic links. The colour comes from the first keyword
     * found in the title, tested in the order below: '🎯 TEMAS DOCTRINALES ESENCIALES' → #F1F8E9,
     * while '⚠️ TEMA DE LA TRINIDAD O TRI UNIDAD' matches none and gets #FAFAFA.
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
        // Each topic becomes a link whose onclick passes the topic text, exactly as given, to
        // enviarTema; the same text is the link label.
        for (String tema : temas) {
            sb.append("<a href='#' onclick=\"enviarTema('").append(tema).append("')\" ")
                    .append("style='margin:5px 8px 10px 0; display:inline-block; padding:8px 14px; background:#E0E0E0; border-radius:8px; text-decoration:none; color:#000;'>")
                    .append(tema)
                    .append("</a>");
        }
        sb.append("</p></div>");
        return sb.toString();
    }

    /**
     * Clearing state depends on the WebView being found, not on whether it was visible.
     */
    private void ocultarWebViewTemas() {
        WebView webViewTemas = findViewById(R.id.webViewTemas);
        if (webViewTemas != null) {
            webViewTemas.setVisibility(View.GONE);
            limpiarEstadoCompleto();
        }
    }

    /**
     * Reuses the topics WebView for books. ocultarWebViewTemas runs first and clears state, then
     * the book page loads. Book links call the same enviarTema script, so a tapped book arrives in
     * enviarTemaAlChat and is routed like a typed message.
     */
    private void mostrarWebViewLibros() {
        ocultarWebViewTemas();
        WebView webView = findViewById(R.id.webViewTemas);
        webView.setVisibility(WebView.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);

        StringBuilder htmlBuilder = new StringBuilder();
        htmlBuilder.append("<html><body style='font-family: sans-serif; color: #222; line-height:1.6;'>");
        htmlBuilder.append("<h3 style='color:#1565C0;'>  \uD83D\uDC49 Has indicado que deseas estudiar un *libro bíblico*.  </h3>");
        htmlBuilder.append("<p><strong>  Por favor, selecciona un tipo de libro:  </strong></p>");

        htmlBuilder.append(crearSeccionHTML_Libro("\uD83D\uDCDC Libros de Ley y Mandamientos", "Éxodo", "Levítico", "Números", "Deuteronomio"));
        htmlBuilder.append(crearSeccionHTML_Libro("\uD83D\uDCDC Libros Históricos y Narrativos", "Génesis", "Josué", "Jueces", "Rut", "1Samuel", "2Samuel", "1Reyes", "2Reyes", "1Crónicas", "2Crónicas", "Esdras", "Nehemías", "Ester"));
        htmlBuilder.append(crearSeccionHTML_Libro("\uD83C\uDFB6 Libros Poéticos/Sapienciales", "Job", "Salmos", "Proverbios", "Eclesiastés", "Cantares"));
        htmlBuilder.append(crearSeccionHTML_Libro("\uD83D\uDD25 Libros Proféticos", "Isaías", "Jeremías", "Lamentaciones", "Ezequiel", "Daniel", "Oseas", "Joel", "Amós", "Abdías", "Jonás", "Miqueas", "Nahúm", "Habacuc", "Sofonías", "Hageo", "Zacarías", "Malaquías", "Apocalipsis"));
        htmlBuilder.append(crearSeccionHTML_Libro("\u2709\uFE0F Evangelios y Libro de los Hechos", "Mateo", "Marcos", "Lucas", "Juan", "Hechos"));
        htmlBuilder.append(crearSeccionHTML_Libro("\u2709\uFE0F Epístolas del Nuevo Testamento", "Romanos", "1Corintios", "2Corintios", "Gálatas", "Efesios", "Filipenses", "Colosenses", "1tes", "2tes", "1Timoteo", "2Timoteo", "Tito", "Filemón", "Hebreos", "Santiago", "1Pedro", "2Pedro", "1Juan", "2Juan", "3Juan", "Judas"));

        htmlBuilder.append("<script>" +
                "function enviarTema(tema) { Android.enviarTemaAlChat(tema); }" +
                "</script>");
        htmlBuilder.append("</body></html>");

        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.loadDataWithBaseURL(null, htmlBuilder.toString(), "text/html", "UTF-8", null);
    }

    /**
     * Book-section variant: the colour comes from a ternary chain tested in the order Históricos,
     * Proféticos, Poéticos, Epístolas, Evangelios, Ley. '📜 Libros de Ley y Mandamientos' reaches
     * 'Ley' → #C8E6C9; '✉️ Evangelios y Libro de los Hechos' → #FFECB3.
     */
    private String crearSeccionHTML_Libro(String titulo, String... libros) {
        StringBuilder builder = new StringBuilder();
        String color = titulo.contains("Históricos") ? "#FFF9C4"
                : titulo.contains("Proféticos") ? "#FBE9E7"
                : titulo.contains("Poéticos") ? "#E1BEE7"
                : titulo.contains("Epístolas") ? "#BBDEFB"
                : titulo.contains("Evangelios") ? "#FFECB3"
                : titulo.contains("Ley") ? "#C8E6C9"
                : "#FAFAFA";

        builder.append("<div style='background:").append(color).append("; padding:12px; border-radius:8px; margin-bottom:15px;'>");
        builder.append("<h4>").append(titulo).append("</h4>");
        builder.append("<p style='margin-top:10px;'>");
        for (String libro : libros) {
            builder.append("<a href='#' onclick=\"enviarTema('").append(libro).append("')\" style='margin:5px 8px 10px 0; display:inline-block; padding:8px 14px; background:#E0E0E0; border-radius:8px; text-decoration:none; color:#000;'>")
                    .append(libro).append("</a>");
        }
        builder.append("</p></div>");
        return builder.toString();
    }

    /**
     * All three setChatInputEnabled variants set the field and the send button the same way and
     * differ only in the hint, so the visible hint tells which caller last locked or unlocked the
     * input. This one is used while inline buttons wait for a choice.
     */
    public void setChatInputEnabled_APERTURA(boolean enabled) {
        userInput.setEnabled(enabled);
        sendButton.setEnabled(enabled);
        if (!enabled) {
            userInput.setHint("⛔ Esperando tu elección");
        } else {
            userInput.setHint("Escribe tu mensaje...");
        }
    }

    /**
     * Connectivity variant, used by the offline dialog and the offline check in onCreate.
     */
    public void setChatInputEnabled(boolean enabled) {
        userInput.setEnabled(enabled);
        sendButton.setEnabled(enabled);
        if (!enabled) {
            userInput.setHint("Sin conexión. Esperando reconexión...");
        } else {
            userInput.setHint("Escribe tu mensaje...");
        }
    }

    /**
     * Variant used by the thinking indicator: the delayed runnable locks and ocultarPensando
     * unlocks.
     */
    public void setChatInputEnabled_IA(boolean enabled) {
        userInput.setEnabled(enabled);
        sendButton.setEnabled(enabled);
        if (!enabled) {
            userInput.setHint("🔒 Espere a la IA");
        } else {
            userInput.setHint("Escribe tu mensaje...");
        }
    }

    /**
     * Reads the active NetworkInfo; a missing service and no active network both count as offline.
     */
    private boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }
        return false;
    }

    /**
     * RSSI is in dBm, so -65 passes and -75 fails the -70 threshold.
     */
    private boolean isWifiStrong() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int rssi = wifiInfo.getRssi();
            return rssi > -70;
        }
        return false;
    }

    /**
     * Posted to the UI thread because the connectivity receiver and onResume both call it; an
     * already showing dialog makes the call return without doing anything.
     */
    private void showNoInternetDialog() {
        runOnUiThread(() -> {
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                return;
            }

            setChatInputEnabled(false);

            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity_ChatBot.this);
            builder.setTitle("Sin conexión a Internet");
            builder.setMessage("No tienes acceso a Internet. Verifica tu conexión.");
            // Not cancelable, so back or an outside tap cannot close it; only the retry button
            // acts.
            builder.setCancelable(false);
            // Retry re-checks the connection: connected closes the dialog and unlocks input; still
            // offline calls showNoInternetDialog again.
            builder.setPositiveButton("Reintentar", (dialog, which) -> {
                if (isConnectedToInternet()) {
                    dialog.dismiss();
                    setChatInputEnabled(true);
                } else {
                    showNoInternetDialog();
                }
            });

            noInternetDialog = builder.create();
            noInternetDialog.show();
        });
    }

    /**
     * Compares network time with the device clock once at startup and locks or unlocks input from
     * the result.
     */
    private void validateTimeIntegrity() {
        getServerTimeAsync(serverTime -> {
            long localTime = System.currentTimeMillis();
            long timeDifference = Math.abs(serverTime - localTime);

            // Five minutes, 300,000 ms. Example: a device clock 6 min fast gives 360,000 ms and
            // locks input; 4 min fast passes.
            long maxAllowedDeviation = 5 * 60 * 1000;

            if (timeDifference > maxAllowedDeviation) {
                Toast.makeText(
                        this,
                        "La hora de tu dispositivo no coincide con la hora del servidor. Corrige la hora para continuar.",
                        Toast.LENGTH_LONG
                ).show();

                if (userInput != null) {
                    userInput.setEnabled(false);
                }
                if (sendButton != null) {
                    sendButton.setEnabled(false);
                }
            } else if (isConnectedToInternet()) {
                // Input is unlocked only when the clock passes and a connection exists; when
                // offline it stays as onCreate left it, locked.
                if (userInput != null) {
                    userInput.setEnabled(true);
                }
                if (sendButton != null) {
                    sendButton.setEnabled(true);
                }
            }
        });
    }

    /**
     * Rebuilds the drawer from chatTitles, keeping titles that contain the query in any case.
     * Unlike updateNavigationMenu, titles are not de-duplicated here and the drawer is not closed
     * on selection.
     */
    private void filterChatTitles(String query) {
        Menu menu = navigationView.getMenu();
        menu.clear();

        for (String title : chatTitles) {
            // An empty query matches every title, since any string contains the empty string.
            if (title.toLowerCase().contains(query.toLowerCase())) {
                MenuItem item = menu.add(title);
                // Selecting a filtered item saves the current chat and opens the chosen one
                // directly, without the options dialog.
                item.setOnMenuItemClickListener(menuItem -> {
                    saveChat(activeChatTitle);
                    activeChatTitle = title;
                    loadChat(title);
                    return true;
                });
            }
        }
    }

    /**
     * JavaScript and DOM storage are enabled for this notice view; the HTML itself is static text.
     */
    private void configureTimerMessageWebView() {
        WebSettings webSettings = timerMessage.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        String htmlMessage =
                "<html><body style='text-align:justify;" +
                        "color:#FFFFFF;" +
                        "background-color:#000000;" +
                        "font-size:14px;" +
                        "line-height:1.6;'>" +
                        "Has alcanzado el límite de tokens disponibles por el momento." +
                        "<br>" +
                        "Te pedimos que aguardes un momento mientras se recargan automáticamente para que puedas continuar disfrutando del servicio." +
                        "</body></html>";

        timerMessage.loadDataWithBaseURL(null, htmlMessage, "text/html", "UTF-8", null);

        // A fully transparent background lets the overlay behind show through; software layering
        // is set for this view.
        timerMessage.setBackgroundColor(0x00000000);
        timerMessage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Returns the stored id, creating and saving a random UUID on first use; clearing app data
     * therefore starts a new id and a fresh token record.
     */
    private String getUniqueDeviceId() {
        SharedPreferences prefs = getSharedPreferences("TokenPrefs", MODE_PRIVATE);
        String savedId = prefs.getString("device_id", null);

        if (savedId == null) {
            savedId = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("device_id", savedId);
            editor.apply();
        }

        return savedId;
    }

    /**
     * Read-modify-write of the per-device count. Example: 7,990 used plus a 25-word reply stores
     * 8,015, and the next canUseTokensAsync refuses.
     */
    public void incrementTokenCount(int tokens) {
        SharedPreferences prefs = getSharedPreferences("TokenPrefs", MODE_PRIVATE);
        int tokensUsed = prefs.getInt("tokens_used_" + deviceId, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tokens_used_" + deviceId, tokensUsed + tokens);
        editor.apply();
    }

    /**
     * Shows the countdown overlay, locks input and starts the countdown from the stored reset
     * instant.
     */
    private void notifyUserLimitReached() {
        countdownView.setVisibility(View.VISIBLE);
        userInput.setEnabled(false);
        sendButton.setEnabled(false);
        startCountdown();
    }

    /**
     * Remaining time by the device clock: a reset 10 h ago gives 50,400,000 ms (14 h); the value
     * turns negative once the interval has passed.
     */
    private long calculateTimeLeft() {
        SharedPreferences prefs = getSharedPreferences("TokenPrefs", MODE_PRIVATE);
        long lastResetTime = prefs.getLong("last_reset_" + deviceId, 0);
        long currentTime = System.currentTimeMillis();
        return RESET_INTERVAL - (currentTime - lastResetTime);
    }

    /**
     * Fetches time again and counts down to lastReset + 24 h; the timer is created on the UI
     * thread, where its ticks also run.
     */
    private void startCountdown() {
        getServerTimeAsync(serverTime -> {
            SharedPreferences prefs = getSharedPreferences("TokenPrefs", MODE_PRIVATE);
            long lastResetTime = prefs.getLong("last_reset_" + deviceId, 0);

            // Example: a last reset 23 h ago gives 3,600,000 ms, a one-hour countdown.
            long timeLeft = RESET_INTERVAL - (serverTime - lastResetTime);

            runOnUiThread(() -> {
                new CountDownTimer(timeLeft, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining milliseconds into clock fields: 3,723,000 ms → 1 h,
                        // 2 min, 3 s, shown as 01:02:03.
                        long hours = (millisUntilFinished / (1000 * 60 * 60));
                        long minutes = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
                        long seconds = (millisUntilFinished % (1000 * 60)) / 1000;

                        timerCountdown.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
                    }

                    @Override
                    public void onFinish() {
                        countdownView.setVisibility(View.GONE);
                        userInput.setEnabled(true);
                        sendButton.setEnabled(true);
                        // The reset records the serverTime fetched when the countdown began, not
                        // the instant the countdown ends.
                        resetTokenCount(serverTime);
                        Toast.makeText(MainActivity_ChatBot.this, "Tus tokens se han recargado. ¡Puedes continuar usando el servicio!", Toast.LENGTH_LONG).show();
                    }
                }.start();
            });
        });
    }

    /**
     * Trims the input, titles a new chat, schedules both thinking indicators, then checks the
     * budget; only an allowed check shows the user bubble and routes the text.
     */
    private void sendMessage() {
        String userMessage = userInput.getText().toString().trim();
        // Whitespace-only input is ignored, and no indicator is scheduled.
        if (userMessage.isEmpty()) {
            return;
        }
        // First message of an untitled chat: the title request is sent now and fills
        // activeChatTitle later, when the service answers.
        if (activeChatTitle == null) {
            generateTitleFromAI(userMessage);

            // '/' is replaced because SharedPreferences file names cannot contain a path
            // separator; e.g. 'Efesios 2/8' becomes the file 'EstudioBiblico_Efesios 2_8'.
            SharedPreferences.Editor prefsEditor = getSharedPreferences("EstudioBiblico_" + userMessage.replace('/', '_'), MODE_PRIVATE).edit();
            prefsEditor.clear();
            prefsEditor.apply();

            openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
            openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);

            setEstudioTemaRestauradoDesdePrefs(false);
            setEstudioLibroRestauradoDesdePrefs(false);
            setModoEsperandoNuevoEstudioPorTema(false);
            setModoEsperandoNuevoEstudioPorLibro(false);

            // activeChatTitle is still null here because the title arrives asynchronously, so
            // these three names end in the literal 'null'.
            SharedPreferences.Editor editor = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE).edit();
            editor.clear();
            editor.apply();

            SharedPreferences.Editor editorTEMA = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE).edit();
            editorTEMA.clear();
            editorTEMA.apply();

            SharedPreferences.Editor editorGeneral = getSharedPreferences("ChatGeneral_" + activeChatTitle, MODE_PRIVATE).edit();
            editorGeneral.clear();
            editorGeneral.apply();

        }

        // Both indicators are scheduled here; the branch that handles the message decides which of
        // them it hides.
        mostrarPensando();
        mostrarPensando_TEMA();

        // The text stays in the field until this asynchronous check answers; the field is cleared
        // only on the allowed path.
        canUseTokensAsync(canUse -> {
            if (canUse) {
                runOnUiThread(() -> {
                    welcomeMessage.setVisibility(View.GONE);
                    chatScrollView.setVisibility(View.VISIBLE);
                    // The user bubble is added before routing so it sits above any reply or inline
                    // button the branch adds.
                    addMessageToChat("Tú", userMessage);
                    processUserInput(userMessage);
                    userInput.setText("");
                    // Posted so the focus and caret move happen after the field has redrawn its
                    // new empty text.
                    userInput.post(() -> {
                        userInput.requestFocus();
                        userInput.setSelection(userInput.getText().length());
                    });
                });
            } else {
                // Refused: indicators are cancelled, the countdown overlay is shown and the text
                // stays in the field.
                runOnUiThread(() -> {
                    ocultarPensando();
                    ocultarPensando_TEMA();
                    notifyUserLimitReached();
                });
            }
        });
    }

    /**
     * Asks the service for a title and, on the UI thread, adopts it only if it is new, then stores
     * a study type guess under 'Metadata_' + title.
     */
    private void generateTitleFromAI(String firstMessage) {
        openAIService.generateTitle(firstMessage, generatedTitle -> runOnUiThread(() -> {
            // A title already in chatTitles is dropped entirely, so activeChatTitle stays as it
            // was, possibly null.
            if (!chatTitles.contains(generatedTitle)) {
                activeChatTitle = generatedTitle;
                chatTitles.add(generatedTitle);
                saveChatHistory();
                updateNavigationMenu(findViewById(R.id.navigation_view));

                SharedPreferences.Editor metadataEditor = getSharedPreferences("Metadata_" + activeChatTitle, MODE_PRIVATE).edit();
                // Lowercased first, so '[TEMA]' and '[tema]' prefixes are treated alike.
                String titulo = generatedTitle.toLowerCase().trim();
                String tipoDetectado = "";

                // A '[tema]' title whose remainder is a book name is recorded as 'Libro', e.g.
                // '[tema] romanos' → 'Libro' when esNombreDeLibro accepts 'romanos'; otherwise
                // 'Tema'.
                if (titulo.startsWith("[tema]")) {
                    String clean = titulo.replace("[tema]", "").trim();

                    if (bibliaSearchEngine.esNombreDeLibro(clean)) {
                        tipoDetectado = "Libro";
                    } else {
                        tipoDetectado = "Tema";
                    }
                }

                else if (titulo.startsWith("[libro]")) {
                    // Mirror case: a '[libro]' title whose remainder is a topic name is recorded
                    // as 'Tema'.
                    String clean = titulo.replace("[libro]", "").trim();

                    if (bibliaSearchEngine.esNombreDeTema(clean)) {
                        tipoDetectado = "Tema";
                    } else {
                        tipoDetectado = "Libro";
                    }
                }

                else {
                    // Any title without either prefix is recorded as 'Pregunta'.
                    tipoDetectado = "Pregunta";
                }

                metadataEditor.putString("tipoEstudioDetectado", tipoDetectado);
                metadataEditor.apply();
            }
        }));
    }

    /**
     * Resets the service to empty studies, lowers the routing flags and study-active fields, and
     * clears the three preference files of activeChatTitle. Pending book and topic names, study
     * names and phase fields are left as they are.
     */
    public void limpiarEstadoCompleto() {
        openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
        openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);

        setEstudioTemaRestauradoDesdePrefs(false);
        setEstudioLibroRestauradoDesdePrefs(false);
        setModoEsperandoNuevoEstudioPorTema(false);
        setModoEsperandoNuevoEstudioPorLibro(false);
        setModoEsperandoConfirmacionReanudacion_LIBRO(false);
        setModoEsperandoConfirmacionReanudacion_TEMA(false);
        setModoEsperandoNombreLibro(false);
        setModoEsperandoTipoEstudioLibro(false);
        setModoEsperandoTipoEstudioTema(false);
        setModoEsperandoInicioDesdeNuevo_TEMA(false);
        modoEsperandoInicioDesdeNuevo = false;
        modoEsperandoCambioDeEstudio = false;
        setRespuestaEstudioLibroYaEnviada(false);
        setRespuestaEstudioTemaYaEnviada(false);
        setInputUsuarioAmbiguoEnReapertura_LIBRO(false);
        setInputUsuarioAmbiguoEnReapertura_TEMA(false);
        inputUsuarioAmbiguoEnReapertura_LIBRO = false;
        inputUsuarioAmbiguoEnReapertura_TEMA = false;
        mostrarPromptAmbiguo_LIBRO = false;
        mostrarPromptAmbiguo_TEMA = false;
        setPreguntaEnCursoLibro(false);
        setPreguntaEnCursoTema(false);
        estudioActivoLibro = false;
        estudioActivoTema = false;
        intencionEstudioYaRecibida = false;

        // The files belong to whatever activeChatTitle holds now; when it is null the names end in
        // 'null'.
        SharedPreferences.Editor editor = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();

        SharedPreferences.Editor editorTEMA = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE).edit();
        editorTEMA.clear();
        editorTEMA.apply();

        SharedPreferences.Editor editorGeneral = getSharedPreferences("ChatGeneral_" + activeChatTitle, MODE_PRIVATE).edit();
        editorGeneral.clear();
        editorGeneral.apply();
    }

    /**
     * Inflates one bubble into chatContainer; the sender string decides its look, and
     * long-pressing either text opens the copy/select menu for that message.
     */
    public void addMessageToChat(String sender, String message) {
        View messageView = getLayoutInflater().inflate(R.layout.chat_message_chatbot, chatContainer, false);

        ImageView avatarIcon = messageView.findViewById(R.id.avatarIcon);
        TextView messageTextViewIA = messageView.findViewById(R.id.messageTextViewIA);
        TextView messageTextViewUser = messageView.findViewById(R.id.messageTextViewUser);

        // Only the exact string 'IA' gives an AI bubble; 'Tú' and the 'Usuario' sender stored by
        // saveChat both take the user branch.
        if ("IA".equals(sender)) {

            // Tokens are counted by the callers that receive AI replies, not when a message is
            // displayed.
            avatarIcon.setVisibility(View.VISIBLE);
            messageTextViewIA.setVisibility(View.VISIBLE);
            messageTextViewIA.setText(message);

            messageTextViewIA.setOnLongClickListener(v -> {
                showContextMenu(v, message);
                return true;
            });
        } else {
            avatarIcon.setVisibility(View.GONE); // Ocultar el avatar para mensajes de usuario
            messageTextViewUser.setVisibility(View.VISIBLE);
            messageTextViewUser.setText(message);

            messageTextViewUser.setOnLongClickListener(v -> {
                showContextMenu(v, message);
                return true;
            });
        }

        chatContainer.addView(messageView);
        // Scrolling is posted so it runs after the new child has been laid out.
        chatScrollView.post(() -> chatScrollView.fullScroll(View.FOCUS_DOWN));

        // Returns focus to the input and puts the caret at its end after each bubble.
        userInput.post(() -> {
            userInput.requestFocus();
            userInput.setSelection(userInput.getText().length());
        });
    }

    /**
     * Adds a one-shot start button below the last bubble; pressing it removes the button and runs
     * the given action. Buttons carry no message TextViews, so saveChat does not store them.
     */
    private void mostrarBotonIniciarEstudioLibro(Runnable onClickEstudioAutomatico) {
        ocultarPensando_TEMA();

        Button btnIniciarEstudioLibro = new Button(this);
        btnIniciarEstudioLibro.setText("\uD83D\uDCD6 Iniciar estudio por Libro");
        btnIniciarEstudioLibro.setAllCaps(false);
        btnIniciarEstudioLibro.setTextSize(15);
        btnIniciarEstudioLibro.setPadding(30, 20, 30, 20);
        btnIniciarEstudioLibro.setBackgroundColor(getResources().getColor(R.color.pastel_azul));
        btnIniciarEstudioLibro.setTextColor(Color.BLACK);
        btnIniciarEstudioLibro.setTypeface(null, Typeface.BOLD);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(0, 25, 0, 25);
        btnIniciarEstudioLibro.setLayoutParams(layoutParams);

        // A local that shadows the chatContainer field; both are the same view.
        LinearLayout chatContainer = findViewById(R.id.chatContainer);
        chatContainer.addView(btnIniciarEstudioLibro);

        // The button removes itself before running the action, so it cannot start the study twice.
        btnIniciarEstudioLibro.setOnClickListener(v -> {
            chatContainer.removeView(btnIniciarEstudioLibro);

            if (onClickEstudioAutomatico != null) {
                onClickEstudioAutomatico.run();
            }
        });
    }

    /**
     * Topic version of the start button; it also records in the topic file that the button was
     * pressed, which stops loadChat from re-creating it.
     */
    private void mostrarBotonIniciarEstudioTema(Runnable onClickEstudioAutomatico) {
        ocultarPensando_TEMA();

        Button btnIniciarEstudioTema = new Button(this);
        btnIniciarEstudioTema.setText("\uD83D\uDCD8 Iniciar estudio del tema");
        btnIniciarEstudioTema.setAllCaps(false);
        btnIniciarEstudioTema.setTextSize(15);
        btnIniciarEstudioTema.setPadding(30, 20, 30, 20);
        btnIniciarEstudioTema.setBackgroundColor(getResources().getColor(R.color.pastel_azul));
        btnIniciarEstudioTema.setTextColor(Color.BLACK);
        btnIniciarEstudioTema.setTypeface(null, Typeface.BOLD);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(0, 25, 0, 25);
        btnIniciarEstudioTema.setLayoutParams(layoutParams);

        LinearLayout chatContainer = findViewById(R.id.chatContainer);
        chatContainer.addView(btnIniciarEstudioTema);

        btnIniciarEstudioTema.setOnClickListener(v -> {
            chatContainer.removeView(btnIniciarEstudioTema);

            // Guardar que se presionó el botón del tema
            SharedPreferences.Editor prefs = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE).edit();
            // Read by loadChat: a pending topic is restored with a fresh button only while this is
            // false.
            prefs.putBoolean("botonTemaPresionado", true);
            prefs.apply();

            if (onClickEstudioAutomatico != null) {
                onClickEstudioAutomatico.run();
            }
        });
    }

    /**
     * Synchronous checks come first: topic-question mode, explicit topic then book openings, a
     * pending study switch, then book and topic confirmations. Saved study state is read from both
     * files before the switch check. The remaining branches run inside the greeting callback, only
     * when no greeting reply came back, ending in three general answers.
     */
    private void processUserInput(String input) {
// Reinicia el bloqueo de respuesta una vez que el usuario ha interactuado
        if (!isPreguntaEnCursoTema()) { // Solo reiniciar si NO estamos en modo de pregunta ENESTUDIO DE TEMA
            // Cleared per message so the topic confirmation block evaluates this reply; not
            // cleared in question mode, which returns a few lines below.
            respuestaEstudioTemaYaEnviada = false;
        }
        // Reinicia el bloqueo de respuesta una vez que el usuario ha interactuado
        respuestaEstudioLibroYaEnviada = false;


//###### PREGUNTAS DURANTE ESTUDIO DE TEMA #########
        if (isPreguntaEnCursoTema()) {
            // Lowered before the request, so the following message routes normally even if this
            // reply is slow.
            setPreguntaEnCursoTema(false); // Liberar modo pregunta
            // Enviar a IA la pregunta del usuario
            openAIService.generarRespuestaIA_TEMA(input, respuestaTemaIA -> {
                runOnUiThread(() -> {
                    ocultarPensando_TEMA();
                    // Counts only the reply's words, e.g. a 150-word answer adds 150.
                    incrementTokenCount(respuestaTemaIA.split("\\s+").length);
                    addMessageToChat("IA", respuestaTemaIA);
                    saveChat(activeChatTitle);

                    // Recrear botones DESPUÉS de que la IA haya respondido la pregunta
                    removeBotonesContinuacionEstudioTema();
                    // Earlier continue and finish buttons are removed first so one set remains;
                    // removal matches labels, so an older '❓ Preguntas' button is not among those
                    // removed.
                    mostrarBotonesContinuacionEstudioTema();
                });
            });
            return;
        }


        // 1. Detección primero de TEMA si el usuario menciona un tema junto con una intención clara de estudio
        for (String tema : bibliaSearchEngine.getTemasDisponibles()) {
            // Plain substring test against each topic in getTemasDisponibles order; the first
            // topic found with a study phrase wins, and topics are tested before books, so text
            // naming both opens a topic.
            if (input.toLowerCase().contains(tema)) {
                // Example: 'quiero estudiar la gracia' contains 'quiero estudiar' and, if 'gracia'
                // is listed, opens a topic study for it.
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
                    // Editor.clear() is applied before the puts of the same editor regardless of
                    // call order, so the file ends with an inactive study at phase 1, subphase 1.
                    SharedPreferences.Editor editorLimpiezaTema = prefsLimpiezaTema.edit();
                    editorLimpiezaTema.clear();
                    editorLimpiezaTema.putBoolean("estudioActivo_TEMA", false);
                    editorLimpiezaTema.putString("tipoEstudioEnCurso_TEMA", "");
                    editorLimpiezaTema.putString("temaEstudio_TEMA", "");
                    editorLimpiezaTema.putInt("faseEstudio_TEMA", 1);
                    editorLimpiezaTema.putInt("subFaseEstudio_TEMA", 1);
                    editorLimpiezaTema.apply();

                    // Limpieza profunda de preferencias de estudio por libro
                    SharedPreferences prefsLimpiezaLibro = getSharedPreferences("EstudioBiblico_" + activeChatTitle, Context.MODE_PRIVATE);
                    // The book file is emptied too, so a new topic opening leaves no book state
                    // behind.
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
                    // Blocks re-answering until the next processUserInput call clears it at the
                    // top.
                    setRespuestaEstudioTemaYaEnviada(true);

                    // 🔒 Guardar estado de confirmación de tema en almacenamiento persistente
                    SharedPreferences prefs = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, Context.MODE_PRIVATE);
                    // Persisted so loadChat can re-create the start button for this topic after
                    // the chat is reopened; botonTemaPresionado stays false until the button is
                    // pressed.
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
                    // Picks one of the five templates uniformly; %s receives the topic.
                    String textoPlantillaTema = textosCreativosPorTema[new Random().nextInt(textosCreativosPorTema.length)];
                    String mensajeAperturaTema = String.format(textoPlantillaTema, tema);

// 2. Enviar mensaje de apertura
                    openAIService.enviarRespuestaFinal(mensajeAperturaTema);

                    // Input stays locked with the waiting hint until the start button is pressed.
                    setChatInputEnabled_APERTURA(false);

// 3. Mostrar botón para avanzar a fase 1
                    mostrarBotonIniciarEstudioTema(() -> {
                        // The action unlocks input and routes 'estudio completo': the top of
                        // processUserInput clears the already-sent flag, neither opening's study
                        // phrase matches, and the topic confirmation block's yes pattern starts
                        // the study.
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
        // A non-null result means a book was recognised in the text; it still needs a study phrase
        // to open.
        if (libro != null) {
            if (input.toLowerCase().matches(".*\\b(quiero estudiar|hacer un estudio|me gustaría estudiar|deseo estudiar|quisiera estudiar|necesito estudiar|explorar el libro|profundizar en el libro|un estudio sobre)\\b.*")) {

                // ✅ Limpiar 100% todo lo anterior al detectar una NUEVA solicitud
                welcomeMessage.setVisibility(View.GONE);
                welcomeButtonsContainer.setVisibility(View.GONE);
                chatScrollView.setVisibility(View.VISIBLE);

                // ✅ Limpiar cualquier rastro de SharedPreferences anteriores
                SharedPreferences prefsTema = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, Context.MODE_PRIVATE);
                // Only the topic and general files are cleared here; the book file keeps its
                // contents until the study starts.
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
                // Same one-shot guard as the topic opening.
                setRespuestaEstudioLibroYaEnviada(true);

                String mensajeAperturaLibro =
                        "📘 Estás a punto de comenzar un estudio bíblico sobre el libro de *" + libro + "*.\n\n" +
                                "🕊️ Este libro tiene una riqueza espiritual importante para tu crecimiento.\n\n" +
                                "👉 *Cuando estés listo, presiona el botón 'Iniciar estudio'.*";

                openAIService.enviarRespuestaFinal(mensajeAperturaLibro);

                setChatInputEnabled_APERTURA(false);

                // Same pattern as the topic opening: the button routes 'estudio completo', which
                // matches the yes pattern of the book confirmation block.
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
        // Saved book state for this chat; a missing file reads as inactive with empty names.
        boolean estudioActivoGuardado = prefs.getBoolean("estudioActivo", false);
        String tipoEstudioGuardado = prefs.getString("tipoEstudio", "");
        String libroGuardado = prefs.getString("libroEstudiado", "");
        // Written straight into the fields, so every message that gets this far refreshes
        // faseEstudioLibro and subFaseEstudioLibro from the file, with 1 as the default.
        faseEstudioLibro = prefs.getInt("faseEstudio", 1);
        subFaseEstudioLibro = prefs.getInt("subFaseEstudio", 1);

        // ---------------------- TEMA ----------------------
        SharedPreferences prefsTema = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, Context.MODE_PRIVATE);
        // Topic state from the topic file; tipoEstudioTema is a public field and is overwritten
        // here.
        boolean estudioTemaGuardadoActivo = prefsTema.getBoolean("estudioActivo_TEMA", false);
        tipoEstudioTema = prefsTema.getString("tipoEstudioEnCurso_TEMA", "");
        String temaGuardado = prefsTema.getString("temaEstudio_TEMA", "");
        faseEstudioTema = prefsTema.getInt("faseEstudio_TEMA", 1);
        subFaseEstudioTema = prefsTema.getInt("subFaseEstudio_TEMA", 1);


//***** ESPECIFICACIONES PARA CAMBIO DE ESTUDIOS******
        if (modoEsperandoCambioDeEstudio && contenidoEstudioSolicitado != null && tipoEstudioSolicitado != null) {
            // Set by the switch prompts inside the greeting callback; this block interprets the
            // reply to that prompt.
            String respuesta = input.trim().toLowerCase();

            // The yes pattern is tested first, so a reply such as 'ok, no' counts as yes. The no
            // pattern includes 'continuar', meaning keep the current study.
            if (respuesta.matches(".*\\b(s[ií]|sí|claro|por supuesto|adelante|hazlo|dale|de acuerdo|ok)\\b.*")) {
                // Cerrar el estudio actual
                if (tipoEstudioGuardado.equalsIgnoreCase("Libro")) {
                    // Closes the study currently saved: the book file if it holds a book study,
                    // otherwise the topic file if it holds a topic study.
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

                // Lowered before replaying, so the replayed text is not read as another yes/no
                // answer.
                modoEsperandoCambioDeEstudio = false;
                // Replays the original request text through the full routing.
                processUserInput(contenidoEstudioSolicitado);
                return;
            } else if (respuesta.matches(".*\\b(no|no gracias|prefiero seguir|continuar|mejor no)\\b.*")) {
                openAIService.enviarRespuestaFinal("Perfecto. Seguimos con el estudio actual sin cambios.");
                modoEsperandoCambioDeEstudio = false;
                tipoEstudioSolicitado = null;
                contenidoEstudioSolicitado = null;
                return;
            } else {
                // Any other reply repeats the question and leaves the flag set.
                openAIService.enviarRespuestaFinal("¿Quieres cerrar el estudio actual y comenzar uno nuevo sobre el otro tema? Solo responde *sí* o *no*.");
                return;
            }
        }


//     ***** ESPECIFICACIONES PARA LIBROS******

        // 🔁 Confirmación del libro después de respuesta inicial Con "BOTON UNA VEZ ES CLICK"
        if (modoEsperandoTipoEstudioLibro && libroPendientePorConfirmar != null) {

            // 🛑 Evita procesar si ya se ha respondido una vez
            if (respuestaEstudioLibroYaEnviada) return;

            // Lowercased and trimmed once; all three patterns below test this form.
            String msg = input.trim().toLowerCase();

//--------------PROMPT DE CONFIRMACION DE LIBRO CUANDO PRESIONA "SI" PARA INICIAR EL ESTUDIO COMPLETO----------------------------------------------------------
            if (msg.matches(".*\\b(s[ií]|claro|por supuesto|adelante|vamos|quiero( estudiar)?|estudio completo|de acuerdo|comencemos|empecemos|iniciemos|sí quiero|sí deseo|hazlo|dale|ok).*")) {

                // The book file is marked active at phase 1 before the request. In the reply
                // callback saveChat then overwrites it with the service's state and
                // guardarEstadoEstudio_LIBRO rewrites what it finds, so the service's values are
                // what remain.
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
                    // Counts the user's reply words here, not the generated study text.
                    incrementTokenCount(msg.split("\\s+").length);

                    // Guardar estado para permitir reanudación
                    guardarEstadoEstudio_LIBRO();

                }));

                // Cleared at once, before the reply arrives, so the next message no longer enters
                // this block.
                modoEsperandoTipoEstudioLibro = false;
                libroPendientePorConfirmar = null;
                respuestaEstudioLibroYaEnviada = true;
                return;
            }//----FIN IF DE "SI" INICIAR ESTUDIO COMPLETO------------------------------------------------------------------------------------

//--------------PROMPT DE CONFIRMACION DE LIBRO CUANDO PRESIONA "NO" PARA INICIAR EL ESTUDIO COMPLETO---------------------------------------------------------
            else if (msg.matches(".*\\b(no|no gracias|no quiero|no por ahora|más tarde|luego|solo( quiero)? preguntar|solo preguntas|prefiero preguntar|preguntar algo|tengo una pregunta|quiero hacer preguntas|preguntas generales|consulta|consultar|deseo preguntar|hacer una consulta|consultas generales|dudas|aclaraciones|comentario|comentarios|quiero entender algo)\\b.*")) {
                // Clearing state here does not touch libroPendientePorConfirmar, so the prompt
                // below can still name the book.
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
                    // Usage counts the prompt words plus the user's reply words.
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
                // Neither pattern matched: the model is asked to present only the two fixed
                // answers, 'ESTUDIO COMPLETO' or 'NO'.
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

                // The pending book is kept; only the guard is raised.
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
                // Topic counterpart of the book start: active, type 'Tema', the pending topic,
                // phase 1, subphase 1.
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
                    // As in the book branch, the user's reply words are counted, not the study
                    // text.
                    incrementTokenCount(msg.split("\\s+").length);

                    // ✅ Aquí guardamos cualquier cambio de fase/subfase en SharedPreferences_TEMA
                    guardarEstadoEstudio_TEMA();  //Necesario para persistencia entre sesiones

                }));

                modoEsperandoTipoEstudioTema = false;
                temaPendientePorConfirmar = null;
                respuestaEstudioTemaYaEnviada = true;
                return;
            }//----FIN IF DE "SI" INICIAR ESTUDIO COMPLETO------------------------------------------------------------------------------------
//--------------PROMPT DE CONFIRMACION TEMA CUANDO EL USUARIO RESPONDE NO PARA NO INICIAR EL ESTUDIO POR TEMA COMPLETO Y JUSTO CON ESO HACER PRGUNTAS-----------------------
            else if (msg.matches(".*\\b(no|no gracias|no quiero|solo( quiero)? preguntar|prefiero preguntar|más tarde|luego|tengo una pregunta|quiero hacer preguntas|solo preguntas|consultar algo|consultas generales|preguntas generales|deseo preguntar|hacer una consulta|tengo dudas|aclaraciones|comentario|comentarios|solo una duda|quiero entender algo)\\b.*")) {

                // limpiarEstadoCompleto keeps temaPendientePorConfirmar, so the prompt can still
                // name the topic.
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
                // Topic clarification: the model offers only 'ESTUDIO COMPLETO' or 'NO'.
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
            // Every later branch runs inside this callback and only when respuestaSaludo is null,
            // so a greeting reply ends routing for this message.
            if (respuestaSaludo != null) {
                ocultarPensando();
                // A greeting reply that mentions starting, something new or a study also wipes
                // study state, e.g. '¡Hola! ¿Quieres empezar un estudio?'.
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

                // Reached when a book study is saved active and the text mentions a topic; the
                // user is asked to confirm closing the book study.
                String promptCambioATema =
                        "Actualmente estás haciendo un estudio del libro de *" + libroGuardado + "*.\n\n" +
                                "¿Deseas cerrar este estudio y comenzar uno nuevo sobre el tema que mencionaste?\n\n" +
                                "🔸 Responde *sí* para iniciar un nuevo estudio temático.\n" +
                                "🔸 O *no* para continuar con el estudio actual del libro.";

                openAIService.enviarRespuestaFinal(promptCambioATema);
                // The next message is read by the switch block near the top; the current text is
                // kept for replay on yes.
                modoEsperandoCambioDeEstudio = true;
                tipoEstudioSolicitado = "Tema";
                contenidoEstudioSolicitado = input;
                return;
            }

//****Detecta si ya esta en un estudio biblico por tema y el usuario marca que desea estudiar un libro para cerrar el tema
            if (estudioTemaGuardadoActivo && tipoEstudioTema.equalsIgnoreCase("Tema") &&
                    input.toLowerCase().matches(".*\\b(libro de|quiero estudiar el libro de|estudiar romanos|analizar el libro de)\\b.*")) {

                // Reverse case: a topic study is active and the text asks for a book study.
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


                // The pattern has no word boundaries and includes the bare phrase 'quiero
                // estudiar', so any remaining text containing it lands here, e.g. 'quiero
                // estudiar' on its own.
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
                    // Counts the prompt and the reply, e.g. 180 prompt words plus 90 reply words
                    // adds 270.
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
                    // Without a restore from loadChat, the fields are forced active and refilled
                    // from the file. A file without a book leaves libroEstudiado empty, which
                    // fails the next test and lets the message fall through to the topic advance.
                    estudioActivoLibro = true;
                    tipoEstudioLibro = "Libro";
                    libroEstudiado = prefs.getString("libroEstudiado", "");
                    faseEstudioLibro = prefs.getInt("faseEstudio", 1);
                    subFaseEstudioLibro = prefs.getInt("subFaseEstudio", 1);
                }


                if (estudioActivoLibro && tipoEstudioLibro.equalsIgnoreCase("Libro") && !libroEstudiado.isEmpty()) {
                    // The advance uses the service's own study state; after the reply this class
                    // persists the result with saveChat and guardarEstadoEstudio_LIBRO.
                    openAIService.avanzarAFaseEstudio(respuestaAvanceLibro -> runOnUiThread(() -> {
                        ocultarPensando_TEMA();
                        ocultarPensando();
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
                // Requires the waiting flag and no active study in the service; the name is
                // resolved again with buscarLibro before use.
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
                    // esNombreDeLibro accepted the text but buscarLibro returned nothing usable.
                    addMessageToChat("IA", "❌ No pude identificar qué libro bíblico deseas estudiar. Por favor intenta con un nombre como *Joel* o *Romanos*.");
                    saveChat(activeChatTitle);
                    return;
                }
            } // ✅ CASO: Usuario pide estudio por libro sin haber estado en uno
            // Reached when the block above did not apply, for instance because the service still
            // reports an active study or the text is not a book name.
            if (isModoEsperandoNuevoEstudioPorLibro()) {
                // Exact word, case-insensitive: 'Libro' matches, 'un libro' does not.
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
                        // Empties the book file of this chat before the new study starts.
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
                    // 'pregunta' wipes all study state and invites a free question.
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
                    // Reached only when the book advance above did not return. Without a restore,
                    // topic fields are refilled from the topic file and the active flag is forced.
                    estudioActivoTema = true;
                    tipoEstudioTema = prefsTema.getString("tipoEstudioEnCurso_TEMA", "");
                    temaEstudiado = prefsTema.getString("temaEstudio_TEMA", "");
                    faseEstudioTema = prefsTema.getInt("faseEstudio_TEMA", 1);
                    subFaseEstudioTema = prefsTema.getInt("subFaseEstudio_TEMA", 1);
                }


                if (estudioActivoTema && tipoEstudioTema.equalsIgnoreCase("Tema") && !temaEstudiado.isEmpty()) {
                    // Topic advance through the service, then persisted like the book advance.
                    openAIService.avanzarAFaseEstudioTema(respuestaAvanceTema -> runOnUiThread(() -> {
                        ocultarPensando_TEMA();
                        ocultarPensando();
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
                // Topic counterpart of the new-book step; the topic is extracted with
                // buscarTemaEnTexto.
                String temaNuevo = bibliaSearchEngine.buscarTemaEnTexto(input.trim());
                if (temaNuevo != null && !temaNuevo.trim().isEmpty()) {
                    setEstudioTemaRestauradoDesdePrefs(false);   // Reinicia la bandera de restauración
                    setModoEsperandoNuevoEstudioPorTema(false); // Ya no está esperando  para el flujo actual

                    openAIService.generarEstudioBiblicoPorTema(temaNuevo, respuestaNuevoTema -> runOnUiThread(() -> {
                        ocultarPensando_TEMA();
                        // Counts the topic's words plus the reply's.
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
                // 'tema' or 'un tema', case-insensitive, makes the model ask which topic.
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
                    // The typed text itself, trimmed and lowercased, is used as the topic: '  Amor
                    // ' → 'amor'.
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
                    // Same 'pregunta' handling as in the book wait.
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
                    // Book negation: after limpiarEstadoCompleto has emptied the file, this editor
                    // leaves only estudioActivo=false in it, because the removed keys are already
                    // gone.
                    limpiarEstadoCompleto();

                    SharedPreferences prefs1 = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs1.edit();
                    editor.putBoolean("estudioActivo", false);
                    editor.remove("tipoEstudio");
                    editor.remove("libroEstudiado");
                    editor.remove("faseEstudio");
                    editor.remove("subFaseEstudio");
                    editor.apply();

                    // libroGuardado was read before the clear, so the farewell prompt can still
                    // name the book.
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
                    // Topic negation is checked only after the book case, so with both studies
                    // saved the book one is closed first.
                    limpiarEstadoCompleto();

                    SharedPreferences prefs2 = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE);
                    SharedPreferences.Editor editorTema = prefs2.edit();
                    // "estudioActivo_TEMA" is the flag read at the start of routing, so the theme
                    // question branch below stops matching after this.
                    editorTema.putBoolean("estudioActivo_TEMA", false);
                    editorTema.remove("tipoEstudio");
                    editorTema.remove("temaEstudio_TEMA");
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

                // A topic study saved active makes any other text a question about it; this is
                // tested before the book case.
                String promptPreguntaTema = "Estás dentro de un estudio bíblico guiado sobre el tema de *" + temaGuardado + "*.\n\n" + "El usuario ha hecho la siguiente pregunta relacionada con el contenido del estudio temático:\n\n" + "❓ " + input + "\n\n" + "📌 Tu tarea como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica, es:\n" + "- Responder con base 100% bíblica, teológica y doctrinal.\n" + "- No debes citar versículos textualmente. Solo puedes mencionar la referencia (por ejemplo: Romanos 10:9), y el sistema mostrará el texto desde la base de datos del usuario.\n" + "- No avances de fase. No introduzcas nuevos temas si el usuario no lo ha solicitado.\n" + "- No menciones libros bíblicos si no están directamente relacionados con el tema.\n" + "- Sé claro, conciso y doctrinalmente correcto.\n" + "- Finaliza siempre con esta línea exacta:\n\n" + "📌 Recuerda que estás en el estudio bíblico del tema *" + temaGuardado + "*. ¿Deseas continuar con el siguiente punto del estudio? (Responde: Sí o No)";

                // The next message then goes to the question branch at the top, which sends it as
                // a topic question and shows the continue, finish and questions buttons.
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

                // Book counterpart for messages during an active book study.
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
                // The model must reply with a lowercase book name or 'null', and the reply is
                // checked against BibliaSearchEngine_ChatBot.libros.
                String promptDetectarLibro = "Actúas como ChatGPT 3.5 Turbo, inteligencia cristiana evangélica.\n\n" + "El usuario ha dicho: '" + input + "'.\n\n" + "Tu tarea es identificar si quiere hacer un estudio bíblico de un LIBRO específico de la Biblia.\n\n" + "✅ Si lo ha dicho claramente, responde solo con el nombre exacto del libro en minúsculas (como 'joel', 'amos', 'mateo').\n" + "❌ Si no es claro o no hay libro, responde solo con 'null'. No digas nada más.";

                openAIService.generarRespuestaIA_LIBRO(promptDetectarLibro, respuestaLibroDetectado -> runOnUiThread(() -> {
                    incrementTokenCount(promptDetectarLibro.split("\\s+").length + respuestaLibroDetectado.split("\\s+").length);
                    ocultarPensando();

                    // Example: a reply 'Mateo' with a trailing newline becomes 'mateo' before the
                    // key lookup.
                    String libroNormalizado = respuestaLibroDetectado.trim().toLowerCase();

                    if (BibliaSearchEngine_ChatBot.libros.containsKey(libroNormalizado)) {
                        // Limpia las SharedPreferences de tema al iniciar estudio por libro
                        SharedPreferences.Editor editorPrefsTema = prefsTema.edit();
                        // prefsTema is the topic file read earlier in this call; it is emptied
                        // before the book study starts.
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
                            // This clarification goes to enviarRespuestaFinal instead of
                            // addMessageToChat and saveChat.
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
            // Last resort. Each of the three calls checks the budget on its own and, when allowed,
            // sends its own request, so one message can add up to three AI replies, each saved
            // with its own state writer.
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

    /**
     * Muestra botones para continuar, finalizar el estudio o hacer preguntas durante un estudio por TEMA.
     */
    public void mostrarBotonesContinuacionEstudioTema() {
        // Adds continue, finish and questions buttons after a topic reply and locks typing until
        // one is pressed.
        ocultarPensando_TEMA();
        setChatInputEnabled_APERTURA(false);

        LinearLayout layout = findViewById(R.id.chatContainer);

        // === Botón ✅ Sí, continuar ===
        Button botonContinuar = new Button(this);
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
        // One LayoutParams instance is shared by the three buttons, giving them identical size and
        // margins.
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

            // Phase positions come from the service, which tracks the live study.
            int faseActual = openAIService.getFaseEstudio_TEMA();
            int subFaseActual = openAIService.getSubFaseEstudio_TEMA();

            // ✅ Obtener el tema real del estudio activo (no el último buscado)
            String temaRealEstudio = openAIService.getTemaEstudio_TEMA();

            // ✅ Obtener número real de fases desde el motor bíblico
            int totalFases = bibliaSearchEngine.determinarFasesPorTema(temaRealEstudio);

            // ✅ Obtener número real de subfases para la fase actual
            int totalSubfases = bibliaSearchEngine.contarSubfasesPorFaseTema(temaRealEstudio, faseActual);

            // The last step is reached when both match the engine's counts, e.g. phase 3 of 3 and
            // subphase 2 of 2; anything else advances normally.
            if (faseActual == totalFases && subFaseActual == totalSubfases) {
                // 🟡 Última fase y subfase alcanzadas: bloquear input del usuario
                setChatInputEnabled_APERTURA(false);

                // Mostrar botón especial para finalizar estudio por tema
                mostrarBotonFinalizarEstudioTema(() -> {
                    // ✅ Habilitar el input cuando el estudio ya se finalizó correctamente
                    setChatInputEnabled_APERTURA(true);

                    // 🧠 Limpia prefs exclusivas del modo tema
                    SharedPreferences prefs = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE);
                    // Runs when the final button is pressed: both study files are emptied and both
                    // new-study waits raised, so the next message can name a book or topic.
                    prefs.edit().clear().apply();

                    // ✅ Limpiar prefs del modo libro también
                    SharedPreferences prefsLibro = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE);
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

                    openAIService.generarRespuestaIA_TEMA(promptOfrecerNuevoTema, respuesta -> runOnUiThread(() -> {
                        ocultarPensando_TEMA();
                        // Counts prompt and reply words together.
                        int totalTokens = promptOfrecerNuevoTema.split("\\s+").length + respuesta.split("\\s+").length;
                        incrementTokenCount(totalTokens);
                        addMessageToChat("IA", respuesta);
                        saveChat(activeChatTitle);
                    }));
                });
            } else {
                // 🔁 Continuar automáticamente
                layout.removeView(botonContinuar);
                layout.removeView(botonFinalizar);

                setChatInputEnabled_APERTURA(false);
                ocultarPensando_TEMA();
                // Routes 'sí' as if typed, so the advance happens through processUserInput's
                // confirmation path when the engine classifies it that way.
                processUserInput("sí");
                // 'si' splits to one word, adding 1.
                incrementTokenCount("si".split("\\s+").length);
            }
        });

        // === Lógica del botón "🛑 No, finalizar estudio" ===
        botonFinalizar.setOnClickListener(v -> {
            // Finish ends both studies of this chat, not only the topic one.
            ocultarPensando_TEMA();
            layout.removeView(botonContinuar);
            layout.removeView(botonFinalizar);
            layout.removeView(botonPreguntas);
            setChatInputEnabled_APERTURA(true);

            // ✅ Verifica si aún tiene un estudio activo antes de continuar
            boolean hayEstudioTema = estudioActivoTema && !temaEstudiado.isEmpty();
            // Both tests read the fields before they are reset below.
            boolean hayEstudioLibro = estudioActivoLibro && !libroEstudiado.isEmpty();
            // ✏️ Borrar dato relacional por chat
            SharedPreferences prefs = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE);
            prefs.edit().clear().apply();
            openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
            setEstudioTemaRestauradoDesdePrefs(false);
            setModoEsperandoNuevoEstudioPorTema(true);

            // ✏️ Borrar dato relacional por chat
            SharedPreferences prefs2 = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE);
            prefs2.edit().clear().apply();
            openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);
            setEstudioLibroRestauradoDesdePrefs(false);
            setModoEsperandoNuevoEstudioPorLibro(true);

            // === Prompt según el estado
            String promptManual;

            // Prompt choice in order: the insistence prompt if the ambiguity flag is set, the
            // no-study prompt when neither field shows an active study, otherwise the
            // cancelled-study menu.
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
            openAIService.generarRespuestaIA_TEMA(promptManual, respuesta -> runOnUiThread(() -> {
                ocultarPensando_TEMA();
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
            // With the buttons gone, input is unlocked and preguntaEnCursoTema raised, so the next
            // typed message is sent by the first branch of processUserInput as a question on the
            // current topic.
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
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    /**
     * Elimina los botones de continuar y finalizar si están visibles,
     * para evitar que el usuario interactúe con botones ya obsoletos.
     */
    public void removeBotonesContinuacionEstudioTema() {
        // Removes by exact label, so only these two labels are affected; '❓ Preguntas' and other
        // buttons stay.
        LinearLayout layout = findViewById(R.id.chatContainer);

        // 🔄 Recorrer en reversa para evitar desfases
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            View view = layout.getChildAt(i);

            if (view instanceof Button) {
                Button button = (Button) view;
                String texto = button.getText().toString();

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
        // Shows a single finish button; state is cleared both when it appears and when it is
        // pressed, and then onFinish runs.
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
            // The button is removed before onFinish, so the bubbles onFinish adds follow without
            // it.
            layout.removeView(botonFinalizar);
            onFinish.run(); // ✅ Se delega la continuación
        });

        // 📌 Bajar el scroll automáticamente
        ScrollView scrollView = findViewById(R.id.chatScrollView);
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }


    // 🔍 Guarda el progreso actual del estudio activo y actualiza el chat actual
    public void guardarEstadoEstudio_LIBRO() {
        // Reads the book file and writes its values back with the owning chat title added; with no
        // active book study only the active flag, the type and the current title are written.
        SharedPreferences.Editor editor = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE).edit();

        SharedPreferences prefs = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE);
        boolean estudioActivo = prefs.getBoolean("estudioActivo", false);
        String tipoEstudio = prefs.getString("tipoEstudio", "");

        String libro = prefs.getString("libroEstudiado", "");
        // Defaults here are 0, unlike 1 elsewhere; they are written back only when the study is
        // active.
        int fase = prefs.getInt("faseEstudio", 0);
        int subfase = prefs.getInt("subFaseEstudio", 0);

        if (estudioActivo && tipoEstudio.equalsIgnoreCase("Libro")) {
            editor.putString("chatEstudio", activeChatTitle); // dueño del estudio
            editor.putString("libroEstudiado", libro);       // libro estudiado
            editor.putInt("faseEstudio", fase);              // fase actual
            editor.putInt("subFaseEstudio", subfase);        // subfase actual
        }

        editor.putBoolean("estudioActivo", estudioActivo);   // si hay estudio activo
        editor.putString("tipoEstudio", tipoEstudio);        // tipo ("Libro")
        editor.putString("chatActual", activeChatTitle);     // chat actual
        editor.apply();
    }

    /**
     * Guarda el estado relacional del estudio temático por chat en SharedPreferences.
     */
    public void guardarEstadoEstudio_TEMA() {
        // Topic counterpart, writing into 'EstudioBiblico_TEMA_' + title with keys suffixed _TEMA.
        SharedPreferences.Editor editor = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE).edit();

        SharedPreferences prefs = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE);
        boolean estudioActivo = prefs.getBoolean("estudioActivo_TEMA", false);
        String tipoEstudio = prefs.getString("tipoEstudioEnCurso_TEMA", "");

        String temaEstudio = prefs.getString("temaEstudio_TEMA", "");
        int fase = prefs.getInt("faseEstudio_TEMA", 0);
        int subfase = prefs.getInt("subFaseEstudio_TEMA", 0);

        if (estudioActivo && tipoEstudio.equalsIgnoreCase("Tema")) {
            editor.putString("chatEstudio_TEMA", activeChatTitle); // dueño del estudio por tema
            editor.putString("temaEstudio_TEMA", temaEstudio);      // tema estudiado
            editor.putInt("faseEstudio_TEMA", fase);
            editor.putInt("subFaseEstudio_TEMA", subfase);
        }

        editor.putBoolean("estudioActivo_TEMA", estudioActivo);
        editor.putString("tipoEstudioEnCurso_TEMA", tipoEstudio);
        editor.putString("chatActual_TEMA", activeChatTitle); // chat actual
        editor.apply();
    }

    /**
     * Guarda el estado de la conversación general (sin estudio activo).
     */
    public void guardarEstadoGeneralConversacion() {
        // Records the chat title twice and the time of the call in the general file.
        SharedPreferences.Editor editor = getSharedPreferences("ChatGeneral_" + activeChatTitle, MODE_PRIVATE).edit();

        getSharedPreferences("ChatGeneral_" + activeChatTitle, MODE_PRIVATE);
        // 📌 Estado general del chat actual
        editor.putString("chatActual_GENERAL", activeChatTitle);
        editor.putString("chatUltimoAcceso", activeChatTitle);
        editor.putLong("timestamp", System.currentTimeMillis());

        editor.apply();
    }

    public String getActiveChatTitle() {
        return activeChatTitle;
    }

    // Método para guardar el chat actual en SQLite
    public void saveChat(String chatTitle) {
        // Nothing is stored for an untitled chat.
        if (chatTitle == null) {
            return; // Salir si el título del chat es nulo
        }

        // Crear la lista para almacenar los mensajes
        List<ChatMessage> messages = new ArrayList<>();

        // Obtener todos los mensajes del contenedor chatContainer
        for (int i = 0; i < chatContainer.getChildCount(); i++) {
            // Only inflated bubbles carry these TextViews; inline buttons return null for both
            // lookups and are skipped.
            View messageView = chatContainer.getChildAt(i);

            // Extraer los TextView para el usuario e IA
            TextView userMessage = messageView.findViewById(R.id.messageTextViewUser);
            TextView iaMessage = messageView.findViewById(R.id.messageTextViewIA);

            // Añadir el mensaje del usuario o IA a la lista según su visibilidad
            if (userMessage != null && userMessage.getVisibility() == View.VISIBLE) { // Usuario
                // User messages are stored with sender 'Usuario', which addMessageToChat later
                // shows as a user bubble.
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
                // Upsert by title: an existing row gets the new message list, otherwise a row is
                // inserted. The list was built on the UI thread before this thread started, so
                // later UI changes do not affect it.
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

        // The service's book state overwrites the book file, so after saveChat the file reflects
        // the service, not the fields.
        if (openAIService != null) {

            boolean estudioActivo = openAIService.isEstudioActivo();
            String tipoEstudio = openAIService.getTipoEstudioEnCurso();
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

        // Also writes the topic-opening wait and pending topic, and resets botonTemaPresionado to
        // false on every save.
        editor_TEMA_INDICA.putBoolean("modoEsperandoTipoEstudioTema", modoEsperandoTipoEstudioTema);
        editor_TEMA_INDICA.putString("temaPendientePorConfirmar", temaPendientePorConfirmar != null ? temaPendientePorConfirmar : "");
        editor_TEMA_INDICA.putBoolean("botonTemaPresionado", false); // por defecto

        editor_TEMA_INDICA.apply();
    }

    // Método para iniciar un nuevo chat
    private void startNewChat() {
        // Si hay un chat activo, lo guardamos antes de crear uno nuevo
        if (activeChatTitle != null) {
            // The chat being left is saved under its title before activeChatTitle is cleared.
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
        // The welcome text and buttons return until the next message or study button.
        chatScrollView.setVisibility(View.INVISIBLE);

        // Mostrar los botones de bienvenida
        welcomeButtonsContainer.setVisibility(View.VISIBLE);

        // Guardar el historial y actualizar el menú de navegación
        saveChatHistory();
        // saveChatHistory stores a null active chat here; onStop writes the previous title back
        // afterwards.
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

        // Input is unlocked with the default hint for the fresh chat.
        setChatInputEnabled_APERTURA(true);

    }

    private void clearChatContainer() {
        chatContainer.removeAllViews();
    }

    /**
     * Reads the chat on a worker thread; when found, the UI post rebuilds its bubbles and restores
     * book and topic study state into fields and service. A missing title leaves the screen
     * unchanged.
     */
    private void loadChat(String chatTitle) {
        new Thread(() -> {
            ChatHistoryDatabase db = ChatHistoryDatabase.getInstance(getApplicationContext());

            ChatHistoryItemEntity existingChat = db.getChatHistoryDao().getChatByTitle(chatTitle);
            if (existingChat != null) {
                List<ChatMessage> messages = existingChat.getMessages(); // Obtener los mensajes del chat

                // Asegurarse de que la UI se ejecute en el hilo principal
                runOnUiThread(() -> {
                    // Limpiar el contenedor de chat antes de añadir nuevos mensajes
                    clearChatContainer();

                    // Añadir cada mensaje al chat
                    for (ChatMessage message : messages) {
                        // Bubbles are rebuilt one by one through addMessageToChat, so stored 'IA'
                        // entries get the AI layout.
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

                    // Defaults mirror processUserInput: inactive, empty names, phase 1, subphase
                    // 1.
                    this.estudioActivoLibro = prefs_LIBRO.getBoolean("estudioActivo", false);
                    this.tipoEstudioLibro = prefs_LIBRO.getString("tipoEstudio", "");
                    this.libroEstudiado = prefs_LIBRO.getString("libroEstudiado", "");
                    this.faseEstudioLibro = prefs_LIBRO.getInt("faseEstudio", 1);
                    this.subFaseEstudioLibro = prefs_LIBRO.getInt("subFaseEstudio", 1);

                    // 🔁 Informar al servicio OpenAI del estado cargado
                    openAIService.setEstadoEstudioDesdeMain_LIBRO(libroEstudiado, tipoEstudioLibro, faseEstudioLibro, subFaseEstudioLibro, estudioActivoLibro);
                    // Marks the book state as restored, so processUserInput keeps these fields on
                    // the next confirmation.
                    setEstudioLibroRestauradoDesdePrefs(true);

                    // === ESTUDIO TEMA ===
                    SharedPreferences prefs_TEMA = getSharedPreferences("EstudioBiblico_TEMA_" + chatTitle, MODE_PRIVATE);

                    this.estudioActivoTema = prefs_TEMA.getBoolean("estudioActivo_TEMA", false);
                    this.tipoEstudioTema = prefs_TEMA.getString("tipoEstudioEnCurso_TEMA", "");
                    this.temaEstudiado = prefs_TEMA.getString("temaEstudio_TEMA", "");
                    this.faseEstudioTema = prefs_TEMA.getInt("faseEstudio_TEMA", 1);
                    this.subFaseEstudioTema = prefs_TEMA.getInt("subFaseEstudio_TEMA", 1);

                    // Extra topic values that only loadChat and the continue-topic button pass to
                    // the service.
                    String tipoTemaDetectado = prefs_TEMA.getString("tipoTemaDetectado", "");
                    int fasesTotales_TEMA = prefs_TEMA.getInt("fasesTotales_TEMA", 0);
                    String enfoquePorFase_TEMA = prefs_TEMA.getString("enfoquePorFase_TEMA", "");

                    // 🔁 Informar al servicio OpenAI del estado cargado
                    openAIService.setEstadoEstudioDesdeMain_TEMA(temaEstudiado, tipoEstudioTema, faseEstudioTema, subFaseEstudioTema, estudioActivoTema, tipoTemaDetectado, fasesTotales_TEMA, enfoquePorFase_TEMA);
                    setEstudioTemaRestauradoDesdePrefs(true);

                    // === Restaurar estudio por LIBRO activo ===
                    if (estudioActivoLibro && !libroEstudiado.isEmpty()) {
                        // An active saved book study is announced and the input locked until one
                        // of the two buttons is pressed.
                        addMessageToChat("IA", "📘 Has reabierto el estudio del libro de *" + libroEstudiado + "*.\n\n¿Deseas continuar donde lo dejaste o prefieres comenzar un nuevo estudio bíblico?");
                        setChatInputEnabled_APERTURA(false);

                        // Mostrar botón para continuar estudio
                        mostrarBotonContinuarEstudioLibro(() -> {
                        });

                        // Cancel clears everything and unlocks the input after the button's own
                        // resets have run.
                        mostrarBotonCancelarEstudioLibro(() -> {
                            limpiarEstadoCompleto();
                            setChatInputEnabled_APERTURA(true); // ⚡ Liberar el input
                        });

                        // 🚩 Forzamos modo de espera por ambigüedad
                        setInputUsuarioAmbiguoEnReapertura_LIBRO(true);
                    }

                    // === Restaurar estudio por TEMA activo ===
                    if (estudioActivoTema && !temaEstudiado.isEmpty()) {
                        // Topic counterpart; with both studies saved, both sets of buttons are
                        // added, book first.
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
                    // Restores a topic opening that was interrupted before its start button was
                    // pressed.
                    boolean guardado_modoEsperandoTipoEstudioTema = prefs_recuperador_modo_pensando_Tema.getBoolean("modoEsperandoTipoEstudioTema", false);
                    boolean botonTemaPresionado = prefs_recuperador_modo_pensando_Tema.getBoolean("botonTemaPresionado", false);
                    String temaPendiente = prefs_recuperador_modo_pensando_Tema.getString("temaPendientePorConfirmar", "");

                    // Example: saved wait true, button not pressed and pending 'fe' → the start
                    // button returns and input is locked until it is tapped.
                    if (guardado_modoEsperandoTipoEstudioTema && !botonTemaPresionado && !temaPendiente.isEmpty()) {
                        // Restaurar estado del flujo
                        setModoEsperandoTipoEstudioTema(true);
                        setTemaPendientePorConfirmar(temaPendiente);

                        // Mostrar el botón; al pulsarlo se inicia el estudio completo
                        setChatInputEnabled_APERTURA(false);
                        mostrarBotonIniciarEstudioTema(() -> {
                            setChatInputEnabled_APERTURA(true);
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
     * One-shot button that resumes the saved book study: it lowers the ambiguity flags, removes
     * itself, runs onFinish, reloads the book fields from the file and asks the service to advance
     * when the saved study is valid.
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
                // loadChat passes an empty action, so the input stays locked until the advance
                // reply unlocks it.
                onFinish.run();
            }

            // Rehidratar datos locales
            SharedPreferences prefs_LIBRO = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE);
            this.estudioActivoLibro = prefs_LIBRO.getBoolean("estudioActivo", false);
            this.tipoEstudioLibro = prefs_LIBRO.getString("tipoEstudio", "");
            this.libroEstudiado = prefs_LIBRO.getString("libroEstudiado", "");
            this.faseEstudioLibro = prefs_LIBRO.getInt("faseEstudio", 1);
            this.subFaseEstudioLibro = prefs_LIBRO.getInt("subFaseEstudio", 1);

            // An inactive study, a non-book type or an empty name stops here without a request.
            if (!estudioActivoLibro || !tipoEstudioLibro.equalsIgnoreCase("Libro") || libroEstudiado.isEmpty()) {
                return; // Estudio no válido
            }

            // Avanzar si es válido
            openAIService.avanzarAFaseEstudio(respuesta -> runOnUiThread(() -> {

                // ✅ Reactivamos el campo de texto tras terminar de procesar
                setChatInputEnabled_APERTURA(true);

                // Only the reply's words count toward the budget.
                incrementTokenCount(respuesta.split("\\s+").length); // Solo la respuesta real
                addMessageToChat("IA", respuesta); // Solo el estudio
                saveChat(activeChatTitle);

                // Guardar estado actual
                guardarEstadoEstudio_LIBRO();
            }));
        });
    }

    /**
     * Cancel button for a reopened book study: empties both study files, resets the service and
     * raises both new-study waits, runs onFinish, then asks the model for a prompt chosen from the
     * ambiguity flag and the fields read before clearing.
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
            // Both flags come from fields filled by loadChat, captured before the files are
            // emptied.
            boolean estudioPrevioTema = estudioActivoTema && !temaEstudiado.isEmpty();

            // ✅ Cancelar estudio por LIBRO y reiniciar preferencias
            SharedPreferences.Editor editor_LIBRO = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE).edit();
            editor_LIBRO.clear();
            editor_LIBRO.apply();

            openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);
            setEstudioLibroRestauradoDesdePrefs(false);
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

            // Same three-way prompt choice as the topic finish button, phrased for books.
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
            // Counts prompt and reply words together.
            openAIService.generarRespuestaIA_LIBRO(promptInicial_final, respuesta -> runOnUiThread(() -> {
                ocultarPensando();
                int tokens_Usados_inicio = promptInicial_final.split("\\s+").length + respuesta.split("\\s+").length;
                incrementTokenCount(tokens_Usados_inicio);
                addMessageToChat("IA", respuesta);
                saveChat(activeChatTitle);
            }));

            // Eliminar botón
            container.removeView(botonCancelar);
            mostrarPromptAmbiguo_LIBRO = false; // Reiniciar indicador
        });
    }

/**
 * Resumes a reopened topic study: runs alContinuar, reloads every topic value from the file
 * including detected type, total phases and per-phase focus, hands them to the service and
 * requests the next phase.
 */
private void mostrarBotonContinuarEstudioTema(Runnable alContinuar) {
    Button btnContinuarTema = new Button(this);
    btnContinuarTema.setText("\u2705 Continuar estudio tem\u00e1tico");
    btnContinuarTema.setAllCaps(false);
    btnContinuarTema.setTextSize(15f);
    btnContinuarTema.setPadding(30, 20, 30, 20);
    btnContinuarTema.setBackgroundColor(Color.parseColor("#C8E6C9"));
    btnContinuarTema.setTextColor(Color.BLACK);
    btnContinuarTema.setTypeface(null, Typeface.BOLD);
    btnContinuarTema.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
    ((LinearLayout.LayoutParams) btnContinuarTema.getLayoutParams()).setMargins(0, 25, 0, 25);

    LinearLayout chatContainer = findViewById(R.id.chatContainer);
    chatContainer.addView(btnContinuarTema);

    btnContinuarTema.setOnClickListener(v -> {
        setInputUsuarioAmbiguoEnReapertura_TEMA(false);
        setModoEsperandoConfirmacionReanudacion_TEMA(false);
        chatContainer.removeView(btnContinuarTema);

        // The loadChat action unlocks input before the advance request.
        if (alContinuar != null) alContinuar.run();

        SharedPreferences prefs = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE);
        estudioActivoTema = prefs.getBoolean("estudioActivo_TEMA", false);
        tipoEstudioTema = prefs.getString("tipoEstudioEnCurso_TEMA", "");
        temaEstudiado = prefs.getString("temaEstudio_TEMA", "");
        faseEstudioTema = prefs.getInt("faseEstudio_TEMA", 1);
        subFaseEstudioTema = prefs.getInt("subFaseEstudio_TEMA", 1);
        String tipoTemaDetectado = prefs.getString("tipoTemaDetectado", "");
        int fasesTotales = prefs.getInt("fasesTotales_TEMA", 0);
        String enfoquesPorFase = prefs.getString("enfoquePorFase_TEMA", "");

        // Pushes all eight saved values, so the service advances from the stored phase and
        // subphase.
        openAIService.setEstadoEstudioDesdeMain_TEMA(
            temaEstudiado,
            tipoEstudioTema,
            faseEstudioTema,
            subFaseEstudioTema,
            estudioActivoTema,
            tipoTemaDetectado,
            fasesTotales,
            enfoquesPorFase
        );

// Avanzar a la siguiente fase si el estudio sigue activo
if (estudioActivoTema && !temaEstudiado.isEmpty()) {
    // Skipped for an inactive study or an empty topic; then no request is sent.
    openAIService.avanzarAFaseEstudioTema(respuestaFinal -> {
        runOnUiThread(() -> {
            int estimatedTokens = respuestaFinal.split("\\s+").length;
            incrementTokenCount(estimatedTokens);
            addMessageToChat("IA", respuestaFinal);
            saveChat(activeChatTitle);
            guardarEstadoEstudio_TEMA();
        });
    });
}

    });
}

/**
 * Topic cancel: empties both files, resets the service, raises both new-study waits, runs
 * alCancelar, then sends one of three prompts chosen from the ambiguity flag and the study fields
 * read before clearing.
 */
private void mostrarBotonCancelarEstudioTema(Runnable alCancelar) {
    Button btnCancelarEstudio = new Button(this);
    btnCancelarEstudio.setText("\ud83d\uddd1\ufe0f Cancelar estudio tem\u00e1tico y comenzar uno nuevo");
    btnCancelarEstudio.setAllCaps(false);
    btnCancelarEstudio.setTextSize(15f);
    btnCancelarEstudio.setPadding(30, 20, 30, 20);
    btnCancelarEstudio.setBackgroundColor(Color.parseColor("#FFCDD2"));
    btnCancelarEstudio.setTextColor(Color.BLACK);
    btnCancelarEstudio.setTypeface(null, Typeface.BOLD);
    btnCancelarEstudio.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
    ((LinearLayout.LayoutParams) btnCancelarEstudio.getLayoutParams()).setMargins(0, 25, 0, 25);

    LinearLayout chatContainer = findViewById(R.id.chatContainer);
    chatContainer.addView(btnCancelarEstudio);

    btnCancelarEstudio.setOnClickListener(v -> {
        // Captured before clearing so the prompt choice reflects what was open.
        boolean estudioTemaActivo = estudioActivoTema && !temaEstudiado.isEmpty();
        boolean estudioLibroActivo = estudioActivoLibro && !libroEstudiado.isEmpty();

        // Limpiar SharedPreferences para estudio tem\u00e1tico
        SharedPreferences prefsTema = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE);
        SharedPreferences.Editor editorTema = prefsTema.edit();
        editorTema.clear();
        editorTema.apply();

        openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
        setEstudioTemaRestauradoDesdePrefs(false);
        setModoEsperandoNuevoEstudioPorTema(true);

        // Limpiar SharedPreferences para estudio por libro
        SharedPreferences prefsLibro = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE);
        SharedPreferences.Editor editorLibro = prefsLibro.edit();
        editorLibro.clear();
        editorLibro.apply();

        openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);
        setEstudioLibroRestauradoDesdePrefs(false);
        setModoEsperandoNuevoEstudioPorLibro(true);

        if (alCancelar != null) alCancelar.run();

        String instruccionIA;
        if (mostrarPromptAmbiguo_TEMA) {
            instruccionIA = "Act\u00faas como ChatGPT 3.5 Turbo, inteligencia cristiana evang\u00e9lica.\n\n"
                    + "Has reabierto un estudio sobre el tema de *" + temaEstudiado + "*.\n\n"
                    + "\u2705 Es indispensable que el usuario elija uno de estos dos caminos:\n"
                    + "\ud83d\udc49 *Escribe 's\u00ed'* si deseas continuar justo donde lo dejaste.\n"
                    + "\ud83d\udc49 *O pulsa el bot\u00f3n* para cancelar el estudio anterior y comenzar uno nuevo.\n\n"
                    + "\u26d4 No debes avanzar con el estudio ni responder ninguna otra cosa hasta que el usuario haya elegido claramente.\n"
                    + "\u26d4 No expliques. No definas. No improvises. Solo gu\u00eda con claridad.\n\n"
                    + "\ud83e\udde0 Si el usuario responde con cualquier otra cosa (una letra, una duda, un vers\u00edculo, una pregunta, etc.), simplemente insiste con ternura.\n"
                    + "\ud83d\udd01 Reformula el mensaje con inteligencia pastoral, usando formas diferentes de decir lo mismo, para que comprenda que tiene que elegir.\n\n"
                    + "\ud83c\udfaf Por ejemplo:\n"
                    + "- \u201cAntes de avanzar, necesito que elijas: escribe *s\u00ed* o pulsa el bot\u00f3n.\u201d\n"
                    + "- \u201cPara continuar el estudio, solo debes decir *s\u00ed*. Para empezar uno nuevo, toca el bot\u00f3n.\u201d\n"
                    + "- \u201c\ud83d\ude4f No puedo responder otra cosa ahora. Elige c\u00f3mo quieres seguir.\u201d\n\n"
                    + "\ud83d\uded1 Nunca permitas avanzar con un estudio o dar informaci\u00f3n si el usuario no ha dicho claramente *s\u00ed*.\n"
                    + "Repite este mensaje con tacto si el usuario responde de forma ambigua:\n\n"
                    + "*\u00bfTe gustar\u00eda continuar donde quedaste en el estudio sobre *" + temaEstudiado + "*?\n\n"
                    + "Escr\u00edbeme simplemente *s\u00ed* o pulsa el bot\u00f3n para comenzar un nuevo estudio.*";
        } else if (!estudioTemaActivo && !estudioLibroActivo) {
            instruccionIA = "Act\u00fcas como ChatGPT 3.5 Turbo, inteligencia cristiana evang\u00e9lica. El usuario ha escrito la palabra 'nuevo', pero no tiene ning\u00fan estudio tem\u00e1tico activo en este momento.\n\n"
                    + "\ud83d\udccc Tu tarea es responder con amor, claridad y discernimiento.\n\n"
                    + "\u2705 Explica amablemente que actualmente no hay un estudio tem\u00e1tico activo que pueda reiniciarse.\n"
                    + "\u2705 Luego, ofrece comenzar un nuevo estudio b\u00edblico, por ejemplo diciendo:\n"
                    + "'\u00bfTe gustar\u00eda iniciar un nuevo estudio sobre un tema b\u00edblico como *fe*, *amor* o *salvaci\u00f3n*? Si es as\u00ed, escr\u00edbelo claramente.'\n\n"
                    + "\ud83e\uddd9\u200d\u2642\ufe0f Si el usuario responde con un tema v\u00e1lido, contin\u00faa con ese tema.\n"
                    + "\ud83d\udeb6\u200d\u2642\ufe0f Si el usuario responde que solo quiere hacer preguntas, permite las preguntas sin iniciar estudio.\n"
                    + "\ud83d\udeaa Si el usuario no desea nada, desp\u00eddete con amabilidad.\n\n"
                    + "\u26d4\ufe0f No generes t\u00edtulos ni avances autom\u00e1ticos. Solo espera su decisi\u00f3n.\n\n"
                    + "Tu respuesta debe ser breve, espiritual y abierta, sin forzar decisiones. Usa lenguaje pastoral y c\u00e1lido.";
        } else {
            instruccionIA = "Act\u00fcas como ChatGPT 3.5 Turbo, inteligencia cristiana evang\u00e9lica especializada en acompa\u00f1amiento b\u00edblico.\n\n"
                    + "El usuario ha cancelado un estudio b\u00edblico previo mediante bot\u00f3n.\n\n"
                    + "\u2705 Tu tarea es presentarle amablemente las tres rutas posibles para comenzar un nuevo camino b\u00edblico.\n\n"
                    + "\ud83c\udfc3\u200d\u2642\ufe0f Usa esta estructura para responder:\n\n"
                    + "\u2705 *Estudio anterior cancelado con \u00e9xito.*\n\n"
                    + "Ahora puedes comenzar algo nuevo. Elige una opci\u00f3n:\n\n"
                    + "\ud83d\udcda *Escribe 'libro'* o el nombre de un libro como *Romanos*, *G\u00e9nesis* o *Am\u00f3s* para comenzar un estudio por LIBRO.\n\n"
                    + "\ud83e\udde9 *Escribe 'tema'* o un tema como *fe*, *amor*, *salvaci\u00f3n* para iniciar un estudio TEM\u00c1TICO.\n\n"
                    + "\u2753 *Escribe 'pregunta'* si deseas hacer una consulta b\u00edblica sin comenzar estudio.\n\n"
                    + "\u26d4\ufe0f No agregues explicaciones t\u00e9cnicas. Solo responde como una gu\u00eda sabia y pastoral.";
        }

        String contextoReinicioFinal = instruccionIA;

        openAIService.generarRespuestaIA_TEMA(contextoReinicioFinal, respuestaFinal -> {
            runOnUiThread(() -> {
                ocultarPensando_TEMA();
                int tokensTotal = contextoReinicioFinal.split("\\s+").length + respuestaFinal.split("\\s+").length;
                incrementTokenCount(tokensTotal);
                addMessageToChat("IA", respuestaFinal);
                saveChat(activeChatTitle);
            });
        });

        chatContainer.removeView(btnCancelarEstudio);
        mostrarPromptAmbiguo_TEMA = false;
    });
}


/**
 * Rebuilds the drawer from a de-duplicated copy of chatTitles; HashSet order is unrelated to
 * insertion order, so items are not listed by creation.
 */
private void updateNavigationMenu(NavigationView navigationView) {
    if (navigationView == null) return;

    Menu menu = navigationView.getMenu();
    menu.clear();

    Set<String> uniqueTitles = new HashSet<>(chatTitles);
    for (String title : uniqueTitles) {
        MenuItem item = menu.add(title);

        SpannableString spannableString = new SpannableString(title);
        // 16 dip: the second AbsoluteSizeSpan argument, true, reads the size in
        // density-independent pixels.
        int unifiedSize = 16;
        spannableString.setSpan(
                new AbsoluteSizeSpan(unifiedSize, true),
                0,
                spannableString.length(),
                0
        );
        item.setTitle(spannableString);

        // Abrir conversaci\u00f3n (este listener queda reemplazado por el siguiente)
        item.setOnMenuItemClickListener(menuItem -> {
            saveChat(activeChatTitle);
            activeChatTitle = title;
            loadChat(title);

            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            }
            return true;
        });

        // Clic para abrir opciones de la conversaci\u00f3n
        item.setOnMenuItemClickListener(menuItem -> {
            // Tapping an item opens the options dialog, which offers view, rename or delete.
            if (findViewById(R.id.navigation_view) != null) {
                showOptionsDialog(title);
            }
            return true;
        });
    }
}

/**
 * Options dialog whose row positions map to the parallel options and icons arrays.
 */
private void showOptionsDialog(String title) {
    final String[] options = {"Ver la conversaci\u00f3n", "Renombrar conversaci\u00f3n", "Eliminar conversaci\u00f3n"};
    final int[] icons = {R.drawable.view, R.drawable.ic_edit, R.drawable.ic_delete};

    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.dialog_option_item, options) {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_option_item, parent, false);
            }
            ImageView optionIcon = convertView.findViewById(R.id.option_icon);
            TextView optionText = convertView.findViewById(R.id.option_text);

            optionIcon.setImageResource(icons[position]);
            optionText.setText(options[position]);
            return convertView;
        }
    };

    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
    builder.setTitle("Opciones de la conversaci\u00f3n")
            .setAdapter(adapter, (dialog, which) -> {
                // which is the tapped row: 0 opens, 1 renames, 2 deletes the chat.
                switch (which) {
                    case 0:
                        handleViewConversation(title);
                        break;
                    case 1:
                        showRenameDialog(title);
                        break;
                    case 2:
                        confirmDeleteChat(title);
                        break;
                }
            });

    AlertDialog dialog = builder.create();
    dialog.getWindow().setGravity(Gravity.CENTER);
    dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog_background);
    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    dialog.show();
}


/**
 * Same switch as the drawer listeners: save the current chat, open the chosen one, close the
 * drawer.
 */
private void handleViewConversation(String title) {
    saveChat(activeChatTitle);
    activeChatTitle = title;
    loadChat(title);

    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    if (drawer.isDrawerOpen(GravityCompat.START)) {
        drawer.closeDrawer(GravityCompat.START);
    }
}

/**
 * The title field starts non-focusable; only a tap on its trailing icon makes it editable.
 */
private void showRenameDialog(String oldTitle) {
    View dialogView = getLayoutInflater().inflate(R.layout.rename_dialog, null);
    TextInputEditText inputRename = dialogView.findViewById(R.id.inputRename);
    inputRename.setText(oldTitle);

    inputRename.setFocusable(false);
    inputRename.setFocusableInTouchMode(false);

    // Solo se habilita la edici\u00f3n al tocar el icono del extremo derecho
    inputRename.setOnTouchListener((v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The touch counts when its raw x lies within the rightmost band as wide as the end
            // drawable; returning true consumes that tap.
            if (event.getRawX() >= (inputRename.getRight() - inputRename.getCompoundDrawables()[2].getBounds().width())) {
                inputRename.setFocusableInTouchMode(true);
                inputRename.setFocusable(true);
                inputRename.requestFocus();
                inputRename.setSelection(inputRename.getText().length());
                return true;
            }
        }
        return false;
    });

    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
    builder.setTitle("Renombrar conversaci\u00f3n")
            .setView(dialogView)
            .setPositiveButton("Guardar", (dialog, which) -> {
                String newTitle = inputRename.getText().toString().trim();
                // Empty or unchanged titles are ignored.
                if (!newTitle.isEmpty() && !newTitle.equals(oldTitle)) {
                    updateChatTitleInDatabase(oldTitle, newTitle);
                }
            })
            .setNegativeButton("Cancelar", (dialog, which) -> dialog.dismiss());

    AlertDialog dialog = builder.create();
    dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog_background);
    dialog.show();
}


/**
 * Renames in the database on a worker thread, updates chatTitles, then refreshes the drawer and
 * the active title on the UI thread.
 */
private void updateChatTitleInDatabase(String oldTitle, String newTitle) {
    new Thread(() -> {
        ChatHistoryDatabase db = ChatHistoryDatabase.getInstance(getApplicationContext());
        db.getChatHistoryDao().updateChatTitle(oldTitle, newTitle);

        chatTitles.set(chatTitles.indexOf(oldTitle), newTitle);

        runOnUiThread(() -> {
            updateNavigationMenu(navigationView);
            // Keeps the open chat pointing at its new name, so later saves go to the renamed row.
            if (oldTitle.equals(activeChatTitle)) {
                activeChatTitle = newTitle;
            }
        });
    }).start();
}

/**
 * Custom confirmation view; delete resets state and files only when the chat being removed is the
 * open one, then deletes the row.
 */
private void confirmDeleteChat(String title) {
    View dialogView = getLayoutInflater().inflate(R.layout.delete_confirmation_dialog, null);

    TextView messageTextView = dialogView.findViewById(R.id.messageTextView);
    Button cancelButton = dialogView.findViewById(R.id.cancelButton);
    Button deleteButton = dialogView.findViewById(R.id.deleteButton);

    messageTextView.setText("\u00bfEst\u00e1s seguro de que deseas eliminar esta conversaci\u00f3n? Esta acci\u00f3n no se puede deshacer.");

    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.CustomDialogTheme));
    builder.setView(dialogView);

    AlertDialog dialog = builder.create();

    cancelButton.setOnClickListener(v -> dialog.dismiss());

    deleteButton.setOnClickListener(v -> {
        if (title.equals(activeChatTitle)) {
            openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
            openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);
            setEstudioTemaRestauradoDesdePrefs(false);
            setEstudioLibroRestauradoDesdePrefs(false);
            setModoEsperandoNuevoEstudioPorTema(false);
            setModoEsperandoNuevoEstudioPorLibro(false);
            setModoEsperandoConfirmacionReanudacion_LIBRO(false);
            setModoEsperandoConfirmacionReanudacion_TEMA(false);

            SharedPreferences prefsEstudio = getSharedPreferences("EstudioBiblico_" + title, MODE_PRIVATE);
            SharedPreferences.Editor editorEstudio = prefsEstudio.edit();
            editorEstudio.clear();
            editorEstudio.apply();

            SharedPreferences prefsEstudioTema = getSharedPreferences("EstudioBiblico_TEMA_" + title, MODE_PRIVATE);
            SharedPreferences.Editor editorEstudioTema = prefsEstudioTema.edit();
            editorEstudioTema.clear();
            editorEstudioTema.apply();

            SharedPreferences prefsChatGeneral = getSharedPreferences("ChatGeneral_" + title, MODE_PRIVATE);
            SharedPreferences.Editor editorChatGeneral = prefsChatGeneral.edit();
            editorChatGeneral.clear();
            editorChatGeneral.apply();
        }
        deleteChatFromDatabase(title);
        dialog.dismiss();
    });



    if (dialog.getWindow() != null) {
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog_background);
    }

    dialog.show();
}




/**
 * Deletes the row on a worker thread. The trailing block below runs first, on the calling thread,
 * while activeChatTitle still names the chat; the UI post then removes the title, refreshes the
 * drawer and, if still active, clears the screen.
 */
private void deleteChatFromDatabase(String title) {
    new Thread(() -> {
        ChatHistoryDatabase db = ChatHistoryDatabase.getInstance(getApplicationContext());
        db.getChatHistoryDao().deleteChatByTitle(title);

        runOnUiThread(() -> {
            // Removes one occurrence of the title from chatTitles.
            chatTitles.remove(title);
            updateNavigationMenu(navigationView);

            if (title.equals(activeChatTitle)) {
                clearChatContainer();
                activeChatTitle = null;

                welcomeMessage.setVisibility(View.VISIBLE);
                chatScrollView.setVisibility(View.INVISIBLE);

                // Resetear estado en el servicio y en la actividad
                openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
                openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);
                setEstudioTemaRestauradoDesdePrefs(false);
                setEstudioLibroRestauradoDesdePrefs(false);
                setModoEsperandoNuevoEstudioPorTema(false);
                setModoEsperandoNuevoEstudioPorLibro(false);
                setModoEsperandoConfirmacionReanudacion_LIBRO(false);
                setModoEsperandoConfirmacionReanudacion_TEMA(false);

                // Borrar SharedPreferences gen\u00e9ricos de estudio
                SharedPreferences prefsEstudio = getSharedPreferences("EstudioBiblico_" + title, MODE_PRIVATE);
                SharedPreferences.Editor editorEstudio = prefsEstudio.edit();
                editorEstudio.clear();
                editorEstudio.apply();

                SharedPreferences prefsEstudioTema = getSharedPreferences("EstudioBiblico_TEMA_" + title, MODE_PRIVATE);
                SharedPreferences.Editor editorEstudioTema = prefsEstudioTema.edit();
                editorEstudioTema.clear();
                editorEstudioTema.apply();

                // Borrar preferencias generales del chat
                SharedPreferences prefsChatGeneral = getSharedPreferences("ChatGeneral_" + title, MODE_PRIVATE);
                SharedPreferences.Editor editorChatGeneral = prefsChatGeneral.edit();
                editorChatGeneral.clear();
                editorChatGeneral.apply();
            }
        });
    }).start();

    // Only the open chat needs its state cleared at once.
    if (!title.equals(activeChatTitle)) return;

    // Limpiar estado inmediato
    openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
    openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);
    setEstudioTemaRestauradoDesdePrefs(false);
    setEstudioLibroRestauradoDesdePrefs(false);
    setModoEsperandoNuevoEstudioPorTema(false);
    setModoEsperandoNuevoEstudioPorLibro(false);
    setModoEsperandoConfirmacionReanudacion_LIBRO(false);
    setModoEsperandoConfirmacionReanudacion_TEMA(false);

    // Borrar SharedPreferences gen\u00e9ricos de estudio
    SharedPreferences prefsEstudio = getSharedPreferences("EstudioBiblico_" + activeChatTitle, MODE_PRIVATE);
    SharedPreferences.Editor editorEstudio = prefsEstudio.edit();
    editorEstudio.clear();
    editorEstudio.apply();

    SharedPreferences prefsEstudioTema = getSharedPreferences("EstudioBiblico_TEMA_" + activeChatTitle, MODE_PRIVATE);
    SharedPreferences.Editor editorEstudioTema = prefsEstudioTema.edit();
    editorEstudioTema.clear();
    editorEstudioTema.apply();

    // Borrar preferencias generales del chat
    SharedPreferences prefsChatGeneral = getSharedPreferences("ChatGeneral_" + activeChatTitle, MODE_PRIVATE);
    SharedPreferences.Editor editorChatGeneral = prefsChatGeneral.edit();
    editorChatGeneral.clear();
    editorChatGeneral.apply();
}



/**
 * 'Mensaje copiado' is the clip label; the clip holds the message as plain text.
 */
private void copyToClipboard(String text) {
    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("Mensaje copiado", text);
    clipboard.setPrimaryClip(clip);
}

    /**
     * Popup under the long-pressed bubble with copy and select options; it is kept in popupWindow
     * so back can close it.
     */
    private void showContextMenu(View view, String message) {
        // Opciones del menú contextual
        String[] opciones = {"Copiar mensaje", "Seleccionar mensaje"};

        // Iconos para las opciones del menú contextual
        int[] iconos = {R.drawable.ic_copy, R.drawable.ic_select};

        // Crear el LayoutInflater para inflar el layout del PopupWindow
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_menu_layout, null);

        // Configurar el ListView dentro del layout
        ListView listView = popupView.findViewById(R.id.popup_menu_list);

        // Adaptador para la lista
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.popup_menu_item, opciones) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = layoutInflater.inflate(R.layout.popup_menu_item, parent, false);
                }

                // Configurar ícono y texto
                ImageView icon = convertView.findViewById(R.id.menu_icon);
                TextView text = convertView.findViewById(R.id.menu_text);
                icon.setImageResource(iconos[position]);
                text.setText(opciones[position]);
                return convertView;
            }
        };
        listView.setAdapter(adapter);

        // Configurar el comportamiento al hacer clic en un ítem
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // Row 0 copies this message; row 1 opens the whole conversation, not just this
            // message, in SelectableChatActivity.
            switch (position) {
                case 0: // Copiar mensaje
                    copyToClipboard(message);
                    Toast.makeText(this, "Mensaje copiado", Toast.LENGTH_SHORT).show();
                    break;
                case 1: // Seleccionar mensaje
                    openSelectableChatActivity();
                    break;
            }
            popupWindow.dismiss(); // Cerrar el menú emergente
        });

        // Crear el PopupWindow con un ancho ajustado
        popupWindow = new PopupWindow(
                popupView,
                800, // Ancho personalizado
                LinearLayout.LayoutParams.WRAP_CONTENT, // Altura ajustada al contenido
                true // Enfocable
        );

        // Configurar el PopupWindow para que se cierre al tocar fuera
        popupWindow.setFocusable(true);
        // The popup is 800 pixels wide; showAsDropDown anchors it under the pressed view.
        popupWindow.showAsDropDown(view, 0, 0); // Mostrar debajo de la vista pulsada
    }

    // Método para cerrar el menú emergente al presionar el botón de retroceso
    @Override
    public void onBackPressed() {
        // Back closes an open popup first; a further press then runs the default behaviour.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss(); // Cerrar el popup si está visible
        } else {
            super.onBackPressed(); // Llamar al comportamiento predeterminado
        }
    }

    /**
     * Flattens visible bubbles into one text with 'IA Biblia: ' and 'Tú: ' prefixes, each followed
     * by a blank line, and passes it as CHAT_CONTENT.
     */
    private void openSelectableChatActivity() {
        StringBuilder chatText = new StringBuilder();

        // Recorrer todos los mensajes del chat
        for (int i = 0; i < chatContainer.getChildCount(); i++) {
            View inflatedLayout = chatContainer.getChildAt(i);

            TextView messageIA = inflatedLayout.findViewById(R.id.messageTextViewIA);
            TextView messageUser = inflatedLayout.findViewById(R.id.messageTextViewUser);

            if (messageIA != null && messageIA.getVisibility() == View.VISIBLE) {
                chatText.append("IA Biblia: ").append(messageIA.getText().toString()).append("\n\n");
            } else if (messageUser != null && messageUser.getVisibility() == View.VISIBLE) {
                chatText.append("Tú: ").append(messageUser.getText().toString()).append("\n\n");
            }
        }

        // Pasar el texto a SelectableChatActivity
        Intent intent = new Intent(this, SelectableChatActivity.class);
        intent.putExtra("CHAT_CONTENT", chatText.toString());
        startActivity(intent);
    }

    /**
     * Fills chatTitles from the database rows, in the order the DAO returns them.
     */
    private void loadChatHistory() {
        // The database query runs off the main thread. The chatTitles refill and the navigation
        // menu update are posted back, because views and chatTitles are only touched on the UI
        // thread.
        new Thread(() -> {
            List<ChatHistoryItemEntity> historyItems = ChatHistoryDatabase.getInstance(getApplicationContext())
                    .getChatHistoryDao()
                    .getChatHistory();

            List<String> titulosCargados = new ArrayList<>();
            for (ChatHistoryItemEntity item : historyItems) {
                titulosCargados.add(item.getTitle());
            }

            runOnUiThread(() -> {
                chatTitles.clear();
                chatTitles.addAll(titulosCargados);
                NavigationView navigationView = findViewById(R.id.navigation_view);
                updateNavigationMenu(navigationView);
            });
        }).start();
    }

    /**
     * Stores the title list as a string set and the active title; chatTitles itself is rebuilt
     * from the database by loadChatHistory.
     */
    private void saveChatHistory() {
        SharedPreferences.Editor editor = chatPreferences.edit();
        editor.putStringSet("chat_titles", new HashSet<>(chatTitles));
        editor.putString("active_chat", activeChatTitle);
        editor.apply();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Captured before startNewChat sets activeChatTitle to null.
        String chatAlDetener = activeChatTitle;
        if (activeChatTitle != null) {
            saveChat(activeChatTitle);
        }

        // Leaving the screen resets it to a fresh chat, so reopening shows the welcome content
        // until the saved chat is reloaded.
        startNewChat();
        clearChatContainer();
        welcomeMessage.setVisibility(View.VISIBLE);
        chatScrollView.setVisibility(View.INVISIBLE);
        saveChatHistory();
        NavigationView navigationView = findViewById(R.id.navigation_view);
        updateNavigationMenu(navigationView);
        // Puts back the title that startNewChat and saveChatHistory replaced with null, so
        // onRestart can reopen it.
        chatPreferences.edit().putString(ACTIVE_CHAT_KEY, chatAlDetener).apply();

        if (internetCheckReceiver != null) {
            unregisterReceiver(internetCheckReceiver);
            internetCheckReceiver = null;
        }

        //GUARDAMOS LOS ESTADOS DE ESTUDIO DE FORMA PERSISTENTE
        guardarEstadoEstudio_LIBRO();
        guardarEstadoEstudio_TEMA();

        //TODAS LAS OPCIONES + BANDERAS == VALOR false (LIBRES Y DISPONIBLES)
        //LIMPIAMOS TODOS LOS ESTADOS DE TODAS LAS BANDERAS de toda la clase
        openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "",0,"");
        openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);
        setEstudioTemaRestauradoDesdePrefs(false);
        setEstudioLibroRestauradoDesdePrefs(false);
        setModoEsperandoNuevoEstudioPorTema(false);
        setModoEsperandoNuevoEstudioPorLibro(false);
        setModoEsperandoConfirmacionReanudacion_LIBRO(false);
        setModoEsperandoConfirmacionReanudacion_TEMA(false);

        //LIMPIAMOS TODOS LOS ESTADOS DE FORMA PERMANENTE
        SharedPreferences.Editor editorEstudio = getSharedPreferences("EstudioBiblico_"+activeChatTitle, MODE_PRIVATE).edit();
        editorEstudio.clear(); // Borra todos los datos guardados del estudio ESTUDIO BIBLIA LIBRO
        editorEstudio.apply();
        // Borra la SharedPreferences de ESTUDIO TEMA
        SharedPreferences.Editor editorEstudioTema = getSharedPreferences("EstudioBiblico_TEMA_"+activeChatTitle, MODE_PRIVATE).edit();
        editorEstudioTema.clear();
        editorEstudioTema.apply();
        //BORRAR TODO EL ESTADO DEL CHAT BIBLIA
        SharedPreferences.Editor editorChat = getSharedPreferences("ChatGeneral_"+activeChatTitle, MODE_PRIVATE).edit();
        editorChat.clear();
        editorChat.apply();
    }

    /**
     * Registered in onCreate and again in onRestart, because onStop unregisters it. A reconnect
     * only dismisses the dialog if it is showing; a loss of connection always calls
     * showNoInternetDialog.
     */
    private void registerInternetCheckReceiver() {
        internetCheckReceiver = new InternetCheckReceiver(isConnected -> {
            if (isConnected) {
                if (noInternetDialog != null && noInternetDialog.isShowing()) {
                    noInternetDialog.dismiss();
                }
            } else {
                showNoInternetDialog();
            }
        });

        // CONNECTIVITY_ACTION delivers each connectivity change to the receiver, which reports
        // whether a connection exists.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(internetCheckReceiver, filter);
    }

    @Override
    protected void onRestart() {
        // Re-registers the receiver dropped in onStop and reloads the chat remembered under
        // ACTIVE_CHAT_KEY.
        super.onRestart();
        if (internetCheckReceiver == null) {
            registerInternetCheckReceiver();
        }

        String ultimoChatActivo = chatPreferences.getString(ACTIVE_CHAT_KEY, null);
        if (ultimoChatActivo != null) {
            activeChatTitle = ultimoChatActivo;
            loadChat(activeChatTitle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (activeChatTitle != null) {
            saveChat(activeChatTitle);
        }

        startNewChat();
        clearChatContainer();
        welcomeMessage.setVisibility(View.VISIBLE);
        chatScrollView.setVisibility(View.INVISIBLE);
        // activeChatTitle is null after startNewChat, so the active chat key ends up null and the
        // next onCreate opens no chat.
        saveChatHistory();
        NavigationView navigationView = findViewById(R.id.navigation_view);
        updateNavigationMenu(navigationView);

        //Se desregistra el receptor de verificación de conexión a internet
        if (internetCheckReceiver != null) {
            unregisterReceiver(internetCheckReceiver);
            internetCheckReceiver = null;
        }

        //GUARDAMOS LOS ESTADOS DE ESTUDIO DE FORMA PERSISTENTE
        guardarEstadoEstudio_LIBRO();
        guardarEstadoEstudio_TEMA();

        //TODAS LAS OPCIONES + BANDERAS == VALOR false (LIBRES Y DISPONIBLES)
        //LIMPIAMOS TODOS LOS ESTADOS DE TODAS LAS BANDERAS de toda la clase
        openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "",0,"");
        openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);
        setEstudioTemaRestauradoDesdePrefs(false);
        setEstudioLibroRestauradoDesdePrefs(false);
        setModoEsperandoNuevoEstudioPorTema(false);
        setModoEsperandoNuevoEstudioPorLibro(false);
        setModoEsperandoConfirmacionReanudacion_LIBRO(false);
        setModoEsperandoConfirmacionReanudacion_TEMA(false);

        //LIMPIAMOS TODOS LOS ESTADOS DE FORMA PERMANENTE
        SharedPreferences.Editor editorEstudio = getSharedPreferences("EstudioBiblico_"+activeChatTitle, MODE_PRIVATE).edit();
        editorEstudio.clear(); // Borra todos los datos guardados del estudio ESTUDIO BIBLIA LIBRO
        editorEstudio.apply();
        // Borra la SharedPreferences de ESTUDIO TEMA
        SharedPreferences.Editor editorEstudioTema = getSharedPreferences("EstudioBiblico_TEMA_"+activeChatTitle, MODE_PRIVATE).edit();
        editorEstudioTema.clear();
        editorEstudioTema.apply();
        //BORRAR TODO EL ESTADO DEL CHAT BIBLIA
        SharedPreferences.Editor editorChat = getSharedPreferences("ChatGeneral_"+activeChatTitle, MODE_PRIVATE).edit();
        editorChat.clear();
        editorChat.apply();
    }

    @Override
    protected void onResume() {
        // Verifica si el usuario tiene conexión a internet
        if (!isConnectedToInternet()) {
            // Si el usuario no tiene acceso a internet => muestra AlertDialog
            showNoInternetDialog();
        }
        // The connectivity check runs before super.onResume.
        super.onResume();
    }

    //====== INTERFACES PRINCIPALES DEL SISTEMA ======
    public class WebAppInterface {
        /**
         * Used only to find the WebView so it can be hidden after a choice.
         */
        Context mContext;

        // Constructor que recibe el contexto
        public WebAppInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void enviarTemaAlChat(String tema) {
            // WebView calls interface methods on its own background thread, so the work is posted
            // to the UI thread. The chosen text is shown and routed like typed input, and state is
            // then cleared before any AI reply arrives, since replies come back asynchronously.
            runOnUiThread(() -> {
                // Agregar el tema como mensaje del usuario en el chat
                addMessageToChat("Tú", tema);
                // Procesa el tema como una entrada del usuario
                processUserInput(tema);

                // Deja libres todos los estados y banderas tras escoger un tema
                limpiarEstadoCompleto();

                // Ocultamos el WebView de temas
                WebView webView = ((Activity) mContext).findViewById(R.id.webViewTemas);
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                    limpiarEstadoCompleto();
                }
            });
        }

        @JavascriptInterface
        public void enviarLibroAlChat(String libro) {
            // Same steps for a book name; the book page built by mostrarWebViewLibros calls
            // enviarTemaAlChat instead.
            runOnUiThread(() -> {
                // Agregar el libro como mensaje del usuario en el chat
                addMessageToChat("Tú", libro);
                // Procesa el libro como una entrada del usuario
                processUserInput(libro);

                // Deja libres todos los estados y banderas tras escoger un libro
                limpiarEstadoCompleto();

                // Ocultamos el WebView de temas
                WebView webView = ((Activity) mContext).findViewById(R.id.webViewTemas);
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                    limpiarEstadoCompleto();
                }
            });
        }
    }
}
