/*
 * Binds the item_loyalty_timeline_event layout to fourteen final view references. inflate creates
 * the tree and passes it to bind. bind finds twelve required children by id one after another and
 * reuses the ConstraintLayout root itself as the container field. The first missing id ends the
 * search with a NullPointerException that names it. Several fields take views stored under ids
 * with other names, so anyone reading the layout must follow the mapping in the constructor rather
 * than the field names.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.CircleImageView;

public final class ItemLoyaltyTimelineEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier startBarrier;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView eventMainImage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ConstraintLayout iconLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView textDirectionFrom;

  @NonNull
  public final AppCompatTextView textDirectionTo;

  @NonNull
  public final TextView descriptionText;

  /**
   * Parameters are named after the ids they were looked up by. avatar is stored as eventMainImage,
   * statusIcon as imageStatus, timeText as textDirectionFrom and amountText as textDirectionTo.
   */
  private ItemLoyaltyTimelineEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier startBarrier, @NonNull Barrier endBarrier, @NonNull View divider,
      @NonNull CircleImageView avatar, @NonNull ImageView icon, @NonNull ImageView statusIcon,
      @NonNull ConstraintLayout iconLayout, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView titleText,
      @NonNull TextView timeText, @NonNull AppCompatTextView amountText,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.startBarrier = startBarrier;
    this.endBarrier = endBarrier;
    this.divider = divider;
    this.eventMainImage = avatar;
    this.icon = icon;
    this.imageStatus = statusIcon;
    this.iconLayout = iconLayout;
    this.container = container;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.textDirectionFrom = timeText;
    this.textDirectionTo = amountText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyTimelineEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide layout params. If attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_loyalty_timeline_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyTimelineEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run top to bottom. For example, if both divider and titleText are missing, only
      // divider is reported, because the block is left at the first null.
      id = R.id.startBarrier;
      Barrier startBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      id = R.id.endBarrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The view with id avatar becomes the eventMainImage field.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      // The view with id statusIcon becomes the imageStatus field.
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      ConstraintLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      // container is not searched for: the root itself is cast and stored, so container and
      // rootView refer to the same object. The cast runs after seven successful lookups, so a root
      // of another type fails here with ClassCastException before footerLayout is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // timeText fills textDirectionFrom, and amountText, found next, fills textDirectionTo.
      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.amountText;
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The argument order must match the constructor parameters exactly, because several adjacent
      // parameters share the TextView and ConstraintLayout types and a swap would still compile.
      return new ItemLoyaltyTimelineEventBinding((ConstraintLayout) rootView, startBarrier,
          endBarrier, divider, avatar, icon, statusIcon, iconLayout, container, footerLayout,
          titleText, timeText, amountText, descriptionText);
    }
    // getResourceName maps the failing numeric id back to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
