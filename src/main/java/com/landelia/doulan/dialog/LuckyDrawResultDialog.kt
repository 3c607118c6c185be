/*
 * Shows lucky draw results as a horizontal carousel that snaps one card to the centre, with a
 * progress bar and an SVGA animation that plays once. When the view is created, the list is set up
 * and then filled from LuckyDrawRepository's results in reverse order. The progress bar then
 * follows which card is centred. The adapter holds the same results list, so the list is refilled
 * in place and followed by a notify call. Tapping the empty area or the close icon dismisses the
 * dialog.
 */
package com.landelia.doulan.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.landelia.doulan.adapter.LuckyDrawResultAdapter
import com.landelia.doulan.databinding.DialogLuckyDrawResultBinding
import com.landelia.doulan.kotlin.repository.LuckyDrawRepository
import com.landelia.doulan.pojo.luckydraw.LuckyDrawResultResponse
import com.landelia.doulan.util.MiscUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class LuckyDrawResultDialog : BaseDialogFragment() {

    private var binding: DialogLuckyDrawResultBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, because binding is null then.
     */
    private val requireBinding get() = binding!!
    private val results = mutableListOf<LuckyDrawResultResponse.LuckyDrawResult>()
    private var totalCount = 1f

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLuckyDrawResultBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animation is stopped while the binding still exists; after the next line the view
        // can no longer be reached.
        requireBinding.svgaImageView.stopAnimation()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEvent()
        initView()
        initData()
    }

    override fun initView() {
        requireBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = LuckyDrawResultAdapter(results)
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Progress updates only once a drag or fling settles, from the centred card's
                    // adapter position. With 4 results and the third card centred, (2 + 1) / 4 *
                    // 100 gives 75. If no snap view is found, the position falls back to 0, which
                    // gives 25.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val snapView = snapHelper.findSnapView(layoutManager)
                        val snapPosition = snapView?.let {
                            recyclerView.getChildAdapterPosition(snapView)
                        } ?: 0
                        requireBinding.progressBar.progress =
                            (((snapPosition + 1) / results.size.toFloat()) * 100).toInt()
                    }
                }
            })
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Pad the first and last items so they can sit in the middle of the screen
                    val measureWidth =
                        (MiscUtils.getDisplayMetrics2(activity).widthPixels - MiscUtils.dpToPx(context, 238f)) / 2
                    val childPosition = parent.getChildAdapterPosition(view)
                    if (childPosition == 0)
                        outRect.left = measureWidth
                    // With a single result, both checks match position 0, so that card gets
                    // padding on both sides.
                    if (childPosition == results.size - 1)
                        outRect.right = measureWidth
                }
            })
        }
        LuckyDrawRepository.luckyDrawResults?.let { luckyDrawResults ->
            this.results.clear()
            this.results += luckyDrawResults
            // The repository's order is reversed before display, so the carousel opens on its last
            // entry.
            this.results.reverse()
            requireBinding.recyclerView.adapter?.notifyDataSetChanged()
            totalCount = luckyDrawResults.sumOf { it.num }.toFloat()
            // One result, or none, needs no progress indicator. The bar and tip are made
            // INVISIBLE, so they still keep their space in the layout.
            if (luckyDrawResults.size <= 1) {
                requireBinding.progressBar.visibility = View.INVISIBLE
                requireBinding.tvTips.visibility = View.INVISIBLE
            } else {
                requireBinding.progressBar.visibility = View.VISIBLE
                requireBinding.tvTips.visibility = View.VISIBLE
                requireBinding.recyclerView.scrollToPosition(0)
                // Posting delays the first value until after the queued layout of the refreshed
                // list. It shows the first card's share, the same as the scroll formula at
                // position 0.
                requireBinding.progressBar.post {
                    updateProgress(luckyDrawResults)
                }
            }
        }
        // Parses the named SVGA asset; playback starts from the callback.
        SVGAParser(requireContext()).parse(
            "lucky_draw_result.svga",
            SvgaLoadCallback(requireBinding.svgaImageView)
        )
    }

    private fun updateProgress(luckyDrawResults: List<LuckyDrawResultResponse.LuckyDrawResult>) {
        // For 4 results this is 1 / 4 * 100 = 25. It is only called with two or more results, so
        // the size is never zero here.
        requireBinding.progressBar.progress =
            (1 / luckyDrawResults.size.toFloat() * 100).toInt()
    }

    override fun initEvent() {}
    /**
     * Click handling is wired here; initEvent is left empty.
     */
    override fun initData() {
        requireBinding.emptyView.setOnClickListener {
            onBackClick(it)
        }
        requireBinding.ivClose.setOnClickListener {
            onCloseClick(it)
        }
    }

    override fun onRefresh() {}

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    /**
     * A nested class rather than an inner one, so it holds only the image view and not the dialog.
     */
    class SvgaLoadCallback(
        private val imageView: SVGAImageView
    ) : SVGAParser.ParseCompletion {

        override fun onComplete(videoItem: SVGAVideoEntity) {
            imageView.setImageDrawable(SVGADrawable(videoItem))
            // A loops value of 1 plays the animation a single time.
            imageView.loops = 1
            imageView.startAnimation()
        }

        override fun onError() {
        }
    }
}
