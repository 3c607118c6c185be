/*
 * Gives typed access to the views of the dialog_live_select_channel layout. inflate builds the
 * layout from resources, optionally adds it to a parent, and passes the new root to bind; bind can
 * also be called on a tree that already exists. bind searches for each required child by id and
 * aborts with a NullPointerException naming the first id that finds nothing. Otherwise it stores
 * all the views in final public fields through the private constructor.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogLiveSelectChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The four round images are RoundedImageView from the makeramen library; bind casts to that
   * class, so the layout must use it, or a subclass, at these ids.
   */
  @NonNull
  public final RoundedImageView roundImage1;

  @NonNull
  public final RoundedImageView roundImage2;

  @NonNull
  public final RoundedImageView roundImage3;

  @NonNull
  public final RoundedImageView roundImage4;

  /**
   * selectLL is cast to LinearLayout and relativeLayout1 to 3 to RelativeLayout; a different
   * container type in the layout throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout selectLL;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * extraView and vLine are held as plain View, so any view class at their ids is accepted.
   */
  @NonNull
  public final View extraView;

  @NonNull
  public final View vLine;

  /**
   * Only bind calls this, after confirming that every argument is non-null; no checks are repeated
   * here.
   */
  private DialogLiveSelectChannelBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView roundImage1, @NonNull RoundedImageView roundImage2,
      @NonNull RoundedImageView roundImage3, @NonNull RoundedImageView roundImage4,
      @NonNull LinearLayout selectLL, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull View extraView,
      @NonNull View vLine) {
    this.rootLayout = rootLayout;
    this.roundImage1 = roundImage1;
    this.roundImage2 = roundImage2;
    this.roundImage3 = roundImage3;
    this.roundImage4 = roundImage4;
    this.selectLL = selectLL;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.extraView = extraView;
    this.vLine = vLine;
  }

  /**
   * Returns the root that bind received, which is the inflated layout's top view when the instance
   * came from inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not converted into
   * LayoutParams until the view is added to a container.
   */
  @NonNull
  public static DialogLiveSelectChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater only to build the root's LayoutParams. Attaching there is
   * disabled so that the returned view is the layout root, and addView does the attaching; passing
   * true for attachToParent requires a non-null parent.
   */
  @NonNull
  public static DialogLiveSelectChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_select_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first id with no matching view stops the search. Example: if roundImage1
   * through selectLL are found but nothing answers the relativeLayout1 id, id still holds that
   * value when the block is left, and it is the id named in the message.
   */
  @NonNull
  public static DialogLiveSelectChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves this block and skips the return, so the only way past the block is to the
    // throw.
    missingId: {
      id = 2131298147;
      RoundedImageView roundImage1 = (RoundedImageView) rootView.findViewById(id);
      if (roundImage1 == null) {
        break missingId;
      }

      id = 2131298217;
      RoundedImageView roundImage2 = (RoundedImageView) rootView.findViewById(id);
      if (roundImage2 == null) {
        break missingId;
      }

      id = 2131298218;
      RoundedImageView roundImage3 = (RoundedImageView) rootView.findViewById(id);
      if (roundImage3 == null) {
        break missingId;
      }

      id = 2131298219;
      RoundedImageView roundImage4 = (RoundedImageView) rootView.findViewById(id);
      if (roundImage4 == null) {
        break missingId;
      }

      id = R.id.selectLL;
      LinearLayout selectLL = (LinearLayout) rootView.findViewById(id);
      if (selectLL == null) {
        break missingId;
      }

      id = 2131298456;
      RelativeLayout relativeLayout1 = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = 2131298457;
      RelativeLayout relativeLayout2 = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = 2131298458;
      RelativeLayout relativeLayout3 = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = 2131299177;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131299191;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131299192;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131299193;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // Checks follow the constructor's parameter order, which decides which absent view is
      // reported when more than one is missing.
      id = 2131299213;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131299382;
      View extraView = rootView.findViewById(id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all child lookups, so a root of another
      // class shows up as ClassCastException rather than as the missing-view error.
      return new DialogLiveSelectChannelBinding((ConstraintLayout) rootView, roundImage1,
          roundImage2, roundImage3, roundImage4, selectLL, relativeLayout1, relativeLayout2,
          relativeLayout3, textView1, textView2, textView3, textView4, textView5, extraView, vLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form, and throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
