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

/**
 * Screen that lists books in a side drawer, shows chapters or a summary for the chosen one, and
 * reads text aloud with TextToSpeech. Each drawer entry calls its own showChapters_ method, and
 * each summary button calls its own method. Every one of them closes the drawer afterwards.
 */
public class MainActivity2_66 extends AppCompatActivity {


    private String[] currentVerses;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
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
    private boolean isPaused = false;
    private int currentVerseIndex = 0;
    private ImageButton pauseButton, rewindButton, forwardButton, playButton, stopButton;
    private AudioTrack googleAudioTrack;
    /**
     * Reset to false whenever the drawer toggle hides the narration buttons.
     */
    private boolean isVisible = false;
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
}
