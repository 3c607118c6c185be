/*
 * Shows a three-column grid of live playback items loaded page by page from LiveCenterRepository,
 * and opens a video screen when an item's image is tapped. initViews sets things up in order: it
 * reads the cover URL from the user cache, installs the grid layout manager and adapter, then adds
 * the scroll listener that depends on that layout manager. Scrolling past about half the loaded
 * items increments page and calls loadPlayback, which appends to the shared items list the adapter
 * reads. updateData replaces that list and resets paging for a new date range.
 */
package com.landelia.doulan.kotlin.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.landelia.doulan.R
import com.landelia.doulan.adapter.CommonAdapter
import com.landelia.doulan.adapter.CommonViewHolder
import com.landelia.doulan.databinding.FragmentLivePlaybackBinding
import com.landelia.doulan.kotlin.activity.LivePlaybackVideoActivity
import com.landelia.doulan.kotlin.repository.LiveCenterRepository
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.newpro.module.tab_one.pojo.LivePlaybackResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lib.util.ScreenUtil

class LivePlaybackFragment : BaseFragment() {
    private lateinit var binding: FragmentLivePlaybackBinding
    private var adapter: CommonAdapter<LivePlaybackResponse.Data.Item>? = null
    /**
     * Item count when the last next-page request fired. A value of 0 lets the next scroll past the
     * threshold request again.
     */
    var total = 0
    private val items: MutableList<LivePlaybackResponse.Data.Item> = mutableListOf()
    /**
     * Cover image URL shown on every grid item. initAdapter fills it before the adapter binds
     * anything.
     */
    private var uploadCover: String = ""
    private val repository: LiveCenterRepository by lazy {
        LiveCenterRepository(requireContext())
    }
    var page: Int = 1
    var pageSize: Int = 20
    var beginDay: String = ""
    var endDay: String = ""


    override fun initAdapter() {
            uploadCover = UserCache.getInstance().cache.user_info.upload_cover


    }

