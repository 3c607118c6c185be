/*
 * Builds a help screen whose hot questions and categories load once from `initData`, while the
 * feedback count and id reload on every `onResume`. The hot questions and categories go into lists
 * that two RecyclerView adapters already hold. `feedNum` and `feedId` are shared state:
 * `loadFeedBackList` writes them, and `openFeedBackChat` and `openFeedBackPage` read them to
 * choose where a tap goes. Until a load succeeds both stay empty, so taps go to the screens for
 * users with no records. Request failures are caught and leave the current lists and fields as
 * they were.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.landelia.doulan.R
import com.landelia.doulan.adapter.CateQuestionAdapter
import com.landelia.doulan.adapter.QuestionListAdapter
import com.landelia.doulan.callback.FeedbackCallback
import com.landelia.doulan.callback.FeedbackTagCallback
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.kotlin.repository.HelpFeedBackRepository
import com.landelia.doulan.module.message.feedback.FeedBackFragmentResponse
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackData
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackHotResponse
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackTagData
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackTypeActivity
import com.landelia.doulan.router.ActivityRouter
import com.landelia.doulan.util.MiscUtils

import kotlinx.android.synthetic.main.activity_help.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HelpActivity : BaseActivity(), View.OnClickListener {

    /**
     * Built over `hotList` itself, so `loadHotQuestions` must change that list in place rather
     * than assign a new one.
     */
    lateinit var hotAdapter: QuestionListAdapter

    lateinit var cateAdapter: CateQuestionAdapter

    lateinit var helpFeedBackRepository: HelpFeedBackRepository

    var hotList: MutableList<HelpFeedBackData> = ArrayList()

    var cateTagList: MutableList<HelpFeedBackTagData> = ArrayList()

    /**
     * Count string from the server; empty until the first successful load, or when the server
     * sends null. Empty or "0" means there are no records.
     */
    var feedNum = ""
    /**
     * Placed into the feed_chat URL when `feedNum` is above zero.
     */
    var feedId = ""

    /**
     * Runs after `onCreate` and on each return to this screen, so the badge and `feedNum` refresh
     * after the user leaves.
     */
    override fun onResume() {
        super.onResume()
        loadFeedBackList()
    }

    override fun setViewId(): Int {
        return R.layout.activity_help
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `initData` must come first: it creates `helpFeedBackRepository`, which
        // `loadFeedBackList` in `onResume` needs.
        initData()
        initView()
        initEvent()
    }

    override fun initData() {
        helpFeedBackRepository = HelpFeedBackRepository(this)

        hotAdapter = QuestionListAdapter(hotList, object : FeedbackCallback {
            override fun onFeedbackLoaded(item: HelpFeedBackData) {
                val intent = Intent()
                // For example, `help_id` 12 gives the host plus "user/help_detail?help_id=12".
                intent.putExtra("URL", ApiUrls.apiHost + "user/help_detail?help_id=" + item.help_id)
                (ActivityRouter.getLauncher("WEBACTIVITY")).launch(this@HelpActivity, intent)
            }
        })
        val rvLayoutManager = LinearLayoutManager(this)
        rvLayoutManager.orientation = LinearLayoutManager.VERTICAL
        hot_rv.layoutManager = rvLayoutManager
        hot_rv.adapter = hotAdapter


        // Replaced before the adapter is built, so the adapter holds this instance, which
        // `loadHotQuestions` later clears and refills.
        cateTagList = ArrayList()
        cateAdapter = CateQuestionAdapter(cateTagList, object : FeedbackTagCallback {
            override fun onFeedbackTagSelected(item: HelpFeedBackTagData) {

                val intent = Intent(this@HelpActivity, HelpFeedBackTypeActivity::class.java)
                intent.putExtra("title", item.name)
                // The tapped category's name and children go to the type screen through the router
                // launcher.
                intent.putExtra("data", item.children)
                (ActivityRouter.getLauncher("HELPFEEDBACKTYPEACTIVITY")).launch(this@HelpActivity, intent)
            }
        })
        val cateLayoutManager = LinearLayoutManager(this)
        cateLayoutManager.orientation = LinearLayoutManager.VERTICAL
        category_rv.layoutManager = cateLayoutManager
        category_rv.adapter = cateAdapter

        loadHotQuestions()
    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
        right_img.setOnClickListener(this)
        feed_back_btn.setOnClickListener(this)
    }

    override fun initView() {
        tv_title.text = "帮助与反馈"
        right_img.visibility = View.VISIBLE
        right_img.setImageResource(R.mipmap.icon_feed_back_history)
        right_img.scaleType = ImageView.ScaleType.FIT_XY
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch.
        when (v?.id) {
            R.id.left_btn -> {
                closeActivity()
            }
            R.id.right_img -> {
                openFeedBackPage()
            }
            R.id.feed_back_btn -> {
                openFeedBackChat()
            }
        }
    }

    private fun closeActivity() {
        finish()
    }

    private fun openFeedBackChat() {
        // With WeChat installed, the customer-service path is taken and `feedNum` is ignored.
        if (MiscUtils.isWeChatInstalled()) {
            MiscUtils.openWeChatCustomerService("3")
        }else {
            // For example, `feedNum` "2" opens the web chat for `feedId`, while "" or "0" opens
            // the opinion feedback screen.
            if (!isEmpty(feedNum) && feedNum.toInt() > 0) {
                val intent = Intent()
                intent.putExtra("URL", ApiUrls.apiHost + "v4/user/feed_chat?id=$feedId")
                (ActivityRouter.getLauncher("WEBACTIVITY")).launch(this, intent)
            } else {
                (ActivityRouter.getLauncher("OPINIONFEEDBACKACTIVITY")).launch(this, null)
            }
        }
    }

    /**
     * Uses the same count test as `openFeedBackChat` but has no WeChat branch. With no records it
     * starts `NoFeedBackActivity` directly instead of going through the router.
     */
    private fun openFeedBackPage() {
        // 反馈记录
        if (!isEmpty(feedNum) && feedNum.toInt() > 0) {
            val intent = Intent()
            intent.putExtra("URL", ApiUrls.apiHost + "v4/user/feed_chat?id=$feedId")
            (ActivityRouter.getLauncher("WEBACTIVITY")).launch(this, intent)
        } else {
            startActivity(Intent(this, NoFeedBackActivity::class.java))
        }
    }

    private fun loadFeedBackList() {
        // Runs on the main dispatcher so `red_dot` can be updated right after the repository call
        // returns.
        scope.launch(Dispatchers.Main) {
            try {
                // A response of another type throws in the cast, and the catch leaves the previous
                // `feedNum` and `feedId` in place.
                val response = helpFeedBackRepository.loadFeedBackList() as FeedBackFragmentResponse
                if (response.code == "200") {
                    // Null fields become empty strings, which hides the badge below.
                    feedNum = response.data.feed_num ?: ""
                    feedId = response.data.feed_id ?: ""
                    // The badge shows the raw server string whenever it is non-empty.
                    if (!isEmpty(feedNum)) {
                        red_dot.visibility = View.VISIBLE
                        red_dot.text = feedNum
                    } else {
                        red_dot.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                // request failures are ignored
            }
        }
    }

    private fun loadHotQuestions() {
        scope.launch(Dispatchers.Main) {
            try {
                // Both lists change only when code is "200". Any other code or an exception keeps
                // what is shown.
                val result = helpFeedBackRepository.loadFeedBackHotTopics() as HelpFeedBackHotResponse
                if (result.code == "200") {
                    // `clear` plus `addAll` keeps the list instances that the adapters were built
                    // over.
                    hotList.clear()
                    hotList.addAll(result.data.hot)
                    hotAdapter.notifyDataSetChanged()

                    cateTagList.clear()
                    cateTagList.addAll(result.data.cate)
                    cateAdapter.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                // request failures are ignored
            }
        }
    }
}
