/*
 * Lets the user pick a month and a year from two spinners filled from the meses and anos string
 * arrays. Confirming opens a CalendarFragment with both values as arguments, tells an optional
 * listener, then closes the dialog. The host activity needs a view with id fragment_container,
 * because the calendar replaces whatever it holds and is added to the back stack.
 */
package branofen.branofen.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import branofen.branofen.R;

public class FechaDialogFragment extends DialogFragment {

    private Spinner mesSpinner, anoSpinner;
    private Button confirmarButton;
    /**
     * Optional and set through setOnFechaSeleccionadaListener; when it is null, the choice only
     * reaches the calendar.
     */
    private OnFechaSeleccionadaListener listener;
    FechaDialogFragment fechaDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fecha_busqueda, container, false);

        mesSpinner = view.findViewById(R.id.mesSpinner);
        anoSpinner = view.findViewById(R.id.anoSpinner);
        confirmarButton = view.findViewById(R.id.confirmarButton);

        // Configurar adaptadores de selección
        ArrayAdapter<CharSequence> mesAdapter = ArrayAdapter.createFromResource(getContext(), R.array.meses, android.R.layout.simple_spinner_item);
        mesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mesSpinner.setAdapter(mesAdapter);

        ArrayAdapter<CharSequence> anoAdapter = ArrayAdapter.createFromResource(getContext(), R.array.anos, android.R.layout.simple_spinner_item);
        anoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        anoSpinner.setAdapter(anoAdapter);

        // The calendar transaction is committed before the listener runs and before dismiss. The
        // listener receives the month text, one space, then the year text, exactly as the spinners
        // show them.
        confirmarButton.setOnClickListener(v -> {
            String mesSeleccionado = mesSpinner.getSelectedItem().toString();
            String anoSeleccionado = anoSpinner.getSelectedItem().toString();

            // Cargar el Calendario con la fecha seleccionada
            mostrarCalendario(mesSeleccionado, anoSeleccionado);

            // Informar a la actividad sobre la fecha seleccionada
            if (listener != null) {
                listener.onFechaSeleccionada(mesSeleccionado + " " + anoSeleccionado);
            }

            dismiss();
        });

        return view;
    }

    private void mostrarCalendario(String mes, String ano) {
        // Crear el fragmento del Calendario y pasarle el mes y año seleccionados
        CalendarFragment calendarFragment = new CalendarFragment();
        // The arguments are stored under the keys "mes" and "ano" as plain strings taken from the
        // spinner text, with no conversion to numbers.
        Bundle bundle = new Bundle();
        bundle.putString("mes", mes);
        bundle.putString("ano", ano);
        calendarFragment.setArguments(bundle);

        // Reemplazar el fragmento contenedor con el Calendario
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, calendarFragment);  // Asume que fragment_container es el contenedor para mostrar el calendario
        // Added to the back stack without a name, so pressing back removes the calendar and
        // restores the earlier content of fragment_container.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public interface OnFechaSeleccionadaListener {
        void onFechaSeleccionada(String fechaSeleccionada);
    }

    public void setOnFechaSeleccionadaListener(OnFechaSeleccionadaListener listener) {
        this.listener = listener;
    }
}
