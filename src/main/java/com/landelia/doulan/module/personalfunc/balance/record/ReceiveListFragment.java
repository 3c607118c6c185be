/*
 * Shows one month's incoming balance records as a paged list, together with that month's income
 * total. The list reloads from page 1 on first setup, when the tab becomes visible, on pull-down
 * or after a month pick, and it fetches the next page as the user scrolls. Each request sends the
 * month and page to the account-list endpoint, and Gson parses the reply into the shared records
 * list: page 1 replaces it and later pages append to it. A ReceiveListData event is then posted on
 * EventBus; the fragment handles it on the main thread to end the pull refresh, dismiss progress,
 * recompute hasData and redraw the adapter. The month-pick, visibility and pull-down paths reset
 * page and lastItemCount together before calling loadRecords.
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
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.tab_four.editinfo.dialog.DatePickDialog;
import com.landelia.doulan.pojo.record.ReceiveGiftRecordResponse;
import com.landelia.doulan.pojo.record.ReceiveRecordItem;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.MiscUtils;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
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

/**
 * The view fields are filled in onFindView, and the listeners, initDate and the reply handlers all
 * read them, so nothing here may touch them before that hook has run.
 */
@SuppressLint("ValidFragment")
public class ReceiveListFragment extends BaseFragment
{
    /**
     * One list instance is created in setupList and handed to the adapter, so whatever loadRecords
     * merges into it is exactly what the adapter shows. It is null until setupList runs.
     */
    private ArrayList<ReceiveRecordItem> records;

    private ReceiveRecordAdapter2 adapter;

    /**
     * The scroll listener reads positions and the item count from this manager to decide when to
     * request the next page.
     */
    LinearLayoutManager layoutManager;

    private PullLayout pullLayout;

    private MyRecyclerView recyclerView;

    private static final int VIEW_TYPE_NORMAL = 0;

    private static final int VIEW_TYPE_EMPTY = 1;

    private DatePickDialog dialog;

    /**
     * Month filter in yyyy-MM form, sent as the date parameter. While it is empty, requests carry
     * no date; initDate sets it to the current month.
     */
    String month="";

    /**
     * Holds the item count at the moment the last next-page request was made. With -1 no count is
     * recorded, so the next qualifying scroll always loads. Comparing against it keeps one scroll
     * position from requesting the same page again and again.
     */
    int lastItemCount = -1;

    private int pageOffset = 0;

    /**
     * The 1-based page sent with the next request. Scrolling raises it, and each reload path sets
     * it back to 1.
     */
    private int page = 1;

    private int pageSize = 15;

    /**
     * A single shared event object posted after every reply. It carries no data and works only as
     * a signal of its type.
     */
    private ReceiveListData listData = new ReceiveListData();

    /**
     * Picks the record layout or the empty layout for rows. It is recomputed from records on every
     * ReceiveListData event, just before the adapter is notified.
     */
    private boolean hasData = true;


    RelativeLayout timeLayout;

    TextView dateText;

    TextView emptyText;
    TextView incomeText;

    /**
     * Sends one request for the current page of incoming records (type 1), filtered by month when
     * month is not empty. On the exception path, on a non-200 code and on an unparsable body, a
     * ReceiveListData event is still posted, so the refresh indicator and the progress get
     * cleared.
     */
    private void loadRecords(String month) {
        // Captures the page at request time, because scrolling or a reset may change page before
        // the reply comes back. For example, a page-1 refresh followed by a scroll to page 2 still
        // clears the list when the page-1 reply lands.
        final int requested = page;
        RequestParam params = new HttpManager.ActionParams();
        params.add("type","1");
        params.add("page",page + "");
        // The date is left out while month is empty, so the request is then not filtered by month.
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
                            final ReceiveGiftRecordResponse response = new Gson().fromJson(responseText,
                                    ReceiveGiftRecordResponse.class);
                            // Only api_code "200" updates the list; any other code goes to the
                            // manager's error handler and the list stays as it was. A null
                            // response or a null code throws NullPointerException, which the catch
                            // below swallows.
                            if (response.getApi_code().equals("200")) {
                                ArrayList<ReceiveRecordItem> tempList = response.data;
                                // Page 1 replaces the list and later pages append to it. The list
                                // is mutated on the main thread, and the adapter is notified after
                                // it on the main thread.
                                // The income total is shown only for page 1, so paging further
                                // keeps the first page's total.
                                runAbsHandler(() -> {
                                    if(requested == 1){
                                        records.clear();
                                    }
                                    // A null or empty page adds nothing. A page past the end
                                    // therefore leaves the item count unchanged, and the scroll
                                    // listener will not fire again at that count.
                                    if (tempList != null && tempList.size() != 0) {
                                        records.addAll(tempList);
                                    }
                                    if(requested == 1){
                                        incomeText.setText(response.income);
                                    }


                                    // The empty-state text shows only when the merged list has no
                                    // records.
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
                        // Runs after both the success branch and the failure branch, outside the
                        // try, so a parse failure still ends the pull refresh.
                        EventBus.getDefault().post(listData);
                    }
                });

    }


