/*
 * Shows a scrolling, paged list of users fetched for the signed-in user with type "follow". Each
 * row lets the user follow or unfollow that person, and tapping the row opens a user detail
 * screen. inflateView must run first because it creates the binding that every other method reads.
 * initViews then sets up the refresh header, builds the adapter and loads the first page, and
 * finally registers the pull-to-refresh and scroll listeners. The items list, the adapter and the
 * page counter are shared by the loaders and listeners, and they are changed only inside
 * coroutines that run on Main.
 */
package com.landelia.doulan.kotlin.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.CommonAdapter
import com.landelia.doulan.adapter.CommonViewHolder
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.databinding.FragmentFocusBinding
import com.landelia.doulan.kotlin.repository.ActionRepository
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalListItem
import com.landelia.doulan.router.ActivityRouter
import com.landelia.doulan.widget.view.AnimHeader
import com.landelia.doulan.widget.view.live.GenderView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FocusFragment : BaseFragment() {


    private lateinit var binding: FragmentFocusBinding
    /**
     * Item count at the moment the last next-page request was sent. The scroll listener asks for
     * another page only when the count has changed, so repeated scroll events at the same size do
     * not request the same page twice.
     */
    var lastItemCount: Int = 0
    private lateinit var adapter: CommonAdapter<PersonalListItem>
    /**
     * One-based page number sent to the loader. When it is 1, the loader replaces items instead of
     * appending to them.
     */
    var page = 1
    private var pageSize = "20"
    var type = "follow"
    /**
     * This is the same list object handed to CommonAdapter, so changing it and then calling a
     * notify method is what updates the screen.
     */
    var items = ArrayList<PersonalListItem>()
    /**
     * Lazy, so requireContext is called only on first use, once the fragment is attached.
     */
    private val actionRepository by lazy { ActionRepository(requireContext()) }

    /**
     * 关注用户
     */
    private fun loadFollow(roomNumber: String, position: Int) {
        // The result is handled on Main, so items and the adapter are changed on the UI thread.
        // Any code other than "200" leaves the row unchanged.
        scope.launch(Dispatchers.Main) {
            val responseResult = actionRepository.loadSettings(roomNumber)
            if (TextUtils.equals(responseResult.code, "200")) {
                // Uses the position captured when the row was bound. It flips that model's flag
                // and rebinds only that row, so convert redraws the button text, colour and
                // background.
                items[position].isFollow = "1"
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * 取消关注用户
     */
    private fun loadUnFollow(user_id: String, position: Int) {
        scope.launch(Dispatchers.Main) {
            val responseResult = actionRepository.loadBanner(user_id)
            if (TextUtils.equals(responseResult.code, "200")) {
                items[position].isFollow = "0"
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * 加载关注列表
     */
    private fun loadUserFollowFans(user_id: String) {
        scope.launch(Dispatchers.Main) {
            val responseResult = actionRepository.loadPersonalList(user_id, type, page.toString(), pageSize)
            // The refresh spinner is stopped whether or not the request succeeded.
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh()
            }
            if (TextUtils.equals(responseResult.code, "200")) {
                // Page 1 replaces the list and later pages append to it. For example, loading page
                // 3 with 20 results grows the list from 40 to 60.
                if (page == 1) {
                    items.clear()
                }
                items.addAll(responseResult.data.list)
                // The empty view depends on the whole merged list. An empty later page therefore
                // keeps the rows already shown.
                if (items.size == 0) {
                    binding.emptyGroup.visibility = View.VISIBLE
                } else {
                    binding.emptyGroup.visibility = View.GONE
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 刷新列表
     */
    private fun refreshList(refreshLayout: RefreshLayout) {
        // Closes the refresh header after a delay of 2000 ms. The loader also finishes the refresh
        // once its response arrives.
        binding.refreshLayout.finishRefresh(2000)
        page = 1
        loadUserFollowFans(user.user_info.userid)
    }


    override fun onReset() {


    }

    override fun initViews() {

        initRefreshLayout()
        initAdapter()
        initListeners()

    }

    override fun initAdapter() {
        // Resets paging so that the first load replaces any old rows.
        page = 1
        items.clear()

        adapter = CommonAdapter(items, object : CommonAdapter.ViewBinder<PersonalListItem> {
            override fun getLayoutRes(viewType: Int): Int {
                return R.layout.item_person
            }

            override fun convert(
                model: PersonalListItem,
                viewHolder: CommonViewHolder, itemCount: Int, position: Int
            ) {

                viewHolder.loadImage(context, R.id.img_head, model.avatar)
                (viewHolder.getView(R.id.view_gender) as GenderView).setGender(model.gender)
                // Usertype "0" shows only the user level icon. Any other value also shows the
                // shower level icon in img_level_2.
                if (model.usertype == "0") {
                    viewHolder.loadImage(context, R.id.img_level, ApiUrls.getUserLevelIconUrl(model.user_level))
                    viewHolder.setVisibility2(R.id.img_level_2, View.GONE)
                } else {
                    viewHolder.loadImage(context, R.id.img_level, ApiUrls.getUserLevelIconUrl(model.user_level))
                    viewHolder.setVisibility2(R.id.img_level_2, View.VISIBLE)
                    viewHolder.loadImage(context, R.id.img_level_2, ApiUrls.getShowLevelIconUrl(model.shower_level))
                }

                // A non-empty user_mark is shown in place of the nickname.
                if (TextUtils.isEmpty(model.user_mark)) {
                    viewHolder.setText2(R.id.tv_name, model.nickname)
                } else {
                    viewHolder.setText2(R.id.tv_name, model.user_mark)
                }

                if (model.isFollow == "1") {
                    viewHolder.setText2(R.id.tv_follow, "已关注")
                    viewHolder.setTextColor2(R.id.tv_follow, Color.parseColor("#FFBBBBBB"))
                    viewHolder.setBgResource(R.id.tv_follow, R.drawable.ic_follow_between)
                } else {
                    viewHolder.setText2(R.id.tv_follow, "关注")
                    viewHolder.setTextColor2(R.id.tv_follow, Color.parseColor("#FFFFFFFF"))
                    viewHolder.setBgResource(R.id.tv_follow, R.drawable.ic_follow_to)
                }

                (viewHolder.getView(R.id.tv_follow) as TextView).setOnClickListener {


                    // When isFollow is "0", the click follows by usernumber. Any other value
                    // unfollows by userid.
                    if (model.isFollow == "0") {
                        loadFollow(model.usernumber, position)
                    } else { // 取消关注
                        loadUnFollow(model.userid, position)
                    }


                }

                viewHolder.itemView.setOnClickListener {

                    // The userid is passed under the key "userid" to the launcher named
                    // "UserDetailActivity1". The context is cast to Activity.
                    val intent = Intent()
                    intent.putExtra("userid", model.userid)
                    ActivityRouter.getLauncher("UserDetailActivity1")
                        .start((context as Activity?), intent)
                }
            }

        })

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter


        loadUserFollowFans(user.user_info.userid)
    }

    override fun initListeners() {


        binding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            refreshList(
                refreshLayout
            )
        }


        (view?.findViewById<View>(R.id.recycler_view) as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = (view?.findViewById<View>(R.id.recycler_view) as RecyclerView).layoutManager as LinearLayoutManager

                // 通过layoutManager找到当前完全可见的最后一个item的position
                val lastVisiblePosition: Int = layoutManager.findLastCompletelyVisibleItemPosition()
                val itemCount: Int = layoutManager.itemCount

                // 滚动过半且列表数量有变化时加载下一页
                if (lastVisiblePosition >= (itemCount / 2 - 1)) {
                    if (lastItemCount != itemCount) {
                        lastItemCount = itemCount
                        page++
                        loadUserFollowFans(user.user_info.userid)
                    }
                }

            }
        })

    }


    override fun inflateView(): View {
        // Must run before initViews, since binding is lateinit.
        binding = FragmentFocusBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun initRefreshLayout() {
        // Load-more is turned off here because paging is driven by the scroll listener instead.
        binding.refreshLayout!!.setEnableLoadMore(false)
        binding.refreshLayout!!.setRefreshHeader(AnimHeader(context))
        binding.refreshLayout.setDragRate(1.0f)
    }


}
