/*
 * Lets one Kotlin Function1 class serve as seven different CountryListActivity callbacks: loading
 * state, server-list fetch, success and error, pager population, and the back and retry clicks.
 * The action index fixed at construction picks both the static handler and the argument type it
 * casts to, so an argument of the wrong type fails with ClassCastException.
 */
package com.garvira.vpn.proxy.presentation.countryList;

import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Forwards its argument to the CountryListActivity callback chosen by the action index.
 */
public final class CountryListActionDispatcher implements Function1 {
    public final int action;
    public final CountryListActivity activity;

    public CountryListActionDispatcher(CountryListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        switch (action) {
            case 0:
                return CountryListActivity.updateLoading(activity, (Boolean) o);
            case 1:
                return CountryListActivity.onServerListFetched(activity, (JSONObject) o);
            case 2:
                return CountryListActivity.onServerListSuccess(activity, (String) o);
            case 3:
                return CountryListActivity.onServerListError(activity, (String) o);
            case 4:
                return CountryListActivity.populateViewPager(activity, (ArrayList) o);
            case 5:
                return CountryListActivity.onBackClicked(activity, (View) o);
            // Any index outside 0 to 5, including a negative one, falls through to the retry
            // handler.
            default:
                return CountryListActivity.onRetryClicked(activity, (View) o);
        }
    }
}
