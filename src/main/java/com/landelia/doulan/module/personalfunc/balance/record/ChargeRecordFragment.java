/*
 * Shows one month's balance transactions as a paged list, with that month's income and expense
 * totals. Setup goes through initDate, which selects the current month, builds the adapter over
 * the shared records list and requests page 1. Pull-down, picking a month and scrolling past half
 * the list all call requestRecords, whose results are merged into records on the handler.
 * onListDataChange, run both directly and through the EventBus-posted listData, ends the pull,
 * hides progress, recomputes hasData and refreshes the adapter. Every new listing must reset page
 * to 1 and lastItemCount to -1 together.
 */
package com.landelia.doulan.module.personalfunc.balance.record;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.landelia.doulan.cache.txt.TxtCache;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.editinfo.dialog.DatePickDialog;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.balance.ChargeRecordItem;
import com.landelia.doulan.pojo.balance.ChargeRecordResponse;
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

@SuppressLint("ValidFragment")
public class ChargeRecordFragment extends BaseFragment {

    /**
     * Returned by getItemViewType depending on hasData. createItemView also chooses its layout
     * from hasData rather than from the type argument.
     */
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_EMPTY = 1;
    private PullLayout pullLayout;
    private MyRecyclerView recyclerView;
    RelativeLayout timeLayout;
    TextView dateText;
    TextView emptyText;
    TextView incomeText;
    TextView expendText;
    private ArrayList<ChargeRecordItem> records;
    private ChargeRecordAdapter recordAdapter;
    LinearLayoutManager layoutManager;
    private String balanceName;
    private String defaultGameName;
    private String successText;
    private String failureText;
    private DatePickDialog dateDialog;
    String selectedMonth = "";

    /**
     * Item count at the time of the last next-page request. The scroll listener does nothing while
     * the count is unchanged, so each growth of the list triggers at most one load. -1 disables
     * this guard and is set on every reset to page 1 and after a failed next page.
     */
    int lastItemCount = -1;

    private int startPage = 0;
    /**
     * Next page to request, starting at 1. A page-1 response clears records and replaces the
     * income and expense totals. Later pages only append.
     */
    private int page = 1;
    private int pageSize = 15;

    /**
     * 列表接口请求结束，通知主界面刷新数据
     */
    private ChargeListData listData = new ChargeListData();
    User user;
    /**
     * Starts true and is recomputed after each response from whether records is empty. The adapter
     * reads it to choose the row layout and the view type.
     */
    private boolean hasData = true;

