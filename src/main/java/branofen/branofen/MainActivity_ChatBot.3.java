package branofen.branofen;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Chat screen. It sends user messages to the AI service, tracks per-device token use with a
 * 24-hour refill countdown, and keeps per-chat study state in SharedPreferences files named after
 * activeChatTitle.
 */
public class MainActivity_ChatBot extends AppCompatActivity {

    private EditText userInput;
    private ImageButton sendButton;
    private ScrollView chatScrollView;
    private LinearLayout chatContainer;

    private BibliaSearchEngine_ChatBot bibliaSearchEngine;
    private OpenAIService_ChatBot openAIService;
    private NavigationView navigationView;

    private String activeChatTitle = null;

    private WebView timerMessage;

    private TextView timerCountdown;

    private View countdownView;

    private TextView welcomeMessage;

    private AlertDialog noInternetDialog;

    private boolean inputUsuarioAmbiguoEnReapertura_LIBRO = false;

    private boolean mostrarPromptAmbiguo_LIBRO = false;

    private boolean inputUsuarioAmbiguoEnReapertura_TEMA = false;

    private boolean mostrarPromptAmbiguo_TEMA = false;

    private boolean modoEsperandoCambioDeEstudio = false;

    private boolean estudioActivoLibro = false;

    private boolean modoEsperandoInicioDesdeNuevo = false;

    private boolean intencionEstudioYaRecibida = false;

    private boolean estudioActivoTema = false;

    private String deviceId;

    private List<String> chatTitles = new ArrayList<>();

    private void mostrarWebViewLibros() {
        // Books and themes share the same WebView, so the theme view is hidden first.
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

        // The interface name "Android" must match the object used in enviarTema in the script
        // above.
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.loadDataWithBaseURL(null, htmlBuilder.toString(), "text/html", "UTF-8", null);
    }

