/*
 * Requests fan, follow and friend pages over HTTP and delivers them through EventBus. Each load
 * method first creates or updates its result holder with the user id, then sends a request with
 * page and num parameters. request() parses the response, and dispatchList() puts the resulting
 * list, or null on failure, into every holder created so far and posts each one. Static helpers
 * judge paging from a list's size, and a comparator orders items by the first pinyin letter of the
 * nickname.
 */
package com.landelia.doulan.module.user.friendlist;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.user.friend.fragment.fan.FanListData;
import com.landelia.doulan.module.user.friend.fragment.fav.FavListData;
import com.landelia.doulan.module.user.friend.friend.FriendListData;
import com.landelia.doulan.pojo.user.friend.FanFavItem;
import com.landelia.doulan.pojo.user.friend.FanFavListResponse;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.HttpClient;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.util.ListUtil;
import lib.util.pinyin.PinyinUtil;

import org.greenrobot.eventbus.EventBus;

public class FanFavListLoader {
    public Application application;
    private FanListData fanList;
    private FavListData favList;
    private FriendListData friendList;


    public FanFavListLoader(Application application) {
        this.application = application;
    }

    /**
     * 列表数量是否刚好是整页(可能还有更多)
     */
    public static boolean isPageComplete(ArrayList<FanFavItem> list, int pageNum) {
        // Null or empty lists give false. With pageNum 20, 40 items give true and 35 give false.
        // pageNum must be nonzero, or the modulus throws ArithmeticException.
        if (ListUtil.isEmpty(list)) {
            return false;
        }
        return list.size() % pageNum == 0;
    }

    /**
     * 计算页数
     */
    public static int pageCount(ArrayList<FanFavItem> list, int pageNum) {

        // Counts whole pages only: 45 items with pageNum 20 give 2, and an empty list gives 0.
        // pageNum must be nonzero.
        if (ListUtil.isEmpty(list)) {
            return 0;
        }
        return list.size() / pageNum;
    }


    private void request(String method, HttpClient.ActionParams stringRequest) {
        HttpClient.getInstance(application).get2(method, stringRequest, new HttpListener() {
            @Override
            public void onException(CallMessage msg, Throwable e) {
                dispatchList(null);
            }

            @Override
            public void onHttpSuccess(CallMessage msg, String response) {
                ArrayList<FanFavItem> list = parseList(msg, response);
                dispatchList(list);
            }
        });
    }

    public static void openUserDetail(Activity activity, FanFavItem user) {
        Intent intent = new Intent();
        intent.putExtra("USERID", user.id);
        ActivityRouter.getLauncher("UserDetailActivity1").start(activity, intent);
    }

    private ArrayList<FanFavItem> parseList(CallMessage msg, String response) {
        // Returns null unless the body parses and api_code equals "200". Any exception, including
        // one from a null parse result or a null api_code, goes to the client's error handler. A
        // non-200 code returns null without calling that handler.
        ArrayList<FanFavItem> list = null;
        try {
            FanFavListResponse msgListResponse = new Gson().fromJson(response, FanFavListResponse.class);
            if (msgListResponse.getApi_code().equals("200")) {
                list = msgListResponse.data;
            }
        } catch (Exception e) {
            HttpClient.getInstance(application).handleErrorResponse(msg, response);
        }

        return list;
    }

    /**
     * 分发列表
     */
    private void dispatchList(ArrayList<FanFavItem> list) {

        // Holders are fields reused across calls. Each one that exists receives the same list
        // instance and is posted, whichever load method issued the request.
        if (this.fanList != null) {
            fanList.list = list;
            EventBus.getDefault().post(fanList);
        }
        if (this.favList != null) {
            favList.list = list;
            EventBus.getDefault().post(favList);
        }
        if (this.friendList != null) {
            friendList.list = list;
            EventBus.getDefault().post(friendList);
        }
    }

    /**
     * 排序
     */
    private ArrayList<FanFavItem> sortByNickname(ArrayList<FanFavItem> list) {
        // Sorts in place and returns the same list.
        Comparator<FanFavItem> comparator = new NicknameComparator();
        Collections.sort(list, comparator);
        return list;
    }

    private class NicknameComparator implements Comparator<FanFavItem> {

        @Override
        public int compare(FanFavItem o1, FanFavItem o2) {
            // Only the first pinyin letter is compared, so nicknames that share it tie. Any
            // exception also counts as a tie, and because Collections.sort is stable, tied items
            // keep their existing order.
            try {
                String first = PinyinUtil.toPinyin(o1.getUser().nickname).substring(0, 1);
                String second = PinyinUtil.toPinyin(o2.getUser().nickname).substring(0, 1);
                return first.compareTo(second);
            } catch (Exception e) {
                return 0;
            }
        }
    }


    /**
     * 加载粉丝列表
     */
    public void loadFans(int page, int pageNum, String userid) {
        // The holder is created once, and its userid is refreshed on every call, so the posted
        // event carries the id of the latest request.
        if (fanList == null) {
            fanList = new FanListData();
        }
        fanList.userid = userid;

        // The fans endpoint names the user with target_id, whereas the follows and friends
        // endpoints use user_id.
        String url = ApiUrls.webBaseUrl + "v2/fans?";
        HttpClient.ActionParams params = new HttpClient.ActionParams();
        params.add("target_id", userid);
        params.add("page", String.valueOf(page));
        params.add("num", String.valueOf(pageNum));
        request(url, params);
    }

    /**
     * 加载关注列表(我关注的)
     */
    public void loadFollows(int page, int pageNum, String userid) {
        if (favList == null) {
            favList = new FavListData();
        }
        favList.userid = userid;

        String url = ApiUrls.webBaseUrl + "v2/follows?";
        HttpClient.ActionParams params = new HttpClient.ActionParams();
        params.add("user_id", userid);
        params.add("page", String.valueOf(page));
        params.add("num", String.valueOf(pageNum));
        request(url, params);
    }

    /**
     * 加载关注列表(我关注的)
     */
    public void loadFollowsFiltered(int page, int pageNum, String userid, boolean yinxiang, boolean rest) {
        if (favList == null) {
            favList = new FavListData();
        }
        favList.userid = userid;
        String url = ApiUrls.webBaseUrl + "v2/follows?";
        HttpClient.ActionParams params = new HttpClient.ActionParams();
        params.add("user_id", userid);
        // The two optional filters are sent as "1" only when true and left out otherwise. With
        // both false, the request matches loadFollows.
        if (yinxiang) {
            params.add("show_yinxiang", "1");
        }
        if (rest) {
            params.add("only_rest", "1");
        }
        params.add("page", String.valueOf(page));
        params.add("num", String.valueOf(pageNum));
        request(url, params);
    }

    /**
     * 加载好友
     */
    public void loadFriends(int page, int pageNum, String userid) {
        if (friendList == null) {
            friendList = new FriendListData();
        }
        friendList.userid = userid;

        String url = ApiUrls.webBaseUrl + "v2/friends?";
        HttpClient.ActionParams params = new HttpClient.ActionParams();
        params.add("user_id", userid);
        params.add("page", String.valueOf(page));
        params.add("num", String.valueOf(pageNum));
        request(url, params);
    }


}
