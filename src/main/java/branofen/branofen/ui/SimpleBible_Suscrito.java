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
        // entradas: voces en la nube (issue 10)
        // entradas: mapa (issue 11)
        // entradas: errores (issue 5)
        findViewById(R.id.botonErrores).setOnClickListener(v -> abrir(branofen.branofen.ErrorBiblicoActivity_PREMIUM.class));
    }

    private void abrir(Class<?> pantalla) {
        startActivity(new Intent(this, pantalla));
    }
}
