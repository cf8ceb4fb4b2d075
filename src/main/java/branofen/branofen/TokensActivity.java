/*
 * Shows this device's used token count for the day from the "TokenPrefs" preferences against an
 * 8000-per-day limit. The key joins "tokens_used_" with the stored device_id; with no stored id,
 * string joining turns null into the text "null". A count never written reads as 0.
 */
package branofen.branofen;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Tells how many words of the chat's daily allowance this device has used (MainActivity_ChatBot counts them). */
public class TokensActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tokens);

        SharedPreferences prefs = getSharedPreferences("TokenPrefs", MODE_PRIVATE);
        int usados = prefs.getInt("tokens_used_" + prefs.getString("device_id", null), 0);
        ((TextView) findViewById(R.id.tokensText)).setText("Tokens usados: " + usados + " de 8000 por día.\n\n"
                + "Cuando llegas al límite, el chat muestra el tiempo que falta para que se recarguen (cada 24 horas).");
    }
}
