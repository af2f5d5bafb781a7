/*
 * Inflates or wraps the add-template form and exposes the save button, icon, name and description
 * inputs, list, close button, title and hint. inflate delegates to bind. bind resolves eight ids
 * in a fixed order and throws a NullPointerException naming the first one not found. The root is
 * cast once when constructing and is not exposed as a separate container field.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;
import ru.ralveno.ui.widgets.textinput.TextInputView;

public final class FragmentMacroTemplateAddTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView saveButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextInputView nameInput;

  @NonNull
  public final RecyclerView list;

  /**
   * Filled from the id description, which FragmentMacroTemplateEditBinding reads as a plain
   * TextView. Each binding searches only its own root, so the two do not interfere.
   */
  @NonNull
  public final TextInputView descriptionInput;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Read from title_view; hintView below comes from hint_text, the same id the edit binding
   * exposes as label.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView hintView;

  private FragmentMacroTemplateAddTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView saveButton, @NonNull ImageView icon, @NonNull TextInputView nameInput,
      @NonNull RecyclerView list, @NonNull TextInputView descriptionInput,
      @NonNull ImageButton closeButton, @NonNull TextView titleView, @NonNull TextView hintView) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.icon = icon;
    this.nameInput = nameInput;
    this.list = list;
    this.descriptionInput = descriptionInput;
    this.closeButton = closeButton;
    this.titleView = titleView;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMacroTemplateAddTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; adds to parent afterwards when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_macro_template_add_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMacroTemplateAddTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // save_button is checked first, so a layout missing several views reports this one before
      // the others.
      id = R.ResourceIds.save_button;
      ButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The icon field is read from template_icon.
      id = R.ResourceIds.template_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ResourceIds.name_input;
      TextInputView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // The list field maps to template_list.
      id = R.ResourceIds.template_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to TextInputView happens at this assignment. A
      // view of another class under description fails with ClassCastException rather than a
      // missing-id error.
      id = R.ResourceIds.description;
      TextInputView descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.ResourceIds.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.ResourceIds.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.ResourceIds.hint_text;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // Root cast happens last, after all eight lookups; a non-ConstraintLayout root fails here
      // with ClassCastException.
      return new FragmentMacroTemplateAddTemplateBinding((ConstraintLayout) rootView, saveButton,
          icon, nameInput, list, descriptionInput, closeButton, titleView, hintView);
    }
    // id is the last one tried, which is the one that was null, for example hint_text if every
    // earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
