/*
 * Hosts a web view that loads the URL passed in the fragment arguments under the key "URL". init
 * connects a JS bridge exposed as "liveapp", the host activity, a URL checker and a listener that
 * supplies the user agent, then loads the page. On resume the page is loaded again when the web
 * view reports that a URL was handled externally. On destroy the view is blanked before it is torn
 * down.
 */
package com.landelia.doulan.widget.fragment.web;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.doulan.module.js.JsCallHandler;
import com.landelia.doulan.util.HttpManager;
import com.landelia.tbs.WebView;
import com.landelia.tbs.helper.JsBridge;
import com.landelia.tbs.helper.UrlCheckHelper;
import com.landelia.tbs.listener.WebViewListener;
import com.landelia.doulan.R;

import lib.util.AppUtil;
import lib.util.StringUtil;

public class WebFragment extends BaseFragment {
	private WebView webView;
	private String mUrl;
	private JsBridge jsNativeInterface;
	private UrlCheckHelper mUrlCheckHeper;
	private WebViewListener mWebListener;

	@Override
	protected void afterOnCreate(Bundle savedInstanceState) {
		// With a null or empty URL, init is skipped, so the web view stays unconfigured and loads
		// nothing.
		if (StringUtil.isEmpty(mUrl))
			return;
		init();
	}

	@Override
	public void afterOnCreateAndFirstVisible() {
		super.afterOnCreateAndFirstVisible();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes every activity result on to the web view after the base handling.
		webView.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		// A blank page replaces the current content before destroy releases the view, and both run
		// before the base teardown.
		webView.loadBlankPage();
		webView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onFindView(Bundle savedInstanceState) {
		webView = (WebView) findViewById(R.id.webView);
	}

	@Override
	protected void onGetBundle(Bundle bundle) {
		super.onGetBundle(bundle);
		// A missing key leaves mUrl null, which afterOnCreate treats as having no page.
		mUrl = bundle.getString("URL");

	}

	@Override
	public void onResumed() {
		super.onResumed();
		// The null check covers a resume before onFindView; reloading mUrl brings the page back
		// after an external handler took over a URL.
		if (webView != null && webView.wasHandledExternal()) {
			webView.loadPage(mUrl);
		}
	}

	@Override
	protected void onSetContentView(Bundle savedInstanceState) {
		setContentView(com.landelia.doulan.R.layout.fragment_webview);
	}

	private void init() {
		jsNativeInterface = new JsBridge();
		// Page scripts reach the bridge under the name liveapp.
		webView.setupWebView(jsNativeInterface, "liveapp");
		// The cast requires the host activity to be an AppCompatActivity.
		webView.setActivity((AppCompatActivity) getActivity());
		webView.setUrlCheckHeper(newUrlCheckHeper());
		webView.setListener(newWebListener());
		webView.loadPage(mUrl);
	}

	private UrlCheckHelper newUrlCheckHeper() {
		// Created once and cached, so later calls return the same handler.
		if (mUrlCheckHeper == null)
			mUrlCheckHeper = new JsCallHandler(getActivity(), this) {

				@Override
				public boolean check(String url) {
					// Both branches return the parent's result; a declined URL falls through to
					// the final return.
					boolean processed = super.check(url);
					if (processed)
						return true;

					return processed;
				}
			};
		return mUrlCheckHeper;
	}

	private WebViewListener newWebListener() {
		if (mWebListener == null)
			mWebListener = new WebViewListener() {
				@Override
				public String onGenUserAgent() {
					// The user agent is built from the app version, converted to text, together
					// with HttpManager.appVersion.
					return HttpManager.buildUserAgent(String.valueOf(AppUtil.getVersion()), HttpManager.appVersion);
				}

				@Override
				public void onReceiveTitle(String title) {
					super.onReceiveTitle(title);
				}

			};
		return mWebListener;
	}
}
