/*
 * Shows a full-screen dialog that shares an invitation either as a link, with text picked from a
 * server-fetched list, or as a poster image carrying a QR code of url. onCreate calls initData,
 * initView and initEvent in that order: initData builds shareUtils, which initView reads, and
 * initView builds mViewPager and posterAdapter, which initEvent and onClick use. tabType records
 * the visible tab and decides which share path onClick takes. In poster mode the current poster
 * page is drawn to a PNG on a worker thread, and its path is stored in posterPath for the image
 * shares.
 */
package com.landelia.doulan.dialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.landelia.commonbase.config.StoragePaths
import com.landelia.doulan.R
import com.landelia.doulan.adapter.InvitationMsgAdapter
import com.landelia.doulan.adapter.InvitationPosterAdapter
import com.landelia.doulan.application.AppService
import com.landelia.doulan.bean.ShareContentResponse
import com.landelia.doulan.kotlin.repository.MyWalletRepository
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.util.QrCodeUtil
import com.landelia.doulan.util.ShareUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.zhpan.bannerview.BannerViewPager
import share.sdk.helper.core.ShareHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * url is used twice: it is the QR code content and the link shared in link mode. listener is told
 * after every dismiss.
 */
class InvitationDialog(var activity: Activity,var url:String,var listener: HideListener) : BaseDialog(activity, R.style.ShadeDialog),
    View.OnClickListener {

    /**
     * Called from dismiss only after super.dismiss has run, so the dialog is already closing when
     * onHide fires.
     */
    interface HideListener {
        fun onHide()
    }

    lateinit var user: User
    /**
     * This same list object is handed to InvitationMsgAdapter in initView, so the rows appended in
     * initData show up after notifyDataSetChanged.
     */
    var shareContents: MutableList<ShareContentResponse.ShareContent> = ArrayList()
    lateinit var mViewPager: BannerViewPager<Int>
    lateinit var qrDrawable: Drawable
    lateinit var posterAdapter: InvitationPosterAdapter
    lateinit var shareUtils: ShareUtils
    lateinit var shareHelper: ShareHelper
    var tabType = 1//1链接 2 海报
    /**
     * Stays empty until the first poster render finishes. An image share before then passes "" as
     * the path.
     */
    private var posterPath = ""
    /**
     * Created on first access, which happens inside the coroutine in initData.
     */
    val myWalletRepository: MyWalletRepository by lazy { MyWalletRepository(context) }

    private fun initData() {
        // launch returns at once, so shareUtils, initView and initEvent all run before the fetch
        // result arrives. The result is applied on the main thread to the list the adapter already
        // holds.
        GlobalScope.launch(Dispatchers.Main) {
            val result = myWalletRepository.fetchShareContent()
            // Only the code "200" counts as success. Any other code leaves the list empty and
            // shows result.msg.
            if (result.code == "200") {
                // The first entry starts out selected, when the list has one.
                result.data.list.firstOrNull()?.isSel = true
                shareContents.addAll(result.data.list)
                findViewById<RecyclerView>(R.id.rv_list).adapter?.notifyDataSetChanged()
            } else {
                MiscUtils.showErrorToast(context, result.msg)
            }
        }

        // Must be set before initView runs, because initView calls isQqInstalled on it.
        shareUtils = ShareUtils(activity)
        val info = AppService.configData.list
        // The WeChat app id and secret come from AppService.configData.
        shareHelper = ShareHelper(activity.application, info.wx_appid, info.wx_secret)
        shareHelper.setAppIcon(R.drawable.ic_launcher_logo)
        shareHelper.setActivity(activity)
    }

    private fun initView() {
        // When QQ is not installed, both the QQ and the QQ space share buttons are hidden.
        if (!shareUtils.isQqInstalled()) {
            findViewById<LinearLayout>(R.id.ll_qq).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_qq_space).visibility = View.GONE
        }
        findViewById<RecyclerView>(R.id.rv_list).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Unchecked cast; the pages are drawable resource ids (Int).
        mViewPager = findViewById<View>(R.id.view_pager) as BannerViewPager<Int>
        val msgAdapter = InvitationMsgAdapter(shareContents)
        findViewById<RecyclerView>(R.id.rv_list).adapter = msgAdapter
        msgAdapter.notifyDataSetChanged()
        // The banner auto-plays without looping and shows 40dp of the neighbouring pages, with a
        // 15dp margin between pages. Indicator visibility 8 is View.GONE.
        mViewPager.setAutoPlay(true)
            .setCanLoop(false)
            .setRevealWidth(MiscUtils.dpToPx(context, 40f))
            .setPageMargin(MiscUtils.dpToPx(context, 15f))
            .setIndicatorVisibility(8)
            .setPageStyle(8, 0.95f)

        //二维码
        val bitmapLogo = BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher_logo)
        // The QR bitmap encodes url at size 200 in black, with the launcher logo passed in.
        val qrBitmap = QrCodeUtil.syncEncodeQRCode(url, 200, Color.BLACK, bitmapLogo)
        qrDrawable = BitmapDrawable(context.resources, qrBitmap)

        // The logo bitmap is freed once the QR bitmap has been built. Nothing reads it after this
        // point.
        if (!bitmapLogo.isRecycled) {
            bitmapLogo.recycle()
        }

        //海报
        posterAdapter = InvitationPosterAdapter(qrDrawable)
        mViewPager.apply {
            adapter = posterAdapter
        }.create()
        val imgs = mutableListOf(
            R.drawable.invitation_poster_0,
            R.drawable.invitation_poster_1,
            R.drawable.invitation_poster_2
        )
        mViewPager.refreshData(imgs)
        mViewPager.adapter.notifyDataSetChanged()
        // Posted so that it runs after the banner has been laid out. It starts on the middle
        // poster (index 1 of 3) without animation.
        mViewPager.post { mViewPager.setCurrentItem(1, false) }
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of the view's current size on the calling thread,
     * then writes the PNG on a new thread. Bitmap.createBitmap throws when the width or height is
     * 0, so the view must already be laid out; both callers reach it through post.
     */
    private fun getBitmapFromView(view: View) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        view.requestLayout()
        thread {
            val dir = StoragePaths.tempDir
            // 生成文件路径
            val filePic = File("$dir${System.currentTimeMillis()}.png")
            try {
                if (!filePic.exists()) {
                    filePic.parentFile.mkdirs()
                    filePic.createNewFile()
                }
                // 保存图像
                val outputStream = FileOutputStream(filePic)
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
                // After the stream closes, the path is handed back through view.post, so
                // posterPath is written on the main thread, where onClick reads it.
                outputStream.close()
                //保存路径
                view.post { posterPath = filePic.path }
            } catch (e: IOException) {
                // On an IOException, posterPath keeps its previous value, which may still be "".
                e.printStackTrace()
            }
        }

    }

    override fun dismiss() {
        super.dismiss()
        listener.onHide()
    }

    private fun initEvent() {
        // A tap on ll_layout closes the dialog (see onClick).
        findViewById<LinearLayout>(R.id.ll_layout).setOnClickListener(this)
        findViewById<RoundedImageView>(R.id.rv_tab1).setOnClickListener(this)
        findViewById<RoundedImageView>(R.id.rv_tab2).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_qq).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_wechat).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_wechat_moments).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_qq_space).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_link).setOnClickListener(this)
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The adapter is told the selected page and redrawn. The render is posted so that
                // it runs after this refresh. A file is written only while the poster tab is shown
                // (tabType 2).
                posterAdapter.currentPosition = position
                posterAdapter.notifyDataSetChanged()
                mViewPager.post {
                    if (tabType == 2) {
                        // 保存当前 ViewPager 中的 View 到文件
                        getBitmapFromView(posterAdapter.rootView)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

        })
    }

    override fun onClick(v: View?) {
        // If several items are marked isSel, the loop keeps the last one. content stays null when
        // the list is empty or nothing is selected. In that case the WeChat calls receive the
        // string "null" through toString, and the clipboard text begins "null\nnull\n".
        var content:ShareContentResponse.ShareContent? = null
        for (item in shareContents){
            if (item.isSel == true){
                content = item
            }
        }
        when (v?.id) {

            // Link tab: the text list is shown, the poster banner is hidden, and the tab images
            // and arrows are swapped to mark tab 1.
            R.id.rv_tab1 -> {
                tabType = 1
                findViewById<RecyclerView>(R.id.rv_list).visibility = View.VISIBLE
                findViewById<BannerViewPager<Int>>(R.id.view_pager).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_tab_txt1).setImageResource(R.drawable.share_link_txt_sel)
                findViewById<ImageView>(R.id.iv_tab_txt2).setImageResource(R.drawable.share_poster_txt)
                findViewById<ImageView>(R.id.iv_tab_arrow1).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_tab_arrow2).visibility = View.INVISIBLE

                findViewById<RoundedImageView>(R.id.rv_tab1).setImageResource(R.drawable.invitation_tab_sel)
                findViewById<RoundedImageView>(R.id.rv_tab2).setImageResource(R.drawable.invitation_tab_no_sel)
                // Raises the selected tab's layout above the other tab where the two overlap.
                findViewById<RelativeLayout>(R.id.rv_tab_layout1).bringToFront()
            }

            R.id.rv_tab2 -> {
                tabType = 2
                findViewById<RecyclerView>(R.id.rv_list).visibility = View.GONE
                findViewById<BannerViewPager<Int>>(R.id.view_pager).visibility = View.VISIBLE

                findViewById<ImageView>(R.id.iv_tab_txt1).setImageResource(R.drawable.share_link_txt)
                findViewById<ImageView>(R.id.iv_tab_txt2).setImageResource(R.drawable.share_poster_txt_sel)
                findViewById<ImageView>(R.id.iv_tab_arrow1).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_tab_arrow2).visibility = View.VISIBLE

                findViewById<RoundedImageView>(R.id.rv_tab1).setImageResource(R.drawable.invitation_tab_no_sel)
                findViewById<RoundedImageView>(R.id.rv_tab2).setImageResource(R.drawable.invitation_tab_sel)
                findViewById<RelativeLayout>(R.id.rv_tab_layout2).bringToFront()
                // Renders the current poster as soon as the tab opens, so posterPath is filled
                // before a share button is tapped.
                mViewPager.post { getBitmapFromView(posterAdapter.rootView) }

            }

            R.id.ll_layout -> {
                dismiss()
            }

            // Link mode sends url with request type 1 and no image path. Poster mode sends an
            // empty url, request type 5 and posterPath.
            R.id.ll_qq -> {
                if (tabType == 1) {
                    shareUtils.setRequestType(1)
                    shareUtils.shareToQq(url, content?.title, content?.content,"",true)
                }else{
                    shareUtils.setRequestType(5)
                    shareUtils.shareToQq("", content?.title, content?.content,posterPath,true)
                }
            }

            // Same split as the QQ case, sent to QQ space.
            R.id.ll_qq_space -> {
                if (tabType == 1) {
                    shareUtils.setRequestType(1)
                    shareUtils.shareToQzone(url, content?.title, content?.content,"",true)
                }else{
                    shareUtils.setRequestType(5)
                    shareUtils.shareToQzone("", content?.title, content?.content,posterPath,true)
                }
            }

            R.id.ll_wechat -> {
                if (tabType == 1) {
                    // Sends url with the selected title and text, and an empty fourth argument.
                    shareUtils.shareWechat(url, content?.title.toString(), content?.content.toString(),"")
                }else{
                    // Shares the poster file. ll_wechat passes 0 here, and the moments button
                    // passes 1.
                    shareUtils.shareWechatImg(posterPath,0)
                }
            }

            R.id.ll_wechat_moments -> {
                if (tabType == 1) {
                    shareUtils.shareWechatCircular(url, content?.title.toString(), content?.content.toString(),"")
                }else{
                    shareUtils.shareWechatImg(posterPath,1)
                }
            }

            R.id.ll_link -> {
                val clipboardManager =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText("Label", "${content?.title}\n${content?.content}\n${url}")
                clipboardManager?.setPrimaryClip(clip)
                // This confirmation toast goes through showErrorToast.
                MiscUtils.showErrorToast(context, "链接已复制")
            }
        }
    }

    /**
     * The layout must be set before the init methods run, since all three call findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_invitation_link_and_poster)

        // The dialog fills the screen with no decor padding, over the color_000d29 background.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.color_000d29)

        // Loaded from UserCache before the init methods run.
        user = UserCache.getInstance().cache
        initData()
        initView()
        initEvent()
    }
}
