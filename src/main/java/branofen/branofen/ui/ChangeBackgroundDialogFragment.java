/*
 * Dialog that lets the user pick an image through the system content picker and passes the chosen
 * Uri to its parent fragment. The picker launcher is registered in onCreate, before the fragment
 * starts, as the Activity Result API requires. The dialog's positive button launches the picker,
 * and the negative button just closes the dialog.
 */
package branofen.branofen.ui;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import branofen.branofen.R;

/** Picks an image from the device for the verse background and hands its Uri to the parent fragment. */
public class ChangeBackgroundDialogFragment extends DialogFragment {

    /**
     * A parent must implement both overloads, but this dialog only ever calls the Uri one.
     */
    public interface OnImageSelectedListener {
        void onImageSelected(Uri imageUri);

        void onImageSelected(String imagePath);
    }

    private ActivityResultLauncher<String> elegirImagen;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        elegirImagen = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            // A cancelled pick returns null, and a parent that does not implement the listener
            // receives nothing. In both cases the dialog still closes.
            if (uri != null && getParentFragment() instanceof OnImageSelectedListener) {
                ((OnImageSelectedListener) getParentFragment()).onImageSelected(uri);
            }
            dismiss();
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.fondo_titulo)
                .setPositiveButton(R.string.fondo_galeria, null)
                .setNegativeButton(R.string.bloqueo_salir, null)
                .create();
        // The gallery opens from the button without closing the dialog; the pick closes it.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(v -> elegirImagen.launch("image/*")));
        return dialog;
    }
}
