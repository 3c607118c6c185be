/*
 * Reads the activity id from the intent and fetches that activity's detail inside lifecycleScope,
 * so the request is cancelled when the activity is destroyed. The detail fills the description,
 * declaration and title texts and a four-column award grid. The grid's layout manager is set
 * before the fetch, so only the adapter has to arrive later.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.landelia.doulan.adapter.TreasureBoxGiftAdapter
import com.landelia.doulan.databinding.ActivityTreasureBoxDetailBinding
import com.landelia.doulan.kotlin.repository.TreasureBoxRepository
import kotlinx.coroutines.launch

/**
 * The gift panel's treasure-box page: the box's banner, descriptions and its awards, for the
 * activity id handed in under "key_activity_id".
 */
class TreasureBoxDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTreasureBoxDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTreasureBoxDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        // A missing extra falls back to 0, so the request is then sent for "0".
        val activityId = intent.getIntExtra("key_activity_id", 0).toString()
        lifecycleScope.launch {
            try {
                // Only the presence of data decides what happens; a null data returns from the
                // coroutine and leaves every view unfilled.
                val detail = TreasureBoxRepository(this@TreasureBoxDetailActivity).getPlayActivityDetail(activityId).data ?: return@launch
                binding.tvActivityDescription.text = detail.activity_desc
                binding.tvOfficialDeclaration.text = detail.official_desc
                binding.tvExtra.text = detail.title
                binding.recyclerView.adapter = TreasureBoxGiftAdapter(detail.award ?: emptyList())
            } catch (e: Exception) {
                // a failed request leaves the page empty
            }
        }
    }
}
