// Stand-in for Android-PickerView 4.1.9 (com.bigkoo.pickerview, not served): only the members the app calls.
package com.bigkoo.pickerview.listener;

public interface CustomListener {
    void customLayout(android.view.View v);
}
