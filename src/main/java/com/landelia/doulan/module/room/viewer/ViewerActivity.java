/*
 * Base for room-viewing screens. It fades out on finish, reads the quick-skip flag from the
 * launching intent, and on destroy posts a WatchliveClearData event over EventBus before the
 * parent's teardown runs.
 */
package com.landelia.doulan.module.room.viewer;

import android.content.Intent;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.WatchliveClearData;
import com.landelia.doulan.module.room.common.RoomActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class ViewerActivity extends RoomActivity {

    protected boolean quickSkip;//是否是快速跳转进来的
    /**
     * Created lazily and reused, so every clear event this instance posts is the same object.
     */
    private WatchliveClearData clearData;

    @Override
    public void finish() {
        super.finish();
        // Called right after finish so the alpha fades replace the default exit transition.
        this.overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha);
    }

    protected void postClearEvent() {
        if (clearData == null) {
            clearData = new WatchliveClearData();
        }
        EventBus.getDefault().post(clearData);
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy so subscribers hear of the clear before the parent class
        // tears the room down.
        postClearEvent();
        super.onDestroy();
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        quickSkip = intent.getBooleanExtra("ROOMQUICKSKIP", false);
    }
}
