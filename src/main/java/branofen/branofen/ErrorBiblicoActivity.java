/*
 * Lets the user pick a book, chapter and verse from a fixed table of flagged references and shows
 * a coloured HTML comparison text for that verse. onCreate fills the table through
 * inicializarErrores, builds the extra buttons in code and chains three spinner listeners: a book
 * choice fills the chapter spinner, that fills the verse spinner, and the verse listener asks
 * ComparadorVersiculoManager for the text, colours key phrases and decides which buttons show.
 * Results from the favourites and search screens come back through onActivityResult, which leaves
 * pending chapter and verse labels for the chained listeners to pick up once their spinners are
 * refilled. Favourites are stored as boolean keys in shared preferences.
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

import branofen.branofen.ui.SimpleBible;

/**
 * Comparador de versículos bíblicos con explicaciones doctrinales.
 *
 * Permite elegir libro, capítulo y versículo, ver el análisis comparativo,
 * consultar la explicación del error, guardar favoritos y compartir el análisis.
 */
public class ErrorBiblicoActivity extends AppCompatActivity {

    /**
     * Last rendered analysis as an HTML string, kept so the return button can restore it after the
     * explanation has replaced the shown text.
     */
    private String resultadoComparadoOriginal = "";

    private Spinner spinnerLibro, spinnerCapitulo, spinnerVersiculo;
    private TextView textoComparativo;
    private LinearLayout layoutContenedor;
    /**
     * All three are created in code and stay hidden until a verse with an entry in explicaciones
     * is selected.
     */
    private Button botonCompartir, botonFavorito, botonExplicacion;
    /**
     * Preference file "FavoritosErroresBiblicos"; each saved verse is a key such as "juan_1_1"
     * mapped to true, and only the key's presence is checked here.
     */
    private SharedPreferences prefs;
    private ComparadorVersiculoManager comparador;

    /** Chapter and verse labels returned by favourites or search, selected once their spinner is filled. */
    private String capituloPendiente, versiculoPendiente;

