/*
 * Binds the activity_appwidget_config layout to fifteen typed view fields under a LinearLayout
 * root. Callers use either inflate overload, which builds the view tree and passes its root to
 * bind, or call bind on an existing tree. bind finds every child by ID in a fixed order and throws
 * a NullPointerException naming the first ID not found. Nothing is cached or mutable: the
 * constructor stores the references bind found, and getRoot hands back the root.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.LoaderView;

public final class ActivityAppwidgetConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout configLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SwitchCompat enabledSwitch;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Private, so every instance passes through bind's checks; each argument is stored as-is.
   */
  private ActivityAppwidgetConfigBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout configLayout, @NonNull TextView titleText,
      @NonNull SwitchCompat enabledSwitch, @NonNull TextView subtitleText,
      @NonNull ImageView iconImage, @NonNull TextView summaryText,
      @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView emptyText, @NonNull LoaderView loaderView,
      @NonNull RecyclerView recyclerView, @NonNull Button secondButton,
      @NonNull TextView footerText, @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.button = button;
    this.configLayout = configLayout;
    this.titleText = titleText;
    this.enabledSwitch = enabledSwitch;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.summaryText = summaryText;
    this.frameContainer = frameContainer;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.loaderView = loaderView;
    this.recyclerView = recyclerView;
    this.secondButton = secondButton;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form for an activity's content: there is no parent and no attaching, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static ActivityAppwidgetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppwidgetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true the root is then added with addView,
    // which needs a non-null parent, and bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_appwidget_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppwidgetConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before searching, so a break leaves id set to the missing view's
    // ID, and the code after the block names it.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.configLayout;
      // Assigning the generic lookup to a declared type casts the view, so a view of another class
      // under this ID throws ClassCastException instead of breaking out.
      ConstraintLayout configLayout = ViewBindings.findChildViewById(rootView, id);
      if (configLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.enabledSwitch;
      // The layout must use SwitchCompat, or a subclass of it, under this ID.
      SwitchCompat enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.loaderView;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the layout's root element must be a
      // LinearLayout for this cast.
      return new ActivityAppwidgetConfigBinding((LinearLayout) rootView, button, configLayout,
          titleText, enabledSwitch, subtitleText, iconImage, summaryText, frameContainer,
          contentLayout, emptyText, loaderView, recyclerView, secondButton, footerText,
          footerLayout);
    }
    // For example, a missing enabledSwitch gives a message ending in id/enabledSwitch, built from
    // the resource name of the last ID stored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
