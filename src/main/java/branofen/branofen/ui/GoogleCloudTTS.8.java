package branofen.branofen.ui;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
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

import branofen.branofen.ChapterThemes;
import branofen.branofen.R;

/**
 * Activity that reads a chapter aloud through Google Cloud Text-to-Speech, one synthesis request
 * per verse. The end of each verse's playback advances to the next verse.
 */
public class GoogleCloudTTS extends AppCompatActivity {

    /**
     * Used from worker threads in speakVerseWithGoogleCloud, so it must be set before any verse is
     * spoken.
     */
    private TextToSpeechClient textToSpeechClient;

    // Verso actual y libro/capítulo
    private String[] currentVerses;
    private int currentVerseIndex = 0;
    private String currentBookName;
    private int currentChapterNumber;

    // Género de la voz
    private String googleVoiceGender = "NEUTRAL";

    // Controles de reproducción
    private ImageButton playButton, pauseButton, forwardButton, rewindButton, stopButton;
    private TextView voiceSelectionText;
    private boolean isVisible = false;
    private DrawerLayout drawerLayout;
    /**
     * Reused across verses and reset between them.
     */
    private MediaPlayer mediaPlayer;
    private AudioTrack googleAudioTrack;

    /**
     * Strips accents and spaces from display names, e.g. "1 Crónicas" becomes "1Cronicas". Names
     * not listed, including ones already in the stripped form, are returned unchanged.
     */
    private String normalizeBookName(String bookName) {
        switch (bookName) {
            // Antiguo Testamento
            case "Génesis": return "Genesis";
            case "Éxodo": return "Exodo";
            case "Levítico": return "Levitico";
            case "Números": return "Numeros";
            case "Deuteronomio": return "Deuteronomio";
            case "Josué": return "Josue";
            case "Jueces": return "Jueces";
            case "Rut": return "Rut";
            case "1 Samuel": return "1Samuel";
            case "2 Samuel": return "2Samuel";
            case "1 Reyes": return "1Reyes";
            case "2 Reyes": return "2Reyes";
            case "1 Crónicas": return "1Cronicas";
            case "2 Crónicas": return "2Cronicas";
            case "Esdras": return "Esdras";
            case "Nehemías": return "Nehemias";
            case "Ester": return "Ester";
            case "Job": return "Job";
            case "Salmos": return "Salmos";
            case "Proverbios": return "Proverbios";
            case "Eclesiastés": return "Eclesiastes";
            case "Cantares": return "Cantares";
            case "Isaías": return "Isaias";
            case "Jeremías": return "Jeremias";
            case "Lamentaciones": return "Lamentaciones";
            case "Ezequiel": return "Ezequiel";
            case "Daniel": return "Daniel";
            case "Oseas": return "Oseas";
            case "Joel": return "Joel";
            case "Amós": return "Amos";
            case "Abdías": return "Abdias";
            case "Jonás": return "Jonas";
            case "Miqueas": return "Miqueas";
            case "Nahúm": return "Nahum";
            case "Habacuc": return "Habacuc";
            case "Sofonías": return "Sofonias";
            case "Hageo": return "Hageo";
            case "Zacarías": return "Zacarias";
            case "Malaquías": return "Malaquias";

            // Nuevo Testamento
            case "Mateo": return "Mateo";
            case "Marcos": return "Marcos";
            case "Lucas": return "Lucas";
            case "Juan": return "Juan";
            case "Hechos": return "Hechos";
            case "Romanos": return "Romanos";
            case "1 Corintios": return "1Corintios";
            case "2 Corintios": return "2Corintios";
            case "Gálatas": return "Galatas";
            case "Efesios": return "Efesios";
            case "Filipenses": return "Filipenses";
            case "Colosenses": return "Colosenses";
            case "1 Tesalonicenses": return "1Tesalonicenses";
            case "2 Tesalonicenses": return "2Tesalonicenses";
            case "1 Timoteo": return "1Timoteo";
            case "2 Timoteo": return "2Timoteo";
            case "Tito": return "Tito";
            case "Filemón": return "Filemon";
            case "Hebreos": return "Hebreos";
            case "Santiago": return "Santiago";
            case "1 Pedro": return "1Pedro";
            case "2 Pedro": return "2Pedro";
            case "1 Juan": return "1Juan";
            case "2 Juan": return "2Juan";
            case "3 Juan": return "3Juan";
            case "Judas": return "Judas";
            case "Apocalipsis": return "Apocalipsis";

            default: return bookName; // En caso de que ya esté correcto
        }
    }

