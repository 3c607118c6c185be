/*
 * Drives an anchor's live show against the server: it starts, restarts and ends shows and looks up
 * a room by password. It also loads the guard list, reports red-pack shares and toggles a ranking
 * switch. Settings are stored through setters and read only when startShow or restartShow builds
 * its request, so every setter call must come before that. Results leave as EventBus events
 * (StartShowResult, RequestRoomData, AdminListData, LxgbResultData, RedPackShareResult or the
 * string live_restart), and failures go to the activity's notices. startShow and restartShow also
 * read the static StartShowView.rotation, and startShow reads StartShowView.channelTypeId, at call
 * time.
 */
package com.landelia.doulan.module.room;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.room.anchor.start.StartShowView;
import com.landelia.doulan.module.room.extra.LxgbResultData;
import com.landelia.doulan.module.room.pwdroom.RequestRoomData;
import com.landelia.doulan.module.user.NotifyUserData;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.room.Admin;
import com.landelia.doulan.pojo.room.AdminListResponse;
import com.landelia.doulan.pojo.room.StartShowResult;
import com.landelia.doulan.util.HttpClient;
import com.landelia.doulan.util.HttpClient.ActionParams;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.activity.share.RedPackShareResult;
import com.landelia.doulan.widget.view.roomuser.adminuser.AdminListData;
import com.google.gson.Gson;

