/*
 * Entry point through which Hilt's activity component injects fields into a CountryListActivity
 * instance passed to it.
 */
package com.garvira.vpn.proxy.presentation.countryList;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = CountryListActivity.class
)
public interface CountryListActivity_GeneratedInjector {
  void injectCountryListActivity(CountryListActivity countryListActivity);
}
