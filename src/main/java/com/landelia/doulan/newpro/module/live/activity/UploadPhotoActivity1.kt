/*
 * Lets the user arrange picked photos in a three-column grid, write text, choose a comment setting
 * and an address, and then pass it all to DynamicApi.uploadPhoto. The grid is backed by images, a
 * copy of SelectPhotoFragment.selectedImages plus a trailing placeholder Image (isItem false)
 * while there are fewer than six entries. Deleting or dragging photos edits images and, by index,
 * selectedImages, so the two lists must keep the same order. Results come back by request code: 20
 * for comment settings, 25 for address, 26 for photo preview. EventBus events trigger address
 * search after locating and close the screen on the "close_upload_photo" string.
 */
package com.landelia.doulan.newpro.module.live.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.landelia.doulan.R
import com.landelia.doulan.adapter.CommonAdapter
import com.landelia.doulan.adapter.CommonViewHolder
import com.landelia.doulan.kotlin.activity.AlbumChooseActivity
import com.landelia.doulan.kotlin.activity.BaseActivity
import com.landelia.doulan.kotlin.activity.PhotoPreviewActivity
import com.landelia.doulan.kotlin.activity.SearchAddressActivity
import com.landelia.doulan.kotlin.view.CustomDialog
import com.landelia.doulan.kotlin.view.DialogHelper
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.location.LocationManager2
import com.landelia.doulan.location.LocationResult
import com.landelia.doulan.module.dynamic.activity.publish.AddressData
import com.landelia.doulan.module.dynamic.activity.publish.CommentSettingActivity
import com.landelia.doulan.module.dynamic.activity.publish.CommentSettingData
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi
import com.landelia.doulan.newpro.module.live.fragment.SelectPhotoFragment
import com.landelia.doulan.util.IntentUtils
import com.landelia.doulan.widget.activity.multipick.Image
import com.tbruyelle.rxpermissions3.RxPermissions
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener

import lib.log.http.HttpLogger

import java.util.Collections

import kotlinx.android.synthetic.main.activity_upload_photo_1.*

