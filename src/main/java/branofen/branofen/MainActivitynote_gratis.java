/*
 * Keeps the free-version notes newest first, both in memory and as one JSON array string under
 * "notas" in the "notas_gratis" preferences. onCreate loads that array into the list behind the
 * ListView. Saving adds a note at index 0, and deleting removes the tapped row after a confirm
 * dialog. Both go through guardar, which rewrites the whole array and refreshes the view.
 */
package branofen.branofen;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** Notes of the free version: write a note, see the saved ones, delete one. Kept in the app's preferences. */
public class MainActivitynote_gratis extends AppCompatActivity {
    private final List<String> notas = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_note);
        prefs = getSharedPreferences("notas_gratis", MODE_PRIVATE);
        // If the stored text is not a valid JSON array, the notes read so far are dropped and the
        // screen starts empty.
        try {
            JSONArray guardadas = new JSONArray(prefs.getString("notas", "[]"));
            for (int i = 0; i < guardadas.length(); i++) notas.add(guardadas.getString(i));
        } catch (JSONException e) {
            notas.clear();
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, notas);
        ListView lista = findViewById(R.id.notes_list);
        lista.setAdapter(adapter);
        EditText nota = findViewById(R.id.input_note);
        findViewById(R.id.create_note_save_btn).setOnClickListener(v -> {
            String texto = nota.getText().toString().trim();
            // Blank or whitespace-only input is ignored.
            if (texto.isEmpty()) return;
            notas.add(0, texto);
            guardar();
            nota.setText("");
        });
        lista.setOnItemClickListener((parent, view, position, id) -> new AlertDialog.Builder(this)
                .setMessage(R.string.nota_eliminar)
                .setPositiveButton(R.string.nota_si, (d, w) -> {
                    // The adapter wraps this same list, so the tapped row's position is also the
                    // note's index here.
                    notas.remove(position);
                    guardar();
                })
                .setNegativeButton(R.string.nota_no, null)
                .show());
    }

    private void guardar() {
        // apply writes in the background. The adapter is notified after the list has changed so
        // that the ListView redraws it.
        prefs.edit().putString("notas", new JSONArray(notas).toString()).apply();
        adapter.notifyDataSetChanged();
    }
}
