/*
 * Maps string tags to ways of opening screens and building fragments, keeping both lookups in
 * lazily created public static maps. getLauncher first returns any launcher stored through
 * registerLauncher; otherwise it picks one from a switch over the tag constants declared at the
 * bottom of the class, and the many one-line aliases only forward to it. A launcher is either a
 * dedicated navigator object or a lambda from open that sets the target class on the intent and
 * starts it. buildFragment does the same for fragments but only knows HOTFRAGMENT. Callers obtain
 * a launcher, then call launch or one of its alias names with the current Activity and an optional
 * Intent.
 */
package com.landelia.doulan.router;

import com.landelia.doulan.navigation.impl.AboutNavigator;
import com.landelia.doulan.navigation.impl.AddZhuBoTagNavigator;
import com.landelia.doulan.navigation.impl.BindMobileNavigator;
import com.landelia.doulan.navigation.impl.BindWxNavigator;
import com.landelia.doulan.navigation.impl.BlackListNavigator;
import com.landelia.doulan.navigation.impl.BlankIntentNavigator;
import com.landelia.doulan.navigation.impl.ClearCacheNavigator;
import com.landelia.doulan.navigation.impl.DefaultIntentNavigator;
import com.landelia.doulan.navigation.impl.EditInfoNavigator;
import com.landelia.doulan.navigation.impl.FeedBackNavigator;
import com.landelia.doulan.navigation.impl.ForgetNavigator;
import com.landelia.doulan.navigation.impl.ForgetPasswordNavigator;
import com.landelia.doulan.navigation.impl.ForgetPwdNavigator;
import com.landelia.doulan.navigation.impl.HelpFeedBackTypeNavigator;
import com.landelia.doulan.navigation.impl.LargePicNavigator;
import com.landelia.doulan.navigation.impl.LiveGuardNavigator;
import com.landelia.doulan.navigation.impl.LiveSearchUserNavigator;
import com.landelia.doulan.navigation.impl.LoginBindMobileNavigator;
import com.landelia.doulan.navigation.impl.MainNavigator;
import com.landelia.doulan.navigation.impl.MyBalanceNavigator;
import com.landelia.doulan.navigation.impl.MyProfitNavigator;
import com.landelia.doulan.navigation.impl.MyProfitRecordNavigator;
import com.landelia.doulan.navigation.impl.OpinionFeedBackNavigator;
import com.landelia.doulan.navigation.impl.PublishPicNavigator;
import com.landelia.doulan.navigation.impl.PublishVideoNavigator;
import com.landelia.doulan.navigation.impl.ReceiveRangeNavigator;
import com.landelia.doulan.navigation.impl.ReminderNoticeNavigator;
import com.landelia.doulan.navigation.impl.RoomPwdShareNavigator;
import com.landelia.doulan.navigation.impl.SecurityNavigator;
import com.landelia.doulan.navigation.impl.SelfHobbyNavigator;
import com.landelia.doulan.navigation.impl.SetPwdNavigator;
import com.landelia.doulan.navigation.impl.SettingNavigator;
import com.landelia.doulan.navigation.impl.ShareChooseNavigator;
import com.landelia.doulan.navigation.impl.UserDetailNavigator;
import com.landelia.doulan.navigation.impl.VersionUpdateNavigator;
import com.landelia.doulan.navigation.impl.WebBankNavigator;
import com.landelia.doulan.navigation.impl.WebNavigator;
import com.landelia.doulan.navigation.impl.WxLoginFirstNavigator;
import com.landelia.doulan.navigation.impl.YourFeedBackNavigator;
import com.landelia.doulan.launch.ActivityLauncher;
import com.landelia.doulan.launch.FragmentFactory;
import com.landelia.doulan.newpro.module.tab_one.fragment.LiveHotFragment;

import android.app.Activity;
import android.content.Intent;

