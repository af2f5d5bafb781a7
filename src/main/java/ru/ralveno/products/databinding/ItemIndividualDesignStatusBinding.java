/*
 * Binds item_individual_design_status, a LinearLayout root containing a SwipeLayout from
 * com.daimajia.swipe, a button, icons, texts and a nested buttons layout. inflate builds the root
 * and forwards it to bind, which resolves eleven ids in a fixed order. The view found by buttons
 * is passed to ItemButtonsBinding.bind, so its children are reached through the buttonsBinding
 * field rather than as fields of this class. The first absent id among this class's own lookups
 * stops the rest and is named in a NullPointerException.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import ru.ralveno.products.R;

public final class ItemIndividualDesignStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView contentIcon;

  /**
   * A nested binding over the view with id buttons. It is built by ItemButtonsBinding.bind while
   * this class's bind is running.
   */
  @NonNull
  public final ItemButtonsBinding buttonsBinding;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final SwipeLayout swipeLayout;

  private ItemIndividualDesignStatusBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionButton, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView contentIcon, @NonNull ItemButtonsBinding buttonsBinding,
      @NonNull ImageView arrowImage, @NonNull LinearLayout rowLayout, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull TextView labelText, @NonNull TextView statusText,
      @NonNull SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.contentIcon = contentIcon;
    this.buttonsBinding = buttonsBinding;
    this.arrowImage = arrowImage;
    this.rowLayout = rowLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.labelText = labelText;
    this.statusText = statusText;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndividualDesignStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the layout root. It is added to parent afterwards if
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_individual_design_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndividualDesignStatusBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The lookup order differs from the constructor's: status is found second, right after
    // action_button, yet it is the constructor's next-to-last argument.
    missingId: {
      id = R.ViewIds.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.ViewIds.status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.ViewIds.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.ViewIds.icon;
      ImageView contentIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentIcon == null) {
        break missingId;
      }

      id = R.ViewIds.buttons;
      // Fetched as a plain View, since only the nested binding below works with its children.
      View buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }
      // Runs before the arrow lookup. If it throws, the ids from arrow to swipe_layout are never
      // checked here.
      ItemButtonsBinding buttonsBinding = ItemButtonsBinding.bind(buttonsView);

      id = R.ViewIds.arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.ViewIds.row_layout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.ViewIds.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.ViewIds.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.ViewIds.label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.ViewIds.swipe_layout;
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all eleven lookups pass. swipeLayout is one of the
      // root's descendants, not the root itself.
      return new ItemIndividualDesignStatusBinding((LinearLayout) rootView, actionButton,
          contentLayout, contentIcon, buttonsBinding, arrowImage, rowLayout, leftIcon, rightIcon,
          labelText, statusText, swipeLayout);
    }
    // Names the first absent id, in lookup order, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
