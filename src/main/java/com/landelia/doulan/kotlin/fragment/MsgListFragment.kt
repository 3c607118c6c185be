package com.landelia.doulan.kotlin.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.landelia.doulan.R
import com.landelia.doulan.adapter.CommonAdapter
import com.landelia.doulan.adapter.CommonViewHolder
import com.landelia.doulan.databinding.FragmentMsgListBinding
import com.landelia.doulan.kotlin.activity.FollowMsgActivity
import com.landelia.doulan.kotlin.activity.LikeMsgActivity
import com.landelia.doulan.kotlin.activity.OfficialMsgActivity
import com.landelia.doulan.kotlin.activity.SystemMsgActivity
import com.landelia.doulan.kotlin.activity.UnionMsgActivity
import com.landelia.doulan.kotlin.repository.MsgRepository
import com.landelia.doulan.newpro.module.tab_three.pojo.MessageResponse
import com.landelia.doulan.newpro.module.tab_three.pojo.MessageResponse.ListDao.Item
import com.landelia.doulan.util.ConfigStore
import com.landelia.doulan.util.MiscUtils
import com.landelia.doulan.widget.view.AnimHeader
import com.gyf.immersionbar.ImmersionBar
import com.tencent.smtt.sdk.QbSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.recyclerview.LinearLayoutManager
import org.greenrobot.eventbus.EventBus

class MsgListFragment : BaseFragment() {
    private lateinit var binding: FragmentMsgListBinding
    private lateinit var adapter: CommonAdapter<Item>
    var response: MessageResponse? = null
    private var messageList: MutableList<Item> = mutableListOf()
    val repository: MsgRepository by lazy {
        MsgRepository(requireContext())
    }

    private fun loadAllMsgList(){
        scope.launch(Dispatchers.Main) {
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
            val response = repository.fetchMessage()
            if(TextUtils.equals(response.code,"200")) {
                messageList.clear()
                messageList.addAll(response.data.list)
                // 同步家族页面版本核对
                var familyPageVersion = ConfigStore.getMmkvString("h5_family_version")
                if (TextUtils.isEmpty(familyPageVersion) || !TextUtils.equals(familyPageVersion,response.data.h5_family_version)) {
                    QbSdk.clearAllWebViewCache(activity,true)
                    ConfigStore.putMmkvString("h5_family_version",response.data.h5_family_version)
                }

                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun markTypeRead(type:String){
        scope.launch(Dispatchers.Main) {
            val result = repository.deleteMessage(type)
            if(TextUtils.equals(result.code,"200")){
                loadAllMsgList()
                EventBus.getDefault().post("message_change")
            }
        }
    }

    private fun markTypeReadWithSign(type:String,sign:String){
        scope.launch(Dispatchers.Main) {
            val result = repository.updateMessage(type,sign)
            if(TextUtils.equals(result.code,"200")){
                loadAllMsgList()
                EventBus.getDefault().post("message_change")
            }
        }
    }

    override fun initViews() {}

    override fun initListeners() {
        binding.topLayout.setOnClickListener {
            activity?.finish()
        }
    }

    override fun initRefreshLayout() {
        val params = binding.topLayout.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = MiscUtils.getStatusBarHeight(context)

        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setRefreshHeader(AnimHeader(requireContext()))
        binding.refreshLayout.setHeaderMaxDragRate(1.0f)
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.finishRefresh(2000)
            loadAllMsgList()
            EventBus.getDefault().post("message_change")
        }

        adapter = CommonAdapter<Item>(messageList,object : CommonAdapter.ViewBinder<Item>{
            override fun getLayoutRes(videoItemView: Int): Int {
                return R.layout.item_message
            }

            override fun convert(data: Item, holder: CommonViewHolder, position: Int, viewType: Int) {
                if(TextUtils.equals(data.type,"20")){
                    holder.setVisibility2(R.id.iv_tag,View.VISIBLE)
                }else{
                    holder.setVisibility2(R.id.iv_tag,View.GONE)
                }
                holder.loadImage(requireContext(),R.id.iv_icon,data.img)
                holder.setText2(R.id.atv_title,data.title)
                holder.setText2(R.id.atv_content,data.content)

                if(TextUtils.isEmpty(data.time))
                    holder.setVisibility2(R.id.atv_time,View.GONE)
                else {
                    holder.setVisibility2(R.id.atv_time,View.VISIBLE)
                    holder.setText2(R.id.atv_time,data.time)
                }
                if(data.num.toInt()>0){
                    holder.setVisibility2(R.id.atv_num,View.VISIBLE)
                    if(data.num.toInt()>99){
                        holder.setText2(R.id.atv_num,"99+")
                    }else {
                        holder.setText2(R.id.atv_num,data.num)
                    }
                }else{
                    holder.setVisibility2(R.id.atv_num,View.GONE)
                }
                holder.itemView.setOnClickListener {
                    if(data.num.toInt()>0) {
                        if (TextUtils.equals(data.type,"20")){
                            markTypeReadWithSign(data.type,data.sign)
                        }
                        else{
                            markTypeRead(data.type)
                        }
                    }
                    if(TextUtils.equals(data.type,"20")) {
                        val intent = Intent(requireContext(),OfficialMsgActivity::class.java)
                        intent.putExtra("type", data.type)
                        startActivity(intent)
                    }
                    else if(TextUtils.equals(data.type,"12")) {
                        // 评论
                        val intent = Intent(requireContext(),LikeMsgActivity::class.java)
                        intent.putExtra("type", data.type)
                        startActivity(intent)
                    }else if(TextUtils.equals(data.type,"13")) {
                        val intent = Intent(requireContext(),LikeMsgActivity::class.java)
                        intent.putExtra("type", data.type)
                        startActivity(intent)
                    }else if(TextUtils.equals(data.type,"11")) {
                        // 粉丝
                        val intent = Intent(requireContext(),FollowMsgActivity::class.java)
                        intent.putExtra("type", data.type)
                        startActivity(intent)
                    }else if(TextUtils.equals(data.type,"500")) {
                        // 公会
                        val intent = Intent(requireContext(),UnionMsgActivity::class.java)
                        intent.putExtra("type", data.type)
                        startActivity(intent)
                    }
                    else if(TextUtils.equals(data.type,"1000")) {
                        // 系统消息
                        val intent = Intent(requireContext(),SystemMsgActivity::class.java)
                        intent.putExtra("type", data.type)
                        startActivity(intent)
                    }
                }
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        loadAllMsgList()
    }

    override fun initAdapter() {

    }


    override fun inflateView(): View {
        binding = FragmentMsgListBinding.inflate(layoutInflater)
        return binding.root

    }

    override fun onReset() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.main_nav_color)
            .init()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        initRefreshLayout()
        initListeners()
    }

}
