/*
 * Lets a user pick up to three ranked tags from a list fetched from the server and saves the
 * choice. afterOnCreate builds a wrapping flexbox adapter over allTags and calls loadTags, which
 * posts the user id, preselects the labels passed in the intent and refreshes the list. Taps
 * toggle tags, keeping selectedTags in rank order with each item's number equal to its index plus
 * one. The confirm button calls submitTags, which posts the selected ids joined by commas and, on
 * success, writes the chosen names into the cached user and closes the screen.
 */
package com.landelia.doulan.module.room.extra.yingxiang;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.doulan.R;
import com.landelia.doulan.adapter.CommonAdapter;
import com.landelia.doulan.adapter.CommonViewHolder;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.room.YXItem;
import com.landelia.doulan.pojo.room.ZhuboYXResponse;
import com.landelia.doulan.util.HttpClient;
import com.landelia.doulan.util.MiscUtils;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

public class AddZhuBoTagActivity extends BaseTitleActivity {
    private ImageView backButton;
    private TextView titleView;
    private TextView confirmView;
    private RecyclerView tagList;
    /**
     * Backing list handed to the adapter; loadTags refills this same instance rather than
     * replacing it, so the adapter keeps reading it.
     */
    private ArrayList<YXItem> allTags = new ArrayList();
    /**
     * Selected tags in rank order: the item at index i has number i + 1, and the click handler
     * keeps the size at three or fewer. The same order is used for the ids sent and the names
     * cached on submit.
     */
    private ArrayList<YXItem> selectedTags = new ArrayList();
    private CommonAdapter<YXItem> tagAdapter;
    private String roomNumber = "";
    private String userId = "";
    /**
     * Label names from the intent, used once to preselect matching server tags; null when the
     * extra is absent.
     */
    private ArrayList<String> initialLabels;

    @Override
    protected void onSetContentView(Bundle bundle) {
        setContentView(R.layout.activity_add_zhubo_tag);
        ImmersionBar.with(this)
                .navigationBarDarkIcon(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.main_nav_color)
                .init();
    }

