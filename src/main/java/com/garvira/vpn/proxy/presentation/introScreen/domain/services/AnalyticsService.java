/*
 * Stateless service that the graph can build through its @Inject constructor and keeps as one
 * instance per component because of @Singleton.
 */
package com.garvira.vpn.proxy.presentation.introScreen.domain.services;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class AnalyticsService {
    @Inject
    public AnalyticsService() {
    }
}
