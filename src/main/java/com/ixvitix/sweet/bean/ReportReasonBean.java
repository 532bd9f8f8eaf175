/*
 * Holds one report reason: an id, its text and a sort number.
 */
package com.ixvitix.sweet.bean;

public class ReportReasonBean {
    public int id;
    public String reason;
    public int sortNum;
}
