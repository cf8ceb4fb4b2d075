package branofen.branofen.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import branofen.branofen.R;

/**
 * Home of the subscription ("exclusiva"): one entry for each screen of that tier. Only the
 * purchase check opens it.
 */
public class SimpleBible_Suscrito extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_bible_suscrito);
        // entradas: chat (issue 9)
        findViewById(R.id.entrada_chat).setOnClickListener(v -> abrir(branofen.branofen.MainActivity_ChatBot.class));
        findViewById(R.id.entrada_chats_guardados).setOnClickListener(v -> abrir(branofen.branofen.ChatMenuActivity.class));
        // entradas: voces en la nube (issue 10)
        findViewById(R.id.entrada_voces_nube).setOnClickListener(v -> abrir(GoogleCloudTTS.class));
        // entradas: mapa (issue 11)
        // entradas: errores (issue 5)
    }

    private void abrir(Class<?> pantalla) {
        startActivity(new Intent(this, pantalla));
    }
}
