/*
 * AppCompatImageView subclass with only the three standard constructors, each passing straight to
 * the parent, so it acts as a plain image view and can be inflated from XML.
 */
package lib.glide.costumcrop;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 裁剪界面里显示原图的 ImageView
 */
public class CropImageView extends AppCompatImageView {

	public CropImageView(Context context) {
		super(context);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
