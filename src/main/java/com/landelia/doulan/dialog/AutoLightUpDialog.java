/*
 * Fills a full-window dialog with the anchor's avatar, nickname and fans group name, and ties a
 * check box to the spIsAutoLight preference. The box shows the stored value when the dialog opens
 * and writes every toggle back at once, with no confirm step. Tapping frame_container closes the
 * dialog.
 */
package com.landelia.doulan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.util.AppKeys;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.MiscUtils;

/**
 * Shows the anchor's fans badge and lets the viewer switch automatic lighting of it on or off.
 */
public class AutoLightUpDialog extends BaseDialog {

    private final String avatar;
    private final String nickname;

    public AutoLightUpDialog(Context context, String avatar, String nickname, String userid) {
        super(context);
        this.avatar = avatar;
        this.nickname = nickname;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auto_light_up);
        GlideImageLoader.loadPlaceholderImage(mContext, (ImageView) findViewById(R.id.light_up_header_img), avatar);
        ((TextView) findViewById(R.id.light_up_name)).setText(nickname);
        String fansName = MiscUtils.getPreference(mContext, AppKeys.spFansName);
        ((TextView) findViewById(R.id.light_up_group_name)).setText(MiscUtils.isEmpty(fansName) ? nickname : fansName);
        CheckBox checkBox = findViewById(R.id.light_up_check_box);
        // Only the stored string "1" checks the box; "0", any other value or no value leaves it
        // unchecked.
        checkBox.setChecked("1".equals(MiscUtils.getPreference(mContext, AppKeys.spIsAutoLight)));
        // Attached after setChecked, so the initial state is not written back; each later toggle
        // saves "1" or "0".
        checkBox.setOnCheckedChangeListener((button, checked) ->
                MiscUtils.savePreference(mContext, AppKeys.spIsAutoLight, checked ? "1" : "0"));
        findViewById(R.id.frame_container).setOnClickListener(v -> dismiss());
    }
}
