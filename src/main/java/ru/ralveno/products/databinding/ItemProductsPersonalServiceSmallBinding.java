/*
 * Wraps a layout made of a single ImageBanner root, exposing it both as the binding root and as
 * bannerView. inflate builds it without attaching, optionally adds it to the parent and passes it
 * to bind, which rejects null and casts.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.banners.ImageBanner;

public final class ItemProductsPersonalServiceSmallBinding implements ViewBinding {
  private final ImageBanner rootView;

  public final ImageBanner bannerView;

  private ItemProductsPersonalServiceSmallBinding(ImageBanner rootView, ImageBanner bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  public ImageBanner getRoot() {
    return rootView;
  }

  public static ItemProductsPersonalServiceSmallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Q1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProductsPersonalServiceSmallBinding bind(View rootView) {
    // The explicit null check gives a named NullPointerException before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageBanner bannerView = (ImageBanner) rootView;
    // The same banner is passed twice, so getRoot and bannerView return one view.
    return new ItemProductsPersonalServiceSmallBinding(bannerView, bannerView);
  }
}
