/*
 * Drives the login screen: on creation it registers for bus events and an app-wide activity
 * tracker, then asks the one-key SDK to open its auth page, and its own form is revealed when that
 * page fails to open or its reset callback fires. Presenters and the WeChat API are built on a
 * single background thread, and onClick ignores taps until both wxApi and loginPresenter exist.
 * Login requests go through LoginManager, and their outcomes return as LoginData, CodeStatusData,
 * SdkLoginData and User events on the main thread, which toast, navigate or finish. The
 * wechatBound flag and the stored unionId and nickName link a WeChat login that needs a phone
 * binding to the tracker callback that opens the binding page once the auth activity is destroyed.
 */
package com.landelia.doulan.module.login.login;

import com.gyf.immersionbar.ImmersionBar;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.cmic.sso.sdk.activity.LoginAuthActivity;
import com.landelia.commonbase.event.SdkLoginData;
import com.landelia.doulan.R;
import com.landelia.doulan.application.AppService;
import com.landelia.doulan.application.activity.BaseRouterActivity;
import com.landelia.doulan.callback.ShowHideResetCallback;
import com.landelia.doulan.databinding.ActivityVideoLoginBinding;
import com.landelia.doulan.kotlin.activity.EditProfileActivity;
import com.landelia.doulan.module.adv.LoginAdvStatus;
import com.landelia.doulan.module.getcode.CodeStatusData;
import com.landelia.doulan.module.getcode.SendCodeManager;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.adv.AdvItem;
import com.landelia.doulan.pojo.config.ConfigDataList;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.AppForegroundTracker;
import com.landelia.doulan.util.DeviceInfoReporter;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.util.OtherWayDialogs;

