/*
 * Activity that hosts the navigation graph and routes the system back button. It first pops its
 * own fragment back stack, then lets a shown screen implementing HomeScreenOps handle back, then
 * pops the navigation stack. It finishes only when none of these apply. It also implements
 * SimpleBibleOps, sharing text through the system chooser.
 */
package branofen.branofen.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import branofen.branofen.R;
import branofen.branofen.ui.ops.HomeScreenOps;
import branofen.branofen.ui.ops.SimpleBibleOps;

/** The free home: a navigation host whose start screen is HomeScreenGratis. */
public class MainActivity extends AppCompatActivity implements SimpleBibleOps {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_bible_gratis);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                NavHostFragment host = (NavHostFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.main_nav_host_fragment);
                // getPrimaryNavigationFragment is the destination the NavHostFragment currently
                // shows; it is null when the host is absent.
                Fragment shown = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    // The date search's calendar (FechaDialogFragment) is on this manager's back stack.
                    getSupportFragmentManager().popBackStack();
                } else if (shown instanceof HomeScreenOps) {
                    ((HomeScreenOps) shown).onBackPressed();
                } else if (host == null || !host.getNavController().popBackStack()) {
                    // Reached when the host is missing or its navigation stack is already at the
                    // start destination.
                    finish();
                }
            }
        });
    }

    @Override
    public void showNavigationView() {
    }

    @Override
    public void shareText(String text) {
        // Sends plain text; createChooser shows the app picker every time instead of using a saved
        // default.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(send, getString(R.string.compartir)));
    }
}
