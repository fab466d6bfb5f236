/*
 * Wraps a list of UserRatingItem entries; the constructor's list is kept and returned as it is.
 */
package com.zenletro.varioku.model.backend;

import java.util.List;

public class GetRatingsResponse {

    private List<UserRatingItem> userRatingItems;

    public GetRatingsResponse(List<UserRatingItem> userRatingItems) {
        this.userRatingItems = userRatingItems;
    }

    public List<UserRatingItem> getUserRatingItems() {
        return userRatingItems;
    }

}
