/*
 * Previews one picked image and toggles its selection, writing the choice into
 * SelectPhotoFragment's shared selectedImages list only when OK is tapped. onCreate runs initData,
 * initView and initEvent in that order; initData must come first because the other two read the
 * lateinit image. selectedCount starts from the "size" extra and changes by one per toggle, which
 * drives the OK label. When six images are already selected, a new image cannot be selected and OK
 * is disabled.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelia.doulan.R
import com.landelia.doulan.newpro.module.live.fragment.SelectPhotoFragment
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.activity.multipick.Image
import com.github.chrisbanes.photoview.PhotoView
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_photo_preview.*

class PhotoPreviewActivity : BaseActivity(),
    View.OnClickListener {

    // Set from the "image" extra in initData; reading it earlier throws
    // UninitializedPropertyAccessException.
    private lateinit var image: Image
    private var selectedCount = 0

    override fun setViewId(): Int = R.layout.activity_photo_preview

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.left_btn -> finish()
            R.id.cl_switch -> {
                // Checks selected, the state on entry, not the current image.selected: with six
                // already chosen, an image that was unselected on entry cannot be toggled.
                if (SelectPhotoFragment.selectedImages.size >= 6 && !selected) return
                if (image.selected) {
                    iv_switch.setBackgroundResource(R.drawable.ic_un_choose)
                    image.selected = false
                    // For example, with a "size" extra of 3, deselecting gives 2 and the label
                    // reads "确定 (2)".
                    selectedCount--
                } else {
                    iv_switch.setBackgroundResource(R.drawable.ic_choose)
                    image.selected = true
                    selectedCount ++
                }
                updateOkButton()
            }
            R.id.photo_view ->  {
                // Tapping the photo shows or hides the overlay group.
                if (group_fix.visibility == View.VISIBLE) group_fix.visibility = View.GONE
                else group_fix.visibility = View.VISIBLE
            }
            // Confirming writes the current selection state back to SelectPhotoFragment, adding the
            // image to its list unless it is there already, or removing it.
            R.id.tv_ok -> {
                if(image.selected){
                    SelectPhotoFragment.updateSelected(image,true)
                    if (!SelectPhotoFragment.selectedImages.contains(image)) SelectPhotoFragment.selectedImages.add(image)
                }else{
                    SelectPhotoFragment.updateSelected(image,false)
                    SelectPhotoFragment.selectedImages.remove(image)
                    setResult(RESULT_OK)
                }
                finish()

            }

            else -> {}
        }
    }

    // Holds image.selected as it was when initView ran; toggling does not change it.
    private var selected: Boolean = false

    private fun updateOkButton() {
        // A count of zero shows the plain label without brackets.
        if (selectedCount > 0) tv_ok.text = "确定 ($selectedCount)"
        else tv_ok.text = "确定"
    }

    override fun initData() {
        image = intent.getSerializableExtra("image") as Image
        // Makes sure the list exists before initEvent and onClick read it.
        if (SelectPhotoFragment.selectedImages == null) SelectPhotoFragment.selectedImages = ArrayList()
        selectedCount = intent.getIntExtra("size", 0)
    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
        cl_switch.setOnClickListener(this)
        photo_view.setOnClickListener(this)
        tv_ok.setOnClickListener(this)
        if(SelectPhotoFragment.selectedImages != null){
             // With six or more already selected and this image not among them, OK is made
             // unclickable and greyed out.
             if(SelectPhotoFragment.selectedImages!!.size >= 6){
                if(!image.selected){
                    tv_ok.isClickable = false
                    tv_ok.setBackgroundResource(R.drawable.bg_gray_8_all_b)
                }
            }
        }

    }

    override fun initView() {
        val view: PhotoView = photo_view
        GlideImageLoader.loadFileImage(this,view,image.path)
        if (image.selected) {
            selected = true
            iv_switch.setBackgroundResource(R.drawable.ic_choose)
        } else {
            selected = false
            iv_switch.setBackgroundResource(R.drawable.ic_un_choose)
        }
        updateOkButton()
    }
    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.transparent)
            .statusBarView(status_bar_view)
            .navigationBarColor(R.color.color_login_sdk_txt)
            .navigationBarDarkIcon(false)
            .init()
        val params = cl_title.layoutParams as ConstraintLayout.LayoutParams
        // The status bar is transparent, so the title bar is pushed down by its height.
        params.topMargin = MiscUtils.getStatusBarHeight(this)
        cl_title.layoutParams = params
        initData()
        initView()
        initEvent()
    }
}
