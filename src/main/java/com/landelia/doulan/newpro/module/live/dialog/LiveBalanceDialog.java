/*
 * A recharge dialog for the live room, anchored to the bottom of the screen. It loads charge
 * options through BalanceService and shows at most six of them in a three-column grid, and the
 * chosen option fills selectedMoney and selectedDiamond. The radio group sets payType: 0 takes
 * Alipay, either as a web pay URL or as a native order; 1 launches a WeChat mini program directly;
 * 2 places a server order and then uses WeChat pay or a mini program. Options can arrive through
 * setBalanceData before or after the views exist. Each reopen through show() reloads the options
 * and resets the pay method to Alipay.
 */
package com.landelia.doulan.newpro.module.live.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.application.AppService;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.personalfunc.balance.BalanceListData;
import com.landelia.doulan.module.personalfunc.balance.BalanceService;
import com.landelia.doulan.module.personalfunc.balance.adapter.BalanceAdapter;
import com.landelia.doulan.module.personalfunc.balance.adapter.ItemSelectListener;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.balance.BalanceItem;
import com.landelia.doulan.pojo.pay.AliPayResponse;
import com.landelia.doulan.pojo.pay.WxPayResponse;
import com.landelia.doulan.util.HttpClient;
import com.landelia.lsp.alipay.AliPayActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.bugly.beta.tinker.TinkerManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.recyclerview.GridLayoutManager;
import lib.util.ListUtil;
import lib.util.ScreenUtil;

public class LiveBalanceDialog extends BaseDialog2 {
    ConstraintLayout rootLayout;
    Button payButton;
    TextView otherText; //其他方式
    MyRecyclerView recycler;
    ImageView agreeCheck;
    TextView balanceText;
    TextView clauseText;
    RadioGroup payGroup;
    RadioButton wechatRadio;
    RadioButton wechatOtherRadio;

    BalanceAdapter adapter;
    User user;

