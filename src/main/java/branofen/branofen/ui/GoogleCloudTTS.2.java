package branofen.branofen.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.api.gax.core.FixedCredentialsProvider;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.cloud.texttospeech.v1.TextToSpeechClient;
import com.google.cloud.texttospeech.v1.TextToSpeechSettings;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import branofen.branofen.ChaptersAdapter;
import branofen.branofen.R;

/**
 * Activity that lists a book's chapters in a grid, shows the chosen chapter's verses and reads
 * them aloud through the Google Cloud Text-to-Speech client.
 */
public class GoogleCloudTTS extends AppCompatActivity {

    /**
     * Stays null if credential loading fails in initializeGoogleCloudTTS, so code that uses it
     * must handle the missing client.
     */
    private TextToSpeechClient textToSpeechClient;
    private DrawerLayout drawerLayout;

    private String[] currentVerses; // Versículos del capítulo actual
    private int currentVerseIndex = 0; // Índice del versículo actual
    private String currentBookName; // Nombre del libro actual
    private int currentChapterNumber; // Número del capítulo actual
    private TextView textView;
    private ImageButton rewindButton,playButton,pauseButton,stopButton,forwardButton;

    /**
     * One flag shared by every chapter grid, so it carries over when the user switches books. If a
     * chapter is open and another book's grid is shown, the next tap hides the reader instead of
     * opening it.
     */
    private boolean isVisible=false;
    /**
     * Held so showNoInternetDialog can tell whether a dialog is already on screen and not stack a
     * second one.
     */
    private AlertDialog noInternetDialog;


    /**
     * Builds the TTS client from the credentials stored as a raw resource. On IOException the
     * client is left unset and the error is only logged and shown as a toast.
     */
    private void initializeGoogleCloudTTS() {
        try {
            GoogleCredentials credentials = GoogleCredentials.fromStream(getResources().openRawResource(R.raw.credentials));
            TextToSpeechSettings settings = TextToSpeechSettings.newBuilder()
                    .setCredentialsProvider(FixedCredentialsProvider.create(credentials))
                    .build();
            textToSpeechClient = TextToSpeechClient.create(settings);
        } catch (IOException e) {
            e.printStackTrace();
            // The toast is posted to the UI thread, so this method can also be called from a
            // background thread.
            runOnUiThread(() -> showToast("Error al inicializar TTS: " + e.getMessage()));
        }
    }

