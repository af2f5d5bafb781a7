/*
 * Binds the item_loan_statistics_card layout, whose CardView root holds an icon, a ProgressBar,
 * five TextViews and a separator. bind finds each child by id in declaration order. It builds the
 * binding only when all eight are present and otherwise throws a NullPointerException naming the
 * first missing id. inflate is a thin wrapper that creates the tree and defers to bind.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemLoanStatisticsCardBinding implements ViewBinding {
  /**
   * The card root, returned by getRoot and not exposed as a public field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView statisticsIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView percentValueText;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final TextView valueText;

  /**
   * Declared as plain View, so the separator can be any view class without breaking bind.
   */
  @NonNull
  public final View statisticsSeparator;

  /**
   * Arguments must follow the order used in bind, since five of them are TextViews and a swap
   * would still compile.
   */
  private ItemLoanStatisticsCardBinding(@NonNull CardView rootView,
      @NonNull ImageView statisticsIcon, @NonNull ProgressBar progressBar,
      @NonNull TextView captionText, @NonNull TextView footerText,
      @NonNull TextView percentValueText, @NonNull TextView remainingText,
      @NonNull TextView valueText, @NonNull View statisticsSeparator) {
    this.rootView = rootView;
    this.statisticsIcon = statisticsIcon;
    this.progressBar = progressBar;
    this.captionText = captionText;
    this.footerText = footerText;
    this.percentValueText = percentValueText;
    this.remainingText = remainingText;
    this.valueText = valueText;
    this.statisticsSeparator = statisticsSeparator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes false to the inflater so the new card comes back as the result, then adds it to parent
   * only when attachToParent is true; parent must be non-null in that case.
   */
  @NonNull
  public static ItemLoanStatisticsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loan_statistics_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView, but the cast runs last. A missing child is reported first, for
   * example statisticsIcon absent under a non-card root still yields the missing-view message.
   */
  @NonNull
  public static ItemLoanStatisticsCardBinding bind(@NonNull View rootView) {
    int id;
    // break leaves this block with id holding the failed lookup's id.
    missingId: {
      id = R.id.statisticsIcon;
      ImageView statisticsIcon = ViewBindings.findChildViewById(rootView, id);
      if (statisticsIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.percentValueText;
      TextView percentValueText = ViewBindings.findChildViewById(rootView, id);
      if (percentValueText == null) {
        break missingId;
      }

      id = R.id.remainingText;
      TextView remainingText = ViewBindings.findChildViewById(rootView, id);
      if (remainingText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.statisticsSeparator;
      View statisticsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (statisticsSeparator == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new ItemLoanStatisticsCardBinding((CardView) rootView, statisticsIcon, progressBar,
          captionText, footerText, percentValueText, remainingText, valueText,
          statisticsSeparator);
    }
    // Turns the integer id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
