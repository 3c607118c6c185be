package com.landelia.doulan.widget.activity.web;

/**
 * The bank payment page, given as the "URL" extra, shown in the app's web screen.
 */
public class WebBankActivity extends WebActivity {
}
