package branofen.branofen.ui;
import android.media.AudioTrack;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.navigation.NavigationView;
import branofen.branofen.R;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import android.view.Gravity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import branofen.branofen.ChaptersAdapter;
import android.view.ViewGroup;
import android.speech.tts.UtteranceProgressListener;
import androidx.appcompat.app.AlertDialog;
import java.util.Locale;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.Html;

/**
 * Screen that lists books in a side drawer, shows chapters or a summary for the chosen one, and
 * reads text aloud with TextToSpeech. Each drawer entry calls its own showChapters_ method, and
 * each summary button calls its own method. Every one of them closes the drawer afterwards.
 *
 * Activity whose summary methods each load one text file from assets/Resumen, split it into lines
 * and pass it on through currentVerses and currentVerseIndex to updateTextDisplay and playText.
 *
 * Activity that shows a book summary loaded from the app assets under Resumen/, one method per
 * book. Each method reads its file, then toggles the shared audio panel and, when the panel opens,
 * starts reading from the first line. The methods assume textView and all five buttons are already
 * assigned.
 *
 * Activity that toggles a read-aloud panel for per-book summary texts. Each summary method loads
 * one text file from assets, then flips the panel between shown and hidden. The methods differ
 * only in the file name and the book named in the error message.
 *
 * Activity that shows book summaries. Each resum_ method reads one asset under Resumen/, splits it
 * into lines and toggles a shared text and audio panel. Every resum_ method follows the same steps
 * as resum_juan.
 *
 * This screen shows summary files from the Resumen assets folder and a chapter grid per book. The
 * text and its reading controls are shown or hidden together.
 *
 * Chapter-picker screens for several books. Each one builds a grid of
 * chapter numbers and wires the selection to the verse reader.
 *
 * Builds the chapter picker screens for each book and wires chapter selection
 * to the reading controls.
 *
 * This activity shows a chapter grid for a book inside R.id.container and drives a verse reader
 * from it. The nine showChapters_ methods have identical bodies, so a change to one must be
 * repeated in all of them.
 *
 * Every showChapters_ method here builds the same chapter grid and differs only in its name. They
 * all share the fields below, so playback and visibility state carries over from one book's grid
 * to the next. A change to the tap handling has to be made in all eight copies.
 *
 * Shows chapter grids for a book in R.id.container and drives verse display and playback from the
 * chosen chapter. The showChapters_ methods below all build the same grid. They differ only in
 * their names, and the book shown comes from the bookName argument.
 *
 * Activity that swaps a per-book chapter grid into the R.id.container frame and switches between
 * that grid and the reader controls. The eight showChapters_ methods differ only in name, so a
 * change to one has to be made in all of them.
 *
 * Activity that lists the chapters of one book as a numbered grid inside R.id.container and, when
 * a chapter is tapped, loads its verses and starts playback. The nine showChapters_ methods have
 * identical bodies; each takes the book name used for the chapter count and verse loading. A
 * change to one must be repeated in all of them to keep the books behaving alike.
 *
 * Activity that lists a book's chapters in a grid, loads the chosen chapter's verses from assets
 * and reads them aloud one verse at a time with TextToSpeech.
 *
 * An activity; the shown method turns plain text into an SSML document for speech.
 *
 * Screen that shows a list of verses, highlights the current one, reads verses aloud with
 * text-to-speech and keeps the highlighted verse scrolled into view.
 */
public class MainActivity2_66 extends AppCompatActivity {

    // Almacena los versículos de la categoría seleccionada
    // Versículos del capítulo actual
    // Lista de versículos
    /**
     * One entry per line of the last loaded summary file; null until a summary is first shown. It
     * is replaced whole on each show and left as is on hide.
     *
     * One entry per line of the last summary opened. The array is replaced on every open and stays
     * null until a file has loaded.
     *
     * Lines of the loaded summary, one entry per line of the file. Replaced only on the show
     * branch; hiding leaves the last text in place.
     *
     * Holds one entry per line of the loaded file. It is replaced on each show and left as it was
     * on hide.
     *
     * Each tap that loads a chapter replaces the whole array.
     *
     * Holds the verses of the most recently opened chapter. It is replaced each time a chapter is
     * opened.
     *
     * This is replaced on every chapter tap, and currentVerseIndex is reset to 0 with it, so the
     * index always refers to this array.
     *
     * Replaced as a whole on each chapter load. It holds whatever loadVersesFromAssets returned
     * for the last chapter opened, from any book.
     *
     * Replaced by the tapped chapter's verses on each load. It keeps its contents when the
     * controls are hidden.
     *
     * Stays null until a chapter is opened from one of the grids.
     *
     * Verses of the chapter loaded last; replaced on every chapter load.
     */
    private String[] currentVerses;
    private NavigationView navigationView;
    /**
     * The handlers close this drawer after every chapter tap, on both the show path and the hide
     * path.
     */
    private DrawerLayout drawerLayout;
    // Text que se mostrará y leerá
    /**
     * The view and button fields must be non-null before any summary method runs, since each
     * method dereferences them without a check.
     *
     * Must be assigned before any resum_ method runs. It is dereferenced without a null check,
     * including on the error path.
     */
    private TextView textView;
    private TextToSpeech textToSpeech;
    private ScrollView scrollView;
    /**
     * Not assigned in onCreate. The summary buttons found there are local variables with these
     * same names, and the drawer-toggle listener uses those locals.
     */
    private Button genesis;
    private Button exodo;
    private Button levitico;
    // Estado de pausa
    /**
     * Read by playText: while set, a finished text is not rewound to the first verse. Cleared on
     * every play and set only by pauseText.
     */
    private boolean isPaused = false;
    // Índice del versículo actual
    // Índice del verso actual
    /**
     * Index into currentVerses. It is set back to 0 every time a summary is shown.
     *
     * Position in currentVerses. Every book method resets it to 0 when the panel opens, so a new
     * text never resumes at the previous book's position.
     *
     * Index into currentVerses of the line being shown or read. Every summary method resets it to
     * 0 when it shows a text.
     *
     * Index into currentVerses. It is reset to 0 each time a summary is shown, so it always starts
     * at the first line.
     *
     * Position in currentVerses. It is reset to 0 each time a chapter is opened.
     *
     * Index into currentVerses. It is reset to 0 on every load, so reading always restarts at the
     * first verse of the new chapter.
     *
     * Position within currentVerses. Set to 0 each time a chapter is loaded from a grid.
     *
     * Position in currentVerses; set back to 0 each time a chapter is opened.
     *
     * Position in currentVerses. It is only meaningful for the array loaded last and is set back
     * to 0 whenever a chapter is loaded.
     */
    private int currentVerseIndex = 0;
    // Los botones
    /**
     * Every summary method dereferences these views without a null check, including on the error
     * path. They must be assigned before any of those methods runs.
     *
     * All five buttons must be assigned before any resum_ call. Play and forward follow the
     * toggle, while pause, rewind and stop are only ever hidden here.
     *
     * The audio controls and the verse view are shared by every chapter grid. They must be
     * assigned before any chapter is tapped, because the tap handlers call methods on them with no
     * null check.
     */
    private ImageButton pauseButton, rewindButton, forwardButton, playButton, stopButton;
    private AudioTrack googleAudioTrack;
    // Variable para controlar el estado de visibilidad del archivo
    // Variable para rastrear el estado de visibilidad
    /**
     * Reset to false whenever the drawer toggle hides the narration buttons.
     *
     * A single flag shared by every summary method and by closeChaptersView, not one per book. If
     * any summary is showing, calling any other summary method hides the panel instead of loading
     * the other book. It starts false, so the first call shows.
     *
     * Single flag shared by every book method, starting false so the first call shows the panel.
     * Because it is shared, calling another book's method while the panel is visible hides the
     * panel instead of switching to that book's text.
     *
     * One flag shared by all summary methods, not one per book. Calling a second book's method
     * while a summary is showing hides the panel instead of loading that book; a further call then
     * shows it.
     *
     * Starts false, so the first call shows the panel. One flag serves every book, so calling a
     * second book's method while a summary is open hides the panel instead of switching books. A
     * further call is needed to show the new one.
     *
     * This is the single show/hide state for the text and the audio controls, shared by all
     * summaries and chapter grids of this screen. It starts false, so the first call of any of
     * them shows.
     *
     * This one flag is shared by every book's grid, and any chapter tap in any grid flips it. A
     * tap loads and plays a chapter only when the flag was false before that tap. Starting from
     * false, the first tap loads a chapter, and the next tap stops and hides the player, whichever
     * chapter it hits.
     *
     * Starts false so the first chapter tap shows the reading controls. Every showChapters_ method
     * flips this same field, and building a new grid never resets it.
     *
     * Every chapter grid in this class toggles this one flag, so taps alternate between loading a
     * chapter and hiding the player, whichever grid they come from.
     *
     * One toggle shared by every chapter cell of every book. Each tap flips it, so taps alternate
     * between opening a chapter and hiding the audio controls. A second tap on a different chapter
     * still takes the hiding branch.
     *
     * Shared by every chapter grid these methods build and never reset when a new grid is shown.
     * After a chapter has been loaded, the first tap in any newly built grid takes the hiding
     * branch instead of loading.
     *
     * One flag shared by every book's grid and kept when a grid is rebuilt. Each chapter tap flips
     * it, so a tap opens the reader only when the previous tap left it hidden.
     *
     * True while the player controls are shown. Flipped on every chapter tap in any of the grids,
     * so all books share one state.
     *
     * One flag shared by every chapter cell, so clicks alternate between showing a chapter and
     * hiding the reader, whichever chapter is tapped.
     */
    private boolean isVisible = false;
    // Nuevo TextView
    private TextView voiceSelectionText;

    /**
     * Set to true by the play button on the UI thread, before its playback thread starts. The play
     * listener reads it to block a second start.
     */
    private boolean isPlaying = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before any findViewById, which returns null until a layout is set.
        setContentView(R.layout.activity_main2_66);

        // Starts as an empty array rather than null, so code that reads currentVerses before any
        // book is chosen sees a length of zero.
        currentVerses = new String[0];


