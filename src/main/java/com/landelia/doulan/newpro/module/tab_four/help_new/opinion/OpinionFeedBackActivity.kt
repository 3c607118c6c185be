/*
 * Shows a feedback form where the user picks a category tag, writes text and attaches up to four
 * photos, then sends them through HelpFeedBackRepository. onCreate runs initData first, which
 * builds the loading dialog, the repository, the tag grid and starts the tag fetch, then initView
 * and initEvent. Each photo slot opens the image picker with its own request code.
 * onActivityResult compresses the chosen cropped image into a new temp file and records it through
 * putSlotPhoto in photoItems, which the send handler reads by position. The submitting flag is set
 * when a send starts and cleared on each validation failure and when the server reply arrives.
 */
package com.landelia.doulan.newpro.module.tab_four.help_new.opinion

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.landelia.commonbase.config.StoragePaths
import com.landelia.commonbase.dialog.LoadingDialog
import com.landelia.doulan.R
import com.landelia.doulan.adapter.FeedBackTagAdapter
import com.landelia.doulan.kotlin.activity.BaseActivity
import com.landelia.doulan.kotlin.repository.HelpFeedBackRepository
import com.landelia.doulan.module.dynamic.activity.publish.PhotoDataItem
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackTagData
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackTagListActivity
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackTagResponse
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.IntentUtils
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.SpaceItemDecoration
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector

import kotlinx.android.synthetic.main.activity_opinion_feedback.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lib.util.AppUtil
import lib.util.BitmapUtils
import lib.util.ListUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.File
import java.io.FileNotFoundException

class OpinionFeedBackActivity : BaseActivity(), View.OnClickListener {

   lateinit var helpRepository: HelpFeedBackRepository
   /**
    * Passed to FeedBackTagAdapter in initData; loadTags refills this same instance and then
    * notifies the adapter.
    */
   lateinit var list: MutableList<HelpFeedBackTagData>
   lateinit var adapter: FeedBackTagAdapter
   /**
    * While this is true, a tap on tv_send returns at once, so a second upload cannot start before
    * the first reply arrives.
    */
   var submitting = false


   /**
    * Fetches the tag categories on the main dispatcher and casts the result to
    * HelpFeedBackTagResponse. Only a code of "200" clears the list and refills it with the
    * response data, so on any other code the tags already shown stay in place.
    */
   private fun loadTags() {
      scope.launch(Dispatchers.Main) {
         val response = helpRepository.loadFeedBackTags() as HelpFeedBackTagResponse
         if (response.code == "200") {
            list.clear()
            list.addAll(response.data)
            adapter.notifyDataSetChanged()
         }
      }
   }

   /** 加载动画 */
   lateinit var loading: LoadingDialog

   /**
    * Must run before initEvent and the send handler, because loading, helpRepository and adapter
    * are lateinit and are used there. The user comes from UserCache only when it is not already
    * set; its mobile number is later sent with the feedback.
    */
   override fun initData() {
      loading = LoadingDialog(this)
      loading.setTip("正在上传")
      if (user == null)
         user = UserCache.getInstance().cache
      helpRepository = HelpFeedBackRepository(this@OpinionFeedBackActivity)
      list = mutableListOf()
      adapter = FeedBackTagAdapter(list)
      val manager = FlexboxLayoutManager(this)
      manager.flexDirection = FlexDirection.ROW
      manager.flexWrap = FlexWrap.WRAP
      manager.alignItems = AlignItems.STRETCH //各个item在交叉轴上的对齐方式
      manager.justifyContent = JustifyContent.CENTER //各个item之间的间隔类型 可以参考justify-content
      recycler_view.layoutManager = manager
      // Adds the spacing decoration only when none is attached, so running initData again does not
      // stack the spacing.
      if (recycler_view.itemDecorationCount == 0)
         recycler_view.addItemDecoration(
            SpaceItemDecoration(
               this@OpinionFeedBackActivity,
               MiscUtils.dpToPx(this@OpinionFeedBackActivity, 10f),
               MiscUtils.dpToPx(this@OpinionFeedBackActivity, 10f),
               0, MiscUtils.dpToPx(this@OpinionFeedBackActivity, 20f)
            )
         )
      recycler_view.adapter = adapter
      loadTags()
   }

   override fun initEvent() {
      left_btn.setOnClickListener(this)
      iv_up_one.setOnClickListener(this)
      iv_up_tow.setOnClickListener(this)
      iv_up_three.setOnClickListener(this)
      iv_up_four.setOnClickListener(this)
      tv_send.setOnClickListener(this)
   }

