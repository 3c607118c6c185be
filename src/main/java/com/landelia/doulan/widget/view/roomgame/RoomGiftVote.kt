/*
 * A RelativeLayout panel for setting up a two-sided gift vote, where the user picks a duration and
 * a pair of gifts, can name both sides, and then confirms. init inflates the layout and attaches
 * two adapters that share the mutable lists votegifts and times. It also shifts the panel when the
 * keyboard opens. Each time the panel is made visible, setVisibility refills those lists from the
 * repository, restores or picks a default time and gift pair, and refreshes both lists. The
 * confirm button checks the stored selection and passes it to listener, which must be assigned
 * before any tap.
 */
package com.landelia.doulan.widget.view.roomgame

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.landelia.doulan.adapter.RoomGiftVoteAdapter
import com.landelia.doulan.adapter.SelectVoteTimeAdapter
import com.landelia.doulan.bean.VoteListResponse
import com.landelia.doulan.databinding.ViewRoomGiftVoteBinding
import com.landelia.doulan.kotlin.repository.LiveVoteRepository
import com.landelia.doulan.util.KeyboardHelper
import com.landelia.doulan.util.MiscUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RoomGiftVote : RelativeLayout {

    /**
     * Receives the checked vote setup; listener is lateinit, so tapping confirm before it is
     * assigned throws.
     */
    interface Listener {
        fun createVote(
            time: String, leftName: String, rightName: String, leftID: String, rightID: String
        )
    }

    lateinit var binding: ViewRoomGiftVoteBinding
    lateinit var listener: Listener
    /**
     * Each inner list is one row of gifts. The list object is handed to giftAdapter, so it is
     * cleared and refilled in place and never replaced.
     */
    var votegifts = mutableListOf<List<VoteListResponse.VoteGift>>()

    /**
     * Shared with timesAdapter in the same way as votegifts.
     */
    var times = mutableListOf<VoteListResponse.Times>()

    lateinit var giftAdapter: RoomGiftVoteAdapter
    lateinit var timesAdapter: SelectVoteTimeAdapter
    var rootViewVisibleHeight = 0
    /**
     * An empty string means nothing is chosen yet. These fields keep their values while the panel
     * is hidden, so the last choice is restored when it reopens.
     */
    var time: String = ""
    var leftID: String = ""
    var rightID: String = ""
    var leftName: String = ""
    var rightName: String = ""

    /**
     * Built on first use, from the view's context.
     */
    val repository by lazy { LiveVoteRepository(context) }

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init()
    }

    constructor(
        context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    fun init() {
        val view = LayoutInflater.from(context)
        binding = ViewRoomGiftVoteBinding.inflate(view, this, false)
        addView(binding.root)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = layoutManager

        binding.ivSendVote.setOnClickListener {
            this.visibility = GONE
        }

        val layoutManager2 = LinearLayoutManager(context)
        layoutManager2.orientation = RecyclerView.HORIZONTAL
        binding.rvTimeList.layoutManager = layoutManager2

        giftAdapter = RoomGiftVoteAdapter(votegifts)
        timesAdapter = SelectVoteTimeAdapter(times)
        binding.recyclerView.adapter = giftAdapter
        binding.rvTimeList.adapter = timesAdapter

        // Both casts need the view to be created with an Activity context, otherwise they throw.
        KeyboardHelper(context as Activity?)
        KeyboardHelper.setKeyboardListener(context as Activity, object : KeyboardHelper.KeyboardListener {
            override fun keyBoardShow(height: Int) {
                // Moves the whole panel up by the keyboard height, for example by 800 px for an
                // 800 px keyboard, so the name fields stay above it.
                translationY = -height.toFloat()
            }

            override fun keyBoardHide(height: Int) {
                translationY = 0f
            }
        })

        //对布局间间距进行处理
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds a 15dp bottom gap to each item whose adapter position is not equal to
                // votegifts.size.
                if (votegifts.size != parent.getChildAdapterPosition(view)) {
                    outRect.bottom = MiscUtils.dpToPx(context, 15f)
                }
            }
        })

        initEvent()
    }

    fun initEvent() {

        binding.etLeftName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Cuts input to its first 5 characters. setText calls this watcher again, but
                    // the second pass sees exactly 5 characters and stops.
                    if (s.toString().length > 5) {
                        binding.etLeftName.setText(s.subSequence(0, 5).toString())
                    }
                }
            }
        })

        binding.etRightName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.toString().length > 5) {
                        binding.etRightName.setText(s.subSequence(0, 5).toString())
                    }
                }
            }
        })

        binding.ruleLL.setOnClickListener {
            binding.roomVoteRule.visibility = VISIBLE
        }

        binding.v.setOnClickListener {
            this.visibility = GONE
        }


        timesAdapter.listener = object : SelectVoteTimeAdapter.ItemClickListener {
            override fun itemClick(item: VoteListResponse.Times) {
                // Only the vote_time string is kept; an empty time blocks confirmation.
                time = item.vote_time
            }
        }

        giftAdapter.listener = object : RoomGiftVoteAdapter.ItemClickListener {
            override fun itemClick(
                leftItem: VoteListResponse.VoteGift, rightItem: VoteListResponse.VoteGift
            ) {
                // The adapter reports which gift of the chosen pair is on each side.
                leftID = leftItem.gift_id
                rightID = rightItem.gift_id
            }
        }

        binding.ivSendVote.setOnClickListener {
            // Empty name fields fall back to fixed labels for each side, so leftName and rightName
            // are never empty.
            if (TextUtils.isEmpty(binding.etLeftName.text.toString())) {
                leftName = "A组"
            } else {
                leftName = binding.etLeftName.text.toString()
            }

            if (TextUtils.isEmpty(binding.etRightName.text.toString())) {
                rightName = "B组"
            } else {
                rightName = binding.etRightName.text.toString()
            }

            // Time is checked before gifts, so at most one error toast shows per tap.
            if (TextUtils.isEmpty(time) == true) {
                MiscUtils.showErrorToast(context, "请选择时间")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(leftID) == true || TextUtils.isEmpty(rightID) == true) {
                MiscUtils.showErrorToast(context, "请选择礼物")
                return@setOnClickListener
            }

            listener.createVote(time, leftName, rightName, leftID, rightID)
        }
    }

    /**
     * Data is fetched on every change to VISIBLE, and hiding never fetches.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            votegifts.clear()
            times.clear()
            // Runs on the main dispatcher, so the lists and views below are updated on the UI
            // thread after the suspending fetch returns.
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    val resp = repository.fetchVoteList()
                    // Any other code, or an exception from the fetch, leaves both lists empty and
                    // the views unrefreshed.
                    if (resp.code == "200") {

                        votegifts.addAll(resp.data.list)
                        times.addAll(resp.data.vote_times)

                        // If a time was already chosen, that item is flagged "1" and the rest "2".
                        // For example, with time "30" and items 10, 30 and 60 the flags become 2,
                        // 1 and 2. Otherwise the item flagged "1" becomes the time, and if several
                        // are flagged, the last one wins.
                        for (item in times) {
                            if (TextUtils.isEmpty(time) == false) {
                                item.is_default = if (time == item.vote_time) "1" else "2"
                            }else{
                                if (item.is_default == "1") {
                                    time = item.vote_time
                                }
                            }
                        }

                        // Default gifts are applied only while the adapter has no selected row,
                        // which is on first load. Later loads keep the user's pair.
                        if (giftAdapter.selectedPosition == -1) {
                            giftAdapter.selectedPosition = 0

                            if (votegifts.size > 0 && votegifts[0].size >= 2) {

                                // The gift whose position is "1" goes left. For example, if row 0
                                // holds [gift X with position "2", gift Y with position "1"], then
                                // leftID is Y and rightID is X.
                                if (votegifts[0][0].position == "1") {
                                    leftID = votegifts[0][0].gift_id
                                    rightID = votegifts[0][1].gift_id
                                } else {
                                    leftID = votegifts[0][1].gift_id
                                    rightID = votegifts[0][0].gift_id
                                }
                            }
                        }

                        // Notified only after both lists are fully refilled and the default time
                        // and gifts are set, so the first bind already shows the chosen items.
                        binding.recyclerView.adapter?.notifyDataSetChanged()
                        binding.rvTimeList.adapter?.notifyDataSetChanged()

                        val rule = resp.data.rule
                        binding.roomVoteRule.setData(rule)
                    }
                } catch (err: Exception) {
                    // loading errors are ignored
                }
            }
        }
    }
}
