/*
 * Declares the app's backend HTTP API as a Retrofit interface. Each method names one endpoint path
 * beginning with v4 and is a suspend function that converts the reply body into its declared
 * response class. Most inputs travel as URL query parameters, even on POST. Six methods send a
 * prebuilt RequestBody, one sends form fields, and two add an Authorization header. Several
 * methods share one path and differ only in the parameters they send or the class the reply is
 * parsed into, so one endpoint can be read through different shapes. Retrofit builds the
 * implementation from the annotations, and every call must run inside a coroutine.
 */
package com.landelia.doulan.kotlin.http

import com.landelia.doulan.bean.AdminListResponse
import com.landelia.doulan.bean.AllBlackListResponse
import com.landelia.doulan.bean.AllowanceResult
import com.landelia.doulan.bean.BankResponse
import com.landelia.doulan.bean.BeforeStartShowResult
import com.landelia.doulan.bean.BillDetailResponse
import com.landelia.doulan.bean.BlackListByLevelResponse
import com.landelia.doulan.bean.BlackListStatusResponse
import com.landelia.doulan.bean.CancelAccountStateResponse
import com.landelia.doulan.bean.CashDetailResponse
import com.landelia.doulan.bean.CashOrExchangeResult
import com.landelia.doulan.bean.CashTypeResponse
import com.landelia.doulan.bean.ClearMoneyResponse
import com.landelia.doulan.bean.DayRankRewardDetailResponse
import com.landelia.doulan.bean.DayTaskRewardRecordResponse
import com.landelia.doulan.bean.ExchangeDetailResponse
import com.landelia.doulan.bean.ExchangeDiamondORMoneyResponse
import com.landelia.doulan.bean.FamilyLiveResponse
import com.landelia.doulan.bean.FamilyProfitResponse
import com.landelia.doulan.bean.FamilyResponse
import com.landelia.doulan.bean.FamilySignResponse
import com.landelia.doulan.bean.FansListResponse
import com.landelia.doulan.bean.GetMoneyORGetDiamondResponse
import com.landelia.doulan.bean.InvitationProfitResponse
import com.landelia.doulan.bean.LevelPointResponse
import com.landelia.doulan.bean.LiveCenterUserInfoResponse
import com.landelia.doulan.bean.LiveChannelTypeResponse
import com.landelia.doulan.bean.LiveCountResponse
import com.landelia.doulan.bean.LiveDayDetailResponse
import com.landelia.doulan.bean.LiveDayTaskResponse
import com.landelia.doulan.bean.LiveIncomeResponse
import com.landelia.doulan.bean.LivePKResponse
import com.landelia.doulan.bean.LiveProfitDetailResponse
import com.landelia.doulan.bean.LiveProfitGiftResponse
import com.landelia.doulan.bean.LiveProfitResponse
import com.landelia.doulan.bean.LoginAgainResponse
import com.landelia.doulan.bean.MyCarListResponse
import com.landelia.doulan.bean.MyWalletInfoResponse
import com.landelia.doulan.bean.OperateResponse
import com.landelia.doulan.bean.OrgDayDetailResponse
import com.landelia.doulan.bean.PlatformDetailResponse
import com.landelia.doulan.bean.ProfileResponse
import com.landelia.doulan.bean.ProfileUserInfoResponse
import com.landelia.doulan.bean.PunishDetailResponse
import com.landelia.doulan.bean.SearchUserResponse
import com.landelia.doulan.bean.SeasonRewardDetailResponse
import com.landelia.doulan.bean.ShareContentResponse
import com.landelia.doulan.bean.ShowAppLySignResponse
import com.landelia.doulan.bean.ShowerProfitDetailResponse
import com.landelia.doulan.bean.ShowerProfitResponse
import com.landelia.doulan.bean.SimpleUserInfoResponse
import com.landelia.doulan.bean.TaskRewardDetailResponse
import com.landelia.doulan.bean.TransformDiamondsResponse
import com.landelia.doulan.bean.UploadImageResponse
import com.landelia.doulan.bean.UserBlackResponse
import com.landelia.doulan.bean.UserLevelResponse
import com.landelia.doulan.bean.UserResponse
import com.landelia.doulan.bean.VerifyCheckCountResponse
import com.landelia.doulan.bean.VerifyCheckStateResponse
import com.landelia.doulan.bean.VerifyKeyResponse
import com.landelia.doulan.bean.ViolationRecordResponse
import com.landelia.doulan.bean.VoteListResponse
import com.landelia.doulan.bean.WithdrawDetailResponse
import com.landelia.doulan.bean.WithdrawRecordListResponse
import com.landelia.doulan.bean.WithdrawTypeResponse
import com.landelia.doulan.bean.WithdrawalResponse
import com.landelia.doulan.bean.WithdrawalTipResponse
import com.landelia.doulan.module.message.feedback.FeedBackFragmentResponse
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentResponse
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicResponse
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicToResponse
import com.landelia.doulan.newpro.module.get_money.BindAliEvent
import com.landelia.doulan.newpro.module.guild.pojo.GuildInvitationDetailResponse
import com.landelia.doulan.newpro.module.live.fansgroup.pojo.GroupResponse
import com.landelia.doulan.newpro.module.live.pojo.EffectResponse
import com.landelia.doulan.newpro.module.live.pojo.OnlineUserResponse
import com.landelia.doulan.newpro.module.tab_four.editinfo.pojo.ProvinceResponse
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackHotResponse
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackTagResponse
import com.landelia.doulan.newpro.module.tab_four.help_new.opinion.OpinionFeedBackResponse
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalListResponse
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.MyZuoJiaResponse
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaResponse
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.zuojia.pojo.ZuoJiaUserExistResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.LikeResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveBannerResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveBroadcastResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveCenterResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveFollowResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.LivePlaybackResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveSearchResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveStateEvent
import com.landelia.doulan.newpro.module.tab_one.pojo.ResponseResultChange
import com.landelia.doulan.newpro.module.tab_one.pojo.ShowerUploadIdCardResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.StartRankResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.TransferChangeResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.TransferRecordDetailResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.TransferRecordResponse
import com.landelia.doulan.newpro.module.tab_one.pojo.UserContributionResponse
import com.landelia.doulan.newpro.module.tab_three.pojo.FollowResponse
import com.landelia.doulan.newpro.module.tab_three.pojo.LikeOrCommentResponse
import com.landelia.doulan.newpro.module.tab_three.pojo.MessageCountResponse
import com.landelia.doulan.newpro.module.tab_three.pojo.MessageResponse
import com.landelia.doulan.newpro.module.tab_three.pojo.OfficeResponse
import com.landelia.doulan.newpro.module.tab_three.pojo.SystemOrUnionResponse
import com.landelia.doulan.pojo.ResponseResult
import com.landelia.doulan.pojo.gift.GiftListResponse
import com.landelia.doulan.pojo.luckydraw.LuckyDrawResultResponse
import com.landelia.doulan.pojo.luckydraw.LuckyDrawTurntableWinListResponse
import com.landelia.doulan.pojo.luckydraw.LuckyDrawWinDayRankListResponse
import com.landelia.doulan.pojo.luckydraw.LuckyDrawWinListResponse
import com.landelia.doulan.pojo.luckydraw.PlayActivityDetailResponse
import com.landelia.doulan.pojo.user.login.LoginResponse
import com.landelia.doulan.pojo.video.VideoResponce
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each method either returns the converted body or throws. Retrofit raises an HttpException for a
 * non-2xx status and an IOException when the request cannot complete, so each caller needs its own
 * try/catch or coroutine exception handler. Paths without a leading slash are appended to the base
 * URL's path, while those with a leading slash start from the host root. Query values are
 * URL-encoded and appended in parameter order. Int and String parameters produce the same text, so
 * page 2 goes out as page=2 either way.
 */