        // Every drawer and summary listener below closes this drawer, so the field must be set by
        // the time any click arrives.
        drawerLayout = findViewById(R.id.drawer_layout);
        // A swipe opens the drawer without the menu button, so the shared flag is reset here as
        // well, and the next chapter tap shows its chapter instead of hiding the text.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                isVisible = false;
            }
        });
        textView = findViewById(R.id.textView);
        scrollView = findViewById(R.id.scrollView);

        voiceSelectionText = findViewById(R.id.voiceSelectionText);


        LinearLayout genesisLayout = findViewById(R.id.menu_genesis);
        // This is the only book entry that hides the center image. The other book entries leave it
        // as it is, and the drawer-toggle listener shows it again.
        genesisLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters("Génesis");
            // The drawer closes after the chapters are shown, so the new content is already in
            // place as the drawer slides away.
            drawerLayout.closeDrawer(GravityCompat.START);

            // Looked up again on each click instead of reusing the centerImage variable declared
            // later in onCreate.
            ImageView centerImage = findViewById(R.id.centerImage);
            centerImage.setVisibility(View.GONE);


        });

        LinearLayout exodoLayout = findViewById(R.id.menu_exodus);
        exodoLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_exodo("Éxodo");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout leviticoLayout = findViewById(R.id.menu_leviticus);
        leviticoLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_levitico("Levítico");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout numerosLayout = findViewById(R.id.menu_numbers);
        numerosLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_numeros("Números");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout deuteronomioLayout = findViewById(R.id.menu_deuteronomy);
        deuteronomioLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_deuteronomio("Deuteronomio");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout josueLayout = findViewById(R.id.menu_joshua);
        josueLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_josue("Josué");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout juecesLayout = findViewById(R.id.menu_judges);
        juecesLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_jueces("Jueces");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout rutLayout = findViewById(R.id.menu_ruth);
        rutLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_rut("Rut");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout first_samuelLayout = findViewById(R.id.menu_1samuel);
        first_samuelLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_1samuel("1 Samuel");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout second_samuelLayout = findViewById(R.id.menu_2samuel);
        second_samuelLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_2samuel("2 Samuel");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout first_kingsLayout = findViewById(R.id.menu_1kings);
        first_kingsLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_1reyes("1 Reyes");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout second_kingsLayout = findViewById(R.id.menu_2kings);
        second_kingsLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_2reyes("2 Reyes");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout first_chonicles = findViewById(R.id.menu_1chronicles);
        first_chonicles.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_1cronicas("1 Crónicas");
            drawerLayout.closeDrawer(GravityCompat.START);


        });


        LinearLayout second_chroniclesLayout = findViewById(R.id.menu_2chronicles);
        second_chroniclesLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_2cronicas("2 Crónicas");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout esdrasLayout = findViewById(R.id.menu_ezra);
        esdrasLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_esdras("Esdras");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout nehemiasLayout = findViewById(R.id.menu_nehemiah);
        nehemiasLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_nehemias("Nehemías");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout esterLayout = findViewById(R.id.menu_esther);
        esterLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_ester("Ester");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout jobLayout = findViewById(R.id.menu_job);
        jobLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_job("Job");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout salmosLayout = findViewById(R.id.menu_psalms);
        salmosLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_salmos("Salmos");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout proverbiosLayout = findViewById(R.id.menu_proverbs);
        proverbiosLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_proverbios("Proverbios");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout eclesiastesLayout = findViewById(R.id.menu_ecclesiastes);
        eclesiastesLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_eclesiastes("Eclesiastés");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout cantaresLayout = findViewById(R.id.menu_songofsolomon);
        cantaresLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_cantares("Cantares");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout isaiasLayout = findViewById(R.id.menu_isaiah);
        isaiasLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_isaias("Isaías");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout jeremiasLayout = findViewById(R.id.menu_jeremiah);
        jeremiasLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_jeremias("Jeremías");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout lamentacionesLayout = findViewById(R.id.menu_lamentations);
        lamentacionesLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_lamentaciones("Lamentaciones");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout ezequielLayout = findViewById(R.id.menu_ezekiel);
        ezequielLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_ezequiel("Ezequiel");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout danielLayout = findViewById(R.id.menu_daniel);
        danielLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_daniel("Daniel");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout oseasLayout = findViewById(R.id.menu_hosea);
        oseasLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_oseas("Oseas");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout joelLayout = findViewById(R.id.menu_joel);
        joelLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_joel("Joel");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout amosLayout = findViewById(R.id.menu_amos);
        amosLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_amos("Amós");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout abdiasLayout = findViewById(R.id.menu_obadiah);
        abdiasLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_abdias("Abdías");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout jonasLayout = findViewById(R.id.menu_jonah);
        jonasLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_jonas("Jonás");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout miqueasLayout = findViewById(R.id.menu_micah);
        miqueasLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_miqueas("Miqueas");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout nahumLayout = findViewById(R.id.menu_nahum);
        nahumLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_nahum("Nahúm");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout habacucLayout = findViewById(R.id.menu_habakkuk);
        habacucLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_habacuc("Habacuc");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout sofoniasLayout = findViewById(R.id.menu_zephaniah);
        sofoniasLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_sofonias("Sofonías");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout hageoLayout = findViewById(R.id.menu_haggai);
        hageoLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_hageo("Hageo");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout zacariasLayout = findViewById(R.id.menu_zechariah);
        zacariasLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_zacarias("Zacarías");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout malaquiasLayout = findViewById(R.id.menu_malachi);
        malaquiasLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_malaquias("Malaquías");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout mateoLayout = findViewById(R.id.menu_matthew);
        mateoLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_mateo("Mateo");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout marcosLayout = findViewById(R.id.menu_mark);
        marcosLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_marcos("Marcos");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout lucasLayout = findViewById(R.id.menu_luke);
        lucasLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_lucas("Lucas");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout juanLayout = findViewById(R.id.menu_john);
        juanLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_juan("Juan");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout hechosLayout = findViewById(R.id.menu_acts);
        hechosLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_hechos("Hechos");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout romanos = findViewById(R.id.menu_romans);
        romanos.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_romanos("Romanos");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout first_corintios = findViewById(R.id.menu_1corinthians);
        first_corintios.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_1corintios("1 Corintios");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout second_corintios = findViewById(R.id.menu_2corinthians);
        second_corintios.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_2corintios("2 Corintios");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout galatasLayout = findViewById(R.id.menu_galatians);
        galatasLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_galatas("Gálatas");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout efesiosLayout = findViewById(R.id.menu_ephesians);
        efesiosLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_efesios("Efesios");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout filipensesLayout = findViewById(R.id.menu_philippians);
        filipensesLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_filipenses("Filipenses");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout colosensesLayout = findViewById(R.id.menu_colossians);
        colosensesLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_colosenses("Colosenses");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout first_tesalonicenses = findViewById(R.id.menu_1thessalonians);
        first_tesalonicenses.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_1tesalonicenses("1 Tesalonicenses");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout second_tesaloinicenses = findViewById(R.id.menu_2thessalonians);
        second_tesaloinicenses.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_2tesalonicenses("2 Tesalonicenses");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout first_timoteo = findViewById(R.id.menu_1timothy);
        first_timoteo.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_1timoteo("1 Timoteo");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout second_timoteo = findViewById(R.id.menu_2timothy);
        second_timoteo.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_2timoteo("2 Timoteo");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout titoLayout = findViewById(R.id.menu_titus);
        titoLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_tito("Tito");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout filemonLayout = findViewById(R.id.menu_philemon);
        filemonLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_filemon("Filemón");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout hebreosLayout = findViewById(R.id.menu_hebrews);
        hebreosLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_hebreos("Hebreos");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout santiagoLayout = findViewById(R.id.menu_james);
        santiagoLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_santiago("Santiago");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout first_pedro = findViewById(R.id.menu_1peter);
        first_pedro.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_1pedro("1 Pedro");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout second_pedro = findViewById(R.id.menu_2peter);
        second_pedro.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_2pedro("2 Pedro");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout first_juan = findViewById(R.id.menu_1john);
        first_juan.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_1juan("1 Juan");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout second_juan = findViewById(R.id.menu_2john);
        second_juan.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_2juan("2 Juan");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout third_juan = findViewById(R.id.menu_3john);
        third_juan.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_3juan("3 Juan");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout judasLayout = findViewById(R.id.menu_jude);
        judasLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_judas("Judas");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        LinearLayout apocalipsisLayout = findViewById(R.id.menu_revelation);
        apocalipsisLayout.setOnClickListener(v -> {


            // Llama al método para mostrar los capítulos
            showChapters_apocalipsis("Apocalipsis");
            drawerLayout.closeDrawer(GravityCompat.START);


        });

        // A local with the same name as the field. The drawer-toggle listener below captures this
        // local.
        Button genesis = findViewById(R.id.resumen_genesis);
        genesis.setOnClickListener(v -> {

            // Every summary button passes the same "Resumen" label to its method and then closes
            // the drawer.
            resum_genesis("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button exodo = findViewById(R.id.resumen_exodo);
        exodo.setOnClickListener(v -> {

            resum_exodo("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button levitico = findViewById(R.id.resumen_levitico);
        levitico.setOnClickListener(v -> {

            resum_levitico("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button numeros = findViewById(R.id.resumen_numeros);
        numeros.setOnClickListener(v -> {

            numeros("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button deuteronomio = findViewById(R.id.resumen_deuteronomio);
        deuteronomio.setOnClickListener(v -> {

            deuteronomio("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button josue = findViewById(R.id.resumen_josue);
        josue.setOnClickListener(v -> {

            josue("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button jueces = findViewById(R.id.resumen_jueces);
        jueces.setOnClickListener(v -> {

            jueces("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button rut = findViewById(R.id.resumen_rut);
        rut.setOnClickListener(v -> {

            rut("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button first_samuel = findViewById(R.id.resumen_1samuel);
        first_samuel.setOnClickListener(v -> {

            samuel_1("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button second_samuel = findViewById(R.id.resumen_2samuel);
        second_samuel.setOnClickListener(v -> {

            samuel_2("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button first_kings = findViewById(R.id.resumen_1reyes);
        first_kings.setOnClickListener(v -> {

            reyes_1("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button second_kings = findViewById(R.id.resumen_2reyes);
        second_kings.setOnClickListener(v -> {

            reyes_2("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button first_chronicles = findViewById(R.id.resumen_1cronicas);
        first_chronicles.setOnClickListener(v -> {

            cronicas_1("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button second_chronicles = findViewById(R.id.resumen_2cronicas);
        second_chronicles.setOnClickListener(v -> {

            cronicas_2("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button esdras = findViewById(R.id.resumen_esdras);
        esdras.setOnClickListener(v -> {

            esdras("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button nehemias = findViewById(R.id.resumen_nehemias);
        nehemias.setOnClickListener(v -> {

            nehemias("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button ester = findViewById(R.id.resumen_ester);
        ester.setOnClickListener(v -> {

            ester("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button job = findViewById(R.id.resumen_job);
        job.setOnClickListener(v -> {

            job("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button salmos = findViewById(R.id.resumen_salmos);
        salmos.setOnClickListener(v -> {

            salmos("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button proverbios = findViewById(R.id.resumen_proverbios);
        proverbios.setOnClickListener(v -> {

            proverbios("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button eclesiastes = findViewById(R.id.resumen_eclesiastes);
        eclesiastes.setOnClickListener(v -> {

            eclesiastes("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button cantares = findViewById(R.id.resumen_cantares);
        cantares.setOnClickListener(v -> {

            cantares("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button isaias = findViewById(R.id.resumen_isaias);
        isaias.setOnClickListener(v -> {

            isaias("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button jeremias = findViewById(R.id.resumen_jeremias);
        jeremias.setOnClickListener(v -> {

            jeremias("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button lamentaciones = findViewById(R.id.resumen_lamentaciones);
        lamentaciones.setOnClickListener(v -> {

            lamentaciones("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button ezequiel = findViewById(R.id.resumen_ezequiel);
        ezequiel.setOnClickListener(v -> {

            ezequiel("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button daniel = findViewById(R.id.resumen_daniel);
        daniel.setOnClickListener(v -> {

            daniel("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button oseas = findViewById(R.id.resumen_oseas);
        oseas.setOnClickListener(v -> {

            oseas("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button joel = findViewById(R.id.resumen_joel);
        joel.setOnClickListener(v -> {

            joel("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button amos = findViewById(R.id.resumen_amos);
        amos.setOnClickListener(v -> {

            amos("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button abdias = findViewById(R.id.resumen_abdias);
        abdias.setOnClickListener(v -> {

            abdias("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button jonas = findViewById(R.id.resumen_jonas);
        jonas.setOnClickListener(v -> {

            jonas("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button miqueas = findViewById(R.id.resumen_miqueas);
        miqueas.setOnClickListener(v -> {

            miqueas("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button nahum = findViewById(R.id.resumen_nahum);
        nahum.setOnClickListener(v -> {

            nahum("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button habacuc = findViewById(R.id.resumen_habacuc);
        habacuc.setOnClickListener(v -> {

            habacuc("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button sofonias = findViewById(R.id.resumen_sofonias);
        sofonias.setOnClickListener(v -> {

            sofonias("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button hageo = findViewById(R.id.resumen_hageo);
        hageo.setOnClickListener(v -> {

            hageo("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button zacarias = findViewById(R.id.resumen_zacarias);
        zacarias.setOnClickListener(v -> {

            zacarias("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button malaquias = findViewById(R.id.resumen_malaquias);
        malaquias.setOnClickListener(v -> {

            malaquias("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });


        Button mateo = findViewById(R.id.resumen_mateo);
        mateo.setOnClickListener(v -> {

            resum_mateo("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button marcos = findViewById(R.id.resumen_marcos);
        marcos.setOnClickListener(v -> {

            resum_marcos("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button lucas = findViewById(R.id.resumen_lucas);
        lucas.setOnClickListener(v -> {

            resum_lucas("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button juan = findViewById(R.id.resumen_juan);
        juan.setOnClickListener(v -> {

            resum_juan("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button hechos = findViewById(R.id.resumen_hechos);
        hechos.setOnClickListener(v -> {

            resum_hechos("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button romans = findViewById(R.id.resumen_romanos);
        romans.setOnClickListener(v -> {

            resum_romanos("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button primero_corintios = findViewById(R.id.resumen_1_corintios);
        primero_corintios.setOnClickListener(v -> {

            resum_1_corintios("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button segundo_corintios = findViewById(R.id.resumen_2_corintios);
        segundo_corintios.setOnClickListener(v -> {

            resum_2_corintios("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button galatas = findViewById(R.id.resumen_galatas);
        galatas.setOnClickListener(v -> {

            resum_galatas("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button efesios = findViewById(R.id.resumen_efesios);
        efesios.setOnClickListener(v -> {

            resum_efesios("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button filipenses = findViewById(R.id.resumen_filipenses);
        filipenses.setOnClickListener(v -> {

            resum_filipenses("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button colosenses = findViewById(R.id.resumen_colosenses);
        colosenses.setOnClickListener(v -> {

            resum_colosenses("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button primero_tesalonicenses = findViewById(R.id.resumen_1_tesalonicenses);
        primero_tesalonicenses.setOnClickListener(v -> {

            resum_1_tesalonicenses("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button segundo_tesalonicenses = findViewById(R.id.resumen_2_tesalonicenses);
        segundo_tesalonicenses.setOnClickListener(v -> {

            resum_2_tesalonicenses("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button primero_timoteo = findViewById(R.id.resumen_1_timoteo);
        primero_timoteo.setOnClickListener(v -> {

            resum_1_timoteo("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button segundo_timoteo = findViewById(R.id.resumen_2_timoteo);
        segundo_timoteo.setOnClickListener(v -> {

            resum_2_timoteo("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button tito = findViewById(R.id.resumen_tito);
        tito.setOnClickListener(v -> {

            resum_tito("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button filemon = findViewById(R.id.resumen_filemon);
        filemon.setOnClickListener(v -> {

            resum_filemon("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button hebreos = findViewById(R.id.resumen_hebreos);
        hebreos.setOnClickListener(v -> {

            resum_hebreos("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button santiago = findViewById(R.id.resumen_santiago);
        santiago.setOnClickListener(v -> {

            resum_santiago("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button primero_pedro = findViewById(R.id.resumen_1_pedro);
        primero_pedro.setOnClickListener(v -> {

            resum_1_pedro("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button segundo_pedro = findViewById(R.id.resumen_2_pedro);
        segundo_pedro.setOnClickListener(v -> {

            resum_2_pedro("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button primero_juan = findViewById(R.id.resumen_1_juan);
        primero_juan.setOnClickListener(v -> {

            resum_1_juan("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button segundo_juan = findViewById(R.id.resumen_2_juan);
        segundo_juan.setOnClickListener(v -> {

            resum_2_juan("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button tercero_juan = findViewById(R.id.resumen_3_juan);
        tercero_juan.setOnClickListener(v -> {

            resum_3_juan("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button judas = findViewById(R.id.resumen_judas);
        judas.setOnClickListener(v -> {

            resum_judas("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });

        Button apocalipsis = findViewById(R.id.resumen_apocalipsis);
        apocalipsis.setOnClickListener(v -> {

            resum_apocalipsis("Resumen");
            drawerLayout.closeDrawer(GravityCompat.START);

        });


        // Captured by the drawer-toggle listener, which makes it visible again. The Génesis entry
        // hides it.
        ImageView centerImage = findViewById(R.id.centerImage);
        // Same id as the lookup at the start of onCreate, so this assigns the same view to the
        // field again.
        textView = findViewById(R.id.textView);

        // Botones de narración
        playButton = findViewById(R.id.btn_play);
        // These buttons and playButton must be bound here, before the menu listener that hides
        // them and before the listeners and visibility calls at the end of onCreate.
        forwardButton = findViewById(R.id.btn_forward);
        pauseButton = findViewById(R.id.btn_pause);
        rewindButton = findViewById(R.id.btn_rewind);
        stopButton = findViewById(R.id.btn_stop);
        ImageButton btn_menu = findViewById(R.id.btn_open_dialog);
        // Stops any speech in progress and hides every narration control around showing the gender
        // selection dialog. The controls stay hidden until other code shows them again.
        btn_menu.setOnClickListener(v -> {

            // textToSpeech is read here but set up by initializeTextToSpeech(), which is called
            // later in onCreate. That order holds because a click cannot arrive before onCreate
            // returns. The isSpeaking check means stop() is called only while speech is active.
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
                isPlaying = false;
            }

            // The dialog is shown before the buttons are hidden, and both happen in the same
            // click.
            showGenderSelectionDialog();

            // Ocultar todos los botones de narración
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);
            forwardButton.setVisibility(View.GONE);
            rewindButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.GONE);

        });




        LottieAnimationView btn_globos = findViewById(R.id.btn_menu);
        // Lottie leaves merge paths off by default. Enabling them lets animations that use merge
        // paths render them on KitKat (API 19) and above.
        btn_globos.enableMergePathsForKitKatAndAbove(true);
        btn_globos.setOnClickListener(v -> {

            // Reading is stopped before the chapter view is closed, so speech does not go on over
            // the cleared screen.
            stopReading();
            closeChaptersView();


            // Ocultar el título y el texto del libro
            TextView bookTitleTextView = findViewById(R.id.bookTitleTextView);
            // Shadows the textView field with a fresh lookup of the same id, so it refers to the
            // same view the field holds.
            TextView textView = findViewById(R.id.textView);
            bookTitleTextView.setVisibility(View.GONE);
            // Both the title and the text are hidden. The play button brings textView back only
            // after playText() returns.
            textView.setVisibility(View.GONE);


            // Mostrar la imagen central y los botones de resumen
            centerImage.setVisibility(View.VISIBLE);
            // genesis, exodo and levitico here are the local Buttons found by id earlier in
            // onCreate, which this lambda captures, not the fields of the same names. The fields
            // are not assigned anywhere in onCreate, so renaming or removing the locals would make
            // these lines refer to the fields instead.
            genesis.setVisibility(View.VISIBLE);
            exodo.setVisibility(View.VISIBLE);
            levitico.setVisibility(View.VISIBLE);

            // findViewById returns null when an id is missing from the layout. These checks let
            // the toggle still reach the drawer code in that case.
            if (playButton != null) {
                playButton.setVisibility(View.GONE);
            }

            if (pauseButton != null) {
                pauseButton.setVisibility(View.GONE);
            }

            if (forwardButton != null) {
                forwardButton.setVisibility(View.GONE);
            }

            if (rewindButton != null) {
                rewindButton.setVisibility(View.GONE);
            }

            if (stopButton != null) {
                stopButton.setVisibility(View.GONE);
            }

            // Set to false to match the narration buttons just hidden above.
            isVisible = false; // Actualiza la variable de visibilidad

            // The animation button works as a toggle. It resets the screen first, then closes the
            // drawer if it is open and opens it otherwise.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        // Called after the menu listener that reads textToSpeech, and before the narration button
        // listeners. All of them run on click, after onCreate, so this position matters only for
        // code that would use textToSpeech during onCreate itself.
        initializeTextToSpeech();
        // Set after initializeTextToSpeech(), and it runs the speech work off the UI thread.
        playButton.setOnClickListener(v -> {
            // Taps while isPlaying is true are ignored, so this button starts no second playback
            // thread while the flag is set. The flag is set on the UI thread before the thread
            // starts, so two quick taps cannot both pass the check.
            if (isPlaying) return;
            isPlaying = true;

            // playText() runs on a new background thread, so any view change after it has to go
            // through runOnUiThread. The TextView is made visible only once playText() returns on
            // that thread.
            new Thread(() -> {
                playText();

                // Asegúralo de que el TextView se muestre en el hilo de la interfaz de usuario
                runOnUiThread(() -> textView.setVisibility(View.VISIBLE));
            }).start();
        });


        // Pause, rewind, forward and stop each hand off to a single method. None of them checks
        // isPlaying here.
        pauseButton.setOnClickListener(v -> pauseText());
        rewindButton.setOnClickListener(v -> rewindText());
        forwardButton.setOnClickListener(v -> forwardText());
        stopButton.setOnClickListener(v -> stopText());


        // Ajustar la visibilidad del botón de retroceso
        manageRewindButtonVisibility();
        // INVISIBLE keeps the stop button's space in the layout, unlike the GONE used by the other
        // handlers, so the row keeps its width while the button is hidden.
        stopButton.setVisibility(View.INVISIBLE);

    }

    /**
     * Empties the container, clears its background and resets isVisible to false. The next summary
     * call then toggles to shown rather than hidden. It does not touch sistema_audio, textView or
     * the buttons.
     */
    private void closeChaptersView() {
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.setBackgroundColor(Color.TRANSPARENT);
        isVisible = false;
    }
    /**
     * Shows or hides the Genesis summary from Resumen/resumen_genesis.txt. Showing stops any
     * reading, titles chapter 1, loads the lines from index 0 and starts reading; the next call
     * hides everything and stops reading. The file is read on every call, including the call that
     * hides.
     */
    private void resum_genesis(String URLImagenHeader) {

        // The whole file is read before isVisible flips. An IOException on open or read therefore
        // leaves the toggle and the panel as they were, and only the error text below appears.
        // InputStreamReader gets no charset, so it uses the platform default, which on Android is
        // UTF-8; the asset files must be saved as UTF-8 or accented letters break.
        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_genesis.txt")));
            // The whole file is held in memory before anything on screen changes.
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                // readLine drops the line ending, whether \n, \r or \r\n, and each line gets
                // exactly one "\n" back. The split then yields one entry per line whatever endings
                // the file had. Example: "Uno\r\n\r\nDos\r\n" becomes "Uno\n\nDos\n" and splits to
                // ["Uno", "", "Dos"]. A blank line inside stays as an empty entry, and
                // String.split drops trailing empty ones. An empty file gives "" and splits to
                // [""], a single empty entry, not an empty array.
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            // findViewById returns null when the current layout has no R.id.sistema_audio. That
            // would throw NullPointerException here, and it is not an IOException, so the catch
            // below does not handle it.
            sistema_audio.setVisibility(visibility);
            // Only the text, play and forward views follow the toggle in both directions. These
            // methods never make pause, rewind or stop visible.
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            // stopReading runs before currentVerses and currentVerseIndex are replaced, so it acts
            // while the previous summary's lines are still in place. The hide branch calls it too,
            // so hiding always stops reading.
            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                // Always 1 here: every summary is titled as chapter 1, whatever the book.
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                // Set after the new array is assigned and before updateTextDisplay and playText,
                // so both start from the first line of the new file. Without it they would use
                // whatever index the previous summary left.
                currentVerseIndex = 0;
                // Runs after the title update and before playText, so the new lines are on screen
                // when reading starts.
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                // On the hide path all five buttons end up GONE. Forward and play already got GONE
                // from visibility above; pause, rewind and stop are hidden only here.
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            // The error path makes textView visible even if the panel is hidden, and leaves
            // isVisible, sistema_audio and the buttons untouched. The failure goes both to the
            // stack trace and to the log under tag "ArchivoError".
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Génesis: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Génesis.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_exodo.txt. It flips the same isVisible, so
     * its show or hide depends on the last call to any summary method, not just this one.
     */
    private void resum_exodo(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_exodo.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Exodo: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Exodo.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_levitico.txt. It flips the shared isVisible
     * and resets currentVerseIndex to 0 on show.
     */
    private void resum_levitico(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_levitico.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Levitico: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Levitico.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_numeros.txt. A read failure leaves isVisible
     * unchanged and shows the error in textView.
     */
    private void numeros(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_numeros.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de numeros: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de numeros.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_deuteronomio.txt. It flips the shared
     * isVisible, so a call while another summary is showing hides it.
     */
    private void deuteronomio(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_deuteronomio.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de deuteronomio: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de deuteronomio.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_josue.txt. The file is read in full before
     * the toggle, on show and on hide alike.
     */
    private void josue(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_josue.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Josue: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Josue.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_jueces.txt. It flips the shared isVisible and
     * titles chapter 1 on show.
     */
    private void jueces(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_jueces.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de jueces: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de jueces.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_rut.txt. On hide, all five buttons, textView
     * and sistema_audio end up GONE.
     */
    private void rut(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_rut.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de rut: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de rut.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_1samuel.txt. It flips the shared isVisible;
     * the log and on-screen error name "1 Samuel".
     */
    private void samuel_1(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_1samuel.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 1 Samuel: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 1 Samuel.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_2samuel.txt. It flips the shared isVisible;
     * the log and on-screen error name "2 Samuel".
     */
    private void samuel_2(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_2samuel.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 2 Samuel: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 2 Samuel.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_1reyes.txt. It flips the shared isVisible;
     * the log and on-screen error name "1 reyes".
     */
    private void reyes_1(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_1reyes.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 1 reyes: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 1 reyes.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_2reyes.txt. It flips the shared isVisible;
     * the log and on-screen error name "2 reyes".
     */
    private void reyes_2(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_2reyes.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 2 reyes: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 2 reyes.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_1cronicas.txt. It flips the shared isVisible;
     * the log and on-screen error name "1 cronicas".
     */
    private void cronicas_1(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_1cronicas.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 1 cronicas: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 1 cronicas.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_2cronicas.txt. It flips the shared isVisible;
     * the log and on-screen error name "2 cronicas".
     */
    private void cronicas_2(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_2cronicas.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 2 cronicas: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 2 cronicas.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads Resumen/resumen_esdras.txt and toggles the panel. The other book methods repeat these
     * steps with their own asset and message, so a change to the order here applies to all of
     * them.
     */
    private void esdras(String bookName) {
        try {
            // InputStreamReader with no charset uses the platform default, which is UTF-8 on
            // Android. The asset files must be UTF-8 for accented text to decode correctly.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_esdras.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // readLine strips \n, \r and \r\n, and each line gets a single \n back. For example,
            // "uno\r\ndos" becomes "uno\ndos\n", so Windows line endings never reach the display.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            // The toggle comes only after the whole file has been read. If the asset fails to open
            // or read, the IOException jumps to the catch, and isVisible and the panel keep their
            // previous state.
            isVisible = !isVisible;
            // Hiding uses GONE rather than INVISIBLE, so the hidden controls take no layout space.
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            // Showing the panel reveals only the container, the text, play and forward. Pause,
            // rewind and stop are left as they were here.
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                // String.split drops trailing empty strings, so the final appended \n adds no
                // empty entry: "a\n\nb\n" gives ["a", "", "b"]. An empty file gives a one-element
                // array holding "", never a zero-length array.
                currentVerses = stringBuilder.toString().split("\n");
                // The index is reset after currentVerses is replaced and before the display and
                // playback calls, so both read the new text from its first line.
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                // Playback starts only after the new lines and index are in place, so it never
                // speaks the previous book's text.
                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                // Pause, rewind and stop are hidden only in this branch, so closing the panel
                // always clears every control, whatever playback had shown.
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            // The error path skips the toggle, so the next call retries with the same isVisible
            // value.
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de esdras: " + e.getMessage());
            // The message replaces the text view contents even when no book was open. The panel
            // container keeps whatever visibility it had.
            textView.setText("Error al cargar el archivo de resumen de esdras.");
            // Forced visible so the error shows even while the panel is hidden.
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_nehemias.txt. The file is read in full before
     * isVisible flips, so a missing asset leaves the toggle unchanged.
     */
    private void nehemias(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_nehemias.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                // Each line of the summary becomes one entry; blank lines inside the file stay as
                // empty entries.
                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de nehemias: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de nehemias.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_ester.txt. It shares isVisible with the other
     * books, so it may close a panel another book opened.
     */
    private void ester(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_ester.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                // An empty file leaves a single "" entry, so currentVerses always has at least one
                // element after an open.
                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de ester: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de ester.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_job.txt and reporting failures under the name
     * Job.
     */
    private void job(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_job.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                // currentVerses and the index are set before updateTextDisplay and playText run,
                // because both follow them.
                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Job: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Job.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_salmos.txt. The whole file is held in memory
     * before it is split into lines.
     */
    private void salmos(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_salmos.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                // Trailing blank lines in the asset produce no entries, since split discards
                // trailing empty strings.
                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Salmos: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Salmos.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_proverbios.txt.
     */
    private void proverbios(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_proverbios.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                // Each line of the file becomes one entry.
                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Proverbios: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Proverbios.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_eclesiastes.txt. The accented name in the
     * error text relies on this source file being compiled as UTF-8.
     */
    private void eclesiastes(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_eclesiastes.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Eclesiastés: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Eclesiastés.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_cantares.txt.
     */
    private void cantares(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_cantares.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Cantares: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Cantares.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_isaias.txt. The asset name has no accent,
     * while the error message does.
     */
    private void isaias(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_isaias.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Isaías: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Isaías.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_jeremias.txt.
     */
    private void jeremias(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_jeremias.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Jeremías: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Jeremías.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_lamentaciones.txt.
     */
    private void lamentaciones(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_lamentaciones.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Lamentaciones: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Lamentaciones.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_ezequiel.txt.
     */
    private void ezequiel(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_ezequiel.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Ezequiel: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Ezequiel.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_daniel.txt.
     */
    private void daniel(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_daniel.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Daniel: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Daniel.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_oseas.txt. Like the others, it toggles the
     * shared isVisible flag rather than forcing the panel open.
     */
    private void oseas(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_oseas.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                // Replacing currentVerses here drops the previous book's lines; nothing else keeps
                // them.
                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Oseas: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Oseas.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the Joel summary if the panel is hidden, or hides the panel if it is shown. The
     * parameter is not read; the file name is fixed.
     */
    private void joel(String nombreLibro) {
        try {
            // Opened from the app's assets. The reader uses the platform default charset, which is
            // UTF-8 on Android.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_joel.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            // readLine drops \n, \r\n or \r endings, and the loop rebuilds the text with \n only.
            // So the later split yields one entry per file line whatever the line endings.
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            // The whole file is read before any state changes, so if opening or reading throws,
            // isVisible and the views are left as they were.
            reader.close();

            // The toggle comes after the read. Moving it above would flip the flag even when the
            // file fails to load, leaving it out of step with the views.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            // Only play and forward follow the toggle here. Pause, rewind and stop keep whatever
            // visibility they had until the hide branch.
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Stops any reading in progress before currentVerses is replaced, so playback of
                // an earlier text does not continue over the new one.
                stopReading();
                // Always passes 1 on show; the value does not depend on which book is loaded.
                updateTitleWithChapter_resumen(1);
                // String.split drops trailing empty strings, so the final appended newline adds no
                // empty entry: "a\nb\n" gives ["a", "b"]. Blank lines inside the file still give
                // empty entries, and an empty file gives one empty entry.
                currentVerses = resumen.toString().split("\n");
                // Reset before updateTextDisplay and playText so both start from the first line,
                // not from an index left over from an earlier, possibly longer, text.
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                // Hiding sets all five buttons to GONE, including pause, rewind and stop, which
                // the shared visibility step above does not touch.
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The flag is not toggled on this path, so the next call toggles from the same state
            // as this one.
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Joel: " + e.getMessage());
            // The error text goes into the same view used for the summary and is made visible even
            // while the panel and buttons stay hidden. The previous currentVerses are kept.
            textView.setText("Error al cargar el archivo de resumen de Joel.");
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same steps as joel for the Amos summary file. Because all these methods share isVisible, a
     * change to the toggle or load order has to be made in every copy to keep them consistent.
     */
    private void amos(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_amos.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Amós: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Amós.");
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same steps as joel for the Abdias summary file. Shares isVisible with the other summary
     * methods.
     */
    private void abdias(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_abdias.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Abdías: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Abdías.");
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same steps as joel for the Jonas summary file. Shares isVisible with the other summary
     * methods.
     */
    private void jonas(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_jonas.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Jonás: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Jonás.");
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same steps as joel for the Miqueas summary file. Shares isVisible with the other summary
     * methods.
     */
    private void miqueas(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_miqueas.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Miqueas: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Miqueas.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as joel for the Nahum summary file. Shares isVisible with the other summary
     * methods.
     */
    private void nahum(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_nahum.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Nahúm: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Nahúm.");
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same steps as joel for the Habacuc summary file. Shares isVisible with the other summary
     * methods.
     */
    private void habacuc(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_habacuc.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Habacuc: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Habacuc.");
            textView.setVisibility(View.VISIBLE);
        }
    }





    /**
     * Same steps as joel for the Sofonias summary file. Shares isVisible with the other summary
     * methods.
     */
    private void sofonias(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_sofonias.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Sofonías: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Sofonías.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as joel for the Hageo summary file. Shares isVisible with the other summary
     * methods.
     */
    private void hageo(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_hageo.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Hageo: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Hageo.");
            textView.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Same steps as joel for the Zacarias summary file. Shares isVisible with the other summary
     * methods.
     */
    private void zacarias(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_zacarias.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Zacarías: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Zacarías.");
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same steps as joel for the Malaquias summary file. Shares isVisible with the other summary
     * methods.
     */
    private void malaquias(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_malaquias.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Malaquías: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Malaquías.");
            textView.setVisibility(View.VISIBLE);
        }
    }





    /**
     * Same steps as joel for the Mateo summary file. Despite the resum_ prefix, it behaves like
     * the book methods above and shares their isVisible flag, so it also hides a panel opened by
     * any of them.
     */
    private void resum_mateo(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_mateo.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Mateo: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Mateo.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as joel for the Marcos summary file. Shares isVisible with the other summary
     * methods.
     */
    private void resum_marcos(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_marcos.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Marcos: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Marcos.");
            textView.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Same steps as joel for the Lucas summary file. Shares isVisible with the other summary
     * methods.
     */
    private void resum_lucas(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_lucas.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de lucas: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de lucas.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the summary panel for Resumen/resumen_juan.txt. The file is read in full on every
     * call, including the call that hides. On show it loads the lines, displays the first one and
     * starts playback. On hide it stops reading and hides all controls.
     */
    private void resum_juan(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_juan.txt")));
            // The reader above is built without a charset, so the platform default applies, which
            // is UTF-8 on Android. Summary files must be saved as UTF-8 for accented text to
            // survive.
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                // readLine strips \n, \r and \r\n. The newline is added back here so the split
                // below can recover the same lines.
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            // The flag flips only after the whole file was read, so an IOException leaves
            // isVisible and every visibility unchanged. The view with id sistema_audio must be a
            // LinearLayout. A ClassCastException from that cast is not caught by the IOException
            // handler.
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            // Only sistema_audio, textView, play and forward follow the flag. Pause, rewind and
            // stop keep whatever visibility they had when the panel opens.
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                // Stops playback before currentVerses is replaced, so reading never continues over
                // lines from a previous summary.
                stopReading();
                // Always 1, because the whole summary is loaded as a single list of lines.
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                // String.split drops trailing empty strings, so the newline after the last line
                // adds no entry: "a\nb\n" gives ["a", "b"]. Blank lines in the middle stay as
                // empty entries. An empty file gives [""], one empty string, not an empty array.
                currentVerses = resumen.toString().split("\n");
                // currentVerses and the index must both be set before updateTextDisplay and
                // playText run, so both see the new summary from its first line.
                currentVerseIndex = 0;

                updateTextDisplay();

                // Playback starts on its own as soon as the panel opens.
                playText();

            }else {

                // Also stops on hide, so reading does not go on with the panel gone.
                stopReading();
                // Forward and play were already hidden above, and pause, rewind and stop are
                // hidden only here. After this, every audio control is GONE until the next show.
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            // The error is logged under the tag "ArchivoError" with the exception message.
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Juan: " + e.getMessage());
            // The error text is made visible even though isVisible did not change. The next
            // successful call still toggles from the earlier state.
            textView.setText("Error al cargar el archivo de resumen de Juan.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_hechos.txt. It shares isVisible, so it hides a
     * summary opened by any other book.
     */
    private void resum_hechos(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_hechos.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Hechos: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Hechos.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_romanos.txt. It shares isVisible, so a call
     * while another summary is open hides the panel.
     */
    private void resum_romanos(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_romanos.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Romanos: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Romanos.");
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same steps as resum_juan for Resumen/resumen_1_corintios.txt. The toggle state is shared
     * with every other resum_ method.
     */
    private void resum_1_corintios(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_1_corintios.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 1 corintios: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 1 corintios.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_2_corintios.txt. The toggle state is shared
     * with every other resum_ method.
     */
    private void resum_2_corintios(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_2_corintios.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 2 Corintios: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 2 Corintios.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_galatas.txt. The asset name has no accent even
     * though the error text has one.
     */
    private void resum_galatas(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_galatas.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Gálatas: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Gálatas.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_efesios.txt. The toggle state is shared with
     * every other resum_ method.
     */
    private void resum_efesios(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_efesios.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Efesios: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Efesios.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_filipenses.txt. The toggle state is shared with
     * every other resum_ method.
     */
    private void resum_filipenses(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_filipenses.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Filipenses: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Filipenses.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_colosenses.txt. The toggle state is shared with
     * every other resum_ method.
     */
    private void resum_colosenses(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_colosenses.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Colosenses: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Colosenses.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_1_tesalonicenses.txt. The toggle state is
     * shared with every other resum_ method.
     */
    private void resum_1_tesalonicenses(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_1_tesalonicenses.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 1 tesalonicenses: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 1 tesalonicenses.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_2_tesalonicenses.txt. The toggle state is
     * shared with every other resum_ method.
     */
    private void resum_2_tesalonicenses(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_2_tesalonicenses.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 2 Tesalonicenses: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 2 Tesalonicenses.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_1_timoteo.txt. The toggle state is shared with
     * every other resum_ method.
     */
    private void resum_1_timoteo(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_1_timoteo.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 1 Timoteo: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 1 Timoteo.");
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same steps as resum_juan for Resumen/resumen_2_timoteo.txt. The toggle state is shared with
     * every other resum_ method.
     */
    private void resum_2_timoteo(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_2_timoteo.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 2 Timoteo: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 2 Timoteo.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_tito.txt. The toggle state is shared with every
     * other resum_ method.
     */
    private void resum_tito(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_tito.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de Tito: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Tito.");
            textView.setVisibility(View.VISIBLE);
        }
    }

   //Resumen de Filemon
    private void resum_filemon(String nombre) {
        // Accede al archivo .txt de Filemón y carga su contenido
        try {
            // The asset is read with the platform default charset, which on Android is UTF-8. If
            // open or readLine throws, control goes straight to the catch below.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_filemon.txt")));
            StringBuilder content = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                // readLine strips "\n", "\r" or "\r\n", so every line is joined again with "\n"
                // alone before splitting.
                content.append(line).append("\n");
            }

            reader.close();
            // The flag flips only after the whole file has been read, so a failed read leaves the
            // panel as it was. isVisible is shared by every summary method and every chapter tap.
            // This call therefore shows the panel only if the previous call, of any kind, left it
            // hidden, and otherwise hides it.
            isVisible = !isVisible;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            // Only play and forward are made visible here. Pause, rewind and stop keep whatever
            // visibility they already had.
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);



            if (isVisible) {
                // stopReading runs before currentVerses is replaced, while the previous text is
                // still loaded.
                stopReading();
                // Summaries are always titled as chapter 1, whatever the book.
                updateTitleWithChapter_resumen(1);  // Actualizar el título con el capítulo 1
                // Each line of the file becomes one entry. For lines "a", "" and "b" the content
                // is "a\n\nb\n", and split gives ["a", "", "b"]. Blank lines in the middle stay as
                // empty entries, but String.split drops the trailing empty piece. An empty file
                // gives one empty entry, not an empty array.
                currentVerses = content.toString().split("\n");  // Dividir el contenido en versículos
                // The index is reset before updateTextDisplay and playText run, so any use of
                // currentVerseIndex in them points at the first entry of the new array.
                currentVerseIndex = 0;  // Reiniciar el índice de versículo
                updateTextDisplay(); // Actualizar el texto en la UI

                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                // Hiding sets all five buttons to GONE, including pause, rewind and stop, which
                // the show branch never turns on.
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
                }
        } catch (IOException e) {
            // The read failed before the toggle, so isVisible and the audio panel keep their
            // previous state. Only textView is forced visible to carry the message.
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de Filemón: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Filemón.");
            textView.setVisibility(View.VISIBLE);

        }

    }

    //Resumen de Hebreos
    private void resum_hebreos(String nombre) {
        // Accede al archivo .txt de Hebreos y carga su contenido
        try {
            // Same read, toggle and error flow as resum_filemon, for the Hebreos summary; keep
            // them in step.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_hebreos.txt")));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            // The toggle happens only after a successful read, and the flag is shared with every
            // other summary and chapter grid.
            isVisible = !isVisible;

            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                // Each file line becomes one entry, and trailing empty pieces are dropped by
                // split.
                currentVerses = content.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de Hebreos: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Hebreos.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    //Resumen de Santiago
    private void resum_santiago(String nombre) {
        // Accede al archivo .txt de Santiago y carga su contenido
        try {
            // Same read, toggle and error flow as resum_filemon, for the Santiago summary.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_santiago.txt")));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            isVisible = !isVisible;

            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = content.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de Santiago: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Santiago.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    //Resumen de 1 Pedro
    private void resum_1_pedro(String nombre) {
        // Accede al archivo .txt de 1 Pedro y carga su contenido
        try {
            // Same read, toggle and error flow as resum_filemon, for the 1 Pedro summary.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_1_pedro.txt")));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            isVisible = !isVisible;

            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = content.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de 1 Pedro: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 1 Pedro.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    //Resumen de 2 Pedro
    private void resum_2_pedro(String nombre) {
        // Accede al archivo .txt de 2 Pedro y carga su contenido
        try {
            // Same read, toggle and error flow as resum_filemon, for the 2 Pedro summary.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_2_pedro.txt")));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            isVisible = !isVisible;

            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = content.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de 2 Pedro: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 2 Pedro.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    //Resumen de 1 Juan
    private void resum_1_juan(String nombre) {
        // Accede al archivo .txt de 1 Juan y carga su contenido
        try {
            // Same read, toggle and error flow as resum_filemon, for the 1 Juan summary.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_1_juan.txt")));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            isVisible = !isVisible;

            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = content.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de 1 Juan: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 1 Juan.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    //Resumen de 2 Juan
    private void resum_2_juan(String nombre) {
        // Accede al archivo .txt de 2 Juan y carga su contenido
        try {
            // Same read, toggle and error flow as resum_filemon, for the 2 Juan summary.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_2_juan.txt")));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            isVisible = !isVisible;

            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = content.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de 2 Juan: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 2 Juan.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    //Resumen de 3 Juan
    private void resum_3_juan(String nombre) {
        // Accede al archivo .txt de 3 Juan y carga su contenido
        try {
            // Same read, toggle and error flow as resum_filemon, for the 3 Juan summary.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_3_juan.txt")));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            isVisible = !isVisible;

            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = content.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de 3 Juan: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 3 Juan.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    //Resumen de Judas
    private void resum_judas(String nombre) {
        // Accede al archivo .txt de Judas y carga su contenido
        try {
            // Same read, toggle and error flow as resum_filemon, for the Judas summary.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_judas.txt")));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            isVisible = !isVisible;

            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = content.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de Judas: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Judas.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    //Resumen de Apocalipsis
    private void resum_apocalipsis(String nombre) {
        // Accede al archivo .txt de Apocalipsis y carga su contenido
        try {
            // Same read, toggle and error flow as resum_filemon, for the Apocalipsis summary.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_apocalipsis.txt")));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            isVisible = !isVisible;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = content.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de Apocalipsis: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Apocalipsis.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void showChapters(String nombre) {
        //Método que crea los cuadros donde saldrán los capítulos que componen el libre solicitado
        List<Integer> chapters = new ArrayList<>();
        int resumen = 1;
        // Chapters are numbered from 1 up to the count, inclusive. A count of 3 gives [1, 2, 3],
        // and a count of 0 or less leaves the list empty, so the grid shows no cells.
        int chapters_count = getChapterCount(nombre);
        for (int i = resumen; i <= chapters_count; i++) {
            chapters.add(i);
        }
        // Panel principal (Vertical)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        // Crear el TextView
        TextView headerView = new TextView(this);
        // The header holds only a single space, so it acts as a blank line above the grid.
        headerView.setText(" ");
        headerView.setTextSize(16);
        headerView.setTextColor(Color.BLACK);
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(16, 16, 16, 16);
        headerView.setVisibility(View.VISIBLE);


        // RecyclerView para el grid de capítulos
        RecyclerView recyclerView = new RecyclerView(this);
        // The grid has five cells per row, so 12 chapters give rows of 5, 5 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

            // This uses the same shared toggle as the summary methods. A tap shows the chapter
            // only when nothing was showing. A tap while text is showing hides it instead,
            // whichever chapter was tapped.
            isVisible = !isVisible;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // The lambda captures nombre, so every cell of this grid loads verses from the
                // same book.
                currentVerses = loadVersesFromAssets(nombre, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // In the show branch the container and grid become transparent, undoing the white
                // background set when the grid was built.
                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            }else {
                stopReading();  // Detener cualquier reproducción si el texto se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout framavilibilidad = findViewById(R.id.container);
            // This runs in both branches, so any tap removes the chapter grid from the container
            // and closes the drawer. To pick another chapter, this method has to build the grid
            // again.
            framavilibilidad.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Parámetros para RecyclerView, ocupa todo el ancho y el alto restante
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // Margins and padding are in pixels, so their size on screen varies with density, while
        // setTextSize(16) is in sp.
        gridParams.setMargins(16, 5, 16, 16);
        // Agregar vistas al panel principal
        mainLayout.addView(headerView);
        mainLayout.addView(recyclerView, gridParams);
        // Mostrar el panel en el contenedor
        FrameLayout container = findViewById(R.id.container);
        // This clears whatever the container held, a previous grid included, so only one grid is
        // attached at a time.
        container.removeAllViews();
        container.addView(mainLayout);
        // The container stays white while the grid is open. A chapter tap that shows text sets it
        // transparent again, but a tap that hides text leaves it white.
        container.setBackgroundColor(Color.WHITE);

    }

    /**
     * Same grid and tap handling as showChapters; a change to one should be mirrored in the other.
     */
    private void showChapters_exodo(String nombre) {
        //Método que crea los cuadros donde saldrán los capítulos que componen el libre solicitado
        List<Integer> chapters = new ArrayList<>();
        int resumen = 1;
        int chapters_count = getChapterCount(nombre);
        for (int i = resumen; i <= chapters_count; i++) {
            chapters.add(i);
        }

        // Panel principal (Vertical)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        // Crear el TextView
        TextView headerView = new TextView(this);
        headerView.setText(" ");
        headerView.setTextSize(16);
        headerView.setTextColor(Color.BLACK);
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(16, 16, 16, 16);
        headerView.setVisibility(View.VISIBLE);

        // RecyclerView para el grid de capítulos
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

            // This uses the same shared toggle as showChapters, so a tap while text is showing
            // hides it.
            isVisible = !isVisible;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(nombre, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            }else {
                stopReading();  // Detener cualquier reproducción si el texto se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // This runs after both branches, removing the grid and closing the drawer on every
            // tap.
            FrameLayout framavilibilidad = findViewById(R.id.container);
            framavilibilidad.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Parámetros para RecyclerView, ocupa todo el ancho y el alto restante
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        gridParams.setMargins(16, 5, 16, 16);

        // Agregar vistas al panel principal
        mainLayout.addView(headerView);
        mainLayout.addView(recyclerView, gridParams);

        // Mostrar el panel en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(mainLayout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Replaces everything in R.id.container with a numbered chapter grid for bookName. Chapter
     * numbers are 1-based and run up to getChapterCount(bookName); a count of 0 or less gives an
     * empty grid. It changes the view hierarchy, so it must run on the UI thread.
     */
    private void showChapters_levitico(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Obtener cantidad de capítulos según el libro
        // Builds 1 to chapterCount inclusive; for example, a count of 4 gives [1, 2, 3, 4].
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor principal vertical (LinearLayout)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Crear el TextView que siempre estará en la parte superior
        TextView topTextView = new TextView(this);
        topTextView.setText(" ");
        // setTextSize(16) is in sp, but the padding below is in raw pixels, so the header's
        // spacing does not scale with screen density the way its text does.
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER); // Ajusta el gravity según lo que necesites
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE); // Asegúrate de que el TextView sea visible

        // Crear el RecyclerView para mostrar los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // GridLayoutManager con 5 columnas
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        // With five columns, 24 chapters fill 4 full rows of 5 plus a fifth row of 4.
        recyclerView.setLayoutManager(layoutManager);

        // Crear el Adapter y configurarlo
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
        	
        	// Alternar el estado de visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado de `isVisible`
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE : View.GONE);
            
            // These three follow the flag that was just flipped. Pause, rewind and stop are not
            // touched on the show path and keep whatever state they had.
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        	playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    
        	 // The flag is read after the flip, so true means this tap opened the player and false
        	 // means it closed it.
        	 if (isVisible) { // Si los botones están visibles
        	        // Detener el audio
        	        stopReading();

        	        // Cargar y reproducir el capítulo seleccionado
        	        updateTitleWithChapter(chapterNumber);
        	        // The new chapter is loaded only after stopReading, so playback of the earlier
        	        // chapter is halted before its verses are replaced. bookName is captured from
        	        // this call, so a tap always loads from the book this grid was built for.
        	        currentVerses = loadVersesFromAssets(bookName, chapterNumber);
        	        // The index is reset for every load, so the new chapter is shown and read from
        	        // index 0, not from a position left by the previous chapter.
        	        currentVerseIndex = 0;
        	        updateTextDisplay();
        	        playText();
        	        
        	        // The white background set when the grid was built is cleared here, so
        	        // whatever lies behind the container shows through once the grid is removed
        	        // below. The container stays transparent until a grid is built again.
        	        FrameLayout container = findViewById(R.id.container);
                	container.setBackgroundColor(Color.TRANSPARENT);
                	recyclerView.setBackgroundColor(Color.TRANSPARENT);
                    
        	    } else { // Si los botones están ocultos
        	        // Detener el audio y ocultar los botones
        	        stopReading();
        	        
        	        // The hide path also hides pause, rewind and stop, which the show path leaves
        	        // alone. Forward and play were already set to GONE by the lines above.
        	        forwardButton.setVisibility(View.GONE);
             	   	playButton.setVisibility(View.GONE);
             	   	pauseButton.setVisibility(View.GONE);
             	   	rewindButton.setVisibility(View.GONE);
             	   	stopButton.setVisibility(View.GONE); 
        	        
        	    }
        	
        	// Remover todas las vistas del contenedor
            FrameLayout container = findViewById(R.id.container);
            // This runs on both paths and removes the grid itself, because mainLayout is the
            // container's only child. To pick another chapter, a showChapters method has to build
            // the grid again.
            container.removeAllViews();
            
            // GravityCompat.START is the left drawer in left-to-right layouts and the right drawer
            // in right-to-left layouts.
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configurar los márgenes del RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Margins are raw pixels: 16 left, 5 top, 16 right and 16 bottom. The smaller top margin
        // keeps the grid close under the header.
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Añadir el TextView y RecyclerView al mainLayout
        mainLayout.addView(topTextView);
        // LinearLayout stacks its children in the order they are added, so adding the header first
        // keeps it above the grid.
        mainLayout.addView(recyclerView, recyclerViewParams);

        // Añadir el mainLayout al contenedor FrameLayout
        FrameLayout container = findViewById(R.id.container);
        // Clearing first leaves only one grid in the container when a chapter list is opened again
        // or another book is chosen.
        container.removeAllViews();
        container.addView(mainLayout);
        // White backs the grid while it is shown. The show path of a chapter tap sets it back to
        // transparent.
        container.setBackgroundColor(Color.WHITE);
    }
    
    
    /**
     * Builds the same grid and tap handling as showChapters_levitico. Which book is shown depends
     * only on bookName, not on the method name.
     */
    private void showChapters_numeros(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Obtener cantidad de capítulos según el libro
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor principal vertical (LinearLayout)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Crear el TextView que siempre estará en la parte superior
        TextView topTextView = new TextView(this);
        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER); // Ajusta el gravity según lo que necesites
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE); // Asegúrate de que el TextView sea visible

        // Crear el RecyclerView para mostrar los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // GridLayoutManager con 5 columnas
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        // Crear el Adapter y configurarlo
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

       	    // Alternar el estado de visibilidad
               isVisible = !isVisible;

               // Establecer visibilidad según el estado de `isVisible`
               findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE : View.GONE);
               
               textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
           	playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
       	    forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
       	    
           	 // The flag here is the same field the other grids flip, so a tap in this grid can
           	 // close a player opened from another book.
           	 if (isVisible) { // Si los botones están visibles
           	        // Detener el audio
           	        stopReading();

           	        // Cargar y reproducir el capítulo seleccionado
           	        updateTitleWithChapter(chapterNumber);
           	        currentVerses = loadVersesFromAssets(bookName, chapterNumber);
           	        currentVerseIndex = 0;
           	        updateTextDisplay();
           	        playText();
           	        
           	        FrameLayout container = findViewById(R.id.container);
                   	container.setBackgroundColor(Color.TRANSPARENT);
                   	recyclerView.setBackgroundColor(Color.TRANSPARENT);
                       
           	    } else { // Si los botones están ocultos
           	        // Detener el audio y ocultar los botones
           	        stopReading();
           	        
           	        forwardButton.setVisibility(View.GONE);
                	   	playButton.setVisibility(View.GONE);
                	   	pauseButton.setVisibility(View.GONE);
                	   	rewindButton.setVisibility(View.GONE);
                	   	stopButton.setVisibility(View.GONE); 
           	        
           	    }
           	
           	// Remover todas las vistas del contenedor
               FrameLayout container = findViewById(R.id.container);
               // This removes this grid along with everything else in the container, so the list
               // has to be rebuilt before the next pick.
               container.removeAllViews();
               
               drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configurar los márgenes del RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Añadir el TextView y RecyclerView al mainLayout
        mainLayout.addView(topTextView);
        mainLayout.addView(recyclerView, recyclerViewParams);

        // Añadir el mainLayout al contenedor FrameLayout
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(mainLayout);
        container.setBackgroundColor(Color.WHITE);
    }
    
    
    /**
     * Builds the same grid and tap handling as showChapters_levitico for whatever bookName is
     * passed in. An empty grid results when the chapter count is 0 or less.
     */
    private void showChapters_deuteronomio(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Obtener cantidad de capítulos según el libro
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor principal vertical (LinearLayout)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Crear el TextView que siempre estará en la parte superior
        TextView topTextView = new TextView(this);
        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER); // Ajusta el gravity según lo que necesites
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE); // Asegúrate de que el TextView sea visible

        // Crear el RecyclerView para mostrar los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // GridLayoutManager con 5 columnas
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        // Crear el Adapter y configurarlo
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

        	 // Alternar el estado de visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado de `isVisible`
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE : View.GONE);
            
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        	playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    
        	 // True means this tap opened the player. The flag is shared across all books, so its
        	 // value depends on taps made in any grid.
        	 if (isVisible) { // Si los botones están visibles
        	        // Detener el audio
        	        stopReading();

        	        // Cargar y reproducir el capítulo seleccionado
        	        updateTitleWithChapter(chapterNumber);
        	        currentVerses = loadVersesFromAssets(bookName, chapterNumber);
        	        currentVerseIndex = 0;
        	        updateTextDisplay();
        	        playText();
        	        
        	        FrameLayout container = findViewById(R.id.container);
                	container.setBackgroundColor(Color.TRANSPARENT);
                	recyclerView.setBackgroundColor(Color.TRANSPARENT);
                    
        	    } else { // Si los botones están ocultos
        	        // Detener el audio y ocultar los botones
        	        stopReading();
        	        
        	        forwardButton.setVisibility(View.GONE);
             	   	playButton.setVisibility(View.GONE);
             	   	pauseButton.setVisibility(View.GONE);
             	   	rewindButton.setVisibility(View.GONE);
             	   	stopButton.setVisibility(View.GONE); 
        	        
        	    }
        	
        	// Remover todas las vistas del contenedor
            FrameLayout container = findViewById(R.id.container);
            // This clears the container on both paths, including the grid being tapped.
            container.removeAllViews();
            
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configurar los márgenes del RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Añadir el TextView y RecyclerView al mainLayout
        mainLayout.addView(topTextView);
        mainLayout.addView(recyclerView, recyclerViewParams);

        // Añadir el mainLayout al contenedor FrameLayout
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(mainLayout);
        container.setBackgroundColor(Color.WHITE);
    }
    
    
    /**
     * Builds the same grid and tap handling as showChapters_levitico. Chapters run from 1 to
     * getChapterCount(bookName).
     */
    private void showChapters_josue(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Obtener cantidad de capítulos según el libro
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor principal vertical (LinearLayout)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Crear el TextView que siempre estará en la parte superior
        TextView topTextView = new TextView(this);
        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER); // Ajusta el gravity según lo que necesites
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE); // Asegúrate de que el TextView sea visible

        // Crear el RecyclerView para mostrar los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // GridLayoutManager con 5 columnas
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        // Crear el Adapter y configurarlo
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

        	 // Alternar el estado de visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado de `isVisible`
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE : View.GONE);
            
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        	playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    
        	 // This reads the flag after the flip: show and play when it is now true, stop and
        	 // hide when it is now false.
        	 if (isVisible) { // Si los botones están visibles
        	        // Detener el audio
        	        stopReading();

        	        // Cargar y reproducir el capítulo seleccionado
        	        updateTitleWithChapter(chapterNumber);
        	        currentVerses = loadVersesFromAssets(bookName, chapterNumber);
        	        currentVerseIndex = 0;
        	        updateTextDisplay();
        	        playText();
        	        
        	        FrameLayout container = findViewById(R.id.container);
                	container.setBackgroundColor(Color.TRANSPARENT);
                	recyclerView.setBackgroundColor(Color.TRANSPARENT);
                    
        	    } else { // Si los botones están ocultos
        	        // Detener el audio y ocultar los botones
        	        stopReading();
        	        
        	        forwardButton.setVisibility(View.GONE);
             	   	playButton.setVisibility(View.GONE);
             	   	pauseButton.setVisibility(View.GONE);
             	   	rewindButton.setVisibility(View.GONE);
             	   	stopButton.setVisibility(View.GONE); 
        	        
        	    }
        	
        	// Remover todas las vistas del contenedor
            FrameLayout container = findViewById(R.id.container);
            // This removes the grid on both paths, so another pick needs a fresh call to a
            // showChapters method.
            container.removeAllViews();
            
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configurar los márgenes del RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Añadir el TextView y RecyclerView al mainLayout
        mainLayout.addView(topTextView);
        mainLayout.addView(recyclerView, recyclerViewParams);

        // Añadir el mainLayout al contenedor FrameLayout
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(mainLayout);
        container.setBackgroundColor(Color.WHITE);
    }
    
    
    /**
     * Builds the same grid and tap handling as showChapters_levitico. Only bookName decides which
     * verses a tap loads.
     */
    private void showChapters_jueces(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Obtener cantidad de capítulos según el libro
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor principal vertical (LinearLayout)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Crear el TextView que siempre estará en la parte superior
        TextView topTextView = new TextView(this);
        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER); // Ajusta el gravity según lo que necesites
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE); // Asegúrate de que el TextView sea visible

        // Crear el RecyclerView para mostrar los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // GridLayoutManager con 5 columnas
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        // Crear el Adapter y configurarlo
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

        	 // Alternar el estado de visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado de `isVisible`
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE : View.GONE);
            
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        	playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    
        	 if (isVisible) { // Si los botones están visibles
        	        // Detener el audio
        	        stopReading();

        	        // Cargar y reproducir el capítulo seleccionado
        	        updateTitleWithChapter(chapterNumber);
        	        currentVerses = loadVersesFromAssets(bookName, chapterNumber);
        	        // The reset keeps the new chapter from starting at the previous chapter's
        	        // position.
        	        currentVerseIndex = 0;
        	        updateTextDisplay();
        	        playText();
        	        
        	        FrameLayout container = findViewById(R.id.container);
                	container.setBackgroundColor(Color.TRANSPARENT);
                	recyclerView.setBackgroundColor(Color.TRANSPARENT);
                    
        	    } else { // Si los botones están ocultos
        	        // Detener el audio y ocultar los botones
        	        stopReading();
        	        
        	        forwardButton.setVisibility(View.GONE);
             	   	playButton.setVisibility(View.GONE);
             	   	pauseButton.setVisibility(View.GONE);
             	   	rewindButton.setVisibility(View.GONE);
             	   	stopButton.setVisibility(View.GONE); 
        	        
        	    }
        	
        	// Remover todas las vistas del contenedor
            FrameLayout container = findViewById(R.id.container);
            // The grid is cleared together with the rest of the container on every tap.
            container.removeAllViews();
            
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configurar los márgenes del RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Añadir el TextView y RecyclerView al mainLayout
        mainLayout.addView(topTextView);
        mainLayout.addView(recyclerView, recyclerViewParams);

        // Añadir el mainLayout al contenedor FrameLayout
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(mainLayout);
        container.setBackgroundColor(Color.WHITE);
    }
    
    
    /**
     * Builds the same grid and tap handling as showChapters_levitico for the book named by
     * bookName.
     */
    private void showChapters_rut(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Obtener cantidad de capítulos según el libro
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor principal vertical (LinearLayout)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Crear el TextView que siempre estará en la parte superior
        TextView topTextView = new TextView(this);
        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER); // Ajusta el gravity según lo que necesites
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE); // Asegúrate de que el TextView sea visible

        // Crear el RecyclerView para mostrar los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // GridLayoutManager con 5 columnas
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        // Crear el Adapter y configurarlo
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

        	 // Alternar el estado de visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado de `isVisible`
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE : View.GONE);
            
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        	playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    
       	 // The shared flag decides the path, so alternating taps in this grid alternate between
       	 // loading a chapter and closing the player.
       	 if (isVisible) { // Si los botones están visibles
    	        // Detener el audio
    	        stopReading();

    	        // Cargar y reproducir el capítulo seleccionado
    	        updateTitleWithChapter(chapterNumber);
    	        currentVerses = loadVersesFromAssets(bookName, chapterNumber);
    	        currentVerseIndex = 0;
    	        updateTextDisplay();
    	        playText();
    	        
    	        FrameLayout container = findViewById(R.id.container);
            	container.setBackgroundColor(Color.TRANSPARENT);
            	recyclerView.setBackgroundColor(Color.TRANSPARENT);
                
    	    } else { // Si los botones están ocultos
    	        // Detener el audio y ocultar los botones
    	        stopReading();
    	        
    	        forwardButton.setVisibility(View.GONE);
         	   	playButton.setVisibility(View.GONE);
         	   	pauseButton.setVisibility(View.GONE);
         	   	rewindButton.setVisibility(View.GONE);
         	   	stopButton.setVisibility(View.GONE); 
    	        
    	    }
        	
        	// Remover todas las vistas del contenedor
            FrameLayout container = findViewById(R.id.container);
            // This runs on both paths and removes this grid from the container.
            container.removeAllViews();
            
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configurar los márgenes del RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Añadir el TextView y RecyclerView al mainLayout
        mainLayout.addView(topTextView);
        mainLayout.addView(recyclerView, recyclerViewParams);

        // Añadir el mainLayout al contenedor FrameLayout
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(mainLayout);
        container.setBackgroundColor(Color.WHITE);
    }
    
    
    /**
     * Builds the same grid and tap handling as showChapters_levitico. Chapters are 1-based, up to
     * getChapterCount(bookName).
     */
    private void showChapters_1samuel(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Obtener cantidad de capítulos según el libro
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor principal vertical (LinearLayout)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Crear el TextView que siempre estará en la parte superior
        TextView topTextView = new TextView(this);
        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER); // Ajusta el gravity según lo que necesites
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE); // Asegúrate de que el TextView sea visible

        // Crear el RecyclerView para mostrar los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // GridLayoutManager con 5 columnas
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        // Crear el Adapter y configurarlo
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

        	 // Alternar el estado de visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado de `isVisible`
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE : View.GONE);
            
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        	playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    
        	 // True after the flip means this tap opened the player; false means it closed the
        	 // player, whichever chapter was tapped.
        	 if (isVisible) { // Si los botones están visibles
        	        // Detener el audio
        	        stopReading();

        	        // Cargar y reproducir el capítulo seleccionado
        	        updateTitleWithChapter(chapterNumber);
        	        currentVerses = loadVersesFromAssets(bookName, chapterNumber);
        	        currentVerseIndex = 0;
        	        updateTextDisplay();
        	        playText();
        	        
        	        FrameLayout container = findViewById(R.id.container);
                	container.setBackgroundColor(Color.TRANSPARENT);
                	recyclerView.setBackgroundColor(Color.TRANSPARENT);
                    
        	    } else { // Si los botones están ocultos
        	        // Detener el audio y ocultar los botones
        	        stopReading();
        	        
        	        forwardButton.setVisibility(View.GONE);
             	   	playButton.setVisibility(View.GONE);
             	   	pauseButton.setVisibility(View.GONE);
             	   	rewindButton.setVisibility(View.GONE);
             	   	stopButton.setVisibility(View.GONE); 
        	        
        	    }
        	
        	// Remover todas las vistas del contenedor
            FrameLayout container = findViewById(R.id.container);
            // The grid is part of the container, so it is removed here on every tap.
            container.removeAllViews();
            
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configurar los márgenes del RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Añadir el TextView y RecyclerView al mainLayout
        mainLayout.addView(topTextView);
        mainLayout.addView(recyclerView, recyclerViewParams);

        // Añadir el mainLayout al contenedor FrameLayout
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(mainLayout);
        container.setBackgroundColor(Color.WHITE);
    }
    
    
    /**
     * Builds the same grid and tap handling as showChapters_levitico. The book comes from bookName
     * alone.
     */
    private void showChapters_2samuel(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Obtener cantidad de capítulos según el libro
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor principal vertical (LinearLayout)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Crear el TextView que siempre estará en la parte superior
        TextView topTextView = new TextView(this);
        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER); // Ajusta el gravity según lo que necesites
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE); // Asegúrate de que el TextView sea visible

        // Crear el RecyclerView para mostrar los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // GridLayoutManager con 5 columnas
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        // Crear el Adapter y configurarlo
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

        	 // Alternar el estado de visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado de `isVisible`
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE : View.GONE);
            
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        	playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    
        	 if (isVisible) { // Si los botones están visibles
        	        // Detener el audio
        	        stopReading();

        	        // Cargar y reproducir el capítulo seleccionado
        	        updateTitleWithChapter(chapterNumber);
        	        // Loading follows stopReading, so earlier playback is halted before
        	        // currentVerses is replaced.
        	        currentVerses = loadVersesFromAssets(bookName, chapterNumber);
        	        currentVerseIndex = 0;
        	        updateTextDisplay();
        	        playText();
        	        
        	        FrameLayout container = findViewById(R.id.container);
                	container.setBackgroundColor(Color.TRANSPARENT);
                	recyclerView.setBackgroundColor(Color.TRANSPARENT);
                    
        	    } else { // Si los botones están ocultos
        	        // Detener el audio y ocultar los botones
        	        stopReading();
        	        
        	        forwardButton.setVisibility(View.GONE);
             	   	playButton.setVisibility(View.GONE);
             	   	pauseButton.setVisibility(View.GONE);
             	   	rewindButton.setVisibility(View.GONE);
             	   	stopButton.setVisibility(View.GONE); 
        	        
        	    }
        	
        	// Remover todas las vistas del contenedor
            FrameLayout container = findViewById(R.id.container);
            // This clears the container, including this grid, on both paths.
            container.removeAllViews();
            
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configurar los márgenes del RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Añadir el TextView y RecyclerView al mainLayout
        mainLayout.addView(topTextView);
        mainLayout.addView(recyclerView, recyclerViewParams);

        // Añadir el mainLayout al contenedor FrameLayout
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(mainLayout);
        container.setBackgroundColor(Color.WHITE);
    }
    
    
    /**
     * Builds the same grid and tap handling as showChapters_levitico. A chapter count of 0 or less
     * leaves the grid empty.
     */
    private void showChapters_1reyes(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Obtener cantidad de capítulos según el libro
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor principal vertical (LinearLayout)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Crear el TextView que siempre estará en la parte superior
        TextView topTextView = new TextView(this);
        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER); // Ajusta el gravity según lo que necesites
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE); // Asegúrate de que el TextView sea visible

        // Crear el RecyclerView para mostrar los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // GridLayoutManager con 5 columnas
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        // Crear el Adapter y configurarlo
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

        	 // Alternar el estado de visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado de `isVisible`
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE : View.GONE);
            
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        	playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    
        	 // The flag is shared with every other book's grid and has already been flipped by
        	 // this tap.
        	 if (isVisible) { // Si los botones están visibles
        	        // Detener el audio
        	        stopReading();

        	        // Cargar y reproducir el capítulo seleccionado
        	        updateTitleWithChapter(chapterNumber);
        	        currentVerses = loadVersesFromAssets(bookName, chapterNumber);
        	        currentVerseIndex = 0;
        	        updateTextDisplay();
        	        playText();
        	        
        	        FrameLayout container = findViewById(R.id.container);
                	container.setBackgroundColor(Color.TRANSPARENT);
                	recyclerView.setBackgroundColor(Color.TRANSPARENT);
                    
        	    } else { // Si los botones están ocultos
        	        // Detener el audio y ocultar los botones
        	        stopReading();
        	        
        	        forwardButton.setVisibility(View.GONE);
             	   	playButton.setVisibility(View.GONE);
             	   	pauseButton.setVisibility(View.GONE);
             	   	rewindButton.setVisibility(View.GONE);
             	   	stopButton.setVisibility(View.GONE); 
        	        
        	    }
    	    
    	    // Remover todas las vistas del contenedor
            FrameLayout container = findViewById(R.id.container);
            // This removes this grid on both paths; picking again needs the grid to be rebuilt.
            container.removeAllViews();
            
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configurar los márgenes del RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Añadir el TextView y RecyclerView al mainLayout
        mainLayout.addView(topTextView);
        mainLayout.addView(recyclerView, recyclerViewParams);

        // Añadir el mainLayout al contenedor FrameLayout
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(mainLayout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Builds the chapter grid for folderName and replaces the container's content with it. All
     * nine showChapters_ methods have the same body and differ only in name, so a change to one
     * must be repeated in each. folderName is captured by the tap handler and used later, when a
     * chapter is opened.
     */
    private void showChapters_2reyes(String folderName) {
        List<Integer> chapterList = new ArrayList<>();
        int chapterCount = getChapterCount(folderName);
        // Chapter numbers are 1-based: a count of 3 yields [1, 2, 3]. A count of 0 or less leaves
        // the list empty, and the grid shows no cells.
        for (int i = 1; i <= chapterCount; i++) {
            chapterList.add(i);
        }

        LinearLayout chapterLayout = new LinearLayout(this);
        // Vertical stack: the spacer line first, then the grid below it.
        chapterLayout.setOrientation(LinearLayout.VERTICAL);
        chapterLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        // A blank single-space line sits above the grid as a spacer. Its height comes from the 16
        // text size plus 16 pixels of padding on each side.
        TextView emptyConsole = new TextView(this);
        emptyConsole.setText(" ");
        emptyConsole.setTextSize(16);
        emptyConsole.setTextColor(Color.BLACK);
        emptyConsole.setGravity(Gravity.CENTER);
        emptyConsole.setPadding(16, 16, 16, 16);
        emptyConsole.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        // Five cells per row. For example, 42 chapters fill 8 full rows plus a ninth row holding
        // 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterList, chapterNumber -> {
            // isVisible is one flag shared by every book's grid, so taps alternate between showing
            // and hiding whatever chapter is tapped. The first tap opens that chapter. The next
            // tap on any chapter only stops reading and hides the controls, without loading that
            // chapter.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // The layout must contain R.id.sistema_audio. The fields textView, playButton,
            // forwardButton, pauseButton, rewindButton, stopButton and drawerLayout must be
            // assigned before any tap, because each is used here without a null check.
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Reading is stopped before currentVerses is replaced, so playback of the previous
                // chapter does not run on while the new array and index are being set.
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // The verses and the index are both set before updateTextDisplay and playText run,
                // so both calls act on the newly chosen chapter from its first verse.
                currentVerses = loadVersesFromAssets(folderName, chapterNumber);
                currentVerseIndex = 0;

                updateTextDisplay();
                playText();
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // The hide branch also sets pause, rewind and stop to GONE, which the shared
                // toggle above does not touch. The show branch leaves those three as they were.
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Both branches clear the container, which removes the chapter grid itself. After a
            // tap the grid stays gone until a showChapters_ method runs again.
            FrameLayout containerLayout = findViewById(R.id.container);
            containerLayout.removeAllViews();
            // The start-side drawer is closed after every tap, whether the controls were shown or
            // hidden.
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // Margins are in pixels: 16 left and right, 5 top, 16 bottom. They apply because these
        // params are passed to addView below.
        params.setMargins(16, 5, 16, 16);

        chapterLayout.addView(emptyConsole);
        chapterLayout.addView(recyclerView, params);

        FrameLayout containerLayout = findViewById(R.id.container);
        // Removing all views first means only one book's grid is ever in the container. The white
        // background is set to transparent again when a chapter is opened.
        containerLayout.removeAllViews();
        containerLayout.addView(chapterLayout);
        containerLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same steps as showChapters_2reyes, for folderName: builds the five-column chapter grid and
     * puts it in the container. Tapping a cell toggles the shared reading controls.
     */
    private void showChapters_1cronicas(String folderName) {
        List<Integer> chapterList = new ArrayList<>();
        int chapterCount = getChapterCount(folderName);
        for (int i = 1; i <= chapterCount; i++) {
            chapterList.add(i);
        }

        LinearLayout chapterLayout = new LinearLayout(this);
        chapterLayout.setOrientation(LinearLayout.VERTICAL);
        chapterLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView emptyConsole = new TextView(this);
        emptyConsole.setText(" ");
        emptyConsole.setTextSize(16);
        emptyConsole.setTextColor(Color.BLACK);
        emptyConsole.setGravity(Gravity.CENTER);
        emptyConsole.setPadding(16, 16, 16, 16);
        emptyConsole.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterList, chapterNumber -> {
            // The toggle flips the same isVisible field as every other grid, so the show-or-hide
            // state carries over between books.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Reading is stopped before the new verses are loaded, so the previous chapter's
                // playback ends before the array changes.
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(folderName, chapterNumber);
                currentVerseIndex = 0;

                updateTextDisplay();
                playText();
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // The hide branch also sets pause, rewind and stop to GONE, which the toggle above
                // leaves alone.
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Both branches clear the container, which also removes this grid until a
            // showChapters_ method builds it again.
            FrameLayout containerLayout = findViewById(R.id.container);
            containerLayout.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        chapterLayout.addView(emptyConsole);
        chapterLayout.addView(recyclerView, params);

        FrameLayout containerLayout = findViewById(R.id.container);
        containerLayout.removeAllViews();
        containerLayout.addView(chapterLayout);
        containerLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same steps as showChapters_2reyes, for folderName: builds the five-column chapter grid and
     * puts it in the container. Tapping a cell toggles the shared reading controls.
     */
    private void showChapters_2cronicas(String folderName) {
        List<Integer> chapterList = new ArrayList<>();
        int chapterCount = getChapterCount(folderName);
        for (int i = 1; i <= chapterCount; i++) {
            chapterList.add(i);
        }

        LinearLayout chapterLayout = new LinearLayout(this);
        chapterLayout.setOrientation(LinearLayout.VERTICAL);
        chapterLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView emptyConsole = new TextView(this);
        emptyConsole.setText(" ");
        emptyConsole.setTextSize(16);
        emptyConsole.setTextColor(Color.BLACK);
        emptyConsole.setGravity(Gravity.CENTER);
        emptyConsole.setPadding(16, 16, 16, 16);
        emptyConsole.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(folderName, chapterNumber);
                currentVerseIndex = 0;

                updateTextDisplay();
                playText();
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout containerLayout = findViewById(R.id.container);
            containerLayout.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        chapterLayout.addView(emptyConsole);
        chapterLayout.addView(recyclerView, params);

        FrameLayout containerLayout = findViewById(R.id.container);
        containerLayout.removeAllViews();
        containerLayout.addView(chapterLayout);
        containerLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same steps as showChapters_2reyes, for folderName: builds the five-column chapter grid and
     * puts it in the container. Tapping a cell toggles the shared reading controls.
     */
    private void showChapters_esdras(String folderName) {
        List<Integer> chapterList = new ArrayList<>();
        int chapterCount = getChapterCount(folderName);
        for (int i = 1; i <= chapterCount; i++) {
            chapterList.add(i);
        }

        LinearLayout chapterLayout = new LinearLayout(this);
        chapterLayout.setOrientation(LinearLayout.VERTICAL);
        chapterLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView emptyConsole = new TextView(this);
        emptyConsole.setText(" ");
        emptyConsole.setTextSize(16);
        emptyConsole.setTextColor(Color.BLACK);
        emptyConsole.setGravity(Gravity.CENTER);
        emptyConsole.setPadding(16, 16, 16, 16);
        emptyConsole.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(folderName, chapterNumber);
                currentVerseIndex = 0;

                updateTextDisplay();
                playText();
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout containerLayout = findViewById(R.id.container);
            containerLayout.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        chapterLayout.addView(emptyConsole);
        chapterLayout.addView(recyclerView, params);

        FrameLayout containerLayout = findViewById(R.id.container);
        containerLayout.removeAllViews();
        containerLayout.addView(chapterLayout);
        containerLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same steps as showChapters_2reyes, for folderName: builds the five-column chapter grid and
     * puts it in the container. Tapping a cell toggles the shared reading controls.
     */
    private void showChapters_nehemias(String folderName) {
        List<Integer> chapterList = new ArrayList<>();
        int chapterCount = getChapterCount(folderName);
        for (int i = 1; i <= chapterCount; i++) {
            chapterList.add(i);
        }

        LinearLayout chapterLayout = new LinearLayout(this);
        chapterLayout.setOrientation(LinearLayout.VERTICAL);
        chapterLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView emptyConsole = new TextView(this);
        emptyConsole.setText(" ");
        emptyConsole.setTextSize(16);
        emptyConsole.setTextColor(Color.BLACK);
        emptyConsole.setGravity(Gravity.CENTER);
        emptyConsole.setPadding(16, 16, 16, 16);
        emptyConsole.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(folderName, chapterNumber);
                currentVerseIndex = 0;

                updateTextDisplay();
                playText();
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout containerLayout = findViewById(R.id.container);
            containerLayout.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        chapterLayout.addView(emptyConsole);
        chapterLayout.addView(recyclerView, params);

        FrameLayout containerLayout = findViewById(R.id.container);
        containerLayout.removeAllViews();
        containerLayout.addView(chapterLayout);
        containerLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same steps as showChapters_2reyes, for folderName: builds the five-column chapter grid and
     * puts it in the container. Tapping a cell toggles the shared reading controls.
     */
    private void showChapters_ester(String folderName) {
        List<Integer> chapterList = new ArrayList<>();
        int chapterCount = getChapterCount(folderName);
        for (int i = 1; i <= chapterCount; i++) {
            chapterList.add(i);
        }

        LinearLayout chapterLayout = new LinearLayout(this);
        chapterLayout.setOrientation(LinearLayout.VERTICAL);
        chapterLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView emptyConsole = new TextView(this);
        emptyConsole.setText(" ");
        emptyConsole.setTextSize(16);
        emptyConsole.setTextColor(Color.BLACK);
        emptyConsole.setGravity(Gravity.CENTER);
        emptyConsole.setPadding(16, 16, 16, 16);
        emptyConsole.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(folderName, chapterNumber);
                currentVerseIndex = 0;

                updateTextDisplay();
                playText();
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout containerLayout = findViewById(R.id.container);
            containerLayout.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        chapterLayout.addView(emptyConsole);
        chapterLayout.addView(recyclerView, params);

        FrameLayout containerLayout = findViewById(R.id.container);
        containerLayout.removeAllViews();
        containerLayout.addView(chapterLayout);
        containerLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same steps as showChapters_2reyes, for folderName: builds the five-column chapter grid and
     * puts it in the container. Tapping a cell toggles the shared reading controls.
     */
    private void showChapters_job(String folderName) {
        List<Integer> chapterList = new ArrayList<>();
        int chapterCount = getChapterCount(folderName);
        for (int i = 1; i <= chapterCount; i++) {
            chapterList.add(i);
        }

        LinearLayout chapterLayout = new LinearLayout(this);
        chapterLayout.setOrientation(LinearLayout.VERTICAL);
        chapterLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView emptyConsole = new TextView(this);
        emptyConsole.setText(" ");
        emptyConsole.setTextSize(16);
        emptyConsole.setTextColor(Color.BLACK);
        emptyConsole.setGravity(Gravity.CENTER);
        emptyConsole.setPadding(16, 16, 16, 16);
        emptyConsole.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(folderName, chapterNumber);
                currentVerseIndex = 0;

                updateTextDisplay();
                playText();
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout containerLayout = findViewById(R.id.container);
            containerLayout.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        chapterLayout.addView(emptyConsole);
        chapterLayout.addView(recyclerView, params);

        FrameLayout containerLayout = findViewById(R.id.container);
        containerLayout.removeAllViews();
        containerLayout.addView(chapterLayout);
        containerLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same steps as showChapters_2reyes, for folderName: builds the five-column chapter grid and
     * puts it in the container. Tapping a cell toggles the shared reading controls.
     */
    private void showChapters_salmos(String folderName) {
        List<Integer> chapterList = new ArrayList<>();
        int chapterCount = getChapterCount(folderName);
        for (int i = 1; i <= chapterCount; i++) {
            chapterList.add(i);
        }

        LinearLayout chapterLayout = new LinearLayout(this);
        chapterLayout.setOrientation(LinearLayout.VERTICAL);
        chapterLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView emptyConsole = new TextView(this);
        emptyConsole.setText(" ");
        emptyConsole.setTextSize(16);
        emptyConsole.setTextColor(Color.BLACK);
        emptyConsole.setGravity(Gravity.CENTER);
        emptyConsole.setPadding(16, 16, 16, 16);
        emptyConsole.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(folderName, chapterNumber);
                currentVerseIndex = 0;

                updateTextDisplay();
                playText();
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout containerLayout = findViewById(R.id.container);
            containerLayout.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        chapterLayout.addView(emptyConsole);
        chapterLayout.addView(recyclerView, params);

        FrameLayout containerLayout = findViewById(R.id.container);
        containerLayout.removeAllViews();
        containerLayout.addView(chapterLayout);
        containerLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same steps as showChapters_2reyes, for folderName: builds the five-column chapter grid and
     * puts it in the container. Tapping a cell toggles the shared reading controls.
     */
    private void showChapters_proverbios(String folderName) {
        List<Integer> chapterList = new ArrayList<>();
        int chapterCount = getChapterCount(folderName);
        for (int i = 1; i <= chapterCount; i++) {
            chapterList.add(i);
        }

        LinearLayout chapterLayout = new LinearLayout(this);
        chapterLayout.setOrientation(LinearLayout.VERTICAL);
        chapterLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView emptyConsole = new TextView(this);
        emptyConsole.setText(" ");
        emptyConsole.setTextSize(16);
        emptyConsole.setTextColor(Color.BLACK);
        emptyConsole.setGravity(Gravity.CENTER);
        emptyConsole.setPadding(16, 16, 16, 16);
        emptyConsole.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(folderName, chapterNumber);
                currentVerseIndex = 0;

                updateTextDisplay();
                playText();
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout containerLayout = findViewById(R.id.container);
            containerLayout.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        chapterLayout.addView(emptyConsole);
        chapterLayout.addView(recyclerView, params);

        FrameLayout containerLayout = findViewById(R.id.container);
        containerLayout.removeAllViews();
        containerLayout.addView(chapterLayout);
        containerLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Replaces the content of R.id.container with a five-column grid of chapter numbers for
     * bookName. A tap on a chapter toggles the player. It either stops reading, then loads and
     * plays that chapter from its first verse, or stops reading and hides the controls. Either way
     * it then clears the container and closes the drawer.
     */
    private void showChapters_cantares(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int total = getChapterCount(bookName);
        // Chapters run from 1 to total inclusive. A total of 0 or less leaves the list, and the
        // grid, empty.
        for (int i = 1; i <= total; i++) chapters.add(i);

        // Contenedor principal vertical
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // TextView superior

        TextView topTextView = new TextView(this);

        // A single space still takes one line of height, so this view works as a spacer above the
        // grid.
        topTextView.setText(" ");
        // With one argument, setTextSize uses sp.
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER);
        // setPadding takes pixels, not dp, so the padding changes physical size with screen
        // density.
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE);


        // RecyclerView
        RecyclerView recyclerView = new RecyclerView(this);
        // The grid has five columns, so 12 chapters fill two full rows plus a third row of 2.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // This flips one flag shared by the whole activity, not a per-chapter flag. One tap
            // shows the player. The next tap, on any chapter of any book, hides it instead of
            // loading that chapter.
            isVisible = !isVisible;
            // One value drives the audio bar, the text and the play and forward buttons, so they
            // are shown or hidden as a group. The layout must declare sistema_audio as a
            // LinearLayout, or the cast throws ClassCastException.
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            // textView and the buttons are read on every tap, so they must be assigned before a
            // grid is shown, or the tap throws NullPointerException.
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Reading stops before currentVerses is replaced, so the previous chapter cannot
                // keep playing over the new one.
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // bookName is captured when the grid is built, so every tap in this grid loads
                // from the book it was opened for.
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                // The index is reset before updateTextDisplay and playText run. An old index could
                // exceed the length of a shorter new chapter.
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Usa los IDs directamente del layout:
                FrameLayout container1 = findViewById(R.id.container);
                // This clears the white background that was set when the grid was built, once a
                // chapter starts.
                container1.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                // Pause, rewind and stop are only hidden in this listener, never shown. The show
                // branch leaves them as they were.
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container12 = findViewById(R.id.container);
            // This runs after both branches, so the grid holding the tapped item always leaves the
            // screen. Opening a book again rebuilds it.
            container12.removeAllViews();
            // drawerLayout must be assigned before any tap. The drawer closes on both show and
            // hide.
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);


        // Creamos los parámetros con márgenes
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        // setMargins also takes pixels, so these gaps scale with the device rather than staying
        // fixed in dp.
        layoutParams.setMargins(16, 5, 16, 16); // left, top, right, bottom

        container.addView(topTextView);
        // Only the grid gets these margin params; the spacer above uses the default params.
        container.addView(recyclerView,layoutParams);

        FrameLayout frameLayout = findViewById(R.id.container);
        // The container is cleared first, so each call leaves exactly one grid in it, replacing
        // whatever the last book showed.
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        // The white background stays until a chapter is tapped and the player is shown.
        frameLayout.setBackgroundColor(Color.WHITE);

    }

    /**
     * Builds the same grid and tap handling as showChapters_cantares for bookName.
     */
    private void showChapters_eclesiastes(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int total = getChapterCount(bookName);
        for (int i = 1; i <= total; i++) chapters.add(i);

        // Contenedor principal vertical
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // TextView superior

        TextView topTextView = new TextView(this);

        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE);


        // RecyclerView
        RecyclerView recyclerView = new RecyclerView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Uses the same shared isVisible as every other grid, so a tap here can hide a player
            // started from another book.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Usa los IDs directamente del layout:
                FrameLayout container1 = findViewById(R.id.container);
                container1.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container12 = findViewById(R.id.container);
            container12.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);


        // Creamos los parámetros con márgenes
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        layoutParams.setMargins(16, 5, 16, 16); // left, top, right, bottom

        container.addView(topTextView);
        container.addView(recyclerView,layoutParams);

        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);

    }

    /**
     * Builds the same grid and tap handling as showChapters_cantares for bookName.
     */
    private void showChapters_lamentaciones(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int total = getChapterCount(bookName);
        for (int i = 1; i <= total; i++) chapters.add(i);

        // Contenedor principal vertical
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // TextView superior

        TextView topTextView = new TextView(this);

        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE);


        // RecyclerView
        RecyclerView recyclerView = new RecyclerView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Uses the same shared isVisible as every other grid, so a tap here can hide a player
            // started from another book.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Usa los IDs directamente del layout:
                FrameLayout container1 = findViewById(R.id.container);
                container1.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container12 = findViewById(R.id.container);
            container12.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);


        // Creamos los parámetros con márgenes
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        layoutParams.setMargins(16, 5, 16, 16); // left, top, right, bottom

        container.addView(topTextView);
        container.addView(recyclerView,layoutParams);

        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);

    }

    /**
     * Builds the same grid and tap handling as showChapters_cantares for bookName.
     */
    private void showChapters_jeremias(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int total = getChapterCount(bookName);
        for (int i = 1; i <= total; i++) chapters.add(i);

        // Contenedor principal vertical
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // TextView superior

        TextView topTextView = new TextView(this);

        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE);


        // RecyclerView
        RecyclerView recyclerView = new RecyclerView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Uses the same shared isVisible as every other grid, so a tap here can hide a player
            // started from another book.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Usa los IDs directamente del layout:
                FrameLayout container1 = findViewById(R.id.container);
                container1.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container12 = findViewById(R.id.container);
            container12.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);


        // Creamos los parámetros con márgenes
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        layoutParams.setMargins(16, 5, 16, 16); // left, top, right, bottom

        container.addView(topTextView);
        container.addView(recyclerView,layoutParams);

        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);

    }

    /**
     * Builds the same grid and tap handling as showChapters_cantares for bookName.
     */
    private void showChapters_isaias(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int total = getChapterCount(bookName);
        for (int i = 1; i <= total; i++) chapters.add(i);

        // Contenedor principal vertical
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // TextView superior

        TextView topTextView = new TextView(this);

        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE);


        // RecyclerView
        RecyclerView recyclerView = new RecyclerView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Uses the same shared isVisible as every other grid, so a tap here can hide a player
            // started from another book.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Usa los IDs directamente del layout:
                FrameLayout container1 = findViewById(R.id.container);
                container1.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container12 = findViewById(R.id.container);
            container12.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);


        // Creamos los parámetros con márgenes
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        layoutParams.setMargins(16, 5, 16, 16); // left, top, right, bottom

        container.addView(topTextView);
        container.addView(recyclerView,layoutParams);

        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);

    }

    /**
     * Builds the same grid and tap handling as showChapters_cantares for bookName.
     */
    private void showChapters_ezequiel(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int total = getChapterCount(bookName);
        for (int i = 1; i <= total; i++) chapters.add(i);

        // Contenedor principal vertical
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // TextView superior

        TextView topTextView = new TextView(this);

        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE);


        // RecyclerView
        RecyclerView recyclerView = new RecyclerView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Uses the same shared isVisible as every other grid, so a tap here can hide a player
            // started from another book.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Usa los IDs directamente del layout:
                FrameLayout container1 = findViewById(R.id.container);
                container1.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container12 = findViewById(R.id.container);
            container12.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);


        // Creamos los parámetros con márgenes
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        layoutParams.setMargins(16, 5, 16, 16); // left, top, right, bottom

        container.addView(topTextView);
        container.addView(recyclerView,layoutParams);

        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);

    }

    /**
     * Builds the same grid and tap handling as showChapters_cantares for bookName.
     */
    private void showChapters_daniel(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int total = getChapterCount(bookName);
        for (int i = 1; i <= total; i++) chapters.add(i);

        // Contenedor principal vertical
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // TextView superior

        TextView topTextView = new TextView(this);

        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE);


        // RecyclerView
        RecyclerView recyclerView = new RecyclerView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Uses the same shared isVisible as every other grid, so a tap here can hide a player
            // started from another book.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Usa los IDs directamente del layout:
                FrameLayout container1 = findViewById(R.id.container);
                container1.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container12 = findViewById(R.id.container);
            container12.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);


        // Creamos los parámetros con márgenes
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        layoutParams.setMargins(16, 5, 16, 16); // left, top, right, bottom

        container.addView(topTextView);
        container.addView(recyclerView,layoutParams);

        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);

    }

    /**
     * Builds the same grid and tap handling as showChapters_cantares for bookName.
     */
    private void showChapters_oseas(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int total = getChapterCount(bookName);
        for (int i = 1; i <= total; i++) chapters.add(i);

        // Contenedor principal vertical
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // TextView superior

        TextView topTextView = new TextView(this);

        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE);


        // RecyclerView
        RecyclerView recyclerView = new RecyclerView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Uses the same shared isVisible as every other grid, so a tap here can hide a player
            // started from another book.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Usa los IDs directamente del layout:
                FrameLayout container1 = findViewById(R.id.container);
                container1.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container12 = findViewById(R.id.container);
            container12.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);


        // Creamos los parámetros con márgenes
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        layoutParams.setMargins(16, 5, 16, 16); // left, top, right, bottom

        container.addView(topTextView);
        container.addView(recyclerView,layoutParams);

        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);

    }

    /**
     * Builds the same grid and tap handling as showChapters_cantares for bookName.
     */
    private void showChapters_joel(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int total = getChapterCount(bookName);
        for (int i = 1; i <= total; i++) chapters.add(i);

        // Contenedor principal vertical
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // TextView superior

        TextView topTextView = new TextView(this);

        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE);


        // RecyclerView
        RecyclerView recyclerView = new RecyclerView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Uses the same shared isVisible as every other grid, so a tap here can hide a player
            // started from another book.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Usa los IDs directamente del layout:
                FrameLayout container1 = findViewById(R.id.container);
                container1.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container12 = findViewById(R.id.container);
            container12.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);


        // Creamos los parámetros con márgenes
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        layoutParams.setMargins(16, 5, 16, 16); // left, top, right, bottom

        container.addView(topTextView);
        container.addView(recyclerView,layoutParams);

        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);

    }

    /**
     * Replaces the contents of R.id.container with a header line and a five-column grid of chapter
     * numbers for bookName. Tapping a number loads that chapter's verses and starts reading, or
     * hides the audio controls, depending on isVisible.
     */
    private void showChapters_amos(String bookName){
        List<Integer> chapters = new ArrayList<>();
        // Chapters are numbered from 1. A count of 9 gives [1..9], laid out as a row of 5 and a
        // row of 4. A count of 0 or less leaves the list empty, and the grid shows no cells.
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView tvSelectedChapter = new TextView(this);
        // A single space, not real text. Nothing in this method updates the header afterwards,
        // including the tap handler.
        tvSelectedChapter.setText(" ");
        // The one-argument setTextSize is in sp. The padding and margins below are raw pixels, not
        // dp.
        tvSelectedChapter.setTextSize(16);
        tvSelectedChapter.setTextColor(Color.BLACK);
        tvSelectedChapter.setGravity(Gravity.CENTER);
        tvSelectedChapter.setPadding(16, 16, 16, 16);
        tvSelectedChapter.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        // Five columns. Changing this only changes the wrapping of the same 1-based chapter list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // bookName is captured here, so each grid always loads verses from the book it was built
        // for, whichever book was shown before.
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // The audio panel, the text and the play and forward buttons follow the toggled flag
            // directly. Pause, rewind and stop are only touched in the hiding branch below.
            findViewById(R.id.sistema_audio).setVisibility(visibility);

            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);
            if(isVisible == true){
                stopReading();                 // Para qualquer leitura/atualização em andamento
                // Order matters: stopReading runs before currentVerses is swapped, and the index
                // is reset before updateTextDisplay and playText. This way display and playback
                // both start from verse 0 of the new chapter.
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                // This lambda's container locals do not clash with the method's own container,
                // because that one is declared after the lambda. Moving that declaration above the
                // adapter would make these a redeclaration and fail to compile.
                FrameLayout container = findViewById(R.id.container);
                // Transparent marks the reading state, white the chapter-grid state set at the end
                // of the method.
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT); // Atualizar o RecyclerView
            }else{
                stopReading();
                // Hides all five controls explicitly, including pause, rewind and stop, which the
                // toggle above does not cover.
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }
            // Runs in both branches. It removes the grid itself, so after any tap the user has to
            // reopen the book to choose again.
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            // The drawer is closed after every tap, whether a chapter was opened or the controls
            // were hidden.
            drawerLayout.closeDrawer(GravityCompat.START);

        });
        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Pixels: 16 left, 5 top, 16 right and 16 bottom. The small top margin keeps the grid
        // close to the header.
        adapterParams.setMargins(16, 5, 16, 16); // Adiciona espaçamento

        // Header first, grid second: in the vertical layout the header sits above the chapter
        // numbers.
        layout.addView(tvSelectedChapter);
        layout.addView(recyclerView, adapterParams);

        // Adicionar o layout dinâmico ao container
        FrameLayout container = findViewById(R.id.container);
        // Clears whatever was shown before, such as another book's grid, so only one grid is ever
        // inside the container. FrameLayout converts the LinearLayout params set above into its
        // own type on addView, keeping MATCH_PARENT in both directions.
        container.removeAllViews();
        container.addView(layout);
        // White while choosing a chapter. Opening a chapter switches the container to transparent.
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_amos, for the book passed in. It shares
     * isVisible, so a tap here continues the alternation started in any other book.
     */
    private void showChapters_abdias(String bookName){
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView tvSelectedChapter = new TextView(this);
        tvSelectedChapter.setText(" ");
        tvSelectedChapter.setTextSize(16);
        tvSelectedChapter.setTextColor(Color.BLACK);
        tvSelectedChapter.setGravity(Gravity.CENTER);
        tvSelectedChapter.setPadding(16, 16, 16, 16);
        tvSelectedChapter.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Same toggle as in every other copy: the first tap opens the chapter, the next one hides
        // the controls.
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);

            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);
            if(isVisible == true){
                stopReading();                 // Para qualquer leitura/atualização em andamento
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT); // Atualizar o RecyclerView
            }else{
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
        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        adapterParams.setMargins(16, 5, 16, 16); // Adiciona espaçamento

        layout.addView(tvSelectedChapter);
        layout.addView(recyclerView, adapterParams);

        // Adicionar o layout dinâmico ao container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_amos, for the book passed in. It shares isVisible
     * and currentVerses with the other seven methods.
     */
    private void showChapters_jonas(String bookName){
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView tvSelectedChapter = new TextView(this);
        tvSelectedChapter.setText(" ");
        tvSelectedChapter.setTextSize(16);
        tvSelectedChapter.setTextColor(Color.BLACK);
        tvSelectedChapter.setGravity(Gravity.CENTER);
        tvSelectedChapter.setPadding(16, 16, 16, 16);
        tvSelectedChapter.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Same toggle as in every other copy: the first tap opens the chapter, the next one hides
        // the controls.
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);

            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);
            if(isVisible == true){
                stopReading();                 // Para qualquer leitura/atualização em andamento
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT); // Atualizar o RecyclerView
            }else{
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
        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        adapterParams.setMargins(16, 5, 16, 16); // Adiciona espaçamento

        layout.addView(tvSelectedChapter);
        layout.addView(recyclerView, adapterParams);

        // Adicionar o layout dinâmico ao container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_amos, for the book passed in. It shares isVisible
     * and currentVerses with the other seven methods.
     */
    private void showChapters_miqueas(String bookName){
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView tvSelectedChapter = new TextView(this);
        tvSelectedChapter.setText(" ");
        tvSelectedChapter.setTextSize(16);
        tvSelectedChapter.setTextColor(Color.BLACK);
        tvSelectedChapter.setGravity(Gravity.CENTER);
        tvSelectedChapter.setPadding(16, 16, 16, 16);
        tvSelectedChapter.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Same toggle as in every other copy: the first tap opens the chapter, the next one hides
        // the controls.
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);

            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);
            if(isVisible == true){
                stopReading();                 // Para qualquer leitura/atualização em andamento
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT); // Atualizar o RecyclerView
            }else{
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
        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        adapterParams.setMargins(16, 5, 16, 16); // Adiciona espaçamento

        layout.addView(tvSelectedChapter);
        layout.addView(recyclerView, adapterParams);

        // Adicionar o layout dinâmico ao container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_amos, for the book passed in. It shares isVisible
     * and currentVerses with the other seven methods.
     */
    private void showChapters_nahum(String bookName){
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView tvSelectedChapter = new TextView(this);
        tvSelectedChapter.setText(" ");
        tvSelectedChapter.setTextSize(16);
        tvSelectedChapter.setTextColor(Color.BLACK);
        tvSelectedChapter.setGravity(Gravity.CENTER);
        tvSelectedChapter.setPadding(16, 16, 16, 16);
        tvSelectedChapter.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Same toggle as in every other copy: the first tap opens the chapter, the next one hides
        // the controls.
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);

            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);
            if(isVisible == true){
                stopReading();                 // Para qualquer leitura/atualização em andamento
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT); // Atualizar o RecyclerView
            }else{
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
        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        adapterParams.setMargins(16, 5, 16, 16); // Adiciona espaçamento

        layout.addView(tvSelectedChapter);
        layout.addView(recyclerView, adapterParams);

        // Adicionar o layout dinâmico ao container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_amos, for the book passed in. It shares isVisible
     * and currentVerses with the other seven methods.
     */
    private void showChapters_habacuc(String bookName){
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView tvSelectedChapter = new TextView(this);
        tvSelectedChapter.setText(" ");
        tvSelectedChapter.setTextSize(16);
        tvSelectedChapter.setTextColor(Color.BLACK);
        tvSelectedChapter.setGravity(Gravity.CENTER);
        tvSelectedChapter.setPadding(16, 16, 16, 16);
        tvSelectedChapter.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Same toggle as in every other copy: the first tap opens the chapter, the next one hides
        // the controls.
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);

            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);
            if(isVisible == true){
                stopReading();                 // Para qualquer leitura/atualização em andamento
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT); // Atualizar o RecyclerView
            }else{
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
        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        adapterParams.setMargins(16, 5, 16, 16); // Adiciona espaçamento

        layout.addView(tvSelectedChapter);
        layout.addView(recyclerView, adapterParams);

        // Adicionar o layout dinâmico ao container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_amos, for the book passed in. It shares isVisible
     * and currentVerses with the other seven methods.
     */
    private void showChapters_sofonias(String bookName){
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView tvSelectedChapter = new TextView(this);
        tvSelectedChapter.setText(" ");
        tvSelectedChapter.setTextSize(16);
        tvSelectedChapter.setTextColor(Color.BLACK);
        tvSelectedChapter.setGravity(Gravity.CENTER);
        tvSelectedChapter.setPadding(16, 16, 16, 16);
        tvSelectedChapter.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Same toggle as in every other copy: the first tap opens the chapter, the next one hides
        // the controls.
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);

            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);
            if(isVisible == true){
                stopReading();                 // Para qualquer leitura/atualização em andamento
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT); // Atualizar o RecyclerView
            }else{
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
        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        adapterParams.setMargins(16, 5, 16, 16); // Adiciona espaçamento

        layout.addView(tvSelectedChapter);
        layout.addView(recyclerView, adapterParams);

        // Adicionar o layout dinâmico ao container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_amos, for the book passed in. It shares isVisible
     * and currentVerses with the other seven methods.
     */
    private void showChapters_hageo(String bookName){
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView tvSelectedChapter = new TextView(this);
        tvSelectedChapter.setText(" ");
        tvSelectedChapter.setTextSize(16);
        tvSelectedChapter.setTextColor(Color.BLACK);
        tvSelectedChapter.setGravity(Gravity.CENTER);
        tvSelectedChapter.setPadding(16, 16, 16, 16);
        tvSelectedChapter.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Same toggle as in every other copy: the first tap opens the chapter, the next one hides
        // the controls.
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);

            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);
            if(isVisible == true){
                stopReading();                 // Para qualquer leitura/atualização em andamento
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT); // Atualizar o RecyclerView
            }else{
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
        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        adapterParams.setMargins(16, 5, 16, 16); // Adiciona espaçamento

        layout.addView(tvSelectedChapter);
        layout.addView(recyclerView, adapterParams);

        // Adicionar o layout dinâmico ao container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_amos, for the book passed in. It shares isVisible
     * and currentVerses with the other seven methods.
     */
    private void showChapters_zacarias(String bookName){
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView tvSelectedChapter = new TextView(this);
        tvSelectedChapter.setText(" ");
        tvSelectedChapter.setTextSize(16);
        tvSelectedChapter.setTextColor(Color.BLACK);
        tvSelectedChapter.setGravity(Gravity.CENTER);
        tvSelectedChapter.setPadding(16, 16, 16, 16);
        tvSelectedChapter.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Same toggle as in every other copy: the first tap opens the chapter, the next one hides
        // the controls.
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);

            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);
            if(isVisible == true){
                stopReading();                 // Para qualquer leitura/atualização em andamento
                // As in every copy, stopReading comes before the verses are replaced, and the
                // index is reset before display and playback.
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT); // Atualizar o RecyclerView
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }
            // Runs in both branches and removes this grid, so choosing again means rebuilding it.
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);

        });
        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        adapterParams.setMargins(16, 5, 16, 16); // Adiciona espaçamento

        layout.addView(tvSelectedChapter);
        layout.addView(recyclerView, adapterParams);

        // Adicionar o layout dinâmico ao container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Builds a five-column grid of chapter numbers 1..getChapterCount(bookName), with a text row
     * above it. It replaces whatever R.id.container held. Tapping a number toggles the player: it
     * either loads and plays that chapter or hides the controls.
     */
    private void showChapters_malaquias(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        // A count of zero or less leaves the list empty and the grid shows no numbers. A count of
        // 28 gives the numbers 1 to 28.
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView timeTextView = new TextView(this);
        // Holds only a single space. It is the first child, so it sits above the grid.
        timeTextView.setText(" ");
        timeTextView.setTextSize(16);
        timeTextView.setTextColor(Color.BLACK);
        timeTextView.setGravity(Gravity.CENTER);
        // setPadding and setMargins take raw pixels, not dp, so the spacing looks smaller on
        // denser screens. setTextSize(16) is in sp.
        timeTextView.setPadding(16, 16, 16, 16);
        timeTextView.setVisibility(LinearLayout.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        // Five numbers per row: 28 chapters fill 5 full rows and put 3 in a sixth.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // The flag flips on every tap, whichever number is tapped, so taps alternate between
            // loading a chapter and hiding the player controls.
            isVisible = !isVisible;
            // LinearLayout.VISIBLE and GONE are the View constants, so this is an ordinary View
            // visibility value.
            int visibility = isVisible ? LinearLayout.VISIBLE : LinearLayout.GONE;

            // Only the audio panel, the text, play and forward follow the flag here. Pause, rewind
            // and stop are left as they are when opening and are hidden only in the else branch.
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Stops any reading still running before currentVerses and the index are replaced
                // with the new chapter.
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // bookName is captured from the enclosing call, so each grid loads verses from the
                // book it was built for.
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                // Reset after the array is replaced and before updateTextDisplay and playText.
                // Both calls then start at entry 0 of the new chapter rather than at an index left
                // from the previous one.
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Clears the white set behind the grid, so whatever lies beneath the container
                // shows once the grid is removed below.
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                // Forward and play were already set to GONE above. This list also covers pause,
                // rewind and stop, so no player control stays on screen after closing.
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
            FrameLayout container = findViewById(R.id.container);
            // Runs on both branches and removes the grid built below, including this RecyclerView.
            // The numbers come back only when a showChapters_ method is called again.
            container.removeAllViews();
            // START is the layout's leading side, so this closes the left drawer in left-to-right
            // locales and the right one in right-to-left locales.
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Left 16, top 5, right 16 and bottom 16 pixels around the grid.
        params.setMargins(16, 5, 16, 16);

        layout.addView(timeTextView);
        // Added after timeTextView, so the text row sits above the grid in the vertical layout.
        layout.addView(recyclerView, params);

        FrameLayout container = findViewById(R.id.container);
        // Clearing first keeps a single grid in the container when a book is chosen again.
        container.removeAllViews();
        container.addView(layout);
        // White backs the grid while it is shown. The click handler sets the container back to
        // transparent when a chapter opens.
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_malaquias. Only bookName decides which book's
     * chapters are listed and loaded.
     */
    private void showChapters_mateo(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView timeTextView = new TextView(this);
        timeTextView.setText(" ");
        timeTextView.setTextSize(16);
        timeTextView.setTextColor(Color.BLACK);
        timeTextView.setGravity(Gravity.CENTER);
        timeTextView.setPadding(16, 16, 16, 16);
        timeTextView.setVisibility(LinearLayout.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // Flips the same field every grid shares, so state from another book's grid carries
            // over.
            isVisible = !isVisible;
            int visibility = isVisible ? LinearLayout.VISIBLE : LinearLayout.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
            FrameLayout container = findViewById(R.id.container);
            // Removes this grid on both branches, as in showChapters_malaquias.
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        layout.addView(timeTextView);
        layout.addView(recyclerView, params);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_malaquias. Only bookName decides which book's
     * chapters are listed and loaded.
     */
    private void showChapters_marcos(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView timeTextView = new TextView(this);
        timeTextView.setText(" ");
        timeTextView.setTextSize(16);
        timeTextView.setTextColor(Color.BLACK);
        timeTextView.setGravity(Gravity.CENTER);
        timeTextView.setPadding(16, 16, 16, 16);
        timeTextView.setVisibility(LinearLayout.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // Flips the same field every grid shares, so state from another book's grid carries
            // over.
            isVisible = !isVisible;
            int visibility = isVisible ? LinearLayout.VISIBLE : LinearLayout.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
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
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        layout.addView(timeTextView);
        layout.addView(recyclerView, params);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_malaquias. Only bookName decides which book's
     * chapters are listed and loaded.
     */
    private void showChapters_lucas(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView timeTextView = new TextView(this);
        timeTextView.setText(" ");
        timeTextView.setTextSize(16);
        timeTextView.setTextColor(Color.BLACK);
        timeTextView.setGravity(Gravity.CENTER);
        timeTextView.setPadding(16, 16, 16, 16);
        timeTextView.setVisibility(LinearLayout.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // Flips the same field every grid shares, so state from another book's grid carries
            // over.
            isVisible = !isVisible;
            int visibility = isVisible ? LinearLayout.VISIBLE : LinearLayout.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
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
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        layout.addView(timeTextView);
        layout.addView(recyclerView, params);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_malaquias. Only bookName decides which book's
     * chapters are listed and loaded.
     */
    private void showChapters_juan(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView timeTextView = new TextView(this);
        timeTextView.setText(" ");
        timeTextView.setTextSize(16);
        timeTextView.setTextColor(Color.BLACK);
        timeTextView.setGravity(Gravity.CENTER);
        timeTextView.setPadding(16, 16, 16, 16);
        timeTextView.setVisibility(LinearLayout.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // Flips the same field every grid shares, so state from another book's grid carries
            // over.
            isVisible = !isVisible;
            int visibility = isVisible ? LinearLayout.VISIBLE : LinearLayout.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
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
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        layout.addView(timeTextView);
        layout.addView(recyclerView, params);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_malaquias. Only bookName decides which book's
     * chapters are listed and loaded.
     */
    private void showChapters_hechos(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView timeTextView = new TextView(this);
        timeTextView.setText(" ");
        timeTextView.setTextSize(16);
        timeTextView.setTextColor(Color.BLACK);
        timeTextView.setGravity(Gravity.CENTER);
        timeTextView.setPadding(16, 16, 16, 16);
        timeTextView.setVisibility(LinearLayout.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // Flips the same field every grid shares, so state from another book's grid carries
            // over.
            isVisible = !isVisible;
            int visibility = isVisible ? LinearLayout.VISIBLE : LinearLayout.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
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
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        layout.addView(timeTextView);
        layout.addView(recyclerView, params);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_malaquias. Only bookName decides which book's
     * chapters are listed and loaded.
     */
    private void showChapters_romanos(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView timeTextView = new TextView(this);
        timeTextView.setText(" ");
        timeTextView.setTextSize(16);
        timeTextView.setTextColor(Color.BLACK);
        timeTextView.setGravity(Gravity.CENTER);
        timeTextView.setPadding(16, 16, 16, 16);
        timeTextView.setVisibility(LinearLayout.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // Flips the same field every grid shares, so state from another book's grid carries
            // over.
            isVisible = !isVisible;
            int visibility = isVisible ? LinearLayout.VISIBLE : LinearLayout.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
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
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        layout.addView(timeTextView);
        layout.addView(recyclerView, params);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_malaquias. Only bookName decides which book's
     * chapters are listed and loaded.
     */
    private void showChapters_1corintios(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView timeTextView = new TextView(this);
        timeTextView.setText(" ");
        timeTextView.setTextSize(16);
        timeTextView.setTextColor(Color.BLACK);
        timeTextView.setGravity(Gravity.CENTER);
        timeTextView.setPadding(16, 16, 16, 16);
        timeTextView.setVisibility(LinearLayout.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // Flips the same field every grid shares, so state from another book's grid carries
            // over.
            isVisible = !isVisible;
            int visibility = isVisible ? LinearLayout.VISIBLE : LinearLayout.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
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
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        layout.addView(timeTextView);
        layout.addView(recyclerView, params);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_malaquias. Only bookName decides which book's
     * chapters are listed and loaded.
     */
    private void showChapters_2corintios(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView timeTextView = new TextView(this);
        timeTextView.setText(" ");
        timeTextView.setTextSize(16);
        timeTextView.setTextColor(Color.BLACK);
        timeTextView.setGravity(Gravity.CENTER);
        timeTextView.setPadding(16, 16, 16, 16);
        timeTextView.setVisibility(LinearLayout.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // Flips the same field every grid shares, so state from another book's grid carries
            // over.
            isVisible = !isVisible;
            int visibility = isVisible ? LinearLayout.VISIBLE : LinearLayout.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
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
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        layout.addView(timeTextView);
        layout.addView(recyclerView, params);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Builds a grid with one cell per chapter of bookName and makes it the only child of
     * R.id.container. The content view must hold R.id.container and R.id.sistema_audio. textView,
     * the five buttons and drawerLayout must be set before any cell is tapped, because the tap
     * handler uses them with no null checks.
     */
    private void showChapters_galatas(String bookName) {
        // Cria a lista de capítulos conforme o livro
        List<Integer> chapters = new ArrayList<>();
        // A count of zero or less leaves the list empty and the grid with no cells. Chapters are
        // numbered from 1, so a count of 6 gives 1 to 6.
        int chapterCount = getChapterCount(bookName); // Método para obter a quantidade de capítulos
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Cria o layout do container
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        // The frame converts these to its own layout params on addView, keeping MATCH_PARENT in
        // both directions.
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Cria o TextView para mensagens
        TextView messageTextView = new TextView(this);
        // A single space rather than empty text keeps one line of height above the grid.
        messageTextView.setText(" ");
        messageTextView.setTextSize(16f);
        messageTextView.setTextColor(Color.BLACK);
        messageTextView.setGravity(Gravity.CENTER);
        // Padding and the margins below are raw pixels, not dp, so they shrink on denser screens;
        // the text size of 16 is in sp.
        messageTextView.setPadding(16, 16, 16, 16);

        messageTextView.setVisibility(View.VISIBLE);

        // Cria a RecyclerView para exibir a grade de capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        // Five columns, so 6 chapters fill one row of 5 and a second row holding 1.
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersRecyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // The flag flips before anything else, so the shared visibility value and the branch
            // below always agree.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Controles de áudio e ícones
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            // Alterna entre o leitor e o conteúdo dos capítulos
            if (isVisible) {
                // Reading is stopped before currentVerses and currentVerseIndex are replaced,
                // while they still refer to the earlier chapter.
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // bookName is captured from the enclosing call, so each grid loads verses only
                // from the book it was built for.
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                // Reset after the new array is loaded and before updateTextDisplay and playText,
                // so both run with index 0 of the new chapter.
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Define a cor de fundo do container e RecyclerView
                FrameLayout frameLayout = findViewById(R.id.container);
                // This transparent background stays after the grid is removed below; white comes
                // back only when a grid is shown again.
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {

                // Para a leitura e esconde os controles
                stopReading();
                // Hides all five buttons, including the three that the shared toggle above never
                // touches.
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }
            // Remove o conteúdo do container e fecha o drawer
            FrameLayout container2 = findViewById(R.id.container);
            // Runs in both branches, so any tap removes the grid. Choosing again needs another
            // showChapters_ call, and that call leaves isVisible as it is.
            container2.removeAllViews();
            // START follows layout direction, so in right-to-left layouts this closes the
            // right-hand drawer.
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configura os parâmetros de layout do RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Left, top, right and bottom in pixels; the smaller top margin keeps the grid close to
        // the message line.
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Adiciona as views ao container
        container.addView(messageTextView);
        // Added after the message view so the vertical layout places the grid below it.
        container.addView(chaptersRecyclerView, recyclerViewParams);

        // Exibe o conteúdo no FrameLayout
        FrameLayout frameLayout = findViewById(R.id.container);
        // Clears the frame first so repeated calls replace the grid instead of stacking a new one
        // on top.
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        // White while a chapter is being chosen; the tap handler switches it to transparent when
        // the reader opens.
        frameLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_galatas, with the same preconditions on the
     * content view and on the fields used by the handler.
     */
    private void showChapters_efesios(String bookName) {
        // Cria a lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Método para obter a quantidade de capítulos
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Cria o container principal
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Cria o TextView para mensagens
        TextView messageTextView = new TextView(this);
        messageTextView.setText(" ");
        messageTextView.setTextSize(16f);
        messageTextView.setTextColor(Color.BLACK);
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setPadding(16, 16, 16, 16);
        messageTextView.setVisibility(View.VISIBLE);

        // Cria o RecyclerView para exibir os capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // Flips the same shared isVisible as every other book's grid, so the result of a tap here
        // depends on the last tap in any grid.
        chaptersRecyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Configura visibilidade dos controles e conteúdo
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // Uses the bookName passed to this call, not the book of any earlier grid.
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Define o fundo transparente
                FrameLayout frameLayout = findViewById(R.id.container);
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {

                // Para a leitura e esconde os controles
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }

            // Remove a visualização atual e fecha o drawer
            FrameLayout container2 = findViewById(R.id.container);
            container2.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configura os parâmetros de layout para o RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Adiciona as views ao container
        container.addView(messageTextView);
        container.addView(chaptersRecyclerView, recyclerViewParams);

        // Adiciona o container ao FrameLayout e define o fundo
        FrameLayout frameLayout = findViewById(R.id.container);
        // Replaces whatever grid or reader content the frame held before.
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_galatas; a chapter count of zero or less gives an
     * empty grid.
     */
    private void showChapters_filipenses(String bookName) {
        // Cria a lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Método para obter a quantidade de capítulos
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Cria o container principal
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Cria o TextView para exibir mensagens
        TextView messageTextView = new TextView(this);
        messageTextView.setText(" ");
        messageTextView.setTextSize(16f);
        messageTextView.setTextColor(Color.BLACK);
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setPadding(16, 16, 16, 16);
        messageTextView.setVisibility(View.VISIBLE);

        // Cria o RecyclerView para exibir a grade de capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersRecyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Configura visibilidade dos controles e leitor
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // Loaded only after stopReading, and the index reset follows, so display and
                // playback start from the first entry of the new array.
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Define fundo transparente e exibe leitor
                FrameLayout frameLayout = findViewById(R.id.container);
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {

                // Para a leitura e esconde os controles
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }

            // Fecha o drawer e limpa o container
            FrameLayout container2 = findViewById(R.id.container);
            container2.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configura os parâmetros do RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Adiciona as views ao container
        container.addView(messageTextView);
        container.addView(chaptersRecyclerView, recyclerViewParams);

        // Define o container no FrameLayout
        FrameLayout frameLayout = findViewById(R.id.container);
        // Clears the frame so only this grid is shown.
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_galatas; the frame ends up white with the grid as
     * its only child.
     */
    private void showChapters_colosenses(String bookName) {
        // Cria a lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Método para obter a quantidade de capítulos
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Cria o container principal
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Cria o TextView para exibir mensagens
        TextView messageTextView = new TextView(this);
        messageTextView.setText(" ");
        messageTextView.setTextSize(16f);
        messageTextView.setTextColor(Color.BLACK);
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setPadding(16, 16, 16, 16);
        messageTextView.setVisibility(View.VISIBLE);

        // Cria o RecyclerView para exibir a grade de capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // Every tap ends by emptying the frame and closing the drawer, whichever branch ran.
        chaptersRecyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Configura visibilidade dos controles e leitor
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Define fundo transparente e exibe leitor
                FrameLayout frameLayout = findViewById(R.id.container);
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {

                // Para a leitura e esconde os controles
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }

            // Fecha o drawer e limpa o container
            FrameLayout container2 = findViewById(R.id.container);
            container2.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configura os parâmetros do RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Adiciona as views ao container
        container.addView(messageTextView);
        container.addView(chaptersRecyclerView, recyclerViewParams);

        // Define o container no FrameLayout
        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_galatas; the five-column grid puts chapter 6 at
     * the start of the second row.
     */
    private void showChapters_1tesalonicenses(String bookName) {
        // Cria a lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Método para obter a quantidade de capítulos
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Cria o container principal
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Cria o TextView para exibir mensagens
        TextView messageTextView = new TextView(this);
        messageTextView.setText(" ");
        messageTextView.setTextSize(16f);
        messageTextView.setTextColor(Color.BLACK);
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setPadding(16, 16, 16, 16);
        messageTextView.setVisibility(View.VISIBLE);

        // Cria o RecyclerView para exibir a grade de capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersRecyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Configura visibilidade dos controles e leitor
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Define fundo transparente e exibe leitor
                FrameLayout frameLayout = findViewById(R.id.container);
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {

                // Para a leitura e esconde os controles
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }

            // Fecha o drawer e limpa o container
            FrameLayout container2 = findViewById(R.id.container);
            container2.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configura os parâmetros do RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Adiciona as views ao container
        container.addView(messageTextView);
        container.addView(chaptersRecyclerView, recyclerViewParams);

        // Define o container no FrameLayout
        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_galatas, with the isVisible toggle shared by all
     * books.
     */
    private void showChapters_2tesalonicenses(String bookName) {
        // Cria a lista de capítulos conforme o livro selecionado
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Cria o container principal
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Cria o TextView para exibir mensagens
        TextView messageTextView = new TextView(this);
        messageTextView.setText(" ");
        messageTextView.setTextSize(16f);
        messageTextView.setTextColor(Color.BLACK);
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setPadding(16, 16, 16, 16);
        messageTextView.setVisibility(View.VISIBLE);

        // Cria o RecyclerView para exibir a grade de capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersRecyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Configura a visibilidade dos controles e textos
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                // Runs after the index is reset to 0, so it starts with the new chapter's first
                // entry.
                updateTextDisplay();
                playText();

                // Define o fundo transparente para o layout
                FrameLayout frameLayout = findViewById(R.id.container);
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {

                // Para a leitura e oculta os controles
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }

            // Fecha o DrawerLayout e limpa o container
            FrameLayout container2 = findViewById(R.id.container);
            container2.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configura os LayoutParams do RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Adiciona o TextView e o RecyclerView ao container
        container.addView(messageTextView);
        container.addView(chaptersRecyclerView, recyclerViewParams);

        // Define o container no layout FrameLayout
        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_galatas; the messages line stays as a single
     * space above the grid.
     */
    private void showChapters_1timoteo(String bookName) {
        // Cria a lista de capítulos conforme o livro selecionado
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Cria o container principal
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Cria o TextView para exibir mensagens
        TextView messageTextView = new TextView(this);
        messageTextView.setText(" ");
        messageTextView.setTextSize(16f);
        messageTextView.setTextColor(Color.BLACK);
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setPadding(16, 16, 16, 16);
        messageTextView.setVisibility(View.VISIBLE);

        // Cria o RecyclerView para exibir a grade de capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersRecyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Configura a visibilidade dos controles e textos
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Define o fundo transparente para o layout
                FrameLayout frameLayout = findViewById(R.id.container);
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {

                // Para a leitura e oculta os controles
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }

            // Fecha o DrawerLayout e limpa o container
            FrameLayout container2 = findViewById(R.id.container);
            // Emptying the frame here also drops the grid whose background was made transparent
            // above.
            container2.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configura os LayoutParams do RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Adiciona o TextView e o RecyclerView ao container
        container.addView(messageTextView);
        container.addView(chaptersRecyclerView, recyclerViewParams);

        // Define o container no layout FrameLayout
        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_galatas; padding and margins are in pixels, not
     * dp.
     */
    private void showChapters_2timoteo(String bookName) {
        // Cria a lista de capítulos conforme o livro selecionado
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Cria o container principal
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Cria o TextView para exibir mensagens
        TextView messageTextView = new TextView(this);
        messageTextView.setText(" ");
        messageTextView.setTextSize(16f);
        messageTextView.setTextColor(Color.BLACK);
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setPadding(16, 16, 16, 16);
        messageTextView.setVisibility(View.VISIBLE);

        // Cria o RecyclerView para exibir a grade de capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersRecyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Define a visibilidade dos controles e textos
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Define o fundo transparente para o layout
                FrameLayout frameLayout = findViewById(R.id.container);
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {

                // Para a leitura e oculta os controles
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }

            // Fecha o DrawerLayout e limpa o container
            FrameLayout container2 = findViewById(R.id.container);
            container2.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configura os LayoutParams do RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Adiciona o TextView e o RecyclerView ao container
        container.addView(messageTextView);
        container.addView(chaptersRecyclerView, recyclerViewParams);

        // Define o container no layout FrameLayout
        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_galatas; the drawer closes on the START edge
     * after every tap.
     */
    private void showChapters_tito(String bookName) {
        // Cria a lista de capítulos conforme o livro selecionado
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Cria o container principal
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Cria o TextView para exibir mensagens
        TextView messageTextView = new TextView(this);
        messageTextView.setText(" ");
        messageTextView.setTextSize(16f);
        messageTextView.setTextColor(Color.BLACK);
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setPadding(16, 16, 16, 16);
        messageTextView.setVisibility(View.VISIBLE);

        // Cria o RecyclerView para exibir a grade de capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersRecyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Define a visibilidade dos controles e textos
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Define o fundo transparente para o layout
                FrameLayout frameLayout = findViewById(R.id.container);
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {

                // Para a leitura e oculta os controles
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }

            // Fecha o DrawerLayout e limpa o container
            FrameLayout container2 = findViewById(R.id.container);
            container2.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configura os LayoutParams do RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Adiciona o TextView e o RecyclerView ao container
        container.addView(messageTextView);
        container.addView(chaptersRecyclerView, recyclerViewParams);

        // Define o container no layout FrameLayout
        FrameLayout frameLayout = findViewById(R.id.container);
        // Clears earlier content so repeated calls leave exactly one grid in the frame.
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Builds the chapter grid for bookName and puts it in the container in place of whatever it
     * held.
     */
    private void showChapters_filemon(String bookName) {
        List<Integer> chaptersList = new ArrayList<>();
        // Chapters run from 1 to the count inclusive, so a count of 5 gives [1, 2, 3, 4, 5]. A
        // count of 0 or less leaves the list, and so the grid, empty.
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chaptersList.add(i);
        }

        LinearLayout layout = new LinearLayout(MainActivity2_66.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(MainActivity2_66.this);
        titleTextView.setText(" ");
        // 16 is in sp, the unit TextView.setTextSize(float) uses.
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16);
        titleTextView.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(MainActivity2_66.this);
        // Five columns per row: 13 chapters fill rows of 5, 5 and 3.
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity2_66.this, 5));

        // The listener captures bookName from this call, so a tap always loads verses from the
        // book this grid was built for.
        ChaptersAdapter adapter = new ChaptersAdapter(chaptersList, chapterNumber -> {
            // isVisible is a field, not a local, so its value carries over between taps and
            // between calls to every showChapters_ method. A tap made while it is true hides the
            // player instead of loading a chapter, and the next tap loads one again.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Only the audio panel, the text view and the play and forward buttons follow the
            // toggle. Pause, rewind and stop keep their current visibility when showing and are
            // set to GONE only in the hiding branch.
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            // Whichever branch runs, the container is emptied and the start drawer closed
            // afterwards. The grid is therefore gone after every tap and has to be rebuilt by a
            // showChapters_ call before another chapter can be picked.
            if (isVisible) {
                // Playback of the previous chapter is stopped before currentVerses is replaced, so
                // the old and new chapter never play at once.
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                // The index is reset only after the new array is assigned and before the display
                // and playback calls. A position kept from a longer chapter, say 20 in a chapter
                // of 12 verses, would point past the end of the new array.
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                // Undoes the white background set when the grid was shown, while a chapter is
                // open.
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                // Hiding sets all five buttons to GONE, including the three the showing branch
                // never touches, so none of them stays on screen from earlier playback.
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // Margins here, and the title padding above, are raw pixels rather than dp, so their size
        // on screen changes with display density.
        recyclerViewParams.setMargins(16, 5, 16, 16);

        layout.addView(titleTextView);
        // Added after the title, so in the vertical layout the title sits above the grid, which
        // takes the remaining space.
        layout.addView(recyclerView, recyclerViewParams);

        FrameLayout container = findViewById(R.id.container);
        // Old content is removed first because a FrameLayout stacks its children; without it the
        // new grid would be drawn over whatever was shown before.
        container.removeAllViews();
        container.addView(layout);
        // White backing behind the grid; the tap handler switches the container to transparent
        // when a chapter opens.
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_filemon, driven by bookName; the toggle uses the
     * same shared isVisible field.
     */
    private void showChapters_hebreos(String bookName) {
        List<Integer> chaptersList = new ArrayList<>();
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chaptersList.add(i);
        }

        LinearLayout layout = new LinearLayout(MainActivity2_66.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(MainActivity2_66.this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16);
        titleTextView.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(MainActivity2_66.this);
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity2_66.this, 5));

        ChaptersAdapter adapter = new ChaptersAdapter(chaptersList, chapterNumber -> {
            // Shared with the other grids: a tap here can hide controls that a tap in another
            // book's grid showed.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // The previous chapter is stopped before its verses are replaced.
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                // Reset after the new array is in place and before display and playback, as in the
                // other copies.
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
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
        });

        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        layout.addView(titleTextView);
        layout.addView(recyclerView, recyclerViewParams);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_filemon, driven by bookName.
     */
    private void showChapters_santiago(String bookName) {
        List<Integer> chaptersList = new ArrayList<>();
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chaptersList.add(i);
        }

        LinearLayout layout = new LinearLayout(MainActivity2_66.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(MainActivity2_66.this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16);
        titleTextView.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(MainActivity2_66.this);
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity2_66.this, 5));

        ChaptersAdapter adapter = new ChaptersAdapter(chaptersList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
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
        });

        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        layout.addView(titleTextView);
        layout.addView(recyclerView, recyclerViewParams);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_filemon, driven by bookName; empty when
     * getChapterCount returns 0 or less.
     */
    private void showChapters_1pedro(String bookName) {
        List<Integer> chaptersList = new ArrayList<>();
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chaptersList.add(i);
        }

        LinearLayout layout = new LinearLayout(MainActivity2_66.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(MainActivity2_66.this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16);
        titleTextView.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(MainActivity2_66.this);
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity2_66.this, 5));

        ChaptersAdapter adapter = new ChaptersAdapter(chaptersList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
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
        });

        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        layout.addView(titleTextView);
        layout.addView(recyclerView, recyclerViewParams);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_filemon, driven by bookName.
     */
    private void showChapters_2pedro(String bookName) {
        List<Integer> chaptersList = new ArrayList<>();
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chaptersList.add(i);
        }

        LinearLayout layout = new LinearLayout(MainActivity2_66.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(MainActivity2_66.this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16);
        titleTextView.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(MainActivity2_66.this);
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity2_66.this, 5));

        ChaptersAdapter adapter = new ChaptersAdapter(chaptersList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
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
        });

        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        layout.addView(titleTextView);
        layout.addView(recyclerView, recyclerViewParams);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_filemon, driven by bookName.
     */
    private void showChapters_1juan(String bookName) {
        List<Integer> chaptersList = new ArrayList<>();
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chaptersList.add(i);
        }

        LinearLayout layout = new LinearLayout(MainActivity2_66.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(MainActivity2_66.this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16);
        titleTextView.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(MainActivity2_66.this);
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity2_66.this, 5));

        ChaptersAdapter adapter = new ChaptersAdapter(chaptersList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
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
        });

        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        layout.addView(titleTextView);
        layout.addView(recyclerView, recyclerViewParams);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_filemon, driven by bookName. A book with a single
     * chapter gives a grid of one cell.
     */
    private void showChapters_2juan(String bookName) {
        List<Integer> chaptersList = new ArrayList<>();
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chaptersList.add(i);
        }

        LinearLayout layout = new LinearLayout(MainActivity2_66.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(MainActivity2_66.this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16);
        titleTextView.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(MainActivity2_66.this);
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity2_66.this, 5));

        ChaptersAdapter adapter = new ChaptersAdapter(chaptersList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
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
        });

        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        layout.addView(titleTextView);
        layout.addView(recyclerView, recyclerViewParams);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_filemon, driven by bookName.
     */
    private void showChapters_3juan(String bookName) {
        List<Integer> chaptersList = new ArrayList<>();
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chaptersList.add(i);
        }

        LinearLayout layout = new LinearLayout(MainActivity2_66.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(MainActivity2_66.this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16);
        titleTextView.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(MainActivity2_66.this);
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity2_66.this, 5));

        ChaptersAdapter adapter = new ChaptersAdapter(chaptersList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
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
        });

        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        layout.addView(titleTextView);
        layout.addView(recyclerView, recyclerViewParams);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_filemon, driven by bookName; like the others it
     * replaces the container's content and leaves isVisible as it found it until a chapter is
     * tapped.
     */
    private void showChapters_judas(String bookName) {
        List<Integer> chaptersList = new ArrayList<>();
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chaptersList.add(i);
        }

        LinearLayout layout = new LinearLayout(MainActivity2_66.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(MainActivity2_66.this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16);
        titleTextView.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(MainActivity2_66.this);
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity2_66.this, 5));

        ChaptersAdapter adapter = new ChaptersAdapter(chaptersList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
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
        });

        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        layout.addView(titleTextView);
        layout.addView(recyclerView, recyclerViewParams);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    // Método para mostrar la lista de capítulos
    private void showChapters_apocalipsis(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        // Besides returning the count, this writes the book title into bookTitleTextView. An
        // unknown name returns 0 and leaves the grid empty.
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chapters.add(i);
        }

        // Crear un layout principal con orientación vertical
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        // Texto de encabezado
        TextView capitulosTextView = new TextView(this);
        // A single space so the header still takes up a line of height, plus padding, above the
        // grid.
        capitulosTextView.setText(" ");

        // Configuración de estilos para el TextView (título)
        capitulosTextView.setTextSize(16); // Tamaño de texto
        capitulosTextView.setTextColor(Color.BLACK); // Color del texto
        capitulosTextView.setGravity(Gravity.CENTER); // Centrado horizontal y verticalmente
        capitulosTextView.setPadding(16, 16, 16, 16); // Margen interno (opcional)
        capitulosTextView.setVisibility(View.VISIBLE); // Visibilidad (opcional)

        // Crear un RecyclerView para los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // Configurar el RecyclerView con 5 columnas
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(
                chapters,
                chapter -> {

                    // Flipped before anything else so the visibility below and the branch both use
                    // the new state.
                    isVisible = !isVisible;
                    // Cambiar la visibilidad según el estado de isVisible
                    int visibility = isVisible ? View.VISIBLE : View.GONE;
                    LinearLayout systemLayout = findViewById(R.id.sistema_audio);
                    systemLayout.setVisibility(visibility);
                    // The text view must be made visible before updateTitleWithChapter runs,
                    // because that method shows the title only when this view is visible.
                    textView.setVisibility(visibility);
                    playButton.setVisibility(visibility);
                    forwardButton.setVisibility(visibility);

                    if (isVisible) {
                        // Acción para mostrar capítulo
                        stopReading();
                        updateTitleWithChapter(chapter);
                        // loadVersesFromAssets also assigns currentVerses itself, so this
                        // assignment only repeats it.
                        currentVerses = loadVersesFromAssets(bookName, chapter);
                        // Order matters: the new chapter starts at its first verse, the display is
                        // refreshed, and only then does playback begin.
                        currentVerseIndex = 0;
                        updateTextDisplay();
                        playText();
                        FrameLayout container = findViewById(R.id.container);
                        container.setBackgroundColor(Color.TRANSPARENT); // Transparente
                        recyclerView.setBackgroundColor(Color.TRANSPARENT ); // Fondo transparente
                    } else {
                        // Acción para ocultar elementos
                        stopReading();
                        // The toggle above covers only play and forward, so pause, rewind and stop
                        // are hidden here as well.
                        forwardButton.setVisibility(View.GONE);
                        playButton.setVisibility(View.GONE);
                        pauseButton.setVisibility(View.GONE);
                        rewindButton.setVisibility(View.GONE);
                        stopButton.setVisibility(View.GONE);
                    }
                    FrameLayout container1 = findViewById(R.id.container);
                    // Runs in both branches, so the chapter grid is always removed after a tap and
                    // must be rebuilt by calling showChapters_apocalipsis again.
                    container1.removeAllViews(); // Eliminar todas las vistas dentro de FrameLayout
                    drawerLayout.closeDrawer(GravityCompat.START);



                }
        ));


        // Configurar el layout del RecyclerView (márgenes)
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // LayoutParams margins are in pixels, not dp.
        layoutParams.setMargins(16, 5, 16, 16); // Márgenes laterales, superior e inferior


        // Añadir el TextView y el RecyclerView al layout principal
        layout.addView(capitulosTextView);
        layout.addView(recyclerView, layoutParams);

        // Cargar el layout en el FrameLayout
        FrameLayout container = findViewById(R.id.container);
        // Clears any earlier grid or content so only one layout is in the container at a time.
        container.removeAllViews();
        container.addView(layout);

        // Fondo blanco para el contenedor
        container.setBackgroundColor(Color.WHITE);

    }


    /**
     * Looks the verse view up by id instead of using the field. The title is shown only while that
     * view is visible.
     */
    private void updateTitleWithChapter(int chapter) {
        TextView bookTitleTextView = findViewById(R.id.bookTitleTextView);
        TextView textView = findViewById(R.id.textView);
        String chapterText = "Capítulo " + chapter;
        bookTitleTextView.setText(chapterText);

        if(textView.getVisibility()==View.VISIBLE){bookTitleTextView.setVisibility(View.VISIBLE);}
        else {bookTitleTextView.setVisibility(View.GONE);}
    }


    private void updateTitleWithChapter_resumen(int chapter) {
        TextView bookTitleTextView = findViewById(R.id.bookTitleTextView);
        TextView textView = findViewById(R.id.textView);
        String chapterText = "RESUMEN DEL LIBRO";
        bookTitleTextView.setText(chapterText);

        if(textView.getVisibility()==View.VISIBLE){bookTitleTextView.setVisibility(View.VISIBLE);}
        else {bookTitleTextView.setVisibility(View.GONE);}
    }

    // Método para cargar el contenido de un archivo desde assets y dividirlo en líneas
    private String[] loadVersesFromAssets(String folderName, int chapterNumber) {
        try {
            String normalizedFolderName = normalizeBookName(folderName);
            // Builds "<folder>/<folder in lower case>_<chapter>.txt", e.g. "1 Corintios", chapter
            // 3 gives "1Corintios/1corintios_3.txt".
            String fileName = normalizedFolderName + "/" + normalizedFolderName.toLowerCase() + "_" + chapterNumber + ".txt";
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open(fileName)));
            StringBuilder content = new StringBuilder();
            String line;
            int verseNumber = 1; // Inicializa el número de línea.

            while ((line = bufferedReader.readLine()) != null) {
                // Validar y eliminar el prefijo si está presente
                line = line.replaceFirst("^(WEB~\\d+~\\d+~\\d+~\\s*)", ""); // Eliminar solo el prefijo específico

                // Verificar si la línea ya comienza con un número seguido de un punto
                if (!line.matches("^\\d+\\.\\s.*")) {
                    // Si la línea no comienza con un número, añadimos el número de línea.
                    line = verseNumber + ". " + line;
                    verseNumber++; // Incrementamos el número de línea solo cuando se añade.
                }

                // Agrega la línea procesada al StringBuilder.
                content.append(line).append("\n");
            }

            bufferedReader.close();
            // split drops trailing empty strings, but an empty file still gives a one-element
            // array holding "".
            currentVerses = content.toString().split("\n");
            return currentVerses;

        } catch (IOException e) {
            e.printStackTrace();
            // En caso de error, devolver el mensaje y convertirlo en un arreglo con un único elemento.
            currentVerses =  new String[]{"Error al cargar el archivo del capítulo " + chapterNumber};
            return currentVerses;
        }

    }





    /**
     * Each count must match the number of chapter files in that book's asset folder, since the
     * grid offers exactly chapters 1 to this count.
     */
    private int getChapterCount(String bookName) {
        switch (bookName) {
            case "Génesis": showBookTitle(bookName,50); return 50;
            case "Proverbios": showBookTitle(bookName,31); return 31;
            case "Miqueas": showBookTitle(bookName,7); return 7;
            case "Eclesiastés": showBookTitle(bookName,12); return 12;
            case "Cantares": showBookTitle(bookName,8); return 8;
            case "Jeremías": showBookTitle(bookName,52); return 52;
            case "Resumen_Génesis": showBookTitle(bookName, 1); return 1;
            case "Isaías": showBookTitle(bookName,66); return 66;
            case "Ezequiel": showBookTitle(bookName,48); return 48;
            case "Éxodo": showBookTitle(bookName, 40); return 40;
            case "Números": showBookTitle(bookName,36); return 36;
            case "Levítico": showBookTitle(bookName,27); return 27;
            case "Deuteronomio": showBookTitle(bookName,34); return 34;

            case "Hechos": showBookTitle(bookName,28); return 28;
            case "Romanos": showBookTitle(bookName,16); return 16;
            case "1 Corintios": showBookTitle(bookName,16); return 16;
            case "2 Corintios": showBookTitle(bookName,13); return 13;
            case "Santiago": showBookTitle(bookName,5); return 5;
            case "1 Pedro": showBookTitle(bookName,5); return 5;
            case "2 Pedro": showBookTitle(bookName,3); return 3;
            case "1 Juan": showBookTitle(bookName,5); return 5;
            case "2 Juan": showBookTitle(bookName,1); return 1;
            case "3 Juan": showBookTitle(bookName,1); return 1;

            case "Esdras": showBookTitle(bookName,10); return 10;
            case "2 Reyes": showBookTitle(bookName,25); return 25;
            case "1 Reyes": showBookTitle(bookName,22); return 22;
            case "Jueces": showBookTitle(bookName,21); return 21;
            case "2 Samuel": showBookTitle(bookName,24); return 24;
            case "1 Samuel": showBookTitle(bookName,31); return 31;
            case "Daniel": showBookTitle(bookName,12); return 12;
            case "Mateo": showBookTitle(bookName,28); return 28;
            case "Marcos": showBookTitle(bookName,16); return 16;
            case "Hebreos": showBookTitle(bookName,13); return 13;
            case "Lamentaciones": showBookTitle(bookName,5); return 5;
            case "Joel": showBookTitle(bookName,3); return 3;

            case "Salmos": showBookTitle(bookName,150); return 150;
            case "Gálatas": showBookTitle(bookName,6); return 6;
            case "Nehemías": showBookTitle(bookName,13); return 13;
            case "Abdías": showBookTitle(bookName,1); return 1;
            case "Zacarías": showBookTitle(bookName,14); return 14;
            case "Colosenses": showBookTitle(bookName,4); return 4;
            case "1 Tesalonicenses": showBookTitle(bookName,5); return 5;
            case "Job": showBookTitle(bookName,42); return 42;
            case "Josué": showBookTitle(bookName,24); return 24;
            case "Rut": showBookTitle(bookName,4); return 4;
            case "Filipenses": showBookTitle(bookName,4); return 4;
            case "Filemón": showBookTitle(bookName,1); return 1;
            case "Apocalipsis": showBookTitle(bookName,22); return 22;
            case "Lucas": showBookTitle(bookName,24); return 24;
            case "Sofonías": showBookTitle(bookName,3); return 3;
            case "Tito": showBookTitle(bookName,3); return 3;
            case "Judas": showBookTitle(bookName,1); return 1;
            case "Habacuc": showBookTitle(bookName,3); return 3;
            case "Oseas": showBookTitle(bookName,14); return 14;
            case "Malaquías": showBookTitle(bookName,4); return 4;
            case "2 Crónicas": showBookTitle(bookName,36); return 36;
            case "1 Crónicas": showBookTitle(bookName,29); return 29;
            case "Hageo": showBookTitle(bookName,2); return 2;
            case "Amós": showBookTitle(bookName,9); return 9;
            case "Jonás": showBookTitle(bookName,4); return 4;
            case "2 Timoteo": showBookTitle(bookName,4); return 4;
            case "Juan": showBookTitle(bookName,21); return 21;
            case "1 Timoteo": showBookTitle(bookName,6); return 6;
            case "Nahúm": showBookTitle(bookName,3); return 3;
            case "Efesios": showBookTitle(bookName,6); return 6;
            case "Ester": showBookTitle(bookName,10); return 10;
            case "2 Tesalonicenses": showBookTitle(bookName,3); return 3;
            default: // Libro desconocido
                return 0;
        }

    }


    // Método para normalizar los nombres de carpetas según tus archivos
    private String normalizeBookName(String bookName) {
        // Maps display names to asset folder names without accents or spaces. Names not listed
        // pass through unchanged, so a new book needs an entry here and in getChapterCount.
        switch (bookName) {
            case "Génesis": return "Genesis";
            case "Resumen_Génesis": return "Resumen_Genesis";
            case "Éxodo": return "Exodo";
            case "Números": return "Numeros";
            case "Levítico": return "Levitico";
            case "Deuteronomio": return "Deuteronomio";
            case "Hechos": return "Hechos";
            case "Romanos": return "Romanos";
            case "1 Corintios": return "1Corintios";
            case "2 Corintios": return "2Corintios";
            case "Santiago": return "Santiago";
            case "1 Pedro": return "1Pedro";
            case "2 Pedro": return "2Pedro";
            case "1 Juan": return "1Juan";
            case "2 Juan": return "2Juan";
            case "3 Juan": return "3Juan";
            case "Esdras": return "Esdras";
            case "2 Reyes": return "2Reyes";
            case "1 Reyes": return "1Reyes";
            case "Jueces": return "Jueces";
            case "2 Samuel": return "2Samuel";
            case "1 Samuel": return "1Samuel";
            case "Daniel": return "Daniel";
            case "Mateo": return "Mateo";
            case "Marcos": return "Marcos";
            case "Hebreos": return "Hebreos";
            case "Lamentaciones": return "Lamentaciones";
            case "Joel": return "Joel";
            case "Salmos": return "Salmos";
            case "Gálatas": return "Galatas";
            case "Nehemías": return "Nehemias";
            case "Abdías": return "Abdias";
            case "Zacarías": return "Zacarias";
            case "Colosenses": return "Colosenses";
            case "1 Tesalonicenses": return "1Tesalonicenses";
            case "Job": return "Job";
            case "Josué": return "Josue";
            case "Rut": return "Rut";
            case "Filipenses": return "Filipenses";
            case "Filemón": return "Filemon";
            case "Apocalipsis": return "Apocalipsis";
            case "Lucas": return "Lucas";
            case "Jeremías": return "Jeremias";
            case "Sofonías": return "Sofonias";
            case "Tito": return "Tito";
            case "Judas": return "Judas";
            case "Habacuc": return "Habacuc";
            case "Isaías": return "Isaias";
            case "Oseas": return "Oseas";
            case "Malaquías": return "Malaquias";
            case "2 Crónicas": return "2Cronicas";
            case "1 Crónicas": return "1Cronicas";
            case "Hageo": return "Hageo";
            case "Amós": return "Amos";
            case "Jonás": return "Jonas";
            case "Eclesiastés": return "Eclesiastes";
            case "2 Timoteo": return "2Timoteo";
            case "1 Timoteo": return "1Timoteo";
            case "Juan": return "Juan";
            case "Cantares": return "Cantares";
            case "Miqueas": return "Miqueas";
            case "Nahúm": return "Nahum";
            case "Ezequiel": return "Ezequiel";
            case "Efesios": return "Efesios";
            case "Proverbios": return "Proverbios";
            case "Ester": return "Ester";
            case "2 Tesalonicenses": return "2Tesalonicenses";
            default: return bookName; // Si no se encuentra, se usa el mismo nombre.
        }
    }




    private void initializeTextToSpeech() {
        // The engine initialises asynchronously. Language, pitch, rate and the listener are
        // applied only after SUCCESS is reported.
        textToSpeech = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(new Locale("es", "419")); // Español Latino
                textToSpeech.setPitch(1.0f); // Establece el tono de la voz
                textToSpeech.setSpeechRate(0.8f); // Configura la velocidad de lectura (menor será más lento)

                // Escuchar el progreso de la reproducción
                textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                    }

                    @Override
                    public void onDone(String utteranceId) {
                        // Progress callbacks arrive off the UI thread, so moving to the next verse
                        // is posted to the UI thread.
                        runOnUiThread(() -> advanceToNextVerse());
                    }

                    @Override
                    public void onError(String utteranceId) {
                        Log.e("TTS", "Error durante la lectura del texto.");
                    }
                });
            } else {
                Log.e("TTS", "Inicialización fallida");
            }
        });
    }

    // Función para mostrar el cuadro de diálogo para seleccionar la variante de español
    private void showCountrySelectionDialog() {
        // Cancelable false together with canceledOnTouchOutside false means the dialog closes only
        // when an option is picked.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Seleccione su variante de español")
                .setItems(new CharSequence[]{
                        "Latinoamérica (Genérico)", "México", "Argentina", "Colombia","Chile", "Venezuela"
                }, (dialog, which) -> {
                    switch (which) {
                        case 0: // Español Latinoamérica (genérico)
                            // Option 0 uses the language alone with no country.
                            textToSpeech.setLanguage(new Locale("es"));
                            voiceSelectionText.setText("Español Latinoamérica");
                            break;
                        case 1: // México
                            textToSpeech.setLanguage(new Locale("es", "MX"));
                            voiceSelectionText.setText("Español México");
                            break;
                        case 2: // Argentina
                            textToSpeech.setLanguage(new Locale("es", "AR"));
                            voiceSelectionText.setText("Español Argentina");
                            break;
                        case 3: // Colombia
                            textToSpeech.setLanguage(new Locale("es", "CO"));
                            voiceSelectionText.setText("Español Colombia");

                            break;
                        case 4: // Chile
                            textToSpeech.setLanguage(new Locale("es", "CL"));
                            voiceSelectionText.setText("Español Chile");

                            break;
                        case 5: // Venezuela
                            textToSpeech.setLanguage(new Locale("es", "VE"));
                            voiceSelectionText.setText("Español Venezuela");

                            break;
                        default:
                            Log.e("TTS", "Opción no válida");
                            break;
                    }
                    dialog.dismiss();
                })
                .setCancelable(false);
        // Crear y mostrar el diálogo
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false); // Evitar que se cierre al tocar fuera
        dialog.show();
    }

    // Función para leer en voz alta el versículo actual
    private void speakVerse(int verseIndex) {
        // Indexes at or past the end are ignored, so reaching the end of the chapter simply stops
        // speaking.
        if (currentVerses != null && verseIndex < currentVerses.length) {
            String verseText = currentVerses[verseIndex];
            verseText = " " + excludeInitialNumber(verseText);
            // Convertir el texto a SSML
            String ssmlText = convertTextToSSML(verseText);
            // Leer en voz alta el texto convertido
            textToSpeech.speak(ssmlText, TextToSpeech.QUEUE_FLUSH, null, "Verse" + verseIndex);
        }
    }

    // Función para manejar la reproducción del texto
    private void playText() {
        // Runs on a new thread and reads currentVerses.length, so currentVerses must already be
        // set before playText is called.
        Thread thread = new Thread(() -> {
            // After a pause the index is kept even if it is past the end, and speakVerse then says
            // nothing.
            if (!isPaused && currentVerseIndex >= currentVerses.length) {
                currentVerseIndex = 0; // Reiniciar si terminó el texto completo
            }
            isPaused = false;
            isPlaying=true;

            speakVerse(currentVerseIndex); // Leer el versículo actual (o el primero si es reiniciado)

            // View changes are posted back to the UI thread because this code runs on the worker
            // thread.
            scrollView.post(() -> scrollToCurrentVerse());

            runOnUiThread(()-> {
                togglePlayPauseVisibility();
                manageRewindButtonVisibility();
            });

        });
        thread.start();

    }

    /**
     * The rewind button is hidden on the first verse, since there is nothing before it.
     */
    private void manageRewindButtonVisibility() {
        // Obtiene la referencia al botón de retroceso
        ImageButton btn_manual_rewind = findViewById(R.id.btn_rewind);

        // Verifica el índice del versículo actual para determinar la visibilidad
        if (currentVerseIndex == 0) {
            btn_manual_rewind.setVisibility(View.GONE); // Oculta el botón si currentverseIndex es 0
        } else {
            btn_manual_rewind.setVisibility(View.VISIBLE); // Muestra el botón si currentverseIndex es diferente de 0
        }
    }

    // Función para pausar la lectura
    private void pauseText() {
        // stop() discards the current utterance, so resuming starts the current verse over. If
        // nothing is being spoken, the flags stay as they are.
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop(); // Pausar la lectura
            isPaused = true; // Marcar como pausado
            isPlaying=false;
        }

        runOnUiThread(()-> {
            togglePlayPauseVisibility();
        } );
    }



        /**
         * Writes "El libro de <name> con <n> capítulos" and forces the title visible. If the
         * layout has no such view, it only prints a message.
         */
        private void showBookTitle(String bookName, int chapterCount) {
            // Obtén la referencia al TextView en el layout
            TextView bookTitleTextView = findViewById(R.id.bookTitleTextView);

            if (bookTitleTextView != null) {
                // Formatea el texto con el nombre del libro y el total de capítulos
                String titleText = "El libro de " + bookName + " con " + chapterCount + " capítulos";

                // Establece el texto en el TextView
                bookTitleTextView.setText(titleText);

                // Asegúrate de que el TextView sea visible
                bookTitleTextView.setVisibility(View.VISIBLE);
            } else {
                // Manejo de errores en caso de que el TextView no sea encontrado
                System.out.println("Error: bookTitleTextView no encontrado en el layout.");
            }
        }

    // Función para mostrar el cuadro de diálogo para seleccionar el género de la voz
    private void showGenderSelectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ELIJA EL GÉNERO DE LA VOZ")
                .setItems(new CharSequence[] {
                        "Voz de hombre", "Voz de mujer"
                }, (dialog, which) -> {
                    // Only option 0 changes the engine. Rate 0.7 replaces the 0.8 set at
                    // initialisation. The other option changes only the label.
                    if (which == 0) {
                        // Configurar la voz de hombre
                        textToSpeech.setPitch(1.0f); // Ajustar el tono a 1.0 para voz masculina
                        textToSpeech.setSpeechRate(0.7f); // Hacer la lectura más lenta
                        voiceSelectionText.setText("Voz de hombre");
                    } else {
                        // Dejar la opción de la voz de mujer pero no hacer nada
                        voiceSelectionText.setText("Voz de mujer (No disponible)");
                        Log.i("TTS", "La voz de mujer está deshabilitada actualmente.");
                    }

                    // Playback controls come back only when a chapter's text is already on screen.
                    if (textView.getVisibility() == View.VISIBLE // Verificar visibilidad del TextView
                    ) {playButton.setVisibility(View.VISIBLE);
                        forwardButton.setVisibility(View.VISIBLE);
                        manageRewindButtonVisibility();
                    }

                    // Cerrar el cuadro de diálogo
                    dialog.dismiss();
                })
                .setCancelable(false);

        // Crear y mostrar el cuadro de diálogo
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false); // Evitar que se cierre al tocar fuera
        dialog.show();
    }   // muestra una ventana para elegir el tipo de voz que se escuchara

    /**
     * Builds SSML in a fixed order: the pause marker, sanitizeTextForSpeech, newline and
     * final-period handling, number ranges, pronunciation replacements, and finally numbers
     * spelled out. The [pausa] marker becomes a break element before sanitizeTextForSpeech runs,
     * so that method already sees markup in the text. The result is always wrapped in a single
     * speak element.
     */
    private String convertTextToSSML(String text) {

        // Reemplazos generales como [pausa]
        text = text.replace("[pausa]", "<break time=\"500ms\"/>");

        // 🔧 LIMPIAR TEXTO ANTES DE PROCESAR (REMOVER CARACTERES ESPECIALES)
        text = sanitizeTextForSpeech(text);

        // Convertir saltos de línea en una sola oración
        text = text.replaceAll("\\n+", " "); // Reemplaza uno o más saltos de línea con un espacio
        // This runs after newlines were collapsed, so a final period followed by newlines is
        // dropped too: "Amén.\n\n" becomes "Amén. " and then "Amén". Only one period is removed,
        // so "Amén..." becomes "Amén..".
        text = text.replaceAll("\\.\\s*$", ""); // Removemos el último punto si está al final

        // This runs before the general range loop, so a range whose two numbers both have three or
        // four digits never reaches that loop. For example, "602 - 603" becomes a phoneme element
        // whose ph attribute and content both read "602 hasta 603". "5-6" and "12345-12346" are
        // left for the loop below.
        text = text.replaceAll(
                "\\b(\\d{3,4})\\s?-\\s?(\\d{3,4})\\b",
                "<phoneme alphabet=\"ipa\" ph=\"$1 hasta $2\">$1 hasta $2</phoneme>");

        Map<String, String> reemplazos = new HashMap<>();
        // Only the all-uppercase spellings match; "Yahweh" in mixed case is left as written.
        reemplazos.put("YHWH", "<phoneme alphabet=\"ipa\" ph=\"jaˈwe\">Yahweh</phoneme>");
        reemplazos.put("YAHWEH", "<phoneme alphabet=\"ipa\" ph=\"jaˈwe\">Yahweh</phoneme>");
        reemplazos.put("separe", "<phoneme alphabet=\"ipa\" ph=\"seˈpaɾe\">separe</phoneme>");
        reemplazos.put("resume", "<phoneme alphabet=\"ipa\" ph=\"reˈsume\">resume</phoneme>");
        reemplazos.put("Israel", "<phoneme alphabet=\"ipa\" ph=\"isɾaˈel\">Israel</phoneme>");
        reemplazos.put("\\b[aA]\\.?[cC]\\.?", "<phoneme alphabet=\"ipa\" ph=\"ˈantes de ˈkɾisto\">Antes de Cristo</phoneme>");
        // Same shape as the a.C. key: "d.C." and the bare words "dc" and "DC" match, and a dot
        // followed by a space stays in the text.
        reemplazos.put("\\b[dD]\\.?[cC]\\.?", "<phoneme alphabet=\"ipa\" ph=\"desˈpwes de ˈkɾisto\">Después de Cristo</phoneme>");
        reemplazos.put("(?i)después de jes[úu]s cristo", "<phoneme alphabet=\"ipa\" ph=\"desˈpwes de ˈkɾisto\">Después de Cristo</phoneme>");

        // Pronunciar rangos tipo "602 - 603" como "602 y 603", y los demás como "x hasta y"
        Pattern rangoSimple = Pattern.compile("\\b(\\d+)\\s?-\\s?(\\d+)\\b");
        Matcher m = rangoSimple.matcher(text);
        StringBuffer sb = new StringBuffer();

        while (m.find()) {
            // Integer.parseInt throws NumberFormatException for a digit run above 2147483647, so
            // such a number in a range aborts the whole conversion.
            int num1 = Integer.parseInt(m.group(1));
            int num2 = Integer.parseInt(m.group(2));

            // When num1 is Integer.MAX_VALUE the sum wraps to a negative value, so that pair
            // always takes the "hasta" branch.
            if (num2 == num1 + 1) {
                // The replacement is built only from digits, spaces and letters, so
                // appendReplacement finds no "$" or backslash to interpret.
                m.appendReplacement(sb, num1 + " y " + num2);
            } else {
                String rangoSSML = num1 + " hasta " + num2;
                m.appendReplacement(sb, rangoSSML);
            }
        }
        // appendTail copies the text after the last match. With no match at all it copies the
        // whole text, leaving it unchanged.
        m.appendTail(sb);

// Reprocesar el texto con los rangos ya convertidos
        text = sb.toString();
        // Writes the text after range conversion to standard output; it does not affect the
        // result.
        System.out.println(text);

        // PERSONAJES BÍBLICOS
        reemplazos.put("\\b[Nn]oé\\b", "<phoneme alphabet=\"ipa\" ph=\"noˈe\">Noé</phoneme>");
        reemplazos.put("\\b[Aa]braham\\b", "<phoneme alphabet=\"ipa\" ph=\"aβɾaˈam\">Abraham</phoneme>");
        reemplazos.put("\\b[Aa]bram\\b", "<phoneme alphabet=\"ipa\" ph=\"aβɾam\">Abram</phoneme>");
        reemplazos.put("\\b[Mm]oisés\\b", "<phoneme alphabet=\"ipa\" ph=\"mojˈses\">Moisés</phoneme>");
        reemplazos.put("\\b[Aa]harón\\b", "<phoneme alphabet=\"ipa\" ph=\"a.aˈɾon\">Aharón</phoneme>");
        reemplazos.put("\\b[Yy]israel\\b", "<phoneme alphabet=\"ipa\" ph=\"jisɾaˈel\">Yisrael</phoneme>");
        reemplazos.put("\\b[Yy]a'akov\\b", "<phoneme alphabet=\"ipa\" ph=\"jaʔaˈkov\">Ya'akov</phoneme>");
        reemplazos.put("\\b[Pp]enuel\\b", "<phoneme alphabet=\"ipa\" ph=\"peˈnwel\">Peniel</phoneme>");
        reemplazos.put("\\b[Dd]aniel\\b", "<phoneme alphabet=\"ipa\" ph=\"daˈnjel\">Daniel</phoneme>");
        reemplazos.put("\\b[Ee]zequiel\\b", "<phoneme alphabet=\"ipa\" ph=\"eseˈkjel\">Ezequiel</phoneme>");
        reemplazos.put("\\b[Hh]abacuc\\b", "<phoneme alphabet=\"ipa\" ph=\"aβaˈkuk\">Habacuc</phoneme>");
        reemplazos.put("\\b[Ii]saías\\b", "<phoneme alphabet=\"ipa\" ph=\"isaˈi.as\">Isaías</phoneme>");
        reemplazos.put("\\b[Ee]lías\\b", "<phoneme alphabet=\"ipa\" ph=\"eˈli.as\">Elías</phoneme>");
        reemplazos.put("\\b[Ee]liseo\\b", "<phoneme alphabet=\"ipa\" ph=\"eliˈse.o\">Eliseo</phoneme>");
        reemplazos.put("\\b[Oo]seas\\b", "<phoneme alphabet=\"ipa\" ph=\"oˈse.as\">Oseas</phoneme>");
        reemplazos.put("\\b[Mm]alaquías\\b", "<phoneme alphabet=\"ipa\" ph=\"malaˈki.as\">Malaquías</phoneme>");
        reemplazos.put("\\b[Zz]acarías\\b", "<phoneme alphabet=\"ipa\" ph=\"sa.kaˈɾi.as\">Zacarías</phoneme>");
        reemplazos.put("\\b[Hh]ageo\\b", "<phoneme alphabet=\"ipa\" ph=\"xaˈxe.o\">Hageo</phoneme>");
        reemplazos.put("\\b[Aa]mos\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈmos\">Amós</phoneme>");
        reemplazos.put("\\b[Mm]iqueas\\b", "<phoneme alphabet=\"ipa\" ph=\"miˈke.as\">Miqueas</phoneme>");
        reemplazos.put("\\b[Nn]ahum\\b", "<phoneme alphabet=\"ipa\" ph=\"naˈum\">Nahum</phoneme>");

        // APÓSTOLES
        reemplazos.put("\\b[Jj]esús\\b", "<phoneme alphabet=\"ipa\" ph=\"xeˈsus\">Jesús</phoneme>");
        reemplazos.put("\\b[Ss]imón\\b", "<phoneme alphabet=\"ipa\" ph=\"siˈmon\">Simón</phoneme>");
        reemplazos.put("\\b[Pp]edro\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈpe.ðɾo\">Pedro</phoneme>");
        reemplazos.put("\\b[Aa]ndrés\\b", "<phoneme alphabet=\"ipa\" ph=\"anˈdres\">Andrés</phoneme>");
        reemplazos.put("\\b[Ss]antiago\\b", "<phoneme alphabet=\"ipa\" ph=\"sanˈtja.ɣo\">Santiago</phoneme>");
        reemplazos.put("\\b[Ff]elipe\\b", "<phoneme alphabet=\"ipa\" ph=\"feˈli.pe\">Felipe</phoneme>");
        reemplazos.put("\\b[Bb]artolomé\\b", "<phoneme alphabet=\"ipa\" ph=\"baɾ.to.loˈme\">Bartolomé</phoneme>");
        reemplazos.put("\\b[Tt]omás\\b", "<phoneme alphabet=\"ipa\" ph=\"toˈmas\">Tomás</phoneme>");
        reemplazos.put("\\b[Mm]ateo\\b", "<phoneme alphabet=\"ipa\" ph=\"maˈte.o\">Mateo</phoneme>");
        reemplazos.put("\\b[Tt]adeo\\b", "<phoneme alphabet=\"ipa\" ph=\"taˈde.o\">Tadeo</phoneme>");
        reemplazos.put("\\b[Mm]atías\\b", "<phoneme alphabet=\"ipa\" ph=\"maˈti.as\">Matías</phoneme>");

        // OTROS PERSONAJES BÍBLICOS
        reemplazos.put("\\b[Aa]bel\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈβel\">Abel</phoneme>");
        reemplazos.put("\\b[Cc]aín\\b", "<phoneme alphabet=\"ipa\" ph=\"kaˈin\">Caín</phoneme>");
        reemplazos.put("\\b[Jj]efté\\b", "<phoneme alphabet=\"ipa\" ph=\"xefˈte\">Jefté</phoneme>");
        reemplazos.put("\\b[Ss]ansón\\b", "<phoneme alphabet=\"ipa\" ph=\"sanˈson\">Sansón</phoneme>");
        reemplazos.put("\\b[Gg]edeón\\b", "<phoneme alphabet=\"ipa\" ph=\"xe.ðeˈon\">Gedeón</phoneme>");
        reemplazos.put("\\b[Dd]avid\\b", "<phoneme alphabet=\"ipa\" ph=\"daˈβið\">David</phoneme>");
        reemplazos.put("\\b[Ss]alomón\\b", "<phoneme alphabet=\"ipa\" ph=\"sa.loˈmon\">Salomón</phoneme>");
        reemplazos.put("\\b[Nn]atán\\b", "<phoneme alphabet=\"ipa\" ph=\"naˈtan\">Natán</phoneme>");
        reemplazos.put("\\b[Ii]saac\\b", "<phoneme alphabet=\"ipa\" ph=\"iˈsa.ak\">Isaac</phoneme>");
        reemplazos.put("\\b[Ee]noc\\b", "<phoneme alphabet=\"ipa\" ph=\"eˈnok\">Enoc</phoneme>");
        reemplazos.put("\\b[Ll]ot\\b", "<phoneme alphabet=\"ipa\" ph=\"lot\">Lot</phoneme>");
        reemplazos.put("\\b[Ll]eví\\b", "<phoneme alphabet=\"ipa\" ph=\"leˈβi\">Leví</phoneme>");
        reemplazos.put("\\b[Jj]osué\\b", "<phoneme alphabet=\"ipa\" ph=\"xoˈswe\">Josué</phoneme>");
        reemplazos.put("\\b[Bb]oaz\\b", "<phoneme alphabet=\"ipa\" ph=\"boˈas\">Boaz</phoneme>");
        reemplazos.put("\\b[Rr]ut\\b", "<phoneme alphabet=\"ipa\" ph=\"rut\">Rut</phoneme>");
        reemplazos.put("\\b[Aa]quilas\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈki.las\">Aquilas</phoneme>");
        reemplazos.put("\\b[Pp]risca\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈpɾis.ka\">Prisca</phoneme>");
        reemplazos.put("\\b[Cc]laudia\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈklaw.ðja\">Claudia</phoneme>");
        reemplazos.put("\\b[Mm]ariam\\b", "<phoneme alphabet=\"ipa\" ph=\"maˈɾjam\">Mariam</phoneme>");
        reemplazos.put("\\b[Jj]oás\\b", "<phoneme alphabet=\"ipa\" ph=\"xoˈas\">Joás</phoneme>");
        reemplazos.put("\\b[Jj]ehú\\b", "<phoneme alphabet=\"ipa\" ph=\"xeˈu\">Jehú</phoneme>");
        reemplazos.put("\\b[Aa]zarías\\b", "<phoneme alphabet=\"ipa\" ph=\"a.saˈɾi.as\">Azarías</phoneme>");
        reemplazos.put("\\b[Mm]ardoqueo\\b", "<phoneme alphabet=\"ipa\" ph=\"maɾ.doˈke.o\">Mardoqueo</phoneme>");
        reemplazos.put("\\b[Nn]ehemías\\b", "<phoneme alphabet=\"ipa\" ph=\"ne.eˈmi.as\">Nehemías</phoneme>");
        reemplazos.put("\\b[Ee]sdra\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈez.dɾa\">Esdras</phoneme>");
        reemplazos.put("\\b[Ss]ara\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈsa.ɾa\">Sara</phoneme>");
        reemplazos.put("\\b[Rr]ebecca\\b", "<phoneme alphabet=\"ipa\" ph=\"reˈβek.ka\">Rebeca</phoneme>");
        reemplazos.put("\\b[Cc]aleb\\b", "<phoneme alphabet=\"ipa\" ph=\"kaˈlep\">Caleb</phoneme>");
        reemplazos.put("\\b[Aa]gad\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈɡað\">Agad</phoneme>");
        reemplazos.put("\\b[Ss]emaías\\b", "<phoneme alphabet=\"ipa\" ph=\"seˈmai.as\">Semaías</phoneme>");
        reemplazos.put("\\b[Aa]hías\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈxi.as\">Ahías</phoneme>");
        reemplazos.put("\\b[Hh]ananías\\b", "<phoneme alphabet=\"ipa\" ph=\"anaˈni.as\">Hananías</phoneme>");
        reemplazos.put("\\b[Ee]lijá\\b", "<phoneme alphabet=\"ipa\" ph=\"eˈli.xa\">Elijá</phoneme>");
        // Only the capitalized form is listed, so lowercase "obadías" is not replaced.
        reemplazos.put("\\b[O]badías\\b", "<phoneme alphabet=\"ipa\" ph=\"o.βaˈði.as\">Obadías</phoneme>");
        reemplazos.put("\\b[Ss]edequías\\b", "<phoneme alphabet=\"ipa\" ph=\"se.ðeˈki.as\">Sedequías</phoneme>");
        reemplazos.put("\\b[Mm]icaías\\b", "<phoneme alphabet=\"ipa\" ph=\"mi.kaˈi.as\">Micaías</phoneme>");
        reemplazos.put("\\b[Ii]ddo\\b", "<phoneme alphabet=\"ipa\" ph=\"iˈðo\">Iddo</phoneme>");
        reemplazos.put("\\b[Aa]smaveta\\b", "<phoneme alphabet=\"ipa\" ph=\"az.maˈβet\">Asmaveta</phoneme>");
        reemplazos.put("\\b[Jj]ehonadab\\b", "<phoneme alphabet=\"ipa\" ph=\"xe.o.naˈðab\">Jehonadab</phoneme>");
        reemplazos.put("\\b[Uu]rija\\b", "<phoneme alphabet=\"ipa\" ph=\"uˈɾixa\">Urija</phoneme>");
        reemplazos.put("\\b[Ss]alum\\b", "<phoneme alphabet=\"ipa\" ph=\"saˈlum\">Salum</phoneme>");
        reemplazos.put("\\b[Hh]ulda\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈxul.da\">Hulda</phoneme>");
        reemplazos.put("\\b[Jj]aazanías\\b", "<phoneme alphabet=\"ipa\" ph=\"xa.a.saˈni.as\">Jaazanías</phoneme>");
        reemplazos.put("\\b[Ee]líasib\\b", "<phoneme alphabet=\"ipa\" ph=\"e.li.aˈsib\">Elíasib</phoneme>");
        reemplazos.put("\\b[Jj]ehu\\b", "<phoneme alphabet=\"ipa\" ph=\"xeˈu\">Jehu</phoneme>");
        reemplazos.put("\\b[Bb]equir\\b", "<phoneme alphabet=\"ipa\" ph=\"beˈkir\">Bequir</phoneme>");
        reemplazos.put("\\b[Cc]os\\b", "<phoneme alphabet=\"ipa\" ph=\"kos\">Cos</phoneme>");
        reemplazos.put("\\b[Aa]macías\\b", "<phoneme alphabet=\"ipa\" ph=\"a.maˈsi.as\">Amacías</phoneme>");
        reemplazos.put("\\b[Aa]bisur\\b", "<phoneme alphabet=\"ipa\" ph=\"a.biˈsur\">Abisur</phoneme>");
        reemplazos.put("\\b[Ss]alú\\b", "<phoneme alphabet=\"ipa\" ph=\"saˈlu\">Salú</phoneme>");
        reemplazos.put("\\b[Zz]adoc\\b", "<phoneme alphabet=\"ipa\" ph=\"saˈðok\">Sadoc</phoneme>");
        reemplazos.put("\\b[Jj]edaías\\b", "<phoneme alphabet=\"ipa\" ph=\"xe.ðaˈi.as\">Jedaías</phoneme>");
        reemplazos.put("\\b[Ee]zer\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈe.ser\">Ezer</phoneme>");
        reemplazos.put("\\b[Aa]danías\\b", "<phoneme alphabet=\"ipa\" ph=\"a.ðaˈni.as\">Adanías</phoneme>");
        reemplazos.put("\\b[Pp]adaías\\b", "<phoneme alphabet=\"ipa\" ph=\"paðaˈi.as\">Padaías</phoneme>");
        reemplazos.put("\\b[Ss]arías\\b", "<phoneme alphabet=\"ipa\" ph=\"saˈri.as\">Sarías</phoneme>");

        // CONCEPTOS TEOLÓGICOS REFORZADOS
        reemplazos.put("\\b[Ee]vangelio\\b", "<phoneme alphabet=\"ipa\" ph=\"e.βanˈxe.ljo\">Evangelio</phoneme>");
        reemplazos.put("\\b[Cc]ielo\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈsje.lo\">Cielo</phoneme>");
        reemplazos.put("\\b[Ii]glesia\\b", "<phoneme alphabet=\"ipa\" ph=\"iˈɣle.sja\">Iglesia</phoneme>");
        reemplazos.put("\\b[Gg]entiles\\b", "<phoneme alphabet=\"ipa\" ph=\"xenˈti.les\">Gentiles</phoneme>");
        // The trailing word boundary keeps this key from matching inside "Gentiles", so the
        // singular and plural keys do not overlap.
        reemplazos.put("\\b[Gg]entil\\b", "<phoneme alphabet=\"ipa\" ph=\"xenˈtil\">Gentil</phoneme>");
        reemplazos.put("\\b[Jj]erusalén\\b", "<phoneme alphabet=\"ipa\" ph=\"xe.ru.saˈlen\">Jerusalén</phoneme>");
        reemplazos.put("\\b[Ee]spíritu\\b", "<phoneme alphabet=\"ipa\" ph=\"esˈpi.ɾi.tu\">Espíritu</phoneme>");
        reemplazos.put("\\b[Ss]anto\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈsan.to\">Santo</phoneme>");
        reemplazos.put("\\b[Aa]póstoles\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈpos.to.les\">Apóstoles</phoneme>");
        reemplazos.put("\\b[Cc]risto\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈkɾis.to\">Cristo</phoneme>");
        reemplazos.put("\\b[Jj]udíos\\b", "<phoneme alphabet=\"ipa\" ph=\"xuˈði.os\">Judíos</phoneme>");
        reemplazos.put("\\b[Cc]rucifixión\\b", "<phoneme alphabet=\"ipa\" ph=\"kɾu.si.fiˈkθjon\">Crucifixión</phoneme>");
        reemplazos.put("\\b[Ss]alvación\\b", "<phoneme alphabet=\"ipa\" ph=\"sal.baˈθjon\">Salvación</phoneme>");
        reemplazos.put("\\b[Ff]e\\b", "<phoneme alphabet=\"ipa\" ph=\"fe\">Fe</phoneme>");
        reemplazos.put("\\b[Gg]racia\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈɡɾa.sja\">Gracia</phoneme>");
        reemplazos.put("\\b[Cc]omisión\\b", "<phoneme alphabet=\"ipa\" ph=\"ko.miˈsjon\">Comisión</phoneme>");
        reemplazos.put("\\b[Mm]ilagro\\b", "<phoneme alphabet=\"ipa\" ph=\"miˈla.ɣɾo\">Milagro</phoneme>");
        reemplazos.put("\\b[Pp]redicación\\b", "<phoneme alphabet=\"ipa\" ph=\"pɾe.ði.kaˈθjon\">Predicación</phoneme>");
        reemplazos.put("\\b[Mm]ártir\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈmaɾ.tiɾ\">Mártir</phoneme>");
        reemplazos.put("\\b[Dd]iscipulado\\b", "<phoneme alphabet=\"ipa\" ph=\"di.si.puˈla.ðo\">Discipulado</phoneme>");
        reemplazos.put("\\b[Rr]esurrección\\b", "<phoneme alphabet=\"ipa\" ph=\"re.su.rekˈθjon\">Resurrección</phoneme>");
        reemplazos.put("\\b[Jj]ustificación\\b", "<phoneme alphabet=\"ipa\" ph=\"xus.ti.fi.kaˈθjon\">Justificación</phoneme>");
        reemplazos.put("\\b[Pp]ecado\\b", "<phoneme alphabet=\"ipa\" ph=\"peˈka.ðo\">Pecado</phoneme>");
        reemplazos.put("\\b[Ss]antidad\\b", "<phoneme alphabet=\"ipa\" ph=\"san.tiˈðað\">Santidad</phoneme>");
        reemplazos.put("\\b[Pp]entecostés\\b", "<phoneme alphabet=\"ipa\" ph=\"pen.te.kosˈtes\">Pentecostés</phoneme>");
        reemplazos.put("\\b[Mm]isericordia\\b","<phoneme alphabet=\"ipa\" ph=\"mi.se.ɾiˈkoɾ.dja\">Misericordia</phoneme>");
        reemplazos.put("\\b[Cc]reación\\b", "<phoneme alphabet=\"ipa\" ph=\"kɾe.aˈθjon\">Creación</phoneme>");
        reemplazos.put("\\b[Pp]rofecía\\b", "<phoneme alphabet=\"ipa\" ph=\"pɾo.feˈsi.a\">Profecía</phoneme>");
        reemplazos.put("\\b[Pp]rueba\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈpɾwe.βa\">Prueba</phoneme>");
        reemplazos.put("\\b[Dd]iscípulo\\b", "<phoneme alphabet=\"ipa\" ph=\"diˈsi.pu.lo\">Discípulo</phoneme>");
        reemplazos.put("\\b[Ll]evita\\b", "<phoneme alphabet=\"ipa\" ph=\"leˈβi.ta\">Levita</phoneme>");

        // IGLESIAS Y LUGARES BÍBLICOS
        reemplazos.put("\\b[Ff]iladelfia\\b", "<phoneme alphabet=\"ipa\" ph=\"fi.laˈðel.fja\">Filadelfia</phoneme>");
        reemplazos.put("\\b[Cc]orintios\\b", "<phoneme alphabet=\"ipa\" ph=\"koˈɾin.tjos\">Corintios</phoneme>");
        reemplazos.put("\\b[Gg]álatas\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈɡa.la.tas\">Gálatas</phoneme>");
        reemplazos.put("\\b[Rr]omanos\\b", "<phoneme alphabet=\"ipa\" ph=\"roˈma.nos\">Romanos</phoneme>");
        reemplazos.put("\\b[Ss]ardis\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈsaɾ.ðis\">Sardis</phoneme>");
        reemplazos.put("\\b[Ll]aodicea\\b", "<phoneme alphabet=\"ipa\" ph=\"la.o.ðiˈθe.a\">Laodicea</phoneme>");
        reemplazos.put("\\b[Ff]ilipos\\b", "<phoneme alphabet=\"ipa\" ph=\"fiˈli.pos\">Filipos</phoneme>");
        reemplazos.put("\\b[Tt]esalónica\\b", "<phoneme alphabet=\"ipa\" ph=\"te.saˈlo.ni.ka\">Tesalónica</phoneme>");
        reemplazos.put("\\b[Cc]esarea\\b", "<phoneme alphabet=\"ipa\" ph=\"se.saˈɾe.a\">Cesarea</phoneme>");
        reemplazos.put("\\b[Hh]ebreos\\b", "<phoneme alphabet=\"ipa\" ph=\"eˈβɾe.os\">Hebreos</phoneme>");
        reemplazos.put("\\b[Ee]feso\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈe.fe.so\">Éfeso</phoneme>");

        // OTROS CONCEPTOS BÍBLICOS
        reemplazos.put("\\b[Jj]udá\\b", "<phoneme alphabet=\"ipa\" ph=\"xuˈða\">Judá</phoneme>");
        reemplazos.put("\\b[Mm]esías\\b", "<phoneme alphabet=\"ipa\" ph=\"meˈsi.as\">Mesías</phoneme>");
        reemplazos.put("\\b[Rr]egocijo\\b", "<phoneme alphabet=\"ipa\" ph=\"re.ɣoˈsi.xo\">Regocijo</phoneme>");
        reemplazos.put("\\b[Aa]mor\\b", "<phoneme alphabet=\"ipa\" ph=\"aˈmoɾ\">Amor</phoneme>");
        reemplazos.put("\\b[Hh]umildad\\b", "<phoneme alphabet=\"ipa\" ph=\"u.milˈðað\">Humildad</phoneme>");

        // NOMBRES BÍBLICOS ADICIONALES
        reemplazos.put("\\b[Jj]acob\\b", "<phoneme alphabet=\"ipa\" ph=\"xaˈkob\">Jacob</phoneme>");
        reemplazos.put("\\b[Jj]eremías\\b", "<phoneme alphabet=\"ipa\" ph=\"xeɾeˈmias\">Jeremías</phoneme>");
        reemplazos.put("\\b[Jj]uan\\b", "<phoneme alphabet=\"ipa\" ph=\"xwan\">Juan</phoneme>");
        reemplazos.put("\\b[Jj]udas\\b", "<phoneme alphabet=\"ipa\" ph=\"ˈxuðas\">Judas</phoneme>");
        reemplazos.put("\\b[Jj]osé\\b", "<phoneme alphabet=\"ipa\" ph=\"xoˈse\">José</phoneme>");
        reemplazos.put("\\b[Jj]ericó\\b", "<phoneme alphabet=\"ipa\" ph=\"xeɾiˈko\">Jericó</phoneme>");
        reemplazos.put("\\b[Jj]oel\\b", "<phoneme alphabet=\"ipa\" ph=\"xoˈel\">Joel</phoneme>");
        reemplazos.put("\\b[Jj]onas\\b", "<phoneme alphabet=\"ipa\" ph=\"xoˈnas\">Jonás</phoneme>");
        reemplazos.put("\\b[Jj]ob\\b", "<phoneme alphabet=\"ipa\" ph=\"xoβ\">Job</phoneme>");

        // Same key and value as an earlier put, so this call leaves the map unchanged; a put with
        // an existing key keeps only the last value.
        reemplazos.put("separe", "<phoneme alphabet=\"ipa\" ph=\"seˈpaɾe\">separe</phoneme>");
        reemplazos.put("resume", "<phoneme alphabet=\"ipa\" ph=\"reˈsume\">resume</phoneme>");

        // Matches only the whole lowercase words "final" and "export".
        reemplazos.put("final", "<phoneme alphabet=\"ipa\" ph=\"fiˈnal\">final</phoneme>");
        reemplazos.put("export", "<phoneme alphabet=\"ipa\" ph=\"eksˈport\">export</phoneme>");

// PERSONAJES BÍBLICOS ADICIONALES
        reemplazos.put("jacob", "<phoneme alphabet=\"ipa\" ph=\"xaˈkob\">Jacob</phoneme>");
        reemplazos.put("abraham", "<phoneme alphabet=\"ipa\" ph=\"aβɾaˈam\">Abraham</phoneme>");
        reemplazos.put("isaac", "<phoneme alphabet=\"ipa\" ph=\"iˈsa.ak\">Isaac</phoneme>");
        reemplazos.put("moises", "<phoneme alphabet=\"ipa\" ph=\"mojˈses\">Moisés</phoneme>");
        reemplazos.put("aron", "<phoneme alphabet=\"ipa\" ph=\"aˈɾon\">Aarón</phoneme>");
        reemplazos.put("david", "<phoneme alphabet=\"ipa\" ph=\"daˈβið\">David</phoneme>");
        reemplazos.put("salomon", "<phoneme alphabet=\"ipa\" ph=\"saloˈmon\">Salomón</phoneme>");
        reemplazos.put("jerusalem", "<phoneme alphabet=\"ipa\" ph=\"xeɾusaˈlem\">Jerusalén</phoneme>");
        reemplazos.put("israel", "<phoneme alphabet=\"ipa\" ph=\"izɾaˈel\">Israel</phoneme>");
        reemplazos.put("jose", "<phoneme alphabet=\"ipa\" ph=\"xoˈse\">José</phoneme>");
        reemplazos.put("jesus", "<phoneme alphabet=\"ipa\" ph=\"xeˈsus\">Jesús</phoneme>");
        reemplazos.put("satan", "<phoneme alphabet=\"ipa\" ph=\"saˈtan\">Satán</phoneme>");
        reemplazos.put("cain", "<phoneme alphabet=\"ipa\" ph=\"kaˈin\">Caín</phoneme>");
        reemplazos.put("abel", "<phoneme alphabet=\"ipa\" ph=\"aˈβel\">Abel</phoneme>");
        reemplazos.put("job", "<phoneme alphabet=\"ipa\" ph=\"xob\">Job</phoneme>");
        reemplazos.put("noe", "<phoneme alphabet=\"ipa\" ph=\"noˈe\">Noé</phoneme>");
        reemplazos.put("jonas", "<phoneme alphabet=\"ipa\" ph=\"xoˈnas\">Jonás</phoneme>");
        // The key "paul" is what is matched, but the element's text reads "Pablo".
        reemplazos.put("paul", "<phoneme alphabet=\"ipa\" ph=\"ˈpau\u032fl\">Pablo</phoneme>");

// CONCEPTOS TEOLÓGICOS BÁSICOS
        reemplazos.put("amen", "<phoneme alphabet=\"ipa\" ph=\"aˈmen\">Amén</phoneme>");
        reemplazos.put("angel", "<phoneme alphabet=\"ipa\" ph=\"ˈanxel\">ángel</phoneme>");
        reemplazos.put("altar", "<phoneme alphabet=\"ipa\" ph=\"alˈtaɾ\">altar</phoneme>");
        reemplazos.put("apostol", "<phoneme alphabet=\"ipa\" ph=\"aˈpostol\">apóstol</phoneme>");
        reemplazos.put("cristo", "<phoneme alphabet=\"ipa\" ph=\"ˈkɾisto\">Cristo</phoneme>");
        reemplazos.put("evangelio", "<phoneme alphabet=\"ipa\" ph=\"eβanˈxeljo\">evangelio</phoneme>");
        reemplazos.put("pecado", "<phoneme alphabet=\"ipa\" ph=\"peˈkaðo\">pecado</phoneme>");
        reemplazos.put("cielo", "<phoneme alphabet=\"ipa\" ph=\"ˈsjelo\">cielo</phoneme>");
        reemplazos.put("infierno", "<phoneme alphabet=\"ipa\" ph=\"inˈfjerno\">infierno</phoneme>");
        reemplazos.put("dios", "<phoneme alphabet=\"ipa\" ph=\"ˈdjos\">Dios</phoneme>");
        reemplazos.put("salvacion", "<phoneme alphabet=\"ipa\" ph=\"salβaˈsjon\">salvación</phoneme>");
        reemplazos.put("paz", "<phoneme alphabet=\"ipa\" ph=\"pas\">paz</phoneme>");
        reemplazos.put("gracia", "<phoneme alphabet=\"ipa\" ph=\"ˈgɾasja\">gracia</phoneme>");
        reemplazos.put("apocalipsis", "<phoneme alphabet=\"ipa\" ph=\"apokaˈlipsis\">apocalipsis</phoneme>");
        reemplazos.put("sion", "<phoneme alphabet=\"ipa\" ph=\"siˈon\">Sión</phoneme>");

// EVANGELISTAS Y ESCRITORES BÍBLICOS
        reemplazos.put("judas", "<phoneme alphabet=\"ipa\" ph=\"ˈxudas\">Judas</phoneme>");
        reemplazos.put("lucas", "<phoneme alphabet=\"ipa\" ph=\"ˈlukas\">Lucas</phoneme>");
        reemplazos.put("marcos", "<phoneme alphabet=\"ipa\" ph=\"ˈmaɾkos\">Marcos</phoneme>");
        reemplazos.put("mateo", "<phoneme alphabet=\"ipa\" ph=\"maˈteo\">Mateo</phoneme>");
        reemplazos.put("timoteo", "<phoneme alphabet=\"ipa\" ph=\"timoˈteo\">Timoteo</phoneme>");
        reemplazos.put("tito", "<phoneme alphabet=\"ipa\" ph=\"ˈtito\">Tito</phoneme>");
        reemplazos.put("ezequiel", "<phoneme alphabet=\"ipa\" ph=\"eseˈkjel\">Ezequiel</phoneme>");
        reemplazos.put("daniel", "<phoneme alphabet=\"ipa\" ph=\"daˈnjel\">Daniel</phoneme>");
        reemplazos.put("oseas", "<phoneme alphabet=\"ipa\" ph=\"oˈseas\">Oseas</phoneme>");
        reemplazos.put("joel", "<phoneme alphabet=\"ipa\" ph=\"xoˈel\">Joel</phoneme>");
        reemplazos.put("amos", "<phoneme alphabet=\"ipa\" ph=\"aˈmos\">Amós</phoneme>");
        reemplazos.put("nahum", "<phoneme alphabet=\"ipa\" ph=\"naˈum\">Nahúm</phoneme>");
        reemplazos.put("habacuc", "<phoneme alphabet=\"ipa\" ph=\"aβaˈkuk\">Habacuc</phoneme>");
        reemplazos.put("sofias", "<phoneme alphabet=\"ipa\" ph=\"soˈfjas\">Sofías</phoneme>");
        reemplazos.put("zacarias", "<phoneme alphabet=\"ipa\" ph=\"θakaˈɾias\">Zacarías</phoneme>");
        reemplazos.put("malquias", "<phoneme alphabet=\"ipa\" ph=\"malˈkjas\">Malquías</phoneme>");

// PERSONAJES BÍBLICOS ADICIONALES
        reemplazos.put("reyes", "<phoneme alphabet=\"ipa\" ph=\"ˈrejes\">Reyes</phoneme>");
        reemplazos.put("cronicas", "<phoneme alphabet=\"ipa\" ph=\"ˈkɾonikas\">Crónicas</phoneme>");
        reemplazos.put("hebreos", "<phoneme alphabet=\"ipa\" ph=\"eˈβɾeos\">Hebreos</phoneme>");
        reemplazos.put("pedro", "<phoneme alphabet=\"ipa\" ph=\"ˈpeðɾo\">Pedro</phoneme>");
        reemplazos.put("juan", "<phoneme alphabet=\"ipa\" ph=\"ˈxwan\">Juan</phoneme>");
        reemplazos.put("pablo", "<phoneme alphabet=\"ipa\" ph=\"ˈpaβlo\">Pablo</phoneme>");
        reemplazos.put("romanos", "<phoneme alphabet=\"ipa\" ph=\"roˈmanos\">Romanos</phoneme>");
        reemplazos.put("galatas", "<phoneme alphabet=\"ipa\" ph=\"ˈɡalatas\">Gálatas</phoneme>");
        reemplazos.put("filipenses", "<phoneme alphabet=\"ipa\" ph=\"filiˈpenses\">Filipenses</phoneme>");
        reemplazos.put("tesalonicenses", "<phoneme alphabet=\"ipa\" ph=\"tesaloniˈθenses\">Tesalonicenses</phoneme>");

// CONCEPTOS BÍBLICOS IMPORTANTES
        reemplazos.put("espiritu", "<phoneme alphabet=\"ipa\" ph=\"esˈpiɾitu\">espíritu</phoneme>");
        reemplazos.put("misericordia", "<phoneme alphabet=\"ipa\" ph=\"miseriˈkoɾðja\">misericordia</phoneme>");
        reemplazos.put("justicia", "<phoneme alphabet=\"ipa\" ph=\"xusˈtisja\">justicia</phoneme>");
        reemplazos.put("profeta", "<phoneme alphabet=\"ipa\" ph=\"pɾoˈfeta\">profeta</phoneme>");
        reemplazos.put("profecia", "<phoneme alphabet=\"ipa\" ph=\"pɾofeˈθia\">profecía</phoneme>");
        reemplazos.put("sacrificio", "<phoneme alphabet=\"ipa\" ph=\"sakɾiˈfisjo\">sacrificio</phoneme>");
        reemplazos.put("salmos", "<phoneme alphabet=\"ipa\" ph=\"ˈsalmos\">Salmos</phoneme>");
        reemplazos.put("mandamiento", "<phoneme alphabet=\"ipa\" ph=\"mandaˈmjento\">mandamiento</phoneme>");
        reemplazos.put("gloria", "<phoneme alphabet=\"ipa\" ph=\"ˈgloɾja\">gloria</phoneme>");
        reemplazos.put("adoracion", "<phoneme alphabet=\"ipa\" ph=\"adoɾaˈθjon\">adoración</phoneme>");
        reemplazos.put("alabanza", "<phoneme alphabet=\"ipa\" ph=\"alaˈβansa\">alabanza</phoneme>");
        reemplazos.put("oracion", "<phoneme alphabet=\"ipa\" ph=\"oɾaˈθjon\">oración</phoneme>");
        reemplazos.put("isaías", "<phoneme alphabet=\"ipa\" ph=\"isaˈi.as\">Isaías</phoneme>");
        reemplazos.put("jeremías", "<phoneme alphabet=\"ipa\" ph=\"xeɾeˈmias\">Jeremías</phoneme>");
        reemplazos.put("lamen", "<phoneme alphabet=\"ipa\" ph=\"laˈmen\">Lamen</phoneme>");
        reemplazos.put("ezequías", "<phoneme alphabet=\"ipa\" ph=\"eθeˈkias\">Ezequías</phoneme>");
        reemplazos.put("manasés", "<phoneme alphabet=\"ipa\" ph=\"manaˈses\">Manasés</phoneme>");

// NOMBRES GEOGRÁFICOS BÍBLICOS
        reemplazos.put("salem", "<phoneme alphabet=\"ipa\" ph=\"saˈlem\">Salem</phoneme>");
        reemplazos.put("asiria", "<phoneme alphabet=\"ipa\" ph=\"aˈsiɾja\">Asiria</phoneme>");
        reemplazos.put("babilonia", "<phoneme alphabet=\"ipa\" ph=\"baβiˈlonja\">Babilonia</phoneme>");
        reemplazos.put("samaria", "<phoneme alphabet=\"ipa\" ph=\"saˈmaɾja\">Samaria</phoneme>");
        reemplazos.put("egipto", "<phoneme alphabet=\"ipa\" ph=\"eˈxipto\">Egipto</phoneme>");
        reemplazos.put("galilea", "<phoneme alphabet=\"ipa\" ph=\"ɡaliˈlea\">Galilea</phoneme>");
        reemplazos.put("nazaret", "<phoneme alphabet=\"ipa\" ph=\"nasaˈɾet\">Nazaret</phoneme>");
        reemplazos.put("getsemaní", "<phoneme alphabet=\"ipa\" ph=\"xet.semaˈni\">Getsemaní</phoneme>");
        reemplazos.put("canaán", "<phoneme alphabet=\"ipa\" ph=\"ka.naˈan\">Canaán</phoneme>");
        reemplazos.put("tarso", "<phoneme alphabet=\"ipa\" ph=\"ˈtaɾso\">Tarso</phoneme>");
        reemplazos.put("corinto", "<phoneme alphabet=\"ipa\" ph=\"koˈɾinto\">Corinto</phoneme>");
        reemplazos.put("efeso", "<phoneme alphabet=\"ipa\" ph=\"ˈefe.so\">Éfeso</phoneme>");
        reemplazos.put("filipo", "<phoneme alphabet=\"ipa\" ph=\"fiˈli.po\">Filipo</phoneme>");

// OCUPACIONES Y TÍTULOS BÍBLICOS
        reemplazos.put("jehová", "<phoneme alphabet=\"ipa\" ph=\"xeoˈβa\">Jehová</phoneme>");
        reemplazos.put("mesías", "<phoneme alphabet=\"ipa\" ph=\"meˈsias\">Mesías</phoneme>");
        reemplazos.put("levitas", "<phoneme alphabet=\"ipa\" ph=\"leˈβitas\">levitas</phoneme>");
        reemplazos.put("fariseos", "<phoneme alphabet=\"ipa\" ph=\"faɾiˈseos\">fariseos</phoneme>");
        reemplazos.put("saduceos", "<phoneme alphabet=\"ipa\" ph=\"saðuˈseos\">saduceos</phoneme>");
        reemplazos.put("escribas", "<phoneme alphabet=\"ipa\" ph=\"esˈkɾiβas\">escribas</phoneme>");
        reemplazos.put("publicanos", "<phoneme alphabet=\"ipa\" ph=\"puβliˈkanos\">publicanos</phoneme>");
        reemplazos.put("gentiles", "<phoneme alphabet=\"ipa\" ph=\"xenˈtiles\">gentiles</phoneme>");
        reemplazos.put("sumo", "<phoneme alphabet=\"ipa\" ph=\"ˈsumo\">sumo</phoneme>");
        reemplazos.put("sacerdote", "<phoneme alphabet=\"ipa\" ph=\"saseɾˈdote\">sacerdote</phoneme>");

// TÉRMINOS TEOLÓGICOS AVANZADOS
        reemplazos.put("alegoría", "<phoneme alphabet=\"ipa\" ph=\"aleɣoˈɾia\">alegoría</phoneme>");
        reemplazos.put("parábola", "<phoneme alphabet=\"ipa\" ph=\"paˈɾaβola\">parábola</phoneme>");
        reemplazos.put("tobías", "<phoneme alphabet=\"ipa\" ph=\"toˈβias\">Tobías</phoneme>");
        reemplazos.put("nehemías", "<phoneme alphabet=\"ipa\" ph=\"ne.eˈmias\">Nehemías</phoneme>");
        reemplazos.put("esdras", "<phoneme alphabet=\"ipa\" ph=\"ˈezðɾas\">Esdras</phoneme>");
        reemplazos.put("zerubabel", "<phoneme alphabet=\"ipa\" ph=\"θeɾuβaˈβel\">Zerubabel</phoneme>");

// LUGARES SAGRADOS Y SIMBÓLICOS
        reemplazos.put("sinaí", "<phoneme alphabet=\"ipa\" ph=\"sinaˈi\">Sinaí</phoneme>");
        reemplazos.put("midian", "<phoneme alphabet=\"ipa\" ph=\"miˈðjan\">Madián</phoneme>");
        reemplazos.put("amalec", "<phoneme alphabet=\"ipa\" ph=\"amaˈlek\">Amalec</phoneme>");
        reemplazos.put("edóm", "<phoneme alphabet=\"ipa\" ph=\"eˈðom\">Edom</phoneme>");
        reemplazos.put("moab", "<phoneme alphabet=\"ipa\" ph=\"moˈaβ\">Moab</phoneme>");
        reemplazos.put("amón", "<phoneme alphabet=\"ipa\" ph=\"aˈmon\">Amón</phoneme>");

        reemplazos.put("goliat", "<phoneme alphabet=\"ipa\" ph=\"ɡoˈljat\">Goliat</phoneme>");
        reemplazos.put("samuel", "<phoneme alphabet=\"ipa\" ph=\"saˈmwel\">Samuel</phoneme>");

        // Aplicar todos los reemplazos (palabras completas)
        for (Map.Entry<String, String> entrada : reemplazos.entrySet()) {
            // Each key is a regular expression wrapped in word boundaries. Plain keys such as
            // "final" or "amen" therefore replace only whole words: "finalmente" is left alone.
            // Matching is case-sensitive unless the key says otherwise. "jacob" only hits
            // lowercase text, while "\\b[Jj]acob\\b" covers both initial cases. Each value is used
            // as a replacement string, so a "$" or backslash added to a value would be read as a
            // group reference or escape. A key does not match inside a phoneme tag that an
            // earlier key inserted, so no tag is wrapped again.
            text = text.replaceAll("\\b" + entrada.getKey() + "\\b(?![^<]*</phoneme>)", entrada.getValue());
        }

        // Reemplazar números aislados por su texto en español
        Pattern patronNumeros = Pattern.compile("\\b\\d+\\b");
        Matcher matcherNumeros = patronNumeros.matcher(text);
        // The result is built by hand instead of with appendReplacement, so the returned words are
        // copied literally even if they contained "$" or a backslash.
        StringBuilder resultado = new StringBuilder();
        // ultimo marks the end of the previous match; text between matches is copied unchanged.
        int ultimo = 0;

        while (matcherNumeros.find()) {
            resultado.append(text, ultimo, matcherNumeros.start());
            // Same limit as the range loop: a number above 2147483647 throws
            // NumberFormatException.
            int numero = Integer.parseInt(matcherNumeros.group());
            resultado.append(convertirNumeroATexto(numero));
            ultimo = matcherNumeros.end();
        }
        // With no numbers at all, ultimo stays 0 and the whole text is copied.
        resultado.append(text.substring(ultimo));
        text = resultado.toString();

        // SSML root element; every step above only inserts inner elements such as break and
        // phoneme.
        return "<speak>" + text + "</speak>";
    }

    private String excludeInitialNumber(String text) {
        // Order matters. The "WEB~n~n~n~" tag is removed first, so the list number behind it
        // becomes the leading text for the second pattern. For example, "WEB~1~2~3~ 4. Texto"
        // becomes "Texto".
        text = text.replaceFirst("^(WEB~\\d+~\\d+~\\d+~\\s*)", "");

        text = text.replaceFirst("^\\d+\\.\\s*", "");

        return text.trim();
    }

    /**
     * Returns the number in Spanish words. The argument must be non-negative, because a negative
     * value is used as an array index in the first branch.
     */
    private String convertirNumeroATexto(int numero) {
        if (numero < 10) {
            String[] unidades = {"cero", "uno", "dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho", "nueve"};
            return unidades[numero];
        } else if (numero < 20) {
            String[] especiales = {"diez", "once", "doce", "trece", "catorce", "quince", "dieciséis", "diecisiete", "dieciocho", "diecinueve"};
            return especiales[numero - 10];
        } else if (numero < 30) {
            // Numbers from 21 to 29 are written as single words, so 21 gives "veintiuno" rather
            // than "veinte y uno".
            String[] veintis = {"veinte", "veintiuno", "veintidós", "veintitrés", "veinticuatro", "veinticinco", "veintiséis", "veintisiete", "veintiocho", "veintinueve"};
            return veintis[numero - 20];
        } else if (numero < 100) {
            // Entries 0 to 2 are never reached, because every number below 30 returns in an
            // earlier branch. For example, 45 gives "cuarenta y cinco".
            String[] decenas = {"", "", "veinte", "treinta", "cuarenta", "cincuenta", "sesenta", "setenta", "ochenta", "noventa"};
            int decena = numero / 10;
            int unidad = numero % 10;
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
                return centena == 1 ? "cien" : centenas[centena];
            } else {
                return centenas[centena] + " " + convertirNumeroATexto(resto);
            }
        } else if (numero < 1000000) {
            int miles = numero / 1000;
            int restoMiles = numero % 1000;
            // Exactly one thousand is written as "mil" with no number word before it, so 1500
            // gives "mil quinientos".
            if (miles == 1) {
                return "mil " + (restoMiles > 0 ? convertirNumeroATexto(restoMiles) : "");
            } else {
                return convertirNumeroATexto(miles) + " mil " + (restoMiles > 0 ? convertirNumeroATexto(restoMiles) : "");
            }
        } else if (numero < 1000000000) {
            int millones = numero / 1000000;
            int restoMillones = numero % 1000000;
            if (millones == 1) {
                // One million takes the singular form with "un".
                return "un millón " + (restoMillones > 0 ? convertirNumeroATexto(restoMillones) : "");
            } else {
                return convertirNumeroATexto(millones) + " millones " + (restoMillones > 0 ? convertirNumeroATexto(restoMillones) : "");
            }
        } else {
            // Since the largest int is 2147483647, the billions part here can only be 1 or 2.
            int miles = numero / 1000000000;
            int restoMiles = numero % 1000000000;
            return convertirNumeroATexto(miles) + " mil millones " + convertirNumeroATexto(restoMiles);
        }
    }

    private String processTextForSpeech(String texto) {
        return texto.replace("[pausa]", ", ");
    }

    /**
     * After the last verse, reading stops, the position goes back to verse 0 and the play button
     * is shown.
     */
    private void advanceToNextVerse() {
        if (currentVerseIndex < currentVerses.length - 1) {
            currentVerseIndex++;
            updateTextDisplay();
            playNextVerse();

            speakVerse(currentVerseIndex);

            scrollView.post(this::scrollToCurrentVerse);
        } else {
            stopReading();
            runOnUiThread(this::showPlayButton);
        }
        manageRewindButtonVisibility();
    }

    private void playNextVerse() {
        if (currentVerseIndex < currentVerses.length) {
            speakVerse(currentVerseIndex);

            scrollView.post(this::scrollToCurrentVerse);
        }
    }

    /**
     * Resets the position to the first verse and clears both state flags. Every lifecycle callback
     * below calls this method, so the reading position does not survive a pause.
     */
    private void stopReading() {
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }

        currentVerseIndex = 0;
        isPaused = false;
        isPlaying = false;

        if (currentVerses != null && currentVerses.length > 0) {
            updateTextDisplay();
        } else {
            textView.setText("");
        }

        showPlayButton();
    }

    private void stopText() {
        stopReading();
        showPlayButton();
        manageRewindButtonVisibility();
    }

    /**
     * The visibility changes go through runOnUiThread so that this method can also be called from
     * threads that are not the UI thread.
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

    /**
     * Stopping speech partway through a verse marks the reader as paused, so the play button comes
     * back. At verse 0 the position does not change.
     */
    private void rewindText() {
        if (isPlaying && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            isPaused = true;
            isPlaying = false;
        }

        if (currentVerseIndex > 0) {
            currentVerseIndex--;
            updateTextDisplay();
            scrollView.post(this::scrollToCurrentVerse);
        }

        runOnUiThread(() -> {
            togglePlayPauseVisibility();
            manageRewindButtonVisibility();
        });
    }

    private void forwardText() {
        if (isPlaying && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            isPaused = true;
            isPlaying = false;
        }

        // At the last verse the position does not change.
        if (currentVerseIndex < currentVerses.length - 1) {
            currentVerseIndex++;
            updateTextDisplay();
            scrollView.post(this::scrollToCurrentVerse);
        }

        runOnUiThread(() -> {
            togglePlayPauseVisibility();
            manageRewindButtonVisibility();
        });
    }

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

            manageRewindButtonVisibility();
        });
    }

    private void updateTextDisplay() {
        textView.setText(Html.fromHtml(getStyledVerses()));
        scrollView.post(this::scrollToCurrentVerse);
    }

    private void scrollToCurrentVerse() {
        // Before the first layout pass there is no layout yet, so nothing can be measured.
        if (textView.getLayout() == null || scrollView == null) return;

        int currentVerseTop = textView.getLayout().getLineTop(Math.min(currentVerseIndex * 4, textView.getLineCount() - 1));
        int currentVerseBottom = textView.getLayout().getLineBottom(Math.min(currentVerseIndex * 4, textView.getLineCount() - 1));

        int scrollViewHeight = scrollView.getHeight();
        int paddingTop = scrollViewHeight / 6;
        int paddingBottom = textView.getLineHeight() * 20;

        // Places the verse a sixth of the view height below the top, but never scrolls above one
        // line height.
        int scrollY = Math.max(currentVerseTop - paddingTop, textView.getLineHeight());

        // Caps the position so the view does not go further than the verse bottom plus a margin of
        // twenty line heights.
        int adjustedScrollY = Math.min(scrollY, currentVerseBottom - scrollViewHeight + paddingBottom);

        // Keep the position between a small top margin and the end of the text
        adjustedScrollY = Math.max(adjustedScrollY, 20);
        int totalTextHeight = textView.getLayout().getHeight();
        // Also keeps the position from running past the end of the text.
        adjustedScrollY = Math.min(adjustedScrollY, totalTextHeight - scrollViewHeight);

        final int finalScrollY = adjustedScrollY;
        // Posted so the scroll runs after any pending layout of the new text.
        scrollView.post(() -> scrollView.smoothScrollTo(0, finalScrollY));
    }

    /**
     * Rebuilds the whole text on every move. The current verse is dark and bold, and all other
     * verses are grey.
     */
    private String getStyledVerses() {
        if (currentVerses == null || currentVerses.length == 0) {
            return "";
        }

        StringBuilder styledText = new StringBuilder();
        for (int i = 0; i < currentVerses.length; i++) {
            // The "[pausa]" markers are hidden on screen. processTextForSpeech instead turns them
            // into ", " to give a spoken pause.
            String verse = cleanText(currentVerses[i]);
            if (i == currentVerseIndex) {
                styledText.append("<font color='#18181c'><b>").append(verse).append("</b></font><br><br>");
            } else {
                styledText.append("<font color='#A9A9A9'>").append(verse).append("</font><br><br>");
            }
        }
        return styledText.toString();
    }

    private String cleanText(String mensaje) {
        return mensaje.replace("[pausa]", "").trim();
    }

    private String sanitizeTextForSpeech(String text) {
        // Removes spelled-out accent phrases, then combining marks, then symbol, unassigned and
        // modifier-symbol characters such as emoji. Precomposed letters such as "é" are a single
        // character, not a combining mark, so they are kept.
        return text.replaceAll("(?i)\\b(acento agudo|acento grave|con acento agudo|con acento grave)\\b", "")
                .replaceAll("[\\p{M}]+", "")
                .replaceAll("[\\p{So}\\p{Cn}\\p{Sk}]+", "")
                .trim();
    }
    @Override
    protected void onStop() {
        super.onStop();

        stopReading();

        playButton.setVisibility(View.GONE);
        rewindButton.setVisibility(View.GONE);
        forwardButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);

        // onStop runs after onPause and writes false over the flag, so the landscape flag is only
        // kept after a pause that does not lead to a stop.
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("estabaEnHorizontal", false);
        editor.apply();
    }

    @Override
    protected void onPause() {
        super.onPause();

        stopReading();

        playButton.setVisibility(View.GONE);
        rewindButton.setVisibility(View.GONE);
        forwardButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);

        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Records whether the screen was in landscape when the activity was paused.
        editor.putBoolean("estabaEnHorizontal", getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        editor.apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        stopReading();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }

        playButton.setVisibility(View.GONE);
        rewindButton.setVisibility(View.GONE);
        forwardButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);

        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        prefs.edit().remove("estabaEnHorizontal").apply();
    }

    @Override
    protected void onResume() {
        super.onResume();

        stopReading();

        // The button fields are checked for null here because onResume can run before they are
        // assigned.
        if (playButton != null) playButton.setVisibility(View.GONE);
        if (pauseButton != null) pauseButton.setVisibility(View.GONE);
        if (forwardButton != null) forwardButton.setVisibility(View.GONE);
        if (rewindButton != null) rewindButton.setVisibility(View.GONE);
        if (stopButton != null) stopButton.setVisibility(View.GONE);

        isVisible = false;
        ajustarOrientacionSiEsNecesario();
    }

    private void ajustarOrientacionSiEsNecesario() {
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        boolean estabaEnHorizontal = prefs.getBoolean("estabaEnHorizontal", false);

        // The flag is cleared before recreate() is called, so the onResume of the recreated
        // activity does not call recreate() again.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && estabaEnHorizontal) {
            prefs.edit().putBoolean("estabaEnHorizontal", false).apply();
            recreate();
        }
    }
}
