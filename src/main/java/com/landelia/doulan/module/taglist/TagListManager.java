package com.landelia.doulan.module.taglist;

import android.app.Application;

import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.taglist.dynamictag.DynamicTagStatus;
import com.landelia.doulan.module.taglist.dynamictag.PublishTagStatus;
import com.landelia.doulan.module.taglist.gametag.GameShowTagStatus;
import com.landelia.doulan.module.taglist.hottag.HotTagStatus;
import com.landelia.doulan.module.taglist.rank.RankGiftsStatus;
import com.landelia.doulan.pojo.tag.TagItem;
import com.landelia.doulan.pojo.tag.TagResponse;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.HttpManager.ActionParams;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads tag lists for several screens. Every reply goes to every status object created so far, not
 * just to the loader that asked, so subscribers may get tags from another screen's request.
 */
public class TagListManager {

    private HotTagStatus hotTag;
    private DynamicTagStatus dynamicTag;
    private GameShowTagStatus gameShowTag;

    private StartShowTagStatus startShowTag;
    private PIdenTagStatus pidenTag;
    private PublishTagStatus publishTag;
    private RankGiftsStatus rankGifts;

    private Application application;

    public TagListManager(Application application) {
        this.application = application;
    }


    /**
     * Sends a GET; params may be null, as several loaders pass. Every outcome calls dispatchTags
     * exactly once.
     */
    private void requestTags(ActionParams params, String url) {
        //获取标签
        HttpManager.getInstance(application).get2(url, params, new HttpListener() {
            @Override
            public void onException(CallMessage msg, Throwable e) {
                // On failure, subscribers get their event with null tags and must treat null as
                // "no data".
                dispatchTags(null);
            }

            @Override
            public void onHttpSuccess(CallMessage msg, String result) {
                try {
                    TagResponse data = new Gson().fromJson(result, TagResponse.class);
                    // Only api_code "200" gives data; any other code sends null tags.
                    if (data.getApi_code().equals("200")) {
                        dispatchTags(data.data);
                    } else {
                        dispatchTags(null);
                    }
                } catch (Exception e) {
                    dispatchTags(null);
                    HttpManager.getInstance(application).handleErrorResponse(msg, result);
                }
            }
        });
    }

    /**
     * Writes the same list into every existing status object, so each posted event shares one list
     * instance.
     */
    private void dispatchTags(ArrayList<TagItem> tags) {
        if (hotTag != null) {
            hotTag.tags = tags;
            EventBus.getDefault().post(hotTag);
        }
        if (dynamicTag != null) {
            dynamicTag.tags = tags;
            EventBus.getDefault().post(dynamicTag);
        }
        if (gameShowTag != null) {
            gameShowTag.tags = tags;
            EventBus.getDefault().post(gameShowTag);
        }
        if (rankGifts != null) {
            rankGifts.tags = tags;
            EventBus.getDefault().post(rankGifts);
        }
        if (pidenTag != null) {
            pidenTag.tags = tags;
            EventBus.getDefault().post(pidenTag);
        }
        if (publishTag != null) {
            publishTag.tags = tags;
            EventBus.getDefault().post(publishTag);
        }
        if (startShowTag != null) {
            startShowTag.tags = tags;
            EventBus.getDefault().post(startShowTag);
        }
    }

    /**
     * Loads dynamic tags with content mode 0.
     */
    public void loadDynamicTagsDefault() {
        loadDynamicTags(0);
    }

    public void loadDynamicTags(int dynamicContentMode) {
        if (dynamicTag == null)
            dynamicTag = new DynamicTagStatus();
        // The mode is stored before the request so it rides along in the posted event.
        dynamicTag.dynamicContentMode = dynamicContentMode;
        requestTags(null, ApiUrls.webBaseUrl + "v2/post/cate?");
    }

    public void loadGameShowTags() {
        if (gameShowTag == null)
            gameShowTag = new GameShowTagStatus();
        ActionParams params = new ActionParams();
        // Game tags are picked by the server from parentid "102"; hot tags use "101" on the same
        // endpoint.
        params.add("parentid", "102");
        requestTags(params, ApiUrls.webBaseUrl + "v2/tags/anchor?");
    }

    public void loadHotTags() {
        if (hotTag == null)
            hotTag = new HotTagStatus();
        ActionParams params = new ActionParams();
        params.add("parentid", "101");
        requestTags(params, ApiUrls.webBaseUrl + "v2/tags/anchor?");
    }

    /**
     * Shares hotTag with loadHotTags, but sends no parentid, so the hot-tag event may carry all
     * anchor tags.
     */
    public void loadAnchorTags(){
        if(hotTag == null)
            hotTag = new HotTagStatus();
        requestTags(new ActionParams(),ApiUrls.webBaseUrl + "v2/tags/anchor?");
    }

    public void loadPidenTags() {
        if(pidenTag == null)
            pidenTag = new PIdenTagStatus();
        //与发动态使用同一个接口
        requestTags(null, ApiUrls.webBaseUrl + "v2/post/cate?");

    }

    /**
     * Uses the same endpoint as loadDynamicTags and loadPidenTags.
     */
    public void loadPublishTags() {
        if(publishTag == null)
            publishTag = new PublishTagStatus();
        requestTags(null, ApiUrls.webBaseUrl + "v2/post/cate?");
    }

    public void loadRankGifts() {
        if(rankGifts == null)
            rankGifts = new RankGiftsStatus();
        // Gift-rank data comes through the same tag path and reaches rankGifts.tags as TagItem
        // entries.
        requestTags(new ActionParams(), ApiUrls.webBaseUrl + "v2/rankinglist/giftstarlist?");
    }

    public void loadStartShowTags() {
        if(startShowTag == null)
            startShowTag = new StartShowTagStatus();
        requestTags(null, ApiUrls.webBaseUrl + "v2/live/tag/list?");
    }
}
