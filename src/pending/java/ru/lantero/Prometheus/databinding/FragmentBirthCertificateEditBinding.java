package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.ValidatedEditText;
import ru.lantero.Prometheus.ui.widget.kidsbank.ChildCalendarView;
import ru.lantero.Prometheus.ui.widget.kidsbank.ChildSelectorView;

/**
 * Binding for fragment_birth_certificate_edit: two buttons, two ChildCalendarViews, ten
 * ValidatedEditTexts and two ChildSelectorViews under a RelativeLayout root. Every field is
 * non-null once built.
 */
public final class FragmentBirthCertificateEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ChildCalendarView endCalendarView;

  @NonNull
  public final ChildCalendarView endCalendarView2;

  @NonNull
  public final ValidatedEditText inputField1;

  @NonNull
  public final ValidatedEditText inputField10;

  @NonNull
  public final ValidatedEditText inputField2;

  @NonNull
  public final ValidatedEditText inputField3;

  @NonNull
  public final ValidatedEditText inputField4;

  @NonNull
  public final ValidatedEditText inputField5;

  @NonNull
  public final ValidatedEditText inputField6;

  @NonNull
  public final ValidatedEditText inputField7;

  @NonNull
  public final ValidatedEditText inputField8;

  @NonNull
  public final ValidatedEditText inputField9;

  @NonNull
  public final ChildSelectorView selector;

  @NonNull
  public final ChildSelectorView selector2;

  /**
   * Parameters run from inputField1 to inputField10 in numeric order, while in the field
   * declarations inputField10 comes right after inputField1. The call in bind follows this
   * parameter order, so keep the two in step when adding a field.
   */
  private FragmentBirthCertificateEditBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSave, @NonNull Button cancelBtn, @NonNull ChildCalendarView endCalendarView,
      @NonNull ChildCalendarView endCalendarView2, @NonNull ValidatedEditText inputField1,
      @NonNull ValidatedEditText inputField2, @NonNull ValidatedEditText inputField3,
      @NonNull ValidatedEditText inputField4, @NonNull ValidatedEditText inputField5,
      @NonNull ValidatedEditText inputField6, @NonNull ValidatedEditText inputField7,
      @NonNull ValidatedEditText inputField8, @NonNull ValidatedEditText inputField9,
      @NonNull ValidatedEditText inputField10, @NonNull ChildSelectorView selector,
      @NonNull ChildSelectorView selector2) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.cancelBtn = cancelBtn;
    this.endCalendarView = endCalendarView;
    this.endCalendarView2 = endCalendarView2;
    this.inputField1 = inputField1;
    this.inputField2 = inputField2;
    this.inputField3 = inputField3;
    this.inputField4 = inputField4;
    this.inputField5 = inputField5;
    this.inputField6 = inputField6;
    this.inputField7 = inputField7;
    this.inputField8 = inputField8;
    this.inputField9 = inputField9;
    this.inputField10 = inputField10;
    this.selector = selector;
    this.selector2 = selector2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent. The root is inflated detached and bound directly.
   */
  @NonNull
  public static FragmentBirthCertificateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_birth_certificate_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBirthCertificateEditBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Sixteen lookups in order. The first missing view stops the rest, and its id is reported.
    missingId: {
      id = 2131362435;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = 2131362437;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = 2131362639;
      ChildCalendarView endCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (endCalendarView == null) {
        break missingId;
      }

      id = 2131362640;
      ChildCalendarView endCalendarView2 = ViewBindings.findChildViewById(rootView, id);
      if (endCalendarView2 == null) {
        break missingId;
      }

      // The ten input fields share one type, so an id paired with the wrong variable still binds
      // without error. Only the variable name tells them apart.
      id = 2131363654;
      ValidatedEditText inputField1 = ViewBindings.findChildViewById(rootView, id);
      if (inputField1 == null) {
        break missingId;
      }

      id = 2131363655;
      ValidatedEditText inputField2 = ViewBindings.findChildViewById(rootView, id);
      if (inputField2 == null) {
        break missingId;
      }

      id = 2131363656;
      ValidatedEditText inputField3 = ViewBindings.findChildViewById(rootView, id);
      if (inputField3 == null) {
        break missingId;
      }

      id = 2131363657;
      ValidatedEditText inputField4 = ViewBindings.findChildViewById(rootView, id);
      if (inputField4 == null) {
        break missingId;
      }

      id = 2131363658;
      ValidatedEditText inputField5 = ViewBindings.findChildViewById(rootView, id);
      if (inputField5 == null) {
        break missingId;
      }

      id = 2131363659;
      ValidatedEditText inputField6 = ViewBindings.findChildViewById(rootView, id);
      if (inputField6 == null) {
        break missingId;
      }

      id = 2131363660;
      ValidatedEditText inputField7 = ViewBindings.findChildViewById(rootView, id);
      if (inputField7 == null) {
        break missingId;
      }

      id = 2131363661;
      ValidatedEditText inputField8 = ViewBindings.findChildViewById(rootView, id);
      if (inputField8 == null) {
        break missingId;
      }

      id = 2131363662;
      ValidatedEditText inputField9 = ViewBindings.findChildViewById(rootView, id);
      if (inputField9 == null) {
        break missingId;
      }

      id = 2131363663;
      ValidatedEditText inputField10 = ViewBindings.findChildViewById(rootView, id);
      if (inputField10 == null) {
        break missingId;
      }

      // selector and selector2 share a type too, so swapping their ids would go unnoticed at bind
      // time.
      id = 2131366015;
      ChildSelectorView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = 2131366016;
      ChildSelectorView selector2 = ViewBindings.findChildViewById(rootView, id);
      if (selector2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout. The arguments must match
      // the constructor's order.
      return new FragmentBirthCertificateEditBinding((RelativeLayout) rootView, btnSave, cancelBtn,
          endCalendarView, endCalendarView2, inputField1, inputField2, inputField3, inputField4,
          inputField5, inputField6, inputField7, inputField8, inputField9, inputField10, selector,
          selector2);
    }
    // Reached only through a break, so id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