interface ApiService {
    /**
     * 验证及认证失败次数
     */
    @POST("v4/user_auth/real_auth_info")
    suspend fun fetchRealAuthInfo(): VerifyCheckCountResponse

    /**
     * 外部人脸提交信息
     */
    @POST("v4/user/face_applysign")
    suspend fun submitFaceApply(
        @Query("name") name: String,
        @Query("id_no") id_no: String
    ): VerifyKeyResponse

    /**
     * 查询人脸认证结果
     */
    @POST("v4/user/face_applysign_query")
    suspend fun queryFaceApply(
        @Query("order_no") order_no: String,
        @Query("app_bug_info") app_bug_info: String
    ): ResponseResult

    /**
     * 提交内部人脸认证
     */
    @POST("v4/user/face_applysign")
    suspend fun submitOrgFaceApply(
        @Query("name") name: String,
        @Query("id_no") id_no: String,
        @Query("org_uid") org_uid: String
    ): VerifyKeyResponse

    /**
     * 创建提现记录
     */
    @POST("v4/family_shower/withdraw_by_type")
    suspend fun withdrawByType(
        @Query("type") type: String,
        @Query("money") money: String,
        @Query("relate_method_id") relate_method_id: String
    ): CashOrExchangeResult

    /**
     * 提交意见反馈
     */
    @POST("v4/user/feedback_add")
    suspend fun submitFeedback(
        @Body body: RequestBody
    ): OpinionFeedBackResponse

    /**
     * 反馈列表
     */
    @POST("v4/user/feedback_list")
    suspend fun fetchFeedbackList(): FeedBackFragmentResponse

    /**
     * 上传图片
     */
    @POST("v4/upload/upload_image")
    suspend fun uploadImage(
        @Body body: RequestBody
    ): UploadImageResponse

    /**
     * Takes no arguments, so the request carries only what the shared Retrofit client adds to
     * every call. The reply is parsed into LiveCountResponse.
     */
    @POST("v4/user/shows_list")
    suspend fun fetchShowsList(): LiveCountResponse

    /**
     * Sends userid, from and version as query strings on a POST with no body, and parses the reply
     * into LiveStateEvent. All three are Strings, so the caller must turn a numeric user id or
     * version into text. An empty string is still sent, as a key with no value, rather than left
     * out.
     */
    @POST("v4/zhibo/before_into_room")
    suspend fun fetchBeforeIntoRoom(
        @Query("userid") userid: String,
        @Query("from") from: String,
        @Query("version") version: String
    ): LiveStateEvent

    /**
     * 获取当前用户信息
     */
    @POST("v4/user/myself_info")
    suspend fun fetchMyselfInfo(): UserResponse

    /**
     * 主播审核上传身份证
     */
    @POST("v4/upload/upload_idcard")
    suspend fun uploadIdCard(
        @Body body: RequestBody
    ): ShowerUploadIdCardResponse

    /**
     * 个人中心编辑用户信息
     */
    @POST("v4/user/user_edit")
    suspend fun editUser(
        @Query("gender") gender: String
    ): ResponseResult

    /**
     * 主播提交审核信息
     */
    @POST("v4/zhibo/show_applysign")
    suspend fun submitShowApplySign(
        @Query("real_name") real_name: String,
        @Query("orgid") orgid: String,
        @Query("idcard") idcard: String,
        @Query("birth") birth: String,
        @Query("address") address: String,
        @Query("validate") validate: String,
        @Query("nation") nation: String,
        @Query("authority") authority: String,
        @Query("image_zm") image_zm: String,
        @Query("image_fm") image_fm: String
    ): ShowAppLySignResponse

    /**
     * 取消申请
     */
    @POST("v4/mine/cancel_apply")
    suspend fun cancelApply(): ResponseResult

    /**
     * 获取注销状态
     */
    @POST("v4/user/get_cancle_status")
    suspend fun fetchCancelStatus(): CancelAccountStateResponse

    /**
     * 个人中心用户等级和收看特权信息
     */
    @POST("v4/user/user_level")
    suspend fun fetchUserLevel(): UserLevelResponse

    /**
     * 房间内禁言的用户
     */
    @POST("v4/zhibo/live_black_list")
    suspend fun fetchLiveBlackList(
        @Query("room_number") room_number: String
    ): AllBlackListResponse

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
    suspend fun submitIdentityAuth(
        @Query("sfz_zm") sfz_zm: String,
        @Query("sfz_fm") sfz_fm: String,
        @Query("truename") truename: String,
        @Query("idcard") idcard: String,
        @Query("validate") validate: String,
        @Query("authority") authority: String,
        @Query("address") address: String,
        @Query("family_no") family_no: String,
        @Query("birth") birth: String,
        @Query("nation") nation: String
    ): ResponseResult

    /**
     * 修改头像昵称
     */
    @POST("v4/user/update_avatar_nickname")
    suspend fun updateAvatarNickname(
        @Header("Authorization") key: String,
        @Body body: RequestBody
    ): LoginResponse

    /**
     * 主播签约申请状态变更
     */
    @POST("v4/zhibo/shower_applysign_change")
    suspend fun changeLiveApplySign(
        @Query("a_id") a_id: String
    ): ResponseResult

    /**
     * Posts a RequestBody the caller has already built, so the content type and any multipart
     * boundaries come from that body, not from this declaration. uploadImage and uploadIdCard
     * parse their replies into their own response classes. This one reads its reply only as a
     * ResponseResult.
     */
    @POST("v4/upload/upload_applysign_image")
    suspend fun uploadApplySignImage(
        @Body body: RequestBody
    ): ResponseResult

    /**
     * 用户认证状态
     */
    @POST("v4/user_auth/identity_auth_detail")
    suspend fun fetchIdentityAuthDetail(): VerifyCheckStateResponse

