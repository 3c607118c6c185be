/*
 * Runs a three-photo identity check. Tapping one of three slots sets `type` and opens a
 * camera-or-gallery chooser; the chosen image is compressed, previewed and uploaded through
 * TransferUnionRepository. Each slot keeps its upload response and an uploaded flag, and the
 * submit button becomes clickable only while all three flags are true. Submitting reads OCR fields
 * from the front and reverse responses and image names from all three, then sends them through
 * OcrIdRepository. A "1000" reply opens a failure dialog that can either resend the same fields or
 * send the returned record id for a separate check.
 */
package com.landelia.doulan.kotlin.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.landelia.commonbase.config.StoragePaths
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.callback.DownloadCallback
import com.landelia.doulan.kotlin.repository.OcrIdRepository
import com.landelia.doulan.kotlin.repository.TransferUnionRepository
import com.landelia.doulan.kotlin.view.CustomDialog
import com.landelia.doulan.kotlin.view.DialogHelper
import com.landelia.doulan.newpro.module.tab_one.pojo.ShowerUploadIdCardResponse
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.ImageCompressor
import com.landelia.doulan.util.IntentUtils
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.activity.imagecrop.ImageCropActivity
import com.landelia.doulan.widget.dialog.PhotoTypeDialog
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import kotlinx.android.synthetic.main.activity_ocr_id.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.util.AppUtil

class OcrIdActivity : BaseActivity(), View.OnClickListener {

    /**
     * Target file for the camera intent. The request-code-3 branch of onActivityResult reads it
     * back, so it is saved and restored with the instance state.
     */
    private var photoPath: String? = null
    /**
     * Slot selector: "1" is front, "2" is reverse, "3" is hold. Slot clicks set it, and upload and
     * result handling read it. Reading it before any slot is tapped throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var type: String

    var frontFile: File? = null
    var reverseFile: File? = null
    var holdFile: File? = null

    /**
     * These flags gate the submit button. Every path that sets one to true rechecks all three
     * before enabling tv_submit.
     */
    var frontUploaded: Boolean = false
    var reverseUploaded: Boolean = false
    var holdUploaded: Boolean = false

    /**
     * Server replies for each slot. Both submit paths dereference them with !!: front supplies the
     * personal fields, reverse supplies validDate, and all three supply img_name.
     */
    var frontResponse: ShowerUploadIdCardResponse? = null
    var reverseResponse: ShowerUploadIdCardResponse? = null
    var holdResponse: ShowerUploadIdCardResponse? = null

    /**
     * Built once in initView and shown only when the OCR submission returns "1000".
     */
    private lateinit var ocrFailDialog: CustomDialog
    private var photoTypeDialog: PhotoTypeDialog? = null

    /**
     * Title view inside ocrFailDialog. It is overwritten with the server's api_msg each time the
     * dialog is shown.
     */
    private lateinit var dialogTitleView: TextView

    /**
     * Each repository is created on first use and receives this activity.
     */
    private val transferUnionRepository by lazy {
        TransferUnionRepository(this)
    }

    private val ocrRepository by lazy {
        OcrIdRepository(this)
    }

    override fun setViewId(): Int {
        return R.layout.activity_ocr_id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null on a fresh launch, so the fields keep their defaults. State is
        // restored before initData, initView and initEvent run.
        savedInstanceState?.let {
            photoPath = it.getString("photoPath")
            // Assigned only when present, because a lateinit String cannot be set to null.
            it.getString("type")?.let { savedType -> type = savedType }
        }
        initData()
        initView()
        initEvent()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photoPath", photoPath)
        // Checked first because the screen can be saved before any slot is tapped, and reading
        // `type` then would throw.
        if (this::type.isInitialized) {
            outState.putString("type", type)
        }
    }

    override fun initData() {
        tv_title.text = "身份验证"
    }

    override fun initView() {
        initFailDialog()
    }

    private fun initFailDialog() {
        // Both dialog buttons route to this activity's onClick, which tells them apart by view id.
        ocrFailDialog = DialogHelper.createWithParams(this, R.layout.dialog_ocr_fail, R.style.Theme_Dialog_Black, Gravity.CENTER)
        ocrFailDialog.findViewById<TextView>(R.id.tv_again).setOnClickListener(this)
        ocrFailDialog.findViewById<TextView>(R.id.tv_send_person).setOnClickListener(this)
        dialogTitleView = ocrFailDialog.findViewById(R.id.tv_dig_title)
    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
        cl_front.setOnClickListener(this)
        cl_reverse.setOnClickListener(this)
        cl_hold.setOnClickListener(this)
        tv_submit.setOnClickListener(this)

        // Submit starts gray and unclickable; uploadImage and the crop result enable it once all
        // three slots are done.
        tv_submit.setBackgroundResource(R.drawable.bg_gray_8_all_b)
        tv_submit.setClickable(false)
    }

