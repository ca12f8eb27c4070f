/*
 * Inflates a BaseView's layout from its layoutId; onCreate and attachView take the view but do
 * nothing.
 */
package vn.ellato.sdk.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ViewHelper {
    fun onCreate(baseView: BaseView) {
    }

    fun createView(
        baseView: BaseView,
        bundle: Bundle?,
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // attachToRoot is false, so container only supplies layout params, and the caller adds the
        // returned view itself.
        return layoutInflater.inflate(baseView.layoutId, container, false)
    }

    fun attachView(baseView: BaseView, view: View) {
    }
}
