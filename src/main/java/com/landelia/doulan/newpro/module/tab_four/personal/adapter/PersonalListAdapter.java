/*
 * Binds a RecyclerView list of PersonalListItem users to rows inflated from item_personal_list,
 * showing avatar, remark or nickname, signature and, depending on mode, a follow button or a spent
 * amount. The avatar, edit and follow views of each row share one inner listener that branches on
 * the clicked view's id. The avatar opens the user detail screen, edit opens a remark dialog whose
 * input is sent through RemarkPresenter, and follow asks for confirmation before unfollowing. The
 * adapter is the presenter's ResponseCallback, so tempItem and tempRemark carry the edited row and
 * text from the dialog to onSuccess or onFailure.
 */
package com.landelia.doulan.newpro.module.tab_four.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.callback.InputDialogCallback;
import com.landelia.doulan.callback.PairCallback;
import com.landelia.doulan.callback.ResponseCallback;
import com.landelia.doulan.dialog.ModifyRemarkDialog;
import com.landelia.doulan.newpro.module.tab_four.personal.adapter.holder.PersonalListViewHolder;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.PersonalListItem;
import com.landelia.doulan.newpro.module.tab_four.user.activity.UserDetailActivity1;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.presenter.RemarkPresenter;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.dialog.cancelfollow.CancelFollowDialog;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class PersonalListAdapter extends BaseAdapter<PersonalListViewHolder, PersonalListItem> implements ResponseCallback {
    UserQueryHelper queryHelper;
    /**
     * Selects the row variant in afterBindViewHolder: 0 shows follow and hides cost, 1 hides both,
     * 2 shows cost and hides follow. At -1 or any other value no branch runs, and both views keep
     * whatever visibility the inflated or recycled row already had.
     */
    int mode = -1;
    //关注
    CancelFollowDialog followDialog = null;
    private ModifyRemarkDialog remarkDialog;
    private PairCallback actionListener;
    private RemarkPresenter remarkHelper;
    /**
     * Row whose remark is being saved; set in the edit dialog's onInput just before the request
     * and read in onSuccess.
     */
    private PersonalListItem tempItem;
    /**
     * Remark text awaiting the server reply. onFailure empties it, and onSuccess applies it only
     * if it is non-empty, so a remark submitted as empty text also leaves the item unchanged.
     */
    private String tempRemark;

    public PersonalListAdapter(Context context, ArrayList<PersonalListItem> datas) {
        super(context, datas);
        // The presenter reports back to this adapter, which is why the adapter implements
        // ResponseCallback.
        this.remarkHelper = new RemarkPresenter(context, this);
    }

    /**
     * On failure, the server message is shown and tempRemark is cleared, so the typed remark is
     * not applied.
     */
    @Override
    public void onFailure(@NotNull ResponseResult result) {
        MiscUtils.showErrorToast(getContext(), result.getMsg());
        tempRemark = "";
    }

    /**
     * On success, the remark kept in tempRemark is written into the item and its row is redrawn,
     * so the list shows the remark that was typed. Nothing happens when tempRemark is empty.
     */
    @Override
    public void onSuccess(@NotNull ResponseResult result) {
        // The server message is shown through the error toast helper on success as well.
        MiscUtils.showErrorToast(getContext(), result.getMsg());
        if (!MiscUtils.isEmpty(tempRemark)) {
            tempItem.user_mark = tempRemark;
            // Finds the row by userid rather than by object identity and redraws only the first
            // match; e.g. if the item sits at index 3, notifyItemChanged(3) rebinds it and the
            // nick view shows the new remark.
            for (int i = 0; i < getDatas().size(); i++) {
                if (getDatas().get(i).userid.equals(tempItem.userid)) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_personal_list, parent, false);
    }

    @Override
    protected void afterBindViewHolder(PersonalListViewHolder holder, int position) {

        final PersonalListItem item = getItem(position);
        holder.avatarView.setAvatarUrl(item.avatar);

        // A remark set by the viewer takes the place of the nickname.
        if (MiscUtils.isEmpty(item.user_mark)) {
            holder.nickView.setText(item.nickname);
        } else {
            holder.nickView.setText(item.user_mark);
        }
        if (MiscUtils.isEmpty(item.gxqm)) {
            holder.signView.setText("这个人很懒，什么都没留下~");
        } else {
            holder.signView.setText(item.gxqm);
        }
        if (mode == 0) {
            holder.followView.setVisibility(View.VISIBLE);
            holder.costView.setVisibility(View.GONE);
        } else if (mode == 1) {
            holder.followView.setVisibility(View.GONE);
            holder.costView.setVisibility(View.GONE);
        } else if (mode == 2) {
            holder.followView.setVisibility(View.GONE);
            holder.costView.setVisibility(View.VISIBLE);//消费记录需要显示数据
            // The amount is shown as the raw money value with the 蓝钻 suffix, e.g. money 120 gives
            // "120蓝钻".
            holder.costView.setText(item.money + "蓝钻");
        }

        // Each bind attaches fresh listeners holding this position's item, so a recycled row never
        // acts on the item it showed before.
        holder.avatarView.setOnClickListener(new ItemActionListener(item));
        holder.editView.setOnClickListener(new ItemActionListener(item));
        holder.followView.setOnClickListener(new ItemActionListener(item));
    }

    @Override
    protected PersonalListViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        return new PersonalListViewHolder(view);
    }

    public void setActionListener(PairCallback actionListener) {
        this.actionListener = actionListener;
    }

    public void setQueryHelper(UserQueryHelper queryHelper) {
        this.queryHelper = queryHelper;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Single click handler shared by the three clickable views of a row; it keeps the row's item
     * and dispatches on the clicked view's id.
     */
    class ItemActionListener implements View.OnClickListener {
        PersonalListItem item;

        public ItemActionListener(PersonalListItem item) {
            this.item = item;
        }

        /**
         * Gives the anonymous callbacks below a direct handle on the adapter, used to write
         * tempItem and read queryHelper.
         */
        private PersonalListAdapter getAdapter() {
            return PersonalListAdapter.this;
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                // In the edit case, a null remark is handed to the dialog as empty text.
                case R.id.tv_edit:
                    //编辑备注
                    remarkDialog = new ModifyRemarkDialog(getContext(), item.userid, item.user_mark == null ? "" : item.user_mark);
                    remarkDialog.setListener(new InputDialogCallback() {
                        @Override
                        public void onInput(@NotNull String userId, @NotNull String remark) {
                            remarkDialog.dismiss();
                            // Both pending values are set before addUserMark so they are in place
                            // when the presenter calls onSuccess or onFailure; a second edit
                            // before the reply arrives overwrites them.
                            tempRemark = remark;
                            getAdapter().tempItem = item;
                            remarkHelper.addUserMark(userId, remark);
                        }

                        @Override
                        public void onCancel() {
                            remarkDialog.dismiss();
                        }
                    });
                    remarkDialog.show();
                    break;
                case R.id.iv_avatar:
                    Intent i = new Intent(getContext(), UserDetailActivity1.class);
                    i.putExtra("userid", item.userid);
                    // The cast requires the adapter's context to be an Activity.
                    ActivityRouter.getLauncher("UserDetailActivity1").launch((Activity) getContext(), i);
                    break;
                case R.id.tv_follow:
                    // One confirm dialog is created lazily and then reused; its confirm listener
                    // is replaced on every click, so it acts on the row tapped last.
                    if (followDialog == null) {
                        followDialog = new CancelFollowDialog(getContext());
                    }
                    followDialog.setConfirmListener(new CancelFollowDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            followDialog.dismiss();
                            // An external PairCallback, when set, takes over the unfollow and
                            // receives usernumber and userid; otherwise queryHelper must already
                            // have been set through setQueryHelper.
                            if (actionListener != null) {
                                actionListener.onPairResult(item.usernumber, item.userid);
                            } else {
                                getAdapter().queryHelper.cancelFollow(item.usernumber, item.userid);
                            }
                        }
                    });
                    followDialog.show();
                    break;
                default:
                    break;
            }
        }
    }
}
