/*
 * Supplies theme-coloured drawables for the chat UI from one shared, mutable colour string. Four
 * getters load a drawable resource by name through MResource and tint it with themeColor via
 * DrawableTintUtil, while getNewMessageColor builds a GradientDrawable in code. Because themeColor
 * is static, setThemeColor changes only drawables built after the call, and drawables already
 * handed out are not re-tinted by it.
 */
package com.lornetec.live800lib.ui.view.color;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.lornetec.live800lib.lib.imessage.util.DrawableTintUtil;
import com.lornetec.live800lib.lib.imessage.util.DimensionUtil;
import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.util.MResource;

public class LIVColor {

    /**
     * A hex colour string that is shared by every caller and used for each tint and for the
     * stroke. Color.parseColor must accept it, or getNewMessageColor throws
     * IllegalArgumentException.
     */
    public static String themeColor = "#6199DE";

    /**
     * @return 客服消息气泡颜色
     */
    public static Drawable getBubbleColour(Context context) {
        Drawable drawable = context.getResources().getDrawable(MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_bubble_colour"));
        // The return value of mutate() is discarded, so the drawable returned is the one that was
        // passed to DrawableTintUtil.tint.
        DrawableTintUtil.tint(drawable, themeColor).mutate();
        return drawable;
    }

    /**
     * @return 访客消息气泡颜色
     */
    public static Drawable getBubbleColour2(Context context) {
        // Same load-and-tint steps as getBubbleColour, applied to the liv_bubble_colour_2
        // resource.
        Drawable drawable = context.getResources().getDrawable(MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_bubble_colour_2"));
        DrawableTintUtil.tint(drawable, themeColor).mutate();
        return drawable;
    }

    /**
     * @return liv_chat_play_white
     */
    public static Drawable getChatPlayWhite(Context context) {
        Drawable drawable = context.getResources().getDrawable(MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_chat_play_white"));
        DrawableTintUtil.tint(drawable, themeColor).mutate();
        return drawable;
    }

    /**
     * @return liv_chat_voice_suspend_b
     */
    public static Drawable getChatVoiceSuspendB(Context context) {
        Drawable drawable = context.getResources().getDrawable(MResource.getIdByName(LIVChatData.getInstance().getContext(), "drawable", "liv_chat_voice_suspend_b"));
        DrawableTintUtil.tint(drawable, themeColor).mutate();
        return drawable;
    }

    /**
     * @return 有新消息
     */
    public static GradientDrawable getNewMessageColor(Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // DimensionUtil.dp2px turns 16 into a pixel radius for this context; the value is truncated
        // to int before use.
        int radius = DimensionUtil.dp2px(context, 16.0F);
        // The eight values are four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the left corners are rounded. For example, with radius 48 the array
        // is {48,48,0,0,0,0,48,48}.
        gradientDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        // The stroke width is 1 pixel, not dp, so the border stays one pixel thick at every screen
        // density.
        gradientDrawable.setStroke(1, Color.parseColor(themeColor));
        gradientDrawable.setColor(Color.parseColor("#b397a5aa"));
        return gradientDrawable;
    }

    public static String getThemeColor() {
        return themeColor;
    }

    /**
     * The string is not validated when it is set. A malformed value is stored and only fails
     * later, when getNewMessageColor parses it.
     */
    public static void setThemeColor(String color) {
        themeColor = color;
    }
}
