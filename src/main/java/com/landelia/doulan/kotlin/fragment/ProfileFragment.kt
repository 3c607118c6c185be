/*
 * Shows the cached user at once and then refreshes from the server, so the card is filled while
 * the request runs. The function grid starts from UserCache.userFunction and is replaced whenever
 * a PersonalFunctionResponse reaches onResultFunction on the main thread. One onClick handles
 * every shortcut by comparing the clicked view with the binding's views. onResume redraws the card
 * from the cache each time the tab returns.
 */
package com.landelia.doulan.kotlin.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.landelia.doulan.databinding.FragmentLayoutProfileBinding
import com.landelia.doulan.kotlin.activity.EditProfileActivity
import com.landelia.doulan.kotlin.activity.GiveLikeActivity
import com.landelia.doulan.kotlin.activity.MyIncomeActivity
import com.landelia.doulan.kotlin.activity.MyWalletActivity
import com.landelia.doulan.kotlin.repository.ProfileRepository
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache
import com.landelia.doulan.newpro.module.tab_four.personal.adapter.PersonalFunctionAdapter
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalFunctionItem
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalFunctionResponse
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The "mine" tab: the signed-in user's card (avatar, name, gender, number, signature), the
 * function grid that opens the user's screens, and shortcuts to wallet, income, likes and profile.
 */
class ProfileFragment : BaseFragment(), View.OnClickListener {
    lateinit var binding: FragmentLayoutProfileBinding
    val repository by lazy { ProfileRepository(requireContext()) }
    /**
     * The adapter holds this list, so it is only cleared and refilled, never replaced.
     */
    var functionItems = arrayListOf<PersonalFunctionItem>()
    var functionAdapter: PersonalFunctionAdapter? = null
    /**
     * Created on the first loadUser and reused on every refresh after that.
     */
    var userQueryHelper: UserQueryHelper? = null

    override fun inflateView(): View {
        binding = FragmentLayoutProfileBinding.inflate(inflater)
        return binding.root
    }

    override fun initViews() {
        initRefreshLayout()
        initAdapter()
        initListeners()
        // The cache is drawn first and the server reply second, so the card only changes if the
        // reply updates the cache.
        showUser(UserCache.getInstance().cache)
        loadUser()
    }

    override fun initRefreshLayout() {
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            // Closes the header after one second, whatever the request does.
            binding.refreshLayout.finishRefresh(1000)
            loadUser()
        }
    }

    override fun initAdapter() {
        // A null function list leaves the grid empty until a response arrives.
        UserCache.getInstance().userFunction?.let { functionItems.addAll(it) }
        functionAdapter = PersonalFunctionAdapter(requireContext(), functionItems)
        binding.funRecycler.layoutManager = GridLayoutManager(context, 4)
        binding.funRecycler.adapter = functionAdapter
    }

    override fun initListeners() {
        binding.profileLayout.setOnClickListener(this)
        binding.avatarImage.setOnClickListener(this)
        binding.copyText.setOnClickListener(this)
        binding.accountLayout.setOnClickListener(this)
        binding.incomeLayout.setOnClickListener(this)
        binding.zanLayout.setOnClickListener(this)
    }

    /**
     * Refreshes the user from the server, then the function grid; a failed request keeps what the
     * cache showed.
     */
    private fun loadUser() {
        scope.launch(Dispatchers.Main) {
            try {
                val response = repository.myInfo()
                // showUser reads from UserCache, not from the response, so it shows whatever the
                // cache holds once myInfo has returned.
                if (response.code == "200") showUser(UserCache.getInstance().cache)
            } catch (e: Exception) {
            }
            // Runs after the user request even when it failed or returned another code, so the
            // grid is still queried.
            if (userQueryHelper == null) userQueryHelper = UserQueryHelper(requireActivity().application)
            userQueryHelper?.queryFunctionList()
        }
    }

    // Back from an editor: the user it saved to the cache.
    override fun onResume() {
        super.onResume()
        showUser(UserCache.getInstance().cache)
    }

    private fun showUser(user: User?) {
        // With no cached user or no user_info, the card keeps whatever it already shows.
        val info = user?.user_info ?: return
        binding.nameText.text = info.nickname
        binding.tagText.text = info.usernumber
        binding.labelText.text = info.signature
        binding.genderView.setGender(info.gender)
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(info.avatar).into(binding.avatarImage)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResultFunction(response: PersonalFunctionResponse) {
        // A response without data keeps the current grid.
        val data = response.data ?: return
        functionItems.clear()
        functionItems.addAll(data)
        functionAdapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v) {
            // when compares the clicked view with each binding view; a null view matches no branch
            // and does nothing.
            binding.profileLayout, binding.avatarImage -> {
                // As the sign-in screens open it: the name and avatar to start from, and the token it saves with.
                val info = UserCache.getInstance().cache?.user_info ?: return
                val intent = Intent(context, EditProfileActivity::class.java)
                // An empty name or avatar is left out instead of being sent as an empty extra.
                if (!TextUtils.isEmpty(info.nickname)) intent.putExtra("nike_name", info.nickname)
                if (!TextUtils.isEmpty(info.avatar)) intent.putExtra("avatar", info.avatar)
                intent.putExtra("token", info.token)
                startActivity(intent)
            }
            binding.accountLayout -> startActivity(Intent(context, MyWalletActivity::class.java))
            binding.incomeLayout -> startActivity(Intent(context, MyIncomeActivity::class.java))
            binding.zanLayout -> startActivity(Intent(context, GiveLikeActivity::class.java))
            binding.copyText -> {
                // Without a cached number nothing is copied.
                val number = UserCache.getInstance().cache?.user_info?.usernumber ?: return
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip carries the plain number under the label "usernumber".
                clipboard.setPrimaryClip(ClipData.newPlainText("usernumber", number))
            }
        }
    }
}
