/*
 * Forwards comment and photo-feed requests to one ApiService built lazily from the constructor's
 * context. Each suspend method is a single pass-through call: postDynamic sends photoid, userid
 * and cotent in that order to addPhotoComment, and loadDynamicDetail sends bis and page to
 * fetchFollowVideoPhotos.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentResponse
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicResponse
import com.landelia.doulan.pojo.ResponseResult

class DynamicRepository(context: Context) {
    val service: ApiService by lazy { ApiClient.createService(context) }

    suspend fun loadDynamicComments(photoId: String): DynamicCommentResponse = service.fetchVideoComments(photoId)

    suspend fun postDynamic(photoid: String, userid: String, cotent: String): ResponseResult = service.addPhotoComment(photoid, userid, cotent)

    suspend fun deleteDynamic(photoId: String): ResponseResult = service.deletePhotoComment(photoId)

    suspend fun loadDynamicDetail(bis: String, page: String): DynamicResponse = service.fetchFollowVideoPhotos(bis, page)

}
