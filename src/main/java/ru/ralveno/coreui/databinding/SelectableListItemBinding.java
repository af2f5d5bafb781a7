/*
 * Gives typed access to ten views of the selectable list item layout, one of which is the root
 * itself. inflate creates the tree from R.layout.selectable_list_item and hands its root to bind.
 * bind looks up eight children by ID in order and throws on the first one absent. containerLayout
 * and rootView hold the same object, because bind takes containerLayout from the root instead of
 * searching for it.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class SelectableListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView valueText;

  private SelectableListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull ConstraintLayout leftLayout,
      @NonNull ConstraintLayout rightLayout, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout containerLayout, @NonNull CheckBox checkBox,
      @NonNull FrameLayout iconContainer, @NonNull ImageView iconImage,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.subtitleText = subtitleText;
    this.containerLayout = containerLayout;
    this.checkBox = checkBox;
    this.iconContainer = iconContainer;
    this.iconImage = iconImage;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the parent can supply layout params, and adds the root only when
   * attachToParent is true. A null parent is accepted only when attachToParent is false, since
   * addView is called on it.
   */
  @NonNull
  public static SelectableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selectable_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.left_layout;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is cast here instead of being
      // looked up. A root that is not a ConstraintLayout throws ClassCastException at this point,
      // before check_box is checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // valueText is filled from the view whose ID is label_text; the field name does not follow
      // the ID here.
      id = R.id.label_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new SelectableListItemBinding((ConstraintLayout) rootView, titleText, leftLayout,
          rightLayout, subtitleText, containerLayout, checkBox, iconContainer, iconImage,
          valueText);
    }
    // If check_box is absent, for example, id still holds R.id.check_box, and getResourceName
    // turns it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