    /**
     * The title is shown only while the chapter text view is visible. If either view is missing
     * from the layout, nothing changes.
     */
    private void updateTitleWithChapter(int chapterNumber) {
        TextView titleTextView = findViewById(R.id.bookTitleTextView);
        TextView chapterTextView = findViewById(R.id.textView);

        if (titleTextView != null && chapterTextView != null) {
            titleTextView.setText("Capítulo " + chapterNumber);

            // Verificar si el capítulo está visible
            if (chapterTextView.getVisibility() == View.VISIBLE) {
                titleTextView.setVisibility(View.VISIBLE);
            } else {
                titleTextView.setVisibility(View.GONE);
            }
        } else {
            System.out.println("Error: titleTextView o textView no encontrado en el layout.");
        }
    }

    /**
     * Also updates the title as a side effect for every known book. Keys are the accented display
     * names, the same ones normalizeBookName accepts. An unknown name returns 0 and leaves the
     * title untouched.
     */
    private int getChapterCount(String bookName) {
        switch (bookName) {
            case "Génesis": showBookTitle(bookName, 50); return 50;
            case "Éxodo": showBookTitle(bookName, 40); return 40;
            case "Levítico": showBookTitle(bookName, 27); return 27;
            case "Números": showBookTitle(bookName, 36); return 36;
            case "Deuteronomio": showBookTitle(bookName, 34); return 34;
            case "Josué": showBookTitle(bookName, 24); return 24;
            case "Jueces": showBookTitle(bookName, 21); return 21;
            case "Rut": showBookTitle(bookName, 4); return 4;
            case "1 Samuel": showBookTitle(bookName, 31); return 31;
            case "2 Samuel": showBookTitle(bookName, 24); return 24;
            case "1 Reyes": showBookTitle(bookName, 22); return 22;
            case "2 Reyes": showBookTitle(bookName, 25); return 25;
            case "1 Crónicas": showBookTitle(bookName, 29); return 29;
            case "2 Crónicas": showBookTitle(bookName, 36); return 36;
            case "Esdras": showBookTitle(bookName, 10); return 10;
            case "Nehemías": showBookTitle(bookName, 13); return 13;
            case "Ester": showBookTitle(bookName, 10); return 10;
            case "Job": showBookTitle(bookName, 42); return 42;
            case "Salmos": showBookTitle(bookName, 150); return 150;
            case "Proverbios": showBookTitle(bookName, 31); return 31;
            case "Eclesiastés": showBookTitle(bookName, 12); return 12;
            case "Cantares": showBookTitle(bookName, 8); return 8;
            case "Isaías": showBookTitle(bookName, 66); return 66;
            case "Jeremías": showBookTitle(bookName, 52); return 52;
            case "Lamentaciones": showBookTitle(bookName, 5); return 5;
            case "Ezequiel": showBookTitle(bookName, 48); return 48;
            case "Daniel": showBookTitle(bookName, 12); return 12;
            case "Oseas": showBookTitle(bookName, 14); return 14;
            case "Joel": showBookTitle(bookName, 3); return 3;
            case "Amós": showBookTitle(bookName, 9); return 9;
            case "Abdías": showBookTitle(bookName, 1); return 1;
            case "Jonás": showBookTitle(bookName, 4); return 4;
            case "Miqueas": showBookTitle(bookName, 7); return 7;
            case "Nahúm": showBookTitle(bookName, 3); return 3;
            case "Habacuc": showBookTitle(bookName, 3); return 3;
            case "Sofonías": showBookTitle(bookName, 3); return 3;
            case "Hageo": showBookTitle(bookName, 2); return 2;
            case "Zacarías": showBookTitle(bookName, 14); return 14;
            case "Malaquías": showBookTitle(bookName, 4); return 4;

            // Nuevo Testamento
            case "Mateo": showBookTitle(bookName, 28); return 28;
            case "Marcos": showBookTitle(bookName, 16); return 16;
            case "Lucas": showBookTitle(bookName, 24); return 24;
            case "Juan": showBookTitle(bookName, 21); return 21;
            case "Hechos": showBookTitle(bookName, 28); return 28;
            case "Romanos": showBookTitle(bookName, 16); return 16;
            case "1 Corintios": showBookTitle(bookName, 16); return 16;
            case "2 Corintios": showBookTitle(bookName, 13); return 13;
            case "Gálatas": showBookTitle(bookName, 6); return 6;
            case "Efesios": showBookTitle(bookName, 6); return 6;
            case "Filipenses": showBookTitle(bookName, 4); return 4;
            case "Colosenses": showBookTitle(bookName, 4); return 4;
            case "1 Tesalonicenses": showBookTitle(bookName, 5); return 5;
            case "2 Tesalonicenses": showBookTitle(bookName, 3); return 3;
            case "1 Timoteo": showBookTitle(bookName, 6); return 6;
            case "2 Timoteo": showBookTitle(bookName, 4); return 4;
            case "Tito": showBookTitle(bookName, 3); return 3;
            case "Filemón": showBookTitle(bookName, 1); return 1;
            case "Hebreos": showBookTitle(bookName, 13); return 13;
            case "Santiago": showBookTitle(bookName, 5); return 5;
            case "1 Pedro": showBookTitle(bookName, 5); return 5;
            case "2 Pedro": showBookTitle(bookName, 3); return 3;
            case "1 Juan": showBookTitle(bookName, 5); return 5;
            case "2 Juan": showBookTitle(bookName, 1); return 1;
            case "3 Juan": showBookTitle(bookName, 1); return 1;
            case "Judas": showBookTitle(bookName, 1); return 1;
            case "Apocalipsis": showBookTitle(bookName, 22); return 22;

            default: return 0;
        }
    }

