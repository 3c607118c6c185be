/*
 * Lets the user pick up to three hobby tags for a room and save them to the server. After creation
 * it requests the hobby list for the room number taken from the intent, turns each name into an
 * unselected item, and posts a TagListData event. The main-thread subscriber then builds the tag
 * views in alternating rows of three and two. Clicks toggle selection in three parallel lists kept
 * in selection order. The save button sends the selected names joined by commas and closes the
 * screen without waiting for the reply.
 */
package com.landelia.doulan.newpro.module.tab_four.editinfo.widget.hobby;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.user.UserDataManager;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.room.YXItem;
import com.landelia.doulan.pojo.user.HobbyListResponse;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelfHobbyActivity extends BaseTitleActivity {


    private ImageView backButton;
    private TextView saveButton;
    //标签布局
    private LinearLayout tagsLL;
    //标签
    private ArrayList<YXItem> tags, selectedTags;
    //已选择的标签
    private ArrayList<TextView> selectedTagViews;
    /**
     * Color indexes of the selected tags, as strings "1" to "12", added and removed together with
     * selectedTags and selectedTagViews in selection order.
     */
    private ArrayList<String> tagColor;
    /**
     * Sent as the roomnumber parameter in both requests; onGetIntent overwrites it with the
     * ROOMNUMBER extra, which is null if the extra is absent.
     */
    private String roomnumber = "";
    /**
     * Carries no data; posting this instance only signals that tags has been filled.
     */
    private TagListData tagListData = new TagListData();
    /**
     * The row currently receiving tags; setTags starts a new one at positions 0 and 3 of every
     * group of five and keeps appending to it until then.
     */
    private LinearLayout mLineView;


    /**
     * Replaces tags with a fresh empty list before the request, then fills it only when the server
     * returns code 200 and a non-empty list. An empty list posts no event, so no tag views are
     * built. A null api code makes equals throw, which lands in the catch and shows the JSON
     * error.
     */
    private void loadTags() {
        tags = new ArrayList<>();

        RequestParam params = new HttpManager.ActionParams();
        params.add("roomnumber", roomnumber);
        HttpManager.getInstance(this.getApplication()).post(ApiUrls.webBaseUrl + "v2/hobby/list?", params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage message, String json) {
                try {
                    HobbyListResponse responseResult = new Gson().fromJson(json,HobbyListResponse.class);
                    if (responseResult.getApi_code().equals("200")) {
                        ArrayList<String> hobbyList = responseResult.data;
                        ArrayList<YXItem> yxItems = new ArrayList<>();
                        if (hobbyList != null && hobbyList.size() != 0) {
                            tags.clear();
                            for (String hobby : hobbyList) {
                                YXItem item = new YXItem();
                                item.name = hobby;
                                // Every loaded tag starts unselected, so nothing is highlighted at
                                // first and the selection lists stay null until the first click.
                                item.ischoose = "0";
                                yxItems.add(item);
                            }
                            tags.addAll(yxItems);
                            // Layout is left to onTagChange, which the event delivers on the main
                            // thread.
                            EventBus.getDefault().post(tagListData);
                        }
                    } else {
                        showApiError(responseResult.getApi_msg());
                    }

                } catch (Exception e) {
                    showJsonError();
                }
            }

            @Override
            public void onException(CallMessage message, Throwable e) {
                showNetException();
            }

        });
    }

    /**
     * Joins the selected names with commas and posts them. With no selection (null or empty list)
     * the hobby parameter is an empty string.
     */
    private void saveTag() {
        RequestParam params = new HttpManager.ActionParams();
        params.add("roomnumber", roomnumber);
        //保存标签
        String myTag = "";
        if (selectedTags != null) {
            for (YXItem yxItem : selectedTags) {
                myTag += yxItem.name + ",";
            }
            if (myTag.length() > 0) {
                // Drops the trailing comma: selecting "music" then "film" builds "music,film," and
                // sends "music,film".
                myTag = myTag.substring(0, myTag.length() - 1);
            }
        }
        params.add("hobby", myTag);
        HttpManager.getInstance(this.getApplication()).post(ApiUrls.webBaseUrl + "v2/hobby/set?", params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage message, String json) {
                try {
                    ResponseResult responseResult = new Gson().fromJson(json, ResponseResult.class);
                    if ("200".equals(responseResult.getApi_code())) {
                        showApiSuccess(responseResult.getApi_msg());
                        // The user query runs only after the server accepts the change, not on an
                        // error code or a parse failure.
                        UserDataManager.postUserQuery();
                    } else {
                        showApiError(responseResult.getApi_msg());
                    }
                } catch (Exception e) {
                    showJsonError();
                }

            }

            @Override
            public void onException(CallMessage message, Throwable e) {
                showNetException();
            }
        });
    }


    /**
     * Runs on the main thread because setTags creates views and adds them to tagsLL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagChange(TagListData tagListData) {
        setTags();
    }

    /**
     * Lays out tags in groups of five, a row of three then a row of two, using zero-size weighted
     * spacer views to share the free space. A three-tag row is spacer 1, tag, 1, tag, 1, tag, 1; a
     * two-tag row is 4, tag, 1, tag, 4, which pulls its two tags toward the middle. Each tag also
     * gets a color index from its position and a click listener that toggles its selection.
     */
    private void setTags() {

        int count = tags.size();
        for (int i = 0; i < count; i++) {
            //每5个标签分两行：一行3个，一行2个
            if (i % 5 == 0 || (i - 3) % 5 == 0) {
                mLineView = new LinearLayout(SelfHobbyActivity.this);
                mLineView.setGravity(Gravity.CENTER_VERTICAL);
                mLineView.setPadding(10, 0, 10, 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(70, SelfHobbyActivity.this));
                tagsLL.addView(mLineView, params);
            }
            if (mLineView != null) {
                final YXItem item = tags.get(i);
                final TextView tagTV = new TextView(SelfHobbyActivity.this);
                tagTV.setGravity(Gravity.CENTER);
                tagTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.dp2px(50, SelfHobbyActivity.this));
                // Each tag is 50dp high with 25dp side padding inside a 70dp row.
                int r = ScreenUtil.dp2px(25, SelfHobbyActivity.this);
                tagTV.setPadding(r, 0, r, 0);

                // Leading spacer: weight 1 before each tag of a three-tag row, weight 4 before the
                // first tag of a two-tag row, and weight 1 between the two.
                if (i % 5 == 0 || i % 5 == 1 || i % 5 == 2) {
                    View view1 = new View(SelfHobbyActivity.this);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                            0, 0, 1);
                    mLineView.addView(view1, params2);
                } else if ((i - 3) % 5 == 0) {
                    View view2 = new View(SelfHobbyActivity.this);
                    LinearLayout.LayoutParams mParams2 = new LinearLayout.LayoutParams(
                            0, 0, 4);
                    mLineView.addView(view2, mParams2);
                } else if ((i - 3) % 5 == 1) {
                    View view3 = new View(SelfHobbyActivity.this);
                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                            0, 0, 1);
                    mLineView.addView(view3, params3);
                }
                mLineView.addView(tagTV, params);

                // Trailing spacers close a row after its third or its second tag. When the list
                // ends mid-row, the last tag adds the closing spacer its row would otherwise lack.
                // Example: with 4 tags, i = 3 is last and alone on its row, so it gets weight 4 on
                // both sides and is centered.
                if (i % 5 == 2) {
                    View view4 = new View(SelfHobbyActivity.this);
                    LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                            0, 0, 1);
                    mLineView.addView(view4, params4);
                } else if ((i - 3) % 5 == 1) {
                    View view5 = new View(SelfHobbyActivity.this);
                    LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(
                            0, 0, 4);
                    mLineView.addView(view5, params5);
                } else if (i % 5 == 0 || i % 5 == 1) {
                    if (i == count - 1) {
                        View view6 = new View(SelfHobbyActivity.this);
                        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(
                                0, 0, 1);
                        mLineView.addView(view6, params6);
                    }
                } else if ((i - 3) % 5 == 0) {
                    if (i == count - 1) {
                        View view6 = new View(SelfHobbyActivity.this);
                        LinearLayout.LayoutParams mParams6 = new LinearLayout.LayoutParams(
                                0, 0, 4);
                        mLineView.addView(view6, mParams6);
                    }
                }
                tagTV.setText(item.name);
                // Position gives a color index from 1 to 12 that picks the resources shape_tag_N,
                // shape_tag_N_on and shape_tag_N_no. i = 13 gives 2, so colors repeat every 12
                // tags.
                final String color = String.valueOf(i % 12 + 1);
                // Selected tags are drawn white on the _on background and recorded in the three
                // selection lists, which are created here on first use.
                if ("1".equals(item.ischoose)) {
                    if (selectedTagViews == null) {
                        selectedTagViews = new ArrayList<>();
                    }
                    if (selectedTags == null) {
                        selectedTags = new ArrayList<>();
                    }
                    if (tagColor == null) {
                        tagColor = new ArrayList<>();
                    }
                    tagTV.setTextColor(Color.parseColor("#ffffff"));
                    tagTV.setBackgroundResource(getResources().getIdentifier("shape_tag_" + color + "_on", "drawable", getPackageName()));
                    //如果当前标签不存在 则添加到集合中
                    if (!selectedTags.contains(item)) {
                        selectedTags.add(item);
                    }
                    //如果当前标签TextView不存在 则添加到集合中
                    if (!selectedTagViews.contains(tagTV)) {
                        selectedTagViews.add(tagTV);
                    }
                    //如果当前颜色值不存在 则添加到集合中
                    if (!tagColor.contains(color)) {
                        tagColor.add(color);
                    }
                } else {
                    // Unselected tags use the indexed color for text on the _no background.
                    tagTV.setTextColor(getResources().getColor(getResources().getIdentifier
                            ("shape_tag_" + color, "color", getPackageName())));
                    tagTV.setBackgroundResource(getResources().getIdentifier("shape_tag_" + color + "_no", "drawable", getPackageName()));
                }
                tagTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedTagViews == null) {
                            selectedTagViews = new ArrayList<>();
                        }
                        if (selectedTags == null) {
                            selectedTags = new ArrayList<>();
                        }
                        if (tagColor == null) {
                            tagColor = new ArrayList<>();
                        }
                        // Flips item.ischoose and moves the tag into or out of the three lists.
                        // Deselecting restores the indexed text color on the _no background.
                        if ("1".equals(item.ischoose)) {
                            item.ischoose = "0";
                            //如果已经选中 点击后移除
                            if (selectedTags.contains(item)) {
                                selectedTags.remove(item);
                            }
                            if (selectedTagViews.contains(tagTV)) {
                                selectedTagViews.remove(tagTV);
                            }
                            if (tagColor.contains(color)) {
                                tagColor.remove(color);
                            }
                            tagTV.setTextColor(getResources().getColor(getResources().getIdentifier
                                    ("shape_tag_" + color, "color", getPackageName())));
                            tagTV.setBackgroundResource(getResources().getIdentifier("shape_tag_" + color + "_no", "drawable", getPackageName()));

                        } else {
                            item.ischoose = "1";
                            //如果当前标签不存在 则添加到集合中
                            if (!selectedTags.contains(item)) {
                                selectedTags.add(item);
                            }
                            //如果当前标签TextView不存在 则添加到集合中
                            if (!selectedTagViews.contains(tagTV)) {
                                selectedTagViews.add(tagTV);
                            }
                            //如果当前颜色值不存在 则添加到集合中
                            if (!tagColor.contains(color)) {
                                tagColor.add(color);
                            }

                            tagTV.setTextColor(Color.parseColor("#ffffff"));
                            tagTV.setBackgroundResource(getResources().getIdentifier("shape_tag_" + color + "_on", "drawable", getPackageName()));

                            //最多选3个，超出时取消最早选中的
                            if (selectedTagViews.size() > 3) {
                                TextView tv = selectedTagViews.remove(0);
                                YXItem remove = selectedTags.remove(0);
                                remove.ischoose = "0";
                                String colorS = tagColor.remove(0);
                                tv.setTextColor(getResources().getColor(getResources().getIdentifier
                                        ("shape_tag_" + colorS, "color", getPackageName())));
                                tv.setBackgroundResource(getResources().getIdentifier("shape_tag_" + colorS + "_no", "drawable", getPackageName()));
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Only starts the load; the view building waits for the TagListData event.
     */
    @Override
    protected void afterOnCreate(Bundle bundle) {
        //加载标签 服务器端
        loadTags();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.backBT:
                finish();
                break;
            case R.id.titleRightBT:
                // finish() runs right after the request is queued, without waiting for its
                // response.
                saveTag();
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subscribed here and unsubscribed in onDestroy, so onTagChange receives TagListData posts
        // only during this activity's lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle bundle) {
        backButton = (ImageView) findViewById(R.id.backBT);
        saveButton = (TextView) findViewById(R.id.titleRightBT);
        // Container that receives the rows built by setTags.
        tagsLL = (LinearLayout) findViewById(R.id.tagsLL);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        roomnumber = intent.getStringExtra("ROOMNUMBER");
    }

    @Override
    protected void onSetContentView(Bundle bundle) {
        setContentView(R.layout.activity_self_hobby);
    }

    @Override
    protected void onSetListener(Bundle bundle) {
        super.onSetListener(bundle);
        // Both title buttons go to onClick, which dispatches on the view id.
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }
}
