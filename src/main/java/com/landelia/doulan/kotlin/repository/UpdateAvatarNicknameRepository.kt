/*
 * Updates a user's nickname and avatar through ApiService in two ways. One uploads the avatar
 * image as multipart form data, and the other sends the avatar as a plain string; both return a
 * LoginResponse.
 */
package com.landelia.doulan.kotlin.repository

import android.content.Context
import com.landelia.doulan.kotlin.http.ApiClient
import com.landelia.doulan.kotlin.http.ApiService
import com.landelia.doulan.pojo.user.login.LoginResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UpdateAvatarNicknameRepository(context: Context) {

    val service: ApiService by lazy { ApiClient.createService(context) }

    suspend fun updateAvatarNickname(
        uid: String,
        nickName: String,
        avatarFile: File
    ): LoginResponse {
        val builder = MultipartBody.Builder()
        // This path always sends type "2" together with a file, while updateNickname sends "1"
        // with no file. The nickname field and the img part are always present here.
        builder.addFormDataPart("type", "2")
        builder.addFormDataPart("nickname", nickName)
        builder.setType(MultipartBody.FORM)
        val imageBody = RequestBody.create("image/png".toMediaTypeOrNull(), avatarFile)
        builder.addFormDataPart("img", avatarFile.name, imageBody)
        val multipartBody = builder.build()

        return service.updateAvatarNickname(uid, multipartBody)
    }

    suspend fun updateNickname(
        uid: String,
        nickname: String,
        avatar: String
    ): LoginResponse {
        return service.updateAvatarNicknameWithParams(uid, "1", nickname, avatar)
    }
}
