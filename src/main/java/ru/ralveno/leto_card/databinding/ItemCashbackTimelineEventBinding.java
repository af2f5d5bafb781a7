/*
 * Binds the timeline event item layout, a ConstraintLayout root, to typed fields for its texts,
 * icons, barriers, divider and nested layouts. inflate creates the tree without attaching it,
 * attaches it only on request, and delegates to bind. bind resolves every required child by id in
 * a fixed order. It returns an instance only when all are found; otherwise it throws a
 * NullPointerException that carries the resource name of the first absent id. Both mainLayout and
 * getRoot expose the root view itself.
 */
package ru.ralveno.leto_card.databinding;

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

import ru.ralveno.leto_card.R;
import ru.ralveno.ui.widgets.CircleImageView;

public final class ItemCashbackTimelineEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final Barrier barrierStart;

  @NonNull
  public final CircleImageView bgView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView leftIconImage;

  @NonNull
  public final ConstraintLayout leftLayout;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView rightStatusIconImage;

  @NonNull
  public final TextView titleText;

  private ItemCashbackTimelineEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amountText, @NonNull Barrier barrierEnd,
      @NonNull Barrier barrierStart, @NonNull CircleImageView bgView, @NonNull TextView dateText,
      @NonNull TextView descriptionText, @NonNull View divider,
      @NonNull ConstraintLayout footerLayout, @NonNull ImageView leftIconImage,
      @NonNull ConstraintLayout leftLayout, @NonNull ConstraintLayout mainLayout,
      @NonNull ImageView rightStatusIconImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.barrierEnd = barrierEnd;
    this.barrierStart = barrierStart;
    this.bgView = bgView;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.leftIconImage = leftIconImage;
    this.leftLayout = leftLayout;
    this.mainLayout = mainLayout;
    this.rightStatusIconImage = rightStatusIconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since a true flag calls addView on it.
   */
  @NonNull
  public static ItemCashbackTimelineEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so that it can supply layout params for the root, while
    // attachment waits for the flag check below.
    View root = inflater.inflate(R.layout.item_cashback_timeline_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashbackTimelineEventBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // Children are resolved from barrier_end down to description_text. For example, if divider is
    // absent, id is divider at the break, so the error names it and the later lookups never run.
    missingId: {
      id = R.id.barrier_end;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.barrier_start;
      Barrier barrierStart = ViewBindings.findChildViewById(rootView, id);
      if (barrierStart == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.bg_view;
      // findChildViewById is generic, so a view found under this id that is not a CircleImageView
      // throws ClassCastException at this assignment rather than returning null.
      CircleImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.left_icon_image;
      ImageView leftIconImage = ViewBindings.findChildViewById(rootView, id);
      if (leftIconImage == null) {
        break missingId;
      }

      id = R.id.right_status_icon_image;
      ImageView rightStatusIconImage = ViewBindings.findChildViewById(rootView, id);
      if (rightStatusIconImage == null) {
        break missingId;
      }

      id = R.id.left_layout;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      // No lookup is needed here, so this step cannot set id or break out; it only casts the root,
      // which must be a ConstraintLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      // amountText is typed as AppCompatTextView rather than TextView, so the view under
      // amount_text must be that class or a subclass.
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The constructor takes its arguments in alphabetical field order, which differs from the
      // lookup order above, so arguments must be matched by name rather than by position.
      return new ItemCashbackTimelineEventBinding((ConstraintLayout) rootView, amountText,
          barrierEnd, barrierStart, bgView, dateText, descriptionText, divider, footerLayout,
          leftIconImage, leftLayout, mainLayout, rightStatusIconImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
