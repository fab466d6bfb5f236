/*
 * Holds the MonthlyResultItem list passed to the constructor and hands that same list back, with
 * no copy made.
 */
package com.zenletro.varioku.model.backend;

import java.util.List;

public class GetMonthlyResultResponse {

    private List<MonthlyResultItem> monthlyResults;

    public GetMonthlyResultResponse(List<MonthlyResultItem> monthlyResults) {
        this.monthlyResults = monthlyResults;
    }

    public List<MonthlyResultItem> getMonthlyResults() {
        return monthlyResults;
    }

}