    /**
     * 返回禁言等级人数统计
     *
     * @param roomNumber 房间号
     * @param level      禁言等级
     */
    @POST("v4/zhibo/live_black_by_level")
    suspend fun fetchBlackListByLevel(
        @Query("room_number") roomNumber: String,
        @Query("level") level: String
    ): BlackListByLevelResponse

    /**
     * Posts to the room_blacklist_delete path with three query values: opt_userid, shower_userid
     * and type. All three pass through as text with no check here, so a wrong or empty id reaches
     * the server unchanged. Only the parsed ResponseResult, or a thrown exception, tells the
     * caller how the call went.
     */
    @POST("v4/zhibo/room_blacklist_delete")
    suspend fun deleteRoomBlacklist(
        @Query("opt_userid") opt_userid: String,
        @Query("shower_userid") shower_userid: String,
        @Query("type") type: String
    ): ResponseResult

    /**
     * 发送验证码
     *
     * @param mobile 手机号
     * @param from   验证码类型
     * @param time   当前时间
     */
    @POST("v4/user/sendCode")
    suspend fun sendVerificationCode(
        @Query("mobile") mobile: String,
        @Query("from") from: String,
        @Query("time") time: String
    ): ResponseResult

    /**
     * 查询加入家族情况
     */
    @POST("v4/family_shower/shower_find_family")
    suspend fun findShowerFamily(
        @Query("orgid") orgid: String
    ): FamilyResponse

    /**
     * 个人中心直播回看列表
     */
    @POST("v4/user/user_live_playback")
    suspend fun fetchUserLivePlayback(
        @Query("page") page: String,
        @Query("page_limit") page_limit: String,
        @Query("begin_day") begin_day: String,
        @Query("end_day") end_day: String
    ): LivePlaybackResponse

    /**
     * 添加房间操作人员
     */
    @POST("v4/zhibo/room_operator_add")
    suspend fun addRoomOperator(
        @Query("userid") userid: String
    ): ResponseResult

    /**
     * 删除房间操作人员
     */
    @POST("v4/zhibo/room_operator_del")
    suspend fun removeRoomOperator(
        @Query("userid") userid: String
    ): ResponseResult

    /**
     *  设置/删除用户禁言/解禁
     */
    @POST("v4/zhibo/user_black")
    suspend fun updateUserBlack(
        @Query("black_usersid") black_usersid: String,
        @Query("type") type: String
    ): ResponseResult

    /**
     * 房间操作人员列表
     */
    @POST("v4/zhibo/room_operator_list")
    suspend fun fetchRoomOperatorList(): OperateResponse

    /**
     * 房间房管列表
     */
    @POST("v4/zhibo/room_admin_list")
    suspend fun fetchRoomAdminList(): AdminListResponse

    /**
     * 房间内禁用的用户列表
     */
    @POST("v4/zhibo/user_black_list")
    suspend fun fetchUserBlackList(): UserBlackResponse

    /**
     * 直播间效果列表
     */
    @POST("v4/zhibo/video_effect_list")
    suspend fun fetchVideoEffectList(
        @Query("page") page: Int,
        @Query("page_limit") page_limit: Int,
        @Query("drive") drive: Int
    ): EffectResponse

    /**
     * 切换手机号
     */
    @POST("v4/mine/change_phone")
    suspend fun changePhone(
        @Query("code") code: String,
        @Query("phone") phone: String
    ): ResponseResult

    /**
     * 删除房管
     */
    @POST("v4/zhibo/room_admin_del")
    suspend fun removeRoomAdmin(
        @Query("room_admin_userid") room_admin_userid: String
    ): ResponseResult

    /**
     * 获取地区列表
     */
    @POST("v4/mine/region_list")
    suspend fun fetchRegionList(): ProvinceResponse

    /**
     * 根据用户号查询用户信息
     */
    @POST("v4/mine/get_userinfo_by_usernumber")
    suspend fun fetchUserInfoByNumber(
        @Query("usernumber") usernumber: String,
        @Query("from_userid") from_userid: String,
        @Query("from") from: String
    ): SimpleUserInfoResponse

    /**
     * 校验验证码
     */
    @POST("v4/mine/check_code")
    suspend fun checkCode(
        @Query("code") code: String
    ): ResponseResult

    /**
     * 获取我的爱车信息
     */
    @POST("v4/mine/my_car")
    suspend fun fetchMyCar(): MyZuoJiaResponse

    /**
     * 主播转会状态变更
     */
    @POST("v4/union_shower/shower_transfer_change")
    suspend fun changeShowerTransfer(
        @Query("t_id") t_id: String,
        @Query("status") status: String
    ): TransferChangeResponse

    /**
     * 搜索用户
     */
    @POST("v4/mine/get_userinfo_by_usernumber")
    suspend fun fetchSearchUser(
        @Query("usernumber") usernumber: String
    ): SearchUserResponse

    /**
     * 我的消息数量
     */
    @POST("v4/mine/my_message_count")
    suspend fun fetchMyMessageCount(): MessageCountResponse

    /**
     * 重置登录密码
     */
    @FormUrlEncoded
    @POST("v4/user/reset_pwd")
    suspend fun resetPassword(
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("password") password: String
    ): LoginAgainResponse

    /**
     * 消息设置状态
     */
    @POST("v4/mine/message_change")
    suspend fun changeMessageStatus(
        @Query("type") type: String
    ): ResponseResult

    /**
     * 用户踢出并拉黑
     */
    @POST("v4/zhibo/user_kick_black")
    suspend fun kickUserToBlack(
        @Query("userid") user_id: String,
        @Query("to_black") to_black: String
    ): BlackListStatusResponse

    /**
     * Posts to the same v4/mine/message_change path as changeMessageStatus and differs from it
     * only by the extra sign query value. Both replies are parsed into ResponseResult. For type
     * "1" and sign "0", the URL ends in message_change?type=1&sign=0, with the order following the
     * parameter list.
     */
    @POST("v4/mine/message_change")
    suspend fun changeMessageSetting(
        @Query("type") type: String,
        @Query("sign") sign: String
    ): ResponseResult

    /**
     * 拒绝邀请
     */
    @POST("v4/union_shower/refuse_invite")
    suspend fun refuseInvite(
        @Query("invite_id") invite_id: String
    ): ResponseResult

    /**
     * 礼物投票列表
     */
    @POST("v4/zhibo/gift_vote_list")
    suspend fun fetchGiftVoteList(): VoteListResponse

    /**
     * 我的消息列表
     */
    @POST("v4/mine/message_list")
    suspend fun fetchMessageList(): MessageResponse

