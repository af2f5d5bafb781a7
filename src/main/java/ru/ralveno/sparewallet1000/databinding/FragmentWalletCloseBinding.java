/*
 * Wraps the fragment_wallet_close layout so its nine required child views are reachable as typed
 * fields. inflate creates the tree from the layout, attaches it to the parent only on request, and
 * always finishes through bind. bind searches the root for each id in declaration order and stops
 * at the first missing one, reporting its resource name in a NullPointerException. Only a complete
 * set of views produces a binding, so every public field of a returned instance is non-null.
 */
package ru.ralveno.sparewallet1000.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.sparewallet1000.R;

public final class FragmentWalletCloseBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the view it is given to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView messageText;

  private FragmentWalletCloseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout detailsLayout, @NonNull Button closeButton, @NonNull ImageView iconImage,
      @NonNull LinearLayout infoLayout, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout summaryLayout, @NonNull TextView titleText,
      @NonNull ImageView statusImage, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.detailsLayout = detailsLayout;
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.infoLayout = infoLayout;
    this.frameContainer = frameContainer;
    this.summaryLayout = summaryLayout;
    this.titleText = titleText;
    this.statusImage = statusImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind needs; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_wallet_close, parent, false);
    // The parent is dereferenced only on this branch, so it may be null when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletCloseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets any failed lookup jump to one shared error path with id still holding
    // the failing id; for example, a missing frame_container skips the summary, title, status and
    // message lookups.
    missingId: {
      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      // The title, status and message fields come from close_title_text, close_status_image and
      // close_message_text, so the layout must use those ids, not title_text or the like.
      id = R.id.close_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.close_status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.close_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The unchecked cast assumes the root is the ConstraintLayout the layout declares.
      return new FragmentWalletCloseBinding((ConstraintLayout) rootView, detailsLayout, closeButton,
          iconImage, infoLayout, frameContainer, summaryLayout, titleText, statusImage, messageText);
    }
    // Resolves the failing int id to its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
