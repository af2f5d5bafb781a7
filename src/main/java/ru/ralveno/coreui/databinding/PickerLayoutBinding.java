/*
 * Wraps a picker view tree in typed fields for its card, icons, three text lines and several
 * container views. inflate creates the tree from R.layout.picker_layout and defers to bind. bind
 * resolves thirteen child ids one after another and throws on the first absent one, so a built
 * instance always has every field set. Several field names differ from their ids (label ↔
 * picker_secondary_text, mainText ↔ picker_primary_text, labelIcon/labelContainer ↔
 * picker_title_*), and actionIcon is found by the shared id icon.
 */
package ru.ralveno.coreui.databinding;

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

import com.google.android.material.card.MaterialCardView;

import ru.ralveno.coreui.R;
import ru.ralveno.coreui.R.ViewIds;

public final class PickerLayoutBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionContainer;

  @NonNull
  public final ImageView actionIcon;

  /**
   * Found under id picker_action_text.
   */
  @NonNull
  public final TextView actionText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final TextView mainText;

  /**
   * Bound to the view with id picker_secondary_text, not an id named label.
   */
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView tertiaryText;

  /**
   * Bound to picker_title_icon; labelContainer below is bound to picker_title_container.
   */
  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final ConstraintLayout labelContainer;

  /**
   * Private; only bind constructs. Parameters are positional and several share a type (five
   * ConstraintLayouts, four TextViews, three ImageViews), so an ordering slip compiles and
   * silently binds the wrong view.
   */
  private PickerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionContainer, @NonNull ImageView actionIcon,
      @NonNull TextView actionText, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout cardContainer, @NonNull ImageView cardIcon,
      @NonNull ConstraintLayout contentContainer, @NonNull ConstraintLayout footerContainer,
      @NonNull TextView mainText, @NonNull TextView label,
      @NonNull TextView tertiaryText, @NonNull ImageView labelIcon,
      @NonNull ConstraintLayout labelContainer) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.cardView = cardView;
    this.cardContainer = cardContainer;
    this.cardIcon = cardIcon;
    this.contentContainer = contentContainer;
    this.footerContainer = footerContainer;
    this.mainText = mainText;
    this.label = label;
    this.tertiaryText = tertiaryText;
    this.labelIcon = labelIcon;
    this.labelContainer = labelContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout params only. Attaching is a separate explicit step,
    // and the root, not the parent, is bound.
    View root = inflater.inflate(R.layout.picker_layout, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerLayoutBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      id = ViewIds.picker_action_container;
      ConstraintLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      // Uses the generic id icon, not a picker-prefixed one. The lookup returns the first matching
      // view it finds under the root, so a second view with that id would not be the one bound.
      id = ViewIds.icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = ViewIds.picker_card_container;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = ViewIds.picker_action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = ViewIds.picker_secondary_text;
      // The view with id picker_secondary_text is stored as label.
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.picker_tertiary_text;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      id = ViewIds.picker_content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ViewIds.picker_card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = ViewIds.picker_primary_text;
      // picker_primary_text becomes mainText.
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = ViewIds.picker_card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.picker_title_icon;
      ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = ViewIds.picker_footer_container;
      ConstraintLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = ViewIds.picker_title_container;
      ConstraintLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; other root types throw ClassCastException.
      // Arguments must follow the constructor's parameter order, not the lookup order above.
      return new PickerLayoutBinding((ConstraintLayout) rootView, actionContainer, actionIcon,
          actionText, cardView, cardContainer, cardIcon, contentContainer, footerContainer,
          mainText, label, tertiaryText, labelIcon, labelContainer);
    }
    // id is left at the lookup that failed, so the message names exactly that view's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