import com.landelia.doulan.module.city.activity.CityChooseActivity;
import com.landelia.doulan.module.clan.detail.JiaZuDetailActivity;
import com.landelia.doulan.module.launcher.guide.GuideActivity;
import com.landelia.doulan.module.login.regist.RegistActivity;
import com.landelia.doulan.module.message.activity.NoFriendMessageActivity;
import com.landelia.doulan.module.message.activity.RoomMessageActivity;
import com.landelia.doulan.module.message.activity.RoomNoFriendMessageActivity;
import com.landelia.doulan.module.message.chat.ChatActivity;
import com.landelia.doulan.module.message.chat.RoomChatActivity;
import com.landelia.doulan.module.message.contacts.ContactsActivity;
import com.landelia.doulan.module.message.sys.SysListActivity;
import com.landelia.doulan.module.personalfunc.mytask.MyTaskActivity;
import com.landelia.doulan.module.record.RecordVideoActivity;
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackActivity;
import com.landelia.doulan.module.user.activity.UserInfoActivity;
import com.landelia.doulan.module.user.activity.usergift.UserGiftListActivity;
import com.landelia.doulan.module.user.friend.FriendListActivity;
import com.landelia.doulan.newpro.module.tab_four.bag.MyBagActivity;
import com.landelia.doulan.newpro.module.tab_four.livetime.HistoryLiveTimeActivity;
import com.landelia.doulan.newpro.module.tab_four.livetime.MyLiveTimeActivity;
import com.landelia.doulan.newpro.module.tab_four.shop.activity.ShopSingleActivity;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.activity.BuyLiangHaoActivity;
import com.landelia.doulan.newpro.module.tab_four.user.activity.UserDetailActivity;

import java.util.HashMap;

public class ActivityRouter {
    /**
     * Overrides consulted before the switch in getLauncher, created on first use by whichever of
     * getLauncher or registerLauncher runs first. Because the field is public and mutable, any
     * code can replace it; setting it to null only makes the next call create an empty map.
     */
    public static HashMap<String, ActivityLauncher> launcherMap;
    /**
     * Receives its single HOTFRAGMENT entry only when buildFragment finds the field null; if other
     * code assigns a non-null map first, that entry is never added.
     */
    public static HashMap<String, FragmentFactory> fragmentFactoryMap;

