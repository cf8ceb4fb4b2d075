package branofen.branofen.ui;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import branofen.branofen.R;

/**
 * Activity whose summary methods each load one text file from assets/Resumen, split it into lines
 * and pass it on through currentVerses and currentVerseIndex to updateTextDisplay and playText.
 */
public class MainActivity2_66 extends AppCompatActivity {


    /**
     * One entry per line of the last loaded summary file; null until a summary is first shown. It
     * is replaced whole on each show and left as is on hide.
     */
    private String[] currentVerses;



    /**
     * Index into currentVerses. It is set back to 0 every time a summary is shown.
     */
    private int currentVerseIndex = 0;


    /**
     * A single flag shared by every summary method and by closeChaptersView, not one per book. If
     * any summary is showing, calling any other summary method hides the panel instead of loading
     * the other book. It starts false, so the first call shows.
     */
    private boolean isVisible = false; // Variable para controlar el estado de visibilidad del archivo





    /**
     * Empties the container, clears its background and resets isVisible to false. The next summary
     * call then toggles to shown rather than hidden. It does not touch sistema_audio, textView or
     * the buttons.
     */
    private void closeChaptersView() {
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.setBackgroundColor(Color.TRANSPARENT);
        isVisible = false;
    }

    /**
     * Every summary method dereferences these views without a null check, including on the error
     * path. They must be assigned before any of those methods runs.
     */
    private ImageButton rewindButton;
    private ImageButton forwardButton;
    private ImageButton pauseButton;
    private ImageButton playButton;
    private ImageButton stopButton;
    private TextView textView;
    /**
     * Shows or hides the Genesis summary from Resumen/resumen_genesis.txt. Showing stops any
     * reading, titles chapter 1, loads the lines from index 0 and starts reading; the next call
     * hides everything and stops reading. The file is read on every call, including the call that
     * hides.
     */
    private void resum_genesis(String URLImagenHeader) {

        // The whole file is read before isVisible flips. An IOException on open or read therefore
        // leaves the toggle and the panel as they were, and only the error text below appears.
        // InputStreamReader gets no charset, so it uses the platform default, which on Android is
        // UTF-8; the asset files must be saved as UTF-8 or accented letters break.
        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_genesis.txt")));
            // The whole file is held in memory before anything on screen changes.
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                // readLine drops the line ending, whether \n, \r or \r\n, and each line gets
                // exactly one "\n" back. The split then yields one entry per line whatever endings
                // the file had. Example: "Uno\r\n\r\nDos\r\n" becomes "Uno\n\nDos\n" and splits to
                // ["Uno", "", "Dos"]. A blank line inside stays as an empty entry, and
                // String.split drops trailing empty ones. An empty file gives "" and splits to
                // [""], a single empty entry, not an empty array.
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            // findViewById returns null when the current layout has no R.id.sistema_audio. That
            // would throw NullPointerException here, and it is not an IOException, so the catch
            // below does not handle it.
            sistema_audio.setVisibility(visibility);
            // Only the text, play and forward views follow the toggle in both directions. These
            // methods never make pause, rewind or stop visible.
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            // stopReading runs before currentVerses and currentVerseIndex are replaced, so it acts
            // while the previous summary's lines are still in place. The hide branch calls it too,
            // so hiding always stops reading.
            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                // Always 1 here: every summary is titled as chapter 1, whatever the book.
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                // Set after the new array is assigned and before updateTextDisplay and playText,
                // so both start from the first line of the new file. Without it they would use
                // whatever index the previous summary left.
                currentVerseIndex = 0;
                // Runs after the title update and before playText, so the new lines are on screen
                // when reading starts.
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                // On the hide path all five buttons end up GONE. Forward and play already got GONE
                // from visibility above; pause, rewind and stop are hidden only here.
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            // The error path makes textView visible even if the panel is hidden, and leaves
            // isVisible, sistema_audio and the buttons untouched. The failure goes both to the
            // stack trace and to the log under tag "ArchivoError".
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Génesis: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Génesis.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_exodo.txt. It flips the same isVisible, so
     * its show or hide depends on the last call to any summary method, not just this one.
     */
    private void resum_exodo(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_exodo.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Exodo: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Exodo.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_levitico.txt. It flips the shared isVisible
     * and resets currentVerseIndex to 0 on show.
     */
    private void resum_levitico(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_levitico.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Levitico: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Levitico.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_numeros.txt. A read failure leaves isVisible
     * unchanged and shows the error in textView.
     */
    private void numeros(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_numeros.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de numeros: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de numeros.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_deuteronomio.txt. It flips the shared
     * isVisible, so a call while another summary is showing hides it.
     */
    private void deuteronomio(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_deuteronomio.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de deuteronomio: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de deuteronomio.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_josue.txt. The file is read in full before
     * the toggle, on show and on hide alike.
     */
    private void josue(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_josue.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Josue: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Josue.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_jueces.txt. It flips the shared isVisible and
     * titles chapter 1 on show.
     */
    private void jueces(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_jueces.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de jueces: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de jueces.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_rut.txt. On hide, all five buttons, textView
     * and sistema_audio end up GONE.
     */
    private void rut(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_rut.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de rut: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de rut.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_1samuel.txt. It flips the shared isVisible;
     * the log and on-screen error name "1 Samuel".
     */
    private void samuel_1(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_1samuel.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 1 Samuel: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 1 Samuel.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_2samuel.txt. It flips the shared isVisible;
     * the log and on-screen error name "2 Samuel".
     */
    private void samuel_2(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_2samuel.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 2 Samuel: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 2 Samuel.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_1reyes.txt. It flips the shared isVisible;
     * the log and on-screen error name "1 reyes".
     */
    private void reyes_1(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_1reyes.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 1 reyes: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 1 reyes.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_2reyes.txt. It flips the shared isVisible;
     * the log and on-screen error name "2 reyes".
     */
    private void reyes_2(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_2reyes.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 2 reyes: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 2 reyes.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_1cronicas.txt. It flips the shared isVisible;
     * the log and on-screen error name "1 cronicas".
     */
    private void cronicas_1(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_1cronicas.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 1 cronicas: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 1 cronicas.");
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as resum_genesis for Resumen/resumen_2cronicas.txt. It flips the shared isVisible;
     * the log and on-screen error name "2 cronicas".
     */
    private void cronicas_2(String URLImagenHeader) {

        try {
            // Leer el archivo de texto desde el directorio de activos
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("Resumen/resumen_2cronicas.txt")));
            StringBuilder fileContent = new StringBuilder();
            String line;

            // Repito el proceso de leer linea por linea
            while ((line = reader.readLine()) != null) {
                fileContent.append(line).append("\n");
            }
            reader.close();

            // Alternar la visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // Aqui trataremos de lograr que se vean todos los componentes nececesarios
            LinearLayout sistema_audio = findViewById(R.id.sistema_audio);
            sistema_audio.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Mostrar vista e iniciar lectura si es necesario

                // Detener la lectura del texto actual
                stopReading();

                // Actualizar el título con el capítulo como un número decimal
                int chapterNumber = 1;
                updateTitleWithChapter_resumen(chapterNumber);

                // Establecer versículos actuales y actualizar pantalla
                currentVerses = fileContent.toString().split("\n");
                currentVerseIndex = 0;
                updateTextDisplay();

                // Iniciar la lectura del texto
                playText();

            } else {
                // Ocultar vista y detener lectura si es necesario
                // Detener la lectura del texto actual
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de 2 cronicas: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de 2 cronicas.");
            textView.setVisibility(View.VISIBLE);
        }
    }

}
