/*
 * Maps the views of a screen with a CoordinatorLayout root and a collapsing toolbar to typed
 * fields. inflate creates the layout detached from parent, optionally attaches it, and then calls
 * bind, so both entry points share one set of checks. bind looks up fourteen ids in order. Two of
 * them are included layouts, which are wrapped in their own bindings through
 * LayoutBusinessErrorBinding.bind and LayoutUnderControlSuccessBinding.bind. An absent view stops
 * the chain and raises a NullPointerException naming it.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentUnderControlActivateBinding implements ViewBinding {
  public final AppBarLayout appBar;

  public final Button actionButton;

  /**
   * A binding for an included layout, built from the found child view rather than storing the view
   * itself.
   */
  public final LayoutBusinessErrorBinding businessError;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final LinearLayout contentLayout;

  public final ConstraintLayout footerLayout;

  public final ImageView image;

  public final RecyclerView recyclerView;

  /**
   * Private; getRoot exposes it as CoordinatorLayout, the type bind casts to.
   */
  private final CoordinatorLayout rootView;

  public final NestedScrollView scrollView;

  /**
   * Holds the last Toolbar2 found in bind, while toolbar holds the one found just before it.
   */
  public final Toolbar2 secondaryToolbar;

  public final TextView subtitleText;

  public final LayoutUnderControlSuccessBinding successLayout;

  public final Toolbar2 toolbar;

  public final TextView titleText;

  /**
   * Argument order follows the lookup order in bind, not the field order above. Swapping arguments
   * of the same type, such as the two TextViews or the two Toolbar2s, would still compile and
   * store views in the wrong fields.
   */
  private FragmentUnderControlActivateBinding(CoordinatorLayout rootView, AppBarLayout appBar, ImageView image, RecyclerView recyclerView, LinearLayout contentLayout, LayoutBusinessErrorBinding businessError, ConstraintLayout footerLayout, Button actionButton, CollapsingToolbarLayout collapsingToolbar, TextView titleText, TextView subtitleText, NestedScrollView scrollView, LayoutUnderControlSuccessBinding successLayout, Toolbar2 toolbar, Toolbar2 secondaryToolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.image = image;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.businessError = businessError;
    this.footerLayout = footerLayout;
    this.actionButton = actionButton;
    this.collapsingToolbar = collapsingToolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.scrollView = scrollView;
    this.successLayout = successLayout;
    this.toolbar = toolbar;
    this.secondaryToolbar = secondaryToolbar;
  }

  public static FragmentUnderControlActivateBinding bind(View rootView) {
    // id tracks the id currently being searched, so the error below names the first missing view.
    int id = 2131362084;
    AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(rootView, 2131362084);
    if (appBarLayout != null) {
      id = 2131362223;
      ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(rootView, 2131362223);
      if (imageView1 != null) {
        id = 2131362297;
        RecyclerView recyclerView1 = (RecyclerView)ViewBindings.findChildViewById(rootView, 2131362297);
        if (recyclerView1 != null) {
          id = 2131362373;
          LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(rootView, 2131362373);
          if (linearLayout1 != null) {
            id = 2131362453;
            // Fetched as a plain View because it is the root of an included layout, which is then
            // handed to its own binding class.
            View view1 = ViewBindings.findChildViewById(rootView, 2131362453);
            if (view1 != null) {
              // Any exception from this nested bind propagates at once, before the remaining
              // lookups run, so the missing-view message at the end of this method is not produced
              // for it.
              LayoutBusinessErrorBinding layoutBusinessErrorBinding1 = LayoutBusinessErrorBinding.bind(view1);
              // id is reassigned only after the nested bind, so a null from the next lookup
              // reports the footer's id.
              id = 2131363157;
              ConstraintLayout constraintLayout1 = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131363157);
              if (constraintLayout1 != null) {
                id = 2131363998;
                Button button1 = (Button)ViewBindings.findChildViewById(rootView, 2131363998);
                if (button1 != null) {
                  id = 2131364558;
                  CollapsingToolbarLayout collapsingToolbarLayout1 = (CollapsingToolbarLayout)ViewBindings.findChildViewById(rootView, 2131364558);
                  if (collapsingToolbarLayout1 != null) {
                    id = 2131365498;
                    TextView textView = (TextView)ViewBindings.findChildViewById(rootView, 2131365498);
                    if (textView != null) {
                      id = 2131365508;
                      TextView textView3 = (TextView)ViewBindings.findChildViewById(rootView, 2131365508);
                      if (textView3 != null) {
                        // This id comes from the imported library R class, unlike the literal ids
                        // around it.
                        id = R.id.scrollView;
                        NestedScrollView nestedScrollView1 = (NestedScrollView)ViewBindings.findChildViewById(rootView, R.id.scrollView);
                        if (nestedScrollView1 != null) {
                          id = 2131366308;
                          View view2 = ViewBindings.findChildViewById(rootView, 2131366308);
                          if (view2 != null) {
                            // Same pattern as the error section: the found view is wrapped in its
                            // own binding before the toolbars are looked up.
                            LayoutUnderControlSuccessBinding layoutUnderControlSuccessBinding1 = LayoutUnderControlSuccessBinding.bind(view2);
                            id = 2131367072;
                            Toolbar2 toolbar21 = (Toolbar2)ViewBindings.findChildViewById(rootView, 2131367072);
                            if (toolbar21 != null) {
                              id = 2131367075;
                              Toolbar2 toolbar22 = (Toolbar2)ViewBindings.findChildViewById(rootView, 2131367075);
                              if (toolbar22 != null)
                                return new FragmentUnderControlActivateBinding((CoordinatorLayout)rootView, appBarLayout, imageView1, recyclerView1, linearLayout1, layoutBusinessErrorBinding1, constraintLayout1, button1, collapsingToolbarLayout1, textView, textView3, nestedScrollView1, layoutUnderControlSuccessBinding1, toolbar21, toolbar22); 
                            } 
                          } 
                        } 
                      } 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Only reached when some lookup returned null, and id still holds that lookup's id.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Inflates without attaching so that the parent's layout params apply, then attaches only when
   * attachToParent is true. In that case parent must be non-null, or addView throws
   * NullPointerException.
   */
  public static FragmentUnderControlActivateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(2131558962, parent, false);
    if (attachToParent)
      parent.addView(view); 
    // bind runs after any attach, so if bind throws, the view stays added to parent.
    return bind(view);
  }

  @Override
  public CoordinatorLayout getRoot() {
    // The same instance passed to bind, typed as CoordinatorLayout.
    return this.rootView;
  }
}
