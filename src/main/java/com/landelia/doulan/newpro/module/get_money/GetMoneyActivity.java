/*
 * Lists the account's balance changes for one month, with summary totals and a month picker.
 * onInitViews asks AlipayWithdrawApi for the current month's list. The result comes back as an
 * AcoountMoneyListResponse on EventBus, where Receive fills the totals and refills moneyItems, the
 * list handed to MoneyListAdapter. Picking a month sends the same request for that month. Tapping
 * a row opens CarryMoneyStateActivity with that row's change_type and relate_id.
 */
package com.landelia.doulan.newpro.module.get_money;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.databinding.ActivityGetMoneyBinding;
import com.landelia.doulan.newpro.module.tab_four.editinfo.dialog.DatePickDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetMoneyActivity extends BaseTitleActivity {
    private ActivityGetMoneyBinding binding;
    AlipayWithdrawApi presenter;
    /**
     * Holds the last response that had a non-empty list. An empty or missing result does not
     * overwrite it.
     */
    AcoountMoneyListResponse response;
    /**
     * The list given to the adapter at construction. Receive clears and refills this same object
     * rather than assigning a new list.
     */
    ArrayList<AcoountMoneyListResponse.Data.List> moneyItems = new ArrayList();
    MoneyListAdapter adapter;

    /**
     * Built on first use and then reused, so the day is hidden, the initial time is set and the
     * listener is attached only once.
     */
    private DatePickDialog datePicker;
    /**
     * The day column is hidden, so only the year and month of the picked time matter.
     */
    private void showDatePicker() {
        if (datePicker == null) {
            datePicker = new DatePickDialog(this);
            datePicker.hideDay();
            //设置初始显示时间 默认为当前时间
            long currentTime = Calendar.getInstance().getTimeInMillis();
            datePicker.setSelectedTime(currentTime);
            //设置监听
            datePicker.setOnDateSelectListener(new DatePickDialog.OnDateSelectListener() {
                @Override
                public void onDateSelected(long pkPending, String key) {
                    // One picked time gives two strings: "yyyy-MM" for the request and "yyyy -
                    // MM", with spaces, for the label. For example, month 3 of year Y gives "Y-03"
                    // and "Y - 03". The new list arrives through Receive.
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");
                    String time = sf.format(new Date(pkPending));
                    binding.textViewSumTwo.setText(new SimpleDateFormat("yyyy - MM").format(new Date(pkPending)));
                    presenter.getAccountMoneyList(time,"1");
                }
            });
        }
        datePicker.show();
    }

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, GetMoneyActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Handles every AcoountMoneyListResponse on the main thread, whether from the first load or
     * from the picker. A null response, null data, null list or empty list all take the first
     * branch. There the items are cleared and textViewOne is shown, and the totals change only
     * when data is non-null. A null response therefore leaves the previous month's totals on
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Receive(AcoountMoneyListResponse response) {
        if (response == null || response.data == null || response.data.list == null || (response.data.list != null && response.data.list.size() <= 0)) {
            moneyItems.clear();
            if (response != null && response.data != null) {
                // Each total is put into its own string resource through String.format.
                binding.tvSumStart.setText(String.format(getString(R.string.sum_start), response.data.points));
                binding.tvIncome.setText(String.format(getString(R.string.income), response.data.income));
                binding.textViewSumOne.setText(String.format(getString(R.string.money), response.data.money));
                binding.tvExpend.setText(String.format(getString(R.string.expend), response.data.expend));
            }
            binding.textViewOne.setVisibility(View.VISIBLE);
        } else {
            this.response = response;
            binding.tvSumStart.setText(String.format(getString(R.string.sum_start), response.data.points));
            binding.textViewSumOne.setText(String.format(getString(R.string.money), response.data.money));
            binding.tvExpend.setText(String.format(getString(R.string.expend), response.data.expend));
            binding.tvIncome.setText(String.format(getString(R.string.income), response.data.income));
            // Clearing before addAll makes the list hold exactly this month's rows instead of
            // adding to the old ones.
            moneyItems.clear();
            moneyItems.addAll(response.data.list);
            binding.textViewOne.setVisibility(View.GONE);
        }
        // Runs on both branches, so the list also redraws when it becomes empty.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each help tap builds a new HelpDialog. textViewSumThree only shows a toast saying
        // withdrawal is not supported yet.
        switch (v.getId()) {
            case R.id.leftRL:
                finish();
                break;
            case R.id.iv_help:
                HelpDialog helpDialog = new HelpDialog(getContext());
                helpDialog.show();
                break;

            case R.id.cl_time:
                showDatePicker();
                break;


            case R.id.textViewSumThree:
                showToastLong("暂不支持提现");
                break;

        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        // binding is assigned only in onSetContentView, so this relies on that hook having run
        // first.
        binding.titleLayout.mediumText.setText("我的收益");
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        presenter = new AlipayWithdrawApi(getApplication());


        // The adapter starts on the empty list, and rows appear once Receive fills it.
        adapter = new MoneyListAdapter(this, moneyItems);
        binding.myList.setAdapter(adapter);
        binding.myList.setLayoutManager(new LinearLayoutManager(getContext()));


        // When the screen opens, the label and the request both use the current month in the same
        // two formats the picker callback produces. Both requests pass "1" as the second argument.
        binding.textViewSumTwo.setText(new SimpleDateFormat("yyyy - MM").format(new Date()));

        presenter.getAccountMoneyList(new SimpleDateFormat("yyyy-MM").format(new Date()),"1");
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        // Receive writes through binding and adapter, so a response must not be handled before
        // this method and onInitViews have set them.
        EventBus.getDefault().register(this);
        binding = ActivityGetMoneyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Sets the status bar to status_bar_color with dark font. fitsSystemWindows keeps the
        // content clear of the system bars.
        ImmersionBar.with(this)
                .statusBarColor(R.color.status_bar_color)
                .navigationBarColor(R.color.main_nav_color)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        binding.ivHelp.setOnClickListener(this);

        binding.textViewSumThree.setOnClickListener(this);
        binding.clTime.setOnClickListener(this);

        // The title bar's first icon also sends its clicks to onClick.
        binding.titleLayout.firstIcon.setOnClickListener(this);
    }

    /**
     * Inner dialog built from the activity's context. It shows dialog_get_money_help, and tv_close
     * is the only click that dismisses it.
     */
    public class HelpDialog extends BaseDialog2 {
        TextView tvConfirm;

        public HelpDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void afterOnCreate(Bundle savedInstanceState) {
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            switch (v.getId()) {
                case R.id.tv_close:
                    dismiss();
                    break;
            }
        }

        @Override
        protected void onFindView(Bundle savedInstanceState) {
            initWindow(1f, 0f, Gravity.CENTER);
            tvConfirm = (TextView) findViewById(R.id.tv_close);
        }

        @Override
        protected void onSetContentView(Bundle savedInstanceState) {
            setContentView(R.layout.dialog_get_money_help);
        }

        @Override
        protected void onSetListener(Bundle savedInstanceState) {
            super.onSetListener(savedInstanceState);
            tvConfirm.setOnClickListener(this);
        }
    }

    /**
     * Binds AcoountMoneyListResponse.Data.List rows from moneyItems into item_get_money views.
     */
    class MoneyListAdapter extends BaseAdapter<MoneyListAdapter.MoneyViewHolder, AcoountMoneyListResponse.Data.List> {
        public MoneyListAdapter(Context context, ArrayList<AcoountMoneyListResponse.Data.List> datas) {
            super(context, datas);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_get_money, null, false);
        }

        @Override
        protected MoneyViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new MoneyViewHolder(itemView);
        }

        @Override
        protected void afterBindViewHolder(MoneyViewHolder holder, int position) {
            AcoountMoneyListResponse.Data.List item = getItem(position);
            holder.tvChangeName.setText(item.change_name);
            holder.tvTime.setText(item.time);
            // A change_type of "1" is shown as income, in color_ff6258 with a plus sign. Any other
            // value is shown as an expense with a minus sign. For example, change_money "5.00"
            // gives "+5.00" or "-5.00".
            if (item.change_type.equals("1")) {
                holder.tvAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff6258));
                holder.tvAmount.setText("+" + item.change_money);
            } else {
                holder.tvAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                holder.tvAmount.setText("-" + item.change_money);
            }
            holder.tvBalance.setText(item.balance);

            // A new listener is set on every bind, so a recycled row opens the item it currently
            // shows. CarryMoneyStateActivity reads "type" to choose between the earnings and
            // withdrawal detail, and looks the entry up by relate_id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("type", item.change_type);
                    intent.putExtra("id", item.relate_id);
                    CarryMoneyStateActivity.start(getContext(), intent);
                }
            });
        }

        /**
         * The view ids differ from the field names: tv_name holds the time, tv_title the change
         * name and tv_money1 the balance.
         */
        class MoneyViewHolder extends RecyclerView.ViewHolder {

            TextView tvAmount;
            TextView tvBalance;
            TextView tvTime;
            TextView tvChangeName;

            public MoneyViewHolder(View itemView) {
                super(itemView);
                tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
                tvBalance = (TextView) itemView.findViewById(R.id.tv_money1);
                tvTime = (TextView) itemView.findViewById(R.id.tv_name);
                tvChangeName = (TextView) itemView.findViewById(R.id.tv_title);
            }
        }
    }
}
