package com.landelia.tbs.helper;

/**
 * The object a page's scripts reach under the alias given to WebView.setupWebView; subclasses add
 * the JavascriptInterface methods.
 */
public class JsBridge {
}
