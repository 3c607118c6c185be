/*
 * Shows the screen a viewer sees after a live ends. The RoomInfo from the "data" extra supplies
 * the avatar, loaded into imgHead with a placeholder, and tapping imageView closes the screen.
 */
package com.landelia.doulan.module.room.viewer.normal

import android.os.Bundle
import com.landelia.doulan.databinding.ActivityFinishPullLiveBinding
import com.landelia.doulan.kotlin.activity.BaseActivity
import com.landelia.doulan.pojo.room.RoomInfo
import com.landelia.doulan.util.GlideImageLoader

class FinishPullLiveActivity : BaseActivity() {


    lateinit var binding: ActivityFinishPullLiveBinding

    /**
     * Returns 0 because onCreate sets the layout through view binding.
     */
    override fun setViewId(): Int {
        return 0
    }

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFinishPullLiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
    }

    override fun initData() {
        // The non-null cast throws if the "data" extra is missing or is not a RoomInfo.
        val data = intent.getSerializableExtra("data") as RoomInfo
        GlideImageLoader.loadPlaceholderImage(this,binding.imgHead,data.avatar)

        binding.imageView.setOnClickListener { finish() }
    }

    override fun initEvent() {

    }

}
