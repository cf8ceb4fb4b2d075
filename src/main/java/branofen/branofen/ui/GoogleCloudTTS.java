package branofen.branofen.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.cloud.texttospeech.v1.TextToSpeechClient;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import branofen.branofen.R;
import branofen.branofen.receivers.InternetCheckReceiver;

/**
 * This activity lets the user choose a book and chapter from a side drawer and reads the verses
 * aloud with Google Cloud Text-to-Speech. It shows a dialog whenever the device has no internet
 * connection.
 */
public class GoogleCloudTTS extends AppCompatActivity {
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private TextView textView;
    private ScrollView scrollView;
    private EditText userInput;
    private ImageButton sendButton;
    private TextToSpeechClient textToSpeechClient;
    private MediaPlayer mediaPlayer;
    private String[] currentVerses;
    /**
     * The list holds 66 names in canonical order, so index 0 is "Génesis", index 38 is
     * "Malaquías", index 39 is "Mateo" and index 65 is "Apocalipsis". Arrays.asList gives a
     * fixed-size list: set works, but add or remove throws UnsupportedOperationException.
     */
    private List<String> books = Arrays.asList(new String[]{"Génesis", "Éxodo", "Levítico",
            "Números", "Deuteronomio", "Josué", "Jueces", "Rut", "1 Samuel", "2 Samuel", "1 Reyes", "2 Reyes",
            "1 Crónicas", "2 Crónicas", "Esdras", "Nehemías", "Ester", "Job", "Salmos", "Proverbios",
            "Eclesiastés", "Cantares", "Isaías", "Jeremías", "Lamentaciones", "Ezequiel", "Daniel",
            "Oseas", "Joel", "Amós", "Abdías", "Jonás", "Miqueas", "Nahúm", "Habacuc",
            "Sofonías", "Hageo", "Zacarías", "Malaquías", "Mateo", "Marcos", "Lucas", "Juan", "Hechos",
            "Romanos", "1 Corintios", "2 Corintios", "Gálatas", "Efesios", "Filipenses", "Colosenses",
            "1 Tesalonicenses", "2 Tesalonicenses", "1 Timoteo", "2 Timoteo", "Tito", "Filemón", "Hebreos",
            "Santiago", "1 Pedro", "2 Pedro", "1 Juan", "2 Juan", "3 Juan", "Judas", "Apocalipsis"});
    private boolean isPaused = false;
    /**
     * Starts at 0, the first verse of whatever chapter is loaded into currentVerses.
     */
    private int currentVerseIndex = 0;
    private ImageButton playButton;
    private ImageButton forwardButton;
    private ImageButton pauseButton;
    private ImageButton rewindButton;
    private ImageButton stopButton;
    /**
     * These are the starting voice settings. They stay in effect until the voice dialog changes
     * them.
     */
    private String selectedVoice = "GOOGLE_CLOUD";
    private String googleVoiceGender = "NEUTRAL";
    private boolean isVisible = false;
    private TextView voiceSelectionText;
    /**
     * isPlaying guards the play button against starting playback twice. It is cleared here when
     * playback is paused for the voice dialog.
     */
    private boolean isPlaying = false;
    private String currentBookName;
    private int currentChapterNumber;
    private Map<String, Map<Integer, String>> chapterThemes;
    InternetCheckReceiver internetCheckReceiver;
    private AlertDialog noInternetDialog;
    /**
     * This flag is true only after networkReceiver has been registered in onCreate.
     */
    private boolean isReceiverRegistered = false;
    private AudioTrack googleAudioTrack;

