package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker whose choice goes to the host activity as "yyyy-MM-dd". The caller's int[3] holds
 * year, month and day of the last pick; month -1 means none yet, and the picker then opens on
 * today.
 */
public class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /** Implemented by the host activity. */
    public interface DatePickerListener {
        void onDateSelected(String date);
    }

    private int[] state;

    public static DatePickerDialogFragment newInstance(int[] state) {
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        fragment.state = state;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (state != null && state[1] != -1) {
            year = state[0];
            month = state[1];
            day = state[2];
        }
        return new DatePickerDialog(requireActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        if (state != null) {
            state[0] = year;
            state[1] = month;
            state[2] = dayOfMonth;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
        ((DatePickerListener) requireActivity()).onDateSelected(date);
    }
}
