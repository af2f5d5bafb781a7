/*
 * Binds a layout whose root is a RelativeLayout to twelve required children: a submit button, six
 * text views, a LinearLayout, an image, a nested RelativeLayout, a ScrollView and an AppCompat
 * Toolbar. inflate builds the tree and hands it to bind. bind resolves each child in field order
 * and passes all of them to the private constructor. If any lookup returns null, bind stops there
 * and throws with that view's resource name, so no partly filled binding is ever returned.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

public final class FragmentReducePaymentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView ivContract;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final Toolbar toolbar;

  private FragmentReducePaymentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull TextView firstLabel, @NonNull LinearLayout linearLayout,
      @NonNull ImageView ivContract, @NonNull TextView secondLabel,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel, @NonNull TextView fifthLabel, @NonNull ScrollView scrollView,
      @NonNull TextView sixthLabel, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.firstLabel = firstLabel;
    this.linearLayout = linearLayout;
    this.ivContract = ivContract;
    this.secondLabel = secondLabel;
    this.relativeLayout = relativeLayout;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.scrollView = scrollView;
    this.sixthLabel = sixthLabel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReducePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root instead of the parent.
    // When attachToParent is true, the view is added to the parent right after.
    View root = inflater.inflate(2131558887, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReducePaymentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The lookups run in constructor order. The first failure leaves id on that view and exits
    // this block to the throw below, skipping every later lookup.
    missingId: {
      id = 2131362592;
      // The local names differ from the field names for two views: button becomes btnSubmit and
      // imageView becomes ivContract. They are matched purely by constructor argument position.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131363242;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131363820;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131364157;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364283;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131364633;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131364831;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131365047;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = 2131365048;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      // This id is read from the R class the file imports, not written as a literal. The lookup
      // and null check work the same way.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131366912;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = 2131367068;
      // The type here is the AppCompat Toolbar, so the view under this id must be that class or
      // the assignment cast throws ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Most children are TextViews,
      // so swapping two labels here would still compile but would bind each field to the wrong
      // view.
      return new FragmentReducePaymentBinding((RelativeLayout) rootView, button, firstLabel,
          linearLayout, imageView, secondLabel, relativeLayout, thirdLabel, fourthLabel, fifthLabel,
          scrollView, sixthLabel, toolbar);
    }
    // Converts the failed id to its full resource name; getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
