/*
 * Binds the item_meta_data_html layout, a FrameLayout wrapping one TextView, to final fields.
 * inflate builds the tree and calls bind. bind fails with a NullPointerException naming htmlText
 * when that child is absent.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class ItemMetaDataHtmlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView htmlText;

  private ItemMetaDataHtmlBinding(@NonNull FrameLayout rootView, @NonNull TextView htmlText) {
    this.rootView = rootView;
    this.htmlText = htmlText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMetaDataHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that parent only provides layout params. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_meta_data_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetaDataHtmlBinding bind(@NonNull View rootView) {
    // A single required view needs only one check, so no labelled block is used.
    int id = R.id.htmlText;
    TextView htmlText = ViewBindings.findChildViewById(rootView, id);
    if (htmlText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout for this cast to succeed.
    return new ItemMetaDataHtmlBinding((FrameLayout) rootView, htmlText);
  }
}
