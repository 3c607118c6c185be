/*
 * Collects three identity-card pictures (front, reverse and hand-held), uploads each through
 * TransferUnionRepository, and then submits the recognised card data. The shared `type` field
 * ("1", "2" or "3") says which slot the current pick belongs to. A click sets it before the camera
 * or gallery opens, and the result callbacks, compression callback and upload coroutine all read
 * it. Each successful upload stores its response and sets that slot's done flag. Only when all
 * three flags are true is the submit button turned blue and made clickable. A submit reply with
 * code "1000" opens a confirmation dialog whose buttons either resubmit the same data or confirm
 * the returned application id.
 */
package com.landelia.doulan.kotlin.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.landelia.commonbase.config.StoragePaths
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.callback.DownloadCallback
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
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import kotlinx.android.synthetic.main.activity_authentication.*
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.util.AppUtil

class AuthenticationActivity : BaseActivity(), View.OnClickListener {
    /**
     * Read from the launching intent in initData and passed unchanged as the first two arguments
     * of every submitAuthentication call.
     */
    private lateinit var applySignStatus: String
    private lateinit var inviteId: String
    /**
     * Created on the first showPhotoTypeDialog call and reused afterwards, so its listener is
     * attached only once.
     */
    private var photoTypeDialog: PhotoTypeDialog? = null
    /**
     * Path the camera app writes to, generated in takePhoto. It is kept in the saved state because
     * the activity may be recreated while the camera is in front; request code 3 then reads it
     * back.
     */
    private var photoPath: String? = null
    // Which picture is being taken: "1" front, "2" reverse, "3" hand-held
    private lateinit var type: String
    /**
     * Filled by uploadIdCard for slot "1". It supplies name, id number, sex, birth, address,
     * nation and the front image name when submitting, and is dereferenced with !! at that point.
     */
    var frontResponse: ShowerUploadIdCardResponse? = null
    /**
     * The repository is built lazily, on the first network call through getRepository rather than
     * when the activity is constructed.
     */
    private val repositoryLazy = lazy { TransferUnionRepository(this) }
    /**
     * Built in initDialog and shown only when a submission returns code "1000".
     */
    private lateinit var dialogAuthentication: CustomDialog
    private lateinit var tvAgain: TextView
    private lateinit var tvOk: TextView
    private lateinit var tvDigTitle: TextView
    /**
     * Set from the "1000" submit reply and sent by the dialog's confirm button.
     */
    var applyId = ""
    var frontFile: File? = null
    var reverseFile: File? = null
    var holdFile: File? = null
    /**
     * The done flags are set on a successful upload (or a crop result) and cleared when that
     * slot's upload fails; every enabling check requires all three.
     */
    var frontDone = false
    var reverseDone = false
    var holdDone = false
    /**
     * Supplies the card's valid date and the reverse image name at submission.
     */
    var reverseResponse: ShowerUploadIdCardResponse? = null
    var holdResponse: ShowerUploadIdCardResponse? = null

