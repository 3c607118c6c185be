/*
 * Inflates FragmentVideoSelectBinding and keeps it in binding. Every setup hook and onReset is
 * empty, so the screen shows the layout exactly as inflated.
 */
package com.landelia.doulan.kotlin.fragment

import android.view.View
import com.landelia.doulan.databinding.FragmentVideoSelectBinding

class VideoSelectFragment : BaseFragment() {
    private lateinit var binding: FragmentVideoSelectBinding

    override fun initViews() {

    }

    override fun initAdapter() {

    }

    override fun initRefreshLayout() {

    }

    override fun initListeners() {

    }

    override fun onReset() {

    }

    override fun inflateView(): View {
        FragmentVideoSelectBinding.inflate(layoutInflater).also {
            binding = it
            return binding.root
        }
    }
}
