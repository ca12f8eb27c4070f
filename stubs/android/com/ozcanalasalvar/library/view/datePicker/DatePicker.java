/*
 * Stand-in for the ozcanalasalvar date picker view (not served here): the platform date picker.
 */
package com.ozcanalasalvar.library.view.datePicker;

import android.content.Context;
import android.util.AttributeSet;

public class DatePicker extends android.widget.DatePicker {
    public DatePicker(Context context) {
        super(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
