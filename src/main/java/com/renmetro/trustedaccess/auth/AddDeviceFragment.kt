/*
 * Hosts the screen where a device name is entered and submitted to add or update a device, and
 * hands that work to an injected presenter. The presenter is injected when the object is
 * constructed, so it is ready for the lifecycle calls in onCreate and onDestroy. The enroll button
 * and the keyboard's Done action follow the same path: send an analytics event, hide the keyboard,
 * then pass the context, the user ID from arguments and the typed name to the presenter. The
 * presenter reports a rejected name back through onDeviceNameInvalid, which shows a snackbar.
 */
package com.renmetro.trustedaccess.auth

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.base.SMBaseFragment
import com.renmetro.trustedaccess.dagger.components.DaggerAddDeviceComponent
import com.renmetro.trustedaccess.dagger.modules.AddDeviceModule
import com.renmetro.trustedaccess.extensions.hideSoftKeyboard
import com.renmetro.trustedaccess.util.Event
import com.renmetro.trustedaccess.util.EventSource
import com.renmetro.trustedaccess.util.EventTrigger
import com.renmetro.trustedaccess.util.SMAnalytics
import com.renmetro.trustedaccess.util.SMPrefs
import javax.inject.Inject

class AddDeviceFragment: SMBaseFragment(), AddDeviceContract.View {

    @BindView(R.id.smDeviceNameEditText)
    lateinit var mDeviceNameText: EditText

    @BindView(R.id.smEnrollDeviceButton)
    lateinit var mEnrollDeviceButton: Button

    @Inject
    override lateinit var mPresenter: AddDeviceContract.Presenter

    init {
        // Runs during construction, before any lifecycle callback, so mPresenter is already set
        // when onCreate calls into it.
        DaggerAddDeviceComponent.builder().addDeviceModule(AddDeviceModule(this)).build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter.onCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The bound views are used only after this base call returns, so they must be bound by
        // then; reading an unset lateinit earlier would throw.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        mDeviceNameText.setText(SMPrefs.deviceName)
        mDeviceNameText.setOnEditorActionListener(this)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

    private fun attemptToAddOrUpdateDevice() {
        logWillAddOrUpdateDevice()

        mPresenter.attemptAddOrUpdateDevice(context, userID, mDeviceNameText.text.toString())
    }

    @OnClick(R.id.smEnrollDeviceButton)
    override fun onClickEnrollDeviceButton(view: View?) {
        SMAnalytics.sendEvent(Event.ADD_DEVICE_CLICK, EventSource.IN_APP, EventTrigger.BUTTON_CLICK)
        activity?.hideSoftKeyboard()

        attemptToAddOrUpdateDevice()
    }

    override fun onEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Only the Done action submits the name, and it takes the same steps as the enroll button,
        // apart from the analytics trigger.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            SMAnalytics.sendEvent(Event.ADD_DEVICE_CLICK, EventSource.IN_APP, EventTrigger.KEYBOARD_RETURN)

            activity?.hideSoftKeyboard()

            attemptToAddOrUpdateDevice()
            // Both branches return false, so the editor action is never reported as consumed.
            return false
        }

        return false
    }

    override fun onDeviceNameInvalid() {
        showSnackbar(R.string.sm_device_name_invalid)
    }

    // Whether the lateinit properties have been set
    internal fun isPresenterInitialized() = ::mPresenter.isInitialized

    internal fun isEnrollDeviceButtonInitialized() = ::mEnrollDeviceButton.isInitialized

    internal fun isDeviceNameTextInitialized() = ::mDeviceNameText.isInitialized

    /**
     * Returns user ID from arguments, or 0 if it doesn't exist
     */
    internal val userID: Int
        get() = arguments?.getInt("userID", 0) ?: 0

    override val mBaseFragment: SMBaseFragment
        get() = this

    /**
     * Exposes the same injected presenter to the base class under its base contract type.
     */
    override val mBasePresenter: AuthBaseContract.Presenter
        get() = mPresenter

    override val mLayoutId: Int
        get() = R.layout.fragment_add_device

    companion object {

        val TAG: String? = AddDeviceFragment::class.simpleName
    }
}
