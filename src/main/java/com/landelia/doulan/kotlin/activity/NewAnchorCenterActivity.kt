/*
 * Shows an anchor's live center: a header with profile details fetched from the repository, and a
 * three-page pager of day, week and month data. onCreate runs initData, initView and initEvent in
 * that order. initData seeds three placeholder entries in pageData, the pager adapter built in
 * initView reads them, and loadDataByType later replaces the entry for the current page. The tab
 * strip and the pager keep their selection in step through the shared titles list. Taps on the
 * header rows open other screens, some using the profile stored in the companion object.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.landelia.doulan.R
import com.landelia.doulan.adapter.LiveCenterViewPagerAdapter
import com.landelia.doulan.adapter.TabAdapter
import com.landelia.doulan.bean.LiveCenterUserInfoResponse
import com.landelia.doulan.bean.Title
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.kotlin.repository.LiveCenterRepository
import com.landelia.doulan.module.room.anchor.normal.FullScreenPushActivity
import com.landelia.doulan.newpro.module.guild.MyGuildActivity
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveCenterResponse
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.activity.web.WebActivity
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_new_anchor_center.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lib.recyclerview.LinearLayoutManager

class NewAnchorCenterActivity : BaseActivity(),View.OnClickListener {
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 数据
     */
    var titles:MutableList<Title> = ArrayList()
    /**
     * One slot per pager page: index 0 is day, 1 is week, 2 is month. It must hold three entries
     * before the adapter is attached, which initData ensures.
     */
    var pageData:MutableList<LiveCenterResponse.Data> = ArrayList()
    /**
     * 仓库
     */
    val repository by lazy { LiveCenterRepository(this) }
    /**
     * 根据type加载数据
     */
    fun loadDataByType(type : String){
        // Runs on the main thread so the pager can be touched directly. The response is written
        // into whichever page is current when it arrives, not into a slot derived from type.
        scope.launch(context = Dispatchers.Main) {
           val response = repository.fetchLiveCenterById(type,"0")
            //  处理网络响应
            if (response.code == "200") {
                pageData[view_pager.currentItem] = response.data
                view_pager.adapter!!.notifyItemChanged(view_pager.currentItem)
            }
        }
    }

    override fun initData() {
        // One placeholder per tab, so indexing pageData by page position stays in range before
        // real data arrives.
        pageData.add(LiveCenterResponse().Data())
        pageData.add(LiveCenterResponse().Data())
        pageData.add(LiveCenterResponse().Data())
        // Until this fetch succeeds, the header keeps the cached values written by initView. Any
        // exception is swallowed, leaving the header unchanged.
        scope.launch(context = Dispatchers.Main) {
            try {
                val response = repository.fetchLiveCenterUserInfo()
                // 处理网络响应
                if (response.code == "200") {
                    // Kept in the companion object, where onClick reads it for the customer
                    // service check and the web links.
                    anchorCenterInfo = response.data
                    tv_name.text = response.data.nickname
                    GlideImageLoader.loadPlaceholderImage(this@NewAnchorCenterActivity, rv_head, response.data.avatar)
                    GlideImageLoader.loadPlaceholderImage(this@NewAnchorCenterActivity, iv_level, ApiUrls.getShowLevelIconUrl(response.data.shower_level))
                    // An org_status of "1" reveals the guild row and "2" the family row. Any other
                    // value leaves both rows in their layout state.
                    if (response.data.org_status == "1"){
                        guildLL.visibility = View.VISIBLE
                    } else if (response.data.org_status == "2"){
                        familyLL.visibility = View.VISIBLE
                    }
                    tv_star_light.text = "累计星光：${response.data.totalpoint}"
                } else {
                    show(response.msg)
                }
            } catch (e: Exception) {

            }
        }
        // Loads the first page. The launched body is dispatched rather than run inline, so the
        // adapter from initView is attached before pageData is written.
        loadDataByType("day")
    }

    override fun initEvent() {
        back_btn.setOnClickListener(::onBackClick)
        tv_start_live.setOnClickListener (this)
        iv_arrow.setOnClickListener(this)
        customerRL.setOnClickListener(this)
        contributionRL.setOnClickListener(this)
        settingRL.setOnClickListener(this)
        violationRL.setOnClickListener(this)
        iv_arrow.setOnClickListener(this)
        live_play_backRL.setOnClickListener(this)
        live_agreement.setOnClickListener(this)
        guildLL.setOnClickListener(this)
        familyLL.setOnClickListener(this)
        // A page change, by swipe or by tab tap, ends here: this updates the tab highlight and
        // loads that page's data.
        view_pager.registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                titles.forEach {
                    it.sel = false
                }
                titles[position].sel = true
                rv_tab.adapter?.notifyDataSetChanged()
                // For example, swiping to page 1 marks 本周 as selected and requests "week".
                // Positions outside 0..2 load nothing.
                when (position) {
                    0 -> loadDataByType("day")
                    1 -> loadDataByType("week")
                    2 -> loadDataByType("month")
                }
            }
        })
    }

    override fun initView() {
        (title_layout.layoutParams as RelativeLayout.LayoutParams).topMargin  = MiscUtils.getStatusBarHeight(this)

        // Shows cached user info at once. initData's fetch overwrites the name and star light when
        // it succeeds.
        tv_name.text = user.user_info.nickname
        tv_star_light.text = "累计星光：${user.user_info.totalpoint}"
        //  标题
        titles.add(Title("今日"))
        titles.add(Title("本周"))
        titles.add(Title("本月"))
        //  选项卡
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL //设置 recyclerview 布局方式为横向布局
        rv_tab.layoutManager = linearLayoutManager
        val tabAdapter = TabAdapter(titles, object : TabAdapter.ItemClickListener {
            override fun onClick(i: Int) {
                titles.forEach {
                    it.sel = false
                }
                titles[i].sel = true
                rv_tab.adapter?.notifyDataSetChanged()
                // Setting currentItem fires onPageSelected, which repeats the highlighting and
                // loads data. For example, tapping index 2 ends in loadDataByType("month").
                view_pager.currentItem = i
            }
        })
        rv_tab.adapter = tabAdapter

        rv_tab.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds a 30dp gap to the right of every tab, the last one included.
                outRect.right = MiscUtils.dpToPx(this@NewAnchorCenterActivity, 30f)
            }
        })
        // The adapter receives pageData, which loadDataByType changes in place before notifying
        // the changed item.
        view_pager.adapter = LiveCenterViewPagerAdapter(pageData)
        view_pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_start_live -> {
                val intent = Intent(this, FullScreenPushActivity::class.java)
                intent.putExtra("type", 0)
                FullScreenPushActivity.start(this, intent)
            }

            R.id.iv_arrow -> startActivity(Intent(this,NewAnchorCenterDetailActivity::class.java))
            R.id.customerRL -> {
                try {
                    // Compares the required level with the anchor's level as integers. For
                    // example, a condition of "5" and a shower_level of "3" give 5 <= 3, which is
                    // false, so the message shows. A null profile or a non-numeric value throws,
                    // and the catch makes the tap do nothing.
                    if (anchorCenterInfo?.customer_service_info?.condition!!.toInt() <= anchorCenterInfo!!.shower_level.toInt()){
                        startActivity(Intent(this,MyCustomerServiceActivity::class.java))
                    }else{
                        show("主播等级达到5级才可享受专属客服服务哦")
                    }
                }catch (e : Exception){

                }
            }
            R.id.contributionRL -> startActivity(Intent(this,ContributionRankActivity::class.java))
            R.id.settingRL -> startActivity(Intent(this,LiveRoomSettingActivity::class.java))
            R.id.violationRL -> startActivity(Intent(this,ViolationRecordActivity::class.java))
            R.id.live_play_backRL -> startActivity(Intent(this,LivePlayBackActivity::class.java))
            R.id.live_agreement -> {
                try {
                    val intent = Intent(this,WebActivity::class.java)
                    // The user's token is appended to the settlement agreement URL as a query
                    // parameter.
                    intent.putExtra("URL","${anchorCenterInfo?.settlement_agree_url}?token=${user.user_info.token}")
                    startActivity(intent)
                }catch (e : Exception){

                }
            }
            R.id.guildLL -> startActivity(Intent(this,MyGuildActivity::class.java))
            R.id.familyLL -> {
                val intent = Intent(this,WebActivity::class.java)
                intent.putExtra("URL","${anchorCenterInfo?.org_address}?token=${user.user_info.token}")
                startActivity(intent)
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is transparent, so initView pushes the title layout down by the status
        // bar height.
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .navigationBarColor(R.color.color_e8e8e8)
            .init()

        // Order matters: initData seeds pageData before initView builds the pager adapter, and
        // initEvent registers the page callback last.
        initData()
        initView()
        initEvent()
    }

    override fun setViewId(): Int {
        return R.layout.activity_new_anchor_center
    }

    companion object{
        /**
         * Shared by all instances and kept after this activity finishes. It stays null until a
         * profile fetch succeeds.
         */
        var anchorCenterInfo : LiveCenterUserInfoResponse.LiveCenterUserInfo? = null
    }
}
