/*
 * Presenter lifecycle hooks, one per stage, each taking the presenter and, in attachView, also the
 * view. Every body is empty, so calling any of them changes nothing.
 */
package vn.ellato.sdk.ui.base

object PresenterCallbacks {
    fun <V : BaseView> onCreate(basePresenter: BasePresenter2<V>) {}

    fun <V : BaseView> attachView(basePresenter: BasePresenter2<V>, view: V) {}

    fun <V : BaseView> onPause(basePresenter: BasePresenter2<V>) {
    }

    fun <V : BaseView> detachView(basePresenter: BasePresenter2<V>) {}

    fun <V : BaseView> onStart(basePresenter: BasePresenter2<V>) {}

    fun <V : BaseView> onResume(basePresenter: BasePresenter2<V>) {}

    fun <V : BaseView> onDestroyView(basePresenter: BasePresenter2<V>) {}

    fun <V : BaseView> onDestroy(basePresenter: BasePresenter2<V>) {}
}
