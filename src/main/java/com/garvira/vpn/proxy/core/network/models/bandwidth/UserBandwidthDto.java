/*
 * An ArrayList of UserBandwidthDtoItem whose Object-typed contains, indexOf, lastIndexOf and
 * remove check the argument's type before delegating to typed overloads that call ArrayList; size
 * and removeItemAt are routed through getSize and removeAt.
 */
package com.garvira.vpn.proxy.core.network.models.bandwidth;

import java.util.ArrayList;

public final class UserBandwidthDto extends ArrayList<UserBandwidthDtoItem> {
    public boolean contains(UserBandwidthDtoItem userBandwidthDtoItem) {
        return super.contains(userBandwidthDtoItem);
    }

    /**
     * Arguments that are not items return false without searching; null fails instanceof, so
     * contains(null) is false even if the list holds a null.
     */
    public final boolean contains(Object obj) {
        if (obj instanceof UserBandwidthDtoItem) {
            return contains((UserBandwidthDtoItem) obj);
        }
        return false;
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(UserBandwidthDtoItem userBandwidthDtoItem) {
        return super.indexOf(userBandwidthDtoItem);
    }

    /**
     * Non-item or null arguments give -1, as if absent.
     */
    public final int indexOf(Object obj) {
        if (obj instanceof UserBandwidthDtoItem) {
            return indexOf((UserBandwidthDtoItem) obj);
        }
        return -1;
    }

    public int lastIndexOf(UserBandwidthDtoItem userBandwidthDtoItem) {
        return super.lastIndexOf(userBandwidthDtoItem);
    }

    public final int lastIndexOf(Object obj) {
        if (obj instanceof UserBandwidthDtoItem) {
            return lastIndexOf((UserBandwidthDtoItem) obj);
        }
        return -1;
    }

    /**
     * Removes by position, shifting later items left; an index outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public UserBandwidthDtoItem removeAt(int i) {
        return super.remove(i);
    }

    /**
     * Removes only the first equal item.
     */
    public boolean remove(UserBandwidthDtoItem userBandwidthDtoItem) {
        return super.remove(userBandwidthDtoItem);
    }

    public final boolean remove(Object obj) {
        if (obj instanceof UserBandwidthDtoItem) {
            return remove((UserBandwidthDtoItem) obj);
        }
        return false;
    }

    public final int size() {
        return getSize();
    }

    public final UserBandwidthDtoItem removeItemAt(int i) {
        return removeAt(i);
    }
}
