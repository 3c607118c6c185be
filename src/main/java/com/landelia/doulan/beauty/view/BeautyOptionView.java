/*
 * Builds the beauty settings panel for a live stream and pushes each change into a
 * TencentBeautyManager. A 30-slot float array `config` holds the settings and is saved to
 * BeautyConfigCache after each change. Slots 0–26 are per-feature strengths, 27 is filter
 * strength, 28 is the filter id and 29 is the one-key preset. getData turns `config` into row
 * lists, one per title tab. A tap or slider move sets `globItem`, and changeValue writes that
 * row's value into `config` and the engine. Filter rows also run downFilter, which posts a
 * FilterEvent through EventBus. A FilterResponse arriving on the bus replaces the shown rows.
 */
package com.landelia.doulan.beauty.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.galravan.beauty.module.beauty.AutoBeautyType;
import com.galravan.beauty.module.beauty.SimpleBeautyType;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.beauty.TencentBeautyManager;
import com.landelia.doulan.beauty.cache.BeautyConfigCache;
import com.landelia.doulan.beauty.ui.seekbar.DiscreteSeekBar;
import com.landelia.doulan.dialog.BeautyDialog;
import com.landelia.doulan.guard.manage.LiveRoomApi;
import com.landelia.doulan.module.room.anchor.start.StartShowView;
import com.landelia.doulan.newpro.module.live.pojo.FilterEvent;
import com.landelia.doulan.newpro.module.live.pojo.FilterResponse;
import com.landelia.doulan.util.ConfigStore;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.util.RepositoryUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Call setActivity and setBeautyManager before the user interacts with the panel. changeValue
 * calls `manager` on every tap and slider move, and the restore button passes `activity` to
 * BeautyDialog.
 */
public class BeautyOptionView extends RelativeLayout {

	/**
	 * Tab headers, rebuilt by getData; their index 0–3 picks tab6, tab1, tab3 or tab5 for the
	 * shown list.
	 */
	ArrayList<Title> titles = new ArrayList<>();
	MyRecyclerView rv_titles, rv_list;
	TitleAdapter titleAdapter;
	Adapter adapter;
	/**
	 * Skin rows backed by config slots 0–5.
	 */
	ArrayList<BeautyItem> tab1 = new ArrayList<>();
	/**
	 * Face-shape rows backed by config slots 6–26.
	 */
	ArrayList<BeautyItem> tab3 = new ArrayList<>();
	/**
	 * Filter rows built from the cached filter JSON; empty when no filter data is cached.
	 */
	ArrayList<BeautyItem> tab5 = new ArrayList<>();
	/**
	 * One-key preset rows, selected by config slot 29 with values 0–4.
	 */
	ArrayList<BeautyItem> tab6 = new ArrayList<>();
	/**
	 * The list the row adapter shows; it always holds copies of one tab's rows, or the rows from a
	 * FilterResponse.
	 */
	ArrayList<BeautyItem> data = new ArrayList<>();
	DiscreteSeekBar beauty_seek_bar;
	LinearLayout backLL, refresh_layout;
	ImageView iv_icon;
	/**
	 * Slot values are fractions of 100 slider steps, e.g. slider 60 is stored as 0.6f.
	 */
	float[] config;
	TencentBeautyManager manager;
	/**
	 * The row last tapped; the slider and changeValue act only on it, and null means nothing is
	 * chosen.
	 */
	BeautyItem globItem;
	TextView tv_save, tv_resume;
	LiveRoomApi liveHelper;

	Activity activity;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setBeautyManager(TencentBeautyManager manager) {
		this.manager = manager;
	}

	/**
	 * Maps makeup type keys to small integer indexes.
	 */
	private HashMap<String, Integer> mMakeupOptionIndex = new HashMap<>();

	public BeautyOptionView(Context context) {
		super(context);
		initView();
	}

	public BeautyOptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public BeautyOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public BeautyOptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	/**
	 * Position of the last tapped row within `data`, set by the row click handler.
	 */
	int globPosition = -1;
	/**
	 * Number of filter jobs running; a job starts only while it is 0.
	 */
	int down = 0;

	//下载滤镜查找图（本地已有则直接使用），并发送FilterEvent
	public void downFilter(BeautyItem item) {
		// Each call makes a new cached thread pool and runs one task on it. Because the `down`
		// check is inside the task, a tap that arrives while another job is running is dropped,
		// not queued.
		Executors.newCachedThreadPool().execute(() -> {
			if (down == 0) {
				down++;
				// Posted after the guard is released: a tap that follows the applied filter must not be dropped.
				FilterEvent[] done = new FilterEvent[1];
				// The "无" and "Original" rows have an empty model_path, so an empty path is posted
				// with the row strength, e.g. num 50 gives 0.5f.
				if (TextUtils.isEmpty(item.model_path)) {
					done[0] = new FilterEvent("", item.num / 100f);
				} else {
					// The lookup image is cached per filter name under
					// tempDir/filter/<name>/lookup.png, so the second tap on a filter skips the
					// network.
					File file = new File(StoragePaths.tempDir + "/filter/" + item.name + "/lookup.png");
					if (!file.exists()) {
						// On failure the partly written file is deleted. This stops a later tap
						// from finding a broken lookup.png and treating it as downloaded.
						HttpManager.getInstance(App.getInstance()).downloadFile(item.model_path, file.getAbsolutePath(), new HttpListener() {
							@Override
							public void onException(CallMessage message, Throwable e) {
								super.onException(message, e);
								MiscUtils.logDebug("file_path", "下载失败：" + item.model_path);
								if (file.exists())
									file.delete();
							}

							@Override
							public void onHttpSuccess(CallMessage message, String result) {
								super.onHttpSuccess(message, result);
							}

							@Override
							public void onLoadFileDone(String path) {
								super.onLoadFileDone(path);
								MiscUtils.logDebug("file_path", "下载成功：" + file.getParentFile().getPath());
								// The event carries the folder that holds lookup.png, not the file
								// itself.
								done[0] = new FilterEvent(file.getParentFile().getPath(), item.num / 100f);
							}
						});
					} else {
						MiscUtils.logDebug("file_path", "下载成功：" + file.getParentFile().getPath());
						done[0] = new FilterEvent(file.getParentFile().getPath(), item.num / 100f);
					}
				}
				// downloadFile returns once the file is written (or has failed).
				down--;
				// No event is posted when done[0] is still null at this point.
				if (done[0] != null) EventBus.getDefault().post(done[0]);
			}
		});
	}

