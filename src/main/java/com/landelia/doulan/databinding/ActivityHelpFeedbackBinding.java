/*
 * Holds typed references to the activity_help_feedback layout's app bar, three LinearLayout
 * sections, two lists, a top container and one text view. inflate creates the tree and hands the
 * root to bind. bind checks eight ids in a fixed order and throws on the first one absent;
 * otherwise it builds the instance with a LinearLayout root. The fields are final, so a new tree
 * needs a new bind call.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityHelpFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final LinearLayout opinionLl;

  @NonNull
  public final LinearLayout popLl;

  /**
   * Typed as the commonbase MyRecyclerView class, so the view under this id must be that class or
   * a subclass. A plain RecyclerView would fail the cast in bind.
   */
  @NonNull
  public final MyRecyclerView myRecycler;

  @NonNull
  public final RecyclerView rvTaglist;

  /**
   * A plain LinearLayout here, whereas ActivityHelpBinding wraps its view under the same
   * top_layout id in a nested TopLayoutBinding.
   */
  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvBindMobile;

  private ActivityHelpFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout btnLl, @NonNull LinearLayout opinionLl,
      @NonNull LinearLayout popLl, @NonNull MyRecyclerView myRecycler,
      @NonNull RecyclerView rvTaglist, @NonNull LinearLayout topLayout,
      @NonNull TextView tvBindMobile) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnLl = btnLl;
    this.opinionLl = opinionLl;
    this.popLl = popLl;
    this.myRecycler = myRecycler;
    this.rvTaglist = rvTaglist;
    this.topLayout = topLayout;
    this.tvBindMobile = tvBindMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. addView dereferences it when
   * attachToParent is true, so it must be non-null in that case.
   */
  @NonNull
  public static ActivityHelpFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_help_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnLL;
      LinearLayout btnLl = rootView.findViewById(id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.opinionLL;
      LinearLayout opinionLl = rootView.findViewById(id);
      if (opinionLl == null) {
        break missingId;
      }

      id = R.id.popLL;
      LinearLayout popLl = rootView.findViewById(id);
      if (popLl == null) {
        break missingId;
      }

      // Uses the same literal id as helpRecycler in ActivityHelpFeedbackHelpBinding and
      // tagRecycler in ActivityHelpFeedbackTagListBinding, and each of those also requires a view
      // with it.
      id = 2131298185;
      MyRecyclerView myRecycler = rootView.findViewById(id);
      if (myRecycler == null) {
        break missingId;
      }

      id = R.id.rv_taglist;
      RecyclerView rvTaglist = rootView.findViewById(id);
      if (rvTaglist == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_bind_mobile;
      TextView tvBindMobile = rootView.findViewById(id);
      if (tvBindMobile == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after every child check, so this cast fails only
      // for a root of another class.
      return new ActivityHelpFeedbackBinding((LinearLayout) rootView, appBar, btnLl, opinionLl,
          popLl, myRecycler, rvTaglist, topLayout, tvBindMobile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
