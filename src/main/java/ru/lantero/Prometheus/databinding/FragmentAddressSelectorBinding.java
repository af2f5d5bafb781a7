/*
 * Binds the fragment_address_selector layout: a search field, a RecyclerView of addresses, a
 * loading image, a frame named list and a toolbar, all under a LinearLayout root. A caller either
 * inflates the layout through inflate, which hands the new tree to bind, or passes an existing
 * tree to bind directly. Both paths end in the same five lookups and the same error when one is
 * missing.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentAddressSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressSearch;

  @NonNull
  public final RecyclerView addressesList;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final FrameLayout list;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAddressSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addressSearch, @NonNull RecyclerView addressesList,
      @NonNull ImageView ivLoading, @NonNull FrameLayout list, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addressSearch = addressSearch;
    this.addressesList = addressesList;
    this.ivLoading = ivLoading;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_address_selector, parent, false);
    // With attachToParent set, the root is added as the parent's last child before the lookups
    // run, so a bind that throws still leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressSelectorBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // The lookups run in the order the constructor takes its views. The first null stops the
      // rest, so only one missing view is reported even when several are absent.
      id = 2131362002;
      EditText addressSearch = ViewBindings.findChildViewById(rootView, id);
      if (addressSearch == null) {
        break missingId;
      }

      id = 2131362011;
      RecyclerView addressesList = ViewBindings.findChildViewById(rootView, id);
      if (addressesList == null) {
        break missingId;
      }

      id = 2131363005;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = 2131365539;
      FrameLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131367068;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentAddressSelectorBinding((LinearLayout) rootView, addressSearch,
          addressesList, ivLoading, list, toolbar);
    }
    // getResourceName renders the failed id as package:type/name for the message. It throws
    // Resources.NotFoundException itself if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
