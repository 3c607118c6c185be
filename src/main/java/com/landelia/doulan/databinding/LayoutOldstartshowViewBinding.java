/*
 * Builds a typed holder for the views of the layout layout_oldstartshow_view, so callers reach
 * each child through a public final field instead of repeated findViewById calls. Use inflate to
 * create the view tree and bind it in one step, or bind to wrap a tree that is already inflated.
 * bind looks up every view by id in a fixed order, stops at the first id it cannot find and throws
 * an exception naming it. If every lookup succeeds, it passes all the views to the private
 * constructor, which stores them. No field is ever reassigned, and getRoot returns the tree's top
 * ConstraintLayout.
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
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.landelia.doulan.R;
import com.landelia.doulan.module.room.anchor.start.share.KaiBoShareView;
import com.makeramen.roundedimageview.RoundedImageView;

import lib.progressbar.circleprogressbar.CircleProgressBar;

public final class LayoutOldstartshowViewBinding implements ViewBinding {
	/**
	 * Private, and exposed only through getRoot. It is the same object handed to bind, cast to
	 * ConstraintLayout, so the layout's top element has to be a ConstraintLayout or its subclass
	 * for bind to succeed.
	 */
	@NonNull
	private final ConstraintLayout rootView;
	/**
	 * The first view bind looks up, so a layout missing it fails before any other lookup runs.
	 */
	@NonNull
	public final RelativeLayout backRL;
	@NonNull
	public final LinearLayout beauty1LL;
	@NonNull
	public final LinearLayout beautyLL;
	/**
	 * Typed with the progress-bar class from the lib.progressbar package. It is bound from id
	 * cpb_progress, so a search for the field name alone will not find it in the layout XML.
	 */
	@NonNull
	public final CircleProgressBar cpbProgress;
	/**
	 * Declared as a TextView, so the layout element with this id must be a TextView or a subclass.
	 * Otherwise the typed assignment in bind throws ClassCastException.
	 */
	@NonNull
	public final TextView delLL;
	/**
	 * Same rule as delLL: the view with this id must be a TextView or subclass, and callers get
	 * only the TextView API.
	 */
	@NonNull
	public final TextView determineLL;
	@NonNull
	public final LinearLayout directionLL;
	@NonNull
	public final LinearLayout effects1LL;
	@NonNull
	public final LinearLayout effectsLL;
	@NonNull
	public final LinearLayout endsecondLL;
	/**
	 * The one EditText among the bound views, and so the only field here whose text the user can
	 * type into; read it with getText.
	 */
	@NonNull
	public final EditText etTitleStartview;
	@NonNull
	public final LinearLayout extraLL;
	@NonNull
	public final LinearLayout fragmentLL;
	/**
	 * A constraint-layout Group. Changing its visibility applies to every view the Group
	 * references in the XML, so a direct setVisibility call on one of those views can be
	 * overridden by the Group.
	 */
	@NonNull
	public final Group groupFinish;
	/**
	 * Another Group; the same visibility rule applies to the views it references.
	 */
	@NonNull
	public final Group groupLive;
	/**
	 * Another Group. Any view listed in more than one Group takes whichever visibility was applied
	 * to it last.
	 */
	@NonNull
	public final Group groupUnFinish;
	/**
	 * Another Group, which follows the same rule as the three above.
	 */
	@NonNull
	public final Group extraGroup;
	@NonNull
	public final ImageView ivAdd;
	@NonNull
	public final ImageView ivCloseStartview;
	/**
	 * An ImageFilterView from constraintlayout's utils package: an ImageView subclass that also
	 * takes filter and rounding attributes. Ordinary ImageView calls work on it.
	 */
	@NonNull
	public final ImageFilterView ivCoverStartview;
	@NonNull
	public final ImageView ivDirection;
	@NonNull
	public final ImageView ivEnd;
	@NonNull
	public final ImageView ivExtra;
	/**
	 * A RoundedImageView from the makeramen library, which draws its image clipped to rounded
	 * corners. Plain ImageView setters still work on it.
	 */
	@NonNull
	public final RoundedImageView ivPhoto;
	@NonNull
	public final ImageView ivPswHome;
	@NonNull
	public final ImageView ivPushClose;
	@NonNull
	public final ImageView ivPushFans;
	@NonNull
	public final ImageView ivRecordingClose;
	@NonNull
	public final ImageView ivSecondIcon;
	/**
	 * Has the same KaiBoShareView type as modeView, but each is bound from its own id
	 * (kaiboShareView_startview versus mode_view), so they are two separate instances.
	 */
	@NonNull
	public final KaiBoShareView kaiboShareViewStartview;
	@NonNull
	public final LinearLayout keyboardLL;
	@NonNull
	public final LinearLayout firstExtraLL;
	@NonNull
	public final LinearLayout secondExtraLL;
	@NonNull
	public final LinearLayout layoutModChange;
	@NonNull
	public final LinearLayout llVideo;
	@NonNull
	public final LinearLayout locationLL;
	@NonNull
	public final LinearLayout pwdAndKeybordLL;
	@NonNull
	public final RelativeLayout pwsCancelRL;
	@NonNull
	public final ConstraintLayout pwsConstLL;
	@NonNull
	public final LinearLayout pwsLL;
	@NonNull
	public final RelativeLayout pwsOkRL;
	@NonNull
	public final LinearLayout reversalLL;
	/**
	 * Despite the rv prefix this is a RoundedImageView, not a list view, so it takes image calls.
	 */
	@NonNull
	public final RoundedImageView rvPwdBgImg;
	/**
	 * Bound as a plain ImageView even though its name starts with rv.
	 */
	@NonNull
	public final ImageView rvStart;
	/**
	 * One of three ConstraintLayout containers, tab1CL to tab3CL, each found by its own id. The
	 * binding does not group them, so any switching between them is left to callers.
	 */
	@NonNull
	public final ConstraintLayout tab1CL;
	@NonNull
	public final ConstraintLayout tab2CL;
	@NonNull
	public final ConstraintLayout tab3CL;
	@NonNull
	public final TextView textView2;
	@NonNull
	public final RelativeLayout tipRL;
	@NonNull
	public final LinearLayout topLL;
	/**
	 * The first of ten TextViews, tv0 to tv9, bound from ids tv_0 to tv_9. They are separate
	 * fields rather than an array, so code that picks one by a number has to map that number to a
	 * field itself.
	 */
	@NonNull
	public final TextView tv0;
	@NonNull
	public final TextView tv1;
	@NonNull
	public final TextView tv2;
	@NonNull
	public final TextView tv3;
	@NonNull
	public final TextView tv4;
	@NonNull
	public final TextView tv5;
	@NonNull
	public final TextView tv6;
	@NonNull
	public final TextView tv7;
	@NonNull
	public final TextView tv8;
	@NonNull
	public final TextView tv9;
	@NonNull
	public final TextView tvBrushLl;
	@NonNull
	public final TextView tvClearLl;
	@NonNull
	public final TextView tvDirection;
	@NonNull
	public final TextView tvEditLl;
	@NonNull
	public final TextView tvNum;
	@NonNull
	public final TextView tvProgressLl;
	/**
	 * The first of four TextViews, tvPwd1 to tvPwd4, bound from ids tv_pwd1 to tv_pwd4 and held as
	 * separate fields.
	 */
	@NonNull
	public final TextView tvPwd1;
	@NonNull
	public final TextView tvPwd2;
	@NonNull
	public final TextView tvPwd3;
	@NonNull
	public final TextView tvPwd4;
	@NonNull
	public final TextView tvPwsFont;
	@NonNull
	public final TextView tvSecond;
	@NonNull
	public final TextView tvSelPattern;
	@NonNull
	public final TextView tvStartshowStartview;
	/**
	 * Typed only as View, so callers get just the base View API (visibility, background, layout)
	 * without a cast.
	 */
	@NonNull
	public final View tvTabPhotoLine;
	@NonNull
	public final TextView tvTabPhotoTxt;
	/**
	 * Also a plain View, the counterpart of tvTabPhotoLine, bound from tv_tab_video_line.
	 */
	@NonNull
	public final View tvTabVideoLine;
	@NonNull
	public final TextView tvTabVideoTxt;
	@NonNull
	public final TextView tvVideoEditLl;
	@NonNull
	public final TextView tvVideoProgressLl;
	@NonNull
	public final TextView tvVideoRedoLl;
	/**
	 * A plain View bound from id view13.
	 */
	@NonNull
	public final View view13;
	/**
	 * A plain View, bound from id cover_hint and looked up with the group of fields added after
	 * view13.
	 */
	@NonNull
	public final View coverHint;
	@NonNull
	public final LinearLayout fansLL;
	@NonNull
	public final LinearLayout gameLayout;
	@NonNull
	public final ImageView ivEndsecond;
	@NonNull
	public final ImageView ivLocation;
	@NonNull
	public final ImageView ivNotice;
	@NonNull
	public final ImageView ivPwsOk;
	/**
	 * Second field of type KaiBoShareView; see kaiboShareViewStartview.
	 */
	@NonNull
	public final KaiBoShareView modeView;
	@NonNull
	public final LinearLayout pwsLayout;
	/**
	 * A plain View bound from pws_mask, so only base View methods are available without a cast.
	 */
	@NonNull
	public final View pwsMask;
	@NonNull
	public final LinearLayout recordDoneLayout;
	@NonNull
	public final LinearLayout recordLayout;
	/**
	 * A plain View bound from record_start_view.
	 */
	@NonNull
	public final View recordStartView;
	@NonNull
	public final LinearLayout recordingLayout;
	@NonNull
	public final LinearLayout startLayout;
	@NonNull
	public final TextView tvCountdown;
	@NonNull
	public final TextView tvCover;
	@NonNull
	public final TextView tvLocation;
	@NonNull
	public final TextView tvPwsOk;
	@NonNull
	public final TextView tvStartshowNext;
	@NonNull
	public final TextView tvTime;

	/**
	 * Private, so bind is the only way to get an instance. Every parameter is positional and many
	 * share a type (a long run of TextViews, several LinearLayouts), so the argument order in
	 * bind's return statement must match this list exactly. If two same-typed arguments are
	 * swapped, the code still compiles and the fields silently point at the wrong views.
	 */
	private LayoutOldstartshowViewBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout backRL,
										  @NonNull LinearLayout beauty1LL, @NonNull LinearLayout beautyLL, @NonNull CircleProgressBar cpbProgress,
										  @NonNull TextView delLL, @NonNull TextView determineLL, @NonNull LinearLayout directionLL,
										  @NonNull LinearLayout effects1LL, @NonNull LinearLayout effectsLL, @NonNull LinearLayout endsecondLL,
										  @NonNull EditText etTitleStartview, @NonNull LinearLayout extraLL, @NonNull LinearLayout fragmentLL,
										  @NonNull Group groupFinish, @NonNull Group groupLive, @NonNull Group groupUnFinish,
										  @NonNull Group extraGroup, @NonNull ImageView ivAdd, @NonNull ImageView ivCloseStartview,
										  @NonNull ImageFilterView ivCoverStartview, @NonNull ImageView ivDirection, @NonNull ImageView ivEnd,
										  @NonNull ImageView ivExtra, @NonNull RoundedImageView ivPhoto, @NonNull ImageView ivPswHome,
										  @NonNull ImageView ivPushClose, @NonNull ImageView ivPushFans, @NonNull ImageView ivRecordingClose,
										  @NonNull ImageView ivSecondIcon, @NonNull KaiBoShareView kaiboShareViewStartview, @NonNull LinearLayout keyboardLL,
										  @NonNull LinearLayout firstExtraLL, @NonNull LinearLayout secondExtraLL, @NonNull LinearLayout layoutModChange,
										  @NonNull LinearLayout llVideo, @NonNull LinearLayout locationLL, @NonNull LinearLayout pwdAndKeybordLL,
										  @NonNull RelativeLayout pwsCancelRL, @NonNull ConstraintLayout pwsConstLL, @NonNull LinearLayout pwsLL,
										  @NonNull RelativeLayout pwsOkRL, @NonNull LinearLayout reversalLL, @NonNull RoundedImageView rvPwdBgImg,
										  @NonNull ImageView rvStart, @NonNull ConstraintLayout tab1CL, @NonNull ConstraintLayout tab2CL,
										  @NonNull ConstraintLayout tab3CL, @NonNull TextView textView2, @NonNull RelativeLayout tipRL,
										  @NonNull LinearLayout topLL, @NonNull TextView tv0, @NonNull TextView tv1,
										  @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
										  @NonNull TextView tv5, @NonNull TextView tv6, @NonNull TextView tv7,
										  @NonNull TextView tv8, @NonNull TextView tv9, @NonNull TextView tvBrushLl,
										  @NonNull TextView tvClearLl, @NonNull TextView tvDirection, @NonNull TextView tvEditLl,
										  @NonNull TextView tvNum, @NonNull TextView tvProgressLl, @NonNull TextView tvPwd1,
										  @NonNull TextView tvPwd2, @NonNull TextView tvPwd3, @NonNull TextView tvPwd4,
										  @NonNull TextView tvPwsFont, @NonNull TextView tvSecond, @NonNull TextView tvSelPattern,
										  @NonNull TextView tvStartshowStartview, @NonNull View tvTabPhotoLine, @NonNull TextView tvTabPhotoTxt,
										  @NonNull View tvTabVideoLine, @NonNull TextView tvTabVideoTxt, @NonNull TextView tvVideoEditLl,
										  @NonNull TextView tvVideoProgressLl, @NonNull TextView tvVideoRedoLl, @NonNull View view13,
										  @NonNull View coverHint,
										  @NonNull LinearLayout fansLL,
										  @NonNull LinearLayout gameLayout,
										  @NonNull ImageView ivEndsecond,
										  @NonNull ImageView ivLocation,
										  @NonNull ImageView ivNotice,
										  @NonNull ImageView ivPwsOk,
										  @NonNull KaiBoShareView modeView,
										  @NonNull LinearLayout pwsLayout,
										  @NonNull View pwsMask,
										  @NonNull LinearLayout recordDoneLayout,
										  @NonNull LinearLayout recordLayout,
										  @NonNull View recordStartView,
										  @NonNull LinearLayout recordingLayout,
										  @NonNull LinearLayout startLayout,
										  @NonNull TextView tvCountdown,
										  @NonNull TextView tvCover,
										  @NonNull TextView tvLocation,
										  @NonNull TextView tvPwsOk,
										  @NonNull TextView tvStartshowNext,
										  @NonNull TextView tvTime) {
		// Plain assignments with no checks: every argument is non-null only because bind tested
		// each lookup before calling here.
		this.rootView = rootView;
		this.backRL = backRL;
		this.beauty1LL = beauty1LL;
		this.beautyLL = beautyLL;
		this.cpbProgress = cpbProgress;
		this.delLL = delLL;
		this.determineLL = determineLL;
		this.directionLL = directionLL;
		this.effects1LL = effects1LL;
		this.effectsLL = effectsLL;
		this.endsecondLL = endsecondLL;
		this.etTitleStartview = etTitleStartview;
		this.extraLL = extraLL;
		this.fragmentLL = fragmentLL;
		this.groupFinish = groupFinish;
		this.groupLive = groupLive;
		this.groupUnFinish = groupUnFinish;
		this.extraGroup = extraGroup;
		this.ivAdd = ivAdd;
		this.ivCloseStartview = ivCloseStartview;
		this.ivCoverStartview = ivCoverStartview;
		this.ivDirection = ivDirection;
		this.ivEnd = ivEnd;
		this.ivExtra = ivExtra;
		this.ivPhoto = ivPhoto;
		this.ivPswHome = ivPswHome;
		this.ivPushClose = ivPushClose;
		this.ivPushFans = ivPushFans;
		this.ivRecordingClose = ivRecordingClose;
		this.ivSecondIcon = ivSecondIcon;
		this.kaiboShareViewStartview = kaiboShareViewStartview;
		this.keyboardLL = keyboardLL;
		this.firstExtraLL = firstExtraLL;
		this.secondExtraLL = secondExtraLL;
		this.layoutModChange = layoutModChange;
		this.llVideo = llVideo;
		this.locationLL = locationLL;
		this.pwdAndKeybordLL = pwdAndKeybordLL;
		this.pwsCancelRL = pwsCancelRL;
		this.pwsConstLL = pwsConstLL;
		this.pwsLL = pwsLL;
		this.pwsOkRL = pwsOkRL;
		this.reversalLL = reversalLL;
		this.rvPwdBgImg = rvPwdBgImg;
		this.rvStart = rvStart;
		this.tab1CL = tab1CL;
		this.tab2CL = tab2CL;
		this.tab3CL = tab3CL;
		this.textView2 = textView2;
		this.tipRL = tipRL;
		this.topLL = topLL;
		this.tv0 = tv0;
		this.tv1 = tv1;
		this.tv2 = tv2;
		this.tv3 = tv3;
		this.tv4 = tv4;
		this.tv5 = tv5;
		this.tv6 = tv6;
		this.tv7 = tv7;
		this.tv8 = tv8;
		this.tv9 = tv9;
		this.tvBrushLl = tvBrushLl;
		this.tvClearLl = tvClearLl;
		this.tvDirection = tvDirection;
		this.tvEditLl = tvEditLl;
		this.tvNum = tvNum;
		this.tvProgressLl = tvProgressLl;
		this.tvPwd1 = tvPwd1;
		this.tvPwd2 = tvPwd2;
		this.tvPwd3 = tvPwd3;
		this.tvPwd4 = tvPwd4;
		this.tvPwsFont = tvPwsFont;
		this.tvSecond = tvSecond;
		this.tvSelPattern = tvSelPattern;
		this.tvStartshowStartview = tvStartshowStartview;
		this.tvTabPhotoLine = tvTabPhotoLine;
		this.tvTabPhotoTxt = tvTabPhotoTxt;
		this.tvTabVideoLine = tvTabVideoLine;
		this.tvTabVideoTxt = tvTabVideoTxt;
		this.tvVideoEditLl = tvVideoEditLl;
		this.tvVideoProgressLl = tvVideoProgressLl;
		this.tvVideoRedoLl = tvVideoRedoLl;
		this.view13 = view13;
		this.coverHint = coverHint;
		this.fansLL = fansLL;
		this.gameLayout = gameLayout;
		this.ivEndsecond = ivEndsecond;
		this.ivLocation = ivLocation;
		this.ivNotice = ivNotice;
		this.ivPwsOk = ivPwsOk;
		this.modeView = modeView;
		this.pwsLayout = pwsLayout;
		this.pwsMask = pwsMask;
		this.recordDoneLayout = recordDoneLayout;
		this.recordLayout = recordLayout;
		this.recordStartView = recordStartView;
		this.recordingLayout = recordingLayout;
		this.startLayout = startLayout;
		this.tvCountdown = tvCountdown;
		this.tvCover = tvCover;
		this.tvLocation = tvLocation;
		this.tvPwsOk = tvPwsOk;
		this.tvStartshowNext = tvStartshowNext;
		this.tvTime = tvTime;
	}

	/**
	 * Resolves every child by id under rootView and returns a binding that holds them all. It
	 * never returns null. When any required view is absent it throws NullPointerException, and
	 * when a found view has a type other than the local variable's type the assignment throws
	 * ClassCastException. Pass the root of a layout_oldstartshow_view tree, as inflate does.
	 */
	@NonNull
	public static LayoutOldstartshowViewBinding bind(@NonNull View rootView) {
		// Holds the id of the view being looked up, for the error message when it is missing
		int id;
		// A labeled block. Each failed lookup runs "break missingId", which jumps past the block's
		// return to the throw below. The method needs one exit path, and the id variable still
		// holds the id that failed.
		missingId: {
			// The id is stored before the lookup, not after it. That way, when the null check
			// breaks out, id names the view that was not found.
			id = R.id.backRL;
			// findViewById checks rootView itself and then searches its descendants. If several
			// views share this id, the first one found in that search is bound. The generic result
			// is cast on assignment, so a view of another class fails here with
			// ClassCastException.
			RelativeLayout backRL = rootView.findViewById(id);
			if (backRL == null) {
				break missingId;
			}

			id = R.id.beauty1LL;
			LinearLayout beauty1LL = rootView.findViewById(id);
			if (beauty1LL == null) {
				break missingId;
			}

			id = R.id.beautyLL;
			LinearLayout beautyLL = rootView.findViewById(id);
			if (beautyLL == null) {
				break missingId;
			}

			// Lookups are in a fixed order, and the first missing id ends the search. Example: if
			// both cpb_progress and delLL are absent, only cpb_progress is reported.
			id = R.id.cpb_progress;
			CircleProgressBar cpbProgress = rootView.findViewById(id);
			if (cpbProgress == null) {
				break missingId;
			}

			id = R.id.delLL;
			TextView delLL = rootView.findViewById(id);
			if (delLL == null) {
				break missingId;
			}

			id = R.id.determineLL;
			TextView determineLL = rootView.findViewById(id);
			if (determineLL == null) {
				break missingId;
			}

			id = R.id.directionLL;
			LinearLayout directionLL = rootView.findViewById(id);
			if (directionLL == null) {
				break missingId;
			}

			id = R.id.effects1LL;
			LinearLayout effects1LL = rootView.findViewById(id);
			if (effects1LL == null) {
				break missingId;
			}

			id = R.id.effectsLL;
			LinearLayout effectsLL = rootView.findViewById(id);
			if (effectsLL == null) {
				break missingId;
			}

			id = R.id.endsecondLL;
			LinearLayout endsecondLL = rootView.findViewById(id);
			if (endsecondLL == null) {
				break missingId;
			}

			// Found as an EditText, so the layout must declare an EditText or a subclass under
			// et_title_startview.
			id = R.id.et_title_startview;
			EditText etTitleStartview = rootView.findViewById(id);
			if (etTitleStartview == null) {
				break missingId;
			}

			id = 2131296874;
			LinearLayout extraLL = rootView.findViewById(id);
			if (extraLL == null) {
				break missingId;
			}

			id = R.id.fragmentLL;
			LinearLayout fragmentLL = rootView.findViewById(id);
			if (fragmentLL == null) {
				break missingId;
			}

			// The three Group lookups fail the same way as views: a missing Group stops bind just
			// like a missing visible widget.
			id = R.id.group_finish;
			Group groupFinish = rootView.findViewById(id);
			if (groupFinish == null) {
				break missingId;
			}

			id = R.id.group_live;
			Group groupLive = rootView.findViewById(id);
			if (groupLive == null) {
				break missingId;
			}

			id = R.id.group_un_finish;
			Group groupUnFinish = rootView.findViewById(id);
			if (groupUnFinish == null) {
				break missingId;
			}

			id = 2131297003;
			Group extraGroup = rootView.findViewById(id);
			if (extraGroup == null) {
				break missingId;
			}

			id = R.id.iv_add;
			ImageView ivAdd = rootView.findViewById(id);
			if (ivAdd == null) {
				break missingId;
			}

			id = R.id.iv_close_startview;
			ImageView ivCloseStartview = rootView.findViewById(id);
			if (ivCloseStartview == null) {
				break missingId;
			}

			id = R.id.iv_cover_startview;
			ImageFilterView ivCoverStartview = rootView.findViewById(id);
			if (ivCoverStartview == null) {
				break missingId;
			}

			id = R.id.iv_direction;
			ImageView ivDirection = rootView.findViewById(id);
			if (ivDirection == null) {
				break missingId;
			}

			id = R.id.iv_end;
			ImageView ivEnd = rootView.findViewById(id);
			if (ivEnd == null) {
				break missingId;
			}

			id = 2131297344;
			ImageView ivExtra = rootView.findViewById(id);
			if (ivExtra == null) {
				break missingId;
			}

			id = R.id.iv_photo;
			RoundedImageView ivPhoto = rootView.findViewById(id);
			if (ivPhoto == null) {
				break missingId;
			}

			id = R.id.iv_psw_home;
			ImageView ivPswHome = rootView.findViewById(id);
			if (ivPswHome == null) {
				break missingId;
			}

			id = R.id.iv_push_close;
			ImageView ivPushClose = rootView.findViewById(id);
			if (ivPushClose == null) {
				break missingId;
			}

			id = R.id.iv_push_fans;
			ImageView ivPushFans = rootView.findViewById(id);
			if (ivPushFans == null) {
				break missingId;
			}

			id = R.id.iv_recording_close;
			ImageView ivRecordingClose = rootView.findViewById(id);
			if (ivRecordingClose == null) {
				break missingId;
			}

			id = R.id.iv_second_icon;
			ImageView ivSecondIcon = rootView.findViewById(id);
			if (ivSecondIcon == null) {
				break missingId;
			}

			// The layout must contain a KaiBoShareView, or a subclass, under this id.
			id = R.id.kaiboShareView_startview;
			KaiBoShareView kaiboShareViewStartview = rootView.findViewById(id);
			if (kaiboShareViewStartview == null) {
				break missingId;
			}

			id = R.id.keyboardLL;
			LinearLayout keyboardLL = rootView.findViewById(id);
			if (keyboardLL == null) {
				break missingId;
			}

			id = 2131297501;
			LinearLayout firstExtraLL = rootView.findViewById(id);
			if (firstExtraLL == null) {
				break missingId;
			}

			id = 2131297510;
			LinearLayout secondExtraLL = rootView.findViewById(id);
			if (secondExtraLL == null) {
				break missingId;
			}

			id = R.id.layout_mod_change;
			LinearLayout layoutModChange = rootView.findViewById(id);
			if (layoutModChange == null) {
				break missingId;
			}

			id = R.id.ll_video;
			LinearLayout llVideo = rootView.findViewById(id);
			if (llVideo == null) {
				break missingId;
			}

			id = R.id.locationLL;
			LinearLayout locationLL = rootView.findViewById(id);
			if (locationLL == null) {
				break missingId;
			}

			// The field name is the camel-case form of the resource id pwd_and_keybordLL.
			id = R.id.pwd_and_keybordLL;
			LinearLayout pwdAndKeybordLL = rootView.findViewById(id);
			if (pwdAndKeybordLL == null) {
				break missingId;
			}

			id = R.id.pws_cancelRL;
			RelativeLayout pwsCancelRL = rootView.findViewById(id);
			if (pwsCancelRL == null) {
				break missingId;
			}

			id = R.id.pwsConstLL;
			ConstraintLayout pwsConstLL = rootView.findViewById(id);
			if (pwsConstLL == null) {
				break missingId;
			}

			id = R.id.pwsLL;
			LinearLayout pwsLL = rootView.findViewById(id);
			if (pwsLL == null) {
				break missingId;
			}

			id = R.id.pws_okRL;
			RelativeLayout pwsOkRL = rootView.findViewById(id);
			if (pwsOkRL == null) {
				break missingId;
			}

			id = R.id.reversalLL;
			LinearLayout reversalLL = rootView.findViewById(id);
			if (reversalLL == null) {
				break missingId;
			}

			id = R.id.rv_pwd_bg_img;
			RoundedImageView rvPwdBgImg = rootView.findViewById(id);
			if (rvPwdBgImg == null) {
				break missingId;
			}

			id = R.id.rv_start;
			ImageView rvStart = rootView.findViewById(id);
			if (rvStart == null) {
				break missingId;
			}

			id = R.id.tab1CL;
			ConstraintLayout tab1CL = rootView.findViewById(id);
			if (tab1CL == null) {
				break missingId;
			}

			id = R.id.tab2CL;
			ConstraintLayout tab2CL = rootView.findViewById(id);
			if (tab2CL == null) {
				break missingId;
			}

			id = R.id.tab3CL;
			ConstraintLayout tab3CL = rootView.findViewById(id);
			if (tab3CL == null) {
				break missingId;
			}

			id = R.id.textView2;
			TextView textView2 = rootView.findViewById(id);
			if (textView2 == null) {
				break missingId;
			}

			id = R.id.tipRL;
			RelativeLayout tipRL = rootView.findViewById(id);
			if (tipRL == null) {
				break missingId;
			}

			id = R.id.topLL;
			LinearLayout topLL = rootView.findViewById(id);
			if (topLL == null) {
				break missingId;
			}

			// The ten ids tv_0 to tv_9 are each checked separately, so a layout that drops any one
			// of them fails binding as a whole.
			id = R.id.tv_0;
			TextView tv0 = rootView.findViewById(id);
			if (tv0 == null) {
				break missingId;
			}

			id = R.id.tv_1;
			TextView tv1 = rootView.findViewById(id);
			if (tv1 == null) {
				break missingId;
			}

			id = R.id.tv_2;
			TextView tv2 = rootView.findViewById(id);
			if (tv2 == null) {
				break missingId;
			}

			id = R.id.tv_3;
			TextView tv3 = rootView.findViewById(id);
			if (tv3 == null) {
				break missingId;
			}

			id = R.id.tv_4;
			TextView tv4 = rootView.findViewById(id);
			if (tv4 == null) {
				break missingId;
			}

			id = R.id.tv_5;
			TextView tv5 = rootView.findViewById(id);
			if (tv5 == null) {
				break missingId;
			}

			id = R.id.tv_6;
			TextView tv6 = rootView.findViewById(id);
			if (tv6 == null) {
				break missingId;
			}

			id = R.id.tv_7;
			TextView tv7 = rootView.findViewById(id);
			if (tv7 == null) {
				break missingId;
			}

			id = R.id.tv_8;
			TextView tv8 = rootView.findViewById(id);
			if (tv8 == null) {
				break missingId;
			}

			id = R.id.tv_9;
			TextView tv9 = rootView.findViewById(id);
			if (tv9 == null) {
				break missingId;
			}

			id = R.id.tv_brush_ll;
			TextView tvBrushLl = rootView.findViewById(id);
			if (tvBrushLl == null) {
				break missingId;
			}

			id = R.id.tv_clear_ll;
			TextView tvClearLl = rootView.findViewById(id);
			if (tvClearLl == null) {
				break missingId;
			}

			id = R.id.tv_direction;
			TextView tvDirection = rootView.findViewById(id);
			if (tvDirection == null) {
				break missingId;
			}

			id = R.id.tv_edit_ll;
			TextView tvEditLl = rootView.findViewById(id);
			if (tvEditLl == null) {
				break missingId;
			}

			id = R.id.tv_num;
			TextView tvNum = rootView.findViewById(id);
			if (tvNum == null) {
				break missingId;
			}

			id = R.id.tv_progress_ll;
			TextView tvProgressLl = rootView.findViewById(id);
			if (tvProgressLl == null) {
				break missingId;
			}

			// The four ids tv_pwd1 to tv_pwd4 are checked one by one in order.
			id = R.id.tv_pwd1;
			TextView tvPwd1 = rootView.findViewById(id);
			if (tvPwd1 == null) {
				break missingId;
			}

			id = R.id.tv_pwd2;
			TextView tvPwd2 = rootView.findViewById(id);
			if (tvPwd2 == null) {
				break missingId;
			}

			id = R.id.tv_pwd3;
			TextView tvPwd3 = rootView.findViewById(id);
			if (tvPwd3 == null) {
				break missingId;
			}

			id = R.id.tv_pwd4;
			TextView tvPwd4 = rootView.findViewById(id);
			if (tvPwd4 == null) {
				break missingId;
			}

			id = R.id.tv_pws_font;
			TextView tvPwsFont = rootView.findViewById(id);
			if (tvPwsFont == null) {
				break missingId;
			}

			id = R.id.tv_second;
			TextView tvSecond = rootView.findViewById(id);
			if (tvSecond == null) {
				break missingId;
			}

			id = R.id.tv_sel_pattern;
			TextView tvSelPattern = rootView.findViewById(id);
			if (tvSelPattern == null) {
				break missingId;
			}

			id = R.id.tv_startshow_startview;
			TextView tvStartshowStartview = rootView.findViewById(id);
			if (tvStartshowStartview == null) {
				break missingId;
			}

			// Stored in a local of type View, so any view class is accepted under this id.
			id = R.id.tv_tab_photo_line;
			View tvTabPhotoLine = rootView.findViewById(id);
			if (tvTabPhotoLine == null) {
				break missingId;
			}

			id = R.id.tv_tab_photo_txt;
			TextView tvTabPhotoTxt = rootView.findViewById(id);
			if (tvTabPhotoTxt == null) {
				break missingId;
			}

			id = R.id.tv_tab_video_line;
			View tvTabVideoLine = rootView.findViewById(id);
			if (tvTabVideoLine == null) {
				break missingId;
			}

			id = R.id.tv_tab_video_txt;
			TextView tvTabVideoTxt = rootView.findViewById(id);
			if (tvTabVideoTxt == null) {
				break missingId;
			}

			id = R.id.tv_video_edit_ll;
			TextView tvVideoEditLl = rootView.findViewById(id);
			if (tvVideoEditLl == null) {
				break missingId;
			}

			id = R.id.tv_video_progress_ll;
			TextView tvVideoProgressLl = rootView.findViewById(id);
			if (tvVideoProgressLl == null) {
				break missingId;
			}

			id = R.id.tv_video_redo_ll;
			TextView tvVideoRedoLl = rootView.findViewById(id);
			if (tvVideoRedoLl == null) {
				break missingId;
			}

			id = R.id.view13;
			View view13 = rootView.findViewById(id);
			if (view13 == null) {
				break missingId;
			}

			// Lookups for the later group of fields start here and follow the same
			// check-then-break pattern.
			id = R.id.cover_hint;
			View coverHint = rootView.findViewById(id);
			if (coverHint == null) {
				break missingId;
			}

			id = R.id.fansLL;
			LinearLayout fansLL = rootView.findViewById(id);
			if (fansLL == null) {
				break missingId;
			}

			id = R.id.game_layout;
			LinearLayout gameLayout = rootView.findViewById(id);
			if (gameLayout == null) {
				break missingId;
			}

			id = R.id.iv_endsecond;
			ImageView ivEndsecond = rootView.findViewById(id);
			if (ivEndsecond == null) {
				break missingId;
			}

			id = R.id.iv_location;
			ImageView ivLocation = rootView.findViewById(id);
			if (ivLocation == null) {
				break missingId;
			}

			id = R.id.iv_notice;
			ImageView ivNotice = rootView.findViewById(id);
			if (ivNotice == null) {
				break missingId;
			}

			id = R.id.iv_pws_ok;
			ImageView ivPwsOk = rootView.findViewById(id);
			if (ivPwsOk == null) {
				break missingId;
			}

			// The second KaiBoShareView lookup. Its id differs from kaiboShareView_startview, so a
			// view with either id missing fails independently.
			id = R.id.mode_view;
			KaiBoShareView modeView = rootView.findViewById(id);
			if (modeView == null) {
				break missingId;
			}

			id = R.id.pws_layout;
			LinearLayout pwsLayout = rootView.findViewById(id);
			if (pwsLayout == null) {
				break missingId;
			}

			id = R.id.pws_mask;
			View pwsMask = rootView.findViewById(id);
			if (pwsMask == null) {
				break missingId;
			}

			id = R.id.record_done_layout;
			LinearLayout recordDoneLayout = rootView.findViewById(id);
			if (recordDoneLayout == null) {
				break missingId;
			}

			id = R.id.record_layout;
			LinearLayout recordLayout = rootView.findViewById(id);
			if (recordLayout == null) {
				break missingId;
			}

			id = R.id.record_start_view;
			View recordStartView = rootView.findViewById(id);
			if (recordStartView == null) {
				break missingId;
			}

			id = R.id.recording_layout;
			LinearLayout recordingLayout = rootView.findViewById(id);
			if (recordingLayout == null) {
				break missingId;
			}

			id = R.id.start_layout;
			LinearLayout startLayout = rootView.findViewById(id);
			if (startLayout == null) {
				break missingId;
			}

			id = R.id.tv_countdown;
			TextView tvCountdown = rootView.findViewById(id);
			if (tvCountdown == null) {
				break missingId;
			}

			id = R.id.tv_cover;
			TextView tvCover = rootView.findViewById(id);
			if (tvCover == null) {
				break missingId;
			}

			id = R.id.tv_location;
			TextView tvLocation = rootView.findViewById(id);
			if (tvLocation == null) {
				break missingId;
			}

			id = R.id.tv_pws_ok;
			TextView tvPwsOk = rootView.findViewById(id);
			if (tvPwsOk == null) {
				break missingId;
			}

			id = R.id.tv_startshow_next;
			TextView tvStartshowNext = rootView.findViewById(id);
			if (tvStartshowNext == null) {
				break missingId;
			}

			// The last lookup. Passing this check means every required view was found.
			id = R.id.tv_time;
			TextView tvTime = rootView.findViewById(id);
			if (tvTime == null) {
				break missingId;
			}

			// Reached only when no lookup failed. The cast to ConstraintLayout throws
			// ClassCastException if the layout's top element is some other type. The argument list
			// here must stay in step with the constructor's parameter order.
			return new LayoutOldstartshowViewBinding((ConstraintLayout) rootView, backRL, beauty1LL,
					beautyLL, cpbProgress, delLL, determineLL, directionLL, effects1LL, effectsLL,
					endsecondLL, etTitleStartview, extraLL, fragmentLL, groupFinish, groupLive, groupUnFinish,
					extraGroup, ivAdd, ivCloseStartview, ivCoverStartview, ivDirection, ivEnd, ivExtra, ivPhoto,
					ivPswHome, ivPushClose, ivPushFans, ivRecordingClose, ivSecondIcon,
					kaiboShareViewStartview, keyboardLL, firstExtraLL, secondExtraLL, layoutModChange, llVideo,
					locationLL, pwdAndKeybordLL, pwsCancelRL,
					pwsConstLL, pwsLL, pwsOkRL, reversalLL, rvPwdBgImg, rvStart, tab1CL, tab2CL, tab3CL,
					textView2, tipRL, topLL, tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9,
					tvBrushLl, tvClearLl, tvDirection, tvEditLl, tvNum, tvProgressLl, tvPwd1, tvPwd2,
					tvPwd3, tvPwd4, tvPwsFont, tvSecond, tvSelPattern, tvStartshowStartview,
					tvTabPhotoLine, tvTabPhotoTxt, tvTabVideoLine, tvTabVideoTxt, tvVideoEditLl,
					tvVideoProgressLl, tvVideoRedoLl, view13,
					coverHint, fansLL, gameLayout, ivEndsecond, ivLocation, ivNotice, ivPwsOk, modeView, pwsLayout, pwsMask, recordDoneLayout, recordLayout, recordStartView, recordingLayout, startLayout, tvCountdown, tvCover, tvLocation, tvPwsOk, tvStartshowNext, tvTime);
		}
		// Runs only after a break, with id holding the missing view's id. getResourceName turns it
		// into the package:type/entry form. For an id with no resource entry it throws
		// Resources.NotFoundException instead, and that exception surfaces in place of the message
		// below.
		String resourceName = rootView.getResources().getResourceName(id);
		// The message carries the full resource name. For a missing backRL it reads "Missing
		// required view with ID: com.landelia.doulan:id/backRL".
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * For use when there is no parent: delegates with a null parent and no attaching.
	 */
	@NonNull
	public static LayoutOldstartshowViewBinding inflate(@NonNull LayoutInflater inflater) {
		// With a null parent, LayoutInflater builds no LayoutParams from the root element's
		// layout_ attributes. The caller has to supply params when adding the root to a container.
		return inflate(inflater, null, false);
	}

	/**
	 * Creates the view tree for R.layout.layout_oldstartshow_view and binds it. If attachToParent
	 * is true, parent must be non-null, because addView is called on it.
	 */
	@NonNull
	public static LayoutOldstartshowViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Always inflates with attachToRoot false, even when the caller asked to attach. In that
		// mode inflate returns the new root rather than parent, so bind gets the layout's own
		// ConstraintLayout. A non-null parent is still used to build LayoutParams for the root.
		View root = inflater.inflate(R.layout.layout_oldstartshow_view, parent, false);
		// Attaching is done by hand after inflation, so the returned binding still wraps the
		// inflated root and not the parent.
		if (attachToParent) {
			parent.addView(root);
		}
		// bind runs after the optional addView, so a missing view throws only after the root has
		// already been added to parent.
		return bind(root);
	}

	/**
	 * Overrides the View return type of ViewBinding.getRoot with ConstraintLayout, so callers can
	 * use ConstraintLayout methods without a cast.
	 */
	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		// Returns the same root that bind received and that inflate created, so it can be passed
		// to setContentView or added to a container.
		return rootView;
	}
}
