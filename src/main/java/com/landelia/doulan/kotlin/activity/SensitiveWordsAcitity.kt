/*
 * Manages a room's sensitive words in a horizontal list with a keyboard-driven input bar, using
 * SensitiveWordRequest to load, add and delete. initData measures the screen and starts the first
 * load; each later save or update reloads the full list, and each load builds a fresh adapter
 * whose item callback deletes by id. A global layout listener on the root view estimates the
 * keyboard height from the visible window frame and swaps the title bar for the edit bar while the
 * keyboard is up. Tapping the empty area hides the keyboard and closes the screen, and a sticky
 * close-live event also finishes it.
 */
package com.landelia.doulan.kotlin.activity

import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.landelia.doulan.R
import com.landelia.doulan.adapter.SensitiveWordsAdapter
import com.landelia.doulan.bean.Event
import com.landelia.doulan.bean.SensitiveWords
import com.landelia.doulan.bean.SensitiveWordsResponse
import com.landelia.doulan.callback.SensitiveWordsLoadCallback
import com.landelia.doulan.presenter.SensitiveWordRequest
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.util.MiscUtils
import com.gyf.immersionbar.ImmersionBar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SensitiveWordsAcitity : BaseActivity(), View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, SensitiveWordsLoadCallback {

    override fun onSensitiveWordsSaved(result: ResponseResult?) {
        MiscUtils.showErrorToast(this, result?.msg)
        findViewById<EditText>(R.id.sensitive_words_edit).setText("")
        sensitiveWrodsPresenter.loadSensitiveWords()
    }

    /**
     * Does not edit the list locally; the reload replaces the adapter with the server's current
     * data.
     */
    override fun onSensitiveWordsUpdated(result: ResponseResult?) {
        MiscUtils.showErrorToast(this, result?.msg)
        sensitiveWrodsPresenter.loadSensitiveWords()
    }

    override fun onSensitiveWordsLoaded(response: SensitiveWordsResponse?) {
        // A null response and null data both end up as an empty list, so the adapter is still
        // built.
        var resultWords : List<SensitiveWords> = ArrayList()
        if (response!=null){
            resultWords = response.data ?: ArrayList()
        }
        list = resultWords
        // A new adapter is created on every load, and tapping an item's delete control sends that
        // item's id; this screen removes nothing locally and waits for a reload to show the
        // change.
        adapter = SensitiveWordsAdapter(R.layout.list_item_sensitive_words, list, {item ->
            sensitiveWrodsPresenter.deleteSensitiveWord(item.id)
        })
        val linearLayoutManager = LinearLayoutManager(this)
        // Horizontal, so the words line up in one scrolling row.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_view).isFocusable = false
        adapter.notifyDataSetChanged()
    }

    override fun onSensitiveWordsError(result: ResponseResult?) {
        MiscUtils.showErrorToast(this, result?.msg)
    }

    override fun onSensitiveWordsDeleted(result: ResponseResult?) {
        MiscUtils.showErrorToast(this, result?.msg)
    }

    override fun setViewId(): Int {
        return R.layout.activity_sensitive_words
    }

    override fun initData() {
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        screenHeight = dm.heightPixels
        // A drop in visible height of at least a third of the screen counts as an open keyboard in
        // onGlobalLayout.
        threshold = screenHeight / 3

        // Assigned before initEvent runs, so the click handlers that read this lateinit property
        // find it set instead of throwing.
        sensitiveWrodsPresenter = SensitiveWordRequest(this, this)
        sensitiveWrodsPresenter.loadSensitiveWords()
    }

    override fun initView() {
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.add_sensitive_btn).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.root_view).getViewTreeObserver().addOnGlobalLayoutListener(this)
        findViewById<TextView>(R.id.sensitive_words_commit).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.dialog_empty).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.add_sensitive_btn -> {
                // Only opens the keyboard; the edit bar appears through onGlobalLayout once the
                // visible frame shrinks.
                MiscUtils.showKeyboard(findViewById<EditText>(R.id.sensitive_words_edit))
            }
            R.id.sensitive_words_commit -> {
                onAddWordClick()
            }
            R.id.dialog_empty -> {
                MiscUtils.hideKeyboard(findViewById<EditText>(R.id.sensitive_words_edit))
                finish()
            }
        }
    }

    private fun onAddWordClick(){
        val content = findViewById<EditText>(R.id.sensitive_words_edit).text.toString()
        // Empty input is rejected locally; otherwise the text is sent unchanged, and the field is
        // cleared only in onSensitiveWordsSaved.
        if (MiscUtils.isEmpty(content)) {
            MiscUtils.showErrorToast(this, "请输入敏感词")
            return
        }
        sensitiveWrodsPresenter.addSensitiveWord(content)
    }

    var screenHeight: Int = 0
    var threshold: Int = 0
    lateinit var sensitiveWrodsPresenter: SensitiveWordRequest
    /**
     * list and adapter are first assigned in onSensitiveWordsLoaded, and reading them before the
     * first load throws.
     */
    lateinit var list : List<SensitiveWords>
    lateinit var adapter: SensitiveWordsAdapter

    /**
     * With sticky = true, EventBus still delivers a matching event posted before registration, so
     * the screen closes even if the live room ended first.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    // event为直播间关闭通知
    fun onCloseLive(event: Event) {
        if (event.key.equals("event_close_live")) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).navigationBarDarkIcon(true)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.main_nav_color)
                .init()

        initData()
        initView()
        initEvent()
    }

    override fun onGlobalLayout() {
        val r = Rect()
        this.window.decorView.getWindowVisibleDisplayFrame(r)
        val height = r.bottom - r.top  //可见区域高度
        // With a 1920 px screen the threshold is 640: a visible frame of 1100 px gives 820, which
        // reaches the threshold, so the edit bar shows; a frame of 1850 px gives 70, so the title
        // bar returns.
        val keyboardHeight = screenHeight - height  //屏幕高度-可见区域高度=键盘高度
        if (keyboardHeight < threshold) {  //键盘高度小于键盘最小高度,认为键盘已收起。
            findViewById<RelativeLayout>(R.id.sensitive_words_title_layout).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.sensitive_words_edit_layout).setVisibility(View.GONE)
        } else {  //key board pop
            findViewById<RelativeLayout>(R.id.sensitive_words_title_layout).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.sensitive_words_edit_layout).setVisibility(View.VISIBLE)
        }
    }
}
