/*
 * Binds one PK matchup per row: the initiator's name, avatar and score appear on the left and the
 * receiver's on the right, with a pair of bars whose widths split the row by score. The bar width
 * total is computed once from the screen width. Each bind also starts the shared middle SVGA
 * animation through PkSvgaCallback. Avatar taps are passed to PkClickListener with the row's
 * current position, so the caller decides what a tap does.
 */
package com.landelia.doulan.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.LivePKResponse
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.live.IdeImageView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * The context must be an Activity because the pkWidth initializer casts it to read display
 * metrics.
 */
class LivePKAdapter(context: Context, data: MutableList<LivePKResponse.LivePK>,var listener: PkClickListener) :
    BaseQuickAdapter<LivePKResponse.LivePK, BaseViewHolder>(R.layout.item_live_pk, data) {
    /**
     * Total pixels shared by the two bars: screen width minus 50dp, fixed for the adapter's
     * lifetime.
     */
    var pkWidth=MiscUtils.getDisplayMetrics2(context as Activity).widthPixels - MiscUtils.dpToPx(context, 50.0f)//pk总长度

    override fun convert(helper: BaseViewHolder, item: LivePKResponse.LivePK?) {
        val tvTimes=helper.getView<TextView>(R.id.tv_fqrv)
        val tvJs=helper.getView<TextView>(R.id.tv_jsrv)
        val prLeft=helper.getView<View>(R.id.pr_left)
        val prRight=helper.getView<View>(R.id.pr_right)
        val minSvga =helper.getView<SVGAImageView>(R.id.min_svga)
        // Empty or missing scores become "0", so the sum below treats a side with no score as zero
        // instead of failing to parse.
        var faqiren_value = if (TextUtils.isEmpty(item?.faqiren_value)) "0" else item?.faqiren_value
        var jieshouren_value = if (TextUtils.isEmpty(item?.jieshouren_value)) "0" else item?.jieshouren_value

        // A new parser and parse run on every bind, so a recycled row restarts the middle
        // animation each time it is shown.
        val parser = SVGAParser(mContext)
        parser.parse("pk_mid.svga", PkSvgaCallback(minSvga))
        // The !! requires both the item and the initiator's nickname to be non-null. Names of up
        // to six characters show in full, and longer ones show their first five characters plus
        // "...", so a seven-character name becomes 5 + "...".
        if (item?.faqiren_nickname!!.length <= 6) {
            helper.setText(R.id.tv_left_name, item?.faqiren_nickname)
        } else {
            var name = item.faqiren_nickname!!.substring(0, 5)
            helper.setText(R.id.tv_left_name, "$name...")

        }

        if (item.jieshouren_nickname!!.length <= 6) {
            helper.setText(R.id.tv_right_name, item.jieshouren_nickname)
        } else {
            var name = item.jieshouren_nickname!!.substring(0, 5)
            helper.setText(R.id.tv_right_name, "$name...")

        }

        helper.getView<IdeImageView>(R.id.rv_right_img).setRight(true)
        helper.getView<IdeImageView>(R.id.rv_left_img).setRight(false)

        GlideImageLoader.loadPlaceholderImage(mContext, helper.getView<ImageView>(R.id.rv_left_img), item.faqiren_showcover)
        GlideImageLoader.loadPlaceholderImage(mContext, helper.getView<ImageView>(R.id.rv_right_img), item.jieshouren_showcover)

        tvTimes.setText(faqiren_value)
        tvJs.setText(jieshouren_value)
        // If either score does not parse as a float, the exception is swallowed, and a recycled
        // row keeps the bar widths from its previous bind.
        try {
            var leftValue = faqiren_value!!.toFloat()//发起者的值
            var rightValue = jieshouren_value!!.toFloat()//接受者的值
            val sum = leftValue+rightValue
            var prLeftWidth=0//发起者的宽度

            var prRightWidth=0//接受者的宽度
            // With no score on either side the bars meet in the middle, and the right bar takes
            // the odd pixel: pkWidth 1001 gives 500 left and 501 right.
            if(sum==0f){//如果他们都没值的话 那么pk值就给到居中的位置
                prLeftWidth=pkWidth/2
                prRightWidth=pkWidth-prLeftWidth
            }else{
                // Proportional split with the right bar taking the remainder, so the two always
                // add up to pkWidth: scores 30 and 70 with pkWidth 1000 give 300 and 700.
                prLeftWidth=(leftValue/sum*pkWidth).toInt()
                prRightWidth=pkWidth-prLeftWidth
            }
            val minLeftPkWidth=MiscUtils.dpToPx(mContext,50f)//pk的最小宽度
            val minRightPkWidth=MiscUtils.dpToPx(mContext,50f)//pk的最小宽度

            val temLeftParms=prLeft.layoutParams
            val temRightParms=prRight.layoutParams
            // The proportional widths are used only when both bars exceed the 50dp minimum.
            // Otherwise the smaller side is set to the minimum plus 30px so that it stays visible.
            if(prLeftWidth>minLeftPkWidth&&prRightWidth>minRightPkWidth){//都大于了最小值的情况下就按比例显示
                temLeftParms.width=prLeftWidth
                prLeft.layoutParams=temLeftParms
                temRightParms.width=prRightWidth
                prRight.layoutParams=temRightParms
            }else if(prLeftWidth<minLeftPkWidth){//左边比较小的情况
                // Example at 3x density: the minimum is 150px, so the left bar gets 180px and,
                // with pkWidth 1000, the right bar gets 820px.
                temLeftParms.width=minLeftPkWidth+30//加多30
                prLeft.layoutParams=temLeftParms
                temRightParms.width=pkWidth-(minLeftPkWidth+30)
                prRight.layoutParams=temRightParms
            }else if(prRightWidth<minRightPkWidth){
                temLeftParms.width=pkWidth-(minRightPkWidth+30)
                prLeft.layoutParams=temLeftParms
                temRightParms.width=minRightPkWidth+30
                prRight.layoutParams=temRightParms
            }


        } catch (e: Exception) {
        }

        // bindingAdapterPosition is read when the tap happens, not at bind time, so the reported
        // index follows later inserts or removals.
        helper.getView<View>(R.id.rv_left_img).setOnClickListener {
            listener.onLeftClick(helper.bindingAdapterPosition)
        }
        helper.getView<View>(R.id.rv_right_img).setOnClickListener {
            listener.onRightClick(helper.bindingAdapterPosition)
        }
    }

    /**
     * Waits for the asynchronous parse, then wraps the result in a drawable and starts it playing.
     * A failed parse does nothing, so the view stays empty.
     */
    class PkSvgaCallback(private val svgaView: SVGAImageView) : SVGAParser.ParseCompletion {

        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            svgaView.setImageDrawable(drawable)
            svgaView.startAnimation()
        }

        override fun onError() {
        }
    }

    /**
     * Receives the adapter position of the tapped left (initiator) or right (receiver) avatar.
     */
    interface PkClickListener{
        fun onLeftClick(position:Int)
        fun onRightClick(position:Int)
    }
}
