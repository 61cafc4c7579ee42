/*
 * Holds a list of HealthHeartRateResponse items under itemList; it does not extend BaseInfo.
 */
package com.rendavio.nmbd.bean;

import java.util.List;

public class HeartRateInfo{
    private List<HealthHeartRateResponse> itemList;

    public List<HealthHeartRateResponse> getItemList() {
        return itemList;
    }

    public void setItemList(List<HealthHeartRateResponse> itemList) {
        this.itemList = itemList;
    }
}
