package com.renmetro.trustedaccess.view

/**
 * Layouts of one [Section]: its item rows, and an optional header and footer row.
 */
class SectionParameters(
    val itemResourceId: Int,
    val headerResourceId: Int? = null,
    val footerResourceId: Int? = null
)
