/*
 * Shows the user's bag of gifts in cells sized for four columns and tracks which gift is selected.
 * The selected gift's id is persisted in ConfigStore under "gt_select_gift_id", and every bind
 * compares against it, so the selection survives rebinds. Clicks and long presses go through
 * companion helpers into handleGiftClick and handleGiftLongClick, which update that id, rebind the
 * old and new rows and notify GiftSelectListener. The selected icon pulses through animators held
 * by the adapter, which are cancelled on reselection and on detach.
 */
package com.landelia.doulan.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.pojo.gift.Gift
import com.landelia.doulan.util.ConfigStore
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.MiscUtils
import com.makeramen.roundedimageview.RoundedImageView

class MyBagAdapter(data: List<Gift>, context: Context, listener: GiftSelectListener) : BaseQuickAdapter<Gift, BaseViewHolder>(R.layout.item_baglist, data) {
    var listener: GiftSelectListener
    /**
     * Width in pixels given to every cell, computed once in init.
     */
    var itemWidth = 0

    /**
     * Adapter position of the row last bound or clicked as selected; -1 means none is known yet.
     */
    private var selectedPosition: Int = -1

    /**
     * These animators and the selected* views are shared by all rows, so only one pulse runs at a
     * time, and it targets selectedImage.
     */
    private var animatorSet: AnimatorSet? = null
    private var scaleXAnimator: ObjectAnimator? = null
    private var scaleYAnimator: ObjectAnimator? = null
    private var selectedText: TextView? = null
    private var selectedParent: RelativeLayout? = null
    private var selectedImage: ImageView? = null
    private var selectedHolder: BaseViewHolder? = null

    init {
        this.listener = listener
        // The context is cast to Activity to read display metrics, so the adapter must be built
        // with an Activity context.
        val screenWidth = MiscUtils.getDisplayMetrics2(context as Activity?).widthPixels
        // Screen width minus a 20dp margin, split into four equal cells; e.g. 1080px at density 3
        // gives (1080 - 60) / 4 = 255px.
        itemWidth = (screenWidth - MiscUtils.dpToPx(context, 20f)) / 4
        selectedPosition = -1
    }

    override fun convert(holder: BaseViewHolder, gif: Gift?) {

        val iv_gift = holder.getView<ImageView>(R.id.iv_gift)
        val parenRL = holder.getView<RelativeLayout>(R.id.parenRL)
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        val time = holder.getView<TextView>(R.id.time)
        val tv_num = holder.getView<TextView>(R.id.tv_num)
        val present = holder.getView<TextView>(R.id.tv_present)
        val border = holder.getView<RoundedImageView>(R.id.rv_border)

        // Set before the early return so that placeholder cells still take up a full column.
        holder.itemView.layoutParams.width = itemWidth
        // A null gift, or one without an id, is kept as an invisible spacer rather than removed.
        if (gif == null || TextUtils.isEmpty(gif.id)) {
            parenRL.visibility = View.INVISIBLE
            return
        } else {
            parenRL.visibility = View.VISIBLE
        }

        iv_gift.visibility = View.VISIBLE
        // Resets any scale left by an earlier pulse, because this view may be recycled from the
        // selected row.
        iv_gift.clearAnimation()
        iv_gift.scaleX = 1f
        iv_gift.scaleY = 1f
        GlideImageLoader.glideWith(mContext).load(gif?.icon).into(iv_gift)
        // Selection is decided by the persisted id, not by selectedPosition, so this branch also
        // realigns selectedPosition after the list changes.
        if (gif?.id == ConfigStore.instance.getMmkvString("gt_select_gift_id")) {
            selectedPosition = holder.bindingAdapterPosition
            // Stops the pulse on whichever view had it before, so that no two icons ever pulse at
            // once.
            if (this.animatorSet != null) {
                animatorSet?.cancel()
            }
            if (scaleXAnimator != null) {
                scaleXAnimator?.cancel()
            }
            if (scaleYAnimator != null) {
                scaleYAnimator?.cancel()
            }
            present.visibility = View.VISIBLE
            border.visibility = View.VISIBLE
            tv_name?.setTextColor(Color.parseColor("#FF5F91FF"))
            selectedText = tv_name
            selectedParent = parenRL
            selectedImage = iv_gift
            // Posted so that the animation starts after layout. It animates selectedImage as that
            // field stands when the runnable runs.
            iv_gift.post { startSelectAnimation(this) }
        } else {
            present.visibility = View.INVISIBLE
            border.visibility = View.GONE
            tv_name?.setTextColor(Color.parseColor("#FFF9F9F9"))
            // If this recycled view was the pulsing one, its animation is stopped because it now
            // shows an unselected gift.
            if (selectedImage == iv_gift) {
                animatorSet?.cancel()
                scaleXAnimator?.cancel()
                scaleYAnimator?.cancel()
            }
        }
        time.text = gif!!.expire_time
        tv_name.text = gif.name
        try{
            tv_num.text = gif.giftnum
        }catch (e: Exception){

        }
        // A gift with multiClickStatus set hides its whole cell, overriding the visibility set
        // above.
        if(gif.multiClickStatus){
            parenRL.visibility = View.INVISIBLE
        }else{
            parenRL.visibility = View.VISIBLE
        }

        // Listeners are set again on every bind so that they capture the current gift and holder.
        parenRL.setOnClickListener { v: View -> onGiftClick(this, holder, gif, v) }
        parenRL.setOnLongClickListener { v: View -> onGiftLongClick(this, holder, gif, v) }
    }

