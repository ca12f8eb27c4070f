/*
 * Purchase screen shown as a dialog-sized activity whose presenter is an IabPurchaseManager. The
 * presenter drives it through IapView callbacks, which switch between a loading overlay and
 * AlertDialogs and finish the activity once the flow ends. The product id, the game data and the
 * screen orientation come from intent extras. When showMergeAccountPrompt is called, a merge-account
 * prompt opens MergeAccountDialogFragment, and a successful user-info update reloads the products.
 * The dialog field holds one alert at a time; each new alert dismisses the previous one, and
 * onDestroy clears it.
 */
package vn.ellato.sdk.ui.iap

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import commonutil.hide
import commonutil.show
import vn.ellato.sdk.OegSdk
import vn.ellato.sdk.R
import vn.ellato.sdk.SdkConstants
import vn.ellato.sdk.domain.pojo.GameData
import vn.ellato.sdk.domain.pojo.UserInfo
import vn.ellato.sdk.domain.pojo.WorkResult
import vn.ellato.sdk.ui.authen.MergeAccountDialogFragment
import vn.ellato.sdk.ui.authen.UserCallBack
import vn.ellato.sdk.ui.base.BaseActivity

class IabActivity : BaseActivity(), IapView {
    override fun getLayoutId(): Int = R.layout.activity_iab_webview

    /**
     * Lazy lookups run on first access, so they only work once the layout has been set.
     */
    private val loadingView: View by lazy { findViewById(R.id.fl_loading) }
    private val versionTextView: TextView by lazy { findViewById(R.id.tv_version) }

    private var dialog: AlertDialog? = null
    private var mergeAccountFragment: MergeAccountDialogFragment? = null

    /**
     * Built once and reused by showMergeAccountPrompt. It cannot be cancelled: OK opens the merge
     * fragment, and Cancel ends the activity.
     */
    private val mergeAccountDialog by lazy {
        AlertDialog.Builder(this@IabActivity)
            .setMessage(R.string.authen_merge_account_before_purchasing_message)
            .setPositiveButton(R.string.all_common_ok) { dialog, id ->
                showMergeAccountFragment()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.all_common_cancel) { dialog, id ->
                dialog.dismiss()
                finish()
            }
            .setCancelable(false)
            .create()
    }

    private fun showMergeAccountFragment() {
        mergeAccountFragment = MergeAccountDialogFragment()
        // The cast holds because createPresenter always returns IabPurchaseManager. Dismissing the
        // fragment reloads the products.
        mergeAccountFragment!!.dismissCallback = { (getPresenter() as IabPurchaseManager).launchPurchase() }
        // On API 33 and above, the typed overload is used. Below that, the safe cast turns a
        // missing or wrong-typed extra into null, and null then falls back to LANDSCAPE.
        val orientation = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("KEY_ORIENTATION", OegSdk.ScreenOrientation::class.java)
        } else {
            intent.getSerializableExtra("KEY_ORIENTATION") as? OegSdk.ScreenOrientation
        }
        // A successful info update clears OegSdk.userCallBack, closes the fragment and reloads the
        // products. A failed update leaves the fragment open.
        mergeAccountFragment!!.resultCallback = {
            OegSdk.showUpdateUserInfo(
                object : UserCallBack {
                    override fun onUpdateInfoResult(updateInfoResult: WorkResult<UserInfo>) {
                        if (updateInfoResult.isSuccess) {
                            OegSdk.userCallBack = null
                            mergeAccountFragment!!.dismiss()
                            (getPresenter() as IabPurchaseManager).launchPurchase()
                        }
                    }
                }, requestCode = SdkConstants.requestCodeMergeAccount,
                orientation = orientation ?: OegSdk.ScreenOrientation.LANDSCAPE
            )
        }
        mergeAccountFragment!!.show(supportFragmentManager, MergeAccountDialogFragment::class.simpleName)
    }

    override fun createPresenter(): IapPresenter = IabPurchaseManager()

    @SuppressLint("JavascriptInterface")
    override fun bindEvents() {
        super<BaseActivity>.bindEvents()
        window.setLayout(
            resources.getDimensionPixelSize(R.dimen.authen_window_width),
            resources.getDimensionPixelSize(R.dimen.authen_window_width)
        )
        window.setBackgroundDrawableResource(R.drawable.bg_authen_dialog)
        versionTextView.text = getString(
            R.string.all_sdk_version,
            SdkConstants.versionName,
            SdkConstants.versionCode
        )
        // The overlay stays visible until hideLoadingView hides it.
        loadingView.show()
    }

    /**
     * Results are passed on to the presenter after super, so it sees every request code, including
     * 100 from the user-info update.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (getPresenter() as IabPurchaseManager).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The alert is dismissed before the window goes away, so it is not leaked with the destroyed
     * activity.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    override fun showLoading() {
        dialog?.dismiss()
        loadingView.show()
    }

    override fun hideLoadingView() {
        dialog?.dismiss()
        loadingView.hide()
    }

    /**
     * Shows the success alert. Its OK button calls closeScreen, which finishes the activity. The
     * alert can still be cancelled, so Back closes it without finishing.
     */
    override fun showSuccessAlert() {
        dialog?.dismiss()
        dialog = null
        dialog = AlertDialog.Builder(this)
            .setMessage(getString(R.string.authen_common_succeed))
            .setPositiveButton(R.string.all_common_ok) { di, id ->
                di.dismiss()
                closeScreen()
            }.create()
        dialog?.show()
    }

    /**
     * Cannot be cancelled, so OK is the only way out, and OK finishes the activity.
     */
    override fun showError(message: String) {
        dialog?.dismiss()
        dialog = null
        dialog = AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.all_common_ok) { di, id ->
                di.dismiss()
                finish()
            }
            .setCancelable(false)
            .create()
        dialog!!.show()
    }

    override fun showMergeAccountPrompt() {
        mergeAccountDialog.dismiss()
        mergeAccountDialog.show()
    }

    /**
     * A missing extra becomes an empty string instead of null.
     */
    override fun getSelectedProductId(): String = intent.getStringExtra("SERVER_PRODUCT_ID") ?: ""

    override fun getLocalizedString(@StringRes stringRes: Int, arg: String): String = this.getString(stringRes, arg)

    /**
     * dismissAllowingStateLoss avoids an IllegalStateException if this runs after the activity
     * state has been saved.
     */
    override fun closeScreen() {
        mergeAccountFragment?.dismissAllowingStateLoss()
        finish()
    }

    /**
     * The !! throws on first access if GAME_INFO is missing or is not a GameData.
     */
    override fun getGameData(): GameData =
        (if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("GAME_INFO", GameData::class.java)
        } else {
            intent.getParcelableExtra("GAME_INFO") as? GameData
        })!!
}
