/*
 * Base activity that sets its layout, applies the screen orientation requested by the launching
 * intent and wires up a presenter from createPresenter. onCreate runs these steps in order, so the
 * content view exists before bindEvents. The presenter is attached before onViewCreated reaches
 * it, and start, stop and destroy are then forwarded.
 */
package vn.ellato.sdk.ui.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import vn.ellato.sdk.OegSdk

abstract class BaseActivity : AppCompatActivity(), BaseView {
    open fun getPresenter(): MvpPresenter = lazyPresenter

    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(layoutId)
        // API 33 and above use the typed lookup. Older versions use the untyped one with a safe
        // cast, so a missing or wrongly typed extra becomes null.
        val orientation = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("KEY_ORIENTATION", OegSdk.ScreenOrientation::class.java)
        } else {
            intent.getSerializableExtra("KEY_ORIENTATION") as? OegSdk.ScreenOrientation
        }
        // Only LANDSCAPE gives landscape, and null or any other value falls back to portrait.
        requestedOrientation = when (orientation) {
            OegSdk.ScreenOrientation.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        createPresenter()
        bindEvents()
        getPresenter().attachView(this)
        getPresenter().onViewCreated()
    }

    override fun onStart() {
        super.onStart()
        getPresenter().onStart()
    }

    override fun onStop() {
        super.onStop()
        (getPresenter() as BasePresenter<*>).onStop()
    }

    override fun onDestroy() {
        getPresenter().onDestroy()
        super.onDestroy()
    }

    abstract fun createPresenter(): MvpPresenter

    abstract override fun getLayoutId(): Int

    override fun createView(bundle: Bundle?, inflater: LayoutInflater, group: ViewGroup?): View =
        super.createView(bundle, inflater, group)

    override fun initView(view: View) {
        super.initView(view)
    }

    override fun bindEvents() {
        super.bindEvents()
    }

    private val lazyPresenter by lazy { createPresenter() }
}
