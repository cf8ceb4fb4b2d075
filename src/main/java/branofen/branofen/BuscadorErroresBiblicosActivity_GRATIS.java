/*
 * Shows a searchable list of verse labels and, when one is tapped, returns its book, chapter and
 * verse to the caller as the activity result. inicializarDatos fills an ordered label list and a
 * label-to-key map through agregar. onCreate then copies every label into resultadosActuales, the
 * list behind the adapter. Each edit to the search box reruns filtrarResultados, which rebuilds
 * that same list in place. A tap looks up the label's key, splits it into book, chapter and verse,
 * puts them in the result Intent and finishes.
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

public class BuscadorErroresBiblicosActivity_GRATIS extends AppCompatActivity {

    private EditText buscadorInput;
    private ListView listaResultados;

    private ArrayAdapter<String> adapter;
    /**
     * Holds every label in insertion order and is never filtered, so each search starts again from
     * all entries.
     */
    private ArrayList<String> clavesVisibles = new ArrayList<>();
    /**
     * Maps each shown label to its underscore key. The click handler looks keys up by the exact
     * list text.
     */
    private Map<String, String> mapaReferencias = new HashMap<>();
    /**
     * Holds the labels now on screen. The adapter is built on this list object, so it is cleared
     * and refilled rather than replaced.
     */
    private List<String> resultadosActuales = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buscador_errores);

        buscadorInput = findViewById(R.id.buscadorInput);
        listaResultados = findViewById(R.id.listaResultados);

        // Data must be loaded before the copy below, or the list would open empty.
        inicializarDatos();
        resultadosActuales.addAll(clavesVisibles);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, resultadosActuales);
        listaResultados.setAdapter(adapter);

        // The watcher is attached only after the adapter exists, because filtrarResultados calls
        // notifyDataSetChanged on it.
        buscadorInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // Fires on every edit, so the filter is recomputed over the full list for each
            // character typed or deleted.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filtrarResultados(s.toString());
            }
            public void afterTextChanged(Editable s) {}
        });

        listaResultados.setOnItemClickListener((parent, view, position, id) -> {
            if (position >= 0 && position < resultadosActuales.size()) {
                // position indexes the filtered list, not clavesVisibles, so the label must come
                // from resultadosActuales.
                String visible = resultadosActuales.get(position);
                String clave = mapaReferencias.get(visible);

                // A key without an underscore is ignored, and the activity stays open.
                if (clave != null && clave.contains("_")) {
                    String[] partes = clave.split("_");
                    // El nombre del libro puede contener "_" (p. ej. "1_reyes"); capítulo y versículo lo siguen
                    int inicio = 1;
                    // The scan starts at index 1, so the first part always belongs to the book
                    // even when it is a digit. For "2_samuel_21_19" the parts are 2, samuel, 21,
                    // 19. "samuel" is skipped and the scan stops at index 2, giving libro
                    // "2_samuel", capitulo 21 and versiculo 19. Each key needs two numeric parts
                    // after the book for the parses below.
                    while (inicio < partes.length && !partes[inicio].matches("\\d+")) {
                        inicio++;
                    }
                    String libro = TextUtils.join("_", Arrays.copyOfRange(partes, 0, inicio));
                    int capitulo = Integer.parseInt(partes[inicio]);
                    // Parts after the verse are dropped. "jueces_11_30_31" gives chapter 11 and
                    // verse 30.
                    int versiculo = Integer.parseInt(partes[inicio + 1]);

                    Intent intent = new Intent();
                    intent.putExtra("libro", libro);
                    intent.putExtra("capitulo", capitulo);
                    intent.putExtra("versiculo", versiculo);
                    // The calling screen receives RESULT_OK with the three extras, and finish
                    // closes the search.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Insertion order is display order. Keys follow book_chapter_verse, and the book part is
     * passed on unchanged, such as "2_samuel".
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
        agregar("📖 2 Reyes 21:3 – IDOLATRÍA AL EJÉRCITO DE LOS CIELOS", "2_reyes_21_3");
        agregar("📖 2 Reyes 21:7 – EL ÍDOLO DE ASERÁ EN EL TEMPLO", "2_reyes_21_7");
        agregar("📖 Salmos 23:1 – 'nada me faltará' vs. 'tengo todo'", "salmos_23_1");
        agregar("📖 Isaías 7:14 – DOBLE CORRUPCIÓN TEXTUAL:1️⃣ Error en la palabra clave 'virgen' (ʿalmāh) 2️⃣ Error en el tratamiento del 'nombre Emanuel", "isaias_7_14");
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
        agregar("📖 2 Timoteo 3:16 – MALTRADUCCIÓN DE 'THEÓPNEUSTOS':¿Inspirada o Soplada?", "2_timoteo_3_16");
        agregar("📖 Hebreos 1:3 – ‘REFLEJO’ EN LUGAR DE ‘HUELLA IDÉNTICA O IMPRONTA’", "hebreos_1_3");
        agregar("📖 Hebreos 1:8 – Algunas versiones alteran la divinidad directa del Hijo", "hebreos_1_8");
        agregar("📖 Colosenses 1:14 – ¿'POR SU SANGRE' AÑADIDO?", "colosenses_1_14");
        agregar("📖 Colosenses 1:14 – ¿'POR SU SANGRE' AÑADIDO?", "colosenses_1_14");
        agregar("📖 1 Juan 5:7 – la coma joánica interpolada", "1_juan_5_7");
        agregar("📖 Apocalipsis 13:8 – desde la fundación del mundo", "apocalipsis_13_8");
        agregar("📖 Apocalipsis 22:14 – lavar ropas o guardar mandamientos", "apocalipsis_22_14");
    }

    /**
     * Writes to both structures together, so every label in the list has a key for the click
     * handler.
     */
    private void agregar(String visible, String claveInterna) {
        clavesVisibles.add(visible);
        mapaReferencias.put(visible, claveInterna);
    }

    /**
     * Keeps the labels that contain the text as a case-insensitive substring, in their original
     * order. Empty text matches every label and restores the full list. toLowerCase uses the
     * default locale.
     */
    private void filtrarResultados(String texto) {
        resultadosActuales.clear();
        for (String s : clavesVisibles) {
            if (s.toLowerCase().contains(texto.toLowerCase())) {
                resultadosActuales.add(s);
            }
        }
        // Needed because the list was changed in place. Without it the ListView keeps drawing the
        // old rows.
        adapter.notifyDataSetChanged();
    }
}
