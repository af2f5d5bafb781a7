/*
 * Binds the fragment_tooltip_dialog layout, whose root is a FrameLayout, to typed references for
 * its close and info icons and its title and message texts. inflate builds the tree and delegates
 * to bind. bind throws a NullPointerException naming the first absent view, checking in the order
 * close icon, info icon, title, message.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class FragmentTooltipDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView. bind takes it by casting the root rather than by an id
   * lookup, so container and getRoot() return the same view.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private FragmentTooltipDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView closeIcon, @NonNull ImageView infoIcon, @NonNull TextView messageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.closeIcon = closeIcon;
    this.infoIcon = infoIcon;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTooltipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind casts. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tooltip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTooltipDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.closeIconId;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.ViewIds.infoIconId;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // The cast comes after the two icon lookups. A missing icon is therefore reported before a
      // root of another type could raise ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      // The title uses tooltipTitleTextId. Lookup order is title then message, but the constructor
      // takes message before title; both are TextViews, so a swap there would compile.
      id = R.ViewIds.tooltipTitleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.messageTextId;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new FragmentTooltipDialogBinding((FrameLayout) rootView, container, closeIcon, infoIcon,
          messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
