/*
 * Binds a layout rooted in a LinearLayout and exposes two TextViews, a LinearLayout, a
 * RecyclerView and a Toolbar2 found inside it. inflate creates the tree, attaches it if asked, and
 * passes it to bind. bind checks each ID in order and throws on the first one absent; otherwise it
 * casts the root and builds the binding.
 */
package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products_showcase.R;
import ru.ralveno.ui.widgets.Toolbar2;

/**
 * Expose the rootLayout.
 * Expose the views with IDs.
 */
public final class FragmentShowCaseDetailBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar2 toolbar;

  /**
   * Only bind calls this, after every view has passed its null check.
   */
  private FragmentShowCaseDetailBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView titleText, @NonNull TextView valueText,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar2 toolbar) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.valueText = valueText;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentShowCaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind expects;
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.e, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowCaseDetailBinding bind(@NonNull View rootLayout) {

    int id;
    missingId: {
      // id holds each ID before its lookup. If K0 is the first absent view, H and C0 were found
      // and the message names K0.
      id = R.ViewIds.H;
      TextView titleText = ViewBindings.findChildViewById(rootLayout, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.C0;
      TextView valueText = ViewBindings.findChildViewById(rootLayout, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.ViewIds.K0;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootLayout, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.ViewIds.T0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootLayout, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.K1;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootLayout, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes after all five lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentShowCaseDetailBinding((LinearLayout) rootLayout, titleText, valueText,
          contentLayout, recyclerView, toolbar);
    }
    // Only a break reaches this point; the numeric ID becomes its resource name for the message.
    String missingId = rootLayout.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
