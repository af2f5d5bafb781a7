/*
 * Holds typed references to the view_status_failed layout: a LinearLayout with a title, a divider,
 * an icon and a message. inflate creates it without attaching it, optionally attaches it to the
 * parent, then calls bind. bind resolves the four children in a fixed order and returns a binding
 * only when all are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package ru.ralveno.deposit_calc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.deposit_calc.R;

public final class ViewStatusFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * The divider is typed as a plain View because only its presence is required; no
   * subclass-specific methods are exposed.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageText;

  private ViewStatusFailedBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull View divider, @NonNull ImageView iconView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.divider = divider;
    this.iconView = iconView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatusFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here so that the explicit addView below is the only point where the
    // root joins the parent.
    View root = inflater.inflate(R.layout.view_status_failed, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatusFailedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and its id is reported below.
    int id;
    missingId: {
      // The order status_title, divider, status_icon, message_text decides which id is reported.
      // With divider and message_text both absent, divider is named.
      id = R.id.status_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ViewStatusFailedBinding((LinearLayout) rootView, titleText, divider, iconView,
          messageText);
    }
    // This is reached only after a failed lookup; id still holds that id, and getResourceName
    // turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
