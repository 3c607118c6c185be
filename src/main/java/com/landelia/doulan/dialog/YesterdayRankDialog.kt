/*
 * Shows yesterday's ranking in a dialog. After onCreate sets the layout, initData fetches the
 * "yesterday" rank page and fills three podium slots plus rows four and five, and a tap on the
 * root layout dismisses the dialog. The top three entries are kept in the first, second and third
 * fields, so the slot visibility, the points line and the nickname text all read the same values.
 * Views are looked up by id inside the coroutine, so initData depends on setContentView having run
 * first.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.landelia.doulan.R
import com.landelia.doulan.kotlin.repository.RankRepository
import com.landelia.doulan.newpro.module.tab_one.pojo.StartRankResponse
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.util.MiscUtils
import com.makeramen.roundedimageview.RoundedImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class YesterdayRankDialog(context: Context) : BaseDialog(context, R.style.ShadeDialog) {
    /**
     * Top entry of the last successful fetch; it stays null when the list is empty, which switches
     * the first podium slot to its no-data state.
     */
    var first: StartRankResponse.Data? = null
    var second: StartRankResponse.Data? = null
    var third: StartRankResponse.Data? = null

    /**
     * Created on first use by initData, with the dialog's context.
     */
    val repository: RankRepository by lazy { RankRepository(context) }

    fun initData() {
        // Runs on the main dispatcher, so the view updates below happen on the UI thread once the
        // fetch returns.
        GlobalScope.launch(Dispatchers.Main) {
            val response = repository.fetchRankPageAlt("yesterday", 0)

            // Only a code of exactly "200" fills the views; any other code leaves them as laid out
            // and shows response.msg in an error toast.
            if (response.code == "200") {
                response.let {

                    // Each size check guards its index, so a list of two entries sets first and
                    // second and leaves third null.
                    if (it.data.size > 0) {
                        first = it.data[0]
                    }
                    if (it.data.size > 1) {
                        second = it.data[1]
                    }
                    if (it.data.size > 2) {
                        third = it.data[2]
                    }
                    // With an entry, the avatar is loaded and the slot layout shown; without one,
                    // the live icon and the layout are hidden, the no-data text is shown and the
                    // header image is set to the white_bg drawable.
                    if (first != null) {
                        val headerImg = findViewById<RoundedImageView>(R.id.no_one_header_img)
                        GlideImageLoader.loadPlaceholderImage(mContext, headerImg, first?.avatar)
                        findViewById<LinearLayout>(R.id.no_one_layout).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.no_one_no_data).visibility = View.GONE
                    } else {
                        findViewById<ImageView>(R.id.no_one_icon_living).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.no_one_layout).visibility = View.GONE
                        findViewById<TextView>(R.id.no_one_no_data).visibility = View.VISIBLE
                        if (context != null) {
                            Glide.with(mContext).load(R.drawable.white_bg).into(findViewById<RoundedImageView>(R.id.no_one_header_img))
                        }
                    }
                    if (second != null) {
                        val headerImg = findViewById<RoundedImageView>(R.id.no_two_header_img)
                        GlideImageLoader.loadPlaceholderImage(mContext, headerImg, second?.avatar)
                        findViewById<LinearLayout>(R.id.no_two_layout).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.no_two_no_data).visibility = View.GONE
                    } else {
                        findViewById<ImageView>(R.id.no_two_icon_living).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.no_two_layout).visibility = View.GONE
                        findViewById<TextView>(R.id.no_two_no_data).visibility = View.VISIBLE
                        if (context != null) {
                            Glide.with(mContext).load(R.drawable.white_bg).into(findViewById<RoundedImageView>(R.id.no_two_header_img))
                        }
                    }
                    if (third != null) {
                        val headerImg = findViewById<RoundedImageView>(R.id.no_three_header_img)
                        GlideImageLoader.loadPlaceholderImage(mContext, headerImg, third?.avatar)
                        findViewById<LinearLayout>(R.id.no_three_layout).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.no_three_no_data).visibility = View.GONE
                    } else {
                        findViewById<ImageView>(R.id.no_three_icon_living).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.no_three_layout).visibility = View.GONE
                        findViewById<TextView>(R.id.no_three_no_data).visibility = View.VISIBLE
                        if (context != null) {
                            Glide.with(mContext).load(R.drawable.white_bg).into(findViewById<RoundedImageView>(R.id.no_three_header_img))
                        }
                    }

                    // Podium points are written only when all three entries exist; with two
                    // entries, none of the three point labels is set.
                    if (first != null && second != null && third != null) {
                        findViewById<TextView>(R.id.no_one_point).text = formatPoint(first?.money)
                        findViewById<TextView>(R.id.no_two_point).text = formatPoint(second?.money)
                        findViewById<TextView>(R.id.no_three_point).text = formatPoint(third?.money)
                    }

                    // Row four is made visible only here, so with fewer than four entries it keeps
                    // its layout default.
                    if (it.data.size >= 4) {
                        val data = it.data[3]
                        findViewById<RelativeLayout>(R.id.rl_item4).visibility = View.VISIBLE
                        GlideImageLoader.loadPlaceholderImage(mContext, findViewById<RoundedImageView>(R.id.header_img4), data.avatar)
                        // Names longer than six characters are cut to their first five plus "...",
                        // so an eight-character name shows as five characters and "..."; this
                        // rewrites the nickname on the data object itself.
                        if (!TextUtils.isEmpty(data.nickname) && data.nickname.length > 6) {
                            data.nickname = data.nickname.substring(0, 5) + "..."
                        }
                        findViewById<TextView>(R.id.nick_name4).text = data.nickname
                        findViewById<TextView>(R.id.point4).text = formatPoint(data.money)
                    }

                    // Checks for at least five entries. A sixth or later entry is never shown.
                    if (it.data.size >= 5) {
                        val data = it.data[4]
                        findViewById<RelativeLayout>(R.id.rl_item5).visibility = View.VISIBLE
                        GlideImageLoader.loadPlaceholderImage(mContext, findViewById<RoundedImageView>(R.id.header_img5), data.avatar)
                        if (!TextUtils.isEmpty(data.nickname) && data.nickname.length > 6) {
                            data.nickname = data.nickname.substring(0, 5) + "..."
                        }
                        findViewById<TextView>(R.id.nick_name5).text = data.nickname
                        findViewById<TextView>(R.id.point5).text = formatPoint(data.money)
                    }

                    // The podium names are shortened by the same rule only after the slots above
                    // are set up, and they are written to their labels last; a missing entry gives
                    // a null text.
                    if (!TextUtils.isEmpty(first?.nickname) && first?.nickname!!.length > 6) {
                        first?.nickname = first?.nickname?.substring(0, 5) + "..."
                    }

                    if (!TextUtils.isEmpty(second?.nickname) && second?.nickname!!.length > 6) {
                        second?.nickname = second?.nickname?.substring(0, 5) + "..."
                    }

                    if (!TextUtils.isEmpty(third?.nickname) && third?.nickname!!.length > 6) {
                        third?.nickname = third?.nickname?.substring(0, 5) + "..."
                    }

                    findViewById<TextView>(R.id.no_one_nickname).text = first?.nickname
                    findViewById<TextView>(R.id.no_two_nickname).text = second?.nickname
                    findViewById<TextView>(R.id.no_three_nickname).text = third?.nickname

                }
            } else {
                MiscUtils.showErrorToast(context, response.msg)
            }
        }
    }

    fun initClickListener() {
        // Tapping cl_layout dismisses the dialog.
        findViewById<ConstraintLayout>(R.id.cl_layout).setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the window decor view's padding before the layout is set, so the content is laid
        // out without that inset.
        val decorView = window?.decorView
        decorView?.setPadding(0, 0, 0, 0)
        setContentView(R.layout.dialog_yesterday_rank)
        // initData must follow setContentView because it looks up the views it fills by id; the
        // click listener is attached once the fetch has been launched, without waiting for it to
        // finish.
        initData()
        initClickListener()
    }

    /**
     * Prefixes the amount with "星光:" and falls back to "0" for null, so "120" gives "星光:120" and
     * null gives "星光:0".
     */
    fun formatPoint(money: String?): String {
        return "星光:${money?:"0"}"
    }
}
