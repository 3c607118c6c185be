/*
 * Runs the real-name verification screen: it loads the verification record and attempt counter,
 * and shows either empty inputs for a name and an 18-character ID number or masked, locked values
 * already on file. The next button asks VerifyRepository for face-verification parameters, logs in
 * to WbCloudFaceVerifySdk and starts the face check. On success the face image is uploaded before
 * commitResult; on other outcomes commitResult is called directly. The field data, filled by
 * initData, is shared by every step, and onClick does nothing while it is still null. commitResult
 * sends applyVerify and, on code "200", reloads the data, refreshes user info and closes the
 * screen.
 */
package com.landelia.doulan.kotlin.module.verify

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.landelia.doulan.R
import com.landelia.doulan.bean.VerifyCheckCountResponse
import com.landelia.doulan.databinding.ActivityVerifyUserIdentityBinding
import com.landelia.doulan.kotlin.activity.BaseActivity
import com.landelia.doulan.kotlin.repository.UserRepository
import com.landelia.doulan.util.MiscUtils
import com.webank.facelight.api.WbCloudFaceVerifySdk
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.webank.facelight.api.result.WbFaceError
import com.webank.facelight.process.FaceVerifyStatus
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 实名认证
 */
class VerifyUserIdentityActivity :BaseActivity(), TextWatcher,View.OnClickListener{

    /**
     * Inflated in onCreate before initData, initView and initEvent run, because all three read
     * views through it.
     */
    lateinit var binding: ActivityVerifyUserIdentityBinding

    val repository by lazy {  VerifyRepository(this) }

    val userRepository by lazy {
        UserRepository(this)
    }

