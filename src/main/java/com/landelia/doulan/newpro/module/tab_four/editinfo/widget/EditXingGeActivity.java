/*
 * Edits the character text and hands it back to the caller instead of uploading it. The input is
 * prefilled from the user cache. Save returns the text in a result intent under the "XINGGE" key
 * with RESULT_OK, then closes. The caller only receives the value if it started this activity for
 * a result.
 */
package com.landelia.doulan.newpro.module.tab_four.editinfo.widget;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.cache.user.UserCache;

import lib.util.HttpClient;

/**
 * @描述 编辑性格的界面
 */
public class EditXingGeActivity extends BaseTitleActivity {
    private ImageView backButton;
    private TextView saveButton;

    private EditText characterInput;

    /**
     * Blank input shows a toast and leaves the screen open with no result set. Text made only of
     * spaces passes TextUtils.isEmpty and is returned.
     */
    private void saveCharacter() {
        // 隐藏键盘
        hideSoftInput(characterInput);
        String mCharacter = characterInput.getText().toString();
        if (TextUtils.isEmpty(mCharacter)) {
            showToastShort(getResources().getString(R.string.edit_no_xingge_tip));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("XINGGE", mCharacter);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // This UserCache is a different class from the one the other editors use, and it exposes
        // character directly. An empty cached value leaves the field blank.
        UserCache mUser = UserCache.getInstance().getCache();
        if (HttpClient.isEmpty(mUser.character)) {
            characterInput.setText("");
        } else {
            characterInput.setText(mUser.character);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivHeadBack:
                finish();
                break;
            case R.id.tvHeadRight:
                saveCharacter();
                break;
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backButton = findViewById(R.id.ivHeadBack);
        saveButton = findViewById(R.id.tvHeadRight);
        characterInput = findViewById(R.id.et_what);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_editxingge);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }
}
