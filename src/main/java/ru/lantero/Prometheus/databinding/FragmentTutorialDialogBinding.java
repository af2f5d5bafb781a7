/*
 * Holds typed references to the views of a tutorial dialog whose root is a ConstraintLayout. bind
 * walks eleven id lookups in a fixed order, entering each one only if the previous view was found,
 * and hands every found view to the private constructor, which stores them in final fields. The
 * first absent view ends the walk, and its resource name goes into a NullPointerException. getRoot
 * returns the root passed to bind, already typed, so callers need no cast.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.stetho.R;
import com.viewpagerindicator.CirclePageIndicator;

import ru.ralveno.ui.tutorial.OverlayBackground;

public final class FragmentTutorialDialogBinding implements ViewBinding {
  public final Button button;

  public final CardView cardView;

  public final ImageView closeIcon;

  /**
   * Holds the view found by R.id.title, because bind passes that view as the last constructor
   * argument.
   */
  public final TextView descriptionText;

  public final ImageView imageView;

  public final ImageView nextIcon;

  public final OverlayBackground overlayBackground;

  public final CirclePageIndicator pageIndicator;

  public final ImageView prevIcon;

  /**
   * Kept private and exposed only through getRoot, typed as the ConstraintLayout that bind casts
   * to.
   */
  private final ConstraintLayout rootView;

  /**
   * Receives the TextView looked up just before R.id.title, not the R.id.title view itself, as the
   * argument order in bind shows.
   */
  public final TextView titleText;

  public final ViewPager viewPager;

  /**
   * Private, so bind is the only builder shown; every argument has already passed a null check
   * there, so none of the public fields is null.
   */
  private FragmentTutorialDialogBinding(ConstraintLayout rootView, Button button, ImageView closeIcon, ImageView nextIcon, ImageView prevIcon, CardView cardView, ImageView imageView, OverlayBackground overlayBackground, CirclePageIndicator pageIndicator, ViewPager viewPager, TextView titleText, TextView descriptionText) {
    this.rootView = rootView;
    this.button = button;
    this.closeIcon = closeIcon;
    this.nextIcon = nextIcon;
    this.prevIcon = prevIcon;
    this.cardView = cardView;
    this.imageView = imageView;
    this.overlayBackground = overlayBackground;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  /**
   * Looks up each required child of rootView in turn and stops at the first one that is absent.
   * rootView must be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  public static FragmentTutorialDialogBinding bind(View rootView) {
    // id always holds the id being looked up, so after a failed lookup it names the missing view.
    // Set it before each new lookup.
    int id = 2131362468;
    // A view with this id that is not a Button makes the cast throw ClassCastException instead of
    // reaching the missing-view error.
    Button button = (Button)ViewBindings.findChildViewById(rootView, 2131362468);
    if (button != null) {
      id = 2131362489;
      // The three ImageViews found here and in the next two lookups go to closeIcon, nextIcon and
      // prevIcon in that order; the one found after the card goes to imageView.
      ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(rootView, 2131362489);
      if (imageView2 != null) {
        id = 2131362508;
        ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(rootView, 2131362508);
        if (imageView3 != null) {
          id = 2131362514;
          ImageView imageView4 = (ImageView)ViewBindings.findChildViewById(rootView, 2131362514);
          if (imageView4 != null) {
            id = 2131362715;
            CardView cardView = (CardView)ViewBindings.findChildViewById(rootView, 2131362715);
            if (cardView != null) {
              id = 2131364145;
              ImageView imageView5 = (ImageView)ViewBindings.findChildViewById(rootView, 2131364145);
              if (imageView5 != null) {
                id = 2131365220;
                OverlayBackground overlayBackground = (OverlayBackground)ViewBindings.findChildViewById(rootView, 2131365220);
                if (overlayBackground != null) {
                  id = 2131365241;
                  CirclePageIndicator circlePageIndicator = (CirclePageIndicator)ViewBindings.findChildViewById(rootView, 2131365241);
                  if (circlePageIndicator != null) {
                    id = 2131365242;
                    ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(rootView, 2131365242);
                    if (viewPager != null) {
                      id = 2131366571;
                      TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, 2131366571);
                      if (textView1 != null) {
                        // Unlike the literal ids above, this id comes from the imported
                        // com.facebook.stetho.R class.
                        id = R.id.title;
                        TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, R.id.title);
                        if (textView2 != null)
                          return new FragmentTutorialDialogBinding((ConstraintLayout)rootView, button, imageView2, imageView3, imageView4, cardView, imageView5, overlayBackground, circlePageIndicator, viewPager, textView1, textView2); 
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
    // Reached only when some lookup returned null; getResourceName turns the id into a readable
    // name, and throws Resources.NotFoundException instead if the id is unknown.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public ConstraintLayout getRoot() {
    // Returns the same instance that bind received, already cast to ConstraintLayout.
    return this.rootView;
  }
}
