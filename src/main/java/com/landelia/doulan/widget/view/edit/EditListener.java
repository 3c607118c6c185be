/*
 * Callback base with empty defaults; subclasses override onShow, onHide or both.
 */
package com.landelia.doulan.widget.view.edit;

public class EditListener {
    public void onShow(int h){}
    public void onHide(){}
}
