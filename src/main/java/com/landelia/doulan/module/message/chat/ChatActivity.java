/*
 * Hosts a one-to-one chat and its gift panel. The partner's id and name come from the intent and
 * go into a ChatFragment shown in the frame layout; the gift button slides the RoomGiftRL panel in
 * and the overlay slides it out. Sending a gift calls RoomHelper and queues a GiftItem; the
 * matching GiftSendHttpResult from EventBus pops the queue head and, on success, posts that gift
 * into the chat.
 */
package com.landelia.doulan.module.message.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.landelia.commonbase.fragmentswitch.FragmentSwitcher;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.room.RoomHelper;
import com.landelia.doulan.widget.view.roomgift.RoomGiftRL;

import java.util.ArrayList;

import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseTitleActivity {

	private FragmentSwitcher fragmentManager;
	private ChatFragment chatFragment;
	private LinearLayout parentLL;
	private ImageView iv_sendgift;
	private RoomGiftRL roomgiftRL;
	private RelativeLayout giftParentRL;
	private String mRemoteId;
	private String mRemoteName;
	/**
	 * Gifts sent but not yet confirmed, oldest first; onSendGiftResult pairs each result with the
	 * head.
	 */
	private ArrayList<GiftItem> mGiftItems;

	@Override
	protected void onSetContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_chat);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Paired with the unregister in onDestroy, so the activity receives GiftSendHttpResult
		// only while it exists.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onLayoutShowed() {
		super.onLayoutShowed();

		mesureScreenHeight(parentLL);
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
		// Closing from the fragment's back control finishes the whole activity.
		chatFragment.setOnBackClick(new OnBackClickListener() {

			@Override
			public void onBackClick() {
				super.onBackClick();
				finish();
			}

		});
		fragmentManager.show(chatFragment);

		if (roomgiftRL != null) {
			roomgiftRL.initView(this);
		}
	}

	@Override
	protected void onFindView(Bundle savedInstanceState) {
		parentLL = (LinearLayout) findViewById(R.id.parentLL);
		iv_sendgift = (ImageView) findViewById(R.id.iv_sendgift);
		roomgiftRL = (RoomGiftRL) findViewById(R.id.roomgiftRL);
		giftParentRL = (RelativeLayout) findViewById(R.id.giftParentRL);
	}

	@Override
	protected void onSetListener(Bundle savedInstanceState) {
		super.onSetListener(savedInstanceState);
		if (iv_sendgift != null)
			iv_sendgift.setOnClickListener(this);

		if (giftParentRL != null) {
			giftParentRL.setOnClickListener(this);
		}

		if (roomgiftRL != null) {
			roomgiftRL.setListener(new RoomGiftRL.Listener() {

				@Override
				public void onSendGift(String uid, String userName,
									   String giftId, int giftCount, int giftChargeWay,
									   String giftName, String giftIcon, boolean bag) {
					super.onSendGift(uid, userName, giftId, giftCount,
							giftChargeWay, giftName, giftIcon, bag);
					// Without an explicit receiver the gift goes to the chat partner
					if (StringUtil.isEmpty(uid)) {
						uid = mRemoteId;
					}
					final String remoteId = uid;
					sendGift(remoteId, giftId, String.valueOf(giftCount), giftName, giftIcon);
				}

			});
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Tapping the dim overlay hides it and moves the panel by its own height over 150 ms; the
		// gift button moves it back to 0 over the same time.
		case R.id.giftParentRL:
			giftParentRL.setVisibility(View.INVISIBLE);
			roomgiftRL.animateGiftY(roomgiftRL.getViewHeight(), 150L);
			break;
		case R.id.iv_sendgift:
			if (chatFragment != null) {
				giftParentRL.setVisibility(View.VISIBLE);
				roomgiftRL.animateGiftY(0.0F, 150L);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (roomgiftRL != null) {
			roomgiftRL.release();
		}
		fragmentManager.remove(chatFragment);
		super.onDestroy();
	}

	private RoomHelper roomHelper;

	/**
	 * The helper is built lazily on the first gift and reused after.
	 */
	private void sendGift(String remoteId, String giftId, String count, String name, String icon) {
		if (roomHelper == null) {
			roomHelper = new RoomHelper(this);
		}
		roomHelper.sendGift(remoteId, giftId, count);

		// The item is queued after the request is issued; results must arrive in send order, since
		// the oldest item is matched to each result, e.g. sending A then B queues [A, B] and the
		// first result takes A.
		if (mGiftItems == null) {
			mGiftItems = new ArrayList<GiftItem>();
		}
		GiftItem item = new GiftItem();
		item.count = count;
		item.giftId = giftId;
		item.giftName = name;
		item.giftIcon = icon;
		mGiftItems.add(item);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSendGiftResult(GiftSendHttpResult result){
		GiftItem item = mGiftItems.remove(0);
		if (result.success) {
			if (chatFragment != null){
				chatFragment.sendGift(item.giftId, item.giftName, item.count, item.giftIcon);
			}
		}
	}

}