    private void showBookTitle(String bookName, int chapterCount) {
        TextView titleTextView = findViewById(R.id.bookTitleTextView);
        if (titleTextView != null) {
            titleTextView.setText("El libro de " + bookName + " con " + chapterCount + " capítulos");
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            System.out.println("Error: bookTitleTextView no encontrado en el layout.");
        }
    }

    private void showGenderSelectionDialog() {
        // Verificar si la actividad es seguro para interactuar
        if (isFinishing() || isDestroyed()) {
            Log.e("ReminderWorker", "No se puede mostrar el diálogo, la actividad está cerrada.");
            return;
        }

        // Crear y configurar el diálogo
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
        // Index 0 is the male voice and any other index selects the female voice. The dialog can
        // only be closed by picking an item, because both back-press and outside-touch cancelling
        // are disabled.
        builder.setTitle("ELIJA EL GÉNERO DE LA VOZ")
                .setItems(new CharSequence[]{"Voz de hombre", "Voz de mujer"}, (dialog, which) -> {
                    if (which == 0) {
                        // Configurar voz masculina
                        googleVoiceGender = "MALE";
                        voiceSelectionText.setText("Voz de hombre");
                        // Choosing a voice stops the current reading and hides the chapter text
                        // and every playback control, so reading does not carry on with the old
                        // voice.
                        stopReading();

                        TextView titleTextView = findViewById(R.id.bookTitleTextView);
                        TextView chapterTextView = findViewById(R.id.textView);
                        titleTextView.setVisibility(View.GONE);
                        chapterTextView.setVisibility(View.GONE);

                        if (playButton != null) playButton.setVisibility(View.GONE);
                        if (pauseButton != null) pauseButton.setVisibility(View.GONE);
                        if (forwardButton != null) forwardButton.setVisibility(View.GONE);
                        if (rewindButton != null) rewindButton.setVisibility(View.GONE);
                        if (stopButton != null) stopButton.setVisibility(View.GONE);
                        isVisible = false;

                        // Toggles the drawer: closes it if open, otherwise opens it.
                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                        } else {
                            drawerLayout.openDrawer(GravityCompat.START);
                        }
                    } else {
                        // Configurar voz femenina
                        googleVoiceGender = "FEMALE";
                        voiceSelectionText.setText("Voz de mujer");
                        stopReading();

                        TextView titleTextView = findViewById(R.id.bookTitleTextView);
                        TextView chapterTextView = findViewById(R.id.textView);
                        titleTextView.setVisibility(View.GONE);
                        chapterTextView.setVisibility(View.GONE);

                        if (playButton != null) playButton.setVisibility(View.GONE);
                        if (pauseButton != null) pauseButton.setVisibility(View.GONE);
                        if (forwardButton != null) forwardButton.setVisibility(View.GONE);
                        if (rewindButton != null) rewindButton.setVisibility(View.GONE);
                        if (stopButton != null) stopButton.setVisibility(View.GONE);

                        isVisible = false;

                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.closeDrawer(GravityCompat.START);
                        } else {
                            drawerLayout.openDrawer(GravityCompat.START);
                        }
                    }

                    if (findViewById(R.id.textView).getVisibility() == View.VISIBLE) {
                        if (playButton != null) playButton.setVisibility(View.VISIBLE);
                        if (forwardButton != null) forwardButton.setVisibility(View.VISIBLE);

                        if (currentVerseIndex > 0 && rewindButton != null) {
                            rewindButton.setVisibility(View.VISIBLE);
                        } else if (rewindButton != null) {
                            rewindButton.setVisibility(View.GONE);
                        }
                    }
                    dialog.dismiss();
                })
                .setCancelable(false); // Desactivar cierre con botón de retroceso o tap fuera

        AlertDialog alertDialog = builder.create();

        // Verificar nuevamente antes de mostrar
        if (isFinishing() || isDestroyed()) {
            Log.e("ReminderWorker", "No se puede mostrar el diálogo, la actividad está cerrada.");
            return;
        }

        // Configurar propiedades adicionales antes de mostrar
        alertDialog.setCanceledOnTouchOutside(false); // Desactivar cerrar al tocar fuera

        // Mostrar el diálogo y ajustar su tamaño
        alertDialog.show();
        // The width is set after show() because the window's attributes are applied when the
        // dialog is shown. It is 85% of the screen width, e.g. a 1080 px screen gives 918 px.
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        alertDialog.getWindow().setAttributes(params);
    }

    /**
     * stop() comes before release(). The field is then nulled, so a second call does nothing.
     */
    private void releaseAudioTrack() {
        if (googleAudioTrack != null) {
            googleAudioTrack.stop();
            googleAudioTrack.release();
            googleAudioTrack = null;
        }
    }

    /**
     * The book name is uppercased in the spoken text, e.g. "Rut" and 2 give "LECTURA DEL LIBRO DE
     * RUT CAPÍTULO 2. ...". The trailing ". " separates it from the first verse appended after it.
     */
    private String generarIntroduccion(String bookName, int chapterNumber) {
        String chapterTheme = ChapterThemes.getChapterTheme(bookName, chapterNumber);
        return "LECTURA DEL LIBRO DE " + bookName.toUpperCase() + " CAPÍTULO " + chapterNumber +
                ". EL TEMA PRINCIPAL DE ESTE CAPÍTULO ES: " + chapterTheme +
                ". AHORA VAMOS A LEER EL CAPÍTULO " + chapterNumber + " DEL LIBRO DE " + bookName.toUpperCase() + ". ";
    }

    private void speakVerseWithGoogleCloud(int verseIndex) {
        // When no chapter is loaded or the index is past the last verse, nothing is spoken.
        if (currentVerses == null || verseIndex >= currentVerses.length) return;

        String verseText;
        // Only verse 0 gets the spoken introduction in front of it. Only the verse text goes
        // through sanitizeTextForSpeech, not the introduction. Both are then converted to SSML
        // together.
        if (verseIndex == 0) {
            // Agregar la introducción al primer versículo
            String introduction = generarIntroduccion(currentBookName, currentChapterNumber);
            String verseContent = excludeInitialNumber(currentVerses[verseIndex]);

            // Sanitizar solo el contenido del versículo
            String sanitizedContent = sanitizeTextForSpeech(verseContent);

            // Convertir a SSML después de sanitizar
            verseText = convertTextToSSML(introduction + sanitizedContent);
        } else {
            // Sanitizar y convertir el versículo normalmente
            String verseContent = excludeInitialNumber(currentVerses[verseIndex]);
            String sanitizedVerseContent = sanitizeTextForSpeech(verseContent);

            verseText = convertTextToSSML(sanitizedVerseContent);
        }

        // synthesizeSpeech is a blocking network call and must not run on the UI thread. Each
        // verse gets its own thread.
        new Thread(() -> {
            try {
                // Only the exact string "MALE" selects a male voice. The default "NEUTRAL" and any
                // other value fall through to FEMALE. The gender is read when the request is
                // built, so a change made while a request is running applies from the next verse.
                VoiceSelectionParams voiceParams = VoiceSelectionParams.newBuilder()
                        .setLanguageCode("es-ES")
                        .setSsmlGender(
                                googleVoiceGender.equals("MALE") ? SsmlVoiceGender.MALE
                                        : SsmlVoiceGender.FEMALE
                        )
                        .build();

                // LINEAR16 responses carry a WAV header in front of the 16-bit samples, which is
                // why the bytes are written to a .wav file for MediaPlayer. A rate of 0.84 reads
                // slower than the default 1.0. Pitch drops 6.5 semitones for the male voice and
                // 0.2 for the female one.
                AudioConfig audioConfig = AudioConfig.newBuilder()
                        .setAudioEncoding(AudioEncoding.LINEAR16)
                        .setSpeakingRate(0.84f)
                        .setPitch(googleVoiceGender.equals("MALE") ? -6.5 : -0.2f)
                        .build();

                SynthesisInput input = SynthesisInput.newBuilder()
                        .setSsml(verseText)
                        .build();

                SynthesizeSpeechResponse response = textToSpeechClient.synthesizeSpeech(input, voiceParams, audioConfig);
                ByteString audioContents = response.getAudioContent();
                // This runs on the synthesis worker thread, so player setup and prepare() happen
                // off the UI thread. Any non-IO exception thrown there is caught by the catch
                // below, not by the IOException handler in playAudioWithMediaPlayer.
                playAudioWithMediaPlayer(audioContents);
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> showToast("Error en síntesis de voz: " + e.getMessage()));
            }
        }).start();
    }

    private void playAudioInBackground(ByteString audioContents) {
        new Thread(() -> {
            // MODE_STATIC with a buffer exactly the size of the payload means the whole clip must
            // be written before play(), and nothing can be appended later. The format assumes
            // 24000 Hz, 16-bit mono samples.
            googleAudioTrack = new AudioTrack(
                    new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build(),
                    new AudioFormat.Builder()
                            .setSampleRate(24000)
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .build(),
                    audioContents.size(),
                    AudioTrack.MODE_STATIC,
                    AudioManager.AUDIO_SESSION_ID_GENERATE
            );

            googleAudioTrack.write(audioContents.toByteArray(), 0, audioContents.size());

            // 16-bit mono: 2 bytes per frame, so this marker is the last frame
            googleAudioTrack.setNotificationMarkerPosition(audioContents.size() / 2);
            googleAudioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
                @Override
                public void onMarkerReached(AudioTrack track) {
                    // The marker callback does not arrive on the UI thread, so advancing is posted
                    // there.
                    runOnUiThread(() -> advanceToNextVerse());
                }

                @Override
                public void onPeriodicNotification(AudioTrack track) {
                    // Optional: Handle periodic updates if needed
                }
            });

            googleAudioTrack.play();
        }).start();
    }

    // Método para mostrar mensajes breves
    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    private void playAudioWithMediaPlayer(ByteString audioContents) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                .build()
                );
            } else {
                // setDataSource is only valid on a player in the Idle state, so a reused player is
                // reset before each new verse.
                mediaPlayer.reset();
            }

            // Crear un archivo temporal para reproducir el audio
            File tempFile = File.createTempFile("temp_audio", ".wav", getCacheDir());
            try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                fos.write(audioContents.toByteArray());
            }

            mediaPlayer.setDataSource(tempFile.getAbsolutePath());
            // The listener is set again on every call and replaces the previous one. After
            // advancing, reset() returns the player to Idle.
            mediaPlayer.setOnCompletionListener(mp -> {
                advanceToNextVerse();
                mediaPlayer.reset();
            });
            // prepare() blocks until the file is ready. That is acceptable here only because this
            // method runs on a worker thread.
            mediaPlayer.prepare();

            // Iniciar la reproducción directamente
            mediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(() -> showToast("Error al reproducir audio: " + e.getMessage()));
        }
    }

}
