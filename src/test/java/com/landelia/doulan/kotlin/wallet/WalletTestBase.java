/*
 * Gives the wallet tests a user whose income comes from a fan's gifts. The user is signed in last,
 * so screens built afterwards show that user's wallet.
 */
package com.landelia.doulan.kotlin.wallet;

import com.landelia.doulan.AppTest;

import stubs.server.StubServer;

/** Shared by the wallet tests: a user with income. */
public abstract class WalletTestBase extends AppTest {

    /** Signs a fan in (credited diamonds), then the phone's user, who gets gifts worth `points` from the fan. */
    static String signInWithIncome(String phone, long points) throws Exception {
        // The fan's number is the user's with its first three digits replaced by 139, so each
        // test's user gets its own fan, e.g. 13800000501 gives 13900000501. The fan is granted
        // exactly the points it then gives away, and the user's id is returned.
        String fan = "139" + phone.substring(3);
        signIn(fan);
        StubServer.grant(fan, points);
        String id = signIn(phone);
        post(fan, "v4/zhibo/re_give_user", "touserid=" + id + "&giftid=1&num=" + points);
        return id;
    }
}
