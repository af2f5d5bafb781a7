/*
 * Binds the activity_browser layout, which has a RelativeLayout root, to four view fields: a
 * button, a progress bar, a toolbar and a container. The inflate overloads create the views and
 * pass the root to bind. bind looks up each child in order and throws a NullPointerException
 * naming the first missing ID.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.Toolbar;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button browserButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout webContainer;

  /**
   * The parameter name frameContainer differs from the field it fills, webContainer.
   */
  private ActivityBrowserBinding(@NonNull RelativeLayout rootView, @NonNull Button browserButton,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
      @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.browserButton = browserButton;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webContainer = frameContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named browserButton, but it reads the buttonClose ID.
      id = R.id.buttonClose;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131367068;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // webContainer is read from the webview ID and is typed as a FrameLayout.
      id = R.id.webview;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new ActivityBrowserBinding((RelativeLayout) rootView, button, progressBar, toolbar,
          frameContainer);
    }
    // id still holds the ID of the failed lookup, so the message names whichever of the button,
    // progress bar, toolbar or web container IDs was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
