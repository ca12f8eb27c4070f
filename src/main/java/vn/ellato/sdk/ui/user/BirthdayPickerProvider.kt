/*
 * Builds the birthday date-picker popup for UpdateUserInfoFragment and, when a date is picked,
 * writes its year, month and day into the fragment's shared birthdayCalendar and shows the
 * formatted date in vBirthday.
 */
package vn.ellato.sdk.ui.user

import com.ozcanalasalvar.library.view.datePicker.DatePicker
import com.ozcanalasalvar.library.view.popup.DatePickerPopup
import commonutil.formatDisplayDate
import java.util.Calendar

class BirthdayPickerProvider(
    private val fragment: UpdateUserInfoFragment
) : () -> DatePickerPopup {

    override fun invoke(): DatePickerPopup {
        return DatePickerPopup.Builder()
            .from(fragment.requireContext())
            .offset(2)
            .listener { datePicker, timeStamp, day, month, year ->
                onDateSelected(fragment, datePicker, timeStamp, day, month, year)
            }
            .build()
    }

    private fun onDateSelected(
        fragment: UpdateUserInfoFragment,
        datePicker: DatePicker?,
        timeStamp: Long,
        day: Int,
        month: Int,
        year: Int
    ) {
        // The calendar is created on the first pick only, so its other fields come from that
        // moment and later picks reuse the same instance.
        if (fragment.birthdayCalendar == null) {
            fragment.birthdayCalendar = Calendar.getInstance()
        }
        fragment.birthdayCalendar!!.set(Calendar.YEAR, year)
        fragment.birthdayCalendar!!.set(Calendar.MONTH, month)
        fragment.birthdayCalendar!!.set(Calendar.DAY_OF_MONTH, day)
        fragment.birthdayInput.setText(fragment.birthdayCalendar!!.time.formatDisplayDate())
    }
}
