/*
 * Loads the room's admin list into a dialog fragment and shows an empty layout when the list has
 * no rows. onViewCreated looks up the views, wires the back button, and then runs initView,
 * initEvent and initData in that order, so the adapter exists before any data arrives. initData
 * fetches on a main-thread coroutine scope and refills the shared admins list in place; onRefresh
 * repeats the fetch. The scope is created again for each view and cancelled in onDestroyView, so a
 * reply that arrives after the view is gone never touches the cleared views.
 */
package com.landelia.doulan.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.landelia.doulan.R
import com.landelia.doulan.application.App
import com.landelia.doulan.bean.AdminListResponse
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.kotlin.repository.BlackListRepository
import com.landelia.doulan.util.GlideImageLoader
import com.landelia.doulan.widget.view.live.GenderView
import com.landelia.doulan.widget.view.user.AvatarView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 房管列表 of the anchor's room [usernumber].
 */
class LiveManagerDialog(val usernumber: String) : BaseDialogFragment() {

    /**
     * The adapter is given this same list object, so initData changes it in place and then only
     * needs notifyDataSetChanged.
     */
    private val admins = mutableListOf<AdminListResponse.Admin>()
    private val repository = BlackListRepository(App.getInstance())
    /**
     * Replaced in onViewCreated, because a cancelled MainScope can no longer launch; this first
     * value only covers use before the view exists.
     */
    private var scope = MainScope()
    private var emptyLayout: View? = null
    private var listView: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.layout_admin_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A showing after onDestroyView would otherwise launch into the scope that onDestroyView
        // cancelled, and nothing would load.
        scope = MainScope()
        emptyLayout = view.findViewById(R.id.emptyLayout)
        listView = view.findViewById(R.id.rv_list)
        view.findViewById<View>(R.id.ic_back).setOnClickListener { dismiss() }
        initView()
        initEvent()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling first stops a pending load, and nulling the views keeps the fragment from
        // holding the destroyed view tree.
        scope.cancel()
        emptyLayout = null
        listView = null
    }

    override fun initView() {
        listView?.layoutManager = LinearLayoutManager(context)
        // The rows are the admins list itself, and each row binds name, avatar, gender and a level
        // icon whose URL is built from user_level.
        listView?.adapter = object : BaseQuickAdapter<AdminListResponse.Admin, BaseViewHolder>(R.layout.item_userlist_admin, admins) {
            override fun convert(helper: BaseViewHolder, item: AdminListResponse.Admin) {
                helper.setText(R.id.tv_name, item.nickname)
                helper.getView<AvatarView>(R.id.avatarView).setAvatarUrl(item.avatar)
                helper.getView<GenderView>(R.id.iv_gender).setGender(item.gender)
                GlideImageLoader.loadImage(mContext, helper.getView<ImageView>(R.id.iv_user_level), ApiUrls.getUserLevelIconUrl(item.user_level))
            }
        }
    }

    override fun initEvent() {
    }

    override fun initData() {
        scope.launch {
            try {
                val response = repository.loadAdminList()
                // Only a "200" code replaces the rows; any other code, or a thrown error, leaves
                // the current rows and empty state as they were.
                if (response.code == "200") {
                    admins.clear()
                    // The list is cleared even when data or list is null, so a "200" reply without
                    // a list ends with zero rows and shows the empty layout.
                    response.data?.list?.let { admins += it }
                    listView?.adapter?.notifyDataSetChanged()
                    emptyLayout?.visibility = if (admins.isEmpty()) View.VISIBLE else View.GONE
                }
            } catch (ignore: Throwable) {
            }
        }
    }

    override fun onRefresh() {
        initData()
    }
}
