/*
 * Binds the item_meta_data_carousel layout, a LinearLayout holding one RecyclerView, to final
 * fields. inflate creates the tree and delegates to bind. bind throws a NullPointerException
 * naming carouselList if that child is absent.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class ItemMetaDataCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView carouselList;

  private ItemMetaDataCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView carouselList) {
    this.rootView = rootView;
    this.carouselList = carouselList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMetaDataCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true, it must be non-null
    // for the addView that follows.
    View root = inflater.inflate(R.layout.item_meta_data_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetaDataCarouselBinding bind(@NonNull View rootView) {
    // With one required child, a plain if replaces the labelled block used where several views are
    // checked.
    int id = R.id.carouselList;
    RecyclerView carouselList = ViewBindings.findChildViewById(rootView, id);
    if (carouselList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast without a check, so a root other than a LinearLayout throws
    // ClassCastException.
    return new ItemMetaDataCarouselBinding((LinearLayout) rootView, carouselList);
  }
}