    ///////////////////////////////////////////////////////////////////////////
    // 注册启动某个activity的方式
    ///////////////////////////////////////////////////////////////////////////
    // 部分页面返回null，未列出的页面使用AboutNavigator
    public static ActivityLauncher getLauncher(String tag){
        // Creating the map here, and again in registerLauncher, lets either method be called
        // first.
        if(launcherMap == null){
            launcherMap = new HashMap<>();
        }
        // A registered launcher wins over the switch, so registerLauncher can replace the built-in
        // choice for any tag, including one whose case yields null. HashMap accepts a null key, so
        // a null tag gets past this lookup only when nothing is registered under null.
        ActivityLauncher launcher = launcherMap.get(tag);
        if(launcher != null){
            return launcher;
        }
        // A String switch compares with equals, so matching is exact and case-sensitive, and a
        // null tag reaching it throws NullPointerException. Launchers chosen below are not put
        // into launcherMap, so each call builds a new navigator or lambda. Case labels must be
        // compile-time constants, which is why the tags are static final String literals; two
        // constants with the same value would fail to compile as duplicate labels.
        switch (tag){
            case MAINACTIVITY:
                launcher = new MainNavigator();
                break;
            case LOGINACTIVITY:
                // The login tag resolves to WxLoginFirstNavigator; MOBILELOGINACTIVITY has no case
                // of its own and falls to the default.
                launcher = new WxLoginFirstNavigator();
                break;
            // Tags handled by an empty case leave launcher null and return null. A tag with no
            // case at all gets AboutNavigator instead.
            case REGISTACTIVITY:
                // open returns a lambda bound to RegistActivity; the same helper serves every case
                // below that names an Activity class.
                launcher = open(RegistActivity.class);
                break;
            case REGISTEDITACTIVITY:
                break;
            case GUIDEACTIVITY:
                launcher = open(GuideActivity.class);
                break;
            case SIGNACTIVITY:
                // SIGNACTIVITY goes to BlankIntentNavigator, while MYSIGNACTIVITY a few cases down
                // has an empty case and yields null.
                launcher = new BlankIntentNavigator();
                break;
            case PWDSHAREACTIVITY:
                launcher = new RoomPwdShareNavigator();
                break;
            case PERSONALMYROOMACTIVITY:
                break;
            case PUBLISHPICACTIVITY:
                launcher = new PublishPicNavigator();
                break;
            case MYSIGNACTIVITY:
                break;
            case MYBAGACTIVITY:
                launcher = open(MyBagActivity.class);
                break;
            case PLUSFUNCTIONACTIVITY:
                // This case, the start-show cases and the two rank cases name the activity by its
                // fully qualified class rather than an import; the lookup behaves the same.
                launcher = open(com.landelia.doulan.module.room.PlusFunctionActivity.class);
                break;
            case PUBLISHVIDEOACTIVITY:
                launcher = new PublishVideoNavigator();
                break;
            case LIVETIMEACTIVITY:
                launcher = open(MyLiveTimeActivity.class);
                break;
            case LIVEHISTORYACTIVITY:
                launcher = open(HistoryLiveTimeActivity.class);
                break;
            case EDITRECOVERACTIVITY:
                break;
            case BALANCEACTIVITY:
                launcher = new MyBalanceNavigator();
                break;
            case HELPACTIVITY:
                // The fullest help page: questions, feedback history and the online service chat.
                launcher = open(HelpFeedBackActivity.class);
                break;
            case KAISHOUHUACTIVITY:
                launcher = new LiveGuardNavigator();
                break;
            case ADDYINXIANGACTIVITY:
                launcher = new AddZhuBoTagNavigator();
                break;
            case SELFHOBBYACTIVITY:
                launcher = new SelfHobbyNavigator();
                break;
            case BLACKLISTACTIVITY:
                launcher = new BlackListNavigator();
                break;
            case ABOUTACTIVITY:
                // This yields the same navigator type as the default branch, so ABOUTACTIVITY and
                // any unknown tag open the same way.
                launcher = new AboutNavigator();
                break;
            case FEEDBACKACTIVITY:
                launcher = new FeedBackNavigator();
                break;
            case BINDWXACTIVITY:
                launcher = new BindWxNavigator();
                break;
            case LOGINBINDMOBILEACTIVITY:
                launcher = new LoginBindMobileNavigator();
                break;
            case SETPWDACTIVITY:
                launcher = new SetPwdNavigator();
                break;
            case CLEARCACHEACTIVITY:
                launcher = new ClearCacheNavigator();
                break;
            case SETTINGACTIVITY:
                launcher = new SettingNavigator();
                break;
            case EDITINFOACTIVITY:
                launcher = new EditInfoNavigator();
                break;
            case RECORDVIDEOACTIVITY:
                launcher = open(RecordVideoActivity.class);
                break;
            case SHARECHOOSEACTIVITY:
                launcher = new ShareChooseNavigator();
                break;
            case HOMETOPRIGHTACTIVITY:
                launcher = new LiveSearchUserNavigator();
                break;
            case LARGEPICACTIVITY:
                launcher = new LargePicNavigator();
                break;
            case RECEIVERANGEACTIVITY:
                launcher = new ReceiveRangeNavigator();
                break;
            case REMINDERNOTICEACTIVITY:
                launcher = new ReminderNoticeNavigator();
                break;
            case SECURITYACTIVITY:
                launcher = new SecurityNavigator();
                break;
            case BINDMOBILEACTIVITY:
                launcher = new BindMobileNavigator();
                break;
            // The constant's value is the mixed-case "UserDetailActivity1", so only that exact
            // spelling reaches UserDetailNavigator; the string "USERDETAILACTIVITY1" falls to the
            // default. USERDETAILACTIVITY, near the end of the switch, opens UserDetailActivity
            // directly through open instead.
            case  USERDETAILACTIVITY1:
                launcher = new UserDetailNavigator();
                break;
            case UPDATEACTIVITY:
                launcher = new VersionUpdateNavigator();
                break;
            case IDVERIFINGACTVITY:
                // IDVERIFINGACTVITY and IDVERIFYACTVITY map to two different navigators,
                // ForgetPasswordNavigator and ForgetPwdNavigator, and FORGETACTIVITY uses a third,
                // ForgetNavigator.
                launcher = new ForgetPasswordNavigator();
                break;
            case IDVERIFYACTVITY:
                launcher = new ForgetPwdNavigator();
                break;
            case MAINBACTIVITY:
                // Of the lettered main tags only MAINBACTIVITY has a launcher; MAINCACTIVITY and
                // MAINDACTIVITY have empty cases and yield null.
                launcher = new DefaultIntentNavigator();
                break;
            case MAINCACTIVITY:
                break;
            case MAINDACTIVITY:
                break;
            case WEBACTIVITY:
                launcher = new WebNavigator();
                break;
            case WEBBANACTIVITY:
                launcher = new WebBankNavigator();
                break;
            case FORGETACTIVITY:
                launcher = new ForgetNavigator();
                break;
            case OPINIONFEEDBACKACTIVITY:
                launcher = new OpinionFeedBackNavigator();
                break;
            case YOURFEEDBACKACTIVITY:
                launcher = new YourFeedBackNavigator();
                break;
            case HELPFEEDBACKTYPEACTIVITY:
                launcher = new HelpFeedBackTypeNavigator();
                break;
            case MYPROFITACTIVITY:
                launcher = new MyProfitNavigator();
                break;
            case MYPROFITRECORDACTIVITY:
                launcher = new MyProfitRecordNavigator();
                break;
            case CHATACTIVITY:
                launcher = open(ChatActivity.class);
                break;
            case CITYCHOOSEACTIVITY:
                launcher = open(CityChooseActivity.class);
                break;
            case CONTACTSACTIVITY:
                launcher = open(ContactsActivity.class);
                break;
            case FRIENDLISTACTIVITY:
                launcher = open(FriendListActivity.class);
                break;
            case JIAZUDETAILACTIVITY:
                launcher = open(JiaZuDetailActivity.class);
                break;
            case STARTSHOWACTIVITY:
                launcher = open(com.landelia.doulan.module.room.anchor.start.StartShowActivity.class);
                break;
            case STARTGAMESHOWACTIVITY:
                launcher = open(com.landelia.doulan.module.room.anchor.start.StartGameShowActivity.class);
                break;
            case STARTVOICESHOWACTIVITY:
                launcher = open(com.landelia.doulan.module.room.anchor.start.StartVoiceShowActivity.class);
                break;
            case JIAZURANKACTIVITY:
                launcher = open(com.landelia.doulan.module.rank.activity.JiaZuRankActivity.class);
                break;
            case ROOMRANKACTIVITY:
                launcher = open(com.landelia.doulan.module.user.activity.RoomRankActivity.class);
                break;
            case LABALISTACTIVITY:
                launcher = open(com.landelia.doulan.module.message.activity.labahall.LaBaMsgListActivity.class);
                break;
            case NOFRIENDMSGACTIVITY:
                launcher = open(NoFriendMessageActivity.class);
                break;
            case ROOMCHATACTIVITY:
                launcher = open(RoomChatActivity.class);
                break;
            case ROOMNOFRIENDMSGACTIVITY:
                launcher = open(RoomNoFriendMessageActivity.class);
                break;
            case ROOMPRIVATEACTIVITY:
                launcher = open(RoomMessageActivity.class);
                break;
            case SYSLISTACTIVITY:
                launcher = open(SysListActivity.class);
                break;
            // TASKACTIVITY opens MyTaskActivity; the separate MYTASKACTIVITY tag has no case and
            // resolves to AboutNavigator.
            case TASKACTIVITY:
                launcher = open(MyTaskActivity.class);
                break;
            case USERGIFTLISTACTIVITY:
                launcher = open(UserGiftListActivity.class);
                break;
            case BUYLIANGHAOACTIVITY:
                launcher = open(BuyLiangHaoActivity.class);
                break;
            case SHOPSINGLEACTIVITY:
                launcher = open(ShopSingleActivity.class);
                break;
            case USERINFOACTIVITY:
                launcher = open(UserInfoActivity.class);
                break;
            case USERDETAILACTIVITY:
                launcher = open(UserDetailActivity.class);
                break;
            // Any tag without a case opens the about screen rather than failing.
            default:
                // Example: getLauncher("TAGLIVEACTIVITY") or getLauncher(HOTFRAGMENT) lands here,
                // since neither tag has a case, and each call returns a new AboutNavigator.
                launcher = new AboutNavigator();
        }
        // Null comes back only from the empty cases, and calling launch on that result throws
        // NullPointerException.
        return launcher;
    }
    // Opens the target the way the navigators do: a null intent becomes an empty one, extras are kept.
    private static ActivityLauncher open(Class<? extends Activity> target){
        // Intent.setClass changes the passed Intent in place and returns it, so the caller's
        // Intent ends up pointing at target. The activity argument must be non-null, since it both
        // supplies the package context for setClass and performs startActivity. Example: launching
        // with a null intent starts target with a fresh Intent that carries no extras.
        return (activity, intent) -> activity.startActivity((intent == null ? new Intent() : intent).setClass(activity, target));
    }

