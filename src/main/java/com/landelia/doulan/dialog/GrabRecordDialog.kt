/*
 * Shows a dialog with two swipeable pages: one lists grab records and the other lists receive
 * records, each in a RecyclerView with a no-data text. onCreate builds the pages first, then
 * creates a RedPackagePresenter and asks it for both record lists, then wires the tab buttons. The
 * pages must exist before any result arrives, because results are drawn into the views that
 * initViews creates. Of the RedPackageResultCallback methods, only onGrabRecord and
 * onReceiveRecord act: each stores its list and rebuilds its page on the UI thread. The tab
 * headers and the ViewPager stay in step both ways: taps move the pager, and a page listener
 * restyles the headers.
 */
package com.landelia.doulan.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.landelia.doulan.R
import com.landelia.doulan.adapter.GrabRecordAdapter
import com.landelia.doulan.adapter.ReceiveRecordAdapter
import com.landelia.doulan.adapter.SimplePagerAdapter
import com.landelia.doulan.bean.GrabRecord
import com.landelia.doulan.bean.GrabRecordResponse
import com.landelia.doulan.bean.GrabUserResponse
import com.landelia.doulan.bean.ReceiveRecord
import com.landelia.doulan.bean.ReceiveRecordResponse
import com.landelia.doulan.bean.RedPackageListResponse
import com.landelia.doulan.bean.SendRedPackageResponse
import com.landelia.doulan.bean.SendRedPackageUserResponse
import com.landelia.doulan.callback.RedPackageResultCallback
import com.landelia.doulan.presenter.RedPackagePresenter
import com.landelia.doulan.pojo.gift.GiftListResponse
import kotlinx.android.synthetic.main.dialog_grab_record.*

/**
 * 红包记录弹窗，带ViewPager
 */
class GrabRecordDialog : BaseDialog, View.OnClickListener, RedPackageResultCallback {

    // Both page layouts use the same ids, recycler_view and no_data_text, so these view fields are
    // looked up on each page's own root rather than on the dialog.
    var grabRecyclerView: RecyclerView? = null
    var receiveRecyclerView: RecyclerView? = null
    lateinit var presenter: RedPackagePresenter
    // Set only when the presenter delivers a result, and read only by the refresh method posted
    // right after that assignment.
    lateinit var grabList: List<GrabRecord>
    lateinit var receiveList: List<ReceiveRecord>
    var grabAdapter: GrabRecordAdapter? = null
    lateinit var pagerAdapter: SimplePagerAdapter
    var receiveAdapter: ReceiveRecordAdapter? = null
    lateinit var pageViews: MutableList<View>
    var grabEmptyText: TextView? = null
    var receiveEmptyText: TextView? = null

