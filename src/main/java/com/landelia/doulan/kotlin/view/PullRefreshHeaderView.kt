/*
 * Provides the header view for a pull-to-refresh layout. onCreateHeaderView inflates the layout,
 * caches its icon and text views and loads two rotate animations with a shared linear
 * interpolator. The state callbacks then swap the text, icons and animations as the pull goes on:
 * onInit shows the pull prompt, onRelease flips the arrow, onHeading spins the refreshing icon,
 * and onSuccess or onFailure stop the spin and show a result icon. onCreateHeaderView must run
 * before any callback, since the callbacks dereference the cached views with !!.
 */
package com.landelia.doulan.kotlin.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView

import com.landelia.doulan.R

import lib.pulllayout.footer.PullHeader

class PullRefreshHeaderView : PullHeader() {

    private var rotateAnimation: RotateAnimation? = null
    private var reverseAnimation: RotateAnimation? = null

    private var rootView: View? = null
    private var headerContainer: View? = null
    private var pullIcon: View? = null
    private var stateText: TextView? = null
    private var stateIcon: View? = null
    private var refreshingIcon: View? = null

    /**
     * Returns the inner header container rather than the inflated root.
     */
    override fun getHeaderView(): View? {
        return headerContainer
    }

    override fun onCreateHeaderView(context: Context?): View? {
        // Inflated with no parent, so the root's layout attributes are not resolved against any
        // container here.
        rootView = LayoutInflater.from(context).inflate(R.layout.header_msg_layout, null, false)

        pullIcon = rootView?.findViewById(R.id.pull_icon)
        headerContainer = rootView?.findViewById(R.id.headerview)
        stateText = rootView?.findViewById<View>(R.id.state_tv) as TextView
        refreshingIcon = rootView?.findViewById(R.id.refreshing_icon)
        stateIcon = rootView?.findViewById(R.id.state_iv)

        reverseAnimation = AnimationUtils.loadAnimation(context, R.anim.lib_pl_reverse_anim) as RotateAnimation
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.lib_pl_rotating) as RotateAnimation

        // A linear interpolator keeps both rotations at constant speed, with no ease-in or
        // ease-out.
        val interpolator = LinearInterpolator()
        reverseAnimation!!.interpolator = interpolator
        rotateAnimation!!.interpolator = interpolator

        return rootView
    }

    override fun onFailure() {
        // Stops the spin started in onHeading before hiding the icon, so no animation keeps
        // running on a gone view.
        refreshingIcon!!.clearAnimation()
        refreshingIcon!!.visibility = View.GONE
        stateIcon!!.visibility = View.VISIBLE
        stateText!!.setText(R.string.lib_pl_refresh_fail)
        stateIcon?.setBackgroundResource(R.drawable.lib_pl_refresh_failed)
    }

    override fun onHeading() {
        // Clears the flip that onRelease started before the arrow is hidden.
        pullIcon!!.clearAnimation()
        refreshingIcon!!.visibility = View.VISIBLE
        pullIcon!!.visibility = View.INVISIBLE
        refreshingIcon!!.startAnimation(rotateAnimation)
        stateText!!.setText(R.string.lib_pl_refreshing)
    }

    /**
     * Resets the header to the pull prompt and hides any success or failure icon left from the
     * previous refresh.
     */
    override fun onInit() {
        stateIcon!!.visibility = View.GONE
        stateText!!.setText(R.string.lib_pl_pull_to_refresh)
        pullIcon!!.clearAnimation()
        pullIcon!!.visibility = View.VISIBLE
    }

    override fun onRelease() {
        stateText!!.setText(R.string.lib_pl_release_to_refresh)
        pullIcon!!.startAnimation(reverseAnimation)
    }

    override fun onSuccess() {
        refreshingIcon!!.clearAnimation()
        refreshingIcon!!.visibility = View.GONE
        stateIcon!!.visibility = View.VISIBLE
        stateText!!.setText(R.string.lib_pl_refresh_succeed)
        stateIcon?.setBackgroundResource(R.drawable.lib_pl_refresh_succeed)
    }

    /**
     * Nothing is changed when the refresh finishes, so the last success or failure state stays
     * shown until onInit.
     */
    override fun onDone() {

    }
}