   override fun initView() {
      tv_title.text = "意见反馈"
   }

   var callback: OpinionFeedBackUploader? = null
    /**
     * Request codes for the four photo slots and for the tag list. onActivityResult tells the
     * results apart by these values, so they must stay distinct.
     */
    var requestOne = 1
    var requestTwo = 2
    var requestThree = 3
    var requestFour = 4
    var requestTag = 5
    var imageViews = ArrayList<ImageView>()
    var relativeLayouts = ArrayList<RelativeLayout>()
    /**
     * Holds the compressed photos in the order their slots were first filled, not in slot order.
     * Picking slot 3 and then slot 1 gives [slot 3, slot 1], and these become f1 and f2 on send.
     */
    private val photoItems: ArrayList<PhotoDataItem> = ArrayList()
    /**
     * Cropped source path of each slot's latest pick; it stays unchanged when a pick returns an
     * empty result.
     */
    var photoPathOne: String? = null
    var photoPathTwo: String? = null
    var photoPathThree: String? = null
    var photoPathFour: String? = null
    /**
     * Set from the tag list screen's result, but the send handler overwrites it with the adapter's
     * selection.
     */
    var selectedTag: HelpFeedBackTagData? = null
    /**
     * Maps a slot's request code to its current photo, so a repeat pick can find the entry to
     * replace in photoItems.
     */
    private val slotPhotos = HashMap<Int, PhotoDataItem>()

    /**
     * Stores photo for the slot and looks up the slot's previous photo in photoItems by identity.
     * If it is found, the new photo replaces it at the same position; otherwise the new photo is
     * appended. On a first pick old is null and no element matches, so the list grows by one.
     */
    private fun putSlotPhoto(slot: Int, photo: PhotoDataItem) {
        val old = slotPhotos.put(slot, photo)
        val index = photoItems.indexOfFirst { it === old }
        if (old != null && index >= 0) photoItems[index] = photo else photoItems.add(photo)
    }


