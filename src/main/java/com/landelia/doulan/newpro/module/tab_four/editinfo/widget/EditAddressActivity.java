/*
 * Screen for choosing a province and city and uploading the pair as the user's location.
 * onInitViews requests the region list. A reply with code 200 is posted on EventBus and comes back
 * to onReceive(ProvinceResponse) on the main thread. That handler fills two parallel lists,
 * preselects the entries whose names match the province and city passed to start, and opens the
 * picker. The title confirm button makes the picker return its selection, which uploads the
 * location ids of the chosen city and province. The screen closes when a PersonalEvent arrives.
 */
package com.landelia.doulan.newpro.module.tab_four.editinfo.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.databinding.ActivityEditAddressBinding;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.editinfo.pojo.ProvinceItem;
import com.landelia.doulan.newpro.module.tab_four.editinfo.pojo.ProvinceResponse;
import com.landelia.doulan.newpro.module.tab_four.editinfo.pojo.TipEvent;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalEvent;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditAddressActivity extends BaseTitleActivity {
    private ActivityEditAddressBinding binding;
    /**
     * Parallel to cities: cities.get(i) is the city list of provinces.get(i), so the picker's two
     * option indexes address both lists consistently.
     */
    private List<ProvinceItem> provinces = new ArrayList<>();
    private List<List<ProvinceItem.City>> cities = new ArrayList<>();
    private OptionsPickerView pickerView;
    UserQueryHelper userQueryHelper;

    /**
     * Names passed through start. They are compared against the region list to find the picker's
     * starting position.
     */
    private String province;
    private String city;

    /**
     * Start at 0 and change only when a matching province and city pair is found. Otherwise the
     * picker opens on the first entry of each list.
     */
    private int selectedProvinceIndex;
    private int selectedCityIndex;

    private void showPicker() {
        if(provinces == null) return;
        // The callback runs when returnData is called from the title confirm button. options1 and
        // options2 index provinces and cities. Only the two location_id arguments are non-null in
        // the uploadUserInfo call.
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                userQueryHelper.uploadUserInfo(null, null, null, null, null, cities.get(options1).get(options2).location_id, provinces.get(options1).location_id);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
            }
        }).setDividerColor(Color.parseColor("#FF666666")).setLineSpacingMultiplier((float) 2.5).setItemVisibleCount(5).setContentTextSize(17).setTextColorOut(Color.parseColor("#FFBBBBBB")).setTextColorCenter(Color.parseColor("#FF00184C")).setDividerType(WheelView.DividerType.WRAP)
                .setTitleSize(15).setSelectOptions(selectedProvinceIndex, selectedCityIndex).setOutSideColor(0).isCenterLabel(false).build();

        pickerView.setPicker(provinces, cities);
        // The back key doesn't dismiss the picker.
        pickerView.setKeyBackCancelable(false);

        pickerView.show();
    }

    /**
     * Both names travel as extras and are read back in onInitViews.
     */
    public static void start(Context context, String province, String city){
        Intent intent = new Intent(context, EditAddressActivity.class);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        context.startActivity(intent);
    }


    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        UserCache.getInstance().getCache();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_icon: // title back button
                finish();
                break;
            case R.id.second_text: // title confirm button
                // Null until the region list has arrived, so confirm does nothing before then.
                if(pickerView == null){
                    return;
                }
                // Makes the picker hand its current selection to the OnOptionsSelectListener built
                // in showPicker.
                pickerView.returnData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in onSetContentView, so the bus stops delivering events to
        // this screen once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        binding.titleLayout.mediumText.setText("所在地");
        binding.titleLayout.secondText.setText("确定");
        binding.titleLayout.secondText.setTextColor(Color.parseColor("#FF999999"));

        binding.titleLayout.secondText.setVisibility(View.VISIBLE);
        // Created here because onInitViews and the picker callback both use it.
        userQueryHelper = new UserQueryHelper(getApplication());

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        userQueryHelper.queryUserSaveCacheInfo();
        // Either extra may be null. TextUtils.equals then matches only entries whose name is also
        // null, so normally nothing is preselected.
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        //初始化数据
        HttpManager.getInstance(getApplication()).post(ApiUrls.apiHost + "v4/mine/region_list", null, new HttpListener() {
            @Override
            public void onException(CallMessage callMessage, Throwable tr) {
                super.onException(callMessage, tr);

                // A network failure goes to the shared error handler with the exception message.
                HttpManager.getInstance(getApplication()).handleErrorResponse(callMessage, tr.getMessage());
            }

            @Override
            public void onHttpSuccess(CallMessage callMessage, String message) {
                super.onHttpSuccess(callMessage, message);
                try {
                    // Parsed as ProvinceResponse. A null code or a body that doesn't parse throws,
                    // and the catch below handles it.
                    ResponseResult responseResult = new Gson().fromJson(message, ProvinceResponse.class);
                    if (responseResult.getCode().equals("200")) {
                        // EventBus dispatches on the runtime class, so this reaches
                        // onReceive(ProvinceResponse) on the main thread, where the lists are
                        // rebuilt and the picker is shown.
                        EventBus.getDefault().post(responseResult);
                    }else {

                        HttpManager.getInstance(getApplication()).handleErrorResponse(callMessage, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    HttpManager.getInstance(getApplication()).handleErrorResponse(callMessage, message);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(PersonalEvent event){
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TipEvent event){
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(ProvinceResponse response){
        // Empties the list currently held, which after an earlier reply is that reply's data,
        // before provinces is pointed at the new data. cities is refilled below.
        provinces.clear();
        cities.clear();

        provinces = response.data;

        // A province's cities are scanned only when its name equals the requested province. With
        // duplicate names, the last match wins. For example, a match at the third province's sixth
        // city sets the indexes to 2 and 5.
        for(int i =0;i<provinces.size();i++){
            if(TextUtils.equals(provinces.get(i).name, province)){
                for (int j = 0; j < provinces.get(i).city.size(); j++) {
                    if(TextUtils.equals(provinces.get(i).city.get(j).name, city)){
                        selectedProvinceIndex = i;
                        selectedCityIndex = j;
                    }
                }
            }
            // Added for every province, matched or not, which keeps cities parallel to provinces.
            cities.add(provinces.get(i).city);
        }
        // Each reply builds a new picker with the indexes found above.
        showPicker();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        binding = ActivityEditAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white).statusBarDarkFont(true)
                .navigationBarColor(R.color.main_nav_color).init();

        // Must be registered before the region-list reply is posted, or
        // onReceive(ProvinceResponse) never runs and no picker appears.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        binding.titleLayout.firstIcon.setOnClickListener(this);
        binding.titleLayout.secondText.setOnClickListener(this);
    }
}
