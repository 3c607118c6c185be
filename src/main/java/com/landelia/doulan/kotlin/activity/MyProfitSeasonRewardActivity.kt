/*
 * Shows one season reward record: initData reads the record id from the intent and loadData
 * fetches it through MyWalletRepository in a coroutine on scope, filling the bound views on
 * success or showing the server message otherwise. The layout is inflated with view binding in
 * onCreate, not through setViewId, so binding must be assigned before initData and initEvent touch
 * it.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import com.landelia.doulan.R
import com.landelia.doulan.databinding.ActivityMyProfitSeasonRewardBinding
import com.landelia.doulan.kotlin.repository.MyWalletRepository
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch

class MyProfitSeasonRewardActivity : BaseActivity() {
    private val walletRepository by lazy { MyWalletRepository(this) }
    private lateinit var binding: ActivityMyProfitSeasonRewardBinding
    private var keyId: String = ""

    /**
     * No layout id is supplied here; the content view comes from the binding set in onCreate.
     */
    override fun setViewId(): Int = 0

    override fun initData() {
        keyId = intent.getStringExtra(EXTRA_KEY_ID) ?: ""
        loadData()
    }

    override fun initView() { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).navigationBarDarkIcon(true).statusBarDarkFont(true).navigationBarColor(R.color.color_e8e8e8).init()
        binding = ActivityMyProfitSeasonRewardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
        initEvent()
    }

    override fun initEvent() {
        binding.ivBack.setOnClickListener { finish() }
    }

    private fun loadData() {
        scope.launch {
            try {
                // A null response ends the load with no message, and a missing extra becomes an
                // empty id that is still sent to the repository.
                val response = walletRepository.fetchSeasonRewardDetail(keyId) ?: return@launch

                if (response.code == "200") {
                    val data = response.data ?: return@launch
                    // The same amount fills both the balance and money fields, so money 12.5 shows
                    // as ¥12.5 in each.
                    binding.tvBalance.text = "¥${data.money}"
                    binding.tvMoney.text = "¥${data.money}"
                    binding.tvOrderNumber.text = data.order_sn
                    binding.tvArrivalTime.text = MiscUtils.formatTimestampToSecond(data.add_time)
                    binding.tvReason.text = data.reason
                } else {
                    show(response.msg)
                }
            } catch (e: Throwable) {
                // Failures while loading or showing the detail are ignored.
            }
        }
    }

    companion object {
        const val EXTRA_KEY_ID = "key_id"
    }
}
