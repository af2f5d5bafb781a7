/*
 * Binds a multibonus card inflated from R.layout.item_multibonus, whose root is a CardView. bind
 * looks up five child views by ID: icon, badge, title, amount and subtitle. It also exposes the
 * root itself as cardContainer, so rootView and cardContainer refer to the same CardView. A
 * missing child ends binding with a NullPointerException naming its ID.
 */
package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;

public final class ItemMultibonusBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * Holds the ImageView found under R.id.multibonus_badge; the constructor receives it as
   * badgeImageView.
   */
  @NonNull
  public final ImageView closeIcon;

  /**
   * Same object as the root returned by getRoot; it is not looked up separately by ID.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView subtitleTextView;

  private ItemMultibonusBinding(@NonNull final CardView rootView,
      @NonNull final ImageView iconImageView,
      @NonNull final ImageView badgeImageView, @NonNull final CardView cardContainer,
      @NonNull final TextView titleTextView, @NonNull final TextView amountTextView,
      @NonNull final TextView subtitleTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.closeIcon = badgeImageView;
    this.cardContainer = cardContainer;
    this.titleTextView = titleTextView;
    this.amountTextView = amountTextView;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultibonusBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only provides LayoutParams here; attaching is explicit and needs a non-null
    // parent.
    final View root = inflater.inflate(R.layout.item_multibonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultibonusBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.multibonus_icon;
      final ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.multibonus_badge;
      final ImageView badgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (badgeImageView == null) {
        break missingId;
      }

      // The root is cast between the ID lookups. A non-CardView root fails with ClassCastException
      // before the title is looked up, rather than with the missing-ID message.
      final CardView cardContainer = (CardView) rootView;

      id = R.id.multibonus_title;
      final TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.multibonus_amount;
      final TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.multibonus_subtitle;
      final TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // cardContainer is passed twice, once as the root and once as the container field.
      return new ItemMultibonusBinding(cardContainer, iconImageView, badgeImageView, cardContainer, titleTextView, amountTextView, subtitleTextView);
    }
    // For example, if R.id.multibonus_amount is absent, the icon, badge and title lookups succeed
    // and the message names the amount ID.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
