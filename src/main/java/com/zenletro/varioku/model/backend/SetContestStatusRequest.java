/*
 * Request body with a single Date marking when the contest status applies.
 */
package com.zenletro.varioku.model.backend;

import java.util.Date;

public class SetContestStatusRequest {

    public Date getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(Date statusTime) {
        this.statusTime = statusTime;
    }

    private Date statusTime;
}
