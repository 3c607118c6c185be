/*
 * Binds the activity_your_feedback layout to typed fields. Either inflate builds the view tree and
 * passes its root to bind, or a caller that already has a tree calls bind directly. bind looks up
 * nine views under the root by resource id and builds the holder only when every lookup succeeds.
 * Otherwise it throws, naming the first id it could not find.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field has
 * passed a null check by then.
 */
public final class ActivityYourFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView feedbackBack;

  @NonNull
  public final ImageView ivRightComplete;

  @NonNull
  public final RelativeLayout leftRL;

  @NonNull
  public final RelativeLayout rightRL;

  @NonNull
  public final TextView tvCompleteFeedback;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvSubmittedFeedback;

  @NonNull
  public final TextView tvWaitingReview;

  @NonNull
  public final TextView tvWaitingSubmitting;

  private ActivityYourFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView feedbackBack, @NonNull ImageView ivRightComplete,
      @NonNull RelativeLayout leftRL, @NonNull RelativeLayout rightRL,
      @NonNull TextView tvCompleteFeedback, @NonNull TextView tvFeedback,
      @NonNull TextView tvSubmittedFeedback, @NonNull TextView tvWaitingReview,
      @NonNull TextView tvWaitingSubmitting) {
    this.rootView = rootView;
    this.feedbackBack = feedbackBack;
    this.ivRightComplete = ivRightComplete;
    this.leftRL = leftRL;
    this.rightRL = rightRL;
    this.tvCompleteFeedback = tvCompleteFeedback;
    this.tvFeedback = tvFeedback;
    this.tvSubmittedFeedback = tvSubmittedFeedback;
    this.tvWaitingReview = tvWaitingReview;
    this.tvWaitingSubmitting = tvWaitingSubmitting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYourFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYourFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving the attaching to the next step. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_your_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYourFeedbackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is declared outside the labeled block so that, after any break, it still holds the id of
    // the lookup that failed.
    missingId: {
      id = R.id.feedback_back;
      ImageView feedbackBack = rootView.findViewById(id);
      if (feedbackBack == null) {
        break missingId;
      }

      id = R.id.iv_right_complete;
      ImageView ivRightComplete = rootView.findViewById(id);
      if (ivRightComplete == null) {
        break missingId;
      }

      id = R.id.leftRL;
      RelativeLayout leftRL = rootView.findViewById(id);
      if (leftRL == null) {
        break missingId;
      }

      id = R.id.rightRL;
      RelativeLayout rightRL = rootView.findViewById(id);
      if (rightRL == null) {
        break missingId;
      }

      // tvCompleteFeedback is read from the tv_content id, so renaming the field does not change
      // which view it holds.
      id = R.id.tv_content;
      TextView tvCompleteFeedback = rootView.findViewById(id);
      if (tvCompleteFeedback == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_submitted_feedback;
      TextView tvSubmittedFeedback = rootView.findViewById(id);
      if (tvSubmittedFeedback == null) {
        break missingId;
      }

      id = R.id.tv_waiting_review;
      TextView tvWaitingReview = rootView.findViewById(id);
      if (tvWaitingReview == null) {
        break missingId;
      }

      id = R.id.tv_waiting_submitting;
      TextView tvWaitingSubmitting = rootView.findViewById(id);
      if (tvWaitingSubmitting == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A root of another type throws
      // ClassCastException here, after every lookup has passed.
      return new ActivityYourFeedbackBinding((LinearLayout) rootView, feedbackBack, ivRightComplete,
          leftRL, rightRL, tvCompleteFeedback, tvFeedback, tvSubmittedFeedback, tvWaitingReview,
          tvWaitingSubmitting);
    }
    // Reached only through a break. For example, if tv_feedback is absent, id still equals
    // R.id.tv_feedback and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
