/*
 * Click handler for the unresolved button of an EvaluationView. It marks the view unresolved and
 * reports the view's message id to its evaluation listener.
 */
package com.lornetec.live800lib.lib.imessage.view;

import android.view.View;

/**
 * “未解决”：只在尚未评价时生效
 */
class UnresolvedClickListener implements View.OnClickListener {
    private final EvaluationView view;

    UnresolvedClickListener(EvaluationView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Acts only in the default state with a listener set. The status changes first, so
        // repeated taps, or a tap after resolving, are ignored.
        if (view.viewStatus == EvaluationView.STATUS_DEFAULT && view.evaluationListener != null) {
            view.setViewStatus(EvaluationView.STATUS_UNRESOLVED);
            view.evaluationListener.onUnresolved(view.getMessageId());
        }
    }
}
