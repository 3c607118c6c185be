/*
 * Shows a city picker made of a grouped city list with a letter sidebar, a search overlay and a
 * location row at the top. afterOnCreate builds the adapters over shared lists, then loads the
 * cities on an executor thread. The load sorts the rows and fills the lists on the main thread,
 * then posts CityListData back to this activity, which rebuilds the sidebar. In parallel a
 * permission request starts location, and the resulting LocationResult updates the top row.
 * EventBus carries every step: it is registered in onCreate and unregistered in onDestroy, and any
 * ChooseCityData with isChoosed set closes the screen.
 */
package com.landelia.doulan.module.city.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.landelia.amap.LocationHelper;
import com.landelia.amap.LocationResult;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.module.city.activity.adapter.CityAdapter;
import com.landelia.doulan.module.city.activity.adapter.SearchAdapter;
import com.landelia.doulan.module.city.db.CityDatabaseHolder;
import com.landelia.doulan.module.city.db.table.CityAllTable;
import com.landelia.doulan.module.city.list.CityDataLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.recyclerview.LinearLayoutManager;
import lib.recyclerview.quickguide.QuickSideBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 城市选择
 */

public class CityChooseActivity extends BaseTitleActivity {

	private ImageView iv_back;
	private EditText et_search;
	private MyRecyclerView rv_citys;
	private MyRecyclerView rv_search;
	private QuickSideBarView qsb_sidebar;

	/* 城市列表 */
	private ArrayList<CityAllTable> mAllCitys;
	/**
	 * Sorted cities without the placeholder row; search scans this list, so the location row never
	 * appears in results.
	 */
	private ArrayList<CityAllTable> mCitys;
	/**
	 * The list held by SearchAdapter; search refills it in place.
	 */
	private ArrayList<CityAllTable> mSearchs;
	/**
	 * Maps each sidebar label to the list position of its first row; insertion order keeps the
	 * labels in list order.
	 */
	private LinkedHashMap<String, Integer> letters;

	private CityAdapter mCityAdapter;
	private SearchAdapter mSearchAdapter;

	/**
	 * Label for the location section, also used as the sidebar key and header for position 0.
	 */
	private String dingwei;
	/**
	 * Null until a location result arrives; set to "0" and the default name on failure.
	 */
	private String cityCode, cityName;

	/**
	 * One event instance reused for every load notification.
	 */
	private CityListData cityListData = new CityListData();

	/**
	 * Created lazily by queryAllCityFromDB and shut down in onDestroy.
	 */
	private ExecutorService mExecutorService;

	private RxPermissions rxPermissions;

	@Override
	protected void onSetContentView(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_citychoose);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registering first means the LocationResult, CityListData and ChooseCityData
		// subscriptions are active before any setup code runs.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void afterOnCreate(Bundle savedInstanceState) {