    /**
     * This receiver only reacts when the connection is lost, by showing the no-internet dialog.
     * Nothing here dismisses the dialog when connectivity returns.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isConnectedToInternet()) {
                showNoInternetDialog();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.googlecloudtts);
        // isReceiverRegistered is set right after registering so that the flag mirrors the real
        // registration state.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        isReceiverRegistered = true;
        // The receiver only reacts to broadcasts. This check covers the connection state at
        // start-up.
        if (!isConnectedToInternet()) {
            showNoInternetDialog();
        }
        initializeGoogleCloudTTS();
        // An empty array rather than null, so code that reads currentVerses sees length 0 until a
        // chapter is chosen.
        currentVerses = new String[0]; // Inicialmente vacío, hasta que el usuario seleccione un capítulo y versículo.
        // Inicializar el Drawer Layout
        drawerLayout = findViewById(R.id.drawer_layout);

        // Inicializar los elementos de la interfaz de usuario
        textView = findViewById(R.id.textView);
        scrollView = findViewById(R.id.scrollView);
        voiceSelectionText = findViewById(R.id.voiceSelectionText);

        // Configuración del menú lateral
        LinearLayout genesisLayout = findViewById(R.id.menu_genesis);
        // Each drawer entry calls its own showChapters_ method. The name it passes is spelled
        // exactly as the matching entry in books, accents included.
        genesisLayout.setOnClickListener(v -> {
            showChapters("Génesis");
            // The drawer is closed after the chapters are shown, so the chapter list is visible
            // once the drawer is gone.
            drawerLayout.closeDrawer(GravityCompat.START);  // Cerrar el drawer después de la selección
        });

        LinearLayout exodusLayout = findViewById(R.id.menu_exodus);
        exodusLayout.setOnClickListener(v -> {
            showChapters_exodo("Éxodo");
            drawerLayout.closeDrawer(GravityCompat.START);  // Cerrar el drawer después de la selección
        });

        LinearLayout leviticusLayout = findViewById(R.id.menu_leviticus);
        leviticusLayout.setOnClickListener(v -> {
            showChapters_levitico("Levítico");
            drawerLayout.closeDrawer(GravityCompat.START);  // Cerrar el drawer después de la selección
        });

        LinearLayout numbersLayout = findViewById(R.id.menu_numbers);
        numbersLayout.setOnClickListener(v -> {
            showChapters_numeros("Números");
            drawerLayout.closeDrawer(GravityCompat.START);  // Cerrar el drawer después de la selección
        });

        LinearLayout deuteronomyLayout = findViewById(R.id.menu_deuteronomy);
        deuteronomyLayout.setOnClickListener(v -> {
            showChapters_deuteronomio("Deuteronomio");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout joshuaLayout = findViewById(R.id.menu_joshua);
        joshuaLayout.setOnClickListener(v -> {
            showChapters_josue("Josué");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout judgesLayout = findViewById(R.id.menu_judges);
        judgesLayout.setOnClickListener(v -> {
            showChapters_jueces("Jueces");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout ruthLayout = findViewById(R.id.menu_ruth);
        ruthLayout.setOnClickListener(v -> {
            showChapters_rut("Rut");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        // Resto de la configuración para cada libro (1 Samuel, 2 Samuel, etc.)
        LinearLayout samuel1Layout = findViewById(R.id.menu_1samuel);
        samuel1Layout.setOnClickListener(v -> {
            showChapters_1samuel("1 Samuel");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout samuel2Layout = findViewById(R.id.menu_2samuel);
        samuel2Layout.setOnClickListener(v -> {
            showChapters_2samuel("2 Samuel");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout kings1Layout = findViewById(R.id.menu_1kings);
        kings1Layout.setOnClickListener(v -> {
            showChapters_1reyes("1 Reyes");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout kings2Layout = findViewById(R.id.menu_2kings);
        kings2Layout.setOnClickListener(v -> {
            showChapters_2reyes("2 Reyes");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout chronicles1Layout = findViewById(R.id.menu_1chronicles);
        chronicles1Layout.setOnClickListener(v -> {
            showChapters_1cronicas("1 Crónicas");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout chronicles2Layout = findViewById(R.id.menu_2chronicles);
        chronicles2Layout.setOnClickListener(v -> {
            showChapters_2cronicas("2 Crónicas");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout ezraLayout = findViewById(R.id.menu_ezra);
        ezraLayout.setOnClickListener(v -> {
            showChapters_esdras("Esdras");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout nehemiahLayout = findViewById(R.id.menu_nehemiah);
        nehemiahLayout.setOnClickListener(v -> {
            showChapters_nehemias("Nehemías");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout estherLayout = findViewById(R.id.menu_esther);
        estherLayout.setOnClickListener(v -> {
            showChapters_ester("Ester");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout jobLayout = findViewById(R.id.menu_job);
        jobLayout.setOnClickListener(v -> {
            showChapters_job("Job");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout psalmsLayout = findViewById(R.id.menu_psalms);
        psalmsLayout.setOnClickListener(v -> {
            showChapters_salmos("Salmos");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout proverbsLayout = findViewById(R.id.menu_proverbs);
        proverbsLayout.setOnClickListener(v -> {
            showChapters_proverbios("Proverbios");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout ecclesiastesLayout = findViewById(R.id.menu_ecclesiastes);
        ecclesiastesLayout.setOnClickListener(v -> {
            showChapters_eclesiastes("Eclesiastés");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout songofsolomonLayout = findViewById(R.id.menu_songofsolomon);
        songofsolomonLayout.setOnClickListener(v -> {
            showChapters_cantares("Cantares");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout isaiahLayout = findViewById(R.id.menu_isaiah);
        isaiahLayout.setOnClickListener(v -> {
            showChapters_isaias("Isaías");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout jeremiahLayout = findViewById(R.id.menu_jeremiah);
        jeremiahLayout.setOnClickListener(v -> {
            showChapters_jeremias("Jeremías");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout lamentationsLayout = findViewById(R.id.menu_lamentations);
        lamentationsLayout.setOnClickListener(v -> {
            showChapters_lamentaciones("Lamentaciones");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout ezekielLayout = findViewById(R.id.menu_ezekiel);
        ezekielLayout.setOnClickListener(v -> {
            showChapters_ezequiel("Ezequiel");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout danielLayout = findViewById(R.id.menu_daniel);
        danielLayout.setOnClickListener(v -> {
            showChapters_daniel("Daniel");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout hoseaLayout = findViewById(R.id.menu_hosea);
        hoseaLayout.setOnClickListener(v -> {
            showChapters_oseas("Oseas");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout joelLayout = findViewById(R.id.menu_joel);
        joelLayout.setOnClickListener(v -> {
            showChapters_joel("Joel");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout amosLayout = findViewById(R.id.menu_amos);
        amosLayout.setOnClickListener(v -> {
            showChapters_amos("Amós");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout obadiahLayout = findViewById(R.id.menu_obadiah);
        obadiahLayout.setOnClickListener(v -> {
            showChapters_abdias("Abdías");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout jonahLayout = findViewById(R.id.menu_jonah);
        jonahLayout.setOnClickListener(v -> {
            showChapters_jonas("Jonás");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout micahLayout = findViewById(R.id.menu_micah);
        micahLayout.setOnClickListener(v -> {
            showChapters_miqueas("Miqueas");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout nahumLayout = findViewById(R.id.menu_nahum);
        nahumLayout.setOnClickListener(v -> {
            showChapters_nahum("Nahúm");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout habakkukLayout = findViewById(R.id.menu_habakkuk);
        habakkukLayout.setOnClickListener(v -> {
            showChapters_habacuc("Habacuc");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout zephaniahLayout = findViewById(R.id.menu_zephaniah);
        zephaniahLayout.setOnClickListener(v -> {
            showChapters_sofonias("Sofonías");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout haggaiLayout = findViewById(R.id.menu_haggai);
        haggaiLayout.setOnClickListener(v -> {
            showChapters_hageo("Hageo");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout zechariahLayout = findViewById(R.id.menu_zechariah);
        zechariahLayout.setOnClickListener(v -> {
            showChapters_zacarias("Zacarías");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout malachiLayout = findViewById(R.id.menu_malachi);
        malachiLayout.setOnClickListener(v -> {
            showChapters_malaquias("Malaquías");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        // Nuevo Testamento
        LinearLayout matthewLayout = findViewById(R.id.menu_matthew);
        matthewLayout.setOnClickListener(v -> {
            showChapters_mateo("Mateo");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout markLayout = findViewById(R.id.menu_mark);
        markLayout.setOnClickListener(v -> {
            showChapters_marcos("Marcos");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout lukeLayout = findViewById(R.id.menu_luke);
        lukeLayout.setOnClickListener(v -> {
            showChapters_lucas("Lucas");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout johnLayout = findViewById(R.id.menu_john);
        johnLayout.setOnClickListener(v -> {
            showChapters_juan("Juan");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout actsLayout = findViewById(R.id.menu_acts);
        actsLayout.setOnClickListener(v -> {
            showChapters_hechos("Hechos");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout romansLayout = findViewById(R.id.menu_romans);
        romansLayout.setOnClickListener(v -> {
            showChapters_romanos("Romanos");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout corinthians1Layout = findViewById(R.id.menu_1corinthians);
        corinthians1Layout.setOnClickListener(v -> {
            showChapters_1corintios("1 Corintios");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout corinthians2Layout = findViewById(R.id.menu_2corinthians);
        corinthians2Layout.setOnClickListener(v -> {
            showChapters_2corintios("2 Corintios");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout galatiansLayout = findViewById(R.id.menu_galatians);
        galatiansLayout.setOnClickListener(v -> {
            showChapters_galatas("Gálatas");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout ephesiansLayout = findViewById(R.id.menu_ephesians);
        ephesiansLayout.setOnClickListener(v -> {
            showChapters_efesios("Efesios");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout philippiansLayout = findViewById(R.id.menu_philippians);
        philippiansLayout.setOnClickListener(v -> {
            showChapters_filipenses("Filipenses");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout colossiansLayout = findViewById(R.id.menu_colossians);
        colossiansLayout.setOnClickListener(v -> {
            showChapters_colosenses("Colosenses");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout thessalonians1Layout = findViewById(R.id.menu_1thessalonians);
        thessalonians1Layout.setOnClickListener(v -> {
            showChapters_1tesalonicenses("1 Tesalonicenses");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout thessalonians2Layout = findViewById(R.id.menu_2thessalonians);
        thessalonians2Layout.setOnClickListener(v -> {
            showChapters_2tesalonicenses("2 Tesalonicenses");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout timothy1Layout = findViewById(R.id.menu_1timothy);
        timothy1Layout.setOnClickListener(v -> {
            showChapters_1timoteo("1 Timoteo");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout timothy2Layout = findViewById(R.id.menu_2timothy);
        timothy2Layout.setOnClickListener(v -> {
            showChapters_2timoteo("2 Timoteo");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout titusLayout = findViewById(R.id.menu_titus);
        titusLayout.setOnClickListener(v -> {
            showChapters_tito("Tito");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout philemonLayout = findViewById(R.id.menu_philemon);
        philemonLayout.setOnClickListener(v -> {
            showChapters_filemon("Filemón");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout hebrewsLayout = findViewById(R.id.menu_hebrews);
        hebrewsLayout.setOnClickListener(v -> {
            showChapters_hebreos("Hebreos");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout jamesLayout = findViewById(R.id.menu_james);
        jamesLayout.setOnClickListener(v -> {
            showChapters_santiago("Santiago");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout peter1Layout = findViewById(R.id.menu_1peter);
        peter1Layout.setOnClickListener(v -> {
            showChapters_1pedro("1 Pedro");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout peter2Layout = findViewById(R.id.menu_2peter);
        peter2Layout.setOnClickListener(v -> {
            showChapters_2pedro("2 Pedro");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout john1Layout = findViewById(R.id.menu_1john);
        john1Layout.setOnClickListener(v -> {
            showChapters_1juan("1 Juan");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout john2Layout = findViewById(R.id.menu_2john);
        john2Layout.setOnClickListener(v -> {
            showChapters_2juan("2 Juan");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout john3Layout = findViewById(R.id.menu_3john);
        john3Layout.setOnClickListener(v -> {
            showChapters_3juan("3 Juan");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout judeLayout = findViewById(R.id.menu_jude);
        judeLayout.setOnClickListener(v -> {
            showChapters_judas("Judas");
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        LinearLayout revelationLayout = findViewById(R.id.menu_revelation);
        revelationLayout.setOnClickListener(v -> {
            showChapters_apocalipsis("Apocalipsis");
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        // Inicialización del TextView
        textView = findViewById(R.id.textView);
        // Inicializar los botones
        playButton = findViewById(R.id.btn_play);
        forwardButton = findViewById(R.id.btn_forward);
        pauseButton = findViewById(R.id.btn_pause);
        rewindButton = findViewById(R.id.btn_rewind);
        stopButton = findViewById(R.id.btn_stop);
        ImageButton openDialogButton = findViewById(R.id.btn_open_dialog);
        // Order matters here. A playing track is paused first so audio stops while the voice
        // dialog is up. Then the controls are hidden, reading is stopped and the player is
        // released.
        openDialogButton.setOnClickListener(v -> {
            // The null check covers the case where no track has been created yet. Only a track
            // that is actually playing is paused. isPaused and isPlaying are always flipped
            // together so the two flags stay consistent.
            if (googleAudioTrack != null && googleAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                googleAudioTrack.pause();
                isPaused = true;
                isPlaying = false;
            }
            showGenderSelectionDialog();
            // All playback controls are hidden while a new voice is chosen.
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);
            forwardButton.setVisibility(View.GONE);
            rewindButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.GONE);
            stopReading();
            releaseMediaPlayer();
            // After close() the field still holds the closed client. A new client must be created
            // before any further synthesis call.
            if (textToSpeechClient != null) {
                textToSpeechClient.close();
            }
        });
        ImageButton menuButton = findViewById(R.id.btn_menu);
        // This handler always stops reading, hides the reading views, the audio bar and every
        // playback control, and resets isVisible before it toggles the drawer.
        menuButton.setOnClickListener(v -> {
            stopReading();
            TextView bookTitleTextView = findViewById(R.id.bookTitleTextView);
            TextView text = findViewById(R.id.textView);
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);

            bookTitleTextView.setVisibility(View.GONE);
            text.setVisibility(View.GONE);

            if (text.getVisibility() == View.GONE) {
                sistemaaudio.setVisibility(View.GONE);
            } else {
                bookTitleTextView.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                sistemaaudio.setVisibility(View.VISIBLE);
            }
            if (playButton != null) playButton.setVisibility(View.GONE);
            if (pauseButton != null) pauseButton.setVisibility(View.GONE);
            if (forwardButton != null) forwardButton.setVisibility(View.GONE);
            if (rewindButton != null) rewindButton.setVisibility(View.GONE);
            if (stopButton != null) stopButton.setVisibility(View.GONE);
            isVisible = false;
            // The drawer is toggled: it closes if it is open and opens otherwise.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        // isPlaying is set on the UI thread before the worker starts, so a second tap that arrives
        // while playText is still starting is rejected here instead of starting a second playback
        // thread.
        playButton.setOnClickListener(v -> {
            if (isPlaying) return; // No reproducir si ya se está reproduciendo
            // When offline, isPlaying stays false, so the user can tap play again once the
            // connection is back.
            if (!isConnectedToInternet()) {
                showNoInternetDialog();
            } else {
                isPlaying = true;
                // playText runs on a background thread. The visibility change is posted back with
                // runOnUiThread because views may only be touched from the main thread.
                new Thread(() -> {
                    playText();
                    // The text view is shown only after playText has returned, not when playback
                    // begins.
                    runOnUiThread(() -> textView.setVisibility(View.VISIBLE));
                }).start();
            }
        });
        pauseButton.setOnClickListener(v -> pauseText());
        rewindButton.setOnClickListener(v -> rewindText());
        forwardButton.setOnClickListener(v -> forwardText());
        stopButton.setOnClickListener(v -> stopText());
        // The other controls get their click handlers before the rewind button's visibility is
        // adjusted.
        manageRewindButtonVisibility();

        // INVISIBLE, unlike GONE, keeps the stop button's space in the layout.
        stopButton.setVisibility(View.INVISIBLE);
        // The voice dialog is shown on every creation of the activity, and again from the
        // open-dialog button, so a voice can be chosen before reading starts.
        showGenderSelectionDialog();

    }
}
