/*
 * Binds the dialog_dynamic_comment_del layout's eight child views, including two plain Views, two
 * LinearLayouts and four TextViews, to typed fields. inflate produces the tree and hands its root
 * to bind. bind resolves all eight by id in order, and unlike some bindings here, none of the
 * fields is the root itself. The first missing view aborts construction with a
 * NullPointerException naming its id.
 */
package com.landelia.doulan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;

public final class DialogDynamicCommentDelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id, so it is a descendant or the root only if the layout gives the root that id. It
   * is not assigned from rootView directly.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View replyLine;

  @NonNull
  public final View passLine;

  @NonNull
  public final LinearLayout okLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView passText;

  private DialogDynamicCommentDelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull View replyLine, @NonNull View passLine,
      @NonNull LinearLayout okLayout, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView replyText, @NonNull TextView passText) {
    this.rootView = rootView;
    this.container = container;
    this.replyLine = replyLine;
    this.passLine = passLine;
    this.okLayout = okLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.replyText = replyText;
    this.passText = passText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDynamicCommentDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDynamicCommentDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout parameters. Adding the
    // view is left to the explicit step below.
    View root = inflater.inflate(R.layout.dialog_dynamic_comment_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDynamicCommentDelBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break from this block leaves the id of the missing
    // view for the error message.
    missingId: {
      id = 2131296509;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }
      id = R.id.line_huifu;
      // Declared as plain View, so any view class under line_huifu is accepted. The TextView
      // lookups below instead throw ClassCastException on a class mismatch.
      View replyLine = rootView.findViewById(id);
      if (replyLine == null) {
        break missingId;
      }
      id = R.id.line_pass;
      View passLine = rootView.findViewById(id);
      if (passLine == null) {
        break missingId;
      }
      id = R.id.okLL;
      LinearLayout okLayout = rootView.findViewById(id);
      if (okLayout == null) {
        break missingId;
      }
      id = 2131298738;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }
      id = 2131298817;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }
      id = R.id.tv_huifu;
      TextView replyText = rootView.findViewById(id);
      if (replyText == null) {
        break missingId;
      }
      id = R.id.tv_pass;
      TextView passText = rootView.findViewById(id);
      if (passText == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, and all eight lookups must have succeeded to get
      // here.
      return new DialogDynamicCommentDelBinding((LinearLayout) rootView, container, replyLine,
          passLine, okLayout, firstText, secondText, replyText, passText);
    }
    // id holds the first failed lookup; views after it were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
