/*
 * Binds the rows of the personal-page menu and routes a tap on each row to a screen chosen by its
 * type string. Rows alternate grey and white. "shezhi" gets a fixed settings icon, and every other
 * row gets a Glide-loaded icon from its img. The "zhubo" row shows a status label from the cached
 * user's apply_state and gets a click listener only when that state is present. Tapping it asks
 * the server for the approval state, then opens certification, shows a bind-phone prompt or passes
 * the reply to the error handler. Every tap first posts "close" on EventBus. The user is read from
 * UserCache again at bind and click time, so later cache changes are picked up.
 */
package com.landelia.doulan.newpro.module.tab_four.personal.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.config.UrlUtils;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.kotlin.activity.AnchorCenterActivity;
import com.landelia.doulan.kotlin.activity.CertifyActivity;
import com.landelia.doulan.kotlin.activity.HelpActivity;
import com.landelia.doulan.kotlin.activity.MyBagActivity;
import com.landelia.doulan.kotlin.activity.MyIncomeActivity;
import com.landelia.doulan.kotlin.activity.ShopActivity;
import com.landelia.doulan.newpro.module.guild.MyGuildActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.mydynamic.activity.MyDynamicActivity;
import com.landelia.doulan.newpro.module.tab_four.personal.adapter.holder.PersonalFunctionViewHolder;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalFunctionItem;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.HttpManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

import org.greenrobot.eventbus.EventBus;

public class PersonalFunctionAdapter extends BaseAdapter<PersonalFunctionViewHolder, PersonalFunctionItem> {

    /**
     * Re-read from UserCache in the constructor, when a zhubo row is bound and when an agent row
     * is tapped.
     */
    User currentUser;


