// Stand-in for the QQ open SDK 3.5 (com.tencent.tauth, not served): only the members the app calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();

    default void onWarning(int code) {
    }
}