    /**
     * Filled from data.id of a "1000" reply and sent by the tv_send_person button. It stays empty
     * until such a reply arrives.
     */
    var recordId: String = ""
    private fun submitVerify(id: String) {
        // Runs on the main dispatcher, so the UI updates after the repository result need no
        // thread switch. On "200" the code sets RESULT_OK and finishes; any other code only shows
        // api_msg and keeps the screen open.
        scope.launch(Dispatchers.Main) {
            val responseResult = ocrRepository.submitIdCheck(id)
            if (TextUtils.equals(responseResult.api_code, "200")) {
                ToastManager.getInstance(application).showLongToast(responseResult.api_msg)
                setResult(RESULT_OK)
                finish()
            } else {
                ToastManager.getInstance(application).showLongToast(responseResult.api_msg)
            }
        }
    }

    private fun uploadIdCardInfo(realName: String, idCard: String, sex: String, birthDay: String, address: String,
                                 signDate: String, nation: String, image_zm: String, image_fm: String, image_sc: String) {
        scope.launch(Dispatchers.Main) {
            val responseResultChange = ocrRepository.submitIdCardOcr(realName, idCard, sex, birthDay,
                address, signDate, nation, image_zm, image_fm, image_sc)
            // Dismissed before branching, so every outcome clears the progress shown by tv_submit
            // or tv_again.
            dismissProgressAll()
            if (TextUtils.equals(responseResultChange.api_code, "200")) {
                ToastManager.getInstance(application).showLongToast(responseResultChange.api_msg)
                setResult(RESULT_OK)
                finish()
            } else if (TextUtils.equals(responseResultChange.api_code, "1000")) {
                dialogTitleView.text = responseResultChange.api_msg
                recordId = responseResultChange.data.id
                DialogHelper.show(ocrFailDialog)
            } else {
                ToastManager.getInstance(application).showLongToast(responseResultChange.api_msg)
            }
        }
    }

    /**
     * `type` is read when the reply arrives, not when the upload starts, so it must still name the
     * slot whose file was sent.
     */
    private fun uploadImage(file: File?) {
        showProgress("上传中...")
        scope.launch(Dispatchers.Main) {
            val uploadIdCardResponse = transferUnionRepository.uploadIdCardImage(type, file)
            // On "200" the code stores the response in the current slot, marks the slot uploaded
            // and enables submit if the other two are already done.
            if (TextUtils.equals(uploadIdCardResponse.api_code, "200")) {
                ToastManager.getInstance(application).showLongToast(uploadIdCardResponse.msg)
                dismissProgressAll()
                if (TextUtils.equals(type, "1")) {
                    frontResponse = uploadIdCardResponse
                    frontUploaded = true
                    if (frontUploaded && reverseUploaded && holdUploaded) {
                        tv_submit.setBackgroundResource(R.drawable.bg_blue_8_ripple)
                        tv_submit.setClickable(true)
                    }
                } else if (TextUtils.equals(type, "2")) {
                    reverseResponse = uploadIdCardResponse
                    reverseUploaded = true
                    if (frontUploaded && reverseUploaded && holdUploaded) {
                        tv_submit.setBackgroundResource(R.drawable.bg_blue_8_ripple)
                        tv_submit.setClickable(true)
                    }
                } else if (TextUtils.equals(type, "3")) {
                    dismissProgressAll()
                    holdResponse = uploadIdCardResponse
                    holdUploaded = true
                    if (frontUploaded && reverseUploaded && holdUploaded) {
                        tv_submit.setBackgroundResource(R.drawable.bg_blue_8_ripple)
                        tv_submit.setClickable(true)
                    }
                }
            } else {
                // On failure the code clears only the current slot's flag but disables submit
                // unconditionally. Submit comes back only after a later path sets a flag with the
                // other two already true.
                if (TextUtils.equals(type, "1")) {
                    frontUploaded = false
                } else if (TextUtils.equals(type, "2")) {
                    reverseUploaded = false
                } else if (TextUtils.equals(type, "3")) {
                    holdUploaded = false
                }
                tv_submit.setBackgroundResource(R.drawable.bg_gray_8_all_b)
                tv_submit.setClickable(false)
                dismissProgressAll()
                ToastManager.getInstance(application).showLongToast(uploadIdCardResponse.msg)
            }
        }
    }