import lib.util.ScreenUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UploadPhotoActivity1: BaseActivity(), View.OnClickListener {

    /**
     * Created in initData and used only by submitPublish.
     */
    private lateinit var publishHelper: DynamicApi

    /**
     * Defaults to type 0 in initData and is replaced by the result of request 20; type is sent as
     * a string when publishing.
     */
    private lateinit var commentSettingData: CommentSettingData

    /**
     * Type 0 sends no location, 1 sends province and city, 2 also sends area.
     */
    private lateinit var addressData: AddressData

    private lateinit var chooseAddressDialog: CustomDialog

    private lateinit var cancelView: TextView
    private lateinit var settingView: TextView

    /**
     * Grid index of the last photo opened in preview; when request 26 returns RESULT_OK, the entry
     * at this index is removed from images.
     */
    private var clickedPosition = 0

    private lateinit var cancelUploadDialog: CustomDialog

    private lateinit var confirmView: TextView
    private lateinit var againView: TextView

    private lateinit var photoAdapter: CommonAdapter<Image>
    /**
     * Real photos in display order, optionally followed by one placeholder; any code reading the
     * last element must check isItem first.
     */
    private val images: MutableList<Image> = ArrayList()

    /**
     * Filled by submitPublish with only the real photo paths, in grid order.
     */
    private var photoPaths: ArrayList<String>? = null

    /**
     * Attached to the grid in initView and called during long-press drags.
     */
    private val itemMoveListener: OnItemMoveListener = object : OnItemMoveListener {
        override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {
            // Removes by the holder's current adapter position and does not touch
            // SelectPhotoFragment.selectedImages, unlike the delete button and the move handler.
            val adapterPosition = srcHolder.adapterPosition
            images.removeAt(adapterPosition)
            photoAdapter.notifyItemRemoved(adapterPosition)
        }

        override fun onItemMove(srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean {
            recyclerView.startDrag(srcHolder)
            val fromPosition = srcHolder.adapterPosition
            val toPosition = targetHolder.adapterPosition
            HttpLogger.e("$fromPosition-----$toPosition")
            // The trailing "add photo" placeholder must not be moved
            if (!images[images.size - 1].isItem && (fromPosition == images.size - 1 || toPosition == images.size - 1)) {
                return false
            }
            // Adjacent swaps shift the dragged item step by step, e.g. from 0 to 2 on [A,B,C]
            // swaps (0,1) then (1,2), giving [B,C,A]; selectedImages gets the same swaps so both
            // lists stay aligned.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(images, i, i + 1)
                    Collections.swap(SelectPhotoFragment.selectedImages, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(images, i, i - 1)
                    Collections.swap(SelectPhotoFragment.selectedImages, i, i - 1)
                }
            }
            photoAdapter.notifyItemMoved(fromPosition, toPosition)
            return true
        }
    }

    /**
     * Shown when location permission is refused; its two buttons are handled in onClick.
     */
    private fun initChooseAddressDialog() {
        chooseAddressDialog = DialogHelper.createWithParams(this, R.layout.dialog_choose_address, R.style.Theme_Dialog_Black, Gravity.CENTER)
        cancelView = chooseAddressDialog.findViewById(R.id.tv_cancel)
        settingView = chooseAddressDialog.findViewById(R.id.tv_setting)
        cancelView.setOnClickListener (this)
        settingView.setOnClickListener (this)
    }

    override fun setViewId(): Int  = R.layout.activity_upload_photo_1

    /**
     * Must run after initData, since it reads commentSettingData.typename and binds images.
     */
    override fun initView() {
        initChooseAddressDialog ()
        initCancelUploadDialog ()
        tv_comment.text = commentSettingData.typename

        photoAdapter = CommonAdapter(images, object : CommonAdapter.ViewBinder<Image> {
            override fun getLayoutRes(position: Int) = R.layout.item_upload_photo

            override fun convert(model: Image, viewHolder: CommonViewHolder, position: Int, index: Int) {
                // Cell height is a third of the screen width minus 45dp, scaled by 115/110 in
                // integer arithmetic, e.g. width 1080px at density 3: (1080-135)/3 = 315,
                // 315*115/110 = 329px.
                viewHolder.itemView.layoutParams.height = (ScreenUtil.getDisplayMetrics(this@UploadPhotoActivity1).widthPixels - ScreenUtil.dip2px(45f, this@UploadPhotoActivity1)) / 3 * 115 / 110
                val layPar = viewHolder.itemView.layoutParams as androidx.recyclerview.widget.GridLayoutManager.LayoutParams
                // Every column branch sets the same 6dp left and right margins.
                when ((index + 1) % 3) {
                    0 -> {
                        layPar.leftMargin = ScreenUtil.dip2px(6f, this@UploadPhotoActivity1)
                        layPar.rightMargin = ScreenUtil.dip2px(6f, this@UploadPhotoActivity1)
                    }
                    1 -> {
                        layPar.leftMargin = ScreenUtil.dip2px(6f, this@UploadPhotoActivity1)
                        layPar.rightMargin = ScreenUtil.dip2px(6f, this@UploadPhotoActivity1)
                    }
                    2 -> {
                        layPar.leftMargin = ScreenUtil.dip2px(6f, this@UploadPhotoActivity1)
                        layPar.rightMargin = ScreenUtil.dip2px(6f, this@UploadPhotoActivity1)
                    }
                }
                layPar.bottomMargin = ScreenUtil.dip2px(10f, this@UploadPhotoActivity1)
                if (model.isItem) {
                    viewHolder.loadLocalImage(this@UploadPhotoActivity1, R.id.iv_photo, model.path)
                    (viewHolder.getView(R.id.group_photo) as Group).visibility = View.VISIBLE
                    // The delete handler looks up the model's current index at click time instead
                    // of using the bound position, so it still works after earlier rows were
                    // removed; -1 means the model is already gone.
                    viewHolder.getView<ConstraintLayout>(R.id.cl_delete)
                            .setOnClickListener { view ->
                                val pos = images.indexOf(model)
                                if (pos < 0) return@setOnClickListener
                                SelectPhotoFragment.updateSelected(model, false)
                                images.removeAt(pos)
                                // Removing the same index from selectedImages relies on both lists
                                // having the same order.
                                SelectPhotoFragment.selectedImages.removeAt(pos)
                                photoAdapter.notifyItemRemoved(pos)
                                // Size 5 with a real photo last means the list was full (six
                                // photos, no placeholder) before this removal, so the placeholder
                                // is restored, e.g. six photos, delete one, five photos plus
                                // placeholder.
                                if (images.size == 5 && images[images.size - 1].isItem) {
                                    images.add(Image())
                                    photoAdapter.notifyItemInserted(images.size - 1)
                                }
                                // Positions after the removed one shift, so the following rows are
                                // rebound to refresh their positions.
                                photoAdapter.notifyItemRangeChanged(pos, images.size)
                            }
                    viewHolder.itemView.setOnClickListener {
                        val intent = Intent(this@UploadPhotoActivity1, PhotoPreviewActivity::class.java)
                        intent.putExtra("image", model)
                        // The preview receives the count of real photos: all entries are real if
                        // the last is a photo; otherwise the placeholder is excluded.
                        if (images[images.size - 1].isItem) {
                            intent.putExtra("size", images.size)
                        } else {
                            intent.putExtra("size", images.size - 1)
                        }
                        clickedPosition = index
                        startActivityForResult(intent, 26)
                    }
                } else {
                    // The placeholder row shows the add-photo image, hides the photo group and
                    // opens AlbumChooseActivity instead of the preview.
                    viewHolder.setImageRes(R.id.iv_photo, R.drawable.bg_up_photo)
                    (viewHolder.getView(R.id.group_photo) as Group).visibility = View.GONE
                    viewHolder.itemView.setOnClickListener {
                        startActivity(Intent(this@UploadPhotoActivity1, AlbumChooseActivity::class.java))
                    }
                }
            }
        })
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = photoAdapter
        recyclerView.isLongPressDragEnabled = true
        recyclerView.setOnItemMoveListener(itemMoveListener)

        // The counter shows the length of et_content and is refreshed on every text change.
        tv_number.text = String.format(getString(R.string.text_content), 0)
        et_content.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                tv_number.text = String.format(getString(R.string.text_content), s.length.toString())
            }
        })
    }

    override fun initEvent() {
        cl_comment.setOnClickListener(this)
        cl_address.setOnClickListener(this)
        tv_finish.setOnClickListener(this)
        tv_publish.setOnClickListener(this)

    }

    /**
     * Runs before initView in onCreate; it sets the default comment setting and address type 0 and
     * builds images the same way onNewIntent does.
     */
    override fun initData() {
        publishHelper = DynamicApi(application)
        commentSettingData = CommentSettingData()
        commentSettingData.typename = resources.getString(R.string.publish_comment_all)
        commentSettingData.type = 0
        addressData = AddressData()
        addressData.type = 0

        images.addAll(SelectPhotoFragment.selectedImages)
        // A placeholder is added only while there are fewer than six photos, so a full list of six
        // has none.
        if (images.size < 6 )
            images.add(Image())
    }

    /**
     * Handles the screen's own views and the buttons of both dialogs, which all register this
     * activity as listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_comment -> {
                val intent = Intent(this, CommentSettingActivity::class.java)
                intent.putExtra("COMMENTSETTING", commentSettingData)
                startActivityForResult(intent, 20)
            }
            R.id.cl_address -> {
                requestLocationPermission()
            }
            R.id.tv_publish -> {
                //开始发布
                submitPublish()
            }
            R.id.tv_finish->{
                DialogHelper.show(cancelUploadDialog)
            }
            // Confirming cancellation closes the screen with RESULT_OK, the same result as back
            // press and the close event.
            R.id.tv_confirm->{
                DialogHelper.dismiss(cancelUploadDialog)
                setResult(Activity.RESULT_OK)
                finish()
            }
            R.id.tv_again->{
                DialogHelper.dismiss(cancelUploadDialog)
            }
            R.id.tv_cancel->{
                DialogHelper.dismiss(chooseAddressDialog)
            }
            // Leads to manual address search under request 25, the same code used after a
            // successful location.
            R.id.tv_setting->{
                DialogHelper.dismiss(chooseAddressDialog)
                startActivityForResult(Intent(this, SearchAddressActivity::class.java), 25)
            }
        }
    }

    /**
     * Checks run in order: empty text stops first, then missing photos; only then is anything
     * sent.
     */
    private fun submitPublish() {

        IntentUtils.hideSoftInput(et_content)
        if (TextUtils.isEmpty(et_content.text.toString())) {
            ToastManager.getInstance(application).showLongToast(resources.getString(R.string.publish_edit_hint))
            return
        }
        // Because a placeholder exists whenever fewer than six photos remain, size below 2 means
        // there are no real photos.
        if (images.size < 2) {
            ToastManager.getInstance(application).showLongToast(resources.getString(R.string.publish_tip_no_pic))
            return
        }
        photoPaths = collectItemPaths()
        var province = ""
        var city = ""
        var area = ""
        // Unknown address types leave all three fields as empty strings.
        if (addressData.type == 1) {
            province = addressData.province
            city = addressData.city
        } else if (addressData.type == 2) {
            province = addressData.province
            city = addressData.city
            area = addressData.area
        }
        publishHelper.uploadPhoto(this, et_content.text.toString(), photoPaths, commentSettingData.type.toString(), province, city, area)
    }

    private fun collectItemPaths(): ArrayList<String> {
        val result = ArrayList<String>()
        for (image in images) {
            if (image.isItem) {
                result.add(image.path)
            }
        }
        return result
    }

    /**
     * Asks for coarse and fine location; rxPermissions is created on first use and reused
     * afterwards.
     */
    @SuppressLint("AutoDispose")
    private fun requestLocationPermission() {
        if (rxPermissions == null)
            rxPermissions = RxPermissions(this)
        rxPermissions?.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                ?.subscribe { granted ->
                    if (granted) {
                        ToastManager.getInstance(application).showLongToast("定位中，请稍后")
                        // The location outcome is handled by startLocation, which reacts to
                        // LocationResult events on the main thread.
                        LocationManager2.postStatus()
                    } else {
                        // When permission is refused, a dialog is shown that leads to
                        // SearchAddressActivity with request 25.
                        DialogHelper.show(chooseAddressDialog)
                    }
                }

    }

    /**
     * Results are handled only for RESULT_OK; cancelled screens leave the current state as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20) {
                // The cast is to a non-null type, so a result without data throws instead of
                // keeping the previous settings.
                commentSettingData = data?.getSerializableExtra("COMMENTSETTING") as CommentSettingData
                tv_comment.text = commentSettingData.typename
            }
            if (requestCode == 25) {
                addressData = data?.getSerializableExtra("ADDRESS") as AddressData

                // Type 0 hides the location icon and clears the text, 1 shows the city, and any
                // other type shows the area.
                when (addressData.type) {
                    0
                    -> {
                        iv_location.visibility = View.GONE
                        tv_location.text = ""
                    }
                    1
                    -> {
                        iv_location.visibility = View.VISIBLE
                        tv_location.text = addressData.city
                    }
                    else -> {
                        iv_location.visibility = View.VISIBLE
                        tv_location.text = addressData.area
                    }
                }
            }
            // Only images changes here; SelectPhotoFragment.selectedImages is not touched, and the
            // placeholder rule matches the delete button.
            if(requestCode==26){
                images.removeAt(clickedPosition)
                photoAdapter.notifyItemRemoved(clickedPosition)

                if (images.size == 5 && images[images.size - 1].isItem){
                    images.add(Image())
                    photoAdapter.notifyItemInserted(images.size - 1)
                }
                // Rebinds rows from the removed index so their stored indices and clickedPosition
                // match the shifted list.
                photoAdapter.notifyItemRangeChanged(clickedPosition, images.size)

            }
        }

    }

    /**
     * Shown from tv_finish; its confirm and again buttons are routed through onClick.
     */
    private fun initCancelUploadDialog() {
        cancelUploadDialog = DialogHelper.createWithParams(this, R.layout.dialog_cancel_upload, R.style.Theme_Dialog_Black, Gravity.CENTER)
        confirmView=cancelUploadDialog.findViewById(R.id.tv_confirm)
        againView=cancelUploadDialog.findViewById(R.id.tv_again)
        confirmView.setOnClickListener (this)
        againView.setOnClickListener (this)
    }

    /**
     * Sets RESULT_OK before leaving, so the caller sees the same result as after confirming
     * cancellation.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
        finish()
    }

    /**
     * On success it cancels the "locating" toast and opens address search with request 25; on
     * failure it shows a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startLocation(e: LocationResult) {
        if (e.isSuccess) {
            ToastManager.getInstance(application).toast?.cancel()
            startActivityForResult(Intent(this, SearchAddressActivity::class.java), 25)
        } else {
            ToastManager.getInstance(application).showLongToast("定位失败")
        }
    }
    @Subscribe(threadMode=ThreadMode.MAIN)
    fun close(order:String){
        if(TextUtils.equals(order,"close_upload_photo")){
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
    /**
     * Posts "Close_Photo" to EventBus and cancels any pending toast before the base teardown.
     */
    override fun onDestroy() {
        EventBus.getDefault().post("Close_Photo")
        ToastManager.getInstance(application).toast?.cancel()
        super.onDestroy()
    }

    /**
     * initData must come before initView, since initView uses commentSettingData and images, which
     * would otherwise be uninitialized.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HttpLogger.e("onCreate重新打开")
        initData()
        initView()
        initEvent()
    }

    /**
     * Rebuilds images from the current selectedImages with the same placeholder rule as initData
     * and redraws the whole grid.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        images.clear()
        images.addAll(SelectPhotoFragment.selectedImages)
        if (images.size < 6 )
            images.add(Image())
        photoAdapter.notifyDataSetChanged()
    }

}
