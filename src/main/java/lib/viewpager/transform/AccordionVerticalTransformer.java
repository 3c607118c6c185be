/*
 * A vertical accordion page transformer. Pages are first moved from horizontal slots into a
 * vertical stack. Each page is then scaled vertically by how far it is from the centre, shrinking
 * toward its top edge above the current page and toward its bottom edge below it.
 */
package lib.viewpager.transform;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 竖直方向的手风琴切换：页按竖直排布，离开的页从顶部压扁，进入的页从底部展开
 */
public class AccordionVerticalTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(@NonNull View page, float position) {
		page.setTranslationX(page.getWidth() * -position);
		page.setTranslationY(position * page.getHeight());
		page.setPivotX(page.getWidth() / 2f);
		// The pivot is at the top for pages above (position < 0) and at the bottom otherwise.
		page.setPivotY(position < 0 ? 0 : page.getHeight());
		// For example, position 0.3 gives scaleY 0.7. Pages beyond ±1 get scale 1 back, so pages
		// that are reused are not left squashed.
		page.setScaleY(position < -1 || position > 1 ? 1 : 1 - Math.abs(position));
	}
}
