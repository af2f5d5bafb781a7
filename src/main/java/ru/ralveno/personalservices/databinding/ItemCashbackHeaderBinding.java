/*
 * Gives typed access to the two text views of the item_cashback_header layout, whose root is a
 * LinearLayout. inflate creates the layout and passes its root to bind, which looks up both views
 * and throws, naming the first id it cannot find.
 */
package ru.ralveno.personalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.personalservices.R;

public final class ItemCashbackHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to header_title_text; subtitleText below is bound to value_text.
   */
  @NonNull
  public final TextView textImprovedConditions;

  @NonNull
  public final TextView subtitleText;

  private ItemCashbackHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView textImprovedConditions,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.textImprovedConditions = textImprovedConditions;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashbackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root, not parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cashback_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashbackHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_title_text;
      TextView textImprovedConditions = ViewBindings.findChildViewById(rootView, id);
      if (textImprovedConditions == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast comes after both lookups, so a missing view is
      // reported before a wrong root type.
      return new ItemCashbackHeaderBinding((LinearLayout) rootView, textImprovedConditions, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