    /**
     * 系统消息或者公会消息
     */
    @POST("v4/mine/message_detail")
    suspend fun fetchSystemOrUnionMessages(
        @Query("page") page: String,
        @Query("page_limit") page_limit: String,
        @Query("type") type: String
    ): SystemOrUnionResponse

    /**
     * 点赞或者评论消息
     */
    @POST("v4/mine/message_detail")
    suspend fun fetchLikeOrCommentMessages(
        @Query("page") page: String,
        @Query("page_limit") page_limit: String,
        @Query("type") type: String
    ): LikeOrCommentResponse

    /**
     * 关注消息
     */
    @POST("v4/mine/message_detail")
    suspend fun fetchFollowMessages(
        @Query("page") page: String,
        @Query("page_limit") page_limit: String,
        @Query("type") type: String
    ): FollowResponse

    /**
     * 官方消息
     */
    @POST("v4/mine/message_detail")
    suspend fun fetchOfficeMessages(
        @Query("page") page: String,
        @Query("page_limit") page_limit: String,
        @Query("type") type: String
    ): OfficeResponse

    /**
     * 在线用户排行
     */
    @POST("v4/user/online_user")
    suspend fun fetchOnlineUsers(
        @Query("roomnumber") roomnumber: String,
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): OnlineUserResponse

    /**
     * 按天查看收益记录
     */
    @POST("v4/user_wallet/live_detail")
    suspend fun fetchLiveDetail(
        @Query("date") date: String,
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): LiveProfitResponse

    /**
     * 收益详情
     */
    @POST("v4/user_wallet/user_live_profit_detail")
    suspend fun fetchUserLiveProfitDetail(
        @Query("relate_id") relate_id: String
    ): LiveProfitDetailResponse

    /**
     * 每日任务奖励明细
     */
    @POST("v4/user_wallet/shower_reward_detail")
    suspend fun fetchShowerRewardDetail(
        @Query("date") date: String,
        @Query("page") page: String
    ): DayTaskRewardRecordResponse

    /**
     * 清算收益明细
     */
    @POST("v4/family_shower/clear_family_money")
    suspend fun clearFamilyMoney(
        @Query("id") id: String
    ): ClearMoneyResponse

    /**
     * 主播收益
     */
    @POST("v4/family_shower/shower_profit")
    suspend fun fetchShowerProfit(): ShowerProfitResponse

    /**
     * 主播收益详情
     */
    @POST("v4/family_shower/shower_profit_detail")
    suspend fun fetchShowerProfitDetail(
        @Query("date") date: String,
        @Query("change_type") change_type: String,
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): ShowerProfitDetailResponse

    /**
     * 拒绝收益变更
     */
    @POST("v4/family_shower/shower_refuse_profit_change")
    suspend fun refuseShowerProfitChange(
        @Query("profit_id") profit_id: String
    ): ResponseResult

    /**
     * 接受收益变更
     */
    @POST("v4/family_shower/shower_accept_profit_change")
    suspend fun acceptShowerProfitChange(
        @Query("profit_id") profit_id: String
    ): ResponseResult

    /**
     * 我的钱包信息
     */
    @POST("v4/user_wallet/get_user_wallet")
    suspend fun fetchUserWallet(): MyWalletInfoResponse

    /**
     * 添加照片前校验
     */
    @POST("v4/user/before_add_photo")
    suspend fun checkBeforeAddPhoto(): ResponseResult

    /**
     * 搜索主播或房间
     */
    @POST("v4/user/room_search")
    suspend fun fetchSearchRoom(
        @Query("key_word") key_word: String
    ): LiveSearchResponse

    /**
     * One of three methods that post the same a_id to a path ending in shower_applysign_change.
     * changeLiveApplySign uses the zhibo prefix, changeUnionApplySign uses union_shower, and this
     * one uses family_shower. The three differ only in path, so the caller must pick the prefix
     * that matches the record being changed.
     */
    @POST("v4/family_shower/shower_applysign_change")
    suspend fun changeFamilyApplySign(
        @Query("a_id") a_id: String
    ): ResponseResult

    /**
     * Sends one id and parses the reply into ClearMoneyResponse, the same class clearFamilyMoney
     * returns. Both endpoints are therefore read through one shape, and any code that reads a
     * ClearMoneyResponse accepts either reply.
     */
    @POST("v4/family_shower/platform_task_detail")
    suspend fun fetchPlatformTaskDetail(
        @Query("id") id: String
    ): ClearMoneyResponse

    /**
     * The union_shower member of the three shower_applysign_change calls. It sends a_id as its
     * only query value and parses the reply into ResponseResult, exactly like its family_shower
     * and zhibo siblings.
     */
    @POST("v4/union_shower/shower_applysign_change")
    suspend fun changeUnionApplySign(
        @Query("a_id") a_id: String
    ): ResponseResult

    /**
     * Sends relate_id before change_type and parses the reply into LiveIncomeResponse.
     * fetchWithdrawDetail takes the same two query names in the opposite order, so a positional
     * caller moving between the two must swap its arguments. Named arguments avoid the mix-up,
     * because the query names come from the annotations rather than from argument position.
     */
    @POST("v4/family_shower/live_org_day_profit")
    suspend fun fetchLiveOrgDayProfit(
        @Query("relate_id") relate_id: String,
        @Query("change_type") change_type: String
    ): LiveIncomeResponse

    /**
     * Takes no arguments and parses the family_shower menu reply into ProfileResponse. Any change
     * to the server's reply shape has to be matched in that class, since this declaration adds no
     * mapping of its own.
     */
    @POST("v4/family_shower/family_shower_menu")
    suspend fun fetchFamilyShowerMenu(): ProfileResponse

    /**
     * Takes change_type first and relate_id second, the reverse of fetchLiveOrgDayProfit, and the
     * URL follows this order. For arguments 3 and 42, the URL ends in
     * withdraw_detail?change_type=3&relate_id=42. The reply is parsed into WithdrawDetailResponse.
     */
    @POST("v4/family_shower/withdraw_detail")
    suspend fun fetchWithdrawDetail(
        @Query("change_type") change_type: String,
        @Query("relate_id") relate_id: String
    ): WithdrawDetailResponse

    /**
     * Sends a single time value as text. The caller must format it as the server expects, since
     * nothing here converts a date. fetchOrgDayDetail posts the same time together with an orgid
     * to the org_day_detail path.
     */
    @POST("v4/family_shower/live_day_detail")
    suspend fun fetchLiveDayDetail(
        @Query("time") time: String
    ): LiveDayDetailResponse

    /**
     * Adds orgid to the time value that fetchLiveDayDetail sends and reads the reply as
     * OrgDayDetailResponse. Both values are Strings, so an empty orgid goes out as orgid= with no
     * value rather than being dropped.
     */
    @POST("v4/family_shower/org_day_detail")
    suspend fun fetchOrgDayDetail(
        @Query("time") time: String,
        @Query("orgid") orgid: String
    ): OrgDayDetailResponse

