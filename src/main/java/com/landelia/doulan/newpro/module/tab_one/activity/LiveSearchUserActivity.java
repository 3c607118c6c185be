/*
 * User search screen that shows a two-column recommended live list and overlays a
 * SearchUserListFragment in the framelayout while a query is active. The recommended list is
 * requested through LiveFeedApi and arrives as a LiveResponse EventBus event, which fills
 * LiveHotAdapter. Typing is debounced through ActivityHandler: each edit cancels the pending
 * message 0 and schedules a new one, which then runs performSearch. Clearing the field hides the
 * result fragment, and the keyboard's search key searches at once. EventBus registration spans
 * onCreate to onDestroy, and onDestroy also drops any pending search message.
 */
package com.landelia.doulan.newpro.module.tab_one.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.fragmentswitch.FragmentSwitcher;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.cache.txt.TxtCache;
import com.landelia.doulan.live.api.LiveFeedApi;
import com.landelia.doulan.kotlin.fragment.SearchUserListFragment;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.newpro.module.tab_one.adapter.LiveHotAdapter;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveItem;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveResponse;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.recyclerview.GridLayoutManager;
import lib.util.HttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveSearchUserActivity extends BaseTitleActivity {
    private TextView backTitle;
    private EditText searchInput;
    private PullLayout pullLayout;
    private MyRecyclerView recyclerView;
    LiveHotAdapter hotAdapter;
    private LoadMoreListener searchAdapter;

    private FragmentSwitcher fragmentSwitcher;
    private SearchUserListFragment searchUserFragment;

    /**
     * Quiet time after the last edit before a search runs.
     */
    private long debounceDelayMs = 1000; // 1 seconds debounce delay

    /**
     * Created during field initialisation on the main thread, so its messages, and the searches
     * they start, run on the main thread.
     */
    private ActivityHandler handler = new ActivityHandler(this);

    LiveFeedApi searchTagLoader;

    /**
     * reloadHotSearch copies startPage into pageIndex.
     */
    private final int startPage=0;
    private final int initialIndex=0;
    private final int maxCount=100;
    private int pageIndex=0;
    /**
     * Initial backing list for hotAdapter; later responses go through replaceData.
     */
    ArrayList<LiveItem> users =new ArrayList<>();;

    // 构造函数
    public LiveSearchUserActivity() {
    }


    /**
     * An empty query shows a toast and stops. Otherwise the result fragment is created once,
     * shown, and then given the query.
     */
    private void performSearch() {
        if (TextUtils.isEmpty(searchInput.getText().toString())) {
            ToastManager.getInstance(getApplication()).showLongToast("请输入要查询的内容");
            return;
        }

        if (searchUserFragment == null) {
            searchUserFragment = new SearchUserListFragment();
        }

        fragmentSwitcher.show(searchUserFragment);
        searchUserFragment.search(searchInput.getText().toString());
    }

    /**
     * Hides the result fragment; called when the search field is emptied.
     */
    private void showSearchResults() {
        fragmentSwitcher.hide(searchUserFragment);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // The switcher must exist before any performSearch call, because both performSearch and
        // showSearchResults use it.
        fragmentSwitcher = new FragmentSwitcher(this, R.id.framelayout);
        reloadHotSearch();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Without this, a search scheduled less than a second earlier would still call
        // performSearch on the destroyed activity.
        handler.removeMessages(0);
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        backTitle = (TextView) findViewById(R.id.tv_back);
        searchInput = (EditText) findViewById(R.id.et_search);
        pullLayout = (PullLayout) findViewById(R.id.pulllayout);
        recyclerView = (MyRecyclerView) findViewById(R.id.myrecyclerview);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        TxtCache.getCache(getApplication());
        // The hint template is filled with a fixed label.
        searchInput.setHint(String.format(getResources().getString(R.string.SearchUser_search_hint), "星河号"));
        pullLayout.setPullableView(recyclerView);
        // Only the header pull is enabled; it reloads the hot list through onHeading.
        pullLayout.setCanPullFoot(false);
    }



    /**
     * Reuses an existing adapter but resets the two-column layout manager and adapter on each
     * call.
     */
    private void setupHotList(){
        if(hotAdapter==null)
            hotAdapter=new LiveHotAdapter(this,users);
        hotAdapter.setSpanSize(2);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(hotAdapter);
    }

    private void loadHotSearch(){
        if(searchTagLoader ==null)
            searchTagLoader = new LiveFeedApi(getApplication());
        // The request goes out first, and the adapter that onReceiveData writes into is created
        // right after.
        searchTagLoader.loadRecommendList();
        setupHotList();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveData(LiveResponse data) {
        // Each response ends any running pull and turns off header pulling, so pull-to-refresh no
        // longer starts after data arrives.
        pullLayout.setCanPullHead(false);
        pullLayout.finishPull();

        hotAdapter.replaceData(data.data.list);
    }
    private void reloadHotSearch() {
        // Resets the page index before reloading the recommended list.
        pageIndex = startPage;
        loadHotSearch();
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        // Re-runs the current query on return, including an empty one, because this path skips
        // performSearch's empty check.
        if (searchUserFragment != null) {
            searchUserFragment.search( searchInput.getText().toString());
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_searchuser_withhot);
        ImmersionBar.with(this).statusBarColor(R.color.status_bar_color).statusBarDarkFont(true).navigationBarColor(R.color.main_nav_color).init();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        if (null != backTitle) {
            backTitle.setOnClickListener(this);
        }

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a query. Returning false leaves the editor's
                // default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInput(searchInput);
                    performSearch();
                }
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "a" then "b" 0.3s later cancels the first message and
                // schedules one at 1.3s, so only one search runs.
                handler.removeMessages(0);
                if (!HttpClient.isEmpty(searchInput.getText().toString())) {
                    handler.sendEmptyMessageDelayed(0, debounceDelayMs);
                } else {
                    showSearchResults();
                }
            }
        });

        pullLayout.setPullListener(new PullLayout.PullListener() {
            @Override
            public void onHeading(PullLayout pullLayout) {
                reloadHotSearch();
            }

            @Override
            public void onFooting(PullLayout pullLayout) {
            }
        });
    }

    /**
     * Only message 0, the debounce message, triggers a search.
     */
    private void handleSearchMessage(Message msg) {
        if (msg.what == 0) {
            // Perform the query here.
            performSearch();
        }
    }

    private class ActivityHandler extends Handler {

        private WeakReference<LiveSearchUserActivity> activityRef;

        public ActivityHandler(LiveSearchUserActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Forwards to the activity only while the weak reference still resolves.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != activityRef) {
                LiveSearchUserActivity activity = activityRef.get();
                if (null != activity)
                    activity.handleSearchMessage(msg);
            }
        }
    }

    /**
     * Adapter for search tag items. It hides the first item's spacer completely and makes it
     * invisible, while still taking space, on every later item.
     */
    public class Adapter extends BaseAdapter<Adapter.ViewSpaceHolder, String> {
        Context context;
        public Adapter(Context context, ArrayList list) {
            super(context, list);
            this.context=context;
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(context).inflate(R.layout.item_search_tag, parent, false);
        }

        @Override
        protected void afterBindViewHolder(ViewSpaceHolder holder, int position) {
            if (position != 0)
                holder.spaceView.setVisibility(View.INVISIBLE);
            else
                holder.spaceView.setVisibility(View.GONE);
        }

        @Override
        protected ViewSpaceHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new ViewSpaceHolder(itemView);
        }

        class ViewSpaceHolder extends RecyclerView.ViewHolder {
            /**
             * Cached lookup of view_space, whose visibility afterBindViewHolder sets by position.
             */
            View spaceView;
            public ViewSpaceHolder(View view) {
                super(view);
                spaceView = view.findViewById(R.id.view_space);
            }
        }
    }
}
