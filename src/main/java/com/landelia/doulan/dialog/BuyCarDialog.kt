/*
 * Presents one ZuoJiaItem for purchase. onCreate sets the layout, fills the image, name and price
 * from the item, then wires the clicks. Tapping the empty area closes the dialog. The commit
 * button closes it and then passes the same item to buyListener.onBuy. The content card gets this
 * listener too but matches no branch in onClick, so taps inside it do nothing instead of counting
 * as taps on the empty area.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.landelia.doulan.R
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaItem
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.widget.view.MediumTextView

class BuyCarDialog(context: Context, item: ZuoJiaItem, buyListener: BuyListener) :
    BaseDialog(context, R.style.CustomDialog), View.OnClickListener {

    var item: ZuoJiaItem
    var buyListener: BuyListener

    init {
        this.item = item
        this.buyListener = buyListener
    }

    private fun initEvent() {
        findViewById<RelativeLayout>(R.id.commit_btn).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.dialog_empty).setOnClickListener(this)
        findViewById<CardView>(R.id.dialog_content).setOnClickListener(this)
    }

    private fun bindCarData() {
        GlideImageLoader.loadPlaceholderImage(
            context,
            findViewById<ImageView>(R.id.car_img),
            item.icon
        )
        findViewById<MediumTextView>(R.id.car_name).text = item.name
        findViewById<TextView>(R.id.money).text = item.price
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_empty -> {
                dismiss()
            }
            R.id.commit_btn -> {
                // The dialog is dismissed before onBuy runs, so the buyer code acts with the
                // dialog already closing.
                dismiss()
                buyListener.onBuy(item)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_buy_car)
        bindCarData()
        initEvent()
    }

    /**
     * An open class whose onBuy does nothing by default, so callers override only onBuy and an
     * unoverridden listener ignores the purchase.
     */
    open class BuyListener {
        open fun onBuy(item: ZuoJiaItem) {

        }
    }
}
