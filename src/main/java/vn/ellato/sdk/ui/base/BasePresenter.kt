/*
 * Coroutine scope and view holder shared by the presenters. Work launched from it runs on the main
 * thread under one SupervisorJob, so a failing child does not cancel its siblings.
 */
package vn.ellato.sdk.ui.base

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

open class BasePresenter<V : BaseView> : MvpPresenter, CoroutineScope {
    override val coroutineContext: CoroutineContext get() = context
    private val job: CompletableJob = SupervisorJob()
    var view: V? = null
    private val context: CoroutineContext = job + Dispatchers.Main
    override fun attachView(view: BaseView) {
        super.attachView(view)
        @Suppress("UNCHECKED_CAST")
        this.view = view as V
    }

    @JvmName("getAttachedView")
    fun getView(): V? = view

    override fun onViewReady() {
        super.onViewReady()
    }

    override fun initialize() {
        super.initialize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Cancels every coroutine started in this scope, then drops the view reference.
     */
    override fun onDestroy() {
        job.cancel()
        this.view = null
        super.onDestroy()
    }

    override fun onViewCreated() {
        super.onViewCreated()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }
}