    // Other names callers use for getLauncher.
    public static ActivityLauncher build(String tag){ return getLauncher(tag); }
    /**
     * Every alias in this group, build included, returns exactly what getLauncher returns,
     * including null for empty cases and AboutNavigator for unknown tags, and sees the same
     * registered overrides.
     */
    public static ActivityLauncher buildActivity(String tag){ return getLauncher(tag); }
    public static ActivityLauncher forName(String tag){ return getLauncher(tag); }
    public static ActivityLauncher route(String tag){ return getLauncher(tag); }
    public static ActivityLauncher getRoute(String tag){ return getLauncher(tag); }
    public static ActivityLauncher getRouter(String tag){ return getLauncher(tag); }
    public static ActivityLauncher get(String tag){ return getLauncher(tag); }
    public static ActivityLauncher find(String tag){ return getLauncher(tag); }
    public static ActivityLauncher launcher(String tag){ return getLauncher(tag); }
    public static ActivityLauncher create(String tag){ return getLauncher(tag); }
    public static ActivityLauncher to(String tag){ return getLauncher(tag); }
    public static ActivityLauncher from(String tag){ return getLauncher(tag); }

    /**
     * Returns null for every tag except HOTFRAGMENT. The stored LiveHotFragment::new is a
     * FragmentFactory whose createFragment builds a new LiveHotFragment on each call. It compiles
     * only because FragmentFactory has a single abstract method and LiveHotFragment has a
     * no-argument constructor and is assignable to BaseFragment.
     */
    public static FragmentFactory buildFragment(String tag){
        if(fragmentFactoryMap == null){
            fragmentFactoryMap = new HashMap<>();
            fragmentFactoryMap.put(HOTFRAGMENT, LiveHotFragment::new);
        }
        return fragmentFactoryMap.get(tag);
    }

