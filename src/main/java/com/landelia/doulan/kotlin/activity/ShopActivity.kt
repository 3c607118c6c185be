/*
 * Shop screen that shows a paged banner of items, lets the user buy or give an item through
 * dialogs, and passes an item id to play_view. onCreate runs initView, initData and initEvent in
 * that order: initView configures the banner, initData attaches its adapter, creates it and loads
 * the list, and initEvent wires the buttons. Repository calls run in coroutines on the main
 * dispatcher and act only when the result code is the string "200". Buy and give share one
 * committing flag, so only one of them runs at a time.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import com.landelia.doulan.R
import com.landelia.doulan.adapter.CarAdapter
import com.landelia.doulan.callback.ZuoJiaCallback
import com.landelia.doulan.dialog.BuyCarDialog
import com.landelia.doulan.dialog.GiveCarDialog
import com.landelia.doulan.kotlin.repository.CarRepository
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaEvent
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaItem
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar
import com.zhpan.bannerview.BannerViewPager

import kotlinx.android.synthetic.main.activity_shop.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 商城
 */
class ShopActivity : BaseActivity(),View.OnClickListener {
    private lateinit var mViewPager: BannerViewPager<ZuoJiaItem>
    /**
     * Set when a buy or give request starts and cleared after its result is shown; while it is
     * true, commitBuyCar and commitGive both return at once, so a double tap sends only one
     * request.
     */
    var committing = false
    /**
     * Built on first use, which is the first load or commit.
     */
    val carRepository by lazy { CarRepository(this) }

    override  fun setViewId(): Int= R.layout.activity_shop
    private fun closeActivity(){  finish() }
    private fun openMyBag(){  start(Intent(this,MyBagActivity::class.java)) }

    private fun commitBuyCar(item: ZuoJiaItem){
        if (committing) return
        committing= true
        scope.launch(Dispatchers.Main) {
            val result = carRepository.buyCar(item.id)
            // Success is the literal code "200"; any other code shows the server's msg instead.
            if (result.code.equals("200")) {
                show("购买成功")
            } else {
                show(result.msg)
            }
            committing= false
        }

    }

    private fun commitGive(item: ZuoJiaItem, toUserNumber: String){
        if (committing) return
        committing= true
        scope.launch(Dispatchers.Main) {
            val result = carRepository.transferCar(item.id,toUserNumber)
            if (result.code.equals("200")) {
                MiscUtils.showErrorToast(this@ShopActivity, "赠送成功")
            } else {
                MiscUtils.showErrorToast(this@ShopActivity, result.msg)
            }
            committing= false
        }

    }

    private fun loadCars(){
        scope.launch(Dispatchers.Main) {
            val result = carRepository.loadZuoJiaList()
            // On any other code the banner keeps its current pages and nothing is shown.
            if (result.code.equals("200")){
                mViewPager.refreshData(result.data.horses)
            }
        }
    }

    private fun loadMyCar(){
        scope.launch(Dispatchers.Main) {
            val result = carRepository.loadMyZuoJia()
            if (result.code.equals("200")){
                // If data or giftname is null, the label falls back to the fixed placeholder text.
                my_car.text= "我的座驾：${result?.data?.giftname?:"暂无"}"
            }
        }
    }

    private fun setupViewPager(){
        // This is the same banner that initView stored in mViewPager, so its loop, margin and
        // style settings are already in place when create() runs below.
        val tmpViewPager = findViewById<BannerViewPager<ZuoJiaItem>>(R.id.banner)
        tmpViewPager.setAdapter(CarAdapter(this, object :ZuoJiaCallback{
            override fun onZuoJiaBuy(item: ZuoJiaItem) {
                // The adapter's buy callback opens the give dialog, whose give callback passes the
                // entered number to commitGive.
                val dialog = GiveCarDialog(this@ShopActivity, item, object : GiveCarDialog.GiveListener() {
                    override fun give(item: ZuoJiaItem, toUserNumber: String) {
                        commitGive(item,toUserNumber)
                    }
                })
                dialog.show()
            }

            override fun onZuoJiaRent(item: ZuoJiaItem) {
                // Passes the item id to play_view through ui.
                ui { play_view.onGetGift(item.id,true) }
            }

            override fun onZuoJiaDetail(item: ZuoJiaItem) {
                // The detail callback opens the buy dialog; after the listener's default onBuy
                // runs, it calls commitBuyCar.
                val dialog = BuyCarDialog(this@ShopActivity, item, object : BuyCarDialog.BuyListener() {
                    override fun onBuy(item: ZuoJiaItem) {
                        super.onBuy(item)
                        commitBuyCar(item)
                    }
                })
                dialog.show()
            }
        }))
        // Binds the banner to this activity's lifecycle before create() builds the pages.
        tmpViewPager.setLifecycleRegistry(lifecycle)
        tmpViewPager.create()
    }

    override fun initData() {
        setupViewPager()
        loadCars()
    }

    override fun initEvent() {
        back_btn.setOnClickListener(this)
        bag_btn.setOnClickListener(this)
        change_car_btn.setOnClickListener(this)
    }

    override fun initView() {
        play_view.initViews()
        //适配顶部的高度
        val titleLp = title_layout.layoutParams as RelativeLayout.LayoutParams
        // onCreate makes the status bar transparent, so the title is pushed down by the status
        // bar's height to sit below it.
        titleLp.topMargin = MiscUtils.getStatusBarHeight(this)
        title_layout.layoutParams = titleLp
        mViewPager = findViewById(R.id.banner)
        // Looping is off, and 8 equals View.GONE, which hides the indicator.
        mViewPager.setCanLoop(false)
            .setRevealWidth(MiscUtils.dpToPx(this, 15f))
            .setPageMargin(MiscUtils.dpToPx(this, 10f))
            .setIndicatorVisibility(8)
            .setPageStyle(8, 0.95f)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.back_btn->{
                closeActivity()
            }
            // Both buttons open the same bag screen.
            R.id.bag_btn,R.id.change_car_btn->{
                openMyBag()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //沉浸式状态栏
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarDarkIcon(false)
            .navigationBarColor(R.color.main_nav_color).init()
        // The order matters: initView must assign mViewPager before initData loads cars into it.
        initView()
        initData()
        initEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        play_view?.release()
    }

    override fun onPause() {
        super.onPause()
        play_view?.onPause()
    }

    override fun onResume() {
        super.onResume()
        play_view?.onResume()
        // Reloads the current item label on every resume, including the return from MyBagActivity.
        loadMyCar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: ZuoJiaEvent) {
    }

}
