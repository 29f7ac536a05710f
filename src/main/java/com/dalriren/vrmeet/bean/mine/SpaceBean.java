/*
 * Storage quota figures (maximum, used and percentage), each held as a String. Nothing here
 * computes percents from the two sizes, so all three must be set separately to stay consistent.
 */
package com.dalriren.vrmeet.bean.mine;

import java.io.Serializable;

public class SpaceBean implements Serializable {

    private String maxSpaceSize;
    private String usedSpaceSize;
    private String percents;

    public String getMaxSpaceSize() {
        return maxSpaceSize;
    }

    public void setMaxSpaceSize(String maxSpaceSize) {
        this.maxSpaceSize = maxSpaceSize;
    }

    public String getUsedSpaceSize() {
        return usedSpaceSize;
    }

    public void setUsedSpaceSize(String usedSpaceSize) {
        this.usedSpaceSize = usedSpaceSize;
    }

    public String getPercents() {
        return percents;
    }

    public void setPercents(String percents) {
        this.percents = percents;
    }
}
