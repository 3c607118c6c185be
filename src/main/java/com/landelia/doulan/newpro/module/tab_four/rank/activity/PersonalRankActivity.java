/*
 * Shows a paged user ranking with two tabs: the 惊喜 ranking when select is 0 and the 富豪 ranking
 * when select is 1. Each tab is room-scoped when a room number came in the intent and global
 * otherwise. RefreshData and more send requests through RankRequestHelper using the shared page
 * and count. Replies arrive asynchronously as PersonalRankResponse events on the main thread, and
 * onReceive turns them into rows of datas. onReceive reads the current page to decide whether to
 * rebuild the list or append to it, so page must not change between a request and its reply.
 */
package com.landelia.doulan.newpro.module.tab_four.rank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.newpro.module.tab_four.rank.helper.RankRequestHelper;
import com.landelia.doulan.newpro.module.tab_four.rank.adapter.PersonalRankAdapter;
import com.landelia.doulan.newpro.module.tab_four.rank.pojo.PersonalRankResponse;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户排行榜
 */
public class PersonalRankActivity extends BaseTitleActivity {

    ImageView iv_back;

    TextView tv_start_tab;

    TextView tv_tycoon_tab;

    PullLayout pullView;

    RecyclerView rv_list;

    //0 惊喜/1 富豪

    int select = 0;

    /**
     * Replaced by the ROOMNUMBER extra in onGetIntent, which may be null; TextUtils.isEmpty treats
     * null and "" alike, so either value selects the global ranking requests.
     */
    String roomnumber = "";

    //当前页码
    int page = 1;
    //每页总数
    int count = 10;
    //总页数
    String total_page = "";

    PersonalRankAdapter adapter;

    /**
     * The adapter is built on this same list object, so onReceive only mutates it and calls
     * notifyDataSetChanged. After a first-page load, element 0 is a synthetic Data that holds the
     * top three in position1..position3.
     */
    ArrayList<PersonalRankResponse.Data> datas = new ArrayList<>();

    /**
     * A null intent is replaced by an empty one; otherwise only the target class is set, so extras
     * such as ROOMNUMBER supplied by the caller still reach onGetIntent.
     */
    public static void startFrom(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, PersonalRankActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_contribution);
        // Registering here lets onReceive get replies from the first request on; it is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        roomnumber = intent.getStringExtra("ROOMNUMBER");
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        tv_start_tab = findViewById(R.id.tv_start_tab);
        tv_tycoon_tab = findViewById(R.id.tv_tycoon_tab);
        pullView = findViewById(R.id.pullView);
        rv_list = findViewById(R.id.rv_list);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_back.setOnClickListener(this);
        tv_start_tab.setOnClickListener(this);
        tv_tycoon_tab.setOnClickListener(this);

        pullView.setPullListener(new PullLayout.PullListener() {
            @Override
            public void onRefresh(PullLayout view) {
                super.onRefresh(view);
                RefreshData();
            }

            @Override
            public void onLoadMore(PullLayout view) {
                super.onLoadMore(view);
                more();
            }

        });

    }

    RankRequestHelper helper;

    /**
     * Resetting page to 1 makes onReceive clear and rebuild the list, and turning the footer back
     * on undoes a stop set by more. This needs helper to be non-null, so the first call comes
     * after its creation in onInitViews.
     */
    public void RefreshData() {
        page = 1;
        count = 10;
        pullView.setNeedAutoFooter(true);
        if (select == 0) {
            if (!TextUtils.isEmpty(roomnumber))
                helper.requestRoomStarRank(page + "", count + "");
            else
                helper.requestStarRank(page + "", count + "");
        } else {
            if (!TextUtils.isEmpty(roomnumber))
                helper.requestRoomTycoonRank(page + "", count + "", roomnumber);
            else
                helper.requestTycoonRank(page + "", count + "");
        }
    }

    /**
     * page is raised before the bound check, so the new page is compared with total_page. For
     * example, with total_page "3" and page 3, page becomes 4; 3 < 4 turns the footer off and no
     * request is sent, and page stays at 4 until RefreshData resets it. While total_page is still
     * empty, no check is made.
     */
    public void more() {
        page++;
        if (total_page != null && total_page.length() > 0) {
            if (Integer.parseInt(total_page) < page) {
                pullView.setNeedAutoFooter(false);
                return;
            } else
                pullView.setNeedAutoFooter(true);

        }
        if (select == 0) {
            if (!TextUtils.isEmpty(roomnumber))
                helper.requestRoomStarRank(page + "", count + "");
            else
                helper.requestStarRank(page + "", count + "");
        } else {
            if (!TextUtils.isEmpty(roomnumber))
                helper.requestRoomTycoonRank(page + "", count + "", roomnumber);
            else
                helper.requestTycoonRank(page + "", count + "");
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A tab switch sets select, swaps the highlight colours and tells the adapter which score
        // label to use. It then reloads from page 1, and the reply redraws every row.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_tab:
                select = 0;
                tv_start_tab.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                tv_tycoon_tab.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                adapter.setType(select);
                RefreshData();

                break;
            case R.id.tv_tycoon_tab:
                select = 1;
                tv_start_tab.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                tv_tycoon_tab.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                adapter.setType(select);
                RefreshData();
                break;
        }
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        pullView.setPullableView(rv_list);
        pullView.setNeedAutoFooter(true);
        adapter = new PersonalRankAdapter(this, datas);
        rv_list.setAdapter(adapter);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // The helper must exist before the RefreshData call below, because that call uses it right
        // away.
        helper = new RankRequestHelper(this.getApplication());

        RefreshData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * total_page is overwritten on every reply. On page 1, up to three leading entries are folded
     * into one header Data, and the rest are appended from index 3. For example, 5 entries give 3
     * rows: the header, entry 4 and entry 5. Later pages are appended as they come. A null reply
     * changes nothing, and an empty page 1 leaves the list empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(PersonalRankResponse rankResponse) {
        if (rankResponse != null) {
            total_page = rankResponse.total_page;
            if (page == 1) {
                datas.clear();
                if (rankResponse.data != null && rankResponse.data.size() > 0) {
                    //前三名合并为列表首项
                    PersonalRankResponse.Data topData = new PersonalRankResponse().new Data();
                    if (rankResponse.data.get(0) != null) {
                        topData.position1 = rankResponse.data.get(0);
                    }
                    if (rankResponse.data.size() > 1) {
                        if (rankResponse.data.get(1) != null) {
                            topData.position2 = rankResponse.data.get(1);
                        }
                    }
                    if (rankResponse.data.size() > 2) {
                        if (rankResponse.data.get(2) != null) {
                            topData.position3 = rankResponse.data.get(2);
                        }
                    }
                    datas.add(topData);
                    for (int i = 3; i < rankResponse.data.size(); i++) {
                        datas.add(rankResponse.data.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                if (rankResponse.data != null && rankResponse.data.size() > 0) {
                    datas.addAll(rankResponse.data);
                }
                adapter.notifyDataSetChanged();
            }

        }
    }


}
