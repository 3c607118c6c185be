/*
 * Fetches tag lists from several endpoints and hands each result to subscribers through EventBus.
 * Every load method creates its status object on first use and passes it as the target of
 * requestTags. The reply handler then calls dispatchTags with the list, or with null on a network
 * error, a non-200 api_code or an unreadable body. Matching is by object identity, which is what
 * separates the three loaders that share the post/cate endpoint.
 */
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
 * Loads tag lists for several screens. Each reply goes only to the status object of the loader that
 * asked.
 */
public class TagListManager {

    /**
     * Status objects are reused across loads: each reply overwrites tags in place and the same
     * instance is posted again.
     */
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
     * params may be null, as several loaders pass. target must be one of the status fields, or
     * dispatchTags ignores the reply.
     */
    private void requestTags(ActionParams params, String url, final Object target) {
        //获取标签
        HttpManager.getInstance(application).get2(url, params, new HttpListener() {
            @Override
            public void onException(CallMessage msg, Throwable e) {
                // A failed call still posts the status with tags set to null, so subscribers must
                // handle a null list.
                dispatchTags(null, target);
            }

            @Override
            public void onHttpSuccess(CallMessage msg, String result) {
                try {
                    TagResponse data = new Gson().fromJson(result, TagResponse.class);
                    // Only the string "200" counts as success, and the data field is passed on
                    // exactly as the server sent it.
                    if (data.getApi_code().equals("200")) {
                        dispatchTags(data.data, target);
                    } else {
                        dispatchTags(null, target);
                    }
                } catch (Exception e) {
                    dispatchTags(null, target);
                    // Local dispatch happens before the shared error handler sees the raw reply.
                    HttpManager.getInstance(application).handleErrorResponse(msg, result);
                }
            }
        });
    }

    /**
     * Writes the list into the status object of the loader that asked.
     */
    private void dispatchTags(ArrayList<TagItem> tags, Object target) {
        // Each check compares references, so only the field that is the same object as target is
        // updated and posted. A target that matches no field is dropped without an event.
        if (hotTag != null && target == hotTag) {
            hotTag.tags = tags;
            EventBus.getDefault().post(hotTag);
        }
        if (dynamicTag != null && target == dynamicTag) {
            dynamicTag.tags = tags;
            EventBus.getDefault().post(dynamicTag);
        }
        if (gameShowTag != null && target == gameShowTag) {
            gameShowTag.tags = tags;
            EventBus.getDefault().post(gameShowTag);
        }
        if (rankGifts != null && target == rankGifts) {
            rankGifts.tags = tags;
            EventBus.getDefault().post(rankGifts);
        }
        if (pidenTag != null && target == pidenTag) {
            pidenTag.tags = tags;
            EventBus.getDefault().post(pidenTag);
        }
        if (publishTag != null && target == publishTag) {
            publishTag.tags = tags;
            EventBus.getDefault().post(publishTag);
        }
        if (startShowTag != null && target == startShowTag) {
            startShowTag.tags = tags;
            EventBus.getDefault().post(startShowTag);
        }
    }

    /**
     * Loads the post/cate list with content mode 0.
     */
    public void loadDynamicTagsDefault() {
        loadDynamicTags(0);
    }

    public void loadDynamicTags(int dynamicContentMode) {
        if (dynamicTag == null)
            dynamicTag = new DynamicTagStatus();
        // The mode is stored on the shared status object. A second call made before the first
        // reply arrives changes the mode carried by both posted events.
        dynamicTag.dynamicContentMode = dynamicContentMode;
        requestTags(null, ApiUrls.webBaseUrl + "v2/post/cate?", dynamicTag);
    }

    /**
     * Uses the same endpoint as loadHotTags but a different parentid, and the results go to
     * gameShowTag.
     */
    public void loadGameShowTags() {
        if (gameShowTag == null)
            gameShowTag = new GameShowTagStatus();
        ActionParams params = new ActionParams();
        params.add("parentid", "102");
        requestTags(params, ApiUrls.webBaseUrl + "v2/tags/anchor?", gameShowTag);
    }

    public void loadHotTags() {
        if (hotTag == null)
            hotTag = new HotTagStatus();
        ActionParams params = new ActionParams();
        params.add("parentid", "101");
        requestTags(params, ApiUrls.webBaseUrl + "v2/tags/anchor?", hotTag);
    }

    /**
     * Shares hotTag with loadHotTags, so HotTagStatus subscribers get replies from both loaders
     * and cannot tell them apart from the object itself.
     */
    public void loadAnchorTags(){
        if(hotTag == null)
            hotTag = new HotTagStatus();
        requestTags(new ActionParams(),ApiUrls.webBaseUrl + "v2/tags/anchor?", hotTag);
    }

    public void loadPidenTags() {
        if(pidenTag == null)
            pidenTag = new PIdenTagStatus();
        //与发动态使用同一个接口
        requestTags(null, ApiUrls.webBaseUrl + "v2/post/cate?", pidenTag);

    }

    /**
     * Uses the same endpoint as loadDynamicTags and loadPidenTags; only the target object differs.
     */
    public void loadPublishTags() {
        if(publishTag == null)
            publishTag = new PublishTagStatus();
        requestTags(null, ApiUrls.webBaseUrl + "v2/post/cate?", publishTag);
    }

    /**
     * The gift-star ranking list goes through the same tag pipeline and is posted as
     * RankGiftsStatus.
     */
    public void loadRankGifts() {
        if(rankGifts == null)
            rankGifts = new RankGiftsStatus();
        requestTags(new ActionParams(), ApiUrls.webBaseUrl + "v2/rankinglist/giftstarlist?", rankGifts);
    }

    public void loadStartShowTags() {
        if(startShowTag == null)
            startShowTag = new StartShowTagStatus();
        requestTags(null, ApiUrls.webBaseUrl + "v2/live/tag/list?", startShowTag);
    }
}
