/*
 * Shows a banner that asks the user to bind a phone number; the view inflates its own layout into
 * itself and starts hidden. refreshVisibility shows it only while the cached user's bindmobile is
 * empty. Tapping the close icon or the bind text first notifies the optional TipListener and then
 * hides the banner, so the host can react before the view disappears.
 */
package com.landelia.doulan.module.personalfunc.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.cache.user.UserCache;

import lib.util.StringUtil;

@SuppressWarnings({"UnusedDeclaration", "FieldCanBeLocal"})
// 绑定手机tipview
public class BindMobileTipView extends RelativeLayout implements View.OnClickListener {

    private ImageView closeView;
    private TextView bindView;

    private TipListener listener;

    public BindMobileTipView(Context context) {
        super(context);
        initView();
    }

    public BindMobileTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BindMobileTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BindMobileTipView(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_bindmobile_tip, this,
                true);

        closeView = (ImageView) view.findViewById(R.id.iv_tipclose);
        bindView = (TextView) view.findViewById(R.id.tv_bind);

        // The tip starts hidden, and the cached user is read only when the caller invokes
        // refreshVisibility.
        setVisibility(GONE);
        closeView.setOnClickListener(this);
        bindView.setOnClickListener(this);
        // Registering on the root makes the whole banner clickable, so taps on its background are
        // consumed here and fall into the default case, which does nothing.
        setOnClickListener(this);
    }

    //是否显示bindmobile，取决于用户绑定手机的状态
    public void refreshVisibility() {
        if (StringUtil.isEmpty(UserCache.getInstance().getCache().bindmobile)) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tipclose:
                if (listener != null) {
                    listener.onClose();
                }
                // The view hides only after the callback returns, so the listener still sees the
                // banner visible; a null listener is skipped and the banner still hides.
                setVisibility(GONE);
                break;
            case R.id.tv_bind:
                if (listener != null) {
                    listener.onBind();
                }
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    public void setListener(TipListener listener) {
        this.listener = listener;
    }

    // TipListener is a class with empty methods rather than an interface, so a host overrides only
    // the callback it needs, for example just onBind.
    public static class TipListener {
        public void onClose() {
        }

        public void onBind() {
        }
    }
}
