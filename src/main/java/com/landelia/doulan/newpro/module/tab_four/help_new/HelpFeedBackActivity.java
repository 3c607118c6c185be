/*
 * Help and feedback hub. It shows a grid of help tags and one list that merges the user's feedback
 * history with hot questions, and it offers online service and a feedback entry. refreshData fires
 * the hot, tag and history requests. Their results arrive as bus events on the main thread. The
 * hot and history handlers each call mergeData only once the other's data has arrived, so the list
 * is rebuilt only after both are present. The cached User, which onReceive can replace, controls
 * three things: online service details, whether feedback needs a bound mobile first, and whether
 * the user query runs. Every resume repeats the refresh.
 */
package com.landelia.doulan.newpro.module.tab_four.help_new;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.message.fragment.feedback.FeedBackFragmentData;
import com.landelia.doulan.module.message.fragment.feedback.FeedBackFragmentResponse;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.help_new.adapter.HelpFeedBackListManager;
import com.landelia.doulan.newpro.module.tab_four.help_new.adapter.HelpFeedBackTagAdapter;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.lornetec.live800lib.live800sdk.manager.LIVManager;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.live800sdk.request.RequestInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//意见反馈
public class HelpFeedBackActivity extends BaseTitleActivity{

    private RelativeLayout leftRL;
    private RecyclerView rv_list;
    private LinearLayout onlineLL;
    private LinearLayout opinionLL;
    private RecyclerView rv_taglist;
    private LinearLayout popLL;
    private TextView tv_bind_mobile;
    HelpFeedBackApi helpFeedbackHelper;
    HelpFeedBackTagAdapter adapter;
    HelpFeedBackListManager helpFeedbackViewHolder;
    /**
     * Starts empty for the adapter and is replaced as a whole by each tag response.
     */
    ArrayList<HelpFeedBackTagData> tagData = new ArrayList<>();
    /**
     * Copy of the hot questions. It stays null until a hot response with data arrives. Its
     * non-null state is one of the two conditions for merging.
     */
    ArrayList<HelpFeedBackData> list;
    /**
     * The rows the list manager shows. mergeData replaces this with a new list on every merge.
     */
    ArrayList<HelpFeedBackData> mergeData = new ArrayList<>();
    ArrayList<FeedBackFragmentData> feedBackFragmentData;
    UserQueryHelper helper;
    User mUserInfo;
    /**
     * feed_num and feed_id come from the latest history response. A positive feed_num sends the
     * feedback entry to the history chat page for feed_id.
     */
    String feed_num;
    String feed_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        helper = new UserQueryHelper(getApplication());
        // The cached user is the starting value. User events received in onReceive replace it
        // later.
        if (mUserInfo == null) {
            mUserInfo = UserCache.getInstance().getCache();
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help_feedback);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        leftRL = (RelativeLayout) findViewById(R.id.leftRL);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        onlineLL = (LinearLayout) findViewById(R.id.onlineLL);
        opinionLL = (LinearLayout) findViewById(R.id.opinionLL);
        rv_taglist = (RecyclerView) findViewById(R.id.rv_taglist);
        popLL = (LinearLayout) findViewById(R.id.popLL);
        tv_bind_mobile = (TextView) findViewById(R.id.tv_bind_mobile);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void afterFindView(Bundle savedInstanceState) {
        super.afterFindView(savedInstanceState);
        initList();
    }

    private void initList() {
        if(helpFeedbackHelper==null){
            helpFeedbackHelper=new HelpFeedBackApi(getApplication());
        }
        adapter=new HelpFeedBackTagAdapter(HelpFeedBackActivity.this,tagData);
        // The tags are laid out in a grid three columns wide.
        rv_taglist.setLayoutManager(new GridLayoutManager(this, 3));
        rv_taglist.setAdapter(adapter);

        helpFeedbackViewHolder=new HelpFeedBackListManager(HelpFeedBackActivity.this);
        helpFeedbackViewHolder.setRecyclerView(rv_list);
        // The manager starts with the empty merged list. Real rows arrive through
        // refreshData(mergeData).
        helpFeedbackViewHolder.setData(mergeData);
        helpFeedbackViewHolder.init();
        refreshData();
    }

