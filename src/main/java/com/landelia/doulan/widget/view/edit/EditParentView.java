/*
 * FrameLayout that detects the soft keyboard by comparing the visible window frame with the screen
 * height on each global layout, then calls onShow or onHide on an EditListener. Watching starts
 * when the EditText passed to setEditView gains focus, which registers this view as a global
 * layout listener. A counter keeps that registration to one at a time. When a layout finds the
 * keyboard hidden after it was shown, the listener is removed and the field loses focus, so
 * watching resumes only on the next focus gain. release ends watching and drops the callback.
 */
package com.landelia.doulan.widget.view.edit;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.screen.ScreenCache;

import lib.util.ScreenUtil;

public class EditParentView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener, View.OnFocusChangeListener {

    private Rect inputRect = new Rect();
    // input框高度
    private int lastKeyBoardHeight;
    /**
     * True after a layout judged the keyboard shown; only a shown-then-hidden transition releases
     * the layout listener.
     */
    private boolean isShow = false;
    /**
     * 0 when not registered and 1 when registered; addListener and releaseListener check it, so
     * add and remove stay paired.
     */
    private int addListenerCount = 0;

    public EditParentView(@NonNull Context context) {
        super(context);
    }

    public EditParentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EditParentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EditParentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void addListener(){
        if (addListenerCount == 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(this);
            addListenerCount = 1;
        }

    }

    private ScreenCache screenCache;

    @Override
    public void onGlobalLayout() {
        // 获取 inputRect 可视高度
        getWindowVisibleDisplayFrame(inputRect);
        // Fetched once, on the first layout callback, from the application instance.
        if (screenCache == null) {
            screenCache = ScreenCache.getCache(App.getInstance());
        }
        int screenHeight;
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            screenHeight = ScreenUtil.getScreenHeight(getContext());

        } else {
            screenHeight = ScreenUtil.getScreenHeight(getContext());
        }

        // 计算出输入框高度
        int keyBoardHeight = screenHeight - inputRect.bottom;

        // Layout passes that leave the computed height unchanged return here, so callbacks fire
        // only when the height changes; lastKeyBoardHeight starts at 0, so a first layout whose
        // height is 0 reports nothing.
        if (keyBoardHeight == lastKeyBoardHeight) {
            return;
        }
        // 输入框高度大于屏幕1/5，默认为弹出输入法
        if (Math.abs(keyBoardHeight) > screenHeight / 5) {
            // Reached when the height exceeds a fifth of the screen, e.g. a screen height of 2000
            // gives a threshold of 400: a visible bottom of 1200 gives 800 and counts as shown, a
            // bottom of 1900 gives 100 and counts as hidden.
            if (editListener != null) {
                editListener.onShow(keyBoardHeight);
            }
            isShow = true;
        } else {
            if (editListener != null) {
                editListener.onHide();
            }
            // Release only on the shown-to-hidden transition; hidden results before any show leave
            // the listener registered.
            if (isShow) {
                releaseListener();
                isShow = false;
            }

        }
        // 键盘高度缓存
        lastKeyBoardHeight = keyBoardHeight;
    }

    /**
     * Public and may be null; every call on it is null-checked, and release sets it to null.
     */
    public EditListener editListener;

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    private EditText mEditView;

    /**
     * Replaces any focus-change listener the field already had; the field must not be null.
     */
    public void setEditView(EditText mEditView) {
        this.mEditView = mEditView;
        mEditView.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 获得焦点，则添加监听器
        if (hasFocus) {
            // Repeated focus gains while registered are ignored by addListener's counter check.
            addListener();
        }
    }

    public void releaseListener(){
        if (mEditView != null) {
            // Clearing focus means the next focus gain re-registers the layout listener through
            // onFocusChange.
            mEditView.clearFocus();
        }
        if (addListenerCount == 1) {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            addListenerCount = 0;
        }
    }

    /**
     * Stops watching the keyboard and drops the listener; called when the owner is destroyed.
     */
    public void release() {
        releaseListener();
        editListener = null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
