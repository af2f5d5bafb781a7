/*
 * Binds the item_master_account_simple_rate layout: a CardView root holding an action Button, a
 * LinearLayout and five TextViews for rate and term. bind finds each of the seven children by id
 * in a fixed order. It constructs the binding only when all are present and otherwise throws a
 * NullPointerException naming the first absent id. inflate creates the view tree and then relies
 * on bind for those checks.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemMasterAccountSimpleRateBinding implements ViewBinding {
  /**
   * The card root, returned by getRoot; no public field refers to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView rateTitleText;

  @NonNull
  public final TextView rateValueText;

  @NonNull
  public final LinearLayout rateDetailsLayout;

  @NonNull
  public final TextView termText;

  @NonNull
  public final TextView termTitleText;

  @NonNull
  public final TextView termValueText;

  /**
   * Five parameters are TextViews, so the order here and in bind's call must agree exactly or
   * texts end up in the wrong fields.
   */
  private ItemMasterAccountSimpleRateBinding(@NonNull CardView rootView, @NonNull Button actionButton,
      @NonNull TextView rateTitleText, @NonNull TextView rateValueText,
      @NonNull LinearLayout rateDetailsLayout, @NonNull TextView termText,
      @NonNull TextView termTitleText, @NonNull TextView termValueText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.rateTitleText = rateTitleText;
    this.rateValueText = rateValueText;
    this.rateDetailsLayout = rateDetailsLayout;
    this.termText = termText;
    this.termTitleText = termTitleText;
    this.termValueText = termValueText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so the card itself is returned, then adds it to parent when
   * attachToParent is true; parent must then be non-null.
   */
  @NonNull
  public static ItemMasterAccountSimpleRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_master_account_simple_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in order from actionButton to termValueText, and id is updated before each one. If
   * both rateTitleText and termText are missing, the message names rateTitleText. The CardView
   * cast on the root happens last, after all lookups pass.
   */
  @NonNull
  public static ItemMasterAccountSimpleRateBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and leads to the exception below.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.rateTitleText;
      TextView rateTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rateTitleText == null) {
        break missingId;
      }

      id = R.id.rateValueText;
      TextView rateValueText = ViewBindings.findChildViewById(rootView, id);
      if (rateValueText == null) {
        break missingId;
      }

      id = R.id.rateDetailsLayout;
      LinearLayout rateDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateDetailsLayout == null) {
        break missingId;
      }

      id = R.id.termText;
      TextView termText = ViewBindings.findChildViewById(rootView, id);
      if (termText == null) {
        break missingId;
      }

      id = R.id.termTitleText;
      TextView termTitleText = ViewBindings.findChildViewById(rootView, id);
      if (termTitleText == null) {
        break missingId;
      }

      id = R.id.termValueText;
      TextView termValueText = ViewBindings.findChildViewById(rootView, id);
      if (termValueText == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views.
      return new ItemMasterAccountSimpleRateBinding((CardView) rootView, actionButton,
          rateTitleText, rateValueText, rateDetailsLayout, termText, termTitleText, termValueText);
    }
    // Turns the failing id into its resource name to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
