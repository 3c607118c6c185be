/*
 * Shows a vertically paged feed of video posts in a ViewPager2. Posts are fetched ten at a time
 * from HomeRepository and appended to the shared data list that LittleVideoAdapter renders.
 * onViewCreated creates the DynamicApi helper, starts the first fetch and wires the pager;
 * scrolling past the middle of the loaded list requests the next page. currentPosition is the
 * index that every adapter callback (comment, like, follow, share, report, head tap) acts on.
 * EventBus string events keep share counts and follow flags in step with other screens, and the
 * player follows the fragment's hide, pause and resume changes.
 */
package com.landelia.doulan.kotlin.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.LittleVideoAdapter
import com.landelia.doulan.application.App
import com.landelia.doulan.application.AppService
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.databinding.FragmentLittleVedioBinding
import com.landelia.doulan.dialog.DynamicCommentDialog
import com.landelia.doulan.kotlin.repository.ActionRepository
import com.landelia.doulan.kotlin.repository.HomeRepository
import com.landelia.doulan.module.room.WatchLiveActivity
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi
import com.landelia.doulan.newpro.module.tab_four.user.activity.UserDetailActivity1
import com.landelia.doulan.util.HttpManager
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.util.hasUserId
import com.landelia.doulan.util.startWxLogin
import com.landelia.doulan.widget.activity.share.ShareRoomNewActivity
import com.landelia.doulan.widget.dialog.ReportDialog
import com.landelia.doulan.widget.view.AnimHeader
import kotlinx.android.synthetic.main.fragment_little_vedio.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LittleVideoFragment : BaseFragment() {
    val respository by lazy { HomeRepository(requireContext()) }
    val actionRepository by lazy { ActionRepository(requireContext()) }

    /**
     * Index of the selected pager page, set in onPageSelected; it stays 0 until the user first
     * swipes.
     */
    var currentPosition = 0
    /**
     * Last value passed to onHiddenChanged, so onResume does not restart playback while the
     * fragment is hidden.
     */
    var hidden = false
    lateinit var helper: DynamicApi
    lateinit var adapter: LittleVideoAdapter
    var data: MutableList<DynamicItem> = mutableListOf<DynamicItem>()
    /**
     * Page number sent to fetchDynamic; it is reset to 1 on refresh and raised by one for each
     * load-more.
     */
    var page = 1
    /**
     * Starts true, so only the first successful fetch clears data before appending; later
     * refreshes clear the list themselves.
     */
    var refreshing = true
    /**
     * Pager position that last triggered a load-more, so selecting the same page again does not
     * request another page.
     */
    var lastPosition = -1

    override fun initViews() {}

    override fun initRefreshLayout() {}

    override fun initAdapter() {}

    private fun openUserDetail(position: Int) {
        Intent(context, UserDetailActivity1::class.java).apply {
            putExtra("userid", this@LittleVideoFragment.data[position].userid)
            startActivity(this)
        }
    }


    /**
     * Sends the unlike request through actionRepository.loadRecommend and, on code "200", clears
     * zan and lowers the count by one. The count is parsed with toInt, so "5" becomes "4"; a
     * non-numeric count throws inside the try and the error is swallowed.
     */
    private fun unLike(item: DynamicItem, position: Int) {
        scope.launch(Dispatchers.Main) {
            try {
                val result = actionRepository.loadRecommend(item.photoid)
                if (result.code == "200") {
                    data[position].zan = 0
                    data[position].zancount = (data[position].zancount.toInt() - 1).toString()
                    // The adapter's exposed views are written directly instead of rebinding the
                    // item through the pager.
                    adapter.likeCountView?.text = data[position].zancount
                    adapter.likeIcon?.setImageResource(R.drawable.little_like_off)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Mirror of unLike: it calls loadProfile and, on "200", sets zan to 1, raises the count by one
     * and switches to the "on" icon.
     */
    private fun doLike(item: DynamicItem, position: Int) {
        scope.launch(Dispatchers.Main) {
            try {
                val result = actionRepository.loadProfile(item.photoid)
                if (result.code == "200") {
                    data[position].zan = 1
                    data[position].zancount = (data[position].zancount.toInt() + 1).toString()
                    adapter.likeCountView?.text = data[position].zancount
                    adapter.likeIcon?.setImageResource(R.drawable.little_like_on)
                }
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Follows the post's author by usernumber and, on "200", marks every loaded post by the same
     * userid as followed. The other pages therefore show the new state when they are next bound.
     */
    private fun follow(item: DynamicItem, position: Int) {
        scope.launch(Dispatchers.Main) {
            try {
                val result = actionRepository.loadSettings(item.usernumber)
                if (result.code == "200") {
                    MiscUtils.showErrorToast(context, "关注成功")
                    data[position].is_follow = "1"
                    data.forEachIndexed { index, _ ->
                        if (data[index].userid.equals(data[position].userid)) {
                            data[index].is_follow = "1"
                        }
                    }
                    adapter.followIcon?.visibility = View.INVISIBLE
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Opens the share screen with the author's nickname, the post title, the configured download
     * address and the post's first image.
     */
    private fun share(position: Int) {
        try {
            Intent(context, ShareRoomNewActivity::class.java).apply {
                putExtra("SHARETITLE", "来自" + this@LittleVideoFragment.data[position].nickname + "的动态")
                putExtra("SHAREURL", AppService.configData.list.h5_share.download_address)
                putExtra("SHAREDES", this@LittleVideoFragment.data[position].title)
                // A post with an empty imgs list throws here; the catch swallows it and the share
                // screen does not open.
                putExtra("SHAREPIC", ApiUrls.getFullImageUrl(this@LittleVideoFragment.data[position].imgs[0]))
                startActivity(this)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fetches the current page and appends it to data. When page is 1 and the list is not empty,
     * the first item is marked selected, because onPageSelected has not run yet for it. Failures
     * and codes other than "200" leave data unchanged.
     */
    fun initData() {
        scope.launch(Dispatchers.Main) {
            try {
                val result = respository.fetchDynamic(page.toString(), "10", "2")
                if (result.code == "200") {
                    if (refreshing) {
                        data.clear()
                        refreshing = false
                    }
                    data.addAll(result.data.data)
                    if (page == 1 && data.size > 0) {
                        data[0].sel  = true
                    }
                    // The whole adapter is notified, because data may have been cleared and
                    // refilled.
                    view_pager.adapter?.notifyDataSetChanged()
                    currentPosition
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun initListeners() {

    }

    /**
     * Sets up pull-to-refresh and builds the adapter over the shared data list. It then attaches
     * the adapter to the pager and registers the page callback. It must run before anything
     * touches the lateinit adapter.
     */
    fun initView() {
        refresh.setEnableLoadMore(false)
        refresh.setRefreshHeader(AnimHeader(context).setBg())
        refresh.setDragRate(1f)
        // Refresh ends the header animation at once, empties the list and reloads page 1; the new
        // items arrive later through initData.
        refresh.setOnRefreshListener {
            refresh.finishRefresh(0)
            page = 1
            data.clear()
            adapter.notifyDataSetChanged()
            initData()
        }
        // Each callback reads data[currentPosition], so it acts on whichever page is selected at
        // the time of the tap.
        adapter = LittleVideoAdapter(requireContext(), data, object : LittleVideoAdapter.VideoActionListener {
            override fun onCommentClick() {
                //评论
                if (this@LittleVideoFragment.hasUserId()) {
                    DynamicCommentDialog(activity!!, requireContext(), data[currentPosition].photoid,
                            object : DynamicCommentDialog.CommentCountListener {
                                // The comment dialog reports the new count, which is stored as a
                                // string and redrawn for the current item only.
                                override fun onCountChanged(i: Int) {
                                    data[currentPosition].commentcount = i.toString()
                                    view_pager.adapter!!.notifyItemChanged(currentPosition)
                                }

                            }).show()
                } else {
                    this@LittleVideoFragment.startWxLogin()
                }
            }

            override fun onLikeClick() {
                //点赞
                if (this@LittleVideoFragment.hasUserId()) {
                    // A zan value other than 0 or 1 matches neither branch and the tap does
                    // nothing.
                    if (data[currentPosition].zan == 1) {
                        unLike(data[currentPosition], currentPosition)
                    } else if (data[currentPosition].zan == 0) {
                        doLike(data[currentPosition], currentPosition)
                    }
                } else {
                    this@LittleVideoFragment.startWxLogin()
                }
            }

            override fun onReportClick() {
                //更多
                try {
                    if (this@LittleVideoFragment.hasUserId()) {
                        // Posts owned by the signed-in user get a dialog with delete; other posts
                        // get the report dialog.
                        if (data[currentPosition].userid == user.user_info.userid) {
                            val dialog = ReportDialog(context, true)
                            dialog.setListener(object : ReportDialog.Listener() {
                                override fun onDel() {
                                    super.onDel()
                                    // The item is removed locally right after deletePhoto is
                                    // called, without waiting for a result.
                                    helper.deletePhoto(data[currentPosition].photoid)
                                    data.removeAt(currentPosition)
                                    adapter.notifyItemRemoved(currentPosition)
                                    dialog.dismiss()
                                }
                            })
                            dialog.show()
                        } else {
                            val dialog = ReportDialog(context, false)
                            dialog.setListener(object : ReportDialog.Listener() {
                                override fun cancel() {
                                    super.cancel()
                                    dialog.onDismiss()
                                }

                                override fun ok() {
                                    super.ok()
                                    helper.reportPhoto(data[currentPosition].photoid)
                                    dialog.dismiss()
                                }
                            })
                            dialog.show()

                        }
                    } else {
                        this@LittleVideoFragment.startWxLogin()
                    }
                } catch (e: Exception) {
                }
            }

            override fun onHeadClick() {
                try {
                    // When isshowing is "1", the live state is checked first. Code "200" opens the
                    // live room by usernumber, "300" asks for login, and any other code shows the
                    // server message. Any other isshowing value opens the user profile.
                    if (data[currentPosition].isshowing == "1") {
                        scope.launch(Dispatchers.Main) {
                            try {
                                val result = respository.fetchLiveState(data[currentPosition].userid ?: "")
                                if (result.code.equals("200")) {
                                    Intent(context, WatchLiveActivity::class.java).apply {
                                        putExtra("ROOMNUMBER", this@LittleVideoFragment.data[currentPosition].usernumber)
                                        WatchLiveActivity.start(context, this)
                                    }
                                } else if (result.code.equals("300")) {
                                    this@LittleVideoFragment.startWxLogin()
                                } else {
                                    ToastManager.getInstance(App.getInstance()).showToast(result.msg)
                                }
                            } catch (e: Exception) {
                            }
                        }
                    } else {
                        openUserDetail(currentPosition)
                    }
                } catch (e: Exception) {
                }
            }

            override fun onFollowClick() {
                //关注
                if (this@LittleVideoFragment.hasUserId()) {
                    follow(data[currentPosition], currentPosition)
                } else {
                    this@LittleVideoFragment.startWxLogin()
                }

            }

            override fun onShareClick() {
                //分享
                if (this@LittleVideoFragment.hasUserId()) {
                    share(currentPosition)
                } else {
                    this@LittleVideoFragment.startWxLogin()
                }

            }

            // Called by the adapter to stop the current player, for example when it takes over the
            // screen.
            override fun onPause() {
                adapter.player?.pause()
            }

        })
        view_pager.adapter = adapter
        // Keeps one neighbouring page bound on each side of the visible page.
        view_pager.offscreenPageLimit = 1
        view_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (data.size == 0 || data.size < position) {
                    return
                }
                // Requests the next page once the selection passes half of the loaded list. For
                // example, with 10 items, selecting position 6 (10 / 2 = 5 < 6) raises page to 2
                // and fetches more.
                if (data.size / 2 < position && lastPosition != position) {
                    lastPosition = position
                    page++
                    initData()
                }
                // Exactly one item is marked sel, and only the newly selected position is rebound.
                for (i in 0 until data.size) {
                    data[i].sel = false
                }
                data[position].sel = true
                currentPosition = position
                view_pager.adapter!!.notifyItemChanged(position)
            }
        })
    }

    override fun inflateView(): View {
        return FragmentLittleVedioBinding.inflate(inflater).root
    }

    /**
     * Hiding pauses playback. Showing again hides the pause overlay and resumes, but only when a
     * player exists.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        if (hidden) {
            adapter.player?.pause()
        } else {
            adapter.player?.let { player ->
                adapter.pauseLayout?.visibility = View.GONE
                player.resume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        adapter.player?.pause()
    }

    /**
     * Handles plain string events posted on EventBus, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(event: String) {
        if (data == null) {
            return
        }
        val isShare = event == "share"
        // A share event adds one to the visible share counter when it holds text. It also reports
        // the share for the current post's photo_id to v4/user/add_showscount.
        if (isShare) {
            val shareView = adapter.shareCountView!!
            if (shareView.text.toString().isNotEmpty()) {
                shareView.text = (shareView.text.toString().toInt() + 1).toString()
            }
            val actionParams = HttpManager.ActionParams()
            if (data[currentPosition] != null && !TextUtils.isEmpty(data[currentPosition].photoid)) {
                actionParams.add("photo_id", data[currentPosition].photoid)
            }
            HttpManager.getInstance(activity?.application).post(ApiUrls.apiHost + "v4/user/add_showscount", actionParams, null)
        } else if (event == "little_refresh" && currentPosition == 0) {
            data.clear()
            page = 1
            initData()
        }
        // The "cancel_follow" test must come before the "follow" test, because any event
        // containing "cancel_follow" also contains "follow".
        if (event.indexOf("cancel_follow") > -1) {
            // The user id is taken as everything from index 15 to the end of the event string.
            val userid = event.substring(15, event.length)
            val size = data.size
            if (size > 0) {
                for (i in 0 until size) {
                    if (data[i].userid == userid) {
                        data[i].is_follow = "0"
                        adapter.notifyItemChanged(i)
                    }
                }
            }
        } else if (event.indexOf("follow") > -1) {
            // Here the user id starts at index 8. Each loaded post by that user is marked followed
            // and rebound.
            val userid = event.substring(8, event.length)
            val size = data.size
            if (size > 0) {
                for (i in 0 until size) {
                    if (data[i].userid == userid) {
                        data[i].is_follow = "1"
                        adapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    /**
     * Playback restarts on resume only while the fragment is visible and a player already exists.
     */
    override fun onResume() {
        super.onResume()
        adapter.player?.let { player ->
            if (!hidden) {
                adapter.pauseLayout?.visibility = View.GONE
                player.resume()
            }
        }
    }

    /**
     * The helper is created before any delete or report can use it. initData is called before
     * initView, but the fetch result is handled later in a coroutine, by which time initView has
     * set the pager adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helper = DynamicApi(App.getInstance())
        initData()
        initView()
    }

    override fun onReset() {
    }
}
