/*
 * Lets a user pick one verse from a fixed set of flagged verses. It shows the comparison text that
 * ComparadorVersiculoManager returns, with chosen phrases wrapped in coloured bold HTML. Verses
 * that have a stored explanation also get explanation, share and save-as-favourite buttons. Three
 * spinners are chained: picking a book rebuilds the chapter list from erroresBiblicos, picking a
 * chapter rebuilds the verse list, and picking a verse builds the text and the button state. The
 * favourites and search screens hand a verse back through onActivityResult, which parks its labels
 * in capituloPendiente and versiculoPendiente and reselects the book so the chain applies them.
 * Favourites are keys in a private SharedPreferences file, and back opens SimpleBible_Suscrito
 * instead of returning.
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
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import branofen.branofen.ui.SimpleBible_Suscrito;

public class ErrorBiblicoActivity_PREMIUM extends AppCompatActivity {

    private Spinner spinnerLibro, spinnerCapitulo, spinnerVersiculo;
    private TextView textoComparativo;
    private Button botonFavorito;
    private SharedPreferences prefs;
    /**
     * Highlighted HTML of the last verse shown; botonVolverAnalisis restores it after the
     * explanation has replaced the text.
     */
    private String resultadoComparadoOriginal = "";
    /**
     * Maps an upper-case book name with underscores, as in ordenLibros, to "chapter:verse"
     * strings; the spinner listeners split on ":" and rely on that shape.
     */
    private final Map<String, List<String>> erroresBiblicos = new HashMap<>();
    /**
     * Keyed by lower-case book + "_" + chapter + "_" + verse, the same key the verse listener
     * builds, so a verse gets the explanation buttons only when its key is present here.
     */
    private final Map<String, String> explicaciones = new HashMap<>();
    private Button botonExplicacion;
    private Button botonCompartir;
    private LinearLayout layoutContenedor;
    /**
     * Produces the comparison text for a book, chapter and verse; that text is then highlighted
     * and shown.
     */
    private ComparadorVersiculoManager comparador;

    /** Chapter and verse labels returned by favourites or search, selected once their spinner is filled. */
    private String capituloPendiente, versiculoPendiente;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_biblico);

        layoutContenedor = findViewById(R.id.layoutContenedor);

        // Must run before the book list is filtered below, which reads erroresBiblicos; it also
        // calls getString, so it comes after setContentView in a live activity.
        inicializarErrores();

        spinnerLibro = findViewById(R.id.spinnerLibro);
        spinnerCapitulo = findViewById(R.id.spinnerCapitulo);
        spinnerVersiculo = findViewById(R.id.spinnerVersiculo);
        textoComparativo = findViewById(R.id.textoComparativo);

        // Botón para ver explicación
        botonExplicacion = new Button(this);
        botonExplicacion.setText("📘 Ver explicación del error");
        // These buttons are created in code and stay hidden until a verse with an explanation is
        // selected.
        botonExplicacion.setVisibility(View.GONE);

        Button botonVolverAnalisis = new Button(this);
        botonVolverAnalisis.setText("🔁 Volver al análisis del versículo");
        botonVolverAnalisis.setVisibility(View.GONE);
        // addView appends, so the container order is: back-to-analysis, explanation, share,
        // favourite, then "Ver mis favoritos" and "Buscar".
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

        // Only the presence of a key matters in this file; the stored value is always true.
        prefs = getSharedPreferences("FavoritosErroresBiblicos", MODE_PRIVATE);

        // 1. Orden manual de libros
        List<String> ordenLibros = Arrays.asList(
                "GENESIS", "EXODO", "LEVITICO", "NUMEROS", "DEUTERONOMIO", "JOSUE", "JUECES", "RUT",
                "1_SAMUEL", "2_SAMUEL", "1_REYES", "2_REYES", "1_CRONICAS", "2_CRONICAS", "ESDRAS", "NEHEMIAS", "ESTHER",
                "JOB", "SALMOS", "PROVERBIOS", "ECLESIASTES", "CANTARES",
                "ISAIAS", "JEREMIAS", "LAMENTACIONES", "EZEQUIEL", "DANIEL",
                "OSEAS", "JOEL", "AMOS", "ABDIAS", "JONAS", "MIQUEAS", "NAHUM", "HABACUC", "SOFONIAS", "HAGEO", "ZACARIAS", "MALAQUIAS",
                "MATEO", "MARCOS", "LUCAS", "JUAN",
                "HECHOS", "ROMANOS", "1_CORINTIOS", "2_CORINTIOS", "GALATAS", "EFESIOS", "FILIPENSES", "COLOSENSES",
                "1_TESALONICENSES", "2_TESALONICENSES", "1_TIMOTEO", "2_TIMOTEO", "TITO", "FILEMON", "HEBREOS", "SANTIAGO",
                "1_PEDRO", "2_PEDRO", "1_JUAN", "2_JUAN", "3_JUAN", "JUDAS", "APOCALIPSIS"
        );

