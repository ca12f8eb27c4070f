/*
 * Opens private SharedPreferences files by name and reads or writes single values. Writes pick the
 * typed putter from the value's runtime type, and reads pick the typed getter from a reified type
 * argument. Every write goes through the edit helper, which commits one change with apply.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

internal open class PreferenceStore(val context: Context) {
    fun getDefaultPreferences(): SharedPreferences =
        context.getSharedPreferences("default", Context.MODE_PRIVATE)

    fun getPreferences(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * A null value matches the String? branch, so it is written with putString, and any type not
     * listed throws.
     */
    fun SharedPreferences.putValue(key: String, value: Any?) {
        when (value) {
            is String? -> edit { putString(key, value) }
            is Int -> edit { putInt(key, value) }
            is Boolean -> edit { putBoolean(key, value) }
            is Float -> edit { putFloat(key, value) }
            is Long -> edit { putLong(key, value) }
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> SharedPreferences.getValue(key: String, defaultValue: T? = null): T? =
        when (T::class) {
            String::class -> getString(key, defaultValue as? String) as T?
            Int::class -> getInt(key, (defaultValue as? Int) ?: -1) as T?
            Boolean::class -> getBoolean(key, (defaultValue as? Boolean) ?: false) as T?
            Float::class -> getFloat(key, (defaultValue as? Float) ?: -1f) as T?
            Long::class -> getLong(key, (defaultValue as? Long) ?: -1L) as T?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }

    private inline fun SharedPreferences.edit(f: SharedPreferences.Editor.() -> Unit) {
        val editor = edit()
        f(editor)
        editor.apply()
    }

}
