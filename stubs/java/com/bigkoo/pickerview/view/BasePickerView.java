// Stand-in for Android-PickerView 4.1.9 (com.bigkoo.pickerview, not served): only the members the app calls.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;

/**
 * Puts the inflated layout in a bottom-anchored container that show adds to the decor view, or to
 * an Activity's content view, or moves into a Dialog when isDialog is set.
 */
public class BasePickerView {
    protected PickerOptions mPickerOptions;
    protected ViewGroup contentContainer;
    private ViewGroup rootView;
    private Dialog mDialog;
    private boolean showing;
    private OnDismissListener onDismissListener;
    protected View clickView;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        rootView = new FrameLayout(options.context);
        if (options.outSideColor != -1) rootView.setBackgroundColor(options.outSideColor);
        rootView.setOnClickListener(v -> {
            if (options.cancelable) dismiss();
        });
        contentContainer = new FrameLayout(options.context);
        contentContainer.setClickable(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM);
        rootView.addView(contentContainer, lp);
        if (options.layoutRes != 0) {
            View v = LayoutInflater.from(options.context).inflate(options.layoutRes, contentContainer);
            if (options.customListener != null) options.customListener.customLayout(v);
        }
        if (options.isDialog) {
            rootView.removeView(contentContainer);
            mDialog = new Dialog(options.context);
            mDialog.setContentView(contentContainer);
            mDialog.setCancelable(options.cancelable);
            mDialog.setOnDismissListener(d -> onDismissed());
        }
    }

    protected int id(String name) {
        return mPickerOptions.context.getResources().getIdentifier(name, "id", mPickerOptions.context.getPackageName());
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /**
     * Only a dialog is affected: in overlay mode the stub never handles the back key, while the
     * library dismisses on back when cancelable.
     */
    public void setKeyBackCancelable(boolean isCancelable) {
        if (mDialog != null) mDialog.setCancelable(isCancelable);
    }

    public BasePickerView setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    public boolean isShowing() {
        return isDialog() ? mDialog.isShowing() : showing;
    }

    public void show(View v) {
        clickView = v;
        show();
    }

    public void show() {
        if (isDialog()) {
            mDialog.show();
            return;
        }
        if (showing) return;
        ViewGroup decor = mPickerOptions.decorView;
        if (decor == null && mPickerOptions.context instanceof Activity)
            decor = ((Activity) mPickerOptions.context).findViewById(android.R.id.content);
        if (decor == null) return;
        if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
        decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
    }

    public void dismiss() {
        if (isDialog()) {
            mDialog.dismiss();
            return;
        }
        if (!showing) return;
        if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
        onDismissed();
    }

    /**
     * The stub has no animations, so this is the same as dismiss; the library's dismiss animates
     * out first.
     */
    public void dismissImmediately() {
        dismiss();
    }

    private void onDismissed() {
        showing = false;
        if (onDismissListener != null) onDismissListener.onDismiss(this);
    }

    protected void setupWheel(com.contrarywind.view.WheelView w, int i) {
        PickerOptions o = mPickerOptions;
        w.setTextSize(o.textSizeContent);
        w.setTextColorCenter(o.textColorCenter);
        w.setTextColorOut(o.textColorOut);
        w.setDividerColor(o.dividerColor);
        w.setDividerType(o.dividerType);
        w.setLineSpacingMultiplier(o.lineSpacingMultiplier);
        w.setItemsVisibleCount(o.itemsVisibleCount);
        w.isCenterLabel(o.centerLabel);
        w.setGravity(o.textGravity);
        w.setCyclic(o.cyclic);
        if (i < o.labels.length) w.setLabel(o.labels[i]);
    }
}
