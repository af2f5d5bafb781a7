/*
 * Holds typed references to the views of a layout rooted in a LinearLayout. inflate creates the
 * root, adds it to the parent only when asked, and hands it to bind. bind keeps the root as
 * container, then finds an ImageView, three FrameLayout and View pairs, a ScrollView and a last
 * FrameLayout by id, in that order. If all nine lookups succeed it returns the instance; the first
 * null stops the search and throws a NullPointerException naming that id.
 * ViewPopupUserMessageBinding runs the same ids in the same order against its own layout.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;

public final class ViewPopupBankMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final FrameLayout bodyFrame;

  @NonNull
  public final View bodyDivider;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final FrameLayout footerContainer;

  private ViewPopupBankMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView imageView,
      @NonNull FrameLayout headerFrame, @NonNull View headerDivider, @NonNull FrameLayout bodyFrame,
      @NonNull View bodyDivider, @NonNull FrameLayout footerFrame, @NonNull View footerDivider,
      @NonNull ScrollView scrollContent, @NonNull FrameLayout footerContainer) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.headerFrame = headerFrame;
    this.headerDivider = headerDivider;
    this.bodyFrame = bodyFrame;
    this.bodyDivider = bodyDivider;
    this.footerFrame = footerFrame;
    this.footerDivider = footerDivider;
    this.scrollContent = scrollContent;
    this.footerContainer = footerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupBankMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params while false keeps the inflater from attaching
    // it, so the call returns the layout's root and not the parent.
    View root = inflater.inflate(R.layout.I, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupBankMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // before any missing-id check. The same object later fills both rootView and container.
      LinearLayout container = (LinearLayout) rootView;

      // Each step stores its id before the lookup, so the failure path reports the id that was
      // being searched when null came back.
      id = R.id.P;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.f0;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.g0;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.h0;
      FrameLayout bodyFrame = ViewBindings.findChildViewById(rootView, id);
      if (bodyFrame == null) {
        break missingId;
      }

      id = R.id.i0;
      View bodyDivider = ViewBindings.findChildViewById(rootView, id);
      if (bodyDivider == null) {
        break missingId;
      }

      id = R.id.j0;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = R.id.k0;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.l0;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.m0;
      FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null.
      return new ViewPopupBankMessageBinding((LinearLayout) rootView, container, imageView,
          headerFrame, headerDivider, bodyFrame, bodyDivider, footerFrame, footerDivider,
          scrollContent, footerContainer);
    }
    // Example: if the ScrollView lookup returns null, id holds R.id.l0, the final FrameLayout is
    // never searched, and the message names R.id.l0's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
