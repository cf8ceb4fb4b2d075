/*
 * Lets the user pick a book and a chapter from a side drawer, shows that chapter's verses from
 * bundled text assets, and reads them aloud one verse at a time through the Google Cloud
 * Text-to-Speech client. Each drawer entry calls its book's showChapters method, which fills the
 * container with a five-column grid of chapter numbers. A tap on a number loads the chapter, draws
 * every verse with the current one highlighted, and calls playText. Playback runs from
 * speakVerseWithGoogleCloud, which builds SSML and calls the service on a worker thread, to
 * playAudioWithMediaPlayer, whose completion listener calls advanceToNextVerse to move
 * currentVerseIndex on and request the next verse. The shared state is the verse array, that
 * index, the isPlaying, isPaused and isVisible flags, and playbackGeneration, which stopReading
 * increments so that late synthesis results are dropped; onPause, onStop and onDestroy stop
 * reading, hide the controls and show the voice-gender dialog again.
 */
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
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.api.gax.core.FixedCredentialsProvider;
import com.google.api.gax.core.NoCredentialsProvider;
import io.grpc.ManagedChannelBuilder;
import branofen.branofen.Servidores;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.cloud.texttospeech.v1.TextToSpeechSettings;
import java.io.IOException;
import java.util.ArrayList;
import branofen.branofen.ChaptersAdapter;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;
import com.google.cloud.texttospeech.v1.AudioConfig;
import com.google.cloud.texttospeech.v1.AudioEncoding;
import com.google.cloud.texttospeech.v1.SsmlVoiceGender;
import com.google.cloud.texttospeech.v1.SynthesisInput;
import com.google.cloud.texttospeech.v1.SynthesizeSpeechResponse;
import com.google.cloud.texttospeech.v1.VoiceSelectionParams;
import com.google.protobuf.ByteString;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import branofen.branofen.ChapterThemes;
import java.util.HashMap;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.Html;

/**
 * This activity lets the user choose a book and chapter from a side drawer and reads the verses
 * aloud with Google Cloud Text-to-Speech. It shows a dialog whenever the device has no internet
 * connection.
 *
 * Activity that lists a book's chapters in a grid, shows the chosen chapter's verses and reads
 * them aloud through the Google Cloud Text-to-Speech client.
 *
 * Activity that lists a book's chapters in a five-column grid and, on a chapter tap, shows the
 * reading controls and starts playback of that chapter's verses. The eleven showChapters_ methods
 * have identical bodies, so a change to one has to be copied to all of them.
 *
 * Activity that lists a book's chapters in a grid and reads the chosen chapter's verses aloud.
 * Each showChapters method below differs only in its name and behaves as showChapters_cantares
 * does.
 *
 * This activity lists a book's chapters in a grid. A chapter click toggles the reading panel and,
 * when opening, loads and reads that chapter. Every showChapters_ method below follows the same
 * steps with the book name passed in, so a change to one has to be repeated in the others to keep
 * all books behaving alike.
 *
 * Activity that lists a book's chapters in a grid and toggles a reading view for the tapped
 * chapter. Every showChapters_ method has the same body and shares the fields below, so a change
 * to one must be repeated in all of them to keep the books alike.
 *
 * Activity that lists a book's chapters in a grid and, on a tap, loads that chapter's verses from
 * assets, shows them and starts reading them aloud.
 *
 * Activity that reads a chapter aloud through Google Cloud Text-to-Speech, one synthesis request
 * per verse. The end of each verse's playback advances to the next verse.
 *
 * Holds the text-preparation helpers for speech output. Both methods are private, so only code in
 * this class can call them.
 *
 * Activity that reads a list of verses aloud with Google Cloud Text-to-Speech, one verse at a
 * time, and highlights the verse being read. currentVerseIndex is the single cursor that the
 * playback, navigation, scrolling and highlighting all read.
 */
public class GoogleCloudTTS extends AppCompatActivity {
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private TextView textView;
    private ScrollView scrollView;
    private EditText userInput;
    private ImageButton sendButton;
    /**
     * Stays null if credential loading fails in initializeGoogleCloudTTS, so code that uses it
     * must handle the missing client.
     *
     * Used from worker threads in speakVerseWithGoogleCloud, so it must be set before any verse is
     * spoken.
     */
    private TextToSpeechClient textToSpeechClient;
    /**
     * Created on first use by playAudioWithMediaPlayer and reused across verses through reset().
     * releaseMediaPlayer sets it back to null, so any code that touches it must check for null
     * first.
     */
    private MediaPlayer mediaPlayer;
    // Versículos del capítulo actual
    // Array para armazenar os versículos do capítulo atual
    // Verso actual y libro/capítulo
    /**
     * Keeps the previous array when a load returns null or empty, so it can hold verses from a
     * different chapter or book than currentChapterNumber.
     *
     * Verses of the chapter being read. Only a non-null, non-empty load replaces them.
     *
     * Replaced only by a non-empty load, and null until the first one succeeds.
     *
     * loadVersesFromAssets writes this on every call. When the chapter file can't be opened, it
     * holds a one-element array with the error message.
     *
     * Null until verses are loaded. stopReading and getStyledVerses check for null, but
     * advanceToNextVerse, forwardText and playText read its length directly, so they must only run
     * once it is set.
     */
    private String[] currentVerses;
    private List<String> books = Arrays.asList(new String[]{"Génesis", "Éxodo", "Levítico",
            "Números", "Deuteronomio", "Josué", "Jueces", "Rut", "1 Samuel", "2 Samuel", "1 Reyes", "2 Reyes",
            "1 Crónicas", "2 Crónicas", "Esdras", "Nehemías", "Ester", "Job", "Salmos", "Proverbios",
            "Eclesiastés", "Cantares", "Isaías", "Jeremías", "Lamentaciones", "Ezequiel", "Daniel",
            "Oseas", "Joel", "Amós", "Abdías", "Jonás", "Miqueas", "Nahúm", "Habacuc",
            "Sofonías", "Hageo", "Zacarías", "Malaquías", "Mateo", "Marcos", "Lucas", "Juan", "Hechos",
            "Romanos", "1 Corintios", "2 Corintios", "Gálatas", "Efesios", "Filipenses", "Colosenses",
            "1 Tesalonicenses", "2 Tesalonicenses", "1 Timoteo", "2 Timoteo", "Tito", "Filemón", "Hebreos",
            "Santiago", "1 Pedro", "2 Pedro", "1 Juan", "2 Juan", "3 Juan", "Judas", "Apocalipsis"});
    /**
     * Set by pauseText, rewindText and forwardText when they pause a playing verse, and cleared by
     * playText and stopReading. While it is true, togglePlayPauseVisibility shows play instead of
     * pause and stop, and playText skips its restart-from-zero check.
     */
    private boolean isPaused = false;
    // Índice del versículo actual
    // Índice do versículo atual para a reprodução
    /**
     * Starts at 0, the first verse of whatever chapter is loaded into currentVerses.
     *
     * Set back to 0 every time a chapter is opened, even when currentVerses was not replaced.
     *
     * Set back to 0 whenever a chapter is opened for reading.
     *
     * Index into currentVerses of the verse being shown or read. It is reset to 0 whenever a
     * chapter is opened.
     */
    private int currentVerseIndex = 0;
    // Controles de reproducción
    private ImageButton rewindButton,playButton,pauseButton,stopButton,forwardButton;
    private String selectedVoice = "GOOGLE_CLOUD";
    // Género de la voz
    private String googleVoiceGender = "NEUTRAL";
    /**
     * One flag shared by every chapter grid, so it carries over when the user switches books. If a
     * chapter is open and another book's grid is shown, the next tap hides the reader instead of
     * opening it.
     *
     * One flag shared by every book's chapter grid. Each chapter tap flips it, so taps alternate
     * between opening a chapter and hiding the controls, whatever chapter or book is tapped.
     *
     * One flag for all books; every chapter tap in any grid flips it. Its state carries over when
     * a different book's grid is shown.
     *
     * One flag shared by every book's chapter list. It is true only while the reading view is
     * shown, and only chapter taps change it; it is never set from the book or chapter chosen.
     *
     * One flag shared by every book's chapter grid. It is not reset when a new grid is shown, so
     * if the player was left open, the first tap in another book's grid closes it.
     */
    private boolean isVisible = false;
    private TextView voiceSelectionText;
    /**
     * Guards the play button against double starts. The button handler sets it on the UI thread
     * before any worker runs, playText sets it again, and stopReading, pauseText, rewindText and
     * forwardText clear it.
     */
    private boolean isPlaying = false;
    // Nombre del libro actual
    // Nome do livro atual
    private String currentBookName;
    // Número del capítulo actual
    // Armazena o número do capítulo atual
    private int currentChapterNumber;
    private Map<String, Map<Integer, String>> chapterThemes;
    InternetCheckReceiver internetCheckReceiver;
    /**
     * Kept so showNoInternetDialog can refuse to open a second dialog while one is showing, and so
     * onPause, onStop and onDestroy can dismiss it.
     */
    private AlertDialog noInternetDialog;
    /**
     * This flag is true only after networkReceiver has been registered in onCreate or onStart.
     */
    private boolean isReceiverRegistered = false;
    private AudioTrack googleAudioTrack;
    /**
     * Counts stop requests. stopReading increments it, and speakVerseWithGoogleCloud captures it
     * before the network call and discards the audio if it has changed. It is volatile because the
     * comparison runs on a synthesis worker thread while the increment comes from whichever thread
     * stops reading.
     */
    private volatile int playbackGeneration = 0;
    /**
     * Held so showGenderSelectionDialog can detect an open dialog and return instead of stacking
     * another one, and so onDestroy can dismiss it.
     */
    private AlertDialog genderDialog;

