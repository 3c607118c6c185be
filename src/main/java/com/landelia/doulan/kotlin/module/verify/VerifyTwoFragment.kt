/*
 * Runs the ID-card step of a verification flow. The user picks a photo for each card side; each
 * photo is rewritten as a temp JPEG, shown in its image view and uploaded through
 * VerifyRepository, and the reply fills the text fields. cardSide, set by whichever image was
 * tapped, tells onActivityResult which side the returned photo belongs to. The two stored upload
 * responses set the next button's alpha and gate onClick, which submits both image names, the
 * field texts and a family number, then calls listener.onVerified on a "200" code.
 */
package com.landelia.doulan.kotlin.module.verify

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.landelia.commonbase.config.StoragePaths
import com.landelia.doulan.R
import com.landelia.doulan.databinding.FragmentVerifyTwoBinding
import com.landelia.doulan.kotlin.fragment.BaseFragment
import com.landelia.doulan.newpro.module.tab_one.pojo.ShowerUploadIdCardResponse
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.util.IntentUtils
import com.landelia.doulan.util.KeyboardHelper
import com.landelia.doulan.util.MiscUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.launch

class VerifyTwoFragment : BaseFragment(), View.OnClickListener {
    /**
     * 0 means front and any other value means back. It is read only when the picker returns, so
     * tapping the other side before that result arrives changes which side receives the photo.
     */
    var cardSide = 0
    var familyNo = ""
    lateinit var binding: FragmentVerifyTwoBinding
    /**
     * Each response stays null until that side's upload returns code "200", and is reset to null
     * when a later upload of the same side fails.
     */
    var frontResponse: ShowerUploadIdCardResponse? = null
    var backResponse: ShowerUploadIdCardResponse? = null
    lateinit var listener: VerifyListener
    /**
     * Created on first use through requireContext, so that first use must happen while the
     * fragment is attached.
     */
    val repository by lazy { VerifyRepository(requireContext()) }

    override fun initViews() {
    }

    override fun initAdapter() {
    }

