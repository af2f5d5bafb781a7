/*
 * Binds a layout with a RelativeLayout root to fourteen child views: images, text views, two
 * frames, a linear container, a list, a custom focus view and a circular image. inflate builds the
 * tree from a fixed layout resource and passes it straight to bind. bind resolves each child by id
 * in a fixed sequence and constructs the binding only after all fourteen lookups succeed. Every
 * field is final and non-null once the object exists, so callers can use the views without null
 * checks.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.payments.current.widgets.FocusView;
import ru.ralveno.ui.widgets.CircleImageView;

/**
 * Five fields are TextViews, three are ImageViews and two are FrameLayouts, so the positional
 * constructor depends on bind passing arguments in parameter order; swapping two arguments of the
 * same type would compile and mix up the views without any error.
 */
public final class FragmentSubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final FocusView focusView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView dismissImageView;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final TextView viewTextNonFatal;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView operationIcon;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView title4TextView;

  @NonNull
  public final TextView textView5;

  private FragmentSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteImageView, @NonNull FocusView focusView,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView,
      @NonNull ImageView dismissImageView, @NonNull TextView doneButton, @NonNull TextView viewTextNonFatal,
      @NonNull FrameLayout frameLayout, @NonNull CircleImageView avatarView,
      @NonNull FrameLayout frameLayout2, @NonNull ImageView operationIcon,
      @NonNull TextView cancelButton, @NonNull TextView title4TextView, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.deleteImageView = deleteImageView;
    this.focusView = focusView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.dismissImageView = dismissImageView;
    this.doneButton = doneButton;
    this.viewTextNonFatal = viewTextNonFatal;
    this.frameLayout = frameLayout;
    this.avatarView = avatarView;
    this.frameLayout2 = frameLayout2;
    this.operationIcon = operationIcon;
    this.cancelButton = cancelButton;
    this.title4TextView = title4TextView;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params from parent
    // when one is given; a null parent is acceptable only while attachToParent is false.
    View root = inflater.inflate(2131558935, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that a break leaves it on the view that was not
    // found; the message after the block depends on that order.
    missingId: {
      id = 2131362218;
      ImageView deleteImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = 2131363801;
      FocusView focusView = (FocusView) ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = 2131364567;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131364888;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131365165;
      ImageView dismissImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dismissImageView == null) {
        break missingId;
      }

      id = 2131365166;
      TextView doneButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = 2131365167;
      TextView viewTextNonFatal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewTextNonFatal == null) {
        break missingId;
      }

      id = 2131365168;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131365169;
      // The cast requires a CircleImageView at this id; a plain ImageView in the layout would
      // throw ClassCastException rather than report a missing view.
      CircleImageView avatarView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // Other bindings here look up this same numeric id as a Toolbar; in this layout the element
      // under it must be a FrameLayout, because the cast follows this layout's type.
      id = 2131367068;
      FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = 2131367273;
      ImageView operationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (operationIcon == null) {
        break missingId;
      }

      id = 2131367315;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131367350;
      TextView title4TextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title4TextView == null) {
        break missingId;
      }

      id = 2131367352;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The constructor is reached only when none of the fourteen lookups broke out of the block,
      // and that is why every field can be marked NonNull.
      return new FragmentSubscriptionBinding((RelativeLayout) rootView, deleteImageView, focusView,
          linearLayout, recyclerView, dismissImageView, doneButton, viewTextNonFatal, frameLayout, avatarView,
          frameLayout2, operationIcon, cancelButton, title4TextView, textView5);
    }
    // For example, a layout without the cancel text view passes the first eleven lookups and
    // breaks on the twelfth, and the exception names that twelfth id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
