/*
 * Shows a searchable dictionary with its own layout, endpoint and adapter. Each search text,
 * starting with the empty one at creation, is posted as a "word" form field, and the JSON array
 * returned refills the one list the adapter shows. Outdated searches are dropped by cancelling
 * every request tagged with this activity before a new one is queued. Requests, raw replies, parse
 * errors and connection errors are written to the log. A landscape flag in the "config"
 * preferences is kept across pause, stop and resume, and the speech engine and queue are released
 * on destroy.
 */
package branofen.branofen.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import branofen.branofen.R;
import branofen.branofen.Servidores;

public class DictionaryActivity_prueba extends AppCompatActivity {

    private EditText wordInput;
    private RecyclerView definitionsList;
    private DictionaryAdapter_prueba adapter;
    /**
     * The adapter keeps this exact instance, so replies clear and refill it rather than replacing
     * it.
     */
    private List<BiblicalDefinition> definitionList;
    private TextToSpeech textToSpeech;
    /**
     * Created lazily by the first loadDictionary call; onDestroy checks it for null before
     * cancelling and stopping.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dictionary_screen_prueba);

        wordInput = findViewById(R.id.word_input);
        definitionsList = findViewById(R.id.definitions_list);
        definitionList = new ArrayList<>();

        // Inicializar TextToSpeech (TTS)
        textToSpeech = new TextToSpeech(this, status -> {
            // On SUCCESS the engine uses the language tag, normal pitch and a rate of 0.8, below
            // the normal 1.0. The listener only logs errors, and on failure the unconfigured
            // engine still goes to the adapter.
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(Locale.forLanguageTag("es-419"));
                textToSpeech.setPitch(1.0f); // Tono natural
                textToSpeech.setSpeechRate(0.8f); // Velocidad más pausada
                textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {}

                    @Override
                    public void onDone(String utteranceId) {}

                    @Override
                    public void onError(String utteranceId) {
                        Log.e("TTS", "Error durante la lectura del texto.");
                    }
                });
            } else {
                Log.e("TTS", "Inicialización fallida");
            }
        });


        // Pasamos el TextToSpeech al adaptador
        adapter = new DictionaryAdapter_prueba(definitionList, this::shareDefinition, textToSpeech);
        definitionsList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the first load, so the startup reply has an adapter to
        // notify.
        definitionsList.setAdapter(adapter);

        // Cargar todas las definiciones al inicio
        loadDictionary("");

        // Listener para cambios en el texto de búsqueda
        wordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke sends a request and cancels the previous one, so only the latest
                // response replaces the list.
                loadDictionary(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Cancels older pending requests, then queues a POST with the search text and rebuilds
     * definitionList from the reply. There is no check against the current field text here; the
     * tag-based cancellation is what keeps older searches from replacing the list.
     */
    private void loadDictionary(String query) {
        // A single RequestQueue is created on the first call and reused.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // Cancels every pending request tagged with this activity. Because each new request gets
        // that same tag below, a reply for an earlier search text is not delivered once a newer
        // search is queued.
        requestQueue.cancelAll(this);
        String url = Servidores.url("https://backend.example/CHATGPT_3.5/fetch_dictionary_prueba.php");

        // Logs the search text here; getParams and both listeners also log, including the full raw
        // reply.
        Log.d("DictionaryRequest", "Buscando: " + query);

        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            Log.d("DictionaryResponse", "Respuesta del servidor: " + response);  // Log de la respuesta antes de parsear

            try {
                // Leer la respuesta como un JSON Array
                JSONArray jsonArray = new JSONArray(response);

                // Reached only once the reply parses as an array, so invalid JSON leaves the
                // previous results visible.
                definitionList.clear(); // Limpiar antes de actualizar

                // The notify call is still needed, because the clear above has just removed every
                // earlier row.
                if (jsonArray.length() == 0) {
                    adapter.notifyDataSetChanged();
                    runOnUiThread(() ->
                            Toast.makeText(this, "No se encontraron resultados", Toast.LENGTH_SHORT).show());
                } else {
                    // Entries with a blank trimmed "spanish" value are skipped. A missing key
                    // among the twelve makes getString throw, which stops the loop but keeps the
                    // entries already added.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // Validar que el campo "spanish" no esté vacío
                        String spanish = jsonObject.getString("spanish").trim();
                        // Creamos el objeto BiblicalDefinition con los 12 argumentos
                        if (!spanish.isEmpty()) {
                            BiblicalDefinition definition = new BiblicalDefinition(
                                    spanish,
                                    jsonObject.getString("hebrew_word"),
                                    jsonObject.getString("greek_word"),
                                    jsonObject.getString("hebrew_transliteration"),
                                    jsonObject.getString("greek_transliteration"),
                                    jsonObject.getString("description"),
                                    jsonObject.getString("biblical_references_hebrew"),
                                    jsonObject.getString("biblical_references_greek"),
                                    jsonObject.getString("study_focus"),
                                    jsonObject.getString("related_terms"),
                                    jsonObject.getString("category"),
                                    jsonObject.getString("extra_notes")
                            );

                            // Agregar la palabra (definition) a la lista
                            definitionList.add(definition);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            } catch (JSONException e) {
                // A JSON problem shows no toast here; it is only logged, and the list is refreshed
                // in whatever partial or cleared state it reached.
                Log.e("JSONError", "Error al procesar JSON: " + e.getMessage());
                Log.e("JSONError", "Respuesta JSON que falló: " + response);
                adapter.notifyDataSetChanged();
            }
        }, error -> {
            // On connection or HTTP failure the list is left untouched; only the log and a toast
            // report it.
            Log.e("VolleyError", "Error en la conexión: " + error.toString());
            runOnUiThread(() -> Toast.makeText(this, "Error al conectar", Toast.LENGTH_SHORT).show());
        }) {
            // Volley calls this when it encodes the POST body, so the form sends one field,
            // "word", which is empty for the startup call.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("word", query);
                Log.d("DictionaryRequest", "Parámetros enviados: " + params.toString());
                return params;
            }
        };

