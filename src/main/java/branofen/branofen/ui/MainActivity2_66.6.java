package branofen.branofen.ui;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import branofen.branofen.ChaptersAdapter;
import branofen.branofen.R;

/**
 * This screen shows summary files from the Resumen assets folder and a chapter grid per book. The
 * text and its reading controls are shown or hidden together.
 */
public class MainActivity2_66 extends AppCompatActivity {

    // Los botones
    private ImageButton playButton, pauseButton, forwardButton, rewindButton, stopButton;

    private TextView textView;
    private String[] currentVerses;  // Versículos del capítulo actual
    private DrawerLayout drawerLayout;
    private int currentVerseIndex = 0;  // Índice del versículo actual
    /**
     * This is the single show/hide state for the text and the audio controls, shared by all
     * summaries and chapter grids of this screen. It starts false, so the first call of any of
     * them shows.
     */
    private boolean isVisible = false;


   //Resumen de Filemon
    private void resum_filemon(String nombre) {
        // Accede al archivo .txt de Filemón y carga su contenido
        try {
            // The asset is read with the platform default charset, which on Android is UTF-8. If
            // open or readLine throws, control goes straight to the catch below.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_filemon.txt")));
            StringBuilder content = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                // readLine strips "\n", "\r" or "\r\n", so every line is joined again with "\n"
                // alone before splitting.
                content.append(line).append("\n");
            }

            reader.close();
            // The flag flips only after the whole file has been read, so a failed read leaves the
            // panel as it was. isVisible is shared by every summary method and every chapter tap.
            // This call therefore shows the panel only if the previous call, of any kind, left it
            // hidden, and otherwise hides it.
            isVisible = !isVisible;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            // Only play and forward are made visible here. Pause, rewind and stop keep whatever
            // visibility they already had.
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);