    public LiveBalanceDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected void onFindView(Bundle savedInstanceState) {
        rootLayout = findViewById(R.id.parentCL);
        payButton = findViewById(R.id.bt_pay);
        otherText = findViewById(R.id.tv_other);
        recycler = findViewById(R.id.gv_content);
        agreeCheck = findViewById(R.id.tv_check);
        balanceText = findViewById(R.id.iv_money);
        clauseText = findViewById(R.id.tv_clause);
        payGroup = findViewById(R.id.rg_pay);
        wechatRadio = findViewById(R.id.rb_we_chat);
        wechatOtherRadio = findViewById(R.id.rb_we_chat_o);

        // The radio ids map to payType as follows: rb_we_chat is 1, rb_we_chat_o is 2, rb_i_pay is
        // 0. Any other id leaves payType unchanged.
        payGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_we_chat:
                        payType = 1;
                        break;
                    case R.id.rb_we_chat_o:
                        payType = 2;
                        break;
                    case R.id.rb_i_pay:
                        payType = 0;
                        break;

                }
            }
        });
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        // In landscape the root is narrowed to half the screen plus 150 px; for example, a 2400 px
        // wide screen gives 1350.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
            params.width = ScreenUtil.getScreenWidth(getContext()) / 2 + 150;
            rootLayout.setLayoutParams(params);
        }
        initWindow(1.0f, 0.0f, Gravity.BOTTOM);


        // After this first load, show() can tell later openings apart and reload the list itself.
        showCount++;
        initBalanceController();

        // The adapter is built on balanceItems, and bindBalanceList refills that same list in
        // place and then notifies, so the list object must never be replaced.
        adapter = new BalanceAdapter(getContext(), balanceItems, true);
        adapter.setOnItemSelectListener(getItemListener());
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recycler.setAdapter(adapter);

        // Binds data that setBalanceData stored before the views existed, as long as it has at
        // least one option.
        if (balanceData != null) {
            if (!ListUtil.isEmpty(balanceData.list)) {
                bindBalanceList(balanceData);
            }
        }

        // The agreement starts accepted; tv_check toggles it, and the pay button refuses to start
        // while it is cleared.
        agreeCheck.setSelected(true);
        // The balance shown comes from the cached user, which is also the source of the userid in
        // the mini-program path.
        user = UserCache.getInstance().getCache();
        balanceText.setText(user.user_info.balance);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_live_balance);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);

        rootLayout.setOnClickListener(this);
        agreeCheck.setOnClickListener(this);
        clauseText.setOnClickListener(this);
        payButton.setOnClickListener(this);
        otherText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.parentCL:
                dismiss();
                break;
            case R.id.bt_pay:
                // payType 0 is Alipay. Both branches check the agreement and the chosen amount, in
                // that order, before anything is marked as started.
                if (payType == 0) {
                    //支付宝支付
                    if (!agreeCheck.isSelected()) {
                        ToastManager.getInstance(getActivity().getApplication()).showLongToast("请阅读并同意充值条款");
                        return;
                    }

                    if (selectedMoney == null || selectedMoney.equals("")) {
                        ToastManager.getInstance(getActivity().getApplication()).showLongToast("请选择金额");
                        return;
                    }

                    // The static flag is raised before any request is sent, so it is already true
                    // even when the request later fails.
                    payStarted = true;
                    // When the options data has pay_alipay equal to "1", the server returns a
                    // payUrl that opens in the web page launcher; otherwise payByAlipay places a
                    // native order.
                    if (!TextUtils.isEmpty(balanceData.pay_alipay) && balanceData.pay_alipay.equals("1")) {
                        balanceController.payAlipay(selectedMoney, new HttpListener() {
                            @Override
                            public void onException(CallMessage message, Throwable e) {
                                super.onException(message, e);
                                HttpClient.getInstance(TinkerManager.getApplication()).handleErrorResponse(message, e.getMessage());
                            }

                            @Override
                            public void onHttpSuccess(CallMessage message, String result) {
                                super.onHttpSuccess(message, result);
                                try {
                                    JsonObject object = new Gson().fromJson(result, JsonObject.class);
                                    // Only a code of "200" opens the page. Any other code, or a
                                    // reply that fails to parse (for example, one with no code
                                    // field), goes to handleErrorResponse with the raw body.
                                    if (object.get("code").getAsString().equals("200")) {
                                        String url = object.get("payUrl").getAsString();

                                        // The web page is started from inside runOnUiThread on the
                                        // current activity, not on the callback's own thread.
                                        App.getInstance().getCurrentActivity().runOnUiThread(() -> {
                                            Intent intent = new Intent();
                                            intent.putExtra("URL", url);
                                            intent.putExtra("TITLE", "充值");
                                            ActivityRouter.getLauncher("WEBACTIVITY").start(App.getInstance().getCurrentActivity(), intent);
                                        });
                                    } else {
                                        HttpClient.getInstance(TinkerManager.getApplication()).handleErrorResponse(message, result);
                                    }
                                } catch (Exception e) {
                                    HttpClient.getInstance(TinkerManager.getApplication()).handleErrorResponse(message, result);
                                }
                            }
                        });
                    } else {
                        payByAlipay();
                    }
                } else {
                    //微信支付逻辑
                    if (!agreeCheck.isSelected()) {
                        ToastManager.getInstance(getActivity().getApplication()).showLongToast("请阅读并同意充值条款");
                        return;
                    }

                    if (selectedMoney == null || selectedMoney.equals("")) {
                        ToastManager.getInstance(getActivity().getApplication()).showLongToast("请选择金额");
                        return;
                    }

                    payStarted = true;
                    // payType 1 opens the mini program directly without a server order; payType 2
                    // goes through payByWeChat.
                    if (payType == 1) {
                        //直接启动微信支付
                        String wxAppID = AppService.configData.list.wx_appid;

                        IWXAPI wxapi = WXAPIFactory.createWXAPI(getContext(), wxAppID);
                        WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
                        launchMiniProgramReq.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
                        // The path carries the amount and user id. For example, money "30" and
                        // userid "123" give pages/appPay/appPay?app=true&money=30&userid=123.
                        launchMiniProgramReq.path = "pages/appPay/appPay?app=true&money="+selectedMoney+"&userid="+user.user_info.userid;                         //拉起小程序页面的可带参路径，不填默认拉起小程序首页


                        launchMiniProgramReq.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                        wxapi.sendReq(launchMiniProgramReq);
                    } else {

                        payByWeChat();
                    }
                }
                break;
            case R.id.tv_other:
                // Shows the backup WeChat choice and hides the link; show() turns both back the
                // next time the dialog opens.
                wechatOtherRadio.setVisibility(View.VISIBLE);
                otherText.setVisibility(View.GONE);
                break;
            case R.id.tv_check:
                // Flips the selected state that the pay button checks as the agreement.
                if (agreeCheck.isSelected()) {
                    agreeCheck.setSelected(false);
                } else {
                    agreeCheck.setSelected(true);
                }
                break;
            case R.id.tv_clause:
                // Opens the recharge clause in the web page launcher, titled with the clause
                // string resource.
                Intent intent = new Intent();
                intent.putExtra("URL", "http://console.example/apis/help_page.php?type=new&id=119");
                intent.putExtra("TITLE", getActivity().getResources().getString(R.string.balance_clause_agree_1));
                ActivityRouter.getLauncher("WEBACTIVITY").start(getActivity(), intent);
                break;
        }
    }


    /**
     * Places a charge order for selectedMoney on channel 20 with pay_type alipay. When api_code is
     * "200", the order fields from the reply are handed to AliPayActivity, which carries out the
     * payment.
     */
    private void payByAlipay() {

        RequestParam param = new HttpClient.ActionParams();
        param.add("pay_type", "alipay"); // ulinepay or alipay
        param.add("from", "android");
        param.add("order_type", "1");
        param.add("channel", "20");// 10 微信 20 支付宝
        param.add("money", selectedMoney);

        HttpClient.getInstance(getActivity().getApplication()).post(ApiUrls.apiHost + "v4/orders/charge", param, new HttpListener() {
            @Override
            public void onException(CallMessage request, Throwable e) {
                HttpClient.getInstance(getActivity().getApplication()).handleErrorResponse(request, e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage request, String result) {
                try {
                    AliPayResponse response = new Gson().fromJson(result, AliPayResponse.class);
                    // A reply that is not "200", or any exception while parsing, is passed to
                    // handleErrorResponse along with the raw body.
                    if (response.getApi_code().equals("200")) {

                        Intent intent = new Intent(getActivity(), AliPayActivity.class);
                        intent.putExtra("price", selectedMoney); // 支付的人民币
                        intent.putExtra("orderid", response.orderid);
                        intent.putExtra("body", response.info_order);
                        intent.putExtra("notifyurl", response.notify_url);
                        intent.putExtra("partner", response.partner);
                        intent.putExtra("private", response.private_key);
                        intent.putExtra("seller", response.seller_email);
                        intent.putExtra("paystring", response.paystring);
                        getActivity().startActivity(intent);
                    } else {
                        HttpClient.getInstance(getActivity().getApplication()).handleErrorResponse(request, result);
                    }
                } catch (Exception e) {
                    HttpClient.getInstance(getActivity().getApplication()).handleErrorResponse(request, result);
                }

            }
        });

    }

    /**
     * Places the same charge order on channel 10 with pay_type ulinepay. The reply then decides
     * between launching a mini program and sending a native pay request.
     */
    private void payByWeChat() {
        RequestParam param = new HttpClient.ActionParams();
        param.add("pay_type", "ulinepay"); // ulinepay or alipay
        param.add("from", "android");
        param.add("order_type", "1");
        param.add("channel", "10");// 10 微信 20 支付宝
        param.add("money", selectedMoney);

        HttpClient.getInstance(getActivity().getApplication()).post(ApiUrls.apiHost + "v4/orders/charge", param, new HttpListener() {
            @Override
            public void onException(CallMessage request, Throwable e) {

            }

            @Override
            public void onHttpSuccess(CallMessage request, String result) {
                try {
                    WxPayResponse response = new Gson().fromJson(result, WxPayResponse.class);
                    if (response.getApi_code().equals("200")) {
                        // The WeChat API object is created and registered once, with the appid of
                        // the first successful reply; later replies reuse it.
                        if (wxApi == null) {
                            wxApi = WXAPIFactory.createWXAPI(getActivity(), response.appid);
                            wxApi.registerApp(response.appid);
                        }
                        // A mini-program reply opens the returned originalId and path; any other
                        // reply builds a PayReq from the prepay fields and signature the server
                        // returned.
                        if (response.isProgramPay()) {
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = response.originalId; // 填小程序原始id
                            req.path = response.path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                            wxApi.sendReq(req);
                        } else {
                            PayReq payReq = new PayReq();
                            payReq.appId = response.appid;
                            payReq.partnerId = response.partnerid;
                            payReq.prepayId = response.prepayid;
                            payReq.nonceStr = response.noncestr;
                            payReq.timeStamp = response.timestamp;
                            payReq.packageValue = response.packageValue;
                            payReq.sign = response.sign;
                            wxApi.sendReq(payReq);
                        }
                    } else {
                        HttpClient.getInstance(getActivity().getApplication()).handleErrorResponse(request, result);
                    }
                } catch (Exception e) {
                    HttpClient.getInstance(getActivity().getApplication()).handleErrorResponse(request, result);
                }
            }
        });
    }

    /**
     * Counts calls to onInitViews; while it is 0, show() does not reload the options itself.
     */
    int showCount = 0;
    /**
     * The default of 0 matches show() checking rb_i_pay on every opening.
     */
    int payType = 0; //0 支付宝 1微信 2微信备用
    private IWXAPI wxApi;

    /**
     * Reloads only when the views exist and onInitViews has already run once, so the first opening
     * does not load twice. It then resets the pay controls: the other-methods link is visible, the
     * backup radio is hidden, and Alipay is checked, which sets payType back to 0 through the
     * radio listener.
     */
    @Override
    public void show() {
        if (recycler != null && showCount != 0) {
            initBalanceController();
        }
        if (otherText != null) {
            selectedTab = 0;
            otherText.setVisibility(View.VISIBLE);
            wechatRadio.setVisibility(View.VISIBLE);
            wechatOtherRadio.setVisibility(View.GONE);
            payGroup.check(R.id.rb_i_pay);
        }
        super.show();
    }

    BalanceService balanceController;

    ItemSelectListener itemListener;

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    /**
     * One listener is created lazily and reused for every adapter this dialog builds.
     */
    private ItemSelectListener getItemListener() {
        if (itemListener == null) {
            itemListener = new ItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    // Clears every mark, marks the tapped item, and copies its balance and diamond
                    // into the selection. For example, position 2 makes the third item's balance
                    // the selectedMoney. An empty list ignores the tap.
                    if (balanceItems != null && balanceItems.size() != 0) {
                        for (BalanceItem item : balanceItems) {
                            item.selected = false;
                        }
                        balanceItems.get(position).selected = true;

                        selectedMoney = balanceItems.get(position).balance;
                        selectedDiamond = balanceItems.get(position).diamond;
                        adapter.notifyDataSetChanged();
                    }
                }
            };
        }
        return itemListener;
    }

    /**
     * The service is created only once, with the application context, but each call asks it to
     * load the room charge list again.
     */
    private void initBalanceController() {
        if (balanceController == null) {
            balanceController = new BalanceService(getActivity().getApplication());
        }
        //加载直播间充值页信息
        balanceController.loadRoomChargeList();
    }

    int selectedTab = 0;

    private ArrayList<BalanceItem> balanceItems = new ArrayList<>();

    private String selectedMoney = "";
    private String selectedDiamond = "";

    /**
     * Refills the grid from data. The first option is marked and copied into selectedMoney and
     * selectedDiamond as the default, and at most the first six are kept; for example, eight
     * options show items 0 through 5. The adapter is set on the recycler again and then notified.
     */
    public void bindBalanceList(BalanceListData data) {
        balanceItems.clear();
        if (!ListUtil.isEmpty(data.list)) {
            //设置第一个钻石为默认选项
            data.list.get(0).selected = true;
            selectedMoney = data.list.get(0).balance;
            selectedDiamond = data.list.get(0).diamond;
            if (data.list.size() > 6) {
                for (int i = 0; i < 6; i++) {
                    balanceItems.add(data.list.get(i));
                }

            } else {
                balanceItems.addAll(data.list);
            }
            recycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes the balance of the given user into the balance label.
     */
    public void showBalance(User resp) {
        balanceText.setText(resp.user_info.balance);
    }

    private BalanceListData balanceData;

    /**
     * Static, so it is shared by every instance. Any pay attempt that passes both checks sets it
     * to true, and nothing in this class sets it back to false.
     */
    public static boolean payStarted = false;

    /**
     * The data is always stored. It is bound at once only when the views are found; otherwise
     * onInitViews binds it later.
     */
    public void setBalanceData(BalanceListData data) {
        balanceData = data;
        if (recycler == null) {
            return;
        }
        bindBalanceList(data);
    }
}
