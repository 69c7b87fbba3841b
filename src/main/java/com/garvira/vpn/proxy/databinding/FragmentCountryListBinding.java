/*
 * Binds the country-list screen: a LinearLayout row named fastButton with a logo image, a request
 * button, the server RecyclerView and a title. inflate creates the tree and hands it to bind. bind
 * resolves the five children by id and returns a binding only when all are present; otherwise it
 * throws an exception naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvira.vpn.proxy.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentCountryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout: the generic lookup result is assigned to this type, so the view with
   * this id must be a LinearLayout, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout fastButton;

  @NonNull
  public final AppCompatImageView fastestServerLogo;

  @NonNull
  public final MaterialButton requestServerBtn;

  @NonNull
  public final RecyclerView serverList;

  @NonNull
  public final TextView title;

  private FragmentCountryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fastButton, @NonNull AppCompatImageView fastestServerLogo,
      @NonNull MaterialButton requestServerBtn, @NonNull RecyclerView serverList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.fastButton = fastButton;
    this.fastestServerLogo = fastestServerLogo;
    this.requestServerBtn = requestServerBtn;
    this.serverList = serverList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent is used only for layout params; the returned root is the
    // inflated layout itself.
    View root = inflater.inflate(R.layout.fragment_country_list, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set before each one, so a break leaves it naming the
    // first view not found.
    missingId: {
      id = R.id.fastButton;
      LinearLayout fastButton = ViewBindings.findChildViewById(rootView, id);
      if (fastButton == null) {
        break missingId;
      }

      id = R.id.fastestServerLogo;
      AppCompatImageView fastestServerLogo = ViewBindings.findChildViewById(rootView, id);
      if (fastestServerLogo == null) {
        break missingId;
      }

      id = R.id.requestServerBtn;
      MaterialButton requestServerBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestServerBtn == null) {
        break missingId;
      }

      id = R.id.serverList;
      RecyclerView serverList = ViewBindings.findChildViewById(rootView, id);
      if (serverList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentCountryListBinding((LinearLayout) rootView, fastButton, fastestServerLogo,
          requestServerBtn, serverList, title);
    }
    // Example: with serverList absent, the first three lookups succeed, title is never searched,
    // and the message ends in id/serverList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
