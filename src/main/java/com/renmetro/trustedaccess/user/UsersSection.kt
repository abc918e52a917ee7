/*
 * Renders a list of users as clickable cards inside a RecyclerView section, one card per list
 * entry. Each card shows the user's email and expiration date, and an expired user's date is drawn
 * in red. Clicks go through listener fields that are set after construction. Tapping a card hands
 * the user's id and display name to the get-details listener.
 */
package com.renmetro.trustedaccess.user

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.renmetro.trustedaccess.R
import com.renmetro.trustedaccess.view.Section
import com.renmetro.trustedaccess.view.SectionParameters

class UsersSection(
    val mContext: Context,
    val mUsersListItem: List<UsersListItem>,
    params: SectionParameters
): Section(params) {
    private var mGetUserClickListener: OnUserActionClickListener? = null
    private var mAddUserClickListener: OnUserActionClickListener? = null
    private var mReauthUserClickListener: OnUserActionClickListener? = null

    /**
     * Every field is nullable. Binding shows a localized unknown text for a missing email or date
     * and a fallback name for a missing username, but it does not accept a missing userInfoID.
     */
    data class UsersListItem(
        val userInfoID: Int?,
        val email: String?,
        val username: String?,
        val expirationDate: String?,
        val isExpired: Boolean?
    )

    interface OnUserActionClickListener {
        fun onGetUserDetailsClick(context: Context, userID: Int, username: String?)
        fun onAddUserClick()
    }

    class UserListItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val mUserIdentifierTextView: TextView = itemView.findViewById(R.id.user_identifier_text_val)
        val mUserExpirationDateVal: TextView = itemView.findViewById(R.id.user_expiration_date_val)
        val mCardView: MaterialCardView = itemView.findViewById(R.id.user_card)
    }

    /**
     * There is one content item per list entry, so an empty list yields zero cards.
     */
    override fun getContentItemsTotal(): Int {
        return mUsersListItem.size
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val user: UsersListItem = mUsersListItem[position]
        // Binding throws for an item whose userInfoID is null, so every list entry must carry an
        // id.
        val userID = user.userInfoID ?: throw Exception("User at position $position not found.")
        // The fallback name is resolved here, at bind time, and the click lambda below captures it
        // together with userID.
        val username: String = user.username ?: mContext.getString(R.string.sm_user_details_unknown_user)

        // The cast holds only for holders created by getItemViewHolder. Any other holder type
        // fails with a ClassCastException.
        with(holder as UserListItemViewHolder) {
            mUserIdentifierTextView.text = user.email ?: mContext.getString(R.string.sm_unknown)

            // isExpired is nullable, so a null value counts as not expired and takes the else
            // branch.
            if (user.isExpired == true) {
                mUserExpirationDateVal.text = mContext.getString(
                    R.string.sm_users_list_session_expire_date, user.expirationDate ?: mContext.getString(R.string.sm_unknown))
                mUserExpirationDateVal.setTextColor(mContext.resources.getColor(R.color.red))
            } else {
                mUserExpirationDateVal.text = user.expirationDate ?: mContext.getString(R.string.sm_unknown)
                // A recycled card may come from an expired user.
                mUserExpirationDateVal.setTextColor(mContext.resources.getColor(R.color.text_color_secondary))
            }

            // The listener field is read when the click happens, not when the card is bound. A
            // listener set later therefore still applies, and while the field is null a click does
            // nothing.
            mCardView.setOnClickListener {
                mGetUserClickListener?.onGetUserDetailsClick(it.context, userID, username)
            }
        }
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return UserListItemViewHolder(view)
    }

    fun setOnGetUserClickListener(listener: OnUserActionClickListener) {
        mGetUserClickListener = listener
    }

    fun setOnAddUserClickListener(listener: OnUserActionClickListener) {
        mAddUserClickListener = listener
    }

    fun setOnReauthUserClickListener(listener: OnUserActionClickListener) {
        mReauthUserClickListener = listener
    }
}
