/*
 * Collects ten child views of the transfer status layout behind final fields: two buttons, two
 * linear layouts, images, texts and a ConstraintLayout Group. inflate produces the view tree and
 * delegates to bind. bind looks each child up in a fixed order and builds the instance only when
 * every lookup has succeeded. A missing view ends bind with a NullPointerException naming that
 * view's resource, so the fields of a returned binding are never null.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class FragmentPensionTransferStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView privilegiesText;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView thirdTextView;

  /**
   * Declared as AppCompatTextView rather than Button, so the view under this id must be that class
   * or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView buttonApplication;

  /**
   * A ConstraintLayout Group holds no content of its own; setting its visibility applies to the
   * views it references.
   */
  @NonNull
  public final Group visaDescriptionTextGroup;

  @NonNull
  public final ImageView secondImageView;

  private FragmentPensionTransferStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAction, @NonNull LinearLayout layout, @NonNull ImageView imageView,
      @NonNull TextView privilegiesText, @NonNull TextView secondTextView,
      @NonNull LinearLayout secondLayout, @NonNull TextView thirdTextView,
      @NonNull AppCompatTextView buttonApplication, @NonNull Group visaDescriptionTextGroup,
      @NonNull ImageView secondImageView) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.layout = layout;
    this.imageView = imageView;
    this.privilegiesText = privilegiesText;
    this.secondTextView = secondTextView;
    this.secondLayout = secondLayout;
    this.thirdTextView = thirdTextView;
    this.buttonApplication = buttonApplication;
    this.visaDescriptionTextGroup = visaDescriptionTextGroup;
    this.secondImageView = secondImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPensionTransferStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; attaching is left to the flag
    // below.
    View root = inflater.inflate(R.layout.fragment_pension_transfer_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPensionTransferStatusBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so on a break it names exactly the view that failed;
    // lookups after that one are never attempted.
    missingId: {
      id = 2131362468;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = 2131362476;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131364143;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131365494;
      TextView privilegiesText = ViewBindings.findChildViewById(rootView, id);
      if (privilegiesText == null) {
        break missingId;
      }

      id = 2131366571;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131366575;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131366605;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131367426;
      // If the view found here is of another class, such as a plain TextView, the implicit cast
      // from findChildViewById throws ClassCastException before the null check runs.
      AppCompatTextView buttonApplication = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplication == null) {
        break missingId;
      }

      id = 2131367427;
      Group visaDescriptionTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (visaDescriptionTextGroup == null) {
        break missingId;
      }

      id = 2131367428;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      return new FragmentPensionTransferStatusBinding((ConstraintLayout) rootView, buttonAction, layout,
          imageView, privilegiesText, secondTextView, secondLayout, thirdTextView, buttonApplication,
          visaDescriptionTextGroup, secondImageView);
    }
    // getResourceName returns the id as package:type/entry, and that name is appended to the
    // message; an id absent from the resources would instead raise Resources.NotFoundException
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
