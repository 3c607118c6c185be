/*
 * A pager adapter over a fixed list of views, where each page view is also its own key object.
 */
package com.landelia.doulan.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages that are ready-made views.
 */
class SimplePagerAdapter(private val views: List<View>) : PagerAdapter() {

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Each view must have no parent yet, since addView throws for a child that is already
        // attached; destroyItem removes it again.
        container.addView(views[position])
        // Returning the view itself lets isViewFromObject match a page by identity.
        return views[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
