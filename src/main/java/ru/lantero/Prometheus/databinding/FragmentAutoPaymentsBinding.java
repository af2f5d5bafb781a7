/*
 * Holds typed references to the eight children of the auto-payment form plus its root, built
 * either by inflate or by calling bind on an existing tree. bind finds the children by their R.id
 * constants in declaration order. At the first miss it leaves the labeled block and throws with
 * the resource name of that id. The class only stores references and reads no values from the
 * views.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.StyledEditText;

/**
 * Binding for fragment_auto_payments, the auto-payment form of AutoPaymentsFragment: the payment
 * sum and the monthly limit fields, the minimum balance row, the conditions link and the save and
 * delete buttons, under a LinearLayout root. All views are required.
 */
public final class FragmentAutoPaymentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final StyledEditText textPaymentSum;

  @NonNull
  public final StyledEditText secondEditText;

  @NonNull
  public final TextView textIfSumLess;

  @NonNull
  public final TextView sixthTextView;

  /**
   * Found by R.id.conditions_text, so the field name and the layout id differ; search the layout
   * for the id, not the field name.
   */
  @NonNull
  public final TextView serviceConditions;

  /**
   * buttonSave and buttonDelete are found by save_button and delete_button, not by ids that match
   * their field names.
   */
  @NonNull
  public final Button buttonSave;

  @NonNull
  public final Button buttonDelete;

  /**
   * Only bind calls this, after every lookup has returned non-null, with the root already cast to
   * LinearLayout.
   */
  private FragmentAutoPaymentsBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scrollView,
      @NonNull StyledEditText textPaymentSum, @NonNull StyledEditText secondEditText,
      @NonNull TextView textIfSumLess, @NonNull TextView sixthTextView,
      @NonNull TextView serviceConditions, @NonNull Button buttonSave, @NonNull Button buttonDelete) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.textPaymentSum = textPaymentSum;
    this.secondEditText = secondEditText;
    this.textIfSumLess = textIfSumLess;
    this.sixthTextView = sixthTextView;
    this.serviceConditions = serviceConditions;
    this.buttonSave = buttonSave;
    this.buttonDelete = buttonDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to parent below when
    // attachToParent is set, and bind runs on it in both cases.
    View root = inflater.inflate(R.layout.fragment_auto_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoPaymentsBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, for the error message.
    int id;
    missingId: {
      // The lookup order decides which view is reported when several are absent: scroll_view is
      // checked first and delete_button last.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.text_payment_sum;
      // The generic lookup casts to StyledEditText on assignment, so a view of another type under
      // this id throws ClassCastException here.
      StyledEditText textPaymentSum = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentSum == null) {
        break missingId;
      }
      id = R.id.second_edit_text;
      StyledEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }
      id = R.id.text_if_sum_less;
      TextView textIfSumLess = ViewBindings.findChildViewById(rootView, id);
      if (textIfSumLess == null) {
        break missingId;
      }
      id = R.id.sixth_text_view;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }
      id = R.id.conditions_text;
      TextView serviceConditions = ViewBindings.findChildViewById(rootView, id);
      if (serviceConditions == null) {
        break missingId;
      }
      id = R.id.save_button;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }
      id = R.id.delete_button;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }
      // Reached only when all eight lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentAutoPaymentsBinding((LinearLayout) rootView, scrollView, textPaymentSum,
          secondEditText, textIfSumLess, sixthTextView, serviceConditions, buttonSave, buttonDelete);
    }
    // getResourceName gives the package:type/name form of the failed id, or throws
    // Resources.NotFoundException if the id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
