/*
 * Lets the user compose and publish a post made of text plus either up to six images in a
 * draggable grid or a single video. The initial media comes from saved state or the launching
 * intent, and later from the picture selector; a lone video switches the screen to the video
 * group, and anything else fills the GridImageAdapter. Long-pressing an image starts an
 * ItemTouchHelper drag, and releasing it over the delete area removes it. Publishing compresses
 * images with Luban and calls DynamicApi.uploadPhoto, or, for a video, saves a cover frame on a
 * background thread and uploads through FileUploader. The publish then finishes when an
 * UpLoadVideoOssData event supplies the temp name for uploadVideo.
 */
package com.landelia.doulan.kotlin.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.landelia.commonbase.cache.OssCache
import com.landelia.commonbase.config.StoragePaths
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.view.CustomDialog
import com.landelia.doulan.kotlin.view.DialogHelper
import com.landelia.doulan.location.LocationManager2
import com.landelia.doulan.location.LocationResult
import com.landelia.doulan.module.dynamic.activity.publish.AddressData
import com.landelia.doulan.module.dynamic.activity.publish.BitmapData
import com.landelia.doulan.module.dynamic.activity.publish.CommentSettingActivity
import com.landelia.doulan.module.dynamic.activity.publish.CommentSettingData
import com.landelia.doulan.module.dynamic.activity.publish.UpLoadVideoOssData
import com.landelia.doulan.module.upload.FileUploader
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi
import com.landelia.doulan.upload.FullyGridLayoutManager
import com.landelia.doulan.upload.GridImageAdapter
import com.landelia.doulan.upload.PictureImageEngine
import com.landelia.doulan.upload.UploadStateListener
import com.landelia.doulan.util.IntentUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.broadcast.BroadcastManager
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.tools.PictureFileUtils
import com.luck.picture.lib.tools.ScreenUtils
import com.luck.picture.lib.tools.ToastUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import lib.log.http.HttpLogger
import java.io.File
import java.io.FileNotFoundException
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.android.synthetic.main.activity_publish_dynamic.*
import lib.util.AppUtil
import lib.util.BitmapUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class PublishDynamicActivity : BaseActivity(), View.OnClickListener {


    /**
     * Filled by compressSelectedImages from the grid's real paths in grid order; each entry is
     * overwritten in place with its compressed file path, and this same list is handed to
     * uploadPhoto.
     */
    private var selectedPaths: ArrayList<String>? = null
    /**
     * Shows or hides the delete area and switches its label; created in onCreate before the drag
     * callback, which stops drawing its custom effects while this is null.
     */
    private var uploadListener: UploadStateListener? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Arms deletion during a drag: set true in getAnimationDuration, which runs when the dragged
     * item is released, and set false in resetUploadState. onChildDraw removes an item only while
     * this is true.
     */
    private var uploading = false
    private var adapter: GridImageAdapter? = null
    /**
     * Set to the "all" default in initData and replaced by the result of request 20; its type is
     * sent as a string with every upload.
     */
    private lateinit var commentSettingData: CommentSettingData
    /**
     * Type 0 means no location, 1 means province and city, 2 adds the area; set in initData and
     * replaced by the result of request 25.
     */
    private lateinit var addressData: AddressData
    /**
     * Non-null means the post is a video post; publish checks the image grid first, and the close
     * button clears this.
     */
    var videoLocalMedia: LocalMedia? = null
    var uploader: FileUploader? = null
    var executor: ExecutorService? = null
    /**
     * Caches the extracted cover frame so a second publish reuses it unless the bitmap has been
     * recycled.
     */
    var bitmapData: BitmapData? = null
    /**
     * Written by extractVideoFrame in milliseconds from the video metadata, or 0 when the metadata
     * is missing or not a number.
     */
    private var videoDuration: Long = 0
    var presenter: DynamicApi? = null
    /**
     * Temp name from the video upload event, passed to DynamicApi.uploadVideo.
     */
    var tempName: String? = null
    /**
     * These dialogs and their buttons are created in initView; onClick and onBackPressed rely on
     * them existing.
     */
    private lateinit var dialog_choose_address: CustomDialog
    private lateinit var tv_cancel: TextView
    private lateinit var tv_setting: TextView
    private lateinit var dialog_cancel_upload: CustomDialog
    private lateinit var tv_confirm: TextView
    private lateinit var tv_again: TextView

    /**
     * Reset to true at each drag start; the first onChildDraw of the drag scales the item up to
     * 1.1 and clears it, so the scale-up runs once per drag.
     */
    private var canDrag = true
    /**
     * Cleared together with canDrag on scale-up and set again on release and at drag start; while
     * true, onChildDraw outside the delete area scales the item back to 1.0.
     */
    private var canScale = true

    private val maxSelectNum = 6// 最大图片选择数量
    /**
     * Passed to the picker in openGallery2.
     */
    var pictureStyle = PictureSelectorUIStyle.ofNewStyle()// 主题样式
    /**
     * The grid's add cell opens the picker, whose results go to ResultListener.
     */
    private val onAddClickListener = GridImageAdapter.OnAddPicClickListener { openGallery2() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cache files are cleared only on first creation, so cut or compressed files behind a
        // restored selection survive recreation.
        if (null == savedInstanceState) {
            // 首次加载
            clearCacheFiles()
        }
        val manager = FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL,
            false)
        recyclerView.layoutManager = manager
        recyclerView.addItemDecoration(GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8f), false))
        adapter = GridImageAdapter(this, onAddClickListener)
        // A restored list wins; the intent extra is only read when there is no saved list.
        val list = savedInstanceState?.getParcelableArrayList<LocalMedia>("selectorList")
        if (null != list) {
            adapter?.setList(list)
        }
        val parcelableArrayListExtra: List<LocalMedia>? = intent
            .getParcelableArrayListExtra("selectorList")
        if (null == list && parcelableArrayListExtra != null && parcelableArrayListExtra.isNotEmpty()) {
            // A single item whose mime type maps to 2 is taken as the video: the grid is hidden
            // and its thumbnail goes into iv_video.
            if (parcelableArrayListExtra.size == 1 && PictureMimeType
                    .getMimeType(parcelableArrayListExtra[0].mimeType) == 2
            ) {
                videoLocalMedia = parcelableArrayListExtra[0]
                group_video.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
                val media = videoLocalMedia!!
                val path: String
                // Path choice: cut but not compressed uses cutPath, any compressed item uses
                // compressPath, and otherwise the original path is used. For example, isCut=true
                // and isCompressed=true yields compressPath.
                if (media.isCut && !media.isCompressed) {
                    // 裁剪过
                    path = media.cutPath
                } else if (media.isCompressed || media.isCut && media.isCompressed) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.compressPath
                } else {
                    // 原图
                    path = media.path
                }
                // A content-scheme path is turned into a Uri only when the item was compressed and
                // not cut; every other path goes to Glide as a plain string.
                val realPath = (if (PictureMimeType.isContent(path) && !media.isCut && media.isCompressed) Uri.parse(path) else path)
                Glide.with(this)
                    .load(realPath)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_video)
            } else {
                group_video.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                adapter?.setList(parcelableArrayListExtra)
                adapter?.notifyDataSetChanged()
            }
        }
        adapter?.setSelectMax(maxSelectNum)
        recyclerView.adapter = adapter
        // Taps preview an image; long presses go through onItemDragStart because long-press
        // dragging is disabled in the callback below.
        adapter?.setOnItemClickListener { v, position -> openPreview(v, position) }
        adapter?.setItemLongClickListener { holder, position, v -> onItemDragStart(holder, position, v) }
        uploadListener = object : UploadStateListener {
            override fun onApproachDeletionPool(isApproachDeletionPool: Boolean) {
                if (isApproachDeletionPool) {
                    tvDeleteText.text = "松手删除"

                } else {
                    tvDeleteText.text = "拖到此处删除"
                }
            }

            // Fades only on a real change (GONE to VISIBLE or back), so repeated calls with the
            // same flag do not restart the animation.
            override fun onShowDeletionPool(isShowDeletionPool: Boolean) {
                val visibility = tvDeleteText.visibility
                if (isShowDeletionPool) {
                    if (visibility == View.GONE) {
                        tvDeleteText.animate().alpha(1F).setDuration(300).interpolator = AccelerateInterpolator()
                        tvDeleteText.visibility = View.VISIBLE
                    }
                } else {
                    if (visibility == View.VISIBLE) {
                        tvDeleteText.animate().alpha(0F).setDuration(300).interpolator = AccelerateInterpolator()
                        tvDeleteText.visibility = View.GONE
                    }
                }
            }
        }
        // Drives reordering and drag-to-delete for the grid; items of view type 1 are never
        // dimmed, scaled or moved.
        itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(recyclerView: RecyclerView,
                                          viewHolder: ViewHolder): Int {
                HttpLogger.e("getMovementFlags")
                //首先回调的方法 返回int表示是否监听该方向
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT// 拖动
                val swipeFlags = 0
                if (viewHolder.itemViewType != 1) {
                    viewHolder.itemView.alpha = 0.7f // touch 过程中 item 变透明
                }
                return makeMovementFlags(dragFlags, swipeFlags)
            }

            // Moves the dragged item by swapping neighbours one step at a time, so the items
            // between shift by one. From 0 to 2 it swaps (0,1) then (1,2); from 3 to 1 it swaps
            // (3,2) then (2,1).
            override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder,
                                target: ViewHolder): Boolean {
                HttpLogger.e("onMove")
                try {

                    //滑动事件
                    val fromPosition = viewHolder.adapterPosition//得到拖动ViewHolder的position
                    val toPosition = target.adapterPosition//得到目标ViewHolder的position
                    // Dropping onto a view type 1 target leaves the data unchanged, yet the method
                    // still returns true.
                    if (target.itemViewType != 1) {
                        if (fromPosition < toPosition) {
                            //分别把中间所有的item的位置重新交换
                            if (fromPosition < toPosition) {
                                for (i in fromPosition until toPosition) {
                                    Collections.swap(adapter!!.getData(), i, i + 1)
                                }
                            }
                        } else {
                            if (toPosition + 1 <= fromPosition) {
                                for (i in fromPosition downTo toPosition + 1) {
                                    Collections.swap(adapter!!.getData(), i, i - 1)
                                }
                            }
                        }
                        adapter!!.notifyItemMoved(fromPosition, toPosition)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }

            override fun onSwiped(viewHolder: ViewHolder, i: Int) {
                // 禁止滑动删除
            }

            // 返回true表示支持长按拖动
            override fun isLongPressDragEnabled(): Boolean {
                HttpLogger.e("isLongPressDragEnabled")
                return false
            }

            // ItemTouchHelper asks for this duration when a dragged item is released and animates
            // back. Setting uploading here arms deletion for the draws during that return
            // animation, and canScale lets the item shrink back to 1.0.
            override fun getAnimationDuration(recyclerView: RecyclerView,
                                              animationType: Int,
                                              animateDx: Float,
                                              animateDy: Float): Long {
                HttpLogger.e("放大getAnimationDuration")
                canScale = true
                uploading = true
                return super.getAnimationDuration(recyclerView, animationType, animateDx,
                    animateDy)
            }

            // Runs on every frame of the drag and of the return animation; dY is the item's
            // current vertical offset from its slot.
            override fun onChildDraw(c: Canvas,
                                     recyclerView: RecyclerView,
                                     viewHolder: ViewHolder,
                                     dX: Float,
                                     dY: Float,
                                     actionState: Int,
                                     isCurrentlyActive: Boolean) {
                HttpLogger.e("onChildDraw")
                if (viewHolder.itemViewType == 1) {
                    return
                }
                if (uploadListener == null) {
                    return
                }
                if (canDrag) {
                    viewHolder.itemView.animate().scaleX(1.1f).scaleY(1.1f).duration = 100
                    HttpLogger.e("放大")
                    canDrag = false
                    canScale = false
                }
                // Offset needed to reach the delete area, measured below the grid. With
                // tvDeleteText.bottom=1800, height=100 and recyclerView.bottom=1200 it is 500 px;
                // the two cases below add the item's own bottom, for example 300, giving 800.
                var approachDeletionPoolMax = tvDeleteText.bottom - recyclerView.bottom - tvDeleteText.height
                // With exactly three items, and with more than three for items in the first row
                // (positions 0 to 2), the item's bottom edge is added to the distance.
                if (adapter?.data!!.size > 2 && adapter?.data!!.size == 3) {//文字在最下边的情况 布局不一样
                    approachDeletionPoolMax += viewHolder.itemView.bottom
                } else if (adapter?.data!!.size > 3 && viewHolder.adapterPosition <= 2) {
                    approachDeletionPoolMax += viewHolder.itemView.bottom
                }
                // Past the threshold the label changes. Once the item has been released (uploading
                // is true), it is hidden and removed from the adapter, the drag state is reset,
                // and the method returns without the default drawing.
                if (dY >= approachDeletionPoolMax) {//接近删除区
                    uploadListener?.onApproachDeletionPool(true)
                    if (uploading) {
                        viewHolder.itemView.visibility = View.INVISIBLE
                        adapter?.delete(viewHolder.adapterPosition)
                        resetUploadState()
                        return
                    }
                } else {
                    // A hidden item that is back above the threshold hides the delete area.
                    if (View.INVISIBLE == viewHolder.itemView.visibility) {
                        uploadListener?.onShowDeletionPool(false)
                    }
                    if (canScale) {
                        HttpLogger.e("放大缩小")
                        viewHolder.itemView.animate().scaleX(1.0f).scaleY(1.0f).duration = 100
                    }
                    uploadListener?.onApproachDeletionPool(false)
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState,
                    isCurrentlyActive)
            }

            // Runs when the interaction ends; it restores full opacity and hides the delete area
            // for image items.
            override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
                HttpLogger.e("clearView")
                if (viewHolder.itemViewType != 1) {
                    viewHolder.itemView.alpha = 1.0f//停止拖动item 恢复透明
                    super.clearView(recyclerView, viewHolder)
                    resetUploadState()
                }
            }

            override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
                HttpLogger.e("onSelectedChanged")
                // A null holder, which ItemTouchHelper passes when the selection is cleared, is
                // treated as type 1, so neither the delete area nor the default handling runs for
                // it.
                val type = viewHolder?.itemViewType ?: 1
                if (type != 1) {
                    // The delete area appears as soon as an image item enters the drag state.
                    if (ItemTouchHelper.ACTION_STATE_DRAG == actionState && uploadListener != null) {
                        uploadListener?.onShowDeletionPool(true)
                    }
                    super.onSelectedChanged(viewHolder, actionState)
                }
            }
        })
        itemTouchHelper?.attachToRecyclerView(recyclerView)
        // Receives deletions made inside the external preview; it is unregistered in onDestroy.
        BroadcastManager.getInstance(this).registerReceiver(deleteReceiver, "com.luck.picture.lib.action.delete_preview_position")

        // initData must run before any click handler reads the lateinit settings, and initView
        // creates the dialogs that onClick and onBackPressed show.
        initData()
        initView()
        initEvent()
    }

    override fun setViewId(): Int {
        return R.layout.activity_publish_dynamic
    }

    override fun initData() {
        // Defaults: comment type 0 with the "all" label, and address type 0, which sends empty
        // province, city and area.
        commentSettingData = CommentSettingData()
        commentSettingData.typename = resources.getString(R.string.publish_comment_all)
        commentSettingData.type = 0
        addressData = AddressData()
        addressData.type = 0
    }

    override fun initEvent() {
        cl_comment.setOnClickListener(this)
        cl_address.setOnClickListener(this)
        tv_finish.setOnClickListener(this)
        tv_publish.setOnClickListener(this)
        cl_close.setOnClickListener(this)
        iv_video.setOnClickListener(this)
    }

    override fun initView() {
        initChooseAddressDialog()
        initCancelUploadDialog()
        et_content.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Updates the counter with the current character count on every edit.
                tv_number.text = String.format(getString(R.string.text_content), s.length.toString() + "")
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
    }

    /**
     * Handles LocationResult events on the main thread. On success it cancels the current toast
     * and opens address search with request code 25, the same code the manual setting button uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startLocation(event: LocationResult) {
        if (event.isSuccess) {
            val toast = ToastManager.getInstance(application).toast
            toast?.cancel()
            startActivityForResult(Intent(this, SearchAddressActivity::class.java), 25)
        } else {
            ToastManager.getInstance(application).showLongToast("定位失败")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_comment -> {//评论设置
                val intent = Intent(this, CommentSettingActivity::class.java)
                intent.putExtra("COMMENTSETTING", commentSettingData)
                startActivityForResult(intent, 20)
            }
            R.id.cl_address -> {//地理位置
                //定位设置
                requestLocationPermission()
            }
            R.id.tv_finish -> {//取消发布
                DialogHelper.show(dialog_cancel_upload)
            }
            R.id.tv_publish -> {//发布

                publish()
            }
            R.id.cl_close -> {//视频
                // Going back to image mode only clears the video; the grid was emptied when the
                // video was picked, so it starts out empty.
                videoLocalMedia = null
                group_video.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
            R.id.iv_video -> {//预览视频

                // Plays androidQToPath when it is non-empty, and otherwise the plain path.
                PictureSelector.create(this).themeStyle(R.style.picture_default_style).externalPictureVideo(if (TextUtils.isEmpty(videoLocalMedia?.androidQToPath)) videoLocalMedia?.path else videoLocalMedia?.androidQToPath)
            }
            // Confirming the cancel dialog closes the screen with RESULT_OK, and nothing is
            // published.
            R.id.tv_confirm -> {
                DialogHelper.dismiss(dialog_cancel_upload)
                setResult(Activity.RESULT_OK)
                finish()
            }
            R.id.tv_again -> {
                DialogHelper.dismiss(dialog_cancel_upload)
            }
            R.id.tv_setting -> {
                DialogHelper.dismiss(dialog_choose_address)
                startActivityForResult(Intent(this, SearchAddressActivity::class.java), 25)
            }
            R.id.tv_cancel -> {
                DialogHelper.dismiss(dialog_choose_address)
            }
        }
    }

    private fun initChooseAddressDialog() {
        dialog_choose_address = DialogHelper.createWithParams(this, R.layout.dialog_choose_address, R.style.Theme_Dialog_Black, Gravity.CENTER)
        tv_cancel = dialog_choose_address.findViewById(R.id.tv_cancel)
        tv_setting = dialog_choose_address.findViewById(R.id.tv_setting)
        tv_cancel.setOnClickListener(this)
        tv_setting.setOnClickListener(this)
    }

    fun initCancelUploadDialog() {
        dialog_cancel_upload = DialogHelper.createWithParams(this, R.layout.dialog_cancel_upload, R.style.Theme_Dialog_Black, Gravity.CENTER)
        tv_confirm = dialog_cancel_upload.findViewById(R.id.tv_confirm)
        tv_again = dialog_cancel_upload.findViewById(R.id.tv_again)
        tv_confirm.setOnClickListener(this)
        tv_again.setOnClickListener(this)
    }

    /**
     * Only RESULT_OK results are handled. Code 20 brings back comment settings and code 25 brings
     * back an address. Address type 0 hides the location, type 1 shows the city and any other type
     * shows the area.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                20 -> {//评论条件
                    commentSettingData = data?.getSerializableExtra("COMMENTSETTING") as CommentSettingData
                    tv_comment.text = commentSettingData.typename
                }
                25 -> {//地址条件

                    addressData = data?.getSerializableExtra("ADDRESS") as AddressData
                    when (addressData.type) {
                        0 -> {
                            iv_location.visibility = View.GONE
                            tv_location.text = ""
                        }
                        1 -> {
                            iv_location.visibility = View.VISIBLE
                            tv_location.text = addressData.city
                        }
                        else -> {
                            iv_location.visibility = View.VISIBLE
                            tv_location.text = addressData.area
                        }
                    }
                }
            }
        }
    }

    /**
     * Back does not leave directly; it asks for confirmation through the same dialog as tv_finish.
     */
    override fun onBackPressed() {
        DialogHelper.show(dialog_cancel_upload)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 0x01 is the request made by clearCacheFiles. Each granted result clears the image cache
        // directory, and each denied result shows a toast.
        if (requestCode == 0x01) {
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage())
                } else {
                    Toast.makeText(this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 保存已选择的图片，重建时恢复
        if (adapter != null && adapter!!.data != null && adapter?.data?.size!! > 0) {
            // Saved so that onCreate restores the grid before it looks at the intent extra.
            outState.putParcelableArrayList("selectorList", adapter!!.data as ArrayList<out Parcelable?>)
        }
    }

    /**
     * 选择结果回调
     */
    private inner class ResultListener : OnResultCallbackListener<LocalMedia> {
        /**
         * Mirrors the intent handling in onCreate. A single video empties the grid data first so
         * images and video are never mixed; any other result replaces the grid list.
         */
        override fun onResult(result: MutableList<LocalMedia>) {
            if (result.size == 1 && PictureMimeType
                    .getMimeType(result[0].mimeType) == 2
            ) {
                adapter?.let {
                    it.data?.clear()
                    it.notifyDataSetChanged()
                }
                videoLocalMedia = result[0]
                group_video.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
                val media = result[0]
                val path: String
                if (media.isCut && !media.isCompressed) {
                    // 裁剪过
                    path = media.cutPath
                } else if (media.isCompressed || media.isCut && media.isCompressed) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.compressPath
                } else {
                    // 原图
                    path = media.path
                }
                val realPath = (if (PictureMimeType.isContent(path) && !media.isCut && media.isCompressed) Uri.parse(path) else path)
                Glide.with(this@PublishDynamicActivity)
                    .load(realPath)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_video)
            } else {
                group_video.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE

                // 结果回调
                adapter?.setList(result)
                adapter?.notifyDataSetChanged()
            }
        }

        override fun onCancel() {

        }

    }

    /**
     * 外部预览删除图片的广播
     */
    private val deleteReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Removes the position reported by the external preview's delete button from the grid and
        // animates the removal.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            if ("com.luck.picture.lib.action.delete_preview_position" == action) {
                // 外部预览删除按钮回调
                val extras = intent.extras
                if (extras != null) {
                    val position = extras.getInt("position")
                    ToastUtils.s(this@PublishDynamicActivity, "delete image index:$position")
                    adapter?.remove(position)
                    adapter?.notifyItemRemoved(position)
                }
            }
        }
    }

    /**
     * 打开预览
     */
    private fun openPreview(v: View, position: Int) {
        // 预览图片
        val medias = adapter!!.getData()
        // Only items whose mime type maps to 1 open the external preview, which starts at the
        // tapped position over the whole list.
        if (medias.size > 0 && PictureMimeType.getMimeType(medias[position].mimeType) == 1) {
            PictureSelector.create(this).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).isNotPreviewDownload(true).imageEngine(PictureImageEngine.createGlideEngine()).openExternalPreview(position, medias)
        }
    }

    /**
     * gv拖拉事件
     *
     * @param holder
     */
    private fun onItemDragStart(holder: ViewHolder, position: Int, v: View) {
        // Re-arms the one-time scale-up and the scale-back for the new drag.
        canDrag = true
        canScale = true

        var num: Int? = null
        if (adapter != null && adapter?.data != null) {
            num = adapter?.data?.size
        }
        // With six items, position 5 starts the drag here. Other positions fall to the next check
        // and drag unless their layoutPosition is 5. Any other item count always drags.
        if (num != null && (num == 6)) {
            if (position + 1 == num) {
                itemTouchHelper?.startDrag(holder)
                return
            }
        }
        if (num != null && num == maxSelectNum) {
            if (holder.layoutPosition == num - 1) {
                return
            }
            itemTouchHelper?.startDrag(holder)
            return
        }
        itemTouchHelper?.startDrag(holder)
    }

    /**
     * Continues a video publish once the temp name for the uploaded video arrives as an event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpLoadAliOssResult(event: UpLoadVideoOssData) {
        tempName = event.tempname
        submitPublish()
    }

    private fun submitPublish() {
        if (presenter == null) {
            presenter = DynamicApi(application)
        }
        var province = ""
        var city = ""
        var area = ""
        // Type 1 sends province and city, type 2 also sends the area, and any other type leaves
        // all three empty.
        when (addressData.type) {
            1 -> {
                province = addressData.province
                city = addressData.city
            }
            2 -> {
                province = addressData.province
                city = addressData.city
                area = addressData.area
            }
        }
        presenter?.uploadVideo(this, et_content.text.toString(), tempName, commentSettingData.type.toString(), province, city, area)
    }

    private fun compressSelectedImages() {
        if (presenter == null) {
            presenter = DynamicApi(application)
        }
        // Paths are captured in the current grid order, so a drag reorder sets the upload order.
        selectedPaths = getSelectedPathList()
        var province = ""
        var city = ""
        var area = ""
        when (addressData.type) {
            1 -> {
                province = addressData.province
                city = addressData.city
            }
            2 -> {
                province = addressData.province
                city = addressData.city
                area = addressData.area
            }
        }

        // Each Luban job finishes asynchronously; the callback that brings count up to the list
        // size makes the single uploadPhoto call. With 3 images, count goes 1, 2, 3 and only the
        // third completion uploads.
        var count = 0
        val size = selectedPaths!!.size
        for (index in 0 until size) {
            Luban
                .with(this)
                .load(selectedPaths!![index])
                .ignoreBy(1024)
                .setCompressListener(object : OnCompressListener {
                    override fun onSuccess(file: File?) {
                        try {
                            count++
                            selectedPaths!![index] = file!!.path
                            if (count == selectedPaths!!.size) {
                                presenter?.uploadPhoto(this@PublishDynamicActivity, et_content.text.toString(), selectedPaths, commentSettingData.type.toString(), province, city, area)
                            }
                        } catch (e: Exception) {

                        }
                    }

                    // A failed compression still increments count and keeps the original path for
                    // that image, so uploadPhoto is still called once every image has finished.
                    override fun onError(e: Throwable?) {
                        count++
                        if (count == selectedPaths!!.size) {
                            presenter?.uploadPhoto(this@PublishDynamicActivity, et_content.text.toString(), selectedPaths, commentSettingData.type.toString(), province, city, area)
                        }
                    }

                    override fun onStart() {

                    }

                }).launch()
        }

    }

    /**
     * Hides the delete area, restores its label and disarms deletion; it is called after a removal
     * and when a drag view is cleared.
     */
    private fun resetUploadState() {
        uploadListener?.onApproachDeletionPool(false)
        uploadListener?.onShowDeletionPool(false)
        uploading = false
    }

    override fun onDestroy() {
        super.onDestroy()
        if (deleteReceiver != null) {
            BroadcastManager.getInstance(this).unregisterReceiver(deleteReceiver, "com.luck.picture.lib.action.delete_preview_position")
        }
    }

    private fun openGallery2() {
        // The current grid data is passed as the preselection, so the picker opens with those
        // items ticked. All media types are offered, there is no camera cell, and recorded videos
        // have a 5 second minimum.
        PictureSelector.create(this).openGallery(PictureMimeType.ofAll()).selectionData(adapter?.data).setPictureUIStyle(pictureStyle).isPageStrategy(true, true)
            .maxSelectNum(maxSelectNum)
            .isCamera(false)// 是否显示拍照按钮
            .recordVideoMinSecond(5)
            .imageEngine(PictureImageEngine.createGlideEngine()).forResult(ResultListener())
    }

    /**
     * 清空缓存包括裁剪、压缩、AndroidQToPath所生成的文件，注意调用时机
     */
    private fun clearCacheFiles() {
        // With the permission, all picker cache files are deleted right away; without it, a
        // request is made with code 0x01, and only the image cache is cleared in
        // onRequestPermissionsResult.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(this)
        } else {
            PermissionChecker.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0x01)
        }
    }

    /**
     * 请求定位权限
     */
    @SuppressLint("AutoDispose")
    private fun requestLocationPermission() {
        // The RxPermissions instance is created once and reused. When both location permissions
        // are granted, location starts and its outcome returns through the LocationResult handler;
        // when they are refused, the dialog offering manual address setting is shown.
        if (rxPermissions == null) {
            rxPermissions = RxPermissions(this)
        }
        val request = rxPermissions!!.request(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        request.subscribe { granted: Boolean -> if (granted) { //已获得定位权限
                ToastManager.getInstance(application).showLongToast("定位中，请稍后")
                LocationManager2.getInstance(this).startLocation()//启动定位
            } else {
                DialogHelper.show(dialog_choose_address)//提示用户授权
            }
        }
    }

    /**
     * 获取已选择图片的路径数组
     */
    private fun getSelectedPathList(): ArrayList<String> {
        // Uses each item's realPath, in adapter order.
        val paths: ArrayList<String> = ArrayList<String>()
        for (media in adapter!!.getData()) {
            paths.add(media.realPath)
        }
        return paths
    }

    /**
     * Returns the frame that MediaMetadataRetriever picks by default, or null when the source
     * cannot be opened. It also records the duration as a side effect, and the retriever is
     * released in every case.
     */
    private fun extractVideoFrame(path: String): Bitmap? {

        var frame: Bitmap? = null
        val r = MediaMetadataRetriever()
        try {
            r.setDataSource(path) // 可以从指定的 URI 读取多媒体数据
            frame = r.frameAtTime // 获取默认的
            try {
                videoDuration = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
            } catch (e: Exception) {
                videoDuration = 0
            }
        } catch (ex: RuntimeException) // 无效的 URI！
        {
        } finally {
            try {
                r.release() // 关闭数据源
            } catch (ex: RuntimeException) {
            }
        }

        return frame
    }

    private fun publish() {
        // Empty text stops the publish before any upload work starts.
        if (TextUtils.isEmpty(et_content.text.toString())) {
            showToastShort(resources.getString(R.string.publish_edit_hint))
            return
        }
        // A non-empty image grid takes precedence over a video; with neither, only a toast is
        // shown.
        if (adapter?.data != null && adapter?.data!!.size > 0) {
            IntentUtils.hideSoftInput(et_content)
            compressSelectedImages()
            return
        } else if (videoLocalMedia != null) {
            IntentUtils.hideSoftInput(et_content)
            // The OSS configuration is read on the main thread and handed to the background task.
            val configInfo = OssCache.getCache(application)
            startCompress(configInfo)
            return

        } else {
            ToastManager.getInstance(application).showLongToast(resources.getString(R.string.publish_tip_no_pic))
        }
    }

    /**
     * Frame extraction, file writing and the upload start are moved off the main thread into a
     * lazily created cached thread pool.
     */
    private fun startCompress(configInfo: OssCache) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool()
        }
        executor?.submit { compressAndUpload(configInfo) }
    }

    /**
     * Runs on the executor thread. It reuses a cached frame unless it is missing or recycled,
     * posts the BitmapData on EventBus, saves the frame as a JPEG under a unique name in the temp
     * directory and then starts the upload. A FileNotFoundException ends the publish quietly.
     */
    private fun compressAndUpload(configInfo: OssCache) {
        if (bitmapData == null) {
            bitmapData = BitmapData()
        }
        var bitmap = bitmapData?.bitmap
        if (bitmap == null || bitmap.isRecycled) {
            bitmap = extractVideoFrame(videoLocalMedia!!.realPath)
            bitmapData?.bitmap = bitmap
        }
        EventBus.getDefault().post(bitmapData)
        outputPath = StoragePaths.tempDir + AppUtil.uniqueFileName() + ".jpg"
        try {
            BitmapUtils.saveBitmap(bitmap, outputPath)
            uploadVideo(configInfo)
        } catch (e: FileNotFoundException) {

        }

    }

    /**
     * Path of the saved cover JPEG; compressAndUpload writes it and uploadVideo reads it.
     */
    var outputPath: String = ""

    /**
     * Creates the uploader once, then sends the video's realPath together with the cover file;
     * onUpLoadAliOssResult handles the UpLoadVideoOssData events that carry on the publish.
     */
    private fun uploadVideo(cache: OssCache) {
        if (uploader == null) {
            uploader = FileUploader(application)
        }
        uploader!!.uploadVideoToOss(this, videoLocalMedia!!.realPath, outputPath, cache)
    }

}
