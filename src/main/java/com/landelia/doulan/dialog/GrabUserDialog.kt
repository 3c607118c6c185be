/*
 * Lists the users who grabbed one red package, identified by giveId, and dismisses itself when its
 * backdrop is tapped. onCreate creates a RedPackagePresenter with this dialog as its result
 * callback and asks it once for the grab users. The answer arrives in onGrabUser, which builds the
 * adapter and a vertical list. The other callbacks that RedPackageResultCallback requires have
 * empty bodies here.
 */
package com.landelia.doulan.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.landelia.doulan.R
import com.landelia.doulan.adapter.GrabUserAdapter
import com.landelia.doulan.bean.GrabRecordResponse
import com.landelia.doulan.bean.GrabUser
import com.landelia.doulan.bean.GrabUserResponse
import com.landelia.doulan.bean.ReceiveRecordResponse
import com.landelia.doulan.bean.RedPackageListResponse
import com.landelia.doulan.bean.SendRedPackageResponse
import com.landelia.doulan.bean.SendRedPackageUserResponse
import com.landelia.doulan.callback.RedPackageResultCallback
import com.landelia.doulan.pojo.gift.GiftListResponse
import com.landelia.doulan.presenter.RedPackagePresenter
import kotlinx.android.synthetic.main.dialog_grab_user.*

class GrabUserDialog(context: Context, giveId: String) : BaseDialog(context, R.style.CustomDialog),
    RedPackageResultCallback, View.OnClickListener {

    // Stays null until onGrabUser runs, and after that it holds whatever response.data held, which
    // may also be null.
    private var users: List<GrabUser>? = null
    private var giveId: String
    // Assigned only in onGrabUser or setAdapter, so getAdapter before the grab-user response
    // arrives throws UninitializedPropertyAccessException.
    private lateinit var adapter: GrabUserAdapter
    private lateinit var presenter: RedPackagePresenter

    init {
        this.giveId = giveId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_grab_user)
        initPresenter()
        initData()
        initEvent()
    }

    private fun initPresenter() {
        presenter = RedPackagePresenter(mContext, this)
        // The request is sent only here, once per onCreate, so a later setGiveId does not reload
        // the list.
        presenter.loadGrabUsers(giveId)
    }

    private fun initData() {

    }

    private fun initEvent() {
        dialog_empty.setOnClickListener(this)
        dialog_content.setOnClickListener(this)
    }

    override fun onSendRedPackage(response: SendRedPackageResponse) {

    }

    override fun onRedPackageList(response: RedPackageListResponse) {

    }

    override fun onReceiveRecord(response: ReceiveRecordResponse) {

    }

    override fun onSendRedPackageUser(response: SendRedPackageUserResponse) {

    }

    override fun onGrabRecord(response: GrabRecordResponse) {

    }

    override fun onGrabUser(response: GrabUserResponse) {
        // Each response replaces the list and builds a new adapter rather than updating the old
        // one.
        users = response.data
        adapter = GrabUserAdapter(users)
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recycler_view.layoutManager = linearLayoutManager
        recycler_view.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun onGiftList(response: GiftListResponse) {

    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.dialog_empty -> this.dismiss()
            // Setting a listener makes this view clickable, so taps on the content are consumed
            // here with no action and only dialog_empty taps dismiss.
            R.id.dialog_content -> {
            }
        }
    }

    fun getAdapter(): GrabUserAdapter {
        return adapter
    }

    fun getGiveId(): String {
        return giveId
    }

    fun getUsers(): List<GrabUser>? {
        return users
    }

    fun getPresenter(): RedPackagePresenter {
        return presenter
    }

    fun setAdapter(adapter: GrabUserAdapter) {
        this.adapter = adapter
    }

    fun setGiveId(giveId: String) {
        this.giveId = giveId
    }

    fun setUsers(users: List<GrabUser>?) {
        this.users = users
    }

    fun setPresenter(presenter: RedPackagePresenter) {
        this.presenter = presenter
    }
}
