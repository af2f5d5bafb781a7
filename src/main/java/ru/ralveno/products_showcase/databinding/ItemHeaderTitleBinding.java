/*
 * Binds the header title layout: a LinearLayout root with two TextViews. inflate inflates the
 * layout and calls bind. bind finds both texts by id and throws a NullPointerException naming the
 * first one that is missing.
 */
package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products_showcase.R;

public final class ItemHeaderTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private ItemHeaderTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and only added to parent on request. attachToParent being true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_header_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The item_caption view is stored as titleView and the item_text view as subtitleView. The
      // ids, not the field names, decide this pairing.
      id = R.id.item_caption;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups succeed, so a missing text is reported
      // before a wrong root type.
      return new ItemHeaderTitleBinding((LinearLayout) rootView, titleView, subtitleView);
    }
    // The break path names whichever of the two ids was being searched when the lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
