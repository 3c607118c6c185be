/*
 * Shows a tip screen built from a KickOutInfo passed in the launching intent under "KICKOUTINFO".
 * If that extra is missing, the activity finishes at once. The info's tag picks the confirm label
 * and where confirming leads: tag 1 goes to the shop launcher, tag 2 goes to the balance launcher,
 * and any other tag just closes. Both buttons always finish the activity.
 */
package com.landelia.doulan.module.room.extra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTransActivity;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.live.entity.KickOutInfo;

public class KickOutTipActivity extends BaseTransActivity {
    private TextView confirmView, cancelView;
    private TextView tipView;
    private KickOutInfo kickOutInfo;

    /**
     * A null intent is replaced with an empty one. Callers must still put a KickOutInfo under
     * "KICKOUTINFO", or the new screen closes immediately.
     */
    public static void startFrom(Activity from, Intent intent) {
        if (intent == null)
            intent = new Intent();
        intent.setClass(from, KickOutTipActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Without info there is nothing to show. The early return also keeps getMsg and getTag
        // from being called on null.
        if (kickOutInfo == null) {
            finish();
            return;
        }
        tipView.setText(kickOutInfo.getMsg());
        // Tag 1 shows the buy-vip label and tag 2 shows the charge label. Any other tag keeps the
        // confirm text from the layout.
        if (kickOutInfo.getTag() == 1) {
            confirmView.setText(getResources().getString(R.string.kickout_go_buyvip));
        } else if (kickOutInfo.getTag() == 2) {
            confirmView.setText(getResources().getString(R.string.kickout_go_charge));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_yes:
                // Tag 1 opens "SHOPSINGLEACTIVITY" with SHOPINDEX 2. Tag 2 opens "BALANCEACTIVITY"
                // with no intent. Any other tag launches nothing before finishing.
                if (kickOutInfo.getTag() == 1) {
                    //去购买会员
                    Intent intent = new Intent();
                    intent.putExtra("SHOPINDEX", 2);
                    ActivityRouter.getLauncher("SHOPSINGLEACTIVITY").start(this, intent);
                } else if (kickOutInfo.getTag() == 2) {
                    //去充值
                    ActivityRouter.getLauncher("BALANCEACTIVITY").start(this, null);
                }
                // Finishes in every tag case, so the tip never stays behind the screen it opened.
                finish();
                break;
            case R.id.tv_no:
                finish();
                break;
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        confirmView = (TextView) findViewById(R.id.tv_yes);
        cancelView = (TextView) findViewById(R.id.tv_no);

        // This id is taken from com.landelia.tbs.R, not this module's R.
        tipView = (TextView) findViewById(com.landelia.tbs.R.id.tv_tip);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        // Yields null when the extra is absent, which afterOnCreate treats as a reason to finish.
        kickOutInfo = (KickOutInfo) intent.getSerializableExtra("KICKOUTINFO");
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_room_kickout_tip);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }
}
