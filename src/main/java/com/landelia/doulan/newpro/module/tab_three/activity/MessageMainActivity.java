/*
 * Drives the message tab: a fixed list of four rows from MessageData.getData() is shown in a
 * RecyclerView and filled in place when a MessageResponse event arrives. ActionStatHelper is
 * created in onSetContentView, asked to load messages in onInitViews, and asked to mark the photo
 * group read from the adapter's action callback. The layout may hold the plain or the _B variant
 * of the bottom bar and top view, so every use of them is null-checked. Row indexes are fixed: 0
 * feedback, 1 photo, 2 guanzhu, 3 banner.
 */
package com.landelia.doulan.newpro.module.tab_three.activity;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseMainWithTitleActivity;
import com.landelia.doulan.module.main.bottom.MainBottomView;
import com.landelia.doulan.module.main.bottom.MainBottomView_B;
import com.landelia.doulan.module.message.activity.MessageData;
import com.landelia.doulan.module.message.activity.adapter.DouLanMessageAdapter;
import com.landelia.doulan.module.message.topview.MessageTopView;
import com.landelia.doulan.module.message.topview.MessageTopView_B;
import com.landelia.doulan.newpro.module.tab_three.helper.ActionStatHelper;
import com.landelia.doulan.newpro.module.tab_three.pojo.MessageResponse;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.recyclerview.LinearLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageMainActivity extends BaseMainWithTitleActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Each of these four views is null when the current layout lacks it; code calls whichever one
	 * exists.
	 */
	private MainBottomView mainBottomView;
	private MainBottomView_B mainBottomView_B;
	private MessageTopView messageTopView;
	private MessageTopView_B messageTopView_B;

	private ImageView iv_contacts;
	private TextView tv_msg_count;
	private PullLayout pullPL;
	private MyRecyclerView listRV;

	DouLanMessageAdapter adapter;

	ActionStatHelper helper;

	/**
	 * onReceive writes rows 0 to 3 by index, so this list must hold at least four entries.
	 */
	ArrayList<MessageData> data = MessageData.getData();

	@Override
	protected void onSetContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_message_main);
		// The helper is built here because both onInitViews and the adapter listener call it.
		helper = new ActionStatHelper(getApplication());
	}

	@Override
	protected void afterOnCreate(Bundle savedInstanceState) {

	}

	@Override
	protected void onFindView(Bundle savedInstanceState) {
		mainBottomView = (MainBottomView) findViewById(R.id.mainBottom);
		mainBottomView_B = (MainBottomView_B) findViewById(R.id.mainBottom_B);
		messageTopView = (MessageTopView) findViewById(R.id.messageTopView);
		messageTopView_B = (MessageTopView_B) findViewById(R.id.messageTopView_B);

		iv_contacts = (ImageView) findViewById(R.id.iv_contacts);
		tv_msg_count = (TextView) findViewById(R.id.tv_msg_count);
		pullPL = (PullLayout) findViewById(R.id.pullPL);
		listRV = (MyRecyclerView) findViewById(R.id.listRV);
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		super.onInitViews(savedInstanceState);
		if (mainBottomView != null) {
			mainBottomView.init(getApplication(), this);
			// Index 2 marks this screen as the current tab in either bottom bar.
			mainBottomView.setCurrentTab(2);
		}
		if (mainBottomView_B != null) {
			mainBottomView_B.init(getApplication(), this);
			mainBottomView_B.setCurrentTab(2);
		}
		// The results come back later through onReceive, not as a return value.
		helper.loadMessages();
		// An existing adapter is kept; the listener is still set again on it below.
		if (adapter == null) {
			adapter = new DouLanMessageAdapter(this, data);
		}
		adapter.setListener(new DouLanMessageAdapter.OnActionListener() {
			@Override
			public void onAction() {
				// Marks the "photo" group read, then switches the bottom bar to tab 1, through
				// the _B variant where only that one exists.
				helper.markRead("photo");
				if (mainBottomView != null) {
					mainBottomView.onTabSelected(1,null);
				} else if (mainBottomView_B != null) {
					mainBottomView_B.onTabSelected(1,null);
				}
			}
		});
		listRV.setLayoutManager(new LinearLayoutManager(this));
		listRV.setAdapter(adapter);

	}

	@Override
	protected void onSetListener(Bundle savedInstanceState) {
		super.onSetListener(savedInstanceState);
		if (mainBottomView != null) {
			mainBottomView.setListener();
		}
		if (mainBottomView_B != null) {
			mainBottomView_B.setListener();
		}
		if (iv_contacts != null) {
			// The contacts icon exists only in some layouts, hence the check.
			iv_contacts.setOnClickListener(this);
		}
		pullPL.setPullListener(new PullLayout.SimplePullListener());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The page position is forwarded to both top views, so each highlights the same item.
		if (messageTopView != null) {
			messageTopView.selectItem(position);
		}
		if (messageTopView_B != null) {
			messageTopView_B.selectItem(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	protected void onResumed() {
		super.onResumed();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceive(MessageResponse response) {
		if (response != null) {
			// A group updates its row only when it has at least one entry: num comes from the
			// group and content and time from its first entry, so an empty group leaves the row's
			// previous values.
			if (response.data.photo != null && response.data.photo.list != null && response.data.photo.list.size() > 0) {
				// Photo messages fill row 1.
				data.get(1).num = response.data.photo.num;
				data.get(1).content = response.data.photo.list.get(0).text;
				data.get(1).time = response.data.photo.list.get(0).createTime;
			}

			if (response.data.feedback != null && response.data.feedback.list != null && response.data.feedback.list.size() > 0) {
				// Feedback messages fill row 0.
				data.get(0).num = response.data.feedback.num;
				data.get(0).content = response.data.feedback.list.get(0).text;
				data.get(0).time = response.data.feedback.list.get(0).createTime;
			}

			if (response.data.guanzhu != null && response.data.guanzhu.list != null && response.data.guanzhu.list.size() > 0) {
				// Guanzhu messages fill row 2.
				data.get(2).num = response.data.guanzhu.num;
				data.get(2).content = response.data.guanzhu.list.get(0).text;
				data.get(2).time = response.data.guanzhu.list.get(0).createTime;
			}

			// For the banner, list is a single object, so no size check is needed; its title, txt
			// and url fill row 3.
			if (response.data.bannerItem != null && response.data.bannerItem.list != null) {
				data.get(3).title = response.data.bannerItem.list.title;
				data.get(3).content = response.data.bannerItem.list.txt;
				data.get(3).url = response.data.bannerItem.list.url;
			}

			// One redraw after all four rows are updated, rather than one per row.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}