    /**
     * A later call with the same tag replaces the earlier launcher. A null launcher is stored but
     * has no effect, since getLauncher treats a null lookup result as a miss and falls back to the
     * switch. Example: registerLauncher(MAINCACTIVITY, l) makes getLauncher(MAINCACTIVITY) return
     * l instead of null.
     */
    public static void registerLauncher(String tag,ActivityLauncher launcher){
        if(launcherMap == null){
            launcherMap = new HashMap<>();
        }
        launcherMap.put(tag,launcher);
    }

    ///////////////////////////////////////////////////////////////////////////
    // activity tag
    ///////////////////////////////////////////////////////////////////////////
    // login 模块
    public static final String LOGINACTIVITY = "LOGINACTIVITY";
    /**
     * No case in getLauncher, so this tag resolves to AboutNavigator unless a launcher is
     * registered for it.
     */
    public static final String MOBILELOGINACTIVITY ="MOBILELOGINACTIVITY";

    public static final String REGISTACTIVITY = "REGISTACTIVITY";//快速注册
    public static final String LOGINBINDMOBILEACTIVITY = "LOGINBINDMOBILEACTIVITY";
    public static final String BINDWXACTIVITY = "BINDWXACTIVITY";
    /**
     * Has an empty case in getLauncher and so yields null unless a launcher is registered.
     */
    public static final String REGISTEDITACTIVITY = "REGISTEDITACTIVITY";//完善信息
    /**
     * This tag and the next have no case and fall to the default AboutNavigator.
     */
    public static final String TUIGUANGACTIVITY = "TUIGUANGACTIVITY";
    public static final String EDITRECOMMENDACTIVITY = "EDITRECOMMENDACTIVITY";

