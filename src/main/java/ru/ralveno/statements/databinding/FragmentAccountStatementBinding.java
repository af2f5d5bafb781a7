/*
 * Wraps the inflated account statement screen, whose root is a ConstraintLayout, in one object
 * that holds typed references to eighteen child views. These include a toolbar, a checkbox,
 * labels, a picker, a calendar date input, a Flow helper and a submit button. inflate builds the
 * tree and passes its root to bind. bind resolves every child by id in a fixed order and either
 * returns a fully populated binding or throws. Several fields take a different name from the id
 * they are filled from. The constructor is the only place that maps lookup results to field names.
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
import ru.ralveno.ui.widgets.picker.PickerView;
import ru.ralveno.ui.widgets.textinput.TextInputViewCalendar;

public final class FragmentAccountStatementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar2 toolbar;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Filled from the view whose id is content_layout.
   */
  @NonNull
  public final LinearLayout disclaimer;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from the ConstraintLayout whose id is form_container.
   */
  @NonNull
  public final ConstraintLayout emailContainer;

  /**
   * Filled from the ImageView whose id is info_icon.
   */
  @NonNull
  public final ImageView tooltip;

  /**
   * Filled from the view whose id is first_label. labelEnd below comes from second_label.
   */
  @NonNull
  public final TextView textSendToChat;

  @NonNull
  public final TextView labelEnd;

  /**
   * Filled from the Button whose id is submit_button.
   */
  @NonNull
  public final Button generateStatementButton;

  /**
   * Filled from the view whose id is hint_text.
   */
  @NonNull
  public final TextView helperText;

  /**
   * Filled from the PickerView whose id is picker.
   */
  @NonNull
  public final PickerView itemPicker;

  @NonNull
  public final TextInputViewCalendar dateInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout footerContainer;

  /**
   * A ConstraintLayout helper. It is a View, so it is looked up and held like any other child.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView captionText;

  /**
   * Filled from the ImageView whose id is end_icon.
   */
  @NonNull
  public final ImageView closeIcon;

  /**
   * Parameter names follow the lookup locals, not the fields, and the assignments below are the
   * only link between the two. Arguments are matched by position, so the call in bind must list
   * them in exactly this order. Swapping two TextView arguments would still compile but would bind
   * the wrong views.
   */
  private FragmentAccountStatementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar2 toolbar, @NonNull CheckBox checkBox, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText, @NonNull ConstraintLayout formContainer,
      @NonNull ImageView infoIcon, @NonNull TextView labelStart, @NonNull TextView labelEnd,
      @NonNull Button submitButton, @NonNull TextView hintText, @NonNull PickerView picker,
      @NonNull TextInputViewCalendar dateInput, @NonNull TextView errorText,
      @NonNull ConstraintLayout footerContainer, @NonNull Flow flow, @NonNull TextView valueText,
      @NonNull TextView captionText, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.checkBox = checkBox;
    this.disclaimer = contentLayout;
    this.titleText = titleText;
    this.emailContainer = formContainer;
    this.tooltip = infoIcon;
    this.textSendToChat = labelStart;
    this.labelEnd = labelEnd;
    this.generateStatementButton = submitButton;
    this.helperText = hintText;
    this.itemPicker = picker;
    this.dateInput = dateInput;
    this.errorText = errorText;
    this.footerContainer = footerContainer;
    this.flow = flow;
    this.valueText = valueText;
    this.captionText = captionText;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent supply layout params without attaching. Attaching happens below so bind
    // always sees the layout root.
    View root = inflater.inflate(R.layout.fragment_account_statement, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountStatementBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each of the eighteen lookups. After a break it holds the id that
      // failed. Because the lookups run in order, the earliest missing child in this sequence is
      // the one reported.
      id = R.ViewIds.account_toolbar;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException at the assignment rather than returning null.
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.ViewIds.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.form_container;
      ConstraintLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.ViewIds.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.ViewIds.first_label;
      TextView labelStart = ViewBindings.findChildViewById(rootView, id);
      if (labelStart == null) {
        break missingId;
      }

      id = R.ViewIds.second_label;
      TextView labelEnd = ViewBindings.findChildViewById(rootView, id);
      if (labelEnd == null) {
        break missingId;
      }

      id = R.ViewIds.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.ViewIds.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.ViewIds.picker;
      PickerView picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.ViewIds.date_input;
      TextInputViewCalendar dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.ViewIds.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.ViewIds.footer_container;
      ConstraintLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.ViewIds.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.ViewIds.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.ViewIds.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The lookup local is named closeIcon but the id searched for is end_icon.
      id = R.ViewIds.end_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      // Argument order must match the constructor's parameter list.
      return new FragmentAccountStatementBinding((ConstraintLayout) rootView, toolbar, checkBox,
          contentLayout, titleText, formContainer, infoIcon, labelStart, labelEnd, submitButton,
          hintText, picker, dateInput, errorText, footerContainer, flow, valueText, captionText,
          closeIcon);
    }
    // getResourceName gives the full resource name, with package and type, of the id left by the
    // last lookup. It is used as the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
