/*
 * Stateless singleton with an injectable no-argument constructor and no other members.
 */
package com.garvira.vpn.proxy.presentation.introScreen.data.dataSources;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class IntroLocalDataSource {

    @Inject
    public IntroLocalDataSource() {
    }
}
