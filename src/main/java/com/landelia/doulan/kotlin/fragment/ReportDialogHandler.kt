/*
 * Routes the report dialog's callbacks back to PersonalHomeFragment. Completed input submits the
 * report, a reset starts image picking with request code 12, and cancel does nothing.
 */
package com.landelia.doulan.kotlin.fragment

import com.landelia.doulan.callback.TripleInputCallback
import com.landelia.doulan.util.IntentUtils

class ReportDialogHandler(private val fragment: PersonalHomeFragment) : TripleInputCallback {
    override fun onInputComplete(reportType: String, content: String, imgUrl: String) {
        fragment.submitReport(reportType, content, imgUrl)
    }

    override fun onInputReset() {
        IntentUtils.pickImageFromFragment(fragment, 12)
    }

    override fun onCancel() {

    }
}
