package com.landelia.doulan.module.room.viewer.normal;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.beauty.TencentBeautyManager;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.callback.LiveStateCallback;
import com.landelia.doulan.callback.OffsetCallback;
import com.landelia.doulan.callback.RedPackageResultCallback;
import com.landelia.doulan.callback.ResultCallback;
import com.landelia.doulan.callback.TripleInputCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.dialog.ConfirmCloseConnectMicDialog;
import com.landelia.doulan.dialog.FansRankDialog;
import com.landelia.doulan.dialog.GrabFaildDialog;
import com.landelia.doulan.dialog.LuckyDrawDetailDialog;
import com.landelia.doulan.dialog.LuckyDrawDialog;
import com.landelia.doulan.dialog.LuckyDrawResultDialog;
import com.landelia.doulan.dialog.LuckyDrawWinDayRankListDialog;
import com.landelia.doulan.dialog.LuckyDrawWinRecordListDialog;
import com.landelia.doulan.dialog.MyFansGroupDialog;
import com.landelia.doulan.dialog.RedPackageDialog;
import com.landelia.doulan.dialog.RedPackageRulesDialog;
import com.landelia.doulan.dialog.ReportDialog;
import com.landelia.doulan.dialog.SetFontDialog;
import com.landelia.doulan.dialog.UserConfirmConnectDialog;
import com.landelia.doulan.dialog.ViewerQuitDialog;
import com.landelia.doulan.helper.CountdownTimer;
import com.landelia.doulan.kotlin.dialog.CommonDialog;
import com.landelia.doulan.module.room.dialog.GuanLiDialog;
import com.landelia.doulan.module.room.extra.PKValueView;
import com.landelia.doulan.module.room.extra.PkStartData;
import com.landelia.doulan.module.room.viewer.ViewerActivity;
import com.landelia.doulan.newpro.module.live.dialog.HeadlinesHelpDialog;
import com.landelia.doulan.newpro.module.live.dialog.LivePKContributionRankDialog;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.presenter.RedPackagePresenter;
import com.landelia.doulan.presenter.WatchTimeRequest;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.IntentUtils;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.roomedit.RoomEditView;
import com.landelia.live.entity.PKEndInfo;
import com.landelia.live.entity.PKStartInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.Timer;
import java.util.TimerTask;
import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.util.AppUtil;
import lib.util.ScreenUtil;

public class NewFullScreenPullActivity extends ViewerActivity implements FansCallback, ResultCallback, LiveStateCallback, RedPackageResultCallback {

	private static final int DEFAULT_CONNECT_TYPE = 2;
	// 屏幕高度
	private int screenHeight;
	private int screenWidth, contentHeight, contentOffsetY, fullHeight = 0;

	RelativeLayout relativeLayout;
	// constaintlayout主体
	ConstraintLayout constraintLayout;
	Adapter adapter;
	PagerSnapHelper pagerSnapHelper;
	User currentUser;
	LiveMoreAdapter moreAdapter;
	// 控制器
	private WatchTimeRequest anchorController;

	// pk相关
	private String opponentId, opponentUserId;
	private PKStartInfo pkStartInfo;
	private PKEndInfo pkEndInfo;
	private String pkKey;
	private long lastTime;
	private long pkStartTime;
	private PkStartData pkStartData;
	private boolean inPkPanel = false;
	LivePKContributionRankDialog livePKContributionRankDialog;

	private CountdownTimer commonHelper;

	RedPackagePresenter dataHelper;

	boolean isPaused = false;

	// 分页数据
	private int pageIndex = 1;

	// 声音视频状态
	private Boolean isAudioMuted = false;

	long enterTime = 0;

	UserQueryHelper userQueryHelper;

	RoomEditView roomEditView;
	NewRoomGiftRl giftRoomView;

	private ReportDialog reportDialog;
	private ViewerQuitDialog viewerQuitDialog;
	GrabFaildDialog grabFaildDialog;

	private int pickPhotoRequestCode = 1;
	private RedPackageDialog redPackageDialog;
	private FansRankDialog fansRankDialog;

	boolean isJumpingToWatchLive = false;

	private RedPackageRulesDialog redPackageRulesDialog;

