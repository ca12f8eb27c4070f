/*
 * A profile-editing screen with fields for full name, username, birthday, email and phone, plus
 * email and phone verification buttons. initView looks up the views, and bindEvents wires
 * listeners that rely on them. The save and verify buttons each read the trimmed fields, turn the
 * birthday from display format into ISO format, and pass all four values to the presenter cast to
 * UserInfoPresenter. The presenter answers through the UserView callbacks below, which fill the
 * fields, lock a verified field, show a dialog, open OTP verification for the phone, or finish the
 * host activity.
 */
package vn.ellato.sdk.ui.user

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.ozcanalasalvar.library.view.popup.DatePickerPopup
import commonutil.formatDisplayDate
import commonutil.formatIsoDate
import commonutil.getResultLiveData
import commonutil.hide
import commonutil.parseDisplayDate
import commonutil.parseIsoDate
import commonutil.show
import java.util.Calendar
import vn.ellato.sdk.R
import vn.ellato.sdk.SdkConstants
import vn.ellato.sdk.domain.pojo.UserInfo
import vn.ellato.sdk.ui.base.BaseFragment

class UpdateUserInfoFragment: BaseFragment<UserPresenter>(), UserView {
    private val layoutId = R.layout.fragment_update_user_info
    private lateinit var nameInput: EditText
    private lateinit var usernameInput: EditText
    internal lateinit var birthdayInput: EditText
    private lateinit var emailInput: EditText
    private lateinit var phoneInput: EditText
    private lateinit var verifyPhoneButton: TextView
    internal lateinit var verifyEmailButton: TextView
    private lateinit var loadingView: View
    private lateinit var errorView: TextView

    /**
     * Both dialogs and the popup are built on first access and then reused, so repeated show calls
     * present the same instance.
     */
    private val datePickerPopup: DatePickerPopup by lazy(BirthdayPickerProvider(this))
    private val emailDialog: AlertDialog by lazy(VerifyEmailDialogFactory(this))
    private val belowAgeDialog: AlertDialog by lazy(BelowAgeDialogFactory(this))


    /**
     * Created on the first non-blank birthday that setUserInfo receives, and reused for later
     * updates.
     */
    internal var birthdayCalendar: Calendar? = null

    override fun getLayoutId() = layoutId

    override fun createPresenter(): UserPresenter = UserInfoPresenter()

    /**
     * Falls back to 102 both when the fragment has no arguments and when the key is absent.
     */
    override fun getRequestCode(): Int = arguments?.getInt(SdkConstants.requestCodeKey, SdkConstants.requestCodeUpdateInfo) ?: SdkConstants.requestCodeUpdateInfo

    override fun initView(view: View) {
        super<BaseFragment>.initView(view)
        nameInput = view.findViewById(R.id.et_full_name)
        usernameInput = view.findViewById(R.id.et_username)
        birthdayInput = view.findViewById(R.id.et_birthdate)
        emailInput = view.findViewById(R.id.et_email)
        verifyEmailButton = view.findViewById(R.id.bt_verify_email)
        phoneInput = view.findViewById(R.id.et_phone)
        verifyPhoneButton = view.findViewById(R.id.bt_verify_phone)
        loadingView = view.findViewById(R.id.fl_loading)
        errorView = view.findViewById(R.id.tv_error)
    }

    override fun bindEvents() {
        super<BaseFragment>.bindEvents()
        errorView.hide()
        requireView().findViewById<View>(R.id.bt_close).setOnClickListener { finish() }

        emailInput.addTextChangedListener(EmailChangeWatcher(this))

        verifyEmailButton.setOnClickListener {
            // isActivated is set only in showVerificationEmailSent, so the first tap submits the form and later
            // taps reload user info.
            if (verifyEmailButton.isActivated) (presenter as UserInfoPresenter).checkEmailVerified()
            else {
                val fullName = nameInput.text.trim().toString()
                // A blank birthday is sent as an empty string and is never parsed, so an empty
                // field cannot reach parseDisplayDate.
                val birthDate = if (birthdayInput.text.trim().isNotEmpty())
                    birthdayInput.text.trim().toString().parseDisplayDate().formatIsoDate() else ""
                val emailAddress = emailInput.text.trim().toString()
                val phone = phoneInput.text.trim().toString()
                (this@UpdateUserInfoFragment.presenter as UserInfoPresenter).verifyEmail(
                    fullName, birthDate, emailAddress, phone
                )

            }
        }

        // Builds the same four values as the email button but hands them to verifyPhone.
        verifyPhoneButton.setOnClickListener {
            val fullName = nameInput.text.trim().toString()
            val birthDate = if (birthdayInput.text.trim().isNotEmpty())
                birthdayInput.text.trim().toString().parseDisplayDate().formatIsoDate() else ""
            val emailAddress = emailInput.text.trim().toString()
            val phone = phoneInput.text.trim().toString()
            (this@UpdateUserInfoFragment.presenter as UserInfoPresenter).verifyPhone(
                fullName, birthDate, emailAddress, phone
            )
        }

        //birthday
        requireView().findViewById<View>(R.id.ll_birthdate).setOnClickListener { datePickerPopup.show() }
        //save
        requireView().findViewById<View>(R.id.bt_save).setOnClickListener {
            // Save collects the fields in the same way and submits them through saveUserInfo.
            val fullName = nameInput.text.trim().toString()
            val birthDate =
                if (birthdayInput.text.trim().isNotEmpty()) birthdayInput.text.trim().toString().parseDisplayDate().formatIsoDate() else ""
            val emailAddress = emailInput.text.trim().toString()
            val phone = phoneInput.text.trim().toString()

            (presenter as UserInfoPresenter).saveUserInfo(fullName, birthDate, emailAddress, phone)
        }
        // If getResultLiveData returns null, no observer is attached. Otherwise the observer is
        // bound to viewLifecycleOwner, so it stops when the view is destroyed.
        getResultLiveData<Int>()?.let { it ->
            it.observe(viewLifecycleOwner, ResultOkHandlerImpl(this@UpdateUserInfoFragment)::invoke)
        }
    }

