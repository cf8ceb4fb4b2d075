package branofen.branofen.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.google.cloud.texttospeech.v1.AudioConfig;
import com.google.cloud.texttospeech.v1.AudioEncoding;
import com.google.cloud.texttospeech.v1.SsmlVoiceGender;
import com.google.cloud.texttospeech.v1.SynthesisInput;
import com.google.cloud.texttospeech.v1.SynthesizeSpeechResponse;
import com.google.cloud.texttospeech.v1.TextToSpeechClient;
import com.google.cloud.texttospeech.v1.VoiceSelectionParams;
import com.google.protobuf.ByteString;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import branofen.branofen.R;
import branofen.branofen.receivers.InternetCheckReceiver;

/**
 * Activity that reads a list of verses aloud with Google Cloud Text-to-Speech, one verse at a
 * time, and highlights the verse being read. currentVerseIndex is the single cursor that the
 * playback, navigation, scrolling and highlighting all read.
 */
public class GoogleCloudTTS extends AppCompatActivity {

    private ImageButton playButton, pauseButton, rewindButton, stopButton, forwardButton;
    private TextView textView;
    private ScrollView scrollView;
    private MediaPlayer mediaPlayer;
    /**
     * Null until verses are loaded. stopReading and getStyledVerses check for null, but
     * advanceToNextVerse, forwardText and playText read its length directly, so they must only run
     * once it is set.
     */
    private String[] currentVerses;
    InternetCheckReceiver internetCheckReceiver;
    private AudioTrack googleAudioTrack;
    private TextToSpeechClient textToSpeechClient;
    private boolean isReceiverRegistered = false;
    private AlertDialog noInternetDialog;
    private boolean isPaused = false;
    private int currentVerseIndex = 0;
    /**
     * Only "MALE" selects a male voice in generateAudioFile. Any other value, including this
     * default "NEUTRAL", requests FEMALE.
     */
    private String googleVoiceGender = "NEUTRAL";
    private boolean isPlaying = false;

    @Override
    protected void onResume() {
        // The connectivity check and the orientation adjustment run before super.onResume, and the
        // adjustment may call recreate().
        if (!isConnectedToInternet()) {
            showNoInternetDialog();
        }
        ajustarOrientacionSiEsNecesario();
        super.onResume();
    }

    /**
     * Spells a non-negative int in Spanish words, for example 45 -> "cuarenta y cinco" and 2024 ->
     * "dos mil veinticuatro". A negative argument reaches unidades with a negative index and
     * throws ArrayIndexOutOfBoundsException.
     */
    private String convertirNumeroATexto(int numero) {
        if (numero < 10) {
            String[] unidades = {"cero", "uno", "dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho", "nueve"};
            return unidades[numero];
        } else if (numero < 20) {
            String[] diez = {"diez", "once", "doce", "trece", "catorce", "quince", "dieciséis", "diecisiete", "dieciocho", "diecinueve"};
            return diez[numero - 10];
        } else if (numero < 30) {
            String[] veintena = {"veinte", "veintiuno", "veintidós", "veintitrés", "veinticuatro", "veinticinco", "veintiséis", "veintisiete", "veintiocho", "veintinueve"};
            return veintena[numero - 20];
        } else if (numero < 100) {
            // Slots 0 and 1 are never read, because every value below 30 has already returned
            // above.
            String[] decenas = {"", "", "veinte", "treinta", "cuarenta", "cincuenta", "sesenta", "setenta", "ochenta", "noventa"};
            int unidad = numero % 10;
            int decena = numero / 10;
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
            int resto = numero % 1000;
            if (miles == 1) {
                // When resto is 0 the result ends with a trailing space, for example 2000 -> "dos
                // mil ".
                return "mil " + (resto > 0 ? convertirNumeroATexto(resto) : "");
            } else {
                return convertirNumeroATexto(miles) + " mil " + (resto > 0 ? convertirNumeroATexto(resto) : "");
            }
        } else if (numero < 1000000000) {
            int millones = numero / 1000000;
            int resto = numero % 1000000;
            if (millones == 1) {
                return "un millón " + (resto > 0 ? convertirNumeroATexto(resto) : "");
            } else {
                return convertirNumeroATexto(millones) + " millones " + (resto > 0 ? convertirNumeroATexto(resto) : "");
            }
        } else { // Mil millones o más
            int milesDeMillones = numero / 1000000000;
            int resto = numero % 1000000000;
            return convertirNumeroATexto(milesDeMillones) + " mil millones " + convertirNumeroATexto(resto);
        }
    }

