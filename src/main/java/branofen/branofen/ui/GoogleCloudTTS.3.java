package branofen.branofen.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import branofen.branofen.ChaptersAdapter;
import branofen.branofen.R;

/**
 * Activity that lists a book's chapters in a five-column grid and, on a chapter tap, shows the
 * reading controls and starts playback of that chapter's verses. The eleven showChapters_ methods
 * have identical bodies, so a change to one has to be copied to all of them.
 */
public class GoogleCloudTTS extends AppCompatActivity {
    private TextView textView;
    private ImageButton playButton, pauseButton, forwardButton, rewindButton, stopButton;
    /**
     * Keeps the previous array when a load returns null or empty, so it can hold verses from a
     * different chapter or book than currentChapterNumber.
     */
    private String[] currentVerses;
    private int currentChapterNumber;
    /**
     * Set back to 0 every time a chapter is opened, even when currentVerses was not replaced.
     */
    private int currentVerseIndex = 0; // Índice del versículo actual
    private String currentBookName;
    /**
     * One flag shared by every book's chapter grid. Each chapter tap flips it, so taps alternate
     * between opening a chapter and hiding the controls, whatever chapter or book is tapped.
     */
    private boolean isVisible = false;
    /**
     * Must be set before any chapter is tapped, because every click handler calls closeDrawer on
     * it.
     */
    private DrawerLayout drawerLayout;
    /**
     * Replaces the container's content with the chapter grid for bookName and records bookName as
     * the current book. With a chapterCount of 0 or less, the list is empty and the grid has no
     * cells.
     */
    private void showChapters_1reyes(String bookName) {
        // Set when the grid is shown, not when a chapter is picked, so it names the last listed
        // book even if no chapter is ever tapped.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        // Chapters are 1-based and inclusive. For example, a chapterCount of 22 gives 1..22.
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        // Five columns per row, so 22 chapters fill four full rows of 5 and a last row of 2.
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // bookName here is the argument captured when this grid was built, not
            // currentBookName, so verses always load from the book this grid belongs to.
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            // Flipped before any view is touched. Every visibility below follows the new value.
            isVisible = !isVisible;
            // Only the panel, text, play and forward follow the toggle here. Pause, rewind and
            // stop are never made visible in this handler, only hidden in the else branch.
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                // Playback is stopped before the verses are replaced and before playText starts
                // again.
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                // A null or empty load leaves currentVerses unchanged, so the previous verses stay
                // in use while currentChapterNumber already holds the new number.
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                // Reset even when currentVerses was kept, so reading always restarts at the first
                // element.
                currentVerseIndex = 0; // Reiniciar el índice

                // Runs after the index reset, so it reads index 0.
                updateTextDisplay(); // Cargar el primer versículo
                playText(); // Reproducir
            }else{
                // On the hiding tap, stopReading runs too, so a second tap halts playback.
                stopReading();
                // Play and forward were already set to GONE above. Pause, rewind and stop are
                // hidden only here.
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            // Runs in both branches. The grid was just removed from the container, so choosing
            // another chapter needs a showChapters_ call first.
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);

    }
    // Libro de 2 Reyes
    private void showChapters_2reyes(String bookName) {
        // Same steps as showChapters_1reyes: a 1..chapterCount grid of five columns, bound to this
        // bookName.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            // Flips the same isVisible field that every other book's grid uses, so the previous
            // tap decides whether this one shows or hides.
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                // A null or empty load keeps the earlier verses, while the index is still reset to
                // 0.
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }
    //Libro de 1 Crónicas
    private void showChapters_1cronicas(String bookName) {
        // Same steps as showChapters_1reyes, bound to this bookName.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            // Shared toggle: alternates between opening and hiding across all books.
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                // Earlier verses stay in place when the load is null or empty.
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }
    //Libro de 2 Crónicas
    private void showChapters_2cronicas(String bookName) {
        // Same steps as showChapters_1reyes, bound to this bookName.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            // Shared toggle: alternates between opening and hiding across all books.
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                // Earlier verses stay in place when the load is null or empty.
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }
    // Libro de Esdras
    private void showChapters_esdras(String bookName) {
        // Same steps as showChapters_1reyes, bound to this bookName.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            // Shared toggle: alternates between opening and hiding across all books.
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                // Earlier verses stay in place when the load is null or empty.
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }
    //Libro de Nehemías
    private void showChapters_nehemias(String bookName) {
        // Same steps as showChapters_1reyes, bound to this bookName.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            // Shared toggle: alternates between opening and hiding across all books.
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                // Earlier verses stay in place when the load is null or empty.
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }
    // Libro de Ester
    private void showChapters_ester(String bookName) {
        // Same steps as showChapters_1reyes, bound to this bookName.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            // Shared toggle: alternates between opening and hiding across all books.
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                // Earlier verses stay in place when the load is null or empty.
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }
    //Libro de Job
    private void showChapters_job(String bookName) {
        // Same steps as showChapters_1reyes, bound to this bookName.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            // Shared toggle: alternates between opening and hiding across all books.
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                // Earlier verses stay in place when the load is null or empty.
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }
    //Libro de Salmos
    private void showChapters_salmos(String bookName) {
        // Same steps as showChapters_1reyes, bound to this bookName. A large chapterCount only
        // adds rows, five numbers per row.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            // Shared toggle: alternates between opening and hiding across all books.
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                // Earlier verses stay in place when the load is null or empty.
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }
    //Libro de Proverbios
    private void showChapters_proverbios(String bookName) {
        // Same steps as showChapters_1reyes, bound to this bookName.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            // Shared toggle: alternates between opening and hiding across all books.
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                // Earlier verses stay in place when the load is null or empty.
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }
    //Libro de Eclesiastés
    private void showChapters_eclesiastes(String bookName) {
        // Same steps as showChapters_1reyes, bound to this bookName.
        currentBookName = bookName; // Guarda el nombre del libro actual
        int chapterCount = getChapterCount(bookName);

        // Primero mostramos el título
        showBookTitle(bookName, chapterCount);

        // Creamos la lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Creamos el RecyclerView para mostrar los números
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Creamos y configuramos el adaptador con la lógica de clic
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber; // Guarda el número del capítulo
            // Shared toggle: alternates between opening and hiding across all books.
            isVisible = !isVisible;
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE:View.GONE);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses =  loadVersesFromAssets(bookName, chapterNumber); // Cargar los versículos
                // Earlier verses stay in place when the load is null or empty.
                if(verses != null && verses.length > 0){
                    currentVerses = verses;
                }
                currentVerseIndex = 0; // Reiniciar el índice

                updateTextDisplay(); // Cargar el primer versículo
                playText(); // Reproducir
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Limpiamos el contenedor y cerramos el drawer
            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(adapter);

        // Agregamos el RecyclerView al contenedor
        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersRecyclerView);
    }

}
