/*
 * Shows a chat with one user as an overlay. Intent extras give the partner id and name to a
 * ChatFragment; tapping the surrounding parentRL or the fragment's back control finishes the
 * activity, and drags reported by the fragment move the realLL content.
 */
package com.landelia.doulan.module.message.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.landelia.commonbase.fragmentswitch.FragmentSwitcher;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTransActivity;

public class RoomChatActivity extends BaseTransActivity {
	
	private FragmentSwitcher fragmentManager;
	private RelativeLayout parentRL;
	private LinearLayout realLL;
	private ChatFragment chatFragment;
	private String mRemoteId;
	private String mRemoteName;
	
	@Override
	protected void onSetContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_roomchat);
	}

	@Override
	protected void onGetIntent(Intent intent) {
		super.onGetIntent(intent);
		
		mRemoteId = intent.getStringExtra("USERID");
		mRemoteName = intent.getStringExtra("NICKNAME");
	}

	@Override
	protected void afterOnCreate(Bundle savedInstanceState) {
        fragmentManager = new FragmentSwitcher(this, R.id.framelayout);
        chatFragment = new ChatFragment();
        chatFragment.setRemoteId(mRemoteId);
        chatFragment.setRemoteName(mRemoteName);
        chatFragment.setOnBackClick(new OnBackClickListener(){

			@Override
			public void onBackClick() {
				super.onBackClick();
				finish();
			}

			// The content moves opposite to the drag value, e.g. dragY 40 sets translationY to
			// -40, lifting realLL by 40 pixels; returning true reports the drag as handled.
			@Override
			public boolean onDrag(int dragY) {
				super.onDrag(dragY);
				
				realLL.setTranslationY(-dragY);
				return true;
			}

		});
        fragmentManager.show(chatFragment);
	}

	@Override
	protected void onFindView(Bundle savedInstanceState) {
		realLL = (LinearLayout)findViewById(R.id.realLL);
		parentRL = (RelativeLayout)findViewById(R.id.parentRL);
	}

	@Override
	protected void onSetListener(Bundle savedInstanceState) {
		super.onSetListener(savedInstanceState);
		parentRL.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.parentRL:
			RoomChatActivity.this.finish();
			break;
		}
	}

	
	@Override
	protected void onDestroy() {
		fragmentManager.remove(chatFragment);
		super.onDestroy();
	}

}
