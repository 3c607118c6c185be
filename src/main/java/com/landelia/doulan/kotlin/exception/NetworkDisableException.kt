/*
 * Exception that carries only an optional message and adds no state or behaviour.
 */
package com.landelia.doulan.kotlin.exception

class NetworkDisableException(message:String?) : Exception(message) {

}
