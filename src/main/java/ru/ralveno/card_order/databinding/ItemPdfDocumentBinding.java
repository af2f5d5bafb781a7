/*
 * Binds the item_pdf_document layout, a ConstraintLayout root with a title text and an icon image.
 * inflate builds the tree and delegates to bind. bind finds both children by ID, title first, and
 * returns a binding only when both exist. Otherwise it throws a NullPointerException naming the
 * missing ID.
 */
package ru.ralveno.card_order.databinding;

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

import ru.ralveno.card_order.R;

public final class ItemPdfDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  private ItemPdfDocumentBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView titleText, @NonNull final ImageView iconImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfDocumentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated unattached; parent, when non-null, only supplies layout parameters.
    final View view = inflater.inflate(R.layout.item_pdf_document, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemPdfDocumentBinding bind(@NonNull final View rootView) {
    int id;
    // If document_title is absent, the block breaks before item_icon is looked up, so only
    // document_title appears in the message.
    missingId: {
      id = R.id.document_title;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // The icon is found through item_icon, an ID that fragment_response also uses; the lookup is
      // limited to this root's children, so the two do not clash.
      id = R.id.item_icon;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      // Both children were found; the root cast requires a ConstraintLayout.
      return new ItemPdfDocumentBinding((ConstraintLayout) rootView, titleText, iconImage);
    }
    // The failing ID's resource name goes into the exception text.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
