package com.hm.admanagerx;

import com.garvira.vpn.proxy.domain.models.ServerModel;
import com.garvira.vpn.proxy.presentation.countryList.adapters.CountryListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The action that goes with a server row tap of the country list (kind 5, the only kind built): run
 * once the selection goes ahead, it marks the server as the adapter's selected one.
 */
public final class AdShowCallback2 implements Function0<Unit> {
    public final Object target;
    public final Object group;
    public final Object item;
    public final int kind;

    public AdShowCallback2(Object target, Object group, Object item, int kind) {
        this.target = target;
        this.group = group;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        ((CountryListAdapter) target).selectedServerModel = (ServerModel) item;
        return Unit.INSTANCE;
    }
}
