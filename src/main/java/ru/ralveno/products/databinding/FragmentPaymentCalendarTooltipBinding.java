/*
 * Holds typed references to the views of the fragment_payment_calendar_tooltip layout, whose top
 * element is a FrameLayout. bind looks up five required children and throws a NullPointerException
 * naming the first one that is absent; otherwise it builds the binding. inflate builds the tree
 * from the layout and delegates to bind.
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

public final class FragmentPaymentCalendarTooltipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Refers to the same FrameLayout object as rootView, because bind sets it from the root rather
   * than from a lookup.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView messageText;

  /**
   * Bound to the view whose id is tooltip_title.
   */
  @NonNull
  public final TextView titleText;

  private FragmentPaymentCalendarTooltipBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeIcon, @NonNull FrameLayout contentLayout,
      @NonNull TextView actionText, @NonNull ImageView infoIcon, @NonNull TextView messageText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.actionText = actionText;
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
  public static FragmentPaymentCalendarTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout parameters; attaching, when requested, is done by
    // addView, so the binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.fragment_payment_calendar_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentCalendarTooltipBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = ru.ralveno.products.R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.tooltip_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so this step cannot break out of the block; a
      // root that is not a FrameLayout throws ClassCastException here, before action_text is
      // checked.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = ru.ralveno.products.R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new FragmentPaymentCalendarTooltipBinding((FrameLayout) rootView, closeIcon,
          contentLayout, actionText, infoIcon, messageText, titleText);
    }
    // id holds the last id tried; for example, it is the message_text id when the two icons and
    // the title are present but message_text is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