    /**
     * Runs on each connectivity broadcast and checks the active network again. It only ever shows
     * the offline dialog and never dismisses it when the connection returns; the dialog's own
     * button or onPause and onStop close it.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isConnectedToInternet()) {
                showNoInternetDialog();
            }
        }
    };

    /**
     * Builds the screen once. It registers the connectivity receiver, creates the TTS client,
     * wires every drawer entry to its book's grid method and the player buttons to their handlers,
     * and then asks for a voice gender before anything else can happen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.googlecloudtts);
        // Registered here with the flag set, so the onStart that follows onCreate skips its own
        // registration and the receiver is not registered twice.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        isReceiverRegistered = true;
        if (!isConnectedToInternet()) {
            // The offline dialog is only a warning. Setup continues underneath it, so the layout
            // and the client are ready once the connection returns.
            showNoInternetDialog();
        }
        // Built before any drawer entry is wired, so when initialization succeeds the client
        // exists before the first chapter tap can request speech.
        initializeGoogleCloudTTS();
        // An empty array rather than null means getStyledVerses returns "" and stopReading redraws
        // an empty text view until a chapter is loaded.
        currentVerses = new String[0]; // Inicialmente vacío, hasta que el usuario seleccione un capítulo y versículo.
        // Inicializar el Drawer Layout
        drawerLayout = findViewById(R.id.drawer_layout);
        // A swipe opens the drawer without the menu button, so the shared flag is reset here as
        // well, and the next chapter tap shows its chapter instead of hiding the text.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                isVisible = false;
            }
        });

        // Inicializar los elementos de la interfaz de usuario
        textView = findViewById(R.id.textView);
        scrollView = findViewById(R.id.scrollView);
        // Label that showGenderSelectionDialog sets to the chosen voice, "Voz de hombre" or "Voz
        // de mujer".
        voiceSelectionText = findViewById(R.id.voiceSelectionText);

        // Configuración del menú lateral
        LinearLayout genesisLayout = findViewById(R.id.menu_genesis);
        // The name passed here must match a case in getChapterCount and normalizeBookName exactly,
        // accents and spaces included. A name matching no case gives 0 chapters, so the grid is
        // empty, and the asset path is built from the raw text.
        genesisLayout.setOnClickListener(v -> {
            showChapters("Génesis");
            drawerLayout.closeDrawer(GravityCompat.START);  // Cerrar el drawer después de la selección
        });

        LinearLayout exodusLayout = findViewById(R.id.menu_exodus);
        exodusLayout.setOnClickListener(v -> {
            // This entry and every entry below close the drawer right after the grid is built. The
            // grid stays in the container until a chapter number is tapped.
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
            // Numbered books pass the name with its space, as in "1 Samuel". normalizeBookName
            // drops the space only when building the asset folder, which gives 1Samuel.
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
            // Accented names such as "Nehemías" are passed with their accents. The switch
            // statements expect them that way, and only the asset path loses them.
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
            // Salmos builds the largest grid, 150 numbers, from the same code as the one-chapter
            // books.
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
        // The New Testament entries follow the same pattern, each passing the Spanish name used as
        // a case label in getChapterCount and normalizeBookName.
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
            // The numbered epistles keep the space in the name, matching the case labels "1
            // Corintios", "2 Corintios" and so on.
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
            // "1 Juan", "2 Juan" and "3 Juan" each have their own method, chapter count and asset
            // folder, separate from "Juan".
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
        // Button that changes the voice in mid-reading. It pauses an AudioTrack that is playing,
        // opens the gender dialog, hides the player buttons, stops reading and releases the
        // player, so the next verse is synthesized with whatever gender is chosen.
        ImageButton openDialogButton = findViewById(R.id.btn_open_dialog);
        openDialogButton.setOnClickListener(v -> {
            if (googleAudioTrack != null && googleAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                googleAudioTrack.pause();
                isPaused = true;
                isPlaying = false;
            }
            showGenderSelectionDialog();
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);
            forwardButton.setVisibility(View.GONE);
            rewindButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.GONE);
            // stopReading also increments playbackGeneration, so a request still in flight for the
            // old voice is discarded when it returns instead of being played.
            stopReading();
            releaseMediaPlayer();
            // After close() the field still holds the closed client; the next synthesis creates a
            // new one.
            if (textToSpeechClient != null) {
                textToSpeechClient.close();
            }
        });
        // Resets the reader before toggling the drawer. Reading stops, the title, the verse text
        // and the audio panel are hidden, and every player button is set to GONE.
        ImageButton menuButton = findViewById(R.id.btn_menu);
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
            // Cleared so that, once the drawer is open and a book is picked, the first chapter tap
            // opens the reader instead of closing it.
            isVisible = false;
            // The same button both opens and closes the drawer, depending on its current state.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        // Taps are ignored while isPlaying is true. When offline the handler only shows the
        // dialog. Otherwise isPlaying is set at once on the UI thread, before the worker runs, so
        // a quick second tap is already rejected.
        playButton.setOnClickListener(v -> {
            if (isPlaying) return; // No reproducir si ya se está reproduciendo
            if (!isConnectedToInternet()) {
                showNoInternetDialog();
            } else {
                isPlaying = true;
                // playText starts its own thread, so this outer thread only launches it and then
                // makes the verse text visible on the UI thread.
                new Thread(() -> {
                    playText();
                    runOnUiThread(() -> textView.setVisibility(View.VISIBLE));
                }).start();
            }
        });
        pauseButton.setOnClickListener(v -> pauseText());
        rewindButton.setOnClickListener(v -> rewindText());
        forwardButton.setOnClickListener(v -> forwardText());
        stopButton.setOnClickListener(v -> stopText());
        // At startup currentVerseIndex is 0, so this hides the rewind button until the reader has
        // moved past the first verse.
        manageRewindButtonVisibility();

        // INVISIBLE hides the stop button but keeps its place in the layout, while the other
        // hidden buttons use GONE and give up their space.
        stopButton.setVisibility(View.INVISIBLE);
        // Shown on every launch and not cancelable, so a voice gender is chosen before any
        // reading. The choice also opens the drawer, which leads straight to book selection.
        showGenderSelectionDialog();

    }

    /**
     * Builds the TTS client from the credentials stored as a raw resource, at the endpoint the
     * server setting gives (an http:// base: plaintext, no sign-in). On IOException the
     * client is left unset and the error is only logged and shown as a toast.
     */
    private void initializeGoogleCloudTTS() {
        // Reads the service account from the raw credentials resource. Any IOException, from that
        // resource or from building the client, ends up in the catch below and leaves
        // textToSpeechClient unchanged.
        try {
            // The credentials are parsed in both modes, so a missing or unreadable resource stops
            // initialization even when the plaintext path would not use them.
            GoogleCredentials credentials = GoogleCredentials.fromStream(getResources().openRawResource(R.raw.credentials));
            // The default service URL is passed to Servidores.url, and whatever URL comes back
            // decides both the host and the transport below.
            String servidor = Servidores.url("https://texttospeech.googleapis.com:443");
            TextToSpeechSettings.Builder builder = TextToSpeechSettings.newBuilder().setEndpoint(servidor.replaceFirst("^\\w+://", ""));
            if (servidor.startsWith("http://")) builder.setTransportChannelProvider(TextToSpeechSettings.defaultGrpcTransportProviderBuilder().setChannelConfigurator(ManagedChannelBuilder::usePlaintext).build());
            TextToSpeechSettings settings = builder
                    .setCredentialsProvider(servidor.startsWith("http://") ? NoCredentialsProvider.create() : FixedCredentialsProvider.create(credentials))
                    .build();
            // The client is closed elsewhere by the dialog button, onStop and onDestroy.
            // speakVerseWithGoogleCloud builds a new one when it finds the client shut down.
            textToSpeechClient = TextToSpeechClient.create(settings);
        } catch (IOException e) {
            e.printStackTrace();
            // Posted with runOnUiThread because this method is also called from the synthesis
            // worker thread in speakVerseWithGoogleCloud, where a toast cannot be shown directly.
            runOnUiThread(() -> showToast("Error al inicializar TTS: " + e.getMessage()));
        }
    }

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
     * Checks only the transports of the active network. Wi-Fi or cellular counts as connected,
     * while no active network (null capabilities) or a network with only another transport, such
     * as Ethernet, counts as offline.
     */
    private boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
        }
        return false;
    }

    /**
     * Posts to the UI thread, so the receiver, the lifecycle callbacks and worker code can all
     * call it. It returns if a dialog is already showing, so repeated broadcasts never stack
     * dialogs.
     */
    private void showNoInternetDialog() {
        runOnUiThread(() -> {
            if (noInternetDialog != null && noInternetDialog.isShowing()) return;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Sin conexión a Internet");
            builder.setMessage("No tienes conexión a Internet. Activa WiFi o datos móviles para continuar.");
            builder.setPositiveButton("Configurar", (d, w) -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
            // Back and outside taps do nothing. The dialog closes only through the Configurar
            // button, which also opens the Wi-Fi settings, or when onPause or onStop dismisses it.
            builder.setCancelable(false);
            noInternetDialog = builder.create();
            noInternetDialog.show();
        });
    }

    /**
     * Shows the Génesis grid. getChapterCount returns 50, so chapterNumbers holds 1 to 50, laid
     * out by a GridLayoutManager five columns wide. The callback runs later, on each tap, with
     * bookName captured from this call, so every load from this grid uses "Génesis".
     */
    private void showChapters(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        // getChapterCount has already written this title as a side effect. This call writes the
        // same text, "El libro de Génesis con 50 capítulos", again and keeps the title visible.
        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // This lambda is what ChaptersAdapter is given to call with a chapter number. All loading,
        // display and playback for a tap happen inside it.
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            // Only the text, the audio panel, play and forward follow the flag here. Pause, rewind
            // and stop are left to showPlayButton, togglePlayPauseVisibility and the closing
            // branch.
            textView.setVisibility(newVisibility);
            findViewById(R.id.sistema_audio).setVisibility(newVisibility);

            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);



            if (isVisible) {
                // Stopping before the load increments playbackGeneration and releases the player.
                // Audio from the previous chapter, whether still being synthesized or already
                // playing, is dropped instead of overlapping the new chapter.
                stopReading();
                // Replaces the book title with "Capítulo N". textView was made visible just above,
                // so updateTitleWithChapter keeps the title shown as well.
                updateTitleWithChapter(chapterNumber);

                // Chapter 1 of Génesis resolves to Genesis/genesis_1.txt in assets. The folder
                // name comes from normalizeBookName and the file prefix from its lower-case copy.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                currentVerseIndex = 0;
                // Draws the whole chapter with verse 0 highlighted before any audio exists, so the
                // text is on screen while the first synthesis request is still pending.
                updateTextDisplay();
                // Starts verse 0, which speakVerseWithGoogleCloud prefixes with the introduction.
                // In it, the bare chapter number before "DEL LIBRO" is turned into words, so
                // chapter 50 is read as "cincuenta".
                playText();
            }
            else {
                // A tap while the reader is open closes it. Playback stops, and pause, rewind and
                // stop, which the toggle above does not touch, are hidden along with play and
                // forward.
                stopReading();
                forwardButton.setVisibility(View.GONE);

                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            // The container was cleared just above, so this grid disappears after every tap.
            // Choosing another chapter means picking the book from the drawer again.
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }

    /**
     * Shows the Éxodo grid with 40 chapters, so the list runs from 1 to 40. The callback loads
     * every chapter with the "Éxodo" captured here.
     */
    private void showChapters_exodo(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            // The audio panel and the verse text are shown or hidden together with play and
            // forward, all from the single visibility value computed above.
            findViewById(R.id.sistema_audio).setVisibility(newVisibility);
            textView.setVisibility(newVisibility);

            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);
            if(isVisible){
                // Stopping here also returns currentVerseIndex to 0 and calls showPlayButton. The
                // controls therefore start from a plain play state before playText switches them
                // to pause and stop.
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // Chapter 20 of Éxodo is read from Exodo/exodo_20.txt. normalizeBookName removes
                // the accent of "Éxodo", and the file name uses the lower-case form.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                // The introduction spoken before verse 0 contains "ÉXODO". convertTextToSSML has
                // no pronunciation entry for that word, so it reaches the engine as plain text.
                playText();
            }
            else {
                // On a closing tap the chapter number above is still recorded, but nothing is
                // loaded. Only stopReading and the hiding of the controls run.
                stopReading();
                forwardButton.setVisibility(View.GONE);

                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }


            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }

    /**
     * Shows the Levítico grid with chapters 1 to 27. As in every per-book method, the list and the
     * RecyclerView are built again each time the book is picked from the drawer.
     */
    private void showChapters_levitico(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            // These views are fields or ids shared by every book's grid, so opening a chapter here
            // replaces whatever another book left on screen.
            findViewById(R.id.sistema_audio).setVisibility(newVisibility);
            textView.setVisibility(newVisibility);

            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);
            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // Loads Levitico/levitico_N.txt. If the file cannot be opened,
                // loadVersesFromAssets returns a one-element array holding its error message; that
                // array passes the length check and is shown and spoken as verse 0.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                // For Levítico chapter 19 the introduction says "CAPÍTULO 19." and later a bare
                // "19", which convertirNumeroATexto reads as "diecinueve".
                playText();
            }
            else {
                // Closing stops playback first. The player is released, so no completion listener
                // is left to advance to another verse once the controls are hidden.
                stopReading();
                forwardButton.setVisibility(View.GONE);

                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }

    /**
     * Shows the Números grid with chapters 1 to 36. currentBookName is set here, when the grid is
     * shown, and the introduction later reads that field rather than the captured bookName.
     */
    private void showChapters_numeros(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            // Recorded even on a closing tap. speakVerseWithGoogleCloud reads it only for the
            // introduction of verse 0.
            currentChapterNumber = chapterNumber;
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(newVisibility);
            textView.setVisibility(newVisibility);

            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // Números chapter 6 comes from Numeros/numeros_6.txt. Lines in that file without
                // an "n. " prefix are numbered by the loader, and excludeInitialNumber strips the
                // number again before speech.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                // The introduction names "NÚMEROS", which has no pronunciation entry, so it is
                // spoken as written.
                playText();
            }
            else {
                stopReading();
                forwardButton.setVisibility(View.GONE);

                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            // Runs in both branches, so the drawer ends closed whether the tap opened or closed
            // the reader.
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }

    /**
     * Shows the Deuteronomio grid with 34 chapters. The name has no accent, so normalizeBookName
     * returns it unchanged and the asset folder is Deuteronomio.
     */
    private void showChapters_deuteronomio(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            // Flipped on every tap. This grid is removed at the end of the tap, so the next tap on
            // any grid comes only after a book is chosen again from the drawer.
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(newVisibility);
            textView.setVisibility(newVisibility);

            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // Chapter 34 of Deuteronomio, the last one, maps to
                // Deuteronomio/deuteronomio_34.txt.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                // playText returns at once if the player is still playing. stopReading has just
                // released it, so here the first verse is requested.
                playText();
            }
            else {
                // After a close, stopReading has reset the highlight and the index, so the next
                // chapter opened, from any book, starts at its first verse.
                stopReading();
                forwardButton.setVisibility(View.GONE);

                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }

    /**
     * Shows the Josué grid, chapters 1 to 24, and stores the name for the spoken introduction.
     */
    private void showChapters_josue(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            // The panel is looked up by id on every tap, and its visibility follows the same
            // isVisible value as the text view.
            findViewById(R.id.sistema_audio).setVisibility(newVisibility);
            textView.setVisibility(newVisibility);

            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // Josué chapter 1 becomes Josue/josue_1.txt once the accent is removed.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                // The introduction says "JOSUÉ". The pronunciation map has "jose" but not "josué",
                // so no phoneme is applied to the book name.
                playText();
            }
            else {
                stopReading();
                forwardButton.setVisibility(View.GONE);

                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }

    /**
     * Shows the Jueces grid with 21 chapters. The name has no accent, so normalizeBookName returns
     * it unchanged.
     */
    private void showChapters_jueces(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(newVisibility);
            textView.setVisibility(newVisibility);

            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);
            if(isVisible){
                stopReading();
                // Puts "Capítulo N" on the title view. The book heading from showBookTitle is
                // replaced until the book is picked again.
                updateTitleWithChapter(chapterNumber);

                // Jueces chapter 21 maps to Jueces/jueces_21.txt.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                // In the introduction the bare "21" becomes "veintiuno", taken from the 20 to 29
                // table in convertirNumeroATexto.
                playText();
            }
            else {
                stopReading();
                forwardButton.setVisibility(View.GONE);

                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }


            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }

    /**
     * Shows the Rut grid. The book has only 4 chapters, so the list is 1 to 4, fewer numbers than
     * the grid's five columns.
     */
    private void showChapters_rut(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(newVisibility);
            textView.setVisibility(newVisibility);

            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);
            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // Rut chapter 2 is read from Rut/rut_2.txt.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                // Rut has no pronunciation entry, so "RUT" in the introduction is sent unchanged.
                // The bare chapter number, for example 4, becomes "cuatro".
                playText();
            }
            else {
                stopReading();
                forwardButton.setVisibility(View.GONE);

                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }


            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }

    /**
     * Shows the 1 Samuel grid with 31 chapters. The drawer passes "1 Samuel" with its space, which
     * both getChapterCount and normalizeBookName expect.
     */
    private void showChapters_1samuel(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(newVisibility);
            textView.setVisibility(newVisibility);

            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);
            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // 1 Samuel chapter 17 resolves to 1Samuel/1samuel_17.txt, with the space removed
                // by normalizeBookName.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                // The introduction says "1 SAMUEL". The lone "1" is read as "uno", and "SAMUEL"
                // matches the "samuel" pronunciation entry after lower-casing.
                playText();
            }
            else {
                stopReading();
                forwardButton.setVisibility(View.GONE);

                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }


            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }

    /**
     * Shows the 2 Samuel grid with 24 chapters. Its chapter numbers and its folder are separate
     * from those of 1 Samuel.
     */
    private void showChapters_2samuel(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(newVisibility);
            textView.setVisibility(newVisibility);

            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);
            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // 2 Samuel chapter 7 maps to 2Samuel/2samuel_7.txt.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                // Setting the index after the load puts the highlight drawn next on verse 0 of the
                // newly loaded chapter.
                currentVerseIndex = 0;
                updateTextDisplay();
                // "2" in the introduction becomes "dos". The first "SAMUEL" gets the phoneme, but
                // the second mention, "SAMUEL." with its period, no longer matches the map key.
                playText();
            }
            else {
                stopReading();
                forwardButton.setVisibility(View.GONE);

                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }


            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }

    /**
     * Shows the 1 Reyes grid with 22 chapters. The adapter is built into a local variable and
     * attached afterwards, with the same callback as the other books.
     */
    private void showChapters_1reyes(String bookName) {
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // 1 Reyes chapter 18 is read from 1Reyes/1reyes_18.txt.
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                // The introduction's "REYES" matches the "reyes" pronunciation entry on its first
                // mention. The leading "1" is read as "uno".
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);

    }
    // Libro de 2 Reyes
    private void showChapters_2reyes(String bookName) {
        // Shows the 2 Reyes grid: 25 chapters, five columns wide.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // 2 Reyes chapter 25 maps to 2Reyes/2reyes_25.txt.
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                // The bare "25" of the introduction becomes "veinticinco".
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }
    //Libro de 1 Crónicas
    private void showChapters_1cronicas(String bookName) {
        // Stores "1 Crónicas" for the introduction before the grid is built. getChapterCount gives
        // 29.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                // Without this stop, a verse of the previous chapter still playing would finish,
                // and its completion listener would advance the index of the new chapter. playText
                // below would also return early because the player is still playing.
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // 1 Crónicas chapter 29 is read from 1Cronicas/1cronicas_29.txt, with both the
                // accent and the space removed.
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                // "CRÓNICAS" in the introduction keeps its accent after lower-casing, so it misses
                // the map key "cronicas" and is spoken as plain text.
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }
    //Libro de 2 Crónicas
    private void showChapters_2cronicas(String bookName) {
        // Stores "2 Crónicas", which has 36 chapters, the same count as Números.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // 2 Crónicas chapter 36 maps to 2Cronicas/2cronicas_36.txt.
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                // In the introduction "2" becomes "dos" and the bare "36" becomes "treinta y
                // seis": the tens word, then "y", then the unit.
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }
    // Libro de Esdras
    private void showChapters_esdras(String bookName) {
        // Stores "Esdras", which has 10 chapters. The name has no accent and maps to itself.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // Esdras chapter 10 is read from Esdras/esdras_10.txt.
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                // "ESDRAS" matches the "esdras" entry on its first mention in the introduction,
                // and "10" is read as "diez".
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }
    //Libro de Nehemías
    private void showChapters_nehemias(String bookName) {
        // Stores "Nehemías", which has 13 chapters.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // Nehemías chapter 8 is read from Nehemias/nehemias_8.txt.
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                // "NEHEMÍAS" lower-cases to "nehemías", which is an accented key in the
                // pronunciation map, so it gets its phoneme.
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }
    // Libro de Ester
    private void showChapters_ester(String bookName) {
        // Stores "Ester", which has 10 chapters.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // Ester chapter 4 maps to Ester/ester_4.txt.
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                // When playback passes the last verse, advanceToNextVerse stops reading and shows
                // the play button. Nothing moves on to the book's next chapter.
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }
    //Libro de Job
    private void showChapters_job(String bookName) {
        // Stores "Job", which has 42 chapters.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // Job chapter 38 is read from Job/job_38.txt.
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                // "JOB" in the introduction lower-cases to the "job" key and gets its phoneme. For
                // chapter 42 the bare "42" becomes "cuarenta y dos".
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }
    //Libro de Salmos
    private void showChapters_salmos(String bookName) {
        // Stores "Salmos", the longest list here with 150 chapters.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // Salmo 119 resolves to Salmos/salmos_119.txt.
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                // Three-digit chapters go through the hundreds branch of convertirNumeroATexto:
                // 119 is read as "ciento diecinueve" and 100 as "cien". "SALMOS" gets the "salmos"
                // phoneme.
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }
    //Libro de Proverbios
    private void showChapters_proverbios(String bookName) {
        // Stores "Proverbios", which has 31 chapters.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // Proverbios chapter 31 maps to Proverbios/proverbios_31.txt.
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                // The bare "31" of the introduction becomes "treinta y uno".
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }
    //Libro de Eclesiastés
    private void showChapters_eclesiastes(String bookName) {
        // Stores "Eclesiastés", which has 12 chapters.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // Eclesiastés chapter 3 is read from Eclesiastes/eclesiastes_3.txt.
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                // "ECLESIASTÉS" has no pronunciation entry. The chapter number, such as 12, is
                // read as "doce".
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }

    /**
     * Shows the Cantares grid with 8 chapters. It builds the same callback as the other books,
     * with the container and the panel held in named locals.
     */
    private void showChapters_cantares(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // The single visibility value is applied to the panel, the text, play and forward, so
            // the four stay in step.
            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // Cantares chapter 2 is read from Cantares/cantares_2.txt.
                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                // The introduction names "CANTARES", which has no pronunciation entry. Verse 0 is
                // requested because the index was just set to 0.
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Looks the container up again instead of sharing the outer local, then clears it,
            // which removes this grid.
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Shows the Isaías grid with 66 chapters.
     */
    private void showChapters_isaias(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // stopReading also shows play and hides pause and stop. playText reverses that
                // once its request has been queued.
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // Isaías chapter 53 maps to Isaias/isaias_53.txt.
                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                // "ISAÍAS" lower-cases to the accented key "isaías" and gets its phoneme. The bare
                // "53" becomes "cincuenta y tres".
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Shows the Jeremías grid with 52 chapters.
     */
    private void showChapters_jeremias(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // Jeremías chapter 29 is read from Jeremias/jeremias_29.txt.
                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                // "JEREMÍAS" matches the accented key "jeremías", and "29" is read as
                // "veintinueve".
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Shows the Lamentaciones grid with 5 chapters.
     */
    private void showChapters_lamentaciones(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // Lamentaciones chapter 3 maps to Lamentaciones/lamentaciones_3.txt.
                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                // "LAMENTACIONES" does not match the shorter key "lamen", because the lookup needs
                // the whole word, so it stays plain text.
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Shows the Ezequiel grid with 48 chapters.
     */
    private void showChapters_ezequiel(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // Ezequiel chapter 37 is read from Ezequiel/ezequiel_37.txt.
                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                // "EZEQUIEL" has a pronunciation entry, and the bare "37" is spoken as "treinta y
                // siete".
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Shows the Daniel grid with 12 chapters.
     */
    private void showChapters_daniel(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // Daniel chapter 6 maps to Daniel/daniel_6.txt.
                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                // "DANIEL" gets the "daniel" phoneme. Chapters 10 to 12 come from the 10 to 19
                // table, so 12 is read as "doce".
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Shows the Oseas grid with 14 chapters.
     */
    private void showChapters_oseas(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // Oseas chapter 11 is read from Oseas/oseas_11.txt.
                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                // "OSEAS" matches the "oseas" entry, and 14 becomes "catorce".
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Shows the Joel grid with 3 chapters.
     */
    private void showChapters_joel(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // Joel chapter 2 maps to Joel/joel_2.txt.
                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                // "JOEL" gets the "joel" phoneme. The bare chapter number, 1 to 3, is read from
                // the units table.
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Shows the Amós grid with 9 chapters.
     */
    private void showChapters_amos(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // Amós chapter 5 is read from Amos/amos_5.txt once the accent is removed.
                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                // "AMÓS" lower-cases to "amós", which misses the unaccented key "amos", so the
                // book name is spoken without a phoneme.
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Shows the Abdías grid. The book has a single chapter, so the list holds only 1.
     */
    private void showChapters_abdias(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // The only file read for this book is Abdias/abdias_1.txt.
                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                // The introduction still names the chapter: the "1" before "DEL LIBRO" is read as
                // "uno".
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Shows the Jonás grid with 4 chapters.
     */
    private void showChapters_jonas(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // Jonás chapter 2 maps to Jonas/jonas_2.txt.
                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                // "JONÁS" lower-cases to "jonás", which misses the key "jonas" written without the
                // accent.
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Shows the Miqueas grid with 7 chapters. This method tests the closing case first, but its
     * two branches do the same work as in the other books.
     */
    private void showChapters_miqueas(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            isVisible = !isVisible;
            // This local holds a visibility constant, not a boolean: VISIBLE when the reader opens
            // and GONE when it closes.
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                // Miqueas chapter 6 comes from Miqueas/miqueas_6.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                // "MIQUEAS" has no pronunciation entry. The bare "7" of the last chapter becomes
                // "siete".
                playText();
            }
        
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * Shows the Nahúm grid with 3 chapters.
     */
    private void showChapters_nahum(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            // Closing case first: stop, then hide every control, including play and forward, which
            // the toggle just set to GONE as well.
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                // Nahúm chapter 1 is loaded from Nahum/nahum_1.txt, with the accent removed.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                // "NAHÚM" lower-cases to "nahúm" and misses the unaccented "nahum" key.
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * Shows the Habacuc grid with 3 chapters.
     */
    private void showChapters_habacuc(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                // Habacuc chapter 3 comes from Habacuc/habacuc_3.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                // "HABACUC" matches the "habacuc" entry and gets its phoneme.
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * Shows the Sofonías grid with 3 chapters.
     */
    private void showChapters_sofonias(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                // Sofonías chapter 1 comes from Sofonias/sofonias_1.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                // "SOFONÍAS" has no matching key; the map's "sofias" is a different word.
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * Shows the Hageo grid with 2 chapters.
     */
    private void showChapters_hageo(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                // Hageo chapter 2 comes from Hageo/hageo_2.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                // If synthesis fails, for example without network, the worker catches the
                // exception and shows a toast. The verse text stays on screen and nothing
                // advances.
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * Shows the Zacarías grid with 14 chapters.
     */
    private void showChapters_zacarias(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                // Zacarías chapter 9 comes from Zacarias/zacarias_9.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                // "ZACARÍAS" lower-cases to "zacarías" and misses the unaccented key "zacarias".
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * Shows the Malaquías grid with 4 chapters. Its drawer entry is the last before the New
     * Testament entries.
     */
    private void showChapters_malaquias(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                // Malaquías chapter 3 comes from Malaquias/malaquias_3.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                // "MALAQUÍAS" matches no key; the map's "malquias" is spelled differently.
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * Shows the Mateo grid with 28 chapters.
     */
    private void showChapters_mateo(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            // Closing first here: stop, then set all five buttons to GONE. For play and forward
            // this repeats the GONE just set, and it adds pause, rewind and stop.
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                // Mateo chapter 5 comes from Mateo/mateo_5.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                // "MATEO" gets the "mateo" phoneme, and the bare "28" becomes "veintiocho".
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * Shows the Marcos grid with 16 chapters.
     */
    private void showChapters_marcos(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                // Marcos chapter 16 comes from Marcos/marcos_16.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                // "MARCOS" matches the "marcos" entry, and 16 is read as "dieciséis".
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * Shows the Lucas grid with 24 chapters.
     */
    private void showChapters_lucas(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                // Lucas chapter 15 comes from Lucas/lucas_15.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                // "LUCAS" gets the "lucas" phoneme, and 24 becomes "veinticuatro".
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * Shows the Juan grid with 21 chapters. "Juan" and "1 Juan" are different cases in
     * getChapterCount and normalizeBookName, so they use different folders.
     */
    private void showChapters_juan(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                // Juan chapter 3 comes from Juan/juan_3.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                // "JUAN" matches the "juan" entry, and 3 becomes "tres".
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * Shows the Hechos grid with 28 chapters.
     */
    private void showChapters_hechos(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                // Hechos chapter 2 comes from Hechos/hechos_2.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                // "HECHOS" has no pronunciation entry. The bare "28" becomes "veintiocho".
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }

    /**
     * Shows the Romanos grid with 16 chapters. The callback parameter is named chapter here, and
     * the work done is the same as in the other books.
     */
    private void showChapters_romanos(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                // Romanos chapter 8 comes from Romanos/romanos_8.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                // "ROMANOS" gets the "romanos" phoneme on its first mention in the introduction.
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Shows the 1 Corintios grid with 16 chapters.
     */
    private void showChapters_1corintios(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                // 1 Corintios chapter 13 comes from 1Corintios/1corintios_13.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                // "CORINTIOS" misses the map, whose nearest key is "corinto". The leading "1" is
                // read as "uno".
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Shows the 2 Corintios grid with 13 chapters.
     */
    private void showChapters_2corintios(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                // 2 Corintios chapter 5 comes from 2Corintios/2corintios_5.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                // The introduction reads the book number as "dos", and chapter 13 becomes "trece".
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Shows the Gálatas grid with 6 chapters.
     */
    private void showChapters_galatas(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                // Gálatas chapter 5 comes from Galatas/galatas_5.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                // "GÁLATAS" lower-cases to "gálatas" with its accent and misses the key "galatas".
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Shows the Efesios grid with 6 chapters.
     */
    private void showChapters_efesios(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                // Efesios chapter 6 comes from Efesios/efesios_6.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                // "EFESIOS" has no entry; the map only lists the city name "efeso".
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Shows the Filipenses grid with 4 chapters.
     */
    private void showChapters_filipenses(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                // Filipenses chapter 4 comes from Filipenses/filipenses_4.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                // "FILIPENSES" matches the "filipenses" entry and gets its phoneme.
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Shows the Colosenses grid with 4 chapters.
     */
    private void showChapters_colosenses(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                // Colosenses chapter 1 comes from Colosenses/colosenses_1.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                // "COLOSENSES" has no pronunciation entry and is spoken as written.
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Shows the 1 Tesalonicenses grid with 5 chapters.
     */
    private void showChapters_1tesalonicenses(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                // 1 Tesalonicenses chapter 4 comes from 1Tesalonicenses/1tesalonicenses_4.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                // "TESALONICENSES" matches the "tesalonicenses" entry, and "1" is read as "uno".
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Shows the 2 Tesalonicenses grid with 3 chapters.
     */
    private void showChapters_2tesalonicenses(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                // 2 Tesalonicenses chapter 2 comes from 2Tesalonicenses/2tesalonicenses_2.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                // A rewind or forward tap after this only moves the highlight and pauses. The next
                // play tap synthesizes the verse that is then selected.
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Shows the 1 Timoteo grid with 6 chapters.
     */
    private void showChapters_1timoteo(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                // 1 Timoteo chapter 3 comes from 1Timoteo/1timoteo_3.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                // "TIMOTEO" gets the "timoteo" phoneme, and the "1" before it is read as "uno".
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Shows the 2 Timoteo grid with 4 chapters.
     */
    private void showChapters_2timoteo(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                // 2 Timoteo chapter 3 comes from 2Timoteo/2timoteo_3.txt.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                // Pausing during this chapter and pressing play again synthesizes the current
                // verse again from its start, because playText requests speech instead of resuming
                // the paused player.
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }

    /**
     * Shows the Tito grid with 3 chapters. This method reads the audio panel into a local before
     * computing the visibility.
     */
    private void showChapters_tito(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // Tito chapter 2 is read from Tito/tito_2.txt.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                currentVerseIndex = 0;
                updateTextDisplay();
                // "TITO" gets the "tito" phoneme.
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Shows the Filemón grid. The book has a single chapter, so the list is just 1.
     */
    private void showChapters_filemon(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // The only file read for this book is Filemon/filemon_1.txt, with the accent
                // removed.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                currentVerseIndex = 0;
                updateTextDisplay();
                // "FILEMÓN" has no entry and is sent as written.
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Shows the Hebreos grid with 13 chapters.
     */
    private void showChapters_hebreos(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Stopping first leaves the player released and the index at 0 before the new
                // verses are loaded and drawn.
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // Hebreos chapter 11 is read from Hebreos/hebreos_11.txt.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                currentVerseIndex = 0;
                updateTextDisplay();
                // "HEBREOS" gets the "hebreos" phoneme, and 11 becomes "once".
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Shows the Santiago grid with 5 chapters.
     */
    private void showChapters_santiago(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // Santiago chapter 2 is read from Santiago/santiago_2.txt.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                currentVerseIndex = 0;
                updateTextDisplay();
                // Opening the drawer resets isVisible but leaves the verses in place.
                // currentVerses is replaced only when the next chapter loads.
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Shows the 1 Pedro grid with 5 chapters.
     */
    private void showChapters_1pedro(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // 1 Pedro chapter 1 is read from 1Pedro/1pedro_1.txt.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                currentVerseIndex = 0;
                updateTextDisplay();
                // "PEDRO" gets the "pedro" phoneme, and the "1" before it is read as "uno".
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Shows the 2 Pedro grid with 3 chapters.
     */
    private void showChapters_2pedro(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // 2 Pedro chapter 3 is read from 2Pedro/2pedro_3.txt.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                currentVerseIndex = 0;
                updateTextDisplay();
                // Each verse is its own synthesis request. The next request starts only when
                // MediaPlayer reports that the current verse has finished.
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Shows the 1 Juan grid with 5 chapters.
     */
    private void showChapters_1juan(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // 1 Juan chapter 4 is read from 1Juan/1juan_4.txt, a folder separate from Juan.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                currentVerseIndex = 0;
                updateTextDisplay();
                // "1" is read as "uno", and "JUAN" gets the "juan" phoneme.
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Shows the 2 Juan grid, which has a single chapter.
     */
    private void showChapters_2juan(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // The only file read for this book is 2Juan/2juan_1.txt.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                currentVerseIndex = 0;
                updateTextDisplay();
                // When the last verse of this single chapter finishes, advanceToNextVerse takes
                // its end branch, stops reading and shows play again.
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Shows the 3 Juan grid, which has a single chapter.
     */
    private void showChapters_3juan(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // The only file read for this book is 3Juan/3juan_1.txt.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                currentVerseIndex = 0;
                updateTextDisplay();
                // "3" is read as "tres" before the "JUAN" phoneme.
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Shows the Judas grid, which has a single chapter.
     */
    private void showChapters_judas(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // The only file read for this book is Judas/judas_1.txt.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                currentVerseIndex = 0;
                updateTextDisplay();
                // "JUDAS" gets the "judas" phoneme, the same entry used when the name appears in
                // verse text.
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Shows the Apocalipsis grid with 22 chapters. Its drawer entry is the last.
     */
    private void showChapters_apocalipsis(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // Apocalipsis chapter 21 is read from Apocalipsis/apocalipsis_21.txt.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                currentVerseIndex = 0;
                updateTextDisplay();
                // "APOCALIPSIS" gets the "apocalipsis" phoneme, and 22 becomes "veintidós".
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            // Last step of every tap: the drawer closes, and the container left behind the reader
            // is empty.
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Reads one chapter file from assets and returns its lines as verses, each starting with a
     * number and a period. It stores the result in currentVerses itself, so callers get the same
     * array they then see in the field.
     */
    private String[] loadVersesFromAssets(String bookName, int chapterNumber) {
        try {
            // Ruta en assets: <libro>/<libro en minúsculas>_<capítulo>.txt
            String normalizedBookName = normalizeBookName(bookName);
            // Example: "1 Samuel" with chapter 17 gives 1Samuel/1samuel_17.txt.
            String fileName = normalizedBookName + "/" + normalizedBookName.toLowerCase() + "_" + chapterNumber + ".txt";

            // InputStreamReader without a charset uses the platform default, which is UTF-8 on
            // Android, so accented text must be stored as UTF-8.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(fileName)));
            StringBuilder content = new StringBuilder();
            String line;
            // Counter for lines that arrive without their own number. It advances only when one of
            // those lines uses it.
            int verseNumber = 1;
            while ((line = reader.readLine()) != null) {
                // Removes a leading "WEB~" tag followed by three tilde-separated numbers, and any
                // spaces after it, before the numbering test below.
                String cleanedLine = line.replaceFirst("^(WEB~\\d+~\\d+~\\d+~\\s*)", "");
                // A line counts as numbered when it starts with digits, a period and whitespace.
                // Trace: the lines "1. A" and "B" become "1. A" and "1. B", because the first line
                // kept its own number and did not advance the counter.
                if (!cleanedLine.matches("^\\d+\\.\\s.*")) {
                    cleanedLine = verseNumber + ". " + cleanedLine;
                    verseNumber++;
                }
                content.append(cleanedLine).append("\n");
            }
            reader.close();
            // split drops trailing empty strings, and an empty file gives one empty verse, [""],
            // rather than an empty array.
            currentVerses = content.toString().split("\n");
            return currentVerses;
        } catch (IOException e) {
            e.printStackTrace();
            // The error text carries no leading number, so excludeInitialNumber leaves it intact
            // and it is spoken after the introduction.
            currentVerses = new String[]{"Error al cargar el archivo del capítulo " + chapterNumber};
            return currentVerses;
        }
    }

    /**
     * Maps each display name to the ASCII folder name used in assets, with accents removed and the
     * space after a leading digit dropped, so "1 Crónicas" becomes "1Cronicas". Names without
     * accents map to themselves, and the default returns any unlisted name unchanged.
     */
    private String normalizeBookName(String bookName) {
        switch (bookName) {
            // Antiguo Testamento
            case "Génesis": return "Genesis";
            case "Éxodo": return "Exodo";
            case "Levítico": return "Levitico";
            case "Números": return "Numeros";
            case "Deuteronomio": return "Deuteronomio";
            case "Josué": return "Josue";
            case "Jueces": return "Jueces";
            case "Rut": return "Rut";
            case "1 Samuel": return "1Samuel";
            case "2 Samuel": return "2Samuel";
            case "1 Reyes": return "1Reyes";
            case "2 Reyes": return "2Reyes";
            case "1 Crónicas": return "1Cronicas";
            case "2 Crónicas": return "2Cronicas";
            case "Esdras": return "Esdras";
            case "Nehemías": return "Nehemias";
            case "Ester": return "Ester";
            case "Job": return "Job";
            case "Salmos": return "Salmos";
            case "Proverbios": return "Proverbios";
            case "Eclesiastés": return "Eclesiastes";
            case "Cantares": return "Cantares";
            case "Isaías": return "Isaias";
            case "Jeremías": return "Jeremias";
            case "Lamentaciones": return "Lamentaciones";
            case "Ezequiel": return "Ezequiel";
            case "Daniel": return "Daniel";
            case "Oseas": return "Oseas";
            case "Joel": return "Joel";
            case "Amós": return "Amos";
            case "Abdías": return "Abdias";
            case "Jonás": return "Jonas";
            case "Miqueas": return "Miqueas";
            case "Nahúm": return "Nahum";
            case "Habacuc": return "Habacuc";
            case "Sofonías": return "Sofonias";
            case "Hageo": return "Hageo";
            case "Zacarías": return "Zacarias";
            case "Malaquías": return "Malaquias";

            // Nuevo Testamento
            case "Mateo": return "Mateo";
            case "Marcos": return "Marcos";
            case "Lucas": return "Lucas";
            case "Juan": return "Juan";
            case "Hechos": return "Hechos";
            case "Romanos": return "Romanos";
            case "1 Corintios": return "1Corintios";
            case "2 Corintios": return "2Corintios";
            case "Gálatas": return "Galatas";
            case "Efesios": return "Efesios";
            case "Filipenses": return "Filipenses";
            case "Colosenses": return "Colosenses";
            case "1 Tesalonicenses": return "1Tesalonicenses";
            case "2 Tesalonicenses": return "2Tesalonicenses";
            case "1 Timoteo": return "1Timoteo";
            case "2 Timoteo": return "2Timoteo";
            case "Tito": return "Tito";
            case "Filemón": return "Filemon";
            case "Hebreos": return "Hebreos";
            case "Santiago": return "Santiago";
            case "1 Pedro": return "1Pedro";
            case "2 Pedro": return "2Pedro";
            case "1 Juan": return "1Juan";
            case "2 Juan": return "2Juan";
            case "3 Juan": return "3Juan";
            case "Judas": return "Judas";
            case "Apocalipsis": return "Apocalipsis";

            default: return bookName; // En caso de que ya esté correcto
        }
    }

    /**
     * Replaces the book title with "Capítulo N", for example "Capítulo 3", and shows it only while
     * the verse text is visible, so the title and the text appear together. Missing views only
     * print a message to standard output.
     */
    private void updateTitleWithChapter(int chapterNumber) {
        TextView titleTextView = findViewById(R.id.bookTitleTextView);
        TextView chapterTextView = findViewById(R.id.textView);

        if (titleTextView != null && chapterTextView != null) {
            titleTextView.setText("Capítulo " + chapterNumber);

            // Verificar si el capítulo está visible
            if (chapterTextView.getVisibility() == View.VISIBLE) {
                titleTextView.setVisibility(View.VISIBLE);
            } else {
                titleTextView.setVisibility(View.GONE);
            }
        } else {
            System.out.println("Error: titleTextView o textView no encontrado en el layout.");
        }
    }

    /**
     * Besides returning the count, each known case calls showBookTitle, so asking for a count
     * rewrites the title and makes it visible. An unknown name returns 0 without touching the
     * title, and the caller's loop then builds an empty list.
     */
    private int getChapterCount(String bookName) {
        switch (bookName) {
            case "Génesis": showBookTitle(bookName, 50); return 50;
            case "Éxodo": showBookTitle(bookName, 40); return 40;
            case "Levítico": showBookTitle(bookName, 27); return 27;
            case "Números": showBookTitle(bookName, 36); return 36;
            case "Deuteronomio": showBookTitle(bookName, 34); return 34;
            case "Josué": showBookTitle(bookName, 24); return 24;
            case "Jueces": showBookTitle(bookName, 21); return 21;
            case "Rut": showBookTitle(bookName, 4); return 4;
            case "1 Samuel": showBookTitle(bookName, 31); return 31;
            case "2 Samuel": showBookTitle(bookName, 24); return 24;
            case "1 Reyes": showBookTitle(bookName, 22); return 22;
            case "2 Reyes": showBookTitle(bookName, 25); return 25;
            case "1 Crónicas": showBookTitle(bookName, 29); return 29;
            case "2 Crónicas": showBookTitle(bookName, 36); return 36;
            case "Esdras": showBookTitle(bookName, 10); return 10;
            case "Nehemías": showBookTitle(bookName, 13); return 13;
            case "Ester": showBookTitle(bookName, 10); return 10;
            case "Job": showBookTitle(bookName, 42); return 42;
            case "Salmos": showBookTitle(bookName, 150); return 150;
            case "Proverbios": showBookTitle(bookName, 31); return 31;
            case "Eclesiastés": showBookTitle(bookName, 12); return 12;
            case "Cantares": showBookTitle(bookName, 8); return 8;
            case "Isaías": showBookTitle(bookName, 66); return 66;
            case "Jeremías": showBookTitle(bookName, 52); return 52;
            case "Lamentaciones": showBookTitle(bookName, 5); return 5;
            case "Ezequiel": showBookTitle(bookName, 48); return 48;
            case "Daniel": showBookTitle(bookName, 12); return 12;
            case "Oseas": showBookTitle(bookName, 14); return 14;
            case "Joel": showBookTitle(bookName, 3); return 3;
            case "Amós": showBookTitle(bookName, 9); return 9;
            case "Abdías": showBookTitle(bookName, 1); return 1;
            case "Jonás": showBookTitle(bookName, 4); return 4;
            case "Miqueas": showBookTitle(bookName, 7); return 7;
            case "Nahúm": showBookTitle(bookName, 3); return 3;
            case "Habacuc": showBookTitle(bookName, 3); return 3;
            case "Sofonías": showBookTitle(bookName, 3); return 3;
            case "Hageo": showBookTitle(bookName, 2); return 2;
            case "Zacarías": showBookTitle(bookName, 14); return 14;
            case "Malaquías": showBookTitle(bookName, 4); return 4;

            // Nuevo Testamento
            case "Mateo": showBookTitle(bookName, 28); return 28;
            case "Marcos": showBookTitle(bookName, 16); return 16;
            case "Lucas": showBookTitle(bookName, 24); return 24;
            case "Juan": showBookTitle(bookName, 21); return 21;
            case "Hechos": showBookTitle(bookName, 28); return 28;
            case "Romanos": showBookTitle(bookName, 16); return 16;
            case "1 Corintios": showBookTitle(bookName, 16); return 16;
            case "2 Corintios": showBookTitle(bookName, 13); return 13;
            case "Gálatas": showBookTitle(bookName, 6); return 6;
            case "Efesios": showBookTitle(bookName, 6); return 6;
            case "Filipenses": showBookTitle(bookName, 4); return 4;
            case "Colosenses": showBookTitle(bookName, 4); return 4;
            case "1 Tesalonicenses": showBookTitle(bookName, 5); return 5;
            case "2 Tesalonicenses": showBookTitle(bookName, 3); return 3;
            case "1 Timoteo": showBookTitle(bookName, 6); return 6;
            case "2 Timoteo": showBookTitle(bookName, 4); return 4;
            case "Tito": showBookTitle(bookName, 3); return 3;
            case "Filemón": showBookTitle(bookName, 1); return 1;
            case "Hebreos": showBookTitle(bookName, 13); return 13;
            case "Santiago": showBookTitle(bookName, 5); return 5;
            case "1 Pedro": showBookTitle(bookName, 5); return 5;
            case "2 Pedro": showBookTitle(bookName, 3); return 3;
            case "1 Juan": showBookTitle(bookName, 5); return 5;
            case "2 Juan": showBookTitle(bookName, 1); return 1;
            case "3 Juan": showBookTitle(bookName, 1); return 1;
            case "Judas": showBookTitle(bookName, 1); return 1;
            case "Apocalipsis": showBookTitle(bookName, 22); return 22;

            default: return 0;
        }
    }

    /**
     * Writes the book heading, for example "El libro de Rut con 4 capítulos", and makes the title
     * visible. For a known book it runs twice per grid, once inside getChapterCount and once from
     * the caller.
     */
    private void showBookTitle(String bookName, int chapterCount) {
        TextView titleTextView = findViewById(R.id.bookTitleTextView);
        if (titleTextView != null) {
            titleTextView.setText("El libro de " + bookName + " con " + chapterCount + " capítulos");
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            System.out.println("Error: bookTitleTextView no encontrado en el layout.");
        }
    }

    /**
     * Voice-gender choice shown at startup, from the dialog button, and in onPause, onStop and
     * onDestroy. Either choice stores the gender, stops reading, hides the reader and its
     * controls, clears isVisible and toggles the drawer, so the user picks a chapter again with
     * the new voice.
     */
    private void showGenderSelectionDialog() {
        // Only one dialog at a time: calls made while it is showing return here.
        if (genderDialog != null && genderDialog.isShowing()) return;
        // Verificar si la actividad es seguro para interactuar
        if (isFinishing() || isDestroyed()) {
            Log.e("ReminderWorker", "No se puede mostrar el diálogo, la actividad está cerrada.");
            return;
        }

        // Crear y configurar el diálogo
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
        builder.setTitle("ELIJA EL GÉNERO DE LA VOZ")
                .setItems(new CharSequence[]{"Voz de hombre", "Voz de mujer"}, (dialog, which) -> {
                    // Item 0 is "Voz de hombre". Any other index is treated as "Voz de mujer".
                    if (which == 0) {
                        // Configurar voz masculina
                        googleVoiceGender = "MALE";
                        // The label shows the chosen voice. speakVerseWithGoogleCloud reads
                        // googleVoiceGender at each request, so the new value applies from the
                        // next verse requested.
                        voiceSelectionText.setText("Voz de hombre");
                        stopReading();

                        TextView titleTextView = findViewById(R.id.bookTitleTextView);
                        TextView chapterTextView = findViewById(R.id.textView);
                        titleTextView.setVisibility(View.GONE);
                        chapterTextView.setVisibility(View.GONE);

                        if (playButton != null) playButton.setVisibility(View.GONE);
                        if (pauseButton != null) pauseButton.setVisibility(View.GONE);
                        if (forwardButton != null) forwardButton.setVisibility(View.GONE);
                        if (rewindButton != null) rewindButton.setVisibility(View.GONE);
                        if (stopButton != null) stopButton.setVisibility(View.GONE);
                        // Cleared so the next chapter tap opens the reader.
                        isVisible = false;

                        // On first launch the drawer is closed, so a choice opens it and leads
                        // straight to book selection.
                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                        } else {
                            drawerLayout.openDrawer(GravityCompat.START);
                        }
                    } else {
                        // Configurar voz femenina
                        googleVoiceGender = "FEMALE";
                        voiceSelectionText.setText("Voz de mujer");
                        stopReading();

                        TextView titleTextView = findViewById(R.id.bookTitleTextView);
                        TextView chapterTextView = findViewById(R.id.textView);
                        titleTextView.setVisibility(View.GONE);
                        chapterTextView.setVisibility(View.GONE);

                        if (playButton != null) playButton.setVisibility(View.GONE);
                        if (pauseButton != null) pauseButton.setVisibility(View.GONE);
                        if (forwardButton != null) forwardButton.setVisibility(View.GONE);
                        if (rewindButton != null) rewindButton.setVisibility(View.GONE);
                        if (stopButton != null) stopButton.setVisibility(View.GONE);

                        isVisible = false;

                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                        } else {
                            drawerLayout.openDrawer(GravityCompat.START);
                        }
                    }

                    if (findViewById(R.id.textView).getVisibility() == View.VISIBLE) {
                        if (playButton != null) playButton.setVisibility(View.VISIBLE);
                        if (forwardButton != null) forwardButton.setVisibility(View.VISIBLE);

                        if (currentVerseIndex > 0 && rewindButton != null) {
                            rewindButton.setVisibility(View.VISIBLE);
                        } else if (rewindButton != null) {
                            rewindButton.setVisibility(View.GONE);
                        }
                    }
                    dialog.dismiss();
                })
                .setCancelable(false); // Desactivar cierre con botón de retroceso o tap fuera

        AlertDialog alertDialog = builder.create();
        // Stored before the second lifecycle check, so later calls can see the dialog and
        // onDestroy can dismiss it.
        genderDialog = alertDialog;

        // Verificar nuevamente antes de mostrar
        if (isFinishing() || isDestroyed()) {
            Log.e("ReminderWorker", "No se puede mostrar el diálogo, la actividad está cerrada.");
            return;
        }

        // Configurar propiedades adicionales antes de mostrar
        alertDialog.setCanceledOnTouchOutside(false); // Desactivar cerrar al tocar fuera

        // Mostrar el diálogo y ajustar su tamaño
        alertDialog.show();
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        // 85% of the screen width: on a display 1080 px wide the dialog is 918 px wide. The width
        // is set after show(), once the dialog window exists.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        alertDialog.getWindow().setAttributes(params);
    }

    private void releaseAudioTrack() {
        if (googleAudioTrack != null) {
            googleAudioTrack.stop();
            googleAudioTrack.release();
            googleAudioTrack = null;
        }
    }

    /**
     * Builds the spoken preface for verse 0: the book name in upper case, the chapter number
     * twice, and the chapter theme from ChapterThemes, inserted as returned. For "Job" and chapter
     * 42 the text begins "LECTURA DEL LIBRO DE JOB CAPÍTULO 42.".
     */
    private String generarIntroduccion(String bookName, int chapterNumber) {
        String chapterTheme = ChapterThemes.getChapterTheme(bookName, chapterNumber);
        // The first chapter number is followed by a period and passes through as digits. The
        // second stands alone, so convertTextToSSML spells it out in words.
        return "LECTURA DEL LIBRO DE " + bookName.toUpperCase() + " CAPÍTULO " + chapterNumber +
                ". EL TEMA PRINCIPAL DE ESTE CAPÍTULO ES: " + chapterTheme +
                ". AHORA VAMOS A LEER EL CAPÍTULO " + chapterNumber + " DEL LIBRO DE " + bookName.toUpperCase() + ". ";
    }

    /**
     * Turns one verse into SSML on the calling thread, then calls the service on a new worker
     * thread and passes the audio to playAudioWithMediaPlayer. Verse 0 gets the spoken
     * introduction in front of it. It is reached from the threads of playText and playNextVerse,
     * so currentVerses and googleVoiceGender are read off the UI thread.
     */
    private void speakVerseWithGoogleCloud(int verseIndex) {
        // An index at or past the end returns without a request. Nothing plays, so no completion
        // listener advances any further.
        if (currentVerses == null || verseIndex >= currentVerses.length) return;

        String verseText;
        // Only verse 0 carries the introduction, so rewinding to the first verse and pressing play
        // repeats it.
        if (verseIndex == 0) {
            // Agregar la introducción al primer versículo
            String introduction = generarIntroduccion(currentBookName, currentChapterNumber);
            String verseContent = excludeInitialNumber(currentVerses[verseIndex]);

            // Sanitizar solo el contenido del versículo
            String sanitizedContent = sanitizeTextForSpeech(verseContent);

            // Convertir a SSML después de sanitizar
            verseText = convertTextToSSML(introduction + sanitizedContent);
        } else {
            // Sanitizar y convertir el versículo normalmente
            String verseContent = excludeInitialNumber(currentVerses[verseIndex]);
            String sanitizedVerseContent = sanitizeTextForSpeech(verseContent);

            verseText = convertTextToSSML(sanitizedVerseContent);
        }

        // Captures the stop counter before the slow network call, for the comparison made after
        // synthesis.
        final int generation = playbackGeneration;
        new Thread(() -> {
            try {
                // Requests es-ES with only a gender, leaving the choice of voice to the service.
                // Any gender value other than "MALE", including the starting "NEUTRAL", requests
                // FEMALE.
                VoiceSelectionParams voiceParams = VoiceSelectionParams.newBuilder()
                        .setLanguageCode("es-ES")
                        .setSsmlGender(
                                googleVoiceGender.equals("MALE") ? SsmlVoiceGender.MALE
                                        : SsmlVoiceGender.FEMALE
                        )
                        .build();

                // LINEAR16 output arrives as 16-bit PCM with a WAV header, which is why
                // playAudioWithMediaPlayer can play it from a .wav file. A speaking rate of 0.84
                // slows speech below the normal 1.0, and the pitch is lowered by 6.5 semitones for
                // the male voice and by 0.2 for the female one.
                AudioConfig audioConfig = AudioConfig.newBuilder()
                        .setAudioEncoding(AudioEncoding.LINEAR16)
                        .setSpeakingRate(0.84f)
                        .setPitch(googleVoiceGender.equals("MALE") ? -6.5 : -0.2f)
                        .build();

                SynthesisInput input = SynthesisInput.newBuilder()
                        .setSsml(verseText)
                        .build();

                // close(), called by the dialog button or onStop, leaves the client shut down. It
                // is rebuilt here, on this worker thread, before use.
                if (textToSpeechClient.isShutdown()) initializeGoogleCloudTTS();
                SynthesizeSpeechResponse response = textToSpeechClient.synthesizeSpeech(input, voiceParams, audioConfig);
                ByteString audioContents = response.getAudioContent();
                // A stopReading during the request changed playbackGeneration, so audio for a
                // stopped or replaced chapter is discarded here. Example: captured 3, counter now
                // 4, nothing plays.
                if (generation != playbackGeneration) return;
                // Called on the worker thread, so MediaPlayer setup and start happen off the UI
                // thread.
                playAudioWithMediaPlayer(audioContents);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure ends the chain here. No audio plays, so no completion listener fires
                // and reading does not advance.
                runOnUiThread(() -> showToast("Error en síntesis de voz: " + e.getMessage()));
            }
        }).start();
    }

    private void playAudioInBackground(ByteString audioContents) {
        new Thread(() -> {
            googleAudioTrack = new AudioTrack(
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build(),
                    new AudioFormat.Builder()
                            .setSampleRate(24000)
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .build(),
                    audioContents.size(),
                    AudioTrack.MODE_STATIC,
                    AudioManager.AUDIO_SESSION_ID_GENERATE
            );

            googleAudioTrack.write(audioContents.toByteArray(), 0, audioContents.size());

            // 16-bit mono: 2 bytes per frame, so this marker is the last frame
            googleAudioTrack.setNotificationMarkerPosition(audioContents.size() / 2);
            googleAudioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
                @Override
                public void onMarkerReached(AudioTrack track) {
                    runOnUiThread(() -> advanceToNextVerse());
                }

                @Override
                public void onPeriodicNotification(AudioTrack track) {
                    // Optional: Handle periodic updates if needed
                }
            });

            googleAudioTrack.play();
        }).start();
    }

    // Método para mostrar mensajes breves
    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Plays one synthesized verse. The player is created once and reset between verses. The audio
     * goes through a temporary cache file because MediaPlayer is given a file descriptor, not raw
     * bytes, and its completion listener drives the move to the next verse.
     */
    private void playAudioWithMediaPlayer(ByteString audioContents) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                .build()
                );
            } else {
                // reset returns a used player to the idle state, which setDataSource requires.
                mediaPlayer.reset();
            }

            // Crear un archivo temporal para reproducir el audio
            File tempFile = File.createTempFile("temp_audio", ".wav", getCacheDir());
            try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                fos.write(audioContents.toByteArray());
            }

            try (FileInputStream fis = new FileInputStream(tempFile)) {
                // A player given a descriptor keeps its own access to the data, so the stream
                // closes and the file is deleted right after this call, before prepare.
                mediaPlayer.setDataSource(fis.getFD());
            } finally {
                tempFile.delete();
            }
            // On completion the index moves on and the next verse's synthesis starts. The player
            // is then reset so playAudioWithMediaPlayer can load the next file into it.
            mediaPlayer.setOnCompletionListener(mp -> {
                advanceToNextVerse();
                if (mediaPlayer != null) mediaPlayer.reset();
            });
            // prepare is synchronous and blocks this worker thread, not the UI thread, until the
            // player can start.
            mediaPlayer.prepare();

            // Iniciar la reproducción directamente
            mediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
            // An I/O failure only shows a toast. Without a started player the completion listener
            // never fires, so reading stops at this verse.
            runOnUiThread(() -> showToast("Error al reproducir audio: " + e.getMessage()));
        }
    }

    /**
     * Builds the SSML for one utterance. [pausa] markers become half-second breaks, the text is
     * sanitized and flattened to one line, and each space-separated word is handled by the first
     * rule that applies, in this order: Hebrew, Greek, digits, the pronunciation map, trailing
     * punctuation, or left as written. The result is wrapped in a speak element marked as Spanish.
     */
    private String convertTextToSSML(String text) {
        // Convert text to SSML with phoneme handling and Hebrew/Greek language tags
        String processedText = sanitizeTextForSpeech(text.replace("[pausa]", "<break time=\"0.5s\"/>"));

        // Pronunciation dictionary, looked up by the lower-cased word
        Map<String, String> wordHandling = new HashMap<>();
        // The map is built again on every call and looked up with the word in lower case. Accented
        // keys such as "isaías" therefore match "ISAÍAS" or "Isaías", while a word with
        // punctuation attached, such as "David,", does not match.
        wordHandling.put("yahweh", "<sub alias='ya-güé'>Yahweh</sub>");
        
        // Variant spellings with IPA phonemes
        wordHandling.put("yahvé", "<phoneme alphabet=\"ipa\" ph=\"jaˈβe\">Yahvé</phoneme>");
        wordHandling.put("YAHWEH", "<phoneme alphabet=\"ipa\" ph=\"jaˈwe\">Yahweh</phoneme>");
        wordHandling.put("YHWH", "<phoneme alphabet=\"ipa\" ph=\"jaˈwe\">Yahweh</phoneme>");

        // Collapse newlines into spaces and drop the trailing period
        processedText = processedText
                .replaceAll("\\n+", " ")    // Replace newlines with single space
                .replaceAll("\\.\\s*$", "");  // Remove trailing period and whitespace

        // Common words that have multiple pronunciation options
        wordHandling.put("separe", "<phoneme alphabet=\"ipa\" ph=\"seˈpaɾe\">separe</phoneme>"); // Force verb form
        wordHandling.put("resume", "<phoneme alphabet=\"ipa\" ph=\"reˈsume\">resume</phoneme>"); // Force verb form
        wordHandling.put("final", "<phoneme alphabet=\"ipa\" ph=\"fiˈnal\">final</phoneme>"); // Adjective
        wordHandling.put("export", "<phoneme alphabet=\"ipa\" ph=\"eksˈport\">export</phoneme>"); // Verb

        // Biblical names and terms
        wordHandling.put("jacob", "<phoneme alphabet=\"ipa\" ph=\"xaˈkob\">Jacob</phoneme>");
        wordHandling.put("abraham", "<phoneme alphabet=\"ipa\" ph=\"aβɾaˈam\">Abraham</phoneme>");
        wordHandling.put("isaac", "<phoneme alphabet=\"ipa\" ph=\"iˈsa.ak\">Isaac</phoneme>");
        wordHandling.put("moises", "<phoneme alphabet=\"ipa\" ph=\"mojˈses\">Moisés</phoneme>");
        wordHandling.put("aron", "<phoneme alphabet=\"ipa\" ph=\"aˈɾon\">Aarón</phoneme>");
        wordHandling.put("david", "<phoneme alphabet=\"ipa\" ph=\"daˈβið\">David</phoneme>");
        wordHandling.put("salomon", "<phoneme alphabet=\"ipa\" ph=\"saloˈmon\">Salomón</phoneme>");
        wordHandling.put("jerusalem", "<phoneme alphabet=\"ipa\" ph=\"xeɾusaˈlem\">Jerusalén</phoneme>");

        // Nombres bíblicos adicionales
        wordHandling.put("israel", "<phoneme alphabet=\"ipa\" ph=\"izɾaˈel\">Israel</phoneme>");
        wordHandling.put("jose", "<phoneme alphabet=\"ipa\" ph=\"xoˈse\">José</phoneme>");
        wordHandling.put("jesus", "<phoneme alphabet=\"ipa\" ph=\"xeˈsus\">Jesús</phoneme>");
        wordHandling.put("satan", "<phoneme alphabet=\"ipa\" ph=\"saˈtan\">Satán</phoneme>");
        wordHandling.put("cain", "<phoneme alphabet=\"ipa\" ph=\"kaˈin\">Caín</phoneme>");
        wordHandling.put("abel", "<phoneme alphabet=\"ipa\" ph=\"aˈβel\">Abel</phoneme>");
        wordHandling.put("job", "<phoneme alphabet=\"ipa\" ph=\"xob\">Job</phoneme>");
        wordHandling.put("noe", "<phoneme alphabet=\"ipa\" ph=\"noˈe\">Noé</phoneme>");
        wordHandling.put("jonas", "<phoneme alphabet=\"ipa\" ph=\"xoˈnas\">Jonás</phoneme>");
        wordHandling.put("paul", "<phoneme alphabet=\"ipa\" ph=\"ˈpau\u032fl\">Pablo</phoneme>");

        // Términos bíblicos
        wordHandling.put("amen", "<phoneme alphabet=\"ipa\" ph=\"aˈmen\">Amén</phoneme>");
        wordHandling.put("angel", "<phoneme alphabet=\"ipa\" ph=\"ˈanxel\">ángel</phoneme>");
        wordHandling.put("altar", "<phoneme alphabet=\"ipa\" ph=\"alˈtaɾ\">altar</phoneme>");
        wordHandling.put("apostol", "<phoneme alphabet=\"ipa\" ph=\"aˈpostol\">apóstol</phoneme>");
        wordHandling.put("cristo", "<phoneme alphabet=\"ipa\" ph=\"ˈkɾisto\">Cristo</phoneme>");
        wordHandling.put("evangelio", "<phoneme alphabet=\"ipa\" ph=\"eβanˈxeljo\">evangelio</phoneme>");
        wordHandling.put("pecado", "<phoneme alphabet=\"ipa\" ph=\"peˈkaðo\">pecado</phoneme>");
        wordHandling.put("cielo", "<phoneme alphabet=\"ipa\" ph=\"ˈsjelo\">cielo</phoneme>");
        wordHandling.put("infierno", "<phoneme alphabet=\"ipa\" ph=\"inˈfjerno\">infierno</phoneme>");
        wordHandling.put("dios", "<phoneme alphabet=\"ipa\" ph=\"ˈdjos\">Dios</phoneme>");
        wordHandling.put("salvacion", "<phoneme alphabet=\"ipa\" ph=\"salβaˈsjon\">salvación</phoneme>");
        wordHandling.put("paz", "<phoneme alphabet=\"ipa\" ph=\"pas\">paz</phoneme>");
        wordHandling.put("gracia", "<phoneme alphabet=\"ipa\" ph=\"ˈgɾasja\">gracia</phoneme>");
        wordHandling.put("apocalipsis", "<phoneme alphabet=\"ipa\" ph=\"apokaˈlipsis\">apocalipsis</phoneme>");
        wordHandling.put("sion", "<phoneme alphabet=\"ipa\" ph=\"siˈon\">Sión</phoneme>");

        // Libros bíblicos comunes
        wordHandling.put("judas", "<phoneme alphabet=\"ipa\" ph=\"ˈxudas\">Judas</phoneme>");
        wordHandling.put("lucas", "<phoneme alphabet=\"ipa\" ph=\"ˈlukas\">Lucas</phoneme>");
        wordHandling.put("marcos", "<phoneme alphabet=\"ipa\" ph=\"ˈmaɾkos\">Marcos</phoneme>");
        wordHandling.put("mateo", "<phoneme alphabet=\"ipa\" ph=\"maˈteo\">Mateo</phoneme>");
        wordHandling.put("timoteo", "<phoneme alphabet=\"ipa\" ph=\"timoˈteo\">Timoteo</phoneme>");
        wordHandling.put("tito", "<phoneme alphabet=\"ipa\" ph=\"ˈtito\">Tito</phoneme>");
        wordHandling.put("ezequiel", "<phoneme alphabet=\"ipa\" ph=\"eseˈkjel\">Ezequiel</phoneme>");
        wordHandling.put("daniel", "<phoneme alphabet=\"ipa\" ph=\"daˈnjel\">Daniel</phoneme>");
        wordHandling.put("oseas", "<phoneme alphabet=\"ipa\" ph=\"oˈseas\">Oseas</phoneme>");
        wordHandling.put("joel", "<phoneme alphabet=\"ipa\" ph=\"xoˈel\">Joel</phoneme>");
        wordHandling.put("amos", "<phoneme alphabet=\"ipa\" ph=\"aˈmos\">Amós</phoneme>");
        wordHandling.put("nahum", "<phoneme alphabet=\"ipa\" ph=\"naˈum\">Nahúm</phoneme>");
        wordHandling.put("habacuc", "<phoneme alphabet=\"ipa\" ph=\"aβaˈkuk\">Habacuc</phoneme>");
        wordHandling.put("sofias", "<phoneme alphabet=\"ipa\" ph=\"soˈfjas\">Sofías</phoneme>");
        wordHandling.put("zacarias", "<phoneme alphabet=\"ipa\" ph=\"θakaˈɾias\">Zacarías</phoneme>");
        wordHandling.put("malquias", "<phoneme alphabet=\"ipa\" ph=\"malˈkjas\">Malquías</phoneme>");
        wordHandling.put("reyes", "<phoneme alphabet=\"ipa\" ph=\"ˈrejes\">Reyes</phoneme>");
        wordHandling.put("cronicas", "<phoneme alphabet=\"ipa\" ph=\"ˈkɾonikas\">Crónicas</phoneme>");
        wordHandling.put("hebreos", "<phoneme alphabet=\"ipa\" ph=\"eˈβɾeos\">Hebreos</phoneme>");
        wordHandling.put("pedro", "<phoneme alphabet=\"ipa\" ph=\"ˈpeðɾo\">Pedro</phoneme>");
        wordHandling.put("juan", "<phoneme alphabet=\"ipa\" ph=\"ˈxwan\">Juan</phoneme>");
        wordHandling.put("pablo", "<phoneme alphabet=\"ipa\" ph=\"ˈpaβlo\">Pablo</phoneme>");
        wordHandling.put("romanos", "<phoneme alphabet=\"ipa\" ph=\"roˈmanos\">Romanos</phoneme>");
        wordHandling.put("galatas", "<phoneme alphabet=\"ipa\" ph=\"ˈ\u0261alatas\">Gálatas</phoneme>");
        wordHandling.put("filipenses", "<phoneme alphabet=\"ipa\" ph=\"filiˈpenses\">Filipenses</phoneme>");
        wordHandling.put("tesalonicenses", "<phoneme alphabet=\"ipa\" ph=\"tesaloniˈθenses\">Tesalonicenses</phoneme>");

        // Términos bíblicos comunes
        wordHandling.put("espiritu", "<phoneme alphabet=\"ipa\" ph=\"esˈpiɾitu\">espíritu</phoneme>");
        wordHandling.put("misericordia", "<phoneme alphabet=\"ipa\" ph=\"miseriˈkoɾðja\">misericordia</phoneme>");
        wordHandling.put("justicia", "<phoneme alphabet=\"ipa\" ph=\"xusˈtisja\">justicia</phoneme>");
        wordHandling.put("profeta", "<phoneme alphabet=\"ipa\" ph=\"pɾoˈfeta\">profeta</phoneme>");
        wordHandling.put("profecia", "<phoneme alphabet=\"ipa\" ph=\"pɾofeˈθia\">profecía</phoneme>");
        wordHandling.put("sacrificio", "<phoneme alphabet=\"ipa\" ph=\"sakɾiˈfisjo\">sacrificio</phoneme>");
        wordHandling.put("salmos", "<phoneme alphabet=\"ipa\" ph=\"ˈsalmos\">Salmos</phoneme>");
        wordHandling.put("mandamiento", "<phoneme alphabet=\"ipa\" ph=\"mandaˈmjento\">mandamiento</phoneme>");
        wordHandling.put("gloria", "<phoneme alphabet=\"ipa\" ph=\"ˈgloɾja\">gloria</phoneme>");
        wordHandling.put("adoracion", "<phoneme alphabet=\"ipa\" ph=\"adoɾaˈθjon\">adoración</phoneme>");
        wordHandling.put("alabanza", "<phoneme alphabet=\"ipa\" ph=\"alaˈβansa\">alabanza</phoneme>");
        wordHandling.put("oracion", "<phoneme alphabet=\"ipa\" ph=\"oɾaˈθjon\">oración</phoneme>");

        // Profetas y reyes
        wordHandling.put("isaías", "<phoneme alphabet=\"ipa\" ph=\"isaˈi.as\">Isaías</phoneme>");
        wordHandling.put("jeremías", "<phoneme alphabet=\"ipa\" ph=\"xeɾeˈmias\">Jeremías</phoneme>");
        wordHandling.put("lamen", "<phoneme alphabet=\"ipa\" ph=\"laˈmen\">Lamen</phoneme>");
        wordHandling.put("ezequías", "<phoneme alphabet=\"ipa\" ph=\"eθeˈkias\">Ezequías</phoneme>");
        wordHandling.put("manasés", "<phoneme alphabet=\"ipa\" ph=\"manaˈses\">Manasés</phoneme>");

        // Lugares bíblicos
        wordHandling.put("salem", "<phoneme alphabet=\"ipa\" ph=\"saˈlem\">Salem</phoneme>");
        wordHandling.put("asiria", "<phoneme alphabet=\"ipa\" ph=\"aˈsiɾja\">Asiria</phoneme>");
        wordHandling.put("babilonia", "<phoneme alphabet=\"ipa\" ph=\"baβiˈlonja\">Babilonia</phoneme>");
        wordHandling.put("samaria", "<phoneme alphabet=\"ipa\" ph=\"saˈmaɾja\">Samaria</phoneme>");
        wordHandling.put("egipto", "<phoneme alphabet=\"ipa\" ph=\"eˈxipto\">Egipto</phoneme>");
        wordHandling.put("galilea", "<phoneme alphabet=\"ipa\" ph=\"\u0261aliˈlea\">Galilea</phoneme>");
        wordHandling.put("nazaret", "<phoneme alphabet=\"ipa\" ph=\"nasaˈɾet\">Nazaret</phoneme>");
        wordHandling.put("getsemaní", "<phoneme alphabet=\"ipa\" ph=\"xet.semaˈni\">Getsemaní</phoneme>");
        wordHandling.put("canaán", "<phoneme alphabet=\"ipa\" ph=\"ka.naˈan\">Canaán</phoneme>");
        wordHandling.put("tarso", "<phoneme alphabet=\"ipa\" ph=\"ˈtaɾso\">Tarso</phoneme>");
        wordHandling.put("corinto", "<phoneme alphabet=\"ipa\" ph=\"koˈɾinto\">Corinto</phoneme>");
        wordHandling.put("efeso", "<phoneme alphabet=\"ipa\" ph=\"ˈefe.so\">Éfeso</phoneme>");
        wordHandling.put("filipo", "<phoneme alphabet=\"ipa\" ph=\"fiˈli.po\">Filipo</phoneme>");

        // Nombres hebreos importantes
        wordHandling.put("jehová", "<phoneme alphabet=\"ipa\" ph=\"xeoˈβa\">Jehová</phoneme>");
        wordHandling.put("mesías", "<phoneme alphabet=\"ipa\" ph=\"meˈsias\">Mesías</phoneme>");
        wordHandling.put("yahvé", "<phoneme alphabet=\"ipa\" ph=\"jaˈβe\">Yahvé</phoneme>");

        // Términos teológicos adicionales
        wordHandling.put("levitas", "<phoneme alphabet=\"ipa\" ph=\"leˈβitas\">levitas</phoneme>");
        wordHandling.put("fariseos", "<phoneme alphabet=\"ipa\" ph=\"faɾiˈseos\">fariseos</phoneme>");
        wordHandling.put("saduceos", "<phoneme alphabet=\"ipa\" ph=\"saðuˈseos\">saduceos</phoneme>");
        wordHandling.put("escribas", "<phoneme alphabet=\"ipa\" ph=\"esˈkɾiβas\">escribas</phoneme>");
        wordHandling.put("publicanos", "<phoneme alphabet=\"ipa\" ph=\"puβliˈkanos\">publicanos</phoneme>");
        wordHandling.put("gentiles", "<phoneme alphabet=\"ipa\" ph=\"xenˈtiles\">gentiles</phoneme>");
        wordHandling.put("sumo", "<phoneme alphabet=\"ipa\" ph=\"ˈsumo\">sumo</phoneme>");
        wordHandling.put("sacerdote", "<phoneme alphabet=\"ipa\" ph=\"saseɾˈdote\">sacerdote</phoneme>");
        wordHandling.put("alegoría", "<phoneme alphabet=\"ipa\" ph=\"aleɣoˈɾia\">alegoría</phoneme>");
        wordHandling.put("parábola", "<phoneme alphabet=\"ipa\" ph=\"paˈɾaβola\">parábola</phoneme>");

        // Libros bíblicos adicionales
        wordHandling.put("tobías", "<phoneme alphabet=\"ipa\" ph=\"toˈβias\">Tobías</phoneme>");
        wordHandling.put("nehemías", "<phoneme alphabet=\"ipa\" ph=\"ne.eˈmias\">Nehemías</phoneme>");
        wordHandling.put("esdras", "<phoneme alphabet=\"ipa\" ph=\"ˈezðɾas\">Esdras</phoneme>");
        wordHandling.put("zerubabel", "<phoneme alphabet=\"ipa\" ph=\"θeɾuβaˈβel\">Zerubabel</phoneme>");

        // Nombres geográficos adicionales
        wordHandling.put("sinaí", "<phoneme alphabet=\"ipa\" ph=\"sinaˈi\">Sinaí</phoneme>");
        wordHandling.put("midian", "<phoneme alphabet=\"ipa\" ph=\"miˈðjan\">Madián</phoneme>");

        // Pueblos y personajes del Antiguo Testamento
        wordHandling.put("amalec", "<phoneme alphabet=\"ipa\" ph=\"amaˈlek\">Amalec</phoneme>");
        wordHandling.put("edóm", "<phoneme alphabet=\"ipa\" ph=\"eˈðom\">Edom</phoneme>");
        wordHandling.put("moab", "<phoneme alphabet=\"ipa\" ph=\"moˈaβ\">Moab</phoneme>");
        wordHandling.put("amón", "<phoneme alphabet=\"ipa\" ph=\"aˈmon\">Amón</phoneme>");
        wordHandling.put("goliat", "<phoneme alphabet=\"ipa\" ph=\"\u0261oˈljat\">Goliat</phoneme>");
        wordHandling.put("samuel", "<phoneme alphabet=\"ipa\" ph=\"saˈmwel\">Samuel</phoneme>");

        // Split text into words and process them
        StringBuilder processedTextBuilder = new StringBuilder();
        // xml:lang sets Spanish for everything that is not wrapped in a lang element below.
        processedTextBuilder.append("<speak xml:lang=\"es-ES\">");

        // Splits on single spaces only. The break tag inserted for [pausa] contains a space, so it
        // is split into two tokens, which are written back joined by one space and the tag stays
        // intact.
        String[] words = processedText.split(" ");
        for (String word : words) {
            // Primera prioridad: detección de caracteres hebreos
            if (word.matches("[\\u0590-\\u05FF]+")) { // Rango Unicode para el alfabeto hebreo
                // A word made only of Hebrew letters is wrapped in a he-IL lang element so the
                // engine switches language for it. A Hebrew word with punctuation attached fails
                // the all-letters test and falls through to the later rules.
                processedTextBuilder.append("<lang xml:lang=\"he-IL\">").append(word).append("</lang> ");
            }
            // Segunda prioridad: detección de caracteres griegos
            else if (word.matches("[\\u0370-\\u03FF]+")) { // Rango Unicode para el alfabeto griego
                // The same applies to a word made only of characters from the Greek block, wrapped
                // as el-GR.
                processedTextBuilder.append("<lang xml:lang=\"el-GR\">").append(word).append("</lang> ");
            }
            // Tercera prioridad: manejo de números (evitar mezcla de idiomas para números)
            else if (word.matches("\\b\\d+\\b")) { // Coincide con números completos
                // Only all-digit words get here. A value beyond the int range throws
                // NumberFormatException and the digits are kept as written; otherwise "150"
                // becomes "ciento cincuenta".
                try {
                    int num = Integer.parseInt(word);
                    String verbalForm = convertirNumeroATexto(num);
                    processedTextBuilder.append(verbalForm).append(" ");
                } catch (NumberFormatException e) {
                    processedTextBuilder.append(word).append(" ");
                }
            }
            // Cuarta prioridad: verificar si la palabra necesita tratamiento especial
            else if (wordHandling.containsKey(word.toLowerCase())) {
                // A map hit replaces the word with its markup, which carries its own display text,
                // so the word's original casing is not kept. A word not in the map that ends in a
                // comma, semicolon, exclamation or question mark gets a 200 ms break in front of
                // it; a period does not trigger the break.
                processedTextBuilder.append(wordHandling.get(word.toLowerCase())).append(" ");
            }
            // Quinta prioridad: manejo de comas y puntuación
            else if (word.matches(".*[,;!?]")) {
                // Agregar una pausa natural junto a comas y otros signos de puntuación
                processedTextBuilder.append("<break time=\"200ms\"/>").append(word).append(" ");
            }
            // Procesamiento normal para otras palabras
            else {
                switch (word.toLowerCase()) {
                    case "yahweh":
                        // Ya hemos manejado "Yahweh" en la sección anterior, no usar SSML flag aquí
                        processedTextBuilder.append(word).append(" ");
                        break;
                    case "jacob":
                        processedTextBuilder.append("<phoneme alphabet=\"ipa\" ph=\"xaˈkob\">").append(word).append("</phoneme> ");
                        break;
                    default:
                        processedTextBuilder.append(word).append(" ");
                }
            }
        }

        // Every word, the last one included, is followed by a space, so the text ends with a space
        // before the closing tag.
        return processedTextBuilder.append("</speak>").toString();
    }

    /**
     * Removes the loader's numbering before speech: first a "WEB~" tag with three numbers, then a
     * leading "n." and the spaces after it, then outer whitespace. "12. Y dijo" becomes "Y dijo".
     * Numbers elsewhere in the verse stay and are later spoken as words.
     */
    private String excludeInitialNumber(String text) {
        // Quitar el prefijo "WEB~n~n~n~" si existe
        text = text.replaceFirst("^(WEB~\\d+~\\d+~\\d+~\\s*)", "");

        // Excluir el número inicial solo al principio de cada versículo, elimina puntos
        return text.replaceFirst("^\\d+\\.\\s*", "").trim();
    }

    /**
     * Checks connectivity again, then may recreate the activity if it comes back in portrait after
     * being paused in landscape.
     */
    @Override
    protected void onResume() {
        if (!isConnectedToInternet()) {
            showNoInternetDialog();
        }
        ajustarOrientacionSiEsNecesario();
        // super.onResume runs last, after the dialog and a possible recreate() request have been
        // issued.
        super.onResume();
    }

    /**
     * Spells a non-negative int in Spanish words by range: direct tables below 30, tens plus "y"
     * below 100, and hundreds, thousands, millions and thousands of millions by recursion on the
     * quotient and the remainder. Only non-negative input is valid, since a negative value fails
     * the first table lookup; convertTextToSSML passes only all-digit words.
     */
    private String convertirNumeroATexto(int numero) {
        if (numero < 10) {
            String[] unidades = {"cero", "uno", "dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho", "nueve"};
            // 0 to 9 index the table directly: 7 gives "siete".
            return unidades[numero];
        } else if (numero < 20) {
            String[] diez = {"diez", "once", "doce", "trece", "catorce", "quince", "dieciséis", "diecisiete", "dieciocho", "diecinueve"};
            // 10 to 19: 16 gives diez[6], "dieciséis".
            return diez[numero - 10];
        } else if (numero < 30) {
            String[] veintena = {"veinte", "veintiuno", "veintidós", "veintitrés", "veinticuatro", "veinticinco", "veintiséis", "veintisiete", "veintiocho", "veintinueve"};
            // 20 to 29 are single words in Spanish, so they have their own table: 22 gives
            // "veintidós".
            return veintena[numero - 20];
        } else if (numero < 100) {
            String[] decenas = {"", "", "veinte", "treinta", "cuarenta", "cincuenta", "sesenta", "setenta", "ochenta", "noventa"};
            // From 30 to 99: 47 splits into decena 4 and unidad 7, giving "cuarenta y siete". The
            // first two slots of the table are never reached, because values below 30 have
            // returned earlier.
            int unidad = numero % 10;
            int decena = numero / 10;
            if (unidad == 0) {
                return decenas[decena];
            } else {
                return decenas[decena] + " y " + convertirNumeroATexto(unidad);
            }
        } else if (numero < 1000) {
            String[] centenas = {"", "ciento", "doscientos", "trescientos", "cuatrocientos", "quinientos", "seiscientos", "setecientos", "ochocientos", "novecientos"};
            int centena = numero / 100;
            int resto = numero % 100;
            if (resto == 0) {
                // Exactly 100 is "cien", but 100 plus a remainder uses "ciento": 119 gives "ciento
                // diecinueve".
                return centena == 1 ? "cien" : centenas[centena];
            } else {
                return centenas[centena] + " " + convertirNumeroATexto(resto);
            }
        } else if (numero < 1000000) {
            int miles = numero / 1000;
            int resto = numero % 1000;
            if (miles == 1) {
                // 1000 to 1999 start with "mil" without "uno": 1500 gives "mil quinientos". An
                // exact thousand leaves a trailing space, "mil ".
                return "mil " + (resto > 0 ? convertirNumeroATexto(resto) : "");
            } else {
                // From 2000 up the count of thousands is spelled first: 2024 gives "dos mil
                // veinticuatro".
                return convertirNumeroATexto(miles) + " mil " + (resto > 0 ? convertirNumeroATexto(resto) : "");
            }
        } else if (numero < 1000000000) {
            int millones = numero / 1000000;
            int resto = numero % 1000000;
            if (millones == 1) {
                // One million is "un millón". 3000000 gives "tres millones " with a trailing space
                // when the remainder is 0.
                return "un millón " + (resto > 0 ? convertirNumeroATexto(resto) : "");
            } else {
                return convertirNumeroATexto(millones) + " millones " + (resto > 0 ? convertirNumeroATexto(resto) : "");
            }
        } else { // Mil millones o más
            int milesDeMillones = numero / 1000000000;
            int resto = numero % 1000000000;
            return convertirNumeroATexto(milesDeMillones) + " mil millones " + convertirNumeroATexto(resto);
        }
    }

    /**
     * Called from the MediaPlayer completion listener after each verse. If a later verse exists,
     * it moves the index on and, on the UI thread, requests the new verse, redraws the text and
     * scrolls to it; after the last verse it stops reading, which also returns the index to 0.
     * Example: with 31 verses, completion of index 29 moves to 30, and completion of 30 stops.
     */
    private void advanceToNextVerse() {
        // Incrementa el índice del versículo actual
        if (currentVerseIndex < currentVerses.length - 1) {
            // The index is increased before the UI block runs, so the worker thread of
            // playNextVerse reads the new value.
            currentVerseIndex++;

            // Actualiza el texto en el TextView a través del hilo principal
            runOnUiThread(() -> {
                // Reproduce el siguiente versículo solo después de actualizar el índice
                playNextVerse();
                updateTextDisplay();  // Actualiza el texto en el TextView
                scrollToCurrentVerse();  // Desplaza la vista hacia el versículo actual
            });
        } else {
            // Si se ha reproducido todo el texto, detiene la reproducción y restablece la interfaz
            stopReading();

            // Asegúrate de que la interfaz de usuario se actualice a través del hilo principal
            runOnUiThread(() -> showPlayButton());
        }

        // Muestra u oculta el botón de retroceso según corresponda
        manageRewindButtonVisibility();
    }


    /**
     * Starts a thread that calls speakVerseWithGoogleCloud, which starts another thread for the
     * request. The index is read when the outer thread runs, not when this method is called.
     */
    private void playNextVerse() {
        if (currentVerseIndex < currentVerses.length) {
            // Inicia un nuevo hilo para la síntesis de texto y reproducción de audio
            new Thread(() -> {
                speakVerseWithGoogleCloud(currentVerseIndex);
            }).start();
        }
    }

    /**
     * Central reset used by chapter taps, the stop button, the lifecycle callbacks and the end of
     * a chapter. It invalidates pending synthesis, stops and releases the player, returns to verse
     * 0 with both flags cleared, redraws the text with verse 0 highlighted and shows play.
     */
    private void stopReading() {
        // Incremented first, so a synthesis that returns while the rest of this method runs is
        // already recognized as stale.
        playbackGeneration++;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.e("MediaPlayer", "MediaPlayer no estaba en un estado válido: " + e.getMessage());
            }
            releaseMediaPlayer();
        }

        // Every stop returns to the first verse. Unlike pause, stop keeps no resume point.
        currentVerseIndex = 0;
        isPaused = false;
        isPlaying = false;

        // Actualiza el TextView solo si los versículos ya fueron cargados
        if (currentVerses != null) {
            updateTextDisplay();  // Actualiza el texto respetando estilos
        } else {
            textView.setText(""); // En lugar de texto, deja el TextView vacío
        }
        showPlayButton();
    }


    /**
     * Stop button handler. stopReading already shows play, and the rewind check hides rewind
     * because the index is back at 0.
     */
    private void stopText() {
        stopReading();
        showPlayButton();  // Asegúrate de mostrar el botón correcto cuando se detiene la reproducción
        manageRewindButtonVisibility();  // Asegúrate de que el botón de retroceso se ajuste adecuadamente
    }


    /**
     * Looks the buttons up by id instead of using the fields and posts the change to the UI
     * thread, so worker threads and advanceToNextVerse can call it.
     */
    private void showPlayButton() {
        ImageButton playButton = findViewById(R.id.btn_play);
        ImageButton pauseButton = findViewById(R.id.btn_pause);
        ImageButton stopButton = findViewById(R.id.btn_stop);

        runOnUiThread(() -> {
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.GONE);
        });
    }

    // Método que controla la visibilidad del botón de retroceso
    private void manageRewindButtonVisibility() {
        // Shows rewind only when the index is past verse 0. It changes the view directly, so it
        // must run on the UI thread; togglePlayPauseVisibility calls it inside its posted block.
        ImageButton rewindButton = findViewById(R.id.btn_rewind);

        if (currentVerseIndex == 0) {
            rewindButton.setVisibility(View.GONE); // Oculta el botón si estamos en el primer versículo
        } else {
            rewindButton.setVisibility(View.VISIBLE); // Muestra el botón si no estamos en el primer versículo
        }
    }

    /**
     * Pause keeps the player and the index. The next play tap goes through playText, which
     * synthesizes the current verse again from its start instead of resuming the paused player.
     */
    private void pauseText() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {  // Verifica que mediaPlayer no sea null antes de usarlo
            mediaPlayer.pause();
            isPaused = true;
            isPlaying = false;
        }

        // Cambia la visibilidad del botón
        runOnUiThread(() -> togglePlayPauseVisibility());
    }

    /**
     * Moves the highlight back one verse without speaking it. A playing verse is paused and play
     * is shown, so the user presses play to hear the newly selected verse; at verse 0 it only
     * refreshes the rewind button.
     */
    private void rewindText() {
        if (currentVerseIndex > 0) {
            // Primero, detiene cualquier reproducción en curso
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause(); // Pausa cualquier reproducción anterior
                isPaused = true;
                isPlaying = false; // Marca que no se está reproduciendo
            }

            // Decrementa el índice del versículo y lo actualiza en pantalla
            currentVerseIndex--;
            updateTextDisplay();
            showPlayButton();
        }

        manageRewindButtonVisibility();
    }

    /**
     * Same as rewindText but one verse forward. At the last verse nothing changes. The length test
     * needs currentVerses to be set.
     */
    private void forwardText() {
        if (currentVerseIndex < currentVerses.length - 1) {
            // Primero, detiene cualquier reproducción en curso
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause(); // Pausa cualquier reproducción anterior
                isPaused = true;
                isPlaying = false; // Marca que no se está reproduciendo
            }

            // Incrementa el índice del versículo y lo actualiza en pantalla
            currentVerseIndex++;
            updateTextDisplay();
            showPlayButton();
        }
    }

    /**
     * Entry point for playback from the play button and chapter taps. On its own thread it refuses
     * to start over a playing player, clears isPaused, sets isPlaying, requests the current verse,
     * and then shows pause and stop.
     */
    private void playText() {
        new Thread(() -> {
            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    return;  // Si ya se está reproduciendo, no hacemos nada
                }

                // Si se está reanudando desde una pausa, continuamos donde lo dejamos
                if (!isPaused && currentVerseIndex >= currentVerses.length) {
                    // Reached only when the index has run past the last verse and no pause is
                    // pending. Reading then restarts from verse 0.
                    currentVerseIndex = 0; // Restablecer el índice si ya hemos terminado de leer todos los versículos
                }

                // Actualiza la lógica de reproducción
                isPaused = false;
                isPlaying = true;

                // Reproduce el audio con Google TTS
                speakVerseWithGoogleCloud(currentVerseIndex);
                // Runs right after the request is queued, not when audio starts, so pause and stop
                // appear while synthesis is still pending.
                runOnUiThread(() -> togglePlayPauseVisibility());

            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> showToast("Error al iniciar reproducción: " + e.getMessage()));
            }
        }).start();
    }

    /**
     * Stops the player if it is playing, then resets and releases it. The field is set to null in
     * finally even when a state error is thrown, so the next verse always creates a new player.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                Log.d("MediaPlayer", "MediaPlayer liberado correctamente.");
            } catch (IllegalStateException e) {
                Log.e("MediaPlayer", "Error al liberar MediaPlayer: " + e.getMessage());
            } finally {
                mediaPlayer = null;
            }
        }
    }

    private File generateAudioFile(int verseIndex) {
        try {
            // Obtener el texto del versículo indicado
            String originalText = currentVerses[verseIndex];
            String excludedText = excludeInitialNumber(originalText); // Quitar números al inicio del texto
            String sanitizedText = sanitizeTextForSpeech(excludedText); // Limpiar el texto de caracteres innecesarios
            String ssmlText = convertTextToSSML(sanitizedText); // Convertir el texto a SSML

            // Crear la entrada de síntesis para Google Cloud TTS
            SynthesisInput input = SynthesisInput.newBuilder().setSsml(ssmlText).build();

            // Definir el género de la voz (MALE si así se eligió, si no FEMALE)
            VoiceSelectionParams voice = VoiceSelectionParams.newBuilder()
                    .setLanguageCode("es-ES") // Código de idioma para español
                    .setSsmlGender(googleVoiceGender.equals("MALE") ? SsmlVoiceGender.MALE : SsmlVoiceGender.FEMALE)
                    .build();

            // Definir la configuración de audio
            AudioConfig audioConfig = AudioConfig.newBuilder()
                    .setAudioEncoding(AudioEncoding.LINEAR16)  // PCM_16BIT
                    .build();

            // Generar el audio utilizando Google Cloud TTS
            SynthesizeSpeechResponse response = textToSpeechClient.synthesizeSpeech(input, voice, audioConfig);
            ByteString audioContent = response.getAudioContent();

            // Crear un archivo temporal para el audio descargado
            File audioFile = File.createTempFile("verse_audio", ".wav", getCacheDir());
            FileOutputStream fos = new FileOutputStream(audioFile);
            fos.write(audioContent.toByteArray()); // Escribir el audio generado en el archivo
            fos.close();

            return audioFile; // Devolver el archivo generado
        } catch (IOException e) {
            e.printStackTrace(); // Imprimir el error si ocurre
            return null; // Retornar null en caso de error
        }
    }

    /**
     * Shows play when paused, otherwise pause and stop, and rewind follows the current index. The
     * work is posted to the UI thread, so the worker in playText and pauseText can both call it.
     */
    private void togglePlayPauseVisibility() {
        runOnUiThread(() -> {
            ImageButton playButton = findViewById(R.id.btn_play);
            ImageButton pauseButton = findViewById(R.id.btn_pause);
            ImageButton stopButton = findViewById(R.id.btn_stop);
            ImageButton rewindButton = findViewById(R.id.btn_rewind);

            if (isPaused) {
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            } else {
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.VISIBLE);
            }

            // Actualiza la visibilidad del botón de retroceso
            manageRewindButtonVisibility();
        });
    }

    /**
     * Draws the whole chapter again as HTML each time the index changes, so the highlight moves by
     * rebuilding every verse rather than restyling one.
     */
    private void updateTextDisplay() {
        // Actualizar el TextView con los versículos remarcados y estilizados
        textView.setText(Html.fromHtml(getStyledVerses()));

        // Asegurarse de que el scroll solo se ejecute cuando la vista esté lista
        scrollView.post(() -> {
            scrollToCurrentVerse(); // Desplazar al versículo actual
        });
    }

    /**
     * Assumes every verse takes 4 layout lines: the verse plus the two <br> in getStyledVerses.
     * For example, with verse 3 and a ScrollView 800 px high, it scrolls to getLineTop(12) - 200,
     * clamped at 0 (the line capped at the last one). The layout is null before the first layout pass, which is why
     * updateTextDisplay posts this call.
     */
    private void scrollToCurrentVerse() {
        if (textView.getLayout() != null) {
            // Obtener la línea donde comienza el versículo actual
            int lineTop = textView.getLayout().getLineTop(Math.min(currentVerseIndex * 4, textView.getLineCount() - 1)); // Multiplicar por 4 líneas por versículo

            // Calcular la posición del scroll dejando el versículo a un cuarto de la altura visible
            int scrollPosition = Math.max(lineTop - scrollView.getHeight() / 4, 0);

            // Hacer scroll hasta la nueva posición
            scrollView.scrollTo(0, scrollPosition);
        }
    }


    /**
     * Each verse becomes one colored block followed by two line breaks. For verses ["1. A", "2.
     * B"] with index 1, the second is bold and dark and the first is light grey.
     */
    private String getStyledVerses() {
        // Verifica si hay versículos cargados
        if (currentVerses == null || currentVerses.length == 0) {
            return "";  // Si no hay versículos, devuelve un string vacío
        }

        StringBuilder styledText = new StringBuilder();
        for (int i = 0; i < currentVerses.length; i++) {
            String verse = cleanText(currentVerses[i]);  // Limpiar el texto de [pausa]

            if (i == currentVerseIndex) {
                // Versículo actual: negrita y color oscuro
                styledText.append("<font color='#18181c'><b>").append(verse).append("</b></font><br><br>");
            } else {
                // Versículos no actuales: gris claro
                styledText.append("<font color='#A9A9A9'>").append(verse).append("</font><br><br>");
            }
        }

        return styledText.toString();
    }

    /**
     * Used for display only: [pausa] markers are removed here, while the speech path turns them
     * into breaks in convertTextToSSML.
     */
    private String cleanText(String text) {
        // Elimina cualquier instancia de [pausa] del texto
        return text.replace("[pausa]", "").trim();
    }

    /**
     * Cleans text before SSML. Traced on "3. Y dijo Dios.\n": the leading "3." goes, the final
     * period goes because $ also matches just before a final line break, and the newline and the
     * extra spaces collapse, leaving "Y dijo Dios". Combining marks are removed, so an accent
     * stored as a separate combining mark is dropped while a precomposed é stays.
     */
    private String sanitizeTextForSpeech(String text) {
        String sanitizedText = text
                .replaceAll("(?i)\\b(acento agudo|acento grave|con acento agudo|con acento grave)\\b", "") // Quitar frases como "acento agudo"
                .replaceAll("[\\p{M}]+", "") // Quitar marcas diacríticas combinantes
                .replaceAll("[\\p{So}\\p{Cn}\\p{Sk}]+", "") // Quitar emojis o caracteres especiales
                .replaceFirst("^\\d+\\.", "") // Quitar números al inicio (ejemplo "1.", "2.", etc.)
                .replaceFirst("\\.$", "") // Quitar el último punto final si existe
                .replaceAll("\\n+", " ") // Sustituir saltos de línea por espacio
                .replaceAll("\\s{2,}", " ") // Reducir espacios múltiples a uno solo
                .trim(); // Quitar espacios extra al inicio o final

        return sanitizedText;
    }

    /**
     * On leaving the foreground it stops reading and hides every control, saves whether the screen
     * was in landscape for ajustarOrientacionSiEsNecesario, and shows the offline and gender
     * dialogs again where they apply.
     */
    @Override
    protected void onPause() {
        super.onPause();

        stopReading();
        playButton.setVisibility(View.GONE);
        rewindButton.setVisibility(View.GONE);
        forwardButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);

        releaseMediaPlayer();

        // Pausa el MediaPlayer si está reproduciendo
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        // Pausa AudioTrack si está reproduciendo audio
        if (googleAudioTrack != null && googleAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            googleAudioTrack.pause();
        }

        // Cierra el cuadro de diálogo si está abierto
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
        }

        // Verificar si estaba en horizontal
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        boolean estabaEnHorizontal = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // apply writes in the background. onResume reads the value back through
        // ajustarOrientacionSiEsNecesario from the same preferences.
        prefs.edit().putBoolean("estabaEnHorizontal", estabaEnHorizontal).apply();

        // Verificar si hay conexión a Internet
        if (!isConnectedToInternet()) {
            // The dialog dismissed above is created again when the device is offline, so the
            // paused screen still shows it.
            showNoInternetDialog();
        }

        // Guarded against stacking, so the gender dialog opened here is not duplicated by the call
        // in onStop.
        showGenderSelectionDialog();
    }

    /**
     * Final teardown. It stops reading, closes the TTS client, unregisters networkReceiver if
     * onCreate or onStart left it registered, releases the players, removes the orientation flag
     * and dismisses any open dialogs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        stopReading();
        playButton.setVisibility(View.GONE);
        rewindButton.setVisibility(View.GONE);
        forwardButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);
        showGenderSelectionDialog();

        releaseMediaPlayer();

        // Libera el cliente de Google TTS si existe
        if (textToSpeechClient != null) {
            textToSpeechClient.close();
        }

        // Desregistra el receptor InternetCheckReceiver si existe
        try {
            if (internetCheckReceiver != null) {
                unregisterReceiver(internetCheckReceiver);
                internetCheckReceiver = null;  // Evita futuros intentos de desregistro
            }
        } catch (IllegalArgumentException e) {
            Log.e("GoogleCloudTTS", "Receiver de Internet no estaba registrado");
        }

        // Desregistra networkReceiver si estaba registrado
        try {
            // The flag stops a second unregister, which would throw IllegalArgumentException, and
            // the catch also covers that case.
            if (isReceiverRegistered) {
                unregisterReceiver(networkReceiver);
                isReceiverRegistered = false;  // Restablece el estado de registro
            }
        } catch (IllegalArgumentException e) {
            Log.e("GoogleCloudTTS", "networkReceiver no estaba registrado");
        }

        // Libera el MediaPlayer
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Libera el AudioTrack
        if (googleAudioTrack != null) {
            googleAudioTrack.release();
            googleAudioTrack = null;
        }

        // Elimina la preferencia de orientación horizontal si la tuvo
        getSharedPreferences("config", MODE_PRIVATE).edit().remove("estabaEnHorizontal").apply();

        // Cierra el cuadro de diálogo si está abierto
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
            noInternetDialog = null;  // Restablecer el cuadro de diálogo
        }

        // Dismissed here so the gender dialog does not outlive the activity's window.
        if (genderDialog != null && genderDialog.isShowing()) {
            genderDialog.dismiss();
        }
    }

    /**
     * Registers the receiver again after onStop removed it. On first start onCreate has already
     * registered it and set the flag, so nothing happens here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!isReceiverRegistered) {
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            isReceiverRegistered = true;
        }
    }

    /**
     * Does much of the work of onDestroy. It stops reading, closes the client, which
     * speakVerseWithGoogleCloud rebuilds when it finds it shut down, unregisters the receiver,
     * releases the players and writes false to the orientation flag.
     */
    @Override
    protected void onStop() {
        super.onStop();

        stopReading();
        playButton.setVisibility(View.GONE);
        rewindButton.setVisibility(View.GONE);
        forwardButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);
        showGenderSelectionDialog();

        // Liberar el MediaPlayer para reproducción de audio tradicional
        releaseMediaPlayer();

        // Cerrar y liberar el cliente de TextToSpeech de Google Cloud
        if (textToSpeechClient != null) {
            textToSpeechClient.close();
        }

        // Desregistrar InternetCheckReceiver si existe
        try {
            if (internetCheckReceiver != null) {
                unregisterReceiver(internetCheckReceiver);
                internetCheckReceiver = null;  // Evita futuros intentos de desregistro
            }
        } catch (IllegalArgumentException e) {
            Log.e("GoogleCloudTTS", "internetCheckReceiver no estaba registrado");
        }

        // Desregistrar networkReceiver si estaba registrado
        try {
            // Clearing the flag here lets the next onStart register the receiver again.
            if (isReceiverRegistered) {
                unregisterReceiver(networkReceiver);
                isReceiverRegistered = false;  // Actualiza el estado de registro
            }
        } catch (IllegalArgumentException e) {
            Log.e("GoogleCloudTTS", "networkReceiver no estaba registrado");
        }

        // Liberar el MediaPlayer
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Liberar el AudioTrack
        if (googleAudioTrack != null) {
            googleAudioTrack.release();
            googleAudioTrack = null;
        }

        // Borrar bandera de horizontal
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Overwrites the true that onPause may have just saved, so after a full stop
        // ajustarOrientacionSiEsNecesario does not recreate the activity.
        editor.putBoolean("estabaEnHorizontal", false);
        editor.apply();

        // Cerrar el diálogo de "no internet" si está abierto
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
            noInternetDialog = null;  // Asegúrate de anular el diálogo después de cerrarlo
        }
    }

    /**
     * Reads the flag that onPause saved. onStop overwrites it with false, so only a pause followed
     * directly by a resume, with no stop, can find it true; if the screen is then in portrait, the
     * flag is cleared and the activity recreated.
     */
    private void ajustarOrientacionSiEsNecesario() {
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        boolean estabaEnHorizontal = prefs.getBoolean("estabaEnHorizontal", false);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && estabaEnHorizontal) {
            // Orientamos otra vez la pantalla
            prefs.edit().putBoolean("estabaEnHorizontal", false).apply();
            // The flag was cleared just before, so the recreated instance's onResume reads false
            // and does not recreate again.
            recreate(); // Reinicia la Activity con la orientación actual
        }
    }
}
