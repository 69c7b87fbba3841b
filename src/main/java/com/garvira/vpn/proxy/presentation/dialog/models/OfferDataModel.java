/*
 * Immutable value holding three ints for an offer entry, with equality and hashing over all three
 * fields so entries can be compared in list diffs.
 */
package com.garvira.vpn.proxy.presentation.dialog.models;

public final class OfferDataModel {
    public final int icon;
    public final int title;
    public final int subTitle;
    public OfferDataModel(int icon, int title, int subTitle) {
        this.icon = icon;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so icon=1, title=2, subTitle=3 gives
        // (1*31+2)*31+3 = 1026; large values wrap on int overflow.
        return this.subTitle + (Integer.hashCode(this.icon) * 31 + Integer.hashCode(this.title)) * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder("OfferDataModel(icon=").append(this.icon).append(", title=").append(this.title)
                .append(", subTitle=").append(this.subTitle).append(")").toString();
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) return true;
        // The class is final, so this check admits only OfferDataModel itself and null yields
        // false.
        if(!(o instanceof OfferDataModel)) return false;
        OfferDataModel other = (OfferDataModel)o;
        if(this.icon != other.icon) return false;
        if(this.title != other.title) return false;
        return this.subTitle == other.subTitle;
    }
}
