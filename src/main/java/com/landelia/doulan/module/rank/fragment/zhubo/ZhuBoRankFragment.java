/*
 * Shows a ranking as a pull-to-refresh list under header tabs whose type ("day", "week", "month"
 * or "tatal") picks the period that is fetched. Work moves through EventBus events: creation asks
 * RankSubTopHelper for the tabs, and onGetTopList stores the header's selected tab and calls
 * refreshData. refreshData resets to the first page and asks RankListHelper for that period, and
 * onRankListResult passes the rows with mList to RankListViewHelper. A clan id from the arguments
 * switches each query to its clan form, and follow events update the matching receiver inside
 * mList in place.
 */
package com.landelia.doulan.module.rank.fragment.zhubo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.rank.RankListHelper;
import com.landelia.doulan.module.rank.RankListViewHelper;
import com.landelia.doulan.module.rank.data.ZhuBoRankData;
import com.landelia.doulan.module.rank.subtopview.RankSubTopView;
import com.landelia.doulan.module.rank.subtopview.RankSubTopHelper;
import com.landelia.doulan.module.rank.subtopview.ZhuBoSubItemSelectData;
import com.landelia.doulan.module.rank.subtopview.ZhuBoSubTopData;
import com.landelia.doulan.module.user.FollowUserData;
import com.landelia.doulan.pojo.rank.list.RankItem;
import com.landelia.doulan.pojo.rank.top.RankTopItem;
import com.landelia.doulan.pojo.user.User;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.ListUtil;
import lib.util.ScreenUtil;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主播日榜，周榜，月榜，总榜
 * 
 */

public class ZhuBoRankFragment extends BaseFragment {

	private RankSubTopView rankSubTopView;
	private PullLayout pullView;
	private MyRecyclerView rv_list;
	private View v_under_list;
	private RelativeLayout emptyTxtRL;

	private RankListHelper listHelper;
	private RankSubTopHelper rankTopListHelper;
	private ArrayList<RankItem> mList;
	private RankListViewHelper rankListViewHelper;

	private final int STARTPAGE = 0;
	private final int pageNum = 100;// 分页数量
	/**
	 * pageNo is only ever set to STARTPAGE and footer pulling is off, so each request asks for
	 * page 0 with a page size of pageNum (100).
	 */
	private int pageNo = STARTPAGE;

	/**
	 * When StringUtil.isEmpty reports this empty, queryRankList calls the global period queries;
	 * otherwise it calls the clan queries with this id.
	 */
	private String mClanId;// 宗族id
	/**
	 * Null until the tab list arrives; while it is null, queryRankList sends no request and
	 * onFollowUser changes nothing.
	 */
	private RankTopItem mSelectedTop;// 选中的日榜,周榜

