/*
 * Update check response whose nested Data holds the version, the download url and the update
 * flags. isApk and getWebUrl both read url and weburl. getWebUrl copies url into an empty weburl,
 * so calling it first changes what isApk returns. isForceUpdate reads version_must.
 */
package com.landelia.doulan.pojo.update;

import android.text.TextUtils;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

import lib.util.HttpClient;

/**
 * 自动升级接口
 *
 */
public class AppUpdate extends ResponseResult {
    public Data data;

    public class Data implements Serializable {
        public String version;
        public String version_show;
        public String url;
        public String update_desc;
        //1必须升级 0非必须
        public String version_must;

        //判断是网页url还是apk
        public String isapk;

        public String weburl;
        //安卓升级信息
        public String android_update_info;

        /**
         * An empty url gives true, and a url that differs from weburl also gives true; only when
         * they match does the dot test decide. With weburl null and url "abc" this returns true,
         * but once getWebUrl has set weburl to "abc" it returns false.
         */
        public boolean isApk() {
            if (HttpClient.isEmpty(url)) {
                return true;
            } else {
                if (!url.equals(weburl)) {
                    return true;
                } else {
                    return (url.contains("."));
                }
            }
        }

        /**
         * Falls back to url when weburl is null or empty, and stores that fallback in weburl so
         * later calls and isApk see it.
         */
        public String getWebUrl() {
            if (TextUtils.isEmpty(weburl)) {
                weburl = url;
            }
            return weburl;
        }

        // 是否强制更新
        public boolean isForceUpdate() {
            // Only the exact string "1" forces the update; null or any other value returns false.
            if ("1".equals(version_must)) {
                return true;
            } else {
                return false;
            }
        }
    }
}
