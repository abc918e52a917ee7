/*
 * Holds the footer row's four views. They are looked up once by ID when the holder is built, so
 * binding code can set their text and click handlers without searching the layout again.
 */
package com.renmetro.trustedaccess.user

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renmetro.trustedaccess.R

class UserDetailsFooterViewHolder(
    footerView: View
) : RecyclerView.ViewHolder(footerView) {
    val mRemoveAccountButton: Button = footerView.findViewById(R.id.remove_account_button)
    val mAddUserButton: Button = footerView.findViewById(R.id.user_details_add_user_button)
    val mReauthUserButton: Button = footerView.findViewById(R.id.user_details_reauth_user_button)
    val mVisitSSPLink: TextView = footerView.findViewById(R.id.visit_ssp_link)
}
