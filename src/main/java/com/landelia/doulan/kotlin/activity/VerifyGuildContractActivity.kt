/*
 * Lets the user look up an organization by the ID typed into a text field, then confirm it.
 * Clicking the search icon starts a coroutine on scope that calls getFamily and stores the
 * response in result. On success it fills in and shows the result panel; on failure it hides the
 * panel and opens a dialog with the response message. The confirm area reads that stored result,
 * so a search must have finished first. onCreate styles the system bars, then runs initData,
 * initView and initEvent in that order.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.landelia.doulan.R
import com.landelia.doulan.bean.FamilyResponse
import com.landelia.doulan.dialog.GuildContractDialog
import com.landelia.doulan.kotlin.repository.TransferUnionRepository
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class VerifyGuildContractActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created on first access, so the repository is built with this activity only when a search
     * first runs.
     */
    val unionResository by lazy { TransferUnionRepository(this) }
    lateinit var guildContractDialog: GuildContractDialog
    /**
     * Latest search response; being lateinit, it is assigned only after getFamily returns and is
     * then read by the confirm click.
     */
    lateinit var result: FamilyResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .navigationBarColor(R.color.main_nav_color)
            .init()
        initData()
        initView()
        initEvent()

    }

    override fun setViewId(): Int {
        return R.layout.activity_verify_guild
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.left_btn).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_search).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_determine).setOnClickListener(this)
    }

    override fun initView() {
        // The cast assumes the title bar's parent is a LinearLayout; a top margin equal to the
        // status bar height keeps the title below the transparent status bar.
        val params = findViewById<RelativeLayout>(R.id.title_layout).layoutParams as LinearLayout.LayoutParams
        params.topMargin = MiscUtils.getStatusBarHeight(this)
        findViewById<RelativeLayout>(R.id.title_layout).layoutParams = params
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn ->
                finish()
            R.id.iv_search ->
                if (findViewById<EditText>(R.id.et_id).text.toString().isNullOrEmpty()) {
                    show("请输入机构ID")
                } else {
                    scope.launch {
                        // The ID is read when the coroutine runs, not when the click happens.
                        val orgId = findViewById<EditText>(R.id.et_id).text.toString()
                        result = unionResository.getFamily(orgId)
                        // Only code "200" counts as success; any other code takes the dialog
                        // branch.
                        if (result?.code == "200") {
                            findViewById<RelativeLayout>(R.id.rl_layout).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_guild_name).text = result.data.name
                            findViewById<TextView>(R.id.tv_guild_id).text = "(ID:${result.data.orgid})"
                            // Type "2" shows the organization's own introduction, and any other
                            // type shows a fixed notice instead; both branches make the confirm
                            // area visible.
                            if (result.data?.org_type == "2") {
                                findViewById<TextView>(R.id.tv_introduce).text = "简介：" + result.data.introduction
                                findViewById<RelativeLayout>(R.id.rl_determine).visibility = View.VISIBLE
                            } else {
                                findViewById<RelativeLayout>(R.id.rl_determine).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_introduce).text = "该机构为公会，结算方式为对公结算，主播无法自提，需要公会主动邀约方可加入。请联系您的公会邀约"
                            }
                        } else {
                            findViewById<RelativeLayout>(R.id.rl_layout).visibility = View.GONE
                            guildContractDialog = GuildContractDialog(this@VerifyGuildContractActivity)
                            // A null msg is passed on as an empty string.
                            guildContractDialog.applyContract(result?.msg ?: "")
                            guildContractDialog.show()
                        }
                    }
                }
            R.id.rl_determine -> {
                // Only type "2" responses are posted to EventBus subscribers; every other type
                // just closes the screen.
                if (result.data?.org_type == "2") {
                    EventBus.getDefault().post(result)
                }
                finish()
            }
            else -> {
            }
        }
    }

}
