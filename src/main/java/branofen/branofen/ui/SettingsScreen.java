/*
 * Fragment whose only work is inflating the settings_screen layout, with no listeners or data
 * attached.
 */
package branofen.branofen.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import branofen.branofen.R;

/** Settings of the free home (nav_from_scr_home_to_scr_settings): about, contact and licence. */
public class SettingsScreen extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false because the fragment manager attaches the returned view to the container itself.
        return inflater.inflate(R.layout.settings_screen, container, false);
    }
}