        // The tag must be set before add(), so the next call's cancelAll(this) and the one in
        // onDestroy can find this request.
        request.setTag(this);
        requestQueue.add(request);
    }

    // Método para compartir la definición
    private void shareDefinition(BiblicalDefinition definition) {
        // Joins every field of the definition into one labelled Spanish text ending with the app's
        // store link, and lets the user choose the target app through a chooser.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                "Palabra: " + definition.getSpanish() + "\n\n" +
                        "Hebreo: " + definition.getHebrewWord() + " (" + definition.getHebrewTransliteration() + ")\n" +
                        "Griego: " + definition.getGreekWord() + " (" + definition.getGreekTransliteration() + ")\n\n" +
                        "Descripción: " + definition.getDescription() + "\n\n" +
                        "Referencias Bíblicas Hebreas: " + definition.getBiblicalReferencesHebrew() + "\n" +
                        "Referencias Bíblicas Griegas: " + definition.getBiblicalReferencesGreek() + "\n\n" +
                        "Enfoque de Estudio: " + definition.getStudyFocus() + "\n" +
                        "Términos Relacionados: " + definition.getRelatedTerms() + "\n" +
                        "Categoría: " + definition.getCategory() + "\n" +
                        "Notas Adicionales: " + definition.getExtraNotes() +
                        "\n\n" +
                        "📖 *Compartido desde la app: La Biblia Versión Original*\n" +
                        "🔗 Descarga la app aquí: https://play.google.com/store/apps/details?id=branofen.branofen");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "Compartir definición"));
    }

    /** Verifica y ajusta la orientación al reanudar la actividad */
    @Override
    protected void onResume() {
        super.onResume();
        ajustarOrientacionSiEsNecesario();
    }

    /**
     * Recreates only when the screen is now portrait and the stored flag is true. Since onStop
     * always writes false, that requires a pause in landscape followed by a resume in portrait
     * without a stop. The flag is cleared before recreate().
     */
    private void ajustarOrientacionSiEsNecesario() {
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        boolean estabaEnHorizontal = prefs.getBoolean("estabaEnHorizontal", false);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && estabaEnHorizontal) {
            // Reiniciar el indicador y recrear la actividad
            prefs.edit().putBoolean("estabaEnHorizontal", false).apply();
            recreate();
        }
    }

    /** Limpia el estado cuando la actividad se cierra */
    @Override
    protected void onStop() {
        super.onStop();
        // Runs after onPause and replaces its value, so the flag is false whenever the activity
        // has been fully stopped.
        SharedPreferences.Editor editor = getSharedPreferences("config", MODE_PRIVATE).edit();
        editor.putBoolean("estabaEnHorizontal", false);
        editor.apply();
    }

    /** Guarda la orientación cuando la actividad pasa al segundo plano */
    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = getSharedPreferences("config", MODE_PRIVATE).edit();
        // Stores true only for landscape; every other orientation stores false.
        editor.putBoolean("estabaEnHorizontal", getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        editor.apply();
    }

    /** Limpia el SharedPreferences cuando la actividad se destruye completamente */
    @Override
    protected void onDestroy() {
        // Pending tagged requests are cancelled before the queue stops, so no reply reaches the
        // listeners after destruction. The flag key is then removed, so later reads fall back to
        // false.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        prefs.edit().remove("estabaEnHorizontal").apply();
        super.onDestroy();
    }
}
