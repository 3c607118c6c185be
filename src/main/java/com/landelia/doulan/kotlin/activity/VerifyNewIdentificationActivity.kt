/*
 * Collects a name, ID-card number and organisation id, trades them for a face-verification key,
 * runs the WeBank face SDK with that key, and then reports the outcome to the server. Setup data
 * comes in as the "data" intent extra or, failing that, from LiveRepository. That data can prefill
 * the organisation field, and so can a FamilyResponse delivered to onFamilyChosen. Tapping
 * tv_determine calls checkVerifyKey, then initSdk, then startWbFaceVerifySdk. A successful check
 * uploads the captured face image and then calls submitOrder. A failed check calls submitOrder
 * straight away with an error text, except on cancellation. submitOrder closes the screen when the
 * server answers "200".
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.landelia.doulan.R
import com.landelia.doulan.bean.BeforeStartShow
import com.landelia.doulan.bean.FamilyResponse
import com.landelia.doulan.kotlin.repository.LiveRepository
import com.landelia.doulan.kotlin.repository.VerifyRepository
import com.landelia.doulan.router.ActivityRouter
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar
import com.webank.facelight.api.WbCloudFaceVerifySdk
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.webank.facelight.api.result.WbFaceError
import com.webank.facelight.process.FaceVerifyStatus

import java.io.File

import kotlinx.android.synthetic.main.activity_verify_new_identification.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VerifyNewIdentificationActivity : BaseActivity(), View.OnClickListener {

    /**
     * Null until the "data" extra casts cleanly or the fetch in initData returns. Its org_uid and
     * user_agreement_address are read later.
     */
    var startShow: BeforeStartShow? = null
    /**
     * Filled from startShow.org_uid or from the family event. The key request sends et_org's text,
     * not this field, so each assignment here also writes that text.
     */
    var orgUid: String = ""

    /**
     * Lazy, so each repository is built on first use, once the activity exists to pass as its
     * context.
     */
    val liveRepository by lazy { LiveRepository(this) }
    val verifyRepository by lazy { VerifyRepository(this) }

    override fun setViewId(): Int {
        return R.layout.activity_verify_new_identification
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.main_nav_color)
            .fitsSystemWindows(false)
            .init()
        // fitsSystemWindows(false) lets the layout draw under the transparent status bar. The top
        // bar is therefore pushed down by the status-bar height.
        val topParams: ConstraintLayout.LayoutParams =
            rl_top.getLayoutParams() as ConstraintLayout.LayoutParams
        topParams.topMargin = MiscUtils.getStatusBarHeight(this)
        rl_top.setLayoutParams(topParams)

        // initView runs right away with whatever startShow holds at that moment. initData may call
        // it a second time once the fetch returns.
        initData()
        initView()
        initEvent()
    }

    override fun initData() {
        try {
            // A missing extra makes the cast of null throw, and so does a wrong type. The catch
            // swallows either case, leaving startShow null so the fetch below runs.
            startShow = intent.getSerializableExtra("data") as BeforeStartShow
        } catch (e: Exception) {
        }
        // 本地没有保存想去获取
        if (startShow == null) {
            scope.launch(Dispatchers.Main) {
                val result = liveRepository.fetchBeforeStartShow()
                // Assigned before the code is checked, so a non-"200" reply still stores whatever
                // data it carried. initView is only re-run on "200".
                startShow = result.data
                if (result.code == "200") {
                    initView()
                } else {
                    show(result.msg)
                }
            }
        }
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this)
        rv_family.setOnClickListener(this)
        tv_determine.setOnClickListener(this)
        tv_agreement1.setOnClickListener(this)
    }

    override fun initView() {
        // With setup data, the organisation row is hidden and prefilled only when org_uid is
        // non-empty. Without setup data, the family picker is shown instead.
        if (startShow != null) {
            // 如果有公会号
            if (!TextUtils.isEmpty(startShow!!.org_uid)) {
                rl_org_layout.visibility = View.GONE
                orgUid = startShow!!.org_uid
                et_org.setText(orgUid)
            }
        } else {
            rv_family.visibility = View.VISIBLE
        }
    }

    /** The family confirmed on VerifyGuildContractActivity (it posts it): the organisation sent with the check. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFamilyChosen(family: FamilyResponse) {
        // Overwrites any organisation prefilled from startShow.
        orgUid = family.data.orgid
        et_org.setText(orgUid)
    }

    /**
     * 提交认证结果
     */
    fun submitOrder(orderNo: String, domain: String) {
        // domain is "" after a successful check, or the SDK error code or a fixed text after a
        // failed one. Only a "200" reply closes the screen; otherwise the message is shown and the
        // user can retry.
        scope.launch(Dispatchers.Main) {
            val result = verifyRepository.submitVerify(orderNo, domain)
            if (result.code == "200") {
                finish()
            } else {
                show(result.msg)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> {
                finish()
            }

            // Opens the guild-contract screen; the chosen family returns through onFamilyChosen.
            R.id.rv_family -> {
                val intent = Intent(this, VerifyGuildContractActivity::class.java)
                startActivity(intent)
            }

            R.id.tv_determine -> {
                // Only emptiness is checked, so a blank-looking value made of spaces passes. The
                // ID number's format is not validated here.
                if (et_name.text.isEmpty()) {
                    show("请输入名字")
                    return
                }
                if (et_id_card.text.isEmpty()) {
                    show("请输入身份证号")
                    return
                }

                // 提交审核
                scope.launch(Dispatchers.Main) {
                    // 获取key
                    val result = verifyRepository.checkVerifyKey(
                        et_name.text.toString(),
                        et_id_card.text.toString(),
                        et_org.text.toString()
                    )
                    // Any code other than "200" stops here with the server message, and the SDK is
                    // never started.
                    if (result.code != "200") {
                        show(result.msg)
                        return@launch
                    }

                    val verifyKeyVo = result.data

                    // A "200" reply with null data ends silently, with no message.
                    if (verifyKeyVo != null) {
                        val bundle = Bundle()
                        // The key fields go in the order this constructor takes them, with GRADE
                        // as the verification mode.
                        val inputData = WbCloudFaceVerifySdk.InputData(
                            verifyKeyVo.faceId,
                            verifyKeyVo.orderNo,
                            verifyKeyVo.app_id,
                            verifyKeyVo.version,
                            verifyKeyVo.nonceStr,
                            verifyKeyVo.user_id,
                            verifyKeyVo.sign,
                            FaceVerifyStatus.Mode.GRADE,
                            verifyKeyVo.licence
                        )
                        // String keys read by the SDK. Its own success and failure pages are
                        // turned off, so the outcome is handled only by the callback below.
                        bundle.putSerializable("inputData",inputData)
                        bundle.putBoolean("showSuccessPage", false)//回调页面的配置，设置是否展示成功页，和失败页
                        bundle.putBoolean("showFailPage", false)
                        bundle.putString(
                            "colorMode",
                            "white"
                        )
                        bundle.putBoolean("videoUpload",true)
                        bundle.putBoolean(
                            "playVoice",
                            true
                        )
                        bundle.putString(
                            "compareType",
                            "idCard"
                        )
                        bundle.putBoolean(
                            "isEnableLog",
                            true
                        )

                        // initSdk must log in before startWbFaceVerifySdk may run. A login failure
                        // only shows a message and submits nothing.
                        WbCloudFaceVerifySdk.getInstance().initSdk(
                            this@VerifyNewIdentificationActivity, bundle,
                            object : WbCloudFaceVerifyLoginListener {
                                override fun onLoginFailed(error: WbFaceError) {
                                    show("认证失败")
                                }

                                override fun onLoginSuccess() {
                                    WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(this@VerifyNewIdentificationActivity) {
                                        // The lambda still reads result from the enclosing
                                        // coroutine, so result.data.orderNo is the order the key
                                        // was issued for.
                                        if (it != null) {
                                            if (it.isSuccess) {
                                                scope.launch(Dispatchers.Main) {
                                                    // The image is written to a temp file in cacheDir
                                                    // under a unique "face…png" name.
                                                    showProgress("请稍后")
                                                    // 保存人工审核的图片 (to a private cache file,
                                                    // deleted after the upload)
                                                    val file = File.createTempFile("face", ".png", cacheDir)
                                                    // Decodes the SDK's base64 face image and writes it
                                                    // as PNG. Android ignores the quality value 70 for
                                                    // lossless PNG.
                                                    file.outputStream().use { out ->
                                                        MiscUtils.decodeBase64Bitmap(it.userImageString).compress(Bitmap.CompressFormat.PNG, 70, out)
                                                    }

                                                    // The finally block deletes the file whether the
                                                    // upload returns or throws; an exception still
                                                    // propagates.
                                                    val imageResult = try {
                                                        verifyRepository.uploadApplySignImage(file)
                                                    } finally {
                                                        file.delete()
                                                    }

                                                    // On "200" the progress dialog is dismissed and the
                                                    // order submitted with an empty domain. Any other
                                                    // code shows the upload message instead.
                                                    if (imageResult.code == "200") {
                                                        dismissProgress()
                                                        // The order is submitted once the image
                                                        // upload has succeeded.
                                                        submitOrder(result.data.orderNo, "")
                                                    } else {
                                                        show(imageResult.msg)
                                                    }
                                                }
                                            } else {
                                                val error = it.error
                                                if (error != null) {
                                                    // Code "41000" is handled as the user cancelling: a
                                                    // message is shown and nothing is submitted.
                                                    if (error.code == "41000") {
                                                        show("用户取消认证")
                                                    } else {
                                                        // Any other SDK error code is sent to the server as
                                                        // the domain value.
                                                        submitOrder(result.data.orderNo, error.code)
                                                    }
                                                } else {
                                                    submitOrder(result.data.orderNo, "sdk返回error为空！")
                                                }
                                            }
                                        } else {
                                            // A null SDK result is still submitted, using a text
                                            // in place of an error code.
                                            submitOrder(result.data.orderNo, "sdk返回结果为空！")
                                        }
                                    }
                                }
                            })
                    }
                }
            }
            R.id.tv_agreement1 -> {
                val intent = Intent()
                // If startShow is null, the "URL" extra is null.
                intent.putExtra("URL", startShow?.user_agreement_address)
                // Opens the page registered under the "WEBACTIVITY" key in ActivityRouter.
                ActivityRouter.getLauncher("WEBACTIVITY").start(this,intent)
            }
        }
    }

    /**
     * Only delegates to BaseActivity.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
