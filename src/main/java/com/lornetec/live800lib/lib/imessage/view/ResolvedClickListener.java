/*
 * Click handler for the resolved button of an EvaluationView. It marks the view resolved and
 * reports the view's message id to its evaluation listener.
 */
package com.lornetec.live800lib.lib.imessage.view;

import android.view.View;

/**
 * “已解决”：只在尚未评价时生效
 */
class ResolvedClickListener implements View.OnClickListener {
    private final EvaluationView view;

    ResolvedClickListener(EvaluationView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Acts only while the view is still in its default state and a listener is set. The status
        // changes before the callback, so a second tap finds a non-default status and does
        // nothing.
        if (view.viewStatus == EvaluationView.STATUS_DEFAULT && view.evaluationListener != null) {
            view.setViewStatus(EvaluationView.STATUS_RESOLVED);
            view.evaluationListener.onResolved(view.getMessageId());
        }
    }
}
