package com.pelnofen.watermanager.model;

import java.util.List;

/**
 * The places of one level: the key placeVoList of the reply's data.
 */
public class AreaInfo {
    private List<ItemInfo> placeVoList;

    public List<ItemInfo> getPlaceVoList() {
        return placeVoList;
    }

    public void setPlaceVoList(List<ItemInfo> placeVoList) {
        this.placeVoList = placeVoList;
    }
}
