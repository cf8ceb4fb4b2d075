/*
 * Lists saved favorite verses read from the "FavoritosErroresBiblicos" preferences file, the same
 * file FavoritosErrorBiblicoActivity uses, so clearing here clears there too. From the list the
 * user can pick one to return to the caller, export all of them to a text file, or erase them.
 * cargarFavoritos collects the book_chapter_verse keys into clavesFavoritas, and convertirClaves
 * makes labels in the same order, so an item position indexes both lists. A placeholder with no
 * underscore fills an empty list, and every handler skips it by checking for "_".
 */
package branofen.branofen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public class FavoritosErrorBiblicoActivity_GRATIS extends AppCompatActivity {

    private ListView listaFavoritos;
    private Button botonExportar, botonBorrar;

    private SharedPreferences prefs;
    /**
     * Raw preference keys in the same order as the adapter's labels; holds only the placeholder
     * text when no favorites were found.
     */
    private ArrayList<String> clavesFavoritas;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favoritos_error_biblico);

        listaFavoritos = findViewById(R.id.listaFavoritos);
        clavesFavoritas = new ArrayList<>();

        botonExportar = new Button(this);
        botonExportar.setText("📄 Exportar favoritos a TXT");

        botonBorrar = new Button(this);
        botonBorrar.setText("🗑️ Borrar todos los favoritos");

        // Each button goes below the list, inside the inflated layout.
        ((ViewGroup) listaFavoritos.getParent()).addView(botonExportar, new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        ((ViewGroup) listaFavoritos.getParent()).addView(botonBorrar, new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        // Modo oscuro
        aplicarModoOscuroSiCorresponde();

        // Loaded after the colors are applied; the prefs field must be set before cargarFavoritos
        // reads it.
        prefs = getSharedPreferences("FavoritosErroresBiblicos", MODE_PRIVATE);
        cargarFavoritos();

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, convertirClaves(clavesFavoritas));
        listaFavoritos.setAdapter(adapter);

        listaFavoritos.setOnItemClickListener((parent, view, position, id) -> {
            String clave = clavesFavoritas.get(position);

            if (clave.contains("_")) {
                // The book is everything before the last two parts. For example, 1_reyes_22_20 gives
                // book 1_reyes, chapter 22, verse 20.
                String[] partes = clave.split("_(?=\\d+(_\\d+)?$)");
                String libro = partes[0];
                int capitulo = Integer.parseInt(partes[1]);
                int versiculo = Integer.parseInt(partes[2]);

                Intent intent = new Intent();
                intent.putExtra("libro", libro);
                intent.putExtra("capitulo", capitulo);
                intent.putExtra("versiculo", versiculo);
                // libro keeps its underscores, for example 1_reyes, while chapter and verse travel
                // as ints; finish hands the result to the activity that opened this one.
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Toast.makeText(this, "No hay acción para este ítem.", Toast.LENGTH_SHORT).show();
            }
        });

        botonExportar.setOnClickListener(v -> exportarFavoritosATxt());

        botonBorrar.setOnClickListener(v -> {
            // Matches the placeholder by its text, so pressing the button with nothing saved only
            // shows a warning.
            if (clavesFavoritas.isEmpty() || clavesFavoritas.get(0).contains("Sin favoritos")) {
                Toast.makeText(this, "⚠️ No hay favoritos para borrar", Toast.LENGTH_SHORT).show();
                return;
            }

            // Erases every key in the preferences file, not just the ones shown, and apply writes
            // this asynchronously.
            prefs.edit().clear().apply();
            clavesFavoritas.clear();
            clavesFavoritas.add("(Sin favoritos todavía)");

            // The adapter was built from a separate list returned by convertirClaves, so it is
            // emptied and refilled explicitly.
            adapter.clear();
            adapter.addAll(convertirClaves(clavesFavoritas));
            adapter.notifyDataSetChanged();

            Toast.makeText(this, "🗑️ Todos los favoritos han sido borrados", Toast.LENGTH_LONG).show();
        });
    }

    private void aplicarModoOscuroSiCorresponde() {
        // The mask keeps only the night-mode bits; when the result is not UI_MODE_NIGHT_YES, the
        // default colors stay.
        int modoNoche = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (modoNoche == Configuration.UI_MODE_NIGHT_YES) {
            getWindow().getDecorView().setBackgroundColor(0xFF121212); // negro carbón
            listaFavoritos.setBackgroundColor(0xFF1E1E1E); // negro gris
            listaFavoritos.setCacheColorHint(Color.TRANSPARENT);
            botonExportar.setBackgroundColor(0xFF2C2C2C); // gris oscuro
            botonExportar.setTextColor(Color.WHITE);
            botonBorrar.setBackgroundColor(0xFF2C2C2C);
            botonBorrar.setTextColor(Color.WHITE);
        }
    }

    private void cargarFavoritos() {
        for (String clave : prefs.getAll().keySet()) {
            // Accepts only lowercase keys ending in _digits_digits, such as exodo_3_14; other keys
            // in the file are ignored.
            if (clave.matches("[a-z0-9_]+_\\d+_\\d+")) {
                clavesFavoritas.add(clave);
            }
        }

        if (clavesFavoritas.isEmpty()) {
            clavesFavoritas.add("(Sin favoritos todavía)");
        }
    }

    private ArrayList<String> convertirClaves(ArrayList<String> claves) {
        ArrayList<String> lista = new ArrayList<>();
        for (String clave : claves) {
            if (clave.contains("_")) {
                // With the key exodo_3_14 the label is "📖 Exodo 3:14"; a book starting with a
                // digit, such as 1_reyes, keeps its lowercase text.
                String[] partes = clave.split("_(?=\\d+(_\\d+)?$)");
                lista.add("📖 " + capitalize(partes[0]) + " " + partes[1] + ":" + partes[2]);
            } else {
                lista.add(clave);
            }
        }
        return lista;
    }

    private String capitalize(String str) {
        // Guards the empty string, on which substring(0, 1) would throw.
        if (str.length() == 0) return str;
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    private void exportarFavoritosATxt() {
        StringBuilder contenido = new StringBuilder();
        contenido.append("⭐ VERSÍCULOS FAVORITOS – APP: LA BIBLIA VERSIÓN ORIGINAL\n\n");

        for (String clave : clavesFavoritas) {
            // Only real keys are written; the placeholder is left out of the file.
            if (clave.contains("_")) {
                String[] partes = clave.split("_(?=\\d+(_\\d+)?$)");
                String libro = capitalize(partes[0]);

                contenido.append("📖 ").append(libro).append(" ").append(partes[1]).append(":").append(partes[2]).append("\n");
                // The raw key follows the label so that each entry can be matched back to its
                // preference key.
                contenido.append(clave).append("\n\n");
            }
        }

        contenido.append("📜 Archivo generado desde:\nLA BIBLIA VERSIÓN ORIGINAL\nhttps://play.google.com/store/apps/details?id=branofen.branofen\n");

        try {
            // The file goes to app-private internal storage and overwrites any previous export;
            // the stream is closed before the toast.
            try (FileOutputStream fos = openFileOutput("favoritos_biblicos.txt", MODE_PRIVATE)) {
                fos.write(contenido.toString().getBytes());
            }
            Toast.makeText(this, "✅ Archivo generado: favoritos_biblicos.txt", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any failure while opening or writing the file ends here with a short error toast.
            Toast.makeText(this, "❌ Error al generar archivo", Toast.LENGTH_SHORT).show();
        }
    }
}