    override fun markEmailVerified() {
        // Marks the email as verified with the verified text, the selected state and a left-side
        // icon. It also disables the input and removes its focusability so the user cannot edit
        // it.
        verifyEmailButton.setText(getString(R.string.all_common_verified))
        verifyEmailButton.isSelected = true
        emailInput.isEnabled = false
        emailInput.isFocusable = false
        emailInput.isFocusableInTouchMode = false
        verifyEmailButton.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.ic_verified
            ), null, null, null
        )
    }

    override fun markPhoneVerified() {
        // The phone counterpart of markEmailVerified: it marks the phone button as verified
        // and locks the phone input.
        verifyPhoneButton.setText(getString(R.string.all_common_verified))
        verifyPhoneButton.isSelected = true
        verifyPhoneButton.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.ic_verified
            ), null, null, null
        )
        phoneInput.isEnabled = false
        phoneInput.isFocusable = false
        phoneInput.isFocusableInTouchMode = false
    }

    override fun setUserInfo(userInfo: UserInfo) {
        nameInput.setText(userInfo.fullName)
        usernameInput.setText(userInfo.username)
        emailInput.setText(userInfo.email)
        // The text is set before the lock is applied, so a verified field shows the value from
        // userInfo.
        if (userInfo.emailVerified) {
            markEmailVerified()
        }
        phoneInput.setText(userInfo.phone)
        if (userInfo.phoneVerified) {
            markPhoneVerified()
        }

        // A null or blank birthday leaves the birthday input unchanged.
        userInfo.birthday?.apply {
            if (isNotBlank()) {
                if (birthdayCalendar == null) {
                    birthdayCalendar = Calendar.getInstance()
                }

                // The ISO string goes into the calendar and is then shown in display format, which
                // is the format the click handlers parse back.
                birthdayCalendar!!.time = userInfo.birthday!!.parseIsoDate()
                birthdayInput.setText(birthdayCalendar!!.time.formatDisplayDate())
            }
        }
    }

    override fun showVerificationEmailSent() {
        // Calling dismiss before show lets this run again while the dialog is already open. It
        // then switches the button to the check state.
        emailDialog.dismiss()
        emailDialog.show()
        verifyEmailButton.isActivated = true
        verifyEmailButton.text = getString(R.string.authen_check)
    }

    override fun openVerifyOtp() {
        // The trimmed phone number is passed to the OTP screen under KEY_TARGET.
        findNavController().navigate(
            R.id.action_updateUserInfoFragment_to_verifyOtpFragment,
            bundleOf("KEY_TARGET" to phoneInput.text.trim().toString())
        )
    }

    override fun showBelowAgeDialog() {
        belowAgeDialog.dismiss()
        belowAgeDialog.show()
    }

    override fun showLoading() {
        // Clears any earlier error so it is not shown together with the loading view.
        errorView.hide()
        loadingView.show()
    }

    override fun getLocalizedString(@StringRes stringRes: Int, arg: String): String = getString(stringRes, arg)

    override fun showMessage(message: String) {
        errorView.text = message
        errorView.show()
    }

    override fun hideLoading() {
        // This also hides the error, so a message must be shown after hideLoading to remain
        // visible.
        errorView.hide()
        loadingView.hide()
    }

    override fun finish() {
        // Closes the whole host activity, not only this fragment.
        requireActivity().finish()
    }

    override fun finishWithUserInfo(userInfo: UserInfo) {
        // The userInfo argument is ignored and the screen closes.
        finish()
    }

    override fun onDestroyView() {
        // Both dialogs are dismissed before the view is torn down so they do not outlive it.
        belowAgeDialog.dismiss()
        emailDialog.dismiss()
        super.onDestroyView()
    }
}
