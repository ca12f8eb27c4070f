/*
 * Hosts the authentication navigation graph. Once events are bound, it may jump straight from the
 * login screen to another screen chosen by an int Intent extra. The extra holds a layout resource
 * id that is matched against two known layouts. Any other value, including the default 0 when the
 * extra is missing, leaves the graph at its start destination.
 */
package vn.ellato.sdk.ui.authen

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.screen.ScreenPresenterImpl
import app.screen.ScreenPresenter
import app.screen.ScreenView
import vn.ellato.sdk.R
import vn.ellato.sdk.SdkConstants
import vn.ellato.sdk.ui.base.BaseActivity

class AuthenActivity : BaseActivity(), ScreenView {

    companion object {

        const val startDestinationKey = "KEY_START_DESTINATION"
    }

    @LayoutRes
    override fun getLayoutId(): Int = R.layout.activity_authen

    override fun createPresenter(): ScreenPresenter {
        return ScreenPresenterImpl()
    }

    @SuppressLint("SetTextI18n")
    override fun bindEvents() {
        super<BaseActivity>.bindEvents()
        findViewById<TextView>(R.id.tv_version).text = "${SdkConstants.versionName}(${SdkConstants.versionCode})"
        when (intent.getIntExtra(startDestinationKey, 0)) {
            R.layout.fragment_reset_password -> {
                val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                navHost.navController.navigate(R.id.action_login_to_reset_password)
            }
            R.layout.fragment_update_user_info -> {
                val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                // The caller's KEY_REQUEST_CODE is forwarded to the update screen under the same
                // key, falling back to 102 when the Intent lacks it.
                navHost.navController.navigate(R.id.action_login_to_update_user_info, bundleOf(SdkConstants.requestCodeKey to intent.getIntExtra(SdkConstants.requestCodeKey, SdkConstants.requestCodeUpdateInfo)))
            }
        }
    }
}
