// Stand-in for Android-PickerView 4.1.9 (com.bigkoo.pickerview, not served): only the members the app calls.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, android.view.View v);
}
