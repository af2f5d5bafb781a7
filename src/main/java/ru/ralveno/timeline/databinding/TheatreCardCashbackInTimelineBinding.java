/*
 * Binds an already inflated cashback card, exposing its title, two icons and subtitle. It offers
 * only bind, so the card's view tree must come from elsewhere. bind looks up the four children in
 * order and returns the binding only if all exist.
 */
package ru.ralveno.timeline.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;

public final class TheatreCardCashbackInTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Set from cashback_icon; icon2 comes from cashback_secondary_icon.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final TextView subtitle;

  private TheatreCardCashbackInTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TheatreCardCashbackInTimelineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cashback_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.cashback_icon;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.cashback_secondary_icon;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      // Uses the shared ID subtitle. The lookup only searches below this card's root, so a view
      // with the same ID elsewhere in the window is not picked up.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new TheatreCardCashbackInTimelineBinding((ConstraintLayout) rootView, title, icon1,
          icon2, subtitle);
    }
    // id still holds the ID whose lookup returned null, and getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
