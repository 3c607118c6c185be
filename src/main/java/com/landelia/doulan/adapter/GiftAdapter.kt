/*
 * Shows gifts as quarter-width grid cells and tracks one selected gift, whose id lives in the MMKV
 * key gt_select_gift_id rather than in the adapter. convert reads that key to decide whether a
 * cell gets the border, the 赠送 label and an endlessly repeating shrink loop. handleGiftClick
 * writes the key, rebinds the old and new cells and reports the tap to OnGiftSelectListener. The
 * selected cell's views and animators are held in fields, so later binds and clicks can stop the
 * loop.
 */
package com.landelia.doulan.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.pojo.gift.Gift
import com.landelia.doulan.util.ConfigStore
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.MiscUtils
import com.makeramen.roundedimageview.RoundedImageView

class GiftAdapter(
    data: List<Gift>,
    context: Context,
    listen: OnGiftSelectListener
) : BaseQuickAdapter<Gift, BaseViewHolder>(R.layout.item_giftlist, data) {
    /**
     * Image of the cell whose selection loop runs; convert compares a recycled view against it to
     * know whether it must stop the loop.
     */
    private var animatedImage: ImageView? = null
    private var titleText: TextView? = null
    private var borderImage: RoundedImageView? = null
    /**
     * Adapter position of the selected gift, -1 until one is bound or clicked; handleGiftClick
     * compares it with the tapped position to detect a second tap.
     */
    private var selectedPosition: Int = -1
    /**
     * Animators of the running selection loop, kept so that convert and handleGiftClick can cancel
     * them.
     */
    private var scaleAnimatorSet: AnimatorSet? = null
    private var scaleXAnimator: ObjectAnimator? = null
    private var scaleYAnimator: ObjectAnimator? = null
    var listener: OnGiftSelectListener = listen
    /**
     * Cell width in pixels is the screen width divided by four minus 7.5 dp, so a 1080 px screen
     * at density 3 gives 270 minus about 22. The context must be an Activity, or the cast fails at
     * construction.
     */
    var itemWidth = (MiscUtils.getDisplayMetrics2(context as Activity?).widthPixels / 4 - MiscUtils.dpToPx(context, 7.5f))

    @SuppressLint("ObjectAnimatorBinding")
    protected override fun convert(helper: BaseViewHolder, gift: Gift?) {
        val parenLayout = helper.getView<View>(R.id.parenRL)
        val imageView = helper.getView<ImageView>(R.id.iv_gift)
        val likeImageView = helper.getView<View>(R.id.gift_Like)
        val priceText = helper.getView<TextView>(R.id.tv_price)
        val LevelText = helper.getView<TextView>(R.id.fans_group_level)
        val levelCornerLabelText = helper.getView<TextView>(R.id.tv_corner)
        val tv_name = helper.getView<TextView>(R.id.tv_name)
        val diamondsText = helper.getView<TextView>(R.id.tv_diamonds_text)
        val rvLevel = helper.getView<RoundedImageView>(R.id.rv_level)
        val rvTag = helper.getView<RoundedImageView>(R.id.rv_tag)
        val rvBorder = helper.getView<RoundedImageView>(R.id.rv_border)
        val tvPresent = helper.getView<TextView>(R.id.tv_present)
        // Forces every bound cell to the precomputed width, so four fit across a row.
        helper.itemView.layoutParams.width = itemWidth

        // A null gift, or one without an id, keeps its slot in the grid but is drawn invisible.
        if (gift == null || TextUtils.isEmpty(gift.id)) {
            parenLayout.visibility = View.INVISIBLE
        } else {
            if ("红包" == gift.name) {
                priceText.visibility = View.GONE
                diamondsText.visibility = View.GONE
            } else {
                priceText.visibility = View.VISIBLE
                diamondsText.visibility = View.VISIBLE
            }
            parenLayout.visibility = View.VISIBLE
            imageView.visibility = View.VISIBLE
            imageView.clearAnimation()
            imageView.scaleX = 1f
            imageView.scaleY = 1f

            GlideImageLoader.glideWith(mContext)
                .load(gift.icon)
                .into(imageView)

            tv_name.setText(gift.name)
            priceText.setText(gift.price + " 蓝钻")

            // With no send level, or level "0", the tag picks the badge: a tag containing 涂鸦, 周星
            // or 幸运 gets its own image, any other non-empty tag gets the fallback image, and an
            // empty tag hides every label.
            if(TextUtils.isEmpty(gift.send_level) || "0"==gift.send_level) {
                //粉丝团礼物标签
                if(TextUtils.isEmpty(gift.tag)) {
                    //隐藏粉丝团等级标签
                    LevelText.visibility = View.INVISIBLE
                    //隐藏角标
                    levelCornerLabelText.visibility = View.INVISIBLE
                    //隐藏等级标签图片
                    rvLevel.visibility = View.INVISIBLE
                    //隐藏标签图
                    rvTag.visibility = View.INVISIBLE
                }else{
                    //显示粉丝团等级标签
                    LevelText.text = gift.tag
                    LevelText.visibility = View.VISIBLE
                    //隐藏角标
                    levelCornerLabelText.visibility = View.INVISIBLE
                    //隐藏标签图
                    rvTag.visibility = View.INVISIBLE
                    //显示等级标签图片
                    if (gift.tag.indexOf("涂鸦") > -1) {
                        rvLevel.setImageResource(R.drawable.gift_tag_graffiti)
                    } else if (gift.tag.indexOf("周星") > -1) {
                        rvLevel.setImageResource(R.drawable.gift_tag_week_start)
                    } else if (gift.tag.indexOf("幸运") > -1) {
                        rvLevel.setImageResource(R.drawable.gift_tag_activity)
                    } else{
                        rvLevel.setImageResource(R.drawable.gift_tag_luck)
                    }
                    rvLevel.visibility = View.VISIBLE
                }

            } else {
                //隐藏粉丝团等级标签
                LevelText.visibility = View.INVISIBLE
                //隐藏等级标签图片
                rvLevel.visibility = View.INVISIBLE

                //有等级就显示装饰角标
                levelCornerLabelText.text = gift.send_level+"级"
                // A non-zero send level replaces the tag badges with a corner label such as "3级"
                // over the level image.
                levelCornerLabelText.visibility = View.VISIBLE
                //显示等级标签图
                rvTag.setImageResource(R.drawable.gift_tag_level)
                rvTag.visibility = View.VISIBLE


            }


            //当前选中的礼物
            if (gift.id == ConfigStore.getMmkvString("gt_select_gift_id")) {
                // This gift matches the stored selection, so its position is recorded for the
                // second-tap check in handleGiftClick.
                selectedPosition = helper.bindingAdapterPosition


                //取消选中动画
                scaleAnimatorSet?.cancel()
                //取消放大动画
                scaleXAnimator?.cancel()
                // Any running loop is stopped before a new one starts, because each start builds
                // fresh animators and the old ones would keep scaling their view.
                scaleYAnimator?.cancel()
                //显示边框 + 左下赠送
                rvBorder.visibility = View.VISIBLE
                tv_name.visibility = View.GONE
                tvPresent.visibility = View.VISIBLE
                priceText.textSize = 11f
                priceText.setTextColor(Color.parseColor("#FFFFFF"))
                if ("红包" == gift.name) {
                    tv_name.visibility = View.VISIBLE
                }

                // These fields now point at this cell's views, and the loop started below animates
                // animatedImage.
                titleText = tv_name
                borderImage = rvBorder
                animatedImage = imageView

                // Posting delays the start until after the current bind; startSelectAnimation
                // reads animatedImage when it runs, not when it was posted.
                imageView.post(Runnable {

                    startSelectAnimation()
                })
            } else {
                //隐藏边框
                rvBorder.visibility = View.GONE
                //礼物.文字显现
                tv_name.visibility = View.VISIBLE
                //隐藏下方显示【赠送】
                tvPresent.visibility = View.GONE

                priceText.textSize = 9f
                priceText.setTextColor(Color.parseColor("#E3E3E3"))


                // A recycled image that was running the loop now shows an unselected gift, so the
                // loop is stopped to keep it from pulsing here.
                if (animatedImage === imageView) {
                    //将当前动画View,如果为当前循环动画View,则取消动画
                    scaleAnimatorSet?.cancel()
                    scaleXAnimator?.cancel()
                    scaleYAnimator?.cancel()
                }
            }

            //礼物被选中触发事件
            parenLayout.setOnClickListener {
                onItemClick(this, helper, gift, it)
            }
            // Gifts flagged multiClickStatus end up invisible whatever visibility was set earlier,
            // because this check runs last.
            if (gift.multiClickStatus) {
                parenLayout.visibility = View.INVISIBLE
            } else {
                parenLayout.visibility = View.VISIBLE
            }
        }


    }

    private  fun onItemClick(adapter:GiftAdapter,helper: BaseViewHolder,gift: Gift,it:View) {
        adapter.handleGiftClick(it, helper.bindingAdapterPosition, gift)
    }

    /**
     * Reports the centre of the tapped cell in window coordinates: a cell at (100, 800) sized 270
     * by 300 gives (235, 950).
     */
    private fun handleGiftClick(view: View, position: Int, gift: Gift) {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // A second tap on the gift that is already selected only reports again, with no rebind and
        // no restart of the loop.
        if (position == selectedPosition && gift.id == ConfigStore.getMmkvString("gt_select_gift_id")
        ) {
            listener.onGiftSelected(
                gift,
                location[0] + view.getWidth() / 2,
                location[1] + view.getHeight() / 2
            )
            return
        }

        // The id is saved first because the rebinds queued below read the key in convert to move
        // the border; a null id is saved as an empty string.
        ConfigStore.putMmkvString("gt_select_gift_id", gift.id ?: "")
        // Rebinding the old position clears its border and loop; rebinding the new one draws the
        // border and starts a loop there.
        notifyItemChanged(selectedPosition)
        notifyItemChanged(position)
        selectedPosition = position


        // The previous animated image is put back to full size, so it does not stay shrunk partway
        // through a cycle.
        if (animatedImage != null) {
            animatedImage?.clearAnimation()

            animatedImage?.setScaleX(1f)
            animatedImage?.setScaleY(1f)
        }

        listener.onGiftSelected(
            gift,
            location[0] + view.getWidth() / 2,
            location[1] + view.getHeight() / 2
        )
    }

    //缩放脉冲动画
    private fun playPulseAnimation(view: View?) {
        val scaleAnimatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f, 1.0f).setDuration(200)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f, 1.0f).setDuration(200)
        scaleAnimatorSet.playTogether(scaleX, scaleY)
        scaleAnimatorSet.start()
    }

    //缩放选中动画点击礼物无限循环动画
    private fun startSelectAnimation() {
        // Each cycle scales from full size to 70% and back over 1300 ms and restarts forever until
        // cancelled; the new animators replace the fields, so later cancels reach them.
        scaleAnimatorSet = AnimatorSet()
        scaleXAnimator = ObjectAnimator.ofFloat(animatedImage, "scaleX", 1.0f, 0.7f, 1.0f)
            .setDuration(1300)
        scaleXAnimator?.repeatMode = ObjectAnimator.RESTART
        scaleXAnimator?.repeatCount = ObjectAnimator.INFINITE
        scaleYAnimator = ObjectAnimator.ofFloat(animatedImage, "scaleY", 1.0f, 0.7f, 1.0f)
            .setDuration(1300)
        scaleYAnimator?.repeatMode = ObjectAnimator.RESTART
        scaleYAnimator?.repeatCount = ObjectAnimator.INFINITE
        scaleAnimatorSet?.playTogether(scaleXAnimator, scaleYAnimator)
        scaleAnimatorSet?.start()
    }


    /**
     * 选中礼物回调
     */
    interface OnGiftSelectListener {
        /**
         * x and y are the window coordinates of the tapped cell's centre.
         */
        fun onGiftSelected(gift: Gift?, x: Int, y: Int)
    }
}
