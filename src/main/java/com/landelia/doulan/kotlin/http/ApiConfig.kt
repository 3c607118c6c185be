/*
 * Holds the mutable base URL that Retrofit builders read at creation.
 */
package com.landelia.doulan.kotlin.http

object ApiConfig {

    /**
     * Retrofit BaseUrl
     */
    var baseUrl = "http://api.service.example/"

}
