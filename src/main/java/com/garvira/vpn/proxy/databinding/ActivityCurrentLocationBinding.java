/*
 * Binds the activity_current_location layout: three TextViews and an osmdroid MapView under a
 * LinearLayout root. inflate creates the tree and passes its root to bind. bind looks up the four
 * ids in turn and throws naming the first one that is absent.
 */
package com.garvira.vpn.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;

import org.osmdroid.views.MapView;

public final class ActivityCurrentLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView ipText;

  /**
   * Holds the osmdroid MapView as found; nothing in this class configures the map or its tiles.
   */
  @NonNull
  public final MapView mapView;

  private ActivityCurrentLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cityText, @NonNull TextView countryText, @NonNull TextView ipText,
      @NonNull MapView mapView) {
    this.rootView = rootView;
    this.cityText = cityText;
    this.countryText = countryText;
    this.ipText = ipText;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so that the new root rather than the parent is returned for
    // bind.
    View root = inflater.inflate(R.layout.activity_current_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrentLocationBinding bind(@NonNull View rootView) {
    int id;
    // The first of cityText, countryText, ipText and mapView that is absent ends this block, and
    // id names it in the exception below.
    missingId: {
      id = R.id.cityText;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = R.id.countryText;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.ipText;
      TextView ipText = ViewBindings.findChildViewById(rootView, id);
      if (ipText == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching the type of the private rootView field.
      return new ActivityCurrentLocationBinding((LinearLayout) rootView, cityText, countryText,
          ipText, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
