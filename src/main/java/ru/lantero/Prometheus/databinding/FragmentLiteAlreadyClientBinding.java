/*
 * Binds a screen whose ConstraintLayout root holds a toolbar, an image, title and message texts,
 * and two buttons. inflate creates the tree and delegates to bind. bind looks up six required
 * children in a fixed order, then either builds the binding or throws for the first missing id.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class FragmentLiteAlreadyClientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar2 toolbar;

  /**
   * The two TextView parameters share a type, so swapping messageText and titleText here or in
   * bind's call would compile and silently exchange the views.
   */
  private FragmentLiteAlreadyClientBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull ButtonView buttonView, @NonNull ImageView imageView,
      @NonNull TextView messageText, @NonNull TextView titleText, @NonNull Toolbar2 toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.buttonView = buttonView;
    this.imageView = imageView;
    this.messageText = messageText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiteAlreadyClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned, and the parent only supplies
    // layout parameters.
    View root = inflater.inflate(2131558778, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiteAlreadyClientBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the failed lookup, and control
    // falls through to the exception.
    missingId: {
      id = 2131362590;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362610;
      ButtonView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      // This id and the title id come from the imported library R class rather than from a numeric
      // constant. findChildViewById compares only the integer value.
      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131366292;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131367068;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new FragmentLiteAlreadyClientBinding((ConstraintLayout) rootView, button, buttonView,
          imageView, messageText, titleText, toolbar);
    }
    // The resource name of the last id tried goes into the message, so the text shows which
    // required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
