/*
 * Wraps the inflated balance statement screen, whose root is a ConstraintLayout, in one object
 * that holds typed references to fifteen child views. These include a toolbar, a checkbox, labels,
 * a list container inside a scroll view, a footer and a submit button. inflate builds the views
 * and passes the root to bind. bind resolves each child by id in a fixed order and either returns
 * a binding with every field set or throws with the name of the first missing id. Field names
 * often differ from the ids they come from. The constructor is where that mapping lives.
 */
package ru.ralveno.statements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.statements.R;
import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentBalanceStatementBinding implements ViewBinding {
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
   * Filled from the view whose id is first_label. labelEnd comes from second_label.
   */
  @NonNull
  public final TextView textSendToChat;

  @NonNull
  public final TextView labelEnd;

  /**
   * Filled from the LinearLayout whose id is list_layout. Rows, if any, are added by other code.
   */
  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final Button generateStatementButton;

  /**
   * Filled from the view whose id is note_text, not hint_text.
   */
  @NonNull
  public final TextView hintText;

  /**
   * Filled from the ConstraintLayout whose id is summary_container.
   */
  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Filled from the view whose id is caption_text.
   */
  @NonNull
  public final TextView valueText;

  /**
   * Filled from the ImageView whose id is end_icon.
   */
  @NonNull
  public final ImageView closeIcon;

  /**
   * Arguments bind to fields by position only, and several share a type. The call in bind must
   * keep exactly this order, or views land in the wrong fields without any compile error.
   */
  private FragmentBalanceStatementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar2 toolbar, @NonNull CheckBox checkBox, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText, @NonNull ConstraintLayout formContainer,
      @NonNull ImageView infoIcon, @NonNull TextView labelStart, @NonNull TextView labelEnd,
      @NonNull LinearLayout listLayout, @NonNull Button submitButton, @NonNull TextView hintText,
      @NonNull ConstraintLayout footerContainer, @NonNull ScrollView scrollView,
      @NonNull TextView valueText, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.checkBox = checkBox;
    this.disclaimer = contentLayout;
    this.titleText = titleText;
    this.emailContainer = formContainer;
    this.tooltip = infoIcon;
    this.textSendToChat = labelStart;
    this.labelEnd = labelEnd;
    this.listLayout = listLayout;
    this.generateStatementButton = submitButton;
    this.hintText = hintText;
    this.footerContainer = footerContainer;
    this.scrollView = scrollView;
    this.valueText = valueText;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still gives layout params. The
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_balance_statement, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceStatementBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Setting id before each lookup leaves it naming the failed view after any break. Checks run
      // top to bottom, so with several views missing, only the first in this order is reported.
      id = R.ViewIds.balance_toolbar;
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

      id = R.ViewIds.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.ViewIds.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.ViewIds.note_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.ViewIds.summary_container;
      ConstraintLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      // Looked up like the others, as a descendant of the root. The layout root itself stays the
      // ConstraintLayout.
      id = R.ViewIds.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.caption_text;
      // The local named valueText is filled from caption_text.
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.ViewIds.end_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. Argument order
      // follows the constructor's parameter list.
      return new FragmentBalanceStatementBinding((ConstraintLayout) rootView, toolbar, checkBox,
          contentLayout, titleText, formContainer, infoIcon, labelStart, labelEnd, listLayout,
          submitButton, hintText, footerContainer, scrollView, valueText, closeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
