/*
 * Extension functions that convert between Date and two fixed patterns, day/month/year for display
 * and year-month-day. Each call builds a new ICU SimpleDateFormat with the default locale and time
 * zone.
 */
package commonutil

import android.icu.text.SimpleDateFormat
import java.util.Date

fun Date.formatDisplayDate(): String {
    val outputFormat = SimpleDateFormat("dd/MM/yyyy")
    return outputFormat.format(this)
}

fun String.parseIsoDate(): Date {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd")
    return inputFormat.parse(this)
}

fun String.parseDisplayDate(): Date {
    val inputFormat = SimpleDateFormat("dd/MM/yyyy")
    return inputFormat.parse(this)
}

fun Date.formatIsoDate(): String {
    val outputFormat = SimpleDateFormat("yyyy-MM-dd")
    return outputFormat.format(this)
}
