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

import branofen.branofen.data.database.ChatHistoryDatabase;
import branofen.branofen.receivers.InternetCheckReceiver;

public class MainActivity_ChatBot extends AppCompatActivity {

    // ===== UI y Componentes Principales =====
    private OpenAIService_ChatBot openAIService;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * posted runnables run there.
     */
    private Handler handlerMostrarPensando = new Handler();
    private Handler handlerMostrarPensando_TEMA = new Handler();

    private List<String> chatTitles = new ArrayList<>();
    private Runnable runnableMostrarPensando;
    private Runnable runnableMostrarPensando_TEMA;

    private BibliaSearchEngine_ChatBot engine;
    private BibliaSearchEngine_ChatBot bibliaSearchEngine;

    private NavigationView navigationView;

    private LinearLayout chatContainer;
    private EditText userInput;
    private Button btnEstudioTema;

    private Button btnEstudioLibro;
    private Button btnPreguntaLibre;
    private ImageButton newChatButton;
    private TextView iaThinkingIndicator;

    private ImageButton sendButton;
    private ScrollView chatScrollView;

    // ===== Flags y Control de Flujo de la Conversación =====

    private boolean inputUsuarioAmbiguoEnReapertura_LIBRO = false;
    private boolean mostrarPromptAmbiguo_LIBRO = false;


    private boolean preguntaEnCursoTema = false;

    private boolean inputUsuarioAmbiguoEnReapertura_TEMA = false;
    private boolean mostrarPromptAmbiguo_TEMA = false;

    private boolean modoEsperandoNuevoEstudioPorTema = false;

    private boolean modoEsperandoNuevoEstudioPorLibro = false;

    private boolean preguntaEnCursoLibro = false;
    private boolean modoEsperandoTipoEstudioLibro = false;
    private boolean respuestaEstudioLibroYaEnviada = false;

    private String libroPendientePorConfirmar = null;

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


    private boolean modoEsperandoNombreLibro = false;
    private boolean modoEsperandoCambioDeEstudio = false;
    private String tipoEstudioSolicitado = null;
    private String contenidoEstudioSolicitado = null;

    private boolean estudioActivoLibro = false;
    private String tipoEstudioLibro = "";
    private String libroEstudiado = "";
    private int faseEstudioLibro = 0; // Equivalente a faseEstudioTema
    private int subFaseEstudioLibro = 0; // Si usas instrucciones intermedias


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

    private boolean estudioTemaRestauradoDesdePrefs = false;

    private boolean modoEsperandoConfirmacionReanudacion_TEMA = false;

    public void setModoEsperandoConfirmacionReanudacion_TEMA(boolean valor) {
        modoEsperandoConfirmacionReanudacion_TEMA = valor;
    }

    public boolean isModoEsperandoConfirmacionReanudacion_TEMA() {
        return modoEsperandoConfirmacionReanudacion_TEMA;
    }


    private boolean modoEsperandoTipoEstudioTema = false;
    private String temaPendientePorConfirmar = null;

    public void setTemaPendientePorConfirmar(String tema) {
        this.temaPendientePorConfirmar = tema;
    }

    private boolean estudioActivoTema = false;
    /**
     * These start as empty strings rather than null, so they can be compared or concatenated
     * before any study is chosen.
     */
    public String tipoEstudioTema = "";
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
     * The callback runs only when tokens are available, and then always with true. When the limit
     * is reached, the user is notified on the UI thread and the callback is never called.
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

    private static final String PREFS_NAME = "TokenPrefs";
    private static final String PREF_TOKENS_USED = "tokens_used_";
    private static final String PREF_DEVICE_ID = "device_id";
    private static final String PREF_LAST_RESET = "last_reset_";
    /**
     * This is a per-device daily cap. It is compared against the stored count with a strict
     * less-than.
     */
    private static final int MAX_TOKENS_PER_DAY= 8000;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in int arithmetic before being widened to
     * long.
     */
    private static final long RESET_INTERVAL = 24 * 60 * 60 * 1000;
    private WebView timerMessage;     // Texto fijo
    private TextView timerCountdown;    // Tiempo restante
    private View countdownView;        // Vista completa para control de visibilidad
    private String deviceId;       // ID único del dispositivo

