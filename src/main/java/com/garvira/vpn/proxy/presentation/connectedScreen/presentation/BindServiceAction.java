/*
 * Hands a pair of callbacks built from the view model to the repository's bindService, then queues
 * a tick on the main thread one second later. That tick adds extensionMillis to the service's
 * connection time only if the view model's service reference is set by the time it runs.
 */
package com.garvira.vpn.proxy.presentation.connectedScreen.presentation;

import android.os.Handler;
import android.os.Looper;

import com.garvira.vpn.proxy.presentation.connectedScreen.ConnectedSwitchFunction;
import com.garvira.vpn.proxy.presentation.connectedScreen.domain.usecases.BindVpnServiceUseCase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binds the VPN service and, one second later, extends the connection time
 * by {@code extensionMillis}.
 */
public final class BindServiceAction implements Function0<Unit> {

    public final ConnectedViewModel viewModel;
    public final long extensionMillis;

    public BindServiceAction(ConnectedViewModel viewModel, long extensionMillis) {
        this.viewModel = viewModel;
        this.extensionMillis = extensionMillis;
    }

    @Override
    public Unit invoke() {
        ConnectedViewModel viewModel = this.viewModel;
        ConnectedViewModelCallback serviceCallback = new ConnectedViewModelCallback(viewModel, 0);
        ConnectedSwitchFunction switchCallback = new ConnectedSwitchFunction(viewModel, 1);
        BindVpnServiceUseCase bindVpnServiceUseCase = viewModel.bindVpnServiceUseCase;
        // The repository is reached directly through the use case's field. Both callbacks are new
        // objects on each invoke, so invoking twice calls bindService twice and schedules two
        // extensions.
        bindVpnServiceUseCase.repository.bindService(serviceCallback, switchCallback);
        new Handler(Looper.getMainLooper()).postDelayed(
                new CounterTickRunnable(viewModel, extensionMillis, CounterTickRunnable.KIND_CONNECTED_RETRY), 1000L);
        return Unit.INSTANCE;
    }
}
