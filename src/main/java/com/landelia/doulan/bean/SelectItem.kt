/*
 * Pairs a key with a display value, and toString returns only the value, so text adapters show it.
 */
package com.landelia.doulan.bean

class  SelectItem(var key: String, var value: String) {
    override fun toString(): String {
        return value
    }
}
