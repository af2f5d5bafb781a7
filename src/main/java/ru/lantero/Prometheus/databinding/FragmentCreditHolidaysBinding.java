/*
 * Binds a layout with a ConstraintLayout root that contains two included sub-layouts as well as
 * buttons, images, a list, a ScrollView, text views and a Toolbar2. bind looks up each view by id
 * in order. For each included layout it finds the include's root and wraps it with that layout's
 * own binding class, so callers reach those sub-views through alarmResolutionBinding and
 * positiveResolutionBinding. If any view is missing, the lookups stop and bind throws with that
 * id's name; otherwise the collected values go positionally to the private constructor.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentCreditHolidaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for an included layout, built by ItemAlarmResolutionBinding.bind from a view
   * found under this root rather than by a separate inflate.
   */
  @NonNull
  public final ItemAlarmResolutionBinding alarmResolutionBinding;

  @NonNull
  public final Button btn;

  @NonNull
  public final Button btn2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView31;

  @NonNull
  public final ImageView imageView32;

  /**
   * Filled the same way as alarmResolutionBinding, from the view with the positive-resolution id.
   */
  @NonNull
  public final ItemPositiveResolutionBinding positiveResolutionBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView selectContact;

  @NonNull
  public final TextView selectContactInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txt;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final Toolbar2 toolbar2;

  private FragmentCreditHolidaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAlarmResolutionBinding alarmResolutionBinding, @NonNull Button btn,
      @NonNull Button btn2, @NonNull ImageView imageView3, @NonNull ImageView imageView31,
      @NonNull ImageView imageView32, @NonNull ItemPositiveResolutionBinding positiveResolutionBinding,
      @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView,
      @NonNull TextView selectContact, @NonNull TextView selectContactInfo, @NonNull TextView title,
      @NonNull TextView txt, @NonNull TextView txt1, @NonNull TextView txt3,
      @NonNull Toolbar2 toolbar2) {
    this.rootView = rootView;
    this.alarmResolutionBinding = alarmResolutionBinding;
    this.btn = btn;
    this.btn2 = btn2;
    this.imageView3 = imageView3;
    this.imageView31 = imageView31;
    this.imageView32 = imageView32;
    this.positiveResolutionBinding = positiveResolutionBinding;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.selectContact = selectContact;
    this.selectContactInfo = selectContactInfo;
    this.title = title;
    this.txt = txt;
    this.txt1 = txt1;
    this.txt3 = txt3;
    this.toolbar2 = toolbar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditHolidaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies matching layout parameters and keeps the
    // return value the layout's root.
    View root = inflater.inflate(2131558693, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditHolidaysBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // The id is recorded before every lookup, so the exception below reports the first view that
    // is absent, in the order the lookups are written.
    missingId: {
      id = 2131362039;
      // Kept as a plain View because only its presence is checked here; the null check comes
      // first, so a missing include is reported under this layout's id rather than passed on to
      // the nested bind.
      View alarmResolution = ViewBindings.findChildViewById(rootView, id);
      if (alarmResolution == null) {
        break missingId;
      }
      ItemAlarmResolutionBinding alarmResolutionBinding = ItemAlarmResolutionBinding
          .bind(alarmResolution);

      id = 2131362457;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = 2131362460;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = 2131362492;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364026;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131364027;
      ImageView imageView31 = ViewBindings.findChildViewById(rootView, id);
      if (imageView31 == null) {
        break missingId;
      }

      id = 2131365472;
      View positiveResolution = ViewBindings.findChildViewById(rootView, id);
      if (positiveResolution == null) {
        break missingId;
      }
      // The nested bind runs only after the include's root has been found, so both nested bindings
      // exist before the constructor call.
      ItemPositiveResolutionBinding positiveResolutionBinding = ItemPositiveResolutionBinding
          .bind(positiveResolution);

      id = 2131365708;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131365914;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131366824;
      TextView selectContact = ViewBindings.findChildViewById(rootView, id);
      if (selectContact == null) {
        break missingId;
      }

      id = 2131366825;
      TextView selectContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (selectContactInfo == null) {
        break missingId;
      }

      // title uses the id from the imported com.facebook.stetho.R, not the app's R, so the
      // layout's view must carry that value for the lookup to succeed.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131367023;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = 2131367027;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = 2131367028;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = 2131367072;
      Toolbar2 toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups and both nested binds succeed; the cast throws
      // ClassCastException unless the root is a ConstraintLayout.
      return new FragmentCreditHolidaysBinding((ConstraintLayout) rootView, alarmResolutionBinding,
          btn, btn2, imageView, imageView3, imageView31, positiveResolutionBinding, recyclerView,
          scrollView, selectContact, selectContactInfo, title, txt, txt1, txt3, toolbar2);
    }
    // The failing id is converted to its resource name so the message is readable; an id without a
    // name raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
