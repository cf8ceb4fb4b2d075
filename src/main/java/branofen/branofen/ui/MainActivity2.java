package branofen.branofen.ui;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import branofen.branofen.ChaptersAdapter;
import branofen.branofen.R;

public class MainActivity2 extends AppCompatActivity {
    private TextToSpeech textToSpeech;
    private AudioTrack googleAudioTrack;
    private TextView textView, voiceSelectionText;
    private ScrollView scrollView;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private ImageButton playButton, pauseButton, rewindButton, forwardButton, stopButton; // Botones de Play, Pause, Reverse, Advance y de Stop
    private String[] currentVerses;
    private boolean isPaused = false, isVisible = false, isPlaying = false; // Variable para verificar si el texto está en pausa, Variable para controlar la visibilidad
    private int currentVerseIndex = 0;

    /**
     * Sets up the views, the drawer menu, the playback buttons and the speech engine. Every click
     * handler registered here runs only after onCreate returns, so each one can rely on the fields
     * assigned further down, including textToSpeech.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);


        // Starts with an empty array rather than null, so length checks in playText,
        // advanceToNextVerse and forwardText work before any chapter or summary has been loaded.
        currentVerses = new String[0];

        // Inicializar el DrawerLayout
        drawerLayout = findViewById(R.id.drawer_layout);


        textView = findViewById(R.id.textView); // Inicializar textView
        scrollView = findViewById(R.id.scrollView); // Inicializar el scroll view
        voiceSelectionText = findViewById(R.id.voiceSelectionText);



        LinearLayout mainLayout = findViewById(R.id.menu_matthew); // Inicializar el LinearLayout para el menú "Mateo"
        mainLayout.setOnClickListener(view -> {
            showChapters_mateo("Mateo"); // Pasar el nombre del libro correspondiente a tu lógica
            drawerLayout.closeDrawer(GravityCompat.START); // Cerrar el menú al seleccionar un libro
        });

        LinearLayout mainLayout1 = findViewById(R.id.menu_mark); // inicializar marcos en el linearlayout
        mainLayout1.setOnClickListener(view -> {
            showChapters_marcos("Marcos"); // Pasar el nombre del libro correspondiente a tu lógica
            drawerLayout.closeDrawer(GravityCompat.START); // Cerrar el menú al seleccionar un libro
        });

        LinearLayout mainLayout2 = findViewById(R.id.menu_luke); // inicializar lucas en el linearlayout
        mainLayout2.setOnClickListener(view -> {
            showChapters_lucas("Lucas"); // Pasar el nombre del libro correspondiente a tu lógica
            drawerLayout.closeDrawer(GravityCompat.START); // Cerrar el menú al seleccionar un libro
        });

        LinearLayout mainLayout3 = findViewById(R.id.menu_juan); // Inicializar el LinearLayout para el menú "Juan"
        mainLayout3.setOnClickListener(view -> {
            showChapters("Juan"); // Pasar el nombre del libro correspondiente a tu lógica
            drawerLayout.closeDrawer(GravityCompat.START); // Cerrar el menú al seleccionar un libro
        });

        Button resum_Mateo = findViewById(R.id.resumen_mateo);
        resum_Mateo.setOnClickListener(view -> {
            resum_mateo("Resumen"); // Pasar el nombre del libro correspondiente a tu lógica
            drawerLayout.closeDrawer(GravityCompat.START); // Cerrar el menú al seleccionar un libro
        });

        Button resum_Marcos = findViewById(R.id.resumen_marcos);
        resum_Marcos.setOnClickListener(view -> {
            resum_marcos("Resumen"); // Pasar el nombre del libro correspondiente a tu lógica
            drawerLayout.closeDrawer(GravityCompat.START); // Cerrar el menú al seleccionar un libro
        });

        Button resum_Lucas = findViewById(R.id.resumen_lucas);
        resum_Lucas.setOnClickListener(view -> {
            resum_lucas("Resumen"); // Pasar el nombre del libro correspondiente a tu lógica
            drawerLayout.closeDrawer(GravityCompat.START); // Cerrar el menú al seleccionar un libro
        });

        Button resum_juan = findViewById(R.id.resumen_juan);
        resum_juan.setOnClickListener(view -> {
            resum_juan("Resumen"); // Pasar el nombre del libro correspondiente a tu lógica
            drawerLayout.closeDrawer(GravityCompat.START); // Cerrar el menú al seleccionar un libro
        });



        // The same view is already assigned above; the later playback code depends on both
        // assignments pointing at R.id.textView.
        textView = findViewById(R.id.textView);
        playButton = findViewById(R.id.btn_play);
        forwardButton = findViewById(R.id.btn_forward);
        pauseButton = findViewById(R.id.btn_pause); // Obtener el botón de pausa
        rewindButton = findViewById(R.id.btn_rewind); // Obtener el botón de retroceder
        stopButton = findViewById(R.id.btn_stop); // Obtener el botón de stop

        ImageButton openDialogButton = findViewById(R.id.btn_open_dialog);
        openDialogButton.setOnClickListener(view -> {


            // Any current utterance is stopped before the voice dialog opens. The playback buttons
            // are hidden until the dialog brings them back.
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
                isPlaying = false;
            }
            showGenderSelectionDialog(); // Mostrar el cuadro de diálogo con las opciones

            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);
            forwardButton.setVisibility(View.GONE); // Ocultar el botón de avanzar texto
            rewindButton.setVisibility(View.GONE); // Por defecto ocultar el boton de retroceder
            stopButton.setVisibility(View.GONE);

        });


        // Configurar el botón del menú
        LottieAnimationView ivMenuButton = findViewById(R.id.btn_menu);
        // Merge paths in the animation are drawn only while this flag is on.
        ivMenuButton.enableMergePathsForKitKatAndAbove(true); // muestra una animacion

        // Opening the menu ends playback and hides the reading UI. isVisible is reset to false so
        // the next chapter or summary tap shows content instead of hiding it.
        ivMenuButton.setOnClickListener(view -> {
            stopReading(); // Detener el texto si se selecciona un libro

            TextView titleTextView = findViewById(R.id.bookTitleTextView); // Asegúrate de que el ID sea correcto
            // This local shadows the voiceSelectionText field and refers to the verse TextView,
            // not the voice label.
            TextView voiceSelectionText = findViewById(R.id.textView);
            titleTextView.setVisibility(View.GONE);
            voiceSelectionText.setVisibility(View.GONE);

            if (playButton != null) {
                playButton.setVisibility(View.GONE);
            }
            if (pauseButton != null) {
                pauseButton.setVisibility(View.GONE); // Asegúrate de ocultar el botón de pausa
            }
            if (forwardButton != null) {
                forwardButton.setVisibility(View.GONE);
            }
            if (rewindButton != null) {
                rewindButton.setVisibility(View.GONE);
            }
            if (stopButton != null) {
                stopButton.setVisibility(View.GONE);
            }


            // The chapter grid and the summary buttons all flip this shared flag. Resetting it
            // here makes their next flip land on "visible".
            isVisible = false; // Cambiar el estado de visibilidad


            // Abre o cierra el drawer al hacer clic en el botón
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });


        // Must run before any click can reach textToSpeech. The engine is created at once, but its
        // language, pitch, rate and progress listener are set only later, in the init callback.
        initializeTextToSpeech();


        // Play starts a worker thread, and playText starts a second one. No view is touched on
        // these threads except through runOnUiThread.
        playButton.setOnClickListener(v -> {
            // isPlaying is cleared only by stopReading, pauseText, rewindText, forwardText and the
            // voice dialog button. Until one of those runs, further Play taps are ignored.
            if (isPlaying) return; // Evitar múltiples activaciones
            isPlaying = true;

            // Iniciar la lectura en un hilo separado
            new Thread(() -> {
                // The TextView is made visible from the UI thread once the play request has been
                // handed off.
                playText(); // Llamar a la función que lee el texto
                runOnUiThread(() -> textView.setVisibility(View.VISIBLE)); // Asegurarse de mostrar el TextView en el hilo principal
            }).start();
        });


        pauseButton.setOnClickListener(v -> pauseText());


        rewindButton.setOnClickListener(v -> rewindText());


        forwardButton.setOnClickListener(v -> forwardText());


        stopButton.setOnClickListener(v -> stopText());


        // Llama a la función para ocultar el botón de retroceder inicialmente
        manageRewindButtonVisibility();

        // INVISIBLE keeps the Stop button's layout space, unlike the GONE used everywhere else.
        stopButton.setVisibility(View.INVISIBLE); // Ocultar el botón de stop sin liberar su espacio
    }


    /**
     * Loads the Mateo summary and toggles it on or off. Every line of the asset becomes one entry
     * in currentVerses, with no verse numbering added. On an IOException the error text is shown
     * and neither the visibility state nor the playback state changes.
     */
    private void resum_mateo(String chapterTitle) {
        // Cargar el contenido del archivo desde assets
        try {
            // Abrir el archivo de resumen desde assets
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(getAssets().open("Resumen/resumen_mateo.txt")));

            StringBuilder capitulo = new StringBuilder();
            String linea;
            while ((linea = reader.readLine()) != null) {
                capitulo.append(linea).append("\n");
            }
            reader.close();

            // isVisible is shared with the chapter grids and the other summaries. Each call flips
            // the state left by whichever of them ran last, so a second tap hides the content
            // instead of reloading it.
            boolean isNowVisible = !isVisible;
            isVisible = isNowVisible;

            // Definir la visibilidad de los botones y el textView
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            // Si está visible, cargar y reproducir el contenido del resumen
            if (isVisible) {
                // Stopping first resets currentVerseIndex and the pause flags before the new
                // content replaces currentVerses.
                stopReading(); // Asegurarse de que no haya otro texto reproduciéndose
                updateTitleWithChapter_resumen(1); // Actualizar el título con el resumen
                // split drops trailing empty strings. An empty file still yields one empty entry,
                // so currentVerses is never zero-length here.
                currentVerses = capitulo.toString().split("\n"); // Dividir el contenido en líneas
                currentVerseIndex = 0; // Reiniciar el índice de versos
                updateTextDisplay(); // Actualizar el TextView con el contenido
                // Playback starts at index 0. stopReading set isPaused to false, so playText will
                // not keep an older position.
                playText(); // Iniciar la reproducción
            } else {
                stopReading(); // Detener si el texto estaba en reproducción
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
     * Same flow as resum_mateo, reading Resumen/resumen_marcos.txt. A change to one summary method
     * has to be repeated in all four.
     */
    private void resum_marcos(String chapterTitle) {
        // Cargar el contenido del archivo desde assets
        try {
            // Abrir el archivo de resumen desde assets
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(getAssets().open("Resumen/resumen_marcos.txt")));

            StringBuilder capitulo = new StringBuilder();
            String linea;
            while ((linea = reader.readLine()) != null) {
                capitulo.append(linea).append("\n");
            }
            reader.close();

            // Cambiar la visibilidad del TextView según el estado
            boolean isNowVisible = !isVisible;
            isVisible = isNowVisible;

            // Definir la visibilidad de los botones y el textView
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            // Si está visible, cargar y reproducir el contenido del resumen
            if (isVisible) {
                stopReading(); // Asegurarse de que no haya otro texto reproduciéndose
                updateTitleWithChapter_resumen(1); // Actualizar el título con el resumen
                currentVerses = capitulo.toString().split("\n"); // Dividir el contenido en líneas
                currentVerseIndex = 0; // Reiniciar el índice de versos
                updateTextDisplay(); // Actualizar el TextView con el contenido
                playText(); // Iniciar la reproducción
            } else {
                stopReading(); // Detener si el texto estaba en reproducción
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
     * Same flow as resum_mateo, reading Resumen/resumen_lucas.txt.
     */
    private void resum_lucas(String chapterTitle) {
        // Cargar el contenido del archivo desde assets
        try {
            // Abrir el archivo de resumen desde assets
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(getAssets().open("Resumen/resumen_lucas.txt")));

            StringBuilder capitulo = new StringBuilder();
            String linea;
            while ((linea = reader.readLine()) != null) {
                capitulo.append(linea).append("\n");
            }
            reader.close();

            // Cambiar la visibilidad del TextView según el estado
            boolean isNowVisible = !isVisible;
            isVisible = isNowVisible;

            // Definir la visibilidad de los botones y el textView
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            // Si está visible, cargar y reproducir el contenido del resumen
            if (isVisible) {
                stopReading(); // Asegurarse de que no haya otro texto reproduciéndose
                updateTitleWithChapter_resumen(1); // Actualizar el título con el resumen
                currentVerses = capitulo.toString().split("\n"); // Dividir el contenido en líneas
                currentVerseIndex = 0; // Reiniciar el índice de versos
                updateTextDisplay(); // Actualizar el TextView con el contenido
                playText(); // Iniciar la reproducción
            } else {
                stopReading(); // Detener si el texto estaba en reproducción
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


    /**
     * Same flow as resum_mateo, reading Resumen/resumen_juan.txt.
     */
    private void resum_juan(String chapterTitle) {
        // Cargar el contenido del archivo desde assets
        try {
            // Abrir el archivo de resumen desde assets
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(getAssets().open("Resumen/resumen_juan.txt")));

            StringBuilder capitulo = new StringBuilder();
            String linea;
            while ((linea = reader.readLine()) != null) {
                capitulo.append(linea).append("\n");
            }
            reader.close();

            // Cambiar la visibilidad del TextView según el estado
            boolean isNowVisible = !isVisible;
            isVisible = isNowVisible;

            // Definir la visibilidad de los botones y el textView
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            // Si está visible, cargar y reproducir el contenido del resumen
            if (isVisible) {
                stopReading(); // Asegurarse de que no haya otro texto reproduciéndose
                updateTitleWithChapter_resumen(1); // Actualizar el título con el resumen
                currentVerses = capitulo.toString().split("\n"); // Dividir el contenido en líneas
                currentVerseIndex = 0; // Reiniciar el índice de versos
                updateTextDisplay(); // Actualizar el TextView con el contenido
                playText(); // Iniciar la reproducción
            } else {
                stopReading(); // Detener si el texto estaba en reproducción
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ArchivoError", "Error al cargar el archivo de resumen de Juan: " + e.getMessage());
            textView.setText("Error al cargar el archivo de resumen de Juan.");
            textView.setVisibility(View.VISIBLE);

        }
    }



    /**
     * Replaces the contents of R.id.container with a title line and a grid of chapter numbers 1..N
     * for bookName. An unknown book gives N = 0, which means an empty grid and no title update.
     * This method matches showChapters except for the caller, so edits must be made in all four
     * copies.
     */
    private void showChapters_mateo(String bookName) {

        List<Integer> chapters = new ArrayList<>();
        // getChapterCount also writes the book title into bookTitleTextView as a side effect.
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor y configurarlo
        LinearLayout containerLayout = new LinearLayout(this);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16); // Tamaño del texto más pequeño
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16); // Agregar padding al texto
        titleTextView.setVisibility(View.VISIBLE);

        // Crear el RecyclerView para los capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        // GridLayoutManager defaults to vertical orientation, so chapters fill rows of five. For
        // example, 21 chapters give four full rows and a fifth row holding 21.
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas para cuadrícula horizontal
        // Each chapter tap sets the shared isVisible flag, so the chosen chapter is always
        // loaded and shown.
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Cambiar el estado de visibilidad al hacer clic en el capítulo
            isVisible = true; // Mostrar el capítulo elegido

            // Calcular la visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;


            // Cambiar la visibilidad del TextView según el estado
            textView.setVisibility(visibility);

            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Si está visible, cambiar el título y cargar los versos
            if (isVisible) {
                // Reset before loading, so the new chapter starts at verse 0 with isPaused false.
                stopReading(); // Si se selecciona un capítulo, detener el texto
                updateTitleWithChapter(chapterNumber);  // Actualizar el título con el capítulo correspondiente

                // Cargar y mostrar el texto del capítulo seleccionado
                String[] versos = loadVersesFromAssets(bookName, chapterNumber);
                // loadVersesFromAssets has already assigned currentVerses itself. This keeps the
                // field and the local in step.
                currentVerses = versos;
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la visualización del texto
                playText(); // Reproducir el texto

                // Cambiar el color de fondo a transparente cuando se selecciona un capítulo
                FrameLayout frameLayout = findViewById(R.id.container);
                // The container was set white while the grid was on screen (end of this method).
                // It is made transparent again once a chapter is chosen.
                frameLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT); // Cambiar el fondo

                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            }
            else
            {
                stopReading(); // Detener si el texto estaba en reproducción
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiar y mostrar el contenido
            FrameLayout frameLayout = findViewById(R.id.container);
            // This removes the grid itself, in both branches, so the chapter list closes after any
            // tap.
            frameLayout.removeAllViews();


            drawerLayout.closeDrawer(GravityCompat.START); // Cerrar el menú al seleccionar un capítulo
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Configurar el RecyclerView para que ocupe el máximo espacio disponible
        LinearLayout.LayoutParams chaptersParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT // Asegúrate de usar MATCH_PARENT para que ocupe todo el espacio
        );
        chaptersParams.setMargins(16, 5, 16, 16); // Asegúrate de reducir el valor del margen top si es necesario

        // Añadir ambos elementos al contenedor
        containerLayout.addView(titleTextView);
        containerLayout.addView(chaptersRecyclerView, chaptersParams);

        // Añadir el contenedor al FrameLayout
        FrameLayout container = findViewById(R.id.container);
        // Only one grid is kept in the container at a time.
        container.removeAllViews(); // Limpiar previas vistas
        container.addView(containerLayout); // Añadir la nueva vista

        // Fondo blanco mientras se muestra la lista de capítulos
        container.setBackgroundColor(Color.WHITE);
    }


    /**
     * Same as showChapters_mateo; keep all four chapter-grid methods identical.
     */
    private void showChapters_marcos(String bookName) {

        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor y configurarlo
        LinearLayout containerLayout = new LinearLayout(this);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16); // Tamaño del texto más pequeño
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16); // Agregar padding al texto
        titleTextView.setVisibility(View.VISIBLE);

        // Crear el RecyclerView para los capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas para cuadrícula horizontal
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Cambiar el estado de visibilidad al hacer clic en el capítulo
            isVisible = true; // Mostrar el capítulo elegido

            // Calcular la visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;


            // Cambiar la visibilidad del TextView según el estado
            textView.setVisibility(visibility);

            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Si está visible, cambiar el título y cargar los versos
            if (isVisible) {
                stopReading(); // Si se selecciona un capítulo, detener el texto
                updateTitleWithChapter(chapterNumber);  // Actualizar el título con el capítulo correspondiente

                // Cargar y mostrar el texto del capítulo seleccionado
                String[] versos = loadVersesFromAssets(bookName, chapterNumber);
                currentVerses = versos;
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la visualización del texto
                playText(); // Reproducir el texto

                // Cambiar el color de fondo a transparente cuando se selecciona un capítulo
                FrameLayout frameLayout = findViewById(R.id.container);
                frameLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT); // Cambiar el fondo

                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            }
            else
            {
                stopReading(); // Detener si el texto estaba en reproducción
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiar y mostrar el contenido
            FrameLayout frameLayout = findViewById(R.id.container);
            frameLayout.removeAllViews();


            drawerLayout.closeDrawer(GravityCompat.START); // Cerrar el menú al seleccionar un capítulo
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Configurar el RecyclerView para que ocupe el máximo espacio disponible
        LinearLayout.LayoutParams chaptersParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT // Asegúrate de usar MATCH_PARENT para que ocupe todo el espacio
        );
        chaptersParams.setMargins(16, 5, 16, 16); // Asegúrate de reducir el valor del margen top si es necesario

        // Añadir ambos elementos al contenedor
        containerLayout.addView(titleTextView);
        containerLayout.addView(chaptersRecyclerView, chaptersParams);

        // Añadir el contenedor al FrameLayout
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpiar previas vistas
        container.addView(containerLayout); // Añadir la nueva vista

        // Fondo blanco mientras se muestra la lista de capítulos
        container.setBackgroundColor(Color.WHITE);
    }


