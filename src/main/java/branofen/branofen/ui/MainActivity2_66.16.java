package branofen.branofen.ui;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import branofen.branofen.R;

/**
 * Screen that shows a list of verses, highlights the current one, reads verses aloud with
 * text-to-speech and keeps the highlighted verse scrolled into view.
 */
public class MainActivity2_66 extends AppCompatActivity{
    private TextToSpeech textToSpeech;
    private String[] currentVerses;
    private boolean isPaused = false;
    private int currentVerseIndex = 0;
    private TextView textView;
    private ScrollView scrollView;
    private boolean isVisible = false;
    private boolean isPlaying = false;
    private ImageButton forwardButton;
    private ImageButton rewindButton;
    private ImageButton pauseButton;
    private ImageButton playButton;
    private ImageButton stopButton;

    private String excludeInitialNumber(String text) {
        // Order matters. The "WEB~n~n~n~" tag is removed first, so the list number behind it
        // becomes the leading text for the second pattern. For example, "WEB~1~2~3~ 4. Texto"
        // becomes "Texto".
        text = text.replaceFirst("^(WEB~\\d+~\\d+~\\d+~\\s*)", "");

        text = text.replaceFirst("^\\d+\\.\\s*", "");

        return text.trim();
    }

    /**
     * Returns the number in Spanish words. The argument must be non-negative, because a negative
     * value is used as an array index in the first branch.
     */
    private String convertirNumeroATexto(int numero) {
        if (numero < 10) {
            String[] unidades = {"cero", "uno", "dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho", "nueve"};
            return unidades[numero];
        } else if (numero < 20) {
            String[] especiales = {"diez", "once", "doce", "trece", "catorce", "quince", "dieciséis", "diecisiete", "dieciocho", "diecinueve"};
            return especiales[numero - 10];
        } else if (numero < 30) {
            // Numbers from 21 to 29 are written as single words, so 21 gives "veintiuno" rather
            // than "veinte y uno".
            String[] veintis = {"veinte", "veintiuno", "veintidós", "veintitrés", "veinticuatro", "veinticinco", "veintiséis", "veintisiete", "veintiocho", "veintinueve"};
            return veintis[numero - 20];
        } else if (numero < 100) {
            // Entries 0 to 2 are never reached, because every number below 30 returns in an
            // earlier branch. For example, 45 gives "cuarenta y cinco".
            String[] decenas = {"", "", "veinte", "treinta", "cuarenta", "cincuenta", "sesenta", "setenta", "ochenta", "noventa"};
            int decena = numero / 10;
            int unidad = numero % 10;
            if (unidad == 0) {
                return decenas[decena];
            } else {
                return decenas[decena] + " y " + convertirNumeroATexto(unidad);
            }
        } else if (numero < 1000) {
            String[] centenas = {"", "ciento", "doscientos", "trescientos", "cuatrocientos", "quinientos", "seiscientos", "setecientos", "ochocientos", "novecientos"};
            int centena = numero / 100;
            int resto = numero % 100;
            if (resto == 0) {
                return centenas[centena];
            } else {
                return centenas[centena] + " " + convertirNumeroATexto(resto);
            }
        } else if (numero < 1000000) {
            int miles = numero / 1000;
            int restoMiles = numero % 1000;
            // Exactly one thousand is written as "mil" with no number word before it, so 1500
            // gives "mil quinientos".
            if (miles == 1) {
                return "mil " + (restoMiles > 0 ? convertirNumeroATexto(restoMiles) : "");
            } else {
                return convertirNumeroATexto(miles) + " mil " + (restoMiles > 0 ? convertirNumeroATexto(restoMiles) : "");
            }
        } else if (numero < 1000000000) {
            int millones = numero / 1000000;
            int restoMillones = numero % 1000000;
            if (millones == 1) {
                // One million takes the singular form with "un".
                return "un millón " + (restoMillones > 0 ? convertirNumeroATexto(restoMillones) : "");
            } else {
                return convertirNumeroATexto(millones) + " millones " + (restoMillones > 0 ? convertirNumeroATexto(restoMillones) : "");
            }
        } else {
            // Since the largest int is 2147483647, the billions part here can only be 1 or 2.
            int miles = numero / 1000000000;
            int restoMiles = numero % 1000000000;
            return convertirNumeroATexto(miles) + " mil millones " + convertirNumeroATexto(restoMiles);
        }
    }