    /**
     * Sends one relate_id under user_wallet and parses the reply into ExchangeDetailResponse.
     * Several other detail calls in this interface also send a relate_id, each to its own path and
     * into its own response class.
     */
    @POST("v4/user_wallet/exchange_detail")
    suspend fun fetchExchangeDetail(
        @Query("relate_id") relate_id: String
    ): ExchangeDetailResponse

    /**
     * 用户总排行
     */
    @POST("v4/zhibo_play/user_total_rank")
    suspend fun fetchUserTotalRank(
        @Query("type") type: String,
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): StartRankResponse

    /**
     * 主播总排行
     */
    @POST("v4/zhibo_play/shower_total_rank")
    suspend fun fetchShowerTotalRank(
        @Query("type") type: String,
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): StartRankResponse

    /**
     * 用户在主播房间内的排行
     */
    @POST("v4/zhibo_play/user_room_rank")
    suspend fun fetchUserRoomRank(
        @Query("shower_userid") showerUserId: String,
        @Query("type") type: String
    ): GroupResponse

    /**
     * 查看主播或达人信息
     */
    @POST("v4/user/user_info")
    suspend fun fetchUserInfo(
        @Query("user_id") user_id: String
    ): ProfileUserInfoResponse

    /**
     * 关注主播列表
     */
    @POST("v4/user/follow_list_new")
    suspend fun fetchFollowListNew(
        @Query("page") page: Int,
        @Query("page_limit") page_limit: Int
    ): LiveFollowResponse

    /**
     * 随机关注主播列表
     */
    @POST("v4/user/follow_list_rand")
    suspend fun fetchFollowListRandom(
        @Query("page_limit") page_limit: Int
    ): LiveFollowResponse

    /**
     * 取消关注
     */
    @POST("v4/user/unfollow")
    suspend fun unfollow(
        @Query("show_userid") show_userid: String
    ): ResponseResult

    /**
     * 关注
     */
    @POST("v4/user/add_follow")
    suspend fun addFollow(
        @Query("room_number") room_number: String
    ): ResponseResult

    /**
     * 赛季奖励明细
     */
    @POST("v4/user_wallet/season_reward_detail")
    suspend fun fetchSeasonRewardDetail(
        @Query("relate_id") relate_id: String
    ): SeasonRewardDetailResponse

    /**
     * 主播收益任务奖励明细
     */
    @POST("v4/user_wallet/live_task_profit_detail")
    suspend fun fetchLiveTaskProfitDetail(
        @Query("relate_id") relate_id: String
    ): TaskRewardDetailResponse

    /**
     * 邀请收益列表
     */
    @POST("v4/user_wallet/invite_profit_info")
    suspend fun fetchInviteProfitInfo(
        @Query("type") type: String,
        @Query("page") page: String,
        @Query("page_limit") pageLimit: String
    ): InvitationProfitResponse

    /**
     * 日排行奖励明细
     */
    @POST("v4/user_wallet/live_day_profit_detail")
    suspend fun fetchLiveDayProfitDetail(
        @Query("relate_id") relate_id: String
    ): DayRankRewardDetailResponse

    /**
     * 提现列表
     */
    @POST("v4/user_wallet/user_withdraw_list")
    suspend fun fetchUserWithdrawList(): CashTypeResponse

    /**
     * 绑定支付宝授权码
     */
    @POST("v4/orders/alipay_user_auth")
    suspend fun bindAlipayUser(
        @Query("auth_code") auth_code: String
    ): BindAliEvent

    /**
     * 商城商品列表
     */
    @POST("v4/zhibo/horse_list")
    suspend fun fetchHorseList(): ZuoJiaResponse

    /**
     * 获取视频评论
     */
    @POST("v4/user/video_comments")
    suspend fun fetchVideoComments(
        @Query("photo_id") photo_id: String
    ): DynamicCommentResponse

    /**
     * Its path starts with a slash, so Retrofit resolves it from the host root and drops any path
     * the base URL has. With a base URL path of api/, most calls land under api/v4/, while this
     * one lands directly under v4/. saveBeautyContent and both fetchNewAppRecList variants are
     * written the same way. This call takes no arguments and returns LiveChannelTypeResponse.
     */
    @POST("/v4/user/shower_type_list")
    suspend fun fetchShowerTypeList(): LiveChannelTypeResponse

    /**
     * 商城购买商品
     */
    @POST("v4/zhibo/horse_buy")
    suspend fun buyHorseGift(
        @Query("gift_id") gift_id: String
    ): ResponseResult

    /**
     * 商城赠送礼物
     */
    @POST("v4/zhibo/horse_buy")
    suspend fun sendHorseGift(
        @Query("gift_id") gift_id: String,
        @Query("to_usernumber") to_usernumber: String
    ): ResponseResult

    /**
     * 使用座驾
     */
    @POST("v4/zhibo/horse_start_use")
    suspend fun startHorseUse(
        @Query("car_id") car_id: String
    ): ResponseResult

    /**
     * 添加/编辑账号
     */
    @POST("v4/user_wallet/bank_add")
    suspend fun addBankCard(
        @Query("method") method: String,
        @Query("account") account: String,
        @Query("code") code: String,
        @Query("bank_id") bank_id: String,
        @Query("province") province: String,
        @Query("city") city: String,
        @Query("bank_address") bank_address: String,
        @Query("bank_name") bank_name: String
    ): ResponseResult

    /**
     * 钱包兑换
     */
    @POST("v4/user_wallet/wallet_exchange")
    suspend fun exchangeWallet(
        @Query("money") money: String,
        @Query("profit_type") profit_type: String
    ): ExchangeDiamondORMoneyResponse

    /**
     * 直播中心
     */
    @POST("v4/user/live_center_detail")
    suspend fun fetchLiveCenterDetail(
        @Query("type") type: String,
        @Query("chart_display") chart_display: String
    ): LiveCenterResponse

    /**
     * 直播中心
     */
    @POST("v4/user/live_center_detail")
    suspend fun fetchLiveCenterDetailByDay(
        @Query("begin_day") begin_day: String,
        @Query("end_day") end_day: String
    ): LiveCenterResponse

    /**
     * 直播中心用户信息
     */
    @POST("v4/user/live_center_my_info")
    suspend fun fetchLiveCenterMyInfo(): LiveCenterUserInfoResponse

    /**
     * 用户贡献值排行
     */
    @POST("v4/user/user_contribution")
    suspend fun fetchUserContribution(
        @Query("page") page: String,
        @Query("page_limit") page_limit: String,
        @Query("type") type: String
    ): UserContributionResponse

