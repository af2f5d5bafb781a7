/*
 * Binds a LinearLayout-rooted row to a label text and a value text. inflate creates the view
 * without attaching, optionally adds it to the parent and passes it to bind. bind looks up the
 * label, then the value, and throws naming the first one missing.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemRequisitesInfoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView labelText;

  public final TextView valueText;

  private ItemRequisitesInfoBinding(LinearLayout rootView, TextView labelText,
      TextView valueText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemRequisitesInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.U1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRequisitesInfoBinding bind(View rootView) {
    int id;
    // If both texts are absent, only the label's id appears in the message, because it is checked
    // first.
    missingId: {
      id = R.id.W7;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.ca;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ItemRequisitesInfoBinding((LinearLayout) rootView, labelText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
