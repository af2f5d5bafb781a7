/*
 * Binds a card-rooted rate item to eighteen children: buy and sell buttons, a constraint content
 * area, title, subtitle and label texts, two icons, two rows, a constraint Group, six numbered
 * text views and a divider. inflate creates the layout unattached, optionally adds it to parent
 * and calls bind. bind resolves all eighteen in a fixed sequence and throws on the first missing
 * one, so a partial binding is never produced.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemRateBinding implements ViewBinding {
  private final CardView rootView;

  public final Button buyButton;

  public final ConstraintLayout contentLayout;

  public final LinearLayout firstRow;

  public final ImageView firstIcon;

  /**
   * A ConstraintLayout Group is a helper that references other views by id; changing its
   * visibility changes theirs too.
   */
  public final Group group;

  public final TextView labelText;

  public final LinearLayout secondRow;

  public final ImageView secondIcon;

  public final Button sellButton;

  public final TextView subtitleText;

  public final TextView text1;

  public final TextView text2;

  public final TextView text3;

  public final TextView text4;

  public final TextView text5;

  public final TextView text6;

  public final TextView titleText;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup.
   */
  public final View divider;

  /**
   * Nineteen positional parameters, many sharing a type. The six numbered TextViews in particular
   * compile in any order, so the call in bind must list them exactly as declared here.
   */
  private ItemRateBinding(CardView rootView, Button buyButton, Button sellButton,
      ConstraintLayout contentLayout, TextView titleText, TextView subtitleText,
      ImageView firstIcon, ImageView secondIcon, LinearLayout firstRow, LinearLayout secondRow,
      TextView labelText, Group group, TextView text1, TextView text2, TextView text3,
      TextView text4, TextView text5, TextView text6, View divider) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.sellButton = sellButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.labelText = labelText;
    this.group = group;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.divider = divider;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemRateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach false here keeps the parent's layout parameters without adding the view. addView
    // below runs only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.T1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRateBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress. Each null breaks out with it unchanged, and the code after
    // the block converts it to a resource name for the message.
    missingId: {
      id = R.id.z0;
      Button buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.A0;
      Button sellButton = ViewBindings.findChildViewById(rootView, id);
      if (sellButton == null) {
        break missingId;
      }

      id = R.id.T1;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.Y3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.Z3;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.a4;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.c4;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.Q4;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.R4;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.y6;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.z6;
      // findChildViewById is generic, so the Group type comes from the assignment. A view of
      // another class under this id fails with ClassCastException rather than returning null.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // The numbered texts are checked in sequence, so with text2 and text5 both absent the
      // message names only text2's id.
      id = R.id.A8;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.U8;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.W8;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.X8;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.Z8;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.a9;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.Da;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast comes last here, so a wrong root type surfaces only after all eighteen
      // children were found.
      return new ItemRateBinding((CardView) rootView, buyButton, sellButton, contentLayout,
          titleText, subtitleText, firstIcon, secondIcon, firstRow, secondRow, labelText, group,
          text1, text2, text3, text4, text5, text6, divider);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
