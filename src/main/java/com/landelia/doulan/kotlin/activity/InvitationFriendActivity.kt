/*
 * Shows the invite-a-friend screen. It fetches the user's invitation totals and link, and writes
 * the two totals into text views. When a link comes back, it opens an InvitationDialog whose hide
 * callback closes this screen. Meanwhile initView sizes the background images from the screen
 * width and starts a text marquee that restarts itself from its own end callback. A reply whose
 * code is not "200" skips the dialog and passes the server message to show().
 */
package com.landelia.doulan.kotlin.activity

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.landelia.doulan.R
import com.landelia.doulan.dialog.InvitationDialog
import com.landelia.doulan.kotlin.repository.InvitationRepository
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.MediumTextView
import com.lihang.ShadowLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InvitationFriendActivity: BaseActivity(),
    View.OnClickListener {
    /**
     * Holds the invite link from the last successful fetch, trimmed before it reaches the dialog.
     * It stays empty when the request fails or no link is returned.
     */
    var url = ""

    private val invitationRepository by lazy { InvitationRepository(this@InvitationFriendActivity)}

    override fun setViewId() = R.layout.activity_invitation_friend

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initData()
        initView()
        initEvent()
    }

    override fun initData() {
        scope.launch(Dispatchers.Main) {
            val result = invitationRepository.fetchInvitationProfit("0","0","0")
            when (result.code) {
                "200" -> {
                    findViewById<TextView>(R.id.tv_invitation_count).text = result.data.invite_total_people
                    findViewById<TextView>(R.id.tv_my_profit).text = result.data.invite_total_profit
                    url = result.data.invite_url


                    // Without a link the dialog is skipped and the screen stays open. With one,
                    // hiding the dialog runs onHide, which finishes this activity.
                    if (url.isNotEmpty()) {
                        url = url.trim()
                        InvitationDialog(
                            this@InvitationFriendActivity,
                            url,
                            object : InvitationDialog.HideListener {
                                override fun onHide() {
                                    finish()
                                }
                            }
                        ).show()
                    }
                }
                else -> {
                    show(result.msg)

                }
            }
        }
    }

    override fun initView() {
        findViewById<ImageView>(R.id.left_btn).setOnClickListener {
            finish()
        }
        findViewById<MediumTextView>(R.id.tv_title).text = "邀请好友"

        val spanString = SpannableStringBuilder("邀请好友来看直播，你可以获得好友充值的10%奖励！")
        // Colours characters 19 up to 24 (end exclusive) yellow. Counting from 0, that is the
        // "10%奖励" run, so the closing "！" keeps the default colour. Any edit to the sentence means
        // recounting these offsets.
        spanString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFEF00")),
            19,
            24,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tv_marquee).text = spanString

        restartMarquee()

        findViewById<ImageView>(R.id.iv_bg).
        layoutParams.let {
            it as RelativeLayout.LayoutParams

            it.width = MiscUtils.getDisplayMetrics2(this).widthPixels
            it.height = (it.width * 2.9F).toInt()

            val bgWidthActual = MiscUtils.dpToPx(this, 410F)
            // This is the ratio of the real width to the 410dp design width. The card's 295dp top
            // offset is scaled by it so the card stays on the same spot of the stretched image.
            // Example at density 3 on an 820 px screen: 410dp = 1230 px, so scale ≈ 0.667, and
            // 295dp = 885 px gives a top margin of about 590 px.
            val scale = it.width / bgWidthActual.toFloat()

            findViewById<ShadowLayout>(R.id.sl_bg_layout1).
            layoutParams.let {
                it as RelativeLayout.LayoutParams

                it.topMargin = (MiscUtils.dpToPx(this, 295F) * scale).toInt()
            }
        }

        findViewById<ImageView>(R.id.iv_bg1).layoutParams.let {
            it as RelativeLayout.LayoutParams

            it.width = MiscUtils.getDisplayMetrics2(this).widthPixels
            it.height = (it.width * 0.4742F).toInt()
        }


    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.iv_btn_bg_img).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    /**
     * post() defers the work until the text view has been laid out. The text then starts one
     * screen width to the right and slides to one screen width to the left over 20 seconds.
     * onAnimationEnd calls this method again, so each pass queues the next.
     */
    fun restartMarquee() {
        findViewById<TextView>(R.id.tv_marquee).post {
            findViewById<TextView>(R.id.tv_marquee).translationX =
                MiscUtils.getDisplayMetrics2(this@InvitationFriendActivity).widthPixels.toFloat()
            findViewById<TextView>(R.id.tv_marquee).animate().translationX(
                - MiscUtils.getDisplayMetrics2(this@InvitationFriendActivity).widthPixels.toFloat()
            ).setDuration(20000L).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    restartMarquee()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

            }).start()
        }
    }
}
