/*
 * Declares the backend HTTP endpoints the app calls, as a Retrofit service interface whose methods
 * are Kotlin suspend functions: each ends with a Continuation and returns Object. A caller inside
 * a coroutine invokes a method, and Retrofit builds the request from the annotations. Most calls
 * are POSTs that carry their arguments as @Query pairs in the URL. The play_activity calls use
 * GET, the password reset posts a form, uploads pass a ready-made RequestBody, and the avatar and
 * nickname calls also set an Authorization header. The response body is converted into the
 * declared response type and handed back to the coroutine. The interface holds no state, and
 * several paths are reached through more than one method, each with its own parameters or response
 * type.
 */
package com.landelia.doulan.kotlin.http;

import com.landelia.doulan.bean.AdminListResponse;
import com.landelia.doulan.bean.AllBlackListResponse;
import com.landelia.doulan.bean.AllowanceResult;
import com.landelia.doulan.bean.BankResponse;
import com.landelia.doulan.bean.BeforeStartShowResult;
import com.landelia.doulan.bean.BillDetailResponse;
import com.landelia.doulan.bean.BlackListByLevelResponse;
import com.landelia.doulan.bean.BlackListStatusResponse;
import com.landelia.doulan.bean.CancelAccountStateResponse;
import com.landelia.doulan.bean.CashDetailResponse;
import com.landelia.doulan.bean.CashOrExchangeResult;
import com.landelia.doulan.bean.CashTypeResponse;
import com.landelia.doulan.bean.ClearMoneyResponse;
import com.landelia.doulan.bean.DayRankRewardDetailResponse;
import com.landelia.doulan.bean.DayTaskRewardRecordResponse;
import com.landelia.doulan.bean.ExchangeDetailResponse;
import com.landelia.doulan.bean.ExchangeDiamondORMoneyResponse;
import com.landelia.doulan.bean.FamilyLiveResponse;
import com.landelia.doulan.bean.FamilyProfitResponse;
import com.landelia.doulan.bean.FamilyResponse;
import com.landelia.doulan.bean.FamilySignResponse;
import com.landelia.doulan.bean.FansListResponse;
import com.landelia.doulan.bean.GetMoneyORGetDiamondResponse;
import com.landelia.doulan.bean.InvitationProfitResponse;
import com.landelia.doulan.bean.LevelPointResponse;
import com.landelia.doulan.bean.LiveCenterUserInfoResponse;
import com.landelia.doulan.bean.LiveChannelTypeResponse;
import com.landelia.doulan.bean.LiveCountResponse;
import com.landelia.doulan.bean.LiveDayDetailResponse;
import com.landelia.doulan.bean.LiveDayTaskResponse;
import com.landelia.doulan.bean.LiveIncomeResponse;
import com.landelia.doulan.bean.LivePKResponse;
import com.landelia.doulan.bean.LiveProfitDetailResponse;
import com.landelia.doulan.bean.LiveProfitGiftResponse;
import com.landelia.doulan.bean.LiveProfitResponse;
import com.landelia.doulan.bean.LoginAgainResponse;
import com.landelia.doulan.bean.MyCarListResponse;
import com.landelia.doulan.bean.MyWalletInfoResponse;
import com.landelia.doulan.bean.OperateResponse;
import com.landelia.doulan.bean.OrgDayDetailResponse;
import com.landelia.doulan.bean.PlatformDetailResponse;
import com.landelia.doulan.bean.ProfileResponse;
import com.landelia.doulan.bean.ProfileUserInfoResponse;
import com.landelia.doulan.bean.PunishDetailResponse;
import com.landelia.doulan.bean.SearchUserResponse;
import com.landelia.doulan.bean.SeasonRewardDetailResponse;
import com.landelia.doulan.bean.ShareContentResponse;
import com.landelia.doulan.bean.ShowAppLySignResponse;
import com.landelia.doulan.bean.ShowerProfitDetailResponse;
import com.landelia.doulan.bean.ShowerProfitResponse;
import com.landelia.doulan.bean.SimpleUserInfoResponse;
import com.landelia.doulan.bean.TaskRewardDetailResponse;
import com.landelia.doulan.bean.TransformDiamondsResponse;
import com.landelia.doulan.bean.UploadImageResponse;
import com.landelia.doulan.bean.UserBlackResponse;
import com.landelia.doulan.bean.UserLevelResponse;
import com.landelia.doulan.bean.UserResponse;
import com.landelia.doulan.bean.VerifyCheckCountResponse;
import com.landelia.doulan.bean.VerifyCheckStateResponse;
import com.landelia.doulan.bean.VerifyKeyResponse;
import com.landelia.doulan.bean.ViolationRecordResponse;
import com.landelia.doulan.bean.VoteListResponse;
import com.landelia.doulan.bean.WithdrawDetailResponse;
import com.landelia.doulan.bean.WithdrawRecordListResponse;
import com.landelia.doulan.bean.WithdrawTypeResponse;
import com.landelia.doulan.bean.WithdrawalResponse;
import com.landelia.doulan.bean.WithdrawalTipResponse;
import com.landelia.doulan.module.message.feedback.FeedBackFragmentResponse;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentResponse;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicResponse;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicToResponse;
import com.landelia.doulan.newpro.module.get_money.BindAliEvent;
import com.landelia.doulan.newpro.module.guild.pojo.GuildInvitationDetailResponse;
import com.landelia.doulan.newpro.module.live.fansgroup.pojo.GroupResponse;
import com.landelia.doulan.newpro.module.live.pojo.EffectResponse;
import com.landelia.doulan.newpro.module.live.pojo.OnlineUserResponse;
import com.landelia.doulan.newpro.module.tab_four.editinfo.pojo.ProvinceResponse;
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackHotResponse;
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackTagResponse;
import com.landelia.doulan.newpro.module.tab_four.help_new.opinion.OpinionFeedBackResponse;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalListResponse;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.MyZuoJiaResponse;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaResponse;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaUserExistResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LikeResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveBannerResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveBroadcastResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveCenterResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveFollowResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LivePlaybackResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveSearchResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveStateEvent;
import com.landelia.doulan.newpro.module.tab_one.pojo.ResponseResultChange;
import com.landelia.doulan.newpro.module.tab_one.pojo.ShowerUploadIdCardResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.StartRankResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.TransferChangeResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.TransferRecordDetailResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.TransferRecordResponse;
import com.landelia.doulan.newpro.module.tab_one.pojo.UserContributionResponse;
import com.landelia.doulan.newpro.module.tab_three.pojo.FollowResponse;
import com.landelia.doulan.newpro.module.tab_three.pojo.LikeOrCommentResponse;
import com.landelia.doulan.newpro.module.tab_three.pojo.MessageCountResponse;
import com.landelia.doulan.newpro.module.tab_three.pojo.MessageResponse;
import com.landelia.doulan.newpro.module.tab_three.pojo.OfficeResponse;
import com.landelia.doulan.newpro.module.tab_three.pojo.SystemOrUnionResponse;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.gift.GiftListResponse;
import com.landelia.doulan.pojo.luckydraw.LuckyDrawResultResponse;
import com.landelia.doulan.pojo.luckydraw.LuckyDrawTurntableWinListResponse;
import com.landelia.doulan.pojo.luckydraw.LuckyDrawWinDayRankListResponse;
import com.landelia.doulan.pojo.luckydraw.LuckyDrawWinListResponse;
import com.landelia.doulan.pojo.luckydraw.PlayActivityDetailResponse;
import com.landelia.doulan.pojo.user.login.LoginResponse;
import com.landelia.doulan.pojo.video.VideoResponce;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit implements this interface at runtime as a proxy. The annotation on each method supplies
 * the HTTP verb and the path, which is resolved against the base URL the Retrofit instance was
 * built with. A Continuation as the last parameter tells Retrofit to run the call as a coroutine
 * rather than return a Call. The suspended caller resumes with the converted body when the status
 * is 2xx, with an HttpException for any other status, and with an IOException when the network
 * fails. Cancelling the coroutine cancels the underlying OkHttp call. Each method has its own
 * request shape, so calls can be made in any order and concurrently.
 */
