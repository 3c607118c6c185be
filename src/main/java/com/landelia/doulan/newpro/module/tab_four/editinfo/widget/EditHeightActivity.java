/*
 * Screen that edits height as free text, prefilled from the cached user data. It hands a non-empty
 * value back to the caller as the HEIGHT result extra. The back view closes without a result, and
 * confirm hides the keyboard and checks the input before returning.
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

import lib.util.StringUtil;

public class EditHeightActivity extends BaseTitleActivity {
	private ImageView backButton;
	private TextView confirmButton;
	private EditText heightInput;

	@Override
	protected void afterOnCreate(Bundle savedInstanceState) {

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This id is bound to backButton in onFindView. Clicking it closes the screen without
		// setting a result.
		case 2131297174:
			finish();
			break;
            // This id is bound to confirmButton in onFindView.
            case 2131299177:
                submit();
                break;
		}
	}

	@Override
	protected void onFindView(Bundle savedInstanceState) {
		backButton = (ImageView) findViewById(2131297174);
		confirmButton = (TextView) findViewById(2131299177);
		heightInput = (EditText) findViewById(R.id.et_what);
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		super.onInitViews(savedInstanceState);
		UserCache cache = UserCache.getInstance().getCache();
        // An empty cached height leaves the field blank.
        if(StringUtil.isEmpty(cache.shengao)){
            heightInput.setText("");
        }else{
            heightInput.setText(cache.shengao);
        }
	}

	@Override
	protected void onSetContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_editheight);
	}

	@Override
	protected void onSetListener(Bundle savedInstanceState) {
		super.onSetListener(savedInstanceState);
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

	}

	private void submit(){
		hideSoftInput(heightInput);
		String height = heightInput.getText().toString();
		// Empty input shows a tip and keeps the screen open, with no result set.
		if(TextUtils.isEmpty(height)){
            showToastShort(getResources().getString(R.string.edit_no_height_tip));
			return;
		}
		Intent intent = new Intent();
		// Returned under HEIGHT with RESULT_OK, for the caller's onActivityResult.
		intent.putExtra("HEIGHT", height);
		setResult(RESULT_OK, intent);
		finish();
	}
}
