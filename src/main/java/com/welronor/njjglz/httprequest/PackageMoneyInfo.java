/*
 * Holds wallet figures in one process-wide instance created lazily by getInstance: finished and
 * cancelled counts, an account balance, and a nested monthly amount and order count. All fields
 * start at zero until setters fill them, so readers see zeros before any data arrives.
 */
package com.welronor.njjglz.httprequest;

import java.io.Serializable;

public class PackageMoneyInfo implements Serializable {

    private static final long serialVersionUID = 1808088799941306011L;
    private int finish=0;
    private int cancel=0;
    private double account = 0.0;
    /**
     * Public and mutable, so code can replace or clear the shared instance directly, bypassing
     * getInstance.
     */
    public static PackageMoneyInfo packageMoneyInfo;

    public MonthOrderinfo monthOrderInfo = new MonthOrderinfo();

    public static PackageMoneyInfo getInstance() {
        if (packageMoneyInfo == null) {
            packageMoneyInfo = new PackageMoneyInfo();
        }
        return packageMoneyInfo;
    }

    /**
     * Returns the same nested monthly record every time, not a copy.
     */
    public MonthOrderinfo getPackageMoney() {
        return monthOrderInfo;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public int getCancel() {
        return cancel;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    public double getAccount() {
        return account;
    }

    public void setAccount(double account) {
        this.account = account;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the PackageMoneyInfo that
     * created it, and serializing it also serializes that outer object.
     */
    public class MonthOrderinfo implements Serializable {
        private static final long serialVersionUID = 2440699201506656962L;
        private double monthAmount = 0.0;
        private int monthOrderNumber = 0;

        public MonthOrderinfo() {

        }

        public double getMonthAmount() {
            return monthAmount;
        }

        public void setMonthAmount(double monthAmount) {
            this.monthAmount = monthAmount;
        }

        public int getMonthOrderNumber() {
            return monthOrderNumber;
        }

        public void setMonthOrderNumber(int monthOrderNumber) {
            this.monthOrderNumber = monthOrderNumber;
        }
    }

}
