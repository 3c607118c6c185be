/*
 * Shows the change of a live-stream revenue share ratio for the profit id passed in the intent.
 * initData reads the id and sets the title. initView then loads the platform detail and fills in
 * the original ratio, the new ratio, a formatted apply line built from the new ratio, and the
 * bottom message. onCreate must call initData before initView, because profitId is lateinit and is
 * read there.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.view.View
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.repository.PlatformRepository
import kotlinx.android.synthetic.main.activity_share_change.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareChangeActivity : BaseActivity(), View.OnClickListener {

    private lateinit var profitId: String
    private val repository by lazy { PlatformRepository(this) }

    override fun initView() {
        loadPlatformDetail(profitId)
    }

    private fun loadPlatformDetail(profitId: String) {
        scope.launch(Dispatchers.Main) {
            val resp = repository.fetchPlatformDetail(profitId)
            // With any code other than "200", the views keep their layout defaults and no message
            // is shown.
            if (resp.code == "200") {
                tv_origin_profit_ratio.text = resp.data.origin_profit_ratio
                tv_profit_ratio.text = resp.data.profit_ratio
                tv_apply.text = String.format(getString(R.string.text_p), resp.data.profit_ratio)
                tv_content.text = resp.data.bottom_message.content
            }
        }
    }

    override fun initData() {
        // If the extra is missing, "!!" throws, and the catch sets profitId to "". The lateinit
        // field is therefore always set, and the request then goes out with an empty id.
        profitId = try {
            intent.getStringExtra("profit_id")!!
        } catch (e: Exception) {
            ""
        }
        tv_title.text = "直播收益分成比变更"
    }

    override fun setViewId(): Int = R.layout.activity_share_change

    override fun initEvent() {
        left_btn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
        initEvent()
    }
}
