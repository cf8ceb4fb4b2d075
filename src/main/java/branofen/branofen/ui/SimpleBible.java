package branofen.branofen.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import branofen.branofen.R;

/**
 * Home of the one-time purchase "biblia_proo": a verse over versiculoBackground and one entry for
 * each premium screen. Only the purchase check of the start opens it.
 */
public class SimpleBible extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_bible);
        // entradas: audio (issue 8)
        // entradas: diccionario (issue 6)
        findViewById(R.id.entrada_diccionario).setOnClickListener(v -> abrir(DictionaryActivity.class));
        // entradas: errores (issue 5)
        // entradas: versiculo y fondo (issue 7)
    }

    private void abrir(Class<?> pantalla) {
        startActivity(new Intent(this, pantalla));
    }
}
