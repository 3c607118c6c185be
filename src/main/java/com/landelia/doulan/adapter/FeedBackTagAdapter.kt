/*
 * Shows feedback tags as "#name" chips and lets the user pick at most one. The selection is kept
 * in selects, keyed by row index. A click toggles the tapped row, clearing the others first, and
 * then redraws all rows. getSelectedItem reads the chosen tag back out.
 */
package com.landelia.doulan.adapter

import android.graphics.Color
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackTagData

class FeedBackTagAdapter(data: MutableList<HelpFeedBackTagData>?) :
    BaseQuickAdapter<HelpFeedBackTagData, BaseViewHolder>(
        R.layout.list_item_feed_back_tag,data
        ) {

    /**
     * Maps each row index to whether that row is selected. The init block seeds false for every
     * item present at construction.
     */
    lateinit var selects: HashMap<Int,Boolean>

    init {
        selects = hashMapOf()
        this.data.forEachIndexed { index, helpFeedBackTagData ->
            selects[index] = false
        }
    }

    override fun convert(helper: BaseViewHolder?, item: HelpFeedBackTagData?) {
        helper!!.setText(R.id.tag_name,"#${item?.name}")
        val layout = helper.getView<RelativeLayout>(R.id.tag_layout)
        // An empty map, as when the adapter starts with no data, styles every row as unselected.
        if (selects.size > 0){
            if (selects[helper.adapterPosition]==true){
                layout.setBackgroundResource(R.drawable.feed_back_tag_select)
                helper.setTextColor(R.id.tag_name, Color.parseColor("#ffffff"))
            }else{
                layout.setBackgroundResource(R.drawable.feed_back_tag_unselect)
                helper.setTextColor(R.id.tag_name, Color.parseColor("#999999"))
            }
        }else{
            layout.setBackgroundResource(R.drawable.feed_back_tag_unselect)
            helper.setTextColor(R.id.tag_name, Color.parseColor("#999999"))
        }

        helper.itemView.setOnClickListener {
            // Selecting a new tag calls clearSelections first, so at most one entry is true.
            // Tapping the selected tag only sets it back to false.
            if (selects[helper.adapterPosition] == true){
                selects[helper.adapterPosition] = false
            }else{
                clearSelections()
                selects[helper.adapterPosition] = true
            }
            // Redraws every row, so the previously selected tag loses its highlight.
            notifyDataSetChanged()
        }

    }

    //获取选中的标签
    fun getSelectedItem():HelpFeedBackTagData?{
        // Returns the item at the first true index found in the map, or null when nothing is
        // selected.
        var selectedItem:HelpFeedBackTagData? = null
        selects.forEach {
            if (it.value){
                selectedItem = data[it.key]
                return selectedItem
            }
        }
        return selectedItem
    }


    /**
     * Sets false for every index of the current data, which also adds entries for rows added after
     * construction.
     */
    fun clearSelections(){
        data.forEachIndexed { index, helpFeedBackTagData ->
            selects[index] = false
        }
    }
}
