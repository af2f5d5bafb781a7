/*
 * Gives the category chip item layout typed fields for its avatar image and its two text lines,
 * under a MaterialCardView root. inflate builds the layout and delegates to bind. bind looks up
 * the three children by id and throws naming the first one that is absent, so any returned binding
 * has all three fields set.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.ralveno.payments.R;
import ru.ralveno.ui.widgets.CircleImageView;

public final class PaymentsItemChipsCategoriesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView chipTitle;

  @NonNull
  public final TextView chipSubtitle;

  /**
   * The parameters title and subtitle go into the fields chipTitle and chipSubtitle. Only bind
   * calls this, after all three lookups have succeeded.
   */
  private PaymentsItemChipsCategoriesBinding(@NonNull MaterialCardView root,
      @NonNull CircleImageView avatar, @NonNull TextView title, @NonNull TextView subtitle) {
    this.root = root;
    this.avatar = avatar;
    this.chipTitle = title;
    this.chipSubtitle = subtitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static PaymentsItemChipsCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached below when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.payments_item_chips_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentsItemChipsCategoriesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The ids item_image, item_title and item_subtitle are also the ones
      // PaymentsItemSbpLastPaymentBinding looks up, although there the image child is typed as a
      // plain ImageView.
      id = R.id.item_image;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.item_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new PaymentsItemChipsCategoriesBinding((MaterialCardView) rootView, avatar, title,
          subtitle);
    }
    // id still holds the failed lookup. For example, if only the subtitle is absent the message
    // names item_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
