/*
 * Young pattern: OpenYoungPatternActivity is opened with a type, and its button leads to
 * YoungPasswordActivity. enter fills that screen's code with one repeated digit and taps its
 * button. The test turns the mode on with type 1, entering a code and then its confirmation. A
 * mismatching confirmation is refused without closing, and a matching one starts YoungActivity and
 * stores 1 in YoungCache. Type 2 turns it off: a wrong code is refused by the server, and the set
 * code starts KMainActivity and empties the cache.
 */
package com.landelia.doulan.newpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.al.open.SplitEditTextView;
import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.KMainActivity;
import com.landelia.doulan.newpro.module.young_pattern.OpenYoungPatternActivity;
import com.landelia.doulan.newpro.module.young_pattern.YoungActivity;
import com.landelia.doulan.newpro.module.young_pattern.YoungCache;
import com.landelia.doulan.newpro.module.young_pattern.YoungPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Young pattern: a guardian password is set (twice, equal) to turn it on; only that password turns it off. */
@RunWith(RobolectricTestRunner.class)
public class YoungPatternTest extends AppTest {

    /** Types a full code of the given digit into the password screen and taps its button. */
    private static void enter(YoungPasswordActivity a, char digit) {
        SplitEditTextView input = a.findViewById(R.id.set_psw);
        // Clears first, so the new code replaces any earlier entry rather than adding to it.
        input.setText("");
        // A char array of getContentNumber() NUL characters is made into a string and every NUL
        // replaced: 4 and '1' give 1111.
        input.setText(new String(new char[input.getContentNumber()]).replace('\0', digit));
        a.findViewById(R.id.hintText).performClick();
    }

    private static YoungPasswordActivity passwordScreen(String openType) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OpenYoungPatternActivity.class).putExtra("type", openType);
        Activity o = Robolectric.buildActivity(OpenYoungPatternActivity.class, open).setup().get();
        o.findViewById(R.id.tv_close_open).performClick();
        // The password screen is built from the intent the button started, so it gets whatever
        // extras that screen passed on.
        return Robolectric.buildActivity(YoungPasswordActivity.class, shadowOf(o).getNextStartedActivity()).setup().get();
    }

    @Test
    public void passwordGatesTheMode() throws Exception {
        loadConfig();
        signIn("13800000301");
        YoungPasswordActivity set = passwordScreen("1");
        enter(set, '1');
        enter(set, '2'); // confirmation differs: refused on the spot
        await(() -> "两次密码不一样".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(set.isFinishing());
        // Entering 1 again after the refusal matches the first code, so the screen kept its first
        // entry.
        enter(set, '1');
        await(set::isFinishing);
        Intent young = shadowOf(set).getNextStartedActivity();
        assertEquals(YoungActivity.class.getName(), young.getComponent().getClassName());
        // YoungActivity is run through setup and destroyed, before the cache is checked.
        Robolectric.buildActivity(YoungActivity.class, young).setup().destroy();
        assertEquals("1", YoungCache.getCache(RuntimeEnvironment.getApplication()));

        YoungPasswordActivity off = passwordScreen("2");
        enter(off, '9');
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())); // the server's refusal
        // The refused code started nothing.
        assertNull(shadowOf(off).getNextStartedActivity());
        enter(off, '1');
        // peek leaves the intent queued, so the next line can still read it.
        await(() -> shadowOf(off).peekNextStartedActivity() != null);
        assertEquals(KMainActivity.class.getName(), shadowOf(off).getNextStartedActivity().getComponent().getClassName());
        assertTrue(YoungCache.getCache(RuntimeEnvironment.getApplication()).isEmpty());
    }
}
