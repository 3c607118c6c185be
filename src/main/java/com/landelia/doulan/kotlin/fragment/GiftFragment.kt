/*
 * Shows a list of gifts in a RecyclerView and passes each tap on to a GiftListener. initViews sets
 * up the layout, the GiftAdapter and the spacing between cells. Each tap stores the gift, its x
 * and y and its list position before the listener is called. After the gifts list changes,
 * refreshGifts or refreshGift redraws the rows.
 */
package com.landelia.doulan.kotlin.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.GiftAdapter
import com.landelia.doulan.databinding.FragmentGiftBinding
import com.landelia.doulan.pojo.gift.Gift
import com.landelia.doulan.util.MiscUtils
import lib.recyclerview.GridLayoutManager

open class GiftFragment
constructor(data: MutableList<Gift>, listener: GiftListener) :
        BaseFragment() {

    // Passed to GiftAdapter in initRefreshLayout. After changing it, call refreshGifts or
    // refreshGift so the list on screen catches up.
    var gifts: MutableList<Gift> = data
    var listener: GiftListener = listener

    private var selectedGift: Gift? = null
    // -1000 marks that no cell has been selected yet; x and y stay there until the first
    // tap.
    private var itemX = -1000
    private var itemY = -1000
    // Position of selectedGift in gifts, found with indexOf. It is -1 before the first tap, or
    // when the tapped gift is not in gifts.
    private var selectedIndex = -1

    // No-argument constructor: starts with an empty list and a listener that does nothing
    constructor() : this(ArrayList(), object : GiftListener {
        override fun onGiftSelected(giftFragment: GiftFragment, item: Gift, x: Int, y: Int) {}
        override fun onGiftAction(giftFragment: GiftFragment, item: Gift) {}
    })

    interface GiftListener {
        fun onGiftSelected(giftFragment: GiftFragment, gift: Gift, x: Int, y: Int)
        fun onGiftAction(giftFragment: GiftFragment, gift: Gift)
    }

    override fun initAdapter() {}

    override fun initListeners() {}

    override fun initRefreshLayout() {
        // A span count of 2 with horizontal orientation gives two rows that scroll sideways.
        val linearLayoutManager: LinearLayoutManager = GridLayoutManager(context, 2)
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        // view exists only after inflateView has run, so this must be called from initViews. The
        // !! throws if it runs earlier.
        view?.findViewById<RecyclerView>(R.id.recycler_view)!!.layoutManager = linearLayoutManager

        view?.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter = GiftAdapter(gifts,requireContext(), object : GiftAdapter.OnGiftSelectListener {
            override fun onGiftSelected(gift: Gift?, x: Int, y: Int) {
                selectedGift = gift
                itemX = x
                itemY = y
                selectedIndex = gifts.indexOf(gift)

                // gift!! throws if the adapter reports a null gift, and by then the fields above
                // have already been overwritten.
                listener.onGiftSelected(this@GiftFragment, gift!!, itemX, itemY)

            }
        })
        view?.findViewById<RecyclerView>(R.id.recycler_view)!!.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)

                // Adds 2dp below each cell, converted to pixels for the current screen density.
                outRect.bottom = MiscUtils.dpToPx(context, 2f)
            }
        })
    }

    override fun onReset() {}

    override fun initViews() {
        initRefreshLayout()
    }

    override fun inflateView(): View {
        return FragmentGiftBinding.inflate(layoutInflater, null, false).root
    }

     fun refreshGifts() {
         // The safe calls make this do nothing when the view or adapter has not been created yet.
         view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.notifyDataSetChanged()
     }

     fun refreshGift(gift: Gift?) {

             // Only the row at the position indexOf finds in gifts is redrawn, so the gift must
             // already be in that list.
             view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.notifyItemChanged(gifts.indexOf(gift))


     }
}
