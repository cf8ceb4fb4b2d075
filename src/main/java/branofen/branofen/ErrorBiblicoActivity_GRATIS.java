/*
 * Lets the user browse a fixed list of flagged verse references through three cascading spinners:
 * book, then chapter, then verse. Each spinner's listener rebuilds the next spinner's adapter from
 * the erroresBiblicos map. Picking a verse asks ComparadorVersiculoManager for its comparison
 * text, wraps a fixed set of phrases in coloured bold HTML and displays it. Verses with a stored
 * explanation also get buttons to read that explanation, share the shown text and save the verse
 * key in SharedPreferences. The favourites and search screens return a book, chapter and verse,
 * which wait in two pending fields until each spinner is refilled. Back opens the main screen and
 * finishes this one.
 */
package branofen.branofen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

// Screen for browsing verses with known errors: book, chapter and verse spinners, the comparison
// text with its highlighting, and the share, favorite and navigation buttons.
public class ErrorBiblicoActivity_GRATIS extends AppCompatActivity {

    /**
     * Each selection rebuilds the adapter of the next spinner, so changing the book resets the
     * chapter and verse choices that depended on it.
     */
    private Spinner spinnerLibro, spinnerCapitulo, spinnerVersiculo;
    private TextView textoComparativo;
    private ComparadorVersiculoManager comparador;

    /** Chapter and verse labels returned by favourites or search, selected once their spinner is filled. */
    private String capituloPendiente, versiculoPendiente;

    private LinearLayout layoutContenedor;
    private Button botonExplicacion;
    private Button botonCompartir;

    private Button botonFavorito;
    private SharedPreferences prefs;

    /**
     * Holds the highlighted HTML of the verse selected last, so the return button can redisplay it
     * after an explanation has replaced it in textoComparativo; it starts empty.
     */
    private String resultadoComparadoOriginal = "";

