/*
 * Binds a RelativeLayout-rooted layout holding a RecyclerView named parcelsRv, a Toolbar, a nested
 * RelativeLayout, two text views, an image and a Space. inflate builds the tree and hands it to
 * bind. bind checks the seven children in order and throws on the first gap; when none is missing,
 * the private constructor stores them all as final fields.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentShoppersMyParcelsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * This Space is the androidx legacy widget, not the platform one, so the layout must use that
   * class at this id or the assignment in bind throws ClassCastException.
   */
  public final Space space;

  public final ImageView imageView;

  public final TextView primaryTextView;

  /**
   * A RelativeLayout found under the root RelativeLayout by its own id; it is a different object
   * from rootView.
   */
  public final RelativeLayout relativeLayout;

  public final TextView secondaryTextView;

  public final RecyclerView parcelsRv;

  public final Toolbar toolbar;

  private FragmentShoppersMyParcelsBinding(RelativeLayout rootView, Space space,
      ImageView imageView, TextView primaryTextView,
      RelativeLayout relativeLayout, TextView secondaryTextView,
      RecyclerView parcelsRv, Toolbar toolbar) {
    this.rootView = rootView;
    this.space = space;
    this.imageView = imageView;
    this.primaryTextView = primaryTextView;
    this.relativeLayout = relativeLayout;
    this.secondaryTextView = secondaryTextView;
    this.parcelsRv = parcelsRv;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentShoppersMyParcelsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558920, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentShoppersMyParcelsBinding bind(View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Three of the ids are consecutive (primary text, inner layout, secondary text), but each one
    // is still looked up separately. If the inner layout is absent, the message names it and the
    // last three lookups are skipped.
    missingId: {
      id = 2131362798;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = 2131363200;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131365069;
      TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = 2131365070;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131365071;
      TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      id = 2131365251;
      // Stored in the parcelsRv field; the local name differs, but it is the same view.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131367068;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentShoppersMyParcelsBinding((RelativeLayout) rootView, space, imageView,
          primaryTextView, relativeLayout, secondaryTextView, recyclerView, toolbar);
    }
    // Only the first absent view is reported, even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
