/*
 * Bottom dialog that edits the host's PK preferences: three on/off switches and a PK duration.
 * onSetContentView loads the config from PkSettingConfigCache, and builds and saves a default when
 * any level of it is missing. refreshSettingViews then copies the config into the switches, the
 * duration label and the wheel. Each switch change updates the shared settingConfig, sends the new
 * value through LiveRoomApi and saves the whole config back as JSON. The duration is picked on a
 * second panel and, once confirmed, is only saved to the cache.
 */
package com.landelia.doulan.newpro.module.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.R;
import com.landelia.doulan.guard.manage.LiveRoomApi;
import com.landelia.doulan.newpro.module.live.cache.PkSettingConfigCache;
import com.landelia.doulan.newpro.module.live.pojo.PKSettingConfigResponse;
import com.landelia.doulan.pojo.tag.TagItem;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.wheelview.one.adapter.BaseWheelAdapter;
import lib.wheelview.one.widget.WheelItem;
import lib.wheelview.one.widget.WheelView;

public class PkSettingTimeDialog extends BaseDialog2 {

    ImageView closeButton;

    SwitchCompat allPkSwitch;

    SwitchCompat friendPkSwitch;

    SwitchCompat bothFriendPkSwitch;

    WheelView timeWheel;

    ConstraintLayout timeLayout;

    LinearLayout secondLayout;

    TextView secondEntry;

    TextView backView;

    TextView selectView;

    TextView secondText;

    /**
     * Built in onInitViews from the activity's Application. It sends each switch change to the
     * server.
     */
    LiveRoomApi presenter;

    PkSettingListener settingListener;

    /**
     * Shared in-memory copy of the settings. Every handler edits it and then rewrites the whole
     * object to the cache, so it, its data and its list must stay non-null after onSetContentView.
     */
    PKSettingConfigResponse settingConfig;

