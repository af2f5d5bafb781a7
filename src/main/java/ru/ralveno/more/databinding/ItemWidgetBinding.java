/*
 * Binds item_widget, a CardView holding an icon, a title, a subtitle and an arrow image. inflate
 * creates the card and passes it to bind. bind looks up the icon, title, subtitle and arrow in
 * that order and throws an exception naming the first absent id. Otherwise it wraps them together
 * with the card.
 */
package ru.ralveno.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.more.R;

public final class ItemWidgetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView widgetIcon;

  @NonNull
  public final TextView widgetTitle;

  @NonNull
  public final TextView widgetSubtitle;

  /**
   * Typed as AppCompatImageView, which is narrower than the ImageView used for the icon. The
   * layout's view with id widgetArrow must be that class or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView widgetArrow;

  private ItemWidgetBinding(@NonNull CardView rootView, @NonNull ImageView widgetIcon,
      @NonNull TextView widgetTitle, @NonNull TextView widgetSubtitle,
      @NonNull AppCompatImageView widgetArrow) {
    this.rootView = rootView;
    this.widgetIcon = widgetIcon;
    this.widgetTitle = widgetTitle;
    this.widgetSubtitle = widgetSubtitle;
    this.widgetArrow = widgetArrow;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, because the card is added with addView after
   * inflating with attachToRoot false.
   */
  @NonNull
  public static ItemWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.widgetIcon;
      ImageView widgetIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetIcon == null) {
        break missingId;
      }

      // Read from the titleText id, the same id name ItemActionBinding uses, not from a
      // widgetTitle id.
      id = R.ViewIds.titleText;
      TextView widgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetTitle == null) {
        break missingId;
      }

      // Likewise read from the subtitleText id rather than a widgetSubtitle id.
      id = R.ViewIds.subtitleText;
      TextView widgetSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetSubtitle == null) {
        break missingId;
      }

      id = R.ViewIds.widgetArrow;
      AppCompatImageView widgetArrow = ViewBindings.findChildViewById(rootView, id);
      if (widgetArrow == null) {
        break missingId;
      }

      // Casts the root to CardView, which throws ClassCastException if the layout's root is
      // another type.
      return new ItemWidgetBinding((CardView) rootView, widgetIcon, widgetTitle, widgetSubtitle,
          widgetArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
