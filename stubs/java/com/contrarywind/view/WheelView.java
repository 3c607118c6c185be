// Stand-in for Android-PickerView 4.1.9 wheelview (com.contrarywind, not served): only the members the app calls.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    public enum DividerType { FILL, WRAP, CIRCLE }

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current, visibleCount = 7, textColorCenter = 0xFF2A2A2A, textColorOut = 0xFFA8A8A8, dividerColor = 0xFFD5D5D5, gravity;
    private float textSize, lineSpacing = 1.6f, downY, offset;
    private boolean cyclic = true, centerLabel = true;
    private String label;
    private DividerType dividerType = DividerType.FILL;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        if (current >= getCount()) current = Math.max(0, getCount() - 1);
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setCurrentItem(int currentItem) {
        current = Math.max(0, Math.min(currentItem, Math.max(0, getCount() - 1)));
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public int getItemsCount() {
        return getCount();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTextSize(float size) {
        if (size > 0) textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setDividerType(DividerType type) {
        dividerType = type;
    }

    public void setItemsVisibleCount(int count) {
        if (count % 2 == 0) count++;
        visibleCount = count + 2;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier != 0) lineSpacing = multiplier;
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void isCenterLabel(boolean isCenterLabel) {
        centerLabel = isCenterLabel;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setTypeface(Typeface font) {
        paint.setTypeface(font);
    }

    /**
     * Ignored here; in the library, enabling this fades items toward the wheel's edges.
     */
    public void setAlphaGradient(boolean alphaGradient) {
    }

    public String getContentText(Object item) {
        if (item == null) return "";
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : item.toString();
    }

    private float itemHeight() {
        return textSize * lineSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * (visibleCount - 2));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = getCount();
        if (n == 0) return;
        float ih = itemHeight(), cy = getHeight() / 2f, cx = getWidth() / 2f;
        paint.setTextSize(textSize);
        // Text is always centered, so setGravity has no effect here, unlike the library, which
        // aligns items by that gravity.
        paint.setTextAlign(Paint.Align.CENTER);
        int half = visibleCount / 2;
        for (int i = -half; i <= half; i++) {
            int idx = current + i;
            if (cyclic) idx = ((idx % n) + n) % n;
            else if (idx < 0 || idx >= n) continue;
            String s = getContentText(adapter.getItem(idx));
            if (i == 0 && label != null && centerLabel) s += label;
            paint.setColor(i == 0 ? textColorCenter : textColorOut);
            canvas.drawText(s, cx, cy + i * ih + offset - (paint.descent() + paint.ascent()) / 2, paint);
        }
        // Both divider lines always span the full width, whatever setDividerType chose; the
        // library draws WRAP and CIRCLE dividers differently.
        paint.setColor(dividerColor);
        canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, paint);
        canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = event.getY() - downY;
                invalidate();
                return true;
            // Release snaps straight to the nearest item and reports it at once, with no fling or
            // settling animation as in the library.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int n = getCount(), step = Math.round(-(event.getY() - downY) / itemHeight());
                offset = 0;
                if (n > 0) {
                    int idx = current + step;
                    current = cyclic ? ((idx % n) + n) % n : Math.max(0, Math.min(n - 1, idx));
                    if (listener != null) listener.onItemSelected(current);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
