/*
 * Holds four counts as strings behind numbered accessors. The numbers do not follow the field
 * order: Num1 is userTotal, Num2 is teamUserNum, Num3 is workDiaryNum and Num4 is peopleDiaryNum.
 */
package com.rendavio.nmbd.bean;

public class DataBasicInfoBean {
    private String peopleDiaryNum;
    private String teamUserNum;
    private String userTotal;
    private String workDiaryNum;

    public String getNum1() {
        return userTotal;
    }

    public void setNum1(String num1) {
        this.userTotal = num1;
    }

    public String getNum2() {
        return teamUserNum;
    }

    public void setNum2(String num2) {
        this.teamUserNum = num2;
    }

    public String getNum3() {
        return workDiaryNum;
    }

    public void setNum3(String num3) {
        this.workDiaryNum = num3;
    }

    public String getNum4() {
        return peopleDiaryNum;
    }

    public void setNum4(String num4) {
        this.peopleDiaryNum = num4;
    }
}
