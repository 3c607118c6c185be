/*
 * Hosts three list pages in a swipeable pager under a tab strip, each page built for the same user
 * number from the launching intent and all sharing one removal listener. Tab titles and fragments
 * are kept in two parallel lists, so a title's index is the page it selects. Removals reported by
 * any page are reposted on EventBus as RemoveBlackList. A sticky close-live event, the back button
 * or a tap on the empty area ends the activity.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.BlackListByLevelAdapter
import com.landelia.doulan.adapter.ViewPagerAdapter
import com.landelia.doulan.bean.BlackListByLevel
import com.landelia.doulan.bean.Event
import com.landelia.doulan.bean.RemoveBlackList
import com.landelia.doulan.kotlin.fragment.LiveBlackListFragment
import com.landelia.doulan.kotlin.fragment.LiveKickOutFragment
import com.landelia.doulan.kotlin.fragment.LiveNoSpeekFragment
import com.landelia.doulan.kotlin.fragment.MyLinePagerIndicator
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.TItleView
import com.gyf.immersionbar.ImmersionBar
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BlackListDialog : BaseActivity(), View.OnClickListener {

    /**
     * Pages in tab order; entry i must match title i in mTitleDataList, because tapping title i
     * moves the pager to index i.
     */
    lateinit var list: MutableList<Fragment>
    lateinit var mTitleDataList: MutableList<String>
    lateinit var adapter: ViewPagerAdapter
    lateinit var showerUserNumber: String
    lateinit var onRemoveListener: BlackListByLevelAdapter.BlackListRemoveListener

    override fun initData() {
        showerUserNumber = intent.getStringExtra("USER_NUMBER")
        mTitleDataList = ArrayList()
        // Three tab titles, in the same order as the three fragments added below.
        mTitleDataList.add("禁言")
        mTitleDataList.add("踢出")
        mTitleDataList.add("拉黑")
        list = ArrayList()
        // One listener instance is handed to all three fragments, so every removal goes through
        // the same EventBus post in RemoveListenerImpl.
        onRemoveListener = RemoveListenerImpl()
        list.add(LiveNoSpeekFragment(showerUserNumber, onRemoveListener))
        list.add(LiveKickOutFragment(showerUserNumber,onRemoveListener))
        list.add(LiveBlackListFragment(showerUserNumber,onRemoveListener))
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.back_btn).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.dialog_empty).setOnClickListener(this)
    }

    override fun initView() {
        adapter = ViewPagerAdapter(supportFragmentManager, list)
        // With exactly three pages, a limit of 3 keeps every page's fragment attached while the
        // user swipes between tabs.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 3
        findViewById<ViewPager>(R.id.view_pager).adapter = adapter
        adapter.notifyDataSetChanged()
        // Status bar setup through ImmersionBar; the chain is kept in its current order.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.main_nav_color)
                .statusBarDarkFont(false)
                .init()
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (mTitleDataList == null) 0 else mTitleDataList!!.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                // A new indicator is built for each call, drawn with a two-colour gradient. Its
                // start edge moves with an accelerating interpolator and its end edge with a
                // decelerating one, so the line stretches and shrinks during a swipe.
                val indicator = MyLinePagerIndicator(this@BlackListDialog)
                indicator.mode = 2
                indicator.setLineWidth(MiscUtils.dpToPx(this@BlackListDialog, 30f).toFloat())
                indicator.setRoundRadius(MiscUtils.dpToPx(this@BlackListDialog, 1.5f).toFloat())
                indicator.setStartInterpolator(AccelerateInterpolator())
                indicator.setEndInterpolator(DecelerateInterpolator(2.0f))
                indicator.setColors(Color.parseColor("#FF75F6FF"), Color.parseColor("#FF5E90FF"))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = TItleView(context)
                simplePagerTitleView.setNormalColor(Color.parseColor("#bbbbbb"))
                simplePagerTitleView.setSelectedColor(Color.parseColor("#f9f9f9"))
                simplePagerTitleView.text = mTitleDataList!![index]
                // Tapping a title jumps the pager to that index. The other direction, pager swipes
                // moving the indicator, is handled by ViewPagerHelper.bind below.
                simplePagerTitleView.setOnClickListener { findViewById<ViewPager>(R.id.view_pager).currentItem = index }
                return simplePagerTitleView
            }

        }
        findViewById<MagicIndicator>(R.id.tab_layout).navigator = commonNavigator
        // Forwards the pager's scroll and selection callbacks to the indicator so the highlighted
        // title follows swipes.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.tab_layout), findViewById<ViewPager>(R.id.view_pager))
    }
    /**
     * Both the back button and the surrounding empty area close the screen, which lets it behave
     * like a dialog over the content behind it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_btn -> finish()
            R.id.dialog_empty -> finish()
        }
    }

    /**
     * Sticky, so a close-live event posted before this subscriber is registered is still delivered
     * and closes the screen; events with any other key are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCloseLive(event: Event) {
        if (event.key.equals("event_close_live")) {
            finish()
        }
    }

    /**
     * Order matters: initView reads list and mTitleDataList, which are lateinit and throw
     * UninitializedPropertyAccessException if initData has not filled them first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }

    override fun setViewId(): Int {
        return R.layout.activity_black_list_dialog
    }

    /**
     * Lets each page's adapter report a removal. After the base handling in super, the index
     * passed as position is stored as the event's type, and the removed item is posted on the
     * default EventBus for other subscribers to act on.
     */
    class RemoveListenerImpl : BlackListByLevelAdapter.BlackListRemoveListener() {
         override fun onRemove(position: Int, item: BlackListByLevel) {
            super.onRemove(position, item)
            val removeBlackList = RemoveBlackList()
            removeBlackList.type = position
            removeBlackList.item = item
            EventBus.getDefault().post(removeBlackList)
        }
    }
}
