package com.landelia.doulan.search.address

/**
 * One row of the address search: a place's title and its detail line, and whether it is the
 * chosen row.
 */
class SearchAddress(val title: String?, val snippet: String?, var selected: Boolean = false)
