/*
 * Binds a layout whose root is a RelativeLayout to five required children: two image views, two
 * text views and a FrameLayout. inflate creates the tree and delegates to bind. bind searches
 * rootView's descendants for each id in field order and constructs the binding only when all five
 * are present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * child it could not find.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentQrcodePaymentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final FrameLayout frameLayout;

  private FragmentQrcodePaymentsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView firstImage, @NonNull TextView firstLabel,
      @NonNull ImageView secondImage, @NonNull TextView secondLabel,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.firstLabel = firstLabel;
    this.secondImage = secondImage;
    this.secondLabel = secondLabel;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrcodePaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root itself, while the parent still
    // supplies matching layout parameters. The manual addView below does the attaching when
    // requested.
    View root = inflater.inflate(2131558882, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrcodePaymentsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Labelled block: any null lookup breaks straight to the error path, skipping the remaining
    // lookups and the constructor.
    missingId: {
      id = 2131363024;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131365883;
      // Each assignment casts the found view to the declared type, so a view of another class
      // under this id fails here with ClassCastException.
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131365884;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131365885;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131367068;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast fails after all five children were already
      // found.
      return new FragmentQrcodePaymentsBinding((RelativeLayout) rootView, firstImage, firstLabel,
          secondImage, secondLabel, frameLayout);
    }
    // id still holds the failed lookup's value, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