    public PkSettingTimeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void afterOnCreate(Bundle bundle) {
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        closeButton = findViewById(R.id.iv_close);
        allPkSwitch = findViewById(R.id.iv_switch1);
        friendPkSwitch = findViewById(R.id.iv_switch2);
        bothFriendPkSwitch = findViewById(R.id.iv_switch3);
        timeWheel = findViewById(R.id.wv_second);
        timeLayout = findViewById(R.id.layoutCL);
        secondLayout = findViewById(R.id.layoutCL1);
        secondEntry = findViewById(R.id.tv_txt4);
        backView = findViewById(R.id.iv_time_back);
        selectView = findViewById(R.id.iv_sel);
        secondText = findViewById(R.id.tv_second);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initWindow(1.0F, 0.0F, Gravity.BOTTOM);

        presenter = new LiveRoomApi(getActivity().getApplication());

        timeWheel.setWheelSize(3);

        // Wheel rows in a fixed order. Each id is the number of seconds stored in the config, and
        // the row indexes 0 to 3 must match the setSelection mapping in refreshSettingViews.
        ArrayList<TagItem> dataList = new ArrayList<TagItem>();
        TagItem item1 = new TagItem();
        item1.id = "120";
        item1.name = "120 s";
        dataList.add(item1);

        TagItem item2 = new TagItem();
        item2.id = "300";
        item2.name = "300 s";
        dataList.add(item2);

        TagItem item3 = new TagItem();
        item3.id = "600";
        item3.name = "600 s";
        dataList.add(item3);

        TagItem item4 = new TagItem();
        item4.id = "900";
        item4.name = "900 s";
        dataList.add(item4);

        timeWheel.setWheelAdapter(new TimeWheelAdapter(getContext()));
        timeWheel.setWheelData(dataList);
        timeWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, Object o) {
                String txt = position + "";
            }
        });

        // Runs after setWheelData, so the index set there refers to the rows above.
        refreshSettingViews();

        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textSize = 12;
        style.textColor = ContextCompat.getColor(getContext(), R.color.color_999999);
        style.textAlpha = -1;
        style.selectedTextSize = 15;
        style.selectedTextColor = ContextCompat.getColor(getContext(), R.color.color_333333);
        timeWheel.setStyle(style);
    }

    /**
     * Returns early when there is no config. A value other than "0" or "1" leaves its switch as it
     * is. A null field throws, and the catch then skips every setting after it.
     */
    void refreshSettingViews() {
        if (settingConfig == null) {
            return;
        }

        try {

            if (settingConfig.data.list.open_all_pk.equals("0")) {
                allPkSwitch.setChecked(false);
            } else if (settingConfig.data.list.open_all_pk.equals("1")) {
                allPkSwitch.setChecked(true);
            }

            if (settingConfig.data.list.open_friend_pk.equals("0")) {
                friendPkSwitch.setChecked(false);
            } else if (settingConfig.data.list.open_friend_pk.equals("1")) {
                friendPkSwitch.setChecked(true);
            }

            if (settingConfig.data.list.open_both_friend_pk.equals("0")) {
                bothFriendPkSwitch.setChecked(false);
            } else if (settingConfig.data.list.open_both_friend_pk.equals("1")) {
                bothFriendPkSwitch.setChecked(true);
            }

            // A stored second such as "600" shows "600 s" and selects row 2. A value with no
            // matching row still updates the label but leaves the wheel where it was.
            if (!TextUtils.isEmpty(settingConfig.data.list.second)) {
                secondText.setText(settingConfig.data.list.second + " s");

                if (settingConfig.data.list.second.equals("120")) {
                    timeWheel.setSelection(0);
                } else if (settingConfig.data.list.second.equals("300")) {
                    timeWheel.setSelection(1);
                } else if (settingConfig.data.list.second.equals("600")) {
                    timeWheel.setSelection(2);
                } else if (settingConfig.data.list.second.equals("900")) {
                    timeWheel.setSelection(3);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_live_pk_setting_time);
        // refreshSettingViews and every change handler rely on the object set up here.
        settingConfig = PkSettingConfigCache.getSettingConifgCache(getActivity().getApplication());

        // When the cache is missing, or lacks data or list, a default is built with all three
        // switches on and 300 seconds. It is saved at once so later reads find it.
        if (settingConfig == null || settingConfig.data == null || settingConfig.data.list == null) {
            settingConfig = new PKSettingConfigResponse();

            settingConfig.data = new PKSettingConfigResponse.Data();
            settingConfig.data.list = new PKSettingConfigResponse.Data.SettingConfig();
            settingConfig.data.list.open_all_pk = "1";
            settingConfig.data.list.open_both_friend_pk = "1";
            settingConfig.data.list.open_friend_pk = "1";
            settingConfig.data.list.second = "300";

            PkSettingConfigCache.saveSettingConifgCache(getActivity().getApplication(), new Gson().toJson(settingConfig));
        }

    }


    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        closeButton.setOnClickListener(this);

        // Locally the switches store "1" for on and "0" for off, while the server call sends "1"
        // and "2". The all-PK handler saves to the cache before sending the request when switched
        // on; the other two handlers always save after it.
        allPkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    settingConfig.data.list.open_all_pk = "1";
                    PkSettingConfigCache.saveSettingConifgCache(getActivity().getApplication(), new Gson().toJson(settingConfig));
                    presenter.setPkSettings("all", "1");
                } else {
                    settingConfig.data.list.open_all_pk = "0";
                    presenter.setPkSettings("all", "2");
                    PkSettingConfigCache.saveSettingConifgCache(getActivity().getApplication(), new Gson().toJson(settingConfig));
                }
            }
        });

        friendPkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    settingConfig.data.list.open_friend_pk = "1";
                    presenter.setPkSettings("friends", "1");
                } else {
                    settingConfig.data.list.open_friend_pk = "0";
                    presenter.setPkSettings("friends", "2");
                }

                PkSettingConfigCache.saveSettingConifgCache(getActivity().getApplication(), new Gson().toJson(settingConfig));

            }
        });

        bothFriendPkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    settingConfig.data.list.open_both_friend_pk = "1";
                    presenter.setPkSettings("both_friends", "1");
                } else {
                    settingConfig.data.list.open_both_friend_pk = "0";
                    presenter.setPkSettings("both_friends", "2");
                }

                PkSettingConfigCache.saveSettingConifgCache(getActivity().getApplication(), new Gson().toJson(settingConfig));

            }
        });

        // secondEntry opens the duration panel; backView and selectView leave it.
        secondEntry.setOnClickListener(this);
        backView.setOnClickListener(this);
        selectView.setOnClickListener(this);

    }

    public void setSettingListener(PkSettingListener settingListener) {
        this.settingListener = settingListener;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            // Swaps the settings panel for the duration panel.
            case R.id.tv_txt4:
                timeLayout.setVisibility(View.GONE);
                secondLayout.setVisibility(View.VISIBLE);
                break;

            // Hides the duration panel with INVISIBLE rather than GONE, as the confirm branch also
            // does.
            case R.id.iv_time_back:
                timeLayout.setVisibility(View.VISIBLE);
                secondLayout.setVisibility(View.INVISIBLE);
                break;

            // Confirming copies the selected row into the config, e.g. id "900" with label "900
            // s", then saves the config and returns to the settings panel. Nothing is sent to the
            // server here. With no selection the method returns and the panel stays open.
            case R.id.iv_sel:
                try {
                    TagItem selectionItem = (TagItem) timeWheel.getSelectionItem();
                    if (selectionItem == null) {
                        return;
                    }

                    settingConfig.data.list.second = selectionItem.id;
                    secondText.setText(selectionItem.name);

                    PkSettingConfigCache.saveSettingConifgCache(getActivity().getApplication(), new Gson().toJson(settingConfig));

                    timeLayout.setVisibility(View.VISIBLE);
                    secondLayout.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    public interface PkSettingListener {
        void onSettingReset();

        void onSettingSaved();

        void onSettingCancelled();
    }

    /**
     * Renders each TagItem as a WheelItem showing its name; ids are not shown.
     */
    private class TimeWheelAdapter extends BaseWheelAdapter<TagItem> {

        private Context context;

        public TimeWheelAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public View bindView(int position, View convertView, ViewGroup parent) {
            // convertView is reused only by casting it to WheelItem, so it must be a view this
            // adapter created.
            WheelItem wheelItem = null;
            if (convertView == null) {
                wheelItem = new WheelItem(context);
            } else {
                wheelItem = (WheelItem) convertView;
            }

            wheelItem.setText(getItem(position).name);
            return wheelItem;
        }
    }
}
