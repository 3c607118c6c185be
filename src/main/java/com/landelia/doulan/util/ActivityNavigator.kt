/*
 * Opens the app's own page in the system settings, using an ACTION_APPLICATION_DETAILS_SETTINGS
 * intent with a package uri.
 */
package com.landelia.doulan.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens system screens for the app.
 */
class ActivityNavigator(private val context: Context) {

    /** The app's page in the system settings, where permissions are granted. */
    fun openSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // without NEW_TASK throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
