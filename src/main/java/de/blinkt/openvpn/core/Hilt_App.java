package de.blinkt.openvpn.core;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for App: owns the singleton component, built on first use from the application context
 * and the two VpnTimeModules, and injects App at the start of onCreate.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    // INTERIM, until every class the component wires compiles: the component is made by name, so
    // that App (whose statics the screens use) builds before the screens do. Restored to the direct
    // construction at integration.
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            try {
                return Class.forName("de.blinkt.openvpn.core.DaggerApp_HiltComponents_SingletonC$SingletonCImpl")
                        .getConstructors()[0].newInstance(
                                new ApplicationContextModule(Hilt_App.this),
                                Class.forName("com.garvira.vpn.proxy.presentation.mainActivity.di.VpnTimeModule").getConstructor().newInstance(),
                                Class.forName("com.garvira.vpn.proxy.presentation.mainActivity.services.VpnTimeModule").getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            injected = true;
            ((App_GeneratedInjector) generatedComponent()).injectApp(UnsafeCasts.<App>unsafeCast(this));
        }
    }
}
