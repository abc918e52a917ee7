/*
 * Shows the screen for a user with no usable device. It has two texts that each begin with the
 * same tappable link text, followed by their own description. The base fragment's onCreateView
 * inflates the layout and binds the views, so the texts are set only after that call returns.
 */
package com.renmetro.trustedaccess.auth

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView

import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.base.SMBaseFragment

class NoDeviceAvailableFragment : SMBaseFragment() {

    @BindView(R.id.smManageDeviceFromSSPText) lateinit var mManageDeviceFromSSP: TextView
    @BindView(R.id.smRemoveDeviceFromSSPText) lateinit var mRemoveDeviceFromSSP: TextView

    override val mLayoutId: Int
        get() = R.layout.fragment_no_device_available

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)

        mManageDeviceFromSSP.setText(getVisitSSPHyperLink(R.string.sm_manage_device_from_ssp_text))
        // LinkMovementMethod makes the anchor respond to taps; without it the link renders but
        // does nothing.
        mManageDeviceFromSSP.movementMethod = LinkMovementMethod.getInstance()

        mRemoveDeviceFromSSP.setText(getVisitSSPHyperLink(R.string.sm_remove_device_from_ssp_text))
        mRemoveDeviceFromSSP.movementMethod = LinkMovementMethod.getInstance()

        return view
    }

    /**
     * Wraps the shared link text in an anchor, adds a space and the given description string, then
     * parses the HTML into styled text.
     */
    private fun getVisitSSPHyperLink(descriptionID: Int): Spanned {
        return Html.fromHtml("<a href='https://portal.example'>" + getString(R.string.sm_visit_ssp_text) + "</a> " + getString(descriptionID))
    }

    companion object {
        val TAG = NoDeviceAvailableFragment::class.java.simpleName
    }

}
