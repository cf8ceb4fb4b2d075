package branofen.branofen.ui;

import android.graphics.Color;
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
import java.util.ArrayList;
import java.util.List;

import branofen.branofen.ChaptersAdapter;
import branofen.branofen.R;

/**
 * Chapter-picker screens for several books. Each one builds a grid of
 * chapter numbers and wires the selection to the verse reader.
 */
public class MainActivity2_66 extends AppCompatActivity {

    /**
     * The audio controls and the verse view are shared by every chapter grid. They must be
     * assigned before any chapter is tapped, because the tap handlers call methods on them with no
     * null check.
     */
    private ImageButton playButton;
    private ImageButton forwardButton;
    private ImageButton rewindButton;
    private TextView textView;
    private ImageButton pauseButton;
    private ImageButton stopButton;
    /**
     * Each tap that loads a chapter replaces the whole array.
     */
    private String[] currentVerses; // Versículos del capítulo actual
    private int currentVerseIndex = 0; // Índice del verso actual
    /**
     * The handlers close this drawer after every chapter tap, on both the show path and the hide
     * path.
     */
    private DrawerLayout drawerLayout;
    
    
    /**
     * This one flag is shared by every book's grid, and any chapter tap in any grid flips it. A
     * tap loads and plays a chapter only when the flag was false before that tap. Starting from
     * false, the first tap loads a chapter, and the next tap stops and hides the player, whichever
     * chapter it hits.
     */
    private boolean isVisible = false; // Variable para rastrear el estado de visibilidad
    
    
    /**
     * Replaces everything in R.id.container with a numbered chapter grid for bookName. Chapter
     * numbers are 1-based and run up to getChapterCount(bookName); a count of 0 or less gives an
     * empty grid. It changes the view hierarchy, so it must run on the UI thread.
     */
    private void showChapters_levitico(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Obtener cantidad de capítulos según el libro
        // Builds 1 to chapterCount inclusive; for example, a count of 4 gives [1, 2, 3, 4].
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor principal vertical (LinearLayout)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Crear el TextView que siempre estará en la parte superior
        TextView topTextView = new TextView(this);
        topTextView.setText(" ");
        // setTextSize(16) is in sp, but the padding below is in raw pixels, so the header's
        // spacing does not scale with screen density the way its text does.
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER); // Ajusta el gravity según lo que necesites
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE); // Asegúrate de que el TextView sea visible

        // Crear el RecyclerView para mostrar los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // GridLayoutManager con 5 columnas
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        // With five columns, 24 chapters fill 4 full rows of 5 plus a fifth row of 4.
        recyclerView.setLayoutManager(layoutManager);

        // Crear el Adapter y configurarlo
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
        	
        	// Alternar el estado de visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado de `isVisible`
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE : View.GONE);
            
            // These three follow the flag that was just flipped. Pause, rewind and stop are not
            // touched on the show path and keep whatever state they had.
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        	playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    
        	 // The flag is read after the flip, so true means this tap opened the player and false
        	 // means it closed it.
        	 if (isVisible) { // Si los botones están visibles
        	        // Detener el audio
        	        stopReading();

        	        // Cargar y reproducir el capítulo seleccionado
        	        updateTitleWithChapter(chapterNumber);
        	        // The new chapter is loaded only after stopReading, so playback of the earlier
        	        // chapter is halted before its verses are replaced. bookName is captured from
        	        // this call, so a tap always loads from the book this grid was built for.
        	        currentVerses = loadVersesFromAssets(bookName, chapterNumber);
        	        // The index is reset for every load, so the new chapter is shown and read from
        	        // index 0, not from a position left by the previous chapter.
        	        currentVerseIndex = 0;
        	        updateTextDisplay();
        	        playText();
        	        
        	        // The white background set when the grid was built is cleared here, so
        	        // whatever lies behind the container shows through once the grid is removed
        	        // below. The container stays transparent until a grid is built again.
        	        FrameLayout container = findViewById(R.id.container);
                	container.setBackgroundColor(Color.TRANSPARENT);
                	recyclerView.setBackgroundColor(Color.TRANSPARENT);
                    
        	    } else { // Si los botones están ocultos
        	        // Detener el audio y ocultar los botones
        	        stopReading();
        	        
        	        // The hide path also hides pause, rewind and stop, which the show path leaves
        	        // alone. Forward and play were already set to GONE by the lines above.
        	        forwardButton.setVisibility(View.GONE);
             	   	playButton.setVisibility(View.GONE);
             	   	pauseButton.setVisibility(View.GONE);
             	   	rewindButton.setVisibility(View.GONE);
             	   	stopButton.setVisibility(View.GONE); 
        	        
        	    }
        	
        	// Remover todas las vistas del contenedor
            FrameLayout container = findViewById(R.id.container);
            // This runs on both paths and removes the grid itself, because mainLayout is the
            // container's only child. To pick another chapter, a showChapters method has to build
            // the grid again.
            container.removeAllViews();
            
            // GravityCompat.START is the left drawer in left-to-right layouts and the right drawer
            // in right-to-left layouts.
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configurar los márgenes del RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Margins are raw pixels: 16 left, 5 top, 16 right and 16 bottom. The smaller top margin
        // keeps the grid close under the header.
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Añadir el TextView y RecyclerView al mainLayout
        mainLayout.addView(topTextView);
        // LinearLayout stacks its children in the order they are added, so adding the header first
        // keeps it above the grid.
        mainLayout.addView(recyclerView, recyclerViewParams);

        // Añadir el mainLayout al contenedor FrameLayout
        FrameLayout container = findViewById(R.id.container);
        // Clearing first leaves only one grid in the container when a chapter list is opened again
        // or another book is chosen.
        container.removeAllViews();
        container.addView(mainLayout);
        // White backs the grid while it is shown. The show path of a chapter tap sets it back to
        // transparent.
        container.setBackgroundColor(Color.WHITE);
    }
    
    
    /**
     * Builds the same grid and tap handling as showChapters_levitico. Which book is shown depends
     * only on bookName, not on the method name.
     */
    private void showChapters_numeros(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Obtener cantidad de capítulos según el libro
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor principal vertical (LinearLayout)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Crear el TextView que siempre estará en la parte superior
        TextView topTextView = new TextView(this);
        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER); // Ajusta el gravity según lo que necesites
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE); // Asegúrate de que el TextView sea visible

        // Crear el RecyclerView para mostrar los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // GridLayoutManager con 5 columnas
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        // Crear el Adapter y configurarlo
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

       	    // Alternar el estado de visibilidad
               isVisible = !isVisible;

               // Establecer visibilidad según el estado de `isVisible`
               findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE : View.GONE);
               
               textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
           	playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
       	    forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
       	    
           	 // The flag here is the same field the other grids flip, so a tap in this grid can
           	 // close a player opened from another book.
           	 if (isVisible) { // Si los botones están visibles
           	        // Detener el audio
           	        stopReading();

           	        // Cargar y reproducir el capítulo seleccionado
           	        updateTitleWithChapter(chapterNumber);
           	        currentVerses = loadVersesFromAssets(bookName, chapterNumber);
           	        currentVerseIndex = 0;
           	        updateTextDisplay();
           	        playText();
           	        
           	        FrameLayout container = findViewById(R.id.container);
                   	container.setBackgroundColor(Color.TRANSPARENT);
                   	recyclerView.setBackgroundColor(Color.TRANSPARENT);
                       
           	    } else { // Si los botones están ocultos
           	        // Detener el audio y ocultar los botones
           	        stopReading();
           	        
           	        forwardButton.setVisibility(View.GONE);
                	   	playButton.setVisibility(View.GONE);
                	   	pauseButton.setVisibility(View.GONE);
                	   	rewindButton.setVisibility(View.GONE);
                	   	stopButton.setVisibility(View.GONE); 
           	        
           	    }
           	
           	// Remover todas las vistas del contenedor
               FrameLayout container = findViewById(R.id.container);
               // This removes this grid along with everything else in the container, so the list
               // has to be rebuilt before the next pick.
               container.removeAllViews();
               
               drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configurar los márgenes del RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Añadir el TextView y RecyclerView al mainLayout
        mainLayout.addView(topTextView);
        mainLayout.addView(recyclerView, recyclerViewParams);

        // Añadir el mainLayout al contenedor FrameLayout
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(mainLayout);
        container.setBackgroundColor(Color.WHITE);
    }
    
    
    /**
     * Builds the same grid and tap handling as showChapters_levitico for whatever bookName is
     * passed in. An empty grid results when the chapter count is 0 or less.
     */
    private void showChapters_deuteronomio(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Obtener cantidad de capítulos según el libro
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor principal vertical (LinearLayout)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Crear el TextView que siempre estará en la parte superior
        TextView topTextView = new TextView(this);
        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER); // Ajusta el gravity según lo que necesites
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE); // Asegúrate de que el TextView sea visible

        // Crear el RecyclerView para mostrar los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // GridLayoutManager con 5 columnas
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        // Crear el Adapter y configurarlo
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

        	 // Alternar el estado de visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado de `isVisible`
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE : View.GONE);
            
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        	playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    
        	 // True means this tap opened the player. The flag is shared across all books, so its
        	 // value depends on taps made in any grid.
        	 if (isVisible) { // Si los botones están visibles
        	        // Detener el audio
        	        stopReading();

        	        // Cargar y reproducir el capítulo seleccionado
        	        updateTitleWithChapter(chapterNumber);
        	        currentVerses = loadVersesFromAssets(bookName, chapterNumber);
        	        currentVerseIndex = 0;
        	        updateTextDisplay();
        	        playText();
        	        
        	        FrameLayout container = findViewById(R.id.container);
                	container.setBackgroundColor(Color.TRANSPARENT);
                	recyclerView.setBackgroundColor(Color.TRANSPARENT);
                    
        	    } else { // Si los botones están ocultos
        	        // Detener el audio y ocultar los botones
        	        stopReading();
        	        
        	        forwardButton.setVisibility(View.GONE);
             	   	playButton.setVisibility(View.GONE);
             	   	pauseButton.setVisibility(View.GONE);
             	   	rewindButton.setVisibility(View.GONE);
             	   	stopButton.setVisibility(View.GONE); 
        	        
        	    }
        	
        	// Remover todas las vistas del contenedor
            FrameLayout container = findViewById(R.id.container);
            // This clears the container on both paths, including the grid being tapped.
            container.removeAllViews();
            
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configurar los márgenes del RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Añadir el TextView y RecyclerView al mainLayout
        mainLayout.addView(topTextView);
        mainLayout.addView(recyclerView, recyclerViewParams);

        // Añadir el mainLayout al contenedor FrameLayout
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(mainLayout);
        container.setBackgroundColor(Color.WHITE);
    }
    
    
    /**
     * Builds the same grid and tap handling as showChapters_levitico. Chapters run from 1 to
     * getChapterCount(bookName).
     */
    private void showChapters_josue(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Obtener cantidad de capítulos según el libro
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor principal vertical (LinearLayout)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Crear el TextView que siempre estará en la parte superior
        TextView topTextView = new TextView(this);
        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER); // Ajusta el gravity según lo que necesites
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE); // Asegúrate de que el TextView sea visible

        // Crear el RecyclerView para mostrar los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // GridLayoutManager con 5 columnas
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        // Crear el Adapter y configurarlo
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

        	 // Alternar el estado de visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado de `isVisible`
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE : View.GONE);
            
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        	playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    
        	 // This reads the flag after the flip: show and play when it is now true, stop and
        	 // hide when it is now false.
        	 if (isVisible) { // Si los botones están visibles
        	        // Detener el audio
        	        stopReading();

        	        // Cargar y reproducir el capítulo seleccionado
        	        updateTitleWithChapter(chapterNumber);
        	        currentVerses = loadVersesFromAssets(bookName, chapterNumber);
        	        currentVerseIndex = 0;
        	        updateTextDisplay();
        	        playText();
        	        
        	        FrameLayout container = findViewById(R.id.container);
                	container.setBackgroundColor(Color.TRANSPARENT);
                	recyclerView.setBackgroundColor(Color.TRANSPARENT);
                    
        	    } else { // Si los botones están ocultos
        	        // Detener el audio y ocultar los botones
        	        stopReading();
        	        
        	        forwardButton.setVisibility(View.GONE);
             	   	playButton.setVisibility(View.GONE);
             	   	pauseButton.setVisibility(View.GONE);
             	   	rewindButton.setVisibility(View.GONE);
             	   	stopButton.setVisibility(View.GONE); 
        	        
        	    }
        	
        	// Remover todas las vistas del contenedor
            FrameLayout container = findViewById(R.id.container);
            // This removes the grid on both paths, so another pick needs a fresh call to a
            // showChapters method.
            container.removeAllViews();
            
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configurar los márgenes del RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Añadir el TextView y RecyclerView al mainLayout
        mainLayout.addView(topTextView);
        mainLayout.addView(recyclerView, recyclerViewParams);

        // Añadir el mainLayout al contenedor FrameLayout
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(mainLayout);
        container.setBackgroundColor(Color.WHITE);
    }
    
    
    /**
     * Builds the same grid and tap handling as showChapters_levitico. Only bookName decides which
     * verses a tap loads.
     */
    private void showChapters_jueces(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Obtener cantidad de capítulos según el libro
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor principal vertical (LinearLayout)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Crear el TextView que siempre estará en la parte superior
        TextView topTextView = new TextView(this);
        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER); // Ajusta el gravity según lo que necesites
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE); // Asegúrate de que el TextView sea visible

        // Crear el RecyclerView para mostrar los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // GridLayoutManager con 5 columnas
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        // Crear el Adapter y configurarlo
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

        	 // Alternar el estado de visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado de `isVisible`
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE : View.GONE);
            
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        	playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    
        	 if (isVisible) { // Si los botones están visibles
        	        // Detener el audio
        	        stopReading();

        	        // Cargar y reproducir el capítulo seleccionado
        	        updateTitleWithChapter(chapterNumber);
        	        currentVerses = loadVersesFromAssets(bookName, chapterNumber);
        	        // The reset keeps the new chapter from starting at the previous chapter's
        	        // position.
        	        currentVerseIndex = 0;
        	        updateTextDisplay();
        	        playText();
        	        
        	        FrameLayout container = findViewById(R.id.container);
                	container.setBackgroundColor(Color.TRANSPARENT);
                	recyclerView.setBackgroundColor(Color.TRANSPARENT);
                    
        	    } else { // Si los botones están ocultos
        	        // Detener el audio y ocultar los botones
        	        stopReading();
        	        
        	        forwardButton.setVisibility(View.GONE);
             	   	playButton.setVisibility(View.GONE);
             	   	pauseButton.setVisibility(View.GONE);
             	   	rewindButton.setVisibility(View.GONE);
             	   	stopButton.setVisibility(View.GONE); 
        	        
        	    }
        	
        	// Remover todas las vistas del contenedor
            FrameLayout container = findViewById(R.id.container);
            // The grid is cleared together with the rest of the container on every tap.
            container.removeAllViews();
            
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configurar los márgenes del RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Añadir el TextView y RecyclerView al mainLayout
        mainLayout.addView(topTextView);
        mainLayout.addView(recyclerView, recyclerViewParams);

        // Añadir el mainLayout al contenedor FrameLayout
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(mainLayout);
        container.setBackgroundColor(Color.WHITE);
    }
    
    
    /**
     * Builds the same grid and tap handling as showChapters_levitico for the book named by
     * bookName.
     */
    private void showChapters_rut(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Obtener cantidad de capítulos según el libro
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor principal vertical (LinearLayout)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Crear el TextView que siempre estará en la parte superior
        TextView topTextView = new TextView(this);
        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER); // Ajusta el gravity según lo que necesites
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE); // Asegúrate de que el TextView sea visible

        // Crear el RecyclerView para mostrar los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // GridLayoutManager con 5 columnas
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        // Crear el Adapter y configurarlo
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

        	 // Alternar el estado de visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado de `isVisible`
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE : View.GONE);
            
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        	playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    
       	 // The shared flag decides the path, so alternating taps in this grid alternate between
       	 // loading a chapter and closing the player.
       	 if (isVisible) { // Si los botones están visibles
    	        // Detener el audio
    	        stopReading();

    	        // Cargar y reproducir el capítulo seleccionado
    	        updateTitleWithChapter(chapterNumber);
    	        currentVerses = loadVersesFromAssets(bookName, chapterNumber);
    	        currentVerseIndex = 0;
    	        updateTextDisplay();
    	        playText();
    	        
    	        FrameLayout container = findViewById(R.id.container);
            	container.setBackgroundColor(Color.TRANSPARENT);
            	recyclerView.setBackgroundColor(Color.TRANSPARENT);
                
    	    } else { // Si los botones están ocultos
    	        // Detener el audio y ocultar los botones
    	        stopReading();
    	        
    	        forwardButton.setVisibility(View.GONE);
         	   	playButton.setVisibility(View.GONE);
         	   	pauseButton.setVisibility(View.GONE);
         	   	rewindButton.setVisibility(View.GONE);
         	   	stopButton.setVisibility(View.GONE); 
    	        
    	    }
        	
        	// Remover todas las vistas del contenedor
            FrameLayout container = findViewById(R.id.container);
            // This runs on both paths and removes this grid from the container.
            container.removeAllViews();
            
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configurar los márgenes del RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Añadir el TextView y RecyclerView al mainLayout
        mainLayout.addView(topTextView);
        mainLayout.addView(recyclerView, recyclerViewParams);

        // Añadir el mainLayout al contenedor FrameLayout
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(mainLayout);
        container.setBackgroundColor(Color.WHITE);
    }
    
    
    /**
     * Builds the same grid and tap handling as showChapters_levitico. Chapters are 1-based, up to
     * getChapterCount(bookName).
     */
    private void showChapters_1samuel(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Obtener cantidad de capítulos según el libro
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor principal vertical (LinearLayout)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Crear el TextView que siempre estará en la parte superior
        TextView topTextView = new TextView(this);
        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER); // Ajusta el gravity según lo que necesites
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE); // Asegúrate de que el TextView sea visible

        // Crear el RecyclerView para mostrar los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // GridLayoutManager con 5 columnas
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        // Crear el Adapter y configurarlo
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

        	 // Alternar el estado de visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado de `isVisible`
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE : View.GONE);
            
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        	playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    
        	 // True after the flip means this tap opened the player; false means it closed the
        	 // player, whichever chapter was tapped.
        	 if (isVisible) { // Si los botones están visibles
        	        // Detener el audio
        	        stopReading();

        	        // Cargar y reproducir el capítulo seleccionado
        	        updateTitleWithChapter(chapterNumber);
        	        currentVerses = loadVersesFromAssets(bookName, chapterNumber);
        	        currentVerseIndex = 0;
        	        updateTextDisplay();
        	        playText();
        	        
        	        FrameLayout container = findViewById(R.id.container);
                	container.setBackgroundColor(Color.TRANSPARENT);
                	recyclerView.setBackgroundColor(Color.TRANSPARENT);
                    
        	    } else { // Si los botones están ocultos
        	        // Detener el audio y ocultar los botones
        	        stopReading();
        	        
        	        forwardButton.setVisibility(View.GONE);
             	   	playButton.setVisibility(View.GONE);
             	   	pauseButton.setVisibility(View.GONE);
             	   	rewindButton.setVisibility(View.GONE);
             	   	stopButton.setVisibility(View.GONE); 
        	        
        	    }
        	
        	// Remover todas las vistas del contenedor
            FrameLayout container = findViewById(R.id.container);
            // The grid is part of the container, so it is removed here on every tap.
            container.removeAllViews();
            
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configurar los márgenes del RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Añadir el TextView y RecyclerView al mainLayout
        mainLayout.addView(topTextView);
        mainLayout.addView(recyclerView, recyclerViewParams);

        // Añadir el mainLayout al contenedor FrameLayout
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(mainLayout);
        container.setBackgroundColor(Color.WHITE);
    }
    
    
    /**
     * Builds the same grid and tap handling as showChapters_levitico. The book comes from bookName
     * alone.
     */
    private void showChapters_2samuel(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Obtener cantidad de capítulos según el libro
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor principal vertical (LinearLayout)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Crear el TextView que siempre estará en la parte superior
        TextView topTextView = new TextView(this);
        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER); // Ajusta el gravity según lo que necesites
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE); // Asegúrate de que el TextView sea visible

        // Crear el RecyclerView para mostrar los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // GridLayoutManager con 5 columnas
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        // Crear el Adapter y configurarlo
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

        	 // Alternar el estado de visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado de `isVisible`
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE : View.GONE);
            
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        	playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    
        	 if (isVisible) { // Si los botones están visibles
        	        // Detener el audio
        	        stopReading();

        	        // Cargar y reproducir el capítulo seleccionado
        	        updateTitleWithChapter(chapterNumber);
        	        // Loading follows stopReading, so earlier playback is halted before
        	        // currentVerses is replaced.
        	        currentVerses = loadVersesFromAssets(bookName, chapterNumber);
        	        currentVerseIndex = 0;
        	        updateTextDisplay();
        	        playText();
        	        
        	        FrameLayout container = findViewById(R.id.container);
                	container.setBackgroundColor(Color.TRANSPARENT);
                	recyclerView.setBackgroundColor(Color.TRANSPARENT);
                    
        	    } else { // Si los botones están ocultos
        	        // Detener el audio y ocultar los botones
        	        stopReading();
        	        
        	        forwardButton.setVisibility(View.GONE);
             	   	playButton.setVisibility(View.GONE);
             	   	pauseButton.setVisibility(View.GONE);
             	   	rewindButton.setVisibility(View.GONE);
             	   	stopButton.setVisibility(View.GONE); 
        	        
        	    }
        	
        	// Remover todas las vistas del contenedor
            FrameLayout container = findViewById(R.id.container);
            // This clears the container, including this grid, on both paths.
            container.removeAllViews();
            
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configurar los márgenes del RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Añadir el TextView y RecyclerView al mainLayout
        mainLayout.addView(topTextView);
        mainLayout.addView(recyclerView, recyclerViewParams);

        // Añadir el mainLayout al contenedor FrameLayout
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(mainLayout);
        container.setBackgroundColor(Color.WHITE);
    }
    
    
    /**
     * Builds the same grid and tap handling as showChapters_levitico. A chapter count of 0 or less
     * leaves the grid empty.
     */
    private void showChapters_1reyes(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Obtener cantidad de capítulos según el libro
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Crear el contenedor principal vertical (LinearLayout)
        LinearLayout mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // Crear el TextView que siempre estará en la parte superior
        TextView topTextView = new TextView(this);
        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER); // Ajusta el gravity según lo que necesites
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE); // Asegúrate de que el TextView sea visible

        // Crear el RecyclerView para mostrar los capítulos
        RecyclerView recyclerView = new RecyclerView(this);

        // GridLayoutManager con 5 columnas
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        // Crear el Adapter y configurarlo
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {

        	 // Alternar el estado de visibilidad
            isVisible = !isVisible;

            // Establecer visibilidad según el estado de `isVisible`
            findViewById(R.id.sistema_audio).setVisibility(isVisible ? View.VISIBLE : View.GONE);
            
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        	playButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    forwardButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    	    
        	 // The flag is shared with every other book's grid and has already been flipped by
        	 // this tap.
        	 if (isVisible) { // Si los botones están visibles
        	        // Detener el audio
        	        stopReading();

        	        // Cargar y reproducir el capítulo seleccionado
        	        updateTitleWithChapter(chapterNumber);
        	        currentVerses = loadVersesFromAssets(bookName, chapterNumber);
        	        currentVerseIndex = 0;
        	        updateTextDisplay();
        	        playText();
        	        
        	        FrameLayout container = findViewById(R.id.container);
                	container.setBackgroundColor(Color.TRANSPARENT);
                	recyclerView.setBackgroundColor(Color.TRANSPARENT);
                    
        	    } else { // Si los botones están ocultos
        	        // Detener el audio y ocultar los botones
        	        stopReading();
        	        
        	        forwardButton.setVisibility(View.GONE);
             	   	playButton.setVisibility(View.GONE);
             	   	pauseButton.setVisibility(View.GONE);
             	   	rewindButton.setVisibility(View.GONE);
             	   	stopButton.setVisibility(View.GONE); 
        	        
        	    }
    	    
    	    // Remover todas las vistas del contenedor
            FrameLayout container = findViewById(R.id.container);
            // This removes this grid on both paths; picking again needs the grid to be rebuilt.
            container.removeAllViews();
            
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configurar los márgenes del RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Añadir el TextView y RecyclerView al mainLayout
        mainLayout.addView(topTextView);
        mainLayout.addView(recyclerView, recyclerViewParams);

        // Añadir el mainLayout al contenedor FrameLayout
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(mainLayout);
        container.setBackgroundColor(Color.WHITE);
    }
    
}
