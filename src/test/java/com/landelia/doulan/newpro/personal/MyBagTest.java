/*
 * Checks MyBagActivity's cars and pretty-number pages after a user who was granted coins buys two
 * cars and two numbers. Each row fills the whole list, so row binds a fresh view holder from the
 * adapter instead of reading laid-out children; PersonalRankTest reuses row and text. page finds
 * every rv_list RecyclerView in the window by depth-first search, with cars at index 0 and numbers
 * at 1, and returns one only when it has the expected row count. Clicking the change control on
 * the other car, or the other number's row, must move "in use" to it.
 */
package com.landelia.doulan.newpro.personal;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.bag.MyBagActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The newpro backpack: the cars bought (the first in use; another can be ridden instead) and the pretty numbers bought (the last in use; another can be used instead). */
@RunWith(RobolectricTestRunner.class)
public class MyBagTest extends AppTest {

    /** Row i as the list's adapter shows it (rows are as tall as the list, so only one is laid out at a time). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(RecyclerView rows, int i) {
        RecyclerView.Adapter a = rows.getAdapter();
        // A holder built outside the list shows the adapter's current data on every call, so the
        // waits below see updates without needing a relayout.
        RecyclerView.ViewHolder h = a.createViewHolder(rows, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The page's list (0: cars, 1: numbers) once it has n rows, else null. */
    private static RecyclerView page(MyBagActivity bag, int page, int n) {
        List<RecyclerView> l = lists(bag.getWindow().getDecorView(), new ArrayList<>());
        // Returns null both when the page is not yet in the window and when its count differs, so
        // await can poll on it; the index relies on the pages appearing in view order.
        return l.size() > page && l.get(page).getAdapter().getItemCount() == n ? l.get(page) : null;
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> into) {
        // A matching list is not searched further, so rv_list views nested inside it are not
        // collected.
        if (v instanceof RecyclerView && v.getId() == R.id.rv_list) {
            into.add((RecyclerView) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                lists(((android.view.ViewGroup) v).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void carsAndNumber() throws Exception {
        loadConfig();
        String phone = "13822220161";
        signIn(phone);
        StubServer.grant(phone, 40000);
        post(phone, "v4/zhibo/horse_buy", "gift_id=101");
        post(phone, "v4/zhibo/horse_buy", "gift_id=102");
        post(phone, "v4/zhibo/haoma_buy", "haoma=520520");
        post(phone, "v4/zhibo/haoma_buy", "haoma=123456");
        MyBagActivity bag = Robolectric.buildActivity(MyBagActivity.class).setup().get();
        await(() -> page(bag, 0, 2) != null);
        RecyclerView cars = page(bag, 0, 2);
        assertEquals("小黄车", text(row(cars, 0), R.id.tv_name));
        assertEquals("正在使用", text(row(cars, 0), R.id.tv_change));
        assertEquals("更换", text(row(cars, 1), R.id.tv_change));
        // Cars switch through the tv_change control, while numbers below switch on a click
        // anywhere in the row.
        row(cars, 1).findViewById(R.id.tv_change).performClick();
        await(() -> "正在使用".equals(text(row(cars, 1), R.id.tv_change)) && "更换".equals(text(row(cars, 0), R.id.tv_change)));

        bag.findViewById(R.id.tv_tab1).performClick();
        await(() -> page(bag, 1, 2) != null);
        RecyclerView numbers = page(bag, 1, 2);
        // The number bought last is in use; the other one can be used instead.
        assertEquals("520520", text(row(numbers, 0), R.id.tv_haoma));
        assertEquals("更换", text(row(numbers, 0), R.id.tv_change));
        assertEquals("正在使用", text(row(numbers, 1), R.id.tv_change));
        row(numbers, 0).performClick();
        await(() -> "正在使用".equals(text(row(numbers, 0), R.id.tv_change)) && "更换".equals(text(row(numbers, 1), R.id.tv_change)));
    }
}