import thirdparty.social.login.api.WxLoginApi;
import lib.log.http.HttpLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends BaseRouterActivity implements TextWatcher, Runnable {
	private ActivityVideoLoginBinding binding;
	private volatile WxLoginApi wxApi; // set on the init thread after codePresenter; onClick reads it first
	/**
	 * Single-thread executor created lazily by submitInitTask; it runs this activity's run(), so
	 * presenter setup happens off the main thread.
	 */
	private ExecutorService executor;

	/**
	 * Built either on the init thread or lazily by the one-key and SDK event callbacks, whichever
	 * reaches it first; each of those checks for null so a callback arriving before initialization
	 * still has a presenter.
	 */
	private LoginManager loginPresenter;

	/**微信登录**/
	private String nickName, unionId;



	private boolean loading = false;

	private int countdown = 60;

	private boolean wechatBound; //为true时授权页关闭后跳转绑定手机号页面


	private AdvItem advItem;

	/**
	 * Only the destroy callback does anything: when the one-key auth activity goes away after
	 * WECHAT_MOBILE_LOGIN, it leads on to phone binding.
	 */
	AppForegroundTracker.ForegroundListener activityListener = new AppForegroundTracker.ForegroundListener() {
		@Override
		public void onForeground(Activity activity) {
		}

		@Override
		public void onBackground(Activity activity) {
		}

		@Override
		public void onActivityDestroyed2(Activity activity) {
			if (activity instanceof LoginAuthActivity) {
				// Set only by the WECHAT_MOBILE_LOGIN status; nickName and unionId were stored by
				// onSdkLogin's WeChat branch before that request, and travel to the binding page
				// under the keys nick_name and unionid.
				if (wechatBound) {
					HttpLogger.e("打开绑定页面");
					Intent intent =new Intent();
					intent.putExtra("nick_name",nickName);
					intent.putExtra("unionid",unionId);
					ActivityRouter.getLauncher("LOGINBINDMOBILEACTIVITY").open(LoginActivity.this, intent);

					finish();
				}
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering before the SDK starts lets a sticky SdkLoginData that was already posted be
		// delivered at once to onSdkLogin.
		EventBus.getDefault().register(this);
		AppForegroundTracker.init((Application) getApplicationContext());
		// Removing before adding keeps the same listener object from being registered twice.
		AppForegroundTracker.removeListener(activityListener);
		AppForegroundTracker.addListener(activityListener);
		//初始化闪验sdk
		initShanyanSdk();
	}

	@Override
	protected void onSetContentView(Bundle savedInstanceState) {
		this.binding=ActivityVideoLoginBinding.inflate(this.getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	public void onBackPressed() {

		// In mobile-code mode back closes the screen; in password mode it fires the switch button,
		// which toggles back to mobile mode instead of leaving.
		if(mobileLogin) {
			finish();
		}else {
			binding.tvChangePsw.callOnClick();
		}
	}

	@Override
	protected void afterOnCreate(Bundle savedInstanceState) {
		// Setup runs on the executor thread; until it finishes, onClick returns early for every
		// tap.
		submitInitTask();
	}

	private void initShanyanSdk() {
		//预取号
		OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
			@Override
			public void getPhoneInfoStatus(int code, String result) {
				// The pre-fetch result is only logged; nothing below waits for it.
				HttpLogger.e("创蓝闪验预取号： code=="+code+"   result=="+result);
			}
		});
		//设置授权页UI
		OneKeyLoginManager.getInstance().setAuthThemeConfig(OtherWayDialogs.createOtherWayVerifyConfig(this, false,

				new ShowHideResetCallback() {
					// The auth-page callbacks map as follows: onShow closes the auth page, onHide
					// starts WeChat login, onReset closes the auth page and shows this activity's
					// own form.
					@Override
					public void onShow() {
						hideAuthPage();
					}

					@Override
					public void onHide() {
						loginWithWechat();
					}

					@Override
					public void onReset() {
						showLoginPageAndHideAuth();
					}
				}
				));

		//拉起授权页
		OneKeyLoginManager.getInstance().openLoginAuth(false, new OpenLoginAuthListener() {
			@Override
			public void getOpenLoginAuthStatus(int code, String result) {
				// Any code other than 1000 reveals the activity's own layout and styles the status
				// and navigation bars, the same steps showLoginPageAndHideAuth takes.
				if (1000 ==code) {
					HttpLogger.e("创蓝闪验拉起授权页成功： _code=="+code+"   _result=="+result);
				} else {
					binding.getRoot().setVisibility(View.VISIBLE);

					ImmersionBar.with(LoginActivity.this)
							.fitsSystemWindows(true)
							.statusBarDarkFont(true)
							.statusBarColor(R.color.status_bar_color)
							.navigationBarColor(R.color.main_nav_color)
							.init();
				}
			}
		}, new OneKeyLoginListener() {
			@Override
			public void getOneKeyLoginStatus(int code, String result) {
				// Code 1011 closes the whole login activity; 1000 carries a JSON result whose
				// token field is exchanged through flashLogin; any other code is only logged.
				if (1011 == code) {
					HttpLogger.e("创蓝闪验用户点击授权页返回： _code=="+code+"   _result=="+result);
					finish();
				} else if (1000 == code) {
					HttpLogger.e("33333333333333");
					HttpLogger.e("创蓝闪验用户点击登录获取token成功： _code=="+code);
					HttpLogger.e("33333333333333");
					String token = JSON.parseObject(result).getString("token");
					OneKeyLoginManager.getInstance().setLoadingVisibility(false);
					// The stored HTTP token is cleared before the flash login request, as the
					// tv_login branch also does before its requests.
					HttpManager.getInstance(LoginActivity.this.getApplication()).setToken("");
					// This callback can arrive before the init thread has built the presenter,
					// hence the lazy creation.
					if (loginPresenter==null){
						loginPresenter = new LoginManager(LoginActivity.this.getApplication());
					}
					loginPresenter.flashLogin(token);
				}
				else {
					HttpLogger.e("创蓝闪验用户点击登录获取token失败： _code=="+code+"   _result=="+result);
				}
			}
		});
	}

	@Override
	protected void onFindView(Bundle savedInstanceState) {
		SpannableStringBuilder str = new SpannableStringBuilder();
		// The span lengths below, 8 and 6, are the character counts of the two bracketed titles,
		// so changing this text means changing them too.
		str.append(" 同意《用户服务协议》和《隐私政策》");
		ForegroundColorSpan userAgreeColorSpan = new ForegroundColorSpan(Color.parseColor("#5F91FF"));
		// In this text the leading space and the two characters before the first bracket take
		// indices 0 to 2, so the agreement title starts at 3 and its spans cover 3 to 11; the next
		// character sits at 11, so the privacy title starts at 12 and covers 12 to 18, the end of
		// the 18-character string.
		int UserProtocolStart = str.toString().indexOf("《用户服务协议》");
		ClickableSpan UserProtocolClickable = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				Intent intent = new Intent();
				// Both link targets are read from the global config at click time, not when the
				// text is built.
				intent.putExtra("URL", AppService.configData.list.service_agreement);
				intent.putExtra("TITLE", "用户服务协议");
				MiscUtils.logDebug("web_address", AppService.configData.list.service_agreement);
				ActivityRouter.getLauncher("WEBACTIVITY").open(LoginActivity.this, intent);
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				ds.setColor(ds.linkColor);
				ds.setUnderlineText(false);
			}
		};
		// SPAN_EXCLUSIVE_INCLUSIVE stretches the spans over text inserted right after their end
		// but not before their start.
		str.setSpan(UserProtocolClickable, UserProtocolStart, UserProtocolStart + 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		str.setSpan(userAgreeColorSpan, UserProtocolStart, UserProtocolStart + 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		ForegroundColorSpan userAgreeColorSpan1 = new ForegroundColorSpan(Color.parseColor("#5F91FF"));
		int UserProtocolStart1 = str.toString().indexOf("《隐私政策》");
		ClickableSpan UserProtocolClickable1 = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				Intent intent = new Intent();
				intent.putExtra("URL", AppService.configData.list.privacy_policy);
				intent.putExtra("TITLE", "隐私政策");
				MiscUtils.logDebug("web_address", AppService.configData.list.privacy_policy);
				ActivityRouter.getLauncher("WEBACTIVITY").open(LoginActivity.this, intent);
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				ds.setColor(ds.linkColor);
				ds.setUnderlineText(false);
			}
		};
		str.setSpan(UserProtocolClickable1, UserProtocolStart1, UserProtocolStart1 + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		str.setSpan(userAgreeColorSpan1, UserProtocolStart1, UserProtocolStart1 + 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		// LinkMovementMethod is what lets the ClickableSpans receive taps; the transparent
		// highlight hides the tap highlight.
		binding.tvBottom.setMovementMethod(LinkMovementMethod.getInstance());
		binding.tvBottom.setHighlightColor(getResources().getColor(android.R.color.transparent));
		binding.tvBottom.setText(str);

	}



	@Override
	protected void onSetListener(Bundle savedInstanceState) {
		super.onSetListener(savedInstanceState);
		// Each view registered here routes to onClick below, and all three fields share
		// afterTextChanged, so the login button state is recomputed on any edit.
		binding.ivWarn.setOnClickListener(this);
		binding.title.firstIcon.setOnClickListener(this);
		binding.loginBtn.setOnClickListener(this);
		binding.tvForget.setOnClickListener(this);
		binding.tvGetVideoCode.setOnClickListener(this);
		binding.tvChangePsw.setOnClickListener(this);
		binding.verificationCodeEt.addTextChangedListener(this);
		binding.mobileNumberEt.addTextChangedListener(this);
		binding.verificationPasswordEt.addTextChangedListener(this);
		// The button starts disabled and grey; afterTextChanged and the mode switch are what
		// enable it.
		binding.loginBtn.setClickable(false);
		binding.loginBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_gray_8_all_b));
	}

	private SendCodeManager codePresenter;


	/**
	 * Reuses an existing executor, so another call would queue a second run of initPresenters,
	 * whose null checks keep objects already built.
	 */
	private void submitInitTask() {
		if(executor == null) {
			executor = Executors.newSingleThreadExecutor();
		}
		executor.submit(LoginActivity.this);
	}

	@Override
	public void run() {
		initPresenters();
	}

	private void initPresenters() {
		// Before wxApi: onClick takes clicks once wxApi and loginPresenter are set, and the code click uses this one.
		if(codePresenter == null) {
			codePresenter = new SendCodeManager(this.getApplication());
		}
		if(wxApi == null) {
			ConfigDataList configDataList = AppService.configData.list;
			wxApi = new WxLoginApi(this.getApplication(), configDataList.wx_appid, configDataList.wx_secret);
		}
		if(loginPresenter == null) {
			loginPresenter = new LoginManager(this.getApplication());
		}
		// onClick checks both wxApi and loginPresenter, so taps stay ignored until loginPresenter
		// is also built; init then runs on the WeChat API.
		wxApi.init();
	}


	/**
	 * 隐藏授权页面
	 */
	private void hideAuthPage(){
		OneKeyLoginManager.getInstance().finishAuthActivity();
	}

	/**
	 * 闪验处理登录点击回调
	 */
	private void showLoginPageAndHideAuth() {
		hideAuthPage();
		// Revealing the root view matches the open-failure branch of openLoginAuth, so both paths
		// leave the form visible with the same bar styling.
		binding.getRoot().setVisibility(View.VISIBLE);

		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarDarkFont(true)
				.statusBarColor(R.color.status_bar_color)
				.navigationBarColor(R.color.main_nav_color)
				.init();
	}


	/**
	 *微信登录吊起
	 */
	private void loginWithWechat() {
		// 微信登录
		wxApi.login(this);
	}



	/**
	 * Sticky, so an SdkLoginData posted before registration is still delivered; only sdk_status 2
	 * is handled, and that event is removed from the sticky cache so it is not replayed on a later
	 * registration.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onSdkLogin(SdkLoginData sdkLoginData) {
		if(sdkLoginData.sdk_status == 2) {
			EventBus.getDefault().removeStickyEvent(sdkLoginData);
			if (loginPresenter == null) {
				loginPresenter = new LoginManager(this.getApplication());
			}
			// sdk_platform picks the request: 0 the QQ login with access token, 1 the WeChat union
			// login, and 2, 3 and 4 map to loginExternalType2, 6 and 7; other values send nothing.
			if(sdkLoginData.sdk_platform == 0) {
				loginPresenter.loginQq(sdkLoginData.unionid, sdkLoginData.openid, sdkLoginData.access_token, sdkLoginData.screen_name, sdkLoginData.profile_image_url, sdkLoginData.gender);
			} else if(1 == sdkLoginData.sdk_platform) {
				HttpLogger.e("微信登录");
				// Kept for the binding page that activityListener opens if the server answers
				// WECHAT_MOBILE_LOGIN.
				unionId = sdkLoginData.unionid;
				nickName = sdkLoginData.screen_name;
				loginPresenter.wechatUnionLogin(sdkLoginData.unionid, sdkLoginData.openid, sdkLoginData.screen_name, sdkLoginData.profile_image_url, sdkLoginData.gender);
			} else if(2 == sdkLoginData.sdk_platform) {
				loginPresenter.loginExternalType2(sdkLoginData.unionid,sdkLoginData.screen_name, sdkLoginData.profile_image_url,
						sdkLoginData.gender);
			} else if(3 == sdkLoginData.sdk_platform) {
				loginPresenter.loginExternalType6(sdkLoginData.unionid,sdkLoginData.screen_name, sdkLoginData.profile_image_url,
						sdkLoginData.gender);
			} else if(4 == sdkLoginData.sdk_platform) {
				loginPresenter.loginExternalType7(sdkLoginData.unionid,sdkLoginData.screen_name, sdkLoginData.profile_image_url,
						sdkLoginData.gender);
			}
		}
	}


	//切换登录方式
	private boolean mobileLogin = true;

	@Override
	protected void onResumed() {
		super.onResumed();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result arriving before the init thread has created wxApi is dropped.
		if(wxApi!=null){
			wxApi.onActivityResult(requestCode,resultCode,data);
		}

	}

	@Override
	protected void onDestroy() {
		if(executor != null) {
			// shutdownNow after shutdown also tries to interrupt the init task if it is still
			// running.
			executor.shutdown();
			executor.shutdownNow();
			executor = null;
		}
		if(wxApi != null) {
			wxApi.release();
		}
		EventBus.getDefault().unregister(this);
		AppForegroundTracker.removeListener(activityListener);
		// The SDK is a singleton, so the theme config holding this activity's callbacks and all
		// its listeners are cleared here so they do not outlive the activity.
		OneKeyLoginManager.getInstance().setAuthThemeConfig(null);
		OneKeyLoginManager.getInstance().finishAuthActivity();
		OneKeyLoginManager.getInstance().removeAllListener();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Both checks wait for initPresenters; until then every tap, including the title's back
		// icon and the mode switch fired by back, is ignored.
		if(wxApi == null) {
			return;
		}
		if(loginPresenter == null) {
			return;
		}
		super.onClick(v);
		switch(v.getId()) {
		case R.id.wxLL:
			loginWithWechat();
			break;
		case R.id.tv_forget:
			//忘记密码
			ActivityRouter.getLauncher("FORGETACTIVITY").open(this,null);
			break;
		case R.id.iv_clean:
			//获取验证码
			codePresenter.requestCode(binding.verificationCodeEt.getText().toString().trim(), "login");
			break;
		case R.id.tv_change_psw:
			//切换登录方式
			if(mobileLogin){
				binding.welcomeTxt.setText("账号密码登录");
				mobileLogin = false;
				binding.verificationV.setVisibility(View.INVISIBLE);
				binding.verificationPsw.setVisibility(View.VISIBLE);
				if(TextUtils.isEmpty(binding.verificationCodeEt.getText().toString().trim()) ||
						TextUtils.isEmpty(binding.verificationPasswordEt.getText().toString().trim())){
					binding.loginBtn.setClickable(false);
					binding.loginBtn.setPressed(false);
					binding.loginBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_gray_8_all_b));
				} else{
					binding.loginBtn.setClickable(true);
					binding.loginBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_blue_8_ripple));
				}
			}else {
				binding.welcomeTxt.setText("手机号登录");
				mobileLogin = true;

				binding.verificationV.setVisibility(View.VISIBLE);
				binding.verificationPsw.setVisibility(View.INVISIBLE);
				if(TextUtils.isEmpty(binding.verificationCodeEt.getText().toString().trim()) ||
						TextUtils.isEmpty(binding.mobileNumberEt.getText().toString().trim())){
					binding.loginBtn.setClickable(false);
					binding.loginBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_gray_8_all_b));
				} else {
					binding.loginBtn.setClickable(true);
					binding.loginBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_blue_8_ripple));
				}
			}
			break;

		case R.id.tv_login_xieyi:
			// 协议页面
			Intent intent = new Intent();
			intent.putExtra("TITLE", this.getResources().getString(R.string.Login_txt_agree_2));
			intent.putExtra("URL", AppService.configData.list.about_us.service);
			ActivityRouter.getLauncher("WEBACTIVITY").open(this, intent);
			break;
		case R.id.iv_xieyi:
			// Both branches flip the selection, so each tap toggles ivWarn's selected state, which
			// the tv_login branch reads as agreement.
			if(binding.ivWarn.isSelected()) {
				binding.ivWarn.setSelected(!binding.ivWarn.isSelected());
			} else {
				binding.ivWarn.setSelected(!binding.ivWarn.isSelected());
			}
			break;
		case R.id.tv_login:
			// Login needs ivWarn selected; the first argument picks the mode, "1" sending the code
			// and mobile fields with an empty password, "2" sending the code field and the
			// password with an empty mobile.
			if(binding.ivWarn.isSelected()) {
				HttpManager.getInstance(this.getApplication()).setToken("");
				MiscUtils.hideKeyboard(binding.verificationCodeEt);
				if(mobileLogin) {
					loginPresenter.mobileLogin("1", binding.verificationCodeEt.getText().toString().trim(), binding.mobileNumberEt.getText().toString().trim(), "");
				}else {
					loginPresenter.mobileLogin("2", binding.verificationCodeEt.getText().toString().trim(), "", binding.verificationPasswordEt.getText().toString().trim());
				}
			} else {
				showToastShort("请先勾选同意后在登录");
			}

			break;

			case R.id.first_icon:
				// Same behaviour as onBackPressed.
				if(mobileLogin){
					finish();
				}else {
					binding.tvChangePsw.callOnClick();
				}

			break;

		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCodeStatus(CodeStatusData statusData) {
		// Status 2 is a countdown tick, so time 45 shows "(45s)" in grey; 3 restores the get-code
		// label in blue; 0 and 1 toast tips, while 4, 5 and 6 show network, API and JSON errors.
		switch(statusData.status) {
		case 0:
			showToastLong(this.getResources().getString(R.string.Pwd_tip_mobile));
			break;
		case 1:
			showToastLong(this.getResources().getString(R.string.Pwd_tip_codeok));
			break;
		case 2:
			binding.tvGetVideoCode.setTextColor(Color.parseColor("#FFDDDDDD"));
			binding.tvGetVideoCode.setText("(" + statusData.time + "s)");
			break;
		case 3:
			binding.tvGetVideoCode.setTextColor(Color.parseColor("#FF5F91FF"));
			binding.tvGetVideoCode.setText(this.getResources().getString(R.string.Pwd_txt_getcode));
			break;
		case 4:
			showNetException();
			break;
		case 5:
			showApiError(statusData.msg);
			break;
		case 6:
			showJsonError();
			break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginStatus(LoginData loginData) {
		// START and SHOW_LIST have no case here and are ignored.
		switch(loginData.status) {
		case LoginData.ACCOUNTERROR:
			showToastLong(this.getResources().getString(R.string.Login_tip_account));
			break;
		case LoginData.PWDERROR:
			showToastLong("请输入密码");
			break;
		case LoginData.NETERROR:
			showNetException();
			break;
		case LoginData.SUCCESS:
			// This branch does not finish the activity; finishing happens in the EDIT branch and
			// in onResuleteUser.
			DeviceInfoReporter.uploadDeviceInfo(this.getApplication(), this);
			break;
		case LoginData.JSONERROR:
			showJsonError();
			break;
		case LoginData.APIERROR:
			showApiError(loginData.msg);
			break;
		case LoginData.WECHAT_MOBILE_LOGIN:
			HttpLogger.e("微信绑定");
			// Closing the auth page destroys LoginAuthActivity, which activityListener turns into
			// opening the phone-binding page now that this flag is set.
			wechatBound = true;
			OneKeyLoginManager.getInstance().finishAuthActivity();
			break;
		case LoginData.EDIT:
			// nike_name and avatar are added only when non-empty, while token is always passed;
			// the login screen then finishes.
			Intent intent=new Intent(LoginActivity.this, EditProfileActivity.class);
			if (!TextUtils.isEmpty(loginData.nike_name)) {
				intent.putExtra("nike_name",loginData.nike_name);
			}
			if (!TextUtils.isEmpty(loginData.avatar)) {
				intent.putExtra("avatar",loginData.avatar);
			}
			intent.putExtra("token",loginData.token);
			startActivity(intent);
			finish();
			break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginAdvResult(LoginAdvStatus loginAdvStatus) {
		if(loginAdvStatus.advResponse == null) {
			return;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onResuleteUser(User result) {
		HttpLogger.e("Login-------启动");
			// result.user_info must be non-null; an empty mobile opens the binding page, and the
			// activity finishes either way.
			if(TextUtils.isEmpty(result.user_info.mobile)) {
				ActivityRouter.getLauncher("LOGINBINDMOBILEACTIVITY").open(this, null);
			}
		finish();
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The button needs verificationCodeEt trimmed to at least 11 characters; then mobile mode
		// also needs mobileNumberEt at least 6, and password mode a non-empty password. For
		// example, 11 characters in the first field and 5 in the mobile field leave it grey and
		// unclickable.
		if (TextUtils.isEmpty(binding.verificationCodeEt.getText().toString().trim()) || binding.verificationCodeEt.getText().toString().trim().length()<11){
			binding.loginBtn.setClickable(false);
			binding.loginBtn.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_gray_8_all_b));
		}else {
			if(mobileLogin){
				if(TextUtils.isEmpty(binding.mobileNumberEt.getText().toString().trim()) || binding.mobileNumberEt.getText().toString().trim().length()<6){
					binding.loginBtn.setClickable(false);
					binding.loginBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_gray_8_all_b));
				} else {
					binding.loginBtn.setClickable(true);
					binding.loginBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_blue_8_ripple));
				}
			}else {
				if(TextUtils.isEmpty(binding.verificationPasswordEt.getText().toString().trim())){
					binding.loginBtn.setClickable(false);
					binding.loginBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_gray_8_all_b));
				} else{
					binding.loginBtn.setClickable(true);
					binding.loginBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_blue_8_ripple));
				}
			}

		}
	}

}
