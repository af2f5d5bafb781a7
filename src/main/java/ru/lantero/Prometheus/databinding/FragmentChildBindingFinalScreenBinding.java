/*
 * Wraps a layout whose root is a RelativeLayout and exposes its four required child views as typed
 * fields. inflate loads the layout resource, attaches it to the parent if asked, then hands it to
 * bind. bind looks up each child by ID in a fixed order and builds an instance only when all four
 * are found. Otherwise it throws a NullPointerException naming the first missing ID, so callers
 * get either a complete binding or none.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChildBindingFinalScreenBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final Button actionButton;
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final TextView titleView;

   /**
    * Private, so instances come only from bind, which has already checked every argument for null.
    */
   private FragmentChildBindingFinalScreenBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull Button actionButton, @NonNull ImageView iconView) {
      this.rootView = rootView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.actionButton = actionButton;
      this.iconView = iconView;
   }

   @NonNull
   public static FragmentChildBindingFinalScreenBinding bind(@NonNull View view) {
      // missingId is set before each lookup so that, when a lookup returns null and the nested
      // checks fall through, it still holds the ID that failed; e.g. if the title is found but the
      // subtitle is not, it holds the subtitle's ID.
      int missingId = 2131364879;
      TextView titleView = (TextView)ViewBindings.findChildViewById(view, 2131364879);
      if (titleView != null) {
         missingId = 2131364880;
         TextView subtitleView = (TextView)ViewBindings.findChildViewById(view, 2131364880);
         if (subtitleView != null) {
            missingId = 2131365046;
            Button actionButton = (Button)ViewBindings.findChildViewById(view, 2131365046);
            if (actionButton != null) {
               missingId = 2131366226;
               ImageView iconView = (ImageView)ViewBindings.findChildViewById(view, 2131366226);
               if (iconView != null) {
                  // The root cast expects a RelativeLayout; any other root type throws
                  // ClassCastException here rather than the missing-view error.
                  return new FragmentChildBindingFinalScreenBinding((RelativeLayout)view, titleView, subtitleView, actionButton, iconView);
               }
            }
         }
      }

      // Reached only when some lookup returned null; getResourceName itself throws
      // Resources.NotFoundException if the ID is not in the view's resources.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static FragmentChildBindingFinalScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToParent false so parent can still supply layout parameters;
      // attachment, if asked for, is done by addView below.
      View view = inflater.inflate(2131558677, parent, false);
      if (attachToParent) {
         // parent must be non-null whenever attachToParent is true, because this call dereferences
         // it.
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
