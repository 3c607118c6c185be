/*
 * Lets the user pick up to five images from the device's media store and hands their file paths
 * back to the calling screen. onCreate queries all external images, shows them in a grid, and
 * wires up a send button. Each grid tap toggles an image in sendList and updates the title counter
 * and check icon. Pressing send serialises the selected paths as a JSON string array under the
 * "SendPhotoManager" extra and finishes with RESULT_OK. list and sendList are shared by onCreate,
 * the click handler and onDestroy, so taps are only handled correctly while both are set.
 */
package com.lornetec.live800lib.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.ui.adapter.PhotoInfoAdapter;
import com.lornetec.live800lib.ui.entily.PhotoEntity;
import com.lornetec.live800lib.ui.view.actionbar.ActionbarView;
import com.lornetec.live800lib.util.MResource;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 更新备注：相册
 */
public class AlbumActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ActionbarView actionbarView = null;
	private PhotoInfoAdapter adapter = null;
	private GridView gridView = null;

	ProgressBar progressBar = null;
	private ArrayList<PhotoEntity> list = null;
	ArrayList<PhotoEntity> sendList = null;

	// 发送图片列表最大长度
	private int sendPhotoListMaxSize = 5;

	// 每行显示图片的个数
	private int itemSize = 5;

	/**
	 * 根据ContentProvider读取手机上的图片信息
	 */
	private ArrayList<PhotoEntity> getPhotoInfo() {
		ArrayList<PhotoEntity> list = null;
		String[] projection = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.DISPLAY_NAME};
		Cursor cursor = LIVChatData.getInstance().getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
		list = new ArrayList<>();
		while (cursor.moveToNext()) {
			cursor.getString(0);
			String path = cursor.getString(1);
			String name = cursor.getString(2);
			PhotoEntity photoentity = new PhotoEntity();
			photoentity.setName(name);// 获取图片的名字
			photoentity.setPath(path);// 获取图片的路径
			// Each row is inserted at index 0, so the grid shows images in the reverse of the
			// cursor's order; rows A, B, C end up as C, B, A.
			list.add(0, photoentity);
		}
		// The cursor is closed once every row is copied into PhotoEntity objects, since nothing
		// reads it afterwards.
		cursor.close();
		return list;

	}

	//获取屏幕宽度
	private int getScreenWidth(Context mContext) {
		// Returns the full display width in pixels, which onItemClick divides by itemSize to size
		// each check icon.
		WindowManager windowManager = (WindowManager) mContext.getSystemService(WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}


	/**
	 * 初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(MResource.getIdByName(LIVChatData.getInstance().getContext(), "layout", "liv_activity_show_photo"));

		list = new ArrayList<PhotoEntity>();
		sendList = new ArrayList<PhotoEntity>();
		gridView = (GridView) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_gv"));// 对应布局中的GridView组件
		list = getPhotoInfo();
		// getPhotoInfo returns a new list whenever the query succeeds, so the adapter is set here;
		// a device with no images just gives an empty grid.
		if (list != null) {
			adapter = new PhotoInfoAdapter(list, this);
			gridView.setAdapter(adapter);// 传数据
		}

		gridView.setOnItemClickListener(this);
		actionbarView = new ActionbarView(this);
		actionbarView.titleTv.setText("相册");
		actionbarView.userBtn.setText("发送");
		progressBar = (ProgressBar) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_pbarLoginWaiting"));
		((LinearLayout) findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_ll"))).addView(actionbarView, 0);
		// Hides the action bar's info row, which this screen does not use.
		actionbarView.setlivInfoRl(View.GONE);
		//发送按钮监听
		actionbarView.userBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The progress bar is only visible briefly, because finish() follows in the same
				// click.
				progressBar.setVisibility(View.VISIBLE);
				Intent intent = new Intent();
				// Paths are collected in selection order; if nothing was chosen, the extra is the
				// JSON text of an empty array.
				ArrayList<String> streamList = new ArrayList<>();
				for (int i = 0; i < sendList.size(); i++) {
					streamList.add(sendList.get(i).getPath());
				}
				//返回选取的图片路径列表
				intent.putExtra("SendPhotoManager", new Gson().toJson(streamList));
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases both photo lists when the screen is destroyed.
		if (list != null) {
			list.clear();
			list = null;
		}
		sendList = null;
	}

	/**
	 * 点击选择发送图片
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Matching is by reference: sendList holds the same PhotoEntity objects as the grid's
		// list, so a tapped image counts as selected only if that exact object was added earlier.
		Boolean isHave = false;
		for (int i = 0; i < sendList.size(); i++) {
			if (sendList.get(i) == list.get(position)) {
				sendList.get(i).setIsHave(true);
				isHave = true;
			}
		}
		ImageView imageView = (ImageView) view.findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_pitch_on_iv"));
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		// The check icon is resized to one grid column on every tap; for example, a
		// 1080-pixel-wide screen with itemSize 5 gives a 216 by 216 icon.
		layoutParams.width = getScreenWidth(this) / itemSize;
		layoutParams.height = getScreenWidth(this) / itemSize;
		imageView.setLayoutParams(layoutParams);

		//当isHave为false时，在checkbox上画勾并选择此图片
		if (!isHave) {
			// With sendPhotoListMaxSize 5, a tap on a sixth unselected image only shows a toast
			// and changes nothing, while a tap on an already selected image still goes to the
			// removal branch and frees a slot.
			if (sendList.size() < sendPhotoListMaxSize) {
				sendList.add(list.get(position));
				imageView.setImageResource(MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_icon_check"));
				actionbarView.titleTv.setText("(" + sendList.size() + "/" + sendPhotoListMaxSize + ")");//设置标题
			} else {
				Toast.makeText(this, "传送图片不应该超过五张", Toast.LENGTH_SHORT).show();
			}
		}
		//当isHave为true时，取消checkbox上的勾并从发送图片列表删除此图片
		else {
			// Drops the tapped entity, and the title counter falls by one, for example from (3/5)
			// to (2/5).
			sendList.remove(list.get(position));
			actionbarView.titleTv.setText("(" + sendList.size() + "/" + sendPhotoListMaxSize + ")");//设置标题
			imageView.setImageResource(MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_icon_nocheck"));
		}
	}

	/**
	 * 保存参数
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
