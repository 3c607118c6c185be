/*
 * Shows a resolved/unresolved rating control for a chat message using two image buttons.
 * setViewStatus stores a status and redraws. The default state shows both inactive icons, while
 * either answer shows its icon in the first slot and hides the second. The view also holds the
 * message, its id and an EvaluationListener, which the click listeners receive through this view.
 * initView, called by every constructor, must find both images before any status update.
 */
package com.lornetec.live800lib.lib.imessage.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lornetec.live800lib.lib.imessage.listener.EvaluationListener;
import com.lornetec.live800lib.lib.imessage.model.IMessage;
import com.lornetec.live800lib.util.MResource;

public class EvaluationView extends LinearLayout {
    /**
     * Status codes for setViewStatus; any other value is stored but leaves the images unchanged.
     */
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_RESOLVED = 2;
    public static final int STATUS_UNRESOLVED = 3;

    private ImageView resolvedIv;
    private ImageView unresolvedIv;

    long messageId;
    IMessage message;
    /**
     * Starts at the default value, but nothing is redrawn until setViewStatus is called.
     */
    int viewStatus = STATUS_DEFAULT;
    EvaluationListener evaluationListener;

    public EvaluationView(Context context) {
        super(context);
        initView(context);
    }

    public EvaluationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EvaluationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void updateStatus(int status) {
        switch (status) {
            case STATUS_DEFAULT:                             //默认
                resolvedIv.setImageResource(MResource.getIdByName(super.getContext(), "drawable", "liv_chat_resolved_no"));
                unresolvedIv.setImageResource(MResource.getIdByName(super.getContext(), "drawable", "liv_chat_unresolved_no"));
                // Shows the second icon again after either answer has hidden it, so returning to
                // default restores both choices.
                unresolvedIv.setVisibility(VISIBLE);
                break;
            case STATUS_RESOLVED:                             //已解决
                resolvedIv.setImageResource(MResource.getIdByName(super.getContext(), "drawable", "liv_chat_resolved"));
                unresolvedIv.setVisibility(GONE);
                break;
            case STATUS_UNRESOLVED:                           //未解决
                // The unresolved answer is also drawn in the first slot, because the second image
                // is hidden.
                resolvedIv.setImageResource(MResource.getIdByName(super.getContext(), "drawable", "liv_chat_unresolved"));
                unresolvedIv.setVisibility(GONE);
                break;
        }
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(MResource.getIdByName(context,"layout","liv_view_evaluation"), this);
        resolvedIv = (ImageView) rootView.findViewById(MResource.getIdByName(context,"id","resolved_iv"));
        resolvedIv.setOnClickListener(new ResolvedClickListener(this));  //已解决

        unresolvedIv = (ImageView) rootView.findViewById(MResource.getIdByName(context,"id","unresolved_iv"));
        unresolvedIv.setOnClickListener(new UnresolvedClickListener(this));  //未解决
    }

    public long getMessageId() {
        return messageId;
    }

    public IMessage getiMessage() {
        return message;
    }

    public void setEvaluationLisitoner(EvaluationListener evaluationListener) {
        this.evaluationListener = evaluationListener;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setViewStatus(int viewStatus) {
        this.viewStatus = viewStatus;
        updateStatus(viewStatus);
    }

    public void setiMessage(IMessage message) {
        this.message = message;
    }
}
