/*
 * Base for DialogFragment-based screens that take their presenter from attachedPresenter.
 * showsDialog is false, so the fragment is placed as an ordinary view rather than in a dialog
 * window. onCreateView builds the view and runs initView, then tells the presenter that the view
 * exists.
 */
package vn.ellato.sdk.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment<P : MvpPresenter> : DialogFragment(), FragmentView {
    /**
     * This is an unchecked cast of the cached presenter, so P must match what attachedPresenter
     * returns.
     */
    override fun getDialogPresenter(): P = presenter as P

    init {
        showsDialog = false
    }

    // Each lifecycle callback is forwarded to the view interface as well
    override fun onCreate(savedInstanceState: Bundle?) {
        super<DialogFragment>.onCreate(savedInstanceState)
        super<FragmentView>.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createView(savedInstanceState, inflater, container).also {
            initView(it)
            getDialogPresenter().onViewCreated()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<DialogFragment>.onViewCreated(view, savedInstanceState)
        super<FragmentView>.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super<DialogFragment>.onStart()
        super<FragmentView>.onStart()
    }

    override fun onStop() {
        super<DialogFragment>.onStop()
        super<FragmentView>.onStop()
    }

    override fun onDestroyView() {
        super<DialogFragment>.onDestroyView()
        super<FragmentView>.onDestroyView()
    }

    abstract fun createPresenter(): P

    override fun getAttachedPresenter(): MvpPresenter = createPresenter()

    override fun createView(bundle: Bundle?, inflater: LayoutInflater, group: ViewGroup?): View =
        super.createView(bundle, inflater, group)

    override fun initView(view: View) {
        super.initView(view)
    }

    override fun bindEvents() {
        super.bindEvents()
    }

    /**
     * Reads attachedPresenter once, on first access, and reuses that instance for every later
     * call.
     */
    private val presenter by lazy { attachedPresenter }
}
