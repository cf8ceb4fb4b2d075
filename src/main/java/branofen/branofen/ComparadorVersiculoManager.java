/*
 * Builds one HTML-style string for a verse from four text assets, each under its own bold heading.
 * cargarTextoDesdeAssets does the reading and puts a fallback message in place of any file it
 * cannot read, so every section is always present.
 */
package branofen.branofen;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class ComparadorVersiculoManager {

    private Context context;

    public ComparadorVersiculoManager(Context context) {
        this.context = context;
    }

    // ✅ Este método carga el contenido desde un archivo en assets/
    public String cargarTextoDesdeAssets(String nombreArchivo) {
        StringBuilder texto = new StringBuilder();
        try {
            InputStream inputStream = context.getAssets().open(nombreArchivo);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // Lines are joined with "\n", not <br>, so line breaks inside an asset stay plain
            // newlines; the final trim drops the trailing one.
            while ((line = reader.readLine()) != null) {
                texto.append(line).append("\n");
            }
            reader.close();
            inputStream.close();
        } catch (Exception e) {
            // If reading fails partway, the lines already read are kept and this message follows
            // them.
            texto.append(" ≧◉◡◉≦ [ NO FUE TRADUCIDO EN ESTE IDIOMA. ] PERO VER AHORA 👉: ");

        }

        return texto.toString().trim();
    }

    // ✅ Comparador visual para mostrar los cuatro textos: RVR60, hebreo, griego y literal
    public String compararVersiculo(String libro, int capitulo, int versiculo) {
        // For libro "1 Reyes", capitulo 22 and versiculo 20 the base is "1_reyes_22_20", so the
        // first file read is versiones/1_reyes_22_20_rvr60.txt.
        String base = libro.toLowerCase(Locale.ROOT).replace(" ", "_") + "_" + capitulo + "_" + versiculo;

        StringBuilder resultado = new StringBuilder();

        resultado.append("<b>⚠️🔥 ERROR GRAVE: 👉</b><br>" )
                .append(cargarTextoDesdeAssets("versiones/" + base + "_rvr60.txt")).append("<br><br>");

        resultado.append("<b>📜 TEXTO ORIGINAL EN HEBREO:</b><br>")
                .append(cargarTextoDesdeAssets("originales/" + base + "_hebreo.txt")).append("<br><br>");

        resultado.append("<b>📜 TEXTO ORIGINAL EN GRIEGO:</b><br>")
                .append(cargarTextoDesdeAssets("originales_griego/" + base + "_griego.txt")).append("<br><br>");

        resultado.append("<b>🧾 TRADUCCIÓN LITERAL FIEL: ❤️</b><br>")
                .append(cargarTextoDesdeAssets("literales/" + base + "_literal.txt"));

        return resultado.toString();
    }
}