    /**
     * 用户贡献值排行自定义时间
     */
    @POST("v4/user/user_contribution")
    suspend fun fetchUserContributionByDay(
        @Query("page") page: String,
        @Query("page_limit") page_limit: String,
        @Query("begin_day") begin_day: String,
        @Query("end_day") end_day: String
    ): UserContributionResponse

    /**
     * 账户明细（主播版）
     */
    @POST("v4/user_wallet/account_change_list")
    suspend fun fetchAccountChangeList(
        @Query("month") month: String,
        @Query("page") page: String,
        @Query("page_limit") page_limit: String,
        @Query("change_type") userChangeType: String
    ): BillDetailResponse

    /**
     * 账户明细（主播版）名称
     */
    @POST("v4/user_wallet/account_change_name_list")
    suspend fun fetchAccountChangeNames(): WithdrawTypeResponse

    /**
     * 我的爱车列表
     */
    @POST("v4/mine/horse_haoma")
    suspend fun fetchHorseHaomaList(
        @Query("status") status: String
    ): MyCarListResponse

    /**
     * 帮助反馈标签列表
     */
    @POST("v4/user/cate_list")
    suspend fun fetchCateList(): HelpFeedBackTagResponse

    /**
     * 热门帮助
     */
    @POST("v4/user/hot_help")
    suspend fun fetchHotHelp(): HelpFeedBackHotResponse

    /**
     * 帮助分类列表
     */
    @POST("v4/user/help_cate_list")
    suspend fun fetchHelpCategoryList(): HelpFeedBackHotResponse

    /**
     * 主播每日任务
     */
    @POST("v4/user_wallet/shower_task")
    suspend fun fetchShowerTask(): LiveDayTaskResponse

    /**
     * 获取活动详情
     */
    @GET("v4/play_activity/activity_detail")
    suspend fun fetchActivityDetail(
        @Query("type") type: String,
        @Query("activity_id") activity_id: String
    ): PlayActivityDetailResponse

    /**
     * 活动中奖列表
     */
    @GET("v4/play_activity/luck_win_list")
    suspend fun fetchLuckWinList(
        @Query("activity_id") activity_id: String,
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): LuckyDrawWinListResponse

    /**
     * 活动每日中奖排行
     */
    @GET("v4/play_activity/luck_win_day_list")
    suspend fun fetchLuckWinDayList(
        @Query("activity_id") activity_id: String,
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): LuckyDrawWinDayRankListResponse

    /**
     * 大转盘中奖列表
     */
    @GET("v4/play_activity/turntable_win_list")
    suspend fun fetchTurntableWinList(
        @Query("activity_id") activity_id: String
    ): LuckyDrawTurntableWinListResponse

    /**
     * 活动发起抽卡接口
     */
    @GET("v4/play_activity/luck_draw")
    suspend fun drawLuckyDraw(
        @Query("activity_id") activity_id: String,
        @Query("money") money: String,
        @Query("room_number") room_number: String
    ): LuckyDrawResultResponse

    /**
     * 活动中奖列表
     */
    @GET("v4/play_activity/luck_win_list")
    suspend fun fetchLuckWinResults(
        @Query("activity_id") activity_id: String
    ): LuckyDrawWinListResponse

    /**
     * 公会邀请详情
     */
    @POST("v4/union_shower/union_invite")
    suspend fun fetchUnionInvite(
        @Query("invite_id") invite_id: String
    ): GuildInvitationDetailResponse

    /**
     * Pages through family/today_sign with page and page_limit as Strings, unlike
     * fetchFollowListNew and fetchVideoEffectList, which take Ints. Both kinds produce the same
     * query text, so page 1 with 20 per page is sent as page=1&page_limit=20. The reply is parsed
     * into FamilySignResponse.
     */
    @POST("v4/family/today_sign")
    suspend fun fetchTodaySign(
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): FamilySignResponse

    /**
     * Fetches one page of backpack gifts into GiftListResponse. page and page_limit pass through
     * unchecked, so page numbering, including whether the first page is 0 or 1, is whatever the
     * caller sends.
     */
    @POST("v4/zhibo/backpack_gift_list")
    suspend fun fetchBackpackGiftList(
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): GiftListResponse

    /**
     * Takes no arguments and parses the reply into BankResponse. addBankCard and
     * unbindWithdrawMethod return only ResponseResult and no updated list. After calling either
     * one, this list has to be fetched again to see the change.
     */
    @POST("v4/user_wallet/get_bank_list")
    suspend fun fetchBindBankList(): BankResponse

    /**
     * 直播广场列表
     */
    @POST("/v4/user/new_app_rec_list")
    suspend fun fetchNewAppRecList(
        @Query("anchor_type") anchor_type: String,
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): LivePKResponse

    /**
     * 直播广场列表
     */
    @POST("/v4/user/new_app_rec_list")
    suspend fun fetchNewAppRecListV2(
        @Query("anchor_type") anchor_type: String,
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): LiveBroadcastResponse

    /**
     * 首页广场点赞列表
     */
    @POST("v4/user/photo_zan_list")
    suspend fun fetchPhotoLikeList(
        @Query("photo_id") photo_id: String,
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): LikeResponse

    /**
     * Pages through shower_rec_list and parses each page into LiveBroadcastResponse, the same
     * class that fetchNewAppRecListV2 and fetchAppRecList use. The three lists therefore share one
     * parsed shape.
     */
    @POST("v4/user/shower_rec_list")
    suspend fun fetchShowerRecList(
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): LiveBroadcastResponse

    /**
     * Takes no arguments and parses the banner list into LiveBannerResponse. It is a POST with
     * neither query nor body, so it differs from the other no-argument calls only by its path and
     * reply class.
     */
    @POST("v4/user/banner_list")
    suspend fun fetchBannerList(): LiveBannerResponse

    /**
     * 首页关注人发布的视频列表
     */
    @POST("v4/user/follow_video_photos")
    suspend fun fetchFollowVideoPhotos(
        @Query("user_id") user_id: String,
        @Query("status") status: String
    ): DynamicResponse

    /**
     * 视频点赞
     */
    @POST("v4/user/photo_like")
    suspend fun likePhoto(
        @Query("photo_id") photo_id: String
    ): ResponseResult

    /**
     * 取消点赞视频
     */
    @POST("v4/user/cancel_zan")
    suspend fun cancelPhotoLike(
        @Query("photo_id") photo_id: String
    ): ResponseResult

    /**
     * 视频动态列表
     */
    @POST("v4/user/video_photos")
    suspend fun fetchVideoPhotos(
        @Query("page") page: String,
        @Query("page_limit") page_limit: String,
        @Query("status") status: String
    ): DynamicResponse

    /**
     * 视频动态详情
     */
    @POST("v4/user/video_photo")
    suspend fun fetchVideoPhoto(
        @Query("photo_id") photo_id: String
    ): DynamicToResponse

