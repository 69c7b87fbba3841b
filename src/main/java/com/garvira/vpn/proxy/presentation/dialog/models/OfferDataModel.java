package com.garvira.vpn.proxy.presentation.dialog.models;

import com.google.android.gms.internal.ads.a_2;

/**
 * Value type holding three int ids; the list DiffUtil callbacks depend on its all-field equality.
 */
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
        return this.subTitle + a_2.D(this.title, (Integer.hashCode(this.icon) * 31), 31);
    }

    @Override
    public final String toString() {
        return androidx.activity.a_2.n(
                new StringBuilder("OfferDataModel(icon=").append(this.icon).append(", title=").append(this.title)
                        .append(", subTitle="),
                this.subTitle, ")");
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof OfferDataModel)) return false;
        OfferDataModel other = (OfferDataModel)o;
        // All three fields are compared, the same ones hashCode mixes in, so equal models hash
        // alike.
        if(this.icon != other.icon) return false;
        if(this.title != other.title) return false;
        return this.subTitle == other.subTitle;
    }
}
