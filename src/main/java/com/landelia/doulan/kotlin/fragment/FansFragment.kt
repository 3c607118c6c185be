/*
 * Shows the current user's people list, requested with list type "fensi", in a pull-to-refresh
 * RecyclerView that loads more pages as the user scrolls. initViews sets up the refresh header,
 * builds the adapter over the mutable items list and starts the first page load, then attaches the
 * refresh and scroll listeners. loadUserFollowFans fetches one page on the main dispatcher,
 * replaces or extends items, toggles the empty view and notifies the adapter. page and totalCount
 * are shared by both listeners: a refresh resets them, and scrolling past about half the list
 * advances page once per new item count.
 */
package com.landelia.doulan.kotlin.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.CommonAdapter
import com.landelia.doulan.adapter.CommonViewHolder
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.databinding.FragmentFansBinding
import com.landelia.doulan.kotlin.repository.ActionRepository
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalListItem
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalListResponse
import com.landelia.doulan.router.ActivityRouter
import com.landelia.doulan.widget.view.AnimHeader
import com.landelia.doulan.widget.view.live.GenderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class FansFragment : BaseFragment() {


    private lateinit var binding: FragmentFansBinding
    /**
     * Item count recorded when the last next page was requested; a scroll only requests another
     * page once the count differs from it.
     */
    var totalCount = 0
    private lateinit var adapter: CommonAdapter<PersonalListItem>
    var page = 1
    /**
     * Kept as a string because the repository receives it, like the page number, as text.
     */
    private var pageSize = "20"

    var type = "fensi"

    /**
     * The loader changes this list in place and then notifies the adapter that was built over it.
     */
    var items = arrayListOf<PersonalListItem>()
    /**
     * Created on first use, and requireContext needs the fragment to be attached by then.
     */
    private val actionRepository: ActionRepository by lazy { ActionRepository(requireContext()) }


    override fun inflateView(): View {
        binding = FragmentFansBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        initRefreshLayout()
        // initAdapter also requests page 1, so binding must already be inflated when it runs.
        initAdapter()
        initListeners()
    }


    override fun initRefreshLayout() {
        // The layout's own load-more is off; the scroll listener in initListeners handles paging
        // instead.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setRefreshHeader(AnimHeader(context))
        binding.refreshLayout.setDragRate(1.0f)
    }

    override fun initAdapter() {
        adapter =
            CommonAdapter(
                items,
                object : CommonAdapter.ViewBinder<PersonalListItem> {
                    override fun getLayoutRes(position: Int): Int {
                        return R.layout.item_person
                    }

                    override fun convert(
                        t: PersonalListItem,
                        holder: CommonViewHolder,
                        position: Int,
                        viewType: Int,
                    ) {
                        holder.loadImage(context, R.id.iv_avatar, t.avatar)
                        (holder.getView(R.id.iv_gender) as GenderView).setGender(t.gender)

                        // With usertype "0" only the rich level icon shows and the star icon is
                        // hidden. Any other value also loads the show level icon and makes it
                        // visible.
                        when (t.usertype) {
                            "0" -> {
                                holder.loadImage(
                                    context,
                                    R.id.iv_rich_level,
                                    ApiUrls.getUserLevelIconUrl(t.user_level)
                                )
                                holder.setVisibility2(R.id.iv_star_level, View.GONE)
                            }

                            else -> {
                                holder.loadImage(
                                    context,
                                    R.id.iv_rich_level,
                                    ApiUrls.getUserLevelIconUrl(t.user_level)
                                )
                                holder.loadImage(
                                    context,
                                    R.id.iv_star_level,
                                    ApiUrls.getShowLevelIconUrl(t.shower_level)
                                )
                                holder.setVisibility2(R.id.iv_star_level, View.VISIBLE)
                            }
                        }

                        // A non-empty user_mark takes the place of the nickname; a null or empty
                        // mark falls back to nickname.
                        if (TextUtils.isEmpty(t.user_mark)) {
                            holder.setText2(R.id.tv_user_name, t.nickname)
                        } else {
                            holder.setText2(R.id.tv_user_name, t.user_mark)
                        }


                        // INVISIBLE rather than GONE, so the follow button still keeps its space
                        // in the row layout.
                        holder.setVisibility2(
                            R.id.tv_follow,
                            View.INVISIBLE
                        )

                        holder.itemView.setOnClickListener {
                            val intent = Intent()
                            // The detail screen receives the row's userid under the "userid"
                            // extra.
                            intent.putExtra("userid", t.userid)
                            ActivityRouter.getLauncher("UserDetailActivity1").start(context as Activity?, intent)
                        }

                    }
                })

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        loadUserFollowFans(user.user_info.userid)
    }

    private fun loadFollow(roomNumber: String, position: Int) {
        scope.async(Dispatchers.Main) {
            val response = actionRepository.loadSettings(roomNumber)
            // Only on code "200" is the row at position marked followed, and then only that row is
            // redrawn.
            if (TextUtils.equals(response.code, "200")) {
                items[position].isFollow = "1"
                adapter.notifyItemChanged(position)
            }
        }
    }

    private fun loadUnFollow(user_id: String, position: Int) {
        scope.async(Dispatchers.Main) {
            val response = actionRepository.loadBanner(user_id)
            // On code "200" the row is set back to "0" and only that position is redrawn.
            if (TextUtils.equals(response.code, "200")) {
                items[position].isFollow = "0"
                adapter.notifyItemChanged(position)
            }
        }
    }

    //初始数据
    @SuppressLint("NotifyDataSetChanged")
    private fun loadUserFollowFans(user_id: String) {
        scope.async(Dispatchers.Main) {
            val response: PersonalListResponse =
                actionRepository.loadPersonalList(user_id, type, page.toString(), pageSize)
            // The refresh header is closed whatever code the response carries.
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh()
            }
            if (TextUtils.equals(response.code, "200")) {
                // Page 1 replaces the list and later pages append. On a non-200 code both the list
                // and the empty view stay as they were.
                if (page == 1) {
                    items.clear()
                }
                items.addAll(response.data.list)
                if (items.size == 0) {
                    binding.emptyGroup.visibility = View.VISIBLE
                } else {
                    binding.emptyGroup.visibility = View.GONE
                }

                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun initListeners() {
        binding.refreshLayout.setOnRefreshListener {
            // This closes the header 2000 ms later even if no response comes; the loader can close
            // it sooner.
            binding.refreshLayout.finishRefresh(2000)
            // A pull-to-refresh restarts at page 1 so the loader clears the list before adding
            // rows. totalCount starts over too, so paging runs again on the refreshed list.
            page = 1
            totalCount = 0
            loadUserFollowFans(user.user_info.userid)
        }


        view!!.findViewById<RecyclerView>(R.id.recycler_view)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val linearLayoutManager =
                        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager
                                as LinearLayoutManager
                    // Worked example: with 20 items the threshold is 20 / 2 - 1 = 9, so the next
                    // page is requested once index 9 is fully visible. With 40 items the threshold
                    // becomes 19.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= linearLayoutManager.itemCount / 2 - 1) {
                        if (totalCount != linearLayoutManager.itemCount) { // 数据集合没有变化，下拉就不加载了；使用该标记解决此问题
                            // After the first trigger totalCount is 20, so further scrolls skip
                            // until a new page raises the count to 40. A page with no rows leaves
                            // the count at 20, and no further request is made.
                            totalCount = linearLayoutManager.itemCount
                            // 加载更多
                            page += 1
                            loadUserFollowFans(user.user_info.userid)
                        }
                    }
                }
            })
    }

    override fun onReset() {
    }


}
