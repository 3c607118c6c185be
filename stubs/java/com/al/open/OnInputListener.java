// Stand-in for SplitEditTextView (com.al.open, not served): only the members the app calls.
package com.al.open;

public abstract class OnInputListener {
    public abstract void onInputFinished(String content);

    public void onInputChanged(String text) {
    }
}