	@Override
	protected void onSetContentView(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_dwmtrank);
	}

	@Override
	protected void onGetBundle(Bundle savedInstanceState) {
		super.onGetBundle(savedInstanceState);
		mClanId = savedInstanceState.getString("CLANID");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration lasts until onDestroy, longer than the view helpers that onDestroyView
		// clears; the null check in onRankListResult covers events that arrive in between.
		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void afterOnCreate(Bundle savedInstanceState) {
		// Starts the chain: the loaded tabs come back as a ZhuBoSubTopData event in onGetTopList,
		// which triggers the first list query.
		queryTopList();
	}

	@Override
	protected void onFindView(Bundle savedInstanceState) {
		rankSubTopView = (RankSubTopView) findViewById(R.id.rankSubTopView);
		pullView = (PullLayout) findViewById(R.id.pullView);
		rv_list = (MyRecyclerView) findViewById(R.id.rv_list);
		v_under_list = findViewById(R.id.v_under_list);
		emptyTxtRL = (RelativeLayout) findViewById(R.id.emptyTxtRL);
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		super.onInitViews(savedInstanceState);
		pullView.setPullableView(rv_list);
		pullView.setCanPullFoot(false);
		pullView.setDelayDist(150);
		if (v_under_list != null) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v_under_list
					.getLayoutParams();
			// The top margin equals the display width in pixels, e.g. 1080 px on a screen 1080 px
			// wide; the 1.0F factor leaves the value unchanged.
			params.topMargin = (int) (ScreenUtil.getDisplayMetrics(getActivity()).widthPixels * 1.0F);
		}
		if (emptyTxtRL != null) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) emptyTxtRL
					.getLayoutParams();
			params.topMargin = (int) (ScreenUtil.getDisplayMetrics(getActivity()).widthPixels * 1.0F);
		}
	}

	@Override
	protected void onSetListener(Bundle savedInstanceState) {
		super.onSetListener(savedInstanceState);
		pullView.setPullListener(new PullLayout.OnPullListener() {

			@Override
			public void onRefresh(PullLayout pullLayout) {
				// A pull-down reloads the selected period from the first page.
				refreshData();
			}
		});
	}

	@Override
	public void onDestroyView() {
		// 释放资源
		if (listHelper != null) {
			listHelper = null;
		}
		if (rankTopListHelper != null) {
			rankTopListHelper = null;
		}
		if (rankListViewHelper != null) {
			rankListViewHelper.setEmptyBitmap((Bitmap) null);
			rankListViewHelper = null;
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void queryTopList() {
		if (rankTopListHelper == null) {
			rankTopListHelper = new RankSubTopHelper(getActivity()
					.getApplication(), getActivity());
		}
		// The mode starts as MODE_ONE and is switched to MODE_ZERO when a clan id is set; both
		// branches load the same tabs, so only the mode differs, and the result arrives later as
		// an event.
		rankTopListHelper.setMode(RankSubTopHelper.MODE_ONE);
		if (StringUtil.isEmpty(mClanId)) {
			rankTopListHelper.loadZhuBoTab();
		} else {
			rankTopListHelper.setMode(RankSubTopHelper.MODE_ZERO);
            rankTopListHelper.loadZhuBoTab();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGetTopList(ZhuBoSubTopData result) {
		rankSubTopView.setTopMode("zhubo");
		rankSubTopView.setData(getActivity(), result.items);
		// mSelectedTop is read after setData, so it matches the tab the header chose among the new
		// items before refreshData runs.
		mSelectedTop = rankSubTopView.getSelectedTop();
		refreshData();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTopItemClick(ZhuBoSubItemSelectData result) {
		mSelectedTop = result.item;
		// Scrolls while the old rows are still in mList; if mList is empty, scrollToTop does
		// nothing.
		scrollToTop();
		refreshData();
	}

	private void refreshData() {
		pageNo = STARTPAGE;
		queryRankList();
	}

	private void queryRankList() {
		// initList runs before the null check, so the view helper exists and is bound to rv_list
		// even when no tab is selected yet.
		initList();
		if (listHelper == null) {
			listHelper = new RankListHelper(getActivity().getApplication());
		}
		if (mSelectedTop == null) {
			return;
		}
		// The rank mode is not set per tab and stays at the 0 given in initList; a type matching
		// none of the four strings sends no request.
		if ("day".equals(mSelectedTop.type)) {// 日榜
			if (StringUtil.isEmpty(mClanId)) {
				listHelper.queryZhuboDayRank(pageNo, pageNum);
			} else {
				listHelper.queryClanZhuboDayRank(pageNo, pageNum, mClanId);
			}
		} else if ("week".equals(mSelectedTop.type)) {// 周榜
			if (StringUtil.isEmpty(mClanId)) {
				listHelper.queryZhuboWeekRank(pageNo, pageNum);
			} else {
				listHelper.queryClanZhuboWeekRank(pageNo, pageNum, mClanId);
			}
		} else if ("month".equals(mSelectedTop.type)) {// 月榜
			if (StringUtil.isEmpty(mClanId)) {
				listHelper.queryZhuboMonthRank(pageNo, pageNum);
			} else {
				listHelper.queryClanZhuboMonthRank(pageNo, pageNum, mClanId);
			}
		} else if ("tatal".equals(mSelectedTop.type)) {// 总榜
			if (StringUtil.isEmpty(mClanId)) {
				listHelper.queryZhuboTotalRank(pageNo, pageNum);
			} else {
				listHelper.queryClanZhuboTotalRank(pageNo, pageNum, mClanId);
			}
		}
	}

	private void initList() {
		if (mList == null) {
			// mList is created before setList, so this fragment and the view helper hold the same
			// list object; init comes after all settings.
			mList = new ArrayList<RankItem>();
		}
		if (rankListViewHelper == null) {
			rankListViewHelper = new RankListViewHelper(getActivity());
			rankListViewHelper.setNowModule(17);
			rankListViewHelper.setRankMode(0);
			rankListViewHelper.setDesModule(1);
			rankListViewHelper.setList(mList);
			rankListViewHelper.setRecyclerView(rv_list);
			rankListViewHelper.init();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRankListResult(ZhuBoRankData result) {
		if (rankListViewHelper == null) {
			return;
		}
		// pageNo is STARTPAGE here, so each result is handled as the first page of size pageNum.
		rankListViewHelper.onListResult(pullView, mList, pageNo, pageNum, 0, result.list);
		if (v_under_list != null) {
			v_under_list.setVisibility(View.VISIBLE);
		}
		if (emptyTxtRL != null) {
			if (ListUtil.isEmpty(result.list)) {
				emptyTxtRL.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE hides the empty message but keeps its layout space.
				emptyTxtRL.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 刷新数据后，将recyclerView回滚到顶端
	 */
	private void scrollToTop() {
		if (ListUtil.isEmpty(mList)) {// 数据为空，则不用滚动
			return;
		}
		if (rv_list != null) {
			rv_list.stopScroll();
			rv_list.scrollToPosition(0);
		}
	}

	/**
	 * 关注用户回调
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFollowUser(FollowUserData info) {
		// Finds the first row whose receiver has the followed id, whatever the selected period,
		// copies the follow flag, refreshes the list once and stops.
		if (ListUtil.isEmpty(mList))
			return;
		for (RankItem temp : mList) {
			try {
				if (mSelectedTop == null) {
					return;
				}
				User receiver = null;
				receiver = temp.getReceiver();
				// A null receiver makes this line throw; the catch below skips that row and the
				// loop moves on.
				if (!info.userid.equals(receiver.userid))// 没有关注到该用户
					continue;
				receiver.is_follow = info.isfollow;
				rankListViewHelper.notifyDataChanged();
				break;
			} catch (Exception e) { // 如果出点问题，不做处理
				continue;
			}
		}
	}

}
