/*
 * Wraps a list of ContestResultItem results, storing and returning the caller's list itself rather
 * than a copy.
 */
package com.zenletro.varioku.model.backend;

import java.util.List;

public class GetContestResultResponse {

    private List<ContestResultItem> contestResults;

    public GetContestResultResponse(List<ContestResultItem> contestResults) {
        this.contestResults = contestResults;
    }

    public List<ContestResultItem> getContestResults() {
        return contestResults;
    }

}
