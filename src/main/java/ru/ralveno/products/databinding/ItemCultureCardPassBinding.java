/*
 * Binds a pass card: a ConstraintLayout root holding a ButtonView, a CardView, a RelativeLayout,
 * three images and two texts. inflate creates the tree and calls bind. bind resolves eight
 * children by id in a fixed order, and the first id with no match is named in a
 * NullPointerException. When all are found, the root is cast and every reference is kept in a
 * final field.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class ItemCultureCardPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  /**
   * The parameters place iconView, iconFirst and iconSecond before the texts, unlike the field
   * order. Several adjacent ImageView parameters mean a misordered call in bind still compiles.
   */
  private ItemCultureCardPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView actionButton, @NonNull CardView cardView,
      @NonNull RelativeLayout layoutTop, @NonNull ImageView iconView,
      @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.layoutTop = layoutTop;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCultureCardPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; the view is added manually below, and
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.p0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCultureCardPassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.q0;
      // ButtonView is a custom widget type. A view with this id of another class throws
      // ClassCastException at this assignment, before the null check runs.
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.o1;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // ItemConsentEventBinding uses the same ids v3, W7 and ca. That causes no clash, because
      // findChildViewById searches only under the rootView passed in, so only this layout's views
      // are matched.
      id = R.id.v3;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.B5;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.C5;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.D5;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.W7;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ca;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast runs after all eight lookups, so a root that is not a ConstraintLayout
      // surfaces as ClassCastException only when every child is present.
      return new ItemCultureCardPassBinding((ConstraintLayout) rootView, actionButton, cardView,
          layoutTop, iconView, iconFirst, iconSecond, titleText, subtitleText);
    }
    // The same id variable is used in every branch, so this names whichever lookup broke out
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
