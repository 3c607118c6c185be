/*
 * Renders a contribution ranking list where each row shows a name, avatar, level icon, gender icon
 * and star-light amount. A rank badge is derived from the row's adapter position, not from the
 * item: the first three positions get medal images and later ones a zero-padded number. Taps on
 * the edit icon report the row position to the RankClickListener.
 */
package com.landelia.doulan.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.newpro.module.tab_one.pojo.UserContributionResponse
import com.landelia.doulan.util.GlideImageLoader

class ContributionRankAdapter(data: List<UserContributionResponse.Data.Item?>,listener: RankClickListener) :
    BaseQuickAdapter<UserContributionResponse.Data.Item?, BaseViewHolder>(R.layout.item_contribution_rank, data) {

    var listener:RankClickListener=listener

    override fun convert(holder: BaseViewHolder, item: UserContributionResponse.Data.Item?) {
        val rankIV = holder.getView<ImageView>(R.id.iv_contribution)
        val rankTV = holder.getView<TextView>(R.id.level_num)
        // mark takes priority over nickname; a null or empty mark falls back to nickname.
        if(!TextUtils.isEmpty(item?.mark)){
            holder.getView<TextView>(R.id.tv_name).text = item?.mark
        }else{
            holder.getView<TextView>(R.id.tv_name).text = item?.nickname
        }

        GlideImageLoader.loadPlaceholderImage(mContext, holder.getView<ImageView>(R.id.iv_avatar), item?.avatar)
        GlideImageLoader.loadPlaceholderImage(mContext, holder.getView<ImageView>(R.id.iv_level), ApiUrls.getUserLevelIconUrl(item?.user_level))
        // Only gender "1" gets the boy icon; any other value, including null, gets the girl icon.
        if(item?.gender=="1"){
            holder.setImageDrawable(R.id.img_sex,mContext.getDrawable(R.drawable.gender_boy))
        }else{
            holder.setImageDrawable(R.id.img_sex,mContext.getDrawable(R.drawable.gender_girl))
        }
        // Kotlin's nullable plus turns a null money into the text "null星光".
        holder.setText(R.id.iv_star_light,item?.money+"星光")
        // Rank is taken from the adapter position, so the data must already be ordered by rank,
        // with position 0 as first place.
        when(holder.bindingAdapterPosition){
            0 -> {
                rankIV.setImageResource(R.drawable.one)
                rankIV.visibility = View.VISIBLE
                rankTV.visibility = View.INVISIBLE
            }
            1 -> {
                rankIV.setImageResource(R.drawable.tow)
                rankIV.visibility = View.VISIBLE
                rankTV.visibility = View.INVISIBLE
            }
            2 -> {
                rankIV.setImageResource(R.drawable.three)
                rankIV.visibility = View.VISIBLE
                rankTV.visibility = View.INVISIBLE
            }
            else -> {
                rankTV.visibility = View.VISIBLE
                rankIV.visibility = View.INVISIBLE
                // Positions 3 to 8 show "04" to "09"; from position 9 the number has two digits of
                // its own, e.g. position 9 shows "10".
                if (holder.bindingAdapterPosition < 9) {
                    rankTV.text = "0${holder.bindingAdapterPosition + 1}"
                } else {
                    rankTV.text = "${holder.bindingAdapterPosition+1}"
                }
            }
        }
        holder.getView<ImageView>(R.id.iv_edit_name).setOnClickListener {
            // The position is read at click time, so it follows moves since binding and is -1 if
            // the row is no longer bound.
            listener.onClick(holder.bindingAdapterPosition)
        }

    }
    interface RankClickListener{
        fun onClick(position: Int)
    }
}
