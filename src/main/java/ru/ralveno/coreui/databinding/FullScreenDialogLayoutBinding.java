/*
 * Wraps the inflated full-screen dialog layout and gives typed access to its views. Callers use
 * inflate to build the layout, or bind to wrap a view tree that already exists. Both paths end in
 * bind, which looks up each required child by id, stops at the first one that is missing and
 * throws. After a successful bind the object holds fixed references that share the lifetime of the
 * root view. The root itself must be a ConstraintLayout, because bind casts it without checking.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

/**
 * Immutable holder: every field is set once in the private constructor, so instances come only
 * from bind.
 */
public final class FullScreenDialogLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as containerLayout, since bind takes both from the
   * root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView messageView;

  /**
   * Not looked up by id; bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView closeIcon;

  private FullScreenDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull ConstraintLayout footerLayout,
      @NonNull ImageView iconView, @NonNull NestedScrollView scrollView,
      @NonNull TextView messageView, @NonNull ConstraintLayout containerLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.button = button;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerLayout = footerLayout;
    this.iconView = iconView;
    this.scrollView = scrollView;
    this.messageView = messageView;
    this.containerLayout = containerLayout;
    this.bottomLayout = bottomLayout;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, while
    // the parent still supplies layout params. This is what lets bind cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fullScreenDialogLayout, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves the id of the view that
    // failed.
    missingId: {
      id = R.id.button;
      // The lookup searches below rootView and returns null when no view has the id. Lookups run
      // in field order, so the first gap in that order decides the error.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, before the later
      // lookups run.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new FullScreenDialogLayoutBinding((ConstraintLayout) rootView, button, contentLayout,
          titleView, subtitleView, footerLayout, iconView, scrollView, messageView,
          containerLayout, bottomLayout, closeIcon);
    }
    // Example: if titleView and messageView are both absent, button and contentLayout are found,
    // titleView breaks first, and the message names titleView's resource, such as
    // package:id/titleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
