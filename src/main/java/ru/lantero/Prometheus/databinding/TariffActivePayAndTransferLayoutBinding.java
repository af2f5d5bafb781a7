/*
 * Gives typed access to the views of the tariff_active_pay_and_transfer_layout resource. inflate
 * builds the layout from that resource and passes its root to bind. bind looks up each required
 * child by id and only then calls the private constructor, so every instance holds five non-null
 * children plus the root. bind can also be called on a root inflated elsewhere. If any child is
 * absent, construction stops at the first missing id in lookup order, and a NullPointerException
 * names it.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.Toolbar;

public final class TariffActivePayAndTransferLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final Toolbar toolbar;

  private TariffActivePayAndTransferLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView firstTextView, @NonNull FrameLayout frameContainer,
      @NonNull RelativeLayout contentLayout, @NonNull TextView secondTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.frameContainer = frameContainer;
    this.contentLayout = contentLayout;
    this.secondTextView = secondTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffActivePayAndTransferLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent for layout
    // parameters while still returning the layout's own root. Attaching is then done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tariff_active_pay_and_transfer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffActivePayAndTransferLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // A break from any step skips the constructor and lands on the error code below, with id still
    // set to the failed lookup. For example, if frame_container and toolbar are both absent, only
    // frame_container is reported.
    missingId: {
      id = R.id.first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new TariffActivePayAndTransferLayoutBinding((RelativeLayout) rootView, firstTextView,
          frameContainer, contentLayout, secondTextView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
