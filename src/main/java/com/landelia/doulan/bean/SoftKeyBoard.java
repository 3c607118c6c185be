/*
 * Wraps a single keyboard height float, set by the constructor and left public.
 */
package com.landelia.doulan.bean;

/**
 * @Description: 键盘弹起的数据
 */
public class SoftKeyBoard {
    public float keyboardHeight;

    public SoftKeyBoard(float keyboardHeight) {
        this.keyboardHeight = keyboardHeight;
    }
}
