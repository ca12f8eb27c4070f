/*
 * Stand-in for the ozcanalasalvar DatePickerPopup (not served here): a dialog with a date picker
 * that hands the picked date to its listener when OK is tapped.
 */
package com.ozcanalasalvar.library.view.popup;

import android.app.AlertDialog;
import android.content.Context;

import com.ozcanalasalvar.library.view.datePicker.DatePicker;

import java.util.Calendar;

public final class DatePickerPopup {
    public interface OnDateSelectListener {
        void onDateSelected(DatePicker datePicker, long timeStamp, int day, int month, int year);
    }

    private final Context context;
    private final OnDateSelectListener listener;

    private DatePickerPopup(Context context, OnDateSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        DatePicker picker = new DatePicker(context);
        new AlertDialog.Builder(context)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    if (listener != null) {
                        listener.onDateSelected(picker, picked.getTimeInMillis(), picker.getDayOfMonth(), picker.getMonth(), picker.getYear());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static final class Builder {
        private Context context;
        private OnDateSelectListener listener;

        public Builder from(Context context) {
            this.context = context;
            return this;
        }

        /** How many rows show around the picked one; the platform picker lays itself out. */
        public Builder offset(int offset) {
            return this;
        }

        public Builder listener(OnDateSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public DatePickerPopup build() {
            return new DatePickerPopup(context, listener);
        }
    }
}
