/*
 * Carries two title-and-data text pairs, one for partnership and one for overs left, which are
 * filled through setters and read back through getters.
 */
package com.zalmenix.models;

/**
 * Not Serializable, unlike the commentary models. All four fields start null, and no setter checks
 * its input.
 */
public class MoreLayout {
    private String partnerShipTitle;
    private String partnerShipData;
    private String oversLeftTitle;
    private String oversLeftData;

    public String getPartnerShipTitle() {
        return partnerShipTitle;
    }

    public void setPartnerShipTitle(String partnerShipTitle) {
        this.partnerShipTitle = partnerShipTitle;
    }

    public String getPartnerShipData() {
        return partnerShipData;
    }

    public void setPartnerShipData(String partnerShipData) {
        this.partnerShipData = partnerShipData;
    }

    public String getOversLeftTitle() {
        return oversLeftTitle;
    }

    public void setOversLeftTitle(String oversLeftTitle) {
        this.oversLeftTitle = oversLeftTitle;
    }

    public String getOversLeftData() {
        return oversLeftData;
    }

    public void setOversLeftData(String oversLeftData) {
        this.oversLeftData = oversLeftData;
    }


}
