/*
 * Binds a RelativeLayout-rooted form layout to nineteen required child views, including text and
 * date field views, a scroll view, icons, a header layout, a status label and a submit button. The
 * field names refer to personal and passport details, but this class only holds references to the
 * views and reads or checks no input. inflate builds the tree detached, optionally attaches it,
 * and delegates to bind. bind walks the IDs in a fixed chain and throws a NullPointerException
 * naming the first one absent. All fields are final and set in the private constructor, so a
 * successful binding holds every view.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

import ru.ralveno.ui.payments.metadata.fields.date.DateMetadataFieldView;
import ru.ralveno.ui.payments.metadata.fields.textbox.TextboxMetadataFieldView;

public final class FragmentClientIdentFormBinding implements ViewBinding {
   @NonNull
   public final LinearLayout container;
   @NonNull
   public final DateMetadataFieldView dateField;
   @NonNull
   public final TextboxMetadataFieldView patronymic;
   @NonNull
   public final TextboxMetadataFieldView passportIssuer;
   @NonNull
   public final ImageView firstIcon;
   @NonNull
   public final TextboxMetadataFieldView firstName;
   @NonNull
   public final TextboxMetadataFieldView passportDivisionCode;
   @NonNull
   public final RelativeLayout headerLayout;
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final TextboxMetadataFieldView snils;
   /**
    * Private, unlike the child fields; callers reach it through getRoot, typed as RelativeLayout.
    */
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final TextboxMetadataFieldView passportSeries;
   @NonNull
   public final ImageView secondIcon;
   @NonNull
   public final DateMetadataFieldView secondDateField;
   @NonNull
   public final TextboxMetadataFieldView lastName;
   @NonNull
   public final ScrollView scrollView;
   @NonNull
   public final TextboxMetadataFieldView passportNumber;
   @NonNull
   public final TextView statusText;
   @NonNull
   public final Button submitButton;
   @NonNull
   public final TextboxMetadataFieldView passportBirthplace;

   /**
    * The nine TextboxMetadataFieldView parameters look the same to the compiler, so their order
    * here must match the call in bind exactly, or each reference would land on a different field's
    * view.
    */
   private FragmentClientIdentFormBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView, @NonNull DateMetadataFieldView dateField, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull TextboxMetadataFieldView firstName, @NonNull LinearLayout container, @NonNull RelativeLayout headerLayout, @NonNull TextboxMetadataFieldView lastName, @NonNull TextboxMetadataFieldView passportBirthplace, @NonNull DateMetadataFieldView secondDateField, @NonNull TextboxMetadataFieldView passportDivisionCode, @NonNull TextboxMetadataFieldView passportIssuer, @NonNull TextboxMetadataFieldView passportNumber, @NonNull TextboxMetadataFieldView passportSeries, @NonNull TextboxMetadataFieldView patronymic, @NonNull ScrollView scrollView, @NonNull TextboxMetadataFieldView snils, @NonNull Button submitButton, @NonNull TextView statusText) {
      this.rootView = rootView;
      this.iconView = iconView;
      this.dateField = dateField;
      this.firstIcon = firstIcon;
      this.secondIcon = secondIcon;
      this.firstName = firstName;
      this.container = container;
      this.headerLayout = headerLayout;
      this.lastName = lastName;
      this.passportBirthplace = passportBirthplace;
      this.secondDateField = secondDateField;
      this.passportDivisionCode = passportDivisionCode;
      this.passportIssuer = passportIssuer;
      this.passportNumber = passportNumber;
      this.passportSeries = passportSeries;
      this.patronymic = patronymic;
      this.scrollView = scrollView;
      this.snils = snils;
      this.submitButton = submitButton;
      this.statusText = statusText;
   }

   @NonNull
   public static FragmentClientIdentFormBinding bind(@NonNull View view) {
      // missingId tracks the lookup in progress; e.g. if every view through passportSeries is
      // found but patronymic is not, the chain exits with missingId holding patronymic's ID, and
      // that name appears in the exception.
      int missingId = 2131362220;
      ImageView iconView = (ImageView)ViewBindings.findChildViewById(view, 2131362220);
      if (iconView != null) {
         missingId = 2131362340;
         // The cast to DateMetadataFieldView happens even when the result is null, which is
         // allowed; a non-null view with this ID of another class would throw ClassCastException
         // rather than reach the resource-name error.
         DateMetadataFieldView dateField = (DateMetadataFieldView)ViewBindings.findChildViewById(view, 2131362340);
         if (dateField != null) {
            missingId = 2131362425;
            ImageView firstIcon = (ImageView)ViewBindings.findChildViewById(view, 2131362425);
            if (firstIcon != null) {
               missingId = 2131362436;
               ImageView secondIcon = (ImageView)ViewBindings.findChildViewById(view, 2131362436);
               if (secondIcon != null) {
                  missingId = 2131363781;
                  // Nine of the checks are TextboxMetadataFieldView lookups, and each must find
                  // its own ID, since no view is optional in this binding.
                  TextboxMetadataFieldView firstName = (TextboxMetadataFieldView)ViewBindings.findChildViewById(view, 2131363781);
                  if (firstName != null) {
                     missingId = 2131363820;
                     LinearLayout container = (LinearLayout)ViewBindings.findChildViewById(view, 2131363820);
                     if (container != null) {
                        missingId = 2131363971;
                        RelativeLayout headerLayout = (RelativeLayout)ViewBindings.findChildViewById(view, 2131363971);
                        if (headerLayout != null) {
                           missingId = 2131364549;
                           TextboxMetadataFieldView lastName = (TextboxMetadataFieldView)ViewBindings.findChildViewById(view, 2131364549);
                           if (lastName != null) {
                              missingId = 2131365277;
                              TextboxMetadataFieldView passportBirthplace = (TextboxMetadataFieldView)ViewBindings.findChildViewById(view, 2131365277);
                              if (passportBirthplace != null) {
                                 missingId = 2131365278;
                                 DateMetadataFieldView secondDateField = (DateMetadataFieldView)ViewBindings.findChildViewById(view, 2131365278);
                                 if (secondDateField != null) {
                                    missingId = 2131365279;
                                    TextboxMetadataFieldView passportDivisionCode = (TextboxMetadataFieldView)ViewBindings.findChildViewById(view, 2131365279);
                                    if (passportDivisionCode != null) {
                                       missingId = 2131365280;
                                       TextboxMetadataFieldView passportIssuer = (TextboxMetadataFieldView)ViewBindings.findChildViewById(view, 2131365280);
                                       if (passportIssuer != null) {
                                          missingId = 2131365281;
                                          TextboxMetadataFieldView passportNumber = (TextboxMetadataFieldView)ViewBindings.findChildViewById(view, 2131365281);
                                          if (passportNumber != null) {
                                             missingId = 2131365282;
                                             TextboxMetadataFieldView passportSeries = (TextboxMetadataFieldView)ViewBindings.findChildViewById(view, 2131365282);
                                             if (passportSeries != null) {
                                                missingId = 2131365290;
                                                TextboxMetadataFieldView patronymic = (TextboxMetadataFieldView)ViewBindings.findChildViewById(view, 2131365290);
                                                if (patronymic != null) {
                                                   // Unlike the other lookups, this ID is read from the
                                                   // constant R.id_2.scrollView of the imported R class
                                                   // rather than written as a number; the same value
                                                   // serves both the lookup and the error message.
                                                   missingId = R.id_2.scrollView;
                                                   ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(view, R.id_2.scrollView);
                                                   if (scrollView != null) {
                                                      missingId = 2131366137;
                                                      TextboxMetadataFieldView snils = (TextboxMetadataFieldView)ViewBindings.findChildViewById(view, 2131366137);
                                                      if (snils != null) {
                                                         missingId = 2131366277;
                                                         Button submitButton = (Button)ViewBindings.findChildViewById(view, 2131366277);
                                                         if (submitButton != null) {
                                                            missingId = 2131367031;
                                                            TextView statusText = (TextView)ViewBindings.findChildViewById(view, 2131367031);
                                                            if (statusText != null) {
                                                               // Reached only when all nineteen lookups succeed;
                                                               // the root is cast to RelativeLayout, so binding a
                                                               // view with another root type fails with
                                                               // ClassCastException.
                                                               return new FragmentClientIdentFormBinding((RelativeLayout)view, iconView, dateField, firstIcon, secondIcon, firstName, container, headerLayout, lastName, passportBirthplace, secondDateField, passportDivisionCode, passportIssuer, passportNumber, passportSeries, patronymic, scrollView, snils, submitButton, statusText);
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
                     }
                  }
               }
            }
         }
      }

      // This is the one failure exit for all nineteen checks; getResourceName turns the stored ID
      // into a name and itself throws Resources.NotFoundException if the ID is unknown to the
      // view's resources.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static FragmentClientIdentFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToParent false so parent can still supply layout parameters;
      // attachment, if asked for, is done by addView below.
      View view = inflater.inflate(2131558680, parent, false);
      if (attachToParent) {
         // parent must be non-null whenever attachToParent is true, because this call dereferences
         // it.
         parent.addView(view);
      }

      // bind runs after the optional addView, so a layout missing a required view still throws,
      // and by then the inflated view has already been added to parent.
      return bind(view);
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      // Returns the same view that bind received, typed as RelativeLayout.
      return this.rootView;
   }
}
