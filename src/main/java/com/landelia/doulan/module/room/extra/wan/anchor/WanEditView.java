/*
 * Form panel for creating, editing or deleting one WanItem, kept hidden until show() fills it.
 * show() stores the caller's activity and the item, where null means a new entry. It then resets
 * the three inputs and copies in the item's title, money and introduce; the delete button appears
 * only when an item is given. Save requires name, amount and description to be non-empty, passes
 * them to a lazily built WanManager along with the item's id or null, and then hides the panel. A
 * text watcher keeps the description at 40 characters or fewer and updates the counter label.
 */
package com.landelia.doulan.module.room.extra.wan.anchor;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.txt.TxtCache;
import com.landelia.doulan.module.room.extra.wan.WanManager;
import com.landelia.doulan.pojo.room.wan.WanItem;

import lib.textview.ClearEditText;
import lib.util.TextUtil;

/**
 * 玩法设置
 */
public class WanEditView extends RelativeLayout implements TextWatcher, View.OnClickListener {

    /**
     * Created on the first save or delete from the application instance, and reused after that.
     */
    private WanManager wanManager;

    /**
     * Item being edited, set by show(); null means the form adds a new entry and delete() does
     * nothing.
     */
    private WanItem item;

    /**
     * Activity given to show() and passed on to every WanManager call.
     */
    private BaseActivity activity;

    public WanEditView(Context context) {
        super(context);
        initViews();
    }

    public WanEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WanEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WanEditView(Context context, AttributeSet attrs, int defStyleAttr,
                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private RelativeLayout rootView;
    private ImageView backView;

    private TextView saveText;

    private TextView deleteText;

    private ClearEditText nameEdit;
    private ClearEditText balanceEdit;
    private ClearEditText descEdit;
    private TextView countText;

    private TextView balanceNameText;

    private void initViews() {

        if (rootView == null) {
            // With attachToRoot true, inflate returns this view itself, so rootView is the panel
            // and the lookups below search its children.
            rootView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_wan_edit,
                    this, true);
        }

        backView = rootView.findViewById(R.id.iv_back);
        saveText = rootView.findViewById(R.id.tv_save);
        deleteText = rootView.findViewById(R.id.tv_delete);
        nameEdit = rootView.findViewById(R.id.et_name);
        balanceEdit = rootView.findViewById(R.id.et_balance);
        descEdit = rootView.findViewById(R.id.et_desc);
        countText = rootView.findViewById(R.id.tv_count);

        balanceNameText = rootView.findViewById(R.id.tv_balancename);

        // Starts hidden; only show() makes it visible.
        setVisibility(GONE);

        // A click listener makes the panel clickable, so taps on its background are taken by this
        // view rather than passed to views behind it.
        setOnClickListener(this);

        saveText.setOnClickListener(this);
        deleteText.setOnClickListener(this);

        backView.setOnClickListener(this);

        // Only the description is watched; name and amount get no length limit here.
        descEdit.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // When the text is too long, setText on the cut text fires this watcher again, and the
        // counter is updated on that second pass. For example, pasting 45 characters keeps the
        // first 40, puts the caret at the end, and sets the counter to 40.
        String string = descEdit.getText().toString();
        int len = string.length();
        if (len > 40) {
            // 超出40字裁剪吧
            descEdit.setText(string.substring(0, 40));
            descEdit.setSelection(40);
        } else {
            countText.setText(String.valueOf(len));
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_save:
                // Each of the three fields must pass TextUtil.isEmpty as non-empty. At the first
                // empty one the method returns, and the panel stays open with the input kept.
                String name = nameEdit.getText().toString();
                if (TextUtil.isEmpty(name)) {
                    // 玩法名称为空
                    return;
                }

                String balance = balanceEdit.getText().toString();
                if (TextUtil.isEmpty(balance)) {
                    // 玩法金额为空
                    return;
                }

                String desc = descEdit.getText().toString();
                if (TextUtil.isEmpty(desc)) {
                    // 玩法描述为空
                    return;
                }

                // The save is only requested here; the panel hides right away without waiting for
                // any result.
                save(name, balance, desc);

                hide();
                break;
            case R.id.tv_delete:
                // delete() returns early for a new entry, and the delete button is hidden in that
                // case as well.
                delete();
                hide();
                break;
            case R.id.iv_back:
                hide();
                break;
            default:
                break;
        }

    }


    /**
     * 隐藏 当隐藏后，不用再处理点击事件了
     *
     * @return
     */
    public boolean hideIfVisible() {
        // Returns false when it has just hidden the panel, so the caller can treat the event as
        // used. Returns true when the panel was not visible and nothing changed.
        if (getVisibility() == VISIBLE) {
            hide();
            return false;
        }
        return true;
    }


    /**
     * 显示
     *
     * @param activity
     * @param data
     */
    public void show(BaseActivity activity, WanItem data) {

        this.activity = activity;

        this.item = data;
        // The amount label text comes from TxtCache's balance_name and is read again on every
        // show.
        TxtCache txtCache = TxtCache.getCache(App.getInstance());
        balanceNameText.setText(txtCache.balance_name);

        // Both branches clear all three inputs, so text from an earlier show never carries over.
        // Clearing the description also fires the watcher and resets the counter to 0.
        if (data == null) {
            deleteText.setVisibility(GONE);
            nameEdit.setText("");
            balanceEdit.setText("");
            descEdit.setText("");
        } else {
            deleteText.setVisibility(VISIBLE);
            nameEdit.setText("");
            balanceEdit.setText("");
            descEdit.setText("");

            if (!TextUtil.isEmpty(this.item.title)) {
                nameEdit.setText(this.item.title);
            }

            // A money value of "-1" is not written into the amount field, so that field stays
            // empty.
            if (!TextUtil.isEmpty(this.item.money) && !"-1".equals(this.item.money)) {
                balanceEdit.setText(this.item.money);
            }

            if (!TextUtil.isEmpty(this.item.introduce)) {
                // A stored introduce longer than 40 characters is cut to 40 by the watcher as soon
                // as it is set.
                descEdit.setText(this.item.introduce);
            }

        }
        setVisibility(VISIBLE);
    }

    /**
     * 仅仅隐藏自己
     */
    private void hide() {
        setVisibility(GONE);
    }


    /**
     * 保存
     *
     * @param name
     * @param balance
     * @param desc
     */
    private void save(String name, String balance, String desc) {

        if (wanManager == null) {
            wanManager = new WanManager(App.getInstance());
        }

        // saveWan takes name, desc, balance, then id, which differs from this method's parameter
        // order; a new entry passes a null id.
        if (item == null) {
            // 添加
            wanManager.saveWan(activity, name, desc, balance, null);
        } else {
            // 编辑
            wanManager.saveWan(activity, name, desc, balance, item.id);
        }

    }


    /**
     * 删除
     */
    private void delete() {
        // There is nothing to delete when the form was opened for a new entry.
        if (item == null) {
            return;
        }

        if (wanManager == null) {
            wanManager = new WanManager(App.getInstance());
        }

        wanManager.deleteWan(activity, item.id);
    }
}
