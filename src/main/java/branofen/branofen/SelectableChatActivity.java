/*
 * Shows the CHAT_CONTENT string extra of the starting intent in one TextView. If the extra is
 * missing, getStringExtra gives null and the TextView shows empty text.
 */
package branofen.branofen;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the chat text handed in CHAT_CONTENT as selectable text. */
public class SelectableChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectable_chat);
        ((TextView) findViewById(R.id.selectableChatContent)).setText(getIntent().getStringExtra("CHAT_CONTENT"));
    }
}
