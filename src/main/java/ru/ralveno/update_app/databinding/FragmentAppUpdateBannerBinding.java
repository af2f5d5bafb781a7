/*
 * Binds the views of the fragment_app_update_banner layout to typed fields. inflate builds the
 * view tree without attaching it, adds it to a parent only when asked, and hands it to bind. bind
 * looks up six children by id in a fixed order and takes the root itself as the card. When a child
 * is absent it throws a NullPointerException naming the first id it could not find. All fields are
 * final and set once in the private constructor, so a binding is obtained only through these two
 * factories.
 */
package ru.ralveno.update_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.buttons.ButtonSmall;
import ru.ralveno.update_app.R;

public final class FragmentAppUpdateBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ButtonSmall button;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatImageView closeIcon;

  /**
   * Refers to the same CardView object as rootView, because bind fills both from the root instead
   * of from a child lookup.
   */
  @NonNull
  public final CardView bannerCard;

  private FragmentAppUpdateBannerBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull ButtonSmall button, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull AppCompatImageView closeIcon, @NonNull CardView bannerCard) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.button = button;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.closeIcon = closeIcon;
    this.bannerCard = bannerCard;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppUpdateBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view; the view is added separately below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_app_update_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppUpdateBannerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after any break the message below names the exact
    // absent view. A found view of the wrong class fails with ClassCastException at its assignment
    // instead.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.button;
      ButtonSmall button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a CardView throws
      // ClassCastException here.
      CardView bannerCard = (CardView) rootView;

      return new FragmentAppUpdateBannerBinding((CardView) rootView, imageView, button,
          progressBar, titleText, subtitleText, closeIcon, bannerCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
