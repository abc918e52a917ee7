/*
 * Runs the add-device screen. It checks the device name the user typed and, when the name is
 * usable, asks AuthJobService to schedule an add-or-update of the device. It also passes
 * auth-progress and browser-update events from EventBus on to the handlers it inherits. onCreate
 * must run before any event can arrive, because that is where the presenter registers on the
 * default bus.
 */
package com.renmetro.trustedaccess.auth

import android.content.Context

import com.renmetro.trustedaccess.service.ChromeOrWebviewFailedToUpdateEvent
import com.renmetro.trustedaccess.service.ChromeOrWebviewSuccessToUpdateEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddDevicePresenter(private var mCurrentView: AddDeviceContract.View?) :
        AddDeviceContract.Presenter {

    /**
     * Reads the same reference as mCurrentView, so it also reads null once onDestroy has run.
     */
    override val mView: AuthBaseContract.View?
        get() = mCurrentView

    // EventBus only finds subscriber methods annotated on the registered class itself
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onAuthProgressStateUpdated(event: AuthStateUpdateEvent) {
        super.onAuthProgressStateUpdated(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onChromeOrWebviewFailedToUpdate(event: ChromeOrWebviewFailedToUpdateEvent) {
        super.onChromeOrWebviewFailedToUpdate(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onChromeOrWebviewSuccessToUpdate(event: ChromeOrWebviewSuccessToUpdateEvent) {
        super.onChromeOrWebviewSuccessToUpdate(event)
    }

    override fun onCreate() {
        EventBus.getDefault().register(this)
    }

    /**
     * Unregistering first stops main-thread events from reaching the presenter after its view is
     * gone; clearing the view makes later view calls no-ops.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        mCurrentView = null
    }

    /**
     * A null context does nothing, with no callback to the view. A name made only of whitespace,
     * such as three spaces, counts as blank and is rejected.
     */
    override fun attemptAddOrUpdateDevice(context: Context?, userID: Int, deviceName: String) {
        if (context != null) {
            if (deviceName.isBlank()) {
                mCurrentView?.onDeviceNameInvalid()
            } else {
                addOrUpdateDevice(context, userID, deviceName)
            }
        }
    }

    private fun addOrUpdateDevice(context: Context, userID: Int, deviceName: String) {
        AuthJobService.scheduleAddOrUpdateDevice(context, userID, deviceName)
    }

    companion object {
        val TAG = AddDevicePresenter::class.simpleName
    }
}
