/*
 * Shows a month calendar positioned on the month and year passed in its arguments.
 */
package branofen.branofen.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.Calendar;

import branofen.branofen.R;

/** Month calendar opened by FechaDialogFragment on the month ("mes", one of R.array.meses) and year ("ano") chosen there. */
public class CalendarFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        CalendarView calendarView = view.findViewById(R.id.calendarView);
        Bundle args = getArguments();
        if (args != null) {
            // The month name is looked up in R.array.meses and its index becomes the Calendar
            // month. A name not in the array gives -1, which Math.max turns into 0.
            int mes = Arrays.asList(getResources().getStringArray(R.array.meses)).indexOf(args.getString("mes"));
            Calendar fecha = Calendar.getInstance();
            // clear drops the current time of day, so the date is midnight on day 1 of that month.
            fecha.clear();
            fecha.set(Integer.parseInt(args.getString("ano")), Math.max(mes, 0), 1);
            calendarView.setDate(fecha.getTimeInMillis());
        }
        return view;
    }
}
