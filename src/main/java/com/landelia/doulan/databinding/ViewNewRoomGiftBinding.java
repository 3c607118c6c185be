/*
 * Binds the room gift layout's views to typed final fields, so callers can use them without
 * calling findViewById. inflate builds the view tree from R.layout.view_new_room_gift and can add
 * it to a parent. It then hands the tree to bind, which looks up each required child in a fixed
 * order. The private constructor runs only after every lookup succeeds, so all public fields are
 * non-null once a binding exists. If any lookup fails, bind throws a NullPointerException that
 * names the first missing ID, and no binding is returned. The root must be a RelativeLayout, which
 * getRoot returns and which is also stored as giftLayout.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.widget.view.MediumTextView;
import com.landelia.doulan.widget.view.roomgift.LevelProgressBar;
import com.landelia.doulan.widget.view.roomgift.MultiClickView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ViewBinding so generic code can reach the top view through getRoot. Instances come
 * only from bind, because the constructor is private.
 */
public final class ViewNewRoomGiftBinding implements ViewBinding {
  /**
   * The top view of the layout. It is the same object as giftLayout, because bind passes the cast
   * root for both constructor arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout balanceLL;

  @NonNull
  public final LinearLayout balanceLL1;

  @NonNull
  public final LinearLayout bottomLL;

  @NonNull
  public final LinearLayout chargeLL;

  @NonNull
  public final LinearLayout chargeLL1;

  /**
   * Two MultiClickView fields exist, clickView and multiClickView, and bind looks each up under a
   * different ID, so they refer to two separate views.
   */
  @NonNull
  public final MultiClickView clickView;

  @NonNull
  public final LinearLayout countLL;

  @NonNull
  public final LinearLayout editLL;

  @NonNull
  public final EditText actionbarEd;

  /**
   * Not looked up by ID. bind casts the root view itself, so this is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout giftLayout;

  @NonNull
  public final LinearLayout giftLL;

  @NonNull
  public final LinearLayout hongbaoLL;

  @NonNull
  public final LinearLayout hongbaoLL1;

  @NonNull
  public final ImageView giftIconIv;

  @NonNull
  public final ImageView userIv;

  @NonNull
  public final ImageView ivUpArrow;

  @NonNull
  public final ImageView ivV;

  @NonNull
  public final LinearLayout levelLL;

  /**
   * Typed as the project's own LevelProgressBar. The cast in bind fails if the view under that ID
   * has a different class.
   */
  @NonNull
  public final LevelProgressBar levelProgressBar;

  /**
   * levelLL1 through levelLL7 are looked up in numeric order in bind, and each is checked
   * separately.
   */
  @NonNull
  public final LinearLayout levelLL1;

  @NonNull
  public final LinearLayout levelLL2;

  @NonNull
  public final LinearLayout levelLL3;

  @NonNull
  public final LinearLayout levelLL4;

  @NonNull
  public final LinearLayout levelLL5;

  @NonNull
  public final LinearLayout levelLL6;

  @NonNull
  public final LinearLayout levelLL7;

  @NonNull
  public final LinearLayout listLL;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final MultiClickView multiClickView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout itemRl1;

  @NonNull
  public final RelativeLayout itemRl2;

  @NonNull
  public final RelativeLayout itemRl3;

  @NonNull
  public final RelativeLayout itemRl4;

  @NonNull
  public final MyRecyclerView diamondgiftRv;

  @NonNull
  public final RelativeLayout selectRl;

  @NonNull
  public final TextView tvOption1;

  @NonNull
  public final TextView tvOption2;

  @NonNull
  public final TextView tvOption3;

  @NonNull
  public final TextView tvOption4;

  @NonNull
  public final TextView tvChangeableBox;

  @NonNull
  public final TextView tvHongbao;

  @NonNull
  public final TextView tvHongbao1;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMagicBox;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvSend1;

  /**
   * Typed as MediumTextView rather than TextView, so callers can reach that class's own members
   * without a cast.
   */
  @NonNull
  public final MediumTextView sendBtn3;

  @NonNull
  public final RelativeLayout userRl;

  @NonNull
  public final TextView tvWannenghui;

  @NonNull
  public final TextView tvWannenghui1;

  @NonNull
  public final ViewPager selectViewPager;

  @NonNull
  public final LinearLayout wannenghuiLL;

  @NonNull
  public final LinearLayout wannenghuiLL1;

