/*
 * Binds a layout with a ConstraintLayout root to eight child views: three images, three text
 * views, a button and a linear container. inflate builds the tree and hands it to bind, which
 * looks up each child in turn and creates the binding only after all eight are found. Two of the
 * ids come from an imported R class instead of numeric literals, but they pass through the same
 * null check and error path.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.applogger.R;

/**
 * Fields are final and filled once by the private constructor, so a binding cannot be rewired
 * after bind returns; a new view tree needs a new bind call.
 */
public final class FragmentSuccessReusableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView headerView;

  private FragmentSuccessReusableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView titleView, @NonNull Button button,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LinearLayout linearLayout, @NonNull TextView descriptionView,
      @NonNull TextView headerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.button = button;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.linearLayout = linearLayout;
    this.descriptionView = descriptionView;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessReusableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params, and the explicit addView below is the only place
    // where the root is attached, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558937, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessReusableBinding bind(@NonNull View rootView) {
    int id;
    // The first absent view ends the search: the break skips the remaining lookups and leaves id
    // on the failing view for the error below.
    missingId: {
      id = 2131361900;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131361902;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362539;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131364154;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131365728;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131365729;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // This id and the header id are taken from the imported R class; if this layout has no view
      // under them, bind fails here with the usual missing-view exception.
      id = R.id.text_description;
      TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView headerView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // The root is cast last, so a layout whose root is not a ConstraintLayout raises
      // ClassCastException even when all eight children exist.
      return new FragmentSuccessReusableBinding((ConstraintLayout) rootView, imageView, titleView,
          button, imageView2, imageView3, linearLayout, descriptionView, headerView);
    }
    // For example, with the header text missing, seven lookups succeed and the eighth breaks, and
    // getResourceName turns its id into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
