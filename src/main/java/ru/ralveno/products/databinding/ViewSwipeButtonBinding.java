/*
 * Binds a layout whose root is a FrameLayout holding an ImageView and a TextView. inflate builds
 * the view tree and hands it to bind, which casts the root, finds both children by ID and returns
 * the binding, or throws naming the first missing ID.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * Expose the rootLayout.
 * Expose the views with IDs.
 */
public final class ViewSwipeButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private ViewSwipeButtonBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout layout,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootLayout = rootLayout;
    this.layout = layout;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewSwipeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root rather than
    // parent, and the parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.A2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSwipeButtonBinding bind(@NonNull View rootLayout) {

    // The root is cast first, so a root of another type fails before the child lookups.
    FrameLayout layout = (FrameLayout) rootLayout;

    int id;
    // The lookups run in the order y0 then E0, and the first null breaks out with id still holding
    // that ID.
    missingId: {
      id = R.ViewIds.y0;
      ImageView icon = ViewBindings.findChildViewById(rootLayout, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.E0;
      TextView text = ViewBindings.findChildViewById(rootLayout, id);
      if (text == null) {
        break missingId;
      }

      return new ViewSwipeButtonBinding((FrameLayout) rootLayout, layout, icon, text);
    }
    String missingId = rootLayout.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