    /**
     * context must be an Activity, because ItemClickListener casts getContext() to Activity for
     * the router and start calls.
     */
    public PersonalFunctionAdapter(Context context, ArrayList<PersonalFunctionItem> lists) {
        super(context, lists);
        currentUser = UserCache.getInstance().getCache();
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_personal_func_list, parent, false);
    }

    @Override
    protected PersonalFunctionViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new PersonalFunctionViewHolder(itemView);
    }

    @Override
    protected void afterBindViewHolder(PersonalFunctionViewHolder holder, int position) {
        // Even positions are grey and odd are white, so rows 0, 2 and 4 get #F8F8F8.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(Color.parseColor("#F8F8F8"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        PersonalFunctionItem item = getItem(position);
        holder.nameText.setText(item.name);
        // type must be non-null, since equals here and the switch in ItemClickListener both
        // dereference it.
        if (item.type.equals("shezhi")) {
            holder.iconImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_setting));
        } else {
            GlideImageLoader.loadPlaceholderImage(getContext(),
                    holder.iconImage, item.img);
        }
        // The label and listener are reset first because holders are recycled. Without the reset,
        // a holder last bound to another row would keep that row's listener when apply_state is
        // null.
        if (item.type.equals("zhubo")) {
            holder.stateText.setText("");
            holder.itemView.setOnClickListener(null);
            currentUser = UserCache.getInstance().getCache();
            if (currentUser != null) {
                if (currentUser.apply_state != null) {
                    // States 2 and 6 both read as approved, 3 as under review, 4 as rejected and 5
                    // as expired documents. Any other value shows a blank label but the row is
                    // still clickable.
                    if (currentUser.apply_state.equals("2")) {
                        holder.stateText.setText("已通过");
                    } else if (currentUser.apply_state.equals("3")) {
                        holder.stateText.setText("审核中");
                    } else if (currentUser.apply_state.equals("4")) {
                        holder.stateText.setText("未通过");
                    } else if (currentUser.apply_state.equals("5")) {
                        holder.stateText.setText("证件已过期");
                    } else if (currentUser.apply_state.equals("6")) {
                        holder.stateText.setText("已通过");
                    } else {
                        holder.stateText.setText("");
                    }
                    // The row becomes clickable only when both the cached user and apply_state
                    // exist. Otherwise it stays inert after the reset above.
                    holder.itemView.setOnClickListener(new ItemClickListener(item));
                }
            }
        } else {
            holder.stateText.setText("");
            holder.itemView.setOnClickListener(new ItemClickListener(item));
        }
    }

    /**
     * One listener is created per bound row, holding that row's item so the switch routes on its
     * type.
     */
    public class ItemClickListener implements View.OnClickListener {

        PersonalFunctionItem item;

        public ItemClickListener(PersonalFunctionItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // Posted before routing on every tap, including "zhibo" and types with no case, so a
            // subscriber waiting for "close" always receives it.
            EventBus.getDefault().post("close");
            switch (item.type) {
                case "shezhi": {
                    ActivityRouter.getLauncher("SETTINGACTIVITY").launch((Activity) getContext(), null);
                }
                break;
                case "kefu": {
                    getContext().startActivity(new Intent(getContext(), HelpActivity.class));
                }
                break;
                case "zhubo": {
                    HttpManager manager = HttpManager.getInstance(App.getInstance());
                    // Posted with no params. The reply's top-level code and state fields decide
                    // what follows.
                    manager.post(ApiUrls.apiHost + "v4/mine/approve_check_state",
                            null,
                            new HttpListener() {
                                @Override
                                public void onException(CallMessage callMessage, Throwable throwable) {
                                    super.onException(callMessage, throwable);
                                    HttpManager.getInstance(App.getInstance())
                                            .handleErrorResponse(callMessage, throwable.getMessage());
                                }

                                @Override
                                public void onHttpSuccess(CallMessage callMessage, String json) {
                                    super.onHttpSuccess(callMessage, json);
                                    try {
                                        JsonObject jsonObject = new Gson().fromJson(json, JsonObject.class);
                                        String code = jsonObject.get("code").getAsString();
                                        // With code 200, states 2 and 6 open nothing and any other
                                        // state opens CertifyActivity; for example, state "3"
                                        // opens certification.
                                        if (code.equals("200")) {
                                            // The JSON is parsed a second time here just to read
                                            // state.
                                            String state = new Gson().fromJson(json, JsonObject.class).get("state").getAsString();
                                            if (!state.equals("2") && !state.equals("6")) {
                                                Intent intent = new Intent(PersonalFunctionAdapter.this.getContext(), CertifyActivity.class);
                                                PersonalFunctionAdapter.this.getContext().startActivity(intent);
                                            }
                                        } else if (code.equals("10006")) {
                                            // Code 10006 is answered with a prompt to bind a phone
                                            // number. runOnUiThread puts the dialog on the current
                                            // activity's main thread whichever thread delivers
                                            // this callback.
                                            App.getInstance().getCurrentActivity().runOnUiThread(() -> {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(PersonalFunctionAdapter.this.getContext());
                                                builder.setTitle("提示");
                                                builder.setMessage("请先绑定手机号");
                                                // Inside the lambda, this is the anonymous
                                                // HttpListener, and both button listeners receive
                                                // that instance.
                                                builder.setPositiveButton("确定", new BindMobileClickListener(this));
                                                builder.setNegativeButton("取消", new DismissClickListener(this));
                                                builder.show();
                                            });
                                        } else {
                                            // Any other code, and JSON that fails to parse, goes
                                            // with the raw reply to the shared error handler.
                                            HttpManager.getInstance(App.getInstance())
                                                    .handleErrorResponse(callMessage, json);
                                        }
                                    } catch (JsonSyntaxException e) {
                                        e.printStackTrace();
                                        HttpManager.getInstance(App.getInstance())
                                                .handleErrorResponse(callMessage, json);
                                    }
                                }
                            });
                }
                break;
                case "release": {
                    MyDynamicActivity.start((Activity) getContext());
                }
                break;
                // zhibo has no action, so the tap only posts "close".
                case "zhibo": {

                }
                break;
                case "share": {
                    Intent intent = new Intent();
                    // Extras read by the share chooser screen: a MODE value plus the title and
                    // description texts.
                    intent.putExtra("MODE", 9);
                    intent.putExtra("SHARETITLE", "星河APP下载");
                    intent.putExtra("SHAREDES", "直播用星河,简单不将就~");
                    ActivityRouter.getLauncher("SHARECHOOSEACTIVITY").launch((Activity) getContext(), intent);
                }
                break;
                case "task": {
                    ActivityRouter.getLauncher("TASKACTIVITY").launch((Activity) getContext(), null);
                }
                break;
                case "order": {
                    ActivityRouter.getLauncher("BALANCEACTIVITY").launch((Activity) getContext(), null);
                }
                break;
                case "org": {
                    MyGuildActivity.start(getContext());
                }
                break;
                case "shop": {
                    getContext().startActivity(new Intent(getContext(), ShopActivity.class));
                }
                break;
                case "backpack": {
                    getContext().startActivity(new Intent(getContext(), MyBagActivity.class));
                }
                break;
                case "item": {
                    ActivityRouter.getLauncher("MYPROFITACTIVITY").launch((Activity) getContext(), null);
                }
                break;
                case "profit": {
                    getContext().startActivity(new Intent(getContext(), MyIncomeActivity.class));
                }
                break;
                case "agent": {
                    Intent intent = new Intent();
                    // With no cached user, break leaves the switch and nothing opens. user_info
                    // must be non-null for the token lookup.
                    currentUser = UserCache.getInstance().getCache();
                    if (currentUser == null) {
                        break;
                    }
                    // The row's url gets the user's token via appendTokenParam, then
                    // "&app=android" is appended, and the web screen opens the result.
                    intent.putExtra("URL", UrlUtils.appendTokenParam(item.url, currentUser.user_info.token) + "&app=android");
                    ActivityRouter.getLauncher("WEBACTIVITY").launch((Activity) getContext(), intent);
                }
                break;
                // The last case needs no break. A type matching no case does nothing beyond the
                // "close" event.
                case "shower": {
                    //主播中心
                    Intent intent = new Intent(getContext(), AnchorCenterActivity.class);
                    getContext().startActivity(intent);
                }
            }
        }
    }


}
