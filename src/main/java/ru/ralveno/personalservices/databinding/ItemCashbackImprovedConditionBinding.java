/*
 * Binds the item_cashback_improved_condition layout: a ConstraintLayout root holding an icon, a
 * RoundedProgressView and three text views. bind looks up the five children in field order and
 * builds the binding only if all of them exist. inflate always routes through bind.
 */
package ru.ralveno.personalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.personalservices.R;
import ru.ralveno.ui.widgets.RoundedProgressView;

public final class ItemCashbackImprovedConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from condition_icon_image.
   */
  @NonNull
  public final ImageView imageToolTip;

  @NonNull
  public final RoundedProgressView progressPaymentsCashback;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textPaymentsDescription;

  @NonNull
  public final TextView captionText;

  private ItemCashbackImprovedConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageToolTip, @NonNull RoundedProgressView progressPaymentsCashback,
      @NonNull TextView textDescription, @NonNull TextView textPaymentsDescription, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.imageToolTip = imageToolTip;
    this.progressPaymentsCashback = progressPaymentsCashback;
    this.textDescription = textDescription;
    this.textPaymentsDescription = textPaymentsDescription;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashbackImprovedConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cashback_improved_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashbackImprovedConditionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.condition_icon_image;
      ImageView imageToolTip = ViewBindings.findChildViewById(rootView, id);
      if (imageToolTip == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // findChildViewById is generic, so a progress_view that is not a RoundedProgressView fails
      // with ClassCastException at this assignment rather than with the missing-view message.
      RoundedProgressView progressPaymentsCashback = ViewBindings.findChildViewById(rootView, id);
      if (progressPaymentsCashback == null) {
        break missingId;
      }

      id = R.id.condition_title_text;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.condition_value_text;
      TextView textPaymentsDescription = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentsDescription == null) {
        break missingId;
      }

      // captionText is read from value_text, an id other bindings here also read. Each lookup is
      // scoped to this rootView, so the layouts do not interfere.
      id = R.id.value_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new ItemCashbackImprovedConditionBinding((ConstraintLayout) rootView, imageToolTip,
          progressPaymentsCashback, textDescription, textPaymentsDescription, captionText);
    }
    // Runs only after a break. id then holds the first of the five ids whose view was not found,
    // for example R.id.condition_title_text when the icon and progress view exist but the title
    // does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
