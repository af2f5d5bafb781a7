/*
 * Binds a layout rooted in a FrameLayout and exposes a LinearLayout, a Button, an ImageView and a
 * RecyclerView found inside it, plus the root itself. inflate creates the tree, optionally
 * attaches it, and passes it to bind. bind checks the four IDs in order, throws on the first
 * absent one, and only then casts the root.
 */
package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products_showcase.R;

/**
 * Expose the rootLayout.
 * Expose the views with IDs.
 */
public final class FragmentModalFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Unlike containerLayout, this is a child found by ID x, not the root.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same FrameLayout as rootLayout, exposed under a public name.
   */
  @NonNull
  public final FrameLayout containerLayout;

  private FragmentModalFilterBinding(@NonNull FrameLayout rootLayout, @NonNull LinearLayout layout,
      @NonNull Button button, @NonNull ImageView icon, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.layout = layout;
    this.button = button;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentModalFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModalFilterBinding bind(@NonNull View rootLayout) {

    int id;
    missingId: {
      // Each lookup first stores its ID in id, so the throw below can name whichever one was
      // missing; x is checked before y, W and W0.
      id = R.ViewIds.x;
      LinearLayout layout = ViewBindings.findChildViewById(rootLayout, id);
      if (layout == null) {
        break missingId;
      }

      id = R.ViewIds.y;
      Button button = ViewBindings.findChildViewById(rootLayout, id);
      if (button == null) {
        break missingId;
      }

      id = R.ViewIds.W;
      ImageView icon = ViewBindings.findChildViewById(rootLayout, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.W0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootLayout, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a wrong root type shows up as
      // ClassCastException only when every ID is present.
      FrameLayout containerLayout = (FrameLayout) rootLayout;
      return new FragmentModalFilterBinding((FrameLayout) rootLayout, layout, button, icon, recyclerView, containerLayout);
    }
    // getResourceName turns the numeric ID into its resource name for the error message.
    String missingId = rootLayout.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
