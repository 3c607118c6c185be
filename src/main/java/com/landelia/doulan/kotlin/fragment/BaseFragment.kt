/*
 * Abstract fragment base that sets up per-fragment state and defers view setup to subclasses.
 * onCreate registers with EventBus, creates RxPermissions, loads the cached user (falling back to
 * a new User) and a LayoutInflater. onCreateView gets its view from inflateView and sets both load
 * flags, so the next onResume calls initViews once. Later resumes skip initViews until a new view
 * is created. onDestroy unregisters from EventBus.
 */
package com.landelia.doulan.kotlin.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.annotation.AnimRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.landelia.doulan.R
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User
import com.tbruyelle.rxpermissions3.RxPermissions
import kotlinx.coroutines.CoroutineScope
import lib.recyclerview.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.Executors

abstract class BaseFragment:Fragment() {

    /**
     * Set in onCreateView and not set back to false here, so onResume never calls initViews before
     * the first view exists.
     */
    var viewCreated = false

    /**
     * Cleared after initViews runs and set again by onCreateView and onDestroy, so initViews runs
     * on the first resume after each view creation only.
     */
    var loadPending = true

    /**
     * Assigned in onCreate, before any view callback, so subclasses may read it from initViews.
     */
    lateinit var user:User

    lateinit var inflater:LayoutInflater

    /**
     * Lazy, so lifecycleScope is first read on first use rather than at construction.
     */
    val scope:CoroutineScope by lazy {
        lifecycleScope
    }

    lateinit var rxPermission: RxPermissions

    fun runLayoutAnimation (recyclerView: RecyclerView, @AnimRes res:Int=R.anim.layout_animation_from_right) {
        var animation = AnimationUtils.loadLayoutAnimation(recyclerView.context,res)
        recyclerView.layoutAnimation = animation
    }

    fun createVerticalLayoutManager(): LinearLayoutManager {
        val layoutManager = LinearLayoutManager(context)
        // 1 = vertical
        layoutManager.orientation = 1
        return layoutManager
    }

    fun createHorizontalLayoutManager(): LinearLayoutManager {
        val layoutManager = LinearLayoutManager(context)
        // 0 = horizontal
        layoutManager.orientation = 0
        return layoutManager
    }

    fun isTextEmpty(text: String?) = TextUtils.isEmpty(text)

    /**
     * The function runs off the calling thread, so it must not touch views directly.
     */
    fun runInBackground(function: ()->Unit) {
        Executors.newCachedThreadPool().execute {
            function()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Fragment) {

    }

    fun showToast(text: String) {
        val toast = Toast.makeText(context,null,Toast.LENGTH_SHORT)
        toast.setText(text)
        toast.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy; subclasses that register again must check
        // isRegistered first, since EventBus rejects a second registration.
        EventBus.getDefault().register(this)
        super.onCreate(savedInstanceState)
        rxPermission = RxPermissions(this)
        user = UserCache.getInstance().getCache() ?: User()
        inflater = LayoutInflater.from(context)
    }

    /**
     * The inflater parameter is not used; the layout comes from the subclass's inflateView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflateView()
        viewCreated = true
        loadPending = true
        return view
    }

    abstract fun initRefreshLayout()
    abstract fun initListeners()
    abstract fun initAdapter()
    abstract fun inflateView(): View

    open fun onReset() {}

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        loadPending = true
    }

    abstract fun initViews()

    override fun onResume() {
        super.onResume()
        if (viewCreated&&loadPending) {
            initViews()
            loadPending = false
        }
    }
}
