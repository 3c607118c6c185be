/*
 * Shows a room's sensitive words as removable tags in a TagFlowLayout and lets the user add new
 * ones, all through SensitiveWordRequest. The adapter is given the words list, and the callbacks
 * change words and sensitiveWordList in place, then notify the adapter. words holds the display
 * text and sensitiveWordList holds the matching records with ids, and both are kept at the same
 * indexes. A delete tap records the tag's position in selectedIndex, and the later update callback
 * removes that position from both lists.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.landelia.doulan.R
import com.landelia.doulan.bean.SensitiveWords
import com.landelia.doulan.bean.SensitiveWordsResponse
import com.landelia.doulan.callback.SensitiveWordsLoadCallback
import com.landelia.doulan.presenter.SensitiveWordRequest
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class SensitiveWordActivity : BaseActivity(), SensitiveWordsLoadCallback, View.OnClickListener {

    override fun setViewId(): Int {
        return R.layout.activity_sensitive_word
    }

    override fun initData() {
        presenter = SensitiveWordRequest(this,this)
        presenter?.loadSensitiveWords()
    }

    override fun initView() {
        (findViewById<RelativeLayout>(R.id.title_layout).layoutParams as RelativeLayout.LayoutParams).topMargin = MiscUtils.getStatusBarHeight(this)
        // The adapter receives the same words list that the callbacks below refill and trim before
        // they call notifyDataChanged.
        findViewById<TagFlowLayout>(R.id.flowTL).setAdapter(object : TagAdapter<String>(words){
            override fun getView(parent: FlowLayout?, position: Int, titles: String?): View {
                val mInflater: LayoutInflater = layoutInflater
                val layout: View = mInflater.inflate(R.layout.item_sensitive_word_tag, null,false)
                var tvTitle = layout.findViewById<TextView>(R.id.tv_title)
                tvTitle.text = titles

                // Words longer than three characters get 13.5dp side padding and shorter ones get
                // 22dp, which widens short tags; the vertical padding keeps its layout value.
                if (titles?.length!! > 3){
                    tvTitle?.setPadding(MiscUtils.dpToPx(this@SensitiveWordActivity,13.5f),tvTitle.paddingTop,MiscUtils.dpToPx(this@SensitiveWordActivity,13.5f),tvTitle.paddingBottom);
                }else{
                    tvTitle?.setPadding(MiscUtils.dpToPx(this@SensitiveWordActivity,22f),tvTitle.paddingTop,MiscUtils.dpToPx(this@SensitiveWordActivity,22f),tvTitle.paddingBottom);
                }

                // The id comes from sensitiveWordList at the same position, which depends on both
                // lists being filled in the same order in onSensitiveWordsLoaded.
                layout.findViewById<View>(R.id.iv_del).setOnClickListener{
                    selectedIndex = position
                    presenter?.deleteSensitiveWord(sensitiveWordList.get(position).id)
                }
                return layout
            }
        })
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.back_btn).setOnClickListener { finish() }

        findViewById<TextView>(R.id.tv_add).setOnClickListener(this)
    }

    var presenter: SensitiveWordRequest? = null

    var words : MutableList<String> = ArrayList<String>()

    var sensitiveWordList : MutableList<SensitiveWords> = ArrayList<SensitiveWords>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(false).navigationBarDarkIcon(false).navigationBarColor(R.color.color_e8e8e8).init()
        initData()
        initView()
        initEvent()
    }


    /**
     * Reached once the server keeps an added word: it reports success, clears the input and
     * reloads the list from the server.
     */
    override fun onSensitiveWordsSaved(result: ResponseResult?) {
        show("添加成功")
        findViewById<EditText>(R.id.et_content).setText("")
        presenter?.loadSensitiveWords()
    }

    /**
     * Removes the entry at selectedIndex from both lists instead of reloading. If no delete was
     * tapped, selectedIndex is still -1 and removeAt throws; the catch swallows it, and the
     * success text is still shown.
     */
    override fun onSensitiveWordsUpdated(result: ResponseResult?) {
      try {
          words.removeAt(selectedIndex)
          sensitiveWordList.removeAt(selectedIndex)
          findViewById<TagFlowLayout>(R.id.flowTL).adapter.notifyDataChanged()
      }catch (e: Exception){

      }
        show("删除成功")

    }

    override fun onSensitiveWordsLoaded(response: SensitiveWordsResponse?) {
      try {
          // Both lists are cleared and refilled together, so index i in words names the record at
          // index i in sensitiveWordList. A null response throws at the !! after clearing, and the
          // catch then skips the redraw.
          sensitiveWordList.clear()
          words.clear()
          sensitiveWordList.addAll(response!!.data)
          var count = response.data.size
          for (i in 0 until count){
              var sword = response.data[i].sensitive_words
              words.add(sword)
          }
          findViewById<TagFlowLayout>(R.id.flowTL).adapter.notifyDataChanged()
      }catch (e: Exception){
      }
    }

    override fun onSensitiveWordsError(result: ResponseResult?) {
       try {
           // A null result throws at !!, and the catch means nothing is shown.
           val msg = result!!.msg
           show(msg)
       }catch (e: Exception){}
    }

    override fun onSensitiveWordsDeleted(result: ResponseResult?) {
      try {
          val msg = result!!.msg
          show(msg)
      }catch (e: Exception){}
    }

    /**
     * Stays -1 until a delete button is tapped, then holds the tapped position until
     * onSensitiveWordsUpdated uses it.
     */
    var selectedIndex = -1

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_add -> {
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_content).text.toString())){
                    show("请输入屏蔽词")
                    return
                }
                // Adding is refused when more than ten words are already listed or the input is
                // longer than ten characters: with 10 words and "abc" the request is still sent,
                // but with 11 words it is not.
                if (words.size > 10 || findViewById<EditText>(R.id.et_content).text.toString().length > 10){
                    show("您添加敏感词长度已达上限")
                    return
                }
                // The text is sent as typed; the list is not changed here, because the saved
                // callback reloads it from the server.
                presenter?.addSensitiveWord(findViewById<EditText>(R.id.et_content).text.toString())
            }
        }
    }
}
