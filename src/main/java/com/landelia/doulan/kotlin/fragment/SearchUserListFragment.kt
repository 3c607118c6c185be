/*
 * Shows a list of user search results that the viewer can refresh, and lets the viewer switch a
 * follow flag on each row. search stores the keyword and calls searchRooms, which fills items with
 * the response's follow list and then its users list, then tells the adapter to redraw.
 * Pull-to-refresh runs the same keyword again. The adapter reads items directly, so every change
 * to the list happens in coroutines launched on Dispatchers.Main. Row taps go to followUser or
 * unfollowUser, which change the tapped item's is_follow and redraw only that row.
 */
package com.landelia.doulan.kotlin.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.CommonAdapter
import com.landelia.doulan.adapter.CommonViewHolder
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.databinding.FragmentSearchuserUserlistBinding
import com.landelia.doulan.kotlin.repository.ActionRepository
import com.landelia.doulan.live.api.LiveFeedApi
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveSearchItem
import com.landelia.doulan.router.ActivityRouter
import com.landelia.doulan.util.hasUserId
import com.landelia.doulan.util.startWxLogin
import com.landelia.doulan.widget.view.AnimHeader
import com.landelia.doulan.widget.view.live.GenderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchUserListFragment : BaseFragment() {
    private lateinit var binding: FragmentSearchuserUserlistBinding
    private var adapter: CommonAdapter<LiveSearchItem>? = null
    private val items: MutableList<LiveSearchItem> = mutableListOf()
    /**
     * Holds the last keyword passed to search, which refresh reuses; it is empty until the first
     * search.
     */
    private var keyWord = ""

    /**
     * Built on first use because requireContext throws until the fragment is attached.
     */
    private val repository by lazy {
        ActionRepository(requireContext())
    }

    /**
     * Position is captured when the row is bound. The item is taken when the request starts, so
     * results that arrive after a new search has cleared the list touch only that item's row, if any.
     */
    private fun followUser(usernumber: String, position: Int) {
        val item = items[position]
        scope.launch(Dispatchers.Main) {
            val followResponse = repository.loadSettings(usernumber)
            if (TextUtils.equals(followResponse.code, "200")) {
                item.is_follow = "1"
                // Finds the item by identity. A list refilled with new objects gives -1, so no row
                // is redrawn.
                val index = items.indexOfFirst { it === item }
                if (index >= 0) adapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Works like followUser, but sends user_id instead of usernumber and sets is_follow to "0" on
     * a "200" code.
     */
    private fun unfollowUser(userId: String, position: Int) {
        val item = items[position]
        scope.launch(Dispatchers.Main) {
            val noFollowResponse = repository.loadBanner(userId)
            if (TextUtils.equals(noFollowResponse.code, "200")) {
                item.is_follow = "0"
                val index = items.indexOfFirst { it === item }
                if (index >= 0) adapter?.notifyItemChanged(index)
            }
        }
    }

    fun search(key: String) {
        keyWord = key
        searchRooms(keyWord)
    }

    private fun searchRooms(keyWord: String) {
        scope.launch(Dispatchers.Main) {
            val searchResponse = repository.searchLive(keyWord)
            // Stops the refresh spinner whether or not the search succeeded.
            binding.refreshLayout.apply {
                if (isRefreshing)
                    finishRefresh()
            }
            // On any code other than "200", the old results and the empty-state visibility stay as
            // they were.
            if (searchResponse.code == "200") {
                items.clear()
                // Followed users come first, then other users; both lists are added without
                // removing duplicates, so a user in both shows twice.
                items.addAll(searchResponse.data.follow)
                items.addAll(searchResponse.data.users)
                if (items.size == 0)
                    binding.emptyGroup.visibility = View.VISIBLE
                else binding.emptyGroup.visibility = View.GONE
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun initViews() {
        // initAdapter must run first, because initRefreshLayout attaches the adapter field, which
        // is null until then.
        initAdapter()
        initRefreshLayout()
        initListeners()
    }

    override fun initAdapter() {
        adapter = CommonAdapter(items, object : CommonAdapter.ViewBinder<LiveSearchItem> {
            override fun convert(
                model: LiveSearchItem,
                viewHolder: CommonViewHolder,
                viewType: Int,
                position: Int
            ) {
                // Any is_follow other than "1", including null, is drawn as not followed.
                if (model.is_follow == "1") {
                    viewHolder.setText2(R.id.tv_follow, "已关注")
                    viewHolder.setTextColor2(R.id.tv_follow, Color.parseColor("#FFBBBBBB"))
                    viewHolder.setBgResource(R.id.tv_follow, R.drawable.ic_follow_between)
                } else {
                    viewHolder.setText2(R.id.tv_follow, "关注")
                    viewHolder.setTextColor2(R.id.tv_follow, Color.parseColor("#FFFFFFFF"))
                    viewHolder.setBgResource(R.id.tv_follow, R.drawable.ic_follow_to)
                }

                viewHolder.loadImage(context, R.id.iv_avatar, model.avatar)
                val genderView = viewHolder.getView(R.id.sex_parent) as GenderView
                genderView.setGender(model.gender)
                viewHolder.loadImage(
                    context,
                    R.id.iv_level,
                    ApiUrls.getUserLevelIconUrl(model.user_level)
                )

                (viewHolder.getView(R.id.tv_follow) as TextView).setOnClickListener {
                    // Without a user id, the tap calls startWxLogin and sends no follow request.
                    if (this@SearchUserListFragment.hasUserId())
                        // Only "0" follows. Any other value, such as "1" or an empty string, takes
                        // the unfollow branch.
                        if (model.is_follow == "0")
                            followUser(model.usernumber, position)
                        else
                            unfollowUser(model.user_id, position)
                    else
                        this@SearchUserListFragment.startWxLogin()
                }

                viewHolder.itemView.setOnClickListener {
                    // An is_zhibo of "0" opens the user detail screen and "1" enters the live
                    // room; any other value makes the row tap do nothing.
                    if (model.is_zhibo == "0") {
                        val intent = Intent()
                        intent.putExtra("userid", model.user_id)
                        ActivityRouter.getLauncher("UserDetailActivity1")
                            .start(context as Activity?, intent)
                    } else if (model.is_zhibo == "1") {
                        val liveFeedApi = LiveFeedApi(requireActivity().application)
                        liveFeedApi.enterLiveRoom(model.user_id, model.usernumber)
                    }
                }

                if (model.is_zhibo == "1") {
                    viewHolder.setVisibility2(R.id.group_anim, View.VISIBLE)
                    val animIv = viewHolder.getView(R.id.iv_anim) as ImageView
                    // The cast needs iv_anim's drawable to be an AnimationDrawable and throws
                    // otherwise.
                    val animationDrawable = animIv.drawable as AnimationDrawable
                    animationDrawable.start()
                } else {
                    // INVISIBLE keeps the group's space, so rows with and without the animation
                    // keep the same layout.
                    viewHolder.setVisibility2(R.id.group_anim, View.INVISIBLE)
                }
                viewHolder.setText2(R.id.tv_name, model.nickname)
            }

            override fun getLayoutRes(viewType: Int): Int {
                return R.layout.item_search
            }
        })
    }

    override fun initRefreshLayout() {
        binding.refreshLayout.apply {
            // Load-more is off, so the list changes only through a full search.
            setEnableLoadMore(false)
            setRefreshHeader(AnimHeader(this@SearchUserListFragment.context))
            setDragRate(1.0f)
            setOnRefreshListener {
                // The header closes after 2000 ms even if the search has not returned. If the
                // response arrives first, searchRooms closes it when it sees the header still
                // refreshing.
                binding.refreshLayout.finishRefresh(2000)
                searchRooms(keyWord)
            }
        }
        binding.userList.apply {
            layoutManager = LinearLayoutManager(this@SearchUserListFragment.context)
            adapter = this@SearchUserListFragment.adapter
        }
    }

    override fun initListeners() {

    }

    override fun onReset() {

    }

    override fun inflateView(): View {
        // Stores the binding before returning its root, so later setup methods can read binding.
        FragmentSearchuserUserlistBinding.inflate(layoutInflater).also {
            binding = it
            return binding.root
        }
    }
}
