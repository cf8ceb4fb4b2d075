package branofen.branofen.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import branofen.branofen.R;

/**
 * Activity that shows a book summary loaded from the app assets under Resumen/, one method per
 * book. Each method reads its file, then toggles the shared audio panel and, when the panel opens,
 * starts reading from the first line. The methods assume textView and all five buttons are already
 * assigned.
 */
public class MainActivity2_66 extends AppCompatActivity {
    private TextView textView;
    private ImageButton playButton,pauseButton,forwardButton,stopButton,rewindButton;
    /**
     * One entry per line of the last summary opened. The array is replaced on every open and stays
     * null until a file has loaded.
     */
    private String[] currentVerses;
    /**
     * Position in currentVerses. Every book method resets it to 0 when the panel opens, so a new
     * text never resumes at the previous book's position.
     */
    private int currentVerseIndex = 0;
    /**
     * Single flag shared by every book method, starting false so the first call shows the panel.
     * Because it is shared, calling another book's method while the panel is visible hides the
     * panel instead of switching to that book's text.
     */
    private boolean isVisible = false;

    /**
     * Loads Resumen/resumen_esdras.txt and toggles the panel. The other book methods repeat these
     * steps with their own asset and message, so a change to the order here applies to all of
     * them.
     */
    private void esdras(String bookName) {
        try {
            // InputStreamReader with no charset uses the platform default, which is UTF-8 on
            // Android. The asset files must be UTF-8 for accented text to decode correctly.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_esdras.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // readLine strips \n, \r and \r\n, and each line gets a single \n back. For example,
            // "uno\r\ndos" becomes "uno\ndos\n", so Windows line endings never reach the display.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            // The toggle comes only after the whole file has been read. If the asset fails to open
            // or read, the IOException jumps to the catch, and isVisible and the panel keep their
            // previous state.
            isVisible = !isVisible;
            // Hiding uses GONE rather than INVISIBLE, so the hidden controls take no layout space.
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            // Showing the panel reveals only the container, the text, play and forward. Pause,
            // rewind and stop are left as they were here.
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                // String.split drops trailing empty strings, so the final appended \n adds no
                // empty entry: "a\n\nb\n" gives ["a", "", "b"]. An empty file gives a one-element
                // array holding "", never a zero-length array.
                currentVerses = stringBuilder.toString().split("\n");
                // The index is reset after currentVerses is replaced and before the display and
                // playback calls, so both read the new text from its first line.
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                // Playback starts only after the new lines and index are in place, so it never
                // speaks the previous book's text.
                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                // Pause, rewind and stop are hidden only in this branch, so closing the panel
                // always clears every control, whatever playback had shown.
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            // The error path skips the toggle, so the next call retries with the same isVisible
            // value.
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de esdras: " + e.getMessage());
            // The message replaces the text view contents even when no book was open. The panel
            // container keeps whatever visibility it had.
            textView.setText("Error al cargar el archivo de resumen de esdras.");
            // Forced visible so the error shows even while the panel is hidden.
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_nehemias.txt. The file is read in full before
     * isVisible flips, so a missing asset leaves the toggle unchanged.
     */
    private void nehemias(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_nehemias.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                // Each line of the summary becomes one entry; blank lines inside the file stay as
                // empty entries.
                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de nehemias: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de nehemias.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_ester.txt. It shares isVisible with the other
     * books, so it may close a panel another book opened.
     */
    private void ester(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_ester.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                // An empty file leaves a single "" entry, so currentVerses always has at least one
                // element after an open.
                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de ester: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de ester.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_job.txt and reporting failures under the name
     * Job.
     */
    private void job(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_job.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                // currentVerses and the index are set before updateTextDisplay and playText run,
                // because both follow them.
                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Job: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Job.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_salmos.txt. The whole file is held in memory
     * before it is split into lines.
     */
    private void salmos(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_salmos.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                // Trailing blank lines in the asset produce no entries, since split discards
                // trailing empty strings.
                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Salmos: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Salmos.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_proverbios.txt.
     */
    private void proverbios(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_proverbios.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                // Each line of the file becomes one entry.
                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Proverbios: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Proverbios.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_eclesiastes.txt. The accented name in the
     * error text relies on this source file being compiled as UTF-8.
     */
    private void eclesiastes(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_eclesiastes.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Eclesiastés: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Eclesiastés.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_cantares.txt.
     */
    private void cantares(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_cantares.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Cantares: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Cantares.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_isaias.txt. The asset name has no accent,
     * while the error message does.
     */
    private void isaias(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_isaias.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Isaías: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Isaías.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_jeremias.txt.
     */
    private void jeremias(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_jeremias.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Jeremías: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Jeremías.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_lamentaciones.txt.
     */
    private void lamentaciones(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_lamentaciones.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Lamentaciones: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Lamentaciones.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_ezequiel.txt.
     */
    private void ezequiel(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_ezequiel.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Ezequiel: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Ezequiel.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_daniel.txt.
     */
    private void daniel(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_daniel.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Daniel: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Daniel.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as esdras, reading Resumen/resumen_oseas.txt. Like the others, it toggles the
     * shared isVisible flag rather than forcing the panel open.
     */
    private void oseas(String bookName) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_oseas.txt")));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout linearLayout = findViewById(R.id.sistema_audio);
            linearLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading(); // Detener la lectura actual antes de mostrar un nuevo texto
                updateTitleWithChapter_resumen(1); // Actualizar el título con el primer capítulo

                // Replacing currentVerses here drops the previous book's lines; nothing else keeps
                // them.
                currentVerses = stringBuilder.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la vista de texto con el primer capítulo

                playText(); // Reproducir el texto automáticamente
            } else {
                stopReading(); // Detener la lectura actual antes de cambiar la visibilidad
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Oseas: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Oseas.");
            textView.setVisibility(View.VISIBLE);
        }
    }
}
