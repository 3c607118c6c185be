/*
 * Share sheet that takes link, title, description and picture from the launching intent and passes
 * them through ShareUtils to WeChat chat, WeChat Moments, QQ or Qzone. onCreate creates ShareUtils
 * first, closes the screen at once when neither QQ nor WeChat is installed, then runs initData,
 * initView and initEvent in that order. Each share tap posts the string "share" on the default
 * EventBus before sharing, and tapping the root layout closes the screen with alpha fade
 * animations.
 */
package com.landelia.doulan.widget.activity.share

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.activity.BaseActivity
import com.landelia.doulan.util.ShareUtils
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

class ShareRoomNewActivity : BaseActivity(), View.OnClickListener {
    /**
     * Every close, including the early exit in onCreate, goes through this override, so the alpha
     * animation replaces the default transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha)
    }

    /**
     * Assigned in onCreate before initView reads it; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var util: ShareUtils
    var url: String = ""
    var title: String = ""
    var des: String = ""
    var pic: String = ""
    companion object {
        /**
         * 动态
         */
        const val SHARE_DYNAMIC_WX = 0
        /**
         * 视频
         */
        const val SHARE_VIDEO_WX = 1
        /**
         * 直播房间
         */
        const val SHARE_LIVE_WX = 2
        /**
         * 个人主页
         */
        const val SHARE_PERSON_WX = 3
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // All four extras must be present, since a null cannot be stored in these non-null String
        // fields.
        url=intent.getStringExtra("SHAREURL")
        title=intent.getStringExtra("SHARETITLE")
        des=intent.getStringExtra("SHAREDES")
        pic=intent.getStringExtra("SHAREPIC")
    }
    /**
     * 初始化事件
     */
    override fun initEvent() {
        findViewById<ConstraintLayout>(R.id.cl_parent).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_wechat).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_wechat_moments).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_qq).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_qq_space).setOnClickListener(this)
    }
    /**
     * 初始化页面布局
     */
    override fun initView() {
        // Only the QQ entries are hidden here; WeChat entries stay visible even when only QQ is
        // installed, because onCreate exits only when both apps are missing.
        if (util.tencent.isQQInstalled(this)){
            findViewById<LinearLayout>(R.id.ll_qq).visibility= View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_qq_space).visibility= View.VISIBLE
        }else{
            findViewById<LinearLayout>(R.id.ll_qq).visibility= View.GONE
            findViewById<LinearLayout>(R.id.ll_qq_space).visibility= View.GONE
        }
    }
    override fun setViewId(): Int {
        return R.layout.activity_share_new

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.cl_parent->{
                finish()
            }
            R.id.ll_wechat->{
                // Posted before ShareUtils is called, so subscribers hear of the attempt whatever
                // the share outcome.
                EventBus.getDefault().post("share")
                util.shareWechat(url,title,des,pic)
            }
            R.id.ll_wechat_moments->{
                EventBus.getDefault().post("share")
                util.shareWechatCircular(url,title,des,pic)
            }
            R.id.ll_qq->{
                EventBus.getDefault().post("share")
                util.shareToQq(url,title,des,pic,false)
            }
            R.id.ll_qq_space->{
                EventBus.getDefault().post("share")
                util.shareToQzone(url,title,des,pic,false)
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before the install check, because that check goes through it.
        util= ShareUtils(this)
        //未安装qq和微信
        if (!util.isQqInstalled()&&!util.isWxInstalled()){
            show("没有安装QQ和微信")
            finish()
            return
        }
        ImmersionBar.with(this).transparentStatusBar().init()
        // initData fills the fields that the click handlers later pass to ShareUtils.
        initData()
        initView()
        initEvent()
    }
}
