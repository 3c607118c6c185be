/*
 * Lists contribution rows through CommonAdapter, with items as the shared backing list. updateData
 * resets the paging state and puts in the first page. The scroll listener then advances page and
 * calls loadContribution, which appends further pages from fetchUserContribution for the stored
 * beginDay and endDay. The fields page, total and the range tie these steps together and must stay
 * consistent with items.
 */
package com.landelia.doulan.kotlin.fragment

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landelia.doulan.R
import com.landelia.doulan.adapter.CommonAdapter
import com.landelia.doulan.adapter.CommonViewHolder
import com.landelia.doulan.databinding.FragmentContributionListBinding
import com.landelia.doulan.kotlin.repository.LiveCenterRepository
import com.landelia.doulan.newpro.module.tab_one.pojo.UserContributionResponse
import com.landelia.doulan.widget.view.live.GenderView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The anchor centre's contribution ranking for a date range: who gave how much, a page at a time.
 * The screen sends the first page through updateData; later pages are loaded here on scroll.
 */
class ContributionListFragment : BaseFragment() {
    private lateinit var binding: FragmentContributionListBinding
    private var adapter: CommonAdapter<UserContributionResponse.Data.Item>? = null
    /**
     * The adapter holds this list; both updateData and loadContribution change it in place before
     * notifying the adapter.
     */
    private val items: MutableList<UserContributionResponse.Data.Item> = mutableListOf()
    private val repository by lazy { LiveCenterRepository(requireContext()) }
    var page: Int = 1
    var pageSize: Int = 20
    /**
     * The item count at which the last page was requested; each count can trigger only one
     * request.
     */
    var total = 0
    var beginDay: String = ""
    var endDay: String = ""

    override fun inflateView(): View {
        binding = FragmentContributionListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {
        initAdapter()
        initListeners()
    }

    override fun initAdapter() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = CommonAdapter(items, object : CommonAdapter.ViewBinder<UserContributionResponse.Data.Item> {
            override fun getLayoutRes(viewType: Int): Int = R.layout.item_contribution_list

            override fun convert(model: UserContributionResponse.Data.Item, viewHolder: CommonViewHolder, viewType: Int, position: Int) {
                viewHolder.loadImage(context, R.id.rv_image, model.avatar)
                viewHolder.setText2(R.id.tv_name, model.nickname)
                viewHolder.setText2(R.id.tv_my_number, model.money)
                viewHolder.getView<GenderView>(R.id.ctl_age).setGender(model.gender)
            }
        })
        binding.recyclerView.adapter = adapter
    }

    override fun initListeners() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val count = manager.itemCount
                // The trigger comes once the last fully visible row reaches half the count minus
                // one. With 20 rows that is position 9 or later; total then becomes 20, so further
                // scrolling at 20 rows asks for nothing more.
                if (manager.findLastCompletelyVisibleItemPosition() >= count / 2 - 1 && total != count) {
                    total = count
                    page++
                    loadContribution()
                }
            }
        })
    }

    override fun initRefreshLayout() {}

    private fun loadContribution() {
        scope.launch(Dispatchers.Main) {
            try {
                // Reads page and the range when the coroutine runs, so it asks for the page the
                // scroll listener just set.
                val data = repository.fetchUserContribution(page.toString(), pageSize.toString(), beginDay, endDay)
                if (TextUtils.equals(data.code, "200") && data.data?.list != null) {
                    // Rows are only appended here; clearing happens only in updateData.
                    items.addAll(data.data.list)
                    adapter?.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                // On an error the page steps back and total is cleared, so the next qualifying
                // scroll asks for the same page again.
                page--
                total = 0
            }
        }
    }

    /**
     * Replaces the rows with a first page loaded by the screen and keeps the range for later pages.
     */
    fun updateData(data: List<UserContributionResponse.Data.Item>, begin_day: String, end_day: String) {
        beginDay = begin_day
        endDay = end_day
        // After a reset the next scroll-triggered load asks for page 2, because page 1 came in
        // through data.
        page = 1
        total = 0
        items.clear()
        items.addAll(data)
        adapter?.notifyDataSetChanged()
    }
}