    /**
     * Sets the current month in two forms: yyyy-MM for the request and yyyy - MM, with spaces
     * around the dash, for the label. setupList must run before loadRecords, because the reply's
     * merge writes into records.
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
     * Builds the list once, so records exists before any reply is merged. Pulling the footer is
     * turned off because later pages come from the scroll listener instead.
     */
    private void setupList()
    {
        records = new ArrayList<>();
        adapter = new ReceiveRecordAdapter2(getActivity(), records);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        pullLayout.setCanPullFoot(false);
    }


    /**
     * Creates the picker once, with the day column hidden and now preselected. Later opens reuse
     * the same dialog and listener.
     */
    private void showMonthPicker(){
        if(dialog == null){
            dialog = new DatePickDialog(getContext());
            dialog.hideDay();
            long time = Calendar.getInstance().getTimeInMillis();

            dialog.setSelectedTime(time);

            dialog.setOnDateSelectListener(new DatePickDialog.OnDateSelectListener() {
                // A pick stores the new month, updates the label and resets page and lastItemCount
                // before loading. The reply then replaces the list instead of adding to the old
                // month's records.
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


    /**
     * initDate fills the label and starts the first load, so it depends on the views found in
     * onFindView.
     */
    @Override
    protected void afterOnCreate(Bundle bundle) {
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

        incomeText = findViewById(R.id.tv_income);


    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

        switch (timeLayout.getId()){
            case R.id.timeRL:
                showMonthPicker();
                break;
                default:
                    break;
        }

    }

    /**
     * Handles the signal posted by loadRecords on the main thread, which the view calls here need.
     * hasData must be recomputed before notifyDataSetChanged, because the adapter reads it to pick
     * each row's layout and view type. EventBus delivers to every registered subscriber of
     * ReceiveListData, not only to the fragment that sent the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListDataChange(final ReceiveListData listData)
    {


        pullLayout.finishHeading();

        dismissProgress();

        if (records != null && records.size() != 0)
            hasData = true;
        else
            hasData = false;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The registration made here is undone in onDestroy. Replies that arrive between the two
        // reach onListDataChange.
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
        // Each time the tab becomes visible the selected month is requested again from page 1.
        if (isVisibleToUser)
        {
            page = 1;
            lastItemCount = -1;
            loadRecords(month);
        }
    }

    @Override
    protected void onSetContentView(Bundle bundle) {
        setContentView(R.layout.fragment_receiverecord);
    }

    @Override
    protected void onSetListener(Bundle bundle) {
        super.onSetListener(bundle);
        // Pulling down reloads page 1 of the current month. onFooting is empty because footer
        // pulling is disabled in setupList.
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
                lastItemCount = -1;
                loadRecords(month);
            }
        });

        // Loads the next page once the last fully visible row reaches about the middle of the
        // list. With 15 rows the threshold is 15 / 2 - 1 = 6: when row 6 is fully visible and
        // lastItemCount is not 15, lastItemCount becomes 15 and page goes up by one. Later scrolls
        // at the same count do nothing, so only a larger list or a reset to -1 allows another
        // request.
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
     * Adapter over the shared records list. Both the row layout and the view type follow the
     * fragment's hasData flag, not the item itself.
     */
    private class ReceiveRecordAdapter2 extends BaseAdapter<ReceiveRecordViewHolder, ReceiveRecordItem>
    {
        public ReceiveRecordAdapter2(Context context,
                                     ArrayList<ReceiveRecordItem> list)
        {
            super(context, list);
        }

        @Override
        public View createItemView(final ViewGroup parent, final int position)
        {

            if (hasData)
            {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_receiverecord,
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
        protected ReceiveRecordViewHolder createViewHolder(ViewGroup parent, View itemView,
                                                          int viewType) {
            return new ReceiveRecordViewHolder(itemView);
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
         * Binds the avatar and the minute-formatted time, then fills the amount and the title
         * according to the item's why code, which must not be null. Every code it recognises shows
         * "+money" in the same highlight colour. Code 54 uses the item's remarks as its title. A
         * code that matches no branch leaves the amount and title views as they were.
         */
        @Override
        protected void afterBindViewHolder(ReceiveRecordViewHolder holder, int index) {

            ReceiveRecordItem data = getItem(index);


            GlideImageLoader.loadPlaceholderImage(getContext(), holder.avatar, data.avatar);

            holder.buyTimeText.setText(MiscUtils.formatTimestampToMinuteText(data.when));

            if(data.why.equals("0")) {
                holder.rmbText.setVisibility(View.VISIBLE);

                holder.unitText.setText("+" + data.money + "蓝钻");

                holder.unitText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_eb5219));
                // cach_money must parse as a float here: null throws NullPointerException and
                // non-numeric text throws NumberFormatException, both during binding.
                float price = Float.parseFloat(data.cach_money);

                // The pattern .00 always prints two decimals and has no required integer digit, so
                // 12.5 becomes "¥ 12.50" and 0.5 becomes "¥ .50".
                DecimalFormat f = new DecimalFormat(".00");
                holder.rmbText.setText("¥ " + f.format(price));
                holder.titleText.setText("购买蓝钻");
                holder.giftText.setText("");
            }else if(data.why.equals("2")){
                holder.rmbText.setVisibility(View.GONE);
                holder.unitText.setText("+" + data.money + "蓝钻");

                holder.unitText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_eb5219));

                DecimalFormat f = new DecimalFormat(".00");
                holder.rmbText.setVisibility(View.GONE);
                holder.titleText.setText("幸运礼物奖励");
                holder.giftText.setText("");
            }else if(data.why.equals("3")){
                holder.rmbText.setVisibility(View.GONE);
                holder.unitText.setText("+" + data.money + "蓝钻");

                holder.unitText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_eb5219));
                float price = Float.parseFloat(data.cach_money);

                DecimalFormat f = new DecimalFormat(".00");
                holder.titleText.setText("幸运宝箱奖励");
                holder.giftText.setText("");
            }else if(data.why.equals("50")){
                holder.rmbText.setVisibility(View.VISIBLE);

                holder.unitText.setText("+"+data.money + "蓝钻");

                holder.unitText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_eb5219));
                float price = Float.parseFloat(data.cach_money);

                DecimalFormat f = new DecimalFormat(".00");
                holder.rmbText.setText("¥ " + f.format(price));
                holder.titleText.setText("兑换");
                holder.giftText.setText("");
            }else if(data.why.equals("51")){
                holder.rmbText.setVisibility(View.VISIBLE);

                holder.unitText.setText("+"+data.money + "蓝钻");
                holder.unitText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_eb5219));
                float price = Float.parseFloat(data.cach_money);

                DecimalFormat f = new DecimalFormat(".00");
                holder.rmbText.setText("¥ " + f.format(price));
                holder.titleText.setText("兑换");
                holder.giftText.setText("");
            }else if(data.why.equals("54")){
                holder.rmbText.setVisibility(View.GONE);
                holder.unitText.setText("+"+data.money + "蓝钻");

                holder.unitText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_eb5219));
                holder.rmbText.setText("");
                holder.titleText.setText(data.remarks);
                holder.giftText.setText("");
            }

        }
    }

    /**
     * Looks up each row view by id once, when the holder is created, so binding does not search
     * the view tree again.
     */
    private class ReceiveRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView rmbText;
        public TextView shellText;
        public TextView timeText;
        public TextView unitText;
        public TextView titleText;
        public RoundedImageView avatar;
        public TextView giftText;
        public TextView buyTimeText;

        public ReceiveRecordViewHolder(View itemView) {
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
