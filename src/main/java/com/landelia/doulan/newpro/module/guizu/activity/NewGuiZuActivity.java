/*
 * Shows the membership tiers as a list, the selected tier's privilege icons and price options, and
 * the user's status against that tier, and places a WeChat or Alipay charge order for the chosen
 * price. onInitViews starts the loads through BalanceService and GuizuDataHelper, and the results
 * come back as BalanceListData, GuizuResponse and GuizuItem events handled on the main thread.
 * ItemSelectData events switch the selected tier, and GuizuItem.Price events switch the selected
 * price. The handlers share datas, quanxians, prices, sel_guizuitem, sel_price and guizuItem, and
 * refreshData derives the status text and is_pay from the user's tier and the selected tier.
 */
package com.landelia.doulan.newpro.module.guizu.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.personalfunc.balance.BalanceListData;
import com.landelia.doulan.module.personalfunc.balance.BalanceService;
import com.landelia.doulan.newpro.module.guizu.helper.GuizuDataHelper;
import com.landelia.doulan.newpro.module.guizu.adapter.GuizuIconAdapter;
import com.landelia.doulan.newpro.module.guizu.adapter.GuizuMoneyAdapter;
import com.landelia.doulan.newpro.module.guizu.pojo.GuizuItem;
import com.landelia.doulan.newpro.module.guizu.pojo.GuizuResponse;
import com.landelia.doulan.newpro.module.guizu.topview.GuiZuTopView;
import com.landelia.doulan.newpro.module.guizu.topview.ItemSelectData;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.balance.BalanceItem;
import com.landelia.doulan.pojo.pay.AliPayResponse;
import com.landelia.doulan.pojo.pay.WxPayResponse;
import com.landelia.doulan.util.ApiRequester;
import com.landelia.doulan.util.ImageLoader;
import com.landelia.doulan.util.RequestParamUtil;
import com.landelia.doulan.widget.activity.pay.ChargePayInfo;
import com.landelia.doulan.widget.view.balance.PaySelectView;
import com.landelia.lsp.alipay.AliPayActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewGuiZuActivity extends BaseTitleActivity{
    GuiZuTopView guizuTopView;
    ImageView iv_back,iv_head;
    MyRecyclerView rv_icon_list,rv_buy_list;
    GuizuIconAdapter iconAdapter;
    GuizuMoneyAdapter buyAdapter;
    GuizuDataHelper helper;
    LinearLayout payLL;
    ImageView iv_is_pay;
    TextView tv_name,tv_status,tv_confirm;
    PaySelectView paySelectView;
    /**
     * Tier list from the latest GuizuResponse, in the order given to guizuTopView, so index i here
     * matches selectPosition(i).
     */
    ArrayList<GuizuItem>datas = new ArrayList<>();
    /**
     * guizuItem is the user's current tier from the last GuizuItem event and stays null until one
     * arrives; sel_guizuitem is the tier currently shown.
     */
    GuizuItem guizuItem,sel_guizuitem;
    User user;
    /**
     * Set by refreshData; gates whether tapping iv_is_pay opens the payment panel.
     */
    boolean is_pay = false;
    /**
     * These two lists are handed to the adapters in onFindView; the handlers clear and refill the
     * same list objects and then notify the adapter, rather than assigning new lists.
     */
    ArrayList<GuizuItem.Quanxian>quanxians = new ArrayList<>();
    ArrayList<GuizuItem.Price>prices = new ArrayList<>();
    /**
     * 余额对象
     */
    private BalanceListData mBalanceInfo;
    /**
     * Created lazily in queryBalances.
     */
    private BalanceService balanceListHelper;
    /**
     * Created on the first successful WeChat order, using the appid from that response, and reused
     * for later orders.
     */
    private IWXAPI WXApi;
    /**
     * Price sent with each order; reset to the first price whenever the price list is refilled,
     * and replaced by GuizuItem.Price events.
     */
    GuizuItem.Price sel_price;
    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        // Registration must happen before onInitViews starts the loads, because their results
        // arrive only as events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_new_guizu);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        guizuTopView = findViewById(R.id.guizuTopView);
        rv_icon_list = findViewById(R.id.rv_icon_list);
        rv_buy_list = findViewById(R.id.rv_buy_list);
        iv_is_pay = findViewById(R.id.iv_is_pay);
        iv_back = findViewById(R.id.iv_back);
        iv_head = findViewById(R.id.iv_head);
        tv_name = findViewById(R.id.tv_name);
        tv_status = findViewById(R.id.tv_status);
        tv_confirm = findViewById(R.id.tv_confirm);
        paySelectView = findViewById(R.id.paySelectView);
        payLL = findViewById(R.id.payLL);
        iconAdapter = new GuizuIconAdapter(this,quanxians);
        rv_icon_list.setAdapter(iconAdapter);
        // Privilege icons in three columns; the price options below use two.
        rv_icon_list.setLayoutManager(new GridLayoutManager(this,3));
        buyAdapter = new GuizuMoneyAdapter(this,prices);
        rv_buy_list.setAdapter(buyAdapter);
        rv_buy_list.setLayoutManager(new GridLayoutManager(this,2));


    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        iv_is_pay.setOnClickListener(this);
        payLL.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Three loads run back to back and their results can arrive in any order, which the
        // GuizuResponse handler allows for by re-applying guizuItem.
        queryBalances();
        helper = new GuizuDataHelper(getApplication());
        helper.loadGuizuList();
        helper.loadUserGuizu();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_is_pay:
                // When the user's tier is above the selected one, is_pay is false and the panel
                // stays hidden.
                if(!is_pay){
                    return;
                }
                payLL.setVisibility(View.VISIBLE);
                break;
            case R.id.payLL:
                // A tap on payLL itself closes the panel again.
                payLL.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm:
                checkPay();
                break;

        }
    }

    /**
     * 余额查询
     */
    private void queryBalances() {
        // Created once; later calls reuse the same service.
        if (balanceListHelper == null) {
            balanceListHelper = new BalanceService(
                    getApplication());
        }
        // The result is not returned here; it arrives as a BalanceListData event at
        // onBalanceResult.
        balanceListHelper.loadChargeList();
    }

    /**
     * 获取余额时的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceResult(BalanceListData event) {
        // Kept for genPayInfo, which reads the Android pay types from it.
        mBalanceInfo = event;

        if (paySelectView != null) {
            // A null item leaves the price unset, so only the available pay types are passed to
            // the selector.
            ChargePayInfo info = genPayInfo(null);
            paySelectView.setPayType(info);
        }

    }

    /**
     * Copies the Android Alipay and WeChat pay types from mBalanceInfo, and the balance when an
     * item is given; mBalanceInfo must already be set.
     */
    private ChargePayInfo genPayInfo(BalanceItem item) {
        ChargePayInfo info = new ChargePayInfo();
        info.alipaytype = mBalanceInfo.androidalitype;
        info.wxpaytype = mBalanceInfo.androidwxtype;
        if (item != null) {
            info.price = item.balance;
        }
        return info;
    }
    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching the handlers once the views are being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(GuizuResponse response){
        if(response == null ){
            return;
        }
        if (response.data == null){
            return;
        }
        // The first tier becomes the default selection, with its privileges shown and its first
        // price selected; for example, three tiers give three entries in the top view with
        // position 0 highlighted.
        datas.clear();
        datas.addAll(response.data);
        sel_guizuitem = datas.get(0);
        quanxians.clear();
        quanxians.addAll(sel_guizuitem.quanxian);
        iconAdapter.notifyDataSetChanged();
        prices.clear();
        prices.addAll(sel_guizuitem.price);
        // The is_select flag marks this entry as selected in the price list.
        prices.get(0).is_select =true;
        sel_price = prices.get(0);
        buyAdapter.notifyDataSetChanged();
        guizuTopView.setData(this,datas);
        guizuTopView.selectPosition(0);
        // The user's level may have come in before the levels did (refreshData then had nothing
        // selected to compare with): apply it now.
        if (guizuItem != null) {
            onReceive(guizuItem);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(GuizuItem guizuItem){
            // The value is stored even when it is null; a null skips the match, and refreshData
            // then takes its branch for a user with no tier.
            this.guizuItem = guizuItem;
            if(guizuItem != null){
                for(int i =0;i<datas.size();i++){
                    // The user's guizu string is matched against each tier's giftid; for example,
                    // guizu "3" matching the tier at index 2 selects that tier and position 2 in
                    // the top view. If nothing matches, or datas is still empty, the selection is
                    // left unchanged.
                    if(guizuItem.guizu.equals(datas.get(i).giftid)){
                        sel_guizuitem = datas.get(i);
                        // As in the other handlers, the refreshed price list has its first price
                        // marked as selected and stored in sel_price.
                        if(datas.get(i).quanxian != null){
                            quanxians.clear();
                            quanxians.addAll(datas.get(i).quanxian);
                            iconAdapter.notifyDataSetChanged();
                        }
                        if(datas.get(i).price != null) {
                            prices.clear();
                            prices.addAll(datas.get(i).price);
                            prices.get(0).is_select =true;
                            sel_price = prices.get(0);
                            buyAdapter.notifyDataSetChanged();
                        }
                        guizuTopView.selectPosition(i);
                        break;
                    }
                }
            }
        // Runs even when no tier matched, so the status is still based on the current
        // sel_guizuitem.
        refreshData();
    }
    /**
     * Shows the user's avatar and the selected tier's name, sets the status line, and decides
     * through is_pay whether the payment panel may open.
     */
    public void refreshData(){
        if(user == null){
            // Read from UserCache only once; the same User is kept for later refreshes.
            user = UserCache.getInstance().getCache();
        }
        if(guizuItem != null){
            // Nothing is selected yet before the tier list arrives; the GuizuResponse handler
            // calls back through onReceive(GuizuItem) once it does.
            if (sel_guizuitem == null){
                return;
            }
            ImageLoader.loadImage(this,iv_head,user.user_info.avatar);
            // compare the user's current level with the selected one
            int currentLevel = Integer.parseInt(guizuItem.guizu);
            int selectedLevel = Integer.parseInt(sel_guizuitem.giftid);
            if(currentLevel<selectedLevel){
                tv_status.setText("暂未开通");
                is_pay = true;
            }else if(currentLevel==selectedLevel){
                tv_status.setText("");
                is_pay = true;
            }else if(currentLevel>selectedLevel){
                tv_status.setText("高级不能开通低级");
                is_pay = false;
            }
            tv_name.setText(sel_guizuitem.giftname);
        }else{
            tv_name.setText(sel_guizuitem.giftname);
            ImageLoader.loadImage(this,iv_head,user.user_info.avatar);
            tv_status.setText("暂未开通");
            is_pay = true;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(ItemSelectData data){
        // refreshData reads only sel_guizuitem and guizuItem, so calling it before the lists are
        // refilled does not change the status it shows.
        sel_guizuitem = data.item;
        refreshData();
        if(data.item.quanxian != null){
            quanxians.clear();
            quanxians.addAll(data.item.quanxian);
            iconAdapter.notifyDataSetChanged();
        }
        if(data.item.price != null){
            prices.clear();
            prices.addAll(data.item.price);
            prices.get(0).is_select =true;
            sel_price = prices.get(0);
            buyAdapter.notifyDataSetChanged();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(GuizuItem.Price data){
        // Only the stored choice changes; wxPay and aliPay read sel_price when they build the
        // order.
        sel_price = data;
    }

    /**
     * 微信支付
     *
     */
    private void wxPay() {
        // Builds the charge order with channel 10 and order_type 2, the amount and month count
        // from sel_price, and the tier id from sel_guizuitem, then posts it as a form to
        // orders/charge.
        RequestParamUtil.Builder build = new RequestParamUtil.Builder();
        build.add("pay_type", "ulinepay");
        build.add("from", "android");
        build.add("order_type", "2");
        build.add("money", sel_price.price+"");
        build.add("month", sel_price.month+"");
        build.add("channel", "10");
        build.add("gift_id", sel_guizuitem.giftid+"");
        ApiRequester.getInstance(getApplication()).postForm(
                AvatarUrls.BASE_URL + "orders/charge", build,
                new HttpCallback() {

                    @Override
                    public void onFailure(CallMessage msg, Throwable error) {
                    }

                    @Override
                    public void onSuccess(CallMessage msg, String json) {
                        try {
                            WxPayResponse response = new Gson().fromJson(
                                    json, WxPayResponse.class);
                            // An api_code of "200" means the order was created; any other code
                            // shows the server's message instead.
                            if (response.getApi_code().equals("200")) {
                                if (WXApi == null) {
                                    WXApi = WXAPIFactory.createWXAPI(
                                            NewGuiZuActivity.this,
                                            response.appid);
                                    WXApi.registerApp(response.appid);
                                }
                                // The response picks the path: either a mini program opened by its
                                // original id and path, or a direct in-app payment whose PayReq
                                // fields are copied from the response.
                                if (response.isProgramPay()) {
                                    WXLaunchMiniProgram.Req req =  new  WXLaunchMiniProgram.Req();
                                    req.userName =  response.originalId; // 小程序原始id
                                    req.path =  response.path;            //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                    WXApi.sendReq(req);
                                }else{
                                    PayReq req = new PayReq();
                                    req.appId = response.appid;
                                    req.partnerId = response.partnerid;
                                    req.prepayId = response.prepayid;
                                    req.nonceStr = response.noncestr;
                                    req.timeStamp = response.timestamp;
                                    req.packageValue =   response.packageValue;
                                    req.sign = response.sign;
                                    WXApi.sendReq(req);
                                }
                            } else {
                                showApiError(response.getApi_msg());
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or building the request shows a JSON
                            // error and reports the raw body together with the call.
                            showJsonError();
                            ApiRequester.getInstance(getApplication())
                                    .reportJsonError(msg, json);
                        }
                    }
                });
    }

    /**
     * * 支付宝充值
     *
     */
    private void aliPay() {
        // Same order fields as wxPay, but with pay_type alipay and channel 20, sent through post
        // rather than postForm.
        RequestParamUtil.Builder build = new RequestParamUtil.Builder();
        build.add("pay_type", "alipay");
        build.add("from", "android");
        build.add("order_type", "2");
        build.add("money", sel_price.price+"");
        build.add("month", sel_price.month+"");
        build.add("channel", "20");
        build.add("gift_id", sel_guizuitem.giftid+"");
        ApiRequester.getInstance(getApplication()).post(AvatarUrls.BASE_URL + "orders/charge",
                build, new HttpCallback() {

                    @Override
                    public void onFailure(CallMessage msg, Throwable error) {
                        // A network failure shows a notice; nothing else changes.
                        showNetException();
                    }

                    @Override
                    public void onSuccess(CallMessage msg, String json) {
                        try {
                            AliPayResponse response = new Gson().fromJson(json,
                                    AliPayResponse.class);
                            if (response.getApi_code().equals("200")) {
                                // Payment continues in AliPayActivity, which receives the order
                                // details from the response as extras.
                                Intent intent = new Intent(
                                        NewGuiZuActivity.this,
                                        AliPayActivity.class);
                                intent.putExtra("orderid", response.orderid);
                                intent.putExtra("body", response.info_order);
                                intent.putExtra("notifyurl", response.notify_url);
                                intent.putExtra("partner", response.partner);
                                intent.putExtra("private", response.private_key);
                                intent.putExtra("seller", response.seller_email);
                                intent.putExtra("paystring", response.paystring);
                                startActivity(intent);
                            } else {
                                showApiError(response.getApi_msg());
                            }
                        } catch (Exception e) {
                            showJsonError();
                            ApiRequester.getInstance(getApplication())
                                    .reportJsonError(msg, json);
                        }
                    }

                });

    }
    /**
     * Each pay method is checked on its own; with neither selected, no order is sent.
     */
    private void checkPay(){
        // 直接微信支付
        if (paySelectView.isWxSelected()) {
            wxPay();
        }
        // 直接支付宝支付
        if (paySelectView.isAliSelected()) {
            aliPay();
        }
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        // Reloads the user's tier on every resume; the resulting GuizuItem event re-runs the match
        // and refreshData, so the status reflects the latest tier.
        helper.loadUserGuizu();
    }
}
