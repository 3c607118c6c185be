/*
 * Holds a success flag, a numeric code and an optional message. All three fields are final, and
 * the getters only return them.
 */
package com.galravan.beauty.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AuthResult {


    public final boolean state;

    public final int code;

    @Nullable
    public final String msg;


    public AuthResult(boolean state, int code,  @Nullable String msg) {
        this.state = state;
        this.code = code;
        this.msg = msg;
    }

    public final int getCode() {
        return this.code;
    }


    @Nullable
    public final String getMsg() {
        return this.msg;
    }

    public final boolean getState() {
        return this.state;
    }

    @NotNull
    @Override
    public String toString() {
        // A null msg prints as the text null, so AuthResult(true, 0, null) gives
        // AuthResult(state=true, code=0, msg='null').
        final StringBuilder builder = new StringBuilder()
                .append("AuthResult(state=").append(state).append(", ")
                .append("code=").append(code).append(", ")
                .append("msg='").append(msg).append("')");

        return builder.toString();
    }
}
