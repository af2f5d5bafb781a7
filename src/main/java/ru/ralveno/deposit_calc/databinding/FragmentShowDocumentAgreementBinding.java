/*
 * Holds typed references to the views of the fragment_show_document_agreement layout: a title, two
 * icons and a description. inflate creates the layout without attaching it, optionally attaches it
 * to the parent, and then calls bind. bind resolves the four children in order and returns a
 * binding only if all are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package ru.ralveno.deposit_calc.databinding;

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

import ru.ralveno.deposit_calc.R;

public final class FragmentShowDocumentAgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is filled from the view with id document_title; the field name and the id name
   * differ.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView secondIcon;

  private FragmentShowDocumentAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull ImageView firstIcon,
      @NonNull TextView descriptionText, @NonNull ImageView secondIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.firstIcon = firstIcon;
    this.descriptionText = descriptionText;
    this.secondIcon = secondIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowDocumentAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the explicit addView below is the only
    // place the root joins the parent.
    View root = inflater.inflate(R.layout.fragment_show_document_agreement, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowDocumentAgreementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and its id is reported below.
    int id;
    missingId: {
      // The lookups run from the title through the two icons to the description. If several are
      // missing, the earliest in this order is reported.
      id = R.id.document_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new FragmentShowDocumentAgreementBinding((ConstraintLayout) rootView, titleText,
          firstIcon, descriptionText, secondIcon);
    }
    // id is still the id whose lookup failed; getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
