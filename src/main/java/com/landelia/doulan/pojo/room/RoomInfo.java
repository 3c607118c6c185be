/*
 * Holds everything the client knows about one live room and its owner, nearly all as strings taken
 * from a reply. RoomInfoResponse.toRoomInfo fills several fields here (is_guard, isfav,
 * is_operator, guard_num, blocklevel, img_list, top, next) from sibling parts of the same reply.
 * The boolean helpers read flag strings by exact match, so null or unexpected text yields the
 * negative case, except in isLiving, where a missing endtime means live.
 */
package com.landelia.doulan.pojo.room;

import android.text.TextUtils;

import com.landelia.doulan.pojo.user.roomuser.RoomUser;

import java.io.Serializable;
import java.util.ArrayList;

import lib.util.HttpClient;
import lib.util.ListUtil;

public class RoomInfo implements Serializable {

	public String is_big_room;
	public String clanid;
	public String clantype;
	public String clanname;
	public String clanactor;
	public String unionid;
	public String update_avatar_time;
	public String lc_uid;
	public String push_video_add;
	public String download_video_add;
	public String other_download_video_add;
	public String pwd;
	public String xinshoulibao;
	public String userid;//用户ID
	public String nickname;//用户昵称
	public String is_guard;//是否是守护
	public String public_announce;//公频公告（app端）
	public String private_announce;//私频公告（app端）
	public String public_link;//公频公告点击后的地址
	public String private_link;//私频公告点击后的地址
	public String avatar;//头像
	public String gender;//性别
	public String vip_vailddate;//VIP到期时间
	public String viplevel;
	public String fangti_vailddate;//防踢到期时间
	public String xinren_vailddate;//隐身到期时间
	public String feiniao_vailddate;//飞鸟到期时间
	public String yinshen_vailddate;//金牌无影人到期时间
	public String birthday;//生日
	public String email;//邮件地址
	public String mobile;//手机号
	public String province;//省份
	public String city;//城市
	public String qq;//QQ
	public String regtime;//注册时间
	public String usernumber;//用户ID号
	public String accountfrom;
	public String balance;
	public String xinren;//金牌隐身
	public String yinshen;//金牌无影人
	public String yinshen_use;
	public String fangti;//金牌防踢
	public String gamemoney; //游戏币
	public String feiniao;//飞鸟
	public String isphone;//手机是否有绑定
	public String ishongren;//是否是红人 是"1"
	public String medalname;//贵族名字
	public String richlevel;//富豪等级
	public String richshenji;//富豪升级要花费的嗨点
	public String richshenjiB;//富豪升级要花费的bean
	public String nextrich;//下一级富豪等级系统显示名
	public String nextrichJ;//下一级富豪等级
	public String gxqm;//个性签名
	public String starlevel;//魅力等级
	public String starshenji;//魅力升级要花费的嗨点
	public String starshenjiB;
	public String nextstar;
	public String nextstarJ;//下一级魅力等级
	public String colorid;//昵称颜色
	public String medalvalid;//贵族到期时间
	public String sofa1userid;//沙发1ID
	public String sofa2userid;
	public String sofa3userid;
	public String sofa4userid;
	public String sofa5userid;
	public String sofa1nickname;//沙发1昵称
	public String sofa2nickname;
	public String sofa3nickname;
	public String sofa4nickname;
	public String sofa5nickname;
	public String sofa1num;//沙发1编号
	public String sofa2num;
	public String sofa3num;
	public String sofa4num;
	public String sofa5num;
	public String toupiaonum;//投票数
	public String guizhu;//贵族状态
	public String first_order;//是否是首单
	public String totalpoint;//总经验
	public String starttime;//开播时间
	public String endtime;//结束播放时间
	public String usertype;//用户类型
	public String usercate;
	public String showid;//直播ID
	public String showtitle;//直播标题
	public String showcover;//直播封面
	public String showercateid;//主播所在的房间分类ID
	public String snsid;
	public String username;//用户名
	public String room_type;//房间类型
	public String room_price;//房间价格
	public String room_direct;//视频展示方向
	public String room_top;
	public String room_bottom;
	public String room_picture;//房间背景图
	public String room_announce;//房间公告
	public String isblock;//拉黑
	public String room_admin;//是否是管理员
	public String room_top_upload_cover;//主播是否允许自己上传图片,0--不允许,1--允许
	public String room_bottom_upload_cover;//客户是否允许自己上传图片,0--不允许,1--允许
	public String background;
	public String password;//房间密码
	public String roomnumber;//房间号
	public String show_type;
	public String lahei;//拉黑
	public String lastlogin;//最后登录的时间戳
	public String lastloginip;
	public String islianghao;// 是否是靓号
	public String shengao;//身高cm
	public String tizhong;//体重kg
	public String shoufei;
	/**
	 * Room ad slots; toRoomInfo overwrites this with the list from RoomInfoList.
	 */
	public ArrayList <RoomAdv>img_list; //广告相关信息
	public String config_roomnumber;//静态号
	public String zhubo_level;//主播等级
	public String dbzp;//星运转盘次数
	public String is_operator;//主播是否是运营
	public String fayan; //是否允许发言
	public String guard_name;//房间守护名字
	public String is_allow_lianmai; //是否允许连麦
	public String main_mic; //是否是主麦
	public String max_online_people; //房间最大观众数量
	public String max_giftstore1;
	public String agentid ;//推荐人信息
	/**
	 * Plain ints, so they default to 0 rather than null.
	 */
	public int lc_other_type;
	public int  lc_othe_user_type;
	public String point;//经验
	public String ordernum;
	public String rank_show;// 0 隐藏在线用户列表总贡献榜
	public String totalcost;
	public String totalshowtime;//主播总的直播时间
	public String leaderid;
	public String skin;
	public String userecord;
	public String m1;
	public String m2;
	public String m3;
	public String canfindpassword; //是否能够设置密码
	public String game_url; // 游戏地址
	public String isshowing;//是否直播
	public String daypoint;
	public String bgtype;
	public String game_type; //游戏类型
	public String guard_name_update_count;//修改守护名字次数
	public String upload_cover;
	public String continuou_login; //连续登陆天数
	public String is_allow_lc;//是否允许连麦
	public String secondleaders;
	public String blocklevel;//拉黑等级
	public String fans_name;
	public String guard_num;//- 房间守护人数
	public String bottom_url;//- 底部图片地址
	public String bottom_url_height;//- 底部图片高度
	public String touch_height;
	public String fontsize;
	public String fontweight;
	public String fontstyle;
	public String fontcolor;
	public String fontfamily;
	/**
	 * Guard users of the room; allGuardNum counts them only when guard_num is empty.
	 */
	public ArrayList<RoomUser> guard_list;
	public String video_address_suffix; //视频流地址后缀
	public String isshow;//直播状态
	/**
	 * Neighbour rooms; toRoomInfo copies both in from the slide list, and they keep their parsed
	 * values if that list is missing.
	 */
	public RoomInfoSildeList.RoomNextDetail next; //下一个房间
	public RoomInfoSildeList.RoomNextDetail top; //上一个房间
	/**
	 * True only for isfav equal to "1"; toRoomInfo sets isfav from RoomInfoList.
	 */
	public boolean isFav(){
		if("1".equals(isfav)){
			return true;
		}
		return false;
	}
	/**
	 * Treats an empty or null endtime as a live room; any endtime text, even "0", counts as ended.
	 */
	public boolean isLiving(){
		if(TextUtils.isEmpty(endtime)){
			return true;
		}
		return false;
	}			
	/**
	 * rank_show "0" hides the total contribution list; null or any other value keeps it shown.
	 */
	public boolean isHideTotalRank(){
		if("0".equals(rank_show)){
			return true;
		}
		return false;
	}
	/**
	 * Reads the isPayMode field, not this method: "1" and "2" both count as a paying room, while
	 * null, "0" or other values do not.
	 */
	public boolean isPayMode(){
		if("1".equals(isPayMode) || "2".equals(isPayMode)){
			return true;
		}
		return false;
	}

	/**
	 * Returns false for every room regardless of its fields.
	 */
	public boolean isAudioRoom() {
			return false;
		}
	
	/**
	 * Field sharing its name with isPayMode(); Java keeps field and method names apart, so both
	 * coexist.
	 */
	public String isPayMode;// 是否是计费房间
	public String isfav;
	public String copyNickName; /*复制的昵称，方便用户复制对方房间昵称，点击切换房间方便去查看*/

	/**
	 * 守护总人数
	 */
	public String allGuardNum(){
		// Prefers the server's guard_num: for example guard_num null with three guard_list entries
		// returns "3", and guard_num "5" returns "5" whatever the list holds.
		if(!HttpClient.isEmpty(guard_num)){
			return guard_num;
		}
		// Covers a null or empty guard_list so size() is never called on null.
		if(ListUtil.isEmpty(guard_list)){
			return "0";
		}
		return String.valueOf(guard_list.size());
	}

}
