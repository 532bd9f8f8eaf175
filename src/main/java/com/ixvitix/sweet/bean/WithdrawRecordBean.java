/*
 * Holds one withdrawal record with its audit state, account text, creation time, amount, id and
 * withdrawal type.
 */
package com.ixvitix.sweet.bean;

public class WithdrawRecordBean {


    /**
     * auditState : 0
     * bankAccount : PAYTM:9999999999
     * createTime : 2021-08-31 15:59:59
     * dollar : 30.0
     * id : 1433958636693372928
     * remark :
     * withdrawType : 1
     */

    public int auditState;
    public String bankAccount;
    public String createTime;
    /**
     * The amount is a double, so sums of such values may pick up binary rounding error.
     */
    public double dollar;
    public long id;
    public String remark;
    public int withdrawType;
}
