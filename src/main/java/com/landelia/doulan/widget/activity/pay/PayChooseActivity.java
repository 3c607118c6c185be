/*
 * Lets the user pay for one of several products with Alipay, WeChat, a bank web page or Google
 * Play in-app billing. onGetIntent picks the matching serializable pay-info extra by PAYTYPE and
 * copies the price, the per-method "h5"/"sdk" modes and the product ids into fields. The chooser
 * then either shows the Alipay and WeChat rows or, with ISCANPAYNOW, starts the preselected method
 * at once. Every payment flow builds its request through addPayParams, which sets hasGenParam, so
 * onResumed closes the chooser when the user comes back from the payment screen. Google purchases
 * are reported over EventBus to onGooglePayResult, which posts them to the server and consumes the
 * purchase on success.
 */
package com.landelia.doulan.widget.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.landelia.googlepay.GooglePayHelper;
import com.landelia.commonbase.event.GooglePayResultData;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.application.activity.BaseTransActivity;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.pojo.pay.AliPayResponse;
import com.landelia.doulan.pojo.pay.BankPayResponse;
import com.landelia.doulan.pojo.pay.WxPayResponse;
import com.landelia.doulan.util.ApiRequester;
import com.landelia.doulan.util.RequestParamUtil;
import com.landelia.lsp.alipay.AliPayActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.RequestParam;
import lib.okhttp.simple.SimpleCallback;
import lib.util.TextUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayChooseActivity extends BaseTransActivity {
	//支付类型
	private int mPayType;
	/**
	 * Preselected method, used only when isCanPayNow is true: 1 is Alipay, 0 is WeChat, 2 is the
	 * bank H5 page, and it defaults to 1.
	 */
	private int mChoosePayTpye;
	private GuiZuPayInfo mGuiZuPayInfo;
	private ShouHuPayInfo mShouHuPayInfo;
	private ChargePayInfo mChargePayInfo;
	private LiangHaoPayInfo mLiangHaoPayInfo;
	private VideoTopPayInfo mVideoTopPayInfo;
	private LQAdvPayInfo mLQAdvPayInfo;

	//控件
	private IWXAPI WXApi;
	private RelativeLayout parentRL;
	private LinearLayout payChooseLL;
	private RelativeLayout wxRL;
	private RelativeLayout aliRL;
	private RelativeLayout googleRL;
	private GooglePayHelper googlePayHelper;
	//数据
	private String aliPayType;
	private String wxPayType;
	/**
	 * Price string from the pay-info object; it is sent as "amount", used in the h5 "extra" value
	 * and appended to the Google SKU id.
	 */
	private String payRMB;
	/**
	 * Only the ids of the chosen pay type are filled, and the rest stay null, so addPayParams and
	 * genGoogleSkuId can find the product kind by testing which ones are non-empty.
	 */
	private String payGuiZuId;
	private String payShouHuId;
	private String payShouHuZhuboId;
	private String payLiangHaoType;
	private String payLiangHaoToId;
	private String payLQAdvId;
	private String payLQAdvZhuboId;
	private String payvideoid;
	private String payvideopayId;

	/**
	 * When true, the chooser list is hidden and afterOnCreate starts mChoosePayTpye's flow without
	 * a tap.
	 */
	private boolean isCanPayNow;
	@Override
	protected void onSetContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pay_choose);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registered for the whole activity lifetime and unregistered in onDestroy, so
		// onGooglePayResult can receive GooglePayResultData events.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onGetIntent(Intent intent) {
		super.onGetIntent(intent);
		// The type codes are 0 GuiZu, 1 ShouHu, 2 charge (the default when the extra is absent), 3
		// LiangHao, 4 LQAdv and 5 VideoTop. The extra for the chosen type must be present, because
		// its fields are read directly.
		mPayType = intent.getIntExtra("PAYTYPE", 2);
		isCanPayNow = intent.getBooleanExtra("ISCANPAYNOW", false);
		mChoosePayTpye = intent.getIntExtra("CHOOSEPAYTYPE", 1);
		if (mPayType == 2) {
			mChargePayInfo = (ChargePayInfo) intent.getSerializableExtra("CHARGEPAYINFO");
			aliPayType = mChargePayInfo.alipaytype;
			wxPayType = mChargePayInfo.wxpaytype;
			payRMB = mChargePayInfo.price;
		} else if (mPayType == 0) {
			mGuiZuPayInfo = (GuiZuPayInfo) intent.getSerializableExtra("GUIZUPAYINFO");
			aliPayType = mGuiZuPayInfo.alipaytype;
			wxPayType = mGuiZuPayInfo.wxpaytype;
			payGuiZuId = mGuiZuPayInfo.guizuid;
			payRMB = mGuiZuPayInfo.price;
		} else if (mPayType == 1) {
			mShouHuPayInfo = (ShouHuPayInfo) intent.getSerializableExtra("SHOUHUPAYINFO");
			aliPayType = mShouHuPayInfo.alipaytype;
			wxPayType = mShouHuPayInfo.wxpaytype;
			payShouHuId = mShouHuPayInfo.shouhuid;
			payShouHuZhuboId = mShouHuPayInfo.zhuboid;
			payRMB = mShouHuPayInfo.price;
		} else if (mPayType == 4) {
			mLQAdvPayInfo = (LQAdvPayInfo) intent.getSerializableExtra("LQADVPAYINFO");
			aliPayType = mLQAdvPayInfo.alipaytype;
			wxPayType = mLQAdvPayInfo.wxpaytype;
			payLQAdvId = mLQAdvPayInfo.lqadvid;
			payLQAdvZhuboId = mLQAdvPayInfo.zhuboid;
			payRMB = mLQAdvPayInfo.price;
		} else if (mPayType == 5) {
			mVideoTopPayInfo = (VideoTopPayInfo) intent.getSerializableExtra("VIDEOTOPPAYINFO");
			aliPayType = mVideoTopPayInfo.alipaytype;
			wxPayType = mVideoTopPayInfo.wxpaytype;
			payvideopayId = mVideoTopPayInfo.payid;
			payvideoid = mVideoTopPayInfo.videoid;
			payRMB = mVideoTopPayInfo.price;
		} else if (mPayType == 3) {
			mLiangHaoPayInfo = (LiangHaoPayInfo) intent.getSerializableExtra("LIANGHAOINFO");
			aliPayType = mLiangHaoPayInfo.alipaytype;
			wxPayType = mLiangHaoPayInfo.wxpaytype;
			payLiangHaoType = mLiangHaoPayInfo.paytype;
			payLiangHaoToId = mLiangHaoPayInfo.chooseuserid;
			payRMB = mLiangHaoPayInfo.price;
		}
	}

	@Override
	protected void afterOnCreate(Bundle savedInstanceState) {
		// Relies on the rows found in onFindView; callOnClick goes through onClick, so the row's
		// "h5"/"sdk" mode still picks the flow.
		if (isCanPayNow) {
			if (mChoosePayTpye == 1) {

				aliRL.callOnClick();
			} else if (mChoosePayTpye == 0) {
				wxRL.callOnClick();
			} else if (mChoosePayTpye == 2) {
				// The bank flow has no row, so it is called directly.
				bankH5Pay();
			}
		}
	}

	@Override
	protected void onFindView(Bundle savedInstanceState) {
		parentRL = (RelativeLayout) findViewById(R.id.parentRL);
		payChooseLL = (LinearLayout) findViewById(R.id.payChooseLL);
		wxRL = (RelativeLayout) findViewById(R.id.wxRL);
		aliRL = (RelativeLayout) findViewById(R.id.aliRL);
		googleRL = (RelativeLayout) findViewById(R.id.googleRL);
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		super.onInitViews(savedInstanceState);
		if (isCanPayNow) {
			// INVISIBLE rather than GONE hides the choices while an automatic payment starts.
			payChooseLL.setVisibility(View.INVISIBLE);
		} else {
			payChooseLL.setVisibility(View.VISIBLE);
			if (mPayType == 2) {

				setAliEnable(mChargePayInfo.needAliPay());
				setWxEnable(mChargePayInfo.needWxPay());
			} else if (mPayType == 0) {

				setAliEnable(mGuiZuPayInfo.needAliPay());
				setWxEnable(mGuiZuPayInfo.needWxPay());
			} else if (mPayType == 1) {
				setAliEnable(mShouHuPayInfo.needAliPay());
				setWxEnable(mShouHuPayInfo.needWxPay());
			} else if (mPayType == 3) {
				setAliEnable(mLiangHaoPayInfo.needAliPay());
				setWxEnable(mLiangHaoPayInfo.needWxPay());
			} else if (mPayType == 4) {
				setAliEnable(mLQAdvPayInfo.needAliPay());
				setWxEnable(mLQAdvPayInfo.needWxPay());
			}
		}


	}

	@Override
	protected void onSetListener(Bundle savedInstanceState) {
		super.onSetListener(savedInstanceState);
		// Tapping the backdrop outside the choices closes the chooser without paying.
		parentRL.setOnClickListener(this);
		if (wxRL != null) {
			wxRL.setOnClickListener(this);
		}
		if (aliRL != null) {
			aliRL.setOnClickListener(this);
		}
		if (googleRL != null) {
			googleRL.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.parentRL:
				finish();
				return;

			case R.id.wxRL:
				// A mode other than "h5" or "sdk", including null, makes the tap do nothing.
				if ("h5".equals(wxPayType)) {
					wxH5Pay();
				} else if ("sdk".equals(wxPayType)) {
					wxNativePay();
				}
				return;
			case R.id.aliRL:
				if ("h5".equals(aliPayType)) {
					aliH5Pay();
				} else if ("sdk".equals(aliPayType)) {
					aliNativePay();
				}
				return;
			case R.id.googleRL:
				googleInAppPay();
				return;
		}
	}

	@Override
	protected void onResumed() {
		super.onResumed();
		// hasGenParam becomes true as soon as any payment request is built, so the first resume
		// after that, usually on return from the payment app or web page, closes the chooser.
		if (hasGenParam) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void setWxEnable(boolean canPay) {
		if (wxRL != null) {
			// GONE also removes the row's space, so the remaining choice moves up.
			wxRL.setVisibility(canPay ? View.VISIBLE : View.GONE);
		}
	}

	public void setAliEnable(boolean canPay) {
		if (aliRL != null) {
			aliRL.setVisibility(canPay ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Adds only the non-empty ids of the current product. For example, a ShouHu purchase with
	 * shouhuid "7" and zhuboid "42" adds paytype=7 and showuserid=42, while a plain charge adds
	 * nothing. It also marks hasGenParam whether or not the request later succeeds.
	 */
	private RequestParamUtil.Builder addPayParams(RequestParamUtil.Builder builder) {
		if (!TextUtil.isEmpty(payGuiZuId)) {
			builder.add("paytype", payGuiZuId);
		}
		if (!TextUtil.isEmpty(payShouHuId)) {
			builder.add("paytype", payShouHuId);
		}
		if (!TextUtil.isEmpty(payLiangHaoType)) {
			builder.add("paytype", payLiangHaoType);
		}
		if (!TextUtil.isEmpty(payShouHuZhuboId)) {
			builder.add("showuserid", payShouHuZhuboId);
		}
		if (!TextUtil.isEmpty(payLiangHaoToId)) {
			builder.add("chooseuserid", payLiangHaoToId);
		}
		if (!TextUtil.isEmpty(payLQAdvId)) {
			builder.add("paytype", payLQAdvId);
		}
		if (!TextUtil.isEmpty(payLQAdvZhuboId)) {
			builder.add("showuserid", payLQAdvZhuboId);
		}
		if (!TextUtil.isEmpty(payvideoid)) {
			builder.add("photoid", payvideoid);
		}
		if (!TextUtil.isEmpty(payvideopayId)) {
			builder.add("paytype", payvideopayId);
		}
		hasGenParam = true;
		return builder;
	}

	/**
	 * Read by onResumed to close the chooser after a payment flow has started.
	 */
	private boolean hasGenParam = false;

	private void aliNativePay() {
		RequestParamUtil.Builder builder = new RequestParamUtil.Builder();
		builder.add("amount", payRMB);

		RequestParamUtil.Builder finalParam = addPayParams(builder);
		// On api_code "200" the order data is handed to AliPayActivity; any other code shows the
		// server's message. A response that cannot be parsed, or has no api_code, ends up in the
		// catch block and is reported.
		ApiRequester.getInstance(getApplication()).post(ApiUrls.apiHost + "v2/charge/zfb/android?", finalParam, new SimpleCallback() {
			@Override
			public void onSuccess(CallMessage msg, String resultJson) {
				try {
					Gson gson = new Gson();
					AliPayResponse alipayResponse = gson.fromJson(resultJson, AliPayResponse.class);
					if (alipayResponse.getApi_code().equals("200")) {
						Intent intent = new Intent(PayChooseActivity.this, AliPayActivity.class);
						intent.putExtra("price", payRMB);


						intent.putExtra("orderid", alipayResponse.orderid);
						intent.putExtra("body", alipayResponse.info_order);
						intent.putExtra("notifyurl", alipayResponse.notify_url);
						intent.putExtra("partner", alipayResponse.partner);
						intent.putExtra("private", alipayResponse.private_key);
						intent.putExtra("seller", alipayResponse.seller_email);
						intent.putExtra("paystring", alipayResponse.paystring);

						startActivity(intent);
					} else {
						showApiError(alipayResponse.getApi_msg());
					}
				} catch (Exception e) {
					showJsonError();
					ApiRequester.getInstance(getApplication()).reportJsonError(msg, resultJson);
				}
			}

			@Override
			public void onFailure(CallMessage msg, Throwable e) {
				showNetException();
			}
		});
	}

	private void wxNativePay() {

		RequestParamUtil.Builder builder = new RequestParamUtil.Builder();
		RequestParamUtil.Builder finalParam = addPayParams(builder);

		ApiRequester.getInstance(getApplication()).post("https://api.live-app.example/mobile/apis/index.php?action=charge&par1=wx&par2=ios&amount=3&token=YOUR_API_TOKEN", finalParam, new SimpleCallback() {
			@Override
			public void onSuccess(CallMessage msg, String resultJson) {
				try {
					Gson gson = new Gson();
					WxPayResponse wxpayresponse = gson.fromJson(resultJson, WxPayResponse.class);
					if (wxpayresponse.getApi_code().equals("200")) {
						// The WeChat API object is created and registered once with the appid from
						// the first response, then reused for later taps.
						if (WXApi == null) {
							WXApi = WXAPIFactory.createWXAPI(PayChooseActivity.this, wxpayresponse.appid);
							WXApi.registerApp(wxpayresponse.appid);
						}
						// The server decides whether to pay through a WeChat mini program or with
						// a direct app payment request built from the signed order fields.
						if (wxpayresponse.isProgramPay()) {
							WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
							req.userName = wxpayresponse.originalId; // 填小程序原始id
							req.path = wxpayresponse.path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
							WXApi.sendReq(req);
						} else {
							PayReq req = new PayReq();
							req.appId = wxpayresponse.appid;
							req.partnerId = wxpayresponse.partnerid;
							req.prepayId = wxpayresponse.prepayid;
							req.nonceStr = wxpayresponse.noncestr;
							req.timeStamp = wxpayresponse.timestamp;
							req.packageValue = wxpayresponse.packageValue;
							req.sign = wxpayresponse.sign;
							WXApi.sendReq(req);
						}

					} else {
						showApiError(wxpayresponse.getApi_msg());
					}
				} catch (Exception e) {
					showJsonError();
					ApiRequester.getInstance(getApplication()).reportJsonError(msg, resultJson);
				}
			}

			@Override
			public void onFailure(CallMessage msg, Throwable e) {

			}
		});

	}

	private void bankH5Pay() {
		RequestParamUtil.Builder builder = new RequestParamUtil.Builder();
		builder.add("amount", payRMB);
		RequestParamUtil.Builder finalParam = addPayParams(builder);

		ApiRequester.getInstance(getApplication()).get(ApiUrls.apiHost + "v2/charge/heepay/android?", finalParam, new SimpleCallback() {
			@Override
			public void onSuccess(CallMessage msg, String resultJson) {
				try {
					Gson gson = new Gson();
					BankPayResponse response = gson.fromJson(resultJson, BankPayResponse.class);
					// Only a "200" code opens the bank web page; other codes leave the chooser
					// open.
					if (response.api_code.equals("200")) {
						Intent intent = new Intent();
						intent.putExtra("URL", response.payurl);
						ActivityRouter.build("WEBBANACTIVITY").navigate(PayChooseActivity.this, intent);
						// This flow closes the chooser at once instead of waiting for onResumed.
						finish();
					}
				} catch (Exception e) {
					showJsonError();
					ApiRequester.getInstance(getApplication()).reportJsonError(msg, resultJson);
				}
			}

			@Override
			public void onFailure(CallMessage msg, Throwable e) {

			}
		});
	}

	private void wxH5Pay() {
		h5Pay("weixin");
	}

	private void aliH5Pay() {

		h5Pay("alipay");
	}

	/**
	 * Builds the whole request as a query string and opens it in the web activity instead of
	 * sending it from the app.
	 */
	private void h5Pay(String payType) {
		RequestParamUtil.Builder builder = new RequestParamUtil.Builder();
		String extra;
		// The user number and the price are joined with "_", so user "u1" paying "6" gives "u1_6".
		extra = UserCache.getInstance().getCache().usernumber + "_" + payRMB;
		builder.add("extra", extra);
		builder.add("from", "android");
		builder.add("type", payType);
		builder.add("amount", payRMB);
		RequestParamUtil.Builder finalParam = addPayParams(builder);

		// Joins the parameters in insertion order as key=value pairs separated by "&", for example
		// extra=u1_6&from=android&type=alipay&amount=6 followed by any product ids.
		ArrayList<RequestParam.ParamKV> paramKVs = finalParam.getParams();
		String params = "";
		for (int i = 0; i < paramKVs.size(); i++) {
			RequestParam.ParamKV kv = paramKVs.get(i);
			if (i == 0) {
				params = params + kv.getKey() + "=" + kv.getValue();
			} else {
				params = params + "&" + kv.getKey() + "=" + kv.getValue();
			}
		}
		Intent intent = new Intent();
		intent.putExtra("URL", ApiUrls.apiHost + "v2/goto/h5pay?" + params);
		ActivityRouter.build("WEBACTIVITY").navigate(this, intent);
	}

	/**
	 * Prefixes for the Google SKU ids, one for each product kind; the price is appended to them.
	 */
	private static final String SKU_PRE_RECHARGE = "recharge";
	private static final String SKU_PRE_GUIZU = "guizu";
	private static final String SKU_PRE_SHOUHU = "shouhu";
	private static final String SKU_PRE_LIANGHAO = "lianghao";
	private static final String SKU_PRE_LEQUAN = "lequan";
	private static final String SKU_PRE_LETUI = "letui";

	/**
	 * Later checks override earlier ones, but since only one product's ids are set, the prefix
	 * matches that product. For example, GuiZu at "30" gives "guizu_30", and a plain charge at "6"
	 * gives "recharge_6".
	 */
	private String genGoogleSkuId() {
		String skuId = SKU_PRE_RECHARGE;

		if (!TextUtil.isEmpty(payGuiZuId)) {
			skuId = SKU_PRE_GUIZU;
		}
		if (!TextUtil.isEmpty(payShouHuId)) {
			skuId = SKU_PRE_SHOUHU;
		}
		if (!TextUtil.isEmpty(payLiangHaoType)) {
			skuId = SKU_PRE_LIANGHAO;
		}
		if (!TextUtil.isEmpty(payLQAdvId)) {
			skuId = SKU_PRE_LEQUAN;
		}
		if (!TextUtil.isEmpty(payvideoid)) {
			skuId = SKU_PRE_LETUI;
		}
		skuId = skuId + "_" + payRMB;
		return skuId;
	}

	private void googleInAppPay() {
		// The helper is created once and kept, so consumePurchase in onGooglePayResult acts on the
		// helper that made the purchase.
		if (googlePayHelper == null) {
			googlePayHelper = new GooglePayHelper(this);
		}
		googlePayHelper.purchase(genGoogleSkuId());
	}

	/**
	 * Runs on an EventBus background thread. It reports the purchase to the server with the
	 * current product's params and consumes it only after a "200" reply, so an unconfirmed
	 * purchase is not consumed.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onGooglePayResult(GooglePayResultData data) {
		RequestParamUtil.Builder builder = new RequestParamUtil.Builder();
		RequestParamUtil.Builder finalParam = addPayParams(builder);

		ApiRequester.getInstance(getApplication()).post(ApiUrls.apiHost + "apis/googlepay/index.php?", finalParam, new SimpleCallback() {
			@Override
			public void onSuccess(CallMessage msg, String resultJson) {
				try {
					Gson gson = new Gson();
					// Only api_code and api_msg are read from the reply, so the WeChat response
					// class serves as a generic wrapper here.
					WxPayResponse googlePayResult = gson.fromJson(resultJson, WxPayResponse.class);
					if (googlePayResult.getApi_code().equals("200")) {
						if (googlePayHelper != null) {
							googlePayHelper.consumePurchase();
						}
					} else {
						showApiError(googlePayResult.getApi_msg());
					}
				} catch (Exception e) {
					showJsonError();
					ApiRequester.getInstance(getApplication()).reportJsonError(msg, resultJson);
				}
			}

			@Override
			public void onFailure(CallMessage msg, Throwable e) {
				showNetException();
			}
		});
	}
}
