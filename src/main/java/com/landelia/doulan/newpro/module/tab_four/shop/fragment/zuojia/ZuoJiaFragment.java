/*
 * Shows the ZuoJiaItem entries from ZuoJiaResponse in a two-column grid and, above it, the
 * giftname from MyZuoJiaResponse, or a placeholder text when there is none. ZuoJiaApi starts both
 * loads in onInitViews, and the results arrive through EventBus subscribers on the main thread.
 * The user's own item is reloaded on each onResumed, and the same ZuoJiaApi instance is handed to
 * the adapter.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.api.ZuoJiaApi;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.adapter.ZuoJiaAdapter;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.MyZuoJiaResponse;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaItem;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaResponse;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZuoJiaFragment extends BaseFragment {


    MyRecyclerView rv_zuojia;
    TextView tv_car_name;
    TextView tv_change;

    /**
     * Backing list handed to the adapter; onReceiveData replaces its contents in place rather than
     * assigning a new list.
     */
    ArrayList<ZuoJiaItem> datas = new ArrayList<>();
    ZuoJiaAdapter adapter;

    ZuoJiaApi helper;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_zuojialist);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration lasts from onCreate to onDestroy, so both subscribers stay active for the
        // fragment's whole life, not only while visible.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onFindView(Bundle savedInstanceState) {
        rv_zuojia = (MyRecyclerView) findViewById(R.id.rv_zuojia);
        tv_car_name = (TextView) findViewById(R.id.tv_car_name);
        tv_change = (TextView) findViewById(R.id.tv_change);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        helper = new ZuoJiaApi(getActivity().getApplication());
        // Both loads only start requests here; their results come back through the two
        // onReceiveData subscribers.
        helper.loadHorseList();

        helper.loadMyHorses();
        adapter = new ZuoJiaAdapter(getContext(), datas);
        adapter.setHelper(helper);
        adapter.setSpanSize(2);
        rv_zuojia.setAdapter(adapter);
        rv_zuojia.setLayoutManager(new GridLayoutManager(getContext(), 2));
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        tv_change.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_change:
                Intent intent = new Intent();
                intent.putExtra("index", 0);
                ActivityRouter.build("MYBAGACTIVITY").start((Activity) getContext(), intent);
                break;
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveData(ZuoJiaResponse response) {
        // Clearing first makes each response replace the grid rather than append to it;
        // notifyDataSetChanged then redraws every row.
        datas.clear();
        datas.addAll(response.data.horses);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveData(MyZuoJiaResponse response) {
        // A null response, null data or empty giftname all fall back to the placeholder, so an old
        // name does not linger once the user has none.
        if (response != null && response.data != null && !TextUtils.isEmpty(response.data.giftname)) {
            tv_car_name.setText(response.data.giftname);
        } else {
            tv_car_name.setText("暂无座驾");
        }
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        // Only the user's own item is refreshed on return; the full list is loaded once, in
        // onInitViews.
        helper.loadMyHorses();
    }
}
