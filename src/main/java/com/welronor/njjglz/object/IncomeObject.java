/*
 * Serializable record of one balance change, with its amount, time, type, remark, direction flag
 * and id, read and written only through getters and setters.
 */
package com.welronor.njjglz.object;

import java.io.Serializable;

/**
 * 收益
 */

public class IncomeObject implements Serializable{

    /**
     * Fixed so that serialized instances stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = -6943423017182805067L;
    private double change_amount = 0;//收益	double
    private int createTime = 0;//变更时间	int	时间戳
    /**
     * The default 0 matches neither listed type, so a record whose type is never set has no valid
     * type.
     */
    private int changeType = 0;//	变更类型	int	1-充值 2-收益
    private String remark = "";//备注	string
    /**
     * The default 0 already means decrease, so a record whose flag is never set reads as a
     * reduction.
     */
    private int changeFlag = 0;//变更标志	int	0-减少 1-增加
    private int id = 0;//编号	int

    public double getChange_amount() {
        return change_amount;
    }

    public void setChange_amount(double change_amount) {
        this.change_amount = change_amount;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getChangeFlag() {
        return changeFlag;
    }

    public void setChangeFlag(int changeFlag) {
        this.changeFlag = changeFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