    /**
     * Same as showChapters_mateo; keep all four chapter-grid methods identical.
     */
    private void showChapters_lucas(String bookName) {

        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor y configurarlo
        LinearLayout containerLayout = new LinearLayout(this);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16); // Tamaño del texto más pequeño
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16); // Agregar padding al texto
        titleTextView.setVisibility(View.VISIBLE);

        // Crear el RecyclerView para los capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas para cuadrícula horizontal
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Cambiar el estado de visibilidad al hacer clic en el capítulo
            isVisible = true; // Mostrar el capítulo elegido

            // Calcular la visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;


            // Cambiar la visibilidad del TextView según el estado
            textView.setVisibility(visibility);

            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Si está visible, cambiar el título y cargar los versos
            if (isVisible) {
                stopReading(); // Si se selecciona un capítulo, detener el texto
                updateTitleWithChapter(chapterNumber);  // Actualizar el título con el capítulo correspondiente

                // Cargar y mostrar el texto del capítulo seleccionado
                String[] versos = loadVersesFromAssets(bookName, chapterNumber);
                currentVerses = versos;
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la visualización del texto
                playText(); // Reproducir el texto

                // Cambiar el color de fondo a transparente cuando se selecciona un capítulo
                FrameLayout frameLayout = findViewById(R.id.container);
                frameLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT); // Cambiar el fondo

                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            }
            else
            {
                stopReading(); // Detener si el texto estaba en reproducción
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiar y mostrar el contenido
            FrameLayout frameLayout = findViewById(R.id.container);
            frameLayout.removeAllViews();


            drawerLayout.closeDrawer(GravityCompat.START); // Cerrar el menú al seleccionar un capítulo
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Configurar el RecyclerView para que ocupe el máximo espacio disponible
        LinearLayout.LayoutParams chaptersParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT // Asegúrate de usar MATCH_PARENT para que ocupe todo el espacio
        );
        chaptersParams.setMargins(16, 5, 16, 16); // Asegúrate de reducir el valor del margen top si es necesario

        // Añadir ambos elementos al contenedor
        containerLayout.addView(titleTextView);
        containerLayout.addView(chaptersRecyclerView, chaptersParams);

        // Añadir el contenedor al FrameLayout
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpiar previas vistas
        container.addView(containerLayout); // Añadir la nueva vista

        // Fondo blanco mientras se muestra la lista de capítulos
        container.setBackgroundColor(Color.WHITE);
    }


    /**
     * Shows the chapter grid for any book name that getChapterCount and normalizeBookName
     * recognise. Only "Juan" is wired to it from the menu.
     */
    private void showChapters(String bookName) {

        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor y configurarlo
        LinearLayout containerLayout = new LinearLayout(this);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16); // Tamaño del texto más pequeño
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16); // Agregar padding al texto
        titleTextView.setVisibility(View.VISIBLE);

        // Crear el RecyclerView para los capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas para cuadrícula horizontal
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Cambiar el estado de visibilidad al hacer clic en el capítulo
            isVisible = true; // Mostrar el capítulo elegido

            // Calcular la visibilidad según el estado
            int visibility = isVisible ? View.VISIBLE : View.GONE;


            // Cambiar la visibilidad del TextView según el estado
            textView.setVisibility(visibility);

            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);


            // Si está visible, cambiar el título y cargar los versos
            if (isVisible) {
                stopReading(); // Si se selecciona un capítulo, detener el texto
                updateTitleWithChapter(chapterNumber);  // Actualizar el título con el capítulo correspondiente

                // Cargar y mostrar el texto del capítulo seleccionado
                String[] versos = loadVersesFromAssets(bookName, chapterNumber);
                currentVerses = versos;
                currentVerseIndex = 0;
                updateTextDisplay(); // Actualizar la visualización del texto
                playText(); // Reproducir el texto

                // Cambiar el color de fondo a transparente cuando se selecciona un capítulo
                FrameLayout frameLayout = findViewById(R.id.container);
                frameLayout.setBackgroundColor(android.graphics.Color.TRANSPARENT); // Cambiar el fondo

                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            }
            else
            {
                stopReading(); // Detener si el texto estaba en reproducción
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiar y mostrar el contenido
            FrameLayout frameLayout = findViewById(R.id.container);
            frameLayout.removeAllViews();


            drawerLayout.closeDrawer(GravityCompat.START); // Cerrar el menú al seleccionar un capítulo
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Configurar el RecyclerView para que ocupe el máximo espacio disponible
        LinearLayout.LayoutParams chaptersParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT // Asegúrate de usar MATCH_PARENT para que ocupe todo el espacio
        );
        chaptersParams.setMargins(16, 5, 16, 16); // Asegúrate de reducir el valor del margen top si es necesario

        // Añadir ambos elementos al contenedor
        containerLayout.addView(titleTextView);
        containerLayout.addView(chaptersRecyclerView, chaptersParams);

        // Añadir el contenedor al FrameLayout
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpiar previas vistas
        container.addView(containerLayout); // Añadir la nueva vista

        // Fondo blanco mientras se muestra la lista de capítulos
        container.setBackgroundColor(Color.WHITE);
    }


    // Función para actualizar el título según el capítulo seleccionado
    private void updateTitleWithChapter(int chapterNumber) {
        // The title is shown only when the verse TextView is already visible. Callers therefore
        // set the TextView's visibility before calling this.
        TextView bookTitleTextView = findViewById(R.id.bookTitleTextView); // Asegúrate de que el ID sea correcto
        TextView textdisplay = findViewById(R.id.textView); // Asegúrate de que el ID sea correcto

        // Crear el título con el número de capítulo
        String title = "Capítulo " + chapterNumber;
        bookTitleTextView.setText(title);

        // Cambiar la visibilidad del título según la visibilidad del texto
        if (textdisplay.getVisibility() == View.VISIBLE) {
            // Title and text stay in step: a hidden text view means a hidden title.
            bookTitleTextView.setVisibility(View.VISIBLE);
        } else {
            bookTitleTextView.setVisibility(View.GONE);
        }
    }

    // Función para mostrar el título del resumen del libro
    private void updateTitleWithChapter_resumen(int chapterNumber) {
        // Same visibility rule as updateTitleWithChapter, but the title is fixed, so the argument
        // does not affect the result.
        TextView bookTitleTextView = findViewById(R.id.bookTitleTextView); // Asegúrate de que el ID sea correcto
        TextView textdisplay = findViewById(R.id.textView); // Asegúrate de que el ID sea correcto

        // Título fijo para el resumen
        String title = "RESUMEN DEL LIBRO";
        bookTitleTextView.setText(title);

        // Cambiar la visibilidad del título según la visibilidad del texto
        if (textdisplay.getVisibility() == View.VISIBLE) {
            bookTitleTextView.setVisibility(View.VISIBLE);
        } else {
            bookTitleTextView.setVisibility(View.GONE);
        }
    }

    // Función para cargar los versos de un archivo en assets según el libro y capítulo
    private String[] loadVersesFromAssets(String bookName, int chapter) {
        // Reads one chapter file, strips the "WEB~n~n~n~" prefix from each line, and numbers lines
        // that lack a leading "N. ". The result is stored in currentVerses as well as returned. On
        // failure the result is a single error line, never an empty array.
        try {
            // Normalizar el nombre del libro (quitar espacios o tildes)
            String folderName = normalizeBookName(bookName);

            // Ruta completa al archivo, usando el nombre normalizado
            String filePath = folderName + "/" + folderName.toLowerCase() + "_" + chapter + ".txt";

            // The asset path comes from the normalized name. For example, "1 Corintios", chapter 5
            // gives "1Corintios/1corintios_5.txt", and "Juan", 3 gives "Juan/juan_3.txt". The
            // folder must match normalizeBookName exactly, and the file name is its lowercase
            // form.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(filePath)));
            StringBuilder capitulo = new StringBuilder();
            String linea;
            // Counts only the lines that had no number of their own; it ignores numbers already
            // present. Lines "1. A", "B", "C" become "1. A", "1. B", "2. C".
            int verseCounter = 1;

            while ((linea = reader.readLine()) != null) {
                // Removes a leading "WEB~<d>~<d>~<d>~" marker and any spaces after it. Lines
                // without the marker pass through unchanged.
                String textoSinPrefijo = linea.replaceFirst("^(WEB~\\d+~\\d+~\\d+~\\s*)", "");
                // A line counts as numbered only with digits, a dot and a whitespace character.
                // "3.Texto" and blank lines do not match, so they get a counter prefix.
                if (!textoSinPrefijo.matches("^\\d+\\.\\s.*")) {
                    textoSinPrefijo = verseCounter + ". " + textoSinPrefijo;
                    verseCounter++;
                }
                capitulo.append(textoSinPrefijo).append("\n");
            }

            reader.close();
            // Lines were joined with "\n" and are split back here. Trailing empty lines are
            // dropped by split, and an empty file yields [""].
            currentVerses = capitulo.toString().split("\n");

        } catch (IOException e) {
            e.printStackTrace();
            // The error message takes the place of the verses. It is displayed and spoken like a
            // normal verse.
            currentVerses = new String[]{"Error al cargar el archivo del capítulo " + chapter};
        }
        // The caller gets the same array that was just written to currentVerses.
        return currentVerses;
    }

    /**
     * Chapter counts keyed by the display name with accents and spaces. Each recognised name also
     * updates bookTitleTextView through showBookTitle. Names here must also appear in
     * normalizeBookName, or their asset paths keep the accents and spaces.
     */
    private int getChapterCount(String bookName) {
        switch (bookName) {
            case "Resumen_Génesis":
                // Resumen_Génesis is treated as a one-chapter book, so its grid shows a single
                // button.
                showBookTitle(bookName, 1); // 1 capítulo
                return 1; // Para mostrar el resumen del Génesis

            case "Génesis":
                showBookTitle(bookName, 50); // 50 capítulos
                return 50;

            case "Éxodo":
                showBookTitle(bookName, 40); // 40 capítulos
                return 40;

            case "Levítico":
                showBookTitle(bookName, 27); // 27 capítulos
                return 27;

            case "Números":
                showBookTitle(bookName, 36); // 36 capítulos
                return 36;

            case "Deuteronomio":
                showBookTitle(bookName, 34); // 34 capítulos
                return 34;

            case "Josué":
                showBookTitle(bookName, 24); // 24 capítulos
                return 24;

            case "Jueces":
                showBookTitle(bookName, 21); // 21 capítulos
                return 21;

            case "Rut":
                showBookTitle(bookName, 4); // 4 capítulos
                return 4;

            case "1 Samuel":
                showBookTitle(bookName, 31); // 31 capítulos
                return 31;

            case "2 Samuel":
                showBookTitle(bookName, 24); // 24 capítulos
                return 24;

            case "1 Reyes":
                showBookTitle(bookName, 22); // 22 capítulos
                return 22;

            case "2 Reyes":
                showBookTitle(bookName, 25); // 25 capítulos
                return 25;

            case "1 Crónicas":
                showBookTitle(bookName, 29); // 29 capítulos
                return 29;

            case "2 Crónicas":
                showBookTitle(bookName, 36); // 36 capítulos
                return 36;

            case "Esdras":
                showBookTitle(bookName, 10); // 10 capítulos
                return 10;

            case "Nehemías":
                showBookTitle(bookName, 13); // 13 capítulos
                return 13;

            case "Ester":
                showBookTitle(bookName, 10); // 10 capítulos
                return 10;

            case "Job":
                showBookTitle(bookName, 42); // 42 capítulos
                return 42;

            case "Salmos":
                showBookTitle(bookName, 150); // 150 capítulos
                return 150;

            case "Proverbios":
                showBookTitle(bookName, 31); // 31 capítulos
                return 31;

            case "Eclesiastés":
                showBookTitle(bookName, 12); // 12 capítulos
                return 12;

            case "Cantares":
                showBookTitle(bookName, 8); // 8 capítulos
                return 8;

            case "Isaías":
                showBookTitle(bookName, 66); // 66 capítulos
                return 66;

            case "Jeremías":
                showBookTitle(bookName, 52); // 52 capítulos
                return 52;

            case "Lamentaciones":
                showBookTitle(bookName, 5); // 5 capítulos
                return 5;

            case "Ezequiel":
                showBookTitle(bookName, 48); // 48 capítulos
                return 48;

            case "Daniel":
                showBookTitle(bookName, 12); // 12 capítulos
                return 12;

            case "Oseas":
                showBookTitle(bookName, 14); // 14 capítulos
                return 14;

            case "Joel":
                showBookTitle(bookName, 3); // 3 capítulos
                return 3;

            case "Amós":
                showBookTitle(bookName, 9); // 9 capítulos
                return 9;

            case "Abdías":
                showBookTitle(bookName, 1); // 1 capítulo
                return 1;

            case "Jonás":
                showBookTitle(bookName, 4); // 4 capítulos
                return 4;

            case "Miqueas":
                showBookTitle(bookName, 7); // 7 capítulos
                return 7;

            case "Nahúm":
                showBookTitle(bookName, 3); // 3 capítulos
                return 3;

            case "Habacuc":
                showBookTitle(bookName, 3); // 3 capítulos
                return 3;

            case "Sofonías":
                showBookTitle(bookName, 3); // 3 capítulos
                return 3;

            case "Hageo":
                showBookTitle(bookName, 2); // 2 capítulos
                return 2;

            case "Zacarías":
                showBookTitle(bookName, 14); // 14 capítulos
                return 14;

            case "Malaquías":
                showBookTitle(bookName, 4); // 4 capítulos
                return 4;

            case "Mateo":
                showBookTitle(bookName, 28); // 28 capítulos
                return 28;

            case "Marcos":
                showBookTitle(bookName, 16); // 16 capítulos
                return 16;

            case "Lucas":
                showBookTitle(bookName, 24); // 24 capítulos
                return 24;

            case "Juan":
                showBookTitle(bookName, 21); // 21 capítulos
                return 21;

            case "Hechos":
                showBookTitle(bookName, 28); // 28 capítulos
                return 28;

            case "Romanos":
                showBookTitle(bookName, 16); // 16 capítulos
                return 16;

            case "1 Corintios":
                showBookTitle(bookName, 16); // 16 capítulos
                return 16;

            case "2 Corintios":
                showBookTitle(bookName, 13); // 13 capítulos
                return 13;

            case "Gálatas":
                showBookTitle(bookName, 6); // 6 capítulos
                return 6;

            case "Efesios":
                showBookTitle(bookName, 6); // 6 capítulos
                return 6;

            case "Filipenses":
                showBookTitle(bookName, 4); // 4 capítulos
                return 4;

            case "Colosenses":
                showBookTitle(bookName, 4); // 4 capítulos
                return 4;

            case "1 Tesalonicenses":
                showBookTitle(bookName, 5); // 5 capítulos
                return 5;

            case "2 Tesalonicenses":
                showBookTitle(bookName, 3); // 3 capítulos
                return 3;

            case "1 Timoteo":
                showBookTitle(bookName, 6); // 6 capítulos
                return 6;

            case "2 Timoteo":
                showBookTitle(bookName, 4); // 4 capítulos
                return 4;

            case "Tito":
                showBookTitle(bookName, 3); // 3 capítulos
                return 3;

            case "Filemón":
                showBookTitle(bookName, 1); // 1 capítulo
                return 1;

            case "Hebreos":
                showBookTitle(bookName, 13); // 13 capítulos
                return 13;

            case "Santiago":
                showBookTitle(bookName, 5); // 5 capítulos
                return 5;

            case "1 Pedro":
                showBookTitle(bookName, 5); // 5 capítulos
                return 5;

            case "2 Pedro":
                showBookTitle(bookName, 3); // 3 capítulos
                return 3;

            case "1 Juan":
                showBookTitle(bookName, 5); // 5 capítulos
                return 5;

            case "2 Juan":
                showBookTitle(bookName, 1); // 1 capítulo
                return 1;

            case "3 Juan":
                showBookTitle(bookName, 1); // 1 capítulo
                return 1;

            case "Judas":
                showBookTitle(bookName, 1); // 1 capítulo
                return 1;

            case "Apocalipsis":
                showBookTitle(bookName, 22); // 22 capítulos
                return 22;

            default:
                // An unrecognised name returns 0, which gives an empty chapter grid, and leaves
                // the title unchanged.
                return 0; // Si no se reconoce el libro, devuelve 0.
        }
    }

    // Función para normalizar el nombre del libro (quitar tildes y espacios)
    private String normalizeBookName(String bookName) {
        // Maps display names to asset folder names by removing accents and spaces. For example, "2
        // Crónicas" becomes "2Cronicas". Every folder under assets must match one of these
        // results.
        switch (bookName) {
            case "Resumen_Génesis":
                return "Resumen_Genesis";
            case "Génesis":
                return "Genesis";
            case "Éxodo":
                return "Exodo";
            case "Levítico":
                return "Levitico";
            case "Números":
                return "Numeros";
            case "Deuteronomio":
                return "Deuteronomio";
            case "Josué":
                return "Josue";
            case "Jueces":
                return "Jueces";
            case "Rut":
                return "Rut";
            case "1 Samuel":
                return "1Samuel";
            case "2 Samuel":
                return "2Samuel";
            case "1 Reyes":
                return "1Reyes";
            case "2 Reyes":
                return "2Reyes";
            case "1 Crónicas":
                return "1Cronicas";
            case "2 Crónicas":
                return "2Cronicas";
            case "Esdras":
                return "Esdras";
            case "Nehemías":
                return "Nehemias";
            case "Ester":
                return "Ester";
            case "Job":
                return "Job";
            case "Salmos":
                return "Salmos";
            case "Proverbios":
                return "Proverbios";
            case "Eclesiastés":
                return "Eclesiastes";
            case "Cantares":
                return "Cantares";
            case "Isaías":
                return "Isaias";
            case "Jeremías":
                return "Jeremias";
            case "Lamentaciones":
                return "Lamentaciones";
            case "Ezequiel":
                return "Ezequiel";
            case "Daniel":
                return "Daniel";
            case "Oseas":
                return "Oseas";
            case "Joel":
                return "Joel";
            case "Amós":
                return "Amos";
            case "Abdías":
                return "Abdias";
            case "Jonás":
                return "Jonas";
            case "Miqueas":
                return "Miqueas";
            case "Nahúm":
                return "Nahum";
            case "Habacuc":
                return "Habacuc";
            case "Sofonías":
                return "Sofonias";
            case "Hageo":
                return "Hageo";
            case "Zacarías":
                return "Zacarias";
            case "Malaquías":
                return "Malaquias";
            case "Mateo":
                return "Mateo";
            case "Marcos":
                return "Marcos";
            case "Lucas":
                return "Lucas";
            case "Juan":
                return "Juan";
            case "Hechos":
                return "Hechos";
            case "Romanos":
                return "Romanos";
            case "1 Corintios":
                return "1Corintios";
            case "2 Corintios":
                return "2Corintios";
            case "Gálatas":
                return "Galatas";
            case "Efesios":
                return "Efesios";
            case "Filipenses":
                return "Filipenses";
            case "Colosenses":
                return "Colosenses";
            case "1 Tesalonicenses":
                return "1Tesalonicenses";
            case "2 Tesalonicenses":
                return "2Tesalonicenses";
            case "1 Timoteo":
                return "1Timoteo";
            case "2 Timoteo":
                return "2Timoteo";
            case "Tito":
                return "Tito";
            case "Filemón":
                return "Filemon";
            case "Hebreos":
                return "Hebreos";
            case "Santiago":
                return "Santiago";
            case "1 Pedro":
                return "1Pedro";
            case "2 Pedro":
                return "2Pedro";
            case "1 Juan":
                return "1Juan";
            case "2 Juan":
                return "2Juan";
            case "3 Juan":
                return "3Juan";
            case "Judas":
                return "Judas";
            case "Apocalipsis":
                return "Apocalipsis";
            default:
                // Names not listed are used as they are, accents and spaces included.
                return bookName;
        }
    }

    /**
     * The engine starts asynchronously. Until the callback reports SUCCESS, no language, rate or
     * progress listener is set, so onDone will not advance verses.
     */
    private void initializeTextToSpeech() {
        // The lambda runs after the constructor returns, so textToSpeech is already assigned when
        // it is read inside.
        textToSpeech = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                // Usar voz genérica de español latinoamericano ("es-419")
                textToSpeech.setLanguage(new Locale ("es", "419"));
                textToSpeech.setPitch(1.0f);
                // 0.80 is slower than the engine's normal rate of 1.0. The male-voice option in
                // showGenderSelectionDialog later sets it to 0.70.
                textToSpeech.setSpeechRate(0.80f);

                textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onStart(String utteranceId) {
                        // Evento cuando el texto empieza a leerse (opcional)
                    }

                    @Override
                    public void onDone(String utteranceId) {
                        // Utterance callbacks do not arrive on the UI thread, so advancing, which
                        // updates views, is posted to it. This is the only place that chains one
                        // verse to the next.
                        runOnUiThread(MainActivity2.this::advanceToNextVerse);
                    }

                    @Override
                    public void onError(String utteranceId) {
                        // Errors are only logged, and no advance happens. Playback stops at the
                        // failing verse, and isPlaying stays as it was.
                        Log.e("TTS", "Error durante la lectura del texto.");
                    }
                });

            } else {
                Log.e("TTS", "Inicialización fallida");
            }
        });
    }

    /**
     * Lets the user pick the speech locale. The position of each item in the array must match its
     * case number in the switch below.
     */
    private void showCountrySelectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Seleccione su variante de español")
                .setItems(new CharSequence[]{
                        "Latinoamérica (Genérico)",
                        "México",
                        "Argentina",
                        "Colombia",
                        "Chile",
                        "Venezuela"
                }, (dialog, which) -> {
                    // "which" is the index of the tapped item, from 0 to 5. Any other value only
                    // logs.
                    switch (which) {
                        case 0: // Latinoamérica (genérico)
                            textToSpeech.setLanguage(new Locale("es")); // Código genérico
                            voiceSelectionText.setText("Español Latinoamérica");
                            break;
                        case 1: // México
                            textToSpeech.setLanguage(new Locale("es", "MX")); // Código específico de México
                            voiceSelectionText.setText("Español México");
                            break;
                        case 2: // Argentina
                            textToSpeech.setLanguage(new Locale("es", "AR")); // Código específico de Argentina
                            voiceSelectionText.setText("Español Argentina");
                            break;
                        case 3: // Colombia
                            textToSpeech.setLanguage(new Locale("es", "CO")); // Código específico de Colombia
                            voiceSelectionText.setText("Español Colombia");
                            break;
                        case 4: // Chile
                            textToSpeech.setLanguage(new Locale("es", "CL")); // Código específico de Chile
                            voiceSelectionText.setText("Español Chile");
                            break;
                        case 5: // Venezuela
                            textToSpeech.setLanguage(new Locale("es", "VE")); // Código específico de Venezuela
                            voiceSelectionText.setText("Español Venezuela");
                            break;
                        default:
                            Log.e("TTS", "Opción no válida");
                            break;
                    }

                    dialog.dismiss(); // Cierra el diálogo sin modificar la visibilidad de voiceSelectionText
                })
                .setCancelable(false); // Evita el cierre tocando fuera del cuadro

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false); // Evita el cierre tocando fuera del cuadro
        dialog.show();
    }

    /**
     * Speaks one entry of currentVerses as SSML. Indexes at or past the end are ignored.
     */
    private void speakVerse(int verseIndex) {
        // Guards against the end of the array, because advanceToNextVerse and playText can call
        // this right after currentVerses is replaced.
        if (currentVerses != null && verseIndex < currentVerses.length) {
            String verseText = currentVerses[verseIndex];
            // The leading "N. " and any WEB marker are removed, so the verse number is shown but
            // not spoken.
            String formattedVerse = " " + excludeInitialNumber(verseText);
            String ssmlVerse = convertTextToSSML(formattedVerse);
            // QUEUE_FLUSH drops anything still queued, so each call replaces the previous
            // utterance. The id "Verse<index>" is what onDone receives.
            textToSpeech.speak(ssmlVerse, TextToSpeech.QUEUE_FLUSH, null, "Verse" + verseIndex);
        }
    }


    /**
     * Starts reading at currentVerseIndex. When playback was not paused and the index has run past
     * the end, it wraps to 0 first. For example, with 10 verses and index 10, playback restarts at
     * verse 0. A paused position is kept as it is.
     */
    private void playText() {
        new Thread(() -> {
            // Si no estaba en pausa y ya se llegó al final, empezar desde el principio
            if (!isPaused) {
                if (currentVerseIndex >= currentVerses.length) {
                    currentVerseIndex = 0;
                }
            }
            // Cleared after the wrap check, so the next playText after a pause behaves like a
            // fresh start.
            isPaused = false; // Reautorizar la reproducción continua
            isPlaying = true;  // Indicar que el texto se está reproduciendo
            // This runs on a worker thread. speakVerse touches no views, so it needs no hop to the
            // UI thread.
            speakVerse(currentVerseIndex); // Leer el versículo actual

            // Desplazar al versículo actual
            scrollView.post(() -> scrollToCurrentVerse());

            // Button state changes must run on the UI thread, because this method's body runs on a
            // worker thread.
            runOnUiThread(() -> {
                togglePlayPauseVisibility();  // Cambiar el estado de los botones de Play/Pause
                manageRewindButtonVisibility(); // Actualizar la visibilidad del botón de retroceder
            });
        }).start();

    }


    /**
     * The rewind button is shown only when there is an earlier verse to go back to.
     */
    private void manageRewindButtonVisibility() {
        ImageButton btnRewind = findViewById(R.id.btn_rewind);

        if (currentVerseIndex == 0) {
            btnRewind.setVisibility(View.GONE); // Ocultar el botón si estamos al inicio
        } else {
            btnRewind.setVisibility(View.VISIBLE); // Mostrar el botón si no estamos al inicio
        }
    }


    /**
     * Stops speech and keeps currentVerseIndex, so the next Play resumes at the same verse.
     */
    private void pauseText() {
        // If nothing is speaking at that moment, isPaused and isPlaying are left unchanged, and
        // the buttons keep their current state.
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop();  // Detener la voz
            isPaused = true; // Marcar como pausado
            isPlaying = false;  // Marcar como pausado
        }
        runOnUiThread(() -> togglePlayPauseVisibility()); // Actualizar botones
    }

    /**
     * Writes "El libro de <name> con <n> capítulos" into the title and shows it. If the view is
     * missing, the message only goes to standard output.
     */
    private void showBookTitle(String bookName, int chapterCount) {
        TextView titleTextView = findViewById(R.id.bookTitleTextView);
        if (titleTextView != null) {
            titleTextView.setText("El libro de " + bookName + " con " + chapterCount + " capítulos");
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            System.out.println("Error: bookTitleTextView no encontrado en el layout.");
        }
    }


    /**
     * Only the first option changes the engine, setting pitch 1.0 and rate 0.70. The second option
     * only changes the label.
     */
    private void showGenderSelectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ELIJA EL GÉNERO DE LA VOZ")  // Establecer el título de la ventana emergente
                .setItems(new CharSequence[]{
                        "Voz de hombre",
                        "Voz de mujer"  // Opción para seleccionar voz de mujer
                }, (dialog, which) -> {
                    // "which" is the index of the item tapped in the list above: 0 is the male
                    // voice, anything else falls to the else branch.
                    if (which == 0) {
                        // Seleccionó la voz de hombre
                        textToSpeech.setPitch(1.0f);  // Pitch por defecto para voz masculina
                        textToSpeech.setSpeechRate(0.70f);  // Velocidad promedio
                        voiceSelectionText.setText("Voz de hombre");

                    } else {
                        // Voz de mujer deshabilitada
                        voiceSelectionText.setText("Voz de mujer (No disponible)");

                        // Informar que esta opción no está disponible
                        Log.i("TTS", "La voz de mujer está deshabilitada actualmente.");
                    }

                    // Restaurar visibilidad del botón play/pause después de seleccionar un género, solo si el TextView está visible
                    if (textView.getVisibility() == View.VISIBLE) {
                        // The buttons come back only when text is on screen; otherwise they stay
                        // as the opening handler left them, hidden.
                        playButton.setVisibility(View.VISIBLE);
                        forwardButton.setVisibility(View.VISIBLE);
                        manageRewindButtonVisibility();
                    }

                    // Cerrar el diálogo después de la selección
                    dialog.dismiss();
                })
                .setCancelable(false); // Evitar cierre tocando fuera del cuadro

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false); // Evita el cierre tocando fuera del cuadro
        dialog.show();
    }



    /**
     * Turns one verse into an SSML <speak> document. The order matters: markers are replaced
     * first, then the text is cleaned, then the range patterns run. Special words are replaced
     * next, and the remaining digit runs are spelled out last. Moving a step changes what later
     * steps can match.
     */
    private String convertTextToSSML(String texto) {
        // Reemplazar [pausa] con un SSML break de medio segundo
        texto = texto.replace("[pausa]", "<break time=\"500ms\"/>");

        // Runs after [pausa] is replaced, so the inserted break tag is already in place when
        // symbols are stripped. The result is also trimmed.
        texto = sanitizeTextForSpeech(texto);

        // Reemplazar saltos de línea o más de uno seguido por un espacio
        texto = texto.replaceAll("\\n+", " ");

        // Remover el punto solo si está al final
        texto = texto.replaceAll("\\.\\s*$", "");

        // Runs before the general range pattern below. Any range with a 3- or 4-digit number on
        // both sides is wrapped with "hasta", even when the numbers are consecutive. For example,
        // "1000-1001" becomes "1000 hasta 1001" inside a phoneme tag. Once the hyphen is gone, the
        // later pattern no longer matches.
        texto=texto.replaceAll("\\b(\\d{3,4})\\s?-\\s?(\\d{3,4})\\b", "<phoneme alphabet=\"ipa\" ph=\"$1 hasta $2\">$1 hasta $2</phoneme>");

        // Corregir "Yhwh" o "Yahweh" para que se lea como "lla"
        Map<String, String> palabrasEspeciales = new HashMap<>();
        // The keys are regular expressions, not plain words. Each one is wrapped in \b…\b in the
        // loop further down, and every replacement value is an SSML phoneme element.
        palabrasEspeciales.put("YHWH", "<phoneme alphabet=\"ipa\" ph=\"ja\u02c8we\">Yahweh</phoneme>");
        palabrasEspeciales.put("YAHWEH", "<phoneme alphabet=\"ipa\" ph=\"ja\u02c8we\">Yahweh</phoneme>");
        palabrasEspeciales.put("separe", "<phoneme alphabet=\"ipa\" ph=\"se\u02c8pa\u027ee\">separe</phoneme>");
        palabrasEspeciales.put("resume", "<phoneme alphabet=\"ipa\" ph=\"re\u02c8sume\">resume</phoneme>");
        palabrasEspeciales.put("Israel", "<phoneme alphabet=\"ipa\" ph=\"is\u027ea\u02c8el\">Israel</phoneme>");
        palabrasEspeciales.put("\\b[aA]\\.?[cC]\\.?", "<phoneme alphabet=\"ipa\" ph=\"\u02c8antes de \u02c8k\u027eisto\">Antes de Cristo</phoneme>"); // Incluye a.C. y a C
        palabrasEspeciales.put("\\b[dD]\\.?[cC]\\.?", "<phoneme alphabet=\"ipa\" ph=\"des\u02c8pwes de \u02c8k\u027eisto\">Después de Cristo</phoneme>"); // Incluye d.C. y d C
        palabrasEspeciales.put("(?i)después de jes[úu]s cristo", "<phoneme alphabet=\"ipa\" ph=\"des\u02c8pwes de \u02c8k\u027eisto\">Después de Cristo</phoneme>");

        // Expresión regular para encontrar números seguidos de guion con espacios opcionales
        Pattern pattern = Pattern.compile("\\b(\\d+)\\s?-\\s?(\\d+)\\b");
        // Matches "<digits>-<digits>" with at most one space on each side, for example "3 - 7" or
        // "12-13".
        Matcher matcher = pattern.matcher(texto);

        StringBuffer sb = new StringBuffer();

        // Procesar cada par de números encontrados
        while (matcher.find()) {
            // Integer.parseInt throws NumberFormatException for a digit run beyond int range, and
            // nothing in this method catches it.
            int num1 = Integer.parseInt(matcher.group(1));
            int num2 = Integer.parseInt(matcher.group(2));

            // Determinar si los números deben separarse con "y" o "hasta"
            String replacement;
            // Consecutive numbers are joined with "y", any other pair with "hasta". For example,
            // "12-13" becomes "12 y 13", while "3-7" and "7-3" both become "… hasta …".
            if (num2 == num1 + 1) {
                // Si son números consecutivos, separarlos con "y"
                replacement = num1 + " y " + num2;
            } else {
                // Si no son consecutivos, separarlos con "hasta"
                replacement = num1 + " hasta " + num2;
            }

            // Reemplazar el texto original con el formato adecuado
            matcher.appendReplacement(sb, replacement);
        }

        // Añadir el resto del texto no modificado
        matcher.appendTail(sb);
        texto = sb.toString();

        // Imprimir el texto modificado para depuración
        System.out.println(texto);



        // These entries are added after the range step but before the loop, so they still take
        // part in the replacement. The [Jj] character class covers the capitalised spelling as
        // well as the lowercase one.
        palabrasEspeciales.put("\\b[Jj]acob\\b", "<phoneme alphabet=\"ipa\" ph=\"xa\u02c8kob\">Jacob</phoneme>");
        palabrasEspeciales.put("\\b[Jj]esús\\b", "<phoneme alphabet=\"ipa\" ph=\"xe\u02c8sus\">Jesús</phoneme>");
        palabrasEspeciales.put("\\b[Jj]eremías\\b", "<phoneme alphabet=\"ipa\" ph=\"xe\u027ee\u02c8mias\">Jeremías</phoneme>");
        palabrasEspeciales.put("\\b[Jj]uan\\b", "<phoneme alphabet=\"ipa\" ph=\"xwan\">Juan</phoneme>");
        palabrasEspeciales.put("\\b[Jj]udas\\b", "<phoneme alphabet=\"ipa\" ph=\"\u02c8xu\u00f0as\">Judas</phoneme>");
        palabrasEspeciales.put("\\b[Jj]osé\\b", "<phoneme alphabet=\"ipa\" ph=\"xo\u02c8se\">José</phoneme>");
        palabrasEspeciales.put("\\b[Jj]ericó\\b", "<phoneme alphabet=\"ipa\" ph=\"xe\u027ei\u02c8ko\">Jericó</phoneme>");
        palabrasEspeciales.put("\\b[Jj]oel\\b", "<phoneme alphabet=\"ipa\" ph=\"xo\u02c8el\">Joel</phoneme>");
        palabrasEspeciales.put("\\b[Jj]onas\\b", "<phoneme alphabet=\"ipa\" ph=\"xo\u02c8nas\">Jonás</phoneme>");
        palabrasEspeciales.put("\\b[Jj]ob\\b", "<phoneme alphabet=\"ipa\" ph=\"xo\u03b2\">Job</phoneme>");

        // Palabras que queremos pronunciar correctamente
        palabrasEspeciales.put("separe", "<phoneme alphabet=\"ipa\" ph=\"se\u02c8pa\u027ee\">separe</phoneme>");
        palabrasEspeciales.put("resume", "<phoneme alphabet=\"ipa\" ph=\"re\u02c8sume\">resume</phoneme>");
        palabrasEspeciales.put("final", "<phoneme alphabet=\"ipa\" ph=\"fi\u02c8nal\">final</phoneme>");
        palabrasEspeciales.put("export", "<phoneme alphabet=\"ipa\" ph=\"eks\u02c8port\">export</phoneme>");

        // Nombres bíblicos comunes
        palabrasEspeciales.put("jacob", "<phoneme alphabet=\"ipa\" ph=\"xa\u02c8kob\">Jacob</phoneme>");
        palabrasEspeciales.put("abraham", "<phoneme alphabet=\"ipa\" ph=\"a\u03b2\u027ea\u02c8am\">Abraham</phoneme>");
        palabrasEspeciales.put("isaac", "<phoneme alphabet=\"ipa\" ph=\"i\u02c8sa.ak\">Isaac</phoneme>");
        palabrasEspeciales.put("moises", "<phoneme alphabet=\"ipa\" ph=\"moj\u02c8ses\">Moisés</phoneme>");
        palabrasEspeciales.put("aron", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8\u027eon\">Aarón</phoneme>");
        palabrasEspeciales.put("david", "<phoneme alphabet=\"ipa\" ph=\"da\u02c8\u03b2i\u00f0\">David</phoneme>");
        palabrasEspeciales.put("salomon", "<phoneme alphabet=\"ipa\" ph=\"salo\u02c8mon\">Salomón</phoneme>");
        palabrasEspeciales.put("jerusalem", "<phoneme alphabet=\"ipa\" ph=\"xe\u027eusa\u02c8lem\">Jerusalén</phoneme>");
        palabrasEspeciales.put("israel", "<phoneme alphabet=\"ipa\" ph=\"iz\u027ea\u02c8el\">Israel</phoneme>");
        palabrasEspeciales.put("jose", "<phoneme alphabet=\"ipa\" ph=\"xo\u02c8se\">José</phoneme>");
        palabrasEspeciales.put("jesus", "<phoneme alphabet=\"ipa\" ph=\"xe\u02c8sus\">Jesús</phoneme>");
        palabrasEspeciales.put("satan", "<phoneme alphabet=\"ipa\" ph=\"sa\u02c8tan\">Satán</phoneme>");
        palabrasEspeciales.put("cain", "<phoneme alphabet=\"ipa\" ph=\"ka\u02c8in\">Caín</phoneme>");
        palabrasEspeciales.put("abel", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8\u03b2el\">Abel</phoneme>");
        palabrasEspeciales.put("job", "<phoneme alphabet=\"ipa\" ph=\"xob\">Job</phoneme>");
        palabrasEspeciales.put("noe", "<phoneme alphabet=\"ipa\" ph=\"no\u02c8e\">Noé</phoneme>");
        palabrasEspeciales.put("jonas", "<phoneme alphabet=\"ipa\" ph=\"xo\u02c8nas\">Jonás</phoneme>");
        palabrasEspeciales.put("paul", "<phoneme alphabet=\"ipa\" ph=\"\u02c8pau\u032fl\">Pablo</phoneme>");
        palabrasEspeciales.put("amen", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8men\">Amén</phoneme>");
        palabrasEspeciales.put("angel", "<phoneme alphabet=\"ipa\" ph=\"\u02c8anxel\">ángel</phoneme>");
        palabrasEspeciales.put("altar", "<phoneme alphabet=\"ipa\" ph=\"al\u02c8ta\u027e\">altar</phoneme>");
        palabrasEspeciales.put("apostol", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8postol\">apóstol</phoneme>");
        palabrasEspeciales.put("cristo", "<phoneme alphabet=\"ipa\" ph=\"\u02c8k\u027eisto\">Cristo</phoneme>");
        palabrasEspeciales.put("evangelio", "<phoneme alphabet=\"ipa\" ph=\"e\u03b2an\u02c8xeljo\">evangelio</phoneme>");
        palabrasEspeciales.put("pecado", "<phoneme alphabet=\"ipa\" ph=\"pe\u02c8ka\u00f0o\">pecado</phoneme>");
        palabrasEspeciales.put("cielo", "<phoneme alphabet=\"ipa\" ph=\"\u02c8sjelo\">cielo</phoneme>");
        palabrasEspeciales.put("infierno", "<phoneme alphabet=\"ipa\" ph=\"in\u02c8fjerno\">infierno</phoneme>");
        palabrasEspeciales.put("dios", "<phoneme alphabet=\"ipa\" ph=\"\u02c8djos\">Dios</phoneme>");
        palabrasEspeciales.put("salvacion", "<phoneme alphabet=\"ipa\" ph=\"sal\u03b2a\u02c8sjon\">salvación</phoneme>");
        palabrasEspeciales.put("paz", "<phoneme alphabet=\"ipa\" ph=\"pas\">paz</phoneme>");
        palabrasEspeciales.put("gracia", "<phoneme alphabet=\"ipa\" ph=\"\u02c8g\u027easja\">gracia</phoneme>");
        palabrasEspeciales.put("apocalipsis", "<phoneme alphabet=\"ipa\" ph=\"apoka\u02c8lipsis\">apocalipsis</phoneme>");
        palabrasEspeciales.put("sion", "<phoneme alphabet=\"ipa\" ph=\"si\u02c8on\">Sión</phoneme>");
        palabrasEspeciales.put("judas", "<phoneme alphabet=\"ipa\" ph=\"\u02c8xudas\">Judas</phoneme>");
        palabrasEspeciales.put("lucas", "<phoneme alphabet=\"ipa\" ph=\"\u02c8lukas\">Lucas</phoneme>");
        palabrasEspeciales.put("marcos", "<phoneme alphabet=\"ipa\" ph=\"\u02c8ma\u027ekos\">Marcos</phoneme>");
        palabrasEspeciales.put("mateo", "<phoneme alphabet=\"ipa\" ph=\"ma\u02c8teo\">Mateo</phoneme>");
        palabrasEspeciales.put("timoteo", "<phoneme alphabet=\"ipa\" ph=\"timo\u02c8teo\">Timoteo</phoneme>");
        palabrasEspeciales.put("tito", "<phoneme alphabet=\"ipa\" ph=\"\u02c8tito\">Tito</phoneme>");
        palabrasEspeciales.put("ezequiel", "<phoneme alphabet=\"ipa\" ph=\"ese\u02c8kjel\">Ezequiel</phoneme>");
        palabrasEspeciales.put("daniel", "<phoneme alphabet=\"ipa\" ph=\"da\u02c8njel\">Daniel</phoneme>");
        palabrasEspeciales.put("oseas", "<phoneme alphabet=\"ipa\" ph=\"o\u02c8seas\">Oseas</phoneme>");
        palabrasEspeciales.put("joel", "<phoneme alphabet=\"ipa\" ph=\"xo\u02c8el\">Joel</phoneme>");
        palabrasEspeciales.put("amos", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8mos\">Amós</phoneme>");
        palabrasEspeciales.put("nahum", "<phoneme alphabet=\"ipa\" ph=\"na\u02c8um\">Nahúm</phoneme>");
        palabrasEspeciales.put("habacuc", "<phoneme alphabet=\"ipa\" ph=\"a\u03b2a\u02c8kuk\">Habacuc</phoneme>");
        palabrasEspeciales.put("sofias", "<phoneme alphabet=\"ipa\" ph=\"so\u02c8fjas\">Sofías</phoneme>");
        palabrasEspeciales.put("zacarias", "<phoneme alphabet=\"ipa\" ph=\"\u03b8aka\u02c8\u027eias\">Zacarías</phoneme>");
        palabrasEspeciales.put("malquias", "<phoneme alphabet=\"ipa\" ph=\"mal\u02c8kjas\">Malquías</phoneme>");
        palabrasEspeciales.put("reyes", "<phoneme alphabet=\"ipa\" ph=\"\u02c8rejes\">Reyes</phoneme>");
        palabrasEspeciales.put("cronicas", "<phoneme alphabet=\"ipa\" ph=\"\u02c8k\u027eonikas\">Crónicas</phoneme>");
        palabrasEspeciales.put("hebreos", "<phoneme alphabet=\"ipa\" ph=\"e\u02c8\u03b2\u027eeos\">Hebreos</phoneme>");
        palabrasEspeciales.put("pedro", "<phoneme alphabet=\"ipa\" ph=\"\u02c8pe\u00f0\u027eo\">Pedro</phoneme>");
        palabrasEspeciales.put("juan", "<phoneme alphabet=\"ipa\" ph=\"\u02c8xwan\">Juan</phoneme>");
        palabrasEspeciales.put("pablo", "<phoneme alphabet=\"ipa\" ph=\"\u02c8pa\u03b2lo\">Pablo</phoneme>");
        palabrasEspeciales.put("romanos", "<phoneme alphabet=\"ipa\" ph=\"ro\u02c8manos\">Romanos</phoneme>");
        palabrasEspeciales.put("galatas", "<phoneme alphabet=\"ipa\" ph=\"\u02c8\u0261alatas\">Gálatas</phoneme>");
        palabrasEspeciales.put("filipenses", "<phoneme alphabet=\"ipa\" ph=\"fili\u02c8penses\">Filipenses</phoneme>");
        palabrasEspeciales.put("tesalonicenses", "<phoneme alphabet=\"ipa\" ph=\"tesaloni\u02c8\u03b8enses\">Tesalonicenses</phoneme>");
        palabrasEspeciales.put("espiritu", "<phoneme alphabet=\"ipa\" ph=\"es\u02c8pi\u027eitu\">espíritu</phoneme>");
        palabrasEspeciales.put("misericordia", "<phoneme alphabet=\"ipa\" ph=\"miseri\u02c8ko\u027e\u00f0ja\">misericordia</phoneme>");
        palabrasEspeciales.put("justicia", "<phoneme alphabet=\"ipa\" ph=\"xus\u02c8tisja\">justicia</phoneme>");
        palabrasEspeciales.put("profeta", "<phoneme alphabet=\"ipa\" ph=\"p\u027eo\u02c8feta\">profeta</phoneme>");
        palabrasEspeciales.put("profecia", "<phoneme alphabet=\"ipa\" ph=\"p\u027eofe\u02c8\u03b8ia\">profecía</phoneme>");
        palabrasEspeciales.put("sacrificio", "<phoneme alphabet=\"ipa\" ph=\"sak\u027ei\u02c8fisjo\">sacrificio</phoneme>");
        palabrasEspeciales.put("salmos", "<phoneme alphabet=\"ipa\" ph=\"\u02c8salmos\">Salmos</phoneme>");
        palabrasEspeciales.put("mandamiento", "<phoneme alphabet=\"ipa\" ph=\"manda\u02c8mjento\">mandamiento</phoneme>");
        palabrasEspeciales.put("gloria", "<phoneme alphabet=\"ipa\" ph=\"\u02c8glo\u027eja\">gloria</phoneme>");
        palabrasEspeciales.put("adoracion", "<phoneme alphabet=\"ipa\" ph=\"ado\u027ea\u02c8\u03b8jon\">adoración</phoneme>");
        palabrasEspeciales.put("alabanza", "<phoneme alphabet=\"ipa\" ph=\"ala\u02c8\u03b2ansa\">alabanza</phoneme>");
        palabrasEspeciales.put("oracion", "<phoneme alphabet=\"ipa\" ph=\"o\u027ea\u02c8\u03b8jon\">oración</phoneme>");

        // Mapa de nombres propios con sus correspondientes fonemas IPA en español
        palabrasEspeciales.put("isaías", "<phoneme alphabet=\"ipa\" ph=\"isa\u02c8i.as\">Isaías</phoneme>");
        palabrasEspeciales.put("jeremías", "<phoneme alphabet=\"ipa\" ph=\"xe\u027ee\u02c8mias\">Jeremías</phoneme>");
        palabrasEspeciales.put("lamen", "<phoneme alphabet=\"ipa\" ph=\"la\u02c8men\">Lamen</phoneme>");
        palabrasEspeciales.put("ezequías", "<phoneme alphabet=\"ipa\" ph=\"e\u03b8e\u02c8kias\">Ezequías</phoneme>");
        palabrasEspeciales.put("manasés", "<phoneme alphabet=\"ipa\" ph=\"mana\u02c8ses\">Manasés</phoneme>");
        palabrasEspeciales.put("salem", "<phoneme alphabet=\"ipa\" ph=\"sa\u02c8lem\">Salem</phoneme>");
        palabrasEspeciales.put("asiria", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8si\u027eja\">Asiria</phoneme>");
        palabrasEspeciales.put("babilonia", "<phoneme alphabet=\"ipa\" ph=\"ba\u03b2i\u02c8lonja\">Babilonia</phoneme>");
        palabrasEspeciales.put("samaria", "<phoneme alphabet=\"ipa\" ph=\"sa\u02c8ma\u027eja\">Samaria</phoneme>");
        palabrasEspeciales.put("egipto", "<phoneme alphabet=\"ipa\" ph=\"e\u02c8xipto\">Egipto</phoneme>");
        palabrasEspeciales.put("galilea", "<phoneme alphabet=\"ipa\" ph=\"\u0261ali\u02c8lea\">Galilea</phoneme>");
        palabrasEspeciales.put("nazaret", "<phoneme alphabet=\"ipa\" ph=\"nasa\u02c8\u027eet\">Nazaret</phoneme>");
        palabrasEspeciales.put("getsemaní", "<phoneme alphabet=\"ipa\" ph=\"xet.sema\u02c8ni\">Getsemaní</phoneme>");
        palabrasEspeciales.put("canaán", "<phoneme alphabet=\"ipa\" ph=\"ka.na\u02c8an\">Canaán</phoneme>");
        palabrasEspeciales.put("tarso", "<phoneme alphabet=\"ipa\" ph=\"\u02c8ta\u027eso\">Tarso</phoneme>");
        palabrasEspeciales.put("corinto", "<phoneme alphabet=\"ipa\" ph=\"ko\u02c8\u027einto\">Corinto</phoneme>");
        palabrasEspeciales.put("efeso", "<phoneme alphabet=\"ipa\" ph=\"\u02c8efe.so\">Éfeso</phoneme>");
        palabrasEspeciales.put("filipo", "<phoneme alphabet=\"ipa\" ph=\"fi\u02c8li.po\">Filipo</phoneme>");
        palabrasEspeciales.put("jehová", "<phoneme alphabet=\"ipa\" ph=\"xeo\u02c8\u03b2a\">Jehová</phoneme>");
        palabrasEspeciales.put("mesías", "<phoneme alphabet=\"ipa\" ph=\"me\u02c8sias\">Mesías</phoneme>");
        palabrasEspeciales.put("levitas", "<phoneme alphabet=\"ipa\" ph=\"le\u02c8\u03b2itas\">levitas</phoneme>");
        palabrasEspeciales.put("fariseos", "<phoneme alphabet=\"ipa\" ph=\"fa\u027ei\u02c8seos\">fariseos</phoneme>");
        palabrasEspeciales.put("saduceos", "<phoneme alphabet=\"ipa\" ph=\"sa\u00f0u\u02c8seos\">saduceos</phoneme>");
        palabrasEspeciales.put("escribas", "<phoneme alphabet=\"ipa\" ph=\"es\u02c8k\u027ei\u03b2as\">escribas</phoneme>");
        palabrasEspeciales.put("publicanos", "<phoneme alphabet=\"ipa\" ph=\"pu\u03b2li\u02c8kanos\">publicanos</phoneme>");
        palabrasEspeciales.put("gentiles", "<phoneme alphabet=\"ipa\" ph=\"xen\u02c8tiles\">gentiles</phoneme>");
        palabrasEspeciales.put("sumo", "<phoneme alphabet=\"ipa\" ph=\"\u02c8sumo\">sumo</phoneme>");
        palabrasEspeciales.put("sacerdote", "<phoneme alphabet=\"ipa\" ph=\"sase\u027e\u02c8dote\">sacerdote</phoneme>");
        palabrasEspeciales.put("alegoría", "<phoneme alphabet=\"ipa\" ph=\"ale\u0263o\u02c8\u027eia\">alegoría</phoneme>");
        palabrasEspeciales.put("parábola", "<phoneme alphabet=\"ipa\" ph=\"pa\u02c8\u027ea\u03b2ola\">parábola</phoneme>");
        palabrasEspeciales.put("tobías", "<phoneme alphabet=\"ipa\" ph=\"to\u02c8\u03b2ias\">Tobías</phoneme>");
        palabrasEspeciales.put("nehemías", "<phoneme alphabet=\"ipa\" ph=\"ne.e\u02c8mias\">Nehemías</phoneme>");
        palabrasEspeciales.put("esdras", "<phoneme alphabet=\"ipa\" ph=\"\u02c8ez\u00f0\u027eas\">Esdras</phoneme>");
        palabrasEspeciales.put("zerubabel", "<phoneme alphabet=\"ipa\" ph=\"\u03b8e\u027eu\u03b2a\u02c8\u03b2el\">Zerubabel</phoneme>");

        // Nombres comunes (topónimos, pueblos, etc.) en la Biblia
        palabrasEspeciales.put("sinaí", "<phoneme alphabet=\"ipa\" ph=\"sina\u02c8i\">Sinaí</phoneme>");
        palabrasEspeciales.put("midian", "<phoneme alphabet=\"ipa\" ph=\"mi\u02c8\u00f0jan\">Madián</phoneme>");
        palabrasEspeciales.put("amalec", "<phoneme alphabet=\"ipa\" ph=\"ama\u02c8lek\">Amalec</phoneme>");
        palabrasEspeciales.put("edóm", "<phoneme alphabet=\"ipa\" ph=\"e\u02c8\u00f0om\">Edom</phoneme>");
        palabrasEspeciales.put("moab", "<phoneme alphabet=\"ipa\" ph=\"mo\u02c8a\u03b2\">Moab</phoneme>");
        palabrasEspeciales.put("amón", "<phoneme alphabet=\"ipa\" ph=\"a\u02c8mon\">Amón</phoneme>");
        palabrasEspeciales.put("goliat", "<phoneme alphabet=\"ipa\" ph=\"\u0261o\u02c8ljat\">Goliat</phoneme>");
        palabrasEspeciales.put("samuel", "<phoneme alphabet=\"ipa\" ph=\"sa\u02c8mwel\">Samuel</phoneme>");


        // Reemplazar palabras especiales con los fonemas IPA adecuados
        for (Map.Entry<String, String> entry : palabrasEspeciales.entrySet()) {
            // HashMap iteration order is unspecified, so when two keys can match the same word,
            // which one applies first is not fixed. Matching is case-sensitive, so a lowercase key
            // such as "abraham" does not match "Abraham". Later keys do not match inside a phoneme
            // tag that an earlier key inserted, so no tag is wrapped again.
            texto = texto.replaceAll("\\b" + entry.getKey() + "\\b(?![^<]*</phoneme>)", entry.getValue());
        }


        // Expresión regular para encontrar números en el texto
        Pattern patron = Pattern.compile("\\b\\d+\\b");
        // This runs after every tag has been inserted. Any standalone digit run left in the text,
        // inside or outside tags, is replaced with Spanish words.
        Matcher numberMatcher = patron.matcher(texto);

        StringBuilder resultado = new StringBuilder();
        int lastEnd = 0;

        while (numberMatcher.find()) {
            // Agregar el texto que está antes del número encontrado
            resultado.append(texto, lastEnd, numberMatcher.start());

            // Obtener el número encontrado
            String number = numberMatcher.group();

            // Convertir el número a su versión de texto deseada
            int numValue = Integer.parseInt(number);
            // Only runs of digits reach this point, so the value is never negative. For example,
            // "45" becomes "cuarenta y cinco".
            String replacement = convertirNumeroATexto(numValue);

            // Añadir el reemplazo al StringBuilder
            resultado.append(replacement);

            // Actualizar el último índice procesado
            lastEnd = numberMatcher.end();
        }

        // Añadir el texto restante después del último número
        resultado.append(texto.substring(lastEnd));

        // Retornar el texto modificado dentro de las etiquetas SSML
        return "<speak>" + resultado.toString() + "</speak>";
    }


    // Método para excluir el número inicial del versículo
    private String excludeInitialNumber(String verse) {
        // Primero, eliminar cualquier prefijo no deseado al principio de la cadena
        String cleanedTextWithoutPrefix = verse.replaceFirst("^(WEB~\\d+~\\d+~\\d+~\\s*)", "");

        // Luego, eliminar el número al inicio seguido de un punto y un espacio (e.g., "1. ")
        return cleanedTextWithoutPrefix.replaceFirst("^\\d+\\.\\s*", "").trim();
    }




    /**
     * Spells a non-negative int in Spanish words. Worked values: 7 gives "siete", 16 "dieciséis",
     * 27 "veintisiete", 45 "cuarenta y cinco", 150 "ciento cincuenta", 2500 "dos mil quinientos".
     * A negative argument would index the arrays with a negative value and throw.
     */
    private String convertirNumeroATexto(int numero) {
        String[] unidades = {
                "cero", "uno", "dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho", "nueve"
        };
        String[] decenas = {
                "", "", "veinte", "treinta", "cuarenta", "cincuenta", "sesenta", "setenta", "ochenta", "noventa"
        };
        String[] especiales = {
                "diez", "once", "doce", "trece", "catorce", "quince", "dieciséis", "diecisiete", "dieciocho", "diecinueve"
        };
        String[] veinteDecenas = {
                "veinte", "veintiuno", "veintidós", "veintitrés", "veinticuatro", "veinticinco", "veintiséis", "veintisiete", "veintiocho", "veintinueve"
        };
        String[] centenas = {
                "", "ciento", "doscientos", "trescientos", "cuatrocientos", "quinientos", "seiscientos", "setecientos", "ochocientos", "novecientos"
        };

        // The range 0–9 indexes unidades directly.
        if (numero < 10) {
            return unidades[numero];
        } else if (numero < 20) {
            // 10–19 are irregular words, looked up by offset from 10. For example, 14 maps to
            // especiales[4], "catorce".
            return especiales[numero - 10];
        } else if (numero < 30) {
            // 20–29 are written as single words, so they cannot be built from decenas plus "y".
            // For example, 23 gives "veintitrés".
            return veinteDecenas[numero - 20];
        } else if (numero < 100) {
            int decena = numero / 10;
            int unidad = numero % 10;
            if (unidad == 0) {
                return decenas[decena];
            } else {
                // Tens from 30 to 99 take "y" before the unit. For example, 68 gives "sesenta" + "
                // y " + "ocho".
                return decenas[decena] + " y " + convertirNumeroATexto(unidad);
            }
        } else if (numero < 1000) {
            int centena = numero / 100;
            int resto = numero % 100;
            if (resto == 0) {
                return centena == 1 ? "cien" : centenas[centena];
            } else {
                // Hundreds and remainder are joined by a space and no "y". For example, 305 gives
                // "trescientos cinco".
                return centenas[centena] + " " + convertirNumeroATexto(resto);
            }
        } else if (numero < 1_000_000) {
            int miles = numero / 1000;
            int resto = numero % 1000;
            // Exactly one thousand is "mil", not "uno mil". For example, 1200 gives "mil
            // doscientos", and 3000 gives "tres mil " with a trailing space.
            String millarTexto = (miles == 1) ? "mil" : convertirNumeroATexto(miles) + " mil";
            if (resto == 0) {
                return millarTexto + " ";
            } else {
                return millarTexto + " " + convertirNumeroATexto(resto);
            }
        } else if (numero < 1_000_000_000) {
            int millones = numero / 1_000_000;
            int resto = numero % 1_000_000;
            // A single million is "un millón", and larger counts use "millones". For example,
            // 2,000,000 gives "dos millones ".
            String millonesTexto = (millones == 1) ? "un millón" : convertirNumeroATexto(millones) + " millones";
            if (resto == 0) {
                return millonesTexto + " ";
            } else {
                return millonesTexto + " " + convertirNumeroATexto(resto);
            }
        } else {
            int millardos = numero / 1_000_000_000;
            int resto = numero % 1_000_000_000;
            String millardosTexto = convertirNumeroATexto(millardos) + " mil millones";
            return millardosTexto + " " + convertirNumeroATexto(resto);
        }
    }


    // Función para procesar el texto y aplicar entonación
    private String processTextForSpeech(String text) {
        return text.replace("[pausa]", ", ");
    }



    /**
     * Called after each finished utterance. It moves to the next verse and speaks it. On the last
     * verse it ends playback, and stopReading sets the index back to 0.
     */
    private void advanceToNextVerse() {
        // The last valid index is length - 1. With 5 verses, playback advances from index 3 to 4
        // and stops after 4.
        if (currentVerseIndex < currentVerses.length - 1) {
            currentVerseIndex++;
            updateTextDisplay();  // Actualiza el texto
            playNextVerse();  // Lee el siguiente versículo

            // playNextVerse has already spoken this index with QUEUE_FLUSH. This second call with
            // the same id replaces that utterance in the queue.
            speakVerse(currentVerseIndex);

            scrollView.post(this::scrollToCurrentVerse);
        }
        else {
            // stopReading also updates the display and the buttons. It sets the index back to 0
            // and the pause flags to false.
            stopReading(); // Termina la lectura
            runOnUiThread(this::showPlayButton); // Muestra el botón de Play
        }
        manageRewindButtonVisibility();
    }



    /**
     * Speaks currentVerseIndex and scrolls to it. Out-of-range indexes do nothing.
     */
    private void playNextVerse() {
        // Verificar si el verso actual está dentro de los límites
        if (currentVerseIndex < currentVerses.length) {
            speakVerse(currentVerseIndex); // Leer el verso actual
            scrollView.post(this::scrollToCurrentVerse); // Desplazar la vista al verso actual
        }
    }

    /**
     * Full reset: speech stops, the index returns to 0, and both flags are cleared. It can be
     * called before textToSpeech exists and with an empty or null currentVerses.
     */
    private void stopReading() {
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop(); // Detener la lectura
        }
        // The index is reset even while the verses stay loaded. A later Play starts again from the
        // first verse.
        currentVerseIndex = 0; // Reiniciar el índice del verso
        isPaused = false; // Confirmar que no está en pausa
        isPlaying = false; // Confirmar que no está reproduciendo
        // Verificar si currentVerses tiene datos antes de actualizar la vista
        if (currentVerses != null && currentVerses.length > 0) {
            updateTextDisplay(); // Actualizar la vista
        } else {
            textView.setText(""); // Mostrar un texto vacío
        }

        showPlayButton(); // Mostrar el botón de Play
    }



    /**
     * Stops playback and resets the buttons. stopReading already shows Play, so the extra
     * showPlayButton call repeats that state.
     */
    private void stopText() {
        stopReading(); // Detener el texto
        showPlayButton(); // Mostrar el botón de "Play"
        manageRewindButtonVisibility();
    }

    // Función para mostrar el botón de Play y esconder los demás
    private void showPlayButton() {
        // The views are looked up on the calling thread, but their visibility is changed only on
        // the UI thread.
        ImageButton btnPlay = findViewById(R.id.btn_play);
        ImageButton btnPause = findViewById(R.id.btn_pause);
        ImageButton btnStop = findViewById(R.id.btn_stop);

        // runOnUiThread runs immediately when already on the UI thread; otherwise it is queued.
        runOnUiThread(() -> {
            btnPlay.setVisibility(View.VISIBLE);  // Mostrar Play
            btnPause.setVisibility(View.GONE);    // Ocultar Pause
            btnStop.setVisibility(View.GONE);     // Ocultar Stop
        });
    }

    /**
     * Steps back one verse without speaking it. If speech was running, it is stopped and marked
     * paused, so the next Play resumes at the new index without wrapping.
     */
    private void rewindText() {
        // When nothing is speaking, the flags stay as they were.
        if (isPlaying && textToSpeech.isSpeaking()) {
            textToSpeech.stop();  // Detener la síntesis de voz
            isPaused = true;      // Marcar como pausado
            isPlaying = false;    // Marcar que no está reproduciendo
        }

        // Retroceder al verso anterior si no estamos en el primer verso
        if (currentVerseIndex > 0) {
            // At index 0 the position stays unchanged.
            currentVerseIndex--;
            updateTextDisplay();  // Actualizar la vista con el texto nuevo
            scrollView.post(this::scrollToCurrentVerse); // Desplazar a la posición del verso actual
        }

        // Actualizar visibilidad de los botones
        runOnUiThread(() -> {
            togglePlayPauseVisibility();       // Actualizar Play/Pause visibility
            manageRewindButtonVisibility();    // Actualizar la visibilidad del botón de retroceder
        });
    }


    /**
     * Steps forward one verse without speaking it. It follows the same pause rules as rewindText.
     */
    private void forwardText() {
        // Speech is interrupted only while it is actually playing. Otherwise isPaused and
        // isPlaying keep their values.
        if (isPlaying && textToSpeech.isSpeaking()) {
            textToSpeech.stop();  // Detener la síntesis de voz
            isPaused = true;      // Marcar como pausado
            isPlaying = false;    // Marcar que no está reproduciendo
        }

        // Avanzar al siguiente verso
        if (currentVerseIndex < currentVerses.length - 1) {
            // The last verse is the limit. At length - 1, the index stays unchanged.
            currentVerseIndex++;
            updateTextDisplay();  // Actualizar la vista con el texto nuevo
            scrollView.post(this::scrollToCurrentVerse); // Desplazar a la posición del verso actual
        }

        // Actualizar visibilidad de los botones
        runOnUiThread(() -> {
            togglePlayPauseVisibility();       // Actualizar Play/Pause visibility
            manageRewindButtonVisibility();    // Actualizar la visibilidad del botón de retroceder
        });
    }


    // Método para alternar la visibilidad de los botones Play y Pause
    private void togglePlayPauseVisibility() {
        // Button state follows isPaused alone. While not paused, Pause and Stop are shown even if
        // nothing is speaking.
        runOnUiThread(() -> {
            ImageButton btnPlay = findViewById(R.id.btn_play);
            ImageButton btnPause = findViewById(R.id.btn_pause);
            ImageButton btnStop = findViewById(R.id.btn_stop);
            ImageButton btnRewind = findViewById(R.id.btn_rewind);

            // Play, Pause and Stop are shown in only two combinations: Play alone, or Pause with
            // Stop.
            if (isPaused) {
                // Mostrar el botón de Play cuando el texto está pausado
                btnPlay.setVisibility(View.VISIBLE);
                btnPause.setVisibility(View.GONE);
                btnStop.setVisibility(View.GONE);
            } else {
                // Mostrar el botón de Pause cuando el texto se está reproduciendo
                btnPlay.setVisibility(View.GONE);
                btnPause.setVisibility(View.VISIBLE);
                btnStop.setVisibility(View.VISIBLE);

            }
            manageRewindButtonVisibility();
        });
    }


    // Ajustar el desplazamiento automático después de actualizar el contenido
    private void updateTextDisplay() {
        // Convertir el texto con formato HTML
        textView.setText(Html.fromHtml(getStyledVerses()));  // Permitir HTML en el texto
        // The scroll is posted so it runs after the new text has been laid out; getLayout is null
        // before the first layout.
        scrollView.post(this::scrollToCurrentVerse); // Desplazar a la posición del verso actual
    }



    /**
     * Scrolls so the current verse sits about one sixth of the viewport below the top. It does
     * nothing until the TextView has a layout.
     */
    private void scrollToCurrentVerse() {
        // Line index = verse index × 4, capped at the last line. This ties the scroll to the
        // "<br><br>" spacing in getStyledVerses, so changing that spacing moves where this lands.
        if (textView.getLayout() != null && scrollView != null) {
            // Línea aproximada del versículo actual dentro del TextView
            int verseStartY = textView.getLayout().getLineTop(Math.min(currentVerseIndex * 4, textView.getLineCount() - 1));
            int verseEndY = textView.getLayout().getLineBottom(Math.min(currentVerseIndex * 4, textView.getLineCount() - 1));
            // Worked example: viewport 1200, line height 50, verse top 3000 and bottom 3100,
            // layout height 5000. The first bound gives max(3000 - 200, 50) = 2800. The second
            // bound is 3100 - 1200 + 1000 = 2900, which leaves 2800. The cap is 5000 - 1200 =
            // 3800, so the scroll ends at 2800.
            int scrollViewHeight = scrollView.getHeight(); // Altura visible del ScrollView
            int lineHeight = textView.getLineHeight(); // Altura de una línea en el TextView
            // Twenty line heights of slack below the verse end. This keeps the second bound from
            // pulling the scroll back too early on long verses.
            int margen = textView.getLineHeight() * 20; // Margen de 20 líneas blancas

            // Calcular el desplazamiento ajustado para posicionar el versículo más cerca del centro
            int targetScrollY = Math.max(verseStartY - (scrollViewHeight / 6), lineHeight);

            // No pasar del final del versículo con el margen, y respetar un mínimo de 20
            targetScrollY = Math.max(Math.min(targetScrollY, verseEndY - scrollViewHeight + margen), 20);

            // Limitar el desplazamiento máximo para evitar que se desplace de más
            int maxScrollY = textView.getLayout().getHeight() - scrollViewHeight;
            // Caps the scroll at the end of the text. When the text is shorter than the viewport,
            // this value is negative.
            targetScrollY = Math.min(targetScrollY, maxScrollY);

            // Copied to a final local so the posted lambda can capture it.
            final int finalTargetScrollY = targetScrollY;

            // Desplazar suavemente con smoothScrollTo
            scrollView.post(() -> scrollView.smoothScrollTo(0, finalTargetScrollY));
        }
    }







    /**
     * Builds the HTML for the whole chapter. The current verse is bold and dark, the others grey,
     * and every verse is followed by two <br>. The verse text is inserted without escaping, so "<"
     * or "&" in a verse is parsed as markup by Html.fromHtml.
     */
    private String getStyledVerses() {
        if (currentVerses == null || currentVerses.length == 0) {
            return ""; // Retorna vacío si no hay versos
        }

        StringBuilder styledText = new StringBuilder();
        // Every verse is rendered on each update, so the cost grows with chapter length on each
        // advance.
        for (int i = 0; i < currentVerses.length; i++) {
            String verse = currentVerses[i];
            // Limpiar espacios en blanco adicionales en el versículo
            verse = cleanText(verse); // Aquí puedes eliminar cualquier carácter "[pausa]" o espacios extra

            // The only highlighted entry is the one at currentVerseIndex. If that index is out of
            // range, nothing is highlighted.
            if (i == currentVerseIndex) {
                styledText.append("<font color='#18181c'><b>")
                        .append(verse)
                        .append("</b></font><br><br>"); // Resalta el versículo actual con dos saltos de línea
            } else {
                styledText.append("<font color='#A9A9A9'>")
                        .append(verse)
                        .append("</font><br><br>"); // Añadir dos saltos de línea entre versículos
            }
        }
        return styledText.toString();
    }

    // Método para limpiar el texto de los marcadores [pausa]
    private String cleanText(String verse) {
        // Elimina cualquier ocurrencia de "[pausa]" en el texto
        return verse.replace("[pausa]", "").trim();  // Elimina espacios adicionales
    }


    // Función que elimina símbolos, objetos o emoticones del texto
    private String sanitizeTextForSpeech(String text) {
        // Eliminar estas palabras al leer
        text = text.replaceAll("(?i)\\b(acento agudo|acento grave|con acento agudo|con acento grave)\\b", "");

        // Eliminar marcas diacríticas combinables al leer
        text = text.replaceAll("[\\p{M}]+", "");

        // Expresión regular para eliminar símbolos, emoticones y objetos
        String symbolRemovalRegex = "[\\p{So}\\p{Cn}\\p{Sk}]+";
        // \p{So}, \p{Sk} and \p{Cn} cover other symbols such as emoji, modifier symbols and
        // unassigned code points. The step before removes only combining marks; precomposed
        // accented letters such as "é" are single code points and stay.
        text = text.replaceAll(symbolRemovalRegex, "").trim();

        return text;
    }



    /**
     * Playback ends and the reading UI is hidden whenever the activity stops. The landscape flag
     * written by onPause is overwritten with false, because onStop always follows that onPause.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopReading();



        // Ocultar elementos de la interfaz
        TextView titleTextView = findViewById(R.id.bookTitleTextView);
        TextView textView = findViewById(R.id.textView);
        titleTextView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);

        if (playButton != null) playButton.setVisibility(View.GONE);
        if (pauseButton != null) pauseButton.setVisibility(View.GONE);
        if (forwardButton != null) forwardButton.setVisibility(View.GONE);
        if (rewindButton != null) rewindButton.setVisibility(View.GONE);
        if (stopButton != null) stopButton.setVisibility(View.GONE);

        // Actualizar la bandera de visibilidad
        isVisible = false;

        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // After a full stop, the flag is false, so ajustarOrientacionSiEsNecesario will not
        // recreate on the next resume.
        editor.putBoolean("estabaEnHorizontal", false);
        editor.apply();

    }

    /**
     * Playback ends and the UI is hidden on every pause. The current orientation is saved so
     * onResume can tell a landscape-to-portrait switch.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopReading();

        // Ocultar elementos de la interfaz
        TextView titleTextView = findViewById(R.id.bookTitleTextView);
        TextView textView = findViewById(R.id.textView);
        titleTextView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);

        if (playButton != null) playButton.setVisibility(View.GONE);
        if (pauseButton != null) pauseButton.setVisibility(View.GONE);
        if (forwardButton != null) forwardButton.setVisibility(View.GONE);
        if (rewindButton != null) rewindButton.setVisibility(View.GONE);
        if (stopButton != null) stopButton.setVisibility(View.GONE);

        // Actualizar la bandera de visibilidad
        isVisible = false;

        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        boolean esHorizontal = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        SharedPreferences.Editor editor = prefs.edit();
        // True only when the activity was paused in landscape. Any onStop that follows replaces it
        // with false.
        editor.putBoolean("estabaEnHorizontal", esHorizontal); // true si estaba en modo horizontal
        editor.apply();
    }

    /**
     * The UI is hidden as in onPause, and the orientation flag is removed entirely. A new instance
     * then reads the default, false.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopReading();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }

        // Ocultar elementos de la interfaz
        TextView titleTextView = findViewById(R.id.bookTitleTextView);
        TextView textView = findViewById(R.id.textView);
        titleTextView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);

        if (playButton != null) playButton.setVisibility(View.GONE);
        if (pauseButton != null) pauseButton.setVisibility(View.GONE);
        if (forwardButton != null) forwardButton.setVisibility(View.GONE);
        if (rewindButton != null) rewindButton.setVisibility(View.GONE);
        if (stopButton != null) stopButton.setVisibility(View.GONE);

        // Actualizar la bandera de visibilidad
        isVisible = false;

        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        // With the key removed, getBoolean falls back to its default of false.
        prefs.edit().remove("estabaEnHorizontal").apply();

    }

    /**
     * Also runs after onCreate, so the activity always opens with nothing playing and every
     * playback button hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resuming never continues reading. stopReading sets the index back to 0 even after a
        // short pause.
        stopReading(); // Detener la reproducción actual

        // Asegurarse de que los botones sean invisibles aunque ya lo sean
        if (playButton != null) playButton.setVisibility(View.GONE);
        if (pauseButton != null) pauseButton.setVisibility(View.GONE);
        if (forwardButton != null) forwardButton.setVisibility(View.GONE);
        if (rewindButton != null) rewindButton.setVisibility(View.GONE);
        if (stopButton != null) stopButton.setVisibility(View.GONE);

        // Actualizar la bandera de visibilidad
        isVisible = false;

        // Runs last, so any recreate happens after the UI has been reset.
        ajustarOrientacionSiEsNecesario();
    }

    /**
     * Recreates the activity once when it was paused in landscape and resumes in portrait.
     */
    private void ajustarOrientacionSiEsNecesario() {
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        boolean estabaEnHorizontal = prefs.getBoolean("estabaEnHorizontal", false);

        int orientacionActual = getResources().getConfiguration().orientation;

        // Both conditions must hold: the activity is now in portrait, and the flag says it was in
        // landscape.
        if (orientacionActual == Configuration.ORIENTATION_PORTRAIT && estabaEnHorizontal) {
            // Si antes estaba en horizontal y ahora está en vertical, limpiar la bandera
            prefs.edit().putBoolean("estabaEnHorizontal", false).apply();
            // The flag is cleared before recreate(), so the new instance's onResume reads false
            // and does not recreate again.
            recreate(); // Recrea la actividad para aplicar cambios visuales
        }
    }


}