    /**
     * Only RESULT_OK is handled. Each photo branch takes the first picked item's cropped path,
     * compresses it to about 100 KB into a fresh temp file and shows the cropped original in that
     * slot's ImageView. Only FileNotFoundException is caught and logged. The slot entry is
     * recorded before compressing, so it stays in photoItems even if compression throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == requestOne) {
                    val result = PictureSelector.obtainMultipleResult(data)
                    if (result.size > 0) {
                        photoPathOne = result[0].cutPath
                    }
                    // Each pick adds a new compressed copy under the temp directory. Picking the
                    // same slot twice replaces that slot's earlier entry.
                    val photo = PhotoDataItem()
                    photo.path = StoragePaths.tempDir + AppUtil.createFileName() + ".jpg"
                    putSlotPhoto(requestOne, photo)
                    BitmapUtils.compressFileToSizeKb(photoPathOne, photo.path, 100, false)
                    GlideImageLoader.loadFileImage(this, iv_up_one, photoPathOne)
                } else if (requestCode == requestTwo) {
                    val result = PictureSelector.obtainMultipleResult(data)
                    if (result.size > 0) {
                        photoPathTwo = result[0].cutPath
                    }
                    val photo = PhotoDataItem()
                    photo.path = StoragePaths.tempDir + AppUtil.createFileName() + ".jpg"
                    putSlotPhoto(requestTwo, photo)
                    BitmapUtils.compressFileToSizeKb(photoPathTwo, photo.path, 100, false)
                    GlideImageLoader.loadFileImage(this, iv_up_tow, photoPathTwo)
                } else if (requestCode == requestThree) {
                    val result = PictureSelector.obtainMultipleResult(data)
                    if (result.size > 0) {
                        photoPathThree = result[0].cutPath
                    }
                    val photo = PhotoDataItem()
                    photo.path = StoragePaths.tempDir + AppUtil.createFileName() + ".jpg"
                    putSlotPhoto(requestThree, photo)
                    BitmapUtils.compressFileToSizeKb(photoPathThree, photo.path, 100, false)
                    GlideImageLoader.loadFileImage(this, iv_up_three, photoPathThree)
                } else if (requestCode == requestFour) {
                    val result = PictureSelector.obtainMultipleResult(data)
                    if (result.size > 0) {
                        photoPathFour = result[0].cutPath
                    }
                    val photo = PhotoDataItem()
                    photo.path = StoragePaths.tempDir + AppUtil.createFileName() + ".jpg"
                    putSlotPhoto(requestFour, photo)
                    BitmapUtils.compressFileToSizeKb(photoPathFour, photo.path, 100, false)
                    GlideImageLoader.loadFileImage(this, iv_up_four, photoPathFour)
                } else if (requestCode == requestTag) {
                   // The tag list screen returns the chosen tag as a Serializable extra under
                   // "data"; data is asserted non-null here.
                   selectedTag = data!!.getSerializableExtra("data") as HelpFeedBackTagData
                }
            } catch (exception: FileNotFoundException) {
                exception.printStackTrace()
            }
        }
    }



    /**
     * Clicks from the views registered in initEvent are routed here, and each photo slot opens the
     * picker with its own request code.
     */
    override fun onClick(view: View) {
      when (view.id) {
         R.id.left_btn -> finish()
         R.id.iv_up_one -> IntentUtils.selectImage(this, requestOne, true)
         R.id.iv_up_tow -> IntentUtils.selectImage(this, requestTwo, true)
         R.id.iv_up_three -> IntentUtils.selectImage(this, requestThree, true)
         R.id.iv_up_four -> IntentUtils.selectImage(this, requestFour, true)
         // Passes the current selectedTag to the tag list screen under "data", the same key that
         // onActivityResult reads back.
         R.id.typeLL -> {
            val intent = Intent()
            intent.putExtra("data", selectedTag)
            HelpFeedBackTagListActivity.start(this@OpinionFeedBackActivity, intent)
         }
         R.id.tv_send -> {
            if (submitting)
               return
            submitting = true
            // The checks run in order: tag, then text, then photos. Each failure clears submitting
            // and shows a toast before returning, so the user can tap send again.
            selectedTag = adapter.getSelectedItem()
            if (selectedTag == null) {
               submitting = false
               MiscUtils.showErrorToast(this@OpinionFeedBackActivity, "请选择类型")
               return
            }
            if (et_content.text.toString().isEmpty()) {
               submitting = false
               MiscUtils.showErrorToast(this@OpinionFeedBackActivity, "内容必须填写")
               return
            }
            if (ListUtil.isEmpty(photoItems)) {
               submitting = false
               MiscUtils.showErrorToast(this@OpinionFeedBackActivity, "请选择照片")
               return
            }
            // Files are built from photoItems by position. An index past the end of the list
            // throws, the exception is caught, and that file stays null. With two photos, f1 and
            // f2 are set and f3 and f4 stay null.
            var f1: File? = null
            try {
               f1 = File(photoItems[0]?.path)
            } catch (e: Exception) {
               e.printStackTrace()
            }
            var f2: File? = null
            try {
               f2 = File(photoItems[1]?.path)
            } catch (e: Exception) {
               e.printStackTrace()
            }
            var f3: File? = null
            try {
               f3 = File(photoItems[2]?.path)
            } catch (e: Exception) {
               e.printStackTrace()
            }
            var f4: File? = null
            try {
               f4 = File(photoItems[3]?.path)
            } catch (e: Exception) {
               e.printStackTrace()
            }
            loading.show()
            // Runs on the main dispatcher, so the dialog, the submitting flag and the toast are
            // all handled on the UI thread. Success (code "200") also closes the screen, while any
            // other code keeps the form open for another try.
            scope.launch(Dispatchers.Main) {
               // A missing user, mobile number, text or tag name is sent as an empty string.
               val response = helpRepository.submitFeedBack(
                  user?.user_info?.mobile ?: "", et_content?.text?.toString() ?: "",
                  selectedTag?.name ?: "", f1, f2, f3, f4
               )
               if (response.code == "200") {
                  loading.dismiss()
                  submitting = false
                  MiscUtils.showErrorToast(this@OpinionFeedBackActivity, response.msg)
                  finish()
               } else {
                  loading.dismiss()
                  submitting = false
                  MiscUtils.showErrorToast(this@OpinionFeedBackActivity, response.msg)
               }
            }
         }
      }
   }

   /**
    * Styles the status bar and navigation bar, then runs initData, initView and initEvent in that
    * order.
    */
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.status_bar_color).statusBarDarkFont(true)
         .navigationBarColor(R.color.main_nav_color).init()
      initData()
      initView()
      initEvent()
   }

   /**
    * 反馈结果
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   fun onReceive(response: OpinionFeedBackResponse?) {
      // Ignores the contents of the posted response: any OpinionFeedBackResponse delivered through
      // EventBus on the main thread shows a success toast and closes the screen.
      MiscUtils.showErrorToast(this@OpinionFeedBackActivity, "提交成功")
      finish()
   }

   /**
    * Supplies the layout whose synthetic view references, such as recycler_view and et_content,
    * this activity uses.
    */
   override fun setViewId() = R.layout.activity_opinion_feedback
}
