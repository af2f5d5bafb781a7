/*
 * Binds an already inflated row whose LinearLayout root is also exposed as container. There is no
 * inflate method, so callers must supply the view. bind checks date_status_icon before date_text
 * and throws a NullPointerException with the resource name of the first ID it does not find.
 */
package ru.ralveno.chat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;

public final class ItemDateStatusContainerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final TextView dateText;

  public final ImageView statusIcon;

  private ItemDateStatusContainerBinding(LinearLayout rootView,
      LinearLayout container, ImageView statusIcon, TextView dateText) {
    this.rootView = rootView;
    this.container = container;
    this.dateText = dateText;
    this.statusIcon = statusIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemDateStatusContainerBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException even when both children are present.
      LinearLayout container = (LinearLayout) rootView;

      id = R.ChatId.date_status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.ChatId.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      return new ItemDateStatusContainerBinding((LinearLayout) rootView, container, statusIcon, dateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
