/*
 * Lists verse favorites stored as preference keys and lets the user return one to the caller,
 * export them all to a private text file, or clear them. cargarFavoritos fills clavesFavoritas
 * from the preference file, and convertirClaves turns that list into the display strings given to
 * the adapter, so list position i matches key i. The click handler, convertirClaves and
 * exportarFavoritosATxt split keys with the same lookahead pattern. When no key qualifies, a
 * placeholder entry without an underscore fills the list; it gets a toast on click and is skipped
 * on export.
 */
package branofen.branofen;

import android.content.Intent;
import android.content.SharedPreferences;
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
import java.util.Map;

public class FavoritosErrorBiblicoActivity_PREMIUM extends AppCompatActivity {

    private ListView listaFavoritos;
    /**
     * Raw preference keys in display order, or a one-item list holding the placeholder text when
     * no key qualifies.
     */
    private ArrayList<String> clavesFavoritas;
    private ArrayAdapter<String> adapter;
    private Button botonExportar;
    private Button botonBorrar;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favoritos_error_biblico);

        listaFavoritos = findViewById(R.id.listaFavoritos);
        clavesFavoritas = new ArrayList<>();

        // Crear botón exportar dinámicamente
        botonExportar = new Button(this);
        botonExportar.setText("📄 Exportar favoritos a TXT");

        botonBorrar = new Button(this);
        botonBorrar.setText("🗑️ Borrar todos los favoritos");

        // Both buttons go below the list, inside the inflated layout.
        ((ViewGroup) listaFavoritos.getParent()).addView(botonExportar, new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        ((ViewGroup) listaFavoritos.getParent()).addView(botonBorrar, new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));

        // Must run after both buttons exist, since it recolors them as well as the list.
        aplicarModoOscuroSiCorresponde();

        // Assigned before cargarFavoritos, which reads every entry of this file.
        prefs = getSharedPreferences("FavoritosErroresBiblicos", MODE_PRIVATE);

        // Cargar favoritos
        cargarFavoritos();

        adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1,
                convertirClaves(clavesFavoritas));

        listaFavoritos.setAdapter(adapter);

        // Click para volver al versículo
        listaFavoritos.setOnItemClickListener((parent, view, position, id) -> {
            String clave = clavesFavoritas.get(position);
            if (clave.contains("_")) {
                // Splits only at an underscore followed by one or two trailing number groups, so
                // book names may contain underscores: "1_juan_3_16" gives ["1_juan", "3", "16"].
                String[] partes = clave.split("_(?=\\d+(_\\d+)?$)");
                String libro = partes[0];
                int capitulo = Integer.parseInt(partes[1]);
                int versiculo = Integer.parseInt(partes[2]);

                Intent intent = new Intent();
                intent.putExtra("libro", libro);
                intent.putExtra("capitulo", capitulo);
                intent.putExtra("versiculo", versiculo);
                // The caller receives book, chapter and verse as extras of the result, then this
                // screen closes.
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Toast.makeText(this, "No hay acción para este ítem.", Toast.LENGTH_SHORT).show();
            }
        });

        // Botón exportar
        botonExportar.setOnClickListener(v -> exportarFavoritosATxt());

        // Botón borrar todos
        botonBorrar.setOnClickListener(v -> {
            // The placeholder is the only entry containing "Sin favoritos", so this check stops an
            // already empty list from being cleared again.
            if (!clavesFavoritas.isEmpty() && !clavesFavoritas.get(0).contains("Sin favoritos")) {
                // Removes every entry in the preference file, including keys that never matched
                // the favorite pattern and so were never shown.
                prefs.edit().clear().apply();
                clavesFavoritas.clear();
                clavesFavoritas.add("(Sin favoritos todavía)");
                // The adapter holds its own display list, so it is emptied and refilled from the
                // converted placeholder rather than tracking clavesFavoritas directly.
                adapter.clear();
                adapter.addAll(convertirClaves(clavesFavoritas));
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "🗑️ Todos los favoritos han sido borrados", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "⚠️ No hay favoritos para borrar", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void aplicarModoOscuroSiCorresponde() {
        // Masks uiMode down to the night bits so other mode flags do not affect the comparison.
        int nightModeFlags = getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        if (nightModeFlags == android.content.res.Configuration.UI_MODE_NIGHT_YES) {
            getWindow().getDecorView().setBackgroundColor(0xFF121212);
            listaFavoritos.setBackgroundColor(0xFF1E1E1E);
            listaFavoritos.setCacheColorHint(android.graphics.Color.TRANSPARENT);

            botonExportar.setBackgroundColor(0xFF2C2C2C);
            botonExportar.setTextColor(0xFFFFFFFF);
            botonBorrar.setBackgroundColor(0xFF2C2C2C);
            botonBorrar.setTextColor(0xFFFFFFFF);
        }
    }

    private void cargarFavoritos() {
        Map<String, ?> todo = prefs.getAll();
        for (String clave : todo.keySet()) {
            // Only keys made of lowercase letters, digits or underscores, followed by two numeric groups,
            // count. The list order is whatever order the map yields.
            if (clave.matches("[a-z0-9_]+_\\d+_\\d+")) {
                clavesFavoritas.add(clave);
            }
        }
        if (clavesFavoritas.isEmpty()) {
            clavesFavoritas.add("(Sin favoritos todavía)");
        }
    }

    /**
     * Builds display text in the same order as the keys: "genesis_1_1" becomes "📖 Genesis 1:1";
     * entries without an underscore, such as the placeholder, pass through unchanged.
     */
    private ArrayList<String> convertirClaves(ArrayList<String> claves) {
        ArrayList<String> lista = new ArrayList<>();
        for (String clave : claves) {
            if (clave.contains("_")) {
                String[] partes = clave.split("_(?=\\d+(_\\d+)?$)");
                String libro = capitalize(partes[0]);
                lista.add("📖 " + libro + " " + partes[1] + ":" + partes[2]);
            } else {
                lista.add(clave);
            }
        }
        return lista;
    }

    /**
     * Uppercases only the first character: "1_juan" stays "1_juan" because a digit has no upper
     * case, and an empty string is returned as is.
     */
    private String capitalize(String texto) {
        if (texto.length() == 0) return texto;
        return texto.substring(0, 1).toUpperCase() + texto.substring(1);
    }

    private void exportarFavoritosATxt() {
        StringBuilder contenido = new StringBuilder();

        contenido.append("⭐ VERSÍCULOS FAVORITOS – APP: LA BIBLIA VERSIÓN ORIGINAL\n\n");

        // Each favorite adds its display line, then the raw key and a blank line; the placeholder
        // has no underscore and is skipped, leaving only the header and footer.
        for (String clave : clavesFavoritas) {
            if (clave.contains("_")) {
                String[] partes = clave.split("_(?=\\d+(_\\d+)?$)");
                String libro = capitalize(partes[0]);
                String capitulo = partes[1];
                String versiculo = partes[2];

                contenido.append("📖 ").append(libro).append(" ")
                        .append(capitulo).append(":").append(versiculo).append("\n");

                contenido.append(clave).append("\n\n");
            }
        }

        contenido.append("📜 Archivo generado desde:\nLA BIBLIA VERSIÓN ORIGINAL\nhttps://play.google.com/store/apps/details?id=branofen.branofen\n");

        try {
            // MODE_PRIVATE replaces any earlier export in the app's internal files directory, and
            // try-with-resources closes the stream even if write throws.
            try (FileOutputStream fos = openFileOutput("favoritos_biblicos.txt", MODE_PRIVATE)) {
                // getBytes() encodes the emoji and accented text with the platform default
                // charset.
                fos.write(contenido.toString().getBytes());
            }

            Toast.makeText(this, "✅ Archivo generado: favoritos_biblicos.txt", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, "❌ Error al generar archivo", Toast.LENGTH_SHORT).show();
        }
    }
}
