/*
 * Opens the shop on its second page with the intent built directly and checks the pretty-number
 * page. The first load must show four rows, a search for "888" must narrow them to one, and
 * tapping that row must start the buy screen with the row's data. numbers() finds the page's
 * fragment among the activity's fragments once it has a view, and rows() reads its list's item
 * count; both are polled through await until they match.
 */
package com.landelia.doulan.newpro.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.LiangHaoFragment;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.pojo.LiangHaoResponse;
import com.landelia.doulan.newpro.module.tab_four.shop.activity.ShopSingleActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The shop (as the kicked-out tip opens it, SHOPINDEX 1): the pretty-number page lists, searches, and opens a purchase. */
@RunWith(RobolectricTestRunner.class)
public class ShopSingleTest extends AppTest {

    /** The pretty-number page, once the pager has laid it out (a frame passes first). */
    private static LiangHaoFragment numbers(FragmentActivity shop) {
        // Runs the main looper for 20 ms first so the pager can attach the fragment; before that
        // it may have no view yet.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        // Only a fragment that already has a view counts, so callers get null until it is laid
        // out.
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) if (f instanceof LiangHaoFragment && f.getView() != null) return (LiangHaoFragment) f;
        return null;
    }

    private static int rows(FragmentActivity shop) {
        RecyclerView list = numbers(shop).getView().findViewById(R.id.rv_haoma);
        // Gives -1 before an adapter is set, which never equals a wanted count, so the waits keep
        // polling; rows() itself throws if numbers() returns null.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void listSearchAndOpen() throws Exception {
        loadConfig();
        signIn("13822220141");
        // The intent the kicked-out tip builds (the router has no SHOPSINGLEACTIVITY case yet: see the report).
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopSingleActivity.class).putExtra("SHOPINDEX", 1);
        FragmentActivity shop = Robolectric.buildActivity(ShopSingleActivity.class, i).setup().get();
        // The short-circuit keeps rows() from running before the fragment exists.
        await(() -> numbers(shop) != null && rows(shop) == 4);

        ((EditText) numbers(shop).getView().findViewById(R.id.et_search)).setText("888");
        numbers(shop).getView().findViewById(R.id.tv_liang_ding).performClick();
        await(() -> rows(shop) == 1);
        RecyclerView list = numbers(shop).getView().findViewById(R.id.rv_haoma);
        // Lets a frame pass so the list lays out the filtered row; until then
        // findViewHolderForAdapterPosition(0) can return null.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent buy = shadowOf(shop).getNextStartedActivity();
        // The row's data travels as the serializable "data" extra, the same key BuyLiangHaoTest
        // passes to the buy screen.
        assertEquals("888888", ((LiangHaoResponse.Data) buy.getSerializableExtra("data")).haoma);
    }
}