    /**
     * A missing WifiManager counts as weak.
     */
    private boolean isWifiStrong() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // RSSI is in dBm and is always negative, so a larger number means a stronger signal.
            // The limit is strict: -65 passes, while -70 and -75 fail.
            int rssi = wifiInfo.getRssi();
            return rssi > -70;
        }
        return false;
    }
    /**
     * Only Wi-Fi and cellular transports count as connected. A missing ConnectivityManager, or no
     * capabilities for the active network, returns false.
     */
    private boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // A network that has neither transport, such as Ethernet alone, is treated as offline
            // here.
            return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
        }
        return false;
    }

    /**
     * Builds and shows the dialog on the UI thread, so it may be called from any thread.
     */
    private void showNoInternetDialog() {
        runOnUiThread(() -> {
            // Returns early while a previous dialog is still showing, so repeated connectivity
            // checks show only one dialog.
            if (noInternetDialog != null && noInternetDialog.isShowing()) return;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Sin conexión a Internet");
            builder.setMessage("No tienes conexión a Internet. Activa WiFi o datos móviles para continuar.");
            builder.setPositiveButton("Configurar", (d, w) -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
            // The dialog cannot be dismissed with back or an outside tap. It closes only through
            // the button, which also opens Wi-Fi settings.
            builder.setCancelable(false);
            noInternetDialog = builder.create();
            noInternetDialog.show();
        });
    }

    /**
     * Shows a five-column grid of chapters 1..count for bookName and records it as the current
     * book. Removing the container's views before adding keeps earlier grids from stacking in the
     * FrameLayout. A count of zero or less gives an empty grid.
     */
    private void showChapters(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        // Chapters are numbered from 1, so a count of 50 gives the list 1 through 50.
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // bookName is captured here, so a tap loads verses from the book this grid was built for,
        // even if currentBookName changes later.
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            // Set on every tap, including a tap that hides the reader.
            currentChapterNumber = chapterNumber;
            // Each tap flips the reader between shown and hidden, whichever chapter is tapped. A
            // second tap therefore closes the reader rather than switching chapter.
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            textView.setVisibility(newVisibility);
            findViewById(R.id.sistema_audio).setVisibility(newVisibility);

            // Only play and forward follow the toggle here. Pause, rewind and stop are hidden only
            // in the branch below.
            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);



            if (isVisible) {
                // Playback is stopped before the new verses load, so audio from the previous
                // chapter does not overlap the new one.
                stopReading();
                updateTitleWithChapter(chapterNumber);

                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                // If loading gives null or no verses, currentVerses keeps its previous array,
                // while the title already shows the new chapter.
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                // Always restarts at the first verse, even when the verses array was not replaced.
                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            else {
                // Stops playback and hides all five controls, since newVisibility above only
                // covered play and forward.
                stopReading();
                forwardButton.setVisibility(View.GONE);

                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.GONE);
                rewindButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);

            }

            ((FrameLayout) findViewById(R.id.container)).removeAllViews();
            // The container was just emptied, so the grid is gone after any tap. The drawer is
            // closed as well.
            drawerLayout.closeDrawer(GravityCompat.START);
        }));

        ((FrameLayout) findViewById(R.id.container)).removeAllViews();
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }

    /**
     * Same flow as showChapters. The bookName argument, not the method name, decides which chapter
     * count and verses are used.
     */
    private void showChapters_exodo(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            // Shares the isVisible flag with every other grid, so the show/hide toggle continues
            // from whatever state another book left it in.
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(newVisibility);
            textView.setVisibility(newVisibility);

            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);
            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);

                // An empty or null result leaves the previous verses in place, as in showChapters.
                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            else {
                // Hides all five controls, because only play and forward follow newVisibility.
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
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }

    /**
     * Same flow as showChapters. Chapters and verses come from the bookName passed in.
     */
    private void showChapters_levitico(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            // Toggles the shared flag, so a second tap anywhere hides the reader.
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(newVisibility);
            textView.setVisibility(newVisibility);

            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);
            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);

                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            else {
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
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }

    /**
     * Same flow as showChapters. Chapters and verses come from the bookName passed in.
     */
    private void showChapters_numeros(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            // Toggles the shared flag, so a second tap anywhere hides the reader.
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(newVisibility);
            textView.setVisibility(newVisibility);

            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);

                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            else {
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
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }

    /**
     * Same flow as showChapters. Chapters and verses come from the bookName passed in.
     */
    private void showChapters_deuteronomio(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            // Toggles the shared flag, so a second tap anywhere hides the reader.
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(newVisibility);
            textView.setVisibility(newVisibility);

            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);

                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            else {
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
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }

    /**
     * Same flow as showChapters. Chapters and verses come from the bookName passed in.
     */
    private void showChapters_josue(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            // Toggles the shared flag, so a second tap anywhere hides the reader.
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(newVisibility);
            textView.setVisibility(newVisibility);

            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);

            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);

                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            else {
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
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }

    /**
     * Same flow as showChapters. Chapters and verses come from the bookName passed in.
     */
    private void showChapters_jueces(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            // Toggles the shared flag, so a second tap anywhere hides the reader.
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(newVisibility);
            textView.setVisibility(newVisibility);

            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);
            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);

                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            else {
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
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }

    /**
     * Same flow as showChapters. Chapters and verses come from the bookName passed in.
     */
    private void showChapters_rut(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            // Toggles the shared flag, so a second tap anywhere hides the reader.
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(newVisibility);
            textView.setVisibility(newVisibility);

            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);
            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);

                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            else {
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
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }

    /**
     * Same flow as showChapters. Chapters and verses come from the bookName passed in.
     */
    private void showChapters_1samuel(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            // Toggles the shared flag, so a second tap anywhere hides the reader.
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(newVisibility);
            textView.setVisibility(newVisibility);

            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);
            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);

                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            else {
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
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }

    /**
     * Same flow as showChapters. Chapters and verses come from the bookName passed in.
     */
    private void showChapters_2samuel(String bookName) {
        currentBookName = bookName;
        int chapterCount = getChapterCount(bookName);

        showBookTitle(bookName, chapterCount);
        List<Integer> chapterNumbers = new ArrayList<>();
        for (int i = 1; i <= chapterCount; i++) {
            chapterNumbers.add(i);
        }

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(new ChaptersAdapter(chapterNumbers, chapterNumber -> {
            currentChapterNumber = chapterNumber;
            // Toggles the shared flag, so a second tap anywhere hides the reader.
            isVisible=!isVisible;
            int newVisibility = isVisible ? View.VISIBLE : View.GONE;

            findViewById(R.id.sistema_audio).setVisibility(newVisibility);
            textView.setVisibility(newVisibility);

            playButton.setVisibility(newVisibility);
            forwardButton.setVisibility(newVisibility);
            if(isVisible){
                stopReading();
                updateTitleWithChapter(chapterNumber);

                String[] verses = loadVersesFromAssets(bookName, chapterNumber);
                if (verses != null && verses.length > 0) {
                    currentVerses = verses;
                }

                currentVerseIndex = 0;
                updateTextDisplay();
                playText();
            }
            else {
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
        ((FrameLayout) findViewById(R.id.container)).addView(recyclerView);
    }
}
