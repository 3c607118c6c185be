/*
 * Shows the anchor's avatar, nickname and fans group name in a full-window dialog and forwards the
 * rule and rename buttons to an ActionCallback. The group name comes from the saved spFansName
 * preference and falls back to the nickname. Tapping frame_container closes the dialog; the two
 * buttons leave it open.
 */
package com.landelia.doulan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.callback.ActionCallback;
import com.landelia.doulan.util.AppKeys;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.MiscUtils;

/**
 * The anchor's own fans group: its name, the rules (onStart) and renaming it (onStop).
 */
public class AnchorFansGroupDialog extends BaseDialog {

    private final String nickname;
    private final String avatar;
    private final ActionCallback callback;

    public AnchorFansGroupDialog(Context context, String userid, String nickname, String avatar,
                                 ActionCallback callback) {
        super(context);
        this.nickname = nickname;
        this.avatar = avatar;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anchor_fans_group);
        GlideImageLoader.loadPlaceholderImage(mContext, (ImageView) findViewById(R.id.anchor_fans_header), avatar);
        ((TextView) findViewById(R.id.anchor_fans_nick_name)).setText(nickname);
        // Read each time the dialog is created, so a name saved to spFansName before it opens is
        // shown; an empty or missing value shows the nickname instead.
        String fansName = MiscUtils.getPreference(mContext, AppKeys.spFansName);
        ((TextView) findViewById(R.id.anchor_fans_group_name)).setText(MiscUtils.isEmpty(fansName) ? nickname : fansName);
        findViewById(R.id.anchor_fans_fans_rule_btn).setOnClickListener(v -> callback.onStart());
        findViewById(R.id.anchor_fans_group_rename_btn).setOnClickListener(v -> callback.onStop());
        findViewById(R.id.frame_container).setOnClickListener(v -> dismiss());
    }
}
