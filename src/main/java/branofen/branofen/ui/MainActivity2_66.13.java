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
 * Activity that lists the chapters of one book as a numbered grid inside R.id.container and, when
 * a chapter is tapped, loads its verses and starts playback. The nine showChapters_ methods have
 * identical bodies; each takes the book name used for the chapter count and verse loading. A
 * change to one must be repeated in all of them to keep the books behaving alike.
 */
public class MainActivity2_66 extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private TextView textView;
    private ImageButton playButton, pauseButton, stopButton, forwardButton, rewindButton;
    /**
     * Verses of the chapter loaded last; replaced on every chapter load.
     */
    private String[] currentVerses;
    /**
     * Position in currentVerses. It is only meaningful for the array loaded last and is set back
     * to 0 whenever a chapter is loaded.
     */
    private int currentVerseIndex = 0;
    /**
     * True while the player controls are shown. Flipped on every chapter tap in any of the grids,
     * so all books share one state.
     */
    private boolean isVisible = false;

    /**
     * Builds the chapter grid for bookName and puts it in the container in place of whatever it
     * held.
     */
    private void showChapters_filemon(String bookName) {
        List<Integer> chaptersList = new ArrayList<>();
        // Chapters run from 1 to the count inclusive, so a count of 5 gives [1, 2, 3, 4, 5]. A
        // count of 0 or less leaves the list, and so the grid, empty.
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chaptersList.add(i);
        }

        LinearLayout layout = new LinearLayout(MainActivity2_66.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(MainActivity2_66.this);
        titleTextView.setText(" ");
        // 16 is in sp, the unit TextView.setTextSize(float) uses.
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16);
        titleTextView.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(MainActivity2_66.this);
        // Five columns per row: 13 chapters fill rows of 5, 5 and 3.
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity2_66.this, 5));

        // The listener captures bookName from this call, so a tap always loads verses from the
        // book this grid was built for.
        ChaptersAdapter adapter = new ChaptersAdapter(chaptersList, chapterNumber -> {
            // isVisible is a field, not a local, so its value carries over between taps and
            // between calls to every showChapters_ method. A tap made while it is true hides the
            // player instead of loading a chapter, and the next tap loads one again.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Only the audio panel, the text view and the play and forward buttons follow the
            // toggle. Pause, rewind and stop keep their current visibility when showing and are
            // set to GONE only in the hiding branch.
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            // Whichever branch runs, the container is emptied and the start drawer closed
            // afterwards. The grid is therefore gone after every tap and has to be rebuilt by a
            // showChapters_ call before another chapter can be picked.
            if (isVisible) {
                // Playback of the previous chapter is stopped before currentVerses is replaced, so
                // the old and new chapter never play at once.
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                // The index is reset only after the new array is assigned and before the display
                // and playback calls. A position kept from a longer chapter, say 20 in a chapter
                // of 12 verses, would point past the end of the new array.
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                // Undoes the white background set when the grid was shown, while a chapter is
                // open.
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                stopReading();
                // Hiding sets all five buttons to GONE, including the three the showing branch
                // never touches, so none of them stays on screen from earlier playback.
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // Margins here, and the title padding above, are raw pixels rather than dp, so their size
        // on screen changes with display density.
        recyclerViewParams.setMargins(16, 5, 16, 16);

        layout.addView(titleTextView);
        // Added after the title, so in the vertical layout the title sits above the grid, which
        // takes the remaining space.
        layout.addView(recyclerView, recyclerViewParams);

        FrameLayout container = findViewById(R.id.container);
        // Old content is removed first because a FrameLayout stacks its children; without it the
        // new grid would be drawn over whatever was shown before.
        container.removeAllViews();
        container.addView(layout);
        // White backing behind the grid; the tap handler switches the container to transparent
        // when a chapter opens.
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_filemon, driven by bookName; the toggle uses the
     * same shared isVisible field.
     */
    private void showChapters_hebreos(String bookName) {
        List<Integer> chaptersList = new ArrayList<>();
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chaptersList.add(i);
        }

        LinearLayout layout = new LinearLayout(MainActivity2_66.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(MainActivity2_66.this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16);
        titleTextView.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(MainActivity2_66.this);
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity2_66.this, 5));

        ChaptersAdapter adapter = new ChaptersAdapter(chaptersList, chapterNumber -> {
            // Shared with the other grids: a tap here can hide controls that a tap in another
            // book's grid showed.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // The previous chapter is stopped before its verses are replaced.
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                // Reset after the new array is in place and before display and playback, as in the
                // other copies.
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

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        layout.addView(titleTextView);
        layout.addView(recyclerView, recyclerViewParams);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_filemon, driven by bookName.
     */
    private void showChapters_santiago(String bookName) {
        List<Integer> chaptersList = new ArrayList<>();
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chaptersList.add(i);
        }

        LinearLayout layout = new LinearLayout(MainActivity2_66.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(MainActivity2_66.this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16);
        titleTextView.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(MainActivity2_66.this);
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity2_66.this, 5));

        ChaptersAdapter adapter = new ChaptersAdapter(chaptersList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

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

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        layout.addView(titleTextView);
        layout.addView(recyclerView, recyclerViewParams);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_filemon, driven by bookName; empty when
     * getChapterCount returns 0 or less.
     */
    private void showChapters_1pedro(String bookName) {
        List<Integer> chaptersList = new ArrayList<>();
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chaptersList.add(i);
        }

        LinearLayout layout = new LinearLayout(MainActivity2_66.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(MainActivity2_66.this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16);
        titleTextView.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(MainActivity2_66.this);
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity2_66.this, 5));

        ChaptersAdapter adapter = new ChaptersAdapter(chaptersList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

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

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        layout.addView(titleTextView);
        layout.addView(recyclerView, recyclerViewParams);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_filemon, driven by bookName.
     */
    private void showChapters_2pedro(String bookName) {
        List<Integer> chaptersList = new ArrayList<>();
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chaptersList.add(i);
        }

        LinearLayout layout = new LinearLayout(MainActivity2_66.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(MainActivity2_66.this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16);
        titleTextView.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(MainActivity2_66.this);
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity2_66.this, 5));

        ChaptersAdapter adapter = new ChaptersAdapter(chaptersList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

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

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        layout.addView(titleTextView);
        layout.addView(recyclerView, recyclerViewParams);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_filemon, driven by bookName.
     */
    private void showChapters_1juan(String bookName) {
        List<Integer> chaptersList = new ArrayList<>();
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chaptersList.add(i);
        }

        LinearLayout layout = new LinearLayout(MainActivity2_66.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(MainActivity2_66.this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16);
        titleTextView.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(MainActivity2_66.this);
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity2_66.this, 5));

        ChaptersAdapter adapter = new ChaptersAdapter(chaptersList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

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

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        layout.addView(titleTextView);
        layout.addView(recyclerView, recyclerViewParams);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_filemon, driven by bookName. A book with a single
     * chapter gives a grid of one cell.
     */
    private void showChapters_2juan(String bookName) {
        List<Integer> chaptersList = new ArrayList<>();
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chaptersList.add(i);
        }

        LinearLayout layout = new LinearLayout(MainActivity2_66.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(MainActivity2_66.this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16);
        titleTextView.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(MainActivity2_66.this);
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity2_66.this, 5));

        ChaptersAdapter adapter = new ChaptersAdapter(chaptersList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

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

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        layout.addView(titleTextView);
        layout.addView(recyclerView, recyclerViewParams);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_filemon, driven by bookName.
     */
    private void showChapters_3juan(String bookName) {
        List<Integer> chaptersList = new ArrayList<>();
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chaptersList.add(i);
        }

        LinearLayout layout = new LinearLayout(MainActivity2_66.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(MainActivity2_66.this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16);
        titleTextView.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(MainActivity2_66.this);
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity2_66.this, 5));

        ChaptersAdapter adapter = new ChaptersAdapter(chaptersList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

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

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        layout.addView(titleTextView);
        layout.addView(recyclerView, recyclerViewParams);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_filemon, driven by bookName; like the others it
     * replaces the container's content and leaves isVisible as it found it until a chapter is
     * tapped.
     */
    private void showChapters_judas(String bookName) {
        List<Integer> chaptersList = new ArrayList<>();
        int totalChapters = getChapterCount(bookName);
        for (int i = 1; i <= totalChapters; i++) {
            chaptersList.add(i);
        }

        LinearLayout layout = new LinearLayout(MainActivity2_66.this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView titleTextView = new TextView(MainActivity2_66.this);
        titleTextView.setText(" ");
        titleTextView.setTextSize(16);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(16, 16, 16, 16);
        titleTextView.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(MainActivity2_66.this);
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity2_66.this, 5));

        ChaptersAdapter adapter = new ChaptersAdapter(chaptersList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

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

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        layout.addView(titleTextView);
        layout.addView(recyclerView, recyclerViewParams);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }
}
