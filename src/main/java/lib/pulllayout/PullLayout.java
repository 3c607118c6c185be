/*
 * Frame layout that lets its content child be pulled down to refresh or pulled up to load more.
 * onInterceptTouchEvent and onTouchEvent begin a drag through tryStart, which requires the finger
 * to pass the touch slop with the content at its top or bottom. While dragging, the shared offset
 * moves at half the finger speed, and applyOffset translates the content, header and footer
 * together. Releasing past the trigger distance enters HEADING or FOOTING and notifies the
 * listener. The layout stays open until a finish method animates the offset back to zero. The
 * PullHeader is told about each stage of a downward pull.
 */
package lib.pulllayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import lib.pulllayout.footer.PullHeader;
import lib.pulllayout.pullable.Pullable;

/**
 * 下拉刷新、上拉加载布局。内容是布局里的第一个子 View，由 setPullableView 给出判断是否到顶/到底的 View
 * （实现 Pullable 的按其判断，否则按能否继续滚动判断）。拉过触发距离松手后回调 onRefresh/onHeading 或
 * onLoadMore/onFooting，调用 finishPull 等方法收回。
 */
public class PullLayout extends FrameLayout {

	/**
	 * Every method does nothing by default. Each move fires both onPull overloads. Starting a
	 * refresh fires onRefresh and onHeading, and starting a load fires onLoadMore and onFooting,
	 * so override only one method of each pair.
	 */
	public static class OnPullListener {
		public void onRefresh(PullLayout layout) {
		}

		public void onLoadMore(PullLayout layout) {
		}

		public void onHeading(PullLayout layout) {
		}

		public void onFooting(PullLayout layout) {
		}

		/** 拉动中，参数为拉动距离（下拉为正） */
		public void onPull(float distance) {
		}

		public void onPull(PullLayout layout) {
		}
	}

	public static class PullListener extends OnPullListener {
	}

	public static class SimplePullListener extends PullListener {
	}

	/**
	 * IDLE is at rest and PULLING covers the drag. HEADING and FOOTING last from release until a
	 * finish call.
	 */
	private static final int IDLE = 0, PULLING = 1, HEADING = 2, FOOTING = 3;
	/**
	 * The content moves half as far as the finger: a 100px drag changes the offset by 50px.
	 */
	private static final float RESISTANCE = 0.5f;

	private OnPullListener listener;
	private View pullableView;
	/**
	 * This is the first child that is not the header or footer view, and it is the view being
	 * translated.
	 */
	private View content;
	private PullHeader header;
	private View headerView;
	private View footerView;
	private boolean canPullHead = true;
	private boolean canPullFoot = true;
	private boolean needHeader = true;
	private boolean needFooter = true;
	private boolean needAutoFooter = false;
	/**
	 * A value of zero or less means there is no fixed distance, so trigger() uses the header or
	 * footer height instead.
	 */
	private float delayDist = -1;
	private int state = IDLE;
	/**
	 * A positive offset reveals the header from above, and a negative one reveals the footer from
	 * below.
	 */
	private float offset;
	private float downY, lastY;
	private boolean dragging;
	/**
	 * Records whether the previous move was past the trigger, so the header hears onInit or
	 * onRelease only when that line is crossed.
	 */
	private boolean passedTrigger;
	private ValueAnimator animator;
	private final int touchSlop;

	public PullLayout(Context context) {
		this(context, null);
	}

