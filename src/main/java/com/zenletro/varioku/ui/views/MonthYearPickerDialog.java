/*
 * Dialog with two number pickers for a month and a year; the choice goes to a
 * DatePickerDialog.OnDateSetListener when OK is pressed.
 */
package com.zenletro.varioku.ui.views;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zenletro.varioku.databinding.MonthYearPickerDialogBinding;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class MonthYearPickerDialog extends DialogFragment {

    /**
     * Must be set through setListener before OK is pressed, because the OK handler calls it
     * directly.
     */
    private DatePickerDialog.OnDateSetListener listener;

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        final MonthYearPickerDialogBinding binding = MonthYearPickerDialogBinding.inflate(
                LayoutInflater.from(requireContext()));

        final Calendar calendar = Calendar.getInstance();
        binding.pickerMonth.setMinValue(1);
        binding.pickerMonth.setMaxValue(12);
        // Calendar months run 0 to 11, so adding 1 fits the picker's range of 1 to 12; the labels
        // are the default locale's month names.
        binding.pickerMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        binding.pickerMonth.setDisplayedValues(DateFormatSymbols.getInstance().getMonths());

        int currentYear = calendar.get(Calendar.YEAR);
        // Years run from 2019 to the current year, and the picker starts on the current year.
        binding.pickerYear.setMinValue(2019);
        binding.pickerYear.setMaxValue(currentYear);
        binding.pickerYear.setValue(currentYear);

        // The listener gets a null DatePicker, the chosen year, the month as 1 to 12 rather than
        // Calendar's 0 to 11, and day 0.
        builder.setView(binding.getRoot())
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        listener.onDateSet(null, binding.pickerYear.getValue(), binding.pickerMonth.getValue(), 0))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel());

        // Create the AlertDialog object and return it
        return builder.create();
    }
}