    /**
     * 发布评论
     */
    @POST("v4/user/photo_add_comments")
    suspend fun addPhotoComment(
        @Query("photo_id") photo_id: String,
        @Query("content") content: String,
        @Query("to_commentid") to_commentid: String
    ): ResponseResult

    /**
     * 删除评论
     */
    @POST("v4/user/photo_comments_del")
    suspend fun deletePhotoComment(
        @Query("comment_id") comment_id: String
    ): ResponseResult

    /**
     * 点赞评论
     */
    @POST("v4/user/photo_comment_like")
    suspend fun likePhotoComment(
        @Query("comment_id") comment_id: String
    ): ResponseResult

    /**
     * Posts to zhibo/start_show_before with no parameters and returns BeforeStartShowResult.
     * Nothing in the call ties it to a later request, so any ordering with other calls is up to
     * the caller.
     */
    @POST("v4/zhibo/start_show_before")
    suspend fun fetchBeforeStartShow(): BeforeStartShowResult

    /**
     * 提现记录
     */
    @POST("v4/user_wallet/withdraw_record")
    suspend fun fetchWithdrawRecord(
        @Query("month") month: String,
        @Query("profit_type") profit_type: String,
        @Query("type") type: String,
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): GetMoneyORGetDiamondResponse

    /**
     * 积分兑换
     */
    @POST("v4/user_wallet/user_wallet_exchange")
    suspend fun exchangeUserWallet(
        @Query("money") money: String
    ): ExchangeDiamondORMoneyResponse

    /**
     * 主播任务
     */
    @POST("v4/user_wallet/shower_task")
    suspend fun fetchAllowanceResult(): AllowanceResult

    /**
     * Pages through family/today_live into FamilyLiveResponse. fetchFamilyShowerLive returns the
     * same class from family/shower_live, so the two family lists share one parsed shape and
     * differ only in the path.
     */
    @POST("v4/family/today_live")
    suspend fun fetchOrgTodayLive(
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): FamilyLiveResponse

    /**
     * 直播分享内容
     */
    @POST("v4/user_wallet/live_share_page")
    suspend fun fetchLiveSharePage(): ShareContentResponse

    /**
     * 接受机构邀请
     */
    @POST("v4/union_shower/accept_org_invite")
    suspend fun acceptOrgInvite(
        @Query("invite_id") invite_id: String,
        @Query("applysign_status") applysign_status: String
    ): ResponseResult

    /**
     * 提现申请详情
     */
    @POST("v4/user_wallet/withdraw_apply_detail")
    suspend fun fetchWithdrawApplyDetail(
        @Query("relate_id") relate_id: String
    ): CashDetailResponse

    /**
     * 机构主播转会详情
     */
    @POST("v4/union_shower/org_show_transfer_detail")
    suspend fun fetchOrgShowTransferDetail(
        @Query("t_id") t_id: String
    ): TransferRecordDetailResponse

    /**
     * Takes no arguments and parses the reply into LevelPointResponse. fetchUserLevel reads
     * user_level into UserLevelResponse instead, so the two level calls return different shapes
     * and are not interchangeable.
     */
    @POST("v4/user/level_point")
    suspend fun fetchLevelPoint(): LevelPointResponse

    /**
     * 接受机构邀请并提交身份信息
     */
    @POST("v4/union_shower/accept_org_invite")
    suspend fun acceptOrgInviteWithIdentity(
        @Query("invite_id") invite_id: String,
        @Query("applysign_status") applysign_status: String,
        @Query("real_name") real_name: String,
        @Query("idcard") idcard: String,
        @Query("gender") gender: String,
        @Query("birth") birth: String,
        @Query("address") address: String,
        @Query("validate") validate: String,
        @Query("nation") nation: String,
        @Query("image_zm") image_zm: String,
        @Query("image_fm") image_fm: String,
        @Query("image_sc") image_sc: String
    ): ResponseResultChange

    /**
     * 粉丝点亮
     */
    @POST("v4/zhibo_play/fans_light_up")
    suspend fun lightUpFans(
        @Query("shower_userid") shower_userid: String
    ): ResponseResult

    /**
     * Sends relate_id and parses the reply into FamilyProfitResponse. Other user_wallet detail
     * calls here take the same single relate_id, each with its own reply class.
     */
    @POST("v4//user_wallet/user_org_profit_detail")
    suspend fun fetchUserOrgProfitDetail(
        @Query("relate_id") relate_id: String
    ): FamilyProfitResponse

    /**
     * Sends no shower id, unlike fetchUserRoomRank and lightUpFans, which both send shower_userid.
     * Nothing in this request picks a particular shower. The reply is parsed into
     * FansListResponse.
     */
    @POST("v4/zhibo_play/user_fans_list")
    suspend fun fetchUserFansList(): FansListResponse

    /**
     * Posts profit_type, money and relate_method_id and reads the reply as
     * ExchangeDiamondORMoneyResponse. money is a String, so the caller formats the amount: "10.00"
     * goes out as money=10.00. confirmUserWithdraw sends the same money and profit_type, while
     * userWalletWithdraw omits profit_type and returns WithdrawalResponse.
     */
    @POST("v4/user_wallet/wallet_withdraw")
    suspend fun walletWithdraw(
        @Query("profit_type") profit_type: String,
        @Query("money") money: String,
        @Query("relate_method_id") relate_method_id: String
    ): ExchangeDiamondORMoneyResponse

    /**
     * 提现前确认
     */
    @POST("v4/user_wallet/user_withdraw_comfirm")
    suspend fun confirmUserWithdraw(
        @Query("money") money: String,
        @Query("profit_type") profit_type: String
    ): WithdrawalTipResponse

    /**
     * Takes no arguments and reads the wallet exchange list into TransformDiamondsResponse.
     * exchangeWallet posts money and profit_type to wallet_exchange and returns
     * ExchangeDiamondORMoneyResponse instead.
     */
    @POST("v4/user_wallet/wallet_exchange_list")
    suspend fun fetchWalletExchangeList(): TransformDiamondsResponse

    /**
     * Pages through user/app_pk_list into LivePKResponse, the class fetchNewAppRecList also
     * returns. By contrast, fetchNewAppRecListV2 reads that same new_app_rec_list path into
     * LiveBroadcastResponse.
     */
    @POST("v4/user/app_pk_list")
    suspend fun fetchAppPkList(
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): LivePKResponse

    /**
     * Uses the same paging pair and the same FamilyLiveResponse as fetchOrgTodayLive, but posts to
     * family/shower_live.
     */
    @POST("v4/family/shower_live")
    suspend fun fetchFamilyShowerLive(
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): FamilyLiveResponse

