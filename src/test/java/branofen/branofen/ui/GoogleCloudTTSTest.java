/*
 * Runs the GoogleCloudTTS screen against a gRPC server on a free local port that serves
 * TextToSpeechStandIn and records every SynthesizeSpeechRequest in pedidos. Before each test the
 * server address goes into the Servidores.PROPIEDAD system property, the active network is
 * reported as Wi-Fi, every MediaPlayer gets a one-second clip and is collected in reproductores,
 * and the screen is opened from the subscription home's cloud voices entry; afterwards the earlier
 * property value is put back. Tests pick a voice in the dialog shown at start, open a chapter and
 * drive playback by completing each player, checking text, voice gender and buttons verse by
 * verse.
 */
package branofen.branofen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.cloud.texttospeech.v1.SsmlVoiceGender;
import com.google.cloud.texttospeech.v1.SynthesizeSpeechRequest;
import com.google.cloud.texttospeech.v1.SynthesizeSpeechResponse;

import io.grpc.Server;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import branofen.branofen.ChapterThemes;
import branofen.branofen.R;
import branofen.branofen.Servidores;
import branofen.branofen.StandIns;
import branofen.stubs.TextToSpeechStandIn;

/** Job S3: the chapter read aloud with cloud voices, against the Text-to-Speech stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoogleCloudTTSTest {
    /**
     * Static and thread-safe because gRPC threads add requests while the test thread reads them;
     * setUp clears it so each test counts from zero.
     */
    private static final List<SynthesizeSpeechRequest> pedidos = new CopyOnWriteArrayList<>();
    /**
     * Built once under the class lock and shared by all tests; it is not shut down here.
     */
    private static Server servidor;
    /**
     * Every MediaPlayer the screen creates is added in order, so the last entry is the current
     * player.
     */
    private final List<ShadowMediaPlayer> reproductores = new CopyOnWriteArrayList<>();
    /**
     * Keeps the property value from before setUp so tearDown can restore or clear it.
     */
    private String servidorAnterior;
    private GoogleCloudTTS activity;

    @Before
    public void setUp() throws IOException {
        synchronized (GoogleCloudTTSTest.class) {
            // Port 0 lets the system choose a free port; the chosen one is read back with getPort.
            if (servidor == null) servidor = NettyServerBuilder.forAddress(new InetSocketAddress("127.0.0.1", 0))
                    .addService(new TextToSpeechStandIn() {
                        @Override
                        public void synthesizeSpeech(SynthesizeSpeechRequest r, StreamObserver<SynthesizeSpeechResponse> o) {
                            // The request is recorded before the answer is sent, so it is already
                            // counted when the audio arrives.
                            pedidos.add(r);
                            super.synthesizeSpeech(r, o);
                        }
                    }).build().start();
        }
        pedidos.clear();
        servidorAnterior = System.getProperty(Servidores.PROPIEDAD);
        System.setProperty(Servidores.PROPIEDAD, "http://127.0.0.1:" + servidor.getPort());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Wi-Fi capabilities are put on the active network so any connectivity check in the screen
        // sees a Wi-Fi connection.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        // Every data source reports 1000 ms of duration and no preparation delay, so playback can
        // start at once.
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> reproductores.add(shadow));

        SimpleBible_Suscrito home = Robolectric.buildActivity(SimpleBible_Suscrito.class).setup().get();
        home.findViewById(R.id.entrada_voces_nube).performClick();
        // The activity is built from the intent the click started, as the app would open it.
        activity = Robolectric.buildActivity(GoogleCloudTTS.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @After
    public void tearDown() {
        // Clearing the property when there was none keeps this server's address from leaking into
        // other tests.
        if (servidorAnterior == null) System.clearProperty(Servidores.PROPIEDAD);
        else System.setProperty(Servidores.PROPIEDAD, servidorAnterior);
    }

    @Test
    public void readsTheChapterAloudWithTheIntroAndEndsAfterTheLastVerse() throws IOException {
        elegirVoz(0);
        abrirCapitulo(R.id.menu_mark, 1);

        // The asset holds one verse per line, so its line count is the number of requests
        // expected.
        List<String> versos = new BufferedReader(new InputStreamReader(activity.getAssets().open("Marcos/marcos_1.txt"))).lines().collect(Collectors.toList());
        for (int i = 0; i < versos.size(); i++) {
            // Request i + 1 carries verse i, counted from 0.
            esperarAudio(i + 1);
            // The trailing period is dropped before comparing; the request must end with the verse
            // even when, as in the first one, the intro comes before it.
            assertTrue(texto(i), texto(i).endsWith(versos.get(i).replaceAll("\\.$", "")));
            assertEquals(SsmlVoiceGender.MALE, pedidos.get(i).getVoice().getSsmlGender());
            // Rewind stays hidden on the first verse and shows from the second on.
            assertEquals(i > 0 ? View.VISIBLE : View.GONE, activity.findViewById(R.id.btn_rewind).getVisibility());
            // Completing the current player is what makes the screen request the next verse.
            reproductor().invokeCompletionListener();
        }
        assertTrue(texto(0), texto(0).toUpperCase().startsWith("LECTURA DEL LIBRO DE MARCOS CAPÍTULO"));
        assertTrue(texto(0), texto(0).contains(ChapterThemes.getChapterTheme("Marcos", 1).replaceAll("\\.$", "")));
        // No temp_audio files are left in the cache once the last verse is done.
        assertEquals(0, activity.getCacheDir().listFiles((d, n) -> n.startsWith("temp_audio")).length);

        // Idling lets the work posted after the last completion finish, releasing the player.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, reproductor().getState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_play).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_rewind).getVisibility());
        // One request per verse and none after the last.
        assertEquals(versos.size(), pedidos.size());
    }

    @Test
    public void afterAVoiceChangeTheControlsActOnTheCurrentVerseWithTheChosenVoice() {
        elegirVoz(0);
        // Reopening the dialog and picking option 1 changes the voice; the asserts show option 1
        // is FEMALE and option 0 MALE.
        activity.findViewById(R.id.btn_open_dialog).performClick();
        elegirVoz(1);
        abrirCapitulo(R.id.menu_mark, 1);
        esperarAudio(1);
        assertEquals(SsmlVoiceGender.FEMALE, pedidos.get(0).getVoice().getSsmlGender());

        activity.findViewById(R.id.btn_pause).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, reproductor().getState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_play).getVisibility());
        // Two steps forward and one back leave the position on verse 2 before play is pressed.
        activity.findViewById(R.id.btn_forward).performClick();
        activity.findViewById(R.id.btn_forward).performClick();
        activity.findViewById(R.id.btn_rewind).performClick();
        activity.findViewById(R.id.btn_play).performClick();
        esperarAudio(2);
        // The second request starts with verse 2's text, with no intro before it.
        assertTrue(texto(1), texto(1).startsWith("Juan bautizaba en el desierto"));
        assertEquals(SsmlVoiceGender.FEMALE, pedidos.get(1).getVoice().getSsmlGender());

        activity.findViewById(R.id.btn_stop).performClick();
        assertEquals(ShadowMediaPlayer.State.END, reproductor().getState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_play).getVisibility());
        // isShown is false when the button or one of its parents is hidden.
        assertFalse(activity.findViewById(R.id.btn_stop).isShown());
    }

    private void elegirVoz(int opcion) {
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick with a position picks that option as a tap on the list would.
        dialogo.getListView().performItemClick(null, opcion, opcion);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void abrirCapitulo(int libro, int capitulo) {
        activity.findViewById(libro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once a book is opened, the chapter grid is the container's first child.
        RecyclerView grilla = (RecyclerView) ((FrameLayout) activity.findViewById(R.id.container)).getChildAt(0);
        // An exact 1000 by 2000 measure and layout create the view holders; without them
        // findViewHolderForAdapterPosition returns null.
        grilla.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grilla.layout(0, 0, 1000, 2000);
        // Chapters count from 1 and adapter positions from 0, so chapter 1 is position 0.
        grilla.findViewHolderForAdapterPosition(capitulo - 1).itemView.findViewById(R.id.chapterButton).performClick();
    }

    /** Waits until the stand-in has answered the n-th request and its audio is playing. */
    private void esperarAudio(int n) {
        // The count must equal n exactly, so an extra early request keeps the wait going; STARTED
        // means that verse's audio is playing.
        StandIns.esperarHasta(() -> pedidos.size() == n && !reproductores.isEmpty()
                && reproductor().getState() == ShadowMediaPlayer.State.STARTED);
    }

    private ShadowMediaPlayer reproductor() {
        return reproductores.get(reproductores.size() - 1);
    }

    private String texto(int i) {
        // Tags become spaces and whitespace runs collapse, so the asserts compare plain words
        // without SSML markup.
        return pedidos.get(i).getInput().getSsml().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
    }
}
