/*
 * Runs the first verification step, which shows the user's masked phone number, an agreement line
 * with two tappable links, a send-code button with a 60-second countdown, and a next button. The
 * next button only becomes active once the phone text has exactly 11 characters and the code field
 * has at least 4. onViewCreated fills the views before it attaches the listeners, and every click
 * goes through the single onClick. Sending a code and checking it both run as coroutines on scope
 * through SendCodeRepository, and a successful check hands control to the host through
 * listener.next().
 */
package com.landelia.doulan.kotlin.module.verify

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.landelia.doulan.R
import com.landelia.doulan.application.AppService
import com.landelia.doulan.router.ActivityRouter
import com.landelia.doulan.databinding.FragmentVerifyOneBinding
import com.landelia.doulan.kotlin.fragment.BaseFragment
import com.landelia.doulan.kotlin.repository.SendCodeRepository
import com.landelia.doulan.util.MiscUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VerifyOneFragment() : BaseFragment(), View.OnClickListener {

    /**
     * Callback the host supplies, invoked only after the entered code comes back with code "200".
     */
    fun interface OnNextListener{
        fun next()
    }

    lateinit var binding : FragmentVerifyOneBinding
    /**
     * Must be assigned before a code check succeeds, because reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var listener : OnNextListener

    /**
     * Built on first use with requireContext(), so it must not be touched before the fragment is
     * attached.
     */
    val repository by lazy {
        SendCodeRepository(requireContext())
    }

    /**
     * Seconds left before another code can be requested; it is reset to 60 on each successful send
     * and counted down to 0 inside sendCodeJob.
     */
    var countdown: Int = 60

    /**
     * Holds the send-and-countdown coroutine, so further taps are ignored until the whole
     * countdown ends, not just the request.
     */
    private var sendCodeJob: Job? = null

    override fun inflateView(): View {
        binding = FragmentVerifyOneBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun initViews() {

    }

    override fun initAdapter() {

    }

    override fun initListeners() {
        binding.iconImage.setOnClickListener(this)
        binding.sendCodeText.setOnClickListener(this)

        binding.phoneText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                // Both watchers test both fields, so typing in either field re-evaluates the
                // button. For example, an 11-character phone with a 3-character code stays dimmed,
                // and a fourth code character enables it.
                if (binding.phoneText.text.length != 11 || binding.verifyEdit.text.length < 4) {
                    binding.nextText.alpha=0.45f
                    //未满足条件时点击无效
                    binding.nextText.setOnClickListener { }
                } else {
                    binding.nextText.alpha=1f
                    // Only here is the fragment registered as the button's click listener, so
                    // onClick reaches the next branch only while both conditions hold.
                    binding.nextText.setOnClickListener(this@VerifyOneFragment)
                }
            }
        })
        binding.verifyEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                if (binding.phoneText.text.length != 11 || binding.verifyEdit.text.length < 4) {
                    binding.nextText.alpha=0.45f
                    //未满足条件时点击无效
                    binding.nextText.setOnClickListener { }
                } else {
                    binding.nextText.alpha=1f
                    binding.nextText.setOnClickListener(this@VerifyOneFragment)
                }
            }
        })

    }

    override fun initRefreshLayout() {
        // Replacing indexes 3 until 7 keeps the length at 11, so 12345678901 becomes 123****8901
        // and the length checks still pass on the masked text. A mobile shorter than 7 characters
        // makes replaceRange throw.
        binding.phoneText.text = user.user_info.mobile.replaceRange(3,7,"****")

        val spannableString = SpannableStringBuilder()
        val text = "我已阅读并同意《主播入驻协议》《用户服务协议》"
        spannableString.append(text)

        //主播入驻协议
        val colorSpan = ForegroundColorSpan(Color.parseColor("#1A1A1A"))
        //开始位置
        val starSpanText = spannableString.toString().indexOf("《主播入驻协议》")
        //结束位置
        val endSpanText = starSpanText + "《主播入驻协议》".length;
        // The lead-in before the links is 7 characters, so indexOf places 《主播入驻协议》 at 7 until 15
        // and 《用户服务协议》 at 15 until 23.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {

                val intent = Intent()
                // The URL is read from AppService.configData when the link is tapped, not when the
                // text is built.
                intent.putExtra("URL", AppService.configData.list.shower_settled_address)
                intent.putExtra("TITLE", "主播入驻协议")
                MiscUtils.logDebug("web_address", AppService.configData.list.shower_settled_address)
                ActivityRouter.getLauncher("WEBACTIVITY").start(activity, intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                //关闭下划线
                ds.isUnderlineText = false
            }
        }, starSpanText, endSpanText, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(colorSpan, starSpanText, endSpanText, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        //用户服务协议
        val colorSpan1 = ForegroundColorSpan(Color.parseColor("#1A1A1A"))
        //开始位置
        val starSpanText1 = spannableString.toString().indexOf("《用户服务协议》")
        //结束位置
        val endSpanText1 = starSpanText1 + "《用户服务协议》".length;
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {

                val intent = Intent()
                intent.putExtra("URL", AppService.configData.list.service_agreement)
                intent.putExtra("TITLE", "用户服务协议")
                MiscUtils.logDebug("web_address", AppService.configData.list.service_agreement)
                ActivityRouter.getLauncher("WEBACTIVITY").start(activity, intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                //关闭下划线
                ds.isUnderlineText = false
            }
        }, starSpanText1, endSpanText1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(colorSpan1, starSpanText1, endSpanText1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // Without LinkMovementMethod the ClickableSpans receive no taps, and the transparent
        // highlight hides the background flash when a link is pressed.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        binding.titleText.highlightColor = resources.getColor(android.R.color.transparent)
        binding.titleText.text=spannableString
    }

    override fun onReset() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Runs before initListeners, so setting the masked phone text does not fire the watchers,
        // and the next button keeps its layout state until a field changes.
        initRefreshLayout()
        initAdapter()
        initListeners()
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Toggles the agreement icon's selected state, which the next branch reads as consent.
            R.id.icon_image -> binding.iconImage.isSelected = !binding.iconImage.isSelected
            R.id.tv_one_next -> {
                if(binding.iconImage.isSelected){
                    scope.launch {
                        // Sends the typed code rather than the phone number; any result other than
                        // "200" shows result.msg and stays on this step.
                        val result = repository.sendSmsCode(binding.verifyEdit.text.toString())
                        val code = result.code
                        if (code == "200") {
                            listener.next()
                        } else {
                            MiscUtils.showErrorToast(context, result.msg)
                        }
                    }
                }
                else{
                    MiscUtils.showErrorToast(context, "请同意协议后重试")
                }

            }
            R.id.tv_send_code -> {
                // Skips the tap while an earlier request or its countdown is still running.
                if (sendCodeJob?.isActive == true) return
                sendCodeJob = scope.launch {
                    // Uses the unmasked mobile from user, because phoneText holds only the masked
                    // form.
                    val result = repository.submitEncrypted(user.user_info.mobile,"live_auth")
                    val code = result.code
                    if (code == "200") {
                        countdown = 60
                        binding.sendCodeText.setTextColor(Color.parseColor("#D8D8D8"))
                        binding.sendCodeText.text = "60秒"
                        //每秒刷新倒计时
                        while (countdown > 0) {
                            // Waiting before each decrement shows 59 down to 0, one step per
                            // second, so the label returns after about 60 seconds.
                            delay(1000)
                            countdown--
                            binding.sendCodeText.text = "$countdown" + "秒"
                        }
                        binding.sendCodeText.text = "获取验证码"
                        val phone = binding.phoneText.text.toString()
                        // The masked phone text is 11 characters, so the colour is restored unless
                        // that text was changed meanwhile.
                        if (phone.trim().length == 11) {
                            binding.sendCodeText.setTextColor(Color.parseColor("#4B80BD"))
                        }
                    } else {
                        showToast(result.msg)
                    }
                }
            }
        }
    }
}
