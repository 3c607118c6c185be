// Stand-in for Android-PickerView 4.1.9 wheelview (com.contrarywind, not served): only the members the app calls.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
