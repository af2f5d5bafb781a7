/*
 * Holds typed references to the views of the fragment_payment_calendar layout. inflate builds the
 * tree from that layout and passes it to bind, which looks up thirteen required children by id.
 * bind throws a NullPointerException naming the first child that is absent; otherwise it hands all
 * of them to the private constructor. Every field is final and set once, and getRoot returns the
 * top-level ConstraintLayout.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentPaymentCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView calendarList;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout headerSection;

  /**
   * Bound to the view whose id is calendar_title.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView monthLabel;

  /**
   * Bound to payment_first_section; secondSection follows the same pattern with
   * payment_second_section.
   */
  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final LinearLayout secondSection;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView yearLabel;

  @NonNull
  public final Toolbar2 toolbar;

  /**
   * Typed as a plain View, so callers get only View methods; bound to header_divider.
   */
  @NonNull
  public final View dividerView;

  /**
   * Parameters are positional and ordered differently from the lookups in bind, so a new view
   * needs matching positions here and in the return statement of bind.
   */
  private FragmentPaymentCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView calendarList, @NonNull ConstraintLayout contentLayout,
      @NonNull Button actionButton, @NonNull LinearLayout headerSection, @NonNull TextView titleText,
      @NonNull TextView monthLabel, @NonNull LinearLayout firstSection, @NonNull TextView firstLabel,
      @NonNull LinearLayout secondSection, @NonNull TextView secondLabel,
      @NonNull TextView yearLabel, @NonNull Toolbar2 toolbar, @NonNull View dividerView) {
    this.rootView = rootView;
    this.calendarList = calendarList;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.headerSection = headerSection;
    this.titleText = titleText;
    this.monthLabel = monthLabel;
    this.firstSection = firstSection;
    this.firstLabel = firstLabel;
    this.secondSection = secondSection;
    this.secondLabel = secondLabel;
    this.yearLabel = yearLabel;
    this.toolbar = toolbar;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the inflated root but is not attached to yet; the
    // explicit addView below does the attaching, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_payment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentCalendarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported below.
    int id;
    // A failed lookup breaks out of this block with id set to that view's id, which the lines
    // after the block turn into the error message.
    missingId: {
      id = ru.ralveno.products.R.id.header_section;
      LinearLayout headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.calendar_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.header_divider;
      // A lookup typed as a generic View still returns null when header_divider is absent, so the
      // divider is required just like the typed views.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.payment_first_section;
      LinearLayout firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.payment_second_section;
      LinearLayout secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.month_label;
      TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.calendar_list;
      RecyclerView calendarList = ViewBindings.findChildViewById(rootView, id);
      if (calendarList == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.year_label;
      TextView yearLabel = ViewBindings.findChildViewById(rootView, id);
      if (yearLabel == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.toolbar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout's top element is not a
      // ConstraintLayout, even after every lookup has passed.
      return new FragmentPaymentCalendarBinding((ConstraintLayout) rootView, calendarList,
          contentLayout, actionButton, headerSection, titleText, monthLabel, firstSection,
          firstLabel, secondSection, secondLabel, yearLabel, toolbar, dividerView);
    }
    // For example, if month_label is absent while the six views looked up before it are present,
    // id ends as the month_label id and the message names month_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