  /**
   * Private, so bind is the only caller and every argument has already been null-checked. Many
   * parameters share a type, so if this order and the argument list in bind ever disagree, the
   * code still compiles but puts the wrong view in a field.
   */
  private ViewNewRoomGiftBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout balanceLL,
      @NonNull LinearLayout balanceLL1, @NonNull LinearLayout bottomLL, @NonNull LinearLayout chargeLL,
      @NonNull LinearLayout chargeLL1, @NonNull MultiClickView clickView,
      @NonNull LinearLayout countLL, @NonNull LinearLayout editLL,
      @NonNull EditText actionbarEd, @NonNull RelativeLayout giftLayout,
      @NonNull LinearLayout giftLL, @NonNull LinearLayout hongbaoLL,
      @NonNull LinearLayout hongbaoLL1, @NonNull ImageView giftIconIv,
      @NonNull ImageView userIv, @NonNull ImageView ivUpArrow, @NonNull ImageView ivV,
      @NonNull LinearLayout levelLL, @NonNull LevelProgressBar levelProgressBar,
      @NonNull LinearLayout levelLL1, @NonNull LinearLayout levelLL2,
      @NonNull LinearLayout levelLL3, @NonNull LinearLayout levelLL4,
      @NonNull LinearLayout levelLL5, @NonNull LinearLayout levelLL6,
      @NonNull LinearLayout levelLL7, @NonNull LinearLayout listLL,
      @NonNull MagicIndicator magicIndicator, @NonNull LinearLayout mainContent,
      @NonNull MultiClickView multiClickView, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout itemRl1, @NonNull RelativeLayout itemRl2,
      @NonNull RelativeLayout itemRl3, @NonNull RelativeLayout itemRl4,
      @NonNull MyRecyclerView diamondgiftRv, @NonNull RelativeLayout selectRl,
      @NonNull TextView tvOption1, @NonNull TextView tvOption2, @NonNull TextView tvOption3,
      @NonNull TextView tvOption4, @NonNull TextView tvChangeableBox, @NonNull TextView tvHongbao,
      @NonNull TextView tvHongbao1, @NonNull TextView tvLevel, @NonNull TextView tvMagicBox,
      @NonNull TextView tvMoney, @NonNull TextView tvMoney1, @NonNull TextView tvProgress,
      @NonNull TextView tvSend, @NonNull TextView tvSend1, @NonNull MediumTextView sendBtn3,
      @NonNull RelativeLayout userRl, @NonNull TextView tvWannenghui,
      @NonNull TextView tvWannenghui1, @NonNull ViewPager selectViewPager,
      @NonNull LinearLayout wannenghuiLL, @NonNull LinearLayout wannenghuiLL1) {
    // Each field is assigned only here. Because the fields are final, a binding keeps pointing at
    // the same views for its whole life.
    this.rootView = rootView;
    this.balanceLL = balanceLL;
    this.balanceLL1 = balanceLL1;
    this.bottomLL = bottomLL;
    this.chargeLL = chargeLL;
    this.chargeLL1 = chargeLL1;
    this.clickView = clickView;
    this.countLL = countLL;
    this.editLL = editLL;
    this.actionbarEd = actionbarEd;
    this.giftLayout = giftLayout;
    this.giftLL = giftLL;
    this.hongbaoLL = hongbaoLL;
    this.hongbaoLL1 = hongbaoLL1;
    this.giftIconIv = giftIconIv;
    this.userIv = userIv;
    this.ivUpArrow = ivUpArrow;
    this.ivV = ivV;
    this.levelLL = levelLL;
    this.levelProgressBar = levelProgressBar;
    this.levelLL1 = levelLL1;
    this.levelLL2 = levelLL2;
    this.levelLL3 = levelLL3;
    this.levelLL4 = levelLL4;
    this.levelLL5 = levelLL5;
    this.levelLL6 = levelLL6;
    this.levelLL7 = levelLL7;
    this.listLL = listLL;
    this.magicIndicator = magicIndicator;
    this.mainContent = mainContent;
    this.multiClickView = multiClickView;
    this.scrollView = scrollView;
    this.itemRl1 = itemRl1;
    this.itemRl2 = itemRl2;
    this.itemRl3 = itemRl3;
    this.itemRl4 = itemRl4;
    this.diamondgiftRv = diamondgiftRv;
    this.selectRl = selectRl;
    this.tvOption1 = tvOption1;
    this.tvOption2 = tvOption2;
    this.tvOption3 = tvOption3;
    this.tvOption4 = tvOption4;
    this.tvChangeableBox = tvChangeableBox;
    this.tvHongbao = tvHongbao;
    this.tvHongbao1 = tvHongbao1;
    this.tvLevel = tvLevel;
    this.tvMagicBox = tvMagicBox;
    this.tvMoney = tvMoney;
    this.tvMoney1 = tvMoney1;
    this.tvProgress = tvProgress;
    this.tvSend = tvSend;
    this.tvSend1 = tvSend1;
    this.sendBtn3 = sendBtn3;
    this.userRl = userRl;
    this.tvWannenghui = tvWannenghui;
    this.tvWannenghui1 = tvWannenghui1;
    this.selectViewPager = selectViewPager;
    this.wannenghuiLL = wannenghuiLL;
    this.wannenghuiLL1 = wannenghuiLL1;
  }

  /**
   * Returns the RelativeLayout that bind received, the same instance as giftLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For callers that add the view to a hierarchy themselves. With no parent, the inflater has no
   * container to resolve the root's XML layout parameters against.
   */
  @NonNull
  public static ViewNewRoomGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes parent as null and attachToParent as false, so the three-argument version never
    // touches parent on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewRoomGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. That makes the inflater
    // return the layout's own root instead of the parent. The parent, if given, still supplies
    // layout parameters, and attaching happens just below.
    View root = inflater.inflate(R.layout.view_new_room_gift, parent, false);
    // When this flag is true, parent has to be non-null. The view is then already in the hierarchy
    // when the binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete binding or throws, so inflate never hands back a partly bound
    // object.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as its root is a RelativeLayout and every
   * required ID exists somewhere beneath it.
   */
  @NonNull
  public static ViewNewRoomGiftBinding bind(@NonNull View rootView) {
    // Looks up every child view in turn; the first one missing is reported by its ID.
    int id;
    // Each break leaves this block and skips the constructor call. The method returns only from
    // inside the block, so code after the block runs only on failure.
    missingId: {
      id = R.id.balanceLL;
      // findViewById searches rootView and all its descendants, so views may sit at any depth. The
      // cast assumes the view with this ID has this exact type; a view of another class throws
      // ClassCastException instead of failing the null check.
      LinearLayout balanceLL = (LinearLayout) rootView.findViewById(id);
      if (balanceLL == null) {
        break missingId;
      }

      id = R.id.balanceLL_1;
      LinearLayout balanceLL1 = (LinearLayout) rootView.findViewById(id);
      if (balanceLL1 == null) {
        break missingId;
      }

      id = R.id.bottomLL;
      LinearLayout bottomLL = (LinearLayout) rootView.findViewById(id);
      if (bottomLL == null) {
        break missingId;
      }

      // Some IDs are written as literal numbers rather than R.id fields. They are looked up the
      // same way, and if one is missing, its name is still resolved from the resource table at the
      // end.
      id = 2131296548;
      LinearLayout chargeLL = (LinearLayout) rootView.findViewById(id);
      if (chargeLL == null) {
        break missingId;
      }

      id = R.id.chargeLL_1;
      LinearLayout chargeLL1 = (LinearLayout) rootView.findViewById(id);
      if (chargeLL1 == null) {
        break missingId;
      }

      id = 2131296643;
      MultiClickView clickView = (MultiClickView) rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = 2131296681;
      LinearLayout countLL = (LinearLayout) rootView.findViewById(id);
      if (countLL == null) {
        break missingId;
      }

      id = 2131296768;
      LinearLayout editLL = (LinearLayout) rootView.findViewById(id);
      if (editLL == null) {
        break missingId;
      }

      id = 2131296814;
      EditText actionbarEd = (EditText) rootView.findViewById(id);
      if (actionbarEd == null) {
        break missingId;
      }

      // Has no lookup and no null check. If rootView is not a RelativeLayout, this cast throws
      // ClassCastException, even though the nine lookups above have already succeeded.
      RelativeLayout giftLayout = (RelativeLayout) rootView;

      id = 2131296967;
      LinearLayout giftLL = (LinearLayout) rootView.findViewById(id);
      if (giftLL == null) {
        break missingId;
      }

      id = R.id.hongbaoLL;
      LinearLayout hongbaoLL = (LinearLayout) rootView.findViewById(id);
      if (hongbaoLL == null) {
        break missingId;
      }

      id = R.id.hongbaoLL_1;
      LinearLayout hongbaoLL1 = (LinearLayout) rootView.findViewById(id);
      if (hongbaoLL1 == null) {
        break missingId;
      }

      id = 2131297170;
      ImageView giftIconIv = (ImageView) rootView.findViewById(id);
      if (giftIconIv == null) {
        break missingId;
      }

      id = 2131297251;
      ImageView userIv = (ImageView) rootView.findViewById(id);
      if (userIv == null) {
        break missingId;
      }

      id = R.id.iv_up_arrow;
      ImageView ivUpArrow = (ImageView) rootView.findViewById(id);
      if (ivUpArrow == null) {
        break missingId;
      }

      id = R.id.iv_v;
      ImageView ivV = (ImageView) rootView.findViewById(id);
      if (ivV == null) {
        break missingId;
      }

      id = 2131297510;
      LinearLayout levelLL = (LinearLayout) rootView.findViewById(id);
      if (levelLL == null) {
        break missingId;
      }

      id = 2131297539;
      LevelProgressBar levelProgressBar = (LevelProgressBar) rootView.findViewById(id);
      if (levelProgressBar == null) {
        break missingId;
      }

      // The seven level rows are checked one after another. For example, if the fourth is absent,
      // id holds the fourth ID when the break happens. The error names that row, and levelLL5 to
      // levelLL7 are never looked up.
      id = 2131297609;
      LinearLayout levelLL1 = (LinearLayout) rootView.findViewById(id);
      if (levelLL1 == null) {
        break missingId;
      }

      id = 2131297610;
      LinearLayout levelLL2 = (LinearLayout) rootView.findViewById(id);
      if (levelLL2 == null) {
        break missingId;
      }

      id = 2131297611;
      LinearLayout levelLL3 = (LinearLayout) rootView.findViewById(id);
      if (levelLL3 == null) {
        break missingId;
      }

      id = 2131297612;
      LinearLayout levelLL4 = (LinearLayout) rootView.findViewById(id);
      if (levelLL4 == null) {
        break missingId;
      }

      id = 2131297613;
      LinearLayout levelLL5 = (LinearLayout) rootView.findViewById(id);
      if (levelLL5 == null) {
        break missingId;
      }

      id = 2131297614;
      LinearLayout levelLL6 = (LinearLayout) rootView.findViewById(id);
      if (levelLL6 == null) {
        break missingId;
      }

      id = 2131297615;
      LinearLayout levelLL7 = (LinearLayout) rootView.findViewById(id);
      if (levelLL7 == null) {
        break missingId;
      }

      id = 2131297644;
      LinearLayout listLL = (LinearLayout) rootView.findViewById(id);
      if (listLL == null) {
        break missingId;
      }

      // MagicIndicator comes from a third-party library, so the layout has to declare that exact
      // class under this ID for the cast to succeed.
      id = 2131297695;
      MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = (LinearLayout) rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      // A second MultiClickView, found under a different ID from clickView. Swapping the two IDs
      // would swap what each field points to without any error.
      id = 2131297746;
      MultiClickView multiClickView = (MultiClickView) rootView.findViewById(id);
      if (multiClickView == null) {
        break missingId;
      }

      id = 2131297762;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131298075;
      RelativeLayout itemRl1 = (RelativeLayout) rootView.findViewById(id);
      if (itemRl1 == null) {
        break missingId;
      }

      id = 2131298081;
      RelativeLayout itemRl2 = (RelativeLayout) rootView.findViewById(id);
      if (itemRl2 == null) {
        break missingId;
      }

      id = 2131298087;
      RelativeLayout itemRl3 = (RelativeLayout) rootView.findViewById(id);
      if (itemRl3 == null) {
        break missingId;
      }

      id = 2131298098;
      RelativeLayout itemRl4 = (RelativeLayout) rootView.findViewById(id);
      if (itemRl4 == null) {
        break missingId;
      }

      // Typed as the common-base MyRecyclerView. A plain RecyclerView under this ID would fail the
      // cast.
      id = 2131298153;
      MyRecyclerView diamondgiftRv = (MyRecyclerView) rootView.findViewById(id);
      if (diamondgiftRv == null) {
        break missingId;
      }

      id = 2131298256;
      RelativeLayout selectRl = (RelativeLayout) rootView.findViewById(id);
      if (selectRl == null) {
        break missingId;
      }

      id = 2131298708;
      TextView tvOption1 = (TextView) rootView.findViewById(id);
      if (tvOption1 == null) {
        break missingId;
      }

      id = 2131298709;
      TextView tvOption2 = (TextView) rootView.findViewById(id);
      if (tvOption2 == null) {
        break missingId;
      }

      id = 2131298710;
      TextView tvOption3 = (TextView) rootView.findViewById(id);
      if (tvOption3 == null) {
        break missingId;
      }

      id = 2131298711;
      TextView tvOption4 = (TextView) rootView.findViewById(id);
      if (tvOption4 == null) {
        break missingId;
      }

      id = R.id.tv_changeable_box;
      TextView tvChangeableBox = (TextView) rootView.findViewById(id);
      if (tvChangeableBox == null) {
        break missingId;
      }

      id = R.id.tv_hongbao;
      TextView tvHongbao = (TextView) rootView.findViewById(id);
      if (tvHongbao == null) {
        break missingId;
      }

      id = R.id.tv_hongbao_1;
      TextView tvHongbao1 = (TextView) rootView.findViewById(id);
      if (tvHongbao1 == null) {
        break missingId;
      }

      id = 2131298960;
      TextView tvLevel = (TextView) rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_magic_box;
      TextView tvMagicBox = (TextView) rootView.findViewById(id);
      if (tvMagicBox == null) {
        break missingId;
      }

      id = 2131298972;
      TextView tvMoney = (TextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_1;
      TextView tvMoney1 = (TextView) rootView.findViewById(id);
      if (tvMoney1 == null) {
        break missingId;
      }

      id = 2131299100;
      TextView tvProgress = (TextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = 2131299133;
      TextView tvSend = (TextView) rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = 2131299134;
      TextView tvSend1 = (TextView) rootView.findViewById(id);
      if (tvSend1 == null) {
        break missingId;
      }

      // The only lookup cast to MediumTextView. All the other text views are cast to plain
      // TextView.
      id = 2131299140;
      MediumTextView sendBtn3 = (MediumTextView) rootView.findViewById(id);
      if (sendBtn3 == null) {
        break missingId;
      }

      id = 2131299231;
      RelativeLayout userRl = (RelativeLayout) rootView.findViewById(id);
      if (userRl == null) {
        break missingId;
      }

      id = R.id.tv_wannenghui;
      TextView tvWannenghui = (TextView) rootView.findViewById(id);
      if (tvWannenghui == null) {
        break missingId;
      }

      id = R.id.tv_wannenghui_1;
      TextView tvWannenghui1 = (TextView) rootView.findViewById(id);
      if (tvWannenghui1 == null) {
        break missingId;
      }

      // A ViewPager from the support library's androidx viewpager package. A ViewPager2 under this
      // ID would fail the cast.
      id = 2131299489;
      ViewPager selectViewPager = (ViewPager) rootView.findViewById(id);
      if (selectViewPager == null) {
        break missingId;
      }

      id = R.id.wannenghuiLL;
      LinearLayout wannenghuiLL = (LinearLayout) rootView.findViewById(id);
      if (wannenghuiLL == null) {
        break missingId;
      }

      // The last lookup. Only when it succeeds does control reach the constructor call below.
      id = R.id.wannenghuiLL_1;
      LinearLayout wannenghuiLL1 = (LinearLayout) rootView.findViewById(id);
      if (wannenghuiLL1 == null) {
        break missingId;
      }

      // giftLayout is passed twice, once as rootView and once as the giftLayout field. The
      // remaining arguments follow the constructor's parameter order exactly.
      return new ViewNewRoomGiftBinding(giftLayout, balanceLL, balanceLL1, bottomLL, chargeLL,
          chargeLL1, clickView, countLL, editLL, actionbarEd, giftLayout, giftLL, hongbaoLL,
          hongbaoLL1, giftIconIv, userIv, ivUpArrow, ivV, levelLL, levelProgressBar, levelLL1,
          levelLL2, levelLL3, levelLL4, levelLL5, levelLL6, levelLL7, listLL, magicIndicator,
          mainContent, multiClickView, scrollView, itemRl1, itemRl2, itemRl3, itemRl4,
          diamondgiftRv, selectRl, tvOption1, tvOption2, tvOption3, tvOption4, tvChangeableBox,
          tvHongbao, tvHongbao1, tvLevel, tvMagicBox, tvMoney, tvMoney1, tvProgress, tvSend,
          tvSend1, sendBtn3, userRl, tvWannenghui, tvWannenghui1, selectViewPager, wannenghuiLL,
          wannenghuiLL1);
    }
    // getResourceName turns the numeric ID into its full resource name, "package:type/entry", e.g.
    // "com.landelia.doulan:id/balanceLL". If the ID is not in the resource table, it throws
    // Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, and the views already found are discarded. For example, if
    // tvHongbao is absent, the message reads "Missing required view with ID:
    // com.landelia.doulan:id/tv_hongbao".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
