/*
 * Entry point in the singleton component that Hilt_SelfNotificationReceiver casts the generated
 * component to, so it can fill the receiver's injected members.
 */
package com.garvira.vpn.proxy.appLevel.notification;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ SingletonComponent.class })
@OriginatingElement(topLevelClass = SelfNotificationReceiver.class)
public interface SelfNotificationReceiver_GeneratedInjector
{
    // Sets the given receiver's injected members.
    void injectSelfNotificationReceiver(final SelfNotificationReceiver p0);
}
