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
 * Every showChapters_ method here builds the same chapter grid and differs only in its name. They
 * all share the fields below, so playback and visibility state carries over from one book's grid
 * to the next. A change to the tap handling has to be made in all eight copies.
 */
public class MainActivity2_66 extends AppCompatActivity {

    private DrawerLayout drawerLayout;
    private ImageButton playButton, pauseButton, rewindButton, forwardButton, stopButton;
    private TextView textView;
    /**
     * Replaced as a whole on each chapter load. It holds whatever loadVersesFromAssets returned
     * for the last chapter opened, from any book.
     */
    private String[] currentVerses;
    /**
     * Index into currentVerses. It is reset to 0 on every load, so reading always restarts at the
     * first verse of the new chapter.
     */
    private int currentVerseIndex = 0;
    /**
     * One toggle shared by every chapter cell of every book. Each tap flips it, so taps alternate
     * between opening a chapter and hiding the audio controls. A second tap on a different chapter
     * still takes the hiding branch.
     */
    private boolean isVisible = false;

    /**
     * Replaces the contents of R.id.container with a header line and a five-column grid of chapter
     * numbers for bookName. Tapping a number loads that chapter's verses and starts reading, or
     * hides the audio controls, depending on isVisible.
     */
    private void showChapters_amos(String bookName){
        List<Integer> chapters = new ArrayList<>();
        // Chapters are numbered from 1. A count of 9 gives [1..9], laid out as a row of 5 and a
        // row of 4. A count of 0 or less leaves the list empty, and the grid shows no cells.
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView tvSelectedChapter = new TextView(this);
        // A single space, not real text. Nothing in this method updates the header afterwards,
        // including the tap handler.
        tvSelectedChapter.setText(" ");
        // The one-argument setTextSize is in sp. The padding and margins below are raw pixels, not
        // dp.
        tvSelectedChapter.setTextSize(16);
        tvSelectedChapter.setTextColor(Color.BLACK);
        tvSelectedChapter.setGravity(Gravity.CENTER);
        tvSelectedChapter.setPadding(16, 16, 16, 16);
        tvSelectedChapter.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        // Five columns. Changing this only changes the wrapping of the same 1-based chapter list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // bookName is captured here, so each grid always loads verses from the book it was built
        // for, whichever book was shown before.
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            // The audio panel, the text and the play and forward buttons follow the toggled flag
            // directly. Pause, rewind and stop are only touched in the hiding branch below.
            findViewById(R.id.sistema_audio).setVisibility(visibility);

            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);
            if(isVisible == true){
                stopReading();                 // Para qualquer leitura/atualização em andamento
                // Order matters: stopReading runs before currentVerses is swapped, and the index
                // is reset before updateTextDisplay and playText. This way display and playback
                // both start from verse 0 of the new chapter.
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                // This lambda's container locals do not clash with the method's own container,
                // because that one is declared after the lambda. Moving that declaration above the
                // adapter would make these a redeclaration and fail to compile.
                FrameLayout container = findViewById(R.id.container);
                // Transparent marks the reading state, white the chapter-grid state set at the end
                // of the method.
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT); // Atualizar o RecyclerView
            }else{
                stopReading();
                // Hides all five controls explicitly, including pause, rewind and stop, which the
                // toggle above does not cover.
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }
            // Runs in both branches. It removes the grid itself, so after any tap the user has to
            // reopen the book to choose again.
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            // The drawer is closed after every tap, whether a chapter was opened or the controls
            // were hidden.
            drawerLayout.closeDrawer(GravityCompat.START);

        });
        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Pixels: 16 left, 5 top, 16 right and 16 bottom. The small top margin keeps the grid
        // close to the header.
        adapterParams.setMargins(16, 5, 16, 16); // Adiciona espaçamento

        // Header first, grid second: in the vertical layout the header sits above the chapter
        // numbers.
        layout.addView(tvSelectedChapter);
        layout.addView(recyclerView, adapterParams);

        // Adicionar o layout dinâmico ao container
        FrameLayout container = findViewById(R.id.container);
        // Clears whatever was shown before, such as another book's grid, so only one grid is ever
        // inside the container. FrameLayout converts the LinearLayout params set above into its
        // own type on addView, keeping MATCH_PARENT in both directions.
        container.removeAllViews();
        container.addView(layout);
        // White while choosing a chapter. Opening a chapter switches the container to transparent.
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_amos, for the book passed in. It shares
     * isVisible, so a tap here continues the alternation started in any other book.
     */
    private void showChapters_abdias(String bookName){
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView tvSelectedChapter = new TextView(this);
        tvSelectedChapter.setText(" ");
        tvSelectedChapter.setTextSize(16);
        tvSelectedChapter.setTextColor(Color.BLACK);
        tvSelectedChapter.setGravity(Gravity.CENTER);
        tvSelectedChapter.setPadding(16, 16, 16, 16);
        tvSelectedChapter.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Same toggle as in every other copy: the first tap opens the chapter, the next one hides
        // the controls.
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);

            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);
            if(isVisible == true){
                stopReading();                 // Para qualquer leitura/atualização em andamento
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT); // Atualizar o RecyclerView
            }else{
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
        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        adapterParams.setMargins(16, 5, 16, 16); // Adiciona espaçamento

        layout.addView(tvSelectedChapter);
        layout.addView(recyclerView, adapterParams);

        // Adicionar o layout dinâmico ao container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_amos, for the book passed in. It shares isVisible
     * and currentVerses with the other seven methods.
     */
    private void showChapters_jonas(String bookName){
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView tvSelectedChapter = new TextView(this);
        tvSelectedChapter.setText(" ");
        tvSelectedChapter.setTextSize(16);
        tvSelectedChapter.setTextColor(Color.BLACK);
        tvSelectedChapter.setGravity(Gravity.CENTER);
        tvSelectedChapter.setPadding(16, 16, 16, 16);
        tvSelectedChapter.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Same toggle as in every other copy: the first tap opens the chapter, the next one hides
        // the controls.
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);

            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);
            if(isVisible == true){
                stopReading();                 // Para qualquer leitura/atualização em andamento
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT); // Atualizar o RecyclerView
            }else{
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
        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        adapterParams.setMargins(16, 5, 16, 16); // Adiciona espaçamento

        layout.addView(tvSelectedChapter);
        layout.addView(recyclerView, adapterParams);

        // Adicionar o layout dinâmico ao container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_amos, for the book passed in. It shares isVisible
     * and currentVerses with the other seven methods.
     */
    private void showChapters_miqueas(String bookName){
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView tvSelectedChapter = new TextView(this);
        tvSelectedChapter.setText(" ");
        tvSelectedChapter.setTextSize(16);
        tvSelectedChapter.setTextColor(Color.BLACK);
        tvSelectedChapter.setGravity(Gravity.CENTER);
        tvSelectedChapter.setPadding(16, 16, 16, 16);
        tvSelectedChapter.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Same toggle as in every other copy: the first tap opens the chapter, the next one hides
        // the controls.
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);

            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);
            if(isVisible == true){
                stopReading();                 // Para qualquer leitura/atualização em andamento
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT); // Atualizar o RecyclerView
            }else{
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
        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        adapterParams.setMargins(16, 5, 16, 16); // Adiciona espaçamento

        layout.addView(tvSelectedChapter);
        layout.addView(recyclerView, adapterParams);

        // Adicionar o layout dinâmico ao container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_amos, for the book passed in. It shares isVisible
     * and currentVerses with the other seven methods.
     */
    private void showChapters_nahum(String bookName){
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView tvSelectedChapter = new TextView(this);
        tvSelectedChapter.setText(" ");
        tvSelectedChapter.setTextSize(16);
        tvSelectedChapter.setTextColor(Color.BLACK);
        tvSelectedChapter.setGravity(Gravity.CENTER);
        tvSelectedChapter.setPadding(16, 16, 16, 16);
        tvSelectedChapter.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Same toggle as in every other copy: the first tap opens the chapter, the next one hides
        // the controls.
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);

            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);
            if(isVisible == true){
                stopReading();                 // Para qualquer leitura/atualização em andamento
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT); // Atualizar o RecyclerView
            }else{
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
        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        adapterParams.setMargins(16, 5, 16, 16); // Adiciona espaçamento

        layout.addView(tvSelectedChapter);
        layout.addView(recyclerView, adapterParams);

        // Adicionar o layout dinâmico ao container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_amos, for the book passed in. It shares isVisible
     * and currentVerses with the other seven methods.
     */
    private void showChapters_habacuc(String bookName){
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView tvSelectedChapter = new TextView(this);
        tvSelectedChapter.setText(" ");
        tvSelectedChapter.setTextSize(16);
        tvSelectedChapter.setTextColor(Color.BLACK);
        tvSelectedChapter.setGravity(Gravity.CENTER);
        tvSelectedChapter.setPadding(16, 16, 16, 16);
        tvSelectedChapter.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Same toggle as in every other copy: the first tap opens the chapter, the next one hides
        // the controls.
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);

            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);
            if(isVisible == true){
                stopReading();                 // Para qualquer leitura/atualização em andamento
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT); // Atualizar o RecyclerView
            }else{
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
        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        adapterParams.setMargins(16, 5, 16, 16); // Adiciona espaçamento

        layout.addView(tvSelectedChapter);
        layout.addView(recyclerView, adapterParams);

        // Adicionar o layout dinâmico ao container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_amos, for the book passed in. It shares isVisible
     * and currentVerses with the other seven methods.
     */
    private void showChapters_sofonias(String bookName){
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView tvSelectedChapter = new TextView(this);
        tvSelectedChapter.setText(" ");
        tvSelectedChapter.setTextSize(16);
        tvSelectedChapter.setTextColor(Color.BLACK);
        tvSelectedChapter.setGravity(Gravity.CENTER);
        tvSelectedChapter.setPadding(16, 16, 16, 16);
        tvSelectedChapter.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Same toggle as in every other copy: the first tap opens the chapter, the next one hides
        // the controls.
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);

            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);
            if(isVisible == true){
                stopReading();                 // Para qualquer leitura/atualização em andamento
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT); // Atualizar o RecyclerView
            }else{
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
        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        adapterParams.setMargins(16, 5, 16, 16); // Adiciona espaçamento

        layout.addView(tvSelectedChapter);
        layout.addView(recyclerView, adapterParams);

        // Adicionar o layout dinâmico ao container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_amos, for the book passed in. It shares isVisible
     * and currentVerses with the other seven methods.
     */
    private void showChapters_hageo(String bookName){
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView tvSelectedChapter = new TextView(this);
        tvSelectedChapter.setText(" ");
        tvSelectedChapter.setTextSize(16);
        tvSelectedChapter.setTextColor(Color.BLACK);
        tvSelectedChapter.setGravity(Gravity.CENTER);
        tvSelectedChapter.setPadding(16, 16, 16, 16);
        tvSelectedChapter.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Same toggle as in every other copy: the first tap opens the chapter, the next one hides
        // the controls.
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);

            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);
            if(isVisible == true){
                stopReading();                 // Para qualquer leitura/atualização em andamento
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT); // Atualizar o RecyclerView
            }else{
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
        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        adapterParams.setMargins(16, 5, 16, 16); // Adiciona espaçamento

        layout.addView(tvSelectedChapter);
        layout.addView(recyclerView, adapterParams);

        // Adicionar o layout dinâmico ao container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Same grid and tap handling as showChapters_amos, for the book passed in. It shares isVisible
     * and currentVerses with the other seven methods.
     */
    private void showChapters_zacarias(String bookName){
        List<Integer> chapters = new ArrayList<>();
        int chapterCount = getChapterCount(bookName);
        for (int i = 1; i <= chapterCount; i++) {
            chapters.add(i);
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        TextView tvSelectedChapter = new TextView(this);
        tvSelectedChapter.setText(" ");
        tvSelectedChapter.setTextSize(16);
        tvSelectedChapter.setTextColor(Color.BLACK);
        tvSelectedChapter.setGravity(Gravity.CENTER);
        tvSelectedChapter.setPadding(16, 16, 16, 16);
        tvSelectedChapter.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        // Same toggle as in every other copy: the first tap opens the chapter, the next one hides
        // the controls.
        ChaptersAdapter adapter = new ChaptersAdapter(chapters, chapterNumber -> {
            isVisible = !isVisible;
            int visibility = isVisible ? View.VISIBLE : View.GONE;
            findViewById(R.id.sistema_audio).setVisibility(visibility);

            textView.setVisibility(visibility);
            playButton.setVisibility(visibility);
            forwardButton.setVisibility(visibility);
            if(isVisible == true){
                stopReading();                 // Para qualquer leitura/atualização em andamento
                // As in every copy, stopReading comes before the verses are replaced, and the
                // index is reset before display and playback.
                updateTitleWithChapter(chapterNumber);
                currentVerses = loadVersesFromAssets(bookName, chapterNumber);
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
                FrameLayout container = findViewById(R.id.container);
                container.setBackgroundColor(Color.TRANSPARENT);
                recyclerView.setBackgroundColor(Color.TRANSPARENT); // Atualizar o RecyclerView
            }else{
                stopReading();
                forwardButton.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }
            // Runs in both branches and removes this grid, so choosing again means rebuilding it.
            FrameLayout container = findViewById(R.id.container);
            container.removeAllViews();
            drawerLayout.closeDrawer(GravityCompat.START);

        });
        recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        adapterParams.setMargins(16, 5, 16, 16); // Adiciona espaçamento

        layout.addView(tvSelectedChapter);
        layout.addView(recyclerView, adapterParams);

        // Adicionar o layout dinâmico ao container
        FrameLayout container = findViewById(R.id.container);
        container.removeAllViews();
        container.addView(layout);
        container.setBackgroundColor(Color.WHITE);
    }

}