    /**
     * Moves to the next verse, or ends playback after the last one. stopReading resets the index
     * to 0, so the rewind button is hidden afterwards.
     */
    private void advanceToNextVerse() {
        // Incrementa el índice del versículo actual
        if (currentVerseIndex < currentVerses.length - 1) {
            // The index is incremented on the calling thread before the UI runnable is posted, so
            // playNextVerse sees the new value.
            currentVerseIndex++;

            // Actualiza el texto en el TextView a través del hilo principal
            runOnUiThread(() -> {
                // Reproduce el siguiente versículo solo después de actualizar el índice
                playNextVerse();
                updateTextDisplay();  // Actualiza el texto en el TextView
                scrollToCurrentVerse();  // Desplaza la vista hacia el versículo actual
            });
        } else {
            // Si se ha reproducido todo el texto, detiene la reproducción y restablece la interfaz
            stopReading();

            // Asegúrate de que la interfaz de usuario se actualice a través del hilo principal
            runOnUiThread(() -> showPlayButton());
        }

        // Muestra u oculta el botón de retroceso según corresponda
        manageRewindButtonVisibility();
    }


    /**
     * The worker thread reads currentVerseIndex when it runs, not when it is scheduled. A rewind
     * or forward that happens in between changes which verse is spoken.
     */
    private void playNextVerse() {
        if (currentVerseIndex < currentVerses.length) {
            // Inicia un nuevo hilo para la síntesis de texto y reproducción de audio
            new Thread(() -> {
                speakVerseWithGoogleCloud(currentVerseIndex);
            }).start();
        }
    }

