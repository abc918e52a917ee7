package com.renmetro.trustedaccess.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One group of rows in a [SectionedRecyclerViewAdapter]: a header when the parameters name one,
 * getContentItemsTotal() item rows, then a footer when the parameters name one.
 */
abstract class Section(val sectionParameters: SectionParameters) {
    abstract fun getContentItemsTotal(): Int

    abstract fun getItemViewHolder(view: View): RecyclerView.ViewHolder

    /**
     * [position] counts the items of this section only, from 0.
     */
    abstract fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    open fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(view) {}

    open fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {}

    open fun getFooterViewHolder(view: View): RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(view) {}

    open fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder) {}

    internal val hasHeader get() = sectionParameters.headerResourceId != null

    internal val hasFooter get() = sectionParameters.footerResourceId != null

    internal val rowCount get() = getContentItemsTotal() + (if (hasHeader) 1 else 0) + (if (hasFooter) 1 else 0)
}