public interface ApiService {
    /**
     * 验证及认证失败次数
     */
    @POST("v4/user_auth/real_auth_info")
    @Nullable
    Object fetchRealAuthInfo(
            @NotNull Continuation<? super VerifyCheckCountResponse> continuation);

    /**
     * 外部人脸提交信息
     */
    @POST("v4/user/face_applysign")
    @Nullable
    Object submitFaceApply(
            @Query("name") @NotNull String name,
            @Query("id_no") @NotNull String id_no,
            @NotNull Continuation<? super VerifyKeyResponse> continuation);

    /**
     * 查询人脸认证结果
     */
    @POST("v4/user/face_applysign_query")
    @Nullable
    Object queryFaceApply(
            @Query("order_no") @NotNull String order_no,
            @Query("app_bug_info") @NotNull String app_bug_info,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 提交内部人脸认证
     */
    @POST("v4/user/face_applysign")
    @Nullable
    Object submitOrgFaceApply(
            @Query("name") @NotNull String name,
            @Query("id_no") @NotNull String id_no,
            @Query("org_uid") @NotNull String org_uid,
            @NotNull Continuation<? super VerifyKeyResponse> continuation);

    /**
     * 创建提现记录
     */
    @POST("v4/family_shower/withdraw_by_type")
    @Nullable
    Object withdrawByType(
            @Query("type") @NotNull String type,
            @Query("money") @NotNull String money,
            @Query("relate_method_id") @NotNull String relate_method_id,
            @NotNull Continuation<? super CashOrExchangeResult> continuation);

    /**
     * 提交意见反馈
     */
    @POST("v4/user/feedback_add")
    @Nullable
    Object submitFeedback(
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super OpinionFeedBackResponse> continuation);

    /**
     * 反馈列表
     */
    @POST("v4/user/feedback_list")
    @Nullable
    Object fetchFeedbackList(
            @NotNull Continuation<? super FeedBackFragmentResponse> continuation);

    /**
     * 上传图片
     */
    @POST("v4/upload/upload_image")
    @Nullable
    Object uploadImage(
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super UploadImageResponse> continuation);


    @POST("v4/user/shows_list")
    @Nullable
    Object fetchShowsList(
            @NotNull Continuation<? super LiveCountResponse> continuation);


    @POST("v4/zhibo/before_into_room")
    @Nullable
    Object fetchBeforeIntoRoom(
            @Query("userid") @NotNull String userid,
            @Query("from") @NotNull String from,
            @Query("version") @NotNull String version,
            @NotNull Continuation<? super LiveStateEvent> continuation);

    /**
     * 获取当前用户信息
     */
    @POST("v4/user/myself_info")
    @Nullable
    Object fetchMyselfInfo(
            @NotNull Continuation<? super UserResponse> continuation);

    /**
     * 主播审核上传身份证
     */
    @POST("v4/upload/upload_idcard")
    @Nullable
    Object uploadIdCard(
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super ShowerUploadIdCardResponse> continuation);

    /**
     * 个人中心编辑用户信息
     */
    @POST("v4/user/user_edit")
    @Nullable
    Object editUser(
            @Query("gender") @NotNull String gender,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 主播提交审核信息
     */
    @POST("v4/zhibo/show_applysign")
    @Nullable
    Object submitShowApplySign(
            @Query("real_name") @NotNull String real_name,
            @Query("orgid") @NotNull String orgid,
            @Query("idcard") @NotNull String idcard,
            @Query("birth") @NotNull String birth,
            @Query("address") @NotNull String address,
            @Query("validate") @NotNull String validate,
            @Query("nation") @NotNull String nation,
            @Query("authority") @NotNull String authority,
            @Query("image_zm") @NotNull String image_zm,
            @Query("image_fm") @NotNull String image_fm,
            @NotNull Continuation<? super ShowAppLySignResponse> continuation);

    /**
     * 取消申请
     */
    @POST("v4/mine/cancel_apply")
    @Nullable
    Object cancelApply(
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 获取注销状态
     */
    @POST("v4/user/get_cancle_status")
    @Nullable
    Object fetchCancelStatus(
            @NotNull Continuation<? super CancelAccountStateResponse> continuation);

    /**
     * 个人中心用户等级和收看特权信息
     */

    @POST("v4/user/user_level")
    @Nullable
    Object fetchUserLevel(
            @NotNull Continuation<? super UserLevelResponse> continuation);

    /**
     * 房间内禁言的用户
     */

    @POST("v4/zhibo/live_black_list")
    @Nullable
    Object fetchLiveBlackList(
            @Query("room_number") @NotNull String room_number,
            @NotNull Continuation<? super AllBlackListResponse> continuation);

    /**
     * 主播身份认证
     *
     * @param sfz_zm    身份证正面
     * @param sfz_fm    身份证反面
     * @param truename  真实姓名
     * @param idcard    身份证号
     * @param validate  有效日期
     * @param authority 发证机关
     * @param address   住址
     * @param family_no 家族编号
     * @param birth      出生日期
     * @param nation      民族
     */
    @POST("v4/user_auth/identity_auth")
    @Nullable
    Object submitIdentityAuth(
            @Query("sfz_zm") @NotNull String sfz_zm,
            @Query("sfz_fm") @NotNull String sfz_fm,
            @Query("truename") @NotNull String truename,
            @Query("idcard") @NotNull String idcard,
            @Query("validate") @NotNull String validate,
            @Query("authority") @NotNull String authority,
            @Query("address") @NotNull String address,
            @Query("family_no") @NotNull String family_no,
            @Query("birth") @NotNull String birth,
            @Query("nation") @NotNull String nation,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 修改头像昵称
     */
    @POST("v4/user/update_avatar_nickname")
    @Nullable
    Object updateAvatarNickname(
            @Header("Authorization") @NotNull String key,
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super LoginResponse> continuation);

    /**
     * 主播签约申请状态变更
     */
    @POST("v4/zhibo/shower_applysign_change")
    @Nullable
    Object changeLiveApplySign(
            @Query("a_id") @NotNull String a_id,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * The caller builds the whole RequestBody, for example a multipart body holding the image.
     * Retrofit passes a RequestBody through without a converter, so the Content-Type header comes
     * from that body's own media type. Nothing here sets the part names or the file field, so they
     * must match what the server expects. The reply is only a ResponseResult, so any address or id
     * of the stored image has to come from that generic result.
     */
    @POST("v4/upload/upload_applysign_image")
    @Nullable
    Object uploadApplySignImage(
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super ResponseResult> continuation);


    /**
     * 用户认证状态
     */
    @POST("v4/user_auth/identity_auth_detail")
    @Nullable
    Object fetchIdentityAuthDetail(
            @NotNull Continuation<? super VerifyCheckStateResponse> continuation);

    /**
     * 返回禁言等级人数统计
     *
     * @param roomNumber 房间号
     * @param level      禁言等级
     */
    @POST("v4/zhibo/live_black_by_level")
    @Nullable
    Object fetchBlackListByLevel(
            @Query("room_number") @NotNull String roomNumber,
            @Query("level") @NotNull String level,
            @NotNull Continuation<? super BlackListByLevelResponse> continuation);

    /**
     * Removes an entry through room_blacklist_delete using three query keys: opt_userid,
     * shower_userid and type. The keys are sent in that declaration order. Unlike updateUserBlack,
     * which takes black_usersid and type, this call names both the operating user and the room
     * owner explicitly. The value of type is passed through as a raw string, with no check in this
     * interface.
     */
    @POST("v4/zhibo/room_blacklist_delete")
    @Nullable
    Object deleteRoomBlacklist(
            @Query("opt_userid") @NotNull String opt_userid,
            @Query("shower_userid") @NotNull String shower_userid,
            @Query("type") @NotNull String type,
            @NotNull Continuation<? super ResponseResult> continuation);


    /**
     * 发送验证码
     *
     * @param mobile 手机号
     * @param from   验证码类型
     * @param time   当前时间
     */
    @POST("v4/user/sendCode")
    @Nullable
    Object sendVerificationCode(
            @Query("mobile") @NotNull String mobile,
            @Query("from") @NotNull String from,
            @Query("time") @NotNull String time,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 查询加入家族情况
     */
    @POST("v4/family_shower/shower_find_family")
    @Nullable
    Object findShowerFamily(
            @Query("orgid") @NotNull String orgid,
            @NotNull Continuation<? super FamilyResponse> continuation);


    /**
     * 个人中心直播回看列表
     */
    @POST("v4/user/user_live_playback")
    @Nullable
    Object fetchUserLivePlayback(
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @Query("begin_day") @NotNull String begin_day,
            @Query("end_day") @NotNull String end_day,
            @NotNull Continuation<? super LivePlaybackResponse> continuation);


    /*----------------------------- 房间操作 start -----------------------------*/

    /**
     * 添加房间操作人员
     */
    @POST("v4/zhibo/room_operator_add")
    @Nullable
    Object addRoomOperator(
            @Query("userid") @NotNull String userid,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 删除房间操作人员
     */
    @POST("v4/zhibo/room_operator_del")
    @Nullable
    Object removeRoomOperator(
            @Query("userid") @NotNull String userid,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     *  设置/删除用户禁言/解禁
     */
    @POST("v4/zhibo/user_black")
    @Nullable
    Object updateUserBlack(
            @Query("black_usersid") @NotNull String black_usersid,
            @Query("type") @NotNull String type,
            @NotNull Continuation<? super ResponseResult> continuation);

    /*----------------------------- 房间操作 end -----------------------------*/


    /**
     * 房间操作人员列表
     */
    @POST("v4/zhibo/room_operator_list")
    @Nullable
    Object fetchRoomOperatorList(
            @NotNull Continuation<? super OperateResponse> continuation);


    /**
     * 房间房管列表
     */
    @POST("v4/zhibo/room_admin_list")
    @Nullable
    Object fetchRoomAdminList(
            @NotNull Continuation<? super AdminListResponse> continuation);


    /**
     * 房间内禁用的用户列表
     */
    @POST("v4/zhibo/user_black_list")
    @Nullable
    Object fetchUserBlackList(
            @NotNull Continuation<? super UserBlackResponse> continuation);

    /**
     * 直播间效果列表
     */
    @POST("v4/zhibo/video_effect_list")
    @Nullable
    Object fetchVideoEffectList(
            @Query("page") int page,
            @Query("page_limit") int page_limit,
            @Query("drive") int drive,
            @NotNull Continuation<? super EffectResponse> continuation);


    /**
     * 切换手机号
     */
    @POST("v4/mine/change_phone")
    @Nullable
    Object changePhone(
            @Query("code") @NotNull String code,
            @Query("phone") @NotNull String phone,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 删除房管
     */
    @POST("v4/zhibo/room_admin_del")
    @Nullable
    Object removeRoomAdmin(
            @Query("room_admin_userid") @NotNull String room_admin_userid,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 获取地区列表
     */
    @POST("v4/mine/region_list")
    @Nullable
    Object fetchRegionList(
            @NotNull Continuation<? super ProvinceResponse> continuation);


    /**
     * 根据用户号查询用户信息
     */
    @POST("v4/mine/get_userinfo_by_usernumber")
    @Nullable
    Object fetchUserInfoByNumber(
            @Query("usernumber") @NotNull String usernumber,
            @Query("from_userid") @NotNull String from_userid,
            @Query("from") @NotNull String from,
            @NotNull Continuation<? super SimpleUserInfoResponse> continuation);

    /**
     * 校验验证码
     */
    @POST("v4/mine/check_code")
    @Nullable
    Object checkCode(
            @Query("code") @NotNull String code,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 获取我的爱车信息
     */
    @POST("v4/mine/my_car")
    @Nullable
    Object fetchMyCar(
            @NotNull Continuation<? super MyZuoJiaResponse> continuation);

    /**
     * 主播转会状态变更
     */
    @POST("v4/union_shower/shower_transfer_change")
    @Nullable
    Object changeShowerTransfer(
            @Query("t_id") @NotNull String t_id,
            @Query("status") @NotNull String status,
            @NotNull Continuation<? super TransferChangeResponse> continuation);

    /**
     * 搜索用户
     */
    @POST("v4/mine/get_userinfo_by_usernumber")
    @Nullable
    Object fetchSearchUser(
            @Query("usernumber") @NotNull String usernumber,
            @NotNull Continuation<? super SearchUserResponse> continuation);

    /**
     * 我的消息数量
     */
    @POST("v4/mine/my_message_count")
    @Nullable
    Object fetchMyMessageCount(
            @NotNull Continuation<? super MessageCountResponse> continuation);

    /**
     * 重置登录密码
     */
    @FormUrlEncoded
    @POST("v4/user/reset_pwd")
    @Nullable
    Object resetPassword(
            @Field("mobile") @NotNull String mobile,
            @Field("code") @NotNull String code,
            @Field("password") @NotNull String password,
            @NotNull Continuation<? super LoginAgainResponse> continuation);

    /**
     * 消息设置状态
     */
    @POST("v4/mine/message_change")
    @Nullable
    Object changeMessageStatus(
            @Query("type") @NotNull String type,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 用户踢出并拉黑
     */
    @POST("v4/zhibo/user_kick_black")
    @Nullable
    Object kickUserToBlack(
            @Query("userid") @NotNull String user_id,
            @Query("to_black") @NotNull String to_black,
            @NotNull Continuation<? super BlackListStatusResponse> continuation);


    /**
     * Posts to the same message_change path as changeMessageStatus but adds a sign query value.
     * With the same type, the two methods differ only by that extra key. Both replies are
     * converted into a plain ResponseResult, so callers get only the generic outcome and no
     * updated settings.
     */
    @POST("v4/mine/message_change")
    @Nullable
    Object changeMessageSetting(
            @Query("type") @NotNull String type,
            @Query("sign") @NotNull String sign,
            @NotNull Continuation<? super ResponseResult> continuation);


    /**
     * 拒绝邀请
     */
    @POST("v4/union_shower/refuse_invite")
    @Nullable
    Object refuseInvite(
            @Query("invite_id") @NotNull String invite_id,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 礼物投票列表
     */
    @POST("v4/zhibo/gift_vote_list")
    @Nullable
    Object fetchGiftVoteList(
            @NotNull Continuation<? super VoteListResponse> continuation);


    /**
     * 我的消息列表
     */
    @POST("v4/mine/message_list")
    @Nullable
    Object fetchMessageList(
            @NotNull Continuation<? super MessageResponse> continuation);


    /**
     * 系统消息或者公会消息
     */
    @POST("v4/mine/message_detail")
    @Nullable
    Object fetchSystemOrUnionMessages(
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @Query("type") @NotNull String type,
            @NotNull Continuation<? super SystemOrUnionResponse> continuation);

    /**
     * 点赞或者评论消息
     */
    @POST("v4/mine/message_detail")
    @Nullable
    Object fetchLikeOrCommentMessages(
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @Query("type") @NotNull String type,
            @NotNull Continuation<? super LikeOrCommentResponse> continuation);

    /**
     * 关注消息
     */
    @POST("v4/mine/message_detail")
    @Nullable
    Object fetchFollowMessages(
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @Query("type") @NotNull String type,
            @NotNull Continuation<? super FollowResponse> continuation);

    /**
     * 官方消息
     */
    @POST("v4/mine/message_detail")
    @Nullable
    Object fetchOfficeMessages(
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @Query("type") @NotNull String type,
            @NotNull Continuation<? super OfficeResponse> continuation);


    /**
     * 在线用户排行
     */
    @POST("v4/user/online_user")
    @Nullable
    Object fetchOnlineUsers(
            @Query("roomnumber") @NotNull String roomnumber,
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super OnlineUserResponse> continuation);


    /**
     * 按天查看收益记录
     */
    @POST("v4/user_wallet/live_detail")
    @Nullable
    Object fetchLiveDetail(
            @Query("date") @NotNull String date,
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super LiveProfitResponse> continuation);


    /**
     * 收益详情
     */
    @POST("v4/user_wallet/user_live_profit_detail")
    @Nullable
    Object fetchUserLiveProfitDetail(
            @Query("relate_id") @NotNull String relate_id,
            @NotNull Continuation<? super LiveProfitDetailResponse> continuation);


    /**
     * 每日任务奖励明细
     */
    @POST("v4/user_wallet/shower_reward_detail")
    @Nullable
    Object fetchShowerRewardDetail(
            @Query("date") @NotNull String date,
            @Query("page") @NotNull String page,
            @NotNull Continuation<? super DayTaskRewardRecordResponse> continuation);

    /**
     * 清算收益明细
     */
    @POST("v4/family_shower/clear_family_money")
    @Nullable
    Object clearFamilyMoney(
            @Query("id") @NotNull String id,
            @NotNull Continuation<? super ClearMoneyResponse> continuation);

    /**
     * 主播收益
     */
    @POST("v4/family_shower/shower_profit")
    @Nullable
    Object fetchShowerProfit(
            @NotNull Continuation<? super ShowerProfitResponse> continuation);

    /**
     * 主播收益详情
     */
    @POST("v4/family_shower/shower_profit_detail")
    @Nullable
    Object fetchShowerProfitDetail(
            @Query("date") @NotNull String date,
            @Query("change_type") @NotNull String change_type,
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super ShowerProfitDetailResponse> continuation);


    /**
     * 拒绝收益变更
     */
    @POST("v4/family_shower/shower_refuse_profit_change")
    @Nullable
    Object refuseShowerProfitChange(
            @Query("profit_id") @NotNull String profit_id,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 接受收益变更
     */
    @POST("v4/family_shower/shower_accept_profit_change")
    @Nullable
    Object acceptShowerProfitChange(
            @Query("profit_id") @NotNull String profit_id,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 我的钱包信息
     */
    @POST("v4/user_wallet/get_user_wallet")
    @Nullable
    Object fetchUserWallet(
            @NotNull Continuation<? super MyWalletInfoResponse> continuation);

    /**
     * 添加照片前校验
     */
    @POST("v4/user/before_add_photo")
    @Nullable
    Object checkBeforeAddPhoto(
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 搜索主播或房间
     */
    @POST("v4/user/room_search")
    @Nullable
    Object fetchSearchRoom(
            @Query("key_word") @NotNull String key_word,
            @NotNull Continuation<? super LiveSearchResponse> continuation);

    /**
     * Sends a single a_id to family_shower/shower_applysign_change. changeLiveApplySign and
     * changeUnionApplySign send the same a_id key to the same path under zhibo and union_shower.
     * All three return ResponseResult, so a caller chooses among them only by which path prefix
     * the sign-up record belongs to. Sending an a_id to the wrong one reaches a different server
     * route.
     */
    @POST("v4/family_shower/shower_applysign_change")
    @Nullable
    Object changeFamilyApplySign(
            @Query("a_id") @NotNull String a_id,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * Looks up platform_task_detail by id but reuses ClearMoneyResponse, the type that
     * clearFamilyMoney also returns. Changing that class for one endpoint therefore affects how
     * both replies are parsed. The id is a String and is sent as a query value without any format
     * check here.
     */
    @POST("v4/family_shower/platform_task_detail")
    @Nullable
    Object fetchPlatformTaskDetail(
            @Query("id") @NotNull String id,
            @NotNull Continuation<? super ClearMoneyResponse> continuation);

    /**
     * The union_shower form of the sign-up status change. Like the family and zhibo forms, it
     * carries only a_id as a query value and yields a ResponseResult. Keep the three in step if
     * the server adds a field to one of them.
     */
    @POST("v4/union_shower/shower_applysign_change")
    @Nullable
    Object changeUnionApplySign(
            @Query("a_id") @NotNull String a_id,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * Requests live_org_day_profit with relate_id and change_type, sent in that order. The reply
     * type LiveIncomeResponse differs from the detail types used by the user_wallet profit calls,
     * even though those also take a relate_id. An id obtained from one listing is therefore not
     * shown here to be valid for this call.
     */
    @POST("v4/family_shower/live_org_day_profit")
    @Nullable
    Object fetchLiveOrgDayProfit(
            @Query("relate_id") @NotNull String relate_id,
            @Query("change_type") @NotNull String change_type,
            @NotNull Continuation<? super LiveIncomeResponse> continuation);

    @POST("v4/family_shower/family_shower_menu")
    @Nullable
    Object fetchFamilyShowerMenu(
            @NotNull Continuation<? super ProfileResponse> continuation);

    /**
     * Sends change_type before relate_id. This is the reverse of fetchLiveOrgDayProfit, but
     * Retrofit builds the query in parameter order, so only the URL text differs and the key names
     * decide the meaning. Callers must pass the arguments by position in this order, because both
     * are Strings and the compiler cannot catch a swap.
     */
    @POST("v4/family_shower/withdraw_detail")
    @Nullable
    Object fetchWithdrawDetail(
            @Query("change_type") @NotNull String change_type,
            @Query("relate_id") @NotNull String relate_id,
            @NotNull Continuation<? super WithdrawDetailResponse> continuation);

    /**
     * Passes a single time value to family_shower/live_day_detail. The string is URL-encoded as
     * given, so whatever date or timestamp format the server expects has to be produced by the
     * caller. The reply is converted into LiveDayDetailResponse.
     */
    @POST("v4/family_shower/live_day_detail")
    @Nullable
    Object fetchLiveDayDetail(
            @Query("time") @NotNull String time,
            @NotNull Continuation<? super LiveDayDetailResponse> continuation);


    /**
     * Same time parameter as fetchLiveDayDetail, plus an orgid to narrow the query. Both are plain
     * Strings in positional order, time first and then orgid, so mixing them up would still
     * compile and send a wrong request. The reply is converted into OrgDayDetailResponse.
     */
    @POST("v4/family_shower/org_day_detail")
    @Nullable
    Object fetchOrgDayDetail(
            @Query("time") @NotNull String time,
            @Query("orgid") @NotNull String orgid,
            @NotNull Continuation<? super OrgDayDetailResponse> continuation);

    /**
     * Retrieves one exchange record by relate_id from user_wallet/exchange_detail. The matching
     * action calls, exchangeWallet and exchangeUserWallet, return ExchangeDiamondORMoneyResponse,
     * while this detail call converts into ExchangeDetailResponse.
     */
    @POST("v4/user_wallet/exchange_detail")
    @Nullable
    Object fetchExchangeDetail(
            @Query("relate_id") @NotNull String relate_id,
            @NotNull Continuation<? super ExchangeDetailResponse> continuation);

    /**
     * 用户总排行
     */
    @POST("v4/zhibo_play/user_total_rank")
    @Nullable
    Object fetchUserTotalRank(
            @Query("type") @NotNull String type,
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super StartRankResponse> continuation);

    /**
     * 主播总排行
     */
    @POST("v4/zhibo_play/shower_total_rank")
    @Nullable
    Object fetchShowerTotalRank(
            @Query("type") @NotNull String type,
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super StartRankResponse> continuation);

    /**
     * 用户在主播房间内的排行
     */
    @POST("v4/zhibo_play/user_room_rank")
    @Nullable
    Object fetchUserRoomRank(
            @Query("shower_userid") @NotNull String showerUserId,
            @Query("type") @NotNull String type,
            @NotNull Continuation<? super GroupResponse> continuation);

    /**
     * 查看主播或达人信息
     */
    @POST("v4/user/user_info")
    @Nullable
    Object fetchUserInfo(
            @Query("user_id") @NotNull String user_id,
            @NotNull Continuation<? super ProfileUserInfoResponse> continuation);

    /**
     * 关注主播列表
     */
    @POST("v4/user/follow_list_new")
    @Nullable
    Object fetchFollowListNew(
            @Query("page") int page,
            @Query("page_limit") int page_limit,
            @NotNull Continuation<? super LiveFollowResponse> continuation);
    /**
     * 随机关注主播列表
     */
    @POST("v4/user/follow_list_rand")
    @Nullable
    Object fetchFollowListRandom(
            @Query("page_limit") int page_limit,
            @NotNull Continuation<? super LiveFollowResponse> continuation);
    /**
     * 取消关注
     */
    @POST("v4/user/unfollow")
    @Nullable
    Object unfollow(
            @Query("show_userid") @NotNull String show_userid,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 关注
     */
    @POST("v4/user/add_follow")
    @Nullable
    Object addFollow(
            @Query("room_number") @NotNull String room_number,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 赛季奖励明细
     */
    @POST("v4/user_wallet/season_reward_detail")
    @Nullable
    Object fetchSeasonRewardDetail(
            @Query("relate_id") @NotNull String relate_id,
            @NotNull Continuation<? super SeasonRewardDetailResponse> continuation);

    /**
     * 主播收益任务奖励明细
     */
    @POST("v4/user_wallet/live_task_profit_detail")
    @Nullable
    Object fetchLiveTaskProfitDetail(
            @Query("relate_id") @NotNull String relate_id,
            @NotNull Continuation<? super TaskRewardDetailResponse> continuation);

    /**
     * 邀请收益列表
     */
    @POST("v4/user_wallet/invite_profit_info")
    @Nullable
    Object fetchInviteProfitInfo(
            @Query("type") @NotNull String type,
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String pageLimit,
            @NotNull Continuation<? super InvitationProfitResponse> continuation);

    /**
     * 日排行奖励明细
     */
    @POST("v4/user_wallet/live_day_profit_detail")
    @Nullable
    Object fetchLiveDayProfitDetail(
            @Query("relate_id") @NotNull String relate_id,
            @NotNull Continuation<? super DayRankRewardDetailResponse> continuation);

    /**
     * 提现列表
     */
    @POST("v4/user_wallet/user_withdraw_list")
    @Nullable
    Object fetchUserWithdrawList(
            @NotNull Continuation<? super CashTypeResponse> continuation);

    /**
     * 绑定支付宝授权码
     */
    @POST("v4/orders/alipay_user_auth")
    @Nullable
    Object bindAlipayUser(
            @Query("auth_code") @NotNull String auth_code,
            @NotNull Continuation<? super BindAliEvent> continuation);

    /**
     * 商城商品列表
     */
    @POST("v4/zhibo/horse_list")
    @Nullable
    Object fetchHorseList(
            @NotNull Continuation<? super ZuoJiaResponse> continuation);

    /**
     * 获取视频评论
     */

    @POST("v4/user/video_comments")
    @Nullable
    Object fetchVideoComments(
            @Query("photo_id") @NotNull String photo_id,
            @NotNull Continuation<? super DynamicCommentResponse> continuation);

    /**
     * The path starts with a slash, so Retrofit resolves it against the host root rather than
     * against the base URL's path. If the base URL ever gains a path prefix, this call would drop
     * that prefix, while calls with relative paths such as "v4/..." keep it. The reply is
     * converted into LiveChannelTypeResponse.
     */
    @POST("/v4/user/shower_type_list")
    @Nullable
    Object fetchShowerTypeList(
            @NotNull Continuation<? super LiveChannelTypeResponse> continuation);

    /**
     * 商城购买商品
     */
    @POST("v4/zhibo/horse_buy")
    @Nullable
    Object buyHorseGift(
            @Query("gift_id") @NotNull String gift_id,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 商城赠送礼物
     */
    @POST("v4/zhibo/horse_buy")
    @Nullable
    Object sendHorseGift(
            @Query("gift_id") @NotNull String gift_id,
            @Query("to_usernumber") @NotNull String to_usernumber,
            @NotNull Continuation<? super ResponseResult> continuation);


    /**
     * 使用座驾
     */
    @POST("v4/zhibo/horse_start_use")
    @Nullable
    Object startHorseUse(
            @Query("car_id") @NotNull String car_id,
            @NotNull Continuation<? super ResponseResult> continuation);


    /**
     * 添加/编辑账号
     */
    @POST("v4/user_wallet/bank_add")
    @Nullable
    Object addBankCard(
            @Query("method") @NotNull String method,
            @Query("account") @NotNull String account,
            @Query("code") @NotNull String code,
            @Query("bank_id") @NotNull String bank_id,
            @Query("province") @NotNull String province,
            @Query("city") @NotNull String city,
            @Query("bank_address") @NotNull String bank_address,
            @Query("bank_name") @NotNull String bank_name,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 钱包兑换
     */
    @POST("v4/user_wallet/wallet_exchange")
    @Nullable
    Object exchangeWallet(
            @Query("money") @NotNull String money,
            @Query("profit_type") @NotNull String profit_type,
            @NotNull Continuation<? super ExchangeDiamondORMoneyResponse> continuation);

    /**
     * 直播中心
     */
    @POST("v4/user/live_center_detail")
    @Nullable
    Object fetchLiveCenterDetail(
            @Query("type") @NotNull String type,
            @Query("chart_display") @NotNull String chart_display,
            @NotNull Continuation<? super LiveCenterResponse> continuation);

    /**
     * 直播中心
     */
    @POST("v4/user/live_center_detail")
    @Nullable
    Object fetchLiveCenterDetailByDay(
            @Query("begin_day") @NotNull String begin_day,
            @Query("end_day") @NotNull String end_day,
            @NotNull Continuation<? super LiveCenterResponse> continuation);

    /**
     * 直播中心用户信息
     */
    @POST("v4/user/live_center_my_info")
    @Nullable
    Object fetchLiveCenterMyInfo(
            @NotNull Continuation<? super LiveCenterUserInfoResponse> continuation);

    /**
     * 用户贡献值排行
     */
    @POST("v4/user/user_contribution")
    @Nullable
    Object fetchUserContribution(
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @Query("type") @NotNull String type,
            @NotNull Continuation<? super UserContributionResponse> continuation);

    /**
     * 用户贡献值排行自定义时间
     */
    @POST("v4/user/user_contribution")
    @Nullable
    Object fetchUserContributionByDay(
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @Query("begin_day") @NotNull String begin_day,
            @Query("end_day") @NotNull String end_day,
            @NotNull Continuation<? super UserContributionResponse> continuation);

    /**
     * 账户明细（主播版）
     */
    @POST("v4/user_wallet/account_change_list")
    @Nullable
    Object fetchAccountChangeList(
            @Query("month") @NotNull String month,
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @Query("change_type") @NotNull String userChangeType,
            @NotNull Continuation<? super BillDetailResponse> continuation);

    /**
     * 账户明细（主播版）名称
     */
    @POST("v4/user_wallet/account_change_name_list")
    @Nullable
    Object fetchAccountChangeNames(
            @NotNull Continuation<? super WithdrawTypeResponse> continuation);

    /**
     * 我的爱车列表
     */
    @POST("v4/mine/horse_haoma")
    @Nullable
    Object fetchHorseHaomaList(
            @Query("status") @NotNull String status,
            @NotNull Continuation<? super MyCarListResponse> continuation);

    /**
     * 帮助反馈标签列表
     */

    @POST("v4/user/cate_list")
    @Nullable
    Object fetchCateList(
            @NotNull Continuation<? super HelpFeedBackTagResponse> continuation);

    /**
     * 热门帮助
     */

    @POST("v4/user/hot_help")
    @Nullable
    Object fetchHotHelp(
            @NotNull Continuation<? super HelpFeedBackHotResponse> continuation);

    /**
     * 帮助分类列表
     */

    @POST("v4/user/help_cate_list")
    @Nullable
    Object fetchHelpCategoryList(
            @NotNull Continuation<? super HelpFeedBackHotResponse> continuation);

    /**
     * 主播每日任务
     */

    @POST("v4/user_wallet/shower_task")
    @Nullable
    Object fetchShowerTask(
            @NotNull Continuation<? super LiveDayTaskResponse> continuation);


    /**
     * 获取活动详情
     */
    @GET("v4/play_activity/activity_detail")
    @Nullable
    Object fetchActivityDetail(
            @Query("type") @NotNull String type,
            @Query("activity_id") @NotNull String activity_id,
            @NotNull Continuation<? super PlayActivityDetailResponse> continuation);

    /**
     * 活动中奖列表
     */
    @GET("v4/play_activity/luck_win_list")
    @Nullable
    Object fetchLuckWinList(
            @Query("activity_id") @NotNull String activity_id,
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super LuckyDrawWinListResponse> continuation);

    /**
     * 活动每日中奖排行
     */
    @GET("v4/play_activity/luck_win_day_list")
    @Nullable
    Object fetchLuckWinDayList(
            @Query("activity_id") @NotNull String activity_id,
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super LuckyDrawWinDayRankListResponse> continuation);

    /**
     * 大转盘中奖列表
     */
    @GET("v4/play_activity/turntable_win_list")
    @Nullable
    Object fetchTurntableWinList(
            @Query("activity_id") @NotNull String activity_id,
            @NotNull Continuation<? super LuckyDrawTurntableWinListResponse> continuation);


    /**
     * 活动发起抽卡接口
     */

    @GET("v4/play_activity/luck_draw")
    @Nullable
    Object drawLuckyDraw(
            @Query("activity_id") @NotNull String activity_id,
            @Query("money") @NotNull String money,
            @Query("room_number") @NotNull String room_number,
            @NotNull Continuation<? super LuckyDrawResultResponse> continuation);

    /**
     * 活动中奖列表
     */
    @GET("v4/play_activity/luck_win_list")
    @Nullable
    Object fetchLuckWinResults(
            @Query("activity_id") @NotNull String activity_id,
            @NotNull Continuation<? super LuckyDrawWinListResponse> continuation);


    /**
     * 公会邀请详情
     */
    @POST("v4/union_shower/union_invite")
    @Nullable
    Object fetchUnionInvite(
            @Query("invite_id") @NotNull String invite_id,
            @NotNull Continuation<? super GuildInvitationDetailResponse> continuation);

    /**
     * Pages through today_sign with page and page_limit passed as Strings, not ints as in
     * fetchVideoEffectList. The caller therefore formats the numbers; for example, page "1" with
     * page_limit "20" produces the query "page=1&page_limit=20". The reply is converted into
     * FamilySignResponse.
     */
    @POST("v4/family/today_sign")
    @Nullable
    Object fetchTodaySign(
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super FamilySignResponse> continuation);

    /**
     * Lists backpack gifts page by page under zhibo/backpack_gift_list. The reply uses the shared
     * GiftListResponse type from the gift package, so a change to that class affects every caller
     * that parses gifts with it. Paging values are Strings and are passed through unvalidated.
     */
    @POST("v4/zhibo/backpack_gift_list")
    @Nullable
    Object fetchBackpackGiftList(
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super GiftListResponse> continuation);


    /**
     * Reads the bound bank list with no arguments. The reply is converted into BankResponse, while
     * addBankCard posts new account details to bank_add and gets back only a ResponseResult. After
     * adding a card, a caller therefore has to call this method again to see the updated list.
     */
    @POST("v4/user_wallet/get_bank_list")
    @Nullable
    Object fetchBindBankList(
            @NotNull Continuation<? super BankResponse> continuation);


    /**
     * 直播广场列表
     */
    @POST("/v4/user/new_app_rec_list")
    @Nullable
    Object fetchNewAppRecList(
            @Query("anchor_type") @NotNull String anchor_type,
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super LivePKResponse> continuation);

    /**
     * 直播广场列表
     */
    @POST("/v4/user/new_app_rec_list")
    @Nullable
    Object fetchNewAppRecListV2(
            @Query("anchor_type") @NotNull String anchor_type,
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super LiveBroadcastResponse> continuation);

    /**
     * 首页广场点赞列表
     */
    @POST("v4/user/photo_zan_list")
    @Nullable
    Object fetchPhotoLikeList(
            @Query("photo_id") @NotNull String photo_id,
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super LikeResponse> continuation);

    /**
     * Paged list from shower_rec_list, converted into LiveBroadcastResponse. fetchNewAppRecListV2
     * and fetchAppRecList use that same type, so one adapter can render any of the three replies.
     * Only page and page_limit are sent, with no anchor_type or live_type filter.
     */
    @POST("v4/user/shower_rec_list")
    @Nullable
    Object fetchShowerRecList(
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super LiveBroadcastResponse> continuation);

    /**
     * Fetches the banner list with no parameters. Like the other bodiless POSTs, it sends an empty
     * request body. The reply is converted into LiveBannerResponse.
     */
    @POST("v4/user/banner_list")
    @Nullable
    Object fetchBannerList(
            @NotNull Continuation<? super LiveBannerResponse> continuation);

    /**
     * 首页关注人发布的视频列表
     */
    @POST("v4/user/follow_video_photos")
    @Nullable
    Object fetchFollowVideoPhotos(
            @Query("user_id") @NotNull String user_id,
            @Query("status") @NotNull String status,
            @NotNull Continuation<? super DynamicResponse> continuation);

    /**
     * 视频点赞
     */
    @POST("v4/user/photo_like")
    @Nullable
    Object likePhoto(
            @Query("photo_id") @NotNull String photo_id,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 取消点赞视频
     */
    @POST("v4/user/cancel_zan")
    @Nullable
    Object cancelPhotoLike(
            @Query("photo_id") @NotNull String photo_id,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 视频动态列表
     */
    @POST("v4/user/video_photos")
    @Nullable
    Object fetchVideoPhotos(
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @Query("status") @NotNull String status,
            @NotNull Continuation<? super DynamicResponse> continuation);

    /**
     * 视频动态详情
     */
    @POST("v4/user/video_photo")
    @Nullable
    Object fetchVideoPhoto(
            @Query("photo_id") @NotNull String photo_id,
            @NotNull Continuation<? super DynamicToResponse> continuation);

    /**
     * 发布评论
     */
    @POST("v4/user/photo_add_comments")
    @Nullable
    Object addPhotoComment(
            @Query("photo_id") @NotNull String photo_id,
            @Query("content") @NotNull String content,
            @Query("to_commentid") @NotNull String to_commentid,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 删除评论
     */
    @POST("v4/user/photo_comments_del")
    @Nullable
    Object deletePhotoComment(
            @Query("comment_id") @NotNull String comment_id,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 点赞评论
     */
    @POST("v4/user/photo_comment_like")
    @Nullable
    Object likePhotoComment(
            @Query("comment_id") @NotNull String comment_id,
            @NotNull Continuation<? super ResponseResult> continuation);


    /**
     * Calls zhibo/start_show_before with no arguments and converts the reply into
     * BeforeStartShowResult. Being a suspend call, it finishes before the caller's next statement
     * runs, so code that must act on this result before starting a broadcast can simply await it
     * in sequence.
     */
    @POST("v4/zhibo/start_show_before")
    @Nullable
    Object fetchBeforeStartShow(
            @NotNull Continuation<? super BeforeStartShowResult> continuation);

    /**
     * 提现记录
     */
    @POST("v4/user_wallet/withdraw_record")
    @Nullable
    Object fetchWithdrawRecord(
            @Query("month") @NotNull String month,
            @Query("profit_type") @NotNull String profit_type,
            @Query("type") @NotNull String type,
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super GetMoneyORGetDiamondResponse> continuation);

    /**
     * 积分兑换
     */
    @POST("v4/user_wallet/user_wallet_exchange")
    @Nullable
    Object exchangeUserWallet(
            @Query("money") @NotNull String money,
            @NotNull Continuation<? super ExchangeDiamondORMoneyResponse> continuation);

    /**
     * 主播任务
     */
    @POST("v4/user_wallet/shower_task")
    @Nullable
    Object fetchAllowanceResult(
            @NotNull Continuation<? super AllowanceResult> continuation);

    /**
     * Pages through family/today_live, converted into FamilyLiveResponse. fetchFamilyShowerLive
     * uses the same response type and the same page and page_limit keys but the family/shower_live
     * path. The two lists can share parsing and display code while coming from different server
     * routes.
     */
    @POST("v4/family/today_live")
    @Nullable
    Object fetchOrgTodayLive(
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super FamilyLiveResponse> continuation);

    /**
     * 直播分享内容
     */
    @POST("v4/user_wallet/live_share_page")
    @Nullable
    Object fetchLiveSharePage(
            @NotNull Continuation<? super ShareContentResponse> continuation);

    /**
     * 接受机构邀请
     */
    @POST("v4/union_shower/accept_org_invite")
    @Nullable
    Object acceptOrgInvite(
            @Query("invite_id") @NotNull String invite_id,
            @Query("applysign_status") @NotNull String applysign_status,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 提现申请详情
     */
    @POST("v4/user_wallet/withdraw_apply_detail")
    @Nullable
    Object fetchWithdrawApplyDetail(
            @Query("relate_id") @NotNull String relate_id,
            @NotNull Continuation<? super CashDetailResponse> continuation);

    /**
     * 机构主播转会详情
     */
    @POST("v4/union_shower/org_show_transfer_detail")
    @Nullable
    Object fetchOrgShowTransferDetail(
            @Query("t_id") @NotNull String t_id,
            @NotNull Continuation<? super TransferRecordDetailResponse> continuation);

    /**
     * Fetches level_point with no parameters, converted into LevelPointResponse. This is a
     * separate request from fetchUserLevel, which reads user_level into UserLevelResponse. The two
     * results are not tied together here.
     */
    @POST("v4/user/level_point")
    @Nullable
    Object fetchLevelPoint(
            @NotNull Continuation<? super LevelPointResponse> continuation);

    /**
     * 接受机构邀请并提交身份信息
     */
    @POST("v4/union_shower/accept_org_invite")
    @Nullable
    Object acceptOrgInviteWithIdentity(
            @Query("invite_id") @NotNull String invite_id,
            @Query("applysign_status") @NotNull String applysign_status,
            @Query("real_name") @NotNull String real_name,
            @Query("idcard") @NotNull String idcard,
            @Query("gender") @NotNull String gender,
            @Query("birth") @NotNull String birth,
            @Query("address") @NotNull String address,
            @Query("validate") @NotNull String validate,
            @Query("nation") @NotNull String nation,
            @Query("image_zm") @NotNull String image_zm,
            @Query("image_fm") @NotNull String image_fm,
            @Query("image_sc") @NotNull String image_sc,
            @NotNull Continuation<? super ResponseResultChange> continuation);

    /**
     * 粉丝点亮
     */
    @POST("v4/zhibo_play/fans_light_up")
    @Nullable
    Object lightUpFans(
            @Query("shower_userid") @NotNull String shower_userid,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * Requests user_org_profit_detail for one relate_id and converts the reply into
     * FamilyProfitResponse. Retrofit inserts the path text exactly as written, so the resulting
     * URL keeps every character of the path string.
     */
    @POST("v4//user_wallet/user_org_profit_detail")
    @Nullable
    Object fetchUserOrgProfitDetail(
            @Query("relate_id") @NotNull String relate_id,
            @NotNull Continuation<? super FamilyProfitResponse> continuation);

    /**
     * Fetches the caller's fans list from zhibo_play/user_fans_list with no paging parameters.
     * Unlike fetchFollowOrFansList, it sends no user_id, type or page keys, so its scope is fixed
     * by the endpoint. The reply is converted into FansListResponse.
     */
    @POST("v4/zhibo_play/user_fans_list")
    @Nullable
    Object fetchUserFansList(
            @NotNull Continuation<? super FansListResponse> continuation);

    /**
     * One of several withdrawal calls that all send money and relate_method_id. This one puts
     * profit_type first, withdrawByType uses a type key, and userWalletWithdraw sends only the two
     * shared keys. The money value goes out as the exact string the caller formats, so the decimal
     * places and separators are up to the caller. The reply is converted into
     * ExchangeDiamondORMoneyResponse, the same type returned by the exchange calls.
     */
    @POST("v4/user_wallet/wallet_withdraw")
    @Nullable
    Object walletWithdraw(
            @Query("profit_type") @NotNull String profit_type,
            @Query("money") @NotNull String money,
            @Query("relate_method_id") @NotNull String relate_method_id,
            @NotNull Continuation<? super ExchangeDiamondORMoneyResponse> continuation);

    /**
     * 提现前确认
     */
    @POST("v4/user_wallet/user_withdraw_comfirm")
    @Nullable
    Object confirmUserWithdraw(
            @Query("money") @NotNull String money,
            @Query("profit_type") @NotNull String profit_type,
            @NotNull Continuation<? super WithdrawalTipResponse> continuation);

    /**
     * Reads wallet_exchange_list with no arguments and converts the reply into
     * TransformDiamondsResponse. This is a separate request from exchangeWallet, which performs an
     * exchange by money and profit_type. Nothing here passes data from one to the other.
     */
    @POST("v4/user_wallet/wallet_exchange_list")
    @Nullable
    Object fetchWalletExchangeList(
            @NotNull Continuation<? super TransformDiamondsResponse> continuation);

    /**
     * Paged list from app_pk_list, converted into LivePKResponse. fetchNewAppRecList uses that
     * same type, though that call also sends anchor_type. Page and page_limit are Strings that the
     * caller formats.
     */
    @POST("v4/user/app_pk_list")
    @Nullable
    Object fetchAppPkList(
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super LivePKResponse> continuation);

    /**
     * Pages family/shower_live into FamilyLiveResponse, the same type as fetchOrgTodayLive. Only
     * the path differs, so a caller that switches between the two views can keep its parsing code
     * and change only the method it calls.
     */
    @POST("v4/family/shower_live")
    @Nullable
    Object fetchFamilyShowerLive(
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super FamilyLiveResponse> continuation);

    /**
     * Lists transfer records from union_shower/org_show_transfer with no paging, converted into
     * TransferRecordResponse. fetchOrgShowTransferDetail and changeShowerTransfer each take a t_id
     * query value, and changeShowerTransfer also takes a status string.
     */
    @POST("v4/union_shower/org_show_transfer")
    @Nullable
    Object fetchOrgShowTransfer(
            @NotNull Continuation<? super TransferRecordResponse> continuation);

    /**
     * 转移用户归属
     */
    @POST("v4/user_wallet/trans_user_belong")
    @Nullable
    Object transferUserBelong(
            @Query("from_userid") @NotNull String from_userid,
            @Query("to_userid") @NotNull String to_userid,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 查询用户号是否存在
     */
    @POST("v4/user/usernumber_exist")
    @Nullable
    Object checkUserNumberExist(
            @Query("usernumber") @NotNull String usernumber,
            @NotNull Continuation<? super ZuoJiaUserExistResponse> continuation);

    /**
     * Fetches video_detail for one photo_id, converted into VideoResponce. fetchVideoPhoto sends
     * the same photo_id key to video_photo but converts into DynamicToResponse. Which of the two
     * is called decides the shape of the object the caller receives.
     */
    @POST("v4/user/video_detail")
    @Nullable
    Object fetchVideoDetail(
            @Query("photo_id") @NotNull String photo_id,
            @NotNull Continuation<? super VideoResponce> continuation);

    /**
     * 处罚详情
     */
    @POST("v4/zhibo/user_punish_detail")
    @Nullable
    Object fetchPunishDetail(
            @Query("punish_id") @NotNull String punish_id,
            @NotNull Continuation<? super PunishDetailResponse> continuation);

    /**
     * Withdrawal call that sends only money and relate_method_id, in that order, to
     * user_wallet_withdraw. It carries no type or profit_type. The reply type WithdrawalResponse
     * differs from the CashOrExchangeResult and ExchangeDiamondORMoneyResponse returned by the
     * other withdrawal calls.
     */
    @POST("v4/user_wallet/user_wallet_withdraw")
    @Nullable
    Object userWalletWithdraw(
            @Query("money") @NotNull String money,
            @Query("relate_method_id") @NotNull String relate_method_id,
            @NotNull Continuation<? super WithdrawalResponse> continuation);

    /**
     * 解绑提现方式
     */
    @POST("v4/orders/unbind_withdrow_method")
    @Nullable
    Object unbindWithdrawMethod(
            @Query("relate_method_id") @NotNull String relate_method_id,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * Looks up one platform profit change by profit_id, converted into PlatformDetailResponse.
     * refuseShowerProfitChange and acceptShowerProfitChange send the same profit_id key and return
     * only ResponseResult. After either decision, a caller has to call this method again to see
     * the new state.
     */
    @POST("v4/family_shower/platform_profit_change_detail")
    @Nullable
    Object fetchPlatformProfitChangeDetail(
            @Query("profit_id") @NotNull String profit_id,
            @NotNull Continuation<? super PlatformDetailResponse> continuation);

    /**
     * 绑定微信提现账号
     */
    @POST("v4/user_wallet/wechat_user_auth")
    @Nullable
    Object bindWechatUser(
            @Query("unique_no") @NotNull String unique_no,
            @Query("nickname") @NotNull String nickname,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 关注或粉丝列表
     */
    @POST("v4/user/user_follow_fensi")
    @Nullable
    Object fetchFollowOrFansList(
            @Query("user_id") @NotNull String user_id,
            @Query("type") @NotNull String type,
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super PersonalListResponse> continuation);

    /**
     * Reads user_wallet/wallet_info into MyWalletInfoResponse, the type fetchUserWallet also
     * returns from get_user_wallet. The two paths share one parsed shape, so changing that class
     * affects both, even if the server fills in different fields.
     */
    @POST("v4/user_wallet/wallet_info")
    @Nullable
    Object fetchWalletInfo(
            @NotNull Continuation<? super MyWalletInfoResponse> continuation);

    /**
     * 接受邀请
     */
    @POST("v4/union_shower/accept_invite")
    @Nullable
    Object acceptInvite(
            @Query("invite_id") @NotNull String invite_id,
            @NotNull Continuation<? super GuildInvitationDetailResponse> continuation);

    /**
     * 违规记录
     */
    @POST("v4/zhibo/user_punish_log")
    @Nullable
    Object fetchPunishLog(
            @Query("date") @NotNull String date,
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super ViolationRecordResponse> continuation);

    /**
     * Paged list from app_rec_list with a live_type filter, converted into LiveBroadcastResponse.
     * The order of query keys is page, page_limit, live_type, following the parameter order. An
     * empty live_type is still sent as "live_type=".
     */
    @POST("v4/user/app_rec_list")
    @Nullable
    Object fetchAppRecList(
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @Query("live_type") @NotNull String live_type,
            @NotNull Continuation<? super LiveBroadcastResponse> continuation);

    /**
     * 直播收益礼物明细
     */
    @POST("v4/user_wallet/live_profit_detail")
    @Nullable
    Object fetchLiveProfitGiftDetail(
            @Query("begin_time") @NotNull String begin_time,
            @Query("end_time") @NotNull String end_time,
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super LiveProfitGiftResponse> continuation);

    /**
     * 保存美颜参数
     */
    @POST("/v4/zhibo/save_beauty_content")
    @Nullable
    Object saveBeautyContent(
            @Query("beauty_content") @NotNull String beauty_content,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * Sends month, type, page and page_limit to withdraw_record_list and converts the reply into
     * WithdrawRecordListResponse. fetchWithdrawRecord queries withdraw_record with the same keys
     * plus profit_type and returns GetMoneyORGetDiamondResponse. Switching between the two changes
     * both the path and the type of the parsed result.
     */
    @POST("v4/user_wallet/withdraw_record_list")
    @Nullable
    Object fetchWithdrawRecordList(
            @Query("month") @NotNull String month,
            @Query("type") @NotNull String type,
            @Query("page") @NotNull String page,
            @Query("page_limit") @NotNull String page_limit,
            @NotNull Continuation<? super WithdrawRecordListResponse> continuation);

    /**
     * 公会主播上传身份证
     */
    @POST("v4/union_shower/shower_upload_idcard")
    @Nullable
    Object uploadShowerIdCard(
            @Body @NotNull RequestBody body,
            @NotNull Continuation<? super ShowerUploadIdCardResponse> continuation);

    /**
     * 修改头像昵称
     */
    @POST("v4/user/update_avatar_nickname")
    @Nullable
    Object updateAvatarNicknameWithParams(
            @Header("Authorization") @NotNull String key,
            @Query("type") @NotNull String type,
            @Query("nickname") @NotNull String nickname,
            @Query("avatar") @NotNull String avatar,
            @NotNull Continuation<? super LoginResponse> continuation);

    /**
     * 提交处罚申诉
     */
    @POST("v4/zhibo/save_user_punish_appeal")
    @Nullable
    Object savePunishAppeal(
            @Query("punish_id") @NotNull String punish_id,
            @Query("images") @NotNull String images,
            @Query("content") @NotNull String content,
            @NotNull Continuation<? super ResponseResult> continuation);

    /**
     * 家族主播身份认证
     */
    @POST("v4/family_shower/shower_identity_auth")
    @Nullable
    Object submitShowerIdentityAuth(
            @Query("real_name") @NotNull String real_name,
            @Query("idcard") @NotNull String idcard,
            @Query("gender") @NotNull String gender,
            @Query("birth") @NotNull String birth,
            @Query("address") @NotNull String address,
            @Query("validate") @NotNull String validate,
            @Query("nation") @NotNull String nation,
            @Query("image_zm") @NotNull String image_zm,
            @Query("image_fm") @NotNull String image_fm,
            @Query("image_sc") @NotNull String image_sc,
            @NotNull Continuation<? super ResponseResultChange> continuation);

    /**
     * 绑定微信
     */
    @POST("v4/user/bind_wechat")
    @Nullable
    Object bindWechat(
            @Query("snsid") @NotNull String snsid,
            @Query("type") @NotNull String type,
            @Query("code") @NotNull String code,
            @NotNull Continuation<? super ResponseResult> continuation);

}