	public PullLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// ensureViews also runs on attach, because children added in code after inflation must
		// still be found. Repeated calls add nothing twice.
		ensureViews();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ensureViews();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Translation is reapplied after layout because the measured header and footer heights
		// decide where they hide.
		applyOffset();
	}

	private void ensureViews() {
		if (content == null) {
			for (int i = 0; i < getChildCount(); i++) {
				View v = getChildAt(i);
				// The header and footer are added by this class, so the first other child is taken
				// as the content. Once found, the content is never replaced.
				if (v != headerView && v != footerView) {
					content = v;
					break;
				}
			}
		}
		// Without content, no default header or footer is created; a later call to this method
		// adds them.
		if (content == null) return;
		if (header == null) setHeader(new DefaultHeader());
		if (footerView == null) {
			footerView = progressView(getContext());
			// The default footer is a centred spinner 50dp tall pinned to the bottom. applyOffset
			// keeps it below the layout until the offset turns negative.
			addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(50), Gravity.BOTTOM));
		}
		// INVISIBLE rather than GONE keeps the views measured, so their heights still set the
		// trigger distances.
		headerView.setVisibility(needHeader ? VISIBLE : INVISIBLE);
		footerView.setVisibility(needFooter ? VISIBLE : INVISIBLE);
	}

	public void setHeader(PullHeader newHeader) {
		// The previous header view is removed first. A null view from the header is replaced by an
		// empty View, so headerView is never null afterwards.
		if (headerView != null) removeView(headerView);
		header = newHeader;
		headerView = header.onCreateHeaderView(getContext());
		if (headerView == null) headerView = new View(getContext());
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
		applyOffset();
	}

	public void setPullListener(OnPullListener listener) {
		this.listener = listener;
	}

	public void setPullableView(View view) {
		this.pullableView = view;
	}

	public void setCanPullHead(boolean canPullHead) {
		this.canPullHead = canPullHead;
	}

	public void setCanPullFoot(boolean canPullFoot) {
		this.canPullFoot = canPullFoot;
	}

	public void setNeedHeader(boolean needHeader) {
		this.needHeader = needHeader;
		if (headerView != null) headerView.setVisibility(needHeader ? VISIBLE : INVISIBLE);
	}

	public void setNeedFooter(boolean needFooter) {
		this.needFooter = needFooter;
		if (footerView != null) footerView.setVisibility(needFooter ? VISIBLE : INVISIBLE);
	}

	/** 到底时不用上拉，松手就加载 */
	public void setNeedAutoFooter(boolean needAutoFooter) {
		this.needAutoFooter = needAutoFooter;
	}

	/** 触发刷新/加载所需拉动距离（像素） */
	public void setDelayDist(float delayDist) {
		this.delayDist = delayDist;
	}

	/** 不用拉动，直接进入刷新 */
	public void autoRefresh() {
		ensureViews();
		// Ignored while a refresh or a load is already running.
		if (state == HEADING || state == FOOTING) return;
		startHeading();
	}

	public void finishPull() {
		finish(true);
	}

	public void finishRefresh() {
		// Every state except FOOTING is finished, including PULLING and IDLE; finishFooting
		// mirrors this for HEADING.
		if (state != FOOTING) finish(true);
	}

	public void stopRefresh() {
		finishRefresh();
	}

	public void finishHeading() {
		finishRefresh();
	}

	public void finishFooting() {
		if (state != HEADING) finish(true);
	}

	public void finishLoading() {
		finishFooting();
	}

	private void finish(boolean success) {
		// Only a running refresh reports a result to the header; a load has no header callbacks.
		if (state == HEADING && header != null) {
			if (success) header.onSuccess();
			else header.onFailure();
		}
		// The state becomes IDLE immediately, before the retract animation, so a new pull can
		// start while it runs. header.onDone runs when the animation ends.
		state = IDLE;
		animateTo(0, () -> {
			if (header != null) header.onDone();
		});
	}

	private int headerHeight() {
		int h = headerView == null ? 0 : headerView.getHeight();
		// Before measurement the height is 0, so 60dp is used for the header and 50dp for the
		// footer.
		return h > 0 ? h : dp(60);
	}

	private int footerHeight() {
		int h = footerView == null ? 0 : footerView.getHeight();
		return h > 0 ? h : dp(50);
	}

	private float trigger(boolean head) {
		// A positive delayDist applies to both directions. For example, setDelayDist(200) needs an
		// offset of 200px, which is a 400px finger drag at half resistance.
		if (delayDist > 0) return delayDist;
		return head ? headerHeight() : footerHeight();
	}

	private boolean atTop() {
		// A view given to setPullableView takes precedence over the content. A Pullable decides
		// for itself; any other view counts as at the top when it cannot scroll up. A null view
		// counts as at both ends.
		View v = pullableView != null ? pullableView : content;
		if (v instanceof Pullable) return ((Pullable) v).canPullHead();
		return v == null || !v.canScrollVertically(-1);
	}

	private boolean atBottom() {
		View v = pullableView != null ? pullableView : content;
		if (v instanceof Pullable) return ((Pullable) v).canPullFoot();
		return v == null || !v.canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true once dragging starts takes the rest of the gesture away from the
		// children.
		if (!isEnabled() || content == null) return false;
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Each new gesture records its start point and clears dragging, so state from an
				// earlier gesture cannot carry over.
				downY = lastY = ev.getY();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				tryStart(ev);
				break;
			case MotionEvent.ACTION_UP:
				// With the auto footer on, an upward swipe longer than the slop that ends at the
				// bottom starts a load on release, without pulling the footer into view.
				if (needAutoFooter && canPullFoot && state == IDLE && atBottom() && ev.getY() < downY - touchSlop) {
					startFooting();
				}
				break;
		}
		return dragging;
	}

	private void tryStart(MotionEvent ev) {
		// No drag can start during a refresh or a load, so the offset stays where startHeading or
		// startFooting put it.
		if (state == HEADING || state == FOOTING) return;
		float dy = ev.getY() - downY;
		// The direction comes from the total movement since ACTION_DOWN. Each direction needs its
		// own flag and the content at that edge.
		if (dy > touchSlop && canPullHead && atTop()) {
			dragging = true;
		} else if (dy < -touchSlop && canPullFoot && atBottom()) {
			dragging = true;
		}
		if (dragging) {
			// lastY restarts here, so the slop distance already moved is not added to the offset.
			lastY = ev.getY();
			state = PULLING;
			passedTrigger = false;
			// Only a downward pull tells the header that a pull is starting.
			if (header != null && dy > 0) header.onInit();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Reached when no child took the event. Claiming ACTION_DOWN keeps the rest of the gesture
		// coming here, so a pull can still start.
		if (!dragging) {
			if (content == null || !isEnabled()) return false;
			if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
				downY = lastY = ev.getY();
				return true;
			}
			if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) tryStart(ev);
			if (!dragging) return true;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				float y = ev.getY();
				// Each move adds half the finger delta. For example, offset 40 with a 30px move
				// down gives 55.
				float next = offset + (y - lastY) * RESISTANCE;
				lastY = y;
				// The offset may go past zero into the other side only when that side can also be
				// pulled; otherwise it stops at zero.
				if (next > 0 && (!canPullHead || !atTop())) next = 0;
				if (next < 0 && (!canPullFoot || !atBottom())) next = 0;
				offset = next;
				applyOffset();
				if (listener != null) {
					listener.onPull(offset);
					listener.onPull(this);
				}
				// The offset is compared with the trigger for its own side. For example, with a
				// 60px header, an offset of 60 or more counts as over.
				boolean over = Math.abs(offset) >= trigger(offset > 0);
				if (over != passedTrigger && header != null && offset > 0) {
					if (over) header.onRelease();
					else header.onInit();
				}
				passedTrigger = over;
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// CANCEL is handled like UP, so an interrupted gesture still starts a refresh or a
				// load if it passed the trigger.
				dragging = false;
				if (offset > 0 && offset >= trigger(true)) {
					startHeading();
				} else if (offset < 0 && -offset >= trigger(false)) {
					startFooting();
				} else {
					state = IDLE;
					animateTo(0, () -> {
						if (header != null) header.onDone();
					});
				}
				return true;
		}
		return true;
	}

	private void startHeading() {
		state = HEADING;
		if (header != null) header.onHeading();
		// While refreshing, the content is held open at the header's height. If the header is
		// hidden the content springs back to zero, but the state stays HEADING until a finish
		// call.
		animateTo(needHeader ? headerHeight() : 0, null);
		if (listener != null) {
			listener.onRefresh(this);
			listener.onHeading(this);
		}
	}

	private void startFooting() {
		state = FOOTING;
		// Holds the content lifted by the footer height while loading, or at zero when the footer
		// is hidden.
		animateTo(needFooter ? -footerHeight() : 0, null);
		if (listener != null) {
			listener.onLoadMore(this);
			listener.onFooting(this);
		}
	}

	private void animateTo(float target, Runnable end) {
		// A running animation is cancelled so that two animators never write the offset at once.
		// The new animation starts from the current offset.
		if (animator != null) animator.cancel();
		animator = ValueAnimator.ofFloat(offset, target);
		animator.setDuration(200);
		animator.addUpdateListener(a -> {
			offset = (float) a.getAnimatedValue();
			applyOffset();
		});
		if (end != null) {
			animator.addListener(new android.animation.AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(android.animation.Animator animation) {
					end.run();
				}
			});
		}
		animator.start();
	}

	private void applyOffset() {
		if (content != null) content.setTranslationY(offset);
		// The header rides its own height above the content's top, and the footer rides its own
		// height below the bottom. At offset 0 both are just out of view.
		if (headerView != null) headerView.setTranslationY(offset - headerHeight());
		if (footerView != null) footerView.setTranslationY(offset + footerHeight());
	}

	private int dp(float v) {
		// Rounds to the nearest pixel. For example, 60dp at density 2.625 is 157.5, which becomes
		// 158.
		return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
	}

	private static View progressView(Context context) {
		FrameLayout box = new FrameLayout(context);
		ProgressBar bar = new ProgressBar(context);
		int size = (int) (30 * context.getResources().getDisplayMetrics().density);
		box.addView(bar, new LayoutParams(size, size, Gravity.CENTER));
		return box;
	}

	/** 默认头部：一个转圈进度 */
	private static class DefaultHeader extends PullHeader {
		private View view;

		@Override
		public void onInit() {
		}

		@Override
		public void onRelease() {
		}

		@Override
		public void onHeading() {
		}

		@Override
		public void onSuccess() {
		}

		@Override
		public void onFailure() {
		}

		@Override
		public void onDone() {
		}

		@Override
		public View getHeaderView() {
			return view;
		}

		@Override
		public View onCreateHeaderView(Context context) {
			view = progressView(context);
			// The 60dp minimum height matches the fallback used by headerHeight.
			view.setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
			return view;
		}
	}
}
