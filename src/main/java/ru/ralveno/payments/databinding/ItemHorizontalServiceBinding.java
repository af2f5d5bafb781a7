package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * Horizontal service card: image, title, description and a counter badge.
 */
public final class ItemHorizontalServiceBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.view.View cardView;

  @NonNull
  public final android.view.View counterBackground;

  @NonNull
  public final android.widget.TextView counterService;

  @NonNull
  public final android.widget.ImageView imageView2;

  @NonNull
  public final android.widget.TextView serviceDescription;

  @NonNull
  public final android.widget.TextView serviceTitle;

  private ItemHorizontalServiceBinding(@NonNull android.widget.FrameLayout rootView,
      @NonNull android.view.View cardView,
      @NonNull android.view.View counterBackground,
      @NonNull android.widget.TextView counterService,
      @NonNull android.widget.ImageView imageView2,
      @NonNull android.widget.TextView serviceDescription,
      @NonNull android.widget.TextView serviceTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.counterBackground = counterBackground;
    this.counterService = counterService;
    this.imageView2 = imageView2;
    this.serviceDescription = serviceDescription;
    this.serviceTitle = serviceTitle;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_horizontal_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      android.view.View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.counter_background;
      android.view.View counterBackground = ViewBindings.findChildViewById(rootView, id);
      if (counterBackground == null) {
        break missingId;
      }

      id = R.id.counter_service;
      android.widget.TextView counterService = ViewBindings.findChildViewById(rootView, id);
      if (counterService == null) {
        break missingId;
      }

      id = R.id.image_view2;
      android.widget.ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.service_description;
      android.widget.TextView serviceDescription = ViewBindings.findChildViewById(rootView, id);
      if (serviceDescription == null) {
        break missingId;
      }

      id = R.id.service_title;
      android.widget.TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      return new ItemHorizontalServiceBinding((android.widget.FrameLayout) rootView, cardView, counterBackground, counterService, imageView2, serviceDescription, serviceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
