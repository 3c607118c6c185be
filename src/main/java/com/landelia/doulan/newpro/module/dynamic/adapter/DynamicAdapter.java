/*
 * Binds a feed of posts to RecyclerView rows, choosing a picture or video row from each item's
 * isvideo flag and, in compact mode, adding a white background, a like-count row and a strip of up
 * to five liker avatars. Row taps open DynamicDetailActivity. Avatar, like and comment icons go
 * through ItemActionListener. The share icon opens a delete sheet for the viewer's own post and a
 * report dialog for anyone else's. The signed-in user is read from UserCache at construction and
 * read again on click while it is null. Like, unlike and report use the DynamicApi passed to
 * setActions, so it must be set before those clicks. commentItem remembers the post whose comment
 * icon was last tapped, so updateCommentCount can patch its count.
 */
package com.landelia.doulan.newpro.module.dynamic.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.adapter.CommonAdapter;
import com.landelia.doulan.adapter.CommonViewHolder;
import com.landelia.doulan.callback.ClickCallback;
import com.landelia.doulan.kotlin.activity.GiveLikeActivity;
import com.landelia.doulan.kotlin.activity.WxLoginFirstActivity;
import com.landelia.doulan.module.dynamic.activity.DynamicDetailActivity;
import com.landelia.doulan.module.room.viewer.video.VideoRoomActivity;
import com.landelia.doulan.newpro.module.dynamic.dialog.CommentDeleteDialog;
import com.landelia.doulan.newpro.module.dynamic.adapter.holder.DynamicHolder;
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.tab_four.user.activity.UserDetailActivity1;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.dialog.ReportDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class DynamicAdapter extends BaseAdapter<DynamicHolder, DynamicItem> {
    Context context;
    /**
     * One SimpleDateFormat per thread, because SimpleDateFormat keeps mutable parse state and
     * can't be shared across threads; getDateFormat fills it lazily.
     */
    private static ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<>();
    /**
     * View type codes returned by getItemViewType; createItemView inflates the video layout for
     * any value other than picType.
     */
    int picType = 0;
    int videoType = 1;
    public boolean selectable = true;
    public int clickMode = 0; // 0为默认跳转评论页面
    /**
     * Set only by the four-argument constructor. When true, rows get a white background, the like
     * row and the avatar strip, and the comment icon gets no ItemActionListener.
     */
    private boolean compact = false;
    /**
     * False when the list is shown outside the home page.
     */
    public boolean isHomePage = true;
    private ClickCallback clickListener;

    /**
     * Null until setActions is called; ItemActionListener's like branch and
     * DynamicReportListener.ok dereference it.
     */
    DynamicApi actions;
    /**
     * Post whose comment icon was last tapped by a signed-in user; updateCommentCount writes to
     * it.
     */
    DynamicItem commentItem;
    /**
     * Cached signed-in user, possibly null; the share and icon click handlers re-read UserCache
     * while it is null.
     */
    User user;

    /**
     * Latest delete sheet opened from a share tap, kept so dismissDeleteDialog can close it from
     * outside.
     */
    CommentDeleteDialog deleteDialog;


    public DynamicAdapter(Context context, ArrayList<DynamicItem> objects, ClickCallback clickListener) {
        super(context, objects);
        this.context = context;
        this.user = UserCache.getInstance().getCache();
        this.clickListener = clickListener;
    }

    //判断是否为昨天
    public static boolean isYesterday(String matchtime) throws ParseException {
        // Parses matchtime as yyyy-MM-dd and compares calendar fields with now. It is true only
        // when both dates fall in the same year and the parsed day-of-year is exactly one less,
        // e.g. day 68 against today's day 69 gives -1 and true. An unparsable string throws
        // ParseException.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        Calendar mycal = Calendar.getInstance();
        mycal.setTime(DynamicAdapter.getDateFormat().parse(matchtime));
        // Calendar.DAY_OF_YEAR获取时间在一年中的第几天
        return mycal.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                && mycal.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR) == -1;
    }

    public static boolean isToday(String matchtime) throws ParseException {
        // When the years match, offset is the day-of-year difference, otherwise the year
        // difference, so it is zero only for the same day of the same year; the same day-of-year
        // one year earlier gives offset -1 and false.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        Calendar mycal = Calendar.getInstance();
        mycal.setTime(getDateFormat().parse(matchtime));
        // Calendar.DAY_OF_YEAR获取时间在一年中的第几天
        int offset = mycal.get(Calendar.YEAR) == c.get(Calendar.YEAR) ?
                mycal.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR)
                : mycal.get(Calendar.YEAR) - c.get(Calendar.YEAR);
        return offset == 0;
    }

    public static SimpleDateFormat getDateFormat() {
        // Created on this thread's first call with the yyyy-MM-dd pattern and Locale.CHINA; later
        // calls on that thread return the same instance.
        if (null == dateFormat.get()) {
            dateFormat.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return dateFormat.get();
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        View view;
        if (viewType == picType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_newpro_dynamic_listpic, parent, false);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_newpro_dynamic_listvideo, parent, false);
        }
        // Compact rows override the layout's background with white.
        if (compact) {
            view.setBackgroundResource(R.color.color_ffffff);
        }
        return view;
    }

    @Override
    protected DynamicHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new DynamicHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        DynamicItem item = getItem(position);
        // Only the exact string "1" selects the video row; every other value, including "0" or an
        // empty string, gets the picture row.
        if (item.isvideo.equals("1")) {
            return videoType;
        } else {
            return picType;
        }
    }

    /**
     * Closes the latest delete sheet; does nothing if no share tap has opened one.
     */
    public void dismissDeleteDialog() {
        if (deleteDialog != null) deleteDialog.dismiss();
    }

    @Override
    protected void afterBindViewHolder(DynamicHolder holder, int position) {
        DynamicItem item = getItem(position);

        holder.avatar.setAvatarUrl(item.avatar);
        holder.userName.setText(item.nickname);
        holder.gender.setGender(item.gender);

        // Rows without a location hide the whole bottom layout; the location text goes into the
        // view named nickname.
        if (TextUtils.isEmpty(item.location)) {
            holder.bottomLayout.setVisibility(View.GONE);
        } else {
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.nickname.setText(item.location);
        }


        // zancount is parsed only when compact is true, thanks to the short-circuit; a non-numeric
        // string then throws NumberFormatException. The like row and its tap to GiveLikeActivity
        // appear only for compact rows with at least one like.
        if (compact && Integer.parseInt(item.zancount) > 0) {
            holder.likeLayout.setVisibility(View.VISIBLE);
            holder.likeLayout.setOnClickListener(view -> {
                Intent intent = new Intent(context, GiveLikeActivity.class);
                intent.putExtra("photo_id", item.photoid);
                context.startActivity(intent);
            });
        } else {
            holder.likeLayout.setVisibility(View.GONE);
        }

        // 用线性布局排列开
        if (compact && item.zans_people != null) {
            holder.likeCount.setText(String.format(this.context.getString(R.string.tv_like_num), String.valueOf(item.zancount)));
            final ArrayList<String> zanUsers = new ArrayList<>();
            // Takes the last five entries of zans_people, newest index first; e.g. with 7 entries
            // it adds indices 6, 5, 4, 3 and 2. With fewer than five it copies all of them and
            // reverses, so both branches start from the list's tail.
            if (item.zans_people.size() >= 5) {
                for (int j = 0; j < 5; j++) {
                    zanUsers.add(item.zans_people.get(item.zans_people.size() - 1 - j));
                }
            } else {
                zanUsers.addAll(item.zans_people);
                Collections.reverse(zanUsers);
            }
            RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if ((outRect.left == 0)) {
                        int pos = parent.getChildAdapterPosition(view);
                        float s = zanUsers.size();
                    }

                }

                @Override
                public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                }
            };
            // reverseLayout is true, so the first avatar in zanUsers is placed at the right-hand
            // end in a left-to-right layout.
            holder.likeList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
            // Rows are recycled, so the decoration is added only while the list has none; adding
            // it on every bind would stack decorations.
            if (holder.likeList.getItemDecorationCount() == 0)
                holder.likeList.addItemDecoration(itemDecoration);
            // A new CommonAdapter is built on each bind; each cell loads its URL string into
            // iv_avatar.
            CommonAdapter commonAdapter = new CommonAdapter<String>(zanUsers, new CommonAdapter.ViewBinder<String>() {
                @Override
                public int getLayoutRes(int position) {
                    return R.layout.item_like;
                }

                @Override
                public void convert(String s, CommonViewHolder holder, int position, int viewType) {
                    holder.loadImage(getContext(), R.id.iv_avatar, s);
                }
            });

            holder.likeList.setAdapter(commonAdapter);
        }

        // 详情页面赋值
        if (clickMode == 0) {
            // In any other clickMode no row listener is set here.
            holder.itemView.setOnClickListener(v -> {

                Intent intent = new Intent();
                intent.putExtra("data", item);
                DynamicDetailActivity.start(getContext(), intent);
            });
        }

        holder.shareIcon.setOnClickListener(v -> {
            if (user == null) {
                user = UserCache.getInstance().getCache();
            }
            // The delete sheet opens only when the cached user's id equals the post's userid, and
            // it is then stored in deleteDialog. Anyone else, including a viewer with no cached
            // user, gets a ReportDialog whose buttons DynamicReportListener handles.
            if (user != null && user.user_info.userid.equals(item.userid)) {
                deleteDialog = new CommentDeleteDialog(getContext(), item);
                deleteDialog.show();
            } else {
                ReportDialog dialog = new ReportDialog(getContext(), false);
                dialog.setListener(new DynamicReportListener(this, item, dialog));
                dialog.show();
            }
        });

        // 点击评论
        holder.descText.setText(item.title.trim());
        // The comment area hands the bound position to the caller's ClickCallback.
        holder.commentLayout.setOnClickListener(v -> {
            clickListener.onClick(position);
        });

        // 是否点赞
        if (item.zan == 1) {
            holder.likeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_like_check));
        } else {
            holder.likeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_like_uncheck));
        }


        // One listener class serves avatar, like and comment icons and dispatches on the clicked
        // view's id.
        holder.avatar.setOnClickListener(new ItemActionListener(item));
        holder.likeIcon.setOnClickListener(new ItemActionListener(item));

        if (!compact) {
            holder.commentIcon.setOnClickListener(new ItemActionListener(item));
        }

        holder.likeNum.setText("" + item.zancount);
        holder.commentNum.setText(item.commentcount);
        holder.contentText.setText(MiscUtils.formatRelativeTime(item.addtime));
        // Video rows use imgs.get(0) as the cover, so imgs needs at least one entry. Tapping the
        // cover marks the item sel and launches VideoRoomActivity with a one-element list, the
        // room number, the post id and MODE2 set to 2.
        if (getItemViewType(position) == videoType) {
            GlideImageLoader.loadPlaceholderImage(getContext(), holder.coverImage, item.imgs.get(0));
            holder.coverImage.setOnClickListener(v -> {
                ArrayList<DynamicItem> items = new ArrayList<>();
                item.sel = true;
                items.add(item);
                Intent intent = new Intent();
                intent.putExtra("ROOMNUMBER", item.usernumber);
                intent.putExtra("MODE2", 2);
                intent.putExtra("DYNAMICID", item.photoid);
                intent.putExtra("DYNAMIC", items);
                VideoRoomActivity.launch(getContext(), intent);
            });
        } else {
            // The context is cast to Activity, so the adapter needs an Activity context. Setting
            // the images is deferred with post() until the current UI-thread pass ends.
            holder.picGrid.setActivity((Activity) getContext());
            holder.picGrid.post(() -> holder.picGrid.setImags(item.imgs));
        }
    }

    /**
     * Handles avatar, like and comment taps for one post by matching the ids iv_head_image,
     * iv_like and iv_comment; other ids do nothing. Like and comment send a viewer with no cached
     * user to WxLoginFirstActivity instead.
     */
    public class ItemActionListener implements View.OnClickListener {
        DynamicItem item;

        public ItemActionListener(DynamicItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (user == null) {
                user = UserCache.getInstance().getCache();
            }
            Intent intent;
            switch (v.getId()) {
                case R.id.iv_head_image:
                    intent = new Intent(getContext(), UserDetailActivity1.class);
                    intent.putExtra("userid", item.userid);
                    // The profile page is launched by name through ActivityRouter; the cast again
                    // needs an Activity context.
                    ActivityRouter.getLauncher("UserDetailActivity1").launch((Activity) getContext(), intent);
                    break;
                case R.id.iv_like:
                    if (user != null) {
                        // zan 0 means not yet liked, so this likes; any other value cancels the
                        // like.
                        if (item.zan == 0) {
                            actions.like(item);
                        } else {
                            actions.cancelLike(item);
                        }
                    } else {
                        // 跳转到注册页面
                        context.startActivity(new Intent(context, WxLoginFirstActivity.class));
                    }
                    break;
                case R.id.iv_comment:
                    if (user != null) {
                        // Recorded before opening the detail page, so a later updateCommentCount
                        // targets this post.
                        commentItem = item;
                        intent = new Intent();
                        intent.putExtra("data", item);
                        DynamicDetailActivity.start(getContext(), intent);
                    } else {
                        context.startActivity(new Intent(context, WxLoginFirstActivity.class));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 更新回复数量
    public void updateCommentCount(int count) {

        // Nothing happens until a comment icon has been tapped, and negative counts are ignored. A
        // count such as 3 is stored as "3" on the remembered post, then the whole list rebinds.
        if (commentItem == null) {
            return;
        }
        if (count >= 0) {
            commentItem.commentcount = String.valueOf(count);
            DynamicAdapter.this.notifyDataSetChanged();
        }

    }


    public void setPageData(ArrayList<DynamicItem> data, int newPage, int firstPage) {
        // Equal page numbers mean a fresh first page, so the list is cleared. With firstPage 1,
        // page 1 clears and then adds, while page 2 appends. The list rebinds either way.
        if (newPage == firstPage) {
            mDatas.clear();
        }
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void setActions(DynamicApi actions) {
        this.actions = actions;
    }
    
    public DynamicAdapter(Context context, ArrayList<DynamicItem> objects, boolean compact, ClickCallback clickListener) {
        // Delegates to the three-argument constructor, then sets compact before any row is bound.
        this(context, objects, clickListener);
        this.compact = compact;
    }

}
