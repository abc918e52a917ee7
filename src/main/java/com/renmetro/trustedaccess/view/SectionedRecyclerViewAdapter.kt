/*
 * Flattens a list of sections into one RecyclerView list. getItemCount sums each section's rows.
 * locate walks the sections to turn an adapter position into a section index, row type and item
 * position. getItemViewType packs the index and row type into one number that onCreateViewHolder
 * unpacks to inflate the right layout. onBindViewHolder calls locate again to bind.
 */
package com.renmetro.trustedaccess.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows its sections one after the other, in the order they were added. Each section inflates its
 * own layouts and binds its own rows.
 */
class SectionedRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mSections = mutableListOf<Section>()

    fun addSection(section: Section) {
        mSections.add(section)
    }

    fun removeAllSections() {
        mSections.clear()
    }

    override fun getItemCount(): Int = mSections.sumOf { it.rowCount }

    override fun getItemViewType(position: Int): Int {
        val (index, rowType, _) = locate(position)
        // Three row types per section: the item rows of section 2 get type 2*3+1 = 7. This lets
        // onCreateViewHolder recover both the section and the row kind from the type alone.
        return index * ROW_TYPES + rowType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val section = mSections[viewType / ROW_TYPES]
        val parameters = section.sectionParameters
        val inflate = { layout: Int -> LayoutInflater.from(parent.context).inflate(layout, parent, false) }
        return when (viewType % ROW_TYPES) {
            // The !! holds because locate gives HEADER or FOOTER only for a section whose header
            // or footer id is non-null.
            HEADER -> section.getHeaderViewHolder(inflate(parameters.headerResourceId!!))
            FOOTER -> section.getFooterViewHolder(inflate(parameters.footerResourceId!!))
            else -> section.getItemViewHolder(inflate(parameters.itemResourceId))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (index, rowType, itemPosition) = locate(position)
        val section = mSections[index]
        when (rowType) {
            HEADER -> section.onBindHeaderViewHolder(holder)
            FOOTER -> section.onBindFooterViewHolder(holder)
            else -> section.onBindItemViewHolder(holder, itemPosition)
        }
    }

    /**
     * The section index, the row type and the item position inside that section of an adapter
     * position.
     */
    private fun locate(position: Int): Triple<Int, Int, Int> {
        var start = 0
        mSections.forEachIndexed { index, section ->
            var offset = position - start
            // Example: a header, 2 items and a footer make 4 rows. Position 3 with start 0 gives
            // offset 3; minus the header that is 2, not below 2 items, so FOOTER.
            if (offset < section.rowCount) {
                if (section.hasHeader) {
                    if (offset == 0) return Triple(index, HEADER, 0)
                    offset--
                }
                return if (offset < section.getContentItemsTotal()) Triple(index, ITEM, offset)
                else Triple(index, FOOTER, 0)
            }
            start += section.rowCount
        }
        // Reached only when the position is at or past the sum of all row counts.
        throw IndexOutOfBoundsException("No row at $position")
    }

    private companion object {
        const val ROW_TYPES = 3
        const val HEADER = 0
        const val ITEM = 1
        const val FOOTER = 2
    }
}
