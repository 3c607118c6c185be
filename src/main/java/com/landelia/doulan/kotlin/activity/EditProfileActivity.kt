/*
 * Lets the user set a nickname and an avatar, where the avatar is either a local picture or the
 * profile picture from a WeChat sign-in that arrives as a sticky SdkLoginData event. A local
 * picture comes from the gallery or camera through the crop screen, or from the picker's own crop,
 * and is then compressed. hasAvatar records which source is current, and every input change sets
 * the finish button to blue and clickable or to gray and not clickable. Tapping finish sends the
 * matching repository request. On code "200", saveLoginUser stores the token, fetches and caches
 * the full user, and closes the screen.
 */
package com.landelia.doulan.kotlin.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.bumptech.glide.Glide
import com.landelia.commonbase.config.StoragePaths
import com.landelia.commonbase.event.SdkLoginData
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.application.AppService
import com.landelia.doulan.callback.DownloadCallback
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.kotlin.repository.UpdateAvatarNicknameRepository
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User
import com.landelia.doulan.pojo.user.login.LoginResponse
import com.landelia.doulan.util.HttpClient
import com.landelia.doulan.util.ImageCompressor
import com.landelia.doulan.util.IntentUtils
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.activity.imagecrop.ImageCropActivity
import com.landelia.doulan.widget.dialog.PhotoTypeDialog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.luck.picture.lib.PictureSelector
import com.tbruyelle.rxpermissions3.RxPermissions
import thirdparty.social.login.api.WxLoginApi
import lib.log.http.HttpLogger
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.android.synthetic.main.activity_edit_profile.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.okhttp.simple.HttpListener
import lib.okhttp.simple.RequestParam
import lib.util.AppUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class EditProfileActivity: BaseActivity(),View.OnClickListener, TextWatcher {

    /**
     * Built on first use of the lazy delegate, which is the first finish tap that passes its
     * checks.
     */
    private val repository by lazy { UpdateAvatarNicknameRepository(this) }


    // true: the avatar is a remote URL; false: a local image file was picked
    private var hasAvatar = true
    /**
     * Created and registered in initData, released in onDestroy; unmatched activity results are
     * forwarded to it.
     */
    private var wxApi : WxLoginApi ?= null
    /**
     * Kept in step with the text field by onTextChanged, and overwritten by a WeChat profile in
     * onSdkLogin.
     */
    private var nickName : String ?= null
    private var avatarUrl : String ?= null
    /**
     * Holds the compressed output of ImageCompressor; it is only set in a success callback, so a
     * failed compression keeps the previous file.
     */
    private var avatarFile : File ?= null
    /**
     * Taken from the "token" extra and passed to both repository calls.
     */
    private var token = ""

    private var photoTypeDialog //拍照选择
            : PhotoTypeDialog? = null
    /**
     * Set by takePhoto and read when request code 3 returns, to hand the captured file to the crop
     * screen.
     */
    private var cameraImagePath: String? = null

    /**
     * The dialog and its listener are built once and reused on later calls.
     */
    private fun showPhotoTypeDialog() {
        if (photoTypeDialog == null) {
            photoTypeDialog = PhotoTypeDialog(this)
            photoTypeDialog?.setListener(object : PhotoTypeDialog.Listener {
                override fun onSelecteCamera() {
                    requestCameraPermission()
                }

                override fun onSelecteDCIM() {
                    openGallery()
                }
            })
        }
        photoTypeDialog?.show()
    }

    private fun openGallery() {
        // Request code 2 returns a content uri; onActivityResult turns it into a file path and
        // opens the crop screen.
        IntentUtils.pickImage(this,2)
    }

    /**
     * The crop screen gets the path under "PICPATH" and returns the cropped path under the same
     * key, with request code 7.
     */
    private fun startImageCrop(image: String) {
        val intent = Intent(this, ImageCropActivity::class.java)
        intent.putExtra("PICPATH", image)
        intent.putExtra("TYPE", 0)
        startActivityForResult(intent, 7)
    }


    /**
     * Makes blocking network calls, so both callers launch it on Dispatchers.IO. The token goes
     * into the shared HttpClient first, so the user_info request carries it. The reply is
     * decrypted and parsed, and only code "200" caches the user, after token and push_video_add
     * are replaced with values from the update response. Any exception, including a null body, is
     * printed and swallowed, and the screen stays open.
     */
    private fun saveLoginUser(response: LoginResponse) {
        try {
            HttpClient.getInstance(application).setToken(response.data.token)
            val param = RequestParam()
            param.add("user_id",response.data.user.userid)
            val result = HttpClient.getInstance(application).executePost(ApiUrls.apiHost + "v4/user/user_info", param, HttpListener())
            // A null result throws here and ends in the catch block below.
            val resp = result!!.string()
            if (resp != null) {
                val gson = Gson()
                val jo = gson.fromJson(HttpClient.decrypt(resp), JsonObject::class.java)
                if (jo.get("code").asString == "200") {
                    val data = jo.getAsJsonObject("data").toString()
                    val user = gson.fromJson(data, User::class.java)
                    user.user_info.token = response.data.token
                    user.user_info.push_video_add = response.data.user.push_video_add
                    UserCache.getInstance().saveCache(gson.toJson(user))
                    finish()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Only a granted permission leads to takePhoto; a denial or an error does nothing.
     */
    @SuppressLint("AutoDispose")
    private fun requestCameraPermission() {
        if (rxPermissions == null) {
            rxPermissions = RxPermissions(this)
        }
        rxPermissions!!.request(Manifest.permission.CAMERA)
            .subscribe(object :Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(aBoolean: Boolean) {
                    if (aBoolean) {
                        takePhoto()
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }

            })
    }





    private fun takePhoto() {
        // A unique name gives each capture its own file in the temp directory.
        cameraImagePath = StoragePaths.tempDir + AppUtil.uniqueName() + ".jpg"
        IntentUtils.captureImage(this, File(cameraImagePath), 3)
    }


    /**
     * hasAvatar starts true only when the "avatar" extra is non-empty. The WeChat API is built
     * from the app id and secret in AppService config. Any exception while building or registering
     * it is swallowed, and a null wxApi makes the WeChat button and result forwarding do nothing.
     */
    override fun initData() {
        nickName = intent.getStringExtra("nike_name")
        avatarUrl = intent.getStringExtra("avatar")
        token = intent.getStringExtra("token")
        if (!TextUtils.isEmpty(nickName)){
            et_name.setText(nickName)
            // Puts the cursor after the prefilled name.
            et_name.setSelection(et_name.text.toString().length)

        }
        if (!TextUtils.isEmpty(avatarUrl)){
            hasAvatar = true
            Glide.with(this).load(avatarUrl).into(iv_avatar)
        }else{
            hasAvatar = false
        }
        try {
            if (wxApi == null){
                wxApi = WxLoginApi(application, AppService.configData.list.wx_appid, AppService.configData.list.wx_secret)
            }
            wxApi?.register()
        } catch (e: Exception) {
        }
    }

    override fun initEvent() {
        iv_avatar.setOnClickListener(this)
        tv_avatar.setOnClickListener(this)
        tv_get_wx.setOnClickListener(this)
        tv_finish.setOnClickListener(this)
        // The button starts enabled only when both the name and avatar extras are non-empty, so
        // initData must run first.
        if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(avatarUrl)){
            tv_finish.background = getDrawable(R.drawable.bg_blue_8_ripple)
            tv_finish.isClickable = true
        }else{
            tv_finish.background = getDrawable(R.drawable.bg_gray_8_all_b)
            tv_finish.isClickable = false
        }
        left_btn.setOnClickListener(this)
        et_name.addTextChangedListener(this)
    }

    override fun setViewId(): Int {
       return R.layout.activity_edit_profile
    }

    override fun initView() {

    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick or crop changes nothing. Code 188 carries the
     * picker's cropped image, 2 and 3 lead to the crop screen, and 7 brings its output. A 188
     * result also reaches the else branch below and is passed to wxApi.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK){
            if (188 == requestCode) {
                val selectList = PictureSelector.obtainMultipleResult(data)
                // An empty selection is ignored; only the first item's cutPath is used.
                if (selectList.size > 0) {
                    val file = File(selectList[0].cutPath)
                    ImageCompressor.compress(this,file,object :DownloadCallback{
                        override fun onDownloadSuccess(t: File?) {
                            // Switching to false makes finish upload this file, even if a WeChat
                            // URL was loaded before; avatarUrl itself is kept.
                            hasAvatar = false
                            HttpLogger.e("上传成功")
                            avatarFile = t

                            Glide.with(this@EditProfileActivity).load(t).into(iv_avatar)
                            if (!TextUtils.isEmpty(nickName) && avatarFile != null){
                                tv_finish.background = getDrawable(R.drawable.bg_blue_8_ripple)
                                tv_finish.isClickable = true
                            }else{
                                tv_finish.background = getDrawable(R.drawable.bg_gray_8_all_b)
                                tv_finish.isClickable = false
                            }
                        }

                        override fun onDownloadError(throwable: Throwable) {
                            HttpLogger.e("压缩失败：${throwable?.message}")
                            MiscUtils.showErrorToast(this@EditProfileActivity,"图片上传失败！")
                        }

                    })
                }
            }
            when (requestCode) {
                2 -> {
                    // data and its uri must be present; a missing one throws here.
                    val uri = data!!.data
                    val picPath = IntentUtils.getFilePath(this, uri)
                    startImageCrop(picPath)
                }
                3 -> startImageCrop(cameraImagePath!!)
                7 -> {
                    val imagePath = data!!.getStringExtra("PICPATH")
                    ImageCompressor.compress(this,File(imagePath),object :DownloadCallback{
                        override fun onDownloadSuccess(t: File?) {
                            hasAvatar = false
                            HttpLogger.e("上传成功")
                            avatarFile = t
                            Glide.with(this@EditProfileActivity).load(t).into(iv_avatar)
                            if (!TextUtils.isEmpty(nickName) && avatarFile != null){
                                tv_finish.background = getDrawable(R.drawable.bg_blue_8_ripple)
                                tv_finish.isClickable = true
                            }else{
                                tv_finish.background = getDrawable(R.drawable.bg_gray_8_all_b)
                                tv_finish.isClickable = false
                            }
                        }

                        override fun onDownloadError(throwable: Throwable) {
                            HttpLogger.e("压缩失败：${throwable?.message}")
                            MiscUtils.showErrorToast(this@EditProfileActivity,"图片上传失败！")
                        }

                    })
                }
                else -> wxApi?.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )
            }
        }

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_avatar,R.id.tv_avatar->{
                // Opens the picker with request code 188; passing true makes it return a cutPath.
                IntentUtils.selectImage(this, 188, true)
            }
            R.id.left_btn->{
                finish()
            }
            R.id.tv_get_wx->{
                wxApi?.login(this)
            }
            R.id.tv_finish->{
                // The current source picks the request: a remote URL goes to updateNickname, a
                // local file to the upload. If that source's values are missing, the tap does
                // nothing.
                if (hasAvatar){
                    if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(avatarUrl)){
                        loadUpdateAvatarNicknameWx(nickName!!,avatarUrl!!)
                    }
                }else{
                    if (avatarFile != null && !TextUtils.isEmpty(nickName)){
                        loadUpdateAvatarNicknameMe(nickName!!,avatarFile!!)
                    }
                }

            }

        }
    }

    /**
     * initData must run before initEvent, which reads nickName and avatarUrl to set the first
     * button state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        wxApi?.release()
    }



    /**
     * Being sticky, an event posted before subscription is still delivered. Only sdk_status 2 is
     * consumed, and it is removed so it is not delivered again. Only sdk_platform 1 updates the
     * profile, and it switches the source to the remote URL.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSdkLogin(event: SdkLoginData) {
        if (event.sdk_status == 2) {
            EventBus.getDefault().removeStickyEvent(event)
            if (1 == event.sdk_platform) {
                avatarUrl = event.profile_image_url
                nickName = event.screen_name
                hasAvatar = true
                if (!TextUtils.isEmpty(nickName)){
                    // setText calls onTextChanged, which sets nickName again and checks the button
                    // with hasAvatar already true.
                    et_name.setText(nickName)
                    et_name.setSelection(nickName!!.length)
                }
                if (!TextUtils.isEmpty(avatarUrl)){
                    Glide.with(this).load(avatarUrl).into(iv_avatar)
                }
                if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(avatarUrl)){
                    tv_finish.background = getDrawable(R.drawable.bg_blue_8_ripple)
                    tv_finish.isClickable = true
                }else{
                    tv_finish.background = getDrawable(R.drawable.bg_gray_8_all_b)
                    tv_finish.isClickable = false
                }
            }
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    /**
     * Checks the button against the current source. For example, with hasAvatar false and no
     * compressed file yet, typing "a" leaves it gray and not clickable.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        nickName = s.toString()
        if (hasAvatar){
            if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(avatarUrl)){
                tv_finish.background = getDrawable(R.drawable.bg_blue_8_ripple)
                tv_finish.isClickable = true
            }else{
                tv_finish.background = getDrawable(R.drawable.bg_gray_8_all_b)
                tv_finish.isClickable = false
            }
        }else{
            if (!TextUtils.isEmpty(nickName) && avatarFile != null){
                tv_finish.background = getDrawable(R.drawable.bg_blue_8_ripple)
                tv_finish.isClickable = true
            }else{
                tv_finish.background = getDrawable(R.drawable.bg_gray_8_all_b)
                tv_finish.isClickable = false
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    /**
     * The upload runs in the scope on Dispatchers.Main. On code "200", saveLoginUser is launched
     * again on Dispatchers.IO. Any other code shows the server message as a long toast.
     */
    fun loadUpdateAvatarNicknameMe(nike_name : String,avatar : File){
        scope.launch(Dispatchers.Main) {
            val result = repository.updateAvatarNickname(token,nike_name,avatar)
            if (result.code == "200"){
                // saveLoginUser blocks on network I/O, so it runs on the IO dispatcher, not on
                // Main.
                scope.launch(Dispatchers.IO) {
                    saveLoginUser(result)
                }

            }else{
                ToastManager.getInstance(application).showLongToast(result.msg)
            }
        }

    }

    /**
     * Works like loadUpdateAvatarNicknameMe but sends the avatar URL string through
     * updateNickname; the result is handled the same way.
     */
    fun loadUpdateAvatarNicknameWx(nike_name : String,avatar : String){
        scope.launch(Dispatchers.Main) {
            val result = repository.updateNickname(token,nike_name,avatar)
            if (result.code == "200"){
                scope.launch(Dispatchers.IO) {
                    saveLoginUser(result)
                }
            }else{
                ToastManager.getInstance(application).showLongToast(result.msg)
            }
        }

    }
}
