package branofen.branofen.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import branofen.branofen.R;
import branofen.branofen.ErrorBiblicoActivity;

/**
 * Home of the one-time purchase "biblia_proo": a verse over versiculoBackground and one entry for
 * each premium screen. Only the purchase check of the start opens it.
 */
public class SimpleBible extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_bible);
        // entradas: audio
        findViewById(R.id.entrada_audio).setOnClickListener(v -> abrir(MainActivity2_66.class));
        // entradas: diccionario
        findViewById(R.id.entrada_diccionario).setOnClickListener(v -> abrir(DictionaryActivity.class));
        // entradas: errores
        findViewById(R.id.botonErrores).setOnClickListener(v -> abrir(ErrorBiblicoActivity.class));
        // entradas: versiculo y fondo
        findViewById(R.id.btnVersiculo).setOnClickListener(v -> startActivity(new Intent(this, MainActivity_versiculo.class)
                .putExtra("versiculo", ((android.widget.TextView) findViewById(R.id.versiculoText)).getText().toString())));
        findViewById(R.id.btnCambiarFondo).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new ChangeBackgroundFragment()).addToBackStack(null).commit());
    }

    private void abrir(Class<?> pantalla) {
        startActivity(new Intent(this, pantalla));
    }
}
