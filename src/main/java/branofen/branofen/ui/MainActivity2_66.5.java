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
 * Activity that shows book summaries. Each resum_ method reads one asset under Resumen/, splits it
 * into lines and toggles a shared text and audio panel. Every resum_ method follows the same steps
 * as resum_juan.
 */
public class MainActivity2_66 extends AppCompatActivity {

    /**
     * Must be assigned before any resum_ method runs. It is dereferenced without a null check,
     * including on the error path.
     */
    private TextView textView;
    /**
     * All five buttons must be assigned before any resum_ call. Play and forward follow the
     * toggle, while pause, rewind and stop are only ever hidden here.
     */
    private ImageButton playButton, forwardButton, rewindButton, pauseButton, stopButton;
    /**
     * Index into currentVerses. It is reset to 0 each time a summary is shown, so it always starts
     * at the first line.
     */
    private int currentVerseIndex = 0;
    /**
     * Holds one entry per line of the loaded file. It is replaced on each show and left as it was
     * on hide.
     */
    private String[] currentVerses; // Almacena los versículos de la categoría seleccionada
    /**
     * Starts false, so the first call shows the panel. One flag serves every book, so calling a
     * second book's method while a summary is open hides the panel instead of switching books. A
     * further call is needed to show the new one.
     */
    private boolean isVisible = false;

    /**
     * Toggles the summary panel for Resumen/resumen_juan.txt. The file is read in full on every
     * call, including the call that hides. On show it loads the lines, displays the first one and
     * starts playback. On hide it stops reading and hides all controls.
     */
    private void resum_juan(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_juan.txt")));
            // The reader above is built without a charset, so the platform default applies, which
            // is UTF-8 on Android. Summary files must be saved as UTF-8 for accented text to
            // survive.
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                // readLine strips \n, \r and \r\n. The newline is added back here so the split
                // below can recover the same lines.
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            // The flag flips only after the whole file was read, so an IOException leaves
            // isVisible and every visibility unchanged. The view with id sistema_audio must be a
            // LinearLayout. A ClassCastException from that cast is not caught by the IOException
            // handler.
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            // Only sistema_audio, textView, play and forward follow the flag. Pause, rewind and
            // stop keep whatever visibility they had when the panel opens.
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                // Stops playback before currentVerses is replaced, so reading never continues over
                // lines from a previous summary.
                stopReading();
                // Always 1, because the whole summary is loaded as a single list of lines.
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                // String.split drops trailing empty strings, so the newline after the last line
                // adds no entry: "a\nb\n" gives ["a", "b"]. Blank lines in the middle stay as
                // empty entries. An empty file gives [""], one empty string, not an empty array.
                currentVerses = resumen.toString().split("\n");
                // currentVerses and the index must both be set before updateTextDisplay and
                // playText run, so both see the new summary from its first line.
                currentVerseIndex = 0;

                updateTextDisplay();

                // Playback starts on its own as soon as the panel opens.
                playText();

            }else {

                // Also stops on hide, so reading does not go on with the panel gone.
                stopReading();
                // Forward and play were already hidden above, and pause, rewind and stop are
                // hidden only here. After this, every audio control is GONE until the next show.
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            // The error is logged under the tag "ArchivoError" with the exception message.
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Juan: " + e.getMessage());
            // The error text is made visible even though isVisible did not change. The next
            // successful call still toggles from the earlier state.
            textView.setText("Error al cargar el archivo de resumen de Juan.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_hechos.txt. It shares isVisible, so it hides a
     * summary opened by any other book.
     */
    private void resum_hechos(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_hechos.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Hechos: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Hechos.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_romanos.txt. It shares isVisible, so a call
     * while another summary is open hides the panel.
     */
    private void resum_romanos(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_romanos.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Romanos: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Romanos.");
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same steps as resum_juan for Resumen/resumen_1_corintios.txt. The toggle state is shared
     * with every other resum_ method.
     */
    private void resum_1_corintios(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_1_corintios.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 1 corintios: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 1 corintios.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_2_corintios.txt. The toggle state is shared
     * with every other resum_ method.
     */
    private void resum_2_corintios(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_2_corintios.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 2 Corintios: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 2 Corintios.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_galatas.txt. The asset name has no accent even
     * though the error text has one.
     */
    private void resum_galatas(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_galatas.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Gálatas: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Gálatas.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_efesios.txt. The toggle state is shared with
     * every other resum_ method.
     */
    private void resum_efesios(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_efesios.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Efesios: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Efesios.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_filipenses.txt. The toggle state is shared with
     * every other resum_ method.
     */
    private void resum_filipenses(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_filipenses.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Filipenses: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Filipenses.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_colosenses.txt. The toggle state is shared with
     * every other resum_ method.
     */
    private void resum_colosenses(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_colosenses.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Colosenses: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Colosenses.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_1_tesalonicenses.txt. The toggle state is
     * shared with every other resum_ method.
     */
    private void resum_1_tesalonicenses(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_1_tesalonicenses.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 1 tesalonicenses: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 1 tesalonicenses.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_2_tesalonicenses.txt. The toggle state is
     * shared with every other resum_ method.
     */
    private void resum_2_tesalonicenses(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_2_tesalonicenses.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 2 Tesalonicenses: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 2 Tesalonicenses.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_1_timoteo.txt. The toggle state is shared with
     * every other resum_ method.
     */
    private void resum_1_timoteo(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_1_timoteo.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 1 Timoteo: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 1 Timoteo.");
            textView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Same steps as resum_juan for Resumen/resumen_2_timoteo.txt. The toggle state is shared with
     * every other resum_ method.
     */
    private void resum_2_timoteo(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_2_timoteo.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 2 Timoteo: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 2 Timoteo.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as resum_juan for Resumen/resumen_tito.txt. The toggle state is shared with every
     * other resum_ method.
     */
    private void resum_tito(String nombre_libro) {
        try {
            // Cargar el archivo de texto con el resumen
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_tito.txt")));
            StringBuilder resumen = new StringBuilder();
            String linea;

            while ((linea = reader.readLine()) != null) {
                resumen.append(linea).append("\n");
            }
            reader.close();

            // Invertir el estado de visibilidad
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Aplicar la visibilidad a todos los componentes
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Mostrar el contenido del archivo en la interfaz
            if (isVisible) {
                stopReading();
                updateTitleWithChapter_resumen(1);  // Cambiar el título con el capítulo correspondiente
                currentVerses = resumen.toString().split("\n");
                currentVerseIndex = 0;

                updateTextDisplay();

                playText();

            }else {

                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);



            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de Tito: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Tito.");
            textView.setVisibility(View.VISIBLE);
        }
    }

}
