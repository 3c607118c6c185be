/*
 * Base activity that creates an RxPermissions helper tied to itself in onCreate and acts as a
 * click listener with an empty onClick. Views can be given this activity as their listener, and
 * subclasses override only the callbacks they handle. The rxPermissions field stays null until
 * this onCreate has run, so permission requests must come after the super.onCreate call.
 */
package com.landelia.commonbase.activity.base;

import android.os.Bundle;
import android.view.View;

import com.landelia.commonbase.activity.abs.AbsActivity;
import com.landelia.commonbase.web.WebActionListener;
import com.tbruyelle.rxpermissions3.RxPermissions;

/**
 * 基础Activity的封装
 * 为Web相关的接口提供空实现，子类按需重写
 */
public abstract class BaseActivity extends AbsActivity implements View.OnClickListener, WebActionListener {

    /**
     * Public and assigned only in onCreate, so it is null before that point.
     */
    public RxPermissions rxPermissions;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxPermissions = new RxPermissions(this);
    }

    @Override
    public void shareDown(String url) {
    }

    @Override
    public void openInvite(String url) {
    }

    @Override
    public void tokenInvalid() {
    }

    @Override
    public void goDetail(String url) {

    }

    @Override
    public void goLiveRoom(String uuid, String streamAddr) {

    }

    @Override
    public void goAuthentication() {

    }

    @Override
    public void goAppCenter() {

    }

    @Override
    public void onWebGameLoadComplete() {
    }

    @Override
    public void onWebGameCallSendGift(String data) {
    }

    @Override
    public void blueTitle() {
    }

    @Override
    public void onGetShareUrlFromWeb(String url) {

    }

    /**
     * This overload also carries title and content; overriding the one-argument version does not
     * cover calls made to this one.
     */
    @Override
    public void onGetShareUrlFromWeb(String url, String title, String content) {

    }

    @Override
    public void onWebGameCallShowGift(String value, String information) {

    }

    @Override
    public void onWebGameRefreshBalance(String value) {

    }

    @Override
    public void callPhone(String url) {
    }

}
