package com.landelia.doulan.pojo.room;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The per-viewer part of the room info reply; RoomInfoResponse.toRoomInfo copies several of these
 * fields onto RoomInfo.
 */
public class RoomInfoList implements Serializable {
	public String shouhu_num;//- 房间守护人数
	public String fensi_num;//- 房间粉丝人数
	public String isfav;//- 1表示已关注
	public String is_black;//- 是否是黑名单 1是
	public String is_guard;//- 本人是否是守护 1是 否则 0
	public String is_operator;//- 主播是否是运营
	/**
	 * img_lists holds grouped adverts, while img_list is the flat list that gets copied to
	 * RoomInfo.
	 */
	public RoomAdvs img_lists;
	public String blocklevel;//- 拉黑等级
	public ArrayList<RoomAdv> img_list;
	public List<Shouhu> shouhu;

	/**
	 * This is a non-static inner class, so each instance keeps a reference to its RoomInfoList.
	 */
	public class Shouhu implements Serializable {
		public String id;
		public String userid;
		public String userid3;
		public String token3;
		public String nickname;
		public String username;
		public String usernumber;
		public String password;
		public String regtime;
		public String vailddate;
		public String lastlogin;
		public String lastloginip;
		public String last_device;
		public String avatar;
		public String gender;
		public String lat;
		public String lng;
		public String birthday;
		public String province;
		public String city;
		public String job;
		public String idcard;
		public String gxqm;
		public String roomnumber;
		public String isshowing;
		public String endtime;
		public String clanid;
		public String clanactor;
		public String ds_rooms;
		public String rong_token;
		public String medalvalid;
		public String notixian;
		public String signature;//	否	个性签名
		public String mobile;//登录的手机号
		public String isblock;//否	1表示禁言,0表示正常
		public String usertype;//否	会员状态：0 非会员，1 VIP会员
		public String vip_vailddate;//否	VIP到期时间
		public String islianghao;//否	0 非靓号，否则为靓号
		public String viplevel;
		public String level;
		public String point;//否	经验值
		public String qq;//否	qq号
		public String gamemoney;//否	游戏币余额
		public String balance;//否	余额
		public String snsid;//否	用户唯一识别码
		public String accountfrom;//否	来源
		public String email;//否	邮箱地址
		public String ordernum;//否	订单数量
		public String totalcost;//否	充值总钻石
		public String totalpoint;//否	经验
		public String weixin_openid;//否	微信的openid
		public String weixin_nickname;//否	微信的昵称
		public String weixin_fav;//否	是否关注微信公众号 1,关注； 0， 未关注
		public String feiniao;//否	飞鸟
		public String feiniao_vailddate;
		public String xinren;//否	金牌隐身
		public String xinren_vailddate;//否	金牌隐身到期时间
		public String yinshen;//否	金牌无影人
		public String yinshen_vailddate;//否	金牌无影人到期时间
		public String fangti;//否	金牌防踢
		public String fangti_vailddate;//否	金牌防踢到期时间
		public String tixian_gift_count;//否	提现礼物计数
		public String max_giftstore1;//否	礼物仓库1的数量
		public String continuou_login;//否	连续登录天数
		public String xinshoulibao;
		public String shengao;//否 身高cm
		public String tizhong;//否 体重kg
		public String showtime;
		public String totalshowtime;
		public String ios_push_switch;//推送消息开关
		public String current;//本周活跃度
		public String parentid;//推荐人id
		public String push_on;
		public String room_admin;//－房间内是否是管理员
		public String unionids;
		public String num;
		public String dbzp;
		public String guizu;//- 贵族等级
		public String guizu_vailddate;//- 贵族到期时间
		public String is_no_play;//- 是否接收语音聊天 1表示接收，0表示不接收，默认为1
		public String spread_id;//-分销商id
		public String agentid;//分销商agentid
		public String unionid;//推广的房间渠道标识
		public String upload_cover;
		public String update_avatar_time;
		public String lahei;//拉黑
		public String nengliang;//能量
		public String emotion;
		public String first_order;
		public String weixin_unionid;//绑定的微信id
		public String truename;//用户真实姓名 用于提现
		public String bank;//开户银行
		public String weixin_openid_gzh;//公众号的openid
		public String fcid;//所在分类
		public String country_code;//国家区号
		public String area_code;//地区的代码
		public String total_send_gift;//送礼总数
		public String apnstoken;
		public String daypoint;
		public String fontsize;//- 字体大小
		public String fontweight;//- 字体是否加粗 bold
		public String fontstyle;//- 是否倾斜 italic
		public String fontcolor;//- 字体颜色 白色为#ffffff
		public String fontfamily;//-	字体属性  仿宋等
		public String canfindpassword;
		public String agent_addtime;//-	加入公司时间

	}

	/**
	 * Non-static inner class that groups adverts into three lists.
	 */
	public class RoomAdvs implements Serializable {
		public ArrayList<RoomAdv> first;
		public ArrayList<RoomAdv> second;
		public ArrayList<RoomAdv> third;
	}
}
