/*
 * Binds a FrameLayout-rooted tooltip view tree. inflate builds it from
 * R.layout.fragment_esia_tooltip, and bind resolves the button, two images, two texts and a linear
 * layout by ID. The frame field is not looked up but is the root itself, so frame and getRoot
 * return the same object. bind throws with the missing view's resource name at the first failed
 * lookup, and builds the binding through the private constructor only when none fail.
 */
package ru.ralveno.esia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.esia.R;

public final class FragmentEsiaTooltipBinding implements ViewBinding {
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView firstText;

  /**
   * Always the same object as rootView, because bind fills it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView secondText;

  private FragmentEsiaTooltipBinding(@NonNull FrameLayout rootView, @NonNull Button button,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull TextView firstText,
      @NonNull FrameLayout frame, @NonNull LinearLayout layout, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.button = button;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstText = firstText;
    this.frame = frame;
    this.layout = layout;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEsiaTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout parameters without attaching it; attaching
    // is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_esia_tooltip, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEsiaTooltipBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.ViewIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.ViewIds.tooltip_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.ViewIds.tooltip_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.ViewIds.tooltip_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // A cast instead of a lookup. A root that is not a FrameLayout throws ClassCastException
      // here, before the layout and second_text lookups, even if those views are also missing.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.ViewIds.tooltip_layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Uses the same second_text ID name as the response binding, without a tooltip_ prefix.
      id = R.ViewIds.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new FragmentEsiaTooltipBinding((FrameLayout) rootView, button, firstImage, secondImage,
          firstText, frame, layout, secondText);
    }
    // Only a break reaches this line, so id holds the first missing view's ID. That ID is turned
    // into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
