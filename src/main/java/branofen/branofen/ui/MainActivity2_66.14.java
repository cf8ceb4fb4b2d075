package branofen.branofen.ui;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import java.util.Locale;

import branofen.branofen.ChaptersAdapter;
import branofen.branofen.R;

/**
 * Activity that lists a book's chapters in a grid, loads the chosen chapter's verses from assets
 * and reads them aloud one verse at a time with TextToSpeech.
 */
public class MainActivity2_66 extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private TextView textView; // Text que se mostrará y leerá
    private ImageButton playButton, pauseButton, stopButton,forwardButton, rewindButton;
    private TextToSpeech textToSpeech;
    private ScrollView scrollView;
    /**
     * Read by playText: while set, a finished text is not rewound to the first verse. Cleared on
     * every play and set only by pauseText.
     */
    private boolean isPaused = false; // Estado de pausa
    private int currentVerseIndex = 0; // Índice del versículo actual

    /**
     * One flag shared by every chapter cell, so clicks alternate between showing a chapter and
     * hiding the reader, whichever chapter is tapped.
     */
    private boolean isVisible = false;
    private boolean isPlaying=false;

    private TextView voiceSelectionText; // Nuevo TextView

    // Lista de versículos
    private String[] currentVerses;

    // Método para mostrar la lista de capítulos
    private void showChapters_apocalipsis(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        // Besides returning the count, this writes the book title into bookTitleTextView. An
        // unknown name returns 0 and leaves the grid empty.
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chapters.add(i);
        }

        // Crear un layout principal con orientación vertical
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        // Texto de encabezado
        TextView capitulosTextView = new TextView(this);
        // A single space so the header still takes up a line of height, plus padding, above the
        // grid.
        capitulosTextView.setText(" ");

        // Configuración de estilos para el TextView (título)
        capitulosTextView.setTextSize(16); // Tamaño de texto
        capitulosTextView.setTextColor(Color.BLACK); // Color del texto
        capitulosTextView.setGravity(Gravity.CENTER); // Centrado horizontal y verticalmente
        capitulosTextView.setPadding(16, 16, 16, 16); // Margen interno (opcional)
        capitulosTextView.setVisibility(View.VISIBLE); // Visibilidad (opcional)

        // Crear un RecyclerView para los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // Configurar el RecyclerView con 5 columnas
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(
                chapters,
                chapter -> {

                    // Flipped before anything else so the visibility below and the branch both use
                    // the new state.
                    isVisible = !isVisible;
                    // Cambiar la visibilidad según el estado de isVisible
                    int visibility = isVisible ? View.VISIBLE : View.GONE;
                    LinearLayout systemLayout = findViewById(R.id.sistema_audio);
                    systemLayout.setVisibility(visibility);
                    // The text view must be made visible before updateTitleWithChapter runs,
                    // because that method shows the title only when this view is visible.
                    textView.setVisibility(visibility);
                    playButton.setVisibility(visibility);
                    forwardButton.setVisibility(visibility);

                    if (isVisible) {
                        // Acción para mostrar capítulo
                        stopReading();
                        updateTitleWithChapter(chapter);
                        // loadVersesFromAssets also assigns currentVerses itself, so this
                        // assignment only repeats it.
                        currentVerses = loadVersesFromAssets(bookName, chapter);
                        // Order matters: the new chapter starts at its first verse, the display is
                        // refreshed, and only then does playback begin.
                        currentVerseIndex = 0;
                        updateTextDisplay();
                        playText();
                        FrameLayout container = findViewById(R.id.container);
                        container.setBackgroundColor(Color.TRANSPARENT); // Transparente
                        recyclerView.setBackgroundColor(Color.TRANSPARENT ); // Fondo transparente
                    } else {
                        // Acción para ocultar elementos
                        stopReading();
                        // The toggle above covers only play and forward, so pause, rewind and stop
                        // are hidden here as well.
                        forwardButton.setVisibility(View.GONE);
                        playButton.setVisibility(View.GONE);
                        pauseButton.setVisibility(View.GONE);
                        rewindButton.setVisibility(View.GONE);
                        stopButton.setVisibility(View.GONE);
                    }
                    FrameLayout container1 = findViewById(R.id.container);
                    // Runs in both branches, so the chapter grid is always removed after a tap and
                    // must be rebuilt by calling showChapters_apocalipsis again.
                    container1.removeAllViews(); // Eliminar todas las vistas dentro de FrameLayout
                    drawerLayout.closeDrawer(GravityCompat.START);



                }
        ));


        // Configurar el layout del RecyclerView (márgenes)
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // LayoutParams margins are in pixels, not dp.
        layoutParams.setMargins(16, 5, 16, 16); // Márgenes laterales, superior e inferior


        // Añadir el TextView y el RecyclerView al layout principal
        layout.addView(capitulosTextView);
        layout.addView(recyclerView, layoutParams);

        // Cargar el layout en el FrameLayout
        FrameLayout container = findViewById(R.id.container);
        // Clears any earlier grid or content so only one layout is in the container at a time.
        container.removeAllViews();
        container.addView(layout);

        // Fondo blanco para el contenedor
        container.setBackgroundColor(Color.WHITE);

    }


    /**
     * Looks the verse view up by id instead of using the field. The title is shown only while that
     * view is visible.
     */
    private void updateTitleWithChapter(int chapter) {
        TextView bookTitleTextView = findViewById(R.id.bookTitleTextView);
        TextView textView = findViewById(R.id.textView);
        String chapterText = "Capítulo " + chapter;
        bookTitleTextView.setText(chapterText);

        if(textView.getVisibility()==View.VISIBLE){bookTitleTextView.setVisibility(View.VISIBLE);}
        else {bookTitleTextView.setVisibility(View.GONE);}
    }


    private void updateTitleWithChapter_resumen(int chapter) {
        TextView bookTitleTextView = findViewById(R.id.bookTitleTextView);
        TextView textView = findViewById(R.id.textView);
        String chapterText = "RESUMEN DEL LIBRO";
        bookTitleTextView.setText(chapterText);

        if(textView.getVisibility()==View.VISIBLE){bookTitleTextView.setVisibility(View.VISIBLE);}
        else {bookTitleTextView.setVisibility(View.GONE);}
    }

    // Método para cargar el contenido de un archivo desde assets y dividirlo en líneas
    private String[] loadVersesFromAssets(String folderName, int chapterNumber) {
        try {
            String normalizedFolderName = normalizeBookName(folderName);
            // Builds "<folder>/<folder in lower case>_<chapter>.txt", e.g. "1 Corintios", chapter
            // 3 gives "1Corintios/1corintios_3.txt".
            String fileName = normalizedFolderName + "/" + normalizedFolderName.toLowerCase() + "_" + chapterNumber + ".txt";
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open(fileName)));
            StringBuilder content = new StringBuilder();
            String line;
            int verseNumber = 1; // Inicializa el número de línea.

            while ((line = bufferedReader.readLine()) != null) {
                // Validar y eliminar el prefijo si está presente
                line = line.replaceFirst("^(WEB~\\d+~\\d+~\\d+~\\s*)", ""); // Eliminar solo el prefijo específico

                // Verificar si la línea ya comienza con un número seguido de un punto
                if (!line.matches("^\\d+\\.\\s.*")) {
                    // Si la línea no comienza con un número, añadimos el número de línea.
                    line = verseNumber + ". " + line;
                    verseNumber++; // Incrementamos el número de línea solo cuando se añade.
                }

                // Agrega la línea procesada al StringBuilder.
                content.append(line).append("\n");
            }

            bufferedReader.close();
            // split drops trailing empty strings, but an empty file still gives a one-element
            // array holding "".
            currentVerses = content.toString().split("\n");
            return currentVerses;

        } catch (IOException e) {
            e.printStackTrace();
            // En caso de error, devolver el mensaje y convertirlo en un arreglo con un único elemento.
            currentVerses =  new String[]{"Error al cargar el archivo del capítulo " + chapterNumber};
            return currentVerses;
        }

    }





    /**
     * Each count must match the number of chapter files in that book's asset folder, since the
     * grid offers exactly chapters 1 to this count.
     */
    private int getChapterCount(String bookName) {
        switch (bookName) {
            case "Génesis": showBookTitle(bookName,50); return 50;
            case "Proverbios": showBookTitle(bookName,31); return 31;
            case "Miqueas": showBookTitle(bookName,7); return 7;
            case "Eclesiastés": showBookTitle(bookName,12); return 12;
            case "Cantares": showBookTitle(bookName,8); return 8;
            case "Jeremías": showBookTitle(bookName,52); return 52;
            case "Resumen_Génesis": showBookTitle(bookName, 1); return 1;
            case "Isaías": showBookTitle(bookName,66); return 66;
            case "Ezequiel": showBookTitle(bookName,48); return 48;
            case "Éxodo": showBookTitle(bookName, 40); return 40;
            case "Números": showBookTitle(bookName,36); return 36;
            case "Levítico": showBookTitle(bookName,27); return 27;
            case "Deuteronomio": showBookTitle(bookName,34); return 34;

            case "Hechos": showBookTitle(bookName,28); return 28;
            case "Romanos": showBookTitle(bookName,16); return 16;
            case "1 Corintios": showBookTitle(bookName,16); return 16;
            case "2 Corintios": showBookTitle(bookName,13); return 13;
            case "Santiago": showBookTitle(bookName,5); return 5;
            case "1 Pedro": showBookTitle(bookName,5); return 5;
            case "2 Pedro": showBookTitle(bookName,3); return 3;
            case "1 Juan": showBookTitle(bookName,5); return 5;
            case "2 Juan": showBookTitle(bookName,1); return 1;
            case "3 Juan": showBookTitle(bookName,1); return 1;

            case "Esdras": showBookTitle(bookName,10); return 10;
            case "2 Reyes": showBookTitle(bookName,25); return 25;
            case "1 Reyes": showBookTitle(bookName,22); return 22;
            case "Jueces": showBookTitle(bookName,21); return 21;
            case "2 Samuel": showBookTitle(bookName,24); return 24;
            case "1 Samuel": showBookTitle(bookName,31); return 31;
            case "Daniel": showBookTitle(bookName,12); return 12;
            case "Mateo": showBookTitle(bookName,28); return 28;
            case "Marcos": showBookTitle(bookName,16); return 16;
            case "Hebreos": showBookTitle(bookName,13); return 13;
            case "Lamentaciones": showBookTitle(bookName,5); return 5;
            case "Joel": showBookTitle(bookName,3); return 3;

            case "Salmos": showBookTitle(bookName,150); return 150;
            case "Gálatas": showBookTitle(bookName,6); return 6;
            case "Nehemías": showBookTitle(bookName,13); return 13;
            case "Abdías": showBookTitle(bookName,1); return 1;
            case "Zacarías": showBookTitle(bookName,14); return 14;
            case "Colosenses": showBookTitle(bookName,4); return 4;
            case "1 Tesalonicenses": showBookTitle(bookName,5); return 5;
            case "Job": showBookTitle(bookName,42); return 42;
            case "Josué": showBookTitle(bookName,24); return 24;
            case "Rut": showBookTitle(bookName,4); return 4;
            case "Filipenses": showBookTitle(bookName,4); return 4;
            case "Filemón": showBookTitle(bookName,1); return 1;
            case "Apocalipsis": showBookTitle(bookName,22); return 22;
            case "Lucas": showBookTitle(bookName,24); return 24;
            case "Sofonías": showBookTitle(bookName,3); return 3;
            case "Tito": showBookTitle(bookName,3); return 3;
            case "Judas": showBookTitle(bookName,1); return 1;
            case "Habacuc": showBookTitle(bookName,3); return 3;
            case "Oseas": showBookTitle(bookName,14); return 14;
            case "Malaquías": showBookTitle(bookName,4); return 4;
            case "2 Crónicas": showBookTitle(bookName,36); return 36;
            case "1 Crónicas": showBookTitle(bookName,29); return 29;
            case "Hageo": showBookTitle(bookName,2); return 2;
            case "Amós": showBookTitle(bookName,9); return 9;
            case "Jonás": showBookTitle(bookName,4); return 4;
            case "2 Timoteo": showBookTitle(bookName,4); return 4;
            case "Juan": showBookTitle(bookName,21); return 21;
            case "1 Timoteo": showBookTitle(bookName,6); return 6;
            case "Nahúm": showBookTitle(bookName,3); return 3;
            case "Efesios": showBookTitle(bookName,6); return 6;
            case "Ester": showBookTitle(bookName,10); return 10;
            case "2 Tesalonicenses": showBookTitle(bookName,3); return 3;
            default: // Libro desconocido
                return 0;
        }

    }


    // Método para normalizar los nombres de carpetas según tus archivos
    private String normalizeBookName(String bookName) {
        // Maps display names to asset folder names without accents or spaces. Names not listed
        // pass through unchanged, so a new book needs an entry here and in getChapterCount.
        switch (bookName) {
            case "Génesis": return "Genesis";
            case "Resumen_Génesis": return "Resumen_Genesis";
            case "Éxodo": return "Exodo";
            case "Números": return "Numeros";
            case "Levítico": return "Levitico";
            case "Deuteronomio": return "Deuteronomio";
            case "Hechos": return "Hechos";
            case "Romanos": return "Romanos";
            case "1 Corintios": return "1Corintios";
            case "2 Corintios": return "2Corintios";
            case "Santiago": return "Santiago";
            case "1 Pedro": return "1Pedro";
            case "2 Pedro": return "2Pedro";
            case "1 Juan": return "1Juan";
            case "2 Juan": return "2Juan";
            case "3 Juan": return "3Juan";
            case "Esdras": return "Esdras";
            case "2 Reyes": return "2Reyes";
            case "1 Reyes": return "1Reyes";
            case "Jueces": return "Jueces";
            case "2 Samuel": return "2Samuel";
            case "1 Samuel": return "1Samuel";
            case "Daniel": return "Daniel";
            case "Mateo": return "Mateo";
            case "Marcos": return "Marcos";
            case "Hebreos": return "Hebreos";
            case "Lamentaciones": return "Lamentaciones";
            case "Joel": return "Joel";
            case "Salmos": return "Salmos";
            case "Gálatas": return "Galatas";
            case "Nehemías": return "Nehemias";
            case "Abdías": return "Abdias";
            case "Zacarías": return "Zacarias";
            case "Colosenses": return "Colosenses";
            case "1 Tesalonicenses": return "1Tesalonicenses";
            case "Job": return "Job";
            case "Josué": return "Josue";
            case "Rut": return "Rut";
            case "Filipenses": return "Filipenses";
            case "Filemón": return "Filemon";
            case "Apocalipsis": return "Apocalipsis";
            case "Lucas": return "Lucas";
            case "Jeremías": return "Jeremias";
            case "Sofonías": return "Sofonias";
            case "Tito": return "Tito";
            case "Judas": return "Judas";
            case "Habacuc": return "Habacuc";
            case "Isaías": return "Isaias";
            case "Oseas": return "Oseas";
            case "Malaquías": return "Malaquias";
            case "2 Crónicas": return "2Cronicas";
            case "1 Crónicas": return "1Cronicas";
            case "Hageo": return "Hageo";
            case "Amós": return "Amos";
            case "Jonás": return "Jonas";
            case "Eclesiastés": return "Eclesiastes";
            case "2 Timoteo": return "2Timoteo";
            case "1 Timoteo": return "1Timoteo";
            case "Juan": return "Juan";
            case "Cantares": return "Cantares";
            case "Miqueas": return "Miqueas";
            case "Nahúm": return "Nahum";
            case "Ezequiel": return "Ezequiel";
            case "Efesios": return "Efesios";
            case "Proverbios": return "Proverbios";
            case "Ester": return "Ester";
            case "2 Tesalonicenses": return "2Tesalonicenses";
            default: return bookName; // Si no se encuentra, se usa el mismo nombre.
        }
    }




    private void initializeTextToSpeech() {
        // The engine initialises asynchronously. Language, pitch, rate and the listener are
        // applied only after SUCCESS is reported.
        textToSpeech = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(new Locale("es-419")); // Español Latino
                textToSpeech.setPitch(1.0f); // Establece el tono de la voz
                textToSpeech.setSpeechRate(0.8f); // Configura la velocidad de lectura (menor será más lento)

                // Escuchar el progreso de la reproducción
                textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                    }

                    @Override
                    public void onDone(String utteranceId) {
                        // Progress callbacks arrive off the UI thread, so moving to the next verse
                        // is posted to the UI thread.
                        runOnUiThread(() -> advanceToNextVerse());
                    }

                    @Override
                    public void onError(String utteranceId) {
                        Log.e("TTS", "Error durante la lectura del texto.");
                    }
                });
            } else {
                Log.e("TTS", "Inicialización fallida");
            }
        });
    }

    // Función para mostrar el cuadro de diálogo para seleccionar la variante de español
    private void showCountrySelectionDialog() {
        // Cancelable false together with canceledOnTouchOutside false means the dialog closes only
        // when an option is picked.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Seleccione su variante de español")
                .setItems(new CharSequence[]{
                        "Latinoamérica (Genérico)", "México", "Argentina", "Colombia","Chile", "Venezuela"
                }, (dialog, which) -> {
                    switch (which) {
                        case 0: // Español Latinoamérica (genérico)
                            // Option 0 uses the language alone with no country.
                            textToSpeech.setLanguage(new Locale("es"));
                            voiceSelectionText.setText("Español Latinoamérica");
                            break;
                        case 1: // México
                            textToSpeech.setLanguage(new Locale("es", "MX"));
                            voiceSelectionText.setText("Español México");
                            break;
                        case 2: // Argentina
                            textToSpeech.setLanguage(new Locale("es", "AR"));
                            voiceSelectionText.setText("Español Argentina");
                            break;
                        case 3: // Colombia
                            textToSpeech.setLanguage(new Locale("es", "CO"));
                            voiceSelectionText.setText("Español Colombia");

                            break;
                        case 4: // Chile
                            textToSpeech.setLanguage(new Locale("es", "CL"));
                            voiceSelectionText.setText("Español Chile");

                            break;
                        case 5: // Venezuela
                            textToSpeech.setLanguage(new Locale("es", "VE"));
                            voiceSelectionText.setText("Español Venezuela");

                            break;
                        default:
                            Log.e("TTS", "Opción no válida");
                            break;
                    }
                    dialog.dismiss();
                })
                .setCancelable(false);
        // Crear y mostrar el diálogo
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false); // Evitar que se cierre al tocar fuera
        dialog.show();
    }

    // Función para leer en voz alta el versículo actual
    private void speakVerse(int verseIndex) {
        // Indexes at or past the end are ignored, so reaching the end of the chapter simply stops
        // speaking.
        if (currentVerses != null && verseIndex < currentVerses.length) {
            String verseText = currentVerses[verseIndex];
            verseText = " " + excludeInitialNumber(verseText);
            // Convertir el texto a SSML
            String ssmlText = convertTextToSSML(verseText);
            // Leer en voz alta el texto convertido
            textToSpeech.speak(ssmlText, TextToSpeech.QUEUE_FLUSH, null, "Verse" + verseIndex);
        }
    }

    // Función para manejar la reproducción del texto
    private void playText() {
        // Runs on a new thread and reads currentVerses.length, so currentVerses must already be
        // set before playText is called.
        Thread thread = new Thread(() -> {
            // After a pause the index is kept even if it is past the end, and speakVerse then says
            // nothing.
            if (!isPaused && currentVerseIndex >= currentVerses.length) {
                currentVerseIndex = 0; // Reiniciar si terminó el texto completo
            }
            isPaused = false;
            isPlaying=true;

            speakVerse(currentVerseIndex); // Leer el versículo actual (o el primero si es reiniciado)

            // View changes are posted back to the UI thread because this code runs on the worker
            // thread.
            scrollView.post(() -> scrollToCurrentVerse());

            runOnUiThread(()-> {
                togglePlayPauseVisibility();
                manageRewindButtonVisibility();
            });

        });
        thread.start();

    }

    /**
     * The rewind button is hidden on the first verse, since there is nothing before it.
     */
    private void manageRewindButtonVisibility() {
        // Obtiene la referencia al botón de retroceso
        ImageButton btn_manual_rewind = findViewById(R.id.btn_rewind);

        // Verifica el índice del versículo actual para determinar la visibilidad
        if (currentVerseIndex == 0) {
            btn_manual_rewind.setVisibility(View.GONE); // Oculta el botón si currentverseIndex es 0
        } else {
            btn_manual_rewind.setVisibility(View.VISIBLE); // Muestra el botón si currentverseIndex es diferente de 0
        }
    }

    // Función para pausar la lectura
    private void pauseText() {
        // stop() discards the current utterance, so resuming starts the current verse over. If
        // nothing is being spoken, the flags stay as they are.
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop(); // Pausar la lectura
            isPaused = true; // Marcar como pausado
            isPlaying=false;
        }

        runOnUiThread(()-> {
            togglePlayPauseVisibility();
        } );
    }



        /**
         * Writes "El libro de <name> con <n> capítulos" and forces the title visible. If the
         * layout has no such view, it only prints a message.
         */
        private void showBookTitle(String bookName, int chapterCount) {
            // Obtén la referencia al TextView en el layout
            TextView bookTitleTextView = findViewById(R.id.bookTitleTextView);

            if (bookTitleTextView != null) {
                // Formatea el texto con el nombre del libro y el total de capítulos
                String titleText = "El libro de " + bookName + " con " + chapterCount + " capítulos";

                // Establece el texto en el TextView
                bookTitleTextView.setText(titleText);

                // Asegúrate de que el TextView sea visible
                bookTitleTextView.setVisibility(View.VISIBLE);
            } else {
                // Manejo de errores en caso de que el TextView no sea encontrado
                System.out.println("Error: bookTitleTextView no encontrado en el layout.");
            }
        }

    // Función para mostrar el cuadro de diálogo para seleccionar el género de la voz
    private void showGenderSelectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ELIJA EL GÉNERO DE LA VOZ")
                .setItems(new CharSequence[] {
                        "Voz de hombre", "Voz de mujer"
                }, (dialog, which) -> {
                    // Only option 0 changes the engine. Rate 0.7 replaces the 0.8 set at
                    // initialisation. The other option changes only the label.
                    if (which == 0) {
                        // Configurar la voz de hombre
                        textToSpeech.setPitch(1.0f); // Ajustar el tono a 1.0 para voz masculina
                        textToSpeech.setSpeechRate(0.7f); // Hacer la lectura más lenta
                        voiceSelectionText.setText("Voz de hombre");
                    } else {
                        // Dejar la opción de la voz de mujer pero no hacer nada
                        voiceSelectionText.setText("Voz de mujer (No disponible)");
                        Log.i("TTS", "La voz de mujer está deshabilitada actualmente.");
                    }

                    // Playback controls come back only when a chapter's text is already on screen.
                    if (textView.getVisibility() == View.VISIBLE // Verificar visibilidad del TextView
                    ) {playButton.setVisibility(View.VISIBLE);
                        forwardButton.setVisibility(View.VISIBLE);
                        manageRewindButtonVisibility();
                    }

                    // Cerrar el cuadro de diálogo
                    dialog.dismiss();
                })
                .setCancelable(false);

        // Crear y mostrar el cuadro de diálogo
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false); // Evitar que se cierre al tocar fuera
        dialog.show();
    }   // muestra una ventana para elegir el tipo de voz que se escuchara



}
