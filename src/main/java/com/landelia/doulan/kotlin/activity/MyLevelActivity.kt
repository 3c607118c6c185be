/*
 * Shows the user's avatar, level icon, nickname and a bar of experience toward the next level.
 * onCreate styles the system bars and then calls initData, initView and initEvent. initData
 * launches a coroutine that fetches level data from ProfileRepository and fills the views.
 * initView moves the top bar below the transparent status bar, and initEvent wires the back
 * button.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.landelia.doulan.R
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.kotlin.repository.ProfileRepository
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_my_level.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyLevelActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created on first use, which is inside the coroutine started by initData.
     */
    val repository: ProfileRepository by lazy { ProfileRepository(this) }

    /**
     * 获取当前用户等级
     * 得到经验值
     * 跟下一级经验值比较
     * 是否已经超过设置经验条满的宽度
     * 如果自己经验值小于等于下一级经验值，则按比例显示，
     * 自己经验值减去当前等级经验值 除以 （当前等级下一级的等级经验值减去当前等级经验值 ）
     * 如果大于，则等级经验条全部显示
     */
    override fun initData() {
        // The coroutine runs on the main dispatcher, so the views can be updated directly once
        // fetchUserLevel returns.
        scope.launch(Dispatchers.Main) {
            val response = repository.fetchUserLevel()
            // The code is compared as the string "200". Any other code shows the response message
            // instead.
            if (response.code == "200") {
                GlideImageLoader.loadPlaceholderImage(this@MyLevelActivity, rv_head, response.data.user_info.avatar)
                GlideImageLoader.loadPlaceholderImage(this@MyLevelActivity, iv_level, ApiUrls.getUserLevelIconUrl(response.data.user_info.user_level))
                tv_name.text = response.data.user_info.nickname
                try {
                    // Trimming comes before the empty checks, so a whitespace-only value also
                    // becomes "0". totalcost itself is not trimmed.
                    response.data.user_info.now_totalcost = response.data.user_info.now_totalcost.trim()
                    response.data.user_info.next_totalcost = response.data.user_info.next_totalcost.trim()
                    if (TextUtils.isEmpty(response.data.user_info.totalcost)) {
                        response.data.user_info.totalcost = "0"
                    }
                    if (TextUtils.isEmpty(response.data.user_info.now_totalcost)) {
                        response.data.user_info.now_totalcost = "0"
                    }
                    if (TextUtils.isEmpty(response.data.user_info.next_totalcost)) {
                        response.data.user_info.next_totalcost = "0"
                    }
                    // Past the next level's threshold, the bar is drawn at its full 201dp and the
                    // text is cleared.
                    if (response.data.user_info.totalcost.toDouble() > response.data.user_info.next_totalcost.toDouble()) {
                        val ivCurrentLayoutParams = iv_current.layoutParams as ConstraintLayout.LayoutParams
                        ivCurrentLayoutParams.width = MiscUtils.dpToPx(this@MyLevelActivity, 201F)
                        tv_experience_txt.text = ""
                    } else {
                        // Progress within the current level. For example, with totalcost 150,
                        // now_totalcost 100 and next_totalcost 300, (150-100)/(300-100) = 0.25, so
                        // the bar is 0.25 of 201dp.
                        val currentScale =
                                (response.data.user_info.totalcost.toDouble() - response.data.user_info.now_totalcost.toDouble()) / (response.data.user_info.next_totalcost.toDouble() - response.data.user_info.now_totalcost.toDouble())
                        val ivCurrentLayoutParams = iv_current.layoutParams as ConstraintLayout.LayoutParams
                        ivCurrentLayoutParams.width = (MiscUtils.dpToPx(this@MyLevelActivity, 201F) * currentScale).toInt()
                        // With the same numbers, the text shows 300-150 = 150 more points needed
                        // to reach level+1. A non-integer string makes toLong or toInt throw, and
                        // the catch below swallows it, leaving the text as it was.
                        tv_experience_txt.text = "还需要" + (response.data.user_info.next_totalcost.toLong() - response.data.user_info.totalcost.toLong()) + "经验值到达LV" + (response.data.user_info.user_level.toInt() + 1)
                    }
                } catch (ignored: Exception) {
                }
            } else {
                show(response.msg)
            }
        }
    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
    }

    override fun initView() {
        val rlTopLayoutParams = rl_top.layoutParams as ConstraintLayout.LayoutParams
        // The status bar is made transparent in onCreate, so this margin keeps the top bar from
        // drawing under it.
        rlTopLayoutParams.topMargin = MiscUtils.getStatusBarHeight(this)
    }

    override fun setViewId(): Int = R.layout.activity_my_level

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .navigationBarColor(R.color.color_e8e8e8)
                .init()
        // The launched coroutine body is dispatched later on the main thread, so initView and
        // initEvent finish before any response is applied.
        initData()
        initView()
        initEvent()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.left_btn -> finish()
        }
    }
}
