/*
 * Scrolls single-line text by calling scrollTo from Choreographer frame callbacks. scrollX starts
 * at minus the view width, so the text begins just off the right edge, and each frame it grows by
 * elapsed ms × speed × density. Once it passes the measured text width, one round is counted and
 * scrolling restarts from the right. running prevents double posting, and detaching from the
 * window stops the callbacks.
 */
package lib.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Choreographer;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自己滚动的单行跑马灯：文字从右边进入、向左移出，按 speed（像素/毫秒，按密度换算）移动；
 * setMarqueeText 给出滚动次数，小于1为一直滚动
 */
public class AlwaysMarqueeTextView extends AppCompatTextView implements Choreographer.FrameCallback {

	private float speed = 0.2f;
	private float scrollX;
	private long lastFrame;
	private int repeat = -1;
	private int rounds;
	private boolean running;

	public AlwaysMarqueeTextView(Context context) {
		super(context);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setMarqueeText(CharSequence text, int repeat) {
		setHorizontallyScrolling(true);
		setText(text);
		this.repeat = repeat;
		rounds = 0;
		// If the view isn't laid out yet, the width is 0 and the text starts at the left edge.
		scrollX = -getWidth();
		startMarquee();
	}

	public void startMarquee() {
		if (running) return;
		running = true;
		// Zero makes the first frame only record its time, so a stale timestamp can't cause a
		// jump.
		lastFrame = 0;
		Choreographer.getInstance().postFrameCallback(this);
	}

	public void pauseMarquee() {
		running = false;
		Choreographer.getInstance().removeFrameCallback(this);
	}

	public void release() {
		pauseMarquee();
		scrollTo(0, 0);
	}

	@Override
	public void doFrame(long frameTimeNanos) {
		if (!running) return;
		long now = frameTimeNanos / 1000000;
		if (lastFrame != 0) {
			// Example: a 16 ms frame with speed 0.2 and density 3 advances 9.6px.
			scrollX += (now - lastFrame) * speed * getResources().getDisplayMetrics().density;
			float textWidth = getPaint().measureText(getText().toString());
			if (scrollX > textWidth) {
				rounds++;
				// A repeat of 1 or less never stops. A repeat of 2 pauses after the second round,
				// leaving the text scrolled out of view.
				if (repeat > 0 && rounds >= repeat) {
					pauseMarquee();
					return;
				}
				scrollX = -getWidth();
			}
			scrollTo((int) scrollX, 0);
		}
		lastFrame = now;
		Choreographer.getInstance().postFrameCallback(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		pauseMarquee();
		super.onDetachedFromWindow();
	}
}
