/*
 * Gives typed handles into the fragment_k_home layout, a RelativeLayout root holding header
 * buttons, a MagicIndicator tab strip and a ViewPager. Both inflate overloads produce the view
 * tree and call bind, which resolves eight ids one after another and hands the views with the root
 * to the private constructor. The lookups do not depend on each other, but their order decides
 * which id a failure reports.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.landelia.doulan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentKHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are final and set once by the constructor, so a binding keeps pointing at the views
   * found at bind time.
   */
  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final RelativeLayout headerRight;

  @NonNull
  public final ImageView rankButton;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView signButton;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final RelativeLayout titleContent;

  @NonNull
  public final ViewPager viewPager;

  private FragmentKHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout topLayout, @NonNull RelativeLayout headerRight,
      @NonNull ImageView rankButton, @NonNull ImageView searchButton, @NonNull ImageView signButton,
      @NonNull MagicIndicator tabIndicator, @NonNull RelativeLayout titleContent,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.headerRight = headerRight;
    this.rankButton = rankButton;
    this.searchButton = searchButton;
    this.signButton = signButton;
    this.tabIndicator = tabIndicator;
    this.titleContent = titleContent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and receives no layout params from a
    // container, leaving its placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build fitting layout params for the root;
    // attachment is left to addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_k_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKHomeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.top_layout;
      LinearLayout topLayout = (LinearLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.header_right;
      RelativeLayout headerRight = (RelativeLayout) rootView.findViewById(id);
      if (headerRight == null) {
        break missingId;
      }

      // Example: if top_layout and header_right resolve but rank_btn does not, the break leaves id
      // as R.id.rank_btn and the message reads Missing required view with ID: followed by a name
      // ending in id/rank_btn; later ids such as sign_btn are never searched.
      id = R.id.rank_btn;
      ImageView rankButton = (ImageView) rootView.findViewById(id);
      if (rankButton == null) {
        break missingId;
      }

      id = R.id.search_btn;
      ImageView searchButton = (ImageView) rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.sign_btn;
      ImageView signButton = (ImageView) rootView.findViewById(id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      MagicIndicator tabIndicator = (MagicIndicator) rootView.findViewById(id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.title_content;
      RelativeLayout titleContent = (RelativeLayout) rootView.findViewById(id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, so a root of the wrong class shows up as
      // ClassCastException rather than as a missing view.
      return new FragmentKHomeBinding((RelativeLayout) rootView, topLayout, headerRight, rankButton,
          searchButton, signButton, tabIndicator, titleContent, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