    /**
     * Record returned by getCheckCount; null until that request finishes. onClick fills in its
     * empty truename and idcard fields, and commitResult changes its applysign_count.
     */
    var data: VerifyCheckCountResponse?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout comes from this binding, so the id returned by setViewId is not used by this
        // screen.
        binding = ActivityVerifyUserIdentityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
        initEvent()
    }

    override fun setViewId(): Int {
        return 0
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Both inputs share this watcher. The next button is dimmed to 0.45 unless numberEt is
     * non-empty and nameEt has exactly 18 characters. onClick treats full alpha as the sign that
     * the input is valid.
     */
    override fun afterTextChanged(s: Editable?) {
        if (TextUtils.isEmpty(binding.numberEt.text) || binding.nameEt.text.length != 18){
            binding.tvNext.alpha=0.45F
        }else{
            binding.tvNext.alpha=1.0F
        }
    }

    /**
     * domain is an empty string after a successful face upload, or the SDK error code or a message
     * when the check failed, so every finished attempt is reported with its order number.
     */
    fun commitResult(orderNo:String,domain:String){
        // The counter is stored as a string, so it is parsed, incremented and written back; for
        // example "2" becomes "3".
        data!!.data.applysign_count=(data!!.data.applysign_count.toInt()+1).toString()
        scope.launch(Dispatchers.Main){
            val result=repository.applyVerify(orderNo,domain)
            if (result.code!="200"){
                show(result.msg)
            }else{
                // Reloading refreshes the record and the counter before the screen closes.
                initData()
                userRepository.getMyInfo()
                finish()
            }
        }
    }


    override fun initData() {

        scope.launch {
            // Runs each time initData is called, including after a successful commitResult.
            data=repository.getCheckCount()
            if (data?.code == "200") {
                try {
                    binding.llSectionOne.requestFocus()
                    // Shows attempts as used/total, for example "1/3".
                    binding.tvId.text="${data!!.data.applysign_count}/${data!!.data.applysign_total}"

                    // Masking and locking happen only when the server already holds both a name
                    // and an ID number.
                    if (!TextUtils.isEmpty(data!!.data.truename)&& !TextUtils.isEmpty(data!!.data.idcard)) {
                        try {
                            var lastName = ""
                            // Both star counts are length minus two, so the first and last
                            // characters stay visible.
                            val count = data!!.data.truename.length - 2
                            val count2 = data!!.data.idcard.length - 2
                            if (count2 > 0) {
                                for (i in 0 until count2) {
                                    lastName += "*"
                                }
                            }
                            // For a name of 3 or more characters the middle is starred; for
                            // example "ABCD" becomes "A**D".
                            if (data!!.data.truename.length >= 3) {
                                var lastName2 = ""
                                if (count > 0) {
                                    for (i in 0 until count) {
                                        lastName2 += "*"
                                    }
                                }
                                // IntRange replacement is inclusive, so 1..length-2 covers exactly
                                // length-2 characters, matching the number of stars built above.
                                val range = 1..data!!.data.truename.length - 2
                                binding.numberEt.setText(
                                    data!!.data.truename.replaceRange(
                                        range,
                                        lastName2
                                    )
                                )
                            } else {
                                // For a short name everything after the first character becomes
                                // one star, so "AB" becomes "A*". A one-character name gives the
                                // empty range 1..0, which adds a star at the end, giving "A*".
                                val range = 1..data!!.data.truename.length - 1
                                binding.numberEt.setText(
                                    data!!.data.truename.replaceRange(
                                        range,
                                        "*"
                                    )
                                )
                            }

                            // An 18-character ID keeps its first and last characters with 16 stars
                            // between them. The length stays 18, so the length check in
                            // afterTextChanged still passes.
                            val NByCount = 1..data!!.data.idcard.length - 2
                            binding.nameEt.setText(data!!.data.idcard.replaceRange(NByCount, lastName))
                            binding.tvId.text = "${data!!.data.applysign_count}/${data!!.data.applysign_total}"
                        } catch (e: Exception) {
                        }

                        // The masked text is locked so it cannot be edited. onClick sends the
                        // unmasked server values, not this text.
                        binding.numberEt.isEnabled=false
                        binding.nameEt.isEnabled=false
                    }
                } catch (ex: Exception) {
                }
            } else {
                // A non-"200" response shows the server message instead of filling the form.
                show(data!!.msg)
            }
        }
    }

    override fun initEvent() {
        binding.topLayout.firstIcon.setOnClickListener{ finish() }
        binding.tvNext.setOnClickListener(this@VerifyUserIdentityActivity)
        binding.numberEt.addTextChangedListener(this@VerifyUserIdentityActivity)
        binding.nameEt.addTextChangedListener(this@VerifyUserIdentityActivity)
    }

    override fun initView() {
        binding.topLayout.mediumText.text="实名认证"
    }

    /**
     * The two branches match the next button and the back button ids.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_next -> {
                if (TextUtils.isEmpty(binding.numberEt.text)) {
                    show("请填写姓名")
                } else if (TextUtils.isEmpty(binding.nameEt.text)) {
                    // Shown when the ID number field is empty.
                    show("身份证号")
                } else {
                    // When alpha is below 1.0 (the input failed the check in afterTextChanged),
                    // the tap does nothing.
                    if (binding.tvNext.alpha==1.0F){
                        scope.launch(Dispatchers.Main) {
                            if (data == null) return@launch
                            // The typed text is used only for fields the server record leaves
                            // empty. When the record already has values, the masked text on screen
                            // is never sent.
                            if (TextUtils.isEmpty(data!!.data.truename)){
                                data!!.data.truename=binding.numberEt.text.toString()
                            }
                            if (TextUtils.isEmpty(data!!.data.idcard)){
                                data!!.data.idcard=binding.nameEt.text.toString()
                            }

                            // The third argument is always an empty string here.
                            val dataResult=repository.verifyKey(data!!.data.truename,data!!.data.idcard,"")
                            if (dataResult.code!="200"){
                                show(dataResult.msg)
                            }else{
                                if (dataResult.data!=null){
                                    // This Bundle shadows the data field until the end of the
                                    // block, so data below means the SDK configuration, not the
                                    // server record.
                                    val data = Bundle()
                                    val inputData = WbCloudFaceVerifySdk.InputData(
                                        dataResult.data.faceId,
                                        dataResult.data.orderNo,
                                        dataResult.data.app_id,
                                        dataResult.data.version,
                                        dataResult.data.nonceStr,
                                        dataResult.data.user_id,
                                        dataResult.data.sign,
                                        FaceVerifyStatus.Mode.GRADE,
                                        dataResult.data.licence
                                    )
                                    // The SDK reads its InputData and options from the keys in
                                    // this Bundle.
                                    data.putSerializable("inputData", inputData)
                                    // 刷脸过程中是否展示结果页面
                                    data.putBoolean("showSuccessPage", false)
                                    data.putBoolean("showFailPage", false)
                                    // 刷脸界面的主题色, white代表白色
                                    data.putString("colorMode", "white")
                                    data.putBoolean("videoUpload", true)
                                    data.putBoolean("playVoice", true)
                                    data.putString("compareType", "idCard")
                                    data.putBoolean("isEnableLog", true)
                                    // Face verification starts only after the SDK login succeeds.
                                    // A failed login only shows the error description, and nothing
                                    // is committed.
                                    WbCloudFaceVerifySdk.getInstance()
                                        .initSdk(this@VerifyUserIdentityActivity, data, object : WbCloudFaceVerifyLoginListener {
                                            override fun onLoginFailed(error: WbFaceError) {
                                                show(error.desc)
                                            }

                                            override fun onLoginSuccess() {
                                                val sdk=WbCloudFaceVerifySdk.getInstance()
                                                // result参数里面是刷脸结果
                                                sdk.startWbFaceVerifySdk(this@VerifyUserIdentityActivity) { result ->
                                                    if (result != null) {
                                                        // A successful check uploads the face image before
                                                        // commitResult. A failed upload shows the message
                                                        // and commits nothing.
                                                        if (result.isSuccess) {
                                                            // The upload runs in its own coroutine and
                                                            // commitResult is called from it once the image
                                                            // upload has succeeded.
                                                            scope.launch(Dispatchers.Main) {
                                                                MiscUtils.showErrorToast(this@VerifyUserIdentityActivity, "请稍后")
                                                                // The base64 image from the result is saved to a private
                                                                // cache file first because uploadApplySign takes a File;
                                                                // the file is deleted after the upload.
                                                                val imgFile=File.createTempFile("face",".png",cacheDir)
                                                                imgFile.outputStream().use { MiscUtils.decodeBase64Bitmap(result.userImageString).compress(Bitmap.CompressFormat.PNG,70,it) }
                                                                // try/finally deletes the temporary file even when
                                                                // the upload call throws.
                                                                val responseBaseBean=try { repository.uploadApplySign(imgFile) } finally { imgFile.delete() }
                                                                if (responseBaseBean.code!="200"){
                                                                    show(responseBaseBean.msg)
                                                                }else{
                                                                    commitResult(dataResult.data.orderNo,"")
                                                                }
                                                            }

                                                        } else {
                                                            val error = result.error
                                                            if (error != null) {
                                                                // Error code "41000" only shows a cancel message and
                                                                // commits nothing. Every other error code is passed
                                                                // to commitResult.
                                                                if (error.code=="41000"){
                                                                    show("用户取消认证")
                                                                }else{
                                                                    commitResult(dataResult.data.orderNo,error.code)
                                                                }
                                                            } else {
                                                                // When the SDK reports failure without an error
                                                                // object, a fixed message is sent in place of a
                                                                // code.
                                                                commitResult(dataResult.data.orderNo,"sdk返回error为空！")
                                                            }
                                                        }
                                                    } else {
                                                        // A null result is also reported, so an order that
                                                        // was started always gets a commit except after a
                                                        // cancel or a failed upload.
                                                        commitResult(dataResult.data.orderNo,"sdk返回结果为空！")
                                                    }
                                                }
                                            }
                                        })
                                }
                            }
                        }
                    }
                }
            }

            // Closes the screen like the top bar's first icon, but only if this listener is
            // attached to a back_button view.
            R.id.back_button -> {
                this.finish()
            }

        }
    }
}
