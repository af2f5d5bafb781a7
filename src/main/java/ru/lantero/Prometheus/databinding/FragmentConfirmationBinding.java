/*
 * Binds a layout with a ScrollView root and holds two buttons, three text views, a LinearLayout
 * and an ImageView stored in a field called toolbar. inflate builds the tree and passes it to
 * bind. bind finds each child by id in declaration order and constructs the binding only if all
 * seven are present; otherwise it throws, naming the first missing id.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentConfirmationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout toLayout;

  @NonNull
  public final ImageView toolbar;

  private FragmentConfirmationBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull Button button2, @NonNull TextView description, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull LinearLayout toLayout, @NonNull ImageView toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.button2 = button2;
    this.description = description;
    this.subtitle = subtitle;
    this.title = title;
    this.toLayout = toLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters; attachToRoot false
    // keeps the returned view the layout's root, and attaching happens below if asked.
    View root = inflater.inflate(2131558687, parent, false);
    // A null parent combined with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmationBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // Each lookup first stores its id, so the message after a break names exactly the view that
    // was not found.
    missingId: {
      id = 2131362649;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131363070;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = 2131363071;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = 2131363072;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131363073;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363101;
      LinearLayout toLayout = ViewBindings.findChildViewById(rootView, id);
      if (toLayout == null) {
        break missingId;
      }

      id = 2131364118;
      // Declared as ImageView despite the name; the generic lookup's cast throws
      // ClassCastException if another view class carries this id.
      ImageView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast succeeds only when the root handed to bind is a ScrollView.
      return new FragmentConfirmationBinding((ScrollView) rootView, button, button2, description,
          subtitle, title, toLayout, toolbar);
    }
    // The id is turned into its resource name for the message; an id without a name would instead
    // raise Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
