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
 * Activity that swaps a per-book chapter grid into the R.id.container frame and switches between
 * that grid and the reader controls. The eight showChapters_ methods differ only in name, so a
 * change to one has to be made in all of them.
 */
public class MainActivity2_66 extends AppCompatActivity {

    private TextView textView;
    private ImageButton rewindButton, playButton, pauseButton, stopButton, forwardButton;
    private DrawerLayout drawerLayout;
    /**
     * Position in currentVerses; set back to 0 each time a chapter is opened.
     */
    private int currentVerseIndex = 0;
    /**
     * Stays null until a chapter is opened from one of the grids.
     */
    private String[] currentVerses;
    /**
     * One flag shared by every book's grid and kept when a grid is rebuilt. Each chapter tap flips
     * it, so a tap opens the reader only when the previous tap left it hidden.
     */
    private boolean isVisible = false;

    /**
     * Builds a grid with one cell per chapter of bookName and makes it the only child of
     * R.id.container. The content view must hold R.id.container and R.id.sistema_audio. textView,
     * the five buttons and drawerLayout must be set before any cell is tapped, because the tap
     * handler uses them with no null checks.
     */
    private void showChapters_galatas(String bookName) {
        // Cria a lista de capítulos conforme o livro
        List<Integer> chapters = new ArrayList<>();
        // A count of zero or less leaves the list empty and the grid with no cells. Chapters are
        // numbered from 1, so a count of 6 gives 1 to 6.
        int chapterCount = getChapterCount(bookName); // Método para obter a quantidade de capítulos
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Cria o layout do container
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        // The frame converts these to its own layout params on addView, keeping MATCH_PARENT in
        // both directions.
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Cria o TextView para mensagens
        TextView messageTextView = new TextView(this);
        // A single space rather than empty text keeps one line of height above the grid.
        messageTextView.setText(" ");
        messageTextView.setTextSize(16f);
        messageTextView.setTextColor(Color.BLACK);
        messageTextView.setGravity(Gravity.CENTER);
        // Padding and the margins below are raw pixels, not dp, so they shrink on denser screens;
        // the text size of 16 is in sp.
        messageTextView.setPadding(16, 16, 16, 16);

        messageTextView.setVisibility(View.VISIBLE);

        // Cria a RecyclerView para exibir a grade de capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        // Five columns, so 6 chapters fill one row of 5 and a second row holding 1.
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersRecyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            // The flag flips before anything else, so the shared visibility value and the branch
            // below always agree.
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Controles de áudio e ícones
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            // Alterna entre o leitor e o conteúdo dos capítulos
            if (isVisible) {
                // Reading is stopped before currentVerses and currentVerseIndex are replaced,
                // while they still refer to the earlier chapter.
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // bookName is captured from the enclosing call, so each grid loads verses only
                // from the book it was built for.
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                // Reset after the new array is loaded and before updateTextDisplay and playText,
                // so both run with index 0 of the new chapter.
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Define a cor de fundo do container e RecyclerView
                FrameLayout frameLayout = findViewById(R.id.container);
                // This transparent background stays after the grid is removed below; white comes
                // back only when a grid is shown again.
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {

                // Para a leitura e esconde os controles
                stopReading();
                // Hides all five buttons, including the three that the shared toggle above never
                // touches.
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }
            // Remove o conteúdo do container e fecha o drawer
            FrameLayout container2 = findViewById(R.id.container);
            // Runs in both branches, so any tap removes the grid. Choosing again needs another
            // showChapters_ call, and that call leaves isVisible as it is.
            container2.removeAllViews();
            // START follows layout direction, so in right-to-left layouts this closes the
            // right-hand drawer.
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configura os parâmetros de layout do RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Left, top, right and bottom in pixels; the smaller top margin keeps the grid close to
        // the message line.
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Adiciona as views ao container
        container.addView(messageTextView);
        // Added after the message view so the vertical layout places the grid below it.
        container.addView(chaptersRecyclerView, recyclerViewParams);

        // Exibe o conteúdo no FrameLayout
        FrameLayout frameLayout = findViewById(R.id.container);
        // Clears the frame first so repeated calls replace the grid instead of stacking a new one
        // on top.
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        // White while a chapter is being chosen; the tap handler switches it to transparent when
        // the reader opens.
        frameLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_galatas, with the same preconditions on the
     * content view and on the fields used by the handler.
     */
    private void showChapters_efesios(String bookName) {
        // Cria a lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Método para obter a quantidade de capítulos
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Cria o container principal
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Cria o TextView para mensagens
        TextView messageTextView = new TextView(this);
        messageTextView.setText(" ");
        messageTextView.setTextSize(16f);
        messageTextView.setTextColor(Color.BLACK);
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setPadding(16, 16, 16, 16);
        messageTextView.setVisibility(View.VISIBLE);

        // Cria o RecyclerView para exibir os capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // Flips the same shared isVisible as every other book's grid, so the result of a tap here
        // depends on the last tap in any grid.
        chaptersRecyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Configura visibilidade dos controles e conteúdo
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // Uses the bookName passed to this call, not the book of any earlier grid.
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Define o fundo transparente
                FrameLayout frameLayout = findViewById(R.id.container);
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {

                // Para a leitura e esconde os controles
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }

            // Remove a visualização atual e fecha o drawer
            FrameLayout container2 = findViewById(R.id.container);
            container2.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configura os parâmetros de layout para o RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Adiciona as views ao container
        container.addView(messageTextView);
        container.addView(chaptersRecyclerView, recyclerViewParams);

        // Adiciona o container ao FrameLayout e define o fundo
        FrameLayout frameLayout = findViewById(R.id.container);
        // Replaces whatever grid or reader content the frame held before.
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_galatas; a chapter count of zero or less gives an
     * empty grid.
     */
    private void showChapters_filipenses(String bookName) {
        // Cria a lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Método para obter a quantidade de capítulos
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Cria o container principal
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Cria o TextView para exibir mensagens
        TextView messageTextView = new TextView(this);
        messageTextView.setText(" ");
        messageTextView.setTextSize(16f);
        messageTextView.setTextColor(Color.BLACK);
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setPadding(16, 16, 16, 16);
        messageTextView.setVisibility(View.VISIBLE);

        // Cria o RecyclerView para exibir a grade de capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersRecyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Configura visibilidade dos controles e leitor
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                // Loaded only after stopReading, and the index reset follows, so display and
                // playback start from the first entry of the new array.
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();

                // Define fundo transparente e exibe leitor
                FrameLayout frameLayout = findViewById(R.id.container);
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {

                // Para a leitura e esconde os controles
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }

            // Fecha o drawer e limpa o container
            FrameLayout container2 = findViewById(R.id.container);
            container2.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configura os parâmetros do RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Adiciona as views ao container
        container.addView(messageTextView);
        container.addView(chaptersRecyclerView, recyclerViewParams);

        // Define o container no FrameLayout
        FrameLayout frameLayout = findViewById(R.id.container);
        // Clears the frame so only this grid is shown.
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_galatas; the frame ends up white with the grid as
     * its only child.
     */
    private void showChapters_colosenses(String bookName) {
        // Cria a lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Método para obter a quantidade de capítulos
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Cria o container principal
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Cria o TextView para exibir mensagens
        TextView messageTextView = new TextView(this);
        messageTextView.setText(" ");
        messageTextView.setTextSize(16f);
        messageTextView.setTextColor(Color.BLACK);
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setPadding(16, 16, 16, 16);
        messageTextView.setVisibility(View.VISIBLE);

        // Cria o RecyclerView para exibir a grade de capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // Every tap ends by emptying the frame and closing the drawer, whichever branch ran.
        chaptersRecyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Configura visibilidade dos controles e leitor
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

                // Define fundo transparente e exibe leitor
                FrameLayout frameLayout = findViewById(R.id.container);
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {

                // Para a leitura e esconde os controles
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }

            // Fecha o drawer e limpa o container
            FrameLayout container2 = findViewById(R.id.container);
            container2.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configura os parâmetros do RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Adiciona as views ao container
        container.addView(messageTextView);
        container.addView(chaptersRecyclerView, recyclerViewParams);

        // Define o container no FrameLayout
        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_galatas; the five-column grid puts chapter 6 at
     * the start of the second row.
     */
    private void showChapters_1tesalonicenses(String bookName) {
        // Cria a lista de capítulos
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName); // Método para obter a quantidade de capítulos
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Cria o container principal
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Cria o TextView para exibir mensagens
        TextView messageTextView = new TextView(this);
        messageTextView.setText(" ");
        messageTextView.setTextSize(16f);
        messageTextView.setTextColor(Color.BLACK);
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setPadding(16, 16, 16, 16);
        messageTextView.setVisibility(View.VISIBLE);

        // Cria o RecyclerView para exibir a grade de capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersRecyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Configura visibilidade dos controles e leitor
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

                // Define fundo transparente e exibe leitor
                FrameLayout frameLayout = findViewById(R.id.container);
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {

                // Para a leitura e esconde os controles
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }

            // Fecha o drawer e limpa o container
            FrameLayout container2 = findViewById(R.id.container);
            container2.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configura os parâmetros do RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Adiciona as views ao container
        container.addView(messageTextView);
        container.addView(chaptersRecyclerView, recyclerViewParams);

        // Define o container no FrameLayout
        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_galatas, with the isVisible toggle shared by all
     * books.
     */
    private void showChapters_2tesalonicenses(String bookName) {
        // Cria a lista de capítulos conforme o livro selecionado
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Cria o container principal
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Cria o TextView para exibir mensagens
        TextView messageTextView = new TextView(this);
        messageTextView.setText(" ");
        messageTextView.setTextSize(16f);
        messageTextView.setTextColor(Color.BLACK);
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setPadding(16, 16, 16, 16);
        messageTextView.setVisibility(View.VISIBLE);

        // Cria o RecyclerView para exibir a grade de capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersRecyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Configura a visibilidade dos controles e textos
            findViewById(R.id.sistema_audio).setVisibility(visibility);
            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);

            if (isVisible) {
                stopReading();
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                // Runs after the index is reset to 0, so it starts with the new chapter's first
                // entry.
                updateTextDisplay();
                playText();

                // Define o fundo transparente para o layout
                FrameLayout frameLayout = findViewById(R.id.container);
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {

                // Para a leitura e oculta os controles
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }

            // Fecha o DrawerLayout e limpa o container
            FrameLayout container2 = findViewById(R.id.container);
            container2.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configura os LayoutParams do RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Adiciona o TextView e o RecyclerView ao container
        container.addView(messageTextView);
        container.addView(chaptersRecyclerView, recyclerViewParams);

        // Define o container no layout FrameLayout
        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_galatas; the messages line stays as a single
     * space above the grid.
     */
    private void showChapters_1timoteo(String bookName) {
        // Cria a lista de capítulos conforme o livro selecionado
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Cria o container principal
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Cria o TextView para exibir mensagens
        TextView messageTextView = new TextView(this);
        messageTextView.setText(" ");
        messageTextView.setTextSize(16f);
        messageTextView.setTextColor(Color.BLACK);
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setPadding(16, 16, 16, 16);
        messageTextView.setVisibility(View.VISIBLE);

        // Cria o RecyclerView para exibir a grade de capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersRecyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Configura a visibilidade dos controles e textos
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

                // Define o fundo transparente para o layout
                FrameLayout frameLayout = findViewById(R.id.container);
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {

                // Para a leitura e oculta os controles
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }

            // Fecha o DrawerLayout e limpa o container
            FrameLayout container2 = findViewById(R.id.container);
            // Emptying the frame here also drops the grid whose background was made transparent
            // above.
            container2.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configura os LayoutParams do RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Adiciona o TextView e o RecyclerView ao container
        container.addView(messageTextView);
        container.addView(chaptersRecyclerView, recyclerViewParams);

        // Define o container no layout FrameLayout
        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_galatas; padding and margins are in pixels, not
     * dp.
     */
    private void showChapters_2timoteo(String bookName) {
        // Cria a lista de capítulos conforme o livro selecionado
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Cria o container principal
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Cria o TextView para exibir mensagens
        TextView messageTextView = new TextView(this);
        messageTextView.setText(" ");
        messageTextView.setTextSize(16f);
        messageTextView.setTextColor(Color.BLACK);
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setPadding(16, 16, 16, 16);
        messageTextView.setVisibility(View.VISIBLE);

        // Cria o RecyclerView para exibir a grade de capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersRecyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Define a visibilidade dos controles e textos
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

                // Define o fundo transparente para o layout
                FrameLayout frameLayout = findViewById(R.id.container);
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {

                // Para a leitura e oculta os controles
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }

            // Fecha o DrawerLayout e limpa o container
            FrameLayout container2 = findViewById(R.id.container);
            container2.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configura os LayoutParams do RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Adiciona o TextView e o RecyclerView ao container
        container.addView(messageTextView);
        container.addView(chaptersRecyclerView, recyclerViewParams);

        // Define o container no layout FrameLayout
        FrameLayout frameLayout = findViewById(R.id.container);
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_galatas; the drawer closes on the START edge
     * after every tap.
     */
    private void showChapters_tito(String bookName) {
        // Cria a lista de capítulos conforme o livro selecionado
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        // Cria o container principal
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // Cria o TextView para exibir mensagens
        TextView messageTextView = new TextView(this);
        messageTextView.setText(" ");
        messageTextView.setTextSize(16f);
        messageTextView.setTextColor(Color.BLACK);
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setPadding(16, 16, 16, 16);
        messageTextView.setVisibility(View.VISIBLE);

        // Cria o RecyclerView para exibir a grade de capítulos
        RecyclerView chaptersRecyclerView = new RecyclerView(this);
        chaptersRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        chaptersRecyclerView.setAdapter(new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;

            // Define a visibilidade dos controles e textos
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

                // Define o fundo transparente para o layout
                FrameLayout frameLayout = findViewById(R.id.container);
                frameLayout.setBackgroundColor(Color.TRANSPARENT);
                chaptersRecyclerView.setBackgroundColor(Color.TRANSPARENT);
            } else {

                // Para a leitura e oculta os controles
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }

            // Fecha o DrawerLayout e limpa o container
            FrameLayout container2 = findViewById(R.id.container);
            container2.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        // Configura os LayoutParams do RecyclerView
        LinearLayout.LayoutParams recyclerViewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        recyclerViewParams.setMargins(16, 5, 16, 16);

        // Adiciona o TextView e o RecyclerView ao container
        container.addView(messageTextView);
        container.addView(chaptersRecyclerView, recyclerViewParams);

        // Define o container no layout FrameLayout
        FrameLayout frameLayout = findViewById(R.id.container);
        // Clears earlier content so repeated calls leave exactly one grid in the frame.
        frameLayout.removeAllViews();
        frameLayout.addView(container);
        frameLayout.setBackgroundColor(Color.WHITE);
    }

    
}
