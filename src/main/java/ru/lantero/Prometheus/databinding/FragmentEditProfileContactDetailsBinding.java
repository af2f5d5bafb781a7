/*
 * Binds a profile contact-details layout rooted in a RelativeLayout to its fourteen child views:
 * eight TextboxMetadataFieldView inputs, one DateMetadataFieldView, a button, an image, a linear
 * layout, an inner RelativeLayout and a text view. inflate builds the tree from a layout resource
 * and calls bind on its root. bind looks up the children one by one in ascending id order, then
 * either constructs the binding or throws a NullPointerException naming the first id that matched
 * nothing. Field types come from those lookups, so a layout change that alters a view's class
 * surfaces as a ClassCastException in bind rather than as a compile error.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.payments.metadata.fields.date.DateMetadataFieldView;
import ru.ralveno.ui.payments.metadata.fields.textbox.TextboxMetadataFieldView;

public final class FragmentEditProfileContactDetailsBinding implements ViewBinding {
  /**
   * This is separate from relativeLayout. It is the view passed to bind, while relativeLayout is a
   * descendant found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only field of DateMetadataFieldView type. bind finds it under the id directly following
   * the one for registrationAddress.
   */
  @NonNull
  public final DateMetadataFieldView dateField;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextboxMetadataFieldView apartment;

  @NonNull
  public final TextboxMetadataFieldView email;

  @NonNull
  public final TextboxMetadataFieldView firstName;

  @NonNull
  public final TextboxMetadataFieldView lastName;

  @NonNull
  public final TextboxMetadataFieldView patronymic;

  @NonNull
  public final TextboxMetadataFieldView phone;

  @NonNull
  public final TextboxMetadataFieldView registrationAddress;

  @NonNull
  public final TextboxMetadataFieldView snils;

  @NonNull
  public final TextView textView;

  private FragmentEditProfileContactDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull DateMetadataFieldView dateField, @NonNull Button button,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout relativeLayout,
      @NonNull TextboxMetadataFieldView apartment,
      @NonNull TextboxMetadataFieldView email,
      @NonNull TextboxMetadataFieldView firstName,
      @NonNull TextboxMetadataFieldView lastName,
      @NonNull TextboxMetadataFieldView patronymic,
      @NonNull TextboxMetadataFieldView phone,
      @NonNull TextboxMetadataFieldView registrationAddress,
      @NonNull TextboxMetadataFieldView snils, @NonNull TextView textView) {
    this.rootView = rootView;
    this.dateField = dateField;
    this.button = button;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.apartment = apartment;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.patronymic = patronymic;
    this.phone = phone;
    this.registrationAddress = registrationAddress;
    this.snils = snils;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileContactDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup in turn. A break leaves it at the failing one.
    int id;
    // Fourteen null checks, each of which can break out of this block. Only when all of them pass
    // is the return reached.
    missingId: {
      id = 2131362082;
      TextboxMetadataFieldView apartment = ViewBindings.findChildViewById(rootView, id);
      if (apartment == null) {
        break missingId;
      }

      id = 2131362220;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363580;
      TextboxMetadataFieldView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = 2131363781;
      TextboxMetadataFieldView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = 2131363820;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363971;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131364549;
      TextboxMetadataFieldView lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = 2131365290;
      TextboxMetadataFieldView patronymic = ViewBindings.findChildViewById(rootView, id);
      if (patronymic == null) {
        break missingId;
      }

      id = 2131365400;
      TextboxMetadataFieldView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = 2131365724;
      TextboxMetadataFieldView registrationAddress = ViewBindings.findChildViewById(rootView, id);
      if (registrationAddress == null) {
        break missingId;
      }

      id = 2131365725;
      DateMetadataFieldView dateField = ViewBindings.findChildViewById(rootView, id);
      if (dateField == null) {
        break missingId;
      }

      // The same id that FragmentEditPasswordBinding uses for its save button. The search stays
      // inside this root.
      id = 2131365863;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131366137;
      TextboxMetadataFieldView snils = ViewBindings.findChildViewById(rootView, id);
      if (snils == null) {
        break missingId;
      }

      id = 2131367031;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Eight TextboxMetadataFieldView parameters share one type, so the compiler cannot catch a
      // swapped pair. Each field must stay matched to the local found under its own id
      // above.
      return new FragmentEditProfileContactDetailsBinding((RelativeLayout) rootView, dateField,
          button, imageView, linearLayout, relativeLayout, apartment, email,
          firstName, lastName, patronymic, phone, registrationAddress, snils,
          textView);
    }
    // Converts the id left after the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentEditProfileContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that attaching is controlled only by the flag below.
    View root = inflater.inflate(2131558734, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
