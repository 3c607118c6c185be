/*
 * Offers empty open hooks for certification, certification-status and generic response results and
 * failures, so a subclass overrides only what it needs and other events do nothing.
 */
package com.landelia.doulan.callback

import com.landelia.doulan.bean.CertifyResponse
import com.landelia.doulan.bean.CertifyStatusResponse
import com.landelia.doulan.pojo.ResponseResult

open class ResponseCallbacks {
    open fun onCertifyResult(response: CertifyResponse) {}
    open fun onCertifyFailure(response: CertifyResponse) {}

    open fun onCertifyStatusResult(response: CertifyStatusResponse) {}
    open fun onCertifyStatusFailure(response: CertifyStatusResponse) {}

    open fun onResponseResult(response: ResponseResult) {}
    open fun onResponseFailure(response: ResponseResult) {}

}
