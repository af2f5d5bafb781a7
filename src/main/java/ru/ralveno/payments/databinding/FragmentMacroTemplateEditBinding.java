/*
 * Inflates or wraps the macro-template edit screen and exposes title, subtitle, close button,
 * card, name input, inner container, save button, icon, label and arrow icon. inflate delegates to
 * bind. bind looks up ten ids in a fixed order and throws a NullPointerException naming the first
 * missing one. Unlike the other bindings here, container is a child found by id, not the root.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;
import ru.ralveno.ui.widgets.textinput.TextInputView;

public final class FragmentMacroTemplateEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Filled from the id description, which the add-template binding reads as a TextInputView. Here
   * it is typed as a plain TextView.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextInputView nameInput;

  /**
   * Looked up under card_content among the root's descendants instead of being the root cast, so
   * it is not interchangeable with getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Field named saveButton but read from confirm_button; renaming either side breaks the match.
   */
  @NonNull
  public final ButtonView saveButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView arrowIcon;

  private FragmentMacroTemplateEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageButton closeButton,
      @NonNull CardView card, @NonNull TextInputView nameInput, @NonNull ConstraintLayout container,
      @NonNull ButtonView saveButton, @NonNull ImageView icon, @NonNull TextView label,
      @NonNull ImageView arrowIcon) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.closeButton = closeButton;
    this.card = card;
    this.nameInput = nameInput;
    this.container = container;
    this.saveButton = saveButton;
    this.icon = icon;
    this.label = label;
    this.arrowIcon = arrowIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMacroTemplateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to parent only when attachToParent is true; that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_macro_template_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMacroTemplateEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order, starting with edit_title, decides which id the exception names when several
      // views are missing.
      id = R.ResourceIds.edit_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to TextView is implied at this assignment. A TextInputView under description
      // would pass only if that class extends TextView, which is not shown here.
      id = R.ResourceIds.description;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.ResourceIds.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.ResourceIds.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.ResourceIds.template_name_input;
      TextInputView nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // Typed ConstraintLayout at assignment. A card_content of another class fails with
      // ClassCastException, not with the missing-id error.
      id = R.ResourceIds.card_content;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.ResourceIds.confirm_button;
      ButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.ResourceIds.edit_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // hint_text becomes label here, while the add-template binding exposes the same id as
      // hintView.
      id = R.ResourceIds.hint_text;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.ResourceIds.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // Root cast comes last, so a missing child is reported before a wrong root type would be.
      return new FragmentMacroTemplateEditBinding((ConstraintLayout) rootView, title, subtitle,
          closeButton, card, nameInput, container, saveButton, icon, label, arrowIcon);
    }
    // id names the view whose lookup returned null, for example arrow_icon if all nine earlier
    // views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
