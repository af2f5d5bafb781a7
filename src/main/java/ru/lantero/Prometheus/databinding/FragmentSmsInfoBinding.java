/*
 * Wraps an inflated layout whose root is a RelativeLayout and exposes five of its child views as
 * final fields, so callers reach them without repeated lookups. inflate builds the view tree from
 * a layout resource and always hands it to bind. bind finds each required child by id, checks its
 * type through a cast, and builds the object through the private constructor only when all five
 * are present. A missing child makes bind throw before any instance exists, so a constructed
 * binding never holds a null view.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.ui.widget.SimpleBannerView;
import ru.ralveno.ui.widgets.Toolbar;

/**
 * Instances cannot change: every field is final and set once in the private constructor, and only
 * bind calls that constructor.
 */
public final class FragmentSmsInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleBannerView bannerView;

  @NonNull
  public final Button connectionButton;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentSmsInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleBannerView bannerView, @NonNull Button connectionButton,
      @NonNull TextView descriptionView, @NonNull TextView titleView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.connectionButton = connectionButton;
    this.descriptionView = descriptionView;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it, and attaching is left
    // to the explicit addView below; when attachToParent is true, parent must not be null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(2131558928, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmsInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single failure exit: each lookup first stores its id in the outer
    // variable, so a break leaves id holding exactly the id of the view that was not found.
    missingId: {
      id = 2131362258;
      SimpleBannerView bannerView = (SimpleBannerView) ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = 2131363079;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131366219;
      TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = 2131366372;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131367068;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new FragmentSmsInfoBinding((RelativeLayout) rootView, bannerView, button,
          descriptionView, titleView, toolbar);
    }
    // Reached only through a break, where the numeric id is turned into its resource name for the
    // message; for example, a layout without the toolbar passes the first four lookups and fails
    // here on the fifth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
