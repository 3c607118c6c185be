/*
 * Shows one month's outgoing balance records as a paged list, together with that month's spending
 * total. It requests type 2 from the same account-list endpoint and renders its own set of row
 * codes. Gson parses each reply into the shared list, which page 1 replaces and later pages append
 * to, and then a SendListData event is posted. The fragment handles that event on the main thread
 * to stop the pull header and footer, dismiss progress, recompute hasData and notify the adapter.
 * Reloads from the month picker, from tab visibility and from pull-down reset page and
 * lastItemCount first, while scrolling past the middle of the list fetches the next page.
 */
package com.landelia.doulan.module.personalfunc.balance.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.fragment.base.BaseFragment;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.tab_four.editinfo.dialog.DatePickDialog;
import com.landelia.doulan.pojo.record.SendGiftRecordResponse;
import com.landelia.doulan.pojo.record.SendRecordItem;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.MiscUtils;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.pulllayout.PullLayout;
import lib.recyclerview.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class SendListFragment extends BaseFragment
{
    /**
     * Created once in setupList and shared with the adapter, so merges done in loadRecords are
     * what the adapter draws.
     */
    private ArrayList<SendRecordItem> records;

    private SendRecordAdapter adapter;

    LinearLayoutManager layoutManager;

    private PullLayout pullLayout;

    private MyRecyclerView recyclerView;

    private TextView headerText;

    private static final int VIEW_TYPE_NORMAL = 0;

    private static final int VIEW_TYPE_EMPTY = 1;

    private DatePickDialog dialog;

    String month="";

    /**
     * Item count when the last next-page request was made. A value of -1 lets the next scroll past
     * the threshold load again.
     */
    int lastItemCount = -1;

    private int startPage = 0;

    /**
     * The 1-based page number for the next request. Scrolling increments it, and the reload paths
     * set it back to 1.
     */
    private int page = 1;

    private int pageSize = 15;

    /**
     * Posted as a bare signal after each reply. Only its type matters to the subscriber.
     */
    private SendListData listData = new SendListData();

    /**
     * Read by the adapter to choose between the record layout and the empty layout. It is updated
     * from records before each notify.
     */
    private boolean hasData = true;


    RelativeLayout timeLayout;

    TextView dateText;

    TextView emptyText;
    TextView expendText;

    private String filterDate;

    private UserCache userCache;

    /**
     * Requests the current page of outgoing records (type 2), adding the month as date only when
     * month is not empty. A SendListData event follows on every handled outcome: exception,
     * non-200 code, parse failure or success.
     */
    private void loadRecords(String month) {
        // Freezes the page for this reply, since scrolling or a reset can move page before the
        // answer arrives. A reply for page 1 then clears the list even if page is already 2.
        final int requested = page;
        RequestParam params = new HttpManager.ActionParams();
        params.add("type","2");
        params.add("page",page + "");
        if(!TextUtils.isEmpty(month)){
            params.add("date",month);
        }

        // Taken now: a reply may come after the fragment has left its activity.
        final HttpManager mgr = HttpManager.getInstance(getActivity().getApplication());
        mgr.post(ApiUrls.apiHost + "v4"
                        + "/orders/account_list",
                params, new HttpListener() {

                    @Override
                    public void onException(CallMessage callMessage, Throwable e) {
                        mgr.handleErrorResponse(callMessage, e.getMessage());
                        EventBus.getDefault().post(listData);
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String responseText) {
                        try {
                            final SendGiftRecordResponse response = new Gson().fromJson(responseText,
                                    SendGiftRecordResponse.class);
                            // Anything other than api_code "200" goes to the error handler and
                            // leaves the list as it was. A null response or a null code is
                            // swallowed by the catch.
                            if (response.getApi_code().equals("200")) {
                                ArrayList<SendRecordItem> tempList = response.data;

                                runAbsHandler(() -> {
                                    if(requested == 1){
                                        records.clear();
                                    }

                                    // An empty or null page appends nothing. The item count then
                                    // stays the same, which stops further scroll loads at that
                                    // count.
                                    if (tempList != null && tempList.size() != 0) {
                                        records.addAll(tempList);
                                    }
                                    // The spending total is taken only from page 1, so loading
                                    // further pages keeps the first page's figure.
                                    if(requested == 1){
                                        expendText.setText(response.expend);
                                    }

                                    if (records != null && records.size() != 0) {
                                        emptyText.setVisibility(View.GONE);
                                    } else {
                                        emptyText.setVisibility(View.VISIBLE);
                                    }

                                });
                            } else {
                                mgr.handleErrorResponse(callMessage, responseText);
                            }
                        } catch (Exception e) {

                        }
                        // Outside the try, so the pull indicators stop even when the body fails to
                        // parse.
                        EventBus.getDefault().post(listData);
                    }
                });

    }


    /**
     * Fills month with the current month in yyyy-MM form and the label in the spaced yyyy - MM
     * form. The list must be built before the first load, because the reply writes into records.
     */
    private void initDate(){

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
        month = sdf1.format(new Date());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy - MM");
        dateText.setText(sdf.format(new Date()));

        setupList();

        loadRecords(month);

    }

    /**
     * Footer pulling is disabled here; the scroll listener handles paging instead.
     */
    private void setupList()
    {
        records = new ArrayList<>();
        adapter = new SendRecordAdapter(getActivity(), records);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        pullLayout.setCanPullFoot(false);

    }


    /**
     * The dialog is built lazily, once, with days hidden and the current time preselected, and is
     * then reused on each open.
     */
    private void showMonthPicker(){
        if(dialog == null){
            dialog = new DatePickDialog(getContext());
            dialog.hideDay();
            long time = Calendar.getInstance().getTimeInMillis();

            dialog.setSelectedTime(time);

            dialog.setOnDateSelectListener(new DatePickDialog.OnDateSelectListener() {
                // Stores the picked month and relabels, then resets page and lastItemCount so the
                // reply for the new month replaces the list instead of adding to the old one.
                @Override
                public void onDateSelected(long time, String date) {

                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM");
                    String selectedMonth = sdf1.format(new Date(time));

                    month = selectedMonth;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy - MM");
                    dateText.setText(sdf.format(new Date(time)));
                    page = 1;
                    lastItemCount = -1;

                    loadRecords(selectedMonth);

                }
            });
        }

        dialog.show();

    }


    @Override
    protected void afterOnCreate(Bundle bundle) {
        // setPullableView has to get recyclerView, which onFindView has already found, and
        // initDate runs last so its first load uses views that already exist.
        userCache = UserCache.getInstance().getCache();
        pullLayout.setPullableView(recyclerView);
        pullLayout.setDelayDist(150);
        initDate();
    }

    @Override
    public void afterOnCreateAndFirstVisible() {
        super.afterOnCreateAndFirstVisible();
    }

    @Override
    protected void onFindView(Bundle bundle) {
        pullLayout = (PullLayout) findViewById(R.id.status_srfl);
        recyclerView = (MyRecyclerView) findViewById(R.id.rv_users);
        emptyText = findViewById(R.id.tv_space_txt);
        timeLayout = findViewById(R.id.timeRL);
        dateText = findViewById(R.id.tv_date);
        expendText = findViewById(R.id.tv_expend);

    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

        switch (timeLayout.getId()){
            case R.id.timeRL:
                showMonthPicker();
                break;
        }

    }

    /**
     * Runs on the main thread for each SendListData posted by any instance. It ends both the
     * header and the footer pull, then sets hasData from records before notifyDataSetChanged, so
     * rows are built with the matching layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListDataChange(final SendListData listData)
    {

        pullLayout.finishHeading();
        pullLayout.finishFooting();

        dismissProgress();


        if(TextUtils.isEmpty(filterDate)) {

        }

        if (records != null && records.size() != 0)
            hasData = true;
        else
            hasData = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Paired with the unregister call in onDestroy, so the subscription lasts only for the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads the first page for the selected month.
        if (isVisibleToUser)
        {
            page = 1;
            lastItemCount = -1;
            loadRecords(month);
        }
    }

    @Override
    protected void onSetContentView(Bundle bundle) {
        setContentView(R.layout.fragment_sendrecord);
    }

    @Override
    protected void onSetListener(Bundle bundle) {
        super.onSetListener(bundle);
        // Pulling down starts over at page 1 of the selected month. onFooting stays empty because
        // footer pulling is off.
        pullLayout.setPullListener(new PullLayout.OnPullListener()
        {

            @Override
            public void onFooting(PullLayout pullToRefreshLayout)
            {
            }

            @Override
            public void onHeading(PullLayout pullToRefreshLayout)
            {
                page = 1;
                startPage = 0;
                lastItemCount = -1;
                loadRecords(month);
            }
        });

        // Requests the next page when the last fully visible row reaches itemCount / 2 - 1. With
        // 30 rows that is row 14. The request goes out only if the count differs from
        // lastItemCount, which is then set to the count, so each list size triggers at most one
        // page load.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if(layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.getItemCount() / 2 - 1) {
                    //加载下一页
                    if (lastItemCount != layoutManager.getItemCount()) {
                        lastItemCount = layoutManager.getItemCount();
                        page++;
                        loadRecords(month);
                    }
                }
            }
        });

        timeLayout.setOnClickListener(this);

    }

    /**
     * Adapter over the shared records list. Its layout and view type both follow the
     * fragment-level hasData flag.
     */
    private class SendRecordAdapter extends BaseAdapter<SendRecordViewHolder, SendRecordItem>
    {
        public SendRecordAdapter(Context context,
                                 ArrayList<SendRecordItem> list)
        {
            super(context, list);
        }

        @Override
        public View createItemView(final ViewGroup parent, final int position)
        {

            if (hasData)
            {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_sendrecord,
                        parent,
                        false);
            }
            else
            {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_empty,
                        parent,
                        false);
            }
        }

        @Override
        protected SendRecordViewHolder createViewHolder(ViewGroup parent, View itemView,
                                                          int viewType) {
            return new SendRecordViewHolder(itemView);
        }

        @Override
        public int getItemViewType(int position)
        {
            if (hasData)
                return VIEW_TYPE_NORMAL;
            else
                return VIEW_TYPE_EMPTY;
        }

        /**
         * Binds the avatar and time, then fills the row according to why, which must not be null.
         * Codes 1, 5, 33 and 52 all show money and the unit text in the plain colour, with no sign
         * and with the cash text hidden. Codes 1, 33 and 52 put the item's giftname in the gift
         * text, while 5 shows a fixed label instead. A code outside these four leaves the row's
         * earlier texts in place.
         */
        @Override
        protected void afterBindViewHolder(SendRecordViewHolder holder, int index) {

            SendRecordItem data = getItem(index);


            GlideImageLoader.loadPlaceholderImage(getContext(), holder.avatar, data.avatar);

            holder.buyTimeText.setText(MiscUtils.formatTimestampToMinuteText(data.when));

            if(data.why.equals("1")){
                holder.rmbText.setVisibility(View.GONE);

                holder.unitText.setText(data.money + "蓝钻");

                holder.unitText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333333));
                holder.rmbText.setText("");
                holder.titleText.setText("送出礼物");
                holder.giftText.setText(data.giftname);
            }else if(data.why.equals("5")){
                holder.rmbText.setVisibility(View.GONE);

                holder.unitText.setText(data.money + "蓝钻");
                holder.unitText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333333));
                holder.rmbText.setText("");
                holder.titleText.setText("送出礼物");
                holder.giftText.setText("红包");
            }else if(data.why.equals("33")){
                holder.rmbText.setVisibility(View.GONE);

                holder.unitText.setText(data.money + "蓝钻");
                holder.unitText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333333));
                holder.rmbText.setText("");
                holder.titleText.setText("粉丝团消费");
                holder.giftText.setText(data.giftname);
            }else if(data.why.equals("52")){
                holder.rmbText.setVisibility(View.GONE);

                holder.unitText.setText(data.money + "蓝钻");
                holder.unitText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333333));
                holder.rmbText.setText("");
                holder.titleText.setText("抽奖");
                holder.giftText.setText(data.giftname);
            }


        }
    }

    /**
     * Finds every row view once, when the holder is created, so binding only sets values.
     */
    private class SendRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView rmbText;
        public TextView shellText;
        public TextView timeText;
        public TextView unitText;
        public TextView titleText;
        public RoundedImageView avatar;
        public TextView giftText;
        public TextView buyTimeText;

        public SendRecordViewHolder(View itemView) {
            super(itemView);
            rmbText = itemView.findViewById(R.id.tv_rmb);
            shellText = itemView.findViewById(R.id.tv_shell);
            timeText = itemView.findViewById(R.id.tv_date);
            unitText = itemView.findViewById(R.id.tv_unit);
            titleText = itemView.findViewById(R.id.tv_title);

            avatar = itemView.findViewById(R.id.iv_head);
            giftText = itemView.findViewById(R.id.tv_gift);

            buyTimeText = itemView.findViewById(R.id.tv_buy_time);
        }
    }

}
