/*
 * Gives code one place to read server addresses and to build avatar and picture urls. The
 * constants copy ApiUrls' host fields once, when this class is first loaded, while every method
 * forwards to ApiUrls at call time. The many method names are aliases: the avatar ones all end in
 * getAvatarUrl and the path ones all in getFullUrl.
 */
package com.landelia.doulan.api;

import com.landelia.doulan.config.ApiUrls;

/**
 * Addresses of user avatars, pictures and servers, as read from ApiUrls when first used.
 */
public class AvatarUrls {

    /**
     * Copied at class load, so a later change to ApiUrls.apiHost, such as the one made by
     * ServerUrls.pointHosts, is not seen here; the methods below always use ApiUrls' current
     * values.
     */
    public static final String BASE_URL = ApiUrls.apiHost;
    public static final String HOST = ApiUrls.webBaseUrl;
    public static final String H5_BASE_URL = ApiUrls.h5Host;
    public static final String DOMAIN = ApiUrls.imHost;
    public static final String IMAGE_HOST = ApiUrls.imgHost;
    /**
     * Holds the same value as IMAGE_HOST.
     */
    public static final String IMAGE_URL_PREFIX = ApiUrls.imgHost;
    public static final String STATIC_URL = ApiUrls.publicResourceUrl;
    public static final String SOCKET_URL = ApiUrls.chatSocketUrl;
    /**
     * Holds the same value as SOCKET_URL and ROOM_SERVER; all three read ApiUrls.chatSocketUrl.
     */
    public static final String SERVER_HOST = ApiUrls.chatSocketUrl;
    public static final String ROOM_SERVER = ApiUrls.chatSocketUrl;

    /** The avatar of a user; the update time keeps a changed avatar from being served stale. */
    public static String getAvatarUrl(String userId, String updateTime) {
        // Forwarded on each call, so it uses whatever host ApiUrls holds at that moment.
        return ApiUrls.getAvatarUrlByUid(userId, updateTime);
    }

    public static String buildAvatarUrl(String userId, String updateTime) {
        return getAvatarUrl(userId, updateTime);
    }

    public static String avatarUrl(String userId, String updateTime) {
        return getAvatarUrl(userId, updateTime);
    }

    public static String getAvatar(String userId, String updateTime) {
        return getAvatarUrl(userId, updateTime);
    }

    public static String fromUserId(String userId, String updateTime) {
        return getAvatarUrl(userId, updateTime);
    }

    /** A picture path made absolute on the image host; absolute urls stay as they are. */
    public static String getFullUrl(String path) {
        return ApiUrls.getFullImageUrl(path);
    }

    public static String fullUrl(String path) {
        return getFullUrl(path);
    }

    public static String fromAvatar(String path) {
        return getFullUrl(path);
    }

    public static String getImageUrl(String path) {
        return getFullUrl(path);
    }

    public static String imageUrl(String path) {
        return getFullUrl(path);
    }

    public static String getUrl(String path) {
        return getFullUrl(path);
    }

    public static String getBannerUrl(String path) {
        return getFullUrl(path);
    }

    public static String getCoverUrl(String path) {
        return getFullUrl(path);
    }
}
