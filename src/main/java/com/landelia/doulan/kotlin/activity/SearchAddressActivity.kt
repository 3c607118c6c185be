/*
 * Lets the user pick a place label near their last known location from map POI search results and
 * hands it back to the calling screen as an AddressData extra under "ADDRESS". onCreate runs
 * initData, initView and initEvent in that order. initData builds the shared AddressData and
 * PoiSearch and starts a nearby search, and initView binds the list. initEvent wires the buttons
 * and the search box, which start further city-limited searches. Every search result comes back
 * through onPoiSearched, which rebuilds items. A row tap or the done button sets the result and
 * finishes.
 */
package com.landelia.doulan.kotlin.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.landelia.doulan.R
import com.landelia.doulan.adapter.CommonAdapter
import com.landelia.doulan.adapter.CommonViewHolder
import com.landelia.doulan.location.LocationManager2
import com.landelia.doulan.module.dynamic.activity.publish.AddressData
import com.landelia.doulan.search.address.SearchAddress
import com.gyf.immersionbar.ImmersionBar
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_search_address.*

class SearchAddressActivity : BaseActivity(), View.OnClickListener, PoiSearch.OnPoiSearchListener {


    private val items = mutableListOf<SearchAddress>()
    private lateinit var adapter: CommonAdapter<SearchAddress>
    private lateinit var query: PoiSearch.Query// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型
    private lateinit var poiSearch: PoiSearch
    // Result returned to the caller. Its type is 0 for the first row, 1 for the city row and 2 for
    // a POI, and area is set only for type 2.
    private lateinit var data: AddressData

    /**
     * 处理软键盘的搜索键，开始搜索
     */
    private fun handleSearchKey(tv: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val searchName = et_address.text.toString()
        // Searches only on the keyboard's search action and only when the text is not blank.
        // Returning false leaves the editor's default handling of the key in place.
        if (!TextUtils.isEmpty(searchName.trim()) && actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput(et_address)
            // The keyword is the city name followed by the typed text, so typing "Station" in
            // "Hangzhou" searches "HangzhouStation". cityLimit then keeps results inside that
            // city.
            query = PoiSearch.Query(
                LocationManager2.lastResult.cityName + et_address.text,
                "",
                LocationManager2.lastResult.cityName
            )

            query.cityLimit = true
            poiSearch.query = query
            poiSearch.searchPOIAsyn();
        }
        return false
    }

