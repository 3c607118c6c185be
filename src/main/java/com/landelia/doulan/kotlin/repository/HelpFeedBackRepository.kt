/*
 * Fetches help and feedback lists and submits feedback through one lazily created ApiService. The
 * three load methods and loadHelpHotList are plain pass-throughs. submitFeedBack first assembles a
 * multipart form from text fields and up to four optional image files, then sends the built body
 * to submitFeedback in one request.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.module.message.feedback.FeedBackFragmentResponse
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackHotResponse
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackTagResponse
import com.landelia.doulan.newpro.module.tab_four.help_new.opinion.OpinionFeedBackResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class HelpFeedBackRepository(var context: Context) {

    val service: ApiService by lazy { ApiClient.createService(context) }

    suspend fun loadFeedBackTags(): HelpFeedBackTagResponse = service.fetchCateList()

    suspend fun loadFeedBackList(): FeedBackFragmentResponse = service.fetchFeedbackList()

    suspend fun loadFeedBackHotTopics(): HelpFeedBackHotResponse = service.fetchHelpCategoryList()

    /**
     * Null files are skipped, so passing only file0 and file2 yields the parts mobile, content,
     * title, img0 and img2. The three text fields are always sent, even when they are empty.
     */
    suspend fun submitFeedBack(mobile: String, content: String, title: String, file0: File?, file1: File?, file2: File?, file3: File?): OpinionFeedBackResponse {
        val multipartBodyBuilder: MultipartBody.Builder = MultipartBody.Builder()
        multipartBodyBuilder.addFormDataPart("mobile", mobile)
        multipartBodyBuilder.addFormDataPart("content", content)
        multipartBodyBuilder.addFormDataPart("title", title)
        // The form type can be set after the parts are added because the builder only applies it
        // in build().
        multipartBodyBuilder.setType(MultipartBody.FORM)
        if (file0 != null) {
            // Every file is labelled image/png whatever its real format. OkHttp reads the file's
            // bytes only when the request is written, so the file must still exist until
            // submitFeedback sends it.
            val requestBody: RequestBody = RequestBody.create("image/png".toMediaTypeOrNull(), file0)
            multipartBodyBuilder.addFormDataPart("img0", file0.name, requestBody)
        }
        if (file1 != null) {
            val requestBody: RequestBody = RequestBody.create("image/png".toMediaTypeOrNull(), file1)
            multipartBodyBuilder.addFormDataPart("img1", file1.name, requestBody)
        }
        if (file2 != null) {
            val requestBody: RequestBody = RequestBody.create("image/png".toMediaTypeOrNull(), file2)
            multipartBodyBuilder.addFormDataPart("img2", file2.name, requestBody)
        }
        if (file3 != null) {
            val requestBody: RequestBody = RequestBody.create("image/png".toMediaTypeOrNull(), file3)
            multipartBodyBuilder.addFormDataPart("img3", file3.name, requestBody)
        }
        val multipartBody: MultipartBody = multipartBodyBuilder.build()
        return service.submitFeedback(multipartBody)
    }

    suspend fun loadHelpHotList(): HelpFeedBackHotResponse = service.fetchHotHelp()
}
