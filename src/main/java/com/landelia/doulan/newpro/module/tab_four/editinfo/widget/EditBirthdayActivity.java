/*
 * Screen that opens a year-month-day wheel preset to the birthday passed to start, then uploads
 * the chosen date as the user's birthday. onFindView reads the extra, builds the picker with
 * showPicker and shows it at once. The picker's own finish button and the title confirm button
 * both call returnData. Its callback formats the date as yyyy-MM-dd and passes it to
 * uploadUserInfo. The screen closes when a PersonalEvent arrives on EventBus, which is registered
 * in onSetContentView and unregistered in onDestroy.
 */
package com.landelia.doulan.newpro.module.tab_four.editinfo.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.databinding.ActivityEditBirthdayBinding;
import com.landelia.doulan.module.user.UserSaveParams;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.editinfo.pojo.TipEvent;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalEvent;
import com.gyf.immersionbar.ImmersionBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditBirthdayActivity extends BaseTitleActivity {
    private TimePickerView timePicker;

    private ActivityEditBirthdayBinding binding;
    /**
     * Expected as yyyy-MM-dd. It sets the wheel's initial date.
     */
    private String birthday;
    UserQueryHelper userQueryHelper;

    /**
     * A new SimpleDateFormat is built on each call and uses the default locale and time zone.
     */
    private String formatDate(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    private void showPicker() {
        // Initial selection. It stays at the current date and time when the birthday text doesn't
        // parse as yyyy-MM-dd.
        Calendar startDate = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            startDate.setTime(sdf.parse(birthday));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar startDates = Calendar.getInstance();
        // Calendar months start at 0, so the lower bound is the first day of January of year 1900.
        // endDate is the current moment, so future dates are excluded.
        startDates.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The builder shows only the year, month and day columns, labels the month and day
        // columns, limits the range to startDates through endDate, and opens on startDate.
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The formatted string is assigned both to a new UserSaveParams' birthday field
                // and to time. Only time is used afterwards.
                String time = new UserSaveParams().birthday = formatDate(date);
                // The birthday goes in the fourth argument, and every other argument is null.
                userQueryHelper.uploadUserInfo(null, null, null, time, null, null, null);
            }
        }).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own finish and cancel views, which are wired
                // here.
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the current wheel date to onTimeSelect, the same as the title
                        // confirm button.
                        timePicker.returnData();
                    }
                });
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });


            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("", "月", "日", "", "", "")
                .setDividerColor(Color.parseColor("#FF666666")).setContentTextSize(17).setDate(startDate).setLineSpacingMultiplier((float) 2.5).setTextColorOut(Color.parseColor("#FFBBBBBB")).setItemVisibleCount(5).
                setRangDate(startDates, endDate).setTextColorCenter(Color.parseColor("#FF00184C")).setDividerType(WheelView.DividerType.WRAP)
                .setOutSideColor(0).isCenterLabel(false).build();

        // The back key doesn't dismiss the picker.
        timePicker.setKeyBackCancelable(false);

    }

    /**
     * The birthday string should be yyyy-MM-dd so showPicker can parse it.
     */
    public static void start(Context context, String birthday){
        Intent intent = new Intent(context, EditBirthdayActivity.class);
        intent.putExtra("birthday", birthday);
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
                // timePicker is built in onFindView, so this click relies on that having run.
                timePicker.returnData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        binding.title.mediumText.setText("出生日期");
        binding.title.secondText.setText("确定");
        binding.title.secondText.setTextColor(Color.parseColor("#FF999999"));
        binding.title.secondText.setVisibility(View.VISIBLE);

        // Read before showPicker, which parses it.
        birthday = getIntent().getStringExtra("birthday");

        showPicker();
        // Shown right away, since this screen has no data to wait for.
        timePicker.show(binding.title.secondText);
        // Created after showPicker, which is fine because it is used only inside onTimeSelect, and
        // that runs later, on a confirm.
        userQueryHelper = new UserQueryHelper(getApplication());
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(PersonalEvent event){
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(TipEvent event){
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        binding = ActivityEditBirthdayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white).statusBarDarkFont(true)
                .navigationBarColor(R.color.main_nav_color).init();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        binding.title.firstIcon.setOnClickListener(this);
        binding.title.secondText.setOnClickListener(this);
    }
}
