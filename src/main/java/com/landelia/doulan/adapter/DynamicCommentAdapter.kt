/*
 * Binds comments on a dynamic post into item_comment_list rows, showing the avatar, name, content,
 * a yyyy-MM-dd date built from addtime and the totalpoint count. Like and more-menu taps report
 * the row's position to the ActionListener. The more icon appears only on comments whose userid
 * equals that of the user cached when the adapter was created.
 */
package com.landelia.doulan.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentItem
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User
import com.landelia.doulan.widget.view.user.AvatarView
import java.text.SimpleDateFormat

class DynamicCommentAdapter(data: List<DynamicCommentItem>,listener: ActionListener) :
    BaseQuickAdapter<DynamicCommentItem?, BaseViewHolder>(R.layout.item_comment_list, data) {
    var listener: ActionListener =listener
    /**
     * This is read once at construction, so a later change in UserCache is not seen here; it must
     * be non-null by bind time because the ownership check below uses user!!.
     */
    var user: User? = UserCache.getInstance().cache

    override fun convert(holder: BaseViewHolder, item: DynamicCommentItem?) {

        // The row shows the comment page's avatar; this dialog fills its own.
        holder.getView<View>(R.id.iv_head_image).visibility = View.GONE
        holder.getView<View>(R.id.avatar_view).visibility = View.VISIBLE
        holder.getView<AvatarView>(R.id.avatar_view).setAvatarUrl(item?.avatar)
        holder.setText(R.id.tv_name,item?.nickname)
        holder.setText(R.id.tv_content,item?.content)
         // SimpleDateFormat formats in the device's default time zone, so the same addtime can
         // show a different day on another device.
         val sdf = SimpleDateFormat("yyyy-MM-dd")
         // addtime must be a non-null numeric string: null throws NullPointerException and
         // non-numeric text throws NumberFormatException.
         val lcc_time = java.lang.Long.valueOf(item?.addtime!!)
         // addtime is in seconds
         val time = sdf.format(lcc_time * 1000)
        holder.setText(R.id.tv_date,time)
        holder.setText(R.id.tv_comment_num,item?.totalpoint)
        val moreIcon = holder.getView<ImageView>(R.id.moreLL)

        // The like handler reads the position at click time, so it is -1 if the row has been
        // unbound.
        holder.getView<ImageView>(R.id.iv_zan).setOnClickListener{

            listener.onLike(holder.bindingAdapterPosition)
        }
        // The icon appears only when equals returns true; a null or differing comment userid hides
        // it.
        if(user!!.user_info.userid.equals(item?.userid)){
            moreIcon.visibility=View.VISIBLE
        }else{
            moreIcon.visibility=View.GONE
        }
        moreIcon.setOnClickListener{
            listener.onMore(holder.bindingAdapterPosition)
        }



    }
    interface  ActionListener{
        fun onLike(position: Int)
        fun onMore(position: Int)
    }
}
