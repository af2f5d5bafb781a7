/*
 * Holds direct references to the button, two linear layouts, image and two text views of a
 * ConstraintLayout-rooted view tree. Only bind creates instances: it looks up the six child views
 * by ID in a fixed order and passes them, with the root, to the private constructor. As a result
 * every field is non-null once a binding exists. This class has no inflate method, so callers must
 * inflate the layout themselves and pass its root to bind.
 */
package ru.ralveno.esia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.esia.R;

public final class FragmentEsiaResponseBinding implements ViewBinding {
  /**
   * The root given to bind, returned unchanged by getRoot.
   */
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private FragmentEsiaResponseBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull ImageView image, @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.button = button;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.image = image;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEsiaResponseBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The button ID name is shared with the other bindings, but each lookup searches only under
      // the root passed here.
      id = R.ViewIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.ViewIds.response_first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.ViewIds.response_second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.ViewIds.response_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.ViewIds.response_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // second_text has no response_ prefix and is also used by the tooltip binding, so a change
      // to that ID must suit both layouts.
      id = R.ViewIds.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a ConstraintLayout, and only after all six
      // lookups succeed.
      return new FragmentEsiaResponseBinding((ConstraintLayout) rootView, button, firstLayout,
          secondLayout, image, firstText, secondText);
    }
    // Only a break reaches this line. id then names the first missing view, which is turned into
    // its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
