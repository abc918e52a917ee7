/*
 * Binds one list section of user Wi-Fi profile rows, plus a header, using a list of configs and a
 * separate list of connection records. Each row shows the config's display name and SSID and sets
 * its buttons by download state. Its installed/not-installed styling comes from looking up the
 * matching connection record. Clicks are passed to two optional listeners, which can be set at any
 * time because each click reads the listener field when it fires. The view-holder factories at the
 * end create the holder types that the bind methods cast to.
 */
package com.renmetro.trustedaccess.user

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.PorterDuff
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.data.entity.user.UserAccessTAConnectionEntity
import com.renmetro.trustedaccess.data.entity.user.UserTAConfigEntity
import com.renmetro.trustedaccess.view.Section
import com.renmetro.trustedaccess.view.SectionParameters

/**
 * This is a custom section which is displayed on "User details"
 */
class UserScopedTAConfigSection(
        val mContext: Context,
        val mTAConfigs: List<UserTAConfigEntity>,
        val mTAConnections: List<UserAccessTAConnectionEntity>,
        params: SectionParameters
): Section(params) {

    /**
     * Stays null until its setter is called, so a header click before then does nothing because of
     * the safe call.
     */
    private var mDeviceActionClickListener: OnDeviceActionClickListener? = null
    private var mProfileActionClickListener: OnProfileActionClickListener? = null

    /**
     * One row per config, so rows follow mTAConfigs order; the number of connection records does
     * not change the count.
     */
    override fun getContentItemsTotal(): Int {
        return mTAConfigs.size
    }

    override fun onBindItemViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because getItemViewHolder always creates a TAConfigViewHolder for this
        // section's rows.
        val holder = viewHolder as TAConfigViewHolder
        val taConfig: UserTAConfigEntity = mTAConfigs[position]
        holder.mPayloadDisplay.setText(taConfig.mPayloadDisplayName)

        // Holders are recycled, so each branch sets the SSID text, link style and listener, the
        // Apply visibility and the Download label and listener again instead of relying on what a
        // previous bind left.
        if(taConfig.isNotDownloaded()) {
            // This is a non-downloaded profile
            holder.mSSID.text = taConfig.mSSID
            // The Apply button is only offered for downloaded profiles.
            holder.mApplyButton.visibility = View.GONE

            // Linear text rendering for the SSID
            holder.mSSID.paintFlags = (holder.mSSID.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()) or Paint.LINEAR_TEXT_FLAG
            // Not a link to the Wi-Fi settings until downloaded.
            holder.mSSID.setOnClickListener(null)
            // The same button shows a "re-download" label in the downloaded branch, so the label
            // is set here on every bind.
            holder.mDownloadButton.setText(R.string.sm_user_details_ta_download_profile)
            holder.mDownloadButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The listener captures this bind's taConfig, so a recycled holder reports the
                    // config it was last bound to.
                    mProfileActionClickListener?.onProfileDownloadClick(v, taConfig.mAutoID)
                }
            })
        } else {
            // This is a downloaded profile
            holder.mSSID.text = taConfig.mSSID + " " + mContext.getResources().getString(R.string.sm_click_to_settings)
            // This undoes the GONE that a recycled holder may carry from a non-downloaded row.
            holder.mApplyButton.visibility = View.VISIBLE

            // Underline SSID as a link to the Wi-Fi settings
            holder.mSSID.paintFlags = holder.mSSID.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            holder.mApplyButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    mProfileActionClickListener?.onProfileApplyClick(v, taConfig.mAutoID)
                }
            })
            // In this branch the Download button re-downloads and also passes the display name to
            // the listener.
            holder.mDownloadButton.setText(R.string.sm_user_details_re_download)
            holder.mSSID.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Opens the system Wi-Fi settings screen directly, without going through
                    // either listener.
                    mContext.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                }
            })
            holder.mDownloadButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    mProfileActionClickListener?.onProfileReDownloadClick(
                        v,
                        taConfig.mAutoID,
                        taConfig.mPayloadDisplayName
                    )
                }
            })
        }
        // Rows are matched to connections by the config's mServerID, not mAutoID. The first match
        // in list order wins, and null means no record exists for this config.
        var connection: UserAccessTAConnectionEntity? = null
        for (currConnection in mTAConnections) {
            if(currConnection.mUserTAConfigID == taConfig.mServerID) {
                connection = currConnection
                break
            }
        }

        // A row counts as installed only if both conditions hold. For example, an applied config
        // whose connection has a null mLastConnectedAt, or a connected one that is not applied,
        // both show "not installed" in red.
        if(connection?.mLastConnectedAt == null || !taConfig.isApplied()) {
            // Not connected yet
            holder.mWifiIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.text_color_secondary), PorterDuff.Mode.SRC_IN)
            // The SSID colour is set again on every bind, so it also replaces the colour from a
            // previous row.
            holder.mSSID.setTextColor(mContext.getResources().getColor(R.color.text_color_secondary))
            holder.mInstallStatus.setText(R.string.sm_user_details_ta_profile_not_installed_status)
            holder.mInstallStatus.setTextColor(mContext.getResources().getColor(R.color.red))
        } else {
            // Connected
            holder.mWifiIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.link_blue), PorterDuff.Mode.SRC_IN)
            holder.mSSID.setTextColor(mContext.getResources().getColor(R.color.link_blue))
            holder.mInstallStatus.setText(R.string.sm_user_details_ta_profile_installed_status)
            holder.mInstallStatus.setTextColor(mContext.getResources().getColor(R.color.green))
        }
    }

    /**
     * The cast relies on getHeaderViewHolder creating a UserDetailsHeaderViewHolder.
     */
    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as UserDetailsHeaderViewHolder).mActionTextView.text =
            mContext.getString(R.string.sm_user_details_sync_all_payloads)
        viewHolder.mActionTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The header action forwards only the view; the sync request itself is left to the
                // device listener.
                mDeviceActionClickListener?.onSyncAllProfilesClick(v)
            }
        })
        viewHolder.mTitleView.text =
            mContext.getString(R.string.sm_user_details_wifi_payloads_header)
    }

    /**
     * Replaces any earlier listener; only one can be set at a time.
     */
    fun setOnDeviceActionClickListener(listener: OnDeviceActionClickListener) {
        mDeviceActionClickListener = listener
    }

    fun setOnProfileActionClickListener(listener: OnProfileActionClickListener) {
        mProfileActionClickListener = listener
    }

    /**
     * Called by Section to build row holders; each factory's type must match the cast in its bind
     * method.
     */
    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return TAConfigViewHolder(view)
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return UserDetailsHeaderViewHolder(view)
    }

    override fun getFooterViewHolder(view: View): RecyclerView.ViewHolder {
        return UserDetailsFooterViewHolder(view)
    }

    /**
     * Looks up the row views once per holder, so binds do no further view lookups.
     */
    class TAConfigViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mPayloadDisplay: TextView = itemView.findViewById(R.id.ta_config_title)
        val mWifiIcon: ImageView = itemView.findViewById(R.id.ta_wifi_icon)
        val mSSID: TextView = itemView.findViewById(R.id.ta_ssid_value)
        val mInstallStatus: TextView = itemView.findViewById(R.id.ta_profile_install_field)
        val mDownloadButton: Button = itemView.findViewById(R.id.ta_download_button)
        val mApplyButton: Button = itemView.findViewById(R.id.ta_apply_button)
    }
}
