package d.g.a.log

import android.text.TextUtils
import beauty.predicate.PredicateHolder
import com.galravan.mdlog.MDLog
import org.json.JSONException
import org.json.JSONObject

/**
 * The type Error reporter.
 */
object ErrorReporter {

    /**
     * Report error.
     *
     * @param errorCode        the error code
     * @param errorMsg         the error msg
     * @param customDescribe   自定义描述
     */
    fun reportError(errorCode: Int, errorMsg: String, customDescribe: String? = null) {
        // Skipped entirely when the shared predicate rejects null, so no JSON is built while
        // logging is off.
        if (isDisabled) return
        try {
            val jsonObject = JSONObject()
            // The code goes in as a string, not a number, so readers see it as text.
            jsonObject.put("errorCode", errorCode.toString())
            jsonObject.put("errorMsg", errorMsg)
            jsonObject.put("logType", 2)
            if (!TextUtils.isEmpty(customDescribe)) {
                jsonObject.put("customDescribe", customDescribe)
            }
            // writeLog checks the same gate again and adds perfStatType before output.
            writeLog(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Write log.
     *
     * @param jsonObject the json object
     */
    fun writeLog(jsonObject: JSONObject) {
        if (isDisabled) return
        // perfStatType
        jsonObject.put("perfStatType", 11)
        val msg = jsonObject.toString()
        MDLog.i("beauty-mmfile", msg)
        // Written to the file log as well as logcat, under the same gate.
        MMFileLogger.writeLog(msg)
    }

    /**
     * Is disabled boolean.
     *
     * @return the boolean
     */
    val isDisabled: Boolean
        get() = !PredicateHolder.predicate.apply(null)

}
