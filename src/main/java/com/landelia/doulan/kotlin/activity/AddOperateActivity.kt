/*
 * Searches users by keyword and shows them in a list whose rows change state through blacklist
 * calls. Results from the users and follow groups fill one shared list that the adapter holds by
 * reference, so each change is made in place and followed by notifyDataSetChanged. Entries whose
 * user id matches one passed in the "data" intent extra get sel "1". Network calls run in scope on
 * the main dispatcher, and a thrown exception ends that coroutine with nothing shown.
 */
package com.landelia.doulan.kotlin.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.landelia.doulan.R
import com.landelia.doulan.adapter.SearchUserAdapter
import com.landelia.doulan.bean.OperateResponse
import com.landelia.doulan.kotlin.repository.ActionRepository
import com.landelia.doulan.kotlin.repository.BlackListRepository
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveSearchItem
import kotlinx.android.synthetic.main.activity_add_operate.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddOperateActivity : BaseActivity() {

    val actionRepository by lazy { ActionRepository(this) }
    val blackListRepository by lazy { BlackListRepository(this) }
    
    /**
     * The adapter keeps this same instance, so it must be mutated in place, never reassigned.
     */
    var searchResults = mutableListOf<LiveSearchItem>()

    override fun setViewId(): Int = R.layout.activity_add_operate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBar()
        initData()
        initView()
        initEvent()
    }

    override fun initData() {
    }

    override fun initView() {
        setStatusBarHeight()
        rv_list.adapter = SearchUserAdapter(searchResults, object : SearchUserAdapter.OnItemActionListener {
            override fun onAlreadyAddedClick(item: LiveSearchItem) {
                // On a "200" reply the row's sel becomes "0"; any other code shows the server
                // message.
                scope.launch(Dispatchers.Main) {
                    try {
                        val result = blackListRepository.checkBlackStatus(item.user_id)
                        if (result.code == "200") {
                            item.sel = "0"
                            rv_list.adapter?.notifyDataSetChanged()
                        } else {
                            show(result.msg)
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            override fun onAddClick(item: LiveSearchItem) {
                // On a "200" reply from the remove call the row's sel becomes "1"; any other code
                // shows the server message.
                scope.launch(Dispatchers.Main) {
                    try {
                        val result = blackListRepository.removeFromBlackList(item.user_id)
                        if (result.code == "200") {
                            item.sel = "1"
                            rv_list.adapter?.notifyDataSetChanged()
                        } else {
                            show(result.msg)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        })
        rv_list.layoutManager = getLinearVertical()
    }

    override fun initEvent() {
        tv_search.setOnClickListener { onSearchClick(it) }
    }

    private fun onSearchClick(view: View) {
        // A blank field stops here with a prompt, so no request is sent.
        if (TextUtils.isEmpty(et_content.text.toString())) {
            show("请输入关键字")
            return
        }
        
        scope.launch(Dispatchers.Main) {
            try {
                val result = actionRepository.searchLive(et_content.text.toString())
                if (result.code.equals("200")) {
                    // Users come first, then follow entries; a user present in both groups appears
                    // twice.
                    searchResults.clear()
                    searchResults.addAll(result.data.users)
                    searchResults.addAll(result.data.follow)
                    
                    // If the extra is absent or not an ArrayList, the cast throws, so the list is
                    // already refilled but stays unmarked and is not redrawn.
                    val operateData = intent.getSerializableExtra("data") as ArrayList<OperateResponse.Operate>
                    // Marks every result whose user_id equals any passed userid; passed ids 5 and
                    // 9 with result ids 9 and 3 mark only the first result.
                    for (i in operateData.indices) {
                        for (j in searchResults.indices) {
                            if (operateData[i].userid == searchResults[j].user_id) {
                                searchResults[j].sel = "1"
                            }
                        }
                    }
                    rv_list.adapter?.notifyDataSetChanged()
                } else {
                    show(result.msg)
                }
            } catch (e: Exception) {
            }
        }
    }
}
