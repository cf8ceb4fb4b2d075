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
 * Builds the chapter picker screens for each book and wires chapter selection
 * to the reading controls.
 */
public class MainActivity2_66 extends AppCompatActivity {

    /**
     * Starts false so the first chapter tap shows the reading controls. Every showChapters_ method
     * flips this same field, and building a new grid never resets it.
     */
    private boolean isVisible = false;
    private DrawerLayout drawerLayout;
    /**
     * Holds the verses of the most recently opened chapter. It is replaced each time a chapter is
     * opened.
     */
    private String[] currentVerses;
    /**
     * Position in currentVerses. It is reset to 0 each time a chapter is opened.
     */
    private int currentVerseIndex = 0;
    private TextView textView;
    private ImageButton playButton;
    private ImageButton forwardButton;
    private ImageButton rewindButton;
    private ImageButton pauseButton;
    private ImageButton stopButton;

    /**
     * Builds the chapter grid for folderName and replaces the container's content with it. All
     * nine showChapters_ methods have the same body and differ only in name, so a change to one
     * must be repeated in each. folderName is captured by the tap handler and used later, when a
     * chapter is opened.
     */
    private void showChapters_2reyes(String folderName) {
        List<Integer> chapterList = new ArrayList<>();
        int chapterCount = getChapterCount(folderName);
        // Chapter numbers are 1-based: a count of 3 yields [1, 2, 3]. A count of 0 or less leaves
        // the list empty, and the grid shows no cells.
        for (int i = 1; i <= chapterCount; i++) {
            chapterList.add(i);
        }

        LinearLayout chapterLayout = new LinearLayout(this);
        // Vertical stack: the spacer line first, then the grid below it.
        chapterLayout.setOrientation(LinearLayout.VERTICAL);
        chapterLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        // A blank single-space line sits above the grid as a spacer. Its height comes from the 16
        // text size plus 16 pixels of padding on each side.
        TextView emptyConsole = new TextView(this);
        emptyConsole.setText(" ");
        emptyConsole.setTextSize(16);
        emptyConsole.setTextColor(Color.BLACK);
        emptyConsole.setGravity(Gravity.CENTER);
        emptyConsole.setPadding(16, 16, 16, 16);
        emptyConsole.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        // Five cells per row. For example, 42 chapters fill 8 full rows plus a ninth row holding
        // 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterList, chapterNumber -> {
            // isVisible is one flag shared by every book's grid, so taps alternate between showing
            // and hiding whatever chapter is tapped. The first tap opens that chapter. The next
            // tap on any chapter only stops reading and hides the controls, without loading that
            // chapter.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // The layout must contain R.id.sistema_audio. The fields textView, playButton,
            // forwardButton, pauseButton, rewindButton, stopButton and drawerLayout must be
            // assigned before any tap, because each is used here without a null check.
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Reading is stopped before currentVerses is replaced, so playback of the previous
                // chapter does not run on while the new array and index are being set.
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // The verses and the index are both set before updateTextDisplay and playText run,
                // so both calls act on the newly chosen chapter from its first verse.
                currentVerses = loadVersesFromAssets(folderName, chapterNumber);
                currentVerseIndex = 0;

                updateTextDisplay();
                playText();
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // The hide branch also sets pause, rewind and stop to GONE, which the shared
                // toggle above does not touch. The show branch leaves those three as they were.
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Both branches clear the container, which removes the chapter grid itself. After a
            // tap the grid stays gone until a showChapters_ method runs again.
            FrameLayout containerLayout = findViewById(R.id.container);
            containerLayout.removeAllViews();
            // The start-side drawer is closed after every tap, whether the controls were shown or
            // hidden.
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // Margins are in pixels: 16 left and right, 5 top, 16 bottom. They apply because these
        // params are passed to addView below.
        params.setMargins(16, 5, 16, 16);

        chapterLayout.addView(emptyConsole);
        chapterLayout.addView(recyclerView, params);

        FrameLayout containerLayout = findViewById(R.id.container);
        // Removing all views first means only one book's grid is ever in the container. The white
        // background is set to transparent again when a chapter is opened.
        containerLayout.removeAllViews();
        containerLayout.addView(chapterLayout);
        containerLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same steps as showChapters_2reyes, for folderName: builds the five-column chapter grid and
     * puts it in the container. Tapping a cell toggles the shared reading controls.
     */
    private void showChapters_1cronicas(String folderName) {
        List<Integer> chapterList = new ArrayList<>();
        int chapterCount = getChapterCount(folderName);
        for (int i = 1; i <= chapterCount; i++) {
            chapterList.add(i);
        }

        LinearLayout chapterLayout = new LinearLayout(this);
        chapterLayout.setOrientation(LinearLayout.VERTICAL);
        chapterLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView emptyConsole = new TextView(this);
        emptyConsole.setText(" ");
        emptyConsole.setTextSize(16);
        emptyConsole.setTextColor(Color.BLACK);
        emptyConsole.setGravity(Gravity.CENTER);
        emptyConsole.setPadding(16, 16, 16, 16);
        emptyConsole.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterList, chapterNumber -> {
            // The toggle flips the same isVisible field as every other grid, so the show-or-hide
            // state carries over between books.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Reading is stopped before the new verses are loaded, so the previous chapter's
                // playback ends before the array changes.
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(folderName, chapterNumber);
                currentVerseIndex = 0;

                updateTextDisplay();
                playText();
                findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // The hide branch also sets pause, rewind and stop to GONE, which the toggle above
                // leaves alone.
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Both branches clear the container, which also removes this grid until a
            // showChapters_ method builds it again.
            FrameLayout containerLayout = findViewById(R.id.container);
            containerLayout.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        chapterLayout.addView(emptyConsole);
        chapterLayout.addView(recyclerView, params);

        FrameLayout containerLayout = findViewById(R.id.container);
        containerLayout.removeAllViews();
        containerLayout.addView(chapterLayout);
        containerLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same steps as showChapters_2reyes, for folderName: builds the five-column chapter grid and
     * puts it in the container. Tapping a cell toggles the shared reading controls.
     */
    private void showChapters_2cronicas(String folderName) {
        List<Integer> chapterList = new ArrayList<>();
        int chapterCount = getChapterCount(folderName);
        for (int i = 1; i <= chapterCount; i++) {
            chapterList.add(i);
        }

        LinearLayout chapterLayout = new LinearLayout(this);
        chapterLayout.setOrientation(LinearLayout.VERTICAL);
        chapterLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView emptyConsole = new TextView(this);
        emptyConsole.setText(" ");
        emptyConsole.setTextSize(16);
        emptyConsole.setTextColor(Color.BLACK);
        emptyConsole.setGravity(Gravity.CENTER);
        emptyConsole.setPadding(16, 16, 16, 16);
        emptyConsole.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(folderName, chapterNumber);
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

            FrameLayout containerLayout = findViewById(R.id.container);
            containerLayout.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        chapterLayout.addView(emptyConsole);
        chapterLayout.addView(recyclerView, params);

        FrameLayout containerLayout = findViewById(R.id.container);
        containerLayout.removeAllViews();
        containerLayout.addView(chapterLayout);
        containerLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same steps as showChapters_2reyes, for folderName: builds the five-column chapter grid and
     * puts it in the container. Tapping a cell toggles the shared reading controls.
     */
    private void showChapters_esdras(String folderName) {
        List<Integer> chapterList = new ArrayList<>();
        int chapterCount = getChapterCount(folderName);
        for (int i = 1; i <= chapterCount; i++) {
            chapterList.add(i);
        }

        LinearLayout chapterLayout = new LinearLayout(this);
        chapterLayout.setOrientation(LinearLayout.VERTICAL);
        chapterLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView emptyConsole = new TextView(this);
        emptyConsole.setText(" ");
        emptyConsole.setTextSize(16);
        emptyConsole.setTextColor(Color.BLACK);
        emptyConsole.setGravity(Gravity.CENTER);
        emptyConsole.setPadding(16, 16, 16, 16);
        emptyConsole.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(folderName, chapterNumber);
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

            FrameLayout containerLayout = findViewById(R.id.container);
            containerLayout.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        chapterLayout.addView(emptyConsole);
        chapterLayout.addView(recyclerView, params);

        FrameLayout containerLayout = findViewById(R.id.container);
        containerLayout.removeAllViews();
        containerLayout.addView(chapterLayout);
        containerLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same steps as showChapters_2reyes, for folderName: builds the five-column chapter grid and
     * puts it in the container. Tapping a cell toggles the shared reading controls.
     */
    private void showChapters_nehemias(String folderName) {
        List<Integer> chapterList = new ArrayList<>();
        int chapterCount = getChapterCount(folderName);
        for (int i = 1; i <= chapterCount; i++) {
            chapterList.add(i);
        }

        LinearLayout chapterLayout = new LinearLayout(this);
        chapterLayout.setOrientation(LinearLayout.VERTICAL);
        chapterLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView emptyConsole = new TextView(this);
        emptyConsole.setText(" ");
        emptyConsole.setTextSize(16);
        emptyConsole.setTextColor(Color.BLACK);
        emptyConsole.setGravity(Gravity.CENTER);
        emptyConsole.setPadding(16, 16, 16, 16);
        emptyConsole.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(folderName, chapterNumber);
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

            FrameLayout containerLayout = findViewById(R.id.container);
            containerLayout.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        chapterLayout.addView(emptyConsole);
        chapterLayout.addView(recyclerView, params);

        FrameLayout containerLayout = findViewById(R.id.container);
        containerLayout.removeAllViews();
        containerLayout.addView(chapterLayout);
        containerLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same steps as showChapters_2reyes, for folderName: builds the five-column chapter grid and
     * puts it in the container. Tapping a cell toggles the shared reading controls.
     */
    private void showChapters_ester(String folderName) {
        List<Integer> chapterList = new ArrayList<>();
        int chapterCount = getChapterCount(folderName);
        for (int i = 1; i <= chapterCount; i++) {
            chapterList.add(i);
        }

        LinearLayout chapterLayout = new LinearLayout(this);
        chapterLayout.setOrientation(LinearLayout.VERTICAL);
        chapterLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView emptyConsole = new TextView(this);
        emptyConsole.setText(" ");
        emptyConsole.setTextSize(16);
        emptyConsole.setTextColor(Color.BLACK);
        emptyConsole.setGravity(Gravity.CENTER);
        emptyConsole.setPadding(16, 16, 16, 16);
        emptyConsole.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(folderName, chapterNumber);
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

            FrameLayout containerLayout = findViewById(R.id.container);
            containerLayout.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        chapterLayout.addView(emptyConsole);
        chapterLayout.addView(recyclerView, params);

        FrameLayout containerLayout = findViewById(R.id.container);
        containerLayout.removeAllViews();
        containerLayout.addView(chapterLayout);
        containerLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same steps as showChapters_2reyes, for folderName: builds the five-column chapter grid and
     * puts it in the container. Tapping a cell toggles the shared reading controls.
     */
    private void showChapters_job(String folderName) {
        List<Integer> chapterList = new ArrayList<>();
        int chapterCount = getChapterCount(folderName);
        for (int i = 1; i <= chapterCount; i++) {
            chapterList.add(i);
        }

        LinearLayout chapterLayout = new LinearLayout(this);
        chapterLayout.setOrientation(LinearLayout.VERTICAL);
        chapterLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView emptyConsole = new TextView(this);
        emptyConsole.setText(" ");
        emptyConsole.setTextSize(16);
        emptyConsole.setTextColor(Color.BLACK);
        emptyConsole.setGravity(Gravity.CENTER);
        emptyConsole.setPadding(16, 16, 16, 16);
        emptyConsole.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(folderName, chapterNumber);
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

            FrameLayout containerLayout = findViewById(R.id.container);
            containerLayout.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        chapterLayout.addView(emptyConsole);
        chapterLayout.addView(recyclerView, params);

        FrameLayout containerLayout = findViewById(R.id.container);
        containerLayout.removeAllViews();
        containerLayout.addView(chapterLayout);
        containerLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same steps as showChapters_2reyes, for folderName: builds the five-column chapter grid and
     * puts it in the container. Tapping a cell toggles the shared reading controls.
     */
    private void showChapters_salmos(String folderName) {
        List<Integer> chapterList = new ArrayList<>();
        int chapterCount = getChapterCount(folderName);
        for (int i = 1; i <= chapterCount; i++) {
            chapterList.add(i);
        }

        LinearLayout chapterLayout = new LinearLayout(this);
        chapterLayout.setOrientation(LinearLayout.VERTICAL);
        chapterLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView emptyConsole = new TextView(this);
        emptyConsole.setText(" ");
        emptyConsole.setTextSize(16);
        emptyConsole.setTextColor(Color.BLACK);
        emptyConsole.setGravity(Gravity.CENTER);
        emptyConsole.setPadding(16, 16, 16, 16);
        emptyConsole.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(folderName, chapterNumber);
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

            FrameLayout containerLayout = findViewById(R.id.container);
            containerLayout.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        chapterLayout.addView(emptyConsole);
        chapterLayout.addView(recyclerView, params);

        FrameLayout containerLayout = findViewById(R.id.container);
        containerLayout.removeAllViews();
        containerLayout.addView(chapterLayout);
        containerLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same steps as showChapters_2reyes, for folderName: builds the five-column chapter grid and
     * puts it in the container. Tapping a cell toggles the shared reading controls.
     */
    private void showChapters_proverbios(String folderName) {
        List<Integer> chapterList = new ArrayList<>();
        int chapterCount = getChapterCount(folderName);
        for (int i = 1; i <= chapterCount; i++) {
            chapterList.add(i);
        }

        LinearLayout chapterLayout = new LinearLayout(this);
        chapterLayout.setOrientation(LinearLayout.VERTICAL);
        chapterLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));

        TextView emptyConsole = new TextView(this);
        emptyConsole.setText(" ");
        emptyConsole.setTextSize(16);
        emptyConsole.setTextColor(Color.BLACK);
        emptyConsole.setGravity(Gravity.CENTER);
        emptyConsole.setPadding(16, 16, 16, 16);
        emptyConsole.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterList, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(folderName, chapterNumber);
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

            FrameLayout containerLayout = findViewById(R.id.container);
            containerLayout.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        params.setMargins(16, 5, 16, 16);

        chapterLayout.addView(emptyConsole);
        chapterLayout.addView(recyclerView, params);

        FrameLayout containerLayout = findViewById(R.id.container);
        containerLayout.removeAllViews();
        containerLayout.addView(chapterLayout);
        containerLayout.setBackgroundColor(Color.WHITE);
    }
}