	private MyFansGroupDialog myFansGroupDialog;

	private LuckyDrawDialog luckyDrawDialog;
	private LuckyDrawResultDialog luckyDrawResultDialog;
	private LuckyDrawDetailDialog luckyDrawDetailDialog;
	private LuckyDrawWinRecordListDialog luckyDrawWinRecordListDialog;
	private LuckyDrawWinDayRankListDialog luckyDrawWinDayRankListDialog;


	/**
	 * The dialog and its listener are created once and reused; target, chat, jinbo and admin state
	 * are pushed again on every call, so the dialog always shows the latest values.
	 */
	private void showGuanLiDialog(String targetUid, boolean isChatOn, boolean jinbo, boolean isAdminEnable) {
		if (guanLiDialog == null) {
			guanLiDialog = new GuanLiDialog(this);
			guanLiDialog.setActionListener(new GuanLiDialog.ActionListener() {
				@Override
				public void onKick(String targetUid) {
					super.onKick(targetUid);
					roomHelper.kickUser(roomNumber, targetUid);
				}

				@Override
				public void onBlockListClick() {
					super.onBlockListClick();
					showBlockListDialog();
				}

				@Override
				public void onAdminListClick() {
					super.onAdminListClick();
					showAdminListDialog();
				}

				@Override
				public void onSwitchChat(String targetUid) {
					roomHelper.switchChat(roomNumber, targetUid);
				}

				@Override
				public void onRootClick() {
					roomHelper.requestRoot();
				}

				@Override
				public void onSetAdmin(String targetUid, boolean isAdmin) {
					roomHelper.setAdmin(roomNumber, targetUid);
					d.i.a.j.e("设置3");
				}
			});
		}
		guanLiDialog.setTargetUid(targetUid);
		guanLiDialog.setChatSwitchOn(isChatOn);
		guanLiDialog.setJinboOn(jinbo);
		guanLiDialog.setAdminList(adminIds);
		guanLiDialog.setAdminEnabled(isAdminEnable);
		guanLiDialog.show();
	}

	private GuanLiDialog guanLiDialog;


	/**
	 * Cancels the task and then the timer; either may be null if it was never started.
	 */
	private void cancelTimers() {
		if (timerTask != null) {
			timerTask.cancel();
		}
		if (timer != null) {
			timer.cancel();
		}
	}


