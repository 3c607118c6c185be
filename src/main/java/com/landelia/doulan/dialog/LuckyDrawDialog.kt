/*
 * Hosts a room-linked lucky-draw turntable dialog. showLuckyDraw fetches the activity detail and
 * stores it in LuckyDrawRepository's shared field before showing the dialog, and view setup then
 * reads that shared detail to bind the title, awards, status and stake options. A draw goes
 * through luckyDraw: it requests a result, deducts the stake from the cached user balance, looks
 * up the winning award's index and spins the turntable view. All async work runs in one MainScope,
 * which is recreated when inactive and cancelled in onDestroy; onDestroy also clears the shared
 * detail and results. The host hears about clicks and finished draws through
 * LuckyDrawDialogListener.
 */
package com.landelia.doulan.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.landelia.commonbase.toast.ToastManager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.LuckyDrawRuleAdapter
import com.landelia.doulan.application.App
import com.landelia.doulan.databinding.DialogLuckyDrawBinding
import com.landelia.doulan.kotlin.repository.LuckyDrawRepository
import com.landelia.doulan.module.personalfunc.balance.MyBalanceActivity
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper
import com.landelia.doulan.pojo.luckydraw.PlayActivityDetailResponse
import com.landelia.doulan.util.MiscUtils
import com.google.gson.Gson
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LuckyDrawDialog : BaseDialogFragment() {

    interface LuckyDrawDialogListener {
        fun onPlayClick()
        fun onRulesClick()
        fun onRecordsClick()
        fun onCloseClick()
        fun onDrawFinished()
    }

    companion object {
        /**
         * Compared against the detail's status in bindActivityDetail; any other value leaves the
         * status views as they were.
         */
        private const val STATUS_NOT_STARTED = 2
        private const val STATUS_FINISHED = 3
        private const val STATUS_ONGOING = 1
    }

    private var binding: DialogLuckyDrawBinding? = null
    /**
     * Created by showLuckyDraw or onCreate, whichever first finds no active scope; showLuckyDraw
     * needs it before the fragment is shown because the detail fetch comes first.
     */
    private var scope: CoroutineScope? = null
    /**
     * Assigned only in bindActivityDetail, which has to run before loadTurntableWinList or
     * luckyDraw reads it.
     */
    private lateinit var activityId: String
    private var roomNumber: String = ""
    var listener: LuckyDrawDialogListener? = null
    /**
     * Overwritten from the server detail in bindActivityDetail and switched to ongoing locally
     * when startCountDown finishes; handleDrawClick draws only while ongoing.
     */
    private var status: Int = STATUS_NOT_STARTED
    private var detailJob: Job? = null
    /**
     * Backing list shared with LuckyDrawRuleAdapter and mutated in place, so the adapter sees
     * changes once notified.
     */
    private val rules = mutableListOf<PlayActivityDetailResponse.Rule>()
    /**
     * Stake sent with each draw and deducted locally afterwards; stays 1 until a rule is bound or
     * picked.
     */
    private var selectedMoney = 1
    private var luckyDrawJob: Job? = null
    private var countDownJob: Job? = null
    private val userQueryHelperLazy by lazy {
        UserQueryHelper(App.getInstance())
    }
    private val repository = LuckyDrawRepository(App.getInstance())

    /**
     * Nothing is shown until the detail fetch succeeds. A shelved activity or a non-200 code shows
     * a toast instead, and an exception is swallowed, so the dialog simply never appears.
     */
    fun showLuckyDraw(manager: FragmentManager, roomNumber: String) {
        this.roomNumber = roomNumber
        if (scope?.isActive != true) {
            scope = MainScope()
        }
        // A repeat call while a fetch is still running is dropped, so the dialog is not shown
        // twice.
        if (detailJob?.isActive == true) return
        detailJob = scope?.launch {
            try {
                val response = repository.fetchPlayActivityDetail()
                if (response.code == "200") {
                    val detail = response.data
                    if (detail.is_shelve == "0") {
                        ToastManager.getInstance(App.getInstance()).showLongToast("活动已下架")
                        return@launch
                    }
                    // Must be stored before show, because bindActivityDetail reads it when the
                    // view is created.
                    LuckyDrawRepository.playActivityDetail = detail
                    show(manager, "")
                } else {
                    ToastManager.getInstance(App.getInstance()).showLongToast(response.msg)
                }
            } catch (ignore: Throwable) {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLuckyDrawBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed when the same instance is shown again after onDestroy has cancelled the previous
        // scope.
        if (scope?.isActive != true) {
            scope = MainScope()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        scope?.cancel()
        // Clears the shared state so a later dialog does not bind a stale detail or stale results.
        LuckyDrawRepository.playActivityDetail = null
        LuckyDrawRepository.luckyDrawResults = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the balance on every resume, including the return from MyBalanceActivity.
        getUserQueryHelper().querySelfBalance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initEvent()
    }

    override fun onRefresh() {
    }

    override fun initView() {
        // Falls back to "0" when the cache or its user info is missing.
        binding!!.tvOne.text = UserCache.getInstance().cache?.user_info?.balance ?: "0"

        with(binding!!.recyclerView) {
            val layoutManager =
                lib.recyclerview.LinearLayoutManager(binding!!.recyclerView.context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            binding!!.recyclerView.layoutManager = layoutManager
            binding!!.recyclerView.adapter =
                LuckyDrawRuleAdapter(rules, object : LuckyDrawRuleAdapter.RuleSelectListener {
                    override fun onRuleSelected(position: Int) {
                        // Selection is locked while a draw is in flight, so the stake deducted in
                        // updateCachedBalance matches the stake that was sent.
                        if (luckyDrawJob?.isActive == true) return
                        rules.forEachIndexed { index, rule ->
                            if (index == position) {
                                rule.selected = true
                                selectedMoney = rule.money
                            } else {
                                rule.selected = false
                            }
                            // Every item is notified because the previously selected position is
                            // not tracked.
                            adapter?.notifyItemChanged(index)
                        }
                    }
                })
            binding!!.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val index = parent.getChildAdapterPosition(view)
                    // Adds a 12.5dp right gap after every item but the last; with 3 rules,
                    // positions 0 and 1 get the gap and 2 does not.
                    if (index < rules.size - 1) {
                        outRect.set(0, 0, MiscUtils.dpToPx(context, 12.5f), 0)
                    }
                }
            })
        }

        with(binding!!.textSwitcher) {
            inAnimation = AnimationUtils.loadAnimation(context, R.anim.text_switcher_in)
            outAnimation = AnimationUtils.loadAnimation(context, R.anim.text_switcher_out)
            setFactory {
                // The factory supplies the TextViews the switcher alternates between.
                createRuleTextView(this)
            }
        }

        loadSvgaAnimation()

        bindActivityDetail()

        // Runs after bindActivityDetail, which assigns the activityId this fetch sends.
        loadTurntableWinList()

    }

    /**
     * Shows each award of each win record in the switcher for 2 seconds, looping over the records
     * until the scope is cancelled; an empty list hides the switcher.
     */
    private fun loadTurntableWinList() {
        scope?.launch {
            try {
                val response = repository.fetchTurntableWinList(activityId)
                if (response.code == "200") {
                    val list = response.data?.list ?: return@launch
                    with(binding!!.textSwitcher) {
                        visibility = if (list.size > 0) View.VISIBLE else View.INVISIBLE
                    }
                    // If no record has an award, the loop below would never reach its delay and
                    // would spin on the main thread without suspending, so it returns here.
                    if (list.size <= 0 || list.all { it.award.isEmpty() }) {
                        return@launch
                    }
                    // Cycle through the win records until the scope is cancelled
                    var index = 0
                    while (isActive) {
                        // The modulo wraps the index; with 3 records, index 3 shows record 0
                        // again.
                        val item = list[index % list.size]
                        for (award in item.award) {
                            val text =
                                Html.fromHtml("恭喜 ${item.nickname} 获得 <font color=\"#FFFFFF\">${award.giftname}</font>")
                            binding!!.textSwitcher.setText(text)
                            delay(2000)
                        }
                        ++index
                    }
                }
            } catch (ignore: Throwable) {
            }
        }
    }

    private fun getUserQueryHelper(): UserQueryHelper {
        return userQueryHelperLazy
    }

    override fun initEvent() {
    }

    /**
     * Click wiring lives here; initEvent is left empty.
     */
    override fun initData() {
        binding!!.emptyView.setOnClickListener {
            handleBackClick(it)
        }
        binding!!.ivImageOne.setOnClickListener {
            handleCloseClick(it)
        }
        binding!!.turntableButton.setOnClickListener {
            handleDrawClick(it)
        }
        binding!!.tvDetail.setOnClickListener {
            handlePlayClick(it)
        }
        binding!!.tvRank.setOnClickListener {
            handleRulesClick(it)
        }
        binding!!.tvRecord.setOnClickListener {
            handleRecordsClick(it)
        }
        binding!!.tvTwo.setOnClickListener {
            handleBalanceClick(it)
        }
        binding!!.tvBag.setOnClickListener {
            handleConfirmClick(it)
        }
    }

    /**
     * Returns silently when no detail is stored, leaving status at its default and activityId
     * unassigned. It is called again from reloadDetail, so it rebuilds the rule list and reselects
     * the first rule each time.
     */
    private fun bindActivityDetail() {
        val detail = LuckyDrawRepository.playActivityDetail ?: return
        this.status = detail.status

        activityId = detail.id

        binding!!.tvThree.text = detail.title

        binding!!.turntableView.setAwards(detail.award)

        when (status) {
            STATUS_FINISHED -> {
                binding!!.svgaPlaceHolder.visibility = View.INVISIBLE
                binding!!.llNotStart.visibility = View.GONE
                binding!!.tvFinished.visibility = View.VISIBLE
                binding!!.turntableButton.setImageResource(R.drawable.ic_turntable_finished)
            }

            STATUS_NOT_STARTED -> {
                binding!!.svgaPlaceHolder.visibility = View.INVISIBLE
                binding!!.llNotStart.visibility = View.VISIBLE
                binding!!.tvFinished.visibility = View.GONE
                binding!!.turntableButton.setImageResource(R.drawable.ic_turntable_not_start)
                // Counts down from the server's remaining seconds.
                startCountDown(detail.surplus_time)
            }

            STATUS_ONGOING -> {
                binding!!.svgaPlaceHolder.visibility = View.VISIBLE
                binding!!.llNotStart.visibility = View.GONE
                binding!!.tvFinished.visibility = View.GONE
                binding!!.turntableButton.setImageResource(R.drawable.ic_turntable_ongoing)
            }
        }

        rules.clear()

        if (detail.rules.rule.isNotEmpty()) {
            // The first rule is preselected and its money becomes the stake, so a draw made
            // without tapping a rule uses it.
            detail.rules.rule[0].selected = true
            selectedMoney = detail.rules.rule[0].money
        }
        rules.addAll(detail.rules.rule)

        binding!!.recyclerView.adapter?.notifyDataSetChanged()

    }

    /**
     * Refetches and rebinds the detail so the status views match the server; a failed fetch keeps
     * the current view.
     */
    private suspend fun reloadDetail() {
        try {
            val response = repository.fetchPlayActivityDetail()
            if (response.code == "200") {
                val detail = response.data
                LuckyDrawRepository.playActivityDetail = detail
                bindActivityDetail()
            }
        } catch (ignore: Throwable) {
        }
    }

    private fun handlePlayClick(view: View) {
        listener?.onPlayClick()
    }

    private fun handleRulesClick(view: View) {
        listener?.onRulesClick()
    }

    private fun handleRecordsClick(view: View) {
        listener?.onRecordsClick()
    }

    private fun handleBalanceClick(view: View) {
        startActivity(Intent(context, MyBalanceActivity::class.java))
    }

    /**
     * Unlike the other close paths, this one notifies the listener before dismissing.
     */
    private fun handleConfirmClick(view: View) {
        listener?.onCloseClick()
        dismiss()
    }

    private fun handleBackClick(view: View) {
        dismiss()
    }

    private fun handleCloseClick(view: View) {
        dismiss()
    }

    private fun handleDrawClick(view: View) {
        // A tap is ignored while the twinkle animation plays, which covers the spin.
        if (binding!!.svgaImageView.isAnimating) {
            return
        }

        if (status != STATUS_ONGOING) {
            return
        }

        luckyDraw()

    }

    private fun loadSvgaAnimation() {
        val parser = SVGAParser(requireContext())
        // The asset is parsed once here; each startAnimation in luckyDraw plays it through a
        // single loop.
        parser.parse("turntable_twinkle.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding!!.svgaImageView.setImageDrawable(SVGADrawable(videoItem))
                binding!!.svgaImageView.setLoops(1)
            }

            override fun onError() {}

        })
    }

    /**
     * Allows one draw at a time. It requests a result with the activity, stake and room. On
     * success it deducts the stake, stores the results, spins to the winning index, restores the
     * placeholder after 3 seconds, and 200ms later notifies the listener.
     */
    private fun luckyDraw() {
        if (luckyDrawJob?.isActive == true) return
        luckyDrawJob = scope?.launch {
            try {
                val response =
                    repository.fetchLuckyDrawResult(
                        activityId,
                        selectedMoney.toString(),
                        roomNumber
                    )
                if (response.code != "200") {
                    ToastManager.getInstance(App.getInstance())
                        .showLongToast(response.msg)
                    // The server message text picks the case: an ended or not-started activity
                    // triggers a detail reload, and any other error only shows the toast.
                    when {
                        response.msg.contains("活动已结束") -> {
                            // As a child coroutine, the reload keeps luckyDrawJob active until it
                            // finishes, so further draws are blocked meanwhile.
                            launch {
                                reloadDetail()
                            }
                            return@launch
                        }

                        response.msg.contains("活动未开始") -> {
                            launch {
                                reloadDetail()
                            }
                            return@launch
                        }

                        else -> return@launch
                    }
                }

                // A non-integer cached balance makes toInt throw here; the catch below then skips
                // the spin.
                updateCachedBalance()
                LuckyDrawRepository.luckyDrawResults = response.data.list

                val where = findWinningIndex()

                binding!!.svgaPlaceHolder.visibility = View.INVISIBLE
                binding!!.svgaImageView.startAnimation()
                binding!!.turntableView.startRotateAnimation(where)

                // This fixed wait, not the rotation's own length, decides when the placeholder
                // reappears.
                delay(1000L * 3)
                binding!!.svgaPlaceHolder.visibility = View.VISIBLE

                delay(200)

                // -1 means the drawn award is not in detail.award; the turntable was still given
                // -1, but the listener is not told.
                if (where >= 0) {
                    listener?.onDrawFinished()
                }

            } catch (ignore: Throwable) {
            }
        }
    }

    /**
     * Deducts the stake only if the cached balance covers it. A balance of "10" with stake 3
     * becomes "7"; a balance of "2" with stake 3 stays "2". The whole cache is saved as JSON, then
     * the label is refreshed.
     */
    private fun updateCachedBalance() {
        val cache = UserCache.getInstance().cache

        if (cache != null) {
            var result = cache.user_info?.balance
            val balance = cache.user_info?.balance
            if (balance != null && balance.toInt() >= selectedMoney) {
                result = "${balance.toInt() - selectedMoney}"
            }
            cache.user_info?.balance = result

            UserCache.getInstance().saveCache(Gson().toJson(cache))
        }

        updateBalanceView()
    }

    /**
     * Public so callers outside the dialog can refresh the label after the cache changes.
     */
    fun updateBalanceView() {
        binding!!.tvOne.text = UserCache.getInstance().cache?.user_info?.balance ?: "0"
    }

    // Position of the last drawn award on the turntable, or -1 if not found
    private fun findWinningIndex(): Int {
        // When several results come back, the last one decides the winning award.
        val results = LuckyDrawRepository.luckyDrawResults?.last() ?: return -1
        val detail = LuckyDrawRepository.playActivityDetail ?: return -1

        detail.award?.forEachIndexed { index, award ->
            if (award.id == results.id) {
                return index
            }
        }
        return -1
    }

    /**
     * Shows the starting value at once, then updates once per second down to 0. For 2 it shows 2,
     * 2, 1, 0 over 3 seconds, then switches to ongoing locally without asking the server.
     */
    private fun startCountDown(second: Long) {
        scope?.launch {
            binding!!.tvCountDownTime.text = formatSeconds(second)
            var countSeconds = second
            while (countSeconds >= 0) {
                delay(1000)
                binding!!.tvCountDownTime.text = formatSeconds(countSeconds)
                --countSeconds
            }

            status = STATUS_ONGOING
            binding!!.llNotStart.visibility = View.GONE
            binding!!.tvFinished.visibility = View.GONE
            binding!!.turntableButton.setImageResource(R.drawable.ic_turntable_ongoing)
        }
    }

    private fun formatSeconds(second: Long): String {
        // For example, 3725 seconds formats as 1时2分5秒.
        return "${second / 3600}时${second % 3600 / 60}分${second % 60}秒"
    }

    private fun createRuleTextView(textSwitcher: TextSwitcher): View {
        return TextView(textSwitcher.context).apply {
            setTextColor(Color.parseColor("#DF0BF9"))
            textSize = 12f
            setSingleLine()
        }
    }
}
