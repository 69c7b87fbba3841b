/*
 * Binds the server-suggestion dialog layout: two image views, a title text and two included
 * sub-layouts, each wrapped in its own binding. inflate creates the views and passes the root to
 * bind. bind checks the five ids in declaration order, building the nested bindings as it goes,
 * and throws with the name of the first id it could not find.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

public final class DialogFragmentServerSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnCancel;

  /**
   * A nested binding for an included layout; that layout's own views are reached through this
   * object, not through fields of the dialog binding.
   */
  @NonNull
  public final LayoutSuggestionCountryListBinding countryList;

  @NonNull
  public final LayoutLocationSearchBinding locationSearch;

  @NonNull
  public final TextView titleText;

  private DialogFragmentServerSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnCancel,
      @NonNull LayoutSuggestionCountryListBinding countryList,
      @NonNull LayoutLocationSearchBinding locationSearch, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.countryList = countryList;
    this.locationSearch = locationSearch;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentServerSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; the manual addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.dialog_fragment_server_suggestion, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentServerSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id searched last, and that is the value the error after the block
    // reports.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.countryList;
      // Fetched as a plain View because only its presence is checked here; typed access comes from
      // wrapping it in the include's binding on the next step.
      View countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }
      // Runs only after the include's root was found, so the nested bind never receives null.
      LayoutSuggestionCountryListBinding binding_countryList =
          LayoutSuggestionCountryListBinding.bind(countryList);

      id = R.id.locationSearch;
      View locationSearch = ViewBindings.findChildViewById(rootView, id);
      if (locationSearch == null) {
        break missingId;
      }
      LayoutLocationSearchBinding binding_locationSearch =
          LayoutLocationSearchBinding.bind(locationSearch);

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogFragmentServerSuggestionBinding((LinearLayout) rootView, btnBack, btnCancel,
          binding_countryList, binding_locationSearch, titleText);
    }
    // Example: if locationSearch is absent, btnBack, btnCancel and countryList were already found,
    // and the message ends in id/locationSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
