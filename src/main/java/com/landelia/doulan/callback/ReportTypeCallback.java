/*
 * Single hook that receives one ReportType, not annotated for nullability.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.bean.ReportType;

public interface ReportTypeCallback {
    void onReportTypeSelected(ReportType reportType);
}