import java.util.ArrayList;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.util.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AnchorShowController {
  /**
   * Created once and reused, so each toggle response flips and re-posts the same object.
   */
  private LxgbResultData lxgbResult;
  /**
   * The caller's own list, held by reference; loadGuardList refills it in place so the caller sees
   * guard ids without subscribing.
   */
  private ArrayList<String> guardUserIds;
  private AdminListData adminListData;
  private RequestRoomData roomData;
  private NotifyUserData notifyUserData;
  private BaseActivity activity;
  private Application application;
  private String tagId, showTitle, roomPwd;
  /**
   * Sent as pwd only by startShow, while roomPwd goes out as set_pwd in both startShow and
   * restartShow.
   */
  public String pwd;
  private String location, gameId, mediaType, latitude, longitude;
  private boolean showFlag, enableLocation, payMode;
  public String notice;

  public AnchorShowController(BaseActivity activity) {
    this.activity = activity;
    application = activity.getApplication();
  }

  /**
   * Fires the endshow action and does nothing on either outcome, so callers get no signal whether
   * the show ended.
   */
  public void endShow() {
    ActionParams postParams = new ActionParams();
    postParams.setAction("endshow");
    HttpClient.getInstance(application).post(ApiUrls.webBaseUrl + "iumobile/apis/index.php?", postParams, new HttpListener() {
      @Override
      public void onException(CallMessage callMessage, Throwable throwable) {
      }

      @Override
      public void onHttpSuccess(CallMessage msg, String result) {
      }
    });
  }

  public void loadGuardList(ArrayList<String> guardUserIds, String roomid) {
    this.guardUserIds = guardUserIds;
    if (adminListData==null) adminListData = new AdminListData();

    RequestParam param = new ActionParams();
    param.add("num", "0");
    param.add("page", "1000");
    HttpClient.getInstance(application).post(ApiUrls.webBaseUrl + "v2//live/" + roomid + "/guard/list?", param, new HttpListener() {
      @Override
      public void onHttpSuccess(CallMessage callMessage, String s) {
        try {
          AdminListResponse apiResponse = new Gson().fromJson(s, AdminListResponse.class);
          // A null api_code or a null guard entry throws here or in the loop, and the empty catch
          // drops it, leaving the list as far as it got.
          if (apiResponse.getApi_code().equals("200")) {
            ArrayList<Admin> rsp = apiResponse.data;
            adminListData.admins = rsp;
            // The same AdminListData instance is posted on every success with admins replaced, so
            // subscribers holding it see the newest list.
            EventBus.getDefault().post(adminListData);
            if (AnchorShowController.this.guardUserIds!=null) {
              AnchorShowController.this.guardUserIds.clear();
              // The list is cleared before this check, so an empty response leaves the caller's
              // list empty rather than stale.
              if (rsp==null||rsp.size()==0) return;
              for(Admin ub:rsp) AnchorShowController.this.guardUserIds.add(ub.guard.userid);
            }
          }
        } catch(Exception e) {
        }
      }

      @Override
      public void onException(CallMessage callMessage, Throwable throwable) {
      }
    });
  }

  public void requestRoomNumber(String pwd) {
    // One RequestRoomData is reused, and each success overwrites its roomnumber before posting it
    // again.
    if (roomData==null) roomData = new RequestRoomData();
    HttpClient.ActionParams postParams = new HttpClient.ActionParams();
    postParams.setAction("get_roomnumber");
    postParams.add("pwd", pwd);
    HttpClient.getInstance(application).post(ApiUrls.webBaseUrl + "iumobile/apis/index.php?", postParams, new HttpListener() {
      @Override
      public void onHttpSuccess(CallMessage msg, String result) {
        try {
          JSONObject obj = new JSONObject(result);
          String roomNumber = obj.optString("roomnumber");

          // optString returns an empty string when roomnumber is absent; that and "0" both mean no
          // room matched, which shows a toast and posts no event.
          if (StringUtil.isEmpty(roomNumber)||"0".equals(roomNumber)) activity.showToastShort(activity.getResources().getString(R.string.room_pwd_noroom_tip));
          else {
            roomData.roomnumber = roomNumber;
            EventBus.getDefault().post(roomData);
          }
        } catch(JSONException e) {
          activity.showJsonError();
          HttpClient.getInstance(application).handleErrorResponse(msg, result);
        }
      }

      @Override
      public void onException(CallMessage msg, Throwable e) {
        activity.showNetException();
      }
    });
  }

  public void restartShow() {
    Log.e("从新开播", "----");
    HttpClient.ActionParams postParams = new ActionParams();
    // A location equal to the literal compared here is left out, so the server then gets no
    // location field.
    if (!StringUtil.isEmpty(location) && !location.equals("保密")) {
      postParams.add("location", location);
    }
    if (!StringUtil.isEmpty(roomPwd)) {
      postParams.add("set_pwd", roomPwd);
    }
    if (!StringUtil.isEmpty(showTitle)) {
      postParams.add("show_title", showTitle);
    }
    // A null or empty notice falls back to "1", so is_notice is always sent.
    if (!TextUtils.isEmpty(notice)) {
      postParams.add("is_notice", notice);
    } else {
      postParams.add("is_notice", "1");
    }
    // Unlike startShow, no pwd or game_type is sent, and show_type is added only when rotation is
    // 1.
    if (StartShowView.rotation == 1){
      postParams.add("show_type","1");
    }
    HttpClient.getInstance(application).post(ApiUrls.apiHost+"v4/zhibo/restart_show", postParams, new HttpListener() {
      @Override
      public void onHttpSuccess(CallMessage msg, String result) {
        try{
          JSONObject jsonObject = new JSONObject(result);
          // getString throws when code is missing, which sends the body to the shared error
          // handler in the catch.
          String code = jsonObject.getString("code");
          if (code.equals("200")) {
            // Success is signalled by the plain string event live_restart; a network failure
            // produces no event or notice.
            EventBus.getDefault().post("live_restart");
          }else {
            HttpClient.getInstance(application).handleErrorResponse(msg, result);
          }
        }catch (JSONException e){
          HttpClient.getInstance(application).handleErrorResponse(msg, result);
        }

      }

      @Override
      public void onException(CallMessage callMessage, Throwable throwable) {

      }
    });
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public void setEnableLocation(boolean enableLocation) {
    this.enableLocation = enableLocation;
  }

  public void setGameId(String gameId) {
    this.gameId = gameId;
  }

  public void setPayMode(boolean payMode) {
    this.payMode = payMode;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public void setNotice(String notice) {
    this.notice = notice;
  }

  public void setMediaType(String media_type) {
    this.mediaType = media_type;
  }

  public void setShowFlag(boolean showFlag) {
    this.showFlag = showFlag;
  }

  public void setTagId(String tag_id) {
    this.tagId = tag_id;
  }

  public void setShowTitle(String title) {
    this.showTitle = title;
  }

  public void setRoomPwd(String pwd) {
    this.roomPwd = pwd;
  }

  public void reportRedPackShare(String sid) {
    RequestParam postParams = new ActionParams();
    postParams.add("sid", sid);
    HttpClient.getInstance(application).post(ApiUrls.webBaseUrl + "v2/share_success_qianghongbao?", postParams, new HttpListener() {
      @Override
      public void onException(CallMessage callMessage, Throwable throwable) {
        activity.showNetException();
      }

      @Override
      public void onHttpSuccess(CallMessage msg, String result) {
        try {
          // A body with no api_code throws on equals and lands in the catch as a JSON error.
          ResponseResult rsp = new Gson().fromJson(result, ResponseResult.class);
          if (rsp.getApi_code().equals("200")) {
            RedPackShareResult notify = new RedPackShareResult(1);
            EventBus.getDefault().post(notify);
          } else activity.showApiError(rsp.getApi_msg());
        } catch(Exception e) {
          activity.showJsonError();
          HttpClient.getInstance(application).handleErrorResponse(msg, result);
        }
      }
    });
  }

  /** 发送'开播'请求给后台 */
  public void startShow() {
    // For channelTypeId 2 and rotation 1 the request carries show_type "2" and game_type "1".
    RequestParam params = new ActionParams();
    if (!StringUtil.isEmpty(location) && !location.equals("保密")) {
      params.add("location", location);
    }
    if (!StringUtil.isEmpty(roomPwd)) {
      params.add("set_pwd", roomPwd);
    }
    if (!StringUtil.isEmpty(showTitle)) {
      params.add("show_title", showTitle);
    }
    if (!StringUtil.isEmpty(pwd)) {
      params.add("pwd", pwd);
    }
    if (!TextUtils.isEmpty(notice)) {
      params.add("is_notice", notice);
    } else {
      params.add("is_notice", "1");
    }
    params.add("show_type", StartShowView.channelTypeId +"");
    params.add("game_type", StartShowView.rotation +"");

    HttpClient.getInstance(application).post(ApiUrls.apiHost+"v4/zhibo/start_show", params, new HttpListener() {
      @Override
      public void onException(CallMessage callMessage, Throwable throwable) {
        // A network failure shows the network error notice.
        activity.showNetException();
      }

      @Override
      public void onHttpSuccess(CallMessage msg, String result) {
        try {
          JSONObject jsonObject = new JSONObject(result);
          String code = jsonObject.getString("code");
          if (code.equals("200")) {
            // The body is parsed again for data; a 200 without a data object throws, and the catch
            // then passes code "200" to handleErrorCode.
            JSONObject jsonData = new JSONObject(result).getJSONObject("data");
            StartShowResult res = new StartShowResult();
            res.zhibo_push_pull = jsonData.optString("zhibo_push_pull");
            res.showid = String.valueOf(jsonData.optString("showid"));
            res.roompwd = jsonData.optString("pwd");
            res.shower_family_task_display = jsonData.optInt("shower_family_task_display");
            res.msg = jsonData.optString("msg");
            // Only this branch posts a StartShowResult, and it does not assign code here.
            EventBus.getDefault().post(res);
          } else {
            // This result is filled in but not posted; the error goes only to handleErrorCode and
            // handleErrorResponse.
            StartShowResult res = new StartShowResult();
            res.code = code;
            res.msg = new JSONObject(result).getString("msg");
            MiscUtils.handleErrorCode(App.getInstance(), res.code);
            HttpClient.getInstance(application).handleErrorResponse(msg, result);
          }
        } catch(JSONException e) {
          // Reads code again so a malformed body still goes through the error handlers; when even
          // code is unreadable, only the stack trace is printed.
          try {
            String code = new JSONObject(result).getString("code");
            MiscUtils.handleErrorCode(App.getInstance(), code);
            HttpClient.getInstance(application).handleErrorResponse(msg, result);
          } catch(JSONException e1) {
            e1.printStackTrace();
          }
        }
      }
    });
  }

  public void toggleLxgbRanking(boolean isOpen) {
    if (lxgbResult==null) lxgbResult = new LxgbResultData();
    // Set before the request so the switch follows the user at once; every failure path below
    // flips it back.
    lxgbResult.isLxgbOn = isOpen;
    RequestParam param = new ActionParams();
    if (isOpen) param.add("open", "1");
    else param.add("open", "0");
    HttpClient.getInstance(application).post(ApiUrls.webBaseUrl + "v2/leave/ranking?", param, new HttpListener() {
      @Override
      public void onException(CallMessage callMessage, Throwable throwable) {
        activity.showNetException();
        // A network failure reverts and posts here, since the post at the end of onHttpSuccess is
        // not reached.
        lxgbResult.isLxgbOn = !lxgbResult.isLxgbOn;
        EventBus.getDefault().post(lxgbResult);
      }

      @Override
      public void onHttpSuccess(CallMessage msg, String result) {
        try {
          ResponseResult rsp = new Gson().fromJson(result, ResponseResult.class);
          if (!rsp.getApi_code().equals("200")) {
            // A non-200 reply keeps the server's state by undoing the change made before the
            // request.
            lxgbResult.isLxgbOn = !lxgbResult.isLxgbOn;
            activity.showApiError(rsp.getApi_msg());
          }
        } catch(Exception e) {
          lxgbResult.isLxgbOn = !lxgbResult.isLxgbOn;
          activity.showJsonError();
          HttpClient.getInstance(application).handleErrorResponse(msg, result);
        }
        // Posted after success and after each handled failure, so listeners get one update per
        // response.
        EventBus.getDefault().post(lxgbResult);
      }
    });
  }
}