    /**
     * Book name in the upper-case form the spinner shows, mapped to its flagged references as
     * "chapter:verse" strings; only books that are keys here are offered in the book spinner.
     */
    private final Map<String, List<String>> erroresBiblicos = new HashMap<>();
    /**
     * Keyed by lower-case book, chapter and verse joined with "_", for example "1_reyes_22_20"; a
     * verse gets the explanation, share and favourite buttons only when its key is present.
     */
    private final Map<String, String> explicaciones = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_biblico);

        layoutContenedor = findViewById(R.id.layoutContenedor);
        // Must run before the book list is built below, because librosDisponibles keeps only the
        // books that are keys of erroresBiblicos.
        inicializarErrores();

        spinnerLibro = findViewById(R.id.spinnerLibro);
        spinnerCapitulo = findViewById(R.id.spinnerCapitulo);
        spinnerVersiculo = findViewById(R.id.spinnerVersiculo);
        textoComparativo = findViewById(R.id.textoComparativo);
        botonExplicacion = new Button(this);
        botonExplicacion.setText("📘 Ver explicación del error");
        botonExplicacion.setVisibility(View.GONE);

        Button botonVolverAnalisis = new Button(this);
        botonVolverAnalisis.setText("🔁 Volver al análisis del versículo");
        botonVolverAnalisis.setVisibility(View.GONE);
        // Added to the container before the other buttons, so it sits above them; kept as a local
        // because only the lambdas in this method use it.
        layoutContenedor.addView(botonVolverAnalisis);


        botonCompartir = new Button(this);
        botonCompartir.setText("📤 Compartir análisis");
        botonCompartir.setVisibility(View.GONE);

        botonFavorito = new Button(this);
        botonFavorito.setText("⭐ Guardar como favorito");
        botonFavorito.setVisibility(View.GONE);
        layoutContenedor = findViewById(R.id.layoutContenedor);

        layoutContenedor.addView(botonExplicacion);
        layoutContenedor.addView(botonCompartir);
        layoutContenedor.addView(botonFavorito);


        comparador = new ComparadorVersiculoManager(this);
        prefs = getSharedPreferences("FavoritosErroresBiblicos", MODE_PRIVATE);

        // Lista completa de libros bíblicos

        List<String> ordenLibrosBiblicos = Arrays.asList(
                "GENESIS", "EXODO", "LEVITICO", "NUMEROS", "DEUTERONOMIO",
                "JOSUE", "JUECES", "RUT", "1_SAMUEL", "2_SAMUEL", "1_REYES", "2_REYES",
                "1_CRONICAS", "2_CRONICAS", "ESDRAS", "NEHEMIAS", "ESTHER", "JOB",
                "SALMOS", "PROVERBIOS", "ECLESIASTES", "CANTARES", "ISAIAS", "JEREMIAS",
                "LAMENTACIONES", "EZEQUIEL", "DANIEL", "OSEAS", "JOEL", "AMOS",
                "ABDIAS", "JONAS", "MIQUEAS", "NAHUM", "HABACUC", "SOFONIAS",
                "HAGEO", "ZACARIAS", "MALAQUIAS", "MATEO", "MARCOS", "LUCAS", "JUAN",
                "HECHOS", "ROMANOS", "1_CORINTIOS", "2_CORINTIOS", "GALATAS",
                "EFESIOS", "FILIPENSES", "COLOSENSES", "1_TESALONICENSES",
                "2_TESALONICENSES", "1_TIMOTEO", "2_TIMOTEO", "TITO", "FILEMON",
                "HEBREOS", "SANTIAGO", "1_PEDRO", "2_PEDRO", "1_JUAN", "2_JUAN",
                "3_JUAN", "JUDAS", "APOCALIPSIS"
        );

        // Walks the fixed biblical order instead of the map's keys, since HashMap iteration order
        // is unspecified; this keeps GENESIS before EXODO and APOCALIPSIS last in the spinner.
        List<String> librosDisponibles = new ArrayList<>();
        for (String libro : ordenLibrosBiblicos) {
            if (erroresBiblicos.containsKey(libro)) {
                librosDisponibles.add(libro);
            }
        }

        ArrayAdapter<String> adapterLibro = new ArrayAdapter<>(this, R.layout.spinner_item_dark, librosDisponibles);
        spinnerLibro.setAdapter(adapterLibro);

        spinnerLibro.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes librosDisponibles directly because the adapter was built
                // from that same list.
                String libro = librosDisponibles.get(position);
                List<String> referencias = erroresBiblicos.get(libro);
                // A set drops repeated chapters: the four 1_REYES entries "22:20" to "22:23" give
                // the single chapter "22".
                Set<String> capitulos = new HashSet<>();
                for (String r : referencias) {
                    String cap = r.split(":")[0];
                    capitulos.add(cap);
                }
                List<String> listaCap = new ArrayList<>();
                for (String c : capitulos) listaCap.add("Capítulo " + c);
                // Sorted by chapter number, so "Capítulo 2" comes before "Capítulo 10".
                Collections.sort(listaCap, (a, b) -> Integer.parseInt(a.replace("Capítulo ", "")) - Integer.parseInt(b.replace("Capítulo ", "")));
                ArrayAdapter<String> adapterCap = new ArrayAdapter<>(ErrorBiblicoActivity.this, R.layout.spinner_item_dark, listaCap);
                // A new adapter makes the spinner select its first item, which runs the chapter
                // listener and, through it, refreshes the verse spinner.
                spinnerCapitulo.setAdapter(adapterCap);
                // A label handed over by favourites or search is selected when present; indexOf
                // gives -1 for an unknown chapter, and Math.max turns that into the first item.
                // Clearing it right after keeps later manual book changes from reusing it.
                if (capituloPendiente != null) spinnerCapitulo.setSelection(Math.max(0, listaCap.indexOf(capituloPendiente)));
                capituloPendiente = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerCapitulo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String libro = spinnerLibro.getSelectedItem().toString();
                // Works from the shown labels, so "Capítulo 13" becomes the string "13" for the
                // prefix match below.
                String cap = spinnerCapitulo.getSelectedItem().toString().replace("Capítulo ", "");
                List<String> referencias = erroresBiblicos.get(libro);
                List<String> vers = new ArrayList<>();
                for (String r : referencias) {
                    // Matching the chapter plus ":" stops chapter 1 from picking up chapter 13:
                    // for MATEO chapter 1 only "1:23" matches, not "13:33". Verses keep the order
                    // of the table and are not sorted.
                    if (r.startsWith(cap + ":")) {
                        String v = r.split(":")[1];
                        vers.add("Versículo " + v);
                    }
                }
                ArrayAdapter<String> adapterVer = new ArrayAdapter<>(ErrorBiblicoActivity.this, R.layout.spinner_item_dark, vers);
                spinnerVersiculo.setAdapter(adapterVer);
                // Same pending-label handling as for chapters; an unknown verse label falls back
                // to the first item, and the field is cleared so it applies once.
                if (versiculoPendiente != null) spinnerVersiculo.setSelection(Math.max(0, vers.indexOf(versiculoPendiente)));
                versiculoPendiente = null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerVersiculo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String libro = spinnerLibro.getSelectedItem().toString();
                String cap = spinnerCapitulo.getSelectedItem().toString().replace("Capítulo ", "").trim();
                // A label that is not all digits falls back to chapter 1; the same holds for the
                // verse below.
                int capInt = cap.matches("\\d+") ? Integer.parseInt(cap) : 1;
                String versStr = spinnerVersiculo.getSelectedItem().toString().replace("Versículo ", "").trim();
                int versInt = versStr.matches("\\d+") ? Integer.parseInt(versStr) : 1;
                // Example: book "1_REYES", chapter 22, verse 20 give "1_reyes_22_20", the form
                // used as keys in explicaciones.
                String clave = libro.toLowerCase(Locale.ROOT) + "_" + capInt + "_" + versInt;

                // Obtener texto comparativo
                String textoFinal = comparador.compararVersiculo(libro, capInt, versInt);

                // Reemplazar términos clave por colores emocionales y doctrinales

                textoFinal = textoFinal.replace("Elohím", "<font color='#2E86C1'><b>Elohím</b></font>"); // azul oscuro
                // Each replace is literal and case-sensitive, changes every occurrence, and runs
                // on the output of the calls before it; the longer phrases containing "Emanuel" or
                // "Jaser" therefore run before those single words, since wrapping the word first
                // would stop the phrase from matching.
                textoFinal = textoFinal.replace("YHWH", "<font color='#117A65'><b>YHWH</b></font>"); // verde oscuro
                textoFinal = textoFinal.replace("Verbo", "<font color='#1F618D'><b>Verbo</b></font>"); // azul eléctrico
                textoFinal = textoFinal.replace("VERBO’ EN LUGAR DE ‘PALABRA", "<font color='#1F618D'><b>VERBO’ EN LUGAR DE ‘PALABRA</b></font>");
                textoFinal = textoFinal.replace("sin causa", "<font color='#C0392B'><b>sin causa</b></font>"); // rojo oscuro
                textoFinal = textoFinal.replace("nada me faltará", "<font color='#935116'><b>nada me faltará</b></font>"); // marrón cálido
                textoFinal = textoFinal.replace("lavar sus ropas", "<font color='#7D3C98'><b>lavar sus ropas</b></font>"); // morado sutil
                textoFinal = textoFinal.replace("guardar sus mandamientos", "<font color='#239B56'><b>guardar sus mandamientos</b></font>"); // verde bosque
                textoFinal = textoFinal.replace("libro de Jaser", "<font color='#CA6F1E'><b>libro de Jaser</b></font>"); // naranja oscuro
                textoFinal = textoFinal.replace("Libro del Justo", "<font color='#CA6F1E'><b>Libro del Justo</b></font>"); // naranja oscuro
                textoFinal = textoFinal.replace("ala sobre tu sierva", "<font color='#884EA0'><b>ala sobre tu sierva</b></font>"); // púrpura suave
                textoFinal = textoFinal.replace("Saúl tenía un año", "<font color='#B03A2E'><b>Saúl tenía un año</b></font>"); // carmesí sobrio
                textoFinal = textoFinal.replace("Goliat", "<font color='#2C3E50'><b>Goliat</b></font>"); // gris azulado
                textoFinal = textoFinal.replace("ni el Hijo", "<font color='#148F77'><b>ni el Hijo</b></font>"); // verde azulado
                textoFinal = textoFinal.replace("no nos metas en tentación", "<font color='#6E2C00'><b>no nos metas en tentación</b></font>"); // marrón tostado
                textoFinal = textoFinal.replace("fornicación", "<font color='#7B241C'><b>fornicación</b></font>"); // rojo tierra
                textoFinal = textoFinal.replace("llamarás su nombre Emanuel", "<font color='#5D6D7E'><b>llamarás su nombre Emanuel</b></font>"); // azul acero
                textoFinal = textoFinal.replace("lo llamarán su nombre Emanuel", "<font color='#5D6D7E'><b>lo llamarán su nombre Emanuel</b></font>"); // azul acero
                textoFinal = textoFinal.replace("padre vuestro", "<font color='#4A235A'><b>padre vuestro</b></font>"); // morado denso
                textoFinal = textoFinal.replace("levadura", "<font color='#A04000'><b>levadura</b></font>"); // marrón herrumbre
                textoFinal = textoFinal.replace("la coma joánica", "<font color='#B9770E'><b>la coma joánica</b></font>"); // dorado tostado
                textoFinal = textoFinal.replace("fundación del mundo", "<font color='#76448A'><b>fundación del mundo</b></font>"); // púrpura grisáceo
                textoFinal = textoFinal.replace("en mi nombre", "<font color='#1ABC9C'><b>en mi nombre</b></font>"); // verde esmeralda
                textoFinal = textoFinal.replace("alma", "<font color='#2E4053'><b>alma</b></font>"); // gris tinta
                textoFinal = textoFinal.replace("vida", "<font color='#2E4053'><b>vida</b></font>"); // gris tinta
                textoFinal = textoFinal.replace("POR SU SANGRE", "<font color='#2E4053'><b>POR SU SANGRE</b></font>"); // gris tinta
                textoFinal = textoFinal.replace("Jaser", "<font color='#E67E22'><b>Jaser</b></font>"); // mostaza brillante
                textoFinal = textoFinal.replace("virgen", "<font color='#1F618D'><b>virgen</b></font>"); // azul eléctrico
                textoFinal = textoFinal.replace("CORRUPCIÓN TEXTUAL DENUNCIADA POR EL MISMO PROFETA", "<font color='#1F618D'><b>CORRUPCIÓN TEXTUAL DENUNCIADA POR EL MISMO PROFETA</b></font>");
                textoFinal = textoFinal.replace("¿Al fin o EL ÚLTIMO?", "<font color='#1F618D'><b>¿Al fin o EL ÚLTIMO?</b></font>");
                textoFinal = textoFinal.replace("ANÁLISIS DOCTRINAL CRÍTICO DE GÉNESIS 17:7", "<font color='#1F618D'><b>ANÁLISIS DOCTRINAL CRÍTICO DE GÉNESIS 17:7</b></font>");
                textoFinal = textoFinal.replace("ANÁLISIS DOCTRINAL CRÍTICO DE GÉNESIS 19:4", "<font color='#1F618D'><b>ANÁLISIS DOCTRINAL CRÍTICO DE GÉNESIS 19:4</b></font>");
                textoFinal = textoFinal.replace("‘REFLEJO’ EN LUGAR DE ‘HUELLA IDÉNTICA O IMPRONTA’", "<font color='#2E4053'><b>‘REFLEJO’ EN LUGAR DE ‘HUELLA IDÉNTICA O IMPRONTA’</b></font>");
                textoFinal = textoFinal.replace("Algunas versiones alteran la divinidad directa del Hijo", "<font color='#2E4053'><b>Algunas versiones alteran la divinidad directa del Hijo</b></font>");
                textoFinal = textoFinal.replace("AMBIGÜEDAD DOCTRINAL QUE PUEDE JUSTIFICAR HEREJÍAS MÍSTICAS", "<font color='#4A235A'><b>AMBIGÜEDAD DOCTRINAL QUE PUEDE JUSTIFICAR HEREJÍAS MÍSTICAS</b></font>");
                textoFinal = textoFinal.replace("OMISIÓN DEL AYUNO COMO ARMA ESPIRITUAL", "<font color='#A04000'><b>OMISIÓN DEL AYUNO COMO ARMA ESPIRITUAL</b></font>");
                textoFinal = textoFinal.replace("¿qué quieres que yo haga?", "<font color='#2E4053'><b>¿qué quieres que yo haga?</b></font>");
                textoFinal = textoFinal.replace("ADICIÓN DE “SOLAMENTE” QUE NO ESTÁ EN EL ORIGINAL", "<font color='#2E4053'><b>ADICIÓN DE “SOLAMENTE” QUE NO ESTÁ EN EL ORIGINAL</b></font>");
                textoFinal = textoFinal.replace("¿AMOR DIVINO O SIMPLE CARIDAD?", "<font color='#1F618D'><b>¿AMOR DIVINO O SIMPLE CARIDAD?</b></font>");
                textoFinal = textoFinal.replace("afectando humildad y culto a los ángeles", "<font color='#1F618D'><b>afectando humildad y culto a los ángeles</b></font>");
                textoFinal = textoFinal.replace("Él fue manifestado en carne", "<font color='#E67E22'><b>Él fue manifestado en carne</b></font>"); // mostaza brillante
                textoFinal = textoFinal.replace("inspirada", "<font color='#E67E22'><b>inspirada</b></font>"); // mostaza brillante
                textoFinal = textoFinal.replace("INSERCIÓN DOCTRINAL QUE DISTORSIONA LA SOBERANÍA DE DIOS", "<font color='#2E4053'><b>INSERCIÓN DOCTRINAL QUE DISTORSIONA LA SOBERANÍA DE DIOS</b></font>");
                textoFinal = textoFinal.replace("Emanuel", "<font color='#1F618D'><b>Emanuel</b></font>"); // azul eléctrico

                // Guarda el original y muestra el texto formateado
                resultadoComparadoOriginal = textoFinal;
                // Html.fromHtml turns the font and b tags into coloured bold spans in the
                // TextView.
                textoComparativo.setText(Html.fromHtml(textoFinal));
                // Hidden on every new verse so a return button left over from an earlier
                // explanation does not stay on screen.
                botonVolverAnalisis.setVisibility(View.GONE);

                // clave decides whether the extra buttons apply; verses without an explanation
                // show only the analysis.
                if (explicaciones.containsKey(clave)) {
                    botonExplicacion.setVisibility(View.VISIBLE);
                    botonCompartir.setVisibility(View.VISIBLE);
                    botonFavorito.setVisibility(View.VISIBLE);

                    // The listener is set again on each verse selection so it captures this
                    // verse's clave; the explanation replaces the analysis text until the return
                    // button brings the saved HTML back.
                    botonExplicacion.setOnClickListener(view1 -> {
                        String explicacionFormateada = "🔍 <b>Explicación del error:</b><br>" + explicaciones.get(clave);
                        textoComparativo.setText(Html.fromHtml(explicacionFormateada));
                        botonExplicacion.setVisibility(View.GONE);
                        botonVolverAnalisis.setVisibility(View.VISIBLE); // Mostrar botón para volver
                    });

                } else {
                    // Hiding all three keeps share and favourite from acting on a verse that has
                    // no explanation.
                    botonExplicacion.setVisibility(View.GONE);
                    botonCompartir.setVisibility(View.GONE);
                    botonFavorito.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Compartir
        botonCompartir.setOnClickListener(view -> {
            // toString on the displayed Spanned drops the colour markup, so plain text is shared,
            // either the analysis or the explanation, whichever is showing.
            String contenidoActual = textoComparativo.getText().toString();
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Análisis bíblico de versículo");
            sendIntent.putExtra(Intent.EXTRA_TEXT, contenidoActual);
            // The chooser lets the user pick the receiving app each time.
            startActivity(Intent.createChooser(sendIntent, "Compartir vía"));
        });

        // Guardar como favorito
        botonFavorito.setOnClickListener(view -> {
            // Builds the same key format as the verse listener, so favourites and explanations
            // share keys such as "juan_1_1".
            String libro = spinnerLibro.getSelectedItem().toString();
            String cap = spinnerCapitulo.getSelectedItem().toString().replace("Capítulo ", "");
            int capInt = Integer.parseInt(cap);
            String versStr = spinnerVersiculo.getSelectedItem().toString().replace("Versículo ", "");
            int versInt = Integer.parseInt(versStr);
            String clave = libro.toLowerCase(Locale.ROOT).replace(" ", "_") + "_" + capInt + "_" + versInt;

            // The presence check keeps a verse from being saved twice and picks which toast is
            // shown; the stored true value is never read here.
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

        // Request code 101 marks the favourites result in onActivityResult.
        botonFavoritos.setOnClickListener(view ->
                startActivityForResult(new Intent(ErrorBiblicoActivity.this, FavoritosErrorBiblicoActivity.class), 101)
        );

        Button botonBuscar = new Button(this);
        botonBuscar.setText("🔍 Buscar versículo con error");
        layoutContenedor.addView(botonBuscar);

        // Request code 102 marks the search result in onActivityResult.
        botonBuscar.setOnClickListener(view ->
                startActivityForResult(new Intent(ErrorBiblicoActivity.this, BuscadorErroresBiblicosActivity_PREMIUM.class), 102)
        );

        // Restores the saved HTML with its colours and shows the explanation button again; share
        // and favourite were not hidden, so they stay visible.
        botonVolverAnalisis.setOnClickListener(view -> {
            textoComparativo.setText(Html.fromHtml(resultadoComparadoOriginal));
            botonExplicacion.setVisibility(View.VISIBLE);
            botonVolverAnalisis.setVisibility(View.GONE);
        });

        // Back always opens SimpleBible and finishes this activity instead of returning to
        // whatever screen opened it.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Redirigir a SimpleBible y cerrar esta actividad
                Intent intent = new Intent(ErrorBiblicoActivity.this, SimpleBible.class);
                startActivity(intent);
                finish(); // Cierra ErrorBiblicoActivity
            }
        });


    }

    /**
     * Fills erroresBiblicos with the verses listed by BuscadorErroresBiblicosActivity_PREMIUM and explicaciones with
     * the explanations written for a few of them.
     */
    private void inicializarErrores() {
        // Keys must be spelled as in ordenLibrosBiblicos, because a key missing there never
        // reaches the book spinner, and each value must be digits, ":" and digits, because the
        // listeners split on ":" and parse both parts.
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
        erroresBiblicos.put("2_REYES", Arrays.asList("10:25", "21:3", "21:7"));
        erroresBiblicos.put("SALMOS", Arrays.asList("23:1"));
        erroresBiblicos.put("JOB", Arrays.asList("19:25"));
        erroresBiblicos.put("ISAIAS", Arrays.asList("7:14"));
        erroresBiblicos.put("JEREMIAS", Arrays.asList("8:8"));
        erroresBiblicos.put("MATEO", Arrays.asList("1:23", "5:22", "6:13", "13:33", "19:9", "23:8", "24:36", "27:35", "28:19"));
        erroresBiblicos.put("LUCAS", Arrays.asList("2:14", "23:43"));
        erroresBiblicos.put("JUAN", Arrays.asList("1:1"));
        erroresBiblicos.put("HECHOS", Arrays.asList("9:6"));
        erroresBiblicos.put("ROMANOS", Arrays.asList("3:28"));
        erroresBiblicos.put("1_CORINTIOS", Arrays.asList("13:4"));
        // Chapters are sorted later, so COLOSENSES still lists chapter 1 before 2; verses within
        // one chapter appear in the order written here.
        erroresBiblicos.put("COLOSENSES", Arrays.asList("2:18", "1:14"));
        erroresBiblicos.put("1_TIMOTEO", Arrays.asList("3:16"));
        erroresBiblicos.put("HEBREOS", Arrays.asList("1:3", "1:8"));
        erroresBiblicos.put("1_JUAN", Arrays.asList("5:7"));
        erroresBiblicos.put("APOCALIPSIS", Arrays.asList("13:8", "22:14"));
        // Only these five verses have explanations, stored under the lower-case keys built in the
        // verse listener; every other verse shows the analysis without the extra buttons.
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
            // The cast holds because onCreate sets an ArrayAdapter of strings; upper-casing turns
            // "1_reyes" into "1_REYES", and getPosition gives -1 for a book not in the list, in
            // which case the current selection is left as it is.
            int posicion = ((ArrayAdapter<String>) spinnerLibro.getAdapter()).getPosition(data.getStringExtra("libro").toUpperCase());
            if (posicion < 0) return;
            // Missing extras default to chapter 1 and verse 1.
            capituloPendiente = "Capítulo " + data.getIntExtra("capitulo", 1);
            versiculoPendiente = "Versículo " + data.getIntExtra("versiculo", 1);
            // Setting the adapter again makes the book listener run even for the book already shown;
            // the chapter and verse listeners then pick the pending labels.
            spinnerLibro.setAdapter(spinnerLibro.getAdapter());
            // Selecting the returned book starts the chain that fills chapters and verses and
            // finally shows the analysis of the pending verse.
            spinnerLibro.setSelection(posicion);
        }
    }
}