    override fun initListeners() {
        // Lifts layoutCl by the reported keyboard height; for example, a height of 800 gives
        // translationY -800, and hiding the keyboard restores 0.
        KeyboardHelper.setListener(activity, object : KeyboardHelper.KeyboardListener {
            override fun keyBoardShow(height: Int) {
                binding.layoutCl.translationY = -height.toFloat()
            }

            override fun keyBoardHide(height: Int) {
                binding.layoutCl.translationY = 0f
            }
        })
        binding.tvTwoNext.setOnClickListener(this)
        binding.ivCardJust.setOnClickListener { v: View -> onFrontSideClick(v) }
        binding.ivCardBack.setOnClickListener { v: View -> onBackSideClick(v) }
        binding.etIdAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (binding.etDetail.getText().length > 0
                    && binding.etCardNumber.getText().length > 0
                    && binding.etValidityTime.getText().length > 0
                    && binding.etOffice.getText().length > 0
                ) {
                }
            }
        })
    }

    override fun initRefreshLayout() {
        // When "family_no" is missing, an empty string is stored, which fails the isEmpty check,
        // so the family field stays visible in that case.
        (arguments?.getString("family_no") ?: "").also { familyNo = it }
        // A value of "0" also keeps the family row visible; only a non-empty value other than "0"
        // hides it.
        if (!TextUtils.isEmpty(familyNo) && familyNo != "0") {
            binding.familyRl.visibility = View.GONE
        }
    }

    override fun inflateView(): View {
        binding = FragmentVerifyTwoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onReset() {

    }

    private fun openImagePicker() {
        // Request code 188 must match the check in onActivityResult, or the picked image is
        // ignored.
        IntentUtils.selectImage(activity, 188, false)
    }

    private fun onFrontSideClick(view: View) {
        cardSide = 0
        openImagePicker()
    }

    private fun onBackSideClick(view: View) {
        cardSide = 1
        openImagePicker()
    }

    interface VerifyListener {
        fun onVerified()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These run after super.onViewCreated, so binding from inflateView is already set.
        // familyNo is read before the listeners are attached.
        initAdapter()
        initRefreshLayout()
        initListeners()
    }

    override fun onClick(v: View?) {
        if (v?.getId() == R.id.tv_two_next) {

            // Both sides must have uploaded successfully, otherwise the tip dialog is shown
            // instead of submitting.
            if (frontResponse != null && backResponse != null) {
                val fList = frontResponse!!.data.list
                val bList = backResponse!!.data.list
                // TextUtils.isEmpty is also true for null, so a null birth or nation becomes an
                // empty string in the front response before it is sent.
                if (TextUtils.isEmpty(fList.birth)) fList.birth = ""
                if (TextUtils.isEmpty(fList.nation)) fList.nation = ""
                // The family number and the submit request both run inside a coroutine on scope,
                // so the result is handled after the request returns.
                scope.launch {
                    try {
                        // A missing, empty or "0" family_no falls back to the typed org id; only
                        // a real value other than "0" is used as it is.
                        familyNo = if (TextUtils.isEmpty(arguments?.getString("family_no"))) {
                            binding.etOrgId.text.toString()
                        } else if (arguments?.getString("family_no").toString() != "0") {
                            arguments?.getString("family_no").toString()
                        } else {
                            binding.etOrgId.text.toString()
                        }
                    } catch (e: Exception) {
                        // If reading the arguments throws, the typed org id is used, the same as
                        // in the missing or "0" cases.
                        familyNo = binding.etOrgId.text.toString()
                    }
                    val result: ResponseResult = repository.submitInfo(
                        fList.img_name,
                        bList.img_name,
                        binding.etDetail.text.toString(),
                        binding.etCardNumber.text.toString(),
                        binding.etValidityTime.text.toString(),
                        binding.etOffice.text.toString(),
                        binding.etIdAddress.text.toString(),
                        familyNo,
                        fList.birth,
                        fList.nation
                    )

                    // 处理结果
                    if (result.code == "200")
                        // Only code "200" counts as success; any other code shows result.msg and
                        // leaves the user on this step.
                        listener.onVerified()
                    else
                        showToast(result.msg)
                }
            } else {
                VerifyTipDialog(requireContext()).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 188) {
            var localMedia: LocalMedia?
            val selectList = PictureSelector.obtainMultipleResult(data)
            // An empty selection, for example after the picker is cancelled, does nothing.
            if (selectList.size > 0) {
                localMedia = selectList[0]
                // Uses realPath unless it is null or empty, and then falls back to path.
                val path =
                    if (TextUtils.isEmpty(localMedia?.realPath)) localMedia?.path else localMedia?.realPath
                if (cardSide == 0) {
                    // The photo is decoded and saved as JPEG under the fixed name zm.jpg, so each
                    // new front pick overwrites the last one. The preview, however, loads the
                    // original path.
                    val frontBitmap = BitmapFactory.decodeFile(path)
                    val frontTempFile = File(StoragePaths.tempDir + "zm.jpg")
                    MiscUtils.saveBitmapJpeg(frontBitmap, frontTempFile)
                    Glide.with(this)
                        .load(path)
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivCardJust)
                    scope.launch {
                        // "1" marks the front upload and "2" the back upload. Whichever upload
                        // finishes last decides the fields it fills.
                        val response = repository.uploadIdCard("1", frontTempFile)
                        if (response.code == "200") {
                            frontResponse = response
                            // The front reply fills name, ID number and address. The back reply
                            // fills issuing office and validity.
                            binding.etDetail.setText(response.data.list.name)
                            binding.etCardNumber.setText(response.data.list.idcard)
                            binding.etIdAddress.setText(response.data.list.address)
                        } else {
                            frontResponse = null
                            MiscUtils.showErrorToast(context, response.msg)
                        }
                        // Called after both success and failure, so a failed re-upload dims the
                        // button again.
                        updateSubmitButton()
                    }
                } else {
                    val backBitmap = BitmapFactory.decodeFile(path)
                    // fm.jpg is the fixed back-side temp file, overwritten on each back pick.
                    val backTempFile = File(StoragePaths.tempDir + "fm.jpg")
                    MiscUtils.saveBitmapJpeg(backBitmap, backTempFile)
                    Glide.with(this)
                        .load(path)
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivCardBack)
                    scope.launch {
                        val response = repository.uploadIdCard("2", backTempFile)
                        if (response.code == "200") {
                            backResponse = response
                            binding.etOffice.setText(response.data.list.authority)
                            binding.etValidityTime.setText(response.data.list.validDate)
                        } else {
                            backResponse = null
                            MiscUtils.showErrorToast(context, response.msg)
                        }
                        updateSubmitButton()
                    }
                }
            }
        }
    }

    /**
     * Alpha is 1.0 only when both responses are present, otherwise 0.45. This is visual only,
     * because the button stays clickable and onClick checks both responses again.
     */
    fun updateSubmitButton() {
        if (frontResponse != null && backResponse != null) {
            binding.tvTwoNext.alpha = 1.0f
        } else {
            binding.tvTwoNext.alpha = 0.45f
        }
    }
}
