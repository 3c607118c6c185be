/*
 * Screen with a title bar and a vertical list of record rows. The base activity's hooks divide the
 * setup. onSetContentView inflates the layout and styles the system bars, and onFindView finds the
 * list. afterFindView finds the header views, sets the title and fills the list, and onSetListener
 * wires the back button. onClick then finishes the screen when that button is pressed.
 */
package com.landelia.doulan.module;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;

/**
 * 充值记录
 */

public class MyProfitRecordActivity extends BaseTitleActivity {


    /**
     * Assigned in afterFindView, not in onFindView. onSetListener dereferences it, so that hook
     * has to run after afterFindView.
     */
    ImageView backButton;
    TextView titleView;
    MyRecyclerView recyclerView;

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        recyclerView = (MyRecyclerView) findViewById(R.id.mr_list);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myprofit_record);
        // ImmersionBar gives dark status-bar icons on the given bar colors, and fitsSystemWindows
        // keeps the content clear of the system bars.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.status_bar_color).navigationBarColor(R.color.main_nav_color).fitsSystemWindows(true).init();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void afterFindView(Bundle savedInstanceState) {
        super.afterFindView(savedInstanceState);

        backButton = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("充值记录");

        // This is lib.recyclerview.LinearLayoutManager from the imports, not the androidx class.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list holds four empty strings. Because afterBindViewHolder binds nothing, the screen
        // shows four copies of the item layout as inflated.
        ArrayList<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        Adapter adapter = new Adapter(this, list);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; this override only adds the back-button case.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Non-static inner adapter whose rows are typed as String. Each row is inflated from
     * item_charge_record.
     */
    public class Adapter
            extends BaseAdapter<Adapter.ViewHolder, String> {

        public Adapter(Context context, ArrayList<String> list) {
            super(context, list);
        }

        @Override
        protected ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new ViewHolder(itemView);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself. Passing parent
            // still gives the row the right layout params.
            return LayoutInflater.from(getContext()).inflate(R.layout.item_charge_record, parent, false);
        }

        /**
         * Left empty, so a row's content does not depend on its string or position.
         */
        @Override
        protected void afterBindViewHolder(ViewHolder vh, int position) {
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }


        }
    }

}
