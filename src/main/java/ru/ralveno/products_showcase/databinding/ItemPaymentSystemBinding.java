/*
 * Binds the payment system item layout. inflate inflates it and passes the root to bind. bind
 * looks up a LinearLayout, an image, a title, a subtitle and a RecyclerView by id, in that order,
 * and keeps them with the ConstraintLayout root in public final fields. If any is absent, bind
 * throws a NullPointerException naming the first missing id, so callers never get a partly bound
 * item.
 */
package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products_showcase.R;

public final class ItemPaymentSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemPaymentSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached, with parent used only for layout params. The root is attached by
    // addView when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_payment_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentSystemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content_layout is also used by the filter value row. Here the lookup is made under this
      // root only, so it binds this layout's own view.
      id = R.id.content_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Each step overwrites id before searching. If the image is found but the title is null, the
      // message names payment_system_title.
      id = R.id.payment_system_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.payment_system_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.payment_system_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The list is checked last. If it is missing, all four earlier views were found and the
      // message names payment_system_list.
      id = R.id.payment_system_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups succeed, so a missing child is
      // reported before any ClassCastException.
      return new ItemPaymentSystemBinding((ConstraintLayout) rootView, linearLayout, imageView,
          titleView, subtitleView, recyclerView);
    }
    // This is reached only through a break. It converts the failing id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
