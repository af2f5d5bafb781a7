/*
 * Binds item_header, a ConstraintLayout root holding an icon, a Group, a RecyclerView, a
 * ButtonImage, a Space and two texts. inflate creates the layout and hands its root to bind. bind
 * resolves seven child ids in a fixed order and stops at the first absent one with an exception
 * naming it. containerLayout is not a separate child but the root itself, so it and getRoot()
 * return the same object.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.buttons.ButtonImage;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same view as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * A ConstraintLayout Group, which applies visibility changes to the views it references in the
   * layout. It is found by header_group.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ButtonImage buttonImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull Group group,
      @NonNull ButtonImage buttonImage, @NonNull ImageView iconImage,
      @NonNull RecyclerView recyclerView, @NonNull Space spacer, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.group = group;
    this.buttonImage = buttonImage;
    this.iconImage = iconImage;
    this.recyclerView = recyclerView;
    this.spacer = spacer;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root. It is added to parent
    // afterwards if attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.ViewIds.header_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // This cast runs after the header_icon lookup. So for a root that is not a ConstraintLayout
      // and has no icon, bind throws the missing-id error rather than ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.ViewIds.header_group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.ViewIds.header_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.header_button;
      ButtonImage buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.ViewIds.header_space;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.ViewIds.header_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.header_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, and both casts give the same reference.
      // The constructor takes subtitleText before titleText; both are TextViews, so swapping them
      // here would compile and put each text in the other's field.
      return new ItemHeaderBinding((ConstraintLayout) rootView, containerLayout, group, buttonImage, iconImage, recyclerView, spacer, subtitleText, titleText);
    }
    // Turns the id of the first absent view, in lookup order, into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
