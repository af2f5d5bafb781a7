/*
 * Binds a title, two icons and a frame found under a root view for the view_pochta_card resource.
 * inflate inflates that resource straight into the given parent and binds the parent, so getRoot
 * returns the caller's container. bind checks each ID in turn and throws with the resource name of
 * the first one missing. No cast is applied to the root.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class ViewPochtaCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  /**
   * Found under R.id.card_title.
   */
  @NonNull
  public final TextView titleText;

  private ViewPochtaCardBinding(@NonNull View rootView, @NonNull FrameLayout frame,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.frame = frame;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPochtaCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is merged into the parent, which then serves as the root.
    inflater.inflate(R.layout.view_pochta_card, parent);
    // The binding's root is the parent, not a newly created view.
    return bind(parent);
  }

  @NonNull
  public static ViewPochtaCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.card_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The root is stored as a plain View, so any View type works as long as all four IDs are
      // found beneath it.
      return new ViewPochtaCardBinding(rootView, frame, firstIcon, secondIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