    fun hideSoftInput(view: View) {
        val imm = view.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // A view that is not attached to a window has no token, so there is no keyboard to hide
        // for it.
        if (view.windowToken != null) {
            imm.hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    override fun initData() {
        data = AddressData()
        data.type = 0
        data.province = LocationManager2.lastResult.province
        data.city = LocationManager2.lastResult.cityName
        // The empty keyword, together with the 100000 m circle around the last known point set
        // below, makes the first search list whatever POIs lie nearby.
        query = PoiSearch.Query(
            "",
            "",
            LocationManager2.lastResult.cityName
        )
        poiSearch = PoiSearch(this, query)
        poiSearch.bound = PoiSearch.SearchBound(
            LatLonPoint(
                LocationManager2.lastResult.lat.toDouble(),
                LocationManager2.lastResult.lng.toDouble()
            ), 100000
        )
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()
    }

    override fun onPoiSearched(poiResult: PoiResult?, code: Int) {
        // Code 1000 is the success case, as the log text shows. On any other code the list is left
        // as it was.
        if (code == 1000) {
            Logger.e("POI获取数据成功")
            // The list is rebuilt on every result. Row 0 is the "do not show" entry, marked
            // selected, and row 1 is the city name, so the POIs start at index 2.
            items.clear()

            items.add(SearchAddress("不显示", "", true))
            items.add(SearchAddress(LocationManager2.lastResult.cityName, "", false))


            if (poiResult?.pois != null && poiResult?.pois!!.size > 0) {
                for (pi in poiResult.pois) {
                    items.add(SearchAddress(pi.title, pi.snippet))
                }
                // data.type goes back to 0 only when at least one POI came back. An empty result
                // keeps the previous type.
                data.type = 0
            }
            adapter.notifyDataSetChanged()
        } else {
            Logger.e("POI获取数据失败" + code)
        }
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, code: Int) {
    }

    override fun initEvent() {
        left_btn.setOnClickListener(this)
        et_address.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
        right_btn.setOnClickListener(this)
        et_address.setOnEditorActionListener { v, actionId, event ->
            handleSearchKey(
                v,
                actionId,
                event
            )
        }
        // Each non-blank edit starts a new city-limited search, in the same way as the search key
        // does. Results may arrive in any order, and whichever arrives last fills the list.
        et_address.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val searchName = s.toString()
                if (!TextUtils.isEmpty(searchName.trim())) {
                    Logger.e(LocationManager2.lastResult.cityName)

                    query = PoiSearch.Query(
                        LocationManager2.lastResult.cityName + et_address.text, "",
                        LocationManager2.lastResult.cityName
                    )// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型
                    query.cityLimit = true

                    poiSearch.query = query
                    poiSearch.searchPOIAsyn()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun initView() {
        tv_title.text = "所在位置"
        right_btn.text = "完成"
        right_btn.visibility = View.VISIBLE

        top_title.setBackgroundResource(R.color.color_f1f1f1)


        adapter = CommonAdapter(items, object : CommonAdapter.ViewBinder<SearchAddress> {
            override fun getLayoutRes(viewType: Int): Int {
                return R.layout.item_search_address
            }

            override fun convert(
                model: SearchAddress,
                viewHolder: CommonViewHolder,
                viewType: Int,
                position: Int
            ) {
                // The first row uses a smaller 13sp text, and all other rows use 15sp.
                if (position == 0) {
                    viewHolder.setTextSize2(R.id.tv_address, 13F)
                } else {
                    viewHolder.setTextSize2(R.id.tv_address, 15F)
                }
                if (model.selected) {
                    viewHolder.setVisibility2(R.id.iv_choose, View.VISIBLE)
                } else {
                    viewHolder.setVisibility2(R.id.iv_choose, View.GONE)
                }
                if (!TextUtils.isEmpty(model.snippet)) {
                    viewHolder.setText2(R.id.tv_address_more, model.snippet)
                    viewHolder.setVisibility2(R.id.tv_address_more, View.VISIBLE)
                } else {
                    viewHolder.setVisibility2(R.id.tv_address_more, View.GONE)
                }
                viewHolder.setText2(R.id.tv_address, model.title)

                viewHolder.itemView.setOnClickListener {
                    // Tapping a row that is already selected does nothing, so the screen stays
                    // open.
                    if (model.selected) return@setOnClickListener
                    // The position captured when the row was bound picks the result type. 0 and 1
                    // are the fixed rows, and anything higher is a POI whose title becomes the
                    // area.
                    when (position) {
                        0 -> {
                            data.type = 0
                        }
                        1 -> {
                            data.type = 1
                        }
                        else -> {
                            data.type = 2
                            data.area = model.title
                        }
                    }
                    // Clears the earlier selection by scanning indices 0 up to size minus 2 and
                    // stopping at the first selected row. With 5 rows, indices 0 to 3 are checked.
                    val count = items.size - 1
                    if (count > 0) {
                        var i = 0
                        while (true) {
                            if (items[i].selected) {
                                items[i].selected = false
                                adapter.notifyItemChanged(i)
                                break
                            }
                            if (++i >= count) break
                        }
                    }
                    model.selected = true
                    adapter.notifyItemChanged(position)

                    // The result is set and the screen closes right after the row is marked, so
                    // the caller receives data as set by this tap.
                    val intent = Intent()
                    intent.putExtra("ADDRESS", data)
                    setResult(RESULT_OK, intent)
                    finish()
                }

            }
        })

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_btn -> finish()
            // Focusing the search box hides the title bar and shows cancel. Cancel reverses this
            // and drops the keyboard.
            R.id.et_address -> {
                top_title.visibility = View.GONE
                tv_cancel.visibility = View.VISIBLE
            }
            R.id.tv_cancel -> {
                top_title.visibility = View.VISIBLE
                tv_cancel.visibility = View.GONE
                hideSoftInput(et_address)
            }
            // Done returns data as it currently stands, even if no row was tapped. That means type
            // 0 with the province and city from initData, or whatever the last result or tap left.
            R.id.right_btn -> {
                val intent = Intent()
                intent.putExtra("ADDRESS", data)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }


    override fun setViewId(): Int {
        return R.layout.activity_search_address
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dark status-bar icons over the light title colour match the title bar's background set
        // in initView.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.color_f1f1f1)
            .navigationBarColor(R.color.main_nav_color)
            .navigationBarDarkIcon(true)
            .init()
        // initData must run first because it creates data and poiSearch, which the list's click
        // handler and the listeners in initEvent use.
        initData()
        initView()
        initEvent()

    }

}
