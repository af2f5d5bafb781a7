/*
 * Binds the fragment_birth_certificate_edit form: two buttons, two ChildCalendarView date pickers,
 * ten ValidatedEditText fields and two ChildSelectorView selectors under a RelativeLayout root.
 * bind looks up all sixteen children by id in one fixed order. At the first miss it leaves the
 * labeled block and throws with that id's resource name, so no binding with a missing view is ever
 * built. inflate only creates the tree and optionally attaches it before calling bind.
 */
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

public final class FragmentBirthCertificateEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnNext and cancelBtn are both plain Button, so swapping their ids would not fail in bind; it
   * would only wire each field to the other button.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button cancelBtn;

  /**
   * Both calendars are ChildCalendarView, so, like the selectors, a swap of their ids would not be
   * caught when bind runs.
   */
  @NonNull
  public final ChildCalendarView calendarBirthCertIssueDate;

  @NonNull
  public final ChildCalendarView calendarBirthdate;

  /**
   * All ten text fields share the ValidatedEditText type, and bind tells them apart only by id, so
   * each id must point at the intended field.
   */
  @NonNull
  public final ValidatedEditText etBirthCertIssuer;

  @NonNull
  public final ValidatedEditText etRegistrationAddress;

  @NonNull
  public final ValidatedEditText etBirthCertNumber;

  @NonNull
  public final ValidatedEditText etBirthCertSeries;

  @NonNull
  public final ValidatedEditText etCitizenship;

  @NonNull
  public final ValidatedEditText etFirstname;

  @NonNull
  public final ValidatedEditText etLastname;

  @NonNull
  public final ValidatedEditText etPatronymic;

  @NonNull
  public final ValidatedEditText etPhone;

  @NonNull
  public final ValidatedEditText etPlaceOfBirth;

  @NonNull
  public final ChildSelectorView selectorGender;

  @NonNull
  public final ChildSelectorView selectorRelation;

  /**
   * Parameters run from etBirthCertIssuer to etRegistrationAddress in id order, while in the field
   * declarations etRegistrationAddress comes right after etBirthCertIssuer. The call in bind follows this
   * parameter order, so keep the two in step when adding a field.
   */
  private FragmentBirthCertificateEditBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull Button cancelBtn, @NonNull ChildCalendarView calendarBirthCertIssueDate,
      @NonNull ChildCalendarView calendarBirthdate, @NonNull ValidatedEditText etBirthCertIssuer,
      @NonNull ValidatedEditText etBirthCertNumber, @NonNull ValidatedEditText etBirthCertSeries,
      @NonNull ValidatedEditText etCitizenship, @NonNull ValidatedEditText etFirstname,
      @NonNull ValidatedEditText etLastname, @NonNull ValidatedEditText etPatronymic,
      @NonNull ValidatedEditText etPhone, @NonNull ValidatedEditText etPlaceOfBirth,
      @NonNull ValidatedEditText etRegistrationAddress, @NonNull ChildSelectorView selectorGender,
      @NonNull ChildSelectorView selectorRelation) {
    // Each field takes the parameter of its own name, so the gap between parameter order and
    // declaration order does not change which view lands in which field.
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cancelBtn = cancelBtn;
    this.calendarBirthCertIssueDate = calendarBirthCertIssueDate;
    this.calendarBirthdate = calendarBirthdate;
    this.etBirthCertIssuer = etBirthCertIssuer;
    this.etBirthCertNumber = etBirthCertNumber;
    this.etBirthCertSeries = etBirthCertSeries;
    this.etCitizenship = etCitizenship;
    this.etFirstname = etFirstname;
    this.etLastname = etLastname;
    this.etPatronymic = etPatronymic;
    this.etPhone = etPhone;
    this.etPlaceOfBirth = etPlaceOfBirth;
    this.etRegistrationAddress = etRegistrationAddress;
    this.selectorGender = selectorGender;
    this.selectorRelation = selectorRelation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBirthCertificateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root here. The root is added to parent below
    // when attachToParent is set, before bind runs, so a failing bind leaves it attached.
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
    missingId: {
      // The lookups run in the constructor's parameter order. With several views absent, the one
      // reported is the earliest here, from btnNext first to selectorRelation last.
      id = 2131362435;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = 2131362437;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = 2131362639;
      ChildCalendarView calendarBirthCertIssueDate = ViewBindings.findChildViewById(rootView, id);
      if (calendarBirthCertIssueDate == null) {
        break missingId;
      }

      id = 2131362640;
      ChildCalendarView calendarBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (calendarBirthdate == null) {
        break missingId;
      }

      id = 2131363654;
      // The lookup result is cast to ValidatedEditText on assignment, so a view of another type
      // under this id throws ClassCastException instead of the missing-view error.
      ValidatedEditText etBirthCertIssuer = ViewBindings.findChildViewById(rootView, id);
      if (etBirthCertIssuer == null) {
        break missingId;
      }

      id = 2131363655;
      ValidatedEditText etBirthCertNumber = ViewBindings.findChildViewById(rootView, id);
      if (etBirthCertNumber == null) {
        break missingId;
      }

      id = 2131363656;
      ValidatedEditText etBirthCertSeries = ViewBindings.findChildViewById(rootView, id);
      if (etBirthCertSeries == null) {
        break missingId;
      }

      id = 2131363657;
      ValidatedEditText etCitizenship = ViewBindings.findChildViewById(rootView, id);
      if (etCitizenship == null) {
        break missingId;
      }

      id = 2131363658;
      ValidatedEditText etFirstname = ViewBindings.findChildViewById(rootView, id);
      if (etFirstname == null) {
        break missingId;
      }

      id = 2131363659;
      ValidatedEditText etLastname = ViewBindings.findChildViewById(rootView, id);
      if (etLastname == null) {
        break missingId;
      }

      id = 2131363660;
      ValidatedEditText etPatronymic = ViewBindings.findChildViewById(rootView, id);
      if (etPatronymic == null) {
        break missingId;
      }

      id = 2131363661;
      ValidatedEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = 2131363662;
      ValidatedEditText etPlaceOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (etPlaceOfBirth == null) {
        break missingId;
      }

      id = 2131363663;
      // This text field is looked up last of the ten, matching its place as the last
      // ValidatedEditText argument in the constructor call.
      ValidatedEditText etRegistrationAddress = ViewBindings.findChildViewById(rootView, id);
      if (etRegistrationAddress == null) {
        break missingId;
      }

      // selectorGender and selectorRelation share a type too, so swapping their ids would go unnoticed at bind
      // time.
      id = 2131366015;
      ChildSelectorView selectorGender = ViewBindings.findChildViewById(rootView, id);
      if (selectorGender == null) {
        break missingId;
      }

      id = 2131366016;
      ChildSelectorView selectorRelation = ViewBindings.findChildViewById(rootView, id);
      if (selectorRelation == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null. The RelativeLayout cast then
      // throws ClassCastException for any other root type, and the arguments follow the
      // constructor's parameter order.
      return new FragmentBirthCertificateEditBinding((RelativeLayout) rootView, btnNext, cancelBtn,
          calendarBirthCertIssueDate, calendarBirthdate, etBirthCertIssuer, etBirthCertNumber, etBirthCertSeries, etCitizenship,
          etFirstname, etLastname, etPatronymic, etPhone, etPlaceOfBirth, etRegistrationAddress, selectorGender,
          selectorRelation);
    }
    // getResourceName renders the failed id as package:type/name for the message, or throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
