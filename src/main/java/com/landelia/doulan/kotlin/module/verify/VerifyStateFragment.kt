/*
 * Shows one of four verification states, picked by the integer "type" argument, and hands the
 * user's button taps to a host-supplied VerifyStateListener. onViewCreated and onHiddenChanged
 * both call init, which re-reads the argument and redraws the panels through initRefreshLayout.
 * Pull-to-refresh is only enabled in state 1. A refresh reloads the user info, then either
 * switches to state 3 or reports onAuthFailed to the listener. The host must assign listener
 * before any tap or refresh result arrives.
 */
package com.landelia.doulan.kotlin.module.verify

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.landelia.doulan.R
import com.landelia.doulan.databinding.FragmentVerifyStateBinding
import com.landelia.doulan.kotlin.fragment.BaseFragment
import com.landelia.doulan.kotlin.repository.UserRepository
import com.landelia.doulan.widget.view.AnimHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.launch

class VerifyStateFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in inflateView; reading it earlier throws, because it is lateinit.
     */
    lateinit var binding: FragmentVerifyStateBinding

    /**
     * lateinit with no default, so a tap or refresh result before the host sets it throws.
     */
    lateinit var listener: VerifyStateListener

    // Current verification state, read from the "type" argument (1 to 4)
    var type = 0

    override fun initListeners() {}

    override fun initAdapter() {}

    override fun inflateView(): View {
        binding = FragmentVerifyStateBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {}

    override fun onReset() {}

    /**
     * Hides all four panels and disables refresh before showing the panel for type, so repeated
     * calls leave at most one panel visible. Any type outside 1 to 4, including the default 0,
     * leaves every panel hidden.
     */
    override fun initRefreshLayout() {
        binding.smartRefreshLayout.setDragRate(1f)
        binding.smartRefreshLayout.setRefreshHeader(AnimHeader(context))
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.verifyingLl.visibility = View.GONE
        binding.failLl.visibility = View.GONE
        binding.verifySuccessLl.visibility = View.GONE
        binding.countEndFailLl.visibility = View.GONE
        when (type) {
            1 -> {
                // Only the "verifying" state calls setEnableRefresh with true, overriding the false set above.
                binding.smartRefreshLayout.setEnableRefresh(true)
                binding.verifyingLl.visibility = View.VISIBLE
            }
            2 -> {
                binding.failLl.visibility = View.VISIBLE
            }
            // Recolours v2 and v3, switches ivCircleThree and ivCircleFour to verify_circle_theme
            // and turns their labels black.
            3 -> {
                binding.v2.setBackgroundColor(Color.parseColor("#6BCBFF"))
                binding.v3.setBackgroundColor(Color.parseColor("#6BCBFF"))
                binding.ivCircleThree.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.verify_circle_theme)
                )
                binding.tvType3.setTextColor(Color.parseColor("#000000"))
                binding.ivCircleFour.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.verify_circle_theme)
                )
                binding.tvType4.setTextColor(Color.parseColor("#000000"))
                binding.verifySuccessLl.visibility = View.VISIBLE
            }
            // Changes only v2, ivCircleThree (to verify_circle, not the themed drawable) and
            // tvType3, so the fourth step keeps its layout look.
            4 -> {
                binding.v2.setBackgroundColor(Color.parseColor("#6BCBFF"))
                binding.ivCircleThree.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.verify_circle
                    )
                )
                binding.tvType3.setTextColor(Color.parseColor("#000000"))
                binding.countEndFailLl.visibility = View.VISIBLE
            }
        }
    }

    /**
     * With arguments present, type is overwritten each call, and Bundle.getInt gives 0 for a
     * missing key. So a type of 3 set by onRefresh returns to the argument value on the next show
     * or hide. With no arguments, the current type is kept.
     */
    fun init() {
        arguments?.let {
            type = it.getInt("type")
        }
        if (binding != null && binding.smartRefreshLayout != null) {
            initRefreshLayout()
        }
    }

    /**
     * Called only from onViewCreated, so listeners are attached once per view.
     */
    fun initEvent() {
        binding.tvVerifyTip.setOnClickListener(this)
        binding.tvAgainSubmit.setOnClickListener(this)
        binding.tvGoToLive.setOnClickListener(this)
        binding.smartRefreshLayout.setOnRefreshListener({
            onRefresh(it)
        })
    }

    /**
     * Unknown ids or a null view fall through with no action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_verify_tip -> {
                listener.onBackClick()
            }
            R.id.tv_again_submit -> {
                listener.onAgainSubmitClick()
            }
            R.id.tv_go_to_live -> {
                listener.onGoToLiveClick()
            }
        }
    }

    /**
     * Runs on both hide and show, so the panels are redrawn either way.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initEvent()
    }

    interface VerifyStateListener {
        fun onBackClick()
        fun onAgainSubmitClick()
        fun onGoToLiveClick()
        fun onAuthFailed()
    }

    /**
     * Created on first use, from a refresh, and needs an attached fragment because of
     * requireContext.
     */
    val repository by lazy {
        UserRepository(requireContext())
    }

    // Reloads the user info; only when both real-name and anchor auth are "1" is the success state shown
    private fun onRefresh(refreshLayout: RefreshLayout) {
        // The request runs asynchronously. finishRefresh(500) below is called right after launching, without
        // waiting for the response.
        scope.launch {
            val userInfoResponse = repository.getMyInfo()
            // Any code other than "200" changes nothing and does not call onAuthFailed.
            if (userInfoResponse.code == "200") {
                if (userInfoResponse.data.user_info.is_real_auth == "1"
                    && userInfoResponse.data.user_info.is_shower_auth == "1"
                ) {
                    // Example: both flags "1" sets type 3, and the redraw hides the verifying
                    // panel, disables refresh and shows the success panel.
                    type = 3
                    initRefreshLayout()
                } else {
                    listener.onAuthFailed()
                }
            }
        }
        binding.smartRefreshLayout.finishRefresh(500)
    }
}