    private void refreshData(){
        //热门问题
        helpFeedbackHelper.getHotHelp();
        //帮助标签页数据
        helpFeedbackHelper.getTagList();
        //历史反馈
        helpFeedbackHelper.getFeedbackList();
        // The user query runs only when a cached user with user_info exists.
        if (mUserInfo != null && mUserInfo.user_info != null){
            helper.queryUserSaveCacheInfo();
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        leftRL.setOnClickListener(this);
        onlineLL.setOnClickListener(this);
        opinionLL.setOnClickListener(this);
        popLL.setOnClickListener(this);
        tv_bind_mobile.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent(HelpFeedBackActivity.this, HelpFeedBackTypeActivity.class);
        String[] list = getResources().getStringArray(R.array.help_feedback_banner_text);
        switch (v.getId()) {
            case R.id.leftRL:
                finish();
                break;
            case R.id.onlineLL:
                try {
                    LIVManager instance = LIVManager.getInstance();
                    // The package name is set on the SDK before its service starts.
                    instance.setRPackageName("com.landelia.doulan");
                    // getLivUserInfo returns null when there is no cached user, and that null is
                    // passed to the SDK as is.
                    instance.startService(HelpFeedBackActivity.this, getLivUserInfo(), null);
                } catch(Exception e) {
                    // Errors from the SDK are printed and ignored, so the page stays as it is.
                    e.printStackTrace();
                }
                break;
            case R.id.opinionLL:
                // With no cached user or no bound mobile the bind prompt is shown instead.
                if (mUserInfo == null || mUserInfo.user_info == null
                        || TextUtils.isEmpty(mUserInfo.user_info.mobile)){
                    popLL.setVisibility(View.VISIBLE);
                    return;
                }
                // 获得历史反馈
                if (!TextUtils.isEmpty(feed_num)&&Integer.parseInt(feed_num)>0){
                    // For example, feed_num "2" with feed_id "15" opens the web page at BASE_URL +
                    // "user/feed_chat?id=15".
                    Intent inte = new Intent();
                    String url= AvatarUrls.BASE_URL+"user/feed_chat?id="+feed_id;
                    inte.putExtra("URL", url);
                    ActivityRouter.forName("WEBACTIVITY").start(HelpFeedBackActivity.this,inte);
                }else {
                    // 打开意见反馈页面
                    ActivityRouter.forName("OPINIONFEEDBACKACTIVITY").start(HelpFeedBackActivity.this, null);
                }
                break;
            case R.id.popLL:
                // Tapping the prompt's background only hides it.
                popLL.setVisibility(View.GONE);
                break;
            case R.id.tv_bind_mobile:
                popLL.setVisibility(View.GONE);
                // The prompt is hidden before routing, so it is already gone when the user comes
                // back.
                ActivityRouter.forName("BINDMOBILEACTIVITY").start(HelpFeedBackActivity.this, new Intent());
                break;

        }
    }

    //帮助标签页数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HotHelpFeedBackTagData(HelpFeedBackTagResponse response) {
        // Each tag response replaces the tag data and pushes it to the adapter.
        tagData = response.data;
        adapter.notifyData(tagData);
    }

    //热门问题
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HotHelpData(HelpFeedBackHotResponse response) {
        // The list is null when data or hot is missing. Merging waits until history has arrived.
        list = response.data == null || response.data.hot == null ? null : new ArrayList<>(response.data.hot);
        if (null!=feedBackFragmentData) {
            mergeData();
        }
    }

    //获取历史反馈
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataResult(FeedBackFragmentResponse response) {
        // feed_num and feed_id are stored before merging so the feedback click sees the latest
        // values.
        feed_num=response.data.feed_num;
        feed_id=response.data.feed_id;
        feedBackFragmentData = response.data.list;
        // Merges only after a hot response has arrived. After the first load both lists are set,
        // so each later response triggers its own merge.
        if (null!=list) {
            mergeData();
        }
    }

    private void mergeData() {
        // A new list is built on each merge, so earlier rows are never duplicated.
        mergeData = new ArrayList<>();
        if (feedBackFragmentData != null) {
            for (int j = 0; j < feedBackFragmentData.size(); j++) {
                HelpFeedBackData newModel = new HelpFeedBackData();
                // Marks the first history row with itemType "0" and the first hot row with "1".
                // For example, 2 history items and 3 hot items give 5 rows, with "0" at index 0
                // and "1" at index 2.
                if (j == 0) {
                    newModel.itemType = "0";
                }
                newModel.data = feedBackFragmentData.get(j);
                mergeData.add(newModel);
            }
        }
        if (list != null && !list.isEmpty()) {
            // This sets the flag on the stored hot item itself. Repeated merges write the same
            // value again.
            list.get(0).itemType = "1";
            mergeData.addAll(list);
        }
        helpFeedbackViewHolder.refreshData(mergeData);
    }

    @Override
    protected void onResumed() {
        super.onResumed();
        // Every resume re-requests all data, so new feedback shows up after returning from the
        // feedback pages.
        refreshData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private LIVUserInfo getLivUserInfo() {
        // Stays null when there is no cached user or no user_info, and the caller passes that null
        // on.
        LIVUserInfo liveUserInfo = null;
        if (mUserInfo != null && mUserInfo.user_info != null) {
            liveUserInfo = new LIVUserInfo();
            liveUserInfo.setUserId(mUserInfo.user_info.userid);
            // Marks the user as trusted in the online service request.
            liveUserInfo.setTrustUser(true);//是否是受信用户（是=true不是=false）
            liveUserInfo.setName(mUserInfo.user_info.nickname);
            liveUserInfo.setUserPhotoWebUrl(mUserInfo.user_info.avatar);
            liveUserInfo.setGender(mUserInfo.user_info.gender);
            liveUserInfo.setMobileNo(mUserInfo.user_info.mobile);
            RequestInfo requestInfo=new RequestInfo();
            String ip=getIP(HelpFeedBackActivity.this);
            requestInfo.setIp(ip);
            liveUserInfo.setRequestInfo(requestInfo);
        }
        return liveUserInfo;
    }

    /**
     * Walks the network interfaces in enumeration order and returns the first address that is not
     * loopback and is IPv4, so IPv6 addresses are skipped. It returns null when no such address
     * exists or when listing the interfaces throws SocketException.
     */
    public static String getIP(Context mContext) {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(User mUserInfo) {
        // Any User posted on the bus replaces the one used by the click handlers, getLivUserInfo
        // and refreshData.
        this.mUserInfo = mUserInfo;
    }
}