    /**
     * Tapping the gift that is already selected only reports it again. Tapping another gift
     * persists its id, rebinds the previous and new rows (which moves the pulse) and then reports
     * it. The listener gets the cell's center in window coordinates, e.g. a 200px-wide view at x
     * 100 gives x = 200.
     */
    private fun handleGiftClick(v: View, position: Int, gift: Gift) {
        val location = IntArray(2)
        v.getLocationInWindow(location)
        if (position == selectedPosition && gift.id == ConfigStore.instance.getMmkvString("gt_select_gift_id")) {
            listener.onGiftSelected(gift, location[0] + v.width / 2, location[1] + v.height / 2)
            return
        } else {
            ConfigStore.instance.putMmkvString("gt_select_gift_id", gift.id ?: "")
            notifyItemChanged(selectedPosition)
            notifyItemChanged(position)
            selectedPosition = position
            listener.onGiftSelected(gift, location[0] + v.width / 2, location[1] + v.height / 2)
        }
    }

    private fun handleGiftLongClick(position: Int, gift: Gift) {
        // A long press selects the gift the same way a click does when it isn't already selected,
        // but it always ends in onGiftLongPressed instead of onGiftSelected.
        if (position != selectedPosition || gift.id != ConfigStore.instance.getMmkvString("gt_select_gift_id")) {
            ConfigStore.instance.putMmkvString("gt_select_gift_id", gift.id ?: "")
            notifyItemChanged(selectedPosition)
            notifyItemChanged(position)
            selectedPosition = position
        }

        listener.onGiftLongPressed(gift)
    }

    /**
     * The animators repeat forever, so they are cancelled here to stop them running after the list
     * is gone.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        animatorSet?.cancel()
        scaleXAnimator?.cancel()
        scaleYAnimator?.cancel()
    }

    interface GiftSelectListener {
        fun onGiftSelected(gift: Gift, x: Int, y: Int)
        fun onGiftLongPressed(gift: Gift)
    }

    companion object {
        private fun onGiftClick(adapter: MyBagAdapter, holder: BaseViewHolder, gif: Gift, v: View) {
            adapter.handleGiftClick(v, holder.bindingAdapterPosition, gif)
        }

        private fun onGiftLongClick(adapter: MyBagAdapter, holder: BaseViewHolder, gif: Gift, v: View): Boolean {
            adapter.handleGiftLongClick(holder.bindingAdapterPosition, gif)
            // Returning true consumes the long press, so no click follows it.
            return true
        }

        /**
         * Builds a fresh pulse each time: both axes scale from 1 to 0.7 and back to 1 over 1300ms,
         * restarting forever and played together on selectedImage.
         */
        private fun startSelectAnimation(adapter: MyBagAdapter) {
            adapter.animatorSet = AnimatorSet()
            adapter.scaleXAnimator = ObjectAnimator.ofFloat(adapter.selectedImage, "scaleX", 1f, .7f, 1f).setDuration(1300)
            if (adapter.scaleXAnimator != null) {
                adapter.scaleXAnimator!!.repeatMode = ValueAnimator.RESTART
            }
            if (adapter.scaleXAnimator != null) {
                adapter.scaleXAnimator!!.repeatCount = ValueAnimator.INFINITE
            }
            adapter.scaleYAnimator = ObjectAnimator.ofFloat(adapter.selectedImage, "scaleY", 1f, .7f, 1f).setDuration(1300)
            if (adapter.scaleYAnimator != null) {
                adapter.scaleYAnimator!!.repeatMode = ValueAnimator.RESTART
            }
            if (adapter.scaleYAnimator != null) {
                adapter.scaleYAnimator!!.repeatCount = ValueAnimator.INFINITE
            }
            if (adapter.animatorSet != null) {
                adapter.animatorSet!!.playTogether(adapter.scaleXAnimator, adapter.scaleYAnimator)
            }
            if (adapter.animatorSet != null) {
                adapter.animatorSet!!.start()
            }
        }
    }
}
