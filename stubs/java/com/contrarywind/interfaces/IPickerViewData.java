// Stand-in for Android-PickerView 4.1.9 wheelview (com.contrarywind, not served): only the members the app calls.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
