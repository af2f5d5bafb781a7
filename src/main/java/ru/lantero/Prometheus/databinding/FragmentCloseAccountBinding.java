/*
 * Binds a ConstraintLayout-rooted layout to seven required children: two TextViews, two ButtonView
 * widgets, a LinearLayout, an ImageView and a Toolbar2. inflate creates the view detached,
 * attaches it if asked, and passes it to bind. bind resolves each ID in turn and throws a
 * NullPointerException naming the first missing one. getRoot returns the root as a
 * ConstraintLayout, so the layout's root must be of that type.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class FragmentCloseAccountBinding implements ViewBinding {
   @NonNull
   public final LinearLayout contentLayout;
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final TextView messageText;
   @NonNull
   public final ButtonView primaryButton;
   @NonNull
   public final ButtonView secondaryButton;
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final Toolbar2 toolbar;
   @NonNull
   public final TextView titleText;

   /**
    * primaryButton and secondaryButton share the ButtonView type, and titleText and messageText
    * share TextView, so keeping this parameter order aligned with bind's call is what keeps each
    * reference on the right view.
    */
   private FragmentCloseAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull ButtonView primaryButton, @NonNull ButtonView secondaryButton, @NonNull LinearLayout contentLayout, @NonNull ImageView iconView, @NonNull TextView messageText, @NonNull Toolbar2 toolbar) {
      this.rootView = rootView;
      this.titleText = titleText;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.contentLayout = contentLayout;
      this.iconView = iconView;
      this.messageText = messageText;
      this.toolbar = toolbar;
   }

   @NonNull
   public static FragmentCloseAccountBinding bind(@NonNull View view) {
      // missingId follows the lookups; if titleText and both buttons are found but contentLayout
      // is not, it holds contentLayout's ID when control reaches the throw.
      int missingId = 2131362034;
      TextView titleText = (TextView)ViewBindings.findChildViewById(view, 2131362034);
      if (titleText != null) {
         missingId = 2131362649;
         ButtonView primaryButton = (ButtonView)ViewBindings.findChildViewById(view, 2131362649);
         if (primaryButton != null) {
            missingId = 2131363025;
            ButtonView secondaryButton = (ButtonView)ViewBindings.findChildViewById(view, 2131363025);
            if (secondaryButton != null) {
               missingId = 2131363110;
               LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131363110);
               if (contentLayout != null) {
                  missingId = 2131364118;
                  ImageView iconView = (ImageView)ViewBindings.findChildViewById(view, 2131364118);
                  if (iconView != null) {
                     missingId = 2131364874;
                     TextView messageText = (TextView)ViewBindings.findChildViewById(view, 2131364874);
                     if (messageText != null) {
                        missingId = 2131367068;
                        Toolbar2 toolbar = (Toolbar2)ViewBindings.findChildViewById(view, 2131367068);
                        if (toolbar != null) {
                           // Built only after all seven lookups succeed; casting the root to
                           // ConstraintLayout fails with ClassCastException for any other root
                           // type.
                           return new FragmentCloseAccountBinding((ConstraintLayout)view, titleText, primaryButton, secondaryButton, contentLayout, iconView, messageText, toolbar);
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName may itself throw Resources.NotFoundException if the ID is not in the
      // view's resources, replacing the missing-view message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static FragmentCloseAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToParent false so parent can still supply layout parameters, then
      // attached below only on request.
      View view = inflater.inflate(2131558682, parent, false);
      if (attachToParent) {
         // Dereferences parent, so a null parent is allowed only when attachToParent is false.
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      // Returns the view passed to bind, cast once there to ConstraintLayout.
      return this.rootView;
   }
}
