/*
 * Lifecycle steps that a BaseFragment2 hands off to this object. Each step takes the fragment and
 * passes the call on to its presenter, to the fragment itself or to ViewHelper. Layout inflation
 * goes through ViewHelper.createView, which inflates the fragment's layoutId. onCreate comes first
 * because it calls createPresenter, and the later steps read mvpFragment.presenter.
 */
package vn.ellato.sdk.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object MvpViewHelper {
    fun <P : BasePresenter2<*>> onCreate(
        mvpFragment: BaseFragment2<P>,
        bundle: Bundle?
    ) {
        // createPresenter has to run before the next line, which reads presenter and casts it to
        // BasePresenter2<BaseView> so the fragment can be attached as its view.
        mvpFragment.createPresenter()
        (mvpFragment.presenter as BasePresenter2<BaseView>).attachView(mvpFragment)
    }

    fun <P : BasePresenter2<*>> createViewForHost(
        mvpFragment: BaseFragment2<P>,
        bundle: Bundle?,
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        return ViewHelper.createView(mvpFragment, bundle, layoutInflater, container)
    }

    fun <P : BasePresenter2<*>> inflateView(
        mvpFragment: BaseFragment2<P>,
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val view = mvpFragment.createView(bundle, layoutInflater, viewGroup)
        mvpFragment.presenter.detachView()
        return view
    }

    fun <P : BasePresenter2<*>> attachView(mvpFragment: BaseFragment2<P>, view: View) {
        ViewHelper.attachView(mvpFragment, view)
    }

    fun <P : BasePresenter2<*>> onViewCreated(
        mvpFragment: BaseFragment2<P>,
        view: View,
        bundle: Bundle?
    ) {
        // Runs once the view exists, so the views that bindEvents looks up are already inflated.
        mvpFragment.bindEvents()
    }

    fun <P : BasePresenter2<*>> onStart(mvpFragment: BaseFragment2<P>) {
        mvpFragment.presenter.onResume()
    }

    fun <P : BasePresenter2<*>> onResume(mvpFragment: BaseFragment2<P>) {
        (mvpFragment.presenter as BasePresenter<*>).initialize()
    }

    fun <P : BasePresenter2<*>> onPause(mvpFragment: BaseFragment2<P>) {
        mvpFragment.presenter.onDestroy()
    }

    fun <P : BasePresenter2<*>> onDestroy(mvpFragment: BaseFragment2<P>) {
        ViewHelper.onCreate(mvpFragment)
    }
}
