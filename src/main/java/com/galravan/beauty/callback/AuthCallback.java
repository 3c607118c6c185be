/*
 * Receives a non-null AuthResult once an outcome is ready.
 */
package com.galravan.beauty.callback;

import com.galravan.beauty.data.AuthResult;
import org.jetbrains.annotations.NotNull;

public interface AuthCallback {

    public void onResult(@NotNull AuthResult authResult);
}
