/*
 * Binds a CardView-rooted layout to typed references for an ImageView, two TextViews and a
 * LinearLayout. inflate inflates the tree and forwards its root to bind. bind casts the root to
 * CardView, resolves the four children by ID, and builds the binding only when all are found. The
 * root is exposed both through getRoot and as card.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

public final class ItemShowCaseLiteBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * Same object as rootView.
   */
  public final CardView card;

  public final ImageView image;

  public final TextView subtitle;

  public final LinearLayout footer;

  public final TextView title;

  private ItemShowCaseLiteBinding(CardView rootView, CardView card,
      ImageView image, TextView subtitle, LinearLayout footer,
      TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.subtitle = subtitle;
    this.footer = footer;
    this.title = title;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemShowCaseLiteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559452, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemShowCaseLiteBinding bind(View rootView) {
    // Cast before any lookup, so a root that is not a CardView throws ClassCastException ahead of
    // any missing-view report.
    CardView card = (CardView) rootView;

    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131365499;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131366292;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131366567;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // This ID comes from a resource class constant rather than a literal, but it is handled like
      // the others: if title is absent, id keeps this value for the message.
      id = R.id_2.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemShowCaseLiteBinding((CardView) rootView, card, image, subtitle, footer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
