/*
 * Builds a coloured one-line room welcome text from a WelcomInfo. It joins a caller-supplied
 * prefix, an optional rank prefix taken from topinfo and a shortened nickname. When a car gift
 * name is present, it switches to a second layout that also names the car. Colours come from the
 * resources room_message_1, 5 and 8.
 */
package com.landelia.doulan.flavors;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;

import com.landelia.doulan.R;
import com.landelia.live.entity.TopInfo;
import com.landelia.live.entity.WelcomInfo;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;
import lib.util.StringUtil;

public class WelcomeMessageBuilder {


    public static SpannableStringBuilder buildWelcomeMessage(String name, WelcomInfo message, Resources resources) {

        TopInfo topinfo = message.getTopinfo();
        String mjiezhi = "";
        // A null topinfo, or a top value other than "1", "2" or "3", leaves the rank prefix empty;
        // calling equals on the "1" literal also copes with a null top.
        if (topinfo != null) {
            if ("1".equals(topinfo.top)) {
                mjiezhi = "榜一 ";
            } else if ("2".equals(topinfo.top)) {
                mjiezhi = "榜二 ";
            } else if ("3".equals(topinfo.top)) {
                mjiezhi = "榜三 ";
            }
        }
        String m_u_name = message.getUserinfo().getNickname();
        // Nicknames longer than six characters keep their first five plus "...", so "abcdefgh"
        // becomes "abcde...", while a six-character name is kept whole. The userinfo and its
        // nickname must be non-null.
        if (m_u_name.length() > 6) {
            m_u_name = m_u_name.substring(0, 5) + "...";
        }
        String giftname = null;
        if (message.getCar() != null) {
            giftname = message.getCar().getGiftname();
        }
        String source = message.source;
        // Without a car the user simply "arrives"; otherwise the car name is shown
        if (StringUtil.isEmpty(giftname)) {
            return new SimplifySpanBuild()
                    .append(new SpecialTextUnit(name + mjiezhi, resources.getColor(R.color.room_message_5)))
                    .append(new SpecialTextUnit(m_u_name, resources.getColor(R.color.room_message_1)))
                    .append(new SpecialTextUnit(" 来了", resources.getColor(R.color.room_message_8)))
                    .build();
        } else {
            // In this branch the name, rank prefix and nickname share one colour, room_message_1,
            // whereas the arrival-only branch colours the name and prefix with room_message_5.
            return new SimplifySpanBuild()
                    .append(new SpecialTextUnit(name + mjiezhi + m_u_name, resources.getColor(R.color
                            .room_message_1)))
                    .append(new SpecialTextUnit(" 乘坐 ", resources.getColor(R.color.room_message_8)))
                    .append(new SpecialTextUnit(giftname, resources.getColor(R.color.room_message_5)))
                    .append(new SpecialTextUnit(" 来了", resources.getColor(R.color.room_message_8)))
                    .build();
        }
    }

}
