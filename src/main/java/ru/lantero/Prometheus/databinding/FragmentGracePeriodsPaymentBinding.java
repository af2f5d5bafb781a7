package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.applogger.R;

/**
 * Holds the views of one payment layout. Every public field is non-null once bind returns, so
 * callers never need to null-check them. A layout that lacks any one of these IDs fails inside
 * bind instead of producing a binding.
 */
public final class FragmentGracePeriodsPaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button cardButton;

  @NonNull
  public final RelativeLayout cardContainer;

  @NonNull
  public final TextView cardNoteText;

  @NonNull
  public final TextView cardTitleText;

  @NonNull
  public final TextView cardValueText;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button feeButton;

  @NonNull
  public final RelativeLayout feeButtonContainer;

  @NonNull
  public final RelativeLayout feeContainer;

  @NonNull
  public final ImageView feeImage;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView feeValueText;

  @NonNull
  public final LinearLayout feeLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final Button payButton;

  @NonNull
  public final RelativeLayout dateContainer;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout sumContainer;

  @NonNull
  public final ImageView sumIcon;

  @NonNull
  public final LinearLayout sumLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button termsButton;

  @NonNull
  public final RelativeLayout termsContainer;

  @NonNull
  public final LinearLayout termsLayout;

  @NonNull
  public final TextView termsNoteText;

  @NonNull
  public final TextView termsTitleText;

  @NonNull
  public final TextView termsValueText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView infoTitleText;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Parameters come in a different order from the field declarations. bind passes them by
   * position, and many share a type (TextView, LinearLayout, RelativeLayout). Swapping two
   * arguments of the same type still compiles but points a field at the wrong view.
   */
  private FragmentGracePeriodsPaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull TextView subtitleText,
      @NonNull TextView amountText, @NonNull Button feeButton, @NonNull TextView feeText,
      @NonNull LinearLayout feeLayout, @NonNull ImageView feeImage,
      @NonNull TextView statusText, @NonNull TextView feeValueText,
      @NonNull LinearLayout detailsLayout, @NonNull LinearLayout dateLayout,
      @NonNull RelativeLayout dateContainer, @NonNull LinearLayout sumLayout,
      @NonNull RelativeLayout sumContainer, @NonNull ImageView sumIcon,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout infoLayout,
      @NonNull TextView infoTitleText, @NonNull RelativeLayout feeContainer,
      @NonNull Button payButton, @NonNull RelativeLayout feeButtonContainer,
      @NonNull ImageView infoIcon, @NonNull ScrollView scrollView,
      @NonNull Button cardButton, @NonNull RelativeLayout cardContainer,
      @NonNull LinearLayout cardLayout, @NonNull TextView cardTitleText,
      @NonNull TextView cardValueText, @NonNull TextView cardNoteText,
      @NonNull Button termsButton, @NonNull RelativeLayout termsContainer,
      @NonNull LinearLayout termsLayout, @NonNull TextView termsTitleText,
      @NonNull TextView termsValueText, @NonNull TextView termsNoteText,
      @NonNull LinearLayout footerLayout, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.feeButton = feeButton;
    this.feeText = feeText;
    this.feeLayout = feeLayout;
    this.feeImage = feeImage;
    this.statusText = statusText;
    this.feeValueText = feeValueText;
    this.detailsLayout = detailsLayout;
    this.dateLayout = dateLayout;
    this.dateContainer = dateContainer;
    this.sumLayout = sumLayout;
    this.sumContainer = sumContainer;
    this.sumIcon = sumIcon;
    this.contentLayout = contentLayout;
    this.infoLayout = infoLayout;
    this.infoTitleText = infoTitleText;
    this.feeContainer = feeContainer;
    this.payButton = payButton;
    this.feeButtonContainer = feeButtonContainer;
    this.infoIcon = infoIcon;
    this.scrollView = scrollView;
    this.cardButton = cardButton;
    this.cardContainer = cardContainer;
    this.cardLayout = cardLayout;
    this.cardTitleText = cardTitleText;
    this.cardValueText = cardValueText;
    this.cardNoteText = cardNoteText;
    this.termsButton = termsButton;
    this.termsContainer = termsContainer;
    this.termsLayout = termsLayout;
    this.termsTitleText = termsTitleText;
    this.termsValueText = termsValueText;
    this.termsNoteText = termsNoteText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGracePeriodsPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the returned View is the layout's own root. With
    // true, inflate would return parent, and bind would then search and cast the wrong view.
    // parent is still passed so the root's layout params are generated for it.
    View root = inflater.inflate(2131558759, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is added to parent, so a missing view throws with the root already
    // attached.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and returns a binding only if
   * every one is found. Only the first absent ID in this order is reported; the lookups after it
   * are not run. This method throws NullPointerException and never returns null.
   */
  @NonNull
  public static FragmentGracePeriodsPaymentBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // Any break leaves this block, skips the constructor and reaches the throw below. At that
    // point id still holds the lookup that failed.
    missingId: {
      id = 2131362173;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131362177;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362220;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362286;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363328;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131363773;
      Button feeButton = ViewBindings.findChildViewById(rootView, id);
      if (feeButton == null) {
        break missingId;
      }

      id = 2131363774;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = 2131363775;
      LinearLayout feeLayout = ViewBindings.findChildViewById(rootView, id);
      if (feeLayout == null) {
        break missingId;
      }

      id = 2131363776;
      ImageView feeImage = ViewBindings.findChildViewById(rootView, id);
      if (feeImage == null) {
        break missingId;
      }

      id = 2131363777;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363778;
      TextView feeValueText = ViewBindings.findChildViewById(rootView, id);
      if (feeValueText == null) {
        break missingId;
      }

      id = 2131363779;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = 2131363780;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = 2131363782;
      RelativeLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = 2131363900;
      LinearLayout sumLayout = ViewBindings.findChildViewById(rootView, id);
      if (sumLayout == null) {
        break missingId;
      }

      id = 2131363971;
      RelativeLayout sumContainer = ViewBindings.findChildViewById(rootView, id);
      if (sumContainer == null) {
        break missingId;
      }

      id = 2131364326;
      ImageView sumIcon = ViewBindings.findChildViewById(rootView, id);
      if (sumIcon == null) {
        break missingId;
      }

      // The ID here is a named constant rather than a literal. It still has to match a view in
      // this layout, or the lookup breaks out like the others.
      id = R.id.layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364897;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131364931;
      TextView infoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleText == null) {
        break missingId;
      }

      id = 2131365334;
      RelativeLayout feeContainer = ViewBindings.findChildViewById(rootView, id);
      if (feeContainer == null) {
        break missingId;
      }

      id = 2131365335;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = 2131365336;
      RelativeLayout feeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (feeButtonContainer == null) {
        break missingId;
      }

      id = 2131365590;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // The ID here is a named constant rather than a literal. It still has to match a view in
      // this layout, or the lookup breaks out like the others.
      id = com.facebook.stetho.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131365977;
      Button cardButton = ViewBindings.findChildViewById(rootView, id);
      if (cardButton == null) {
        break missingId;
      }

      id = 2131365978;
      RelativeLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = 2131365979;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = 2131365980;
      TextView cardTitleText = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleText == null) {
        break missingId;
      }

      id = 2131365981;
      TextView cardValueText = ViewBindings.findChildViewById(rootView, id);
      if (cardValueText == null) {
        break missingId;
      }

      id = 2131366292;
      TextView cardNoteText = ViewBindings.findChildViewById(rootView, id);
      if (cardNoteText == null) {
        break missingId;
      }

      id = 2131366939;
      Button termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = 2131366940;
      RelativeLayout termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }

      id = 2131366941;
      LinearLayout termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      id = 2131366942;
      TextView termsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (termsTitleText == null) {
        break missingId;
      }

      id = 2131366943;
      TextView termsValueText = ViewBindings.findChildViewById(rootView, id);
      if (termsValueText == null) {
        break missingId;
      }

      id = 2131367031;
      TextView termsNoteText = ViewBindings.findChildViewById(rootView, id);
      if (termsNoteText == null) {
        break missingId;
      }

      id = 2131367133;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131367134;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout. Any other root type throws ClassCastException
      // here, even after every child lookup has succeeded.
      return new FragmentGracePeriodsPaymentBinding((RelativeLayout) rootView, backButton,
          titleText, iconImage, subtitleText, amountText, feeButton, feeText, feeLayout,
          feeImage, statusText, feeValueText, detailsLayout, dateLayout, dateContainer,
          sumLayout, sumContainer, sumIcon, contentLayout, infoLayout, infoTitleText,
          feeContainer, payButton, feeButtonContainer, infoIcon, scrollView, cardButton,
          cardContainer, cardLayout, cardTitleText, cardValueText, cardNoteText, termsButton,
          termsContainer, termsLayout, termsTitleText, termsValueText, termsNoteText,
          footerLayout, footerText);
    }
    // getResources().getResourceName throws Resources.NotFoundException for an ID with no name,
    // which would replace the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
