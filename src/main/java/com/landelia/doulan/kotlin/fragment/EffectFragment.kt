package com.landelia.doulan.kotlin.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.landelia.commonbase.config.StoragePaths
import com.landelia.doulan.adapter.EffectAdapter
import com.landelia.doulan.application.App
import com.landelia.doulan.application.AppService
import com.landelia.doulan.callback.EffectCallback
import com.landelia.doulan.databinding.FragmentEffectBinding
import com.landelia.doulan.newpro.module.live.pojo.EffectEvent
import com.landelia.doulan.newpro.module.live.pojo.EffectResponse
import com.landelia.doulan.util.HttpManager
import lib.okhttp.simple.HttpListener
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * One page of the effect grid. Choosing an effect downloads its zip when it is not on disk yet and
 * posts an EffectEvent with the file path; clearing the choice posts an empty path.
 */
class EffectFragment() : BaseFragment() {
    @Suppress("UNCHECKED_CAST")
    val list: List<EffectResponse.Data> get() = arguments?.getSerializable("list") as? List<EffectResponse.Data> ?: listOf()
    lateinit var binding: FragmentEffectBinding
    private var adapter: EffectAdapter? = null

    /** The page's effects are kept in the arguments, so the framework makes the page again with them. */
    constructor(list: List<EffectResponse.Data>) : this() {
        arguments = bundleOf("list" to ArrayList(list))
    }

    override fun inflateView(): View {
        binding = FragmentEffectBinding.inflate(inflater)
        return binding.root
    }

    override fun initViews() {
        initAdapter()
    }

    override fun initAdapter() {
        adapter = EffectAdapter(list, object : EffectCallback {
            override fun onEffectCleared() {
                EventBus.getDefault().post(EffectEvent(""))
            }

            override fun onEffectLoaded(data: EffectResponse.Data) {
                if (data.zip_path.isNullOrEmpty()) {
                    EventBus.getDefault().post(EffectEvent(""))
                    return
                }
                val file = File(StoragePaths.tempDir + "/effect/" + data.name + ".zip")
                if (!file.exists()) {
                    file.parentFile?.mkdirs()
                    val url = if (data.zip_path.startsWith("http")) data.zip_path
                    else AppService.configData.list.oss_address + "/" + data.zip_path
                    HttpManager.getInstance(App.getInstance()).downloadFileAsync(url, file.absolutePath, object : HttpListener() {
                        override fun onLoadFileDone(path: String) {
                            data.isDown = true
                            EventBus.getDefault().post(EffectEvent(path))
                        }
                    })
                    return
                }
                EventBus.getDefault().post(EffectEvent(file.absolutePath))
            }
        })
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.adapter = adapter
    }

    override fun initRefreshLayout() {}

    override fun initListeners() {}

    /**
     * Called when this page becomes the current one, so its marks follow a choice made on another
     * page.
     */
    fun onSelected() {
        adapter?.notifyDataSetChanged()
    }
}
