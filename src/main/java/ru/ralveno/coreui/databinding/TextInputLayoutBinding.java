/*
 * Gives typed access to the views of the text_input_layout resource so callers avoid repeated view
 * lookups. inflate builds the view tree with the parent's layout parameters but unattached, adds
 * it to the parent only on request, and hands the root to bind. bind looks up each required child
 * by ID, stops at the first one missing and throws with that ID's resource name; otherwise it
 * builds an instance whose final fields never change afterwards. The root is not looked up: it is
 * cast to ConstraintLayout and stored both as the root and as footerLayout.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.ralveno.coreui.R;

/**
 * The constructor is private, so instances come only from bind, and every field of a returned
 * binding holds a view found under the bound root.
 */
public final class TextInputLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ConstraintLayout endLayout;

  /**
   * The root view itself rather than a child found by ID, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ConstraintLayout startLayout;

  @NonNull
  public final TextView valueText;

  private TextInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionLayout, @NonNull TextView captionText,
      @NonNull MaterialCardView card, @NonNull TextView counterText,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView endIcon, @NonNull ConstraintLayout endLayout,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView hintText, @NonNull ImageView icon,
      @NonNull ConstraintLayout middleLayout, @NonNull SeekBar seekBar,
      @NonNull ConstraintLayout startLayout, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.captionText = captionText;
    this.card = card;
    this.counterText = counterText;
    this.container = container;
    this.contentLayout = contentLayout;
    this.endIcon = endIcon;
    this.endLayout = endLayout;
    this.footerLayout = footerLayout;
    this.hintText = hintText;
    this.icon = icon;
    this.middleLayout = middleLayout;
    this.seekBar = seekBar;
    this.startLayout = startLayout;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static TextInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout parameters from
    // the parent while leaving the view detached, so the explicit addView below decides
    // attachment.
    View root = inflater.inflate(R.layout.text_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout lacking a required ID
    // fails here.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent ID; a root that is not a ConstraintLayout
   * fails with ClassCastException once the first seven lookups succeed.
   */
  @NonNull
  public static TextInputLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A null result breaks out of this labeled block with id still set to the failing ID; only a
    // complete set of views reaches the return inside it.
    missingId: {
      id = R.id.action_layout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // Cast rather than looked up, so no ID check applies; the seven earlier IDs are checked
      // before a wrong root type is reported.
      ConstraintLayout footerLayout = (ConstraintLayout) rootView;

      id = R.id.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.end_icon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.start_layout;
      ConstraintLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.middle_layout;
      ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.end_layout;
      ConstraintLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as footerLayout.
      return new TextInputLayoutBinding(footerLayout, actionLayout, captionText,
          card, counterText, container, contentLayout, endIcon, endLayout, footerLayout, hintText,
          icon, middleLayout, seekBar, startLayout, valueText);
    }
    // getResourceName turns the int ID into a package:type/entry string, such as one ending in
    // id/seek_bar when that lookup failed, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
