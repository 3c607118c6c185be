/*
 * Shows purchasable effects as swipeable pages with a dot indicator beneath them. initData builds
 * empty lists and binds them to the pager and dot adapters, then loadEffects fills them in place
 * and notifies both adapters. Each page holds up to 12 effects in its own EffectFragment, with one
 * Dot per page. The two lists are filled in the same loop, so the fragment index and the dot index
 * always match. The screen closes when the empty area is tapped or when a sticky close-live event
 * arrives.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.DotAdapter
import com.landelia.doulan.adapter.ViewPagerAdapter
import com.landelia.doulan.bean.Dot
import com.landelia.doulan.bean.Event
import com.landelia.doulan.kotlin.fragment.EffectFragment
import com.landelia.doulan.kotlin.repository.EffectRepository
import com.landelia.doulan.newpro.module.live.pojo.EffectResponse
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_effect.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EffectActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created lazily on first use, so the repository is not built until loadEffects runs.
     */
    private val repository by lazy { EffectRepository(this) }

    /**
     * Every lateinit list and adapter here is assigned in initData, so it must run before
     * loadEffects or the page listener touches them.
     */
    lateinit var list: MutableList<EffectResponse.Data>
    lateinit var fragments: MutableList<EffectFragment>
    lateinit var adapter: ViewPagerAdapter
    lateinit var dotAdapter: DotAdapter
    lateinit var dotList: MutableList<Dot>

    /**
     * Fetches effects on the main dispatcher and only rebuilds pages when code is "200". Any other
     * code leaves the pager as it was.
     */
    private fun loadEffects() {
        scope.launch(Dispatchers.Main) {
            repository.loadEffects().apply {
                if (code.equals("200")) {
                    list.clear()
                    list.addAll(data)
                    // For example, 30 effects give pages of 12, 12 and 6.
                    val tempList = list.chunkList(12)
                    // Setting the limit to the page count keeps every page's fragment alive while
                    // swiping.
                    view_pager.offscreenPageLimit = tempList.size
                    for (temp in tempList) {
                        fragments.add(EffectFragment(temp))
                        dotList.add(Dot())
                    }
                    // Dots are added before the first one is marked selected, and the notify calls
                    // come after both lists are complete.
                    dotAdapter.selectPosition(0)
                    dotAdapter.notifyDataSetChanged()
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Returns an empty list for null, empty or non-positive sizes. For example, size 30 with i =
     * 12 gives temp = 2 + 1 = 3, and slices [0,12), [12,24) and [24,30). The last slice takes the
     * remainder.
     */
    fun <T> List<T>?.chunkList(i: Int): List<List<T>> {
        val list = mutableListOf<List<T>>()
        if (this == null || this.isEmpty() || i <= 0) return list

        if (this.size <= i) {
            list.add(this)
        } else {
            val temp = if (this.size % i == 0) this.size / i else this.size / i + 1
            for (j in 0 until temp) {
                if (j < temp - 1) list.add(this.subList(j * i, (j + 1) * i))
                else list.add(this.subList(j * i, this.size))
            }
        }

        return list
    }

    override fun setViewId(): Int = R.layout.activity_effect

    override fun initView() {

    }

    override fun initData() {
        list = mutableListOf()
        fragments = mutableListOf()
        adapter = ViewPagerAdapter(supportFragmentManager, fragments)
        view_pager.adapter = adapter

        dotList = mutableListOf()
        dotAdapter = DotAdapter(dotList)
        dot_recycler_view.layoutManager = LinearLayoutManager(this).apply { orientation = RecyclerView.HORIZONTAL }
        dot_recycler_view.adapter = dotAdapter

        loadEffects()
    }

    override fun initEvent() {
        dialog_empty.setOnClickListener(this)

        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Fragments and dots are filled in step, so position indexes both lists.
            override fun onPageSelected(position: Int) {
                fragments[position].onSelected()
                dotAdapter.selectPosition(position)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_empty -> finish()
        }
    }

    /**
     * Because the subscription is sticky, a close event posted before registration still finishes
     * this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onCloseLive(event: Event) {
        if (event.key.equals("event_close_live")) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //状态栏与导航栏样式
        ImmersionBar.with(this).navigationBarDarkIcon(true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.main_nav_color)
                .init()

        initView()
        initData()
        initEvent()
    }

}
