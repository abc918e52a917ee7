/*
 * Caches the header row's title and action text views, which are found once by ID when the holder
 * is built.
 */
package com.renmetro.trustedaccess.user

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renmetro.trustedaccess.R

class UserDetailsHeaderViewHolder(
    headerView: View
) : RecyclerView.ViewHolder(headerView) {
    val mTitleView: TextView = headerView.findViewById(R.id.title)
    val mActionTextView: TextView = headerView.findViewById(R.id.action)
}
