/*
 * Gives typed access to six child views that inflate adds directly into a caller's parent. Because
 * those views are attached rather than returned as a separate tree, the parent itself becomes the
 * binding's root. bind looks up each child by a fixed id and builds the binding only when all six
 * are present. Otherwise it throws, naming the first id it could not find.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.common.WeakMaskedEditText;

public final class ViewMetadataEdittextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final WeakMaskedEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View divider;

  private ViewMetadataEdittextBinding(@NonNull View rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull WeakMaskedEditText inputField,
      @NonNull TextInputLayout inputLayout, @NonNull TextView hintText, @NonNull View divider) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.hintText = hintText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMetadataEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with a message naming the argument instead
    // of reaching bind with nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent given, this inflate call attaches the new views to parent and its return value
    // is not needed. That is why bind is handed parent rather than an inflated root.
    inflater.inflate(R.layout.view_metadata_edittext, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMetadataEdittextBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // holding the missing view. For example, if leftIcon is found but rightIcon is not, id stays
    // 2131364883 and the last four lookups never run.
    missingId: {
      id = 2131364882;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131364883;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131364884;
      WeakMaskedEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131364885;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131364886;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131364889;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ViewMetadataEdittextBinding(rootView, leftIcon, rightIcon, inputField, inputLayout,
          hintText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
