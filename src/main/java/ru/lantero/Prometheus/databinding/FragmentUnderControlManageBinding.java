/*
 * Binds the nine required child views of a screen with a RelativeLayout root to typed fields.
 * inflate creates the layout and delegates to bind. bind finds each view by id in a fixed order
 * and builds the binding only when all nine are present. A missing view ends the chain with a
 * NullPointerException whose message carries the resource name of the id that failed.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.Toolbar;

/**
 * Typed references for the manage screen. The root is a RelativeLayout, so bind casts rootView to
 * that type.
 */
public final class FragmentUnderControlManageBinding implements ViewBinding {
  public final ConstraintLayout container;

  /**
   * Stored as a plain View, so a view of any type at that id is accepted.
   */
  public final View divider;

  public final TextView footerText;

  public final TextView hintText;

  public final ImageView icon;

  public final RecyclerView recyclerView;

  private final RelativeLayout rootView;

  public final TextView subtitleText;

  public final Toolbar toolbar;

  public final TextView titleText;

  private FragmentUnderControlManageBinding(RelativeLayout rootView, TextView titleText, TextView subtitleText, TextView hintText, View divider, RecyclerView recyclerView, TextView footerText, ConstraintLayout container, ImageView icon, Toolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.footerText = footerText;
    this.container = container;
    this.icon = icon;
    this.toolbar = toolbar;
  }

  public static FragmentUnderControlManageBinding bind(View rootView) {
    // id is updated before every lookup, so the throw below names whichever view was missing.
    int id = 2131361958;
    // The first three ids are consecutive literals; through the constructor they land in
    // titleText, subtitleText and hintText, in that order.
    TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, 2131361958);
    if (textView1 != null) {
      id = 2131361959;
      TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, 2131361959);
      if (textView2 != null) {
        id = 2131361960;
        TextView textView3 = (TextView)ViewBindings.findChildViewById(rootView, 2131361960);
        if (textView3 != null) {
          id = 2131363483;
          // No cast here, unlike the other lookups, so this step can only fail by the view being
          // absent.
          View view = ViewBindings.findChildViewById(rootView, 2131363483);
          if (view != null) {
            id = 2131366039;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, 2131366039);
            if (recyclerView != null) {
              id = 2131366297;
              TextView textView4 = (TextView)ViewBindings.findChildViewById(rootView, 2131366297);
              if (textView4 != null) {
                id = 2131367003;
                ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131367003);
                if (constraintLayout != null) {
                  id = 2131367011;
                  ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, 2131367011);
                  if (imageView != null) {
                    id = 2131367068;
                    // The Toolbar type is the one imported from ru.ralveno.ui.widgets; a view of
                    // another type at this id throws ClassCastException.
                    Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, 2131367068);
                    if (toolbar != null)
                      return new FragmentUnderControlManageBinding((RelativeLayout)rootView, textView1, textView2, textView3, view, recyclerView, textView4, constraintLayout, imageView, toolbar); 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Reached only after a lookup returned null.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * With attachToParent false, the caller adds the returned root itself. With true, parent
   * must be non-null.
   */
  public static FragmentUnderControlManageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view gets layout params derived from parent but is not
    // yet in the hierarchy.
    View view = inflater.inflate(2131558963, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public RelativeLayout getRoot() {
    // Returns the root as the RelativeLayout type that bind cast it to.
    return this.rootView;
  }
}
