/*
 * Screen that edits the job as free text, prefilled from the cached user data, and returns
 * whatever was typed as the JOB result extra with RESULT_OK. The back view closes without a
 * result, and confirm hides the keyboard first.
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

public class EditJobActivity extends BaseTitleActivity {
	private ImageView backButton;
	private TextView confirmButton;
	private EditText jobInput;

	@Override
	protected void afterOnCreate(Bundle savedInstanceState) {
		// Uses jobInput, so onFindView must have bound the view first. An empty cached job leaves
		// the field as the layout defines it.
		UserCache cache = UserCache.getInstance().getCache();
		if(!TextUtils.isEmpty(cache.job)){
			jobInput.setText(cache.job);
		}
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This id is bound to backButton in onFindView. Clicking it closes the screen without a
		// result.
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
		jobInput = (EditText) findViewById(R.id.et_what);
	}

	@Override
	protected void onSetContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_editjob);
	}

	@Override
	protected void onSetListener(Bundle savedInstanceState) {
		super.onSetListener(savedInstanceState);
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	private void submit(){
		hideSoftInput(jobInput);
		// The text is not checked, so an empty string can also be returned with RESULT_OK.
		String height = jobInput.getText().toString();
		Intent intent = new Intent();
		intent.putExtra("JOB", height);
		setResult(RESULT_OK, intent);
		finish();
	}
}
