/*
 * Screen with no layout of its own: onCreate shows GenderDialog, and the activity lasts only as
 * long as the dialog. A pick is sent through UserQueryHelper only when it differs from the
 * "gender" extra of the starting intent.
 */
package com.landelia.doulan.newpro.module.tab_four.editinfo.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.landelia.doulan.newpro.module.tab_four.editinfo.dialog.GenderDialog;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;

/**
 * Gender editor: shows the gender dialog and saves the pick (UserQueryHelper refreshes the user
 * cache that EditInfoActivity reads on resume). Closing the dialog closes this screen.
 */
public class EditGenderActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final UserQueryHelper helper = new UserQueryHelper(getApplication());
        GenderDialog dialog = new GenderDialog(this);
        dialog.setListener(new GenderDialog.GenderSelectListener() {
            @Override
            public void onGenderSelected(String gender) {
                // Picking the current gender again skips the upload. If the extra is missing, the
                // pick never equals it, so any pick is uploaded.
                if (!gender.equals(getIntent().getStringExtra("gender"))) {
                    // Only the third argument carries a value; the other fields are passed as
                    // null.
                    helper.uploadUserInfo(null, null, gender, null, null, null, null);
                }
            }
        });
        // Every way the dialog closes, including after a pick, ends here, so no empty screen is
        // left behind.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }
}