    override fun setViewId(): Int = R.layout.activity_authentication

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the pending camera path and slot before init runs. `type` is assigned only when
        // present, because a lateinit String cannot take null.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photo_path")
            savedInstanceState.getString("photo_type")?.let { type = it }
        }
        initData()
        initView()
        initEvent()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("photo_path", photoPath)
        // The guard avoids reading `type` before any slot has been clicked, since an unset
        // lateinit throws when read.
        if (::type.isInitialized) outState.putString("photo_type", type)
    }

    override fun initData() {
        tv_title.text = "身份验证"
        applySignStatus = intent.getStringExtra("applysign_status")
        inviteId = intent.getStringExtra("invite_id")
    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
        tv_front.setOnClickListener(this)
        iv_front.setOnClickListener(this)
        tv_reverse.setOnClickListener(this)
        iv_reverse.setOnClickListener(this)
        tv_hold.setOnClickListener(this)
        iv_hold.setOnClickListener(this)
        tv_submit.setOnClickListener(this)
        // Submit starts disabled and becomes clickable only from the all-three-done checks.
        tv_submit.isClickable = false
    }

    override fun initView() {
        initDialog()
    }

    /**
     * Request codes: 2 comes from openGallery, 3 from takePhoto and 7 from startImageCrop.
     * Cancelled or failed results return early and leave all state unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            2 -> {
                // The gallery returns a content URI, which is turned into a file path before
                // compression.
                uploadPickedImage(IntentUtils.getFilePath(this, data!!.data))
            }
            3 -> {
                // The camera result is read from photoPath because the capture writes to the file
                // passed in takePhoto.
                uploadPickedImage(photoPath!!)
            }
            // For the slot chosen by `type`, this shows the cropped file and marks the slot done.
            // No upload is started on this path.
            7 -> {
                val stringExtra = data!!.getStringExtra("PICPATH")
                if (type == "1") {
                    frontFile = File(stringExtra)
                    GlideImageLoader.loadFileImage(this, iv_front, frontFile?.path)
                    frontDone = true
                    if (frontDone && reverseDone && holdDone) {
                        tv_submit.setBackgroundResource(R.drawable.bg_blue_8_ripple)
                        tv_submit.isClickable = true
                    }
                } else if (type == "2") {
                    reverseFile = File(stringExtra)
                    GlideImageLoader.loadFileImage(this, iv_reverse, reverseFile?.path)
                    reverseDone = true
                    if (frontDone && reverseDone && holdDone) {
                        tv_submit.setBackgroundResource(R.drawable.bg_blue_8_ripple)
                        tv_submit.isClickable = true
                    }
                } else if (type == "3") {
                    holdFile = File(stringExtra)
                    GlideImageLoader.loadFileImage(this, iv_hold, holdFile?.path)
                    holdDone = true
                    if (frontDone && reverseDone && holdDone) {
                        tv_submit.setBackgroundResource(R.drawable.bg_blue_8_ripple)
                        tv_submit.isClickable = true
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Retry button of the confirmation dialog: it closes the dialog and resends the same
            // fields as the submit button.
            R.id.tv_again -> {
                DialogHelper.dismiss(dialogAuthentication)
                showProgress("上传中...")
                submitAuthentication(
                    inviteId,
                    applySignStatus,
                    frontResponse!!.getData().getList().name,
                    frontResponse!!.getData().getList().idcard,
                    if (frontResponse!!.getData().getList().sex == "男") "1" else "0",
                    frontResponse!!.getData().getList().birth,
                    frontResponse!!.getData().getList().address,
                    reverseResponse!!.getData().getList().validDate,
                    frontResponse!!.getData().getList().nation,
                    frontResponse!!.getData().getList().img_name,
                    reverseResponse!!.getData().getList().img_name,
                    holdResponse!!.getData().getList().img_name
                )
            }
            // Confirm button of the dialog: it sends the applyId stored from the "1000" reply.
            R.id.tv_ok -> {
                DialogHelper.dismiss(dialogAuthentication)
                submitApplySign(applyId)
            }
            // The !! dereferences throw if any of the three responses is missing, so this relies
            // on the button staying unclickable until every slot is uploaded.
            R.id.tv_submit -> {
                showProgress("提交中...")
                submitAuthentication(
                    inviteId,
                    applySignStatus,
                    frontResponse!!.getData().getList().name,
                    frontResponse!!.getData().getList().idcard,
                    if (frontResponse!!.getData().getList().sex == "男") "1" else "0",
                    frontResponse!!.getData().getList().birth,
                    frontResponse!!.getData().getList().address,
                    reverseResponse!!.getData().getList().validDate,
                    frontResponse!!.getData().getList().nation,
                    frontResponse!!.getData().getList().img_name,
                    reverseResponse!!.getData().getList().img_name,
                    holdResponse!!.getData().getList().img_name
                )
            }
            R.id.left_btn -> finish()
            // Each slot click records its slot first, so the later picker, compression and upload
            // callbacks know where the picture goes.
            R.id.iv_front, R.id.tv_front -> {
                type = "1"
                showPhotoTypeDialog()
            }
            R.id.iv_reverse, R.id.tv_reverse -> {
                type = "2"
                showPhotoTypeDialog()
            }
            R.id.iv_hold, R.id.tv_hold -> {
                type = "3"
                showPhotoTypeDialog()
            }
        }
    }

    /**
     * The dialog's two buttons use this activity as their listener, so onClick also handles
     * tv_again and tv_ok.
     */
    private fun initDialog() {
        dialogAuthentication = DialogHelper.createWithParams(
            this,
            R.layout.dialog_authentication,
            R.style.Theme_Dialog_Black,
            Gravity.CENTER
        )
        tvAgain = dialogAuthentication.findViewById(R.id.tv_again)
        tvOk = dialogAuthentication.findViewById(R.id.tv_ok)
        tvDigTitle = dialogAuthentication.findViewById(R.id.tv_dig_title)
        tvAgain.setOnClickListener(this)
        tvOk.setOnClickListener(this)
    }

    private fun getRepository(): TransferUnionRepository = repositoryLazy.value

    @SuppressLint("AutoDispose")
    private fun requestCameraPermission() {
        // The permission helper is created on first use and then reused.
        if (rxPermissions == null) {
            rxPermissions = RxPermissions(this)
        }
        // Only a granted result continues to takePhoto; a denial or an error does nothing visible.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(object : Observer<Boolean> {
            override fun onError(e: Throwable) {}
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(granted: Boolean) {
                if (granted) {
                    takePhoto()
                }
            }

            override fun onComplete() {}
        })
    }

    /**
     * Compresses the picked file first. On success it previews the compressed file in the slot
     * given by `type` and uploads it; a compression error shows a toast and uploads nothing.
     */
    private fun uploadPickedImage(path: String) {
        ImageCompressor.compress(this, File(path), object : DownloadCallback {
            override fun onDownloadError(e: Throwable) {
                MiscUtils.showErrorToast(this@AuthenticationActivity, "图片上传失败！")
            }

            override fun onDownloadSuccess(file: File?) {
                if (type == "1") {
                    frontFile = file
                    GlideImageLoader.loadFileImage(this@AuthenticationActivity, iv_front, frontFile?.path)
                    uploadIdCard(frontFile)
                } else if (type == "2") {
                    reverseFile = file
                    GlideImageLoader.loadFileImage(this@AuthenticationActivity, iv_reverse, reverseFile?.path)
                    // The reverse slot is marked done before its upload finishes; uploadIdCard
                    // clears the flag again if the upload fails.
                    reverseDone = true
                    if (frontDone && reverseDone && holdDone) {
                        tv_submit.setBackgroundResource(R.drawable.bg_blue_8_ripple)
                        tv_submit.isClickable = true
                    }
                    uploadIdCard(reverseFile)
                } else if (type == "3") {
                    holdFile = file
                    GlideImageLoader.loadFileImage(this@AuthenticationActivity, iv_hold, holdFile?.path)
                    uploadIdCard(holdFile)
                }
            }
        })
    }

    private fun takePhoto() {
        // A unique name per capture keeps earlier temporary shots from being overwritten; the
        // result arrives as request code 3.
        photoPath = StoragePaths.tempDir + AppUtil.uniqueName() + ".jpg"
        IntentUtils.captureImage(this, File(photoPath), 3)
    }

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
        // The picked image comes back in onActivityResult as request code 2.
        IntentUtils.pickCroppedImage(this, 2)
    }

    private fun startImageCrop(path: String) {
        val intent = Intent(this, ImageCropActivity::class.java)
        intent.putExtra("PICPATH", path)
        intent.putExtra("TYPE", 1)
        // The cropped path comes back in the "PICPATH" extra under request code 7.
        startActivityForResult(intent, 7)
    }

    /**
     * Confirms an application by id. On code "200" it returns RESULT_OK with status "0" and
     * finishes. Either way it shows the server's api message, and exceptions are swallowed.
     */
    private fun submitApplySign(applyId: String) {
        scope.launch(Dispatchers.Main) {
            try {
                val responseResult = getRepository().getTransferInfo(applyId)
                if (responseResult.getApi_code() == "200") {
                    // Status "0" marks confirmation through the dialog, as opposed to "1" for a
                    // direct successful submission.
                    getIntent().putExtra("status", "0")
                    setResult(RESULT_OK, getIntent())
                    finish()
                    ToastManager.getInstance(getApplication()).showLongToast(responseResult.getApi_msg())
                } else {
                    ToastManager.getInstance(getApplication()).showLongToast(responseResult.getApi_msg())
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Uploads one picture for the current slot with a progress indicator. Code "200" stores the
     * response in that slot and sets its flag; any other code or an exception clears that slot's
     * flag and disables submit, even if the other slots were done.
     */
    private fun uploadIdCard(file: File?) {
        showProgress("上传中...")
        scope.launch(Dispatchers.Main) {
            try {
                val uploadRes = getRepository().uploadIdCardImage(type, file)
                if (uploadRes.getApi_code() == "200") {
                    // Success and failure toasts use getMsg rather than the api message used
                    // elsewhere.
                    ToastManager.getInstance(getApplication()).showLongToast(uploadRes.getMsg())
                    dismissProgressAll()
                    when (type) {
                        "1" -> {
                            frontResponse = uploadRes
                            frontDone = true
                            if (frontDone && reverseDone && holdDone) {
                                tv_submit.setBackgroundResource(R.drawable.bg_blue_8_ripple)
                                tv_submit.isClickable = true
                            }
                        }
                        "2" -> {
                            reverseResponse = uploadRes
                            reverseDone = true
                            if (frontDone && reverseDone && holdDone) {
                                tv_submit.setBackgroundResource(R.drawable.bg_blue_8_ripple)
                                tv_submit.isClickable = true
                            }
                        }
                        "3" -> {
                            dismissProgressAll()
                            holdResponse = uploadRes
                            holdDone = true
                            if (frontDone && reverseDone && holdDone) {
                                tv_submit.setBackgroundResource(R.drawable.bg_blue_8_ripple)
                                tv_submit.isClickable = true
                            }
                        }
                    }
                } else {
                    // Only the current slot's flag is cleared; the other slots keep their stored
                    // responses.
                    when (type) {
                        "1" -> frontDone = false
                        "2" -> reverseDone = false
                        "3" -> holdDone = false
                    }
                    tv_submit.setBackgroundResource(R.drawable.bg_gray_8_all_b)
                    tv_submit.isClickable = false
                    dismissProgressAll()
                    ToastManager.getInstance(getApplication()).showLongToast(uploadRes.getMsg())
                }
            } catch (e: Exception) {
                // Coroutine cancellation is rethrown so it propagates through the scope instead of
                // being shown as an upload failure.
                if (e is CancellationException) throw e
                when (type) {
                    "1" -> frontDone = false
                    "2" -> reverseDone = false
                    "3" -> holdDone = false
                }
                tv_submit.setBackgroundResource(R.drawable.bg_gray_8_all_b)
                tv_submit.isClickable = false
                dismissProgressAll()
                MiscUtils.showErrorToast(this@AuthenticationActivity, "图片上传失败！")
            }
        }
    }

    /**
     * The arguments are forwarded in the same order to submitTransferChange. The three image names
     * are, in turn, the front, reverse and hand-held names returned by the uploads.
     */
    private fun submitAuthentication(
        inviteId: String,
        applysignStatus: String,
        name: String,
        idcard: String,
        sex: String,
        birth: String,
        address: String,
        validDate: String,
        nation: String,
        imgName: String,
        imgName1: String,
        imgName2: String
    ) {
        // On an exception the progress indicator is dismissed and an error message is shown.
        scope.launch(Dispatchers.Main) {
            try {
                val responseResultChange = getRepository().submitTransferChange(
                    inviteId, applysignStatus, name, idcard, sex, birth, address, validDate,
                    nation, imgName, imgName1, imgName2
                )
                Logger.e(responseResultChange.getMsg() + "1111111111111111")
                dismissProgressAll()
                // Code "200" returns RESULT_OK with status "1" and finishes. Code "1000" shows the
                // confirmation dialog. Any other code only shows the server message and keeps the
                // screen open.
                if (responseResultChange.getApi_code() == "200") {
                    getIntent().putExtra("status", "1")
                    setResult(RESULT_OK, getIntent())
                    finish()
                } else if (responseResultChange.getApi_code() == "1000") {
                    // Ask the user to confirm the change via the dialog
                    tvDigTitle.text = responseResultChange.getApi_msg()
                    // The returned id is kept for the dialog's confirm button, which passes it to
                    // submitApplySign.
                    applyId = responseResultChange.getData().getId()
                    DialogHelper.show(dialogAuthentication)
                } else {
                    ToastManager.getInstance(getApplication()).showLongToast(responseResultChange.getApi_msg())
                }
            } catch (e: Exception) {
                // Cancellation is rethrown. Any other exception clears the progress indicator and
                // shows a failure toast, leaving the entered data in place for another try.
                if (e is CancellationException) throw e
                dismissProgressAll()
                MiscUtils.showErrorToast(this@AuthenticationActivity, "提交失败！")
            }
        }
    }

}
