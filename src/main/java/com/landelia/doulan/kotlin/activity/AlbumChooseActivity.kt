/*
 * Lets the user pick photos or videos to upload by showing one of two selection fragments in
 * tab_content, and only switches between them after a confirmation dialog. Each fragment reports
 * its selection count back, which sets the bottom OK button and selectedCount. photoTabSelected
 * records which tab is showing and decides which upload screen the OK button or Back opens.
 * onCreate runs initData, initView and initEvent in that order, and the isVideo extra decides
 * whether the photo tab or the video tab is built. String events on the EventBus either reset
 * shouldCloseOnBack or finish the screen, and onNewIntent clears that flag.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.landelia.doulan.R
import com.landelia.doulan.kotlin.view.CustomDialog
import com.landelia.doulan.kotlin.view.DialogHelper
import com.landelia.doulan.newpro.module.live.activity.UploadPhotoActivity1
import com.landelia.doulan.newpro.module.live.activity.UploadVideoActivity1
import com.landelia.doulan.newpro.module.live.fragment.SelectPhotoFragment
import com.landelia.doulan.newpro.module.live.fragment.SelectVideoFragment
import com.gyf.immersionbar.ImmersionBar

import com.orhanobut.logger.Logger

import kotlinx.android.synthetic.main.activity_album_choose.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AlbumChooseActivity : BaseActivity(), View.OnClickListener {
    /**
     * Read from the "isVideo" extra. When it is false, initData builds the photo tab; when it is
     * true, initEvent builds the video tab.
     */
    private var isVideo = false
    lateinit var photoFragment: SelectPhotoFragment
    lateinit var videoFragment: SelectVideoFragment
    private lateinit var chooseDialog: CustomDialog
    private lateinit var dialogTitleText: TextView
    private lateinit var dialogAgainText: TextView
    private lateinit var dialogOkText: TextView
    /**
     * While true, Back finishes normally. onNewIntent sets it to false, so Back opens an upload
     * screen instead. The Close_Photo and Close_Video events set it back to true.
     */
    private var shouldCloseOnBack = true
    /**
     * Also picks which upload activity the OK button and Back open, and which tab tv_ok switches
     * to.
     */
    private var photoTabSelected = true;//照片tab被选中
    private var selectedCount = 0

    /**
     * Makes a new fragment on every call and replaces whatever tab_content holds, so the earlier
     * tab's selection is dropped.
     */
    private fun initPhotoTab() {
        photoTabSelected = true
        photoFragment = SelectPhotoFragment()
        val activity = this@AlbumChooseActivity
        photoFragment.setSelectListener(object : SelectPhotoFragment.SelectCountListener {
            override fun onSelectCountChanged(count: Int) {
                updateOkButtonWithCount(activity, count)
            }
        })
        supportFragmentManager.beginTransaction()
                .replace(R.id.tab_content, photoFragment)
                .commit()
    }

    /**
     * For example, a count of 3 makes the button clickable and blue with the text "确定 (3)". A
     * count of 0 or less makes it gray, unclickable and plain "确定".
     */
    private fun updateOkButtonWithCount(activity: AlbumChooseActivity, count: Int) {
        if (count <= 0) {
            activity.tv_bottom_ok.isClickable = false
            activity.tv_bottom_ok.setBackgroundResource(R.drawable.bg_gray_8_all_b)
            activity.tv_bottom_ok.text = "确定"
        } else {
            activity.tv_bottom_ok.isClickable = true
            activity.tv_bottom_ok.setBackgroundResource(R.drawable.bg_blue_8_ripple)
            activity.tv_bottom_ok.text = "确定 (${count})"
        }
        activity.selectedCount = count
    }

    private fun initVideoTab() {
        photoTabSelected = false
        videoFragment = SelectVideoFragment()
        val activity = this@AlbumChooseActivity
        videoFragment.setCountListener(object : SelectVideoFragment.CountListener {
            override fun onSelectedCountChanged(count: Int) {
                updateVideoOkButton(activity, count)
            }
        })
        supportFragmentManager.beginTransaction()
                .replace(R.id.tab_content, videoFragment)
                .commit()
    }

    /**
     * Unlike the photo version, this never changes the button text, so it stays "确定" with no
     * count.
     */
    private fun updateVideoOkButton(activity: AlbumChooseActivity, count: Int) {
        if (count <= 0) {
            activity.tv_bottom_ok.isClickable = false
            activity.tv_bottom_ok.setBackgroundResource(R.drawable.bg_gray_8_all_b)
        } else {
            activity.tv_bottom_ok.isClickable = true
            activity.tv_bottom_ok.setBackgroundResource(R.drawable.bg_blue_8_ripple)
        }
        activity.selectedCount = count
    }

    /**
     * One dialog serves both tab buttons, and onClick sets its title before each show. It must be
     * built before initEvent makes the tab buttons clickable, so initView runs first.
     */
    private fun initDialog() {
        chooseDialog = DialogHelper.createWithParams(this, R.layout.dialog_choose, R.style.Theme_Dialog_Black, Gravity.CENTER)
        dialogTitleText = chooseDialog.findViewById(R.id.tv_title)as TextView
        dialogAgainText = chooseDialog.findViewById(R.id.tv_again)as TextView
        dialogOkText = chooseDialog.findViewById(R.id.tv_ok)as TextView
        dialogAgainText.setOnClickListener(this)
        dialogOkText.setOnClickListener(this)
    }

    /**
     * Runs on the main thread. Both close events only set shouldCloseOnBack back to true;
     * "close_choose" ends the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun closePhoto(event: String) {
        if (TextUtils.equals(event,"Close_Photo")) {
            shouldCloseOnBack = true
        }
        if (TextUtils.equals(event,"Close_Video")) {
            shouldCloseOnBack = true
        }
        if (TextUtils.equals(event,"close_choose")) {//关闭该页面
            finish()
        }
    }

    /**
     * Builds only the photo tab here. The video tab is built later in initEvent.
     */
    override fun initData() {
        isVideo = intent.getBooleanExtra("isVideo", false)
        if (!isVideo) {
            initPhotoTab()
        }
    }

    /**
     * The default state treats photo as the active tab: tv_photo is not clickable and tv_video is.
     * When isVideo is true, the styles are swapped and the video fragment is built. onNewIntent
     * calls this again, which builds a fresh video fragment.
     */
    override fun initEvent() {
        tv_video.setOnClickListener(this)
        tv_photo.setOnClickListener(this)
        tv_bottom_ok.setOnClickListener(this)
        // The button stays disabled until a fragment reports a positive count.
        tv_bottom_ok.isClickable = false
        tv_video.isClickable = true
        tv_photo.isClickable = false
        if (isVideo) {
            tv_video.isClickable = false
            tv_photo.isClickable = true
            tv_video.setTextColor(Color.parseColor("#FF00184C"))
            tv_photo.setTextColor(Color.parseColor("#FFBBBBBB"))
            tv_video.textSize = 18f
            tv_photo.textSize = 15f
            tv_title.text = "选择上传视频"
            initVideoTab()
            tv_bottom_ok.isClickable = false
            tv_bottom_ok.setBackgroundResource(R.drawable.bg_gray_8_all_b)
            tv_bottom_ok.text = "确定"
            selectedCount = 0
        }
    }

    override fun initView() {
        initDialog()
        left_btn.setOnClickListener(this)
    }

    /**
     * When the flag is false, Back does not close this screen; it starts the upload activity for
     * the current tab.
     */
    override fun onBackPressed() {
        if (shouldCloseOnBack) {
            super.onBackPressed()
        } else {
            if (photoTabSelected) {
                startActivity(Intent(this@AlbumChooseActivity, UploadPhotoActivity1::class.java))
            } else {
                startActivity(Intent(this@AlbumChooseActivity, UploadVideoActivity1::class.java))
            }
        }
    }

    /**
     * The tv_ok branch swaps to the other tab, and the active tab's button is not clickable, so
     * the dialog only opens for a real switch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping a tab only asks for confirmation; the switch itself happens under tv_ok.
            R.id.tv_video -> {
                dialogTitleText.text = getString(R.string.text_choose_video)
                DialogHelper.show(chooseDialog)
            }
            R.id.tv_photo -> {
                dialogTitleText.text = getString(R.string.text_choose_photo)
                DialogHelper.show(chooseDialog)
            }
            R.id.tv_again -> {
                DialogHelper.dismiss(chooseDialog)
            }
            // The tab flips according to the current value of photoTabSelected, which initPhotoTab
            // or initVideoTab then updates. After the switch, an event tells the previous upload
            // flow to close.
            R.id.tv_ok -> {
                DialogHelper.dismiss(chooseDialog)
                if (photoTabSelected) {
                    tv_video.isClickable = false
                    tv_photo.isClickable = true
                    tv_video.setTextColor(Color.parseColor("#FF00184C"))
                    tv_photo.setTextColor(Color.parseColor("#FFBBBBBB"))
                    tv_video.textSize = 18f
                    tv_photo.textSize = 15f
                    tv_title.text = "选择上传视频"
                    initVideoTab()
                    EventBus.getDefault().post("close_upload_photo")
                } else {
                    tv_video.isClickable = true
                    tv_photo.isClickable = false
                    tv_video.setTextColor(Color.parseColor("#FFBBBBBB"))
                    tv_photo.setTextColor(Color.parseColor("#FF00184C"))
                    tv_video.textSize = 15f
                    tv_photo.textSize = 18f
                    tv_title.text = "选择上传照片"
                    initPhotoTab()
                    EventBus.getDefault().post("close_upload_video")
                }
                // The button is reset to disabled with no count until the new fragment reports
                // one.
                tv_bottom_ok.isClickable = false
                tv_bottom_ok.setBackgroundResource(R.drawable.bg_gray_8_all_b)
                tv_bottom_ok.text = "确定"
                selectedCount = 0
            }
            R.id.left_btn -> {
                finish()
            }
            // Opens the upload screen for the current tab. No selection data is put into the
            // Intent.
            R.id.tv_bottom_ok -> {
                if (photoTabSelected) {
                    startActivity(Intent(this@AlbumChooseActivity, UploadPhotoActivity1::class.java))
                } else {
                    startActivity(Intent(this@AlbumChooseActivity, UploadVideoActivity1::class.java))
                }
                Logger.e("确定")
            }
        }
    }

    /**
     * The order matters: the dialog and the isVideo flag must exist before initEvent wires the
     * clicks and may build the video tab.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true)
                .statusBarColor(R.color.status_bar_color)
                .navigationBarColor(R.color.select)
                .navigationBarDarkIcon(true)
                .init()

        initData()
        initView()
        initEvent()

    }

    /**
     * If the new intent lacks the extra or sets it to false, the current tab and its selection are
     * kept. Only true rebuilds the video tab.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        shouldCloseOnBack = false
        isVideo = intent?.getBooleanExtra("isVideo", false) ?: false
        if (isVideo) {
            initEvent()
        }
    }

    override fun setViewId(): Int {
        return R.layout.activity_album_choose
    }

}
