/*
 * Binds item_identification_application_status, a LinearLayout root with two nested linear
 * layouts, five image views and two texts. inflate builds the root and passes it to bind. bind
 * resolves nine ids in a fixed order and hands the views to the private constructor. Field names
 * do not follow the ids: firstStepIcon comes from icon, thirdStepIcon from arrow and titleText
 * from label. The first absent id stops the lookups and is named in the thrown exception.
 */
package ru.ralveno.products.databinding;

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

import ru.ralveno.products.R;

public final class ItemIdentificationApplicationStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by step_layout; secondStepLayout below is found by row_layout.
   */
  @NonNull
  public final LinearLayout firstStepLayout;

  @NonNull
  public final ImageView firstStepIcon;

  @NonNull
  public final ImageView secondStepIcon;

  @NonNull
  public final ImageView thirdStepIcon;

  @NonNull
  public final LinearLayout secondStepLayout;

  /**
   * fourthStepIcon and fifthStepIcon are found by left_icon and right_icon.
   */
  @NonNull
  public final ImageView fourthStepIcon;

  @NonNull
  public final ImageView fifthStepIcon;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private ItemIdentificationApplicationStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstStepLayout, @NonNull ImageView firstStepIcon,
      @NonNull ImageView secondStepIcon, @NonNull ImageView thirdStepIcon,
      @NonNull LinearLayout secondStepLayout, @NonNull ImageView fourthStepIcon,
      @NonNull ImageView fifthStepIcon, @NonNull TextView descriptionText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstStepLayout = firstStepLayout;
    this.firstStepIcon = firstStepIcon;
    this.secondStepIcon = secondStepIcon;
    this.thirdStepIcon = thirdStepIcon;
    this.secondStepLayout = secondStepLayout;
    this.fourthStepIcon = fourthStepIcon;
    this.fifthStepIcon = fifthStepIcon;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdentificationApplicationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root. It is added to parent afterwards
    // if attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_identification_application_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdentificationApplicationStatusBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in id order. Example: if row_layout is missing, the step layout and three icons
    // have already been found, id holds row_layout at the break, and left_icon, right_icon, label
    // and description are never tried.
    missingId: {
      id = R.ViewIds.step_layout;
      LinearLayout firstStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstStepLayout == null) {
        break missingId;
      }

      id = R.ViewIds.icon;
      ImageView firstStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstStepIcon == null) {
        break missingId;
      }

      id = R.ViewIds.step_icon;
      ImageView secondStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondStepIcon == null) {
        break missingId;
      }

      id = R.ViewIds.arrow;
      ImageView thirdStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdStepIcon == null) {
        break missingId;
      }

      id = R.ViewIds.row_layout;
      LinearLayout secondStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondStepLayout == null) {
        break missingId;
      }

      id = R.ViewIds.left_icon;
      ImageView fourthStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthStepIcon == null) {
        break missingId;
      }

      id = R.ViewIds.right_icon;
      ImageView fifthStepIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthStepIcon == null) {
        break missingId;
      }

      // label is resolved before description, but the constructor takes descriptionText before
      // titleText. Both are TextViews, so swapping them would compile and put each text in the
      // other's field.
      id = R.ViewIds.label;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new ItemIdentificationApplicationStatusBinding((LinearLayout) rootView,
          firstStepLayout, firstStepIcon, secondStepIcon, thirdStepIcon, secondStepLayout,
          fourthStepIcon, fifthStepIcon, descriptionText, titleText);
    }
    // Reports the resource name of the first absent id, in lookup order, in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
