/*
 * Binds the dialog_contribution layout, exposing a TabLayout, a ViewPager and two containers under
 * a RelativeLayout root. inflate delegates to bind, which looks up four IDs in order and returns
 * an instance only when all of them exist. Otherwise it throws a NullPointerException naming the
 * first missing ID. The class does not connect the tabs to the pager; callers work with both
 * fields.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.landelia.doulan.R;
import com.google.android.material.tabs.TabLayout;

public final class DialogContributionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * From the Material components library. bind casts the found view to this type, so the layout
   * must use TabLayout or a subclass under tab_layout.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private DialogContributionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout frameLayout,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContributionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root while parent, if any, shapes its layout
    // params. attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.dialog_contribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContributionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content_layout, frame_layout, tab_layout, view_pager. If tab_layout and
    // view_pager were both missing, the error would name tab_layout.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all four views were found. The root must be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new DialogContributionBinding((RelativeLayout) rootView, contentLayout, frameLayout,
          tabLayout, viewPager);
    }
    // id holds the failed lookup's ID, expanded here to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
