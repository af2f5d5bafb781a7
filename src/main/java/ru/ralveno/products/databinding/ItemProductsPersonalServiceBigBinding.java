/*
 * Wraps a layout whose root view is itself an ImageBanner, with no children looked up. inflate
 * creates the view unattached, adds it to parent only on request, and bind checks for null then
 * casts the root.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.banners.ImageBanner;

public final class ItemProductsPersonalServiceBigBinding implements ViewBinding {
  private final ImageBanner rootView;

  public final ImageBanner bannerView;

  private ItemProductsPersonalServiceBigBinding(ImageBanner rootView, ImageBanner bannerView) {
    this.rootView = rootView;
    // bannerView and rootView refer to the same object.
    this.bannerView = bannerView;
  }

  @Override
  public ImageBanner getRoot() {
    return rootView;
  }

  public static ItemProductsPersonalServiceBigBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.P1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProductsPersonalServiceBigBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    ImageBanner bannerView = (ImageBanner) rootView;
    return new ItemProductsPersonalServiceBigBinding(bannerView, bannerView);
  }
}
