package com.garvira.vpn.proxy.presentation.connectedScreen.presentation

/** The ConnectedCallbacks of a ConnectedViewModel, under the name BindServiceAction uses. */
class ConnectedViewModelCallback(viewModel: ConnectedViewModel, kind: Int) : ConnectedCallbacks(viewModel, kind)