    /**
     * Maps an upper-case book name, the same form shown in the book spinner, to its
     * "chapter:verse" references; books with no entry here are left out of the book spinner.
     */
    private final Map<String, List<String>> erroresBiblicos = new HashMap<>();
    /**
     * Explanation text keyed by lower-case "book_chapter_verse", e.g. "juan_1_1"; a verse gets the
     * explanation, share and favourite buttons only when its key is present.
     */
    private final Map<String, String> explicaciones = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_biblico);

        layoutContenedor = findViewById(R.id.layoutContenedor);

        // The book filter below keeps only books that are keys of erroresBiblicos, so the map must
        // be filled before it runs.
        inicializarErrores(); // ✅ primero cargas los errores

        // ✅ Luego enlazas vistas
        spinnerLibro = findViewById(R.id.spinnerLibro);
        spinnerCapitulo = findViewById(R.id.spinnerCapitulo);
        spinnerVersiculo = findViewById(R.id.spinnerVersiculo);
        textoComparativo = findViewById(R.id.textoComparativo);

        // The action buttons are built in code and start hidden; the verse listener shows them
        // only when the selected verse has an explanation.
        botonExplicacion = new Button(this);
        botonExplicacion.setText("📘 Ver explicación del error");
        botonExplicacion.setVisibility(View.GONE);

        // Visible only while an explanation is on screen; its click restores the saved analysis.
        Button botonVolverAnalisis = new Button(this);
        botonVolverAnalisis.setText("🔁 Volver al análisis del versículo");
        botonVolverAnalisis.setVisibility(View.GONE);

        layoutContenedor.addView(botonVolverAnalisis);


        botonCompartir = new Button(this);
        botonCompartir.setText("📤 Compartir análisis");
        botonCompartir.setVisibility(View.GONE);

        botonFavorito = new Button(this);
        botonFavorito.setText("⭐ Guardar como favorito");
        botonFavorito.setVisibility(View.GONE);

        // Añadir botones al layout contenedor
        layoutContenedor = findViewById(R.id.layoutContenedor); // ✅ devuelve LinearLayout

        // The order of addView calls sets the on-screen order: return, explanation, share,
        // favourite, then the favourites and search buttons added further down.
        layoutContenedor.addView(botonExplicacion);
        layoutContenedor.addView(botonCompartir);
        layoutContenedor.addView(botonFavorito);


        comparador = new ComparadorVersiculoManager(this);
        // Favourites are stored in this private preferences file as boolean entries whose keys
        // follow the explanation key format.
        prefs = getSharedPreferences("FavoritosErroresBiblicos", MODE_PRIVATE);

        List<String> libros = Arrays.asList(
                "GENESIS","EXODO","LEVITICO","NUMEROS","DEUTERONOMIO",
                "JOSUE","JUECES","RUT","1_SAMUEL","2_SAMUEL","1_REYES",
                "2_REYES","1_CRONICAS","2_CRONICAS","ESDRAS","NEHEMIAS",
                "ESTHER","JOB","SALMOS","PROVERBIOS","ECLESIASTES",
                "CANTARES","ISAIAS","JEREMIAS","LAMENTACIONES","EZEQUIEL",
                "DANIEL","OSEAS","JOEL","AMOS","ABDIAS",
                "JONAS","MIQUEAS","NAHUM","HABACUC","SOFONIAS",
                "HAGEO","ZACARIAS","MALAQUIAS","MATEO","MARCOS",
                "LUCAS","JUAN","HECHOS","ROMANOS","1_CORINTIOS",
                "2_CORINTIOS","GALATAS","EFESIOS","FILIPENSES","COLOSENSES",
                "1_TESALONICENSES","2_TESALONICENSES","1_TIMOTEO","2_TIMOTEO",
                "TITO","FILEMON","HEBREOS","SANTIAGO","1_PEDRO","2_PEDRO",
                "1_JUAN","2_JUAN","3_JUAN","JUDAS", "APOCALIPSIS"
        );

        // Keeps the canonical book order but drops books with no listed errors; e.g. ESDRAS has no
        // entry and is skipped, so spinner positions index librosFiltrados, not libros.
        List<String> librosFiltrados = new ArrayList<>();
        for (String libro : libros) {
            if (erroresBiblicos.containsKey(libro)) {
                librosFiltrados.add(libro);
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                R.layout.spinner_item_dark,
                librosFiltrados
        );

        spinnerLibro.setAdapter(adapter);

        spinnerLibro.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes librosFiltrados, the list backing the adapter, and every book
                // in it passed the containsKey filter, so the map lookup finds a list.
                String libro = librosFiltrados.get(position);
                List<String> lista = erroresBiblicos.get(libro);
                // The set collapses repeated chapters; e.g. 1_REYES has four references but yields
                // chapter 22 once. HashSet iteration order is arbitrary, which is why the labels
                // are sorted afterwards.
                Set<String> capitulos = new HashSet<>();
                for (String ref : lista) capitulos.add(ref.split(":")[0]);
                List<String> capitulosOrdenados = new ArrayList<>();
                Iterator<String> iterator = capitulos.iterator();
                while (iterator.hasNext()) capitulosOrdenados.add("Capítulo " + iterator.next());
                // The sort compares the chapter numbers of the "Capítulo N" labels.
                Collections.sort(capitulosOrdenados, (a, b) -> Integer.parseInt(a.replace("Capítulo ", "")) - Integer.parseInt(b.replace("Capítulo ", "")));
                ArrayAdapter<String> adapterCap = new ArrayAdapter<>(
                        ErrorBiblicoActivity_GRATIS.this,
                        R.layout.spinner_item_dark,
                        capitulosOrdenados
                );
                spinnerCapitulo.setAdapter(adapterCap);
                // A pending chapter comes from a returned favourite or search result. indexOf
                // gives -1 when that chapter is not listed, and Math.max turns that into the first
                // chapter. The field is cleared after each book change, so later manual changes
                // start at the first chapter.
                if (capituloPendiente != null) spinnerCapitulo.setSelection(Math.max(0, capitulosOrdenados.indexOf(capituloPendiente)));
                capituloPendiente = null;
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerCapitulo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the book from its spinner, so the value matches the book whose chapters
                // are currently loaded.
                String libro = spinnerLibro.getSelectedItem().toString();
                String capitulo = spinnerCapitulo.getSelectedItem().toString().replace("Capítulo ", "");
                List<String> versiculos = new ArrayList<>();
                for (String ref : erroresBiblicos.get(libro)) {
                    // The trailing ":" keeps chapter 1 from matching references in chapters 13 or
                    // 19. Verses keep their list order; e.g. 1_REYES chapter 22 yields 20, 21, 22,
                    // 23.
                    if (ref.startsWith(capitulo + ":")) {
                        versiculos.add("Versículo " + ref.split(":")[1]);
                    }
                }
                ArrayAdapter<String> adapterVers = new ArrayAdapter<>(
                        ErrorBiblicoActivity_GRATIS.this,
                        R.layout.spinner_item_dark,
                        versiculos
                );
                spinnerVersiculo.setAdapter(adapterVers);
                // Follows the same pending pattern as the chapter spinner: onActivityResult sets
                // the verse label, and it is used here once the chapter's verses are loaded.
                if (versiculoPendiente != null) spinnerVersiculo.setSelection(Math.max(0, versiculos.indexOf(versiculoPendiente)));
                versiculoPendiente = null;
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerVersiculo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String libro = spinnerLibro.getSelectedItem().toString();
                String capStr = spinnerCapitulo.getSelectedItem().toString().replace("Capítulo ", "").trim();
                // Labels come from the lists built by the other listeners, so they are normally
                // digits; a non-numeric value falls back to 1, and the verse number below does the
                // same.
                int cap = capStr.matches("\\d+") ? Integer.parseInt(capStr) : 1;

                String versStr = spinnerVersiculo.getSelectedItem().toString().replace("Versículo ", "").trim();
                int vers = versStr.matches("\\d+") ? Integer.parseInt(versStr) : 1;

                // Builds the same form as the explicaciones keys; e.g. "1_SAMUEL", 13, 1 gives
                // "1_samuel_13_1".
                String clave = libro.toLowerCase(Locale.ROOT) + "_" + cap + "_" + vers;

                // Resalta en color los términos clave del análisis
                String resultado = comparador.compararVersiculo(libro, cap, vers)
                        .replace("Elohím", "<font color='#2E86C1'><b>Elohím</b></font>")
                        .replace("YHWH", "<font color='#117A65'><b>YHWH</b></font>")
                        .replace("Verbo", "<font color='#1F618D'><b>Verbo</b></font>")
                        .replace("VERBO’ EN LUGAR DE ‘PALABRA", "<font color='#1F618D'><b>VERBO’ EN LUGAR DE ‘PALABRA</b></font>")
                        .replace("sin causa", "<font color='#C0392B'><b>sin causa</b></font>")
                        .replace("nada me faltará", "<font color='#935116'><b>nada me faltará</b></font>")
                        .replace("lavar sus ropas", "<font color='#7D3C98'><b>lavar sus ropas</b></font>")
                        .replace("guardar sus mandamientos", "<font color='#239B56'><b>guardar sus mandamientos</b></font>")
                        .replace("libro de Jaser", "<font color='#CA6F1E'><b>libro de Jaser</b></font>")
                        .replace("Libro del Justo", "<font color='#CA6F1E'><b>Libro del Justo</b></font>")
                        .replace("ala sobre tu sierva", "<font color='#884EA0'><b>ala sobre tu sierva</b></font>")
                        .replace("Saúl tenía un año", "<font color='#B03A2E'><b>Saúl tenía un año</b></font>")
                        .replace("Goliat", "<font color='#2C3E50'><b>Goliat</b></font>")
                        .replace("ni el Hijo", "<font color='#148F77'><b>ni el Hijo</b></font>")
                        .replace("no nos metas en tentación", "<font color='#6E2C00'><b>no nos metas en tentación</b></font>")
                        .replace("fornicación", "<font color='#7B241C'><b>fornicación</b></font>")
                        .replace("llamarás su nombre Emanuel", "<font color='#5D6D7E'><b>llamarás su nombre Emanuel</b></font>")
                        .replace("lo llamarán su nombre Emanuel", "<font color='#5D6D7E'><b>lo llamarán su nombre Emanuel</b></font>")
                        .replace("padre vuestro", "<font color='#4A235A'><b>padre vuestro</b></font>")
                        .replace("levadura", "<font color='#A04000'><b>levadura</b></font>")
                        .replace("la coma joánica", "<font color='#B9770E'><b>la coma joánica</b></font>")
                        .replace("fundación del mundo", "<font color='#76448A'><b>fundación del mundo</b></font>")
                        .replace("en mi nombre", "<font color='#1ABC9C'><b>en mi nombre</b></font>")
                        .replace("alma", "<font color='#2E4053'><b>alma</b></font>")
                        .replace("vida", "<font color='#2E4053'><b>vida</b></font>")
                        .replace("POR SU SANGRE", "<font color='#2E4053'><b>POR SU SANGRE</b></font>")
                        .replace("Jaser", "<font color='#E67E22'><b>Jaser</b></font>")
                        .replace("virgen", "<font color='#1F618D'><b>virgen</b></font>")
                        .replace("ANÁLISIS DOCTRINAL CRÍTICO DE GÉNESIS 17:7", "<font color='#1F618D'><b>ANÁLISIS DOCTRINAL CRÍTICO DE GÉNESIS 17:7</b></font>")
                        .replace("ANÁLISIS DOCTRINAL CRÍTICO DE GÉNESIS 19:4", "<font color='#1F618D'><b>ANÁLISIS DOCTRINAL CRÍTICO DE GÉNESIS 19:4</b></font>")
                        .replace("‘REFLEJO’ EN LUGAR DE ‘HUELLA IDÉNTICA O IMPRONTA’", "<font color='#2E4053'><b>‘REFLEJO’ EN LUGAR DE ‘HUELLA IDÉNTICA O IMPRONTA’</b></font>")
                        .replace("Algunas versiones alteran la divinidad directa del Hijo", "<font color='#2E4053'><b>Algunas versiones alteran la divinidad directa del Hijo</b></font>")
                        .replace("AMBIGÜEDAD DOCTRINAL QUE PUEDE JUSTIFICAR HEREJÍAS MÍSTICAS", "<font color='#4A235A'><b>AMBIGÜEDAD DOCTRINAL QUE PUEDE JUSTIFICAR HEREJÍAS MÍSTICAS</b></font>")
                        .replace("OMISIÓN DEL AYUNO COMO ARMA ESPIRITUAL", "<font color='#A04000'><b>OMISIÓN DEL AYUNO COMO ARMA ESPIRITUAL</b></font>")
                        .replace("¿qué quieres que yo haga?", "<font color='#2E4053'><b>¿qué quieres que yo haga?</b></font>")
                        .replace("ADICIÓN DE “SOLAMENTE” QUE NO ESTÁ EN EL ORIGINAL", "<font color='#2E4053'><b>ADICIÓN DE “SOLAMENTE” QUE NO ESTÁ EN EL ORIGINAL</b></font>")
                        .replace("¿AMOR DIVINO O SIMPLE CARIDAD?", "<font color='#1F618D'><b>¿AMOR DIVINO O SIMPLE CARIDAD?</b></font>")
                        .replace("afectando humildad y culto a los ángeles", "<font color='#1F618D'><b>afectando humildad y culto a los ángeles</b></font>")
                        .replace("Él fue manifestado en carne", "<font color='#E67E22'><b>Él fue manifestado en carne</b></font>")
                        .replace("inspirada", "<font color='#E67E22'><b>inspirada</b></font>")
                        .replace("INSERCIÓN DOCTRINAL QUE DISTORSIONA LA SOBERANÍA DE DIOS",
                                "<font color='#2E4053'><b>INSERCIÓN DOCTRINAL QUE DISTORSIONA LA SOBERANÍA DE DIOS</b></font>")
                        .replace("Emanuel", "<font color='#1F618D'><b>Emanuel</b></font>");

                // The replacements run in sequence on the output of earlier ones and replace every
                // case-sensitive occurrence. A short term such as "Jaser", "Emanuel", "alma" or
                // "vida" is therefore wrapped again inside an already tagged phrase or inside a
                // longer word. The HTML string is stored before display so the return button can
                // show it without calling the comparator again.
                resultadoComparadoOriginal = resultado;
                // Html.fromHtml turns the font and bold tags into styled spans, while the raw HTML
                // stays in resultadoComparadoOriginal.
                textoComparativo.setText(Html.fromHtml(resultado));
                // A new verse always opens in analysis view, even if the previous verse's
                // explanation was showing.
                botonVolverAnalisis.setVisibility(View.GONE);

                // Only five keys are put in explicaciones, so most selections hide all three
                // action buttons; e.g. JUAN 1:1 shows them and MATEO 5:22 hides them.
                if (explicaciones.containsKey(clave)) {
                    botonExplicacion.setVisibility(View.VISIBLE);
                    botonCompartir.setVisibility(View.VISIBLE);
                    botonFavorito.setVisibility(View.VISIBLE);

                    // The listener is replaced on every qualifying selection, so it captures the
                    // current clave. The explanation replaces the analysis text until the return
                    // button is pressed.
                    botonExplicacion.setOnClickListener(v -> {
                        textoComparativo.setText(Html.fromHtml("🔍 <b>Explicación del error:</b><br>" + explicaciones.get(clave)));
                        botonExplicacion.setVisibility(View.GONE);
                        botonVolverAnalisis.setVisibility(View.VISIBLE);
                    });

                } else {
                    botonExplicacion.setVisibility(View.GONE);
                    botonCompartir.setVisibility(View.GONE);
                    botonFavorito.setVisibility(View.GONE);
                }
            }
            @Override public void onNothingSelected(AdapterView<?> parent) {}
        });

        botonCompartir.setOnClickListener(v -> {
            // Shares whatever textoComparativo shows at that moment, analysis or explanation;
            // toString drops the styling spans and leaves plain text for the text/plain intent.
            String textoAnalisis = textoComparativo.getText().toString();

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Análisis bíblico de versículo");
            shareIntent.putExtra(Intent.EXTRA_TEXT, textoAnalisis);

            startActivity(Intent.createChooser(shareIntent, "Compartir vía"));
        });

        botonFavorito.setOnClickListener(v -> {
            String libro = spinnerLibro.getSelectedItem().toString();
            // These parses have no digit check and rely on the labels built by the spinner
            // listeners. The button is visible only when a verse with an explanation is selected,
            // so only such verses can be saved.
            int cap = Integer.parseInt(spinnerCapitulo.getSelectedItem().toString().replace("Capítulo ", ""));
            int vers = Integer.parseInt(spinnerVersiculo.getSelectedItem().toString().replace("Versículo ", ""));

            // None of the spinner book names contains a space, so the key equals the explanation
            // key, e.g. "apocalipsis_22_14".
            String clave = libro.toLowerCase(Locale.ROOT).replace(" ", "_") + "_" + cap + "_" + vers;

            // A key that is already present is not written again and produces a warning toast
            // instead; apply saves the new entry in the background.
            if (!prefs.contains(clave)) {
                prefs.edit().putBoolean(clave, true).apply();
                Toast.makeText(this, "✅ Guardado como favorito", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "⚠️ Este versículo ya fue guardado", Toast.LENGTH_SHORT).show();
            }
        });

        Button botonFavoritos = new Button(this);
        botonFavoritos.setText("📚 Ver mis favoritos");

        layoutContenedor.addView(botonFavoritos);

        botonFavoritos.setOnClickListener(v -> {
            Intent intent = new Intent(this, FavoritosErrorBiblicoActivity_GRATIS.class);
            // onActivityResult matches request code 101 and jumps to the chosen favourite.
            startActivityForResult(intent, 101);
        });

        Button botonBuscar = new Button(this);
        botonBuscar.setText("🔍 Buscar versículo con error");

        layoutContenedor.addView(botonBuscar);

        botonBuscar.setOnClickListener(v -> {
            Intent intent = new Intent(this, BuscadorErroresBiblicosActivity_GRATIS.class);
            // Request code 102 takes the same path in onActivityResult as the favourites result.
            startActivityForResult(intent, 102);
        });

        botonVolverAnalisis.setOnClickListener(v -> {
            // Redisplays the saved highlighted HTML instead of recomputing it, and brings back the
            // explanation button.
            textoComparativo.setText(Html.fromHtml(resultadoComparadoOriginal));
            botonExplicacion.setVisibility(View.VISIBLE);
            botonVolverAnalisis.setVisibility(View.GONE);
        });

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back starts MainActivity with no intent flags and finishes this screen, rather
                // than using the default return to the previous screen.
                Intent intent = new Intent(ErrorBiblicoActivity_GRATIS.this, branofen.branofen.ui.MainActivity.class);
                startActivity(intent);
                finish(); // Cierra esta actividad
            }
        });
    }

    /**
     * Fills erroresBiblicos with the verses listed by BuscadorErroresBiblicosActivity_GRATIS and explicaciones with
     * the explanations written for a few of them.
     */
    private void inicializarErrores() {
        // References are "chapter:verse" strings. Their order within a book sets the verse order
        // in the spinner, but chapters are sorted; e.g. COLOSENSES lists 2:18 before 1:14 yet
        // shows chapter 1 first.
        erroresBiblicos.put("GENESIS", Arrays.asList("1:1", "17:7", "19:4"));
        erroresBiblicos.put("EXODO", Arrays.asList("3:15"));
        erroresBiblicos.put("LEVITICO", Arrays.asList("17:11"));
        erroresBiblicos.put("NUMEROS", Arrays.asList("6:27"));
        erroresBiblicos.put("DEUTERONOMIO", Arrays.asList("32:8"));
        erroresBiblicos.put("JOSUE", Arrays.asList("10:13"));
        erroresBiblicos.put("JUECES", Arrays.asList("11:30"));
        erroresBiblicos.put("RUT", Arrays.asList("3:9"));
        erroresBiblicos.put("1_SAMUEL", Arrays.asList("13:1"));
        erroresBiblicos.put("2_SAMUEL", Arrays.asList("21:19"));
        erroresBiblicos.put("1_REYES", Arrays.asList("22:20", "22:21", "22:22", "22:23"));
        erroresBiblicos.put("2_REYES", Arrays.asList("21:3", "21:7"));
        erroresBiblicos.put("SALMOS", Arrays.asList("23:1"));
        erroresBiblicos.put("ISAIAS", Arrays.asList("7:14"));
        erroresBiblicos.put("MATEO", Arrays.asList("1:23", "5:22", "6:13", "13:33", "19:9", "23:8", "24:36", "27:35", "28:19"));
        erroresBiblicos.put("LUCAS", Arrays.asList("2:14", "23:43"));
        erroresBiblicos.put("JUAN", Arrays.asList("1:1"));
        erroresBiblicos.put("HECHOS", Arrays.asList("9:6"));
        erroresBiblicos.put("ROMANOS", Arrays.asList("3:28"));
        erroresBiblicos.put("1_CORINTIOS", Arrays.asList("13:4"));
        erroresBiblicos.put("COLOSENSES", Arrays.asList("2:18", "1:14"));
        erroresBiblicos.put("1_TIMOTEO", Arrays.asList("3:16"));
        erroresBiblicos.put("2_TIMOTEO", Arrays.asList("3:16"));
        erroresBiblicos.put("HEBREOS", Arrays.asList("1:3", "1:8"));
        erroresBiblicos.put("1_JUAN", Arrays.asList("5:7"));
        erroresBiblicos.put("APOCALIPSIS", Arrays.asList("13:8", "22:14"));
        // Keys must use the lower-case "book_chapter_verse" form built in the verse listener; of
        // the four 1_REYES verses, only 22:20 has an explanation.
        explicaciones.put("genesis_1_1", getString(R.string.explicacion_genesis_1_1));
        explicaciones.put("1_samuel_13_1", getString(R.string.explicacion_1_samuel_13_1));
        explicaciones.put("1_reyes_22_20", getString(R.string.explicacion_1_reyes_22_20));
        explicaciones.put("juan_1_1", getString(R.string.explicacion_juan_1_1));
        explicaciones.put("apocalipsis_22_14", getString(R.string.explicacion_apocalipsis_22_14));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Favoritos (101) and the search (102) return "libro" in lower case with "_" ("1_reyes"),
        // "capitulo" and "versiculo"; the book spinner holds the upper-case names.
        if ((requestCode == 101 || requestCode == 102) && resultCode == RESULT_OK && data != null) {
            // toUpperCase uses the default locale. getPosition returns -1 for a book not in the
            // filtered list, and the next line then returns early without changing the selection.
            int posicion = ((ArrayAdapter<String>) spinnerLibro.getAdapter()).getPosition(data.getStringExtra("libro").toUpperCase());
            if (posicion < 0) return;
            // Missing extras default to chapter 1 and verse 1; if a label is absent from the
            // rebuilt list, the listener falls back to the first entry.
            capituloPendiente = "Capítulo " + data.getIntExtra("capitulo", 1);
            versiculoPendiente = "Versículo " + data.getIntExtra("versiculo", 1);
            // Setting the adapter again makes the book listener run even for the book already shown;
            // the chapter and verse listeners then pick the pending labels.
            spinnerLibro.setAdapter(spinnerLibro.getAdapter());
            // Once this selection applies, the book listener fills the chapters and uses
            // capituloPendiente, and the chapter listener then uses versiculoPendiente.
            spinnerLibro.setSelection(posicion);
        }
    }
}
