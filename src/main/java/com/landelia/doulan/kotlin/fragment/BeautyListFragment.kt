/*
 * Placeholder subclass of BaseFragment whose view is the beauty-list layout and whose init hooks
 * do nothing. It also listens on EventBus for FilterResponse posts on the main thread, but ignores
 * them.
 */
package com.landelia.doulan.kotlin.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.landelia.doulan.R
import com.landelia.doulan.newpro.module.live.pojo.FilterResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BeautyListFragment : BaseFragment() {
    override fun initRefreshLayout() {
    }

    override fun initListeners() {
    }

    override fun initAdapter() {
    }
    lateinit var rv_list: RecyclerView
    override fun initViews() {
        initAdapter()
        initRefreshLayout()
    }

    override fun inflateView(): View {
        // Inflating with a null parent means the root's layout_* attributes are not applied until
        // the fragment manager attaches the view.
        return layoutInflater.inflate(R.layout.fragment_beauty_list,null,false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BaseFragment.onCreate also registers this instance, so register here only when it has
        // not already done so.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The parameter is nullable, so a null post would not fail here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiver(response:FilterResponse?) {

    }

    override fun onReset() {
    }
}