    // guide
    public static final String GUIDEACTIVITY = "GUIDEACTIVITY";

    //main模块
    public static final String MAINACTIVITY = "MAINACTIVITY";
    //编辑资料
    public static final String EDITINFOACTIVITY = "EDITINFOACTIVITY";
    /**
     * Empty case: getLauncher returns null for this tag.
     */
    public static final String EDITRECOVERACTIVITY = "EDITRECOVERACTIVITY";

    // hobby
    public static final String SELFHOBBYACTIVITY = "SELFHOBBYACTIVITY";
    /**
     * Resolves to AddZhuBoTagNavigator, while SELFHOBBYACTIVITY resolves to SelfHobbyNavigator.
     */
    public static final String ADDYINXIANGACTIVITY = "ADDYINXIANGACTIVITY";


    //直播tab
    public static final String HOTFRAGMENT = "HOTFRAGMENT";

    //首页顶部左侧
    public static final String HOMETOPLEFTACTIVITY = "HOMETOPLEFTACTIVITY";
    //首页顶部右侧
    public static final String HOMETOPRIGHTACTIVITY = "HOMETOPRIGHTACTIVITY";

    //开始展示
    public static final String STARTSHOWACTIVITY = "STARTSHOWACTIVITY";

    //游戏展示开播
    public static final String STARTGAMESHOWACTIVITY = "STARTGAMESHOWACTIVITY";

    //语音展示开播
    public static final String STARTVOICESHOWACTIVITY = "STARTVOICESHOWACTIVITY";

    //分享
    public static final String SHARECHOOSEACTIVITY = "SHARECHOOSEACTIVITY";
    //房间密码分享
    public static final String PWDSHAREACTIVITY = "PWDSHAREACTIVITY";

    //家族
    public static final String JIAZULISTACTIVITY = "JIAZULISTACTIVITY";
    //家族详情
    public static final String JIAZUDETAILACTIVITY = "JIAZUDETAILACTIVITY";
    //家族贡献榜
    public static final String JIAZURANKACTIVITY = "JIAZURANKACTIVITY";
    //房间排行
    public static final String ROOMRANKACTIVITY = "ROOMRANKACTIVITY";


    //聊天
    //ChatActivity
    public static final String CHATACTIVITY = "CHATACTIVITY";
    //ReminderNoticeActivity
    public static final String REMINDERNOTICEACTIVITY = "REMINDERNOTICEACTIVITY";
    //私聊
    public static final String ROOMPRIVATEACTIVITY = "ROOMPRIVATEACTIVITY";
    //ROOMCHATACTIVITY
    public static final String ROOMCHATACTIVITY = "ROOMCHATACTIVITY";
    //NOFRIENDMSGACTIVITY
    public static final String NOFRIENDMSGACTIVITY = "NOFRIENDMSGACTIVITY";
    /**
     * Opens RoomNoFriendMessageActivity through open, while NOFRIENDMSGACTIVITY opens
     * NoFriendMessageActivity.
     */
    public static final String ROOMNOFRIENDMSGACTIVITY = "ROOMNOFRIENDMSGACTIVITY";

    //我的
    public static final String PERSONALMYROOMACTIVITY = "PERSONALMYROOMACTIVITY";

     //我的礼物

    public static final String MYBAGACTIVITY = "MYBAGACTIVITY";