		dingwei = getResources().getString(R.string.CityChoose_txt_dingwei);
		// dingwei must be read before initList hands it to the adapter, and initList must run
		// before the load and location callbacks, which use mCitys and mCityAdapter.
		initList();
		queryAllCityFromDB();
		startLocation();
	}

	@Override
	protected void onFindView(Bundle savedInstanceState) {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		et_search = (EditText) findViewById(R.id.et_search);
		rv_citys = (MyRecyclerView) findViewById(R.id.rv_citys);
		rv_search = (MyRecyclerView) findViewById(R.id.rv_search);
		qsb_sidebar = (QuickSideBarView) findViewById(R.id.qsb_sidebar);
	}

	@Override
	protected void onSetListener(Bundle savedInstanceState) {
		super.onSetListener(savedInstanceState);
		iv_back.setOnClickListener(this);
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence sequence, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// An empty query only hides the overlay and leaves mSearchs as it was.
				if (TextUtils.isEmpty(et_search.getText().toString())) {
					rv_search.setVisibility(View.GONE);
				} else {
					rv_search.setVisibility(View.VISIBLE);
					search(et_search.getText().toString());
				}
			}
		});
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.iv_back) {
			// Tells other subscribers that the picker was dismissed; this activity's own
			// onCityChooseResult receives it too but ignores a false value.
			ChooseCityData chooseCityData = new ChooseCityData();
			chooseCityData.isChoosed = false;
			EventBus.getDefault().post(chooseCityData);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		if (mExecutorService != null) {
			// shutdownNow also interrupts the worker if the load is still running.
			mExecutorService.shutdown();
			mExecutorService.shutdownNow();
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void startLocation() {
		if (rxPermissions == null) {
			rxPermissions = new RxPermissions(this);
		}
		// RxPermissions emits a single Boolean, which is true only if both location permissions
		// are granted.
		rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Observer<Boolean>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(Boolean granted) {
				onPermissionResult(granted);
			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onComplete() {

			}

			/**
			 * Permission request result
			 *
			 * @param granted result
			 */
			private void onPermissionResult(Boolean granted) {
				if (granted) {
					LocationHelper.start();
				} else {
					// The adapter is not updated here; it still holds the null location from
					// initList, so position 0 already shows the default city.
					setCityFailure();
					showToastShort(getResources().getString(R.string.Permission_tip_location_failure));
				}
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLocationResult(LocationResult result) {
		// Only success pushes the location into the adapter and refreshes the list; failure just
		// sets the fields.
		if (result.isSuccess) {
			cityCode = result.cityCode;
			cityName = result.cityName;
			mCityAdapter.setLocation(cityCode, cityName);
			mCityAdapter.notifyDataSetChanged();
			return;
		}
		setCityFailure();
	}

	private void setCityFailure() {
		// "0" matches the default code handed to the adapter in initList.
		cityCode = "0";
		cityName = getResources().getString(R.string.default_location_name);
	}


	/**
	 * Matches pinyin case-insensitively as a substring and the name case-sensitively; for example,
	 * input "Bei" becomes "bei" and matches pinyin "beijing".
	 */
	private void search(String inputString) {
		ArrayList<CityAllTable> searchList = new ArrayList<CityAllTable>();
		for (CityAllTable city : mCitys) {
			// A city with a null pinyin or name throws here and is skipped, even if the other
			// field would match.
			try {
				if (city.pinyin.toLowerCase().contains(inputString.toLowerCase()) || city.name.contains(inputString)) {
					searchList.add(city);
				}
			} catch (Exception e) {
			}
		}
		// The list is cleared and refilled rather than replaced, because the adapter holds this
		// same instance.
		mSearchs.clear();
		mSearchs.addAll(searchList);
		mSearchAdapter.notifyDataSetChanged();
	}

	private void initList() {
		mAllCitys = new ArrayList<CityAllTable>();
		mCitys = new ArrayList<CityAllTable>();
		// The adapter wraps mAllCitys directly, so rows added later show up after
		// notifyDataSetChanged.
		mCityAdapter = new CityAdapter(this, mAllCitys);
		mCityAdapter.setDingweiString(dingwei);
		mCityAdapter.setDefaultLocation("0", getResources().getString(R.string.default_location_name));
		mCityAdapter.setLocation(cityCode, cityName);
		rv_citys.setLayoutManager(new LinearLayoutManager(this));
		rv_citys.setAdapter(mCityAdapter);
		mSearchs = new ArrayList<CityAllTable>();
		mSearchAdapter = new SearchAdapter(this, mSearchs);
		rv_search.setLayoutManager(new LinearLayoutManager(this));
		rv_search.setAdapter(mSearchAdapter);
	}

	/**
	 * Sorts in place by the first pinyin character only; Collections.sort is stable, so cities
	 * sharing an initial keep their query order.
	 */
	private ArrayList<CityAllTable> sortCitis(ArrayList<CityAllTable> citys) {
		Collections.sort(citys, new PinyinComparator());
		return citys;
	}

	/**
	 * 取出存在的字母
	 */
	private void setLetters() {
		// Index 0 is the placeholder and is keyed by dingwei; every other row is keyed by its
		// upper-cased pinyin initial, and only the first position per key is kept. For example,
		// [placeholder, anshan, anyang, beijing] gives dingwei→0, A→1, B→3; an empty list gives no
		// labels.
		letters = new LinkedHashMap<String, Integer>();
		int i = 0;
		String temp;
		for (CityAllTable city : mAllCitys) {
			if (i == 0) {
				temp = dingwei;
			} else {
				temp = city.pinyin.substring(0, 1).toUpperCase();
			}
			if (!letters.containsKey(temp)) {
				letters.put(temp, i);
			}
			i++;
		}
		qsb_sidebar.setLetters(letters);
	}

	private class PinyinComparator implements Comparator {
		private PinyinComparator() {

		}

		@Override
		public int compare(Object o, Object t1) {
			return this.comparePinyin((CityAllTable) o, (CityAllTable) t1);
		}

		public int comparePinyin(CityAllTable o, CityAllTable t1) {
			// Compares single characters by char value, so an uppercase initial sorts before any
			// lowercase one.
			String first = o.pinyin.substring(0, 1);
			String second = t1.pinyin.substring(0, 1);
			return first.compareTo(second);
		}
	}

	private void queryAllCityFromDB() {
		if (mExecutorService == null) {
			mExecutorService = Executors.newCachedThreadPool();
		}
		mExecutorService.submit(new Runnable() {
			@Override
			public void run() {
				// Runs on the worker thread, ahead of the read below.
				new CityDataLoader(getApplication()).startSync();
				final ArrayList<CityAllTable> datas = (ArrayList<CityAllTable>) CityDatabaseHolder.getInstance(getApplication()).getDatabase().cityAllDao().getAll();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// An empty or null result leaves both lists empty and adds no placeholder
						// row.
						if (datas != null && datas.size() != 0) {
							// The shared lists are changed on the main thread, where the adapters
							// and the search read them.
							sortCitis(datas);
							mCitys.clear();
							mCitys.addAll(datas);
							// The blank placeholder goes first so that adapter position 0 becomes
							// the location row.
							mAllCitys.add(new CityAllTable());
							mAllCitys.addAll(mCitys);
						}
						// Posted even when the query returns nothing, so the sidebar and list
						// still refresh.
						EventBus.getDefault().post(cityListData);
					}
				});
			}
		});

	}

	/**
	 * Rebuilds the sidebar from mAllCitys, then redraws the list.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCityListChange(CityListData mdata) {
		setLetters();
		mCityAdapter.notifyDataSetChanged();
	}

	/**
	 * Finishes only for a selection with isChoosed true.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCityChooseResult(ChooseCityData data) {
		if (data.isChoosed) {
			finish();
		}
	}
}
