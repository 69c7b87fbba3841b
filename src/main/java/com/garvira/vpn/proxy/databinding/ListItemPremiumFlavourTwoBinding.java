/*
 * Binds a premium list item whose root is a material card containing three images and five text
 * views, exposing each as a field. Instances come only from the static inflate here, which
 * inflates the layout, attaches it if asked, then looks up every child by id in a fixed order. If
 * all are present it builds the binding; otherwise it throws an exception naming the first id it
 * could not find.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.garvira.vpn.proxy.R;

public final class ListItemPremiumFlavourTwoBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Holds the same object as rootView, so changes through either reach one card.
     */
    @NonNull
    public final MaterialCardView cardView;

    /**
     * Each image and text field holds the child found by the matching id during inflate.
     */
    @NonNull
    public final AppCompatImageView firstImage;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView fourthText;

    @NonNull
    public final AppCompatTextView fifthText;

    @NonNull
    public final AppCompatImageView secondImage;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatImageView thirdImage;

    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * Parameters arrive in the order inflate passes them: the inner layout, the card, three
     * images, then five texts; the card is stored as both rootView and cardView.
     */
    public ListItemPremiumFlavourTwoBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull MaterialCardView materialCardView,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatImageView appCompatImageView2,
            @NonNull AppCompatImageView appCompatImageView3,
            @NonNull AppCompatTextView appCompatTextView,
            @NonNull AppCompatTextView appCompatTextView2,
            @NonNull AppCompatTextView appCompatTextView3,
            @NonNull AppCompatTextView appCompatTextView4,
            @NonNull AppCompatTextView appCompatTextView5
    ) {
        this.rootView = materialCardView;
        this.cardView = materialCardView;
        this.firstImage = appCompatImageView;
        this.secondImage = appCompatImageView2;
        this.thirdImage = appCompatImageView3;
        this.firstText = appCompatTextView;
        this.secondText = appCompatTextView2;
        this.thirdText = appCompatTextView3;
        this.fourthText = appCompatTextView4;
        this.fifthText = appCompatTextView5;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        // Returns the card, the same view inflate created.
        return rootView;
    }

    /**
     * Builds the item, and adds the card to the parent only when attachToParent is true; the parent
     * always supplies the layout params.
     */
    @NonNull
    public static ListItemPremiumFlavourTwoBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup viewGroup,
            boolean attachToParent
    ) {
        // With false, inflate returns the card itself rather than viewGroup, which the cast and
        // lookups below rely on; attaching is then done by hand.
        View inflate = layoutInflater.inflate(R.layout.list_item_premium_flavour_two, viewGroup, false);
        // The view is added before any lookup, so if a lookup later fails the card stays in
        // viewGroup while the exception propagates.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // The root is the card; the constraint layout is a child inside it
        int i = R.id.container;
        // This lookup uses R.id.container too; i already holds that id, so
        // the error below can name it.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.container);
        // Each nested check guards the next, and i is updated before every lookup, so when any one
        // fails, i names that view.
        if (constraintLayout != null) {
            // The layout root must be a MaterialCardView or this cast throws ClassCastException.
            MaterialCardView materialCardView = (MaterialCardView) inflate;
            i = R.id.firstImage;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.firstImage);
            if (appCompatImageView != null) {
                i = R.id.secondImage;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.secondImage);
                if (appCompatImageView2 != null) {
                    i = R.id.thirdImage;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.thirdImage);
                    if (appCompatImageView3 != null) {
                        i = R.id.firstText;
                        // Texts are searched after all three images, so a layout missing both an
                        // image and a text reports the image.
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.firstText);
                        if (appCompatTextView != null) {
                            i = R.id.secondText;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.secondText);
                            if (appCompatTextView2 != null) {
                                i = R.id.thirdText;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.thirdText);
                                if (appCompatTextView3 != null) {
                                    i = R.id.fourthText;
                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.fourthText);
                                    if (appCompatTextView4 != null) {
                                        i = R.id.fifthText;
                                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.fifthText);
                                        if (appCompatTextView5 != null) {
                                            // Within the image group and the text group the
                                            // arguments share a type, so swapping two of them
                                            // would still compile and bind the wrong views.
                                            return new ListItemPremiumFlavourTwoBinding(
                                                    constraintLayout,
                                                    materialCardView,
                                                    appCompatImageView,
                                                    appCompatImageView2,
                                                    appCompatImageView3,
                                                    appCompatTextView,
                                                    appCompatTextView2,
                                                    appCompatTextView3,
                                                    appCompatTextView4,
                                                    appCompatTextView5
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check, with i holding the id last assigned: container and
        // firstImage found but secondImage absent leaves i as R.id.secondImage, and
        // getResourceName turns it into the resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