    private static final String USER_ID = "default_user";

    private TextView welcomeMessage;  // TextView para mostrar el mensaje de bienvenida

    private AlertDialog noInternetDialog;
    InternetCheckReceiver internetCheckReceiver;

    private String activeChatTitle; // Título del chat activo, si existe

    private static final String CHAT_TITLES_KEY = "chat_titles";
    // Constantes para SharedPreferences
    private static final String CHAT_HISTORY_PREF = "ChatHistoryPrefs";
    private static final String ACTIVE_CHAT_KEY = "active_chat";
    private SharedPreferences chatPreferences;

    private ChatHistoryDatabase chatHistoryDatabase;

    /**
     * This receives the allowance decision, delivered on the UI thread.
     */
    interface TokenCallback {
        void onTokenCheckResult(boolean allowed);
    }

    private void getServerTimeAsync(final ServerTimeCallback callback) {
        // The network call runs on a background thread because HttpURLConnection may not run on
        // the main thread. Every path, success or failure, posts exactly one result back with
        // runOnUiThread.
        new Thread(() -> {
            try {
                URL url = new URL("https://worldtimeapi.org/api/timezone/Etc/UTC");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.connect();

                Scanner scanner = new Scanner(conn.getInputStream());
                StringBuilder response = new StringBuilder();
                while (scanner.hasNext()) {
                    response.append(scanner.nextLine());
                }
                scanner.close();

                // Parsear la hora del servidor
                String datetime = response.toString().split("\"datetime\":\"")[1].split("\"")[0];
                // Timestamp.valueOf needs a space between date and time and no zone letter, hence
                // these replacements. If the datetime field is missing or its text cannot be read,
                // an exception is thrown and the catch falls back to the device clock.
                datetime = datetime.replace("T", " ").replace("Z", "");
                Timestamp serverTimestamp = Timestamp.valueOf(datetime);
                long serverTime = serverTimestamp.getTime();

                // Retornar la hora en el hilo principal
                runOnUiThread(() -> callback.onServerTimeReceived(serverTime));
            } catch (Exception e) {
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
     */
    interface ServerTimeCallback {
        void onServerTimeReceived(long serverTime);
    }

    /**
     * Verificación asíncrona de tokens disponibles
     */
    private void canUseTokensAsync(final TokenCallback callback) {
        // The callback runs on the UI thread because getServerTimeAsync always posts its result
        // there, so it may touch views directly.
        getServerTimeAsync(serverTime -> {
            SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            // Both keys carry the deviceId suffix so each device keeps its own count and reset
            // time. If deviceId is null, Java string concatenation makes the suffix "null".
            long lastResetTime = prefs.getLong(PREF_LAST_RESET + deviceId, 0);
            int tokensUsed = prefs.getInt(PREF_TOKENS_USED + deviceId, 0);

            // The window is strict: a reset happens only once more than 86,400,000 ms have passed,
            // so exactly 24 hours after the last reset still counts against the old total. On
            // first use the stored reset time is 0, so the first check always resets and allows.
            if (serverTime - lastResetTime > RESET_INTERVAL) {
                resetTokenCount(serverTime);
                callback.onTokenCheckResult(true);
            } else {
                // This only reads the count and never adds to it. A request is allowed while fewer
                // than 8000 tokens are recorded, so 7999 passes and 8000 is refused.
                callback.onTokenCheckResult(tokensUsed < MAX_TOKENS_PER_DAY);
            }
        });
    }

    /**
     * Reinicio individual de tokens por dispositivo
     */
    private void resetTokenCount(long serverTime) {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The reset time and the zeroed count are written in one edit so they always change
        // together. apply updates the in-memory preferences at once and writes to disk in the
        // background.
        editor.putLong(PREF_LAST_RESET + deviceId, serverTime);
        editor.putInt(PREF_TOKENS_USED + deviceId, 0);
        editor.apply();
    }
}
