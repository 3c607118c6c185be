/*
 * A RelativeLayout that inflates an icon and a text line and switches them between three recording
 * prompts by code. Code 0 shows the slide-up-to-cancel text with an animated drawable, 1 shows the
 * release-to-cancel icon and 2 shows a too-short warning. The last applied code is kept so that
 * repeated 0 calls do not restart the animation. Hiding the view with GONE resets that memory so
 * the next 0 plays again. All resources are looked up by name through MResource with the context
 * held by LIVChatData.
 */
package com.lornetec.live800lib.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.util.MResource;

public class VoiceInfoView extends RelativeLayout {
    private ImageView imageView;
    private TextView textView;
    private AnimationDrawable animationDrawable;
    /**
     * -1 means no prompt is applied, so the first 0 after construction or after GONE always takes
     * effect.
     */
    private int code = -1;

    public VoiceInfoView(Context context) {
        super(context);
        initView(context);
    }

    public VoiceInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public VoiceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is attached to this view, and the icon and text are found by the ids "iv" and
        // "tv".
        View rootView = LayoutInflater.from(context).inflate(MResource.getIdByName(LIVChatData.getInstance().getContext(), "layout", "liv_view_voice_info"), this);
        imageView = (ImageView) rootView.findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "iv"));
        textView = (TextView) rootView.findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "tv"));
    }

    public void setCode(int code) {
        switch (code) {
            case 0: {
                // Only case 0 is guarded. For example, calls 0, 0 start the animation once, while
                // 0, 1, 0 restart it because case 1 stored 1.
                if (this.code != code) {
                    this.code = code;
                    textView.setText(getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "slide_up_and_cancel_sending")));
                    imageView.setImageResource(MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_animation2"));
                    Drawable drawable = imageView.getDrawable();
                    // The animation starts only if the newly set drawable is an AnimationDrawable;
                    // otherwise the icon stays static.
                    if (drawable instanceof AnimationDrawable) {
                        animationDrawable = (AnimationDrawable) drawable;
                        animationDrawable.start();
                    }
                }
                break;
            }
            case 1: {
                this.code = code;
                textView.setText(getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "release_finger_and_cancel_sending")));
                imageView.setImageResource(MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_chat_pop_cancel"));
                Drawable drawable = imageView.getDrawable();
                // Checks the drawable that was just set, the cancel icon, and stops it only if it
                // is animated.
                if (drawable instanceof AnimationDrawable) {
                    animationDrawable = (AnimationDrawable) drawable;
                    animationDrawable.stop();
                }
                break;
            }
            case 2: {
                this.code = code;
                textView.setText(getContext().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "record_time_too_short")));
                imageView.setImageResource(MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_chat_pop_warning"));
                Drawable drawable = imageView.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    animationDrawable = (AnimationDrawable) drawable;
                    animationDrawable.stop();
                }
                break;
            }
            // Any other code leaves the text, the icon and the stored code unchanged.
            default:
                break;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Only GONE clears the stored code. INVISIBLE keeps it, so a later 0 will not restart the
        // animation.
        if (visibility == View.GONE) {
            code = -1;
        }
        super.setVisibility(visibility);
    }
}
