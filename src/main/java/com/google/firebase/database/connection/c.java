/*
 * Adapts a stored target and a long to two callback interfaces. invoke casts the target to xc.a_2
 * and passes it, the value and the received xc to ny.I. onFailure casts the target to
 * PersistentConnectionImpl and passes it, the value and the exception to
 * PersistentConnectionImpl.e.
 */
package com.google.firebase.database.connection;

import com.google.android.gms.tasks.OnFailureListener;
import com.yandex.mobile.ads.impl.ny;
import com.yandex.mobile.ads.impl.xc;
import com.yandex.mobile.ads.impl.yq0;

public final class c implements yq0.a_2, OnFailureListener {

    /**
     * The target's type must match the callback actually used, because each method casts it
     * differently.
     */
    public final Object c;
    public final long b;

    public c(Object target, long value) {
        this.c = target;
        this.b = value;
    }

    @Override
    public void invoke(Object obj) {
        ny.I((xc.a_2) this.c, this.b, (xc) obj);
    }

    @Override
    public void onFailure(Exception exc) {
        PersistentConnectionImpl.e((PersistentConnectionImpl) this.c, this.b, exc);
    }
}
