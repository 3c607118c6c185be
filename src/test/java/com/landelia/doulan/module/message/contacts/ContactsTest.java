/*
 * Installs a fake address book provider under the contacts authority, holding one number of a
 * signed-in user and one of nobody, then follows the contacts button from the message screen.
 * Without the contacts permission the screen must finish at once. With it, the contacts page must
 * list only the user's number, and tapping its status button must make me a follower of that user
 * on the server. laidOut gives the window a real size so the pager creates its fragments, which
 * are then looked up by type.
 */
package com.landelia.doulan.module.message.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.AppTest;
import com.landelia.doulan.R;
import com.landelia.doulan.module.message.activity.MessageSingleActivity;
import com.landelia.doulan.module.message.contacts.fragment.contacts.ContactsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message screen's contacts button: the address book's numbers that belong to users, each followed with its button. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest extends AppTest {

    /** The phone's address book: one number that belongs to a user, one that belongs to nobody. */
    public static class AddressBook extends ContentProvider {
        /**
         * Ignores uri, selection and order and returns both rows for any query, with columns named
         * by the caller's projection; each row fills two columns, so a projection of another
         * length makes addRow throw.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor book = new MatrixCursor(projection);
            // Written with dashes, yet the test expects it to match the user signed in with the
            // plain digits.
            book.addRow(new Object[]{"Friend", "138-0000-1402"});
            // Spaced digits that belong to no user; this row must not be listed.
            book.addRow(new Object[]{"Nobody", "139 0000 9999"});
            return book;
        }
        /**
         * Returning true marks the provider as loaded; only query does any work.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Measures and lays the screen out as a window would, so that its pager makes its pages. */
    public static <T extends android.app.Activity> T laidOut(T a) {
        // Measures the decor view, the window's root, at exactly 480 by 800, the size a phone
        // window would give.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return a;
    }

    @Test
    public void addressBookUserFollowed() throws Exception {
        String friend = signIn("13800001402");
        // A third user who is not in the address book.
        signIn("13800001403");
        String me = signIn("13800001401");
        // Registered under ContactsContract.AUTHORITY, so the app's contacts queries reach
        // AddressBook.
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);

        MessageSingleActivity single = Robolectric.buildActivity(MessageSingleActivity.class).setup().get();
        single.findViewById(R.id.iv_contacts).performClick();
        Intent next = shadowOf(single).getNextStartedActivity();
        // without leave to read the address book the screen closes
        assertTrue(Robolectric.buildActivity(ContactsActivity.class, next).setup().get().isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS");
        ContactsActivity a = Robolectric.buildActivity(ContactsActivity.class, next).setup().get();
        // Lays out again on each poll, because the pager creates the ContactsFragment only once it
        // is laid out.
        await(() -> laidOut(a).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ContactsFragment));
        RecyclerView list = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ContactsFragment)
                .findFirst().get().getView().findViewById(R.id.rv_list);
        // only the number that belongs to a user (the other one is nobody's)
        await(() -> {
            // Each poll lays the list out again and waits until its first row has a non-empty
            // name, meaning the data is bound and not just the row created.
            list.measure(0, 0);
            list.layout(0, 0, 480, 1600);
            View row = list.getChildAt(0);
            return row != null && row.findViewById(R.id.tv_name) != null && ((TextView) row.findViewById(R.id.tv_name)).getText().length() > 0;
        });
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.iv_status).performClick();
        String follows = "";
        // Polls the friend's fans list up to 300 times until it names me; Thread.sleep sits in the
        // loop's update part, so it runs after each failed try.
        for (int i = 0; i < 300 && !follows.contains("\"userid\":\"" + me + "\""); i++, Thread.sleep(50)) follows = post("13800001402", "v2/fans", "user_id=" + friend);
        // The whole reply is the failure message.
        assertTrue(follows, follows.contains("\"userid\":\"" + me + "\""));
    }
}
