/*
 * Binds the tokenize banner layout, a ConstraintLayout root holding one TextView with id
 * item_text. inflate builds R.layout.item_card_tokenize_banner and passes the root to bind.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemCardTokenizeBannerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView textView;

  private ItemCardTokenizeBannerBinding(ConstraintLayout rootView,
      TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With only one lookup, the block can break only for item_text, so the exception always names
   * that id. A root that is not a ConstraintLayout fails at the cast instead.
   */
  public static ItemCardTokenizeBannerBinding bind(View rootView) {
    int id;
    // Breaking out leaves the id of the first missing view in id.
    missingId: {
      id = R.ViewIds.item_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemCardTokenizeBannerBinding((ConstraintLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemCardTokenizeBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Adds the view to parent only on request, so the returned root is the inflated view. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_card_tokenize_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