    override fun initListeners() {
        //监听滑动
        binding.gridRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast needs the GridLayoutManager that initRefreshLayout installs before
                // initListeners adds this listener.
                val gridLayoutManager = binding.gridRecyclerView.getLayoutManager() as GridLayoutManager
                //最后的item的位置
                val lastItemLocation = gridLayoutManager.findLastCompletelyVisibleItemPosition()

                //总个数
                val itemCount = gridLayoutManager.getItemCount()

                //数据量小，加载一页时，不触及
                if (lastItemLocation >= itemCount / 2 - 1) {
                    // Example: with 20 items loaded, itemCount/2 - 1 is 9. Once position 9 is
                    // fully visible, total becomes 20 and page 2 is requested. Further scrolls
                    // with 20 items do nothing until the count changes or a failed request resets
                    // total.
                    if (total != gridLayoutManager.getItemCount()) {
                        total = gridLayoutManager.getItemCount()
                        page++
                        //加载下一页
                        loadPlayback()
                    }
                }
            }
        })
    }

    override fun initRefreshLayout() {
        binding.gridRecyclerView.layoutManager = GridLayoutManager(context, 3)
        adapter = CommonAdapter(items, object : CommonAdapter.ViewBinder<LivePlaybackResponse.Data.Item> {
            /**
             * 必须实现的函数，决定了当前item的布局文件
             *
             * @param viewType
             * @return 当前item的布局文件Id
             */
            override fun getLayoutRes(viewType: Int): Int {
                return com.landelia.doulan.R.layout.item_live_playback
            }

            /**
             * 项对应的内容
             */
            override fun convert(model: LivePlaybackResponse.Data.Item, viewHolder: CommonViewHolder, viewType: Int, position: Int) {
                // 方式使用默认 布局替代，view宽均分
                val itemW = (ScreenUtil.getDisplayMetrics(context).widthPixels - ScreenUtil.dp2px(40f, context)) / 3
                // Width splits the screen minus 40dp into three, and height keeps a 112:175 ratio
                // in integer math. On a 1080px screen where 40dp is 120px, itemW is 320 and itemH
                // is 500.
                val itemH = itemW * 175 / 112
                viewHolder.itemView.layoutParams.height =
                    itemH
                val layoutParams = viewHolder.itemView.layoutParams as GridLayoutManager.LayoutParams
                // Positions 0, 1 and 2 give i values of 1, 2 and 0, and every branch sets a 10dp
                // left margin and no right margin.
                val i = (position + 1) % 3 // 列数
                if (i == 1) {
                    layoutParams.leftMargin = ScreenUtil.dp2px(10f, context)
                    layoutParams.rightMargin = ScreenUtil.dp2px(0f, context)
                } else if (i == 2) {
                    layoutParams.leftMargin = ScreenUtil.dp2px(10f, context)
                    layoutParams.rightMargin = ScreenUtil.dp2px(0f, context)
                } else if (i == 0) {
                    layoutParams.leftMargin = ScreenUtil.dp2px(10f, context)
                    layoutParams.rightMargin = ScreenUtil.dp2px(0f, context)
                }
                layoutParams.bottomMargin = ScreenUtil.dp2px(15f, context)
                viewHolder.itemView.layoutParams = layoutParams

                //播放
                val imageView = viewHolder.getView(com.luck.picture.lib.R.id.iv_video) as ImageView
                // Tapping the image opens LivePlaybackVideoActivity with the item's url under the
                // VIDEOPATH extra.
                imageView.setOnClickListener {
                    val it = Intent(context, LivePlaybackVideoActivity::class.java)
                    it.putExtra("VIDEOPATH", model.url)
                    context!!.startActivity(it)

                }

                viewHolder.setText2(R.id.tv_time, model.day)
                viewHolder.setText2(R.id.tv_edit_time, model.time)
                viewHolder.setText2(R.id.tv_time, model.day)
                viewHolder.loadImage(context, com.luck.picture.lib.R.id.iv_video, uploadCover)

            }
        })
        binding!!.gridRecyclerView.adapter = adapter
    }

    /**
     * Order matters: uploadCover must be set before items bind, and the layout manager must exist
     * before the scroll listener casts it.
     */
    override fun initViews() {
        initAdapter()
        initRefreshLayout()
        initListeners()
    }

    override fun inflateView(): View {
        binding =  FragmentLivePlaybackBinding.inflate(layoutInflater)
        return binding!!.root
    }

    /**
     * The grid is hidden while paused only when it has content, so onResume can show it again and
     * replay the layout animation.
     */
    override fun onPause() {
        super.onPause()
        if (items!!.size > 0){
            binding.gridRecyclerView.visibility = View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        if (items!!.size > 0){
            binding.gridRecyclerView.visibility = View.VISIBLE
            binding.gridRecyclerView.scheduleLayoutAnimation();
        }

    }

    override fun onReset() {

    }
        fun loadPlayback() {
        scope.launch(Dispatchers.Main) {
            var data = repository!!.fetchLivePlayback(page.toString(), pageSize.toString(), beginDay, endDay)
            if (TextUtils.equals(data.code, "200")) {
                // A first page replaces the list, and later pages append to it.
                if (page == 1){
                    items!!.clear()
                }
                // A null or empty list ends the coroutine here without adding items or notifying
                // the adapter.
                if (data.data.list == null || data.data.list.size == 0) {
                    return@launch
                }
                items!!.addAll(data.data.list)
                adapter?.notifyDataSetChanged()
                // The entry animation plays only for the first page, not when a page is appended.
                if (page == 1){
                    binding!!.gridRecyclerView.scheduleLayoutAnimation()
                }
            } else if (page > 1) {
                // 请求未成功时退回页码，下次滑动重新请求该页
                page--
                total = 0
            }
        }
    }

    /**
     * This replaces the items with a list supplied from outside and keeps the date range for later
     * page loads. page and total start over for the new range.
     */
    fun updateData(data:List<LivePlaybackResponse.Data.Item> , begin_day: String, end_day: String) {
        beginDay = begin_day
        endDay = end_day
        page = 1
        total = 0
        items.clear()
        items!!.addAll(data)
        adapter?.notifyDataSetChanged()
    }
}