    /**
     * Opens UserGiftListActivity; MYBAGACTIVITY above opens MyBagActivity.
     */
    public static final String USERGIFTLISTACTIVITY = "USERGIFTLISTACTIVITY";

    //发布图片
    public static final String PUBLISHPICACTIVITY = "PUBLISHPICACTIVITY";


    //发布视频
    public static final String PUBLISHVIDEOACTIVITY = "PUBLISHVIDEOACTIVITY";

    //录制视频
    public static final String RECORDVIDEOACTIVITY = "RECORDVIDEOACTIVITY";

    //我的签约
    public static final String MYSIGNACTIVITY = "MYSIGNACTIVITY";
    //签约
    public static final String SIGNACTIVITY = "SIGNACTIVITY";

    //更多功能
    public static final String PLUSFUNCTIONACTIVITY = "PLUSFUNCTIONACTIVITY";

    //正在签约，请您耐心等待
    public static final String IDVERIFINGACTVITY = "IDVERIFINGACTVITY";
    //成功签约
    public static final String IDVERIFYACTVITY = "IDVERIFYACTVITY";
    /**
     * Opens LaBaMsgListActivity through open.
     */
    public static final String LABALISTACTIVITY = "LABALISTACTIVITY";

    /**
     * No case in getLauncher, so this tag falls to AboutNavigator.
     */
    public static final String TAGLIVEACTIVITY = "TAGLIVEACTIVITY";

    //开播时长
    public static final String LIVETIMEACTIVITY = "LIVETIMEACTIVITY";
    //开播历史
    public static final String LIVEHISTORYACTIVITY = "LIVEHISTORYACTIVITY";
    /**
     * No case in getLauncher; BUYZUOJIAACTIVITY, BUYVIPACTIVITY and PAYCHOOSEACTIVITY below fall
     * to the default in the same way.
     */
    public static final String GUIZUACTIVITY = "GUIZUACTIVITY";
    //购买坐骑
    public static final String BUYZUOJIAACTIVITY = "BUYZUOJIAACTIVITY";
    //余额
    public static final String BALANCEACTIVITY = "BALANCEACTIVITY";
    //余额记录
    public static final String BALANCERECORDACTIVITY = "BALANCERECORDACTIVITY";
    //help
    public static final String HELPACTIVITY = "HELPACTIVITY";
    //开守护
    public static final String KAISHOUHUACTIVITY = "KAISHOUHUACTIVITY";
    //购买VIP
    public static final String BUYVIPACTIVITY = "BUYVIPACTIVITY";
    //购买靓号
    public static final String BUYLIANGHAOACTIVITY = "BUYLIANGHAOACTIVITY";
    //支付
    public static final String PAYCHOOSEACTIVITY = "PAYCHOOSEACTIVITY";

    //设置
    public static final String SETTINGACTIVITY = "SETTINGACTIVITY";
    //清除缓存
    public static final String CLEARCACHEACTIVITY = "CLEARCACHEACTIVITY";
    //设置密码
    public static final String SETPWDACTIVITY = "SETPWDACTIVITY";
    /**
     * Has its own case, which gives the same navigator type as the default branch.
     */
    public static final String ABOUTACTIVITY = "ABOUTACTIVITY";
    /**
     * Resolves to FeedBackNavigator, separate from the opinion, your-feedback and
     * help-feedback-type tags, which each have their own navigator.
     */
    public static final String FEEDBACKACTIVITY = "FEEDBACKACTIVITY";
    //黑名单
    public static final String BLACKLISTACTIVITY = "BLACKLISTACTIVITY";
    //任务
    public static final String TASKACTIVITY = "TASKACTIVITY";
    //我的任务
    public static final String MYTASKACTIVITY = "MYTASKACTIVITY";
    /**
     * No case in getLauncher, like MESSAGEPUSHACTIVITY, FILTERUSERACTIVITY and
     * ACCOUNTANQUANACTIVITY below; all resolve to AboutNavigator.
     */
    public static final String NEWGUIZUACTIVITY = "NEWGUIZUACTIVITY";

