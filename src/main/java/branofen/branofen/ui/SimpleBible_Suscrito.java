package branofen.branofen.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import branofen.branofen.ChatMenuActivity;
import branofen.branofen.ErrorBiblicoActivity_PREMIUM;
import branofen.branofen.MainActi;
import branofen.branofen.MainActivity_ChatBot;
import branofen.branofen.R;

/**
 * Home of the subscription ("exclusiva"): one entry for each screen of that tier. Only the
 * purchase check opens it.
 */
public class SimpleBible_Suscrito extends AppCompatActivity {
    /** The place the Bible map opens at: Jerusalem's old city. */
    private static final double JERUSALEN_LATITUD = 31.7767;
    private static final double JERUSALEN_LONGITUD = 35.2345;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_bible_suscrito);
        // entradas: chat
        findViewById(R.id.entrada_chat).setOnClickListener(v -> abrir(MainActivity_ChatBot.class));
        findViewById(R.id.entrada_chats_guardados).setOnClickListener(v -> abrir(ChatMenuActivity.class));
        // entradas: voces en la nube
        findViewById(R.id.entrada_voces_nube).setOnClickListener(v -> abrir(GoogleCloudTTS.class));
        // entradas: mapa
        findViewById(R.id.entrada_street_view).setOnClickListener(v -> startActivity(
                new Intent(this, StreetViewActivity.class)
                        .putExtra("LATITUDE", JERUSALEN_LATITUD)
                        .putExtra("LONGITUDE", JERUSALEN_LONGITUD)));
        findViewById(R.id.entrada_mapa_web).setOnClickListener(v -> abrir(MainActi.class));
        // entradas: errores
        findViewById(R.id.botonErrores).setOnClickListener(v -> abrir(ErrorBiblicoActivity_PREMIUM.class));
    }

    private void abrir(Class<?> pantalla) {
        startActivity(new Intent(this, pantalla));
    }
}
