/*
 * Lets the user filter a fixed list of verse labels by typing and pick one. The choice is sent
 * back to the launching activity as a book name, chapter number and verse number. Labels and their
 * underscore keys are registered once by inicializarDatos via agregar. resultadosActuales starts
 * as a copy of all labels and is the list object the adapter draws. The text watcher refills that
 * list through filtrarResultados. The item click handler decodes the chosen label's key into the
 * result Intent before calling finish.
 */
package branofen.branofen;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuscadorErroresBiblicosActivity_PREMIUM extends AppCompatActivity {

    private EditText buscadorInput;
    private ListView listaResultados;

    private ArrayAdapter<String> adapter;
    /**
     * Holds the complete label set in the order added. Filtering reads it but never changes it.
     */
    private ArrayList<String> clavesVisibles = new ArrayList<>();
    /**
     * Maps a label to its key. Lookups use the label text exactly as shown in the list.
     */
    private Map<String, String> mapaReferencias = new HashMap<>();
    /**
     * Holds the filtered labels. The adapter was created with this very list, so filtering must
     * mutate it in place for the ListView to follow.
     */
    private List<String> resultadosActuales = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buscador_errores);

        buscadorInput = findViewById(R.id.buscadorInput);
        listaResultados = findViewById(R.id.listaResultados);

        // Loading runs first, because the next line copies whatever inicializarDatos has added.
        inicializarDatos();
        resultadosActuales.addAll(clavesVisibles);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, resultadosActuales);
        listaResultados.setAdapter(adapter);

        // Registered after the adapter is set, since each filter pass notifies that adapter.
        buscadorInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // Called on each change to the box, so every keystroke re-filters from the full label
            // set.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filtrarResultados(s.toString());
            }
            public void afterTextChanged(Editable s) {}
        });

        listaResultados.setOnItemClickListener((parent, view, position, id) -> {
            // Rejects positions outside the filtered list before indexing it.
            if (position >= 0 && position < resultadosActuales.size()) {
                // The tapped row index refers to resultadosActuales, not to the full list.
                String visible = resultadosActuales.get(position);
                String clave = mapaReferencias.get(visible);

                // Without an underscore the key cannot be split, so nothing is returned and the
                // screen stays open.
                if (clave != null && clave.contains("_")) {
                    String[] partes = clave.split("_");
                    // El nombre del libro puede contener "_" (p. ej. "1_reyes"); capítulo y versículo lo siguen
                    int inicio = 1;
                    // The scan begins at index 1, so part 0 stays in the book name even if it is
                    // numeric. Splitting "2_reyes_10_25" gives 2, reyes, 10, 25. "reyes" is not
                    // all digits, so inicio stops at 2, libro becomes "2_reyes", capitulo 10 and
                    // versiculo 25. The key must hold at least two numeric parts after the book
                    // for both parses to find values.
                    while (inicio < partes.length && !partes[inicio].matches("\\d+")) {
                        inicio++;
                    }
                    String libro = TextUtils.join("_", Arrays.copyOfRange(partes, 0, inicio));
                    int capitulo = Integer.parseInt(partes[inicio]);
                    // Anything after the verse part is discarded. "mateo_23_8_10" returns chapter
                    // 23 and verse 8.
                    int versiculo = Integer.parseInt(partes[inicio + 1]);

                    Intent intent = new Intent();
                    intent.putExtra("libro", libro);
                    intent.putExtra("capitulo", capitulo);
                    intent.putExtra("versiculo", versiculo);
                    // Sets RESULT_OK with the libro, capitulo and versiculo extras for the
                    // launching activity, then finish ends the search.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Entries appear in the order added. Each key is book_chapter_verse, with the book text passed
     * through as written, such as "1_reyes".
     */
    private void inicializarDatos() {
        agregar("📖 Génesis 1:1 – reemplazo del nombre sagrado", "genesis_1_1");
        agregar("📖 Génesis 17:7 – omisión del contexto: entre Mí y entre ti", "genesis_17_7");
        agregar("📖 Génesis 19:4 – omisión del contexto: todo el pueblo desde los extremos", "genesis_19_4");
        agregar("📖 Éxodo 3:15 – sustitución del Nombre eterno", "exodo_3_15");
        agregar("📖 Levítico 17:11 – omisión del sujeto divino", "levitico_17_11");
        agregar("📖 Números 6:27 – debilidad en 'poner mi Nombre'", "numeros_6_27");
        agregar("📖 Deuteronomio 32:8 – cambio de 'hijos de Dios'", "deuteronomio_32_8");
        agregar("📖 Josué 10:13 – ¿Libro de Jaser o del Justo?", "josue_10_13");
        agregar("📖 Jueces 11:30–31 – ¿Jefté sacrificó a su hija?", "jueces_11_30_31");
        agregar("📖 Rut 3:9 – ala redentora, no capa", "rut_3_9");
        agregar("📖 1 Samuel 13:1 – reinado de Saúl mal traducido", "1_samuel_13_1");
        agregar("📖 2 Samuel 21:19 – ¿Quién mató a Goliat realmente?", "2_samuel_21_19");
        agregar("📖 1 Reyes 22:20 – ¿DIOS APRUEBA LA MENTIRA?", "1_reyes_22_20");
        agregar("📖 1 Reyes 22:21 – ¿DIOS APRUEBA LA MENTIRA?", "1_reyes_22_21");
        agregar("📖 1 Reyes 22:22 – ¿DIOS APRUEBA LA MENTIRA?", "1_reyes_22_22");
        agregar("📖 1 Reyes 22:23 – ¿DIOS APRUEBA LA MENTIRA?", "1_reyes_22_23");
        agregar("📖 2 Reyes 10:25 – ¿LUGAR SANTO' DE BAAL?", "2_reyes_10_25");
        agregar("📖 2 Reyes 21:3 – IDOLATRÍA AL EJÉRCITO DE LOS CIELOS", "2_reyes_21_3");
        agregar("📖 2 Reyes 21:7 – EL ÍDOLO DE ASERÁ EN EL TEMPLO", "2_reyes_21_7");
        agregar("📖 Salmos 23:1 – 'nada me faltará' vs. 'tengo todo'", "salmos_23_1");
        agregar("📖 Job 19:25 – '¿Al fin?' vs. '¿EL ÚLTIMO?'", "job_19_25");
        agregar("📖 Isaías 7:14 – DOBLE CORRUPCIÓN TEXTUAL:1️⃣ Error en la palabra clave 'virgen' (ʿalmāh) 2️⃣ Error en el tratamiento del 'nombre Emanuel", "isaias_7_14");
        agregar("📖 Jeremías 8:8 – CORRUPCIÓN TEXTUAL DENUNCIADA POR EL MISMO PROFETA", "jeremias_8_8");
        agregar("📖 Mateo 1:23 – nombre Emanuel mal interpretado", "mateo_1_23");
        agregar("📖 Mateo 5:22 – enojo sin causa omitido", "mateo_5_22");
        agregar("📖 Mateo 6:13 – ¿Dios tienta al hombre?", "mateo_6_13");
        agregar("📖 Mateo 13:33 – levadura como símbolo negativo", "mateo_13_33");
        agregar("📖 Mateo 19:9 – adulterio y repudio mal entendido", "mateo_19_9");
        agregar("📖 Mateo 23:8–10 – títulos religiosos prohibidos", "mateo_23_8_10");
        agregar("📖 Mateo 24:36 – omisión de ‘ni el Hijo’", "mateo_24_36");
        agregar("📖 Mateo 27:35 – cita profética eliminada", "mateo_27_35");
        agregar("📖 Mateo 28:19 – bautismo trinitario insertado", "mateo_28_19");
        agregar("📖 Lucas 2:14 – paz y buena voluntad mal traducido", "lucas_2_14");
        agregar("📖 Lucas 23:43 – hoy estarás conmigo en el paraíso", "lucas_23_43");
        agregar("📖 Juan 1:1 – mal uso de 'Verbo' en vez de 'Palabra'", "juan_1_1");
        agregar("📖 Hechos 9:6 – INSERCIÓN DOCTRINAL QUE DISTORSIONA LA SOBERANÍA DE DIOS:Señor, ¿qué quieres que yo haga?", "hechos_9_6");
        agregar("📖 Romanos 3:28 – ADICIÓN DE “SOLAMENTE” QUE NO ESTÁ EN EL ORIGINAL", "romanos_3_28");
        agregar("📖 1 Corintios 13:4 – ¿AMOR DIVINO O SIMPLE CARIDAD?", "1_corintios_13_4");
        agregar("📖 Colosenses 2:18 – AMBIGÜEDAD DOCTRINAL QUE PUEDE JUSTIFICAR HEREJÍAS MÍSTICAS", "colosenses_2_18");
        agregar("📖 1 Timoteo 3:16 – SUPRESIÓN DE 'DIOS' EN LA ENCARNACIÓN", "1_timoteo_3_16");
        agregar("📖 Hebreos 1:3 – ‘REFLEJO’ EN LUGAR DE ‘HUELLA IDÉNTICA O IMPRONTA’", "hebreos_1_3");
        agregar("📖 Hebreos 1:8 – Algunas versiones alteran la divinidad directa del Hijo", "hebreos_1_8");
        agregar("📖 Colosenses 1:14 – ¿'POR SU SANGRE' AÑADIDO?", "colosenses_1_14");
        agregar("📖 Colosenses 1:14 – ¿'POR SU SANGRE' AÑADIDO?", "colosenses_1_14");
        agregar("📖 Colosenses 1:14 – ¿'POR SU SANGRE' AÑADIDO?", "colosenses_1_14");
        agregar("📖 1 Juan 5:7 – la coma joánica interpolada", "1_juan_5_7");
        agregar("📖 Apocalipsis 13:8 – desde la fundación del mundo", "apocalipsis_13_8");
        agregar("📖 Apocalipsis 22:14 – lavar ropas o guardar mandamientos", "apocalipsis_22_14");
    }

    /**
     * Keeps the list and the map in step, so any label that can be shown also resolves to a key.
     */
    private void agregar(String visible, String claveInterna) {
        clavesVisibles.add(visible);
        mapaReferencias.put(visible, claveInterna);
    }

    /**
     * Matches labels against the text as a case-insensitive substring, in their original order.
     * Empty text matches all labels and restores the full list. Both sides are lowercased with the
     * default locale.
     */
    private void filtrarResultados(String texto) {
        resultadosActuales.clear();
        for (String s : clavesVisibles) {
            if (s.toLowerCase().contains(texto.toLowerCase())) {
                resultadosActuales.add(s);
            }
        }
        // The backing list changed in place, so the adapter must be told. Otherwise the ListView
        // keeps showing stale rows.
        adapter.notifyDataSetChanged();
    }
}