    @Override
    protected void onFindView(Bundle bundle) {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.text_title);
        titleView.setText("标签");
        confirmView = findViewById(R.id.text_right);
        confirmView.setVisibility(View.VISIBLE);
        confirmView.setText("确定");
        confirmView.setTextColor(Color.parseColor("#FF5F91FF"));
        tagList = findViewById(R.id.tag_list);
    }

    @Override
    protected void onSetListener(Bundle bundle) {
        super.onSetListener(bundle);
        backButton.setOnClickListener(this);
        // Both clicks are routed to this activity's onClick.
        confirmView.setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle bundle) {
        // Selected tags get white text and a background chosen by rank 1, 2 or 3, and unselected
        // tags get gray. The click listener below edits rank state directly on the YXItem objects
        // and notifies only the rows that changed.
        tagAdapter = new CommonAdapter<>(allTags, new CommonAdapter.ViewBinder<YXItem>() {
            @Override
            public int getLayoutRes(int position) {
                return R.layout.list_item_lable;
            }

            @Override
            public void convert(YXItem data, CommonViewHolder holder, int pos, int subPos) {
                holder.setText2(R.id.text, data.name);
                if (data.isSelect) {
                    holder.setTextColor2(R.id.text, Color.parseColor("#FFFFFFFF"));
                    if (data.number == 1) {
                        holder.setBgResource(R.id.text, R.drawable.bg_label_first);
                    } else if (data.number == 2) {
                        holder.setBgResource(R.id.text, R.drawable.bg_label_second);
                    } else if (data.number == 3) {
                        holder.setBgResource(R.id.text, R.drawable.bg_label_third);
                    }
                } else {
                    holder.setBgResource(R.id.text, R.drawable.bg_gray_8_e);
                    holder.setTextColor2(R.id.text, Color.parseColor("#FFBBBBBB"));
                }

                // Deselecting removes the tag and shifts the ranks of the tags after it down by
                // one, so ranks stay 1..n without gaps; selecting appends it with the next rank.
                // For example, with A=1, B=2 and C=3, tapping A leaves B=1 and C=2.
                holder.itemView.setOnClickListener(v -> {
                    if (data.isSelect) {
                        if (data.number == 3) {
                            // Under the 1..n rule, rank 3 is always the last, so removing it needs
                            // no shifting.
                            selectedTags.remove(data);
                            data.isSelect = false;
                            data.number = 0;
                            tagAdapter.notifyItemChanged(subPos);
                        } else if (data.number == 2) {
                            // With two selected, rank 2 is the last one, so nothing shifts; with
                            // three selected, the rank-3 tag moves up to 2.
                            if (selectedTags.size() == 2) {
                                selectedTags.remove(data);
                                data.isSelect = false;
                                data.number = 0;
                                tagAdapter.notifyItemChanged(subPos);
                            } else if (selectedTags.size() == 3) {
                                // 第三个标签的序号前移为2
                                selectedTags.get(2).number = 2;
                                // The position stored on each selected tag is what lets its row be
                                // redrawn after its rank changes, since that row is not the one
                                // tapped.
                                tagAdapter.notifyItemChanged(selectedTags.get(2).position);
                                selectedTags.remove(data);
                                data.isSelect = false;
                                data.number = 0;
                                tagAdapter.notifyItemChanged(subPos);
                            }
                        } else if (data.number == 1) {
                            if (selectedTags.size() == 1) {
                                selectedTags.remove(data);
                                data.isSelect = false;
                                data.number = 0;
                                tagAdapter.notifyItemChanged(subPos);
                            } else if (selectedTags.size() == 2) {
                                // 第二个标签的序号前移为1
                                selectedTags.get(1).number = 1;
                                tagAdapter.notifyItemChanged(selectedTags.get(1).position);
                                selectedTags.remove(data);
                                data.isSelect = false;
                                data.number = 0;
                                tagAdapter.notifyItemChanged(subPos);
                            } else if (selectedTags.size() == 3) {
                                // 后面两个标签的序号依次前移
                                selectedTags.get(2).number = 2;
                                selectedTags.get(1).number = 1;
                                tagAdapter.notifyItemChanged(selectedTags.get(2).position);
                                tagAdapter.notifyItemChanged(selectedTags.get(1).position);
                                selectedTags.remove(data);
                                data.isSelect = false;
                                data.number = 0;
                                tagAdapter.notifyItemChanged(subPos);
                            }
                        }
                    } else {
                        // A fourth tag is refused with a toast, and no state changes.
                        if (selectedTags.size() >= 3) {
                            ToastManager.getInstance(getApplication())
                                    .showLongToast("最多只能添加三个标签哦~");
                        } else {
                            // The new rank is one past the current count; with two selected, the
                            // new tag becomes 3. position records subPos as its row for later
                            // refreshes.
                            data.number = selectedTags.size() + 1;
                            data.isSelect = true;
                            data.position = subPos;
                            selectedTags.add(data);
                            tagAdapter.notifyItemChanged(subPos);
                        }
                    }
                });
            }
        });
        // Rows run left to right, wrap and are centered, so tags of different widths pack into
        // lines.
        FlexboxLayoutManager maner = new FlexboxLayoutManager(this);
        maner.setFlexDirection(FlexDirection.ROW);
        maner.setFlexWrap(FlexWrap.WRAP);
        maner.setAlignItems(AlignItems.STRETCH);
        maner.setJustifyContent(JustifyContent.CENTER);
        tagList.setLayoutManager(maner);
        tagList.setAdapter(tagAdapter);
        // Loading starts only after the adapter exists, since the success path notifies
        // tagAdapter.
        loadTags();
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        // ROOMNUMBER is sent as usernumber on submit, USERID is sent as userid when loading, and
        // label holds the names to preselect.
        roomNumber = intent.getStringExtra("ROOMNUMBER");
        userId = intent.getStringExtra("USERID");
        initialLabels = intent.getStringArrayListExtra("label");

    }

    /**
     * Fetches all tags for userId. Only a non-empty list with api code 200 marks the initial
     * labels as selected and shows the list. A network failure, a non-200 code and a parse error
     * each go to their own error display, and an empty or null list leaves the screen unchanged.
     */
    private void loadTags() {
        RequestParam params = new HttpClient.ActionParams();
        params.add("userid", userId);
        HttpClient.getInstance(getApplication()).post(
                ApiUrls.apiHost + "v4/mine/yinxinag_list",
                params,
                new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable throwable) {
                        // A failure only shows the error; selectedTags and the list stay as they
                        // were.
                        showNetException();
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String s) {
                        try {
                            Gson gson = new Gson();
                            ZhuboYXResponse model = gson.fromJson(s, ZhuboYXResponse.class);
                            if (model.getApi_code().equals("200")) {
                                ArrayList<YXItem> list = model.data;
                                if (list != null && list.size() != 0) {

                                    // Initial labels are matched to server tags by name, in order,
                                    // and get consecutive ranks from 1. Only the first match for
                                    // each label is used, and a label with no match is skipped, so
                                    // later matches take the next free rank without gaps.
                                    if (initialLabels != null && initialLabels.size() > 0) {
                                        // There is one search per label for lists of one to three
                                        // labels; a list of more than three labels matches none of
                                        // these branches, so nothing is preselected.
                                        if (initialLabels.size() == 1) {
                                            for (int i = 0; i < list.size(); i++) {
                                                // TextUtils.equals treats two nulls as equal, so a
                                                // null label would match a tag with a null name.
                                                if (TextUtils.equals(initialLabels.get(0), list.get(i).name)) {
                                                    list.get(i).isSelect = true;
                                                    list.get(i).number = 1;
                                                    list.get(i).position = i;
                                                    selectedTags.add(list.get(i));
                                                    break;
                                                }
                                            }
                                        } else if (initialLabels.size() == 2) {
                                            for (int i = 0; i < list.size(); i++) {
                                                if (TextUtils.equals(initialLabels.get(0), list.get(i).name)) {
                                                    list.get(i).isSelect = true;
                                                    list.get(i).number = 1;
                                                    list.get(i).position = i;
                                                    selectedTags.add(list.get(i));
                                                    break;
                                                }
                                            }

                                            for (int i = 0; i < list.size(); i++) {
                                                if (TextUtils.equals(initialLabels.get(1), list.get(i).name)) {
                                                    list.get(i).isSelect = true;
                                                    // The rank comes from the current count rather than
                                                    // a fixed 2, so if the first label found no match,
                                                    // this one becomes rank 1.
                                                    list.get(i).number = selectedTags.size() + 1;
                                                    list.get(i).position = i;
                                                    selectedTags.add(list.get(i));
                                                    break;
                                                }
                                            }
                                        } else if (initialLabels.size() == 3) {
                                            for (int i = 0; i < list.size(); i++) {
                                                if (TextUtils.equals(initialLabels.get(0), list.get(i).name)) {
                                                    list.get(i).isSelect = true;
                                                    list.get(i).number = 1;
                                                    list.get(i).position = i;
                                                    selectedTags.add(list.get(i));
                                                    break;
                                                }
                                            }

                                            for (int i = 0; i < list.size(); i++) {
                                                if (TextUtils.equals(initialLabels.get(1), list.get(i).name)) {
                                                    list.get(i).isSelect = true;
                                                    list.get(i).number = selectedTags.size() + 1;
                                                    list.get(i).position = i;
                                                    selectedTags.add(list.get(i));
                                                    break;
                                                }
                                            }

                                            for (int i = 0; i < list.size(); i++) {
                                                if (TextUtils.equals(initialLabels.get(2), list.get(i).name)) {
                                                    list.get(i).isSelect = true;
                                                    list.get(i).number = selectedTags.size() + 1;
                                                    list.get(i).position = i;
                                                    selectedTags.add(list.get(i));
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    // Contents are swapped in place in the list the adapter holds,
                                    // and the notify is posted through runOnUiThread so the
                                    // adapter is refreshed on the main thread.
                                    allTags.clear();
                                    allTags.addAll(list);
                                    runOnUiThread(() -> {
                                        tagAdapter.notifyDataSetChanged();
                                    });
                                }
                            } else {
                                showApiError(model.getApi_msg());
                            }
                        } catch (Exception e) {
                            showJsonError();
                        }
                    }
                });
    }

    /**
     * Sends the ids of the selected tags in rank order as one comma-joined string under type, with
     * roomNumber as usernumber.
     */
    private void submitTags() {
        RequestParam params = new HttpClient.ActionParams();
        params.add("usernumber", roomNumber);
        String tagIds = "";
        if (selectedTags != null) {
            for (YXItem item : selectedTags) {
                tagIds += item.id + ",";
            }
            int length = tagIds.length();
            // 判断是否为逗号结尾
            if (tagIds.endsWith(",") && length > 0) {
                tagIds = tagIds.substring(0, length - 1);
            }

        }

        params.add("type", tagIds);
        HttpClient.getInstance(getApplication()).post(
                ApiUrls.apiHost + "v4/mine/add_yinxiang",
                params,
                new HttpListener() {
                    @Override
                    public void onException(CallMessage callMessage, Throwable throwable) {
                        showNetException();
                    }

                    @Override
                    public void onHttpSuccess(CallMessage callMessage, String s) {
                        try {
                            Gson gson = new Gson();
                            ResponseResult model = gson.fromJson(s,
                                    ResponseResult.class);
                            // Result handling is posted to the main thread because it shows a
                            // toast, edits the cache and finishes the activity.
                            runOnUiThread(() -> {
                                // Success means code "200" in ResponseResult; any other code shows
                                // the server message and keeps the screen open, so the user can
                                // confirm again.
                                if (model.getCode().equals("200")) {
                                    MiscUtils.showErrorToast(getContext(), "添加成功");
                                    //获取个人缓存
                                    User user = UserCache.getInstance().getCache();
                                    // Names are collected in rank order. The cached user's
                                    // yinxiang list is replaced only when at least one name
                                    // exists, and then the whole user is saved back as JSON.
                                    ArrayList<String> yinxiang = new ArrayList<>();
                                    for (YXItem item : selectedTags) {
                                        yinxiang.add(item.name);
                                    }
                                    if (yinxiang.size() > 0) {
                                        user.user_info.yinxiang = yinxiang;
                                    }
                                    UserCache.getInstance().saveCache(JSON.toJSONString(user));
                                    finish();
                                } else {
                                    MiscUtils.showErrorToast(getContext(), model.getMsg());
                                }
                            });
                        } catch (Exception e) {
                            showJsonError();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back icon and the confirm text are handled here; both were registered in
        // onSetListener.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.text_right:
                // 有选中的标签才提交，否则直接返回
                if (selectedTags.size() > 0) {
                    submitTags();
                } else {
                    finish();
                }
                break;
        }
    }
}
