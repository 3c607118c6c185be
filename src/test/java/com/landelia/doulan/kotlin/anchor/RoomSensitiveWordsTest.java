/*
 * Checks the room's sensitive-word screen against the stub server. An empty word and an over-long
 * word are refused with toasts. An accepted word appears as one row and in the server's list, and
 * deleting it from its row empties both. commit fills the edit box and presses the commit button.
 * rows reads the list's size.
 */
package com.landelia.doulan.kotlin.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.kotlin.activity.SensitiveWordsAcitity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The broadcast room's sensitive words: an empty or too long word is refused; a word is kept by the server, listed, and deleted from its row. */
@RunWith(RobolectricTestRunner.class)
public class RoomSensitiveWordsTest extends AppTest {

    private static void commit(SensitiveWordsAcitity a, String word) {
        ((EditText) a.findViewById(R.id.sensitive_words_edit)).setText(word);
        a.findViewById(R.id.sensitive_words_commit).performClick();
    }

    /**
     * -1 stands for a list that has no adapter yet, so awaiting 0 means loaded and empty, not just
     * not loaded.
     */
    private static int rows(SensitiveWordsAcitity a) {
        RecyclerView.Adapter<?> ad = ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter();
        return ad == null ? -1 : ad.getItemCount();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void wordsAreKeptAndDeleted() throws Exception {
        String phone = "13800000947";
        signIn(phone);
        // As the room's manage dialog opens it.
        SensitiveWordsAcitity a = Robolectric.buildActivity(SensitiveWordsAcitity.class,
                new Intent(RuntimeEnvironment.getApplication(), SensitiveWordsAcitity.class)).setup().get();
        // The first await ensures the initial load has finished before anything is committed.
        await(() -> rows(a) == 0);
        commit(a, "");
        // The empty-word refusal needs only a main-looper idle before its toast can be read.
        ShadowLooper.idleMainLooper();
        assertEquals("请输入敏感词", ShadowToast.getTextOfLatestToast());
        commit(a, "这是一个超过十个字的屏蔽词语");
        // The length refusal is awaited instead of read once, so it may arrive later.
        await(() -> "屏蔽词长度不正确".equals(ShadowToast.getTextOfLatestToast()));

        commit(a, "刷屏");
        await(() -> rows(a) == 1);
        // The word is read back from the server, not just from the list.
        assertTrue(post(phone, "v4/zhibo_play/shower_sensitive_words", "").contains("\"sensitive_words\":\"刷屏\""));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // Binds row 0 by hand to get a clickable delete button without a layout pass.
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(0));
        ad.bindViewHolder(h, 0);
        h.itemView.findViewById(R.id.list_item_sensitive_words_del_btn).performClick();
        await(() -> rows(a) == 0);
        // An empty data array confirms the delete reached the server.
        assertTrue(post(phone, "v4/zhibo_play/shower_sensitive_words", "").contains("\"data\":[]"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.sensitive_words_title_layout).getVisibility());
    }
}
