/*
 * Shows the app's launcher icon, then a two-row list holding the app label and "V" plus the
 * version name. The list is a plain RecyclerView with an inline adapter over a fixed list.
 */
package com.landelia.doulan.module.setting.about;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.databinding.ActivityAboutBinding;
import com.landelia.doulan.databinding.ItemAboutListBinding;

import java.util.Arrays;
import java.util.List;

import lib.util.DeviceUtil;

/**
 * 关于：应用名称与版本号
 */
public class AboutActivity extends BaseTitleActivity {

    private ActivityAboutBinding binding;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        // Icon and label come from this package's ApplicationInfo, so they match what the launcher
        // shows.
        binding.ivLogo.setImageDrawable(getApplicationInfo().loadIcon(getPackageManager()));
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // Arrays.asList gives a fixed two-item list. The adapter captures it, so getItemCount is
        // always 2.
        List<String> items = Arrays.asList(String.valueOf(getApplicationInfo().loadLabel(getPackageManager())),
                "V" + DeviceUtil.getVersionName(this));
        binding.rvItem.setLayoutManager(new LinearLayoutManager(this));
        binding.rvItem.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(ItemAboutListBinding.inflate(getLayoutInflater(), parent, false).getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The row binding is rebuilt from the recycled itemView on each bind instead of
                // being kept in the holder.
                ItemAboutListBinding.bind(holder.itemView).text.setText(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }
}
