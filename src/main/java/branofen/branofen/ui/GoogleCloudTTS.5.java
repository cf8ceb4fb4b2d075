package branofen.branofen.ui;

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
import java.util.ArrayList;
import java.util.List;
import branofen.branofen.ChaptersAdapter;
import branofen.branofen.R;

/**
 * This activity lists a book's chapters in a grid. A chapter click toggles the reading panel and,
 * when opening, loads and reads that chapter. Every showChapters_ method below follows the same
 * steps with the book name passed in, so a change to one has to be repeated in the others to keep
 * all books behaving alike.
 */
public class GoogleCloudTTS extends AppCompatActivity {
    
    private TextView textView;
    private ImageButton playButton, pauseButton, stopButton, forwardButton, rewindButton;
    private String[] currentVerses;
    private int currentVerseIndex = 0;
    private String currentBookName;
    private int currentChapterNumber;
    private boolean isVisible = false;
    private DrawerLayout drawerLayout;
    
    private void showChapters_miqueas(String bookName) {
        // The book name is stored when the grid is built, not on click, so it names the book whose
        // grid was shown last. The click handler itself uses the captured bookName parameter.
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        // If getChapterCount returns 0 or less, the loop adds nothing and the grid is empty. A
        // count of 14 gives chapters 1 to 14, so numbering starts at 1, not 0.
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        // With 5 columns, 14 chapters fill rows of 5, 5 and 4.
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            // isVisible is one field shared by every book grid, and each chapter click flips it.
            // Clicks therefore alternate between opening the player and closing it, whichever
            // chapter is tapped. currentChapterNumber has already been overwritten by this point,
            // even when the click closes the panel.
            isVisible = !isVisible;
            // GONE is used rather than INVISIBLE, so hidden controls take no layout space.
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            // sistema_audio is looked up on every click, so the layout set for this activity must
            // contain it. textView, all five buttons and drawerLayout must also be assigned before
            // the first click, since the handler uses them directly.
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            // Only play and forward follow the flag when the panel opens. Pause, rewind and stop
            // keep whatever visibility they already had, and are forced to GONE only in the
            // closing branch below.
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                // Reading is stopped before the controls are hidden, so audio does not keep going
                // with no buttons shown to control it.
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                // Reading is stopped first, so the previous chapter's playback ends before its
                // verses and index are replaced.
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                // A null or empty load leaves currentVerses holding whatever was loaded before, or
                // its initial null. The index is still reset and the display and playback still
                // run on that value.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                // Every opened chapter starts at its first verse; a position reached in an earlier
                // chapter is not kept.
                currentVerseIndex = 0;
                // The text is updated before playText, so the first verse is on screen when
                // reading starts.
                updateTextDisplay();
                playText();
            }
        
            FrameLayout containerbackground = findViewById(R.id.container);
            // The container is cleared after every click, opening or closing, so the chapter grid
            // disappears and the drawer closes with it. The grid only comes back when a
            // showChapters_ method runs again.
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        // Clearing first keeps a single view in the container, so opening a book again replaces
        // the old grid instead of stacking a second one.
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * This method uses the same steps as showChapters_miqueas. It builds the chapter grid for
     * bookName, and each click toggles the shared reading panel.
     */
    private void showChapters_nahum(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            // This flag is shared with every other book grid, so a click here can close a panel
            // that was opened from another book.
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * This method uses the same steps as showChapters_miqueas. It builds the chapter grid for
     * bookName, and each click toggles the shared reading panel.
     */
    private void showChapters_habacuc(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            // This flag is shared with every other book grid, so a click here can close a panel
            // that was opened from another book.
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * This method uses the same steps as showChapters_miqueas. It builds the chapter grid for
     * bookName, and each click toggles the shared reading panel.
     */
    private void showChapters_sofonias(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            // This flag is shared with every other book grid, so a click here can close a panel
            // that was opened from another book.
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * This method uses the same steps as showChapters_miqueas. It builds the chapter grid for
     * bookName, and each click toggles the shared reading panel.
     */
    private void showChapters_hageo(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            // This flag is shared with every other book grid, so a click here can close a panel
            // that was opened from another book.
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * This method uses the same steps as showChapters_miqueas. It builds the chapter grid for
     * bookName, and each click toggles the shared reading panel.
     */
    private void showChapters_zacarias(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            // This flag is shared with every other book grid, so a click here can close a panel
            // that was opened from another book.
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * This method uses the same steps as showChapters_miqueas. It builds the chapter grid for
     * bookName, and each click toggles the shared reading panel.
     */
    private void showChapters_malaquias(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            // This flag is shared with every other book grid, so a click here can close a panel
            // that was opened from another book.
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * This method uses the same steps as showChapters_miqueas. It builds the chapter grid for
     * bookName, and each click toggles the shared reading panel.
     */
    private void showChapters_mateo(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            // This flag is shared with every other book grid, so a click here can close a panel
            // that was opened from another book.
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * This method uses the same steps as showChapters_miqueas. It builds the chapter grid for
     * bookName, and each click toggles the shared reading panel.
     */
    private void showChapters_marcos(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            // This flag is shared with every other book grid, so a click here can close a panel
            // that was opened from another book.
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * This method uses the same steps as showChapters_miqueas. It builds the chapter grid for
     * bookName, and each click toggles the shared reading panel.
     */
    private void showChapters_lucas(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            // This flag is shared with every other book grid, so a click here can close a panel
            // that was opened from another book.
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * This method uses the same steps as showChapters_miqueas. It builds the chapter grid for
     * bookName, and each click toggles the shared reading panel.
     */
    private void showChapters_juan(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            // This flag is shared with every other book grid, so a click here can close a panel
            // that was opened from another book.
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
    
    /**
     * This method uses the same steps as showChapters_miqueas. It builds the chapter grid for
     * bookName, and each click toggles the shared reading panel.
     */
    private void showChapters_hechos(String bookName) {
        currentBookName = bookName; // ← IMPORTANTE: Guardar el nombre del libro
        int chapterCount = getChapterCount(bookName);
        
        // Crear título con número de entradas
        showBookTitle(bookName, chapterCount);
        
        // Datos
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }
        
        // Crear vista con RecyclerView en cuadrícula
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 5)); // 5 columnas
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Acción al hacer clic en un capítulo
            currentChapterNumber = chapterNumber; // Guardar el número de capítulo actual
            
            // This flag is shared with every other book grid, so a click here can close a panel
            // that was opened from another book.
            isVisible = !isVisible;
            int Visible = isVisible ? View.VISIBLE : View.GONE;
            LinearLayout sistemaaudio = findViewById(R.id.sistema_audio);
            sistemaaudio.setVisibility(Visible);
            textView.setVisibility(Visible);
            playButton.setVisibility(Visible);
            forwardButton.setVisibility(Visible);
            
            if(!isVisible){
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }else{
                stopReading();
                updateTitleWithChapter(chapterNumber);
                
                // Cargar los versículos del capítulo desde assets
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            
            FrameLayout containerbackground = findViewById(R.id.container);
            containerbackground.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });
        grid.setAdapter(adapter);
    
        // Mostrar el grid en el contenedor
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(grid);
    }
}
