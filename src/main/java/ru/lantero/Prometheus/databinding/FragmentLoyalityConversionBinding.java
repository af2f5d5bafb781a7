/*
 * Binds a conversion screen whose RelativeLayout root contains a toolbar, a scroll view, an inner
 * RelativeLayout, an icon, a numeric progress field, nine texts and a convert button. inflate
 * builds the tree and passes its root to bind. bind runs fourteen lookups in a fixed order and
 * builds the binding only if all succeed. Otherwise it throws a NullPointerException naming the
 * first id that was not found.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

import ru.ralveno.ui.widgets.NumericProgressBarField;
import ru.ralveno.ui.widgets.Toolbar;

/**
 * Each public field is final and non-null after bind, so callers can use them without null checks.
 */
public final class FragmentLoyalityConversionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView captionText;

  /**
   * contentLayout is a RelativeLayout inside the root, separate from the RelativeLayout that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final NumericProgressBarField progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final Button convertButton;

  /**
   * Nine of the parameters are TextViews. A reordering here or in bind's call would compile and
   * still store texts in the wrong fields, so both must change together.
   */
  private FragmentLoyalityConversionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull TextView labelText, @NonNull TextView captionText, @NonNull ImageView iconImage,
      @NonNull TextView amountText, @NonNull TextView balanceText, @NonNull TextView percentText,
      @NonNull NumericProgressBarField progressBar, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout contentLayout, @NonNull Button convertButton) {
    // Assignment order does not matter, because each field is matched by name to its parameter.
    this.rootView = rootView;
    this.convertButton = convertButton;
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.captionText = captionText;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.percentText = percentText;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyalityConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(2131558781, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyalityConversionBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the value of the lookup in progress. A break leaves the block with it still set, so
    // the exception can name that view.
    missingId: {
      id = 2131362211;
      // The generic lookup is cast to TextView on assignment, so a view of another class under
      // this id throws ClassCastException.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363186;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363187;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131363188;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131363189;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131363190;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363192;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131363193;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = 2131363194;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = 2131365114;
      // The progress field is resolved like the other views, and its lookup fails the same way
      // when the view is absent or of another class.
      NumericProgressBarField progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The scroll view id comes from the imported library R class. The lookup uses only its
      // integer value.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131367068;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131367086;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The simple name R here refers to the imported library class, so the app's own R must be
      // written with its full package name to reach this button's id.
      id = ru.lantero.Prometheus.R.id.convert_button;
      Button convertButton = ViewBindings.findChildViewById(rootView, id);
      if (convertButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentLoyalityConversionBinding((RelativeLayout) rootView, titleText,
          subtitleText, valueText, labelText, captionText, iconImage, amountText, balanceText,
          percentText, progressBar, scrollView, toolbar, contentLayout, convertButton);
    }
    // getResourceName gives the failing id's readable name for the message. It throws
    // Resources.NotFoundException when the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
