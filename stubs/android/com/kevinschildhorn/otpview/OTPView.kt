/*
 * Stand-in for the otpview library's OTPView (not served here): a digit field that takes a code
 * of itemCount digits and reports it once all are entered.
 */
package com.kevinschildhorn.otpview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.EditText

class OTPView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val itemCount: Int = 6
) : EditText(context, attrs) {
    private var onFinish: ((String) -> Unit)? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(itemCount))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == itemCount) onFinish?.invoke(s.toString())
            }
        })
    }

    fun setOnFinishListener(listener: (String) -> Unit) {
        onFinish = listener
    }

    /** Sizes the digits so that all of them fit the given width in pixels. */
    fun fitToWidth(width: Int) {
        if (width > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, width / (itemCount * 1.5f))
    }
}
