/*
 * Runs the final step of an identity check: it shows a masked name and ID number with the daily
 * attempt count, then starts a face check through the WebANK face SDK. onViewCreated first reads
 * the VerifyCheckCountResponse from the fragment arguments, then fills the views and wires the
 * button. A click fetches a signed key from VerifyRepository, starts the SDK and sends its result
 * to handleVerifyResult. That step uploads the face photo or reports the failure code through
 * commitVerify, which notifies the host through listener and reloads the count.
 */
package com.landelia.doulan.kotlin.module.verify

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.landelia.doulan.bean.VerifyCheckCountResponse
import com.landelia.doulan.bean.VerifyKeyResponse
import com.landelia.doulan.databinding.FragmentVerifyThreeBinding
import com.landelia.doulan.kotlin.fragment.BaseFragment
import com.landelia.doulan.kotlin.repository.UserRepository
import com.landelia.doulan.util.MiscUtils
import com.webank.facelight.api.WbCloudFaceVerifySdk
import com.webank.facelight.api.result.WbFaceError
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.webank.facelight.api.result.WbFaceVerifyResult
import com.webank.facelight.process.FaceVerifyStatus
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VerifyThreeFragment : BaseFragment() {
    /**
     * Filled from the "data" argument in initAdapter and later replaced by loadCheckCount; the
     * click and commit paths dereference it with !!, so it must be set before the button is used.
     */
    var checkCountResponse: VerifyCheckCountResponse? = null
    /**
     * Lazy because requireContext() only works once the fragment is attached, so the repository is
     * built on first use.
     */
    val verifyRepository by lazy { VerifyRepository(requireContext()) }
    val userRepository by lazy { UserRepository(requireContext()) }

    override fun initRefreshLayout() {
        try {
            checkCountResponse?.let {

                // Mask every character of the name except the first and the last one
                if (it.data.truename.length >= 3) {
                    // Example: "ABCD" has length 4, so two stars are built and the range 1 until 3
                    // is replaced, giving "A**D".
                    val mLength = it.data.truename.length - 2
                    var mStar = ""
                    if (mLength > 0) {
                        for (i in 0 until mLength) {
                            mStar += "*"
                        }
                    }
                    binding.tvHint.text = it.data.truename.replaceRange(
                        1,
                        it.data.truename.length - 1,
                        mStar
                    )
                } else {
                    // Names shorter than three characters keep the first character and get one
                    // star, so "AB" becomes "A*"; an empty name throws, and the catch below leaves
                    // the hint unset.
                    binding.tvHint.text = it.data.truename.replaceRange(
                        1,
                        it.data.truename.length,
                        "*"
                    )
                }

                // Mask every character of the ID card number except the first and the last one
                val mLength = it.data.idcard.length - 2
                // For an 18-character ID number this builds 16 stars, so only the first and last
                // digits stay visible.
                var mStar = ""
                if (mLength > 0) {
                    for (i in 0 until mLength) {
                        mStar += "*"
                    }
                }
                binding.tvContent.text = it.data.idcard.replaceRange(
                    1,
                    it.data.idcard.length - 1,
                    mStar
                )

                // Shows attempts used against the allowed total, for example "1/2".
                binding.tvAgreement.text = it.data.applysign_count + "/" + it.data.applysign_total
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Assigned in inflateView, so any view access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentVerifyThreeBinding

    override fun inflateView(): View {
        binding = FragmentVerifyThreeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initAdapter must run before initRefreshLayout so that checkCountResponse is filled
        // before the text views are set.
        initAdapter()
        initRefreshLayout()
        initListeners()
    }

    override fun initListeners() {
        binding.tvThreeNext.setOnClickListener { onApplyClick() }
    }

    override fun initAdapter() {
        arguments?.also { bundle ->
            bundle.getSerializable("data")?.also {
                checkCountResponse = it as VerifyCheckCountResponse
            }
        }
    }

    override fun onReset() {
    }

    private fun onApplyClick() {
        // Count and total are compared as strings, so the limit only matches when both hold the
        // same text, such as "2" and "2".
        if (checkCountResponse!!.data.applysign_count == checkCountResponse!!.data.applysign_total) {
            MiscUtils.showErrorToast(context, "每日最多认证两次")
        } else {
            scope.launch(Dispatchers.Main) {
                // The third argument is always an empty string here; a code other than "200" stops
                // the flow with the server message.
                val dataResult = verifyRepository.verifyKey(
                    checkCountResponse!!.data.truename,
                    checkCountResponse!!.data.idcard, ""
                )
                if (dataResult.code != "200") {
                    showToast(dataResult.msg)
                } else {
                    dataResult.data?.let {
                        // Every SDK field comes from the key response; the mode is fixed to GRADE.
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
                        val params = Bundle()
                        params.putSerializable("inputData", inputData)
                        // Both SDK result pages are turned off, so the outcome is shown only
                        // through this fragment's toasts and the listener.
                        params.putBoolean("showSuccessPage", false)
                        params.putBoolean("showFailPage", false)
                        params.putString("colorMode", "white")
                        params.putBoolean("videoUpload", true)
                        params.putBoolean("playVoice", true)
                        params.putString("compareType", "idCard")
                        params.putBoolean(
                            "isEnableLog",
                            true
                        )

                        WbCloudFaceVerifySdk.getInstance()
                            .initSdk(context, params, object : WbCloudFaceVerifyLoginListener {
                                override fun onLoginSuccess() {
                                    // The face check starts only after the SDK login succeeds; a
                                    // failed login shows the SDK error text and records nothing.
                                    WbCloudFaceVerifySdk.getInstance()
                                        .startWbFaceVerifySdk(context) { result: WbFaceVerifyResult? ->
                                            handleVerifyResult(dataResult, result)
                                        }
                                }

                                override fun onLoginFailed(error: WbFaceError) {
                                    showToast(error.desc)
                                }
                            })
                    }
                }
            }
        }
    }


    private fun handleVerifyResult(dataResult: VerifyKeyResponse, result: WbFaceVerifyResult?) {
        if (result != null) {
            if (result.isSuccess) {
                scope.launch(Dispatchers.Main) {
                    MiscUtils.showErrorToast(context, "请稍后")
                    // The face photo goes to a private cache file, deleted after the upload.
                    val imageFile = File.createTempFile("face", ".png", context?.cacheDir)
                    imageFile.outputStream().use {
                        // PNG is lossless, so Bitmap.compress ignores the quality value 70.
                        MiscUtils.decodeBase64Bitmap(result.userImageString).compress(Bitmap.CompressFormat.PNG, 70, it)
                    }
                    // The finally block deletes the temp file even when the upload throws, and the
                    // exception still leaves the coroutine.
                    val uploadResult = try {
                        verifyRepository.uploadApplySign(imageFile)
                    } finally {
                        imageFile.delete()
                    }
                    if (uploadResult.code != "200") {
                        showToast(uploadResult.msg)
                    } else {
                        // Runs once the photo upload has succeeded.
                        commitVerify(
                            orderNo = dataResult.data.orderNo,
                            domain = ""
                        )
                    }
                }
            } else {
                val error = result.error
                if (error != null) {
                    // This one error code only shows a toast and skips commitVerify, so that
                    // attempt is not added to the count; every other failure path commits.
                    if (error.code == "41000") {
                        showToast("用户取消认证")
                    } else {
                        // For a failed check, the SDK error code is sent in the domain parameter.
                        commitVerify(
                            orderNo = dataResult.data.orderNo,
                            domain = error.code
                        )
                    }
                } else {
                    // When the SDK gives no error object or no result at all, a fixed message is
                    // sent as the domain.
                    commitVerify(
                        orderNo = dataResult.data.orderNo,
                        domain = "sdk返回error为空！"
                    )
                }
            }
        } else {
            commitVerify(
                orderNo = dataResult.data.orderNo,
                domain = "sdk返回结果为空！"
            )
        }
    }

    fun commitVerify(orderNo: String, domain: String) {
        // The count is raised locally before the request, for example "1" to "2"; a non-numeric
        // count makes toInt throw. loadCheckCount later overwrites this value with the server's.
        checkCountResponse!!.data.applysign_count =
            (checkCountResponse!!.data.applysign_count.toInt() + 1).toString()
        scope.launch(Dispatchers.Main) {
            val result = verifyRepository.applyVerify(orderNo, domain)
            if (result.code != "200") {
                showToast(result.msg)
            } else {
                userRepository.getMyInfo()
                // listener is lateinit, so the host must set it before a verification succeeds.
                listener.onVerifyFinished()
            }
            // Runs after both success and failure, so the shown count is always reloaded from the
            // server.
            loadCheckCount()
        }
    }

    interface VerifyListener {
        fun onVerifyFinished()
    }

    fun loadCheckCount() {
        // No dispatcher is given, so this runs on whatever context scope supplies by default.
        scope.launch {
            checkCountResponse = verifyRepository.getCheckCount()
            if (checkCountResponse?.code == "200") {
                try {
                    binding.tvAgreement.text =
                        (checkCountResponse!!.data.applysign_count + "/" + checkCountResponse!!.data.applysign_total)
                } catch (e: Exception) {
                }
            } else {
                // Any response whose code is not "200", including a null response, ends here.
                showToast(checkCountResponse!!.msg)
            }
        }
    }

    /**
     * The host must set this before commitVerify gets a success response, or the call throws.
     */
    lateinit var listener: VerifyListener
}
