/*
 * Collects appeal text of at most 200 characters and up to three cropped, compressed images, then
 * submits them through LiveCenterRepository. Images come from PictureSelector under request code
 * 188. They are compressed in onActivityResult and appended to imagePaths, which the grid adapter
 * shows directly. When the dialog is confirmed, the text alone is sent if there are no images.
 * Otherwise each image is uploaded in its own coroutine, and the appeal goes out once
 * uploadedNames is as long as imagePaths. A successful submit sets RESULT_OK, finishes and opens
 * the result screen.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.landelia.doulan.R
import com.landelia.doulan.adapter.AppealImageAdapter
import com.landelia.doulan.callback.DownloadCallback
import com.landelia.doulan.dialog.ViolationAppealDialog
import com.landelia.doulan.kotlin.repository.LiveCenterRepository
import com.landelia.doulan.upload.PictureImageEngine
import com.landelia.doulan.util.ImageCompressor
import com.landelia.doulan.util.MiscUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.style.PictureSelectorUIStyle

import kotlinx.android.synthetic.main.activity_violation_appeal.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.File

//违规申诉
class ViolationAppealActivity : BaseActivity(), View.OnClickListener {


    /**
     * Created lazily on first use, which happens only after the activity exists and a button is
     * pressed.
     */
    val repository by lazy { LiveCenterRepository(this) }

    /**
     * Local paths of compressed images, in the order they were picked. The adapter is built on
     * this same list, so every change here must be followed by notifyDataSetChanged. The add-photo
     * click keeps it at three entries or fewer.
     */
    var imagePaths: MutableList<String> = ArrayList()
    /**
     * Server-side image names, appended in the order the uploads finish rather than the order they
     * were picked.
     */
    var uploadedNames: MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar()
        initData()
        initView()
        initEvent()
    }

    override fun initData() {

    }

    override fun setViewId(): Int {
        return R.layout.activity_violation_appeal
    }

    override fun initEvent() {
        iv_add_photo.setOnClickListener(this)
        iv_violation_appeal.setOnClickListener(this)
        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length = s.toString().length
                // Longer text is cut to its first 200 characters. setText fires this watcher again
                // with the trimmed text, so pasting 210 characters ends with "200/200".
                if (length > 200) {
                    et_content.setText(s.toString().subSequence(0, 200))
                }
                if (s.toString().isNotEmpty()) {
                    // The counter is read from the field rather than from s, so after a truncation
                    // it reports the trimmed length.
                    tv_font_count.text = et_content.text.toString().length.toString() + "/200"
                    // The button image and label colour only signal whether submitting is
                    // possible; the click handler still rejects empty text on its own.
                    iv_violation_appeal.setImageResource(R.drawable.violation_appeal_btn_on)
                    tv_determine.setTextColor(Color.parseColor("#ffffff"))
                } else {
                    tv_font_count.text = "0/200"
                    iv_violation_appeal.setImageResource(R.drawable.violation_appeal_btn_no)
                    tv_determine.setTextColor(Color.parseColor("#3300184C"))
                }
            }
        })
    }

    override fun initView() {
        setStatusBarHeight()
        rv_list.layoutManager = getGridVertical(3)
        rv_list.adapter = AppealImageAdapter(imagePaths, object : AppealImageAdapter.OnDeleteClickListener {
            override fun onClick(pos: Int) {
                // pos comes from the adapter and indexes the shared list directly; the title then
                // shows the new count, for example "（2/3）".
                imagePaths.removeAt(pos)
                tv_title2.text = "${"上传凭证"}:${("（"+imagePaths.size+"/3）")}"
                rv_list.adapter?.notifyDataSetChanged()

            }
        })
        val display = MiscUtils.getDisplayMetrics2(this)
        // Half of the screen width left over after 312dp becomes each item's right gap. On a
        // 1080px screen at density 3 that is (1080 − 936) / 2 = 72px.
        val with = (display.widthPixels - MiscUtils.dpToPx(this, 312f)) / 2
        rv_list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // The item at index imagePaths.size, which is the one after the last path, gets no
                // right gap.
                if (parent.getChildAdapterPosition(view) != imagePaths.size) {
                    outRect.right = with.toInt()
                }
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188 is the request code passed to forResult when the gallery is opened.
        if ((resultCode == RESULT_OK) && requestCode == 188) {
            try {
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList.size > 0) {
                    // Only the first result is used because selection is single. cutPath is the
                    // cropped file, since cropping is enabled. The path is added only in the
                    // asynchronous success callback.
                    ImageCompressor.compress(this, File(selectList[0].cutPath), object : DownloadCallback {
                        override fun onDownloadError(e: Throwable) {
                            show("图片压缩失败")
                        }

                        override fun onDownloadSuccess(file: File?) {
                            imagePaths.add(file!!.path)
                            tv_title2.text = "${"上传凭证"}:${("（"+imagePaths.size+"/3）")}"
                            rv_list.adapter?.notifyDataSetChanged()
                        }

                    })
                }
            } catch (e: Exception) {
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_add_photo -> {
                // The limit is checked before the picker opens, so onActivityResult never has to
                // reject a fourth image.
                if (imagePaths.size >= 3) {
                    show("只能上传3张图片")
                    return
                }
                // The picker allows one image, from the gallery or the camera, with a 1:1 starting
                // crop that can be freely resized. The result returns to onActivityResult under
                // code 188.
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(PictureImageEngine.createGlideEngine()).setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle()).selectionMode(PictureConfig.SINGLE).maxSelectNum(1).isSingleDirectReturn(true).isWeChatStyle(true).isPageStrategy(true, true).isCamera(true).isDragFrame(false).rotateEnabled(false).showCropGrid(false).isEnableCrop(true).withAspectRatio(1, 1).freeStyleCropEnabled(true).forResult(188)

            }
            R.id.iv_violation_appeal -> {
                // Empty text is ignored without a message, matching the dimmed button state.
                if (et_content.text.toString().isEmpty()) {
                    return
                }
                ViolationAppealDialog(this, object : ViolationAppealDialog.AppealListener {
                    override fun onDetermine() {
                        // Cleared so that names from an earlier confirmation do not count toward
                        // this one.
                        uploadedNames.clear()
                        if(imagePaths.size==0){
                            scope.launch(Dispatchers.Main) {
                                try {
                                    // The appeal id comes from the launching intent's "id" extra.
                                    // With no images, an empty string is passed for the names.
                                    val id = intent.getStringExtra("id")
                                    val content=et_content.text.toString()
                                    val request = repository.fetchResponseResultById(id, "",content )
                                    if (request.code == "200") {
                                        show("申诉成功")
                                        setResult(RESULT_OK)
                                        finish()
                                        // The result screen is started without a "type" extra, so
                                        // it falls into its close-button branch.
                                        startActivity(Intent(this@ViolationAppealActivity,ViolationAppealResultActivity::class.java))
                                    } else {
                                        show(request.msg)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                        else{
                            // each image is uploaded separately; the appeal is sent once all names are in
                            for (i in imagePaths.indices) {
                                // Each coroutine captures its own index i. Uploads may finish in
                                // any order, and a response other than 200 adds no name and shows
                                // nothing.
                                scope.launch(Dispatchers.Main) {
                                    val imageFile = File(imagePaths[i])
                                    val request = repository.uploadImage(imageFile)
                                    if (request.code == "200") {
                                        uploadedNames.add(request.data.image_name)
                                        // Only the coroutine whose upload brings the count level
                                        // with imagePaths sends the appeal. Every coroutine runs
                                        // on Main, so the add and this check never interleave.
                                        if (uploadedNames.size == imagePaths.size) {
                                            var names = ""
                                            // Joins the names with commas and no trailing comma:
                                            // ["a","b","c"] gives "a,b,c".
                                            for (j in 0 until uploadedNames.size) {
                                                names = if (j + 1 == uploadedNames.size) {
                                                    names + uploadedNames[j]
                                                } else {
                                                    names + uploadedNames[j] + ","
                                                }
                                            }
                                            val id = intent.getStringExtra("id")
                                            val s=et_content.text.toString()
                                            val request = repository.fetchResponseResultById(id, names,s )
                                            if (request.code == "200") {
                                                show("申诉成功")
                                                setResult(RESULT_OK)
                                                finish()
                                                startActivity(Intent(this@ViolationAppealActivity,ViolationAppealResultActivity::class.java))
                                            } else {
                                                show(request.msg)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }).show()
            }
        }
    }
}
