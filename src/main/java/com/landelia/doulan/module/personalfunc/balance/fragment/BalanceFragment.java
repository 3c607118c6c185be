/*
 * Shows the user's current balance and a list of charge options, lets the user pick one, and opens
 * the pay-choice screen with the chosen amount. Data arrives over EventBus: BalanceService's
 * charge list comes back as BalanceListData to onBalanceResult, and the user refresh requested on
 * each resume comes back as NotifyUserData to onUserInfoChanged. The list and the adapter share
 * mBalances, which initList must create before any result is handled. Selection state lives in
 * each BalanceItem's selected flag and is read back by checkPay.
 */
package com.landelia.doulan.module.personalfunc.balance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.cache.txt.TxtCache;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.module.personalfunc.balance.BalanceListData;
import com.landelia.doulan.module.personalfunc.balance.BalanceService;
import com.landelia.doulan.module.personalfunc.balance.adapter.BalanceAdapter;
import com.landelia.doulan.module.personalfunc.balance.adapter.ItemSelectListener;
import com.landelia.doulan.module.user.NotifyUserData;
import com.landelia.doulan.module.user.UserDataManager;
import com.landelia.doulan.pojo.balance.BalanceItem;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.widget.activity.pay.ChargePayInfo;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.CollectionUtil;
import lib.util.PhoneUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值Fragment
 */
public class BalanceFragment extends BaseFragment {
    private MyRecyclerView rv_list;
    private TextView tv_confirm;
    private TextView tv_kefu;
    private TextView tv_balance;

    /**
     * Last charge-list result; checkPay reads its Android pay types from here, and it is non-null
     * whenever mBalances holds items, since those come only from a result.
     */
    private BalanceListData mBalanceInfo;
    private ArrayList<BalanceItem> mBalances;
    private BalanceAdapter mAdapter;
    private ItemSelectListener balanceItemClick;

    private UserCache mUserInfo;

    private BalanceService balanceListHelper;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_balance);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so the subscriber is in place before any base-class
        // creation step runs; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Starts from the cached user so a balance shows at once, and onUserInfoChanged replaces
        // it later. initList runs before queryBalances so mBalances and mAdapter exist when
        // onBalanceResult arrives.
        mUserInfo = UserCache.getInstance().getCache();
        showBalance();
        initList();
        queryBalances();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_kefu = (TextView) findViewById(R.id.tv_kefu);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);

        tv_confirm.setOnClickListener(this);
        tv_kefu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_confirm:
                checkPay();
                break;
            case R.id.tv_kefu:
                TxtCache txtCache = TxtCache.getCache(getActivity().getApplication());
                // Dials only when a support number is cached; otherwise the tap does nothing.
                if (!StringUtil.isEmpty(txtCache.kefu_phone_number)) {
                    PhoneUtil.call(getActivity(), txtCache.kefu_phone_number);
                }
                break;
        }
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        // Requests fresh user data on every resume; the answer comes back as NotifyUserData and
        // updates the balance text.
        UserDataManager.postUserQuery();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initList() {
        mBalances = new ArrayList<>();
        mAdapter = new BalanceAdapter(getActivity(), mBalances, true);
        mAdapter.setOnItemSelectListener(newItemClick());

        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(mAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(NotifyUserData data) {
        mUserInfo = data.userCache;
        showBalance();
    }

    /**
     * Builds the listener once and reuses it. Selection is single: every flag is cleared before
     * the tapped one is set.
     */
    private ItemSelectListener newItemClick() {
        if (balanceItemClick == null) {
            balanceItemClick = new ItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    for (BalanceItem item : mBalances) {
                        item.selected = false;
                    }

                    mBalances.get(position).selected = true;

                    mAdapter.notifyDataSetChanged();

                    // Scrolls so that two rows stay visible above the selection, clamped at the
                    // top: position 5 scrolls to row 3, and position 1 scrolls to row 0.
                    int p = position - 2;
                    if (p < 0) {
                        p = 0;
                    }

                    rv_list.scrollToPositionWithOffset(p, 0);
                }
            };
        }

        return balanceItemClick;
    }

    private void showBalance() {
        tv_balance.setText(mUserInfo.balance);
    }

    private void queryBalances() {
        if (balanceListHelper == null) {
            balanceListHelper = new BalanceService(getActivity().getApplication());
        }

        balanceListHelper.loadChargeList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceResult(BalanceListData result) {
        mBalanceInfo = result;
        // Replaces the options rather than appending to them; a null or empty list leaves the
        // options empty and drops any previous selection.
        mBalances.clear();

        if (!CollectionUtil.isEmpty(result.list)) {
            mBalances.addAll(result.list);
        }

        mAdapter.notifyDataSetChanged();
    }

    private void checkPay() {
        BalanceItem item = null;
        // Takes the first selected item; with nothing selected, the confirm tap does nothing.
        for (BalanceItem l : mBalances) {
            if (l.selected) {
                item = l;
                break;
            }
        }

        if (item != null) {
            Intent intent = new Intent();
            // The price comes from the chosen option, and both pay types come from the last list
            // result.
            intent.putExtra("PAYTYPE", 2);
            ChargePayInfo chargePayInfo = new ChargePayInfo();
            chargePayInfo.alipaytype = mBalanceInfo.androidalitype;
            chargePayInfo.wxpaytype = mBalanceInfo.androidwxtype;
            chargePayInfo.price = item.balance;
            intent.putExtra("CHARGEPAYINFO", chargePayInfo);

            ActivityRouter.from("PAYCHOOSEACTIVITY").start(getActivity(), intent);
        }
    }
}
