/*
 * Binds a rate reduction card whose CardView root holds twelve required children: a nested
 * CardView, a CircularProgressView, a FrameLayout, an ImageView, a ProgressBar and seven
 * TextViews. inflate creates the tree and hands it to bind. bind looks up the children in a fixed
 * order and stops at the first one that is absent, reporting it by resource name. All fields are
 * final and set once, so one binding always refers to one inflated tree.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.CircularProgressView;

public final class ItemTariffPlanRateReductionBinding implements ViewBinding {
  private final CardView rootView;

  public final CardView cardBody;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * looking up an id.
   */
  public final CardView cardView;

  public final CircularProgressView progressView;

  public final FrameLayout frameLayout;

  public final ImageView imageView;

  public final ProgressBar progressBar;

  public final TextView labelText;

  public final TextView valueText;

  public final TextView amountText;

  public final TextView dateText;

  public final TextView statusText;

  public final TextView footerText;

  public final TextView detailText;

  private ItemTariffPlanRateReductionBinding(CardView rootView,
      CardView cardBody, CardView cardView,
      CircularProgressView progressView, FrameLayout frameLayout,
      ImageView imageView, ProgressBar progressBar, TextView labelText,
      TextView valueText, TextView amountText, TextView dateText,
      TextView statusText, TextView footerText, TextView detailText) {
    this.rootView = rootView;
    this.cardBody = cardBody;
    this.cardView = cardView;
    this.progressView = progressView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.labelText = labelText;
    this.valueText = valueText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.footerText = footerText;
    this.detailText = detailText;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemTariffPlanRateReductionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root rather than
    // parent. The root is added to parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.Y1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTariffPlanRateReductionBinding bind(View rootView) {
    // id is declared outside the labeled block so the code after it still holds the id of the
    // failed lookup. Each step assigns id before it searches.
    int id;
    missingId: {
      id = R.ViewIds.q1;
      // findChildViewById returns null when no view with this id exists under rootView. A view
      // that has the id but a different class passes this check and instead fails the assignment
      // with ClassCastException.
      CardView cardBody = ViewBindings.findChildViewById(rootView, id);
      if (cardBody == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a root of another type still gets the
      // missing-view message when cardBody is absent. Otherwise this line throws
      // ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.ViewIds.K1;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.ViewIds.U1;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.ViewIds.P3;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.ViewIds.v6;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.q9;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.ViewIds.u9;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.ViewIds.v9;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.ViewIds.P9;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.ViewIds.Q9;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.ViewIds.R9;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.ViewIds.S9;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // By this point all twelve looked-up children were found, so every public view field is
      // non-null. The root is cast a second time to fill the rootView slot.
      return new ItemTariffPlanRateReductionBinding((CardView) rootView, cardBody, cardView,
          progressView, frameLayout, imageView, progressBar, labelText, valueText, amountText,
          dateText, statusText, footerText, detailText);
    }
    // This line is reached only through break. For example, if q9 is absent, id still holds q9,
    // getResourceName gives its package:type/name form, and the exception message ends with that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
