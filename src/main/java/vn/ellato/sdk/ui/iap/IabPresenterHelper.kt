/*
 * Passes IapView lifecycle steps to ViewHelper. createView inflates the view's layoutId without
 * attaching it to container, while onCreate and attachView reach ViewHelper bodies that are empty.
 */
package vn.ellato.sdk.ui.iap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import vn.ellato.sdk.ui.base.ViewHelper

object IabPresenterHelper {
    fun onCreate(iapView: IapView) {
        ViewHelper.onCreate(iapView)
    }

    fun createView(
        iapView: IapView,
        bundle: Bundle?,
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        return ViewHelper.createView(iapView, bundle, layoutInflater, container)
    }

    fun attachView(iapView: IapView, view: View) {
        ViewHelper.attachView(iapView, view)
    }
}
