/*
 * Makes payment-related network calls: an Alipay order request whose reply goes straight to the
 * caller's listener, and two recharge-list loads whose parsed results are posted on the EventBus
 * as BalanceListData. One data object is kept per list and reused, so each successful load
 * overwrites and reposts the same instance. Only the ordinary charge list is retried on failure,
 * using a shared counter.
 */
package com.landelia.doulan.module.personalfunc.balance;

import android.app.Application;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.balance.BalanceItem;
import com.landelia.doulan.pojo.balance.BalanceListResponse;
import com.landelia.doulan.util.HttpManager;
import com.orhanobut.logger.Logger;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

public class BalanceService {
    private Application application;
    /**
     * Counts consecutive failures of loadChargeList; it is reset on any parsed reply and when the
     * retry limit is reached.
     */
    private int retryCount = 0;
    private final static int MAX_RETRY_COUNT = 3;
    /**
     * Each object is created once and then posted again on every later successful load.
     */
    private BalanceListData chargeList,roomChargeList;

    public BalanceService(Application application) {
        this.application = application;
    }

    /**
     * Sends fixed channel, pay type and order type fields plus the amount; the caller's listener
     * handles the reply and any error.
     */
    public void payAlipay(String money, HttpListener listener) {
        RequestParam params = new HttpManager.ActionParams();
        //易宝支付
        params.add("channel", "211");
        params.add("pay_type", "alipay");
        params.add("order_type", "1");
        params.add("money", money);
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/orders/yeepay_alipay_h5", params, listener);

    }


    public void loadChargeList(){
        if(chargeList == null){
            chargeList = new BalanceListData();
        }
        // Trace: the first call runs with 0, and failures raise the count through 1, 2 and 3, each
        // of which still sends a request. The call that sees 4 resets the count and stops, so one
        // load makes at most four requests.
        if(retryCount > MAX_RETRY_COUNT){
            retryCount = 0;
            return;
        }
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/orders/charge_list", null, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable e) {
                retryCount++;
                loadChargeList();
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String body) {
                try{
                    BalanceListResponse result = new Gson().fromJson(body, BalanceListResponse.class);
                    // A reply parsed with a code other than "200" posts nothing, but it still
                    // resets the counter.
                    if (result.getApi_code().equals("200")) {
                        ArrayList<BalanceItem> list = result.data;
                        chargeList.list = list;
                        //微信小程序
                        chargeList.androidwxtype = result.androidwxtype;
                        //支付宝h5
                        chargeList.androidalitype = result.androidalitype;
                        //易宝微信小程序支付开启：1：开启，0:关闭
                        chargeList.pay_xiaochengxu = result.pay_xiaochengxu;
                        //易宝支付包H5支付开启：1：开启，0:关闭
                        chargeList.pay_alipay = result.pay_alipay;
                        //最低充值金额
                        chargeList.min_pay_money = result.min_pay_money;
                        //最高充值金额
                        chargeList.max_pay_money = result.max_pay_money;
                        EventBus.getDefault().post(chargeList);
                    }
                    retryCount = 0;
                }catch (Exception e){
                    // A parse failure starts the retry before the error response is handed to
                    // HttpManager.
                    retryCount++;
                    loadChargeList();
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, body);
                }
            }
        });
    }

    /**
     * Makes a single attempt: failures are only logged, and parse errors go to HttpManager. It
     * copies the list and the four channel fields; the min and max amounts are not set on this
     * object.
     */
    public void loadRoomChargeList(){
        HttpManager.getInstance(application).post(ApiUrls.apiHost + "v4/orders/room_charge_list", null, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable e) {
                Logger.t("http_error").d(e.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String body) {
                try{
                    BalanceListResponse result = new Gson().fromJson(body, BalanceListResponse.class);
                    if (result.getApi_code().equals("200")) {
                        ArrayList<BalanceItem> list = result.data;
                        if(roomChargeList == null){
                            roomChargeList = new BalanceListData();
                        }
                        roomChargeList.list = list;
                        //微信小程序
                        roomChargeList.androidwxtype = result.androidwxtype;
                        //支付宝h5
                        roomChargeList.androidalitype = result.androidalitype;
                        //易宝微信小程序支付开启：1：开启，0:关闭
                        roomChargeList.pay_xiaochengxu = result.pay_xiaochengxu;
                        //易宝支付包H5支付开启：1：开启，0:关闭
                        roomChargeList.pay_alipay = result.pay_alipay;
                        // Posts the same type as the charge list, so a BalanceListData subscriber
                        // receives both kinds of result.
                        EventBus.getDefault().post(roomChargeList);
                    }

                }catch (Exception e){
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, body);
                }
            }
        });
    }
}
