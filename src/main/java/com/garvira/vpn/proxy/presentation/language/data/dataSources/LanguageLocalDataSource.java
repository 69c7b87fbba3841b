/*
 * Holds an empty, singleton-scoped local data source that Dagger builds through its injectable
 * no-argument constructor.
 */
package com.garvira.vpn.proxy.presentation.language.data.dataSources;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class LanguageLocalDataSource {
    
    @Inject
    public LanguageLocalDataSource() {
    }
    
}
