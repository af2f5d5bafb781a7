/*
 * Resolves a ConstraintLayout root and five children (two ImageViews and three TextViews) into
 * public fields. inflate creates the view tree unattached, adds it to the parent when asked, then
 * delegates to bind. bind looks up each child by ID and either builds the binding or throws with
 * the missing resource name. The container field and the private root are the same
 * ConstraintLayout instance.
 */
package ru.ralveno.products.databinding;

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

import ru.ralveno.products.R;

public final class ItemNonTokenizePickerContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Parameter order follows the lookup order in bind, not the field order. bind passes arguments
   * by position, so swapping two TextView arguments still compiles and binds the wrong views.
   */
  private ItemNonTokenizePickerContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull ImageView firstIcon, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull ImageView secondIcon,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.firstIcon = firstIcon;
    this.firstText = firstText;
    this.secondIcon = secondIcon;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNonTokenizePickerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_non_tokenize_picker_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNonTokenizePickerContentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Lookups run in this order: first text, first icon, second text, third text, second icon. If
    // both picker_content_first_icon and picker_content_second_icon are missing, the lookups stop
    // at the first icon and only it is named.
    missingId: {
      id = R.ViewIds.picker_content_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.ViewIds.picker_content_first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.ViewIds.picker_content_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.ViewIds.picker_content_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.ViewIds.picker_content_second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // The root is reused as container because the ID lookups search only below the root. A root
      // that is not a ConstraintLayout throws ClassCastException here, and only after all five
      // children were found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ItemNonTokenizePickerContentBinding((ConstraintLayout) rootView, firstText,
          firstIcon, secondText, thirdText, secondIcon, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