            if (isVisible) {
                // stopReading runs before currentVerses is replaced, while the previous text is
                // still loaded.
                stopReading();
                // Summaries are always titled as chapter 1, whatever the book.
                updateTitleWithChapter_resumen(1);  // Actualizar el título con el capítulo 1
                // Each line of the file becomes one entry. For lines "a", "" and "b" the content
                // is "a\n\nb\n", and split gives ["a", "", "b"]. Blank lines in the middle stay as
                // empty entries, but String.split drops the trailing empty piece. An empty file
                // gives one empty entry, not an empty array.
                currentVerses = content.toString().split("\n");  // Dividir el contenido en versículos
                // The index is reset before updateTextDisplay and playText run, so any use of
                // currentVerseIndex in them points at the first entry of the new array.
                currentVerseIndex = 0;  // Reiniciar el índice de versículo
                updateTextDisplay(); // Actualizar el texto en la UI

                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                // Hiding sets all five buttons to GONE, including pause, rewind and stop, which
                // the show branch never turns on.
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
                }
        } catch (IOException e) {
            // The read failed before the toggle, so isVisible and the audio panel keep their
            // previous state. Only textView is forced visible to carry the message.
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de Filemón: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Filemón.");
            textView.setVisibility(View.VISIBLE);

        }

    }

    //Resumen de Hebreos
    private void resum_hebreos(String nombre) {
        // Accede al archivo .txt de Hebreos y carga su contenido
        try {
            // Same read, toggle and error flow as resum_filemon, for the Hebreos summary; keep
            // them in step.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_hebreos.txt")));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            // The toggle happens only after a successful read, and the flag is shared with every
            // other summary and chapter grid.
            isVisible = !isVisible;

            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                // Each file line becomes one entry, and trailing empty pieces are dropped by
                // split.
                currentVerses = content.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de Hebreos: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Hebreos.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    //Resumen de Santiago
    private void resum_santiago(String nombre) {
        // Accede al archivo .txt de Santiago y carga su contenido
        try {
            // Same read, toggle and error flow as resum_filemon, for the Santiago summary.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_santiago.txt")));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            isVisible = !isVisible;

            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = content.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de Santiago: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Santiago.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    //Resumen de 1 Pedro
    private void resum_1_pedro(String nombre) {
        // Accede al archivo .txt de 1 Pedro y carga su contenido
        try {
            // Same read, toggle and error flow as resum_filemon, for the 1 Pedro summary.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_1_pedro.txt")));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            isVisible = !isVisible;

            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = content.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de 1 Pedro: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 1 Pedro.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    //Resumen de 2 Pedro
    private void resum_2_pedro(String nombre) {
        // Accede al archivo .txt de 2 Pedro y carga su contenido
        try {
            // Same read, toggle and error flow as resum_filemon, for the 2 Pedro summary.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_2_pedro.txt")));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            isVisible = !isVisible;

            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = content.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de 2 Pedro: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 2 Pedro.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    //Resumen de 1 Juan
    private void resum_1_juan(String nombre) {
        // Accede al archivo .txt de 1 Juan y carga su contenido
        try {
            // Same read, toggle and error flow as resum_filemon, for the 1 Juan summary.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_1_juan.txt")));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            isVisible = !isVisible;

            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = content.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de 1 Juan: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 1 Juan.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    //Resumen de 2 Juan
    private void resum_2_juan(String nombre) {
        // Accede al archivo .txt de 2 Juan y carga su contenido
        try {
            // Same read, toggle and error flow as resum_filemon, for the 2 Juan summary.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_2_juan.txt")));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            isVisible = !isVisible;

            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = content.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de 2 Juan: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 2 Juan.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    //Resumen de 3 Juan
    private void resum_3_juan(String nombre) {
        // Accede al archivo .txt de 3 Juan y carga su contenido
        try {
            // Same read, toggle and error flow as resum_filemon, for the 3 Juan summary.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_3_juan.txt")));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            isVisible = !isVisible;

            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = content.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de 3 Juan: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 3 Juan.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    //Resumen de Judas
    private void resum_judas(String nombre) {
        // Accede al archivo .txt de Judas y carga su contenido
        try {
            // Same read, toggle and error flow as resum_filemon, for the Judas summary.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_judas.txt")));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            isVisible = !isVisible;

            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = content.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de Judas: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Judas.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    //Resumen de Apocalipsis
    private void resum_apocalipsis(String nombre) {
        // Accede al archivo .txt de Apocalipsis y carga su contenido
        try {
            // Same read, toggle and error flow as resum_filemon, for the Apocalipsis summary.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_apocalipsis.txt")));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            reader.close();
            isVisible = !isVisible;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = content.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }else {
                stopReading();  // Detener cualquier reproducción si el resumen se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de Apocalipsis: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Apocalipsis.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void showChapters(String nombre) {
        //Método que crea los cuadros donde saldrán los capítulos que componen el libre solicitado
        List<Integer> chapters = new ArrayList<>();
        int resumen = 1;
        // Chapters are numbered from 1 up to the count, inclusive. A count of 3 gives [1, 2, 3],
        // and a count of 0 or less leaves the list empty, so the grid shows no cells.
        int chapters_count = getChapterCount(nombre);
        for (int i = resumen; i <= chapters_count; i++) {
            chapters.add(i);
        }
        // Panel principal (Vertical)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        // Crear el TextView
        TextView headerView = new TextView(this);
        // The header holds only a single space, so it acts as a blank line above the grid.
        headerView.setText(" ");
        headerView.setTextSize(16);
        headerView.setTextColor(Color.BLACK);
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(16, 16, 16, 16);
        headerView.setVisibility(View.VISIBLE);


        // RecyclerView para el grid de capítulos
        RecyclerView recyclerView = new RecyclerView(this);
        // The grid has five cells per row, so 12 chapters give rows of 5, 5 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

            // This uses the same shared toggle as the summary methods. A tap shows the chapter
            // only when nothing was showing. A tap while text is showing hides it instead,
            // whichever chapter was tapped.
            isVisible = !isVisible;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // The lambda captures nombre, so every cell of this grid loads verses from the
                // same book.
                currentVerses = loadVersesFromAssets(nombre, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // In the show branch the container and grid become transparent, undoing the white
                // background set when the grid was built.
                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            }else {
                stopReading();  // Detener cualquier reproducción si el texto se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout framavilibilidad = findViewById(R.id.container);
            // This runs in both branches, so any tap removes the chapter grid from the container
            // and closes the drawer. To pick another chapter, this method has to build the grid
            // again.
            framavilibilidad.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Parámetros para RecyclerView, ocupa todo el ancho y el alto restante
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // Margins and padding are in pixels, so their size on screen varies with density, while
        // setTextSize(16) is in sp.
        gridParams.setMargins(16, 5, 16, 16);
        // Agregar vistas al panel principal
        mainLayout.addView(headerView);
        mainLayout.addView(recyclerView, gridParams);
        // Mostrar el panel en el contenedor
        FrameLayout container = findViewById(R.id.container);
        // This clears whatever the container held, a previous grid included, so only one grid is
        // attached at a time.
        container.removeAllViews();
        container.addView(mainLayout);
        // The container stays white while the grid is open. A chapter tap that shows text sets it
        // transparent again, but a tap that hides text leaves it white.
        container.setBackgroundColor(Color.WHITE);

    }

    /**
     * Same grid and tap handling as showChapters; a change to one should be mirrored in the other.
     */
    private void showChapters_exodo(String nombre) {
        //Método que crea los cuadros donde saldrán los capítulos que componen el libre solicitado
        List<Integer> chapters = new ArrayList<>();
        int resumen = 1;
        int chapters_count = getChapterCount(nombre);
        for (int i = resumen; i <= chapters_count; i++) {
            chapters.add(i);
        }

        // Panel principal (Vertical)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        // Crear el TextView
        TextView headerView = new TextView(this);
        headerView.setText(" ");
        headerView.setTextSize(16);
        headerView.setTextColor(Color.BLACK);
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(16, 16, 16, 16);
        headerView.setVisibility(View.VISIBLE);

        // RecyclerView para el grid de capítulos
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

            // This uses the same shared toggle as showChapters, so a tap while text is showing
            // hides it.
            isVisible = !isVisible;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            textView.setVisibility(isVisible? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible? View.VISIBLE : View.GONE);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(nombre, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            }else {
                stopReading();  // Detener cualquier reproducción si el texto se oculta
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // This runs after both branches, removing the grid and closing the drawer on every
            // tap.
            FrameLayout framavilibilidad = findViewById(R.id.container);
            framavilibilidad.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Parámetros para RecyclerView, ocupa todo el ancho y el alto restante
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        gridParams.setMargins(16, 5, 16, 16);

        // Agregar vistas al panel principal
        mainLayout.addView(headerView);
        mainLayout.addView(recyclerView, gridParams);

        // Mostrar el panel en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(mainLayout);
        container.setBackgroundColor(Color.WHITE);
    }

}
