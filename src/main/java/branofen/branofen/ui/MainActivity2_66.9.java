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
 * This activity shows a chapter grid for a book inside R.id.container and drives a verse reader
 * from it. The nine showChapters_ methods have identical bodies, so a change to one must be
 * repeated in all of them.
 */
public class MainActivity2_66 extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    /**
     * Every chapter grid in this class toggles this one flag, so taps alternate between loading a
     * chapter and hiding the player, whichever grid they come from.
     */
    private boolean isVisible = false;
    private TextView textView;
    private ImageButton playButton, pauseButton, stopButton, rewindButton, forwardButton;


    /**
     * This is replaced on every chapter tap, and currentVerseIndex is reset to 0 with it, so the
     * index always refers to this array.
     */
    private String[] currentVerses;
    private int currentVerseIndex = 0;

    /**
     * Replaces the content of R.id.container with a five-column grid of chapter numbers for
     * bookName. A tap on a chapter toggles the player. It either stops reading, then loads and
     * plays that chapter from its first verse, or stops reading and hides the controls. Either way
     * it then clears the container and closes the drawer.
     */
    private void showChapters_cantares(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int total = getChapterCount(bookName);
        // Chapters run from 1 to total inclusive. A total of 0 or less leaves the list, and the
        // grid, empty.
        for (int i = 1; i <= total; i++) chapters.add(i);

        // Contenedor principal vertical
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // TextView superior

        TextView topTextView = new TextView(this);

        // A single space still takes one line of height, so this view works as a spacer above the
        // grid.
        topTextView.setText(" ");
        // With one argument, setTextSize uses sp.
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER);
        // setPadding takes pixels, not dp, so the padding changes physical size with screen
        // density.
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE);


        // RecyclerView
        RecyclerView recyclerView = new RecyclerView(this);
        // The grid has five columns, so 12 chapters fill two full rows plus a third row of 2.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // This flips one flag shared by the whole activity, not a per-chapter flag. One tap
            // shows the player. The next tap, on any chapter of any book, hides it instead of
            // loading that chapter.
            isVisible = !isVisible;
            // One value drives the audio bar, the text and the play and forward buttons, so they
            // are shown or hidden as a group. The layout must declare sistema_audio as a
            // LinearLayout, or the cast throws ClassCastException.
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            // textView and the buttons are read on every tap, so they must be assigned before a
            // grid is shown, or the tap throws NullPointerException.
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Reading stops before currentVerses is replaced, so the previous chapter cannot
                // keep playing over the new one.
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // bookName is captured when the grid is built, so every tap in this grid loads
                // from the book it was opened for.
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                // The index is reset before updateTextDisplay and playText run. An old index could
                // exceed the length of a shorter new chapter.
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Usa los IDs directamente del layout:
                FrameLayout container1 = findViewById(R.id.container);
                // This clears the white background that was set when the grid was built, once a
                // chapter starts.
                container1.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                // Pause, rewind and stop are only hidden in this listener, never shown. The show
                // branch leaves them as they were.
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container12 = findViewById(R.id.container);
            // This runs after both branches, so the grid holding the tapped item always leaves the
            // screen. Opening a book again rebuilds it.
            container12.removeAllViews();
            // drawerLayout must be assigned before any tap. The drawer closes on both show and
            // hide.
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);


        // Creamos los parámetros con márgenes
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        // setMargins also takes pixels, so these gaps scale with the device rather than staying
        // fixed in dp.
        layoutParams.setMargins(16, 5, 16, 16); // left, top, right, bottom

        container.addView(topTextView);
        // Only the grid gets these margin params; the spacer above uses the default params.
        container.addView(recyclerView,layoutParams);

        FrameLayout frameLayout = findViewById(R.id.container);
        // The container is cleared first, so each call leaves exactly one grid in it, replacing
        // whatever the last book showed.
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        // The white background stays until a chapter is tapped and the player is shown.
        frameLayout.setBackgroundColor(Color.WHITE);

    }

    /**
     * Builds the same grid and tap handling as showChapters_cantares for bookName.
     */
    private void showChapters_eclesiastes(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int total = getChapterCount(bookName);
        for (int i = 1; i <= total; i++) chapters.add(i);

        // Contenedor principal vertical
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // TextView superior

        TextView topTextView = new TextView(this);

        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE);


        // RecyclerView
        RecyclerView recyclerView = new RecyclerView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Uses the same shared isVisible as every other grid, so a tap here can hide a player
            // started from another book.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Usa los IDs directamente del layout:
                FrameLayout container1 = findViewById(R.id.container);
                container1.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container12 = findViewById(R.id.container);
            container12.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);


        // Creamos los parámetros con márgenes
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        layoutParams.setMargins(16, 5, 16, 16); // left, top, right, bottom

        container.addView(topTextView);
        container.addView(recyclerView,layoutParams);

        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);

    }

    /**
     * Builds the same grid and tap handling as showChapters_cantares for bookName.
     */
    private void showChapters_lamentaciones(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int total = getChapterCount(bookName);
        for (int i = 1; i <= total; i++) chapters.add(i);

        // Contenedor principal vertical
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // TextView superior

        TextView topTextView = new TextView(this);

        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE);


        // RecyclerView
        RecyclerView recyclerView = new RecyclerView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Uses the same shared isVisible as every other grid, so a tap here can hide a player
            // started from another book.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Usa los IDs directamente del layout:
                FrameLayout container1 = findViewById(R.id.container);
                container1.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container12 = findViewById(R.id.container);
            container12.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);


        // Creamos los parámetros con márgenes
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        layoutParams.setMargins(16, 5, 16, 16); // left, top, right, bottom

        container.addView(topTextView);
        container.addView(recyclerView,layoutParams);

        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);

    }

    /**
     * Builds the same grid and tap handling as showChapters_cantares for bookName.
     */
    private void showChapters_jeremias(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int total = getChapterCount(bookName);
        for (int i = 1; i <= total; i++) chapters.add(i);

        // Contenedor principal vertical
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // TextView superior

        TextView topTextView = new TextView(this);

        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE);


        // RecyclerView
        RecyclerView recyclerView = new RecyclerView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Uses the same shared isVisible as every other grid, so a tap here can hide a player
            // started from another book.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Usa los IDs directamente del layout:
                FrameLayout container1 = findViewById(R.id.container);
                container1.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container12 = findViewById(R.id.container);
            container12.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);


        // Creamos los parámetros con márgenes
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        layoutParams.setMargins(16, 5, 16, 16); // left, top, right, bottom

        container.addView(topTextView);
        container.addView(recyclerView,layoutParams);

        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);

    }

    /**
     * Builds the same grid and tap handling as showChapters_cantares for bookName.
     */
    private void showChapters_isaias(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int total = getChapterCount(bookName);
        for (int i = 1; i <= total; i++) chapters.add(i);

        // Contenedor principal vertical
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // TextView superior

        TextView topTextView = new TextView(this);

        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE);


        // RecyclerView
        RecyclerView recyclerView = new RecyclerView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Uses the same shared isVisible as every other grid, so a tap here can hide a player
            // started from another book.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Usa los IDs directamente del layout:
                FrameLayout container1 = findViewById(R.id.container);
                container1.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container12 = findViewById(R.id.container);
            container12.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);


        // Creamos los parámetros con márgenes
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        layoutParams.setMargins(16, 5, 16, 16); // left, top, right, bottom

        container.addView(topTextView);
        container.addView(recyclerView,layoutParams);

        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);

    }

    /**
     * Builds the same grid and tap handling as showChapters_cantares for bookName.
     */
    private void showChapters_ezequiel(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int total = getChapterCount(bookName);
        for (int i = 1; i <= total; i++) chapters.add(i);

        // Contenedor principal vertical
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // TextView superior

        TextView topTextView = new TextView(this);

        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE);


        // RecyclerView
        RecyclerView recyclerView = new RecyclerView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Uses the same shared isVisible as every other grid, so a tap here can hide a player
            // started from another book.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Usa los IDs directamente del layout:
                FrameLayout container1 = findViewById(R.id.container);
                container1.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container12 = findViewById(R.id.container);
            container12.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);


        // Creamos los parámetros con márgenes
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        layoutParams.setMargins(16, 5, 16, 16); // left, top, right, bottom

        container.addView(topTextView);
        container.addView(recyclerView,layoutParams);

        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);

    }

    /**
     * Builds the same grid and tap handling as showChapters_cantares for bookName.
     */
    private void showChapters_daniel(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int total = getChapterCount(bookName);
        for (int i = 1; i <= total; i++) chapters.add(i);

        // Contenedor principal vertical
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // TextView superior

        TextView topTextView = new TextView(this);

        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE);


        // RecyclerView
        RecyclerView recyclerView = new RecyclerView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Uses the same shared isVisible as every other grid, so a tap here can hide a player
            // started from another book.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Usa los IDs directamente del layout:
                FrameLayout container1 = findViewById(R.id.container);
                container1.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container12 = findViewById(R.id.container);
            container12.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);


        // Creamos los parámetros con márgenes
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        layoutParams.setMargins(16, 5, 16, 16); // left, top, right, bottom

        container.addView(topTextView);
        container.addView(recyclerView,layoutParams);

        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);

    }

    /**
     * Builds the same grid and tap handling as showChapters_cantares for bookName.
     */
    private void showChapters_oseas(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int total = getChapterCount(bookName);
        for (int i = 1; i <= total; i++) chapters.add(i);

        // Contenedor principal vertical
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // TextView superior

        TextView topTextView = new TextView(this);

        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE);


        // RecyclerView
        RecyclerView recyclerView = new RecyclerView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Uses the same shared isVisible as every other grid, so a tap here can hide a player
            // started from another book.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Usa los IDs directamente del layout:
                FrameLayout container1 = findViewById(R.id.container);
                container1.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container12 = findViewById(R.id.container);
            container12.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);


        // Creamos los parámetros con márgenes
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        layoutParams.setMargins(16, 5, 16, 16); // left, top, right, bottom

        container.addView(topTextView);
        container.addView(recyclerView,layoutParams);

        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);

    }

    /**
     * Builds the same grid and tap handling as showChapters_cantares for bookName.
     */
    private void showChapters_joel(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int total = getChapterCount(bookName);
        for (int i = 1; i <= total; i++) chapters.add(i);

        // Contenedor principal vertical
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // TextView superior

        TextView topTextView = new TextView(this);

        topTextView.setText(" ");
        topTextView.setTextSize(16);
        topTextView.setTextColor(Color.BLACK);
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setPadding(16, 16, 16, 16);
        topTextView.setVisibility(View.VISIBLE);


        // RecyclerView
        RecyclerView recyclerView = new RecyclerView(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            // Uses the same shared isVisible as every other grid, so a tap here can hide a player
            // started from another book.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            ((LinearLayout) findViewById(R.id.sistema_audio)).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Usa los IDs directamente del layout:
                FrameLayout container1 = findViewById(R.id.container);
                container1.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            FrameLayout container12 = findViewById(R.id.container);
            container12.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);


        // Creamos los parámetros con márgenes
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        layoutParams.setMargins(16, 5, 16, 16); // left, top, right, bottom

        container.addView(topTextView);
        container.addView(recyclerView,layoutParams);

        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);

    }
}