    private String processTextForSpeech(String texto) {
        return texto.replace("[pausa]", ", ");
    }

    /**
     * After the last verse, reading stops, the position goes back to verse 0 and the play button
     * is shown.
     */
    private void advanceToNextVerse() {
        if (currentVerseIndex < currentVerses.length - 1) {
            currentVerseIndex++;
            updateTextDisplay();
            playNextVerse();

            speakVerse(currentVerseIndex);

            scrollView.post(this::scrollToCurrentVerse);
        } else {
            stopReading();
            runOnUiThread(this::showPlayButton);
        }
        manageRewindButtonVisibility();
    }

    private void playNextVerse() {
        if (currentVerseIndex < currentVerses.length) {
            speakVerse(currentVerseIndex);

            scrollView.post(this::scrollToCurrentVerse);
        }
    }

    /**
     * Resets the position to the first verse and clears both state flags. Every lifecycle callback
     * below calls this method, so the reading position does not survive a pause.
     */
    private void stopReading() {
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }

        currentVerseIndex = 0;
        isPaused = false;
        isPlaying = false;

        if (currentVerses != null && currentVerses.length > 0) {
            updateTextDisplay();
        } else {
            textView.setText("");
        }

        showPlayButton();
    }

    private void stopText() {
        stopReading();
        showPlayButton();
        manageRewindButtonVisibility();
    }

    /**
     * The visibility changes go through runOnUiThread so that this method can also be called from
     * threads that are not the UI thread.
     */
    private void showPlayButton() {
        ImageButton playButton = findViewById(R.id.btn_play);
        ImageButton pauseButton = findViewById(R.id.btn_pause);
        ImageButton stopButton = findViewById(R.id.btn_stop);

        runOnUiThread(() -> {
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.GONE);
        });
    }

    /**
     * Stopping speech partway through a verse marks the reader as paused, so the play button comes
     * back. At verse 0 the position does not change.
     */
    private void rewindText() {
        if (isPlaying && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            isPaused = true;
            isPlaying = false;
        }

        if (currentVerseIndex > 0) {
            currentVerseIndex--;
            updateTextDisplay();
            scrollView.post(this::scrollToCurrentVerse);
        }

        runOnUiThread(() -> {
            togglePlayPauseVisibility();
            manageRewindButtonVisibility();
        });
    }

    private void forwardText() {
        if (isPlaying && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            isPaused = true;
            isPlaying = false;
        }

        // At the last verse the position does not change.
        if (currentVerseIndex < currentVerses.length - 1) {
            currentVerseIndex++;
            updateTextDisplay();
            scrollView.post(this::scrollToCurrentVerse);
        }

        runOnUiThread(() -> {
            togglePlayPauseVisibility();
            manageRewindButtonVisibility();
        });
    }

    private void togglePlayPauseVisibility() {
        runOnUiThread(() -> {
            ImageButton playButton = findViewById(R.id.btn_play);
            ImageButton pauseButton = findViewById(R.id.btn_pause);
            ImageButton stopButton = findViewById(R.id.btn_stop);
            ImageButton rewindButton = findViewById(R.id.btn_rewind);

            if (isPaused) {
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
            } else {
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.VISIBLE);
            }

            manageRewindButtonVisibility();
        });
    }

    private void updateTextDisplay() {
        textView.setText(Html.fromHtml(getStyledVerses()));
        scrollView.post(this::scrollToCurrentVerse);
    }

    private void scrollToCurrentVerse() {
        // Before the first layout pass there is no layout yet, so nothing can be measured.
        if (textView.getLayout() == null || scrollView == null) return;

        int currentVerseTop = textView.getLayout().getLineTop(currentVerseIndex * 4);
        int currentVerseBottom = textView.getLayout().getLineBottom(currentVerseIndex * 4);

        int scrollViewHeight = scrollView.getHeight();
        int paddingTop = scrollViewHeight / 6;
        int paddingBottom = textView.getLineHeight() * 20;

        // Places the verse a sixth of the view height below the top, but never scrolls above one
        // line height.
        int scrollY = Math.max(currentVerseTop - paddingTop, textView.getLineHeight());

        // Caps the position so the view does not go further than the verse bottom plus a margin of
        // twenty line heights.
        int adjustedScrollY = Math.min(scrollY, currentVerseBottom - scrollViewHeight + paddingBottom);

        // Keep the position between a small top margin and the end of the text
        adjustedScrollY = Math.max(adjustedScrollY, 20);
        int totalTextHeight = textView.getLayout().getHeight();
        // Also keeps the position from running past the end of the text.
        adjustedScrollY = Math.min(adjustedScrollY, totalTextHeight - scrollViewHeight);

        final int finalScrollY = adjustedScrollY;
        // Posted so the scroll runs after any pending layout of the new text.
        scrollView.post(() -> scrollView.smoothScrollTo(0, finalScrollY));
    }

    /**
     * Rebuilds the whole text on every move. The current verse is dark and bold, and all other
     * verses are grey.
     */
    private String getStyledVerses() {
        if (currentVerses == null || currentVerses.length == 0) {
            return "";
        }

        StringBuilder styledText = new StringBuilder();
        for (int i = 0; i < currentVerses.length; i++) {
            // The "[pausa]" markers are hidden on screen. processTextForSpeech instead turns them
            // into ", " to give a spoken pause.
            String verse = cleanText(currentVerses[i]);
            if (i == currentVerseIndex) {
                styledText.append("<font color='#18181c'><b>").append(verse).append("</b></font><br><br>");
            } else {
                styledText.append("<font color='#A9A9A9'>").append(verse).append("</font><br><br>");
            }
        }
        return styledText.toString();
    }

    private String cleanText(String mensaje) {
        return mensaje.replace("[pausa]", "").trim();
    }

    private String sanitizeTextForSpeech(String text) {
        // Removes spelled-out accent phrases, then combining marks, then symbol, unassigned and
        // modifier-symbol characters such as emoji. Precomposed letters such as "é" are a single
        // character, not a combining mark, so they are kept.
        return text.replaceAll("(?i)\\b(acento agudo|acento grave|con acento agudo|con acento grave)\\b", "")
                .replaceAll("[\\p{M}]+", "")
                .replaceAll("[\\p{So}\\p{Cn}\\p{Sk}]+", "")
                .trim();
    }
    @Override
    protected void onStop() {
        super.onStop();

        stopReading();

        playButton.setVisibility(View.GONE);
        rewindButton.setVisibility(View.GONE);
        forwardButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);

        // onStop runs after onPause and writes false over the flag, so the landscape flag is only
        // kept after a pause that does not lead to a stop.
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("estabaEnHorizontal", false);
        editor.apply();
    }

    @Override
    protected void onPause() {
        super.onPause();

        stopReading();

        playButton.setVisibility(View.GONE);
        rewindButton.setVisibility(View.GONE);
        forwardButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);

        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Records whether the screen was in landscape when the activity was paused.
        editor.putBoolean("estabaEnHorizontal", getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        editor.apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        stopReading();

        playButton.setVisibility(View.GONE);
        rewindButton.setVisibility(View.GONE);
        forwardButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);

        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        prefs.edit().remove("estabaEnHorizontal").apply();
    }

    @Override
    protected void onResume() {
        super.onResume();

        stopReading();

        // The button fields are checked for null here because onResume can run before they are
        // assigned.
        if (playButton != null) playButton.setVisibility(View.GONE);
        if (pauseButton != null) pauseButton.setVisibility(View.GONE);
        if (forwardButton != null) forwardButton.setVisibility(View.GONE);
        if (rewindButton != null) rewindButton.setVisibility(View.GONE);
        if (stopButton != null) stopButton.setVisibility(View.GONE);

        isVisible = false;
        ajustarOrientacionSiEsNecesario();
    }

    private void ajustarOrientacionSiEsNecesario() {
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        boolean estabaEnHorizontal = prefs.getBoolean("estabaEnHorizontal", false);

        // The flag is cleared before recreate() is called, so the onResume of the recreated
        // activity does not call recreate() again.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && estabaEnHorizontal) {
            prefs.edit().putBoolean("estabaEnHorizontal", false).apply();
            recreate();
        }
    }

}
