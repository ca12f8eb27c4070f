/*
 * Declares what the registration logic needs from its hosting fragment: root view, activity,
 * context, resources, presenter, navigation controller and arguments, plus a way to close the
 * success dialog.
 */
package vn.ellato.sdk.ui.authen.register

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.ViewGroup
import androidx.navigation.NavController
import com.google.android.gms.common.annotation.KeepName

@KeepName
internal interface FragmentDelegate {
    val rootView: ViewGroup
    val hostActivity: Activity
    val hostContext: Context
    val hostResources: Resources
    val registerPresenter: RegisterPresenter
    val navController: NavController
    val fragmentArguments: Bundle?
    fun dismissSucceedDialog()
}
