/*
 * Holds a single report type name, which stays null until setReportTypeName runs.
 */
package com.landelia.doulan.bean;

public class ReportType {
    private String reportTypeName;

    public String getReportTypeName() {
        return reportTypeName;
    }

    public void setReportTypeName(String reportTypeName) {
        this.reportTypeName = reportTypeName;
    }

}
