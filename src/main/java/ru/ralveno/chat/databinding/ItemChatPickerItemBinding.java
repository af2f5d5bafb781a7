/*
 * Binds the views of a picker item: an icon inside its own layout, plus title, subtitle and value
 * texts. inflate produces the tree and passes it to bind. bind resolves five children by id and
 * stores the root itself as contentLayout. It stops at the first missing id with a
 * NullPointerException naming it, so a returned binding never holds a null view.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;

public final class ItemChatPickerItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Alias of the root, assigned from a cast in bind rather than looked up by id.
   */
  public final ConstraintLayout contentLayout;

  public final ImageView iconImage;

  public final LinearLayout iconLayout;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView valueText;

  /**
   * The constructor takes views in lookup order, while the fields are declared alphabetically;
   * bind relies on the parameter order.
   */
  private ItemChatPickerItemBinding(ConstraintLayout rootView,
      LinearLayout iconLayout, ImageView iconImage, TextView titleText,
      ConstraintLayout contentLayout, TextView subtitleText,
      TextView valueText) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemChatPickerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so parent must be non-null only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatPickerItemBinding bind(View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.ChatId.o1;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.ChatId.b2;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.ChatId.k2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This cast sits between lookups. A missing icon layout, icon or title is reported first,
      // and a root that is not a ConstraintLayout throws ClassCastException only after those three
      // were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.ChatId.C2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.ChatId.P2;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ItemChatPickerItemBinding((ConstraintLayout) rootView, iconLayout, iconImage,
          titleText, contentLayout, subtitleText, valueText);
    }
    // Example: a missing valueText, after all other views were found, leaves id at R.ChatId.P2,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
