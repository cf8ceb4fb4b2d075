package branofen.branofen.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
 * Shows chapter grids for a book in R.id.container and drives verse display and playback from the
 * chosen chapter. The showChapters_ methods below all build the same grid. They differ only in
 * their names, and the book shown comes from the bookName argument.
 */
public class MainActivity2_66 extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private TextView textView;
    private ImageButton playButton, pauseButton, rewindButton, forwardButton, stopButton;
    /**
     * Position within currentVerses. Set to 0 each time a chapter is loaded from a grid.
     */
    private int currentVerseIndex = 0;
    /**
     * Replaced by the tapped chapter's verses on each load. It keeps its contents when the
     * controls are hidden.
     */
    private String[] currentVerses;
    /**
     * Shared by every chapter grid these methods build and never reset when a new grid is shown.
     * After a chapter has been loaded, the first tap in any newly built grid takes the hiding
     * branch instead of loading.
     */
    private boolean isVisible = false;

    /**
     * Builds a five-column grid of chapter numbers 1..getChapterCount(bookName), with a text row
     * above it. It replaces whatever R.id.container held. Tapping a number toggles the player: it
     * either loads and plays that chapter or hides the controls.
     */
    private void showChapters_malaquias(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        // A count of zero or less leaves the list empty and the grid shows no numbers. A count of
        // 28 gives the numbers 1 to 28.
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView timeTextView = new TextView(this);
        // Holds only a single space. It is the first child, so it sits above the grid.
        timeTextView.setText(" ");
        timeTextView.setTextSize(16);
        timeTextView.setTextColor(Color.BLACK);
        timeTextView.setGravity(Gravity.CENTER);
        // setPadding and setMargins take raw pixels, not dp, so the spacing looks smaller on
        // denser screens. setTextSize(16) is in sp.
        timeTextView.setPadding(16, 16, 16, 16);
        timeTextView.setVisibility(LinearLayout.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        // Five numbers per row: 28 chapters fill 5 full rows and put 3 in a sixth.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // The flag flips on every tap, whichever number is tapped, so taps alternate between
            // loading a chapter and hiding the player controls.
            isVisible = !isVisible;
            // LinearLayout.VISIBLE and GONE are the View constants, so this is an ordinary View
            // visibility value.
            int visibility = isVisible ? LinearLayout.VISIBLE : LinearLayout.GONE;

            // Only the audio panel, the text, play and forward follow the flag here. Pause, rewind
            // and stop are left as they are when opening and are hidden only in the else branch.
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Stops any reading still running before currentVerses and the index are replaced
                // with the new chapter.
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // bookName is captured from the enclosing call, so each grid loads verses from the
                // book it was built for.
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                // Reset after the array is replaced and before updateTextDisplay and playText.
                // Both calls then start at entry 0 of the new chapter rather than at an index left
                // from the previous one.
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Clears the white set behind the grid, so whatever lies beneath the container
                // shows once the grid is removed below.
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                // Forward and play were already set to GONE above. This list also covers pause,
                // rewind and stop, so no player control stays on screen after closing.
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
            FrameLayout container = findViewById(R.id.container);
            // Runs on both branches and removes the grid built below, including this RecyclerView.
            // The numbers come back only when a showChapters_ method is called again.
            container.removeAllViews();
            // START is the layout's leading side, so this closes the left drawer in left-to-right
            // locales and the right one in right-to-left locales.
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Left 16, top 5, right 16 and bottom 16 pixels around the grid.
        params.setMargins(16, 5, 16, 16);

        layout.addView(timeTextView);
        // Added after timeTextView, so the text row sits above the grid in the vertical layout.
        layout.addView(recyclerView, params);

        FrameLayout container = findViewById(R.id.container);
        // Clearing first keeps a single grid in the container when a book is chosen again.
        container.removeAllViews();
        container.addView(layout);
        // White backs the grid while it is shown. The click handler sets the container back to
        // transparent when a chapter opens.
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_malaquias. Only bookName decides which book's
     * chapters are listed and loaded.
     */
    private void showChapters_mateo(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView timeTextView = new TextView(this);
        timeTextView.setText(" ");
        timeTextView.setTextSize(16);
        timeTextView.setTextColor(Color.BLACK);
        timeTextView.setGravity(Gravity.CENTER);
        timeTextView.setPadding(16, 16, 16, 16);
        timeTextView.setVisibility(LinearLayout.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // Flips the same field every grid shares, so state from another book's grid carries
            // over.
            isVisible = !isVisible;
            int visibility = isVisible ? LinearLayout.VISIBLE : LinearLayout.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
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

                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
            FrameLayout container = findViewById(R.id.container);
            // Removes this grid on both branches, as in showChapters_malaquias.
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        layout.addView(timeTextView);
        layout.addView(recyclerView, params);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_malaquias. Only bookName decides which book's
     * chapters are listed and loaded.
     */
    private void showChapters_marcos(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView timeTextView = new TextView(this);
        timeTextView.setText(" ");
        timeTextView.setTextSize(16);
        timeTextView.setTextColor(Color.BLACK);
        timeTextView.setGravity(Gravity.CENTER);
        timeTextView.setPadding(16, 16, 16, 16);
        timeTextView.setVisibility(LinearLayout.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // Flips the same field every grid shares, so state from another book's grid carries
            // over.
            isVisible = !isVisible;
            int visibility = isVisible ? LinearLayout.VISIBLE : LinearLayout.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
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

                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        layout.addView(timeTextView);
        layout.addView(recyclerView, params);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_malaquias. Only bookName decides which book's
     * chapters are listed and loaded.
     */
    private void showChapters_lucas(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView timeTextView = new TextView(this);
        timeTextView.setText(" ");
        timeTextView.setTextSize(16);
        timeTextView.setTextColor(Color.BLACK);
        timeTextView.setGravity(Gravity.CENTER);
        timeTextView.setPadding(16, 16, 16, 16);
        timeTextView.setVisibility(LinearLayout.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // Flips the same field every grid shares, so state from another book's grid carries
            // over.
            isVisible = !isVisible;
            int visibility = isVisible ? LinearLayout.VISIBLE : LinearLayout.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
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

                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        layout.addView(timeTextView);
        layout.addView(recyclerView, params);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_malaquias. Only bookName decides which book's
     * chapters are listed and loaded.
     */
    private void showChapters_juan(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView timeTextView = new TextView(this);
        timeTextView.setText(" ");
        timeTextView.setTextSize(16);
        timeTextView.setTextColor(Color.BLACK);
        timeTextView.setGravity(Gravity.CENTER);
        timeTextView.setPadding(16, 16, 16, 16);
        timeTextView.setVisibility(LinearLayout.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // Flips the same field every grid shares, so state from another book's grid carries
            // over.
            isVisible = !isVisible;
            int visibility = isVisible ? LinearLayout.VISIBLE : LinearLayout.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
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

                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        layout.addView(timeTextView);
        layout.addView(recyclerView, params);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_malaquias. Only bookName decides which book's
     * chapters are listed and loaded.
     */
    private void showChapters_hechos(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView timeTextView = new TextView(this);
        timeTextView.setText(" ");
        timeTextView.setTextSize(16);
        timeTextView.setTextColor(Color.BLACK);
        timeTextView.setGravity(Gravity.CENTER);
        timeTextView.setPadding(16, 16, 16, 16);
        timeTextView.setVisibility(LinearLayout.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // Flips the same field every grid shares, so state from another book's grid carries
            // over.
            isVisible = !isVisible;
            int visibility = isVisible ? LinearLayout.VISIBLE : LinearLayout.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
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

                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        layout.addView(timeTextView);
        layout.addView(recyclerView, params);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_malaquias. Only bookName decides which book's
     * chapters are listed and loaded.
     */
    private void showChapters_romanos(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView timeTextView = new TextView(this);
        timeTextView.setText(" ");
        timeTextView.setTextSize(16);
        timeTextView.setTextColor(Color.BLACK);
        timeTextView.setGravity(Gravity.CENTER);
        timeTextView.setPadding(16, 16, 16, 16);
        timeTextView.setVisibility(LinearLayout.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // Flips the same field every grid shares, so state from another book's grid carries
            // over.
            isVisible = !isVisible;
            int visibility = isVisible ? LinearLayout.VISIBLE : LinearLayout.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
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

                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        layout.addView(timeTextView);
        layout.addView(recyclerView, params);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_malaquias. Only bookName decides which book's
     * chapters are listed and loaded.
     */
    private void showChapters_1corintios(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView timeTextView = new TextView(this);
        timeTextView.setText(" ");
        timeTextView.setTextSize(16);
        timeTextView.setTextColor(Color.BLACK);
        timeTextView.setGravity(Gravity.CENTER);
        timeTextView.setPadding(16, 16, 16, 16);
        timeTextView.setVisibility(LinearLayout.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // Flips the same field every grid shares, so state from another book's grid carries
            // over.
            isVisible = !isVisible;
            int visibility = isVisible ? LinearLayout.VISIBLE : LinearLayout.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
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

                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        layout.addView(timeTextView);
        layout.addView(recyclerView, params);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_malaquias. Only bookName decides which book's
     * chapters are listed and loaded.
     */
    private void showChapters_2corintios(String bookName) {
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView timeTextView = new TextView(this);
        timeTextView.setText(" ");
        timeTextView.setTextSize(16);
        timeTextView.setTextColor(Color.BLACK);
        timeTextView.setGravity(Gravity.CENTER);
        timeTextView.setPadding(16, 16, 16, 16);
        timeTextView.setVisibility(LinearLayout.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // Flips the same field every grid shares, so state from another book's grid carries
            // over.
            isVisible = !isVisible;
            int visibility = isVisible ? LinearLayout.VISIBLE : LinearLayout.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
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

                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        layout.addView(timeTextView);
        layout.addView(recyclerView, params);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }
}