    private String crearSeccionHTML_Libro(String titulo, String... libros) {
        StringBuilder builder = new StringBuilder();
        // The first keyword found picks the background colour. A title matching none of them gets
        // #FAFAFA.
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
            // The book name goes unescaped inside single quotes in the onclick handler. A name
            // containing a quote would break the link.
            builder.append("<a href='#' onclick=\"enviarTema('").append(libro).append("')\" style='margin:5px 8px 10px 0; display:inline-block; padding:8px 14px; background:#E0E0E0; border-radius:8px; text-decoration:none; color:#000;'>")
                    .append(libro).append("</a>");
        }
        builder.append("</p></div>");
        return builder.toString();
    }

    /**
     * Variant used while the user must pick an option. All three setChatInputEnabled variants
     * differ only in the hint shown when disabled, and all restore the same default hint when
     * enabled.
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

    public void setChatInputEnabled(boolean enabled) {
        userInput.setEnabled(enabled);
        sendButton.setEnabled(enabled);
        if (!enabled) {
            userInput.setHint("Sin conexión. Esperando reconexión...");
        } else {
            userInput.setHint("Escribe tu mensaje...");
        }
    }

    public void setChatInputEnabled_IA(boolean enabled) {
        userInput.setEnabled(enabled);
        sendButton.setEnabled(enabled);
        if (!enabled) {
            userInput.setHint("🔒 Espere a la IA");
        } else {
            userInput.setHint("Escribe tu mensaje...");
        }
    }

    private boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // No active network, or one that is not connected, both count as offline.
            return activeNetwork != null && activeNetwork.isConnected();
        }
        return false;
    }

    private boolean isWifiStrong() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Signal strength in dBm. Values above -70 count as strong, for example -60 is strong
            // and -75 is not.
            int rssi = wifiInfo.getRssi();
            return rssi > -70;
        }
        return false;
    }

    private void showNoInternetDialog() {
        // Posted to the UI thread so that it can be called from network callbacks.
        runOnUiThread(() -> {
            // Only one no-connection dialog is kept. A call while it is showing does nothing.
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                return;
            }

            setChatInputEnabled(false);

            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity_ChatBot.this);
            builder.setTitle("Sin conexión a Internet");
            builder.setMessage("No tienes acceso a Internet. Verifica tu conexión.");
            // Not cancelable, so the Reintentar button is the only way to close it. Input stays
            // disabled until a retry finds a connection.
            builder.setCancelable(false);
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

    private void validateTimeIntegrity() {
        getServerTimeAsync(serverTime -> {
            long localTime = System.currentTimeMillis();
            long timeDifference = Math.abs(serverTime - localTime);

            // Five minutes, 5 * 60 * 1000 = 300,000 ms, in either direction, because the
            // difference is taken as an absolute value.
            long maxAllowedDeviation = 5 * 60 * 1000;

            // Outside the tolerance, sending is blocked. It is re-enabled only by a later call
            // that finds the clocks within range.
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
            } else {
                if (userInput != null) {
                    userInput.setEnabled(true);
                }
                if (sendButton != null) {
                    sendButton.setEnabled(true);
                }
            }
        });
    }

    private void filterChatTitles(String query) {
        Menu menu = navigationView.getMenu();
        menu.clear();

        for (String title : chatTitles) {
            // Matching is a case-insensitive substring test, so an empty query lists every title.
            // The menu is rebuilt from chatTitles on each call.
            if (title.toLowerCase().contains(query.toLowerCase())) {
                MenuItem item = menu.add(title);
                item.setOnMenuItemClickListener(menuItem -> {
                    // The current chat is saved under its own title before activeChatTitle
                    // switches, so its messages are not stored under the new title.
                    saveChat(activeChatTitle);
                    activeChatTitle = title;
                    loadChat(title);
                    return true;
                });
            }
        }
    }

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

        // ARGB value with zero alpha, which makes the WebView's own background fully transparent.
        timerMessage.setBackgroundColor(0x00000000);
        timerMessage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private String getUniqueDeviceId() {
        SharedPreferences prefs = getSharedPreferences("TokenPrefs", MODE_PRIVATE);
        String savedId = prefs.getString("device_id", null);

        if (savedId == null) {
            // Generated once and persisted. Later calls return the same id for as long as
            // TokenPrefs is kept.
            savedId = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("device_id", savedId);
            editor.apply();
        }

        return savedId;
    }

    /**
     * Adds to the per-device counter stored under "tokens_used_" plus deviceId. deviceId must be
     * set before this is called, or the key ends in "null".
     */
    public void incrementTokenCount(int tokens) {
        SharedPreferences prefs = getSharedPreferences("TokenPrefs", MODE_PRIVATE);
        int tokensUsed = prefs.getInt("tokens_used_" + deviceId, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tokens_used_" + deviceId, tokensUsed + tokens);
        editor.apply();
    }

    private void notifyUserLimitReached() {
        // Input stays disabled until the countdown's onFinish re-enables it.
        countdownView.setVisibility(View.VISIBLE);
        userInput.setEnabled(false);
        sendButton.setEnabled(false);
        startCountdown();
    }

    private long calculateTimeLeft() {
        SharedPreferences prefs = getSharedPreferences("TokenPrefs", MODE_PRIVATE);
        long lastResetTime = prefs.getLong("last_reset_" + deviceId, 0);
        long currentTime = System.currentTimeMillis();
        return 24 * 60 * 60 * 1000 - (currentTime - lastResetTime);
    }

    private void startCountdown() {
        getServerTimeAsync(serverTime -> {
            SharedPreferences prefs = getSharedPreferences("TokenPrefs", MODE_PRIVATE);
            long lastResetTime = prefs.getLong("last_reset_" + deviceId, 0);

            // Remaining window of the 24-hour cycle, from server time rather than the device
            // clock. Example: reset at server time T and serverTime T + 20 h gives 86,400,000 -
            // 72,000,000 = 14,400,000 ms, shown as 04:00:00.
            long timeLeft = 24 * 60 * 60 * 1000 - (serverTime - lastResetTime);

            runOnUiThread(() -> {
                new CountDownTimer(timeLeft, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining milliseconds into h:m:s. Example: 3,723,000 ms
                        // gives 1 h, 2 min, 3 s and the text "01:02:03".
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
                        // The new reset time is the serverTime read when the countdown started,
                        // not a fresh fetch at the end.
                        resetTokenCount(serverTime);
                        Toast.makeText(MainActivity_ChatBot.this, "Tus tokens se han recargado. ¡Puedes continuar usando el servicio!", Toast.LENGTH_LONG).show();
                    }
                }.start();
            });
        });
    }

    private void sendMessage() {
        String userMessage = userInput.getText().toString().trim();
        if (userMessage.isEmpty()) {
            return;
        }
        // No title yet means this is the first message of a new chat. The title arrives
        // asynchronously, so activeChatTitle is still null for the rest of this call.
        if (activeChatTitle == null) {
            generateTitleFromAI(userMessage);

            SharedPreferences.Editor prefsEditor = getSharedPreferences("EstudioBiblico_" + userMessage, MODE_PRIVATE).edit();
            prefsEditor.clear();
            prefsEditor.apply();

            openAIService.setEstadoEstudioDesdeMain_TEMA("", "", 1, 1, false, "", 0, "");
            openAIService.setEstadoEstudioDesdeMain_LIBRO("", "", 1, 1, false);

            setEstudioTemaRestauradoDesdePrefs(false);
            setEstudioLibroRestauradoDesdePrefs(false);
            setModoEsperandoNuevoEstudioPorTema(false);
            setModoEsperandoNuevoEstudioPorLibro(false);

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

        // Both "thinking" indicators are shown before the async token check and hidden again only
        // on the limit branch.
        mostrarPensando();
        mostrarPensando_TEMA();

        canUseTokensAsync(canUse -> {
            if (canUse) {
                runOnUiThread(() -> {
                    welcomeMessage.setVisibility(View.GONE);
                    chatScrollView.setVisibility(View.VISIBLE);
                    addMessageToChat("Tú", userMessage);
                    processUserInput(userMessage);
                    // Cleared only after the text has been added and processed, because
                    // userMessage already holds its own copy.
                    userInput.setText("");
                    userInput.post(() -> {
                        userInput.requestFocus();
                        userInput.setSelection(userInput.getText().length());
                    });
                });
            } else {
                runOnUiThread(() -> {
                    ocultarPensando();
                    ocultarPensando_TEMA();
                    notifyUserLimitReached();
                });
            }
        });
    }

    private void generateTitleFromAI(String firstMessage) {
        openAIService.generateTitle(firstMessage, generatedTitle -> runOnUiThread(() -> {
            // A title that already exists is ignored entirely: activeChatTitle stays unchanged and
            // no metadata is written.
            if (!chatTitles.contains(generatedTitle)) {
                activeChatTitle = generatedTitle;
                chatTitles.add(generatedTitle);
                saveChatHistory();
                updateNavigationMenu(findViewById(R.id.navigation_view));

                // Metadata is written to a preferences file named after the newly set title.
                SharedPreferences.Editor metadataEditor = getSharedPreferences("Metadata_" + activeChatTitle, MODE_PRIVATE).edit();
                // Lowercased before the prefix checks, so "[Tema]" and "[TEMA]" both match
                // "[tema]".
                String titulo = generatedTitle.toLowerCase().trim();
                String tipoDetectado = "";

                // The prefix is cross-checked against the search engine. A "[tema]" title naming a
                // book is stored as Libro, a "[libro]" title naming a theme is stored as Tema, and
                // a title with neither prefix is stored as Pregunta.
                if (titulo.startsWith("[tema]")) {
                    String clean = titulo.replace("[tema]", "").trim();

                    if (bibliaSearchEngine.esNombreDeLibro(clean)) {
                        tipoDetectado = "Libro";
                    } else {
                        tipoDetectado = "Tema";
                    }
                }

                else if (titulo.startsWith("[libro]")) {
                    String clean = titulo.replace("[libro]", "").trim();

                    if (bibliaSearchEngine.esNombreDeTema(clean)) {
                        tipoDetectado = "Tema";
                    } else {
                        tipoDetectado = "Libro";
                    }
                }

                else {
                    tipoDetectado = "Pregunta";
                }

                metadataEditor.putString("tipoEstudioDetectado", tipoDetectado);
                metadataEditor.apply();
            }
        }));
    }

    /**
     * Resets every book and theme study flag, both in this activity and in the service, then
     * clears the three per-chat preference files of the active chat.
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

        // The preference files are keyed by activeChatTitle, so this clears only the chat that is
        // active at the moment of the call.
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

    public void addMessageToChat(String sender, String message) {
        View messageView = getLayoutInflater().inflate(R.layout.chat_message_chatbot, chatContainer, false);

        ImageView avatarIcon = messageView.findViewById(R.id.avatarIcon);
        TextView messageTextViewIA = messageView.findViewById(R.id.messageTextViewIA);
        TextView messageTextViewUser = messageView.findViewById(R.id.messageTextViewUser);

        if ("IA".equals(sender)) {

            // Tokens are counted as whitespace-separated words, and only for IA messages. "Dios es
            // amor" counts 3. An empty message still counts 1, because splitting "" yields one
            // empty element.
            String[] tokens = message.trim().split("\\s+");
            int tokenCount = tokens.length;

            incrementTokenCount(tokenCount);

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
        // Scrolling is posted so that it runs after layout has measured the newly added message.
        chatScrollView.post(() -> chatScrollView.fullScroll(View.FOCUS_DOWN));

        userInput.post(() -> {
            userInput.requestFocus();
            userInput.setSelection(userInput.getText().length());
        });
    }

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

        // This local chatContainer shadows the field of the same name.
        LinearLayout chatContainer = findViewById(R.id.chatContainer);
        chatContainer.addView(btnIniciarEstudioLibro);

        btnIniciarEstudioLibro.setOnClickListener(v -> {
            // The button removes itself on click, so its action runs at most once per button
            // shown.
            chatContainer.removeView(btnIniciarEstudioLibro);

            if (onClickEstudioAutomatico != null) {
                onClickEstudioAutomatico.run();
            }
        });
    }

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
            prefs.putBoolean("botonTemaPresionado", true);
            prefs.apply();

            if (onClickEstudioAutomatico != null) {
                onClickEstudioAutomatico.run();
            }
        });
    }

}
