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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import branofen.branofen.ChaptersAdapter;
import branofen.branofen.R;

/**
 * Activity that lists a book's chapters in a grid and, on a tap, loads that chapter's verses from
 * assets, shows them and starts reading them aloud.
 */
public class GoogleCloudTTS extends AppCompatActivity {

    private ImageButton playButton, pauseButton, stopButton, rewindButton, forwardButton;
    private TextView textView;
    /**
     * Index into currentVerses of the verse being shown or read. It is reset to 0 whenever a
     * chapter is opened.
     */
    private int currentVerseIndex = 0;
    /**
     * loadVersesFromAssets writes this on every call. When the chapter file can't be opened, it
     * holds a one-element array with the error message.
     */
    private String[] currentVerses;
    private String currentBookName;
    private int currentChapterNumber;
    private DrawerLayout drawerLayout;
    /**
     * One flag shared by every book's chapter grid. It is not reset when a new grid is shown, so
     * if the player was left open, the first tap in another book's grid closes it.
     */
    private boolean isVisible = false;

    /**
     * Shows a five-column grid of chapter numbers for bookName in the container, replacing
     * whatever was there. A tap either opens the player on that chapter or closes the player,
     * depending on isVisible.
     */
    private void showChapters_tito(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        // Chapters are numbered 1 to chapterCount. A count of zero or less gives an empty list and
        // an empty grid.
        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        // Five columns, so 22 chapters give four full rows and a last row of 2.
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            // This flips the flag rather than setting it. A tap while the player is open closes
            // it, whichever chapter was tapped. Only a tap while it is closed loads a chapter.
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            // Only the panel, the text, play and forward follow this value. Pause, rewind and stop
            // are hidden in the else branch but are not shown here.
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Stop first, so reading in progress does not carry on while currentVerses is
                // replaced with the new chapter.
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                // loadVersesFromAssets already stores its result in currentVerses. When the file
                // is missing, it returns the one-line error message, and that message is what gets
                // displayed and read.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }
                // Reset before displaying and playing, so reading starts at the first verse.
                // Otherwise an index left over from a longer chapter could point past the end of
                // this one.
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            } else {
                // Closing the player also stops reading, so nothing keeps playing once the
                // controls are gone.
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            // The tap has already cleared the container, grid included, before the drawer closes.
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Same grid and tap handling as showChapters_tito, for the book passed in. It shares
     * isVisible, currentVerses and currentVerseIndex with the other books' grids.
     */
    private void showChapters_filemon(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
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

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Same grid and tap handling as showChapters_tito, for the book passed in. It shares
     * isVisible, currentVerses and currentVerseIndex with the other books' grids.
     */
    private void showChapters_hebreos(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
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

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Same grid and tap handling as showChapters_tito, for the book passed in. It shares
     * isVisible, currentVerses and currentVerseIndex with the other books' grids.
     */
    private void showChapters_santiago(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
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

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Same grid and tap handling as showChapters_tito, for the book passed in. It shares
     * isVisible, currentVerses and currentVerseIndex with the other books' grids.
     */
    private void showChapters_1pedro(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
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

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Same grid and tap handling as showChapters_tito, for the book passed in. It shares
     * isVisible, currentVerses and currentVerseIndex with the other books' grids.
     */
    private void showChapters_2pedro(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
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

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Same grid and tap handling as showChapters_tito, for the book passed in. It shares
     * isVisible, currentVerses and currentVerseIndex with the other books' grids.
     */
    private void showChapters_1juan(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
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

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Same grid and tap handling as showChapters_tito, for the book passed in. It shares
     * isVisible, currentVerses and currentVerseIndex with the other books' grids.
     */
    private void showChapters_2juan(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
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

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Same grid and tap handling as showChapters_tito, for the book passed in. It shares
     * isVisible, currentVerses and currentVerseIndex with the other books' grids.
     */
    private void showChapters_3juan(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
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

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Same grid and tap handling as showChapters_tito, for the book passed in. It shares
     * isVisible, currentVerses and currentVerseIndex with the other books' grids.
     */
    private void showChapters_judas(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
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

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Same grid and tap handling as showChapters_tito, for the book passed in. It shares
     * isVisible, currentVerses and currentVerseIndex with the other books' grids.
     */
    private void showChapters_apocalipsis(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);
        showBookTitle(bookName, chapterCount);

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView chaptersList = new RecyclerView(this);
        chaptersList.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersList.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            isVisible = !isVisible;

            LinearLayout sistemaAudioLayout = findViewById(R.id.sistema_audio);
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            sistemaAudioLayout.setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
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

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(chaptersList);
    }

    /**
     * Reads one chapter file into an array of numbered verse lines, one per line of the file. It
     * stores the array in currentVerses and returns it. It never returns null: on an IOException
     * it returns a single line holding the error message.
     */
    private String[] loadVersesFromAssets(String bookName, int chapterNumber) {
        try {
            // Ruta en assets: <libro>/<libro en minúsculas>_<capítulo>.txt
            String normalizedBookName = normalizeBookName(bookName);
            // Folder and file both come from the normalized name, with the file part lowercased. A
            // normalized name "Judas" and chapter 3 give "Judas/judas_3.txt".
            String fileName = normalizedBookName + "/" + normalizedBookName.toLowerCase() + "_" + chapterNumber + ".txt";

            // The reader decodes with the platform default charset, which is UTF-8 on Android.
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(fileName)));
            StringBuilder content = new StringBuilder();
            String line;
            // This counts only the lines this method numbers itself. Lines that already carry a
            // number don't advance it.
            int verseNumber = 1;
            while ((line = reader.readLine()) != null) {
                // This strips a leading "WEB~" prefix with three numeric fields and any following
                // spaces. For example, "WEB~1~2~3~ Text" becomes "Text". Lines without the prefix
                // are left as they are.
                String cleanedLine = line.replaceFirst("^(WEB~\\d+~\\d+~\\d+~\\s*)", "");
                // A line already starting with digits, a dot and whitespace keeps its own number.
                // Any other line, blank ones included, gets the next counter value. For the lines
                // "7. A", "B", "" the result is "7. A", "1. B", "2. ".
                if (!cleanedLine.matches("^\\d+\\.\\s.*")) {
                    cleanedLine = verseNumber + ". " + cleanedLine;
                    verseNumber++;
                }
                content.append(cleanedLine).append("\n");
            }
            reader.close();
            // Blank lines were turned into "N. " above, so no element here is empty. split drops
            // only trailing empty strings, and an empty file yields one empty string.
            currentVerses = content.toString().split("\n");
            return currentVerses;
        } catch (IOException e) {
            e.printStackTrace();
            // This message takes the place of the verses, so callers display and read it like a
            // one-verse chapter.
            currentVerses = new String[]{"Error al cargar el archivo del capítulo " + chapterNumber};
            return currentVerses;
        }
    }
}
