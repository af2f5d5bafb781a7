/*
 * Gives typed access to the views of the fragment_numb_qual_operations layout, including a
 * calendar input, an options ConstraintLayout with a Flow helper, and a footer. inflate creates
 * the layout detached, attaches it by hand when asked, and passes its top view to bind. bind
 * searches for seventeen required children in a fixed order and either builds the instance or
 * throws naming the first id it cannot find. Fields are final and set once in the constructor.
 */
package ru.ralveno.statements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.statements.R;
import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.textinput.TextInputViewCalendar;

public final class FragmentNumbQualOperationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView textSendToChat;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final Toolbar2 toolbar;

  @NonNull
  public final TextInputViewCalendar calendarInput;

  @NonNull
  public final TextView mTvBorders;

  @NonNull
  public final ConstraintLayout filterLayout;

  /**
   * A Flow is a ConstraintLayout helper view, so it is found by id like any other child; because
   * it is typed as Flow, a view of another type under optionsFlow throws ClassCastException on
   * assignment.
   */
  @NonNull
  public final Flow chipFlow;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final TextView mTvFooter;

  @NonNull
  public final ImageView mIvFooter;

  /**
   * Parameters follow lookup order, but names differ from ids: contentLayout is llContent,
   * headerLayout is infoLayout, subtitleText is tvValue, textSendToChat is tvSubtitle,
   * actionButton is mainButton, helperText is tvDescription, toolbar is operationsToolbar,
   * calendarInput is operationsCalendar, mTvBorders is tvHint, filterLayout is optionsLayout,
   * chipFlow is optionsFlow and footer is footerLayout.
   */
  private FragmentNumbQualOperationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull LinearLayout llContent, @NonNull TextView mTvTitle,
      @NonNull ConstraintLayout llInfo, @NonNull ImageView mIvIcon, @NonNull TextView mTvValue,
      @NonNull TextView mTvAmount, @NonNull Button mTvCurrencyValue, @NonNull TextView llFooterText,
      @NonNull Toolbar2 toolbar, @NonNull TextInputViewCalendar inputCalendar,
      @NonNull TextView mTvBorders, @NonNull ConstraintLayout innerLayout2,
      @NonNull Flow containerChips, @NonNull ConstraintLayout footer, @NonNull TextView mTvFooter,
      @NonNull ImageView mIvFooter) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contentLayout = llContent;
    this.titleText = mTvTitle;
    this.headerLayout = llInfo;
    this.statusIcon = mIvIcon;
    this.subtitleText = mTvValue;
    this.textSendToChat = mTvAmount;
    this.actionButton = mTvCurrencyValue;
    this.helperText = llFooterText;
    this.toolbar = toolbar;
    this.calendarInput = inputCalendar;
    this.mTvBorders = mTvBorders;
    this.filterLayout = innerLayout2;
    this.chipFlow = containerChips;
    this.footer = footer;
    this.mTvFooter = mTvFooter;
    this.mIvFooter = mIvFooter;
  }

  /**
   * Returns the root view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNumbQualOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's top view rather than parent,
    // which bind then casts; parent still shapes the view's layout parameters.
    View root = inflater.inflate(R.layout.fragment_numb_qual_operations, parent, false);
    // Adding the view here keeps the argument to bind identical whether or not attachment was
    // requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNumbQualOperationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step records its id before searching, so a break leaves id on the view that was not
    // found. The toolbar is checked tenth here, so a layout missing both tvTitle and
    // operationsToolbar reports tvTitle.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView mIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (mIvIcon == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView mTvValue = ViewBindings.findChildViewById(rootView, id);
      if (mTvValue == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView mTvAmount = ViewBindings.findChildViewById(rootView, id);
      if (mTvAmount == null) {
        break missingId;
      }

      id = R.id.mainButton;
      Button mTvCurrencyValue = ViewBindings.findChildViewById(rootView, id);
      if (mTvCurrencyValue == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView llFooterText = ViewBindings.findChildViewById(rootView, id);
      if (llFooterText == null) {
        break missingId;
      }

      id = R.id.operationsToolbar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.operationsCalendar;
      TextInputViewCalendar inputCalendar = ViewBindings.findChildViewById(rootView, id);
      if (inputCalendar == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView mTvBorders = ViewBindings.findChildViewById(rootView, id);
      if (mTvBorders == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      ConstraintLayout innerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout2 == null) {
        break missingId;
      }

      id = R.id.optionsFlow;
      Flow containerChips = ViewBindings.findChildViewById(rootView, id);
      if (containerChips == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView mTvFooter = ViewBindings.findChildViewById(rootView, id);
      if (mTvFooter == null) {
        break missingId;
      }

      id = R.id.ivFooter;
      ImageView mIvFooter = ViewBindings.findChildViewById(rootView, id);
      if (mIvFooter == null) {
        break missingId;
      }

      // Reached only after all seventeen views were found; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentNumbQualOperationsBinding((ConstraintLayout) rootView, checkBox, llContent,
          mTvTitle, llInfo, mIvIcon, mTvValue, mTvAmount, mTvCurrencyValue, llFooterText, toolbar,
          inputCalendar, mTvBorders, innerLayout2, containerChips, footer, mTvFooter, mIvFooter);
    }
    // getResourceName gives the id's full resource name so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives an instance with a null field, matching the
    // @NonNull annotations.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