    private void stopReading() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            releaseMediaPlayer();
        }

        // Returning to the first verse here is what lets playText start from the top again after a
        // stop.
        currentVerseIndex = 0;
        isPaused = false;
        isPlaying = false;

        // Actualiza el TextView solo si los versículos ya fueron cargados
        if (currentVerses != null) {
            updateTextDisplay();  // Actualiza el texto respetando estilos
        } else {
            textView.setText(""); // En lugar de texto, deja el TextView vacío
        }
        showPlayButton();
    }


    private void stopText() {
        stopReading();
        showPlayButton();  // Asegúrate de mostrar el botón correcto cuando se detiene la reproducción
        manageRewindButtonVisibility();  // Asegúrate de que el botón de retroceso se ajuste adecuadamente
    }


    /**
     * The buttons are looked up on the calling thread. Only the visibility changes are posted to
     * the UI thread.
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

    // Método que controla la visibilidad del botón de retroceso
    private void manageRewindButtonVisibility() {
        ImageButton rewindButton = findViewById(R.id.btn_rewind);

        if (currentVerseIndex == 0) {
            rewindButton.setVisibility(View.GONE); // Oculta el botón si estamos en el primer versículo
        } else {
            rewindButton.setVisibility(View.VISIBLE); // Muestra el botón si no estamos en el primer versículo
        }
    }

    private void pauseText() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {  // Verifica que mediaPlayer no sea null antes de usarlo
            mediaPlayer.pause();
            isPaused = true;
            isPlaying = false;
        }

        // Cambia la visibilidad del botón
        runOnUiThread(() -> togglePlayPauseVisibility());
    }

    /**
     * Navigation only pauses playback. Setting isPaused keeps playText from resetting the index,
     * so the next Play speaks the newly selected verse.
     */
    private void rewindText() {
        if (currentVerseIndex > 0) {
            // Primero, detiene cualquier reproducción en curso
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause(); // Pausa cualquier reproducción anterior
                isPaused = true;
                isPlaying = false; // Marca que no se está reproduciendo
            }

            // Decrementa el índice del versículo y lo actualiza en pantalla
            currentVerseIndex--;
            updateTextDisplay();
            showPlayButton();
        }

        manageRewindButtonVisibility();
    }

    /**
     * The index stops at the last verse. Going past it is left to advanceToNextVerse.
     */
    private void forwardText() {
        if (currentVerseIndex < currentVerses.length - 1) {
            // Primero, detiene cualquier reproducción en curso
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause(); // Pausa cualquier reproducción anterior
                isPaused = true;
                isPlaying = false; // Marca que no se está reproduciendo
            }

            // Incrementa el índice del versículo y lo actualiza en pantalla
            currentVerseIndex++;
            updateTextDisplay();
            showPlayButton();
        }
    }

    /**
     * Runs on a background thread because speakVerseWithGoogleCloud synthesizes over the network.
     * Any exception is reported as a toast instead of ending the thread silently.
     */
    private void playText() {
        new Thread(() -> {
            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    return;  // Si ya se está reproduciendo, no hacemos nada
                }

                // Si se está reanudando desde una pausa, continuamos donde lo dejamos
                if (!isPaused && currentVerseIndex >= currentVerses.length) {
                    currentVerseIndex = 0; // Restablecer el índice si ya hemos terminado de leer todos los versículos
                }

                // Actualiza la lógica de reproducción
                isPaused = false;
                isPlaying = true;

                // Reproduce el audio con Google TTS
                speakVerseWithGoogleCloud(currentVerseIndex);
                runOnUiThread(() -> togglePlayPauseVisibility());

            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> showToast("Error al iniciar reproducción: " + e.getMessage()));
            }
        }).start();
    }

    /**
     * stop() is called only while playing. The finally block always clears the field, so repeated
     * calls, as in onPause and the later lifecycle methods, do nothing.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                Log.d("MediaPlayer", "MediaPlayer liberado correctamente.");
            } catch (IllegalStateException e) {
                Log.e("MediaPlayer", "Error al liberar MediaPlayer: " + e.getMessage());
            } finally {
                mediaPlayer = null;
            }
        }
    }

    /**
     * Synthesizes one verse into a temporary file in the cache directory. This blocks on a network
     * call, so it must not run on the main thread. It returns null on an IOException, and callers
     * must handle that.
     */
    private File generateAudioFile(int verseIndex) {
        try {
            // Obtener el texto del versículo indicado
            String originalText = currentVerses[verseIndex];
            // The order matters: the leading verse number is removed and the text is cleaned
            // before being wrapped in SSML.
            String excludedText = excludeInitialNumber(originalText); // Quitar números al inicio del texto
            String sanitizedText = sanitizeTextForSpeech(excludedText); // Limpiar el texto de caracteres innecesarios
            String ssmlText = convertTextToSSML(sanitizedText); // Convertir el texto a SSML

            // Crear la entrada de síntesis para Google Cloud TTS
            SynthesisInput input = SynthesisInput.newBuilder().setSsml(ssmlText).build();

            // Definir el género de la voz (MALE si así se eligió, si no FEMALE)
            VoiceSelectionParams voice = VoiceSelectionParams.newBuilder()
                    .setLanguageCode("es-ES") // Código de idioma para español
                    .setSsmlGender(googleVoiceGender.equals("MALE") ? SsmlVoiceGender.MALE : SsmlVoiceGender.FEMALE)
                    .build();

            // Definir la configuración de audio
            AudioConfig audioConfig = AudioConfig.newBuilder()
                    .setAudioEncoding(AudioEncoding.LINEAR16)  // PCM_16BIT
                    .build();

            // Generar el audio utilizando Google Cloud TTS
            SynthesizeSpeechResponse response = textToSpeechClient.synthesizeSpeech(input, voice, audioConfig);
            ByteString audioContent = response.getAudioContent();

            // Crear un archivo temporal para el audio descargado
            File audioFile = File.createTempFile("verse_audio", ".wav", getCacheDir());
            FileOutputStream fos = new FileOutputStream(audioFile);
            fos.write(audioContent.toByteArray()); // Escribir el audio generado en el archivo
            fos.close();

            return audioFile; // Devolver el archivo generado
        } catch (IOException e) {
            e.printStackTrace(); // Imprimir el error si ocurre
            return null; // Retornar null en caso de error
        }
    }

    /**
     * isPaused alone decides the layout. The stop button is shown only in the playing layout.
     */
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

            // Actualiza la visibilidad del botón de retroceso
            manageRewindButtonVisibility();
        });
    }

    private void updateTextDisplay() {
        // Actualizar el TextView con los versículos remarcados y estilizados
        textView.setText(Html.fromHtml(getStyledVerses()));

        // Asegurarse de que el scroll solo se ejecute cuando la vista esté lista
        scrollView.post(() -> {
            scrollToCurrentVerse(); // Desplazar al versículo actual
        });
    }

    /**
     * Assumes every verse takes 4 layout lines: the verse plus the two <br> in getStyledVerses.
     * For example, with verse 3 and a ScrollView 800 px high, it scrolls to getLineTop(12) - 200,
     * clamped at 0. The layout is null before the first layout pass, which is why
     * updateTextDisplay posts this call.
     */
    private void scrollToCurrentVerse() {
        if (textView.getLayout() != null) {
            // Obtener la línea donde comienza el versículo actual
            int lineTop = textView.getLayout().getLineTop(currentVerseIndex * 4); // Multiplicar por 4 líneas por versículo

            // Calcular la posición del scroll dejando el versículo a un cuarto de la altura visible
            int scrollPosition = Math.max(lineTop - scrollView.getHeight() / 4, 0);

            // Hacer scroll hasta la nueva posición
            scrollView.scrollTo(0, scrollPosition);
        }
    }


    /**
     * Builds HTML for Html.fromHtml. The current verse is bold and dark and the rest are gray.
     * Each verse is followed by a blank line, which the 4-line step in scrollToCurrentVerse
     * depends on.
     */
    private String getStyledVerses() {
        // Verifica si hay versículos cargados
        if (currentVerses == null || currentVerses.length == 0) {
            return "";  // Si no hay versículos, devuelve un string vacío
        }

        StringBuilder styledText = new StringBuilder();
        for (int i = 0; i < currentVerses.length; i++) {
            String verse = cleanText(currentVerses[i]);  // Limpiar el texto de [pausa]

            if (i == currentVerseIndex) {
                // Versículo actual: negrita y color oscuro
                styledText.append("<font color='#18181c'><b>").append(verse).append("</b></font><br><br>");
            } else {
                // Versículos no actuales: gris claro
                styledText.append("<font color='#A9A9A9'>").append(verse).append("</font><br><br>");
            }
        }

        return styledText.toString();
    }

    /**
     * Removes the [pausa] markers only for display.
     */
    private String cleanText(String text) {
        // Elimina cualquier instancia de [pausa] del texto
        return text.replace("[pausa]", "").trim();
    }

    /**
     * The steps run in order. For example, "3. Hola.\n" -> " Hola.\n" -> " Hola\n" -> "Hola". The
     * trailing-dot step matches because $ also matches before a final line terminator. Removing
     * \p{M} strips only decomposed accents. Precomposed letters such as "á" are not combining
     * marks, so they stay.
     */
    private String sanitizeTextForSpeech(String text) {
        String sanitizedText = text
                .replaceAll("(?i)\\b(acento agudo|acento grave|con acento agudo|con acento grave)\\b", "") // Quitar frases como "acento agudo"
                .replaceAll("[\\p{M}]+", "") // Quitar marcas diacríticas combinantes
                .replaceAll("[\\p{So}\\p{Cn}\\p{Sk}]+", "") // Quitar emojis o caracteres especiales
                .replaceFirst("^\\d+\\.", "") // Quitar números al inicio (ejemplo "1.", "2.", etc.)
                .replaceFirst("\\.$", "") // Quitar el último punto final si existe
                .replaceAll("\\n+", " ") // Sustituir saltos de línea por espacio
                .replaceAll("\\s{2,}", " ") // Reducir espacios múltiples a uno solo
                .trim(); // Quitar espacios extra al inicio o final

        return sanitizedText;
    }

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This only reacts to losing the connection. The dialog is not dismissed here when the
            // connection returns.
            if (!isConnectedToInternet()) {
                showNoInternetDialog();
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();

        stopReading();
        playButton.setVisibility(View.GONE);
        rewindButton.setVisibility(View.GONE);
        forwardButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);

        // stopReading has already released the player, so this call and the check below see a null
        // mediaPlayer.
        releaseMediaPlayer();

        // Pausa el MediaPlayer si está reproduciendo
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        // Pausa AudioTrack si está reproduciendo audio
        if (googleAudioTrack != null && googleAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            googleAudioTrack.pause();
        }

        // Cierra el cuadro de diálogo si está abierto
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
        }

        // Verificar si estaba en horizontal
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        boolean estabaEnHorizontal = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        prefs.edit().putBoolean("estabaEnHorizontal", estabaEnHorizontal).apply();

        // Verificar si hay conexión a Internet
        if (!isConnectedToInternet()) {
            showNoInternetDialog();
        }

        showGenderSelectionDialog();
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
        showGenderSelectionDialog();

        releaseMediaPlayer();

        // Libera el cliente de Google TTS si existe
        if (textToSpeechClient != null) {
            textToSpeechClient.close();
        }

        // Desregistra el receptor InternetCheckReceiver si existe
        try {
            if (internetCheckReceiver != null) {
                unregisterReceiver(internetCheckReceiver);
                internetCheckReceiver = null;  // Evita futuros intentos de desregistro
            }
        } catch (IllegalArgumentException e) {
            Log.e("GoogleCloudTTS", "Receiver de Internet no estaba registrado");
        }

        // Desregistra networkReceiver si estaba registrado
        try {
            if (isReceiverRegistered) {
                unregisterReceiver(networkReceiver);
                isReceiverRegistered = false;  // Restablece el estado de registro
            }
        } catch (IllegalArgumentException e) {
            Log.e("GoogleCloudTTS", "networkReceiver no estaba registrado");
        }

        // Libera el MediaPlayer
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Libera el AudioTrack
        if (googleAudioTrack != null) {
            googleAudioTrack.release();
            googleAudioTrack = null;
        }

        // Elimina la preferencia de orientación horizontal si la tuvo
        getSharedPreferences("config", MODE_PRIVATE).edit().remove("estabaEnHorizontal").apply();

        // Cierra el cuadro de diálogo si está abierto
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
            noInternetDialog = null;  // Restablecer el cuadro de diálogo
        }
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
        showGenderSelectionDialog();

        // Liberar el MediaPlayer para reproducción de audio tradicional
        releaseMediaPlayer();

        // Cerrar y liberar el cliente de TextToSpeech de Google Cloud
        if (textToSpeechClient != null) {
            textToSpeechClient.close();
        }

        // Desregistrar InternetCheckReceiver si existe
        try {
            if (internetCheckReceiver != null) {
                unregisterReceiver(internetCheckReceiver);
                internetCheckReceiver = null;  // Evita futuros intentos de desregistro
            }
        } catch (IllegalArgumentException e) {
            Log.e("GoogleCloudTTS", "internetCheckReceiver no estaba registrado");
        }

        // Desregistrar networkReceiver si estaba registrado
        try {
            if (isReceiverRegistered) {
                unregisterReceiver(networkReceiver);
                isReceiverRegistered = false;  // Actualiza el estado de registro
            }
        } catch (IllegalArgumentException e) {
            Log.e("GoogleCloudTTS", "networkReceiver no estaba registrado");
        }

        // Liberar el MediaPlayer
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Liberar el AudioTrack
        if (googleAudioTrack != null) {
            googleAudioTrack.release();
            googleAudioTrack = null;
        }

        // Borrar bandera de horizontal
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("estabaEnHorizontal", false);
        editor.apply();

        // Cerrar el diálogo de "no internet" si está abierto
        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
            noInternetDialog = null;  // Asegúrate de anular el diálogo después de cerrarlo
        }
    }

    /**
     * Recreates the activity when the last pause happened in landscape and the screen is now in
     * portrait.
     */
    private void ajustarOrientacionSiEsNecesario() {
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        boolean estabaEnHorizontal = prefs.getBoolean("estabaEnHorizontal", false);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && estabaEnHorizontal) {
            // Orientamos otra vez la pantalla
            prefs.edit().putBoolean("estabaEnHorizontal", false).apply();
            recreate(); // Reinicia la Activity con la orientación actual
        }
    }
}
