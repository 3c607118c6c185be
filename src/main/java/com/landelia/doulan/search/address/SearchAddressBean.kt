/*
 * Address search entry with title, snippet and a selection flag that defaults to false.
 */
package com.landelia.doulan.search.address

data class SearchAddressBean(var title: String, var snippet: String, var select: Boolean = false) {

}
