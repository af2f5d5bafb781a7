/*
 * Binds the fragment_dvk_update_and_info layout to typed fields. inflate creates the tree from
 * that layout and hands the root to bind. bind resolves seventeen child views by id, one after
 * another, and only then constructs the instance together with the root. A single absent view
 * aborts the whole binding with a NullPointerException that names it, so a caller gets either
 * every reference or none. All fields are final and set once in the constructor.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.ExtWebView;

public final class FragmentDvkUpdateAndInfoBinding implements ViewBinding {
  /**
   * Holds the layout root as a RelativeLayout. Both bind's cast and getRoot's return type depend
   * on the layout's root element being that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * webView and termsWebView share the ExtWebView type and differ only in the id that bind uses to
   * find each one.
   */
  @NonNull
  public final ExtWebView webView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final Button actionButton;

  /**
   * checkBox is bound like every other view; this class neither reads nor sets its checked state.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView feeView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ExtWebView termsWebView;

  /**
   * Several parameters share a type: four LinearLayouts, four TextViews, two Buttons and two
   * ExtWebViews. The compiler cannot catch two swapped arguments of the same type, so this
   * parameter order must match the call at the end of bind exactly.
   */
  private FragmentDvkUpdateAndInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleView, @NonNull LinearLayout detailsLayout, @NonNull ExtWebView webView,
      @NonNull ImageButton imageButton, @NonNull LinearLayout buttonsLayout, @NonNull Button button,
      @NonNull ScrollView scrollView, @NonNull TextView descriptionView,
      @NonNull Button actionButton, @NonNull CheckBox checkBox, @NonNull TextView amountView,
      @NonNull TextView feeView, @NonNull Toolbar toolbar, @NonNull LinearLayout footerLayout,
      @NonNull ExtWebView termsWebView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.detailsLayout = detailsLayout;
    this.webView = webView;
    this.imageButton = imageButton;
    this.buttonsLayout = buttonsLayout;
    this.button = button;
    this.scrollView = scrollView;
    this.descriptionView = descriptionView;
    this.actionButton = actionButton;
    this.checkBox = checkBox;
    this.amountView = amountView;
    this.feeView = feeView;
    this.toolbar = toolbar;
    this.footerLayout = footerLayout;
    this.termsWebView = termsWebView;
  }

  /**
   * Returns the stored root typed as RelativeLayout, narrower than the View that ViewBinding
   * declares, so callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDvkUpdateAndInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so root is the layout's own top view. When
    // attachToParent is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_dvk_update_and_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDvkUpdateAndInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each of the seventeen lookups assigns id first and breaks out on null. Because of this, id
    // is always the id of the view that was missing when the code below the block runs; the return
    // inside the block is the only way out that skips the throw.
    missingId: {
      id = 2131362755;
      // findChildViewById searches the views below rootView, so an id on the root itself is not
      // matched.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363971;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364283;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131364328;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = 2131364332;
      ExtWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = 2131364745;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = 2131364746;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = 2131365921;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131365924;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131366270;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = 2131366277;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131366521;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131366522;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = 2131367031;
      TextView feeView = ViewBindings.findChildViewById(rootView, id);
      if (feeView == null) {
        break missingId;
      }

      // This toolbar id is the same number as in the other bindings in this package. Because the
      // search is limited to this rootView, the number does not clash across layouts.
      id = 2131367068;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131367190;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131367191;
      ExtWebView termsWebView = ViewBindings.findChildViewById(rootView, id);
      if (termsWebView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order. With so many
      // same-typed views, a change to either list must be mirrored in the other.
      return new FragmentDvkUpdateAndInfoBinding((RelativeLayout) rootView, imageView, contentLayout,
          titleView, detailsLayout, webView, imageButton, buttonsLayout, button, scrollView,
          descriptionView, actionButton, checkBox, amountView, feeView, toolbar, footerLayout,
          termsWebView);
    }
    // Turns the failing id into its resource name so the message shows a readable name rather than
    // a number. The exception type is NullPointerException, not a resource-specific one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
