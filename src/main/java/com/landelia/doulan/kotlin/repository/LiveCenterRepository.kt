/*
 * Each suspend method passes its arguments straight to one ApiService call on a service built
 * lazily from the stored context, and returns the response as is. Paging and date values arrive as
 * strings and are not converted or checked. uploadImage is the only method that builds a request
 * body itself, assembling a multipart form around a file. No method catches exceptions, so
 * whatever the service throws propagates to the caller's coroutine.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.bean.LiveCenterUserInfoResponse
import com.landelia.doulan.bean.LiveCountResponse
import com.landelia.doulan.bean.PunishDetailResponse
import com.landelia.doulan.bean.UploadImageResponse
import com.landelia.doulan.bean.ViolationRecordResponse
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveCenterResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.LivePlaybackResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.UserContributionResponse
import com.landelia.doulan.pojo.ResponseResult
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class LiveCenterRepository(context: Context) : ApiRepository() {
    var context = context
    /**
     * Created on first access rather than in the constructor, so constructing the repository does
     * no service setup.
     */
    val service: ApiService by lazy {
        ApiClient.createService(this.context)
    }

    suspend fun fetchLiveCenter(currentDate: String, page: String): LiveCenterResponse {
        return service.fetchLiveCenterDetailByDay(currentDate, page)
    }

    suspend fun fetchUserContribution(
        currentDate: String,
        type: String,
        page: String,
        pageSize: String
    ): UserContributionResponse {
        return service.fetchUserContributionByDay(currentDate, type, page, pageSize)
    }

    suspend fun fetchUserContributionByIds(
        type: String,
        page: String,
        pageSize: String
    ): UserContributionResponse {
        return service.fetchUserContribution(type, page, pageSize)
    }

    suspend fun fetchLivePlayback(
        currentDate: String,
        page: String,
        pageSize: String,
        liveType: String
    ): LivePlaybackResponse {
        return service.fetchUserLivePlayback(currentDate, page.toString(), pageSize, liveType)
    }

    suspend fun fetchPunishDetail(isOpen: String): PunishDetailResponse {
        return service.fetchPunishDetail(isOpen)
    }

    suspend fun fetchViolationRecord(status: String, page: String, pageSize: String): ViolationRecordResponse {
        return service.fetchPunishLog(status, page, pageSize)
    }

    suspend fun fetchLiveCenterById(page: String, pageSize: String): LiveCenterResponse {
        return service.fetchLiveCenterDetail(page, pageSize)
    }

    suspend fun fetchLiveCenterUserInfo(): LiveCenterUserInfoResponse {
        return service.fetchLiveCenterMyInfo()
    }

    /**
     * Despite the fetch name this submits an appeal: the log id, the image string and the text
     * content go to savePunishAppeal unchanged.
     */
    suspend fun fetchResponseResultById(
        logId: String,
        image: String,
        content: String
    ): ResponseResult {
        return service.savePunishAppeal(logId, image, content)
    }
    suspend fun fetchLiveCount(): LiveCountResponse {
        return service.fetchShowsList()
    }
    suspend fun uploadImage(file: File):UploadImageResponse{
        // Built by hand because the request mixes a plain form field with a file part.
        val builder = MultipartBody.Builder()
        //表单类型
        builder.setType(MultipartBody.FORM)
        // The "type" field is always the fixed literal "6", whatever file is sent.
        builder.addFormDataPart("type","6")
        // No media type is given here, so the file part carries no Content-Type; OkHttp reads the
        // file when the body is written, so it must still exist at that time.
        val fileRQ = file.asRequestBody()
        // The part is named "image" and uses the file's own name as its filename, so a file a.jpg
        // is sent with filename a.jpg.
        builder.addFormDataPart("image",file.name,fileRQ)
        return service.uploadImage(builder.build())
    }
}
