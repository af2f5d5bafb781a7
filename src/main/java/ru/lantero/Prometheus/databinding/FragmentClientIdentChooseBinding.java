/*
 * Binds a RelativeLayout-rooted layout to ten required child views: an icon, a button, three
 * labels, four panels and a Material TabLayout. inflate builds the view tree detached, optionally
 * adds it to the parent, and passes it to bind. bind checks each child in a fixed chain, recording
 * the current ID before each lookup. It either returns a fully populated instance or throws a
 * NullPointerException naming the first absent view. All fields are final and set once in the
 * private constructor, so a binding's references never change after creation.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

public final class FragmentClientIdentChooseBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final Button actionButton;
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final TextView labelOne;
   @NonNull
   public final TextView labelThree;
   @NonNull
   public final TextView labelTwo;
   @NonNull
   public final LinearLayout panelFour;
   @NonNull
   public final LinearLayout panelOne;
   @NonNull
   public final LinearLayout panelThree;
   @NonNull
   public final RelativeLayout panelTwo;
   @NonNull
   public final TabLayout tabs;

   /**
    * Parameter order follows bind's lookup order, not the field declaration order; because several
    * parameters share a type, swapping two of the same type would compile and silently bind the
    * wrong views.
    */
   private FragmentClientIdentChooseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView, @NonNull LinearLayout panelOne, @NonNull RelativeLayout panelTwo, @NonNull Button actionButton, @NonNull TextView labelOne, @NonNull LinearLayout panelThree, @NonNull TextView labelTwo, @NonNull LinearLayout panelFour, @NonNull TabLayout tabs, @NonNull TextView labelThree) {
      this.rootView = rootView;
      this.iconView = iconView;
      this.panelOne = panelOne;
      this.panelTwo = panelTwo;
      this.actionButton = actionButton;
      this.labelOne = labelOne;
      this.panelThree = panelThree;
      this.labelTwo = labelTwo;
      this.panelFour = panelFour;
      this.tabs = tabs;
      this.labelThree = labelThree;
   }

   @NonNull
   public static FragmentClientIdentChooseBinding bind(@NonNull View view) {
      // The lookups run in a fixed order and stop at the first null; e.g. if the first six succeed
      // and labelTwo's lookup fails, missingId still holds labelTwo's ID when control reaches the
      // throw.
      int missingId = 2131362220;
      ImageView iconView = (ImageView)ViewBindings.findChildViewById(view, 2131362220);
      if (iconView != null) {
         missingId = 2131363820;
         LinearLayout panelOne = (LinearLayout)ViewBindings.findChildViewById(view, 2131363820);
         if (panelOne != null) {
            missingId = 2131363971;
            RelativeLayout panelTwo = (RelativeLayout)ViewBindings.findChildViewById(view, 2131363971);
            if (panelTwo != null) {
               missingId = 2131365046;
               Button actionButton = (Button)ViewBindings.findChildViewById(view, 2131365046);
               if (actionButton != null) {
                  missingId = 2131365139;
                  TextView labelOne = (TextView)ViewBindings.findChildViewById(view, 2131365139);
                  if (labelOne != null) {
                     missingId = 2131365140;
                     LinearLayout panelThree = (LinearLayout)ViewBindings.findChildViewById(view, 2131365140);
                     if (panelThree != null) {
                        missingId = 2131365444;
                        TextView labelTwo = (TextView)ViewBindings.findChildViewById(view, 2131365444);
                        if (labelTwo != null) {
                           missingId = 2131365445;
                           LinearLayout panelFour = (LinearLayout)ViewBindings.findChildViewById(view, 2131365445);
                           if (panelFour != null) {
                              missingId = 2131366385;
                              // The cast is to the Material TabLayout; a view with this ID of
                              // another class throws ClassCastException instead of the
                              // missing-view error.
                              TabLayout tabs = (TabLayout)ViewBindings.findChildViewById(view, 2131366385);
                              if (tabs != null) {
                                 missingId = 2131367031;
                                 TextView labelThree = (TextView)ViewBindings.findChildViewById(view, 2131367031);
                                 if (labelThree != null) {
                                    // The root is both the view searched and the stored rootView,
                                    // so getRoot returns the same object that was given to bind.
                                    return new FragmentClientIdentChooseBinding((RelativeLayout)view, iconView, panelOne, panelTwo, actionButton, labelOne, panelThree, labelTwo, panelFour, tabs, labelThree);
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

      // Reached only when a lookup returned null, since the path where everything is found returns
      // inside the innermost check.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static FragmentClientIdentChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated without attaching so parent's layout parameters still apply; attachment is done
      // manually below.
      View view = inflater.inflate(2131558679, parent, false);
      if (attachToParent) {
         // When attachToParent is true, parent must not be null or addView throws.
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      // Returns the view passed to bind, whether it came from inflate or from an existing tree.
      return this.rootView;
   }
}
