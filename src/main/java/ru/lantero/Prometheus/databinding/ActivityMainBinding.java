/*
 * Binds the activity_main layout, a RelativeLayout root, to a bottom navigation bar, a fragment
 * container, a toolbar row with icon and title, and five bottom navigation items. Either inflate
 * overload builds the tree and hands its root to bind. bind resolves every child by ID and throws
 * a NullPointerException for the first one it cannot find. The five items are looked up from the
 * root like any other child, so they must already be in the tree when bind runs.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.BottomNavigationBar;
import ru.ralveno.ui.widgets.BottomNavigationItem;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationBar bottomNavigation;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final BottomNavigationItem navItem1;

  @NonNull
  public final BottomNavigationItem navItem2;

  @NonNull
  public final BottomNavigationItem navItem3;

  @NonNull
  public final BottomNavigationItem navItem4;

  @NonNull
  public final BottomNavigationItem navItem5;

  /**
   * Private; instances come only from bind, after every reference was found.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationBar bottomNavigation,
      @NonNull FragmentContainerView fragmentContainer, @NonNull LinearLayout linearContainer,
      @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull BottomNavigationItem navItem1, @NonNull BottomNavigationItem navItem2,
      @NonNull BottomNavigationItem navItem3, @NonNull BottomNavigationItem navItem4,
      @NonNull BottomNavigationItem navItem5) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
    this.linearContainer = linearContainer;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.navItem1 = navItem1;
    this.navItem2 = navItem2;
    this.navItem3 = navItem3;
    this.navItem4 = navItem4;
    this.navItem5 = navItem5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, the usual form for an activity's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, then added with addView only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomNavigationBar;
      BottomNavigationBar bottomNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // linearContainer is read from the toolbar ID and cast to LinearLayout by the assignment, so
      // the view under that ID must be a LinearLayout or this throws ClassCastException.
      id = R.id.toolbar;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      // toolbar_icon and toolbar_title are searched from the root like every other view, not from
      // inside linearContainer.
      id = R.id.toolbar_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The tab items that BottomNavigationBar inflates into itself, found under their tab ids.
      id = R.id.navigation_dashboard;
      BottomNavigationItem navItem1 = ViewBindings.findChildViewById(rootView, id);
      if (navItem1 == null) {
        break missingId;
      }

      // The navItem numbers follow this lookup order: navItem2 is navigation_more, navItem3
      // navigation_timeline, navItem4 navigation_payments and navItem5 navigation_new_products.
      id = R.id.navigation_more;
      BottomNavigationItem navItem2 = ViewBindings.findChildViewById(rootView, id);
      if (navItem2 == null) {
        break missingId;
      }

      id = R.id.navigation_timeline;
      BottomNavigationItem navItem3 = ViewBindings.findChildViewById(rootView, id);
      if (navItem3 == null) {
        break missingId;
      }

      // The raised item that a payment QR kept from a link opens (onProfileTabSelected after ShowPaymentScreen).
      id = R.id.navigation_payments;
      BottomNavigationItem navItem4 = ViewBindings.findChildViewById(rootView, id);
      if (navItem4 == null) {
        break missingId;
      }

      id = R.id.navigation_new_products;
      BottomNavigationItem navItem5 = ViewBindings.findChildViewById(rootView, id);
      if (navItem5 == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout for this cast to succeed.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomNavigationBar,
          fragmentContainer, linearContainer, iconImage, titleText, navItem1, navItem2, navItem3,
          navItem4, navItem5);
    }
    // For example, if the bar has not added navigation_payments, id still holds that ID and the
    // message ends in id/navigation_payments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
