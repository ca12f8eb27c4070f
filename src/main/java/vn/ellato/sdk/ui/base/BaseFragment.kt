/*
 * Base fragment that owns a presenter from createPresenter and keeps it in step with the fragment
 * lifecycle. onCreate attaches the fragment as the presenter's view. onCreateView builds and
 * initialises the view before signalling onViewCreated. Start, resume, stop, destroy-view and
 * destroy are then forwarded in order.
 */
package vn.ellato.sdk.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment<P : MvpPresenter> : Fragment(), BaseView {
    open fun requirePresenter(): P = presenter as P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createPresenter()
        // requirePresenter resolves the lazy presenter, so this attached instance is the one every
        // later callback uses.
        requirePresenter().attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createView(savedInstanceState, inflater, container).also {
            initView(it)
            requirePresenter().onViewCreated()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindEvents()
    }

    override fun onStart() {
        super.onStart()
        requirePresenter().onStart()
    }

    override fun onResume() {
        super.onResume()
        requirePresenter().onResume()
    }

    /**
     * onStop and onDestroyView cast to BasePresenter, so P must be a BasePresenter subclass or
     * these calls throw.
     */
    override fun onStop() {
        super.onStop()
        (requirePresenter() as BasePresenter<*>).onStop()
    }

    /**
     * The presenter is notified before the fragment's own view teardown runs.
     */
    override fun onDestroyView() {
        (requirePresenter() as BasePresenter<*>).onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        requirePresenter().onDestroy()
        super.onDestroy()
    }

    abstract fun createPresenter(): P

    abstract override fun getLayoutId(): Int

    override fun createView(bundle: Bundle?, inflater: LayoutInflater, group: ViewGroup?): View =
        super.createView(bundle, inflater, group)

    override fun initView(view: View) {
        super.initView(view)
    }

    override fun bindEvents() {
        super.bindEvents()
    }

    val presenter: P by lazy { createPresenter() }
}
