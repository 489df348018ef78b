/*
 * Serializable bean that groups a list of MixedAdInfo entries under an ad code and a position
 * owner.
 */
package com.zalmevik.hitv.hicloud.bean.adengine;

import java.io.Serializable;
import java.util.List;

/**
 *
 * MixedAdInfoList
 */
public class MixedAdInfoList implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -5431316945707883989L;

    /**
     * adPositionOwner
     */
    private String adPositionOwner;

    /**
     * adCode
     */
    private String adCode;

    /**
     * adInfo
     */
    private List<MixedAdInfo> adInfoList;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAdPositionOwner() {
        return adPositionOwner;
    }

    public void setAdPositionOwner(String adPositionOwner) {
        this.adPositionOwner = adPositionOwner;
    }

    /**
     * The accessor pair is named adInfo while the field is adInfoList, so tools that map bean
     * properties by accessor name see the property as adInfo.
     */
    public List<MixedAdInfo> getAdInfo() {
        return adInfoList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getAdInfo.
     */
    public void setAdInfo(List<MixedAdInfo> adInfo) {
        this.adInfoList = adInfo;
    }

}
