/*
 * Binds a LinearLayout-rooted view with a close image, an EditText, a PbRatingBar, a ButtonSmall,
 * two text views and three nested LinearLayouts. inflate builds the tree and calls bind, which
 * checks ten ids in a fixed order and throws NullPointerException naming the first missing one.
 * The constructor's parameter names differ from the public fields it fills, so the mapping is by
 * position: closeImage to btnClose, commentInput to feedbackInput, contentLayout to
 * negativeFeedbackGroup, ratingContainer to ratingGroup and buttonContainer to
 * feedbackStatusGroup.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.PbRatingBar;
import ru.ralveno.ui.widgets.buttons.ButtonSmall;

public final class RateBottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView btnClose;

  public final EditText feedbackInput;

  public final LinearLayout negativeFeedbackGroup;

  public final ImageView iconImage;

  public final LinearLayout ratingGroup;

  public final PbRatingBar ratingBar;

  public final LinearLayout feedbackStatusGroup;

  public final ButtonSmall submitButton;

  public final TextView titleText;

  public final TextView messageText;

  /**
   * Arguments are assigned by position. The local names inside bind follow these parameter names,
   * not the field names.
   */
  private RateBottomSheetBinding(LinearLayout rootView, ImageView closeImage,
      EditText commentInput, LinearLayout contentLayout,
      ImageView iconImage, LinearLayout ratingContainer,
      PbRatingBar ratingBar, LinearLayout buttonContainer,
      ButtonSmall submitButton, TextView titleText,
      TextView messageText) {
    this.rootView = rootView;
    this.btnClose = closeImage;
    this.feedbackInput = commentInput;
    this.negativeFeedbackGroup = contentLayout;
    this.iconImage = iconImage;
    this.ratingGroup = ratingContainer;
    this.ratingBar = ratingBar;
    this.feedbackStatusGroup = buttonContainer;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RateBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflate, then an optional addView. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(2131559737, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RateBottomSheetBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each lookup assigns id first, so a break leaves the failing id in place. Example: if the
    // rating bar is missing, the first five lookups pass and id is 2131365638 at the throw.
    missingId: {
      id = 2131362406;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131363706;
      EditText commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      // This LinearLayout becomes the negativeFeedbackGroup field, and the EditText before it
      // becomes feedbackInput.
      id = 2131363707;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364685;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131365017;
      LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = 2131365638;
      PbRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Stored in feedbackStatusGroup, not in a field named after this local.
      id = 2131365640;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = 2131366026;
      ButtonSmall submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131366642;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131367019;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new RateBottomSheetBinding((LinearLayout) rootView, closeImage, commentInput,
          contentLayout, iconImage, ratingContainer, ratingBar, buttonContainer, submitButton,
          titleText, messageText);
    }
    // Reached only by break. A missing view becomes a NullPointerException carrying the id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