    /**
     * Takes no arguments and reads the transfer records as TransferRecordResponse.
     * fetchOrgShowTransferDetail and changeShowerTransfer each take a t_id, and
     * changeShowerTransfer also sends a status.
     */
    @POST("v4/union_shower/org_show_transfer")
    suspend fun fetchOrgShowTransfer(): TransferRecordResponse

    /**
     * 转移用户归属
     */
    @POST("v4/user_wallet/trans_user_belong")
    suspend fun transferUserBelong(
        @Query("from_userid") from_userid: String,
        @Query("to_userid") to_userid: String
    ): ResponseResult

    /**
     * 查询用户号是否存在
     */
    @POST("v4/user/usernumber_exist")
    suspend fun checkUserNumberExist(
        @Query("usernumber") usernumber: String
    ): ZuoJiaUserExistResponse

    /**
     * Sends photo_id to video_detail and parses the reply into VideoResponce. fetchVideoPhoto
     * sends the same photo_id to video_photo but parses DynamicToResponse, so the two detail calls
     * are not interchangeable even for the same id.
     */
    @POST("v4/user/video_detail")
    suspend fun fetchVideoDetail(
        @Query("photo_id") photo_id: String
    ): VideoResponce

    /**
     * 处罚详情
     */
    @POST("v4/zhibo/user_punish_detail")
    suspend fun fetchPunishDetail(
        @Query("punish_id") punish_id: String
    ): PunishDetailResponse

    /**
     * Sends money and relate_method_id but no profit_type, and parses the reply into
     * WithdrawalResponse. walletWithdraw adds profit_type, and withdrawByType sends a type under
     * family_shower. All three take money as text that the caller formats.
     */
    @POST("v4/user_wallet/user_wallet_withdraw")
    suspend fun userWalletWithdraw(
        @Query("money") money: String,
        @Query("relate_method_id") relate_method_id: String
    ): WithdrawalResponse

    /**
     * 解绑提现方式
     */
    @POST("v4/orders/unbind_withdrow_method")
    suspend fun unbindWithdrawMethod(
        @Query("relate_method_id") relate_method_id: String
    ): ResponseResult

    /**
     * Sends one profit_id, the same query name that refuseShowerProfitChange and
     * acceptShowerProfitChange post, and parses the reply into PlatformDetailResponse.
     */
    @POST("v4/family_shower/platform_profit_change_detail")
    suspend fun fetchPlatformProfitChangeDetail(
        @Query("profit_id") profit_id: String
    ): PlatformDetailResponse

    /**
     * 绑定微信提现账号
     */
    @POST("v4/user_wallet/wechat_user_auth")
    suspend fun bindWechatUser(
        @Query("unique_no") unique_no: String,
        @Query("nickname") nickname: String
    ): ResponseResult

    /**
     * 关注或粉丝列表
     */
    @POST("v4/user/user_follow_fensi")
    suspend fun fetchFollowOrFansList(
        @Query("user_id") user_id: String,
        @Query("type") type: String,
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): PersonalListResponse

    /**
     * Returns the same MyWalletInfoResponse as fetchUserWallet, but from user_wallet/wallet_info
     * instead of get_user_wallet. Code reading either reply therefore goes through one class.
     */
    @POST("v4/user_wallet/wallet_info")
    suspend fun fetchWalletInfo(): MyWalletInfoResponse

    /**
     * 接受邀请
     */
    @POST("v4/union_shower/accept_invite")
    suspend fun acceptInvite(
        @Query("invite_id") invite_id: String
    ): GuildInvitationDetailResponse

    /**
     * 违规记录
     */
    @POST("v4/zhibo/user_punish_log")
    suspend fun fetchPunishLog(
        @Query("date") date: String,
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): ViolationRecordResponse

    /**
     * Pages through user/app_rec_list and adds live_type as a third String. The reply uses
     * LiveBroadcastResponse, like fetchShowerRecList. For page "1", page_limit "20" and live_type
     * "0", the query reads page=1&page_limit=20&live_type=0.
     */
    @POST("v4/user/app_rec_list")
    suspend fun fetchAppRecList(
        @Query("page") page: String,
        @Query("page_limit") page_limit: String,
        @Query("live_type") live_type: String
    ): LiveBroadcastResponse

    /**
     * 直播收益礼物明细
     */
    @POST("v4/user_wallet/live_profit_detail")
    suspend fun fetchLiveProfitGiftDetail(
        @Query("begin_time") begin_time: String,
        @Query("end_time") end_time: String,
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): LiveProfitGiftResponse

    /**
     * 保存美颜参数
     */
    @POST("/v4/zhibo/save_beauty_content")
    suspend fun saveBeautyContent(
        @Query("beauty_content") beauty_content: String
    ): ResponseResult

    /**
     * Sends month, type, page and page_limit and parses the reply into WithdrawRecordListResponse.
     * fetchWithdrawRecord posts to withdraw_record with an extra profit_type and reads
     * GetMoneyORGetDiamondResponse, so the two record lists differ in both request and shape.
     */
    @POST("v4/user_wallet/withdraw_record_list")
    suspend fun fetchWithdrawRecordList(
        @Query("month") month: String,
        @Query("type") type: String,
        @Query("page") page: String,
        @Query("page_limit") page_limit: String
    ): WithdrawRecordListResponse

    /**
     * 公会主播上传身份证
     */
    @POST("v4/union_shower/shower_upload_idcard")
    suspend fun uploadShowerIdCard(
        @Body body: RequestBody
    ): ShowerUploadIdCardResponse

    /**
     * 修改头像昵称
     */
    @POST("v4/user/update_avatar_nickname")
    suspend fun updateAvatarNicknameWithParams(
        @Header("Authorization") key: String,
        @Query("type") type: String,
        @Query("nickname") nickname: String,
        @Query("avatar") avatar: String
    ): LoginResponse

    /**
     * 提交处罚申诉
     */
    @POST("v4/zhibo/save_user_punish_appeal")
    suspend fun savePunishAppeal(
        @Query("punish_id") punish_id: String,
        @Query("images") images: String,
        @Query("content") content: String
    ): ResponseResult

    /**
     * 家族主播身份认证
     */
    @POST("v4/family_shower/shower_identity_auth")
    suspend fun submitShowerIdentityAuth(
        @Query("real_name") real_name: String,
        @Query("idcard") idcard: String,
        @Query("gender") gender: String,
        @Query("birth") birth: String,
        @Query("address") address: String,
        @Query("validate") validate: String,
        @Query("nation") nation: String,
        @Query("image_zm") image_zm: String,
        @Query("image_fm") image_fm: String,
        @Query("image_sc") image_sc: String
    ): ResponseResultChange

    /**
     * 绑定微信
     */
    @POST("v4/user/bind_wechat")
    suspend fun bindWechat(
        @Query("snsid") snsid: String,
        @Query("type") type: String,
        @Query("code") code: String
    ): ResponseResult
}