// 2. Filtrar solo los que tengan entrada en erroresBiblicos
        ArrayList<String> libros = new ArrayList<>();
        // Walking ordenLibros rather than the map's keys gives canonical order: JOB is put into
        // the map after SALMOS, yet it is listed before it. A book that has errors but is missing
        // from ordenLibros would never appear.
        for (String libro : ordenLibros) {
            if (erroresBiblicos.containsKey(libro)) {
                libros.add(libro);
            }
        }

// 3. Mostrar en spinner
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item_dark, libros);
        spinnerLibro.setAdapter(adapter);

        spinnerLibro.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // libros backs the adapter, so the spinner position indexes it directly.
                String libroSeleccionado = libros.get(position);
                List<String> claves = erroresBiblicos.get(libroSeleccionado);

                Set<String> capitulosUnicos = new HashSet<>();
                // Several verses can share a chapter (1_REYES has four in chapter 22), so the set
                // keeps each chapter once.
                for (String clave : claves) {
                    String[] partes = clave.split(":");
                    capitulosUnicos.add(partes[0]);
                }

                List<String> capitulos = new ArrayList<>();
                for (String c : capitulosUnicos) capitulos.add("Capítulo " + c);
                // Sorts by the number, not the label text: MATEO's chapters come out 1, 5, 6, 13,
                // 19, … rather than "13" before "5" as plain string order would put them.
                Collections.sort(capitulos, (a, b) -> Integer.parseInt(a.replace("Capítulo ", "")) - Integer.parseInt(b.replace("Capítulo ", "")));

                ArrayAdapter<String> capAdapter = new ArrayAdapter<>(ErrorBiblicoActivity_PREMIUM.this,
                        R.layout.spinner_item_dark, capitulos);
                spinnerCapitulo.setAdapter(capAdapter);
                // A pending chapter missing from the list gives indexOf -1, which Math.max turns
                // into the first chapter.
                if (capituloPendiente != null) spinnerCapitulo.setSelection(Math.max(0, capitulos.indexOf(capituloPendiente)));
                // Cleared after one use, so a later manual book choice is not steered back to the
                // returned chapter.
                capituloPendiente = null;
            }

            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerCapitulo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The book is read from its spinner, so this depends on the book listener having
                // filled this spinner for the current book.
                String libro = spinnerLibro.getSelectedItem().toString();
                String capTexto = spinnerCapitulo.getSelectedItem().toString().replace("Capítulo ", "");
                List<String> claves = erroresBiblicos.get(libro);

                List<String> versiculos = new ArrayList<>();
                for (String clave : claves) {
                    // The trailing ":" stops chapter "1" from matching "13:33" or "19:9"; for
                    // MATEO chapter 1 only "1:23" passes.
                    if (clave.startsWith(capTexto + ":")) {
                        String[] partes = clave.split(":");
                        // Verses keep the order they were listed in inicializarErrores; they are
                        // not sorted.
                        versiculos.add("Versículo " + partes[1]);
                    }
                }

                ArrayAdapter<String> verAdapter = new ArrayAdapter<>(ErrorBiblicoActivity_PREMIUM.this,
                        R.layout.spinner_item_dark, versiculos);
                spinnerVersiculo.setAdapter(verAdapter);
                // Same rule as for chapters: an unknown pending verse falls back to the first
                // entry, then the pending label is dropped.
                if (versiculoPendiente != null) spinnerVersiculo.setSelection(Math.max(0, versiculos.indexOf(versiculoPendiente)));
                versiculoPendiente = null;
            }

            public void onNothingSelected(AdapterView<?> parent) {}
        });

        spinnerVersiculo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String libro = spinnerLibro.getSelectedItem().toString();
                String capituloTexto = spinnerCapitulo.getSelectedItem().toString()
                        .replace("Capítulo ", "")
                        .trim();

                int capitulo;
                // Anything that is not all digits falls back to 1 rather than throwing.
                if (capituloTexto.matches("\\d+")) {
                    capitulo = Integer.parseInt(capituloTexto);
                } else {
                    capitulo = 1;
                }

                String versiculoTexto = spinnerVersiculo.getSelectedItem().toString()
                        .replace("Versículo ", "")
                        .trim();

                int versiculo;
                if (versiculoTexto.matches("\\d+")) {
                    versiculo = Integer.parseInt(versiculoTexto);
                } else {
                    versiculo = 1;
                }

                // For example, 1_REYES chapter 22 verse 20 gives "1_reyes_22_20", one of the keys
                // in explicaciones.
                String clave = libro.toLowerCase(Locale.ROOT) + "_" + capitulo + "_" + versiculo;

                String resultadoComparado = comparador.compararVersiculo(libro, capitulo, versiculo);

                // Resaltar términos clave con colores
                String highlightED = "<font color='#2E86C1'><b>Elohím</b></font>";
                // The replacements run one after another on the growing string, so the order
                // matters: a later, shorter term is also found inside text an earlier step has
                // already wrapped.
                resultadoComparado = resultadoComparado.replace("Elohím", highlightED);
                String highlightYA = "<font color='#117A65'><b>YHWH</b></font>";
                resultadoComparado = resultadoComparado.replace("YHWH", highlightYA);
                String highlightLP = "<font color='#1F618D'><b>Verbo</b></font>";
                resultadoComparado = resultadoComparado.replace("Verbo", highlightLP);
                String highlightREVE_VER = "<font color='#1F618D'><b>VERBO’ EN LUGAR DE ‘PALABRA</b></font>";
                resultadoComparado = resultadoComparado.replace("VERBO’ EN LUGAR DE ‘PALABRA", highlightREVE_VER);

                String highlightOA = "<font color='#C0392B'><b>sin causa</b></font>";
                resultadoComparado = resultadoComparado.replace("sin causa", highlightOA);
                String highlightEZ = "<font color='#935116'><b>nada me faltará</b></font>";
                resultadoComparado = resultadoComparado.replace("nada me faltará", highlightEZ);
                String highlightDN = "<font color='#7D3C98'><b>lavar sus ropas</b></font>";
                resultadoComparado = resultadoComparado.replace("lavar sus ropas", highlightDN);
                String highlightOT = "<font color='#239B56'><b>guardar sus mandamientos</b></font>";
                resultadoComparado = resultadoComparado.replace("guardar sus mandamientos", highlightOT);
                String highlightPR= "<font color='#CA6F1E'><b>libro de Jaser</b></font>";
                resultadoComparado = resultadoComparado.replace("libro de Jaser", highlightPR);
                String highlightPR_Hola= "<font color='#CA6F1E'><b>Libro del Justo</b></font>";
                resultadoComparado = resultadoComparado.replace("Libro del Justo", highlightPR_Hola);

                String highlightSO = "<font color='#884EA0'><b>ala sobre tu sierva</b></font>";
                resultadoComparado = resultadoComparado.replace("ala sobre tu sierva", highlightSO);
                String highlightIS = "<font color='#B03A2E'><b>Saúl tenía un año</b></font>";
                resultadoComparado = resultadoComparado.replace("Saúl tenía un año", highlightIS);
                String highlightJR = "<font color='#2C3E50'><b>Goliat</b></font>";
                resultadoComparado = resultadoComparado.replace("Goliat", highlightJR);
                String highlightLM = "<font color='#148F77'><b>ni el Hijo</b></font>";
                resultadoComparado = resultadoComparado.replace("ni el Hijo", highlightLM);
                String highlightDA = "<font color='#6E2C00'><b>no nos metas en tentación</b></font>";
                resultadoComparado = resultadoComparado.replace("no nos metas en tentación", highlightDA);
                String highlightOS = "<font color='#7B241C'><b>fornicación</b></font>";
                resultadoComparado = resultadoComparado.replace("fornicación", highlightOS);
                String highlightJL = "<font color='#5D6D7E'><b>llamarás su nombre Emanuel</b></font>";
                resultadoComparado = resultadoComparado.replace("llamarás su nombre Emanuel", highlightJL);
                String highlightCohenLatino = "<font color='#5D6D7E'><b>lo llamarán su nombre Emanuel</b></font>";
                resultadoComparado = resultadoComparado.replace("lo llamarán su nombre Emanuel", highlightCohenLatino);
                String highlightCohen = "<font color='#4A235A'><b>padre vuestro</b></font>";
                resultadoComparado = resultadoComparado.replace("padre vuestro", highlightCohen);

                String highlightCC = "<font color='#A04000'><b>levadura</b></font>";
                resultadoComparado = resultadoComparado.replace("levadura", highlightCC);
                String highlightTI = "<font color='#B9770E'><b>la coma joánica</b></font>";
                resultadoComparado = resultadoComparado.replace("la coma joánica", highlightTI);
                String highlightMH = "<font color='#76448A'><b>fundación del mundo</b></font>";
                resultadoComparado = resultadoComparado.replace("fundación del mundo", highlightMH);
                String highlightATS = "<font color='#1ABC9C'><b>en mi nombre</b></font>";
                resultadoComparado = resultadoComparado.replace("en mi nombre", highlightATS);
                // Azul oscuro
                String highlightALMA = "<font color='#2E4053'><b>alma</b></font>";
                // String.replace is literal and case-sensitive with no word boundaries, so "alma"
                // and "vida" are also wrapped where they occur inside longer words.
                resultadoComparado = resultadoComparado.replace("alma", highlightALMA);
                String highlightVIDA = "<font color='#2E4053'><b>vida</b></font>";
                resultadoComparado = resultadoComparado.replace("vida", highlightVIDA);
                String highlightSangre = "<font color='#2E4053'><b>POR SU SANGRE</b></font>";
                resultadoComparado = resultadoComparado.replace("POR SU SANGRE", highlightSangre);
                String highlightJaser1 = "<font color='#E67E22'><b>Jaser</b></font>";
                // Runs after "libro de Jaser" was wrapped, so the "Jaser" inside that wrapped
                // phrase gets a second, nested font/bold wrap.
                resultadoComparado = resultadoComparado.replace("Jaser", highlightJaser1);
                String highlightVirgen1 = "<font color='#1F618D'><b>virgen</b></font>";
                resultadoComparado = resultadoComparado.replace("virgen", highlightVirgen1);
                // Azul oscuro
                String highlightDuplicado = "<font color='#1F618D'><b>CORRUPCIÓN TEXTUAL DENUNCIADA POR EL MISMO PROFETA</b></font>";
                resultadoComparado = resultadoComparado.replace("CORRUPCIÓN TEXTUAL DENUNCIADA POR EL MISMO PROFETA", highlightDuplicado);
                String highlightDuplicadoRev = "<font color='#1F618D'><b>¿Al fin o EL ÚLTIMO?</b></font>";
                resultadoComparado = resultadoComparado.replace("¿Al fin o EL ÚLTIMO?", highlightDuplicadoRev);
                String highlightDuplicadoGen17 = "<font color='#1F618D'><b>ANÁLISIS DOCTRINAL CRÍTICO DE GÉNESIS 17:7</b></font>";
                resultadoComparado = resultadoComparado.replace("ANÁLISIS DOCTRINAL CRÍTICO DE GÉNESIS 17:7", highlightDuplicadoGen17);
                String highlightDuplicado19 = "<font color='#1F618D'><b>ANÁLISIS DOCTRINAL CRÍTICO DE GÉNESIS 19:4</b></font>";
                resultadoComparado = resultadoComparado.replace("ANÁLISIS DOCTRINAL CRÍTICO DE GÉNESIS 19:4", highlightDuplicado19);
                String highlightJERE17_9 = "<font color='#2E4053'><b>‘REFLEJO’ EN LUGAR DE ‘HUELLA IDÉNTICA O IMPRONTA’</b></font>";
                resultadoComparado = resultadoComparado.replace("‘REFLEJO’ EN LUGAR DE ‘HUELLA IDÉNTICA O IMPRONTA’", highlightJERE17_9);
                String highlightJUAN1_1 = "<font color='#2E4053'><b>Algunas versiones alteran la divinidad directa del Hijo</b></font>";
                resultadoComparado = resultadoComparado.replace("Algunas versiones alteran la divinidad directa del Hijo", highlightJUAN1_1);
                String highlightTITO2_13 = "<font color='#4A235A'><b>AMBIGÜEDAD DOCTRINAL QUE PUEDE JUSTIFICAR HEREJÍAS MÍSTICAS</b></font>";
                resultadoComparado = resultadoComparado.replace("AMBIGÜEDAD DOCTRINAL QUE PUEDE JUSTIFICAR HEREJÍAS MÍSTICAS", highlightTITO2_13);
                String highlightMATE6_17 = "<font color='#A04000'><b>OMISIÓN DEL AYUNO COMO ARMA ESPIRITUAL</b></font>";
                resultadoComparado = resultadoComparado.replace("OMISIÓN DEL AYUNO COMO ARMA ESPIRITUAL", highlightMATE6_17);

                String highlightDechoShadeTrans = "<font color='#2E4053'><b>¿qué quieres que yo haga?</b></font>";
                resultadoComparado = resultadoComparado.replace("¿qué quieres que yo haga?", highlightDechoShadeTrans);
                String highlightGALATASnuevos = "<font color='#2E4053'><b>ADICIÓN DE “SOLAMENTE” QUE NO ESTÁ EN EL ORIGINAL</b></font>";
                resultadoComparado = resultadoComparado.replace("ADICIÓN DE “SOLAMENTE” QUE NO ESTÁ EN EL ORIGINAL", highlightGALATASnuevos);
                String highlightDuplicadoJUAN21_15 = "<font color='#1F618D'><b>¿AMOR DIVINO O SIMPLE CARIDAD?</b></font>";
                resultadoComparado = resultadoComparado.replace("¿AMOR DIVINO O SIMPLE CARIDAD?", highlightDuplicadoJUAN21_15);
                String highlightDuplicadoHEBREOS = "<font color='#1F618D'><b>afectando humildad y culto a los ángeles</b></font>";
                resultadoComparado = resultadoComparado.replace("afectando humildad y culto a los ángeles", highlightDuplicadoHEBREOS);
                // Naranja
                String highlightNaranja = "<font color='#E67E22'><b>Él fue manifestado en carne</b></font>";
                resultadoComparado = resultadoComparado.replace("Él fue manifestado en carne", highlightNaranja);
                String highlightNaranjaInspirada = "<font color='#E67E22'><b>inspirada</b></font>";
                resultadoComparado = resultadoComparado.replace("inspirada", highlightNaranjaInspirada);
                // Azul oscuro
                String highlightVerde2Tim3_16 = "<font color='#2E4053'><b>INSERCIÓN DOCTRINAL QUE DISTORSIONA LA SOBERANÍA DE DIOS</b></font>";
                resultadoComparado = resultadoComparado.replace("INSERCIÓN DOCTRINAL QUE DISTORSIONA LA SOBERANÍA DE DIOS", highlightVerde2Tim3_16);
                String highlightVirgen = "<font color='#1F618D'><b>Emanuel</b></font>";
                // Likewise, this nests a new wrap inside both "Emanuel" phrases wrapped earlier.
                resultadoComparado = resultadoComparado.replace("Emanuel", highlightVirgen);

                // Saved before display so the back-to-analysis button can redraw exactly this
                // HTML.
                resultadoComparadoOriginal = resultadoComparado;

                textoComparativo.setText(Html.fromHtml(resultadoComparado));
                // Each new verse starts in analysis view, so the back-to-analysis button is
                // hidden.
                botonVolverAnalisis.setVisibility(View.GONE);

                // Only verses whose key is in explicaciones get the explanation, share and
                // favourite buttons; every other verse hides all three.
                if (explicaciones.containsKey(clave)) {
                    botonExplicacion.setVisibility(View.VISIBLE);
                    botonCompartir.setVisibility(View.VISIBLE);
                    botonFavorito.setVisibility(View.VISIBLE);

                    // Set anew on each selection, replacing the previous listener, so the click
                    // shows the explanation for the verse captured in clave.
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

            public void onNothingSelected(AdapterView<?> parent) {}
        });


        // 🔘 Botón para compartir análisis comparativo
        botonCompartir.setOnClickListener(v -> {
            // Takes whatever the text view shows, the analysis or the explanation. Calling
            // toString on the rendered text drops the HTML tags, so plain text is shared.
            String contenido = textoComparativo.getText().toString();
            Intent intentShare = new Intent(android.content.Intent.ACTION_SEND);
            intentShare.setType("text/plain");
            intentShare.putExtra(Intent.EXTRA_SUBJECT, "Análisis bíblico de versículo");
            intentShare.putExtra(Intent.EXTRA_TEXT, contenido);
            startActivity(Intent.createChooser(intentShare, "Compartir vía"));
        });

        // 🔘 Botón para guardar como favorito
        botonFavorito.setOnClickListener(v -> {
            String libro = spinnerLibro.getSelectedItem().toString();
            // Unlike the verse listener, there is no fallback here; the labels come from the
            // "chapter:verse" keys, so they parse.
            int capitulo = Integer.parseInt(spinnerCapitulo.getSelectedItem().toString().replace("Capítulo ", ""));
            int versiculo = Integer.parseInt(spinnerVersiculo.getSelectedItem().toString().replace("Versículo ", ""));
            // Produces the same key as the verse listener; book names contain "_" and no spaces,
            // so the space replacement changes nothing for the current list.
            String clave = libro.toLowerCase(Locale.ROOT).replace(" ", "_") + "_" + capitulo + "_" + versiculo;

            // A verse already saved is not written again; the user only gets a warning toast.
            if (!prefs.contains(clave)) {
                // apply writes in the background; the toast does not wait for the write.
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
            Intent intent = new Intent(this, FavoritosErrorBiblicoActivity_PREMIUM.class);
            // The result comes back in onActivityResult under code 101.
            startActivityForResult(intent, 101); // usamos un requestCode
        });

        Button botonBuscador = new Button(this);
        botonBuscador.setText("🔍 Buscar versículo con error");
        layoutContenedor.addView(botonBuscador);
        botonBuscador.setOnClickListener(v -> {
            Intent intent2 = new Intent(this, BuscadorErroresBiblicosActivity_PREMIUM.class);
            // Handled in onActivityResult under code 102, the same way as favourites.
            startActivityForResult(intent2, 102); // requestCode distinto
        });

        // 🔙 Lógica para volver al análisis original desde explicación
        botonVolverAnalisis.setOnClickListener(v -> {
            // Restores the saved highlighted analysis and turns the explanation button back on.
            textoComparativo.setText(Html.fromHtml(resultadoComparadoOriginal));
            botonExplicacion.setVisibility(View.VISIBLE);
            botonVolverAnalisis.setVisibility(View.GONE);
        });

        // Enabled from the start and bound to this activity's lifecycle, so it replaces the
        // default back behaviour of returning to the previous screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 🔁 Vuelve a la pantalla de la Biblia para suscriptores
                Intent intent = new Intent(ErrorBiblicoActivity_PREMIUM.this, SimpleBible_Suscrito.class);
                startActivity(intent);
                // Finishing this activity means going back from SimpleBible_Suscrito will not
                // return here.
                finish();
            }
        });
    }

    /**
     * Fills erroresBiblicos with the verses listed by BuscadorErroresBiblicosActivity_PREMIUM and explicaciones with
     * the explanations written for a few of them.
     */
    private void inicializarErrores() {
        // Keys must be "chapter:verse" with numeric parts, because the listeners split on ":" and
        // sort chapters with Integer.parseInt.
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
        erroresBiblicos.put("COLOSENSES", Arrays.asList("2:18", "1:14"));
        erroresBiblicos.put("1_TIMOTEO", Arrays.asList("3:16"));
        erroresBiblicos.put("HEBREOS", Arrays.asList("1:3", "1:8"));
        erroresBiblicos.put("1_JUAN", Arrays.asList("5:7"));
        erroresBiblicos.put("APOCALIPSIS", Arrays.asList("13:8", "22:14"));
        // Only these five verses have explanations, so only they show the explanation, share and
        // favourite buttons.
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
            // toUpperCase turns "1_reyes" into "1_REYES" to match the spinner; getPosition gives
            // -1 when the book is not listed.
            int posicion = ((ArrayAdapter<String>) spinnerLibro.getAdapter()).getPosition(data.getStringExtra("libro").toUpperCase());
            // An unknown book leaves the current selection untouched and no pending labels are
            // set.
            if (posicion < 0) return;
            // Both extras default to 1 when absent; a label missing from its list later falls back
            // to that spinner's first entry.
            capituloPendiente = "Capítulo " + data.getIntExtra("capitulo", 1);
            versiculoPendiente = "Versículo " + data.getIntExtra("versiculo", 1);
            // Setting the adapter again makes the book listener run even for the book already shown;
            // the chapter and verse listeners then pick the pending labels.
            spinnerLibro.setAdapter(spinnerLibro.getAdapter());
            // Chooses the returned book; the chained listeners then use the pending chapter and
            // verse labels.
            spinnerLibro.setSelection(posicion);
        }
    }
}
