/*
 * Open no-op hook reporting a user action by type and id.
 */
package com.landelia.doulan.callback

open class UserCallbacks {

    open fun onUserAction(type: Int, userId: String) {}

}
