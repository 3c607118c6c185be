/*
 * Draws a row of indicator dots, white for a dot whose isSelect is set and gray for the rest;
 * selectDot keeps at most one dot selected.
 */
package com.landelia.doulan.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.bean.Dot

class RoomDotAdapter(data: List<Dot>?): BaseQuickAdapter<Dot, BaseViewHolder>(R.layout.list_item_dot, data){

     fun clear(){
        data.forEach{
            it.isSelect = false
        }
    }

    override fun convert(helper: BaseViewHolder, dot: Dot?) {
        val v = helper.getView<View>(R.id.dot)
        if(dot?.isSelect == true){
            v.setBackground(mContext.getDrawable(R.drawable.dot_white))
        }else{
            v.setBackground(mContext.getDrawable(R.drawable.dot_gray))
        }
    }
    /**
     * Clears every dot, marks the one at position, and redraws all of them; a position outside the
     * list leaves every dot gray.
     */
    fun selectDot(position:Int){
        clear()
        data.forEachIndexed { index, item ->
            if(position == index){
                item.isSelect = true
            }
        }

        notifyDataSetChanged()
    }
}