    /**
     * Posts one page request to the account_list endpoint. The date parameter is added only when
     * time is non-empty; callers pass a yyyy-MM month.
     */
    private void requestRecords(String time) {
        // Copies page now, because page can change before the response arrives; both callbacks
        // decide clearing, totals and rollback from the page this call actually asked for.
        final int requested = page;

        RequestParam params = new HttpManager.ActionParams();
        params.add("type", "");
        params.add("page", page + "");
        if (!TextUtils.isEmpty(time)) {
            params.add("date", time);
        }

        // The Application is fetched once, before the asynchronous call, and both callbacks reuse
        // it.
        final Application app = getActivity().getApplication();
        HttpManager.getInstance(app).post(ApiUrls.apiHost + "v4/orders/account_list", params,
                new HttpListener() {

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String response) {
                        // Any exception thrown while parsing or dispatching is swallowed. The
                        // listData post after this try still runs, so the pull and progress
                        // indicators finish either way.
                        try {
                            Log.e("------------", response);
                            ChargeRecordResponse result = new Gson().fromJson(response, ChargeRecordResponse.class);

                            // Any api_code other than "200" goes to the shared error handler and
                            // leaves records and the totals untouched.
                            if (result.getApi_code().equals("200")) {
                                ArrayList<ChargeRecordItem> data = result.data;

                                // records and views are only changed inside the handler.
                                runAbsHandler(() -> {
                                    // The page this request asked for decides whether it clears the list.
                                    if (requested == 1) {
                                        // After pages 1 to 3 are loaded (45 rows at 15 per page),
                                        // a refresh replaces all 45 rows with the new first page
                                        // instead of appending to them.
                                        records.clear();
                                    }

                                    // An empty or missing page adds nothing and keeps the rows
                                    // already loaded.
                                    if (data == null || data.size() == 0) {
                                        // 没有数据

                                    } else {
                                        records.addAll(data);
                                    }
                                    // 更新界面
                                    if (requested == 1) {
                                        // Only a page-1 response updates the month's totals, so
                                        // loading later pages does not overwrite them.
                                        incomeText.setText(result.income);
                                        expendText.setText(result.expend);
                                    }

                                    // The empty hint depends on the whole accumulated list, not on
                                    // this page alone.
                                    if (records == null || records.size() == 0) {
                                        emptyText.setVisibility(View.VISIBLE);

                                    } else {
                                        emptyText.setVisibility(View.GONE);
                                    }
                                    // Refreshes the list right after the merge. The EventBus post
                                    // below reaches onListDataChange again on the main thread.
                                    onListDataChange(listData);
                                });

                            } else {
                                HttpManager.getInstance(app).handleErrorResponse(callMessage, response);
                            }

                        } catch (Exception e) {

                        }
                        // 通知主线程访问结束
                        EventBus.getDefault().post(listData);
                    }

                    @Override
                    public void onException(CallMessage callMessage, Throwable throwable) {

                        // The error handler receives the throwable's message in place of a
                        // response body.
                        HttpManager.getInstance(app).handleErrorResponse(callMessage,
                                throwable.getMessage());
                        runAbsHandler(() -> {
                            // Only a failed next-page request is rolled back. If page 3 fails
                            // while page is still 3, page returns to 2 and the guard is cleared,
                            // so the next scroll asks for page 3 again. A failed page 1, or a
                            // request overtaken by a newer page, leaves page as it is.
                            if (requested > 1 && page == requested) {
                                page--;
                                lastItemCount = -1;
                            }
                        });
                        // Posted on failure too, so the pull animation and progress dialog always
                        // end.
                        EventBus.getDefault().post(listData);
                    }

                });
    }

    /**
     * Uses two formats of the same instant: "yyyy-MM" for the request and selectedMonth, and "yyyy
     * - MM" for display. initRecyclerView must run before requestRecords, because the response
     * callback writes into records and the adapter.
     */
    private void initDate() {

        String date = new SimpleDateFormat("yyyy-MM").format(new Date());
        selectedMonth = date;
        dateText.setText(new SimpleDateFormat("yyyy - MM").format(new Date()));

        initRecyclerView();
        requestRecords(date);
    }

    private void initRecyclerView() {
        // The adapter is handed this same list object and the handler mutates it in place.
        // Reassigning records elsewhere would leave the adapter showing the old list.
        records = new ArrayList<>();
        ChargeRecordAdapter recordAdapter = new ChargeRecordAdapter(getActivity(), records);
        this.recordAdapter = recordAdapter;
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recordAdapter);
        // Footer pulling is off; the next pages are loaded by the scroll listener in
        // onSetListener.
        pullLayout.setCanPullFoot(false);
    }

    /**
     * Builds the month-only dialog once and keeps it, so its listener is attached once and later
     * opens reuse the same dialog. It first opens on the current time.
     */
    private void showDatePicker() {
        if (dateDialog == null) {
            dateDialog = new DatePickDialog(getContext());
            dateDialog.hideDay();
            Calendar calendar = Calendar.getInstance();
            long currentTime = calendar.getTimeInMillis();
            dateDialog.setSelectedTime(currentTime);
            dateDialog.setOnDateSelectListener(new DatePickDialog.OnDateSelectListener() {
                @Override
                public void onDateSelected(long selectedTime, String selectedDate) {
                    // Mirrors initDate's two formats. The picked month then starts a new listing
                    // from page 1 with the scroll guard cleared.
                    String date = new SimpleDateFormat("yyyy-MM").format(new Date(selectedTime));
                    selectedMonth = date;
                    dateText.setText(new SimpleDateFormat("yyyy - MM").format(new Date(selectedTime)));
                    page = 1;
                    lastItemCount = -1;
                    requestRecords(date);
                }
            });
        }
        dateDialog.show();
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

        // Loads cached user data and display strings before initDate, which must stay last because
        // it writes to the views and starts the first request.
        user = UserCache.getInstance().getCache();
        balanceName = TxtCache.getCache(getActivity().getApplication()).balance_name;
        defaultGameName = getResources().getString(R.string.default_gamebi_name);
        successText = getResources().getString(R.string.charge_record_success);
        failureText = getResources().getString(R.string.charge_record_failure);
        pullLayout.setDelayDist(150f);
        initDate();
    }

    @Override
    public void afterOnCreateAndFirstVisible() {
        super.afterOnCreateAndFirstVisible();
    }

    @Override
    public void onClick(View v) {
        // Reached through the click listener set on timeLayout in onSetListener; it opens the
        // month picker.
        super.onClick(v);

        switch (timeLayout.getId()) {
            case R.id.timeRL:
                showDatePicker();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered for the fragment's whole life so onListDataChange receives ChargeListData
        // posts, and unregistered in onDestroy. EventBus delivers by type, so every registered
        // instance receives every such post, not only its own.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        pullLayout = findViewById(R.id.pull_transaction);
        recyclerView = findViewById(R.id.rv_users);
        emptyText = findViewById(R.id.tv_space_txt);
        timeLayout = findViewById(R.id.timeRL);
        dateText = findViewById(R.id.tv_time);
        incomeText = findViewById(R.id.tv_income);
        expendText = findViewById(R.id.tv_expend);
    }

    /**
     * Runs on the main thread for each posted event and is also called directly from the response
     * handler. It is safe to repeat: it stops the pull, hides progress, derives hasData from
     * records and rebinds all rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListDataChange(ChargeListData chargeListData) {

        pullLayout.finishPull();
        dismissProgress();

        if (records == null || records.size() == 0) {
            this.hasData = false;

        } else {
            this.hasData = true;
        }
        this.recordAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_chargerecord);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // Pulling the header restarts the selected month from page 1 and clears the guard, so the
        // response clears the list.
        pullLayout.setPullListener(new PullLayout.OnPullListener() {
            @Override
            public void onHeading(PullLayout pullLayout) {
                page = 1;
                lastItemCount = -1;
                requestRecords(selectedMonth);
            }

            @Override
            public void onFooting(PullLayout pullLayout) {
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Fires once the last fully visible row reaches about the middle of the list,
                // using integer division. With 15 items the threshold is 15/2-1 = 6, and with 30
                // items it is 14.
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= (layoutManager.getItemCount() / 2) - 1) {

                    // onScrolled fires many times per gesture. This stops repeat requests until
                    // the previous page has changed the item count.
                    if (lastItemCount == layoutManager.getItemCount()) {
                        return;
                    }
                    lastItemCount = layoutManager.getItemCount();
                    // page is advanced before the call so requestRecords captures the new value.
                    // On failure the onException rollback undoes it.
                    page++;
                    requestRecords(selectedMonth);
                }
            }
        });

        timeLayout.setOnClickListener(this);
    }

    /**
     * Binds rows from the fragment's records list and uses the fragment's hasData to choose
     * between the record layout and the empty layout.
     */
    private class ChargeRecordAdapter extends BaseAdapter<ChargeRecordHolder, ChargeRecordItem> {

        public ChargeRecordAdapter(Context context, ArrayList<ChargeRecordItem> list) {
            super(context, list);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            if (hasData) {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_charge_record, parent, false);

            } else {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_common_list_empty, parent, false);
            }

        }

        @Override
        protected void afterBindViewHolder(ChargeRecordHolder holder, int position) {
            // Avatar and minute-level time are set for every row. The why code then decides the
            // sign, colour, cash line, type label and gift text.
            ChargeRecordItem item = getItem(position);

            GlideImageLoader.loadPlaceholderImage(getContext(), holder.avatar, item.avatar);
            holder.buyTimeText.setText(MiscUtils.formatTimestampToMinuteText(item.when));

            /* why: 0（购买蓝钻） 1（送出礼物） 2(幸运礼物奖励) 3(幸运宝箱奖励) 5（送出红包） 33(粉丝团消费) 50、51(兑换) 52(抽奖) 54(显示备注)
             */
            if (item.why.equals("0")) {
                // A purchase shows a "+" amount in the highlight colour plus the cash paid. A
                // non-numeric cach_money makes Float.parseFloat throw. The ".00" pattern has no
                // required integer digit, so "12.5" prints "¥ 12.50" and "0.5" prints "¥ .50".
                holder.rmbText.setVisibility(View.VISIBLE);
                holder.unitText.setText("+" + item.money + "蓝钻");
                holder.unitText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_eb5219));
                float v = Float.parseFloat(item.cach_money);
                DecimalFormat decimalFormat = new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                holder.rmbText.setText("¥ " + decimalFormat.format(v));
                holder.typeText.setText("购买蓝钻");
                holder.giftText.setText("");
            } else if (item.why.equals("1")) {
                // Spending codes hide the cash line, show the amount without "+" in the plain
                // colour, and clear the cash text so a recycled holder shows nothing stale.
                holder.rmbText.setVisibility(View.GONE);
                holder.unitText.setText(item.money + "蓝钻");
                holder.unitText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333333));
                holder.rmbText.setText("");
                holder.typeText.setText("送出礼物");
                holder.giftText.setText(item.giftname);
            } else if (item.why.equals("2")) {
                holder.rmbText.setVisibility(View.GONE);
                holder.unitText.setText("+" + item.money + "蓝钻");
                holder.unitText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_eb5219));
                holder.typeText.setText("幸运礼物奖励");
                holder.giftText.setText("");
            } else if (item.why.equals("3")) {
                holder.rmbText.setVisibility(View.GONE);
                holder.unitText.setText("+" + item.money + "蓝钻");
                holder.unitText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_eb5219));
                holder.typeText.setText("幸运宝箱奖励");
                holder.giftText.setText("");
            }else if (item.why.equals("5")) {
                holder.rmbText.setVisibility(View.GONE);
                holder.unitText.setText(item.money + "蓝钻");
                holder.unitText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333333));
                holder.rmbText.setText("");
                holder.typeText.setText("送出礼物");
                holder.giftText.setText("红包");
            } else if (item.why.equals("33")) {
                holder.rmbText.setVisibility(View.GONE);
                holder.unitText.setText(item.money + "蓝钻");
                holder.unitText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333333));
                holder.rmbText.setText("");
                holder.typeText.setText("粉丝团消费");
                holder.giftText.setText(item.giftname);
            } else if (item.why.equals("50")) {
                // Codes 50 and 51 share one display, identical to the purchase row apart from the
                // "兑换" label.
                holder.rmbText.setVisibility(View.VISIBLE);
                holder.unitText.setText("+" + item.money + "蓝钻");
                holder.unitText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_eb5219));
                float v = Float.parseFloat(item.cach_money);
                DecimalFormat decimalFormat = new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                holder.rmbText.setText("¥ " + decimalFormat.format(v));
                holder.typeText.setText("兑换");
                holder.giftText.setText("");
            } else if (item.why.equals("51")) {
                holder.rmbText.setVisibility(View.VISIBLE);
                holder.unitText.setText("+" + item.money + "蓝钻");
                holder.unitText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_eb5219));
                float v = Float.parseFloat(item.cach_money);
                DecimalFormat decimalFormat = new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                holder.rmbText.setText("¥ " + decimalFormat.format(v));
                holder.typeText.setText("兑换");
                holder.giftText.setText("");
            }else if (item.why.equals("52")) {
                holder.rmbText.setVisibility(View.GONE);
                holder.unitText.setText(item.money + "蓝钻");
                holder.unitText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333333));
                holder.rmbText.setText("");
                holder.typeText.setText("抽奖");
                holder.giftText.setText(item.giftname);
            }else if (item.why.equals("54")) {
                // Code 54 shows a "+" amount in the plain colour and uses the server-supplied
                // remarks as its type label.
                holder.rmbText.setVisibility(View.GONE);
                holder.unitText.setText("+" + item.money + "蓝钻");
                holder.unitText.setTextColor(ContextCompat.getColor(getContext(),R.color.color_333333));
                holder.rmbText.setText("");
                holder.typeText.setText(item.remarks);
                holder.giftText.setText("");
            }

        }

        @Override
        protected ChargeRecordHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new ChargeRecordHolder(itemView);
        }

        @Override
        public int getItemViewType(int position) {
            // Every position gets the same type, so the whole list switches between record rows
            // and empty rows whenever hasData changes.
            if (hasData) {
                return VIEW_TYPE_NORMAL;
            }
            return VIEW_TYPE_EMPTY;
        }
    }

    /**
     * Holds one record row's views, looked up once per inflated item view so each bind only sets
     * values.
     */
    private class ChargeRecordHolder extends RecyclerView.ViewHolder {
        public RoundedImageView avatar;
        public TextView unitText;
        public TextView dateText;
        public TextView typeText;
        public TextView rmbText;
        public TextView shellText;
        public TextView buyTimeText;
        public TextView giftText;

        public ChargeRecordHolder(View itemView) {
            super(itemView);
            rmbText = itemView.findViewById(R.id.tv_rmb);
            shellText = itemView.findViewById(R.id.tv_shell);
            dateText = itemView.findViewById(R.id.tv_time);
            unitText = itemView.findViewById(R.id.tv_unit);
            typeText = itemView.findViewById(R.id.tv_type);
            avatar = itemView.findViewById(R.id.iv_head);
            giftText = itemView.findViewById(R.id.tv_gift);
            buyTimeText = itemView.findViewById(R.id.tv_buy_time);
        }
    }
}