	/**
	 * 获取头条配置信息
	 */
	private void requestHeadlineConfig() {
		// The request carries no body. The dialog is shown only when the code field is the string
		// "200"; any parse or field error is swallowed and nothing is shown.
		HttpManager.getInstance(getApplication()).post(ApiUrls.apiHost + "v4/zhibo/headline_config", null, new HttpListener() {
			@Override
			public void onException(CallMessage msg, Throwable e) {
				super.onException(msg, e);
			}

			@Override
			public void onHttpSuccess(CallMessage msg, String response) {
				super.onHttpSuccess(msg, response);
				try {
					JsonObject jsonObject = new Gson().fromJson(response, JsonObject.class);
					String code = jsonObject.get("code").getAsString();
					if (code.equals("200")) {
						JsonObject data = jsonObject.get("data").getAsJsonObject();

						// The network callback may run off the main thread, so the dialog is built
						// on the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								HeadlinesHelpDialog headlinesDialog = new HeadlinesHelpDialog(NewFullScreenPullActivity.this, data.get("headline_money").getAsString(),
										data.get("headline_duration").getAsString());
								headlinesDialog.setListener(new HeadlinesHelpDialog.HeadlineDialogListener() {
									@Override
									public void onOpenGift() {
										// Opening the gift panel from the help dialog also closes
										// the help dialog.
										giftRoomView.setVisibility(View.VISIBLE);
										headlinesDialog.dismiss();
									}
								});
								headlinesDialog.show();

							}
						});

					}
				} catch (Exception e) {

				}


			}
		});
	}

	/**
	 * Lays out and fills the PK value view from pkStartInfo during a PK, or from pkEndInfo after
	 * it. Layout size is measured first so the PK layout uses the current dimensions.
	 */
	private void refreshPkState(String from) {
		try {
			measureLayoutSize();
			preparePkLayout();

			MiscUtils.logDebug("test_play", "->" + (inPkPanel));
			// While in the PK panel, pkStartInfo drives the layout. When this room is the from
			// side, colours keep the default order and the opponent is the to side; otherwise
			// colours are reversed and the opponent is the from side.
			if (inPkPanel) {
				if (roomNumber.equals(pkStartInfo.from)) {
					adapter.holder.pkValueView.setColorMode(PKValueView.COLOR_MODE_DEFAULT);
					opponentId = pkStartInfo.to;
					opponentUserId = pkStartInfo.toUserId;
				} else {
					adapter.holder.pkValueView.setColorMode(PKValueView.COLOR_MODE_REVERSED);
					opponentId = pkStartInfo.from;
					opponentUserId = pkStartInfo.fromUserId;
				}

				adapter.holder.pkValueView.setAvatarUrls(pkStartInfo.from, pkStartInfo.to);
				adapter.holder.pkValueView.setScores(pkStartInfo.from_nickname, pkStartInfo.to_nickname);
				adapter.holder.pkValueView.setDoubleTime(pkStartInfo.double_time);
				MiscUtils.logDebug("test_play", "111->开始pk");

				showPkLayout();
				updatePkStatus();
				requestPkData();

				long now = AppUtil.getCurrentTime();
				// Long.valueOf throws NumberFormatException on a non-numeric time; the catch
				// around this method swallows it, so every step after the failing line is skipped.
				Long time = Long.valueOf(pkStartInfo.time);
				long timePastS = now - pkStartTime;

				// Remaining countdown in milliseconds: the PK length in seconds is scaled by 1000,
				// then the time since pkStartTime is taken off. With a time of 300 and 20000 ms
				// already past, the bar counts down from 280000.
				adapter.holder.pkValueView.startCountDown(time * 1000 - timePastS);
			} else {
				// The PK layout is rebuilt here only when it is not already on screen, so an
				// ongoing panel keeps its state and only its scores, top users and countdown are
				// refreshed below.
				if (!adapter.holder.pkValueView.isPkShowing()) {
					// 根据数据设置同屏状态
					if (pkEndInfo != null && roomNumber.equals(pkEndInfo.from)) {
						adapter.holder.pkValueView.setColorMode(PKValueView.COLOR_MODE_DEFAULT);
						opponentId = pkEndInfo.to;
					} else {
						adapter.holder.pkValueView.setColorMode(PKValueView.COLOR_MODE_REVERSED);
						opponentId = pkEndInfo.from;
					}

					adapter.holder.pkValueView.setAvatarUrls(pkEndInfo.from, pkEndInfo.to);
					adapter.holder.pkValueView.setScores(pkEndInfo.from_nickname, pkEndInfo.to_nickname);
					MiscUtils.logDebug("test_play", "222->开始pk");

					showPkLayout();
					updatePkStatus();
					requestPkData();
				}

				adapter.holder.pkValueView.updateScores(pkEndInfo.fromvalue, pkEndInfo.tovalue);
				adapter.holder.pkValueView.setTopUsers(pkEndInfo.usersfrom, pkEndInfo.usersto);

				// The winner flags follow which side matches from: true for the first argument
				// when from is the from room, for the second when it is the to room, and neither
				// otherwise, including when from is null.
				if (from != null && from.equals(pkEndInfo.from)) {
					adapter.holder.pkValueView.showStatus(true, false);
				} else if (from != null && from.equals(pkEndInfo.to)) {
					adapter.holder.pkValueView.showStatus(false, true);
				} else {
					adapter.holder.pkValueView.showStatus(false, false);
				}

				// Two minutes in milliseconds (120000), used only when the server sends no time
				// for the end phase.
				long time = 2 * 60 * 1000;
				// 如果服务器返回了剩余时间 那替换两分钟
				if (!lib.util.TextUtil.isEmpty(pkEndInfo.time)) {
					long now = AppUtil.getCurrentTime();
					Long end = Long.valueOf(pkEndInfo.time);
					long pastS = lastTime;
					// leftMS is the server end value in seconds scaled to milliseconds, minus the
					// time elapsed since lastTime. An end of 120 with 30000 ms gone leaves 90000.
					long leftMS = end * 1000 - (now - pastS);

					adapter.holder.pkValueView.endCountDown(leftMS);
				} else {
					adapter.holder.pkValueView.endCountDown(time);
				}
			}
		} catch (NumberFormatException e) {

		}
	}

	//----------------------以下部分为连麦

	private ConfirmCloseConnectMicDialog confirmCloseConnectMicDialog;

	private CommonDialog commonDialog;
	private boolean isLinkMicOn;
	private boolean canCloseRoom = false;
	UserConfirmConnectDialog userConfirmConnectDialog;

	V2TXLivePlayer livePlayer3;

	V2TXLivePusher livePusher;


	private TXCloudVideoView playerView;
	private float videoWidth = 0.0f, videoHeight = 0.0f;

	private TencentBeautyManager beautyManager;

	private double aspectRatio;

	private void sendUserInfo() {
		// Sends the current user's number, id and nickname to the anchor's user id with a lian mai
		// request; the fourth argument is always null.
		roomHelper.applyLianmai(roomInfo.userid, currentUser.user_info.usernumber, currentUser.user_info.userid,  null, currentUser.user_info.nickname);
	}

	/**
	 * Sizes the video for the current mode. PK and linked-mic modes take priority over portrait
	 * and landscape and use the measured content area, shifted down by contentOffsetY.
	 */
	private void updateVideoLayout() {
		if (inPkPanel || isLinkMicOn) {
			measureLayoutSize();
			ViewGroup.LayoutParams params = adapter.holder.glViewLayout.getLayoutParams();
			params.width = screenWidth;
			params.height = screenHeight;
			adapter.holder.glViewLayout.setLayoutParams(params);

			adapter.holder.glViewLayout.setTranslationY(contentOffsetY);
			// The gift area is set to end 17 dp above the bottom of the shifted video area.
			adapter.holder.giftView.setGiftHeight(contentOffsetY + screenHeight - MiscUtils.dpToPx(this, 17));
			adapter.holder.pkValueView.post(new Runnable() {
				@Override
				public void run() {
					Log.e("---------", (float) contentHeight + "---" + (float) fullHeight + "---" + (float) ScreenUtil.getScreenHeight(NewFullScreenPullActivity.this) + "---" + (float) MiscUtils.dpToPx(NewFullScreenPullActivity.this, 48 + 46) + "---" + (float) ScreenUtil.getStatusBarHeight(NewFullScreenPullActivity.this));
				}
			});
		} else {
			if (isPortraitVideo) {
				adapter.holder.videoView.setTranslationY(0);
				ViewGroup.LayoutParams params = adapter.holder.videoView.getLayoutParams();
				params.width = ViewGroup.LayoutParams.MATCH_PARENT;
				params.height = ViewGroup.LayoutParams.MATCH_PARENT;
				adapter.holder.videoView.setLayoutParams(params);

				livePlayer3.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
			} else {
				measureLayoutSize();
				ViewGroup.LayoutParams params = adapter.holder.videoView.getLayoutParams();
				// The height is derived from the screen width and aspectRatio. A 1080 px width at
				// a ratio of 16/9 gives 607 px. A zero aspectRatio makes the double result
				// infinite, and the int cast then clamps it to Integer.MAX_VALUE.
				int realHeight = (int) (screenWidth / aspectRatio);

				// videoWidth and videoHeight start at 0, so before updateVideoSize runs this ratio
				// is NaN, and so is correctHeight.
				float videoViewRatio = (float) videoWidth / (float) videoHeight;
				float g = ScreenUtil.getScreenWidth(this);
				// correctHeight multiplies the width-to-height ratio by the screen width. A 1920
				// by 1080 video on a 1080 px screen gives about 1920 px.
				float correctHeight = videoViewRatio * g;

				params.width = ViewGroup.LayoutParams.MATCH_PARENT;
				params.height = realHeight;
				adapter.holder.videoView.setLayoutParams(params);

				adapter.holder.videoView.setTranslationY(contentOffsetY);
				// The rotation hint is placed just below the video's computed height.
				adapter.holder.rotationVideoText.setTranslationY(contentOffsetY + correctHeight);

				// show_type "1" overrides the height from aspectRatio with correctHeight and shows
				// the rotation hint. Every branch uses the fill render mode.
				if (roomInfo != null && !TextUtils.isEmpty(roomInfo.show_type) && roomInfo.show_type.equals("3")) {
					livePlayer3.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
				} else if (roomInfo != null && !TextUtils.isEmpty(roomInfo.show_type) && roomInfo.show_type.equals("1")) {
					ViewGroup.LayoutParams params3 = adapter.holder.videoView.getLayoutParams();
					params3.width = ViewGroup.LayoutParams.MATCH_PARENT;
					params3.height = (int) correctHeight;
					adapter.holder.videoView.setLayoutParams(params3);

					livePlayer3.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);

					adapter.holder.rotationVideoText.setVisibility(View.VISIBLE);
				} else {
					livePlayer3.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
				}
			}
		}
	}

	/**
	 * The lucky draw dialog and its sub-dialogs are created on first use and then reused.
	 */
	private void showLuckyDrawDialog() {
		if (luckyDrawDialog == null) {
			luckyDrawDialog = new LuckyDrawDialog();
			luckyDrawDialog.setListener(new LuckyDrawDialog.LuckyDrawDialogListener() {
				@Override
				public void onCloseClick() {
					giftRoomView.showLastPage();
				}

				@Override
				public void onPlayClick() {
					if (luckyDrawDetailDialog == null) {
						luckyDrawDetailDialog = new LuckyDrawDetailDialog();
					}
					luckyDrawDetailDialog.show(getSupportFragmentManager(), "");
				}

				@Override
				public void onRecordsClick() {
					if (luckyDrawWinRecordListDialog == null) {
						luckyDrawWinRecordListDialog = new LuckyDrawWinRecordListDialog();
					}
					luckyDrawWinRecordListDialog.show(getSupportFragmentManager(), "");
				}

				@Override
				public void onRulesClick() {
					if (luckyDrawWinDayRankListDialog == null) {
						luckyDrawWinDayRankListDialog = new LuckyDrawWinDayRankListDialog();
					}
					luckyDrawWinDayRankListDialog.show(getSupportFragmentManager(), "");
				}

				@Override
				public void onDrawFinished() {
					if (luckyDrawResultDialog == null) {
						luckyDrawResultDialog = new LuckyDrawResultDialog();
					}
					luckyDrawResultDialog.show(getSupportFragmentManager(), "");
					// After a draw, the balance and the gift bag are refreshed, since the result
					// may change both.
					userQueryHelper.querySelfBalance();
					giftRoomView.refreshBag();
				}
			});
		}
		luckyDrawDialog.showLuckyDraw(getSupportFragmentManager(), roomNumber);
	}



	/**
	 * Stores the reported video size, picks the portrait or landscape layout, and applies it. For
	 * show_type "1" the room's game_type decides the layout; otherwise a frame at least as wide as
	 * tall counts as landscape, so a square frame is landscape.
	 */
	private void updateVideoSize(float width, float height) {
		videoWidth = width;
		videoHeight = height;

		// 依据房间类型或视频宽高确定是横屏还是竖屏
		if (roomInfo != null && roomInfo.show_type.equals("1")) {
			if (roomInfo.game_type.equals("1")) {
				isPortraitVideo = false;
			} else {
				isPortraitVideo = true;
			}
		} else {
			if (width >= height) {
				isPortraitVideo = false;
			} else {
				isPortraitVideo = true;
			}
		}

		updateVideoLayout();
	}

	// 是否是竖屏
	private boolean isPortraitVideo = true;

	private com.landelia.doulan.module.room.dialog.morefunction.RoomFunctionDialog moreFunctionDialog;

	private void showMoreFunctionDialog() {
		if (moreFunctionDialog == null) {
			moreFunctionDialog = new com.landelia.doulan.module.room.dialog.morefunction.RoomFunctionDialog(this, R.style.CommonDialog_Style);
			moreFunctionDialog.setAnchorMode(false);
			moreFunctionDialog.setListener(new com.landelia.doulan.module.room.dialog.morefunction.RoomFunctionDialog.FunctionListener() {
				@Override
				public void onAnimate() {
					super.onAnimate();
					// Each toggle flips the state, shows a toast for the new state, and writes it
					// back to the dialog so the switches match the view.
					adapter.holder.luxGiftView.enableLux(!adapter.holder.luxGiftView.isGiftLuxOn());
					if (adapter.holder.luxGiftView.isGiftLuxOn()) {
						showToastShort(getResources().getString(R.string.ROOM_tip_13));
					} else {
						showToastShort(getResources().getString(R.string.ROOM_tip_14));
					}
					moreFunctionDialog.setAnimateOn(adapter.holder.luxGiftView.isGiftLuxOn());
				}

				@Override
				public void onAdmin() {
					super.onAdmin();
					showAdminListDialog();
				}

				@Override
				public void onGiftMusic() {
					super.onGiftMusic();
					adapter.holder.luxGiftView.enableLuxMusic(!adapter.holder.luxGiftView.isGiftMusicOn());
					if (adapter.holder.luxGiftView.isGiftMusicOn()) {
						showToastShort(getResources().getString(R.string.ROOM_tip_11));
					} else {
						showToastShort(getResources().getString(R.string.ROOM_tip_12));
					}

					moreFunctionDialog.setGiftMusicOn(adapter.holder.luxGiftView.isGiftMusicOn());
				}

				@Override
				public void onAnchorMicChanged(boolean isOn) {
					super.onAnchorMicChanged(isOn);
				}

				@Override
				public void onShare() {
					super.onShare();
					shareMyRoom();
				}

				@Override
				public void onAnchorVideo() {
					super.onAnchorVideo();

				}

				@Override
				public void onFont() {
					super.onFont();

					SetFontDialog setFontDialog = new SetFontDialog(NewFullScreenPullActivity.this, new OffsetCallback() {
						@Override
						public void onOffset(int offset) {
							try {
								// The chosen font offset is stored as a string preference and the
								// message list is redrawn if it exists.
								MiscUtils.savePreference(NewFullScreenPullActivity.this, "sp_font_size", String.valueOf(offset));

								if (adapter != null && adapter.holder != null && adapter.holder.roomMsgView != null) {
									adapter.holder.roomMsgView.refreshFont();
								}
							} catch (Exception e) {

							}
						}
					});
					setFontDialog.show();
				}

				@Override
				public void onBeautyOp() {
					super.onBeautyOp();
					// Beauty options need a beauty manager; without one, a tip is shown instead.
					if (beautyManager != null) {
						showBeautyOptionDialog();
					} else {
						showToastShort(getResources().getString(R.string.ROOM_tip_15));
					}
				}

				@Override
				public void onReport() {
					super.onReport();
					reportDialog = new ReportDialog(NewFullScreenPullActivity.this, new TripleInputCallback() {
						@Override
						public void onInputComplete(String type, String reason, String content) {
							reportUser(type, reason, content, "");
						}

						@Override
						public void onInputReset() {
							IntentUtils.pickPhoto(NewFullScreenPullActivity.this, pickPhotoRequestCode);
						}

						@Override
						public void onCancel() {

						}
					});
					reportDialog.show();
				}

				@Override
				public void onConnection() {
					super.onConnection();
					// Icon type 0 starts a mic link request. Type 1 breaks the link only when
					// canCloseRoom is set. Other types do nothing.
					if (adapter.holder.lianmaiIconView.type == 0) {
						requestConnectMic();
					} else if (adapter.holder.lianmaiIconView.type == 1) {
						if (canCloseRoom) {
							roomHelper.breakLianmai();
						}
					}
				}

				@Override
				public void onGame() {
					super.onGame();
				}
			});
		}

		// These switches are set again on every show so a reused dialog reflects the current
		// state.
		moreFunctionDialog.setAnchorVideoOn(true);
		moreFunctionDialog.setGiftMusicOn(adapter.holder.luxGiftView.isGiftMusicOn());
		moreFunctionDialog.setAnimateOn(adapter.holder.luxGiftView.isGiftLuxOn());
		moreFunctionDialog.show();
	}


	private void hideRoomEditKeyboard() {
		if (roomEditView.isEditShow()) {
			roomEditView.hideKeyBoard();
		}
	}

	private Timer timer;
	private TimerTask timerTask;

}
