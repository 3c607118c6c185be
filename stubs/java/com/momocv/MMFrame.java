// Stand-in for momocv (MOMO face/beauty CV SDK, not served; native models): only the members the app calls; detects no faces.
package com.momocv;

public class MMFrame {
    public int format_, width_, height_, step_, data_len_;
    public byte[] data_ptr_;
}
