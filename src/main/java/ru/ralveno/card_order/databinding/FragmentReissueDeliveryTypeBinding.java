/*
 * Holds typed references to the views of the fragment_reissue_delivery_type layout, whose root is
 * a LinearLayout. A caller either passes a LayoutInflater to inflate, which builds the view tree
 * and hands it to bind, or passes an already inflated root straight to bind. bind looks up nine
 * child views by resource ID in a fixed order. Only if every one is found does it build the
 * binding through the private constructor; otherwise it throws, naming the first ID it could not
 * find. All fields are final and set once, so a binding keeps pointing at the tree it was bound
 * to.
 */
package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.card_order.R;
import ru.ralveno.card_order.ui.widget.CustomDarkEditText;
import ru.ralveno.ui.widgets.toolbar.ToolbarProgress;

public final class FragmentReissueDeliveryTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final CustomDarkEditText searchEditText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ToolbarProgress progressToolbar;

  private FragmentReissueDeliveryTypeBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final RecyclerView recyclerView, @NonNull final FrameLayout containerLayout,
      @NonNull final TextView footerText, @NonNull final CustomDarkEditText searchEditText,
      @NonNull final TextView emptyText, @NonNull final ImageView iconImage,
      @NonNull final ToolbarProgress progressToolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
    this.footerText = footerText;
    this.searchEditText = searchEditText;
    this.emptyText = emptyText;
    this.iconImage = iconImage;
    this.progressToolbar = progressToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReissueDeliveryTypeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so a non-null parent still supplies layout
    // parameters but the view is not added yet; attaching, when asked for, is done explicitly
    // below.
    final View view = inflater.inflate(R.layout.fragment_reissue_delivery_type, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException;
    // a null parent only works with false.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static FragmentReissueDeliveryTypeBinding bind(@NonNull final View rootView) {
    // id is set before each lookup, so after a break it still holds the ID of the view that was
    // absent.
    int id;
    // The labeled block is the single failure exit: each missing view breaks out of it and skips
    // the constructor. Lookups stop at the first gap, so with delivery_title present and
    // delivery_subtitle absent, the message names delivery_subtitle and the remaining seven IDs
    // are never checked.
    missingId: {
      id = R.id.delivery_title;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.delivery_subtitle;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.delivery_list;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.delivery_container;
      final FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }
      id = R.id.delivery_footer;
      final TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      id = R.id.delivery_search;
      final CustomDarkEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }
      id = R.id.delivery_empty;
      final TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = R.id.delivery_icon;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.toolbar;
      final ToolbarProgress progressToolbar = ViewBindings.findChildViewById(rootView, id);
      if (progressToolbar == null) {
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here even when all nine children were found.
      return new FragmentReissueDeliveryTypeBinding((LinearLayout) rootView, titleText, subtitleText, recyclerView, containerLayout, footerText, searchEditText, emptyText, iconImage, progressToolbar);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // text says which view is missing rather than a bare integer.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