    @SuppressLint("AutoDispose")
    private fun requestCameraPermission() { // 请求状态监听
        // Created on the first camera request and reused after that.
        if (rxPermissions == null) {
            rxPermissions = RxPermissions(this)
        }
        // Only a granted result (true) opens the camera. A denial, an error or completion does
        // nothing.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(object : Observer<Boolean> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(aBoolean: Boolean) {
                if (aBoolean) {
                    openCamera()
                }
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
    }

    private fun handleSelectedImage(imagePath: String) {
        // The compressor hands back a new file. That file, not the picked original, is previewed
        // and uploaded.
        ImageCompressor.compress(this, File(imagePath), object : DownloadCallback {
            override fun onDownloadSuccess(file: File?) {
                if (TextUtils.equals(type, "1")) {
                    frontFile = file
                    GlideImageLoader.loadFileImage(this@OcrIdActivity, findViewById(R.id.iv_front), frontFile?.path)
                    uploadImage(frontFile)
                } else if (TextUtils.equals(type, "2")) {
                    reverseFile = file
                    GlideImageLoader.loadFileImage(this@OcrIdActivity, findViewById(R.id.iv_reverse), reverseFile?.path)
                    // The reverse slot alone is marked uploaded before the server replies, so
                    // submit can enable immediately when front and hold are already done. A failed
                    // reply later clears this flag in uploadImage.
                    reverseUploaded = true
                    if (frontUploaded && reverseUploaded && holdUploaded) {
                        tv_submit.setBackgroundResource(R.drawable.bg_blue_8_ripple)
                        tv_submit.setClickable(true)
                    }
                    uploadImage(reverseFile)
                } else if (TextUtils.equals(type, "3")) {
                    holdFile = file
                    GlideImageLoader.loadFileImage(this@OcrIdActivity, findViewById(R.id.iv_hold), holdFile?.path)
                    uploadImage(holdFile)

                }
            }

            override fun onDownloadError(e: Throwable) {
                // On a compression error the slot's file, flag and preview are left unchanged.
                MiscUtils.showErrorToast(this@OcrIdActivity, "图片上传失败！")
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) { // 相册
                // Gallery branch (request code 2). It needs non-null intent data, or the !!
                // throws.
                val picturePath = IntentUtils.getFilePath(this, data!!.data)
                handleSelectedImage(picturePath)
            } else if (requestCode == 3) { // 拍照
                // Camera branch (request code 3). The image was written to photoPath, so the
                // result intent is not read.
                handleSelectedImage(photoPath!!)
            } else if (requestCode == 7) {
                // Crop branch (request code 7). The cropped path arrives in the "PICPATH" extra.
                // The slot is marked uploaded without calling uploadImage, so its stored response
                // is not replaced.
                val imagePath = data!!.getStringExtra("PICPATH")
                // 裁剪后的图片回调监听
                if (TextUtils.equals(type, "1")) {
                    frontFile = File(imagePath)
                    GlideImageLoader.loadFileImage(this@OcrIdActivity, findViewById(R.id.iv_front), frontFile?.path)
                    frontUploaded = true
                    if (frontUploaded && reverseUploaded && holdUploaded) {
                        tv_submit.setBackgroundResource(R.drawable.bg_blue_8_ripple)
                        tv_submit.setClickable(true)
                    }
                } else if (TextUtils.equals(type, "2")) {
                    reverseFile = File(imagePath)
                    GlideImageLoader.loadFileImage(this@OcrIdActivity, findViewById(R.id.iv_reverse), reverseFile?.path)
                    reverseUploaded = true
                    if (frontUploaded && reverseUploaded && holdUploaded) {
                        tv_submit.setBackgroundResource(R.drawable.bg_blue_8_ripple)
                        tv_submit.setClickable(true)
                    }
                } else if (TextUtils.equals(type, "3")) {
                    holdFile = File(imagePath)
                    GlideImageLoader.loadFileImage(this@OcrIdActivity, findViewById(R.id.iv_hold), holdFile?.path)
                    holdUploaded = true
                    if (frontUploaded && reverseUploaded && holdUploaded) {
                        tv_submit.setBackgroundResource(R.drawable.bg_blue_8_ripple)
                        tv_submit.setClickable(true)
                    }
                }
            }
        }
    }

    private fun openCamera() {
        // A fresh file name for each capture, so earlier temp photos are not overwritten.
        photoPath = StoragePaths.tempDir + AppUtil.createFileName() + ".jpg"
        // Request code 3 routes the capture result to the camera branch in onActivityResult.
        IntentUtils.captureImage(this, File(photoPath), 3)
    }

    private fun showPhotoTypeDialog() {
        // The chooser and its listener are created once. The listener's actions read `type` at the
        // moment of choice, so a single instance serves all three slots.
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
        // Request code 2 routes the pick result to the gallery branch in onActivityResult.
        IntentUtils.pickImage(this, 2)
    }

    /**
     * 启动图片裁剪 Activity
     */
    private fun startImageCrop(picPath: String) {
        // Request code 7 routes the cropped result back, and the "PICPATH" extra carries the
        // cropped path. The "TYPE" extra is always 1 here.
        val imageCropIntent = Intent(this, ImageCropActivity::class.java).apply {
            putExtra("PICPATH", picPath)
            putExtra("TYPE", 1)
        }
        startActivityForResult(imageCropIntent, 7)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Retry path: it dismisses the dialog and resends the same fields built by the
            // tv_submit branch, so it needs all three responses to be non-null.
            R.id.tv_again -> {
                DialogHelper.dismiss(ocrFailDialog)

                showProgress("上传中...")

                val realName = frontResponse!!.data.list.name

                val idCard = frontResponse!!.data.list.idcard

                // TextUtils.equals is null-safe: an OCR sex of "男" sends "1", while null or any
                // other text sends "0".
                val sex = if (TextUtils.equals(frontResponse!!.data.list.sex, "男")) "1" else "0"

                val birthDay = frontResponse!!.data.list.birth

                val address = frontResponse!!.data.list.address

                // The validity date comes from the reverse-side response, while the other personal
                // fields come from the front.
                val signDate = reverseResponse!!.data.list.validDate

                val nation = frontResponse!!.data.list.nation

                val image_zm = frontResponse!!.data.list.img_name

                val image_fm = reverseResponse!!.data.list.img_name

                val image_sc = holdResponse!!.data.list.img_name

                uploadIdCardInfo(realName = realName, idCard = idCard, sex = sex, birthDay = birthDay, address = address, signDate =
                signDate, nation = nation, image_zm = image_zm, image_fm = image_fm, image_sc = image_sc)
            }

            // Sends the recordId stored by the last "1000" reply; if no such reply arrived, it
            // sends the empty initial value.
            R.id.tv_send_person -> {
                DialogHelper.dismiss(ocrFailDialog)
                submitVerify(recordId)
            }

            // Reachable only after setClickable(true), that is, once all three flags were set at
            // the same time.
            R.id.tv_submit -> {
                showProgress("提交中...")

                val realName = frontResponse!!.data.list.name

                val idCard = frontResponse!!.data.list.idcard

                val sex = if (TextUtils.equals(frontResponse!!.data.list.sex, "男")) "1" else "0"

                val birthDay = frontResponse!!.data.list.birth

                val address = frontResponse!!.data.list.address

                val signDate = reverseResponse!!.data.list.validDate

                val nation = frontResponse!!.data.list.nation

                val image_zm = frontResponse!!.data.list.img_name

                val image_fm = reverseResponse!!.data.list.img_name

                val image_sc = holdResponse!!.data.list.img_name

                uploadIdCardInfo(realName = realName, idCard = idCard, sex = sex, birthDay = birthDay, address = address, signDate =
                signDate, nation = nation, image_zm = image_zm, image_fm = image_fm, image_sc = image_sc)

            }

            R.id.left_btn -> {
                finish()
            }

            R.id.cl_front -> {
                // `type` is set before the chooser opens, so the picture result and the upload
                // reply land in this slot.
                type = "1"
                showPhotoTypeDialog()
            }

            R.id.cl_reverse -> {
                type = "2"
                showPhotoTypeDialog()
            }

            R.id.cl_hold -> {
                type = "3"
                showPhotoTypeDialog()
            }
        }
    }
}
