/*
 * A list of country items that extends ArrayList and narrows the Object-typed lookup and removal
 * methods. Each Object override checks the type first, then passes to a typed overload that calls
 * the ArrayList method. Index removal goes through removeAt, and size goes through getSize.
 */
package com.garvira.vpn.proxy.core.network.models.countryList;

import java.util.ArrayList;

public final class CountriesListRemoteDto extends ArrayList<CountriesListRemoteDtoItem> {

    public boolean contains(CountriesListRemoteDtoItem countriesListRemoteDtoItem) {
        return super.contains(countriesListRemoteDtoItem);
    }

    /**
     * Any non-item argument, including null, returns false without a search, so contains(null) is
     * false even if the list holds a null.
     */
    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof CountriesListRemoteDtoItem)) {
            return false;
        }
        return contains((CountriesListRemoteDtoItem) obj);
    }

    public int getSize() {
        return super.size();
    }

    public int indexOf(CountriesListRemoteDtoItem countriesListRemoteDtoItem) {
        return super.indexOf(countriesListRemoteDtoItem);
    }

    /**
     * Non-items and null give -1, the same result as an item that is not found.
     */
    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof CountriesListRemoteDtoItem)) {
            return -1;
        }
        return indexOf((CountriesListRemoteDtoItem) obj);
    }

    public int lastIndexOf(CountriesListRemoteDtoItem countriesListRemoteDtoItem) {
        return super.lastIndexOf(countriesListRemoteDtoItem);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof CountriesListRemoteDtoItem)) {
            return -1;
        }
        return lastIndexOf((CountriesListRemoteDtoItem) obj);
    }

    /**
     * Delegates to removeAt, so an out-of-range index throws the usual ArrayList
     * IndexOutOfBoundsException.
     */
    @Override
    public final CountriesListRemoteDtoItem remove(int index) {
        return removeAt(index);
    }

    public boolean remove(CountriesListRemoteDtoItem countriesListRemoteDtoItem) {
        return super.remove(countriesListRemoteDtoItem);
    }

    /**
     * For a non-item it returns false and leaves the list as it was; for an item it removes only
     * the first equal entry.
     */
    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof CountriesListRemoteDtoItem)) {
            return false;
        }
        return remove((CountriesListRemoteDtoItem) obj);
    }

    /**
     * super.remove(int) is the index overload, so this removes by position, not by equality.
     */
    public CountriesListRemoteDtoItem removeAt(int index) {
        return super.remove(index);
    }

    /**
     * size() and getSize() return the same count, and both end at the ArrayList count.
     */
    @Override
    public final int size() {
        return getSize();
    }
}
