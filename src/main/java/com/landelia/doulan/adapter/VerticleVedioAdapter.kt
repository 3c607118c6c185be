/*
 * Pages a fixed three-slot video view. The middle slot is the view passed in, and the slots on
 * either side are inflated placeholders whose cover image shows a frame extracted from a video
 * URL. instantiateItem records the two cover ImageViews, so loadFirstCover and loadThirdCover do
 * nothing until the pager has created those pages.
 */
package com.landelia.doulan.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.landelia.doulan.R
import com.landelia.doulan.callback.BitmapCallback
import com.landelia.doulan.util.MiscUtils

class VerticleVedioAdapter constructor(var context: Context,var view: View) : PagerAdapter() {

    var firstCoverImage : ImageView? =null
    var thirdCoverImage : ImageView? = null

    /**
     * Shows the loading drawable at once, then swaps in the extracted frame. post runs the bitmap
     * update on the view's UI thread, whatever thread the callback arrives on.
     */
    fun loadThirdCover(url : String){
        thirdCoverImage?.setImageResource(R.drawable.place_loading)
        MiscUtils.extractVideoFrame(url, object : BitmapCallback {
            override fun onBitmap(bitmap: Bitmap) {
                thirdCoverImage?.post{thirdCoverImage?.setImageBitmap(bitmap)}
            }
        })
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return 3
    }
    /**
     * Follows the same placeholder-then-frame sequence as loadThirdCover, but for the first slot.
     */
    fun loadFirstCover(url : String){
        firstCoverImage?.setImageResource(R.drawable.place_loading)
        MiscUtils.extractVideoFrame(url, object : BitmapCallback {
            override fun onBitmap(bitmap: Bitmap) {
                    firstCoverImage?.post{firstCoverImage?.setImageBitmap(bitmap)}
            }
        })
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflating with a null parent means the root's XML layout params are not applied.
        val inflate = LayoutInflater.from(container.context).inflate(R.layout.list_item_vedio, null)
        when (position) {
            0 -> {
                container.addView(inflate)
                firstCoverImage = inflate.findViewById(R.id.cover_image)
                return inflate
            }
            1 -> {
                container.addView(view)
                return view
            }
            2 -> {
                container.addView(inflate)
                thirdCoverImage = inflate.findViewById(R.id.cover_image)
                return inflate
            }
        }
        // getCount is 3, so the pager never asks for a position outside the when branches.
        return inflate
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
