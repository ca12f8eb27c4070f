/*
 * Holds internal SDK constants: the version name and code, the key for passing a request code, and
 * the numeric request code values.
 */
package vn.ellato.sdk

internal object SdkConstants {
    internal const val versionName : String = "1.0.27"
    internal const val versionCode : Int = 27
    internal const val requestCodeKey : String = "KEY_REQUEST_CODE"
    internal const val requestCodeMergeAccount : Int = 100
    internal const val requestCodeRegister : Int = 101
    internal const val requestCodeUpdateInfo : Int = 102
    internal const val requestCodeFourth : Int = 103
}
