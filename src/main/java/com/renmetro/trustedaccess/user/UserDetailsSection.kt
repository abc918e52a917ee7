/*
 * Shows a user's details as title/name rows in one section of a sectioned RecyclerView, with a
 * hidden header title and a footer of account actions. The base Section gets holders from the
 * three get…ViewHolder factories, then passes them back to the matching bind methods, whose casts
 * rely on those factories. Footer clicks go to listeners stored through the setters. The click
 * lambdas read the listener fields when tapped, so a listener set after binding is still used.
 */
package com.renmetro.trustedaccess.user

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.data.entity.user.UserAccessDeviceEntity
import com.renmetro.trustedaccess.data.entity.user.UserInfoEntity
import com.renmetro.trustedaccess.view.Section
import com.renmetro.trustedaccess.view.SectionParameters

/**
 * numSessions decides whether add-user is offered. userInfo and device may be null, and the footer
 * then sends default values.
 */
class UserDetailsSection(
    val mContext: Context, val mUserDetails: List<UserDetails>,
    val userInfo: UserInfoEntity?, val device: UserAccessDeviceEntity?,
    val numSessions: Int, val expireAfter: String?, params: SectionParameters
) : Section(params) {
    /**
     * Each listener stays null until its setter runs, and a tap with no listener does nothing.
     */
    private var mAddUserClickListener: OnDeviceActionClickListener? = null
    private var mRemoveUserClickListener: OnDeviceActionClickListener? = null
    private var mReauthUserClickListener: OnDeviceActionClickListener? = null

    override fun getContentItemsTotal(): Int {
        // The row count equals the list size, so each position given to onBindItemViewHolder
        // indexes mUserDetails directly.
        return mUserDetails.size
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder: UserDetailsViewHolder = holder as UserDetailsViewHolder
        itemHolder.mTitleView.text = mUserDetails[position].title
        // A null name shows the unknown placeholder instead of an empty row.
        itemHolder.mNameView.text = mUserDetails[position].name ?: mContext.getString(R.string.sm_unknown)

        // Highlight the expired-session row in red
        if (itemHolder.mTitleView.text == mContext.getString(R.string.sm_user_details_session_expired_title)) {
            // The row is found by comparing its shown title with the localized expired-session
            // string, so that entry must use exactly this string.
            itemHolder.mTitleView.setTextColor(mContext.getColor(R.color.red))
            itemHolder.mNameView.setTextColor(mContext.getColor(R.color.red))
        } else {
            // A recycled holder may come from the expired row.
            itemHolder.mTitleView.setTextColor(mContext.getColor(R.color.text_color_secondary))
            itemHolder.mNameView.setTextColor(mContext.getColor(R.color.text_color_secondary))
        }
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        val headerHolder: UserDetailsHeaderViewHolder = holder as UserDetailsHeaderViewHolder
        // Only the header's title view is hidden, whatever the section parameters are.
        headerHolder.mTitleView.visibility = View.GONE
    }

    override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder) {
       val footerHolder: UserDetailsFooterViewHolder = holder as UserDetailsFooterViewHolder
        footerHolder.mRemoveAccountButton.setOnClickListener {
            if(mRemoveUserClickListener != null){
                // Without userInfo the remove callback gets -1 as the id.
                mRemoveUserClickListener!!.onRemoveAccountClick(it, userInfo?.mAutoID ?: -1)
            }
        }
        footerHolder.mAddUserButton.setOnClickListener {
            if(mAddUserClickListener != null){
                mAddUserClickListener!!.onAddUserClick(it)
            }
        }
        // For example, numSessions 2 hides add-user, and 0 or 1 shows it.
        footerHolder.mAddUserButton.visibility = if(numSessions > 1) View.GONE else View.VISIBLE
        // Without LinkMovementMethod the anchor text renders but tapping it does not follow the
        // link.
        footerHolder.mVisitSSPLink.movementMethod = LinkMovementMethod.getInstance()
        footerHolder.mVisitSSPLink.text = HtmlCompat.fromHtml("<a href='https://portal.example'>" + mContext.getString(R.string.sm_ssp_link_text) + "</a>", 0)
        footerHolder.mReauthUserButton.setOnClickListener {
            // Each missing userInfo or device field is passed as an empty string, so the listener
            // always gets non-null arguments.
            mReauthUserClickListener?.let { listener ->
                listener.onReauthUserClick(it, userInfo?.mPccEnrollmentCode ?: "", userInfo?.mEnrollmentString ?: "", userInfo?.mUsername ?: "", device?.mName ?: "", userInfo?.mEmail ?: "")
            }
        }
    }

    fun setOnAddUserClickListener(listener: OnDeviceActionClickListener) {
        mAddUserClickListener = listener
    }

    fun setOnRemoveUserClickListener(listener: OnDeviceActionClickListener) {
        mRemoveUserClickListener = listener
    }
    fun setOnReauthUserClickListener(listener: OnDeviceActionClickListener) {
        mReauthUserClickListener = listener
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return UserDetailsViewHolder(view)
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return UserDetailsHeaderViewHolder(view)
    }

    override fun getFooterViewHolder(view: View): RecyclerView.ViewHolder {
        return UserDetailsFooterViewHolder(view)
    }

    class UserDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once when the holder is created and reused on every rebind.
         */
        val mTitleView: TextView = itemView.findViewById(R.id.title)
        val mNameView: TextView = itemView.findViewById(R.id.name)
    }

    /**
     * title also drives the expired-row colouring, and a null name falls back to the unknown text.
     */
    data class UserDetails(val title: String, val name: String?)
}
