/*
 * Binds an inbox message cell rooted in a RelativeLayout, exposing thirteen children, among them a
 * button, four images, two check boxes, a swipe container, an inner RelativeLayout and three
 * texts. inflate builds the tree and hands it to bind, which checks every child in a fixed order.
 * Either all thirteen are found and the binding is built, or a NullPointerException names the
 * first missing id, so no partially filled binding ever exists.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

public final class CellInboxMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final CheckBox secondCheckBox;

  /**
   * The swipe container is a library view and is found among the root's children like any other
   * view. The root itself is a RelativeLayout, not this SwipeLayout.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * The constructor is private, so every field is non-null once an instance exists, because bind
   * checks each one before calling it.
   */
  private CellInboxMessageBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull LinearLayout linearLayout, @NonNull CheckBox firstCheckBox,
      @NonNull TextView titleText, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull CheckBox secondCheckBox, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView subtitleText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.button = button;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.linearLayout = linearLayout;
    this.firstCheckBox = firstCheckBox;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.secondCheckBox = secondCheckBox;
    this.swipeLayout = swipeLayout;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellInboxMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the cell root. When attachToParent is set,
    // the view is added to the parent below instead.
    View root = inflater.inflate(2131558481, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellInboxMessageBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // id is updated before each of the thirteen lookups. For example, if the button and the swipe
    // layout were both missing, the button's id would be reported, because it is checked first and
    // the block exits there.
    missingId: {
      id = 2131361899;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362451;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362786;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363166;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363694;
      // The two check boxes come from different ids and are checked separately, so either one
      // being absent fails the bind.
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = 2131364879;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364881;
      // Although this is a RelativeLayout like the root, it is a separate child found by id and
      // may be missing.
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131365741;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131365772;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131366000;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = 2131366365;
      // The generic finder casts to the requested type, so a view with this id that is not a
      // SwipeLayout throws ClassCastException here instead of the missing-view error.
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = 2131366956;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131367042;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root cast happens only after all thirteen lookups pass, so a root of the wrong type is
      // detected last, with ClassCastException.
      return new CellInboxMessageBinding((RelativeLayout) rootView, button, firstImage, secondImage,
          linearLayout, firstCheckBox, titleText, contentLayout, thirdImage, fourthImage,
          secondCheckBox, swipeLayout, subtitleText, footerText);
    }
    // getResourceName converts the id left by the break into its name for the message, and it
    // throws if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