	/**
	 * Applies `globItem` to `config` and the engine, then saves the whole array. Preset rows only
	 * set slot 29 to 0–4 and pick an AutoBeautyType. Slider rows store num/100 in a fixed slot,
	 * e.g. "磨皮" at 60 sets config[0]=0.6 and SKIN_SMOOTH to 0.6. Filter rows (type 2) go to slots
	 * 27 and 28 instead.
	 */
	public void changeValue() {
		if (globItem == null)
			return;
		// The "无" name appears in both the preset tab and the filter tab, so the type check keeps
		// the filter "无" from clearing the preset.
		if (globItem.name.equals("无") && globItem.type != 2) {
			config[29] = 0F;
			manager.setAutoBeauty(AutoBeautyType.AUTOBEAUTY_NULL);
		}
		if (globItem.name.equals("自然")) {
			// Selecting "自然" stores preset 1 and applies the natural preset.
			config[29] = 1F;
			manager.setAutoBeauty(AutoBeautyType.AUTOBEAUTY_NATURAL);
		} else if (globItem.name.equals("可爱")) {
			config[29] = 2F;
			manager.setAutoBeauty(AutoBeautyType.AUTOBEAUTY_CUTE);
		} else if (globItem.name.equals("女神")) {
			config[29] = 3F;
			manager.setAutoBeauty(AutoBeautyType.AUTOBEAUTY_GODDESS);
		} else if (globItem.name.equals("净白")) {
			config[29] = 4F;
			manager.setAutoBeauty(AutoBeautyType.AUTOBEAUTY_PUREWHITE);
		} else if (globItem.name.equals("磨皮")) {
			config[0] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.SKIN_SMOOTH, globItem.num / 100f);
		} else if (globItem.name.equals("美白")) {
			config[1] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.SKIN_WHITENING, globItem.num / 100f);
		} else if (globItem.name.equals("红润")) {
			config[2] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.RUDDY, globItem.num / 100f);
		} else if (globItem.name.equals("大眼")) {
			config[3] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.BIG_EYE, globItem.num / 100f);
		} else if (globItem.name.equals("瘦脸")) {
			config[4] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.THIN_FACE, globItem.num / 100f);
		} else if (globItem.name.equals("锐化")) {
			config[5] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.SHARPEN, globItem.num / 100f);
		} else if (globItem.name.equals("脸宽")) {
			config[6] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.FACE_WIDTH, globItem.num / 100f);
		} else if (globItem.name.equals("削脸")) {
			config[7] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.JAW_SHAPE, globItem.num / 100f);
		} else if (globItem.name.equals("短脸")) {
			config[8] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.SHORTEN_FACE, globItem.num / 100f);
		} else if (globItem.name.equals("额头")) {
			config[9] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.FOREHEAD, globItem.num / 100f);
		} else if (globItem.name.equals("下巴")) {
			config[10] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.CHIN_LENGTH, globItem.num / 100f);
		} else if (globItem.name.equals("颧骨")) {
			config[11] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.CHEEKBONE_WIDTH, globItem.num / 100f);
		} else if (globItem.name.equals("下颧骨")) {
			config[12] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.JAW_WIDTH, globItem.num / 100f);
		} else if (globItem.name.equals("鼻宽")) {
			config[13] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.NOSE_WIDTH, globItem.num / 100f);
		} else if (globItem.name.equals("鼻子大小")) {
			config[14] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.NOSE_SIZE, globItem.num / 100f);
		} else if (globItem.name.equals("鼻高")) {
			config[15] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.NOSE_LIFT, globItem.num / 100f);
		} else if (globItem.name.equals("鼻梁")) {
			config[16] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.NOSE_RIDGE_WIDTH, globItem.num / 100f);
		} else if (globItem.name.equals("鼻尖")) {
			config[17] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.NOSE_TIP_SIZE, globItem.num / 100f);
		} else if (globItem.name.equals("眼睛角度")) {
			config[18] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.EYE_TILT, globItem.num / 100f);
		} else if (globItem.name.equals("眼距")) {
			config[19] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.EYE_DISTANCE, globItem.num / 100f);
		} else if (globItem.name.equals("眼高")) {
			config[20] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.EYE_HEIGHT, globItem.num / 100f);
		} else if (globItem.name.equals("嘴唇厚度")) {
			config[21] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.LIP_THICKNESS, globItem.num / 100f);
		} else if (globItem.name.equals("嘴唇大小")) {
			config[22] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.MOUTH_SIZE, globItem.num / 100f);
		} else if (globItem.name.equals("祛眼袋")) {
			config[23] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.SKIN_SMOOTHING_EYES, globItem.num / 100f);
		} else if (globItem.name.equals("祛法令纹")) {
			config[24] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.NASOLABIAL_FOLDS, globItem.num / 100f);
		} else if (globItem.name.equals("亮眼")) {
			config[25] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.EYE_BRIGHT, globItem.num / 100f);
		} else if (globItem.name.equals("白牙")) {
			config[26] = globItem.num / 100f;
			manager.setModNum(SimpleBeautyType.TEETH_WHITE, globItem.num / 100f);
		}
		// Runs after the name chain. No filter name is listed in that chain, so filter rows reach
		// only this branch.
		if (globItem.type == 2) {
			if (globItem.name.equals("无")) {
				config[27] = 0;
				config[28] = 0;
				manager.setFilterNum(config[27]);
			} else {
				config[27] = globItem.num / 100f;
				// Stores the filter id as a float. A row with id "12" and num 50 gives
				// config[27]=0.5 and config[28]=12. Integer.parseInt throws NumberFormatException
				// if the id is not numeric.
				config[28] = TextUtils.isEmpty(globItem.id) ? 0 : Integer.parseInt(globItem.id);
				manager.setFilterNum(globItem.num / 100f);
			}
		}

		// The save runs on every call, including each slider tick, so the cache always matches the
		// last applied value.
		BeautyConfigCache.saveCache(App.getInstance(), config);
	}

	/**
	 * Delivered on the main thread, because it changes `data` and notifies the adapter.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiver(FilterResponse filterResponse) {
		// A null or empty response leaves the shown list unchanged.
		if (filterResponse != null && filterResponse.data != null && filterResponse.data.size() > 0) {
			data.clear();
			// The leading "Original" row reuses the first filter's thumbnail and has an empty
			// model_path. downFilter therefore posts an empty path with strength 0, since num
			// stays 0.
			BeautyItem item = new BeautyItem();
			item.name = "Original";
			item.pic_path = filterResponse.data.get(0).pic_path;
			item.model_path = "";
			item.type = 2;
			data.add(item);
			for (int i = 0; i < filterResponse.data.size(); i++) {
				BeautyItem item2 = new BeautyItem();
				// Strips the "filter_style_" prefix from each name, so "filter_style_warm" shows
				// as "warm"; each row starts at strength 25.
				item2.name = filterResponse.data.get(i).name.replaceAll("filter_style_", "");
				item2.num = 25;
				item2.pic_path = filterResponse.data.get(i).pic_path;
				item2.model_path = filterResponse.data.get(i).model_path;
				item2.type = 2;
				data.add(item2);
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Pairs with the registration in initView; until it runs, the bus keeps this view as a
	 * FilterResponse subscriber.
	 */
	public void release() {
		EventBus.getDefault().unregister(this);
	}

	void initView() {

		// The check stops a second registration, which EventBus would reject, if initView runs
		// again on the same instance.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);

		// Loads the saved array through the current activity's Application. When nothing is cached
		// it falls back to defaults: smoothing 0.75, whitening 0.75, rosiness 0.7, big eyes 0.5,
		// thin face 0.3, and everything else 0.
		config = BeautyConfigCache.getCache(App.getInstance().getCurrentActivity().getApplication());
		if (null == config) {
			config = new float[]{0.75f, 0.75f, 0.7f, 0.5f, 0.3f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
					0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
		}
		// Inflated with attachToRoot false, then attached by the addView call further down.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.view_beauty_option, this, false);
		rv_titles = (MyRecyclerView) view.findViewById(R.id.rv_titles);
		rv_list = (MyRecyclerView) view.findViewById(R.id.rv_list);
		beauty_seek_bar = (DiscreteSeekBar) view.findViewById(R.id.beauty_seek_bar);
		backLL = (LinearLayout) view.findViewById(R.id.backLL);
		iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
		refresh_layout = (LinearLayout) view.findViewById(R.id.refresh_layout);
		tv_save = (TextView) view.findViewById(R.id.tv_save);
		tv_resume = (TextView) view.findViewById(R.id.tv_resume);
		liveHelper = new LiveRoomApi(App.getInstance());
		// The save button serialises `config` with saveConfigs, logs it and hands the string to
		// RepositoryUtils.
		tv_save.setOnClickListener(v -> {
			String content = saveConfigs();
			Log.e("------------", content);
			new RepositoryUtils().saveBeautyContent(content);
		});
		tv_resume.setOnClickListener(v -> {
			new BeautyDialog(activity, new BeautyDialog.BeautyDialogListener() {
				@Override
				public void netRepeat() {
					MiscUtils.showErrorToast(App.getInstance(), "调整成功");
					beauty_seek_bar.setVisibility(INVISIBLE);
					data.clear();
					// Takes the parameter array held by StartShowView as the live config, then
					// rebuilds all tabs from it.
					config = StartShowView.beautyParams;
					getData();
					// getData has just reset the titles so that only the first one is selected, so
					// this loop refills `data` with the preset rows.
					for (int i = 0; i < titles.size(); i++) {
						if (titles.get(i).sel) {
							if (i == 0)
								data.addAll(tab6);
							else if (i == 1)
								data.addAll(tab1);
							else if (i == 2)
								data.addAll(tab3);
							else if (i == 3)
								data.addAll(tab5);
						}
					}
					if (globItem != null) {
						globItem.sel = true;
						globItem.num = (int) (config[globPosition] * 100);
						beauty_seek_bar.setMin(globItem.num);
						beauty_seek_bar.defaults = globItem.defaults;
						beauty_seek_bar.setProgress(globItem.num);
					}
					rv_list.getAdapter().notifyDataSetChanged();
					// Saves the new array so that a later initView loads it from the cache.
					BeautyConfigCache.saveCache(App.getInstance(), config);
				}

				@Override
				public void onDetermine() {
					MiscUtils.showErrorToast(App.getInstance(), "调整成功");
					beauty_seek_bar.setVisibility(INVISIBLE);
					data.clear();
					// Restores the default config, applies it to the engine and saves it to the
					// cache, like netRepeat.
					config = new float[]{0.75f, 0.75f, 0.7f, 0.5f, 0.3f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f,
							0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
					// The tabs are rebuilt from the default array first, so the loops below read
					// default values from the new rows.
					getData();
					// Each changeValue call writes one row's default into `config` and the engine,
					// and also saves the cache.
					for (BeautyItem it : tab1) {
						globItem = it;
						changeValue();
					}
					for (BeautyItem it : tab3) {
						globItem = it;
						changeValue();
					}
					globItem = null;
					// Filter strength slot 27 is 0 in the default array, so this turns the filter
					// strength to 0.
					manager.setFilterNum(config[27]);
					for (int i = 0; i < titles.size(); i++) {
						if (titles.get(i).sel) {
							if (i == 0)
								data.addAll(tab6);
							else if (i == 1)
								data.addAll(tab1);
							else if (i == 2)
								data.addAll(tab3);
							else if (i == 3)
								data.addAll(tab5);
						}
					}
					if (globItem != null) {
						globItem.sel = true;
						globItem.num = (int) (config[globPosition] * 100);
						beauty_seek_bar.setMin(globItem.num);
						beauty_seek_bar.defaults = globItem.defaults;
						beauty_seek_bar.setProgress(globItem.num);
					}
					rv_list.getAdapter().notifyDataSetChanged();
					BeautyConfigCache.saveCache(App.getInstance(), config);
				}
			}).show();
		});
		addView(view);

		// Makeup type keys mapped to their option index.
		mMakeupOptionIndex.put("makeup_lip", 3);
		mMakeupOptionIndex.put("makeup_highlight", 4);
		mMakeupOptionIndex.put("makeup_blush", 2);
		mMakeupOptionIndex.put("makeup_brow", 5);
		mMakeupOptionIndex.put("makeup_eye", 1);
		mMakeupOptionIndex.put("makeup_eyeliner", 6);
		mMakeupOptionIndex.put("makeup_eyelash", 7);
		mMakeupOptionIndex.put("makeup_eyeball", 8);
		// The first tab (presets) is shown at start, matching the title that getData selects.
		getData();
		data.addAll(tab6);
		adapter = new Adapter(getContext(), data);
		rv_list.setAdapter(adapter);
		rv_list.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
									   @NonNull RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				// The first row gets a 17dp left gap and the rest 14dp, giving a wider margin at
				// the list's start.
				if (parent.getChildAdapterPosition(view) == 0) {
					outRect.left = MiscUtils.dpToPx(getContext(), 17);
				} else {
					outRect.left = MiscUtils.dpToPx(getContext(), 14);
				}
			}
		});
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rv_list.setLayoutManager(linearLayoutManager);

		beauty_seek_bar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
			@Override
			public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
				// Only a selected row follows the slider. The value is written to `num` first,
				// because changeValue reads `globItem.num`.
				if (globItem != null && globItem.sel) {
					globItem.num = value;
					changeValue();

					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

			}
		});
	}

	/**
	 * Row adapter for `data`. Type 0 rows (presets and sliders) and type 2 rows (filters) are
	 * drawn differently, and both route taps through the inner onClick.
	 */
	class Adapter extends BaseAdapter<Adapter.ViewHolder, BeautyItem> {

		public Adapter(Context context, ArrayList<BeautyItem> datas) {
			super(context, datas);
		}

		@Override
		public View createItemView(ViewGroup parent, int viewType) {
			return LayoutInflater.from(getContext()).inflate(R.layout.item_beauty_option, parent, false);
		}

		@Override
		protected ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
			return new ViewHolder(itemView);
		}

		@Override
		protected void afterBindViewHolder(ViewHolder holder, int position) {
			BeautyItem item = getItem(position);
			// The small dot shows only for rows whose default is non-zero, e.g. smoothing with
			// default 75.
			if (item.defaults == 0)
				holder.rv_point.setVisibility(INVISIBLE);
			else
				holder.rv_point.setVisibility(VISIBLE);
			if (item.sel) {
				if (item.selImg != 0) {
					holder.iv_img.setImageDrawable(ContextCompat.getDrawable(getContext(), item.selImg));
				}
				holder.rv_sel.setVisibility(VISIBLE);
				holder.tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
			} else {
				holder.rv_sel.setVisibility(INVISIBLE);
				if (item.img != 0) {
					holder.iv_img.setImageDrawable(ContextCompat.getDrawable(getContext(), item.img));
				}
				holder.tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
			}

			// Beauty and preset rows show their drawable icon over a faint white backing at alpha
			// 0.06.
			if (item.type == 0) {
				holder.iv_filter_img.setImageDrawable(getContext().getDrawable(R.color.color_ffffff));
				holder.itemView.getLayoutParams().width = RecyclerView.LayoutParams.WRAP_CONTENT;
				holder.iv_img.setVisibility(VISIBLE);
				holder.iv_filter_img.setVisibility(VISIBLE);
				holder.iv_filter_img.setAlpha(0.06f);
				holder.itemView.setOnClickListener(new onClick(item, position));
			} else if (item.type == 2) {
				// The first filter row ("无" or "Original") uses the icon style; the other rows
				// hide the icon and load the thumbnail from pic_path.
				if (position == 0) {
					holder.iv_filter_img.setImageDrawable(getContext().getDrawable(R.color.color_ffffff));
					holder.itemView.getLayoutParams().width = RecyclerView.LayoutParams.WRAP_CONTENT;
					holder.iv_img.setVisibility(VISIBLE);
					holder.iv_filter_img.setVisibility(VISIBLE);
					holder.iv_filter_img.setAlpha(0.06f);
				} else {
					holder.itemView.getLayoutParams().width = RecyclerView.LayoutParams.WRAP_CONTENT;
					holder.iv_img.setVisibility(GONE);
					holder.iv_filter_img.setVisibility(VISIBLE);
					holder.iv_filter_img.setAlpha(1f);
					GlideImageLoader.loadPlaceholderImage(getContext(), holder.iv_filter_img, item.pic_path);
				}
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The lookup download is started before the row becomes `globItem`, so the
						// strength in the posted event is the row's num at tap time.
						downFilter(item);
						new onClick(item, position).onClick(v);
					}
				});
			}
			holder.tv_name.setText(item.name);
		}

		/**
		 * Makes the tapped row the only selected one and applies it. The slider is hidden for rows
		 * whose num is the -1000 no-slider marker (presets and "无"). Otherwise the slider gets the
		 * row's min, e.g. -100 for two-sided shape rows, and its current num.
		 */
		class onClick implements View.OnClickListener {

			int position = -1;
			BeautyItem item;

			public onClick(BeautyItem item, int position) {
				this.item = item;
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				globItem = item;
				globPosition = position;
				if (item.num == -1000) {
					beauty_seek_bar.setVisibility(INVISIBLE);
				} else {
					beauty_seek_bar.defaults = item.defaults;
					beauty_seek_bar.setVisibility(VISIBLE);
					beauty_seek_bar.setMin(this.item.min);
					beauty_seek_bar.setProgress(this.item.num);
				}
				// Clears the mark on every row in the shown list, so at most one row there stays
				// selected.
				for (int i = 0; i < mDatas.size(); i++) {
					mDatas.get(i).sel = false;
				}
				item.sel = true;
				notifyDataSetChanged();
				// Runs after the row is marked selected. A later slider move checks `sel` before
				// calling changeValue again.
				changeValue();
			}
		}

		class ViewHolder extends RecyclerView.ViewHolder {

			public RoundedImageView rv_sel;
			public TextView tv_name;
			public ImageView iv_img;
			public RoundedImageView iv_filter_img, rv_point;

			public ViewHolder(@NonNull View itemView) {
				super(itemView);
				iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
				iv_filter_img = (RoundedImageView) itemView.findViewById(R.id.iv_filter_img);
				tv_name = (TextView) itemView.findViewById(R.id.tv_name);
				rv_sel = (RoundedImageView) itemView.findViewById(R.id.rv_sel);
				rv_point = (RoundedImageView) itemView.findViewById(R.id.rv_point);
			}
		}
	}

	/**
	 * 美颜项
	 */
	public static class BeautyItem implements Serializable {
		/**
		 * Shown label; changeValue and getData match rows by this exact string.
		 */
		public String name;
		public int img;
		/**
		 * Drawable used while selected; 0 keeps the image the view already has.
		 */
		public int selImg;
		public boolean sel = false;
		/**
		 * Starting slider value; the dot is drawn when it is non-zero.
		 */
		public int defaults = 0;
		/**
		 * Slider value in hundredths, e.g. 75 for 0.75f; -1000 marks a row without a slider.
		 */
		public int num = 0;
		/**
		 * 0 for preset and beauty rows, 2 for filter rows.
		 */
		public int type = 0;
		/**
		 * Slider lower bound, 0 by default and -100 for two-sided shape rows.
		 */
		public int min = 0;
		/**
		 * Filter id as text; it must be numeric, because changeValue parses it into config slot
		 * 28.
		 */
		public String id;
		public String pic_path;
		public String model_path;
		public String makeupType; //美妆类型
	}

	/**
	 * Rebuilds the titles and all four tabs from the current `config` and makes the first title
	 * selected. The shown list `data` and the row adapter are not changed here, so callers refill
	 * `data` afterwards.
	 */
	public void getData() {
		// No row stays chosen: the chosen row belongs to the lists rebuilt here.
		globItem = null;
		titles.clear();
		tab1.clear();
		tab3.clear();
		tab5.clear();
		tab6.clear();
		Title title = new Title();
		title.title = "一键美颜";
		title.sel = true;
		titles.add(title);
		Title title1 = new Title();
		title1.title = "美颜";
		title1.sel = false;
		titles.add(title1);
		Title title2 = new Title();
		title2.title = "美型";
		title2.sel = false;
		titles.add(title2);
		Title title3 = new Title();
		title3.title = "滤镜";
		title3.sel = false;
		titles.add(title3);
		// A new title adapter is installed on each call, so title selection is reset along with
		// the lists.
		titleAdapter = new TitleAdapter(getContext(), titles);
		rv_titles.setAdapter(titleAdapter);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rv_titles.setLayoutManager(linearLayoutManager);

		BeautyItem item1 = new BeautyItem();
		item1.name = "无";
		item1.num = -1000;
		item1.defaults = 0;
		// Exactly one preset row is selected when slot 29 holds 0–4, e.g. 2 selects "可爱".
		if (config[29] == 0)
			item1.sel = true;
		else
			item1.sel = false;
		item1.img = R.drawable.beauty_close;
		item1.selImg = R.drawable.beauty_close;
		tab6.add(item1);

		BeautyItem item12 = new BeautyItem();
		item12.name = "自然";
		item12.num = -1000;
		item12.defaults = 0;
		if (config[29] == 1)
			item12.sel = true;
		else
			item12.sel = false;
		item12.img = R.drawable.onekey_beauty_nature;
		item12.selImg = R.drawable.onekey_beauty_nature;
		tab6.add(item12);

		BeautyItem item13 = new BeautyItem();
		item13.name = "可爱";
		item13.num = -1000;
		item13.defaults = 0;
		if (config[29] == 2)
			item13.sel = true;
		else
			item13.sel = false;
		item13.img = R.drawable.onekey_beauty_kute;
		item13.selImg = R.drawable.onekey_beauty_kute;
		tab6.add(item13);

		BeautyItem item14 = new BeautyItem();
		item14.name = "女神";
		item14.num = -1000;
		item14.defaults = 0;
		if (config[29] == 3)
			item14.sel = true;
		else
			item14.sel = false;
		item14.img = R.drawable.onekey_beauty_girlgod;
		item14.selImg = R.drawable.onekey_beauty_girlgod;
		tab6.add(item14);

		BeautyItem item15 = new BeautyItem();
		item15.name = "净白";
		item15.num = -1000;
		item15.defaults = 0;
		if (config[29] == 4)
			item15.sel = true;
		else
			item15.sel = false;
		item15.img = R.drawable.onekey_beauty_purewhite;
		item15.selImg = R.drawable.onekey_beauty_purewhite;
		tab6.add(item15);

		BeautyItem item = new BeautyItem();
		item.name = "磨皮";
		// Each slider row starts from its slot times 100, truncated; 0.75f gives 75 for both num
		// and defaults.
		item.num = (int) (config[0] * 100);
		item.defaults = (int) (config[0] * 100);
		item.sel = false;
		item.img = R.drawable.beauty_smooth_selected;
		item.selImg = R.drawable.beauty_smooth_selected;
		tab1.add(item);
		BeautyItem item2 = new BeautyItem();
		item2.name = "美白";
		item2.num = (int) (config[1] * 100);
		item2.defaults = (int) (config[1] * 100);
		item2.sel = false;
		item2.img = R.drawable.beauty_whiten_selected;
		item2.selImg = R.drawable.beauty_whiten_selected;
		tab1.add(item2);
		BeautyItem item3 = new BeautyItem();
		item3.name = "红润";
		item3.num = (int) (config[2] * 100);
		item3.defaults = (int) (config[2] * 100);
		item3.sel = false;
		item3.img = R.drawable.beauty_redden_selected;
		item3.selImg = R.drawable.beauty_redden_selected;
		tab1.add(item3);
		BeautyItem item4 = new BeautyItem();
		item4.name = "大眼";
		item4.num = (int) (config[3] * 100);
		item4.defaults = (int) (config[3] * 100);
		item4.sel = false;
		item4.img = R.drawable.beauty_enlargeeye_selected;
		item4.selImg = R.drawable.beauty_enlargeeye_selected;
		tab1.add(item4);
		BeautyItem item5 = new BeautyItem();
		item5.name = "瘦脸";
		item5.num = (int) (config[4] * 100);
		item5.defaults = (int) (config[4] * 100);
		item5.sel = false;
		item5.img = R.drawable.beauty_shrink_face_selected;
		item5.selImg = R.drawable.beauty_shrink_face_selected;
		tab1.add(item5);
		BeautyItem item6 = new BeautyItem();
		item6.name = "锐化";
		item6.num = (int) (config[5] * 100);
		item6.defaults = (int) (config[5] * 100);
		item6.sel = false;
		item6.img = R.drawable.beauty_sharp_selected;
		item6.selImg = R.drawable.beauty_sharp_selected;
		tab1.add(item6);

		BeautyItem item7 = new BeautyItem();
		item7.name = "脸宽";
		item7.num = (int) (config[6] * 100);
		item7.defaults = (int) (config[6] * 100);
		item7.sel = false;
		item7.img = R.drawable.beauty_narrow_face_selected;
		item7.selImg = R.drawable.beauty_narrow_face_selected;
		tab3.add(item7);

		BeautyItem item8 = new BeautyItem();
		item8.name = "削脸";
		item8.num = (int) (config[7] * 100);
		item8.defaults = (int) (config[7] * 100);
		// Rows with min -100 can be moved below zero, e.g. -0.4 is stored as config[7]=-0.4.
		item8.min = -100;
		item8.sel = false;
		item8.img = R.drawable.beauty_cut_face;
		item8.selImg = R.drawable.beauty_cut_face;
		tab3.add(item8);

		BeautyItem item9 = new BeautyItem();
		item9.name = "短脸";
		item9.num = (int) (config[8] * 100);
		item9.defaults = (int) (config[8] * 100);
		item9.sel = false;
		item9.img = R.drawable.beauty_small_face_selected;
		item9.selImg = R.drawable.beauty_small_face_selected;
		tab3.add(item9);

		BeautyItem item10 = new BeautyItem();
		item10.name = "额头";
		item10.num = (int) (config[9] * 100);
		item10.defaults = (int) (config[9] * 100);
		item10.sel = false;
		item10.min = -100;
		item10.img = R.drawable.beauty_forehead_selected;
		item10.selImg = R.drawable.beauty_forehead_selected;
		tab3.add(item10);

		BeautyItem item11 = new BeautyItem();
		item11.name = "下巴";
		item11.num = (int) (config[10] * 100);
		item11.defaults = (int) (config[10] * 100);
		item11.min = -100;
		item11.sel = false;
		item11.img = R.drawable.beauty_chin_selected;
		item11.selImg = R.drawable.beauty_chin_selected;
		tab3.add(item11);

		BeautyItem item16 = new BeautyItem();
		item16.name = "颧骨";
		item16.num = (int) (config[11] * 100);
		item16.defaults = (int) (config[11] * 100);
		item16.sel = false;
		item16.img = R.drawable.beauty_thin_cheekbone_selected;
		item16.selImg = R.drawable.beauty_thin_cheekbone_selected;
		tab3.add(item16);

		BeautyItem item17 = new BeautyItem();
		item17.name = "下颧骨";
		item17.num = (int) (config[12] * 100);
		item17.defaults = (int) (config[12] * 100);
		item17.sel = false;
		item17.img = R.drawable.beauty_thin_down_cheekbone_selected;
		item17.selImg = R.drawable.beauty_thin_down_cheekbone_selected;
		tab3.add(item17);

		BeautyItem item18 = new BeautyItem();
		item18.name = "鼻宽";
		item18.min = -100;
		item18.num = (int) (config[13] * 100);
		item18.defaults = (int) (config[13] * 100);
		item18.sel = false;
		item18.img = R.drawable.beauty_thin_nose_selected;
		item18.selImg = R.drawable.beauty_thin_nose_selected;
		tab3.add(item18);

		BeautyItem item19 = new BeautyItem();
		item19.name = "鼻子大小";
		item19.num = (int) (config[14] * 100);
		item19.defaults = (int) (config[14] * 100);
		item19.sel = false;
		item19.min = -100;
		item19.img = R.drawable.beauty_profile_rhinoplasty_selected;
		item19.selImg = R.drawable.beauty_profile_rhinoplasty_selected;
		tab3.add(item19);

		BeautyItem item20 = new BeautyItem();
		item20.name = "鼻高";
		item20.num = (int) (config[15] * 100);
		item20.defaults = (int) (config[15] * 100);
		item20.sel = false;
		item20.min = -100;
		item20.img = R.drawable.beauty_height_nose_selected;
		item20.selImg = R.drawable.beauty_height_nose_selected;
		tab3.add(item20);

		BeautyItem item21 = new BeautyItem();
		item21.name = "鼻梁";
		item21.num = (int) (config[16] * 100);
		item21.defaults = (int) (config[16] * 100);
		item21.sel = false;
		item21.min = -100;
		item21.img = R.drawable.beauty_bridge_nose_selected;
		item21.selImg = R.drawable.beauty_bridge_nose_selected;
		tab3.add(item21);

		BeautyItem item22 = new BeautyItem();
		item22.name = "鼻尖";
		item22.num = (int) (config[17] * 100);
		item22.defaults = (int) (config[17] * 100);
		item22.min = -100;
		item22.sel = false;
		item22.img = R.drawable.beauty_nose_tip_selected;
		item22.selImg = R.drawable.beauty_nose_tip_selected;
		tab3.add(item22);

		BeautyItem item23 = new BeautyItem();
		item23.name = "眼睛角度";
		item23.num = (int) (config[18] * 100);
		item23.defaults = (int) (config[18] * 100);
		item23.min = -100;
		item23.sel = false;
		item23.img = R.drawable.beauty_eye_angle_selected;
		item23.selImg = R.drawable.beauty_eye_angle_selected;
		tab3.add(item23);

		BeautyItem item24 = new BeautyItem();
		item24.name = "眼距";
		item24.num = (int) (config[19] * 100);
		item24.defaults = (int) (config[19] * 100);
		item24.min = -100;
		item24.sel = false;
		item24.img = R.drawable.beauty_eye_distance_selected;
		item24.selImg = R.drawable.beauty_eye_distance_selected;
		tab3.add(item24);

		BeautyItem item25 = new BeautyItem();
		item25.name = "眼高";
		item25.num = (int) (config[20] * 100);
		item25.defaults = (int) (config[20] * 100);
		item25.sel = false;
		item25.img = R.drawable.beauty_eye_height_selected;
		item25.selImg = R.drawable.beauty_eye_height_selected;
		tab3.add(item25);

		BeautyItem item26 = new BeautyItem();
		item26.name = "嘴唇厚度";
		item26.num = (int) (config[21] * 100);
		item26.defaults = (int) (config[21] * 100);
		item26.sel = false;
		item26.min = -100;
		item26.img = R.drawable.beauty_mouth_thick_selected;
		item26.selImg = R.drawable.beauty_mouth_thick_selected;
		tab3.add(item26);

		BeautyItem item27 = new BeautyItem();
		item27.name = "嘴唇大小";
		item27.min = -100;
		item27.num = (int) (config[22] * 100);
		item27.defaults = (int) (config[22] * 100);
		item27.sel = false;
		item27.img = R.drawable.beauty_mouth_size_selected;
		item27.selImg = R.drawable.beauty_mouth_size_selected;
		tab3.add(item27);

		BeautyItem item28 = new BeautyItem();
		item28.name = "祛眼袋";
		item28.num = (int) (config[23] * 100);
		item28.defaults = (int) (config[23] * 100);
		item28.sel = false;
		item28.img = R.drawable.beauty_remove_dark_circles_selected;
		item28.selImg = R.drawable.beauty_remove_dark_circles_selected;
		tab3.add(item28);

		BeautyItem item29 = new BeautyItem();
		item29.name = "祛法令纹";
		item29.num = (int) (config[24] * 100);
		item29.defaults = (int) (config[24] * 100);
		item29.sel = false;
		item29.img = R.drawable.beauty_remove_nasolabial_folds_selected;
		item29.selImg = R.drawable.beauty_remove_nasolabial_folds_selected;
		tab3.add(item29);

		BeautyItem item30 = new BeautyItem();
		item30.name = "亮眼";
		item30.num = (int) (config[25] * 100);
		item30.defaults = (int) (config[25] * 100);
		item30.sel = false;
		item30.img = R.drawable.beauty_bright_eye_selected;
		item30.selImg = R.drawable.beauty_bright_eye_selected;
		tab3.add(item30);

		BeautyItem item31 = new BeautyItem();
		item31.name = "白牙";
		item31.num = (int) (config[26] * 100);
		item31.defaults = (int) (config[26] * 100);
		item31.sel = false;
		item31.img = R.drawable.beauty_white_teeth_selected;
		item31.selImg = R.drawable.beauty_white_teeth_selected;
		tab3.add(item31);

		//滤镜
		String filterStr = ConfigStore.instance.getMmkvString("fc_filter_data");
		MiscUtils.logDebug("filterStr",filterStr);
		// The filter tab is built from the filter list cached under this key; if the JSON is
		// missing or empty, tab5 stays empty.
		List<FilterResponse.Data> filterList = JSON.parseArray(filterStr, FilterResponse.Data.class);
		if (filterList != null && filterList.size() > 0) {
			int sel = 0;
			try {
				// The stored id is a float, and the cast truncates it, so 12.0 becomes 12 and
				// matches the row whose id is "12".
				sel = (int) config[28];//滤镜id选择项
			} catch (Exception e) {
				e.printStackTrace();
			}
			BeautyItem itemFilter= new BeautyItem();
			itemFilter.name = "无";
			if (sel == 0)
				itemFilter.sel = true;
			else
				itemFilter.sel = false;
			itemFilter.id = "0";
			itemFilter.img = R.drawable.beauty_close;
			itemFilter.selImg = R.drawable.beauty_close;
			itemFilter.type = 2;
			itemFilter.num = -1000;
			itemFilter.model_path = "";
			tab5.add(itemFilter);
			for (int i = 0; i < filterList.size(); i++) {
				BeautyItem filterItem = new BeautyItem();
				filterItem.name = filterList.get(i).name.replaceAll("filter_style_", "");
				filterItem.id = filterList.get(i).id;
				// The selected filter is the row whose id text equals the stored id; id 0 selects
				// the "无" row instead.
				if (filterItem.id.equals(sel + "")) {
					filterItem.sel = true;
					filterItem.defaults = 50;
					filterItem.num = 50;
				} else {
					filterItem.sel = false;
					filterItem.num = 0;
				}
				filterItem.pic_path = filterList.get(i).pic_path;
				filterItem.type = 2;
				// Runs after the branch above, so every filter row ends with defaults 50 and num
				// 50 whatever its selection.
				filterItem.defaults = 50;
				filterItem.num = 50;
				filterItem.model_path = filterList.get(i).model_path;
				tab5.add(filterItem);
			}
			tab5.size();
		}
	}

	/**
	 * Tab header adapter. A tap switches the shown row list to the matching tab.
	 */
	class TitleAdapter extends BaseAdapter<TitleAdapter.ViewHolder, Title> {

		public TitleAdapter(Context context, ArrayList<Title> datas) {
			super(context, datas);
		}

		@Override
		public View createItemView(ViewGroup parent, int viewType) {
			return LayoutInflater.from(getContext()).inflate(R.layout.item_title, null, false);
		}

		@Override
		protected ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
			return new ViewHolder(itemView);
		}

		@Override
		protected void afterBindViewHolder(ViewHolder holder, int position) {
			Title item = getItem(position);
			holder.tv_title.setText(item.title);
			if (item.sel) {
				holder.rv_tab_view.setVisibility(VISIBLE);
				holder.tv_title.setTextColor(Color.parseColor("#F9F9F9"));
				holder.tv_title.setAlpha(1f);
			} else {
				holder.rv_tab_view.setVisibility(INVISIBLE);
				holder.tv_title.setTextColor(Color.parseColor("#F9F9F9"));
				holder.tv_title.setAlpha(0.31f);
			}

			holder.itemView.setOnClickListener(new onClick(item, position));
		}

		class onClick implements OnClickListener {

			int position = -1;
			Title item;

			public onClick(Title item, int position) {
				this.item = item;
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				// Clears every title first, so only the tapped title stays selected.
				for (int i = 0; i < mDatas.size(); i++) {
					mDatas.get(i).sel = false;
				}
				item.sel = true;
				data.clear();
				if (position == 0)
					data.addAll(tab6);
				else if (position == 1)
					data.addAll(tab1);
				else if (position == 2)
					data.addAll(tab3);
				else if (position == 3)
					data.addAll(tab5);
				// The slider is hidden on a tab switch, but `globItem` keeps the last row; the
				// slider appears again when the next row is tapped.
				beauty_seek_bar.setVisibility(INVISIBLE);
				adapter.notifyDataSetChanged();
				notifyDataSetChanged();
				backLL.setVisibility(GONE);
			}
		}

		class ViewHolder extends RecyclerView.ViewHolder {

			public TextView tv_title;
			public RoundedImageView rv_tab_view;

			public ViewHolder(@NonNull View itemView) {
				super(itemView);
				tv_title = (TextView) itemView.findViewById(R.id.tv_title);
				rv_tab_view = (RoundedImageView) itemView.findViewById(R.id.rv_tab_view);
			}
		}
	}

	/**
	 * 标题项
	 */
	public class Title implements Serializable {
		public String title;
		/**
		 * Only one title has this set at a time; its index decides which tab's rows fill `data`.
		 */
		public boolean sel = false;
	}

	/**
	 * Serialises `config` as "preset|six skin values|21 shape values|filterId,filterStrength". For
	 * the default array this gives "0.0|0.75,0.75,0.7,0.5,0.3,0.0|0.0,…,0.0|0.0,0.0", with floats
	 * written through Java's float-to-string form.
	 */
	public String saveConfigs() {
		String result = config[29] + "|";
		for (int i = 0; i < 6; i++) {
			if (i == 5) {
				result += config[i];
			} else {
				result += config[i] + ",";
			}
		}
		result += "|";
		for (int i = 6; i < 27; i++) {
			if (i == 26) {
				result += config[i];
			} else {
				result += config[i] + ",";
			}
		}
		// The last section puts the id (slot 28) before the strength (slot 27), the reverse of
		// their slot order.
		result += "|" + config[28] + "," + config[27];
		return result;
	}
}
