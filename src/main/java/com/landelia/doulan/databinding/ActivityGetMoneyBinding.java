/*
 * Binds the activity_get_money layout to typed fields. inflate creates the view tree from the
 * layout and passes the root to bind, which resolves eighteen children by id in a fixed sequence
 * before calling the private constructor. The first lookup that returns null ends the sequence and
 * throws a NullPointerException carrying that view's resource name, so no partly filled binding is
 * ever returned. The included title bar is wrapped in a TopLayoutBinding once its root view has
 * been found.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;

public final class ActivityGetMoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTime;

  /**
   * A ConstraintLayout Guideline only positions other views and draws nothing, yet bind still
   * requires it, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final ImageView imageViewOne;

  @NonNull
  public final ImageView imageViewTwo;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ConstraintLayout constraintLayoutExtra;

  /**
   * bind casts the found view to MyRecyclerView, so the layout must declare that class or a
   * subclass for R.id.my_list.
   */
  @NonNull
  public final MyRecyclerView myList;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  /**
   * Wraps the included title bar, found under R.id.title.
   */
  @NonNull
  public final TopLayoutBinding titleLayout;

  @NonNull
  public final TextView tvExpend;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView textViewSumOne;

  @NonNull
  public final TextView tvSumStart;

  @NonNull
  public final TextView textViewSumTwo;

  @NonNull
  public final TextView textViewSumThree;

  @NonNull
  public final View view4;

  /**
   * Only bind calls this, after checking every argument for null; the fields are final and never
   * reassigned.
   */
  private ActivityGetMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTime, @NonNull Guideline guideline10,
      @NonNull ImageView imageViewOne, @NonNull ImageView imageViewTwo, @NonNull ImageView ivHelp,
      @NonNull ConstraintLayout constraintLayoutExtra, @NonNull MyRecyclerView myList,
      @NonNull TextView textViewOne, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TopLayoutBinding titleLayout, @NonNull TextView tvExpend, @NonNull TextView tvIncome,
      @NonNull TextView textViewSumOne, @NonNull TextView tvSumStart,
      @NonNull TextView textViewSumTwo, @NonNull TextView textViewSumThree, @NonNull View view4) {
    this.rootView = rootView;
    this.clTime = clTime;
    this.guideline10 = guideline10;
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.ivHelp = ivHelp;
    this.constraintLayoutExtra = constraintLayoutExtra;
    this.myList = myList;
    this.textViewOne = textViewOne;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.titleLayout = titleLayout;
    this.tvExpend = tvExpend;
    this.tvIncome = tvIncome;
    this.textViewSumOne = textViewSumOne;
    this.tvSumStart = tvSumStart;
    this.textViewSumTwo = textViewSumTwo;
    this.textViewSumThree = textViewSumThree;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the parent's layout params apply without the inflater adding
    // the view; it is added by hand below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_get_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetMoneyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cl_time;
      ConstraintLayout clTime = (ConstraintLayout) rootView.findViewById(id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = (Guideline) rootView.findViewById(id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.imageView_one;
      ImageView imageViewOne = (ImageView) rootView.findViewById(id);
      if (imageViewOne == null) {
        break missingId;
      }

      id = R.id.imageView_two;
      ImageView imageViewTwo = (ImageView) rootView.findViewById(id);
      if (imageViewTwo == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = (ImageView) rootView.findViewById(id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.constraintLayout_extra;
      ConstraintLayout constraintLayoutExtra = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayoutExtra == null) {
        break missingId;
      }

      id = R.id.my_list;
      MyRecyclerView myList = (MyRecyclerView) rootView.findViewById(id);
      if (myList == null) {
        break missingId;
      }

      id = R.id.textView_one;
      TextView textViewOne = (TextView) rootView.findViewById(id);
      if (textViewOne == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = (TextView) rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = (TextView) rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.title;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // Reached only once the include's root is known to be non-null.
      TopLayoutBinding binding_titleLayout = TopLayoutBinding.bind(titleLayout);

      id = R.id.tv_expend;
      TextView tvExpend = (TextView) rootView.findViewById(id);
      if (tvExpend == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = (TextView) rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.textView_sum_one;
      TextView textViewSumOne = (TextView) rootView.findViewById(id);
      if (textViewSumOne == null) {
        break missingId;
      }

      id = R.id.tv_sum_start;
      TextView tvSumStart = (TextView) rootView.findViewById(id);
      if (tvSumStart == null) {
        break missingId;
      }

      id = R.id.textView_sum_two;
      TextView textViewSumTwo = (TextView) rootView.findViewById(id);
      if (textViewSumTwo == null) {
        break missingId;
      }

      id = R.id.textView_sum_three;
      TextView textViewSumThree = (TextView) rootView.findViewById(id);
      if (textViewSumThree == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      // All eighteen views are known here; the root is cast to ConstraintLayout, so a root of a
      // different type fails with ClassCastException.
      return new ActivityGetMoneyBinding((ConstraintLayout) rootView, clTime, guideline10,
          imageViewOne, imageViewTwo, ivHelp, constraintLayoutExtra, myList, textViewOne, textView15,
          textView16, binding_titleLayout, tvExpend, tvIncome, textViewSumOne, tvSumStart,
          textViewSumTwo, textViewSumThree, view4);
    }
    // The numeric id becomes a readable resource name for the message; the local name may match
    // the label because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
