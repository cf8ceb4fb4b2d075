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
 * Activity that lists a book's chapters in a grid and reads the chosen chapter's verses aloud.
 * Each showChapters method below differs only in its name and behaves as showChapters_cantares
 * does.
 */
public class GoogleCloudTTS extends AppCompatActivity {

    private TextView textView;
    private ImageButton playButton, pauseButton, rewindButton, forwardButton, stopButton;

    /**
     * Verses of the chapter being read. Only a non-null, non-empty load replaces them.
     */
    private String[] currentVerses;
    private int currentVerseIndex = 0;
    private DrawerLayout drawerLayout;
    private String currentBookName;
    /**
     * This is set on every tap, including taps that hide the player without loading.
     */
    private int currentChapterNumber;
    /**
     * One flag for all books; every chapter tap in any grid flips it. Its state carries over when
     * a different book's grid is shown.
     */
    private boolean isVisible = false;

    /**
     * Sets the current book, shows its title and chapter count, and puts a tappable grid of its
     * chapter numbers into the container. textView and the player buttons must already be
     * assigned, because the tap handler uses them directly.
     */
    private void showChapters_cantares(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        // Chapter numbers are 1-based and run to chapterCount inclusive. A count of zero or less
        // gives an empty grid with nothing to tap.
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        // Five chapter numbers per row; a book with 12 chapters fills two rows and puts 11 and 12
        // on a third.
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // The handler uses the bookName captured here, not currentBookName. A tap therefore loads
        // from the book this grid was built for, even if currentBookName has changed since.
        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            // This flag is shared by every chapter grid and flips on each tap, so taps alternate.
            // One tap shows the player and loads the tapped chapter. The next tap hides the player
            // and loads nothing, even though currentChapterNumber above has already taken the new
            // number.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // This is looked up again on every tap and must exist in the current content view, or
            // setVisibility below fails on null.
            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            // Only the audio layout, the text, play and forward follow the flag. Pause, rewind and
            // stop are never made visible here; the else branch only hides them.
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Reading is stopped before the title, verses and index change, so the old chapter
                // is not still being read against the new text.
                stopReading();
                // The title shows the new chapter number even if its verses fail to load below.
                updateTitleWithChapter(chapterNumber);

                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                // On a null or empty load, currentVerses keeps the previous chapter's verses while
                // the title already shows the new chapter number. If no chapter has loaded yet,
                // currentVerses stays null here.
                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                // The index is reset even when the load failed, so reading restarts at the first
                // entry of whatever currentVerses now holds.
                currentVerseIndex = 0;
                // The text is refreshed for index 0 before reading starts.
                updateTextDisplay();
                playText();
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Clearing the container removes this grid after every tap, whichever branch ran.
            // Choosing another chapter needs a new call to one of the showChapters methods.
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            // This runs on both branches, so the drawer closes whether the tap showed or hid the
            // player.
            drawerLayout.closeDrawer(GravityCompat.START);
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        // Earlier content, including another book's grid, is removed first so only one grid sits
        // in the container.
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Same behaviour as showChapters_cantares. Its taps share isVisible with every other grid, so
     * a tap here may hide the player opened from another book.
     */
    private void showChapters_isaias(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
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
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Same behaviour as showChapters_cantares. Taps alternate between loading and hiding through
     * the shared isVisible flag.
     */
    private void showChapters_jeremias(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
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
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Same behaviour as showChapters_cantares. A failed verse load keeps the previous chapter's
     * verses under the new title.
     */
    private void showChapters_lamentaciones(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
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
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Same behaviour as showChapters_cantares. The tap handler loads from the bookName passed
     * here, not from currentBookName.
     */
    private void showChapters_ezequiel(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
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
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Same behaviour as showChapters_cantares. The grid is removed from the container after any
     * tap.
     */
    private void showChapters_daniel(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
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
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Same behaviour as showChapters_cantares. Pause, rewind and stop are only ever hidden by its
     * tap handler.
     */
    private void showChapters_oseas(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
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
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Same behaviour as showChapters_cantares. Reading stops before the new chapter's verses
     * replace the old ones.
     */
    private void showChapters_joel(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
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
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Same behaviour as showChapters_cantares. Five chapters per row, numbered from 1 to the count
     * from getChapterCount.
     */
    private void showChapters_amos(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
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
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Same behaviour as showChapters_cantares. A chapter count of zero or less leaves an empty
     * grid.
     */
    private void showChapters_abdias(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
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
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }

    /**
     * Same behaviour as showChapters_cantares. The drawer closes after every tap, whether the
     * player was shown or hidden.
     */
    private void showChapters_jonas(String bookName) {
        currentBookName = bookName;

        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        ChaptersAdapter chaptersAdapter = new ChaptersAdapter(chapters, chapterNumber -> {

            currentChapterNumber = chapterNumber;

            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            LinearLayout sistemaLayout = findViewById(R.id.sistema_audio);
            sistemaLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);

                String[] loadedVerses =
                        loadVersesFromAssets(bookName, chapterNumber);

                if (loadedVerses != null && loadedVerses.length > 0) {
                    currentVerses = loadedVerses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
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
        });

        chaptersRecyclerView.setAdapter(chaptersAdapter);

        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(chaptersRecyclerView);
    }
}
