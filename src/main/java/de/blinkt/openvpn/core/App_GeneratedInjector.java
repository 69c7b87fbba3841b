package de.blinkt.openvpn.core;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * The singleton component implements this. Hilt_App casts its component to this type to inject
 * the application.
 */
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = App.class)
public interface App_GeneratedInjector {
    void injectApp(App app);
}