    constructor(context: Context) : super(context, R.style.CustomDialog)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initViews, which reaches view_pager through the
        // synthetic accessor.
        setContentView(R.layout.dialog_grab_record)
        initViews()
        initData()
        initEvent()
    }

    // Creates the presenter with this dialog as its callback and fires both requests without
    // waiting, so the two pages can fill in either order.
    private fun initData() {
        presenter = RedPackagePresenter(mContext, this)
        requestGrabRecords()
        requestReceiveRecords()
    }

    private fun initViews() {
        var inflater = layoutInflater
        // Inflated with a null parent and not attached, so the pager adapter can add each page to
        // the ViewPager itself.
        val view1 = inflater.inflate(R.layout.fragment_grab_red_package_record, null, false)
        val view2 = inflater.inflate(R.layout.fragment_recieve_red_package_record, null, false)
        grabRecyclerView=
            view1.findViewById<RecyclerView>(R.id.recycler_view) as RecyclerView
        receiveRecyclerView=
            view2.findViewById<RecyclerView>(R.id.recycler_view) as RecyclerView

        grabEmptyText = view1.findViewById(R.id.no_data_text) as TextView
        receiveEmptyText = view2.findViewById(R.id.no_data_text) as TextView

        // The order of this list fixes the page indices: 0 is the grab page and 1 is the receive
        // page, matching onPageSelected and onClick.
        pageViews = mutableListOf()
        pageViews.add(view1)
        pageViews.add(view2)
        pagerAdapter = SimplePagerAdapter(pageViews)
        view_pager.setAdapter(pagerAdapter)
        pagerAdapter.notifyDataSetChanged()

    }

    private fun requestGrabRecords() {
        presenter!!.loadGrabRecords()
    }

    private fun requestReceiveRecords() {
        presenter!!.loadReceiveRecords()
    }

    override fun onSendRedPackage(response: SendRedPackageResponse) {

    }

    override fun onSendRedPackageUser(response: SendRedPackageUserResponse) {

    }

    override fun onRedPackageList(response: RedPackageListResponse) {

    }

    override fun onGrabUser(response: GrabUserResponse) {

    }

    // The list is stored on the calling thread, and the view work is posted through the host
    // Activity, so mContext must be an Activity.
    override fun onGrabRecord(response: GrabRecordResponse) {
        grabList = response.data
        (mContext as Activity).runOnUiThread{
            refreshGrabList(this)
        }
    }

    override fun onReceiveRecord(response: ReceiveRecordResponse) {
        receiveList = response.data
        (mContext as Activity).runOnUiThread{
            refreshReceiveList(this)
        }
    }

    override fun onGiftList(response: GiftListResponse) {

    }

    // Each call builds a new adapter and layout manager rather than updating old ones. A non-empty
    // list hides the no-data text and shows rows. An empty list only shows the text and leaves any
    // earlier adapter in place.
    private fun refreshGrabList(dialog: GrabRecordDialog){
        if (dialog.grabList.size>0) {
            grabEmptyText?.visibility=View.GONE
            grabAdapter = GrabRecordAdapter(dialog.grabList)
            val layoutManager1 = lib.recyclerview.LinearLayoutManager(dialog.context)
            layoutManager1.orientation = (LinearLayoutManager.VERTICAL)
            grabRecyclerView?.layoutManager = layoutManager1
            grabRecyclerView?.adapter = dialog.grabAdapter
            grabAdapter?.notifyDataSetChanged()
        }else{
            grabEmptyText?.visibility=View.VISIBLE
        }
    }

    // Follows the same rules as refreshGrabList, applied to the receive page's own views and list.
    private fun refreshReceiveList(dialog: GrabRecordDialog){
        if (dialog.receiveList.size>0) {
            receiveEmptyText?.visibility= View.GONE
            receiveAdapter = ReceiveRecordAdapter(receiveList)
            val layoutManager2 = lib.recyclerview.LinearLayoutManager(dialog.context)
            layoutManager2?.orientation = (LinearLayoutManager.VERTICAL)
            receiveRecyclerView?.layoutManager = layoutManager2
            receiveRecyclerView?.adapter = receiveAdapter
            receiveAdapter?.notifyDataSetChanged()
        }else{
            receiveEmptyText?.visibility=View.VISIBLE
        }
    }

    private fun initEvent() {
        send_record_btn.setOnClickListener(this)
        recieve_record_btn.setOnClickListener(this)
        dialog_empty.setOnClickListener(this)
        common_dialog_cancel_btn.setOnClickListener(this)
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps the header styling in step when the user swipes rather than taps.
            override fun onPageSelected(position: Int) {
                when(position){
                    0->showGrabTab()
                    1->showReceiveTab()
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.common_dialog_cancel_btn -> {
                dismiss()
            }
            // Tapping dialog_empty closes the dialog, just as the cancel button does.
            R.id.dialog_empty -> {
                dismiss()
            }
            // Restyles the header at once and then moves the pager. The page listener may restyle
            // again, which leaves the headers in the same state.
            R.id.send_record_btn -> {
                showGrabTab()
                view_pager?.let {
                    it.setCurrentItem(0)
                }
            }
            R.id.recieve_record_btn -> {
                showReceiveTab()
                view_pager?.let {
                    it.setCurrentItem(1)
                }

            }
        }
    }

    // The active header gets #333333 and a visible underline, and the other gets #999999 with no
    // underline; showGrabTab is the mirror image.
    private fun showReceiveTab(){
        send_record_text.setTextColor(Color.parseColor("#999999"))
        send_record_bottom_line.visibility=View.GONE
        recieve_record_text.setTextColor(Color.parseColor("#333333"))
        recieve_record_bottom_line.visibility=View.VISIBLE
    }

    private fun showGrabTab(){
        send_record_text.setTextColor(Color.parseColor("#333333"))
        send_record_bottom_line.visibility=View.VISIBLE
        recieve_record_text.setTextColor(Color.parseColor("#999999"))
        recieve_record_bottom_line.visibility=View.GONE
    }
}
