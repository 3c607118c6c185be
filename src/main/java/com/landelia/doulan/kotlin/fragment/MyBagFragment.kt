/*
 * Shows the user's bag of gifts as a two-row grid that scrolls sideways, reusing the gift list and
 * listener held by GiftFragment. initRefreshLayout sets up the recycler view with a layout
 * manager, an adapter, a snap helper and a spacing decoration. The adapter's tap becomes a gift
 * selection on the listener, and its long press becomes a gift action.
 */
package com.landelia.doulan.kotlin.fragment

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.landelia.doulan.R
import com.landelia.doulan.adapter.MyBagAdapter
import com.landelia.doulan.pojo.gift.Gift
import com.landelia.doulan.util.GridPagerSnapHelper
import com.landelia.doulan.util.MiscUtils

import lib.recyclerview.GridLayoutManager

class MyBagFragment(data: MutableList<Gift>, listener: GiftFragment.GiftListener) : GiftFragment(data, listener) {
    /**
     * The no-argument constructor starts with an empty gift list and a listener that ignores every
     * event.
     */
    constructor() : this(ArrayList(), object : GiftFragment.GiftListener {
        override fun onGiftSelected(giftFragment: GiftFragment, item: Gift, x: Int, y: Int) {
        }

        override fun onGiftAction(giftFragment: GiftFragment, item: Gift) {
        }
    })

    override fun initRefreshLayout() {
        // The span count of 2 combined with the horizontal orientation below gives two rows.
        // canScrollHorizontally is forced to return true.
        val manager = object : GridLayoutManager(context, 2) {
            override fun canScrollHorizontally(): Boolean {
                return true
            }
        }
        manager.orientation = LinearLayoutManager.HORIZONTAL
        // The !! throws if the fragment has no view yet, so this must run after the view is
        // created.
        view?.findViewById<RecyclerView>(R.id.recycler_view)!!.layoutManager = manager

        val adapter = MyBagAdapter(gifts, requireContext(), object : MyBagAdapter.GiftSelectListener {
            override fun onGiftSelected(item: Gift, x: Int, y: Int) {
                listener.onGiftSelected(this@MyBagFragment, item, x, y)
            }

            override fun onGiftLongPressed(item: Gift) {
                listener.onGiftAction(this@MyBagFragment, item)

            }

        })
        view?.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter = adapter

        val snapHelper = GridPagerSnapHelper(4, 2)
        snapHelper.attachToRecyclerView(view?.findViewById(R.id.recycler_view))
        view?.findViewById<RecyclerView>(R.id.recycler_view)!!.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Each item gets 5dp of bottom spacing. The value is converted to pixels with the
                // fragment's context on every offset call.
                outRect.bottom = MiscUtils.dpToPx(context, 5f)
            }
        })
    }

    override fun onReset() {

    }
}
