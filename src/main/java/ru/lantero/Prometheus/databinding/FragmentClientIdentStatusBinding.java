/*
 * Binds a RelativeLayout-rooted status layout to ten required children: three icons, a button, a
 * content LinearLayout, a header RelativeLayout and four labels. inflate builds the tree detached,
 * optionally attaches it, then calls bind. bind checks each ID in a fixed sequence and builds the
 * instance only if every view is present. The first absent view produces a NullPointerException
 * carrying that view's resource name, so no partly bound object is ever returned.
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

public final class FragmentClientIdentStatusBinding implements ViewBinding {
   @NonNull
   public final Button actionButton;
   @NonNull
   public final LinearLayout contentPanel;
   @NonNull
   public final ImageView firstIcon;
   @NonNull
   public final TextView firstLabel;
   @NonNull
   public final RelativeLayout headerPanel;
   @NonNull
   public final ImageView iconView;
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final ImageView secondIcon;
   @NonNull
   public final TextView secondLabel;
   @NonNull
   public final TextView thirdLabel;
   @NonNull
   public final TextView fourthLabel;

   /**
    * The four TextView and three ImageView parameters are told apart only by position, so this
    * signature and the call in bind must keep the same order.
    */
   private FragmentClientIdentStatusBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView, @NonNull Button actionButton, @NonNull LinearLayout contentPanel, @NonNull RelativeLayout headerPanel, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel) {
      this.rootView = rootView;
      this.iconView = iconView;
      this.actionButton = actionButton;
      this.contentPanel = contentPanel;
      this.headerPanel = headerPanel;
      this.firstIcon = firstIcon;
      this.secondIcon = secondIcon;
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
      this.thirdLabel = thirdLabel;
      this.fourthLabel = fourthLabel;
   }

   @NonNull
   public static FragmentClientIdentStatusBinding bind(@NonNull View view) {
      // Before each lookup missingId is set to the ID about to be searched; e.g. if firstIcon and
      // secondIcon are found but firstLabel is not, the fall-through reaches the throw holding
      // firstLabel's ID.
      int missingId = 2131362220;
      ImageView iconView = (ImageView)ViewBindings.findChildViewById(view, 2131362220);
      if (iconView != null) {
         missingId = 2131363521;
         Button actionButton = (Button)ViewBindings.findChildViewById(view, 2131363521);
         if (actionButton != null) {
            missingId = 2131363820;
            LinearLayout contentPanel = (LinearLayout)ViewBindings.findChildViewById(view, 2131363820);
            if (contentPanel != null) {
               missingId = 2131363971;
               RelativeLayout headerPanel = (RelativeLayout)ViewBindings.findChildViewById(view, 2131363971);
               if (headerPanel != null) {
                  missingId = 2131364180;
                  ImageView firstIcon = (ImageView)ViewBindings.findChildViewById(view, 2131364180);
                  if (firstIcon != null) {
                     missingId = 2131364187;
                     ImageView secondIcon = (ImageView)ViewBindings.findChildViewById(view, 2131364187);
                     if (secondIcon != null) {
                        missingId = 2131364331;
                        TextView firstLabel = (TextView)ViewBindings.findChildViewById(view, 2131364331);
                        if (firstLabel != null) {
                           missingId = 2131365186;
                           TextView secondLabel = (TextView)ViewBindings.findChildViewById(view, 2131365186);
                           if (secondLabel != null) {
                              missingId = 2131365187;
                              TextView thirdLabel = (TextView)ViewBindings.findChildViewById(view, 2131365187);
                              if (thirdLabel != null) {
                                 missingId = 2131367031;
                                 TextView fourthLabel = (TextView)ViewBindings.findChildViewById(view, 2131367031);
                                 if (fourthLabel != null) {
                                    // Reached only after all ten checks pass; the root cast
                                    // requires the bound view to be a RelativeLayout.
                                    return new FragmentClientIdentStatusBinding((RelativeLayout)view, iconView, actionButton, contentPanel, headerPanel, firstIcon, secondIcon, firstLabel, secondLabel, thirdLabel, fourthLabel);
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

      // The single error exit for every failed check; the message joins the fixed prefix with the
      // resource name looked up from missingId.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static FragmentClientIdentStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout resource is inflated without attaching, which keeps parent's layout parameters
      // available.
      View view = inflater.inflate(2131558681, parent, false);
      if (attachToParent) {
         // Requires a non-null parent whenever attachToParent is true.
         parent.addView(view);
      }

      // A missing view makes bind throw even after the view has been added to parent above.
      return bind(view);
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      // Returns the root that was given to bind.
      return this.rootView;
   }
}
