/*
 * LiveData that delivers each set value at most once, using one atomic flag raised on set and
 * cleared on first delivery.
 */
package com.garvira.vpn.proxy.presentation.mainActivity.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    // Each value set is delivered only once; later observers do not receive it again.
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        // The flag is shared by all observers, so with several registered only the first one run
        // receives each value.
        super.observe(owner) { data ->
            if (pending.getAndSet(false)) {
                observer.onChanged(data)
            }
        }
    }

}
