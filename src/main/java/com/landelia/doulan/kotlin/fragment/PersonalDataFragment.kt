/*
 * Shows a user's profile (gender, up to three labels, birthday with derived age and zodiac sign,
 * ID number, region and signature) and lets the viewer copy the ID or open a label editor. The
 * fragment has two modes chosen in initViews: with no user id set it shows the cached own account,
 * and otherwise it shows the user whose id was passed to setUserId beforehand. On every onResume
 * the own profile is fetched from the server, saved to UserCache and posted on EventBus, while
 * another user's profile is requested through UserRemoteApi. A User arriving at the MAIN-thread
 * subscriber is stored and bound to the views, and that stored copy later feeds the label-editor
 * launch.
 */
package com.landelia.doulan.kotlin.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landelia.doulan.R
import com.landelia.doulan.config.ApiUrls
import com.landelia.doulan.databinding.FragmentPersonalDataBinding
import com.landelia.doulan.user.remote.UserRemoteApi
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User
import com.landelia.doulan.router.ActivityRouter
import com.landelia.doulan.util.HttpManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import lib.okhttp.simple.CallMessage
import lib.okhttp.simple.HttpListener
import lib.okhttp.simple.RequestParam
import lib.util.HttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonalDataFragment : BaseFragment(), View.OnClickListener {
    private lateinit var helper: UserRemoteApi
    private lateinit var binding: FragmentPersonalDataBinding
    /**
     * Assigned only by onReceive, so it stays null until the first User event arrives.
     */
    private var profileUser: User? = null
    /**
     * Empty or null means the own profile; initViews then replaces it with the cached own user id.
     */
    private var userId: String? = null
    /**
     * Read on each onResume to pick between the server refresh of the own profile and a lookup of
     * another user.
     */
    var needRefresh = false
    /**
     * Writes every profile field into the views; binding must already be inflated.
     */
    private fun bindUserInfo(profileUser: User) {
        // Any gender value other than "1", including null, selects the girl string.
        if ("1" == profileUser.user_info.gender) {
            binding.tvSex.text = String.format(getString(R.string.tv_sex), getString(R.string.gender_boy))
        } else {
            binding.tvSex.text = String.format(getString(R.string.tv_sex), getString(R.string.gender_girl))
        }
        if (profileUser.user_info.yinxiang != null && profileUser.user_info.yinxiang.size > 0) {
            binding.llLabel.visibility = View.VISIBLE
            // Sizes above three match no branch, so the container is shown but the three label
            // views keep their previous text and visibility.
            when (profileUser.user_info.yinxiang.size) {
                1 -> {
                    binding.tvLabel1.visibility = View.VISIBLE
                    binding.tvLabel2.visibility = View.GONE
                    binding.tvLabel3.visibility = View.GONE
                    binding.tvLabel1.text = profileUser.user_info.yinxiang[0]
                }
                2 -> {
                    binding.tvLabel1.visibility = View.VISIBLE
                    binding.tvLabel2.visibility = View.VISIBLE
                    binding.tvLabel3.visibility = View.GONE
                    binding.tvLabel1.text = profileUser.user_info.yinxiang[0]
                    binding.tvLabel2.text = profileUser.user_info.yinxiang[1]
                }
                3 -> {
                    binding.tvLabel1.visibility = View.VISIBLE
                    binding.tvLabel2.visibility = View.VISIBLE
                    binding.tvLabel3.visibility = View.VISIBLE
                    binding.tvLabel1.text = profileUser.user_info.yinxiang[0]
                    binding.tvLabel2.text = profileUser.user_info.yinxiang[1]
                    binding.tvLabel3.text = profileUser.user_info.yinxiang[2]
                }
            }
        } else {
            binding.llLabel.visibility = View.GONE
        }
        // The current year comes from the device clock and is the base for both the age and the
        // fallback birth year.
        val sdf = SimpleDateFormat("yyyy")
        val date = Date(System.currentTimeMillis())
        val yearNow = sdf.format(date)
        // An unset birthday falls back to age 18 and January 1st
        if (TextUtils.equals(profileUser.user_info.birthday, "0000-00-00")) {
            binding.tvAge.text = String.format(getString(R.string.tv_age), 18.toString())
            // The fallback birth year is the current year minus 18, so the shown birthday agrees
            // with the shown age of 18.
            binding.tvBirthday.text = String.format(getString(R.string.tv_birthday), (yearNow.toInt() - 18).toString(), "01", "01")
            binding.tvConstellation.text = String.format(getString(R.string.tv_constellation), getConstellation(1, 1))
        } else {
            try {
                val formatter = SimpleDateFormat("yyyy-MM-dd")
                // The all-zero value is tested before this line rather than left to parse, and any
                // other unparseable text throws into the catch below.
                val date2 = formatter.parse(profileUser.user_info.birthday)
                val year = SimpleDateFormat("yyyy").format(date2)
                val month = SimpleDateFormat("MM").format(date2)
                val day = SimpleDateFormat("dd").format(date2)
                binding.tvBirthday.text = String.format(getString(R.string.tv_birthday), year, month, day)
                binding.tvConstellation.text = String.format(getString(R.string.tv_constellation), getConstellation(month.toInt(), day.toInt()))
                // Age is the year difference only, so someone whose birthday has not yet come this
                // year is shown one year older.
                binding.tvAge.text = String.format(getString(R.string.tv_age), (yearNow.toInt() - year.toInt()).toString())
            } catch (e: Exception) {
                binding.tvBirthday.text = String.format(getString(R.string.tv_birthday), (yearNow.toInt() - 18).toString(), "01", "01")
                binding.tvConstellation.text = String.format(getString(R.string.tv_constellation), getConstellation(1, 1))
                binding.tvAge.text = String.format(getString(R.string.tv_age), 18.toString())
            }
        }
        binding.tvDoulanNo.text = String.format(getString(R.string.tv_id), profileUser.user_info.usernumber)
        // The placeholder is used only when both parts are empty. If just one is empty, the other
        // is shown with a joining space.
        if (TextUtils.isEmpty(profileUser.user_info.province) && TextUtils.isEmpty(profileUser.user_info.city)) {
            binding.tvAddress.text = String.format(getString(R.string.tv_address), "火星")
        } else {
            binding.tvAddress.text = String.format(getString(R.string.tv_address), profileUser.user_info.province + " " + profileUser.user_info.city)
        }
        // An empty signature is replaced by a fixed default line.
        if (HttpClient.isEmpty(profileUser.user_info.gxqm)) {
            binding.tvSign.text = String.format(getString(R.string.tv_sign), "这个人很懒，什么也没留下~")
        } else {
            binding.tvSign.text = String.format(getString(R.string.tv_sign), profileUser.user_info.gxqm)
        }
    }

    override fun onReset() {

    }

    /**
     * setUserId must run before this for another user's profile to be shown. Otherwise this falls
     * into own-profile mode and only then shows the add-label button.
     */
    override fun initViews() {
        if (TextUtils.isEmpty(userId)) {
            needRefresh = true
            userId = UserCache.getInstance().cache.user_info.userid
            binding.tvAddLabel.visibility = View.VISIBLE
        } else {
            needRefresh = false
            binding.tvAddLabel.visibility = View.GONE
        }
        // Kept for onResume, which uses it whenever another user is being viewed.
        helper = UserRemoteApi(requireActivity().application)
        binding.tvCopy.setOnClickListener(this)
        binding.tvAddLabel.setOnClickListener(this)
    }

    override fun initListeners() {

    }

    override fun initAdapter() {

    }

    override fun initRefreshLayout() {

    }

    override fun inflateView(): View {
        // binding is assigned here, and initViews, bindUserInfo and onClick all depend on it.
        binding = FragmentPersonalDataBinding.inflate(this.layoutInflater)
        return binding.root
    }

    /**
     * Call before initViews so the fragment opens in other-user mode.
     */
    fun setUserId(userid: String) {
        userId = userid
    }

    // Returns the zodiac sign for the given month and day, or "" for an invalid month
    fun getConstellation(month: Int, day: Int): String? {
        // Each month compares the day with that month's cutoff and returns the earlier sign below
        // it. For example, (1, 1) gives the first January name because 1 < 21, and (1, 25) gives
        // the second.
        when (month) {
            1 -> return if (day < 21) {
                "摩羯座"
            } else {
                "水瓶座"
            }
            2 -> return if (day < 20) {
                "水瓶座"
            } else {
                "双鱼座"
            }
            3 -> return if (day < 21) {
                "双鱼座"
            } else {
                "白羊座"
            }
            4 -> return if (day < 21) {
                "白羊座"
            } else {
                "金牛座"
            }
            5 -> return if (day < 22) {
                "金牛座"
            } else {
                "双子座"
            }
            6 -> return if (day < 22) {
                "双子座"
            } else {
                "巨蟹座"
            }
            7 -> return if (day < 23) {
                "巨蟹座"
            } else {
                "狮子座"
            }
            8 -> return if (day < 24) {
                "狮子座"
            } else {
                "处女座"
            }
            9 -> return if (day < 24) {
                "处女座"
            } else {
                "天秤座"
            }
            10 -> return if (day < 24) {
                "天秤座"
            } else {
                "天蝎座"
            }
            11 -> return if (day < 23) {
                "天蝎座"
            } else {
                "射手座"
            }
            12 -> return if (day < 22) {
                "射手座"
            } else {
                "摩羯座"
            }
        }
        return ""
    }

    /**
     * Posts an empty parameter set to the own-profile endpoint; the response reaches the views
     * only through the EventBus post below.
     */
    fun requestUserInfo() {
        val param = RequestParam()
        val app = requireActivity().application
        HttpManager.getInstance(app).post(ApiUrls.apiHost + "v4/user/myself_info", param, object : HttpListener() {
            override fun onException(call: CallMessage, e: Throwable) {
                super.onException(call, e)
                HttpManager.getInstance(app).handleErrorResponse(call, e.message)
            }

            override fun onHttpSuccess(call: CallMessage, string: String) {
                super.onHttpSuccess(call, string)
                try {
                    val jsonObject = Gson().fromJson(string, JsonObject::class.java)
                    // A missing "code" field throws and is routed to the outer catch, which
                    // reports the raw body as an error.
                    val code = jsonObject["code"].asString
                    if (code == "200") {
                        val result = jsonObject.getAsJsonObject("data").toString()
                        val cache = UserCache.getInstance().cache
                        // The token and show_title are read from the current cache before it is
                        // overwritten and are copied onto the parsed user, so saving it does not
                        // lose them.
                        val token = cache.user_info.token
                        val profileUser: User? = Gson().fromJson(result, User::class.java)
                        if (profileUser != null) {
                            profileUser.user_info.token = token
                            profileUser.show_title = cache.show_title
                        }
                        // A failed save is only logged, and the post below still runs with
                        // whatever the cache then returns.
                        try {
                            UserCache.getInstance().saveCache(Gson().toJson(profileUser))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // The cached object is posted, and onReceive binds it on the main thread
                        // if it is a User.
                        EventBus.getDefault().post(UserCache.getInstance().cache)
                    } else {
                        HttpManager.getInstance(app).handleErrorResponse(call, string)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    HttpManager.getInstance(app).handleErrorResponse(call, string)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Copies the displayed text, which is the tv_id format string filled with the number,
            // not the bare number alone.
            R.id.tv_copy -> {
                val manager =
                    context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("ID：", binding.tvDoulanNo.text.toString())
                manager.setPrimaryClip(clipData)
                showToast("复制成功")
            }
            R.id.tv_add_label -> {
                val intent = Intent()
                // Relies on profileUser having been set by onReceive before the add-label button
                // is tapped. The button is visible only in own-profile mode.
                intent.putExtra("ROOMNUMBER", profileUser!!.user_info.usernumber)
                intent.putExtra("USERID", profileUser!!.user_info.userid)
                intent.putStringArrayListExtra("label", profileUser!!.user_info.yinxiang)
                ActivityRouter.getLauncher("ADDYINXIANGACTIVITY").launch(requireActivity(), intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Runs on the main thread so that bindUserInfo may touch views. A null event is ignored and
     * leaves the previous profile on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(profileUser: User?) {
        if (profileUser != null) {
            this.profileUser = profileUser
            bindUserInfo(profileUser)
        }
    }

    /**
     * Reloads the profile each time the fragment resumes, so changes made in the label editor show
     * up on return.
     */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            requestUserInfo()
        } else {
            helper.getUserInfo(userId)
        }
    }
}
