/*
 * Requests the anchor's play lists and saves or deletes plays. ListListener turns a list reply
 * into a SelfWanListStatus when it has no room number, or a RoomWanListStatus carrying the room
 * number when it has one. EditListener handles save and delete replies: on success it reloads the
 * own list, so subscribers to SelfWanListStatus see the change. On failure it shows the server
 * message as a toast in the given activity. All list results travel over the default EventBus,
 * never as return values.
 */
package com.landelia.doulan.module.room.extra.wan;

import android.app.Application;

import com.google.gson.Gson;
import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.room.wan.WanItem;
import com.landelia.doulan.util.HttpClient;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

/**
 * Loads and edits the anchor's plays ("wan"). Lists arrive as {@link SelfWanListStatus} (the
 * signed-in anchor's own plays) and {@link RoomWanListStatus} (the plays of a room) on the EventBus.
 */
public class WanManager {

    /**
     * Reply shape for both list requests: the common result fields plus the play items.
     */
    static class WanListResponse extends ResponseResult {
        ArrayList<WanItem> data;
    }

    private final Application application;

    public WanManager(Application application) {
        this.application = application;
    }

    public void requestSelfWanList() {
        // Sends no parameters, and the null room number makes the reply be posted as the own list.
        HttpClient.getInstance(application).post(ApiUrls.apiHost + ApiUrls.getRoomWanPath, new HttpClient.ActionParams(),
                new ListListener(null));
    }

    public void requestRoomWanList(String roomNumber) {
        HttpClient.ActionParams params = new HttpClient.ActionParams();
        // A null room number would make the reply be posted as the own list instead of a room
        // list.
        params.add("roomnumber", roomNumber);
        HttpClient.getInstance(application).post(ApiUrls.apiHost + ApiUrls.getRoomWanRoomPath, params,
                new ListListener(roomNumber));
    }

    /**
     * Adds a play when id is null, else edits the play with this id; the own list is loaded again
     * after a success.
     */
    public void saveWan(BaseActivity activity, String title, String introduce, String money, String id) {
        HttpClient.ActionParams params = new HttpClient.ActionParams();
        params.add("title", title);
        params.add("introduce", introduce);
        params.add("money", money);
        // Without an id the request adds a new play; with one it edits that play.
        if (id != null) {
            params.add("id", id);
        }
        HttpClient.getInstance(application).post(ApiUrls.apiHost + ApiUrls.roomWanEditPath, params, new EditListener(activity));
    }

    public void deleteWan(BaseActivity activity, String id) {
        HttpClient.ActionParams params = new HttpClient.ActionParams();
        params.add("id", id);
        // Shares EditListener with saveWan, so a successful delete also reloads the own list.
        HttpClient.getInstance(application).post(ApiUrls.apiHost + ApiUrls.roomWanDelPath, params, new EditListener(activity));
    }

    private class ListListener extends HttpListener {
        /**
         * Null selects the own-list event; any other value selects the room-list event and is
         * copied into it.
         */
        private final String roomNumber;

        ListListener(String roomNumber) {
            this.roomNumber = roomNumber;
        }

        @Override
        public void onHttpSuccess(CallMessage msg, String result) {
            try {
                WanListResponse response = new Gson().fromJson(result, WanListResponse.class);
                // A reply other than "200" is dropped without any event, so subscribers keep their
                // earlier list.
                if (!"200".equals(response.getApi_code())) {
                    return;
                }
                if (roomNumber == null) {
                    SelfWanListStatus status = new SelfWanListStatus();
                    // The data can be null if the reply has no data field; subscribers get it as
                    // it is.
                    status.list = response.data;
                    EventBus.getDefault().post(status);
                } else {
                    RoomWanListStatus status = new RoomWanListStatus();
                    status.list = response.data;
                    status.roomnumber = roomNumber;
                    EventBus.getDefault().post(status);
                }
            } catch (Exception e) {
                // A parse failure also posts no event and goes to the shared error handling.
                HttpClient.getInstance(application).handleErrorResponse(msg, result);
            }
        }
    }

    private class EditListener extends HttpListener {
        /**
         * May be null; then a failed edit shows no toast.
         */
        private final BaseActivity activity;

        EditListener(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onHttpSuccess(CallMessage msg, String result) {
            try {
                ResponseResult response = new Gson().fromJson(result, ResponseResult.class);
                if ("200".equals(response.getApi_code())) {
                    // Reloads the own list instead of patching it, so the next SelfWanListStatus
                    // reflects the server state.
                    requestSelfWanList();
                } else if (activity != null) {
                    activity.showToastShort(response.getApi_msg());
                }
            } catch (Exception e) {
                HttpClient.getInstance(application).handleErrorResponse(msg, result);
            }
        }
    }
}
