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
 * Activity that lists a book's chapters in a grid and toggles a reading view for the tapped
 * chapter. Every showChapters_ method has the same body and shares the fields below, so a change
 * to one must be repeated in all of them to keep the books alike.
 */
public class GoogleCloudTTS extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private TextView textView;
    private ImageButton playButton, pauseButton, stopButton, forwardButton, rewindButton;
    private int currentChapterNumber; // Armazena o número do capítulo atual
    /**
     * Replaced only by a non-empty load, and null until the first one succeeds.
     */
    private String[] currentVerses;  // Array para armazenar os versículos do capítulo atual
    private String currentBookName; // Nome do livro atual
    /**
     * Set back to 0 whenever a chapter is opened for reading.
     */
    private int currentVerseIndex = 0; // Índice do versículo atual para a reprodução
    /**
     * One flag shared by every book's chapter list. It is true only while the reading view is
     * shown, and only chapter taps change it; it is never set from the book or chapter chosen.
     */
    private boolean isVisible = false;
    /**
     * Shows the chapter grid for bookName in R.id.container. Each tap either opens that chapter
     * for reading (title, verses from assets, playback from verse 0) or hides the reading view.
     * Either way it then removes the grid and closes the start drawer.
     */
    private void showChapters_romanos(String bookName) {
        // Set before the grid is built. The tap handler loads verses with the captured bookName
        // parameter, not with this field.
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        // Chapters are numbered from 1, and these are the numbers the tap callback receives. A
        // count of 0 or less gives an empty grid.
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        // Five chapters per row, so a count of 13 gives rows of 5, 5 and 3.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            // The flag is flipped on every chapter tap, whatever the chapter or book. A tap while
            // the reading view is showing hides it and stops reading instead of opening the tapped
            // chapter, and the next tap opens one.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // These four change together with the flag. Pause, rewind and stop are never made
            // visible here.
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                // Kept ahead of the index reset and playText so stopping always comes before the
                // new chapter starts.
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                // On a null or empty load, currentVerses keeps the previous chapter's verses, or
                // stays null if none have loaded yet. The index reset, display and playback below
                // still run on that array.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                // Reset on every open, so a chapter always starts at its first verse, even when
                // the same chapter is opened twice in a row.
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                playText();            // Inicia a reprodução
            } else {
                // Only this branch hides the pause, rewind and stop buttons, which the toggle
                // above leaves untouched. Play and forward were already set to GONE there.
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            // Runs in both branches, so the grid disappears after any tap. Choosing another
            // chapter means calling a showChapters_ method again.
            container.removeAllViews();
            // The start drawer closes whether the chapter was opened or the view was hidden.
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        // Each call builds a fresh RecyclerView, so without this the earlier grid would stay in
        // the FrameLayout beneath the new one.
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Same steps as showChapters_romanos for bookName. It shares isVisible and the reading state
     * with every other book's list, so a tap here can hide a view opened from another book.
     */
    private void showChapters_1corintios(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            // As in every book's list, this flips the shared flag, so the outcome depends on the
            // last tap in any list, not on this book.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                // A null or empty load leaves the previous verses in place while the title already
                // shows this chapter.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        // Clears the earlier grid so only this book's chapters are shown.
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Same steps as showChapters_romanos for bookName. It shares isVisible and the reading state
     * with the other books' lists.
     */
    private void showChapters_2corintios(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            // The grid is removed after any tap, whether reading was opened or hidden.
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Same steps as showChapters_romanos for bookName. It shares isVisible and the reading state
     * with the other books' lists.
     */
    private void showChapters_galatas(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Same steps as showChapters_romanos for bookName. It shares isVisible and the reading state
     * with the other books' lists.
     */
    private void showChapters_efesios(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Same steps as showChapters_romanos for bookName. It shares isVisible and the reading state
     * with the other books' lists.
     */
    private void showChapters_filipenses(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Same steps as showChapters_romanos for bookName. It shares isVisible and the reading state
     * with the other books' lists.
     */
    private void showChapters_colosenses(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Same steps as showChapters_romanos for bookName. It shares isVisible and the reading state
     * with the other books' lists.
     */
    private void showChapters_1tesalonicenses(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Same steps as showChapters_romanos for bookName. It shares isVisible and the reading state
     * with the other books' lists.
     */
    private void showChapters_2tesalonicenses(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Same steps as showChapters_romanos for bookName. It shares isVisible and the reading state
     * with the other books' lists.
     */
    private void showChapters_1timoteo(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }
    /**
     * Same steps as showChapters_romanos for bookName. It shares isVisible and the reading state
     * with the other books' lists.
     */
    private void showChapters_2timoteo(String bookName) {
        currentBookName = bookName; // Atualiza o nome do livro atual
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName,chapterCount); // Carrega os títulos de acordo com o livro

        List<Integer> chapters = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapters, chapter -> {
            // Atualiza o capítulo atual e alterna os componentes de leitura
            currentChapterNumber = chapter;
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapter); // Carrega o título atualizado

                // Carrega os versículos do capítulo a partir dos assets
                String[] verses = loadVersesFromAssets(bookName, chapter);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses; // Armazena os versículos no array
                }
                currentVerseIndex = 0; // Reseta o índice para o início
                updateTextDisplay();   // Atualiza o versículo na tela
                playText();            // Inicia a reprodução
            } else {
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            }

            // Remove o RecyclerView e limpa o container
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Exibe o RecyclerView no container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews(); // Limpa o conteúdo anterior
        container.addView(recyclerView);
    }

}
