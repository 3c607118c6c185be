/*
 * Dialog that shows a plain list of game names. Each time it is shown it requests the game list,
 * filtered by the user and room numbers if they are set. A successful reply replaces the rows, and
 * tapping a row reports the matching GameItem to the listener and closes the dialog. The names in
 * the adapter and the items in games are kept in the same order, so a row position indexes games
 * directly.
 */
package com.landelia.doulan.module.room.dialog.game;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.application.App;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.game.GameItem;
import com.landelia.doulan.pojo.game.GameListResponse;
import com.landelia.doulan.util.HttpClient;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

/**
 * Lists the games of the server (loaded on every show, for the user or room number set) and
 * reports the one tapped.
 */
public class GameListDialog extends BaseDialog2 {

    /**
     * Parallel to the adapter's names; both are cleared and filled together.
     */
    private final ArrayList<GameItem> games = new ArrayList<>();
    private final ListView listView;
    private final ArrayAdapter<String> adapter;
    private GameItemListener listener;
    /**
     * Optional filter; it is sent only when set before show.
     */
    private String userNumber;
    private String roomNumber;

    public GameListDialog(@NonNull Context context) {
        super(context);
        listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        // The dialog closes on a tap even when no listener is set.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onGameSelected(games.get(position));
            }
            dismiss();
        });
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        // The content is the list built in the constructor, so no layout resource is inflated.
        setContentView(listView);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    public void setListener(GameItemListener listener) {
        this.listener = listener;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    @Override
    public void show() {
        // The dialog appears first and is filled when the reply arrives. Until then it still shows
        // the rows of the previous load, if there was one.
        super.show();
        HttpClient.ActionParams params = new HttpClient.ActionParams();
        if (userNumber != null) {
            params.add("usernumber", userNumber);
        }
        if (roomNumber != null) {
            params.add("roomnumber", roomNumber);
        }
        HttpClient.getInstance(App.getInstance()).get2(ApiUrls.webBaseUrl + ApiUrls.gamePath, params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage msg, String result) {
                try {
                    GameListResponse data = new Gson().fromJson(result, GameListResponse.class);
                    // Rows are replaced only for a "200" reply with data. Otherwise the earlier
                    // rows stay.
                    if ("200".equals(data.getApi_code()) && data.data != null) {
                        games.clear();
                        adapter.clear();
                        for (GameItem game : data.data) {
                            games.add(game);
                            adapter.add(game.name);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure leaves the list unchanged and passes the reply to the shared
                    // error handling.
                    HttpClient.getInstance(App.getInstance()).handleErrorResponse(msg, result);
                }
            }
        });
    }
}
