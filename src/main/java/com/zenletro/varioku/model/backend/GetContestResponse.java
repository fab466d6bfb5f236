/*
 * Collects ContestData keyed by contest id in a HashMap; adding a duplicate id replaces the
 * earlier entry, and the getter returns the live map.
 */
package com.zenletro.varioku.model.backend;

import java.util.HashMap;
import java.util.Map;

public class GetContestResponse {

    private Map<String, ContestData> dataByContestId;

    public GetContestResponse() {
        dataByContestId = new HashMap<>();
    }

    public void addData(String contestId, ContestData data) {
        dataByContestId.put(contestId, data);
    }

    public Map<String,ContestData> getDataByContestId() {
        return this.dataByContestId;
    }
}
