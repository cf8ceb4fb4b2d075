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
 * Activity that toggles a read-aloud panel for per-book summary texts. Each summary method loads
 * one text file from assets, then flips the panel between shown and hidden. The methods differ
 * only in the file name and the book named in the error message.
 */
public class MainActivity2_66 extends AppCompatActivity {
    /**
     * Index into currentVerses of the line being shown or read. Every summary method resets it to
     * 0 when it shows a text.
     */
    private int currentVerseIndex = 0;
    /**
     * One flag shared by all summary methods, not one per book. Calling a second book's method
     * while a summary is showing hides the panel instead of loading that book; a further call then
     * shows it.
     */
    private boolean isVisible = false;
    /**
     * Lines of the loaded summary, one entry per line of the file. Replaced only on the show
     * branch; hiding leaves the last text in place.
     */
    private String[] currentVerses;
    /**
     * The view and button fields must be non-null before any summary method runs, since each
     * method dereferences them without a check.
     */
    private TextView textView;
    private ImageButton playButton;
    private ImageButton forwardButton;
    private ImageButton rewindButton;
    private ImageButton pauseButton;
    private ImageButton stopButton;

    /**
     * Shows the Joel summary if the panel is hidden, or hides the panel if it is shown. The
     * parameter is not read; the file name is fixed.
     */
    private void joel(String nombreLibro) {
        try {
            // Opened from the app's assets. The reader uses the platform default charset, which is
            // UTF-8 on Android.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_joel.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            // readLine drops \n, \r\n or \r endings, and the loop rebuilds the text with \n only.
            // So the later split yields one entry per file line whatever the line endings.
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            // The whole file is read before any state changes, so if opening or reading throws,
            // isVisible and the views are left as they were.
            reader.close();

            // The toggle comes after the read. Moving it above would flip the flag even when the
            // file fails to load, leaving it out of step with the views.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            // Only play and forward follow the toggle here. Pause, rewind and stop keep whatever
            // visibility they had until the hide branch.
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Stops any reading in progress before currentVerses is replaced, so playback of
                // an earlier text does not continue over the new one.
                stopReading();
                // Always passes 1 on show; the value does not depend on which book is loaded.
                updateTitleWithChapter_resumen(1);
                // String.split drops trailing empty strings, so the final appended newline adds no
                // empty entry: "a\nb\n" gives ["a", "b"]. Blank lines inside the file still give
                // empty entries, and an empty file gives one empty entry.
                currentVerses = resumen.toString().split("\n");
                // Reset before updateTextDisplay and playText so both start from the first line,
                // not from an index left over from an earlier, possibly longer, text.
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                // Hiding sets all five buttons to GONE, including pause, rewind and stop, which
                // the shared visibility step above does not touch.
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The flag is not toggled on this path, so the next call toggles from the same state
            // as this one.
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Joel: " + e.getMessage());
            // The error text goes into the same view used for the summary and is made visible even
            // while the panel and buttons stay hidden. The previous currentVerses are kept.
            textView.setText("Error al cargar el archivo de resumen de Joel.");
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same steps as joel for the Amos summary file. Because all these methods share isVisible, a
     * change to the toggle or load order has to be made in every copy to keep them consistent.
     */
    private void amos(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_amos.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Amós: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Amós.");
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same steps as joel for the Abdias summary file. Shares isVisible with the other summary
     * methods.
     */
    private void abdias(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_abdias.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Abdías: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Abdías.");
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same steps as joel for the Jonas summary file. Shares isVisible with the other summary
     * methods.
     */
    private void jonas(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_jonas.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Jonás: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Jonás.");
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same steps as joel for the Miqueas summary file. Shares isVisible with the other summary
     * methods.
     */
    private void miqueas(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_miqueas.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Miqueas: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Miqueas.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as joel for the Nahum summary file. Shares isVisible with the other summary
     * methods.
     */
    private void nahum(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_nahum.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Nahúm: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Nahúm.");
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same steps as joel for the Habacuc summary file. Shares isVisible with the other summary
     * methods.
     */
    private void habacuc(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_habacuc.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Habacuc: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Habacuc.");
            textView.setVisibility(View.VISIBLE);
        }
    }





    /**
     * Same steps as joel for the Sofonias summary file. Shares isVisible with the other summary
     * methods.
     */
    private void sofonias(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_sofonias.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Sofonías: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Sofonías.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as joel for the Hageo summary file. Shares isVisible with the other summary
     * methods.
     */
    private void hageo(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_hageo.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Hageo: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Hageo.");
            textView.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Same steps as joel for the Zacarias summary file. Shares isVisible with the other summary
     * methods.
     */
    private void zacarias(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_zacarias.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Zacarías: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Zacarías.");
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same steps as joel for the Malaquias summary file. Shares isVisible with the other summary
     * methods.
     */
    private void malaquias(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_malaquias.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Malaquías: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Malaquías.");
            textView.setVisibility(View.VISIBLE);
        }
    }





    /**
     * Same steps as joel for the Mateo summary file. Despite the resum_ prefix, it behaves like
     * the book methods above and shares their isVisible flag, so it also hides a panel opened by
     * any of them.
     */
    private void resum_mateo(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_mateo.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Mateo: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Mateo.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as joel for the Marcos summary file. Shares isVisible with the other summary
     * methods.
     */
    private void resum_marcos(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_marcos.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Marcos: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Marcos.");
            textView.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Same steps as joel for the Lucas summary file. Shares isVisible with the other summary
     * methods.
     */
    private void resum_lucas(String nombreLibro) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_lucas.txt")));
            StringBuilder resumen = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                resumen.append(line).append("\n");
            }
            reader.close();

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout audioSystem = findViewById(R.id.sistema_audio);
            audioSystem.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de lucas: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de lucas.");
            textView.setVisibility(View.VISIBLE);
        }
    }


}