    //消息推送
    public static final String MESSAGEPUSHACTIVITY = "MESSAGEPUSHACTIVITY";
    //消息接收范围
    public static final String RECEIVERANGEACTIVITY = "RECEIVERANGEACTIVITY";
    //我的收益
    public static final String MYPROFITACTIVITY = "MYPROFITACTIVITY";
    //收益记录
    public static final String MYPROFITRECORDACTIVITY = "MYPROFITRECORDACTIVITY";
    //消息过滤
    public static final String FILTERUSERACTIVITY = "FILTERUSERACTIVITY";
    //账号安全
    public static final String SECURITYACTIVITY = "SECURITYACTIVITY";
    //账号安全
    public static final String ACCOUNTANQUANACTIVITY = "ACCOUNTANQUANACTIVITY";
    //绑定手机号
    public static final String BINDMOBILEACTIVITY = "BINDMOBILEACTIVITY";


    //大图
    public static final String LARGEPICACTIVITY = "LARGEPICACTIVITY";

    //用户贡献
    public static final String USERCONTRIBUTIONACTIVITY = "USERCONTRIBUTIONACTIVITY";


    //用户详情
    public static final String   USERDETAILACTIVITY1= "UserDetailActivity1";
    /**
     * Opens UserDetailActivity directly, unlike USERDETAILACTIVITY1, which goes through
     * UserDetailNavigator.
     */
    public static final String   USERDETAILACTIVITY= "USERDETAILACTIVITY";
    /**
     * Opens UserInfoActivity through open.
     */
    public static final String   USERINFOACTIVITY= "USERINFOACTIVITY";
    //服务热线
    public static final String CONTACTSACTIVITY = "CONTACTSACTIVITY";
    //选择城市
    public static final String CITYCHOOSEACTIVITY = "CITYCHOOSEACTIVITY";

    //版本更新
    public static final String UPDATEACTIVITY = "UPDATEACTIVITY";

    /**
     * Resolves to DefaultIntentNavigator.
     */
    public static final String  MAINBACTIVITY= "MAINBACTIVITY";
    //WebActivity
    public static final String  WEBACTIVITY= "WEBACTIVITY";

    /**
     * Resolves to ForgetNavigator.
     */
    public static final String  FORGETACTIVITY= "FORGETACTIVITY";
    /**
     * This tag and the next have empty cases, so getLauncher returns null for both.
     */
    public static final String  MAINCACTIVITY= "MAINCACTIVITY";
    public static final String  MAINDACTIVITY= "MAINDACTIVITY";

    /**
     * No case in getLauncher; falls to AboutNavigator.
     */
    public static final String  FAVVIDEOLISTACTIVITY= "FAVVIDEOLISTACTIVITY";

    //意见反馈
    public static final String  OPINIONFEEDBACKACTIVITY= "OPINIONFEEDBACKACTIVITY";

    //你的意见反馈
    public static final String  YOURFEEDBACKACTIVITY= "YOURFEEDBACKACTIVITY";

    //帮助反馈类型
    public static final String  HELPFEEDBACKTYPEACTIVITY= "HELPFEEDBACKTYPEACTIVITY";
    //网页绑定银行卡
    public static final String  WEBBANACTIVITY= "WEBBANACTIVITY";

    /**
     * No case in getLauncher; falls to AboutNavigator.
     */
    public static final String  IDENTITYACTIVITY = "IDENTITYACTIVITY";

    /**
     * Opens SysListActivity through open.
     */
    public static final String  SYSLISTACTIVITY = "SYSLISTACTIVITY";


    // 全屏的直播间
    public static final String  FULLSCREENPULLACTIVITY = "FULLSCREENPULLACTIVITY";

    /**
     * Neither full-screen tag has a case, so both resolve to AboutNavigator unless registered.
     */
    public static final String  FULLSCREENPUSHACTIVITY = "FULLSCREENPUSHACTIVITY";

    //  shop
    public static final String  SHOPSINGLEACTIVITY = "SHOPSINGLEACTIVITY";

    // fav contact
    public static final String  FRIENDLISTACTIVITY = "FRIENDLISTACTIVITY";


}
