/*
 * Holds one page of IncomeBean records with a total-income text and a nextPage number. nextPage is
 * an int and reads 0 if never set, while list stays null until it is set.
 */
package com.dalberen.framework.bean;

import java.util.ArrayList;

public class IncomeListBean {
    private ArrayList<IncomeBean> list;
    private int nextPage;
    private String totalIncome;

    public ArrayList<IncomeBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setList(ArrayList<IncomeBean> list) {
        this.list = list;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }
}
