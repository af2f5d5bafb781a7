/*
 * Holds typed references to the views of one inflated screen layout, so callers can reach them
 * without their own findViewById calls. A caller either lets inflate build the view tree from a
 * layout resource id or hands an existing tree to bind, and inflate always ends by calling bind.
 * bind looks up 43 child views by numeric id in a fixed order. The first one not found stops the
 * search with a NullPointerException naming that id's resource. Only when every lookup succeeds
 * does it call the private constructor, which stores the root and each view in final fields that
 * never change afterwards.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.ralveno.ui.payments.current.widgets.FocusView;
import ru.ralveno.ui.payments.current.widgets.MoneyView;
import ru.ralveno.ui.payments.current.widgets.PaymentToolView;
import ru.ralveno.ui.widgets.LoaderView;

/**
 * Instances are immutable holders: every field is final and set once, and the root is exposed only
 * through getRoot, which meets the ViewBinding contract.
 */
public final class FragmentTemplateEditBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout because bind casts the passed-in root to that class;
   * a root of any other class makes bind throw ClassCastException, but only after all child
   * lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so bind accepts a view of any class at this id; the typed fields below
   * fail with ClassCastException when the view at their id has another class.
   */
  @NonNull
  public final View templateEditDelete;

  @NonNull
  public final RecyclerView readOnlyFields;

  @NonNull
  public final RelativeLayout templateEditRegularPayGroup;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout templateEditAutoPayGroup;

  /**
   * MoneyView, FocusView, PaymentToolView and LoaderView are custom widgets from ru.ralveno
   * packages; the view at each of their ids must be that class or a subclass, or the typed
   * assignment in bind fails.
   */
  @NonNull
  public final MoneyView moneyView;

  @NonNull
  public final LinearLayout clearIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView tertiaryRecyclerView;

  @NonNull
  public final LoaderView regAutoPayGoupButtonsLoader;

  @NonNull
  public final LinearLayout templateEditFieldsExpand;

  /**
   * Like templateEditDelete, only the presence of this view is checked, not its class.
   */
  @NonNull
  public final View trailingIcon;

  @NonNull
  public final LinearLayout templateEditFieldsExpandDivider;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final LinearLayout templateEditCreditAutoPayGroup;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout autoPayDivider;

  @NonNull
  public final TextView templateEditRegAutoHint;

  @NonNull
  public final ImageView templateEditOperationIcon;

  @NonNull
  public final LinearLayout regAutoPayGoupButtonsLoaderParent;

  @NonNull
  public final ImageView spacerView;

  @NonNull
  public final LinearLayout templateEditRegAutoGroup;

  @NonNull
  public final FocusView templateEditFocusView;

  @NonNull
  public final LinearLayout moneyAndToolGroup;

  @NonNull
  public final RecyclerView determinativeFields;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView subtitleText;

  /**
   * inputField and inputLayout are looked up separately by id; bind does not check that one sits
   * inside the other, only that both exist under the root.
   */
  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ImageView templateIconToolbarContainer;

  @NonNull
  public final ImageView toolbarBackground;

  @NonNull
  public final PaymentToolView templateEditPaymentTool;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final LinearLayout endIcon;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final LinearLayout multipleApAutoPayGroup;

  @NonNull
  public final TextView templateEditPaymentToolTitle;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView toTool;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * topView has the highest id of all lookups, so it is checked last and is named in the exception
   * only when every other view was found.
   */
  @NonNull
  public final LinearLayout topView;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already been
   * null-checked there. Arguments are positional and many share a type, such as TextView or
   * LinearLayout. Swapping two same-typed arguments here or in bind's call still compiles but
   * wires the fields to the wrong views. When adding a view, insert it at the same position in the
   * parameter list, the field assignments and the call in bind.
   */
  private FragmentTemplateEditBinding(@NonNull RelativeLayout rootView, @NonNull View templateEditDelete,
      @NonNull RecyclerView readOnlyFields, @NonNull RelativeLayout templateEditRegularPayGroup,
      @NonNull TextView errorText, @NonNull TextView actionText,
      @NonNull LinearLayout templateEditAutoPayGroup, @NonNull MoneyView moneyView,
      @NonNull LinearLayout clearIcon, @NonNull TextView titleText,
      @NonNull RecyclerView tertiaryRecyclerView, @NonNull LoaderView regAutoPayGoupButtonsLoader,
      @NonNull LinearLayout templateEditFieldsExpand, @NonNull View trailingIcon,
      @NonNull LinearLayout templateEditFieldsExpandDivider, @NonNull TextView hintText,
      @NonNull ImageView actionIcon, @NonNull LinearLayout templateEditCreditAutoPayGroup,
      @NonNull ImageView iconImage, @NonNull LinearLayout autoPayDivider,
      @NonNull TextView templateEditRegAutoHint, @NonNull ImageView templateEditOperationIcon, @NonNull LinearLayout regAutoPayGoupButtonsLoaderParent,
      @NonNull ImageView spacerView, @NonNull LinearLayout templateEditRegAutoGroup, @NonNull FocusView templateEditFocusView,
      @NonNull LinearLayout moneyAndToolGroup, @NonNull RecyclerView determinativeFields, @NonNull TextView counterText,
      @NonNull TextView subtitleText, @NonNull EditText inputField, @NonNull TextView balanceText,
      @NonNull ImageView templateIconToolbarContainer, @NonNull ImageView toolbarBackground,
      @NonNull PaymentToolView templateEditPaymentTool, @NonNull TextView amountText,
      @NonNull LinearLayout endIcon, @NonNull TextView extraText,
      @NonNull LinearLayout multipleApAutoPayGroup, @NonNull TextView templateEditPaymentToolTitle,
      @NonNull TextInputLayout inputLayout, @NonNull TextView toTool,
      @NonNull FrameLayout topLayout, @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.templateEditDelete = templateEditDelete;
    this.readOnlyFields = readOnlyFields;
    this.templateEditRegularPayGroup = templateEditRegularPayGroup;
    this.errorText = errorText;
    this.actionText = actionText;
    this.templateEditAutoPayGroup = templateEditAutoPayGroup;
    this.moneyView = moneyView;
    this.clearIcon = clearIcon;
    this.titleText = titleText;
    this.tertiaryRecyclerView = tertiaryRecyclerView;
    this.regAutoPayGoupButtonsLoader = regAutoPayGoupButtonsLoader;
    this.templateEditFieldsExpand = templateEditFieldsExpand;
    this.trailingIcon = trailingIcon;
    this.templateEditFieldsExpandDivider = templateEditFieldsExpandDivider;
    this.hintText = hintText;
    this.actionIcon = actionIcon;
    this.templateEditCreditAutoPayGroup = templateEditCreditAutoPayGroup;
    this.iconImage = iconImage;
    this.autoPayDivider = autoPayDivider;
    this.templateEditRegAutoHint = templateEditRegAutoHint;
    this.templateEditOperationIcon = templateEditOperationIcon;
    this.regAutoPayGoupButtonsLoaderParent = regAutoPayGoupButtonsLoaderParent;
    this.spacerView = spacerView;
    this.templateEditRegAutoGroup = templateEditRegAutoGroup;
    this.templateEditFocusView = templateEditFocusView;
    this.moneyAndToolGroup = moneyAndToolGroup;
    this.determinativeFields = determinativeFields;
    this.counterText = counterText;
    this.subtitleText = subtitleText;
    this.inputField = inputField;
    this.balanceText = balanceText;
    this.templateIconToolbarContainer = templateIconToolbarContainer;
    this.toolbarBackground = toolbarBackground;
    this.templateEditPaymentTool = templateEditPaymentTool;
    this.amountText = amountText;
    this.endIcon = endIcon;
    this.extraText = extraText;
    this.multipleApAutoPayGroup = multipleApAutoPayGroup;
    this.templateEditPaymentToolTitle = templateEditPaymentToolTitle;
    this.inputLayout = inputLayout;
    this.toTool = toTool;
    this.topLayout = topLayout;
    this.topView = topView;
  }

  /**
   * Returns the same view that was passed to bind, already narrowed to RelativeLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a fresh view tree and its binding in one step. parent may be null only when
   * attachToParent is false, since the attach step calls addView on it.
   */
  @NonNull
  public static FragmentTemplateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal is the layout resource id handed to LayoutInflater. Passing parent with
    // attachToRoot false lets the inflater build the root's layout params from parent without
    // adding it yet, so the root gets params suited to that parent even if it is never attached.
    View root = inflater.inflate(2131558942, parent, false);
    if (attachToParent) {
      // Attaching here rather than inside inflate keeps the root, not parent, as the view handed
      // to bind, which then searches under that root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, for example one inflated elsewhere and passed in. Each
   * child is found with ViewBindings.findChildViewById and assigned to a variable of its field's
   * type.
   */
  @NonNull
  public static FragmentTemplateEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump straight to the exception code below with
    // break. The success path returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = 2131362196;
      // findChildViewById is generic, so the cast to the variable's type happens at the
      // assignment. Here the type is View and any class is accepted, while later assignments such
      // as RecyclerView throw ClassCastException on a mismatch.
      View templateEditDelete = ViewBindings.findChildViewById(rootView, id);
      if (templateEditDelete == null) {
        break missingId;
      }

      // Lookups run in ascending id order and stop at the first null. When several views are
      // missing, only the lowest missing id is reported, and fixing it and retrying may reveal the
      // next one.
      id = 2131363428;
      RecyclerView readOnlyFields = ViewBindings.findChildViewById(rootView, id);
      if (readOnlyFields == null) {
        break missingId;
      }

      id = 2131363569;
      RelativeLayout templateEditRegularPayGroup = ViewBindings.findChildViewById(rootView, id);
      if (templateEditRegularPayGroup == null) {
        break missingId;
      }

      id = 2131363634;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      // Worked example: if this lookup returns null, id still holds 2131363634 when the block is
      // left, and the exception message names the resource for that value rather than any later
      // id.
      if (errorText == null) {
        break missingId;
      }

      id = 2131364283;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131364911;
      LinearLayout templateEditAutoPayGroup = ViewBindings.findChildViewById(rootView, id);
      if (templateEditAutoPayGroup == null) {
        break missingId;
      }

      id = 2131364917;
      MoneyView moneyView = ViewBindings.findChildViewById(rootView, id);
      if (moneyView == null) {
        break missingId;
      }

      id = 2131364979;
      LinearLayout clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = 2131364980;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365643;
      RecyclerView tertiaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryRecyclerView == null) {
        break missingId;
      }

      id = 2131365714;
      LoaderView regAutoPayGoupButtonsLoader = ViewBindings.findChildViewById(rootView, id);
      if (regAutoPayGoupButtonsLoader == null) {
        break missingId;
      }

      id = 2131365715;
      LinearLayout templateEditFieldsExpand = ViewBindings.findChildViewById(rootView, id);
      if (templateEditFieldsExpand == null) {
        break missingId;
      }

      id = 2131365727;
      View trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = 2131366449;
      LinearLayout templateEditFieldsExpandDivider = ViewBindings.findChildViewById(rootView, id);
      if (templateEditFieldsExpandDivider == null) {
        break missingId;
      }

      id = 2131366450;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131366451;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = 2131366452;
      LinearLayout templateEditCreditAutoPayGroup = ViewBindings.findChildViewById(rootView, id);
      if (templateEditCreditAutoPayGroup == null) {
        break missingId;
      }

      id = 2131366453;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131366454;
      LinearLayout autoPayDivider = ViewBindings.findChildViewById(rootView, id);
      if (autoPayDivider == null) {
        break missingId;
      }

      id = 2131366455;
      TextView templateEditRegAutoHint = ViewBindings.findChildViewById(rootView, id);
      if (templateEditRegAutoHint == null) {
        break missingId;
      }

      id = 2131366456;
      ImageView templateEditOperationIcon = ViewBindings.findChildViewById(rootView, id);
      if (templateEditOperationIcon == null) {
        break missingId;
      }

      id = 2131366457;
      LinearLayout regAutoPayGoupButtonsLoaderParent = ViewBindings.findChildViewById(rootView, id);
      if (regAutoPayGoupButtonsLoaderParent == null) {
        break missingId;
      }

      id = 2131366458;
      ImageView spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = 2131366459;
      LinearLayout templateEditRegAutoGroup = ViewBindings.findChildViewById(rootView, id);
      if (templateEditRegAutoGroup == null) {
        break missingId;
      }

      id = 2131366460;
      FocusView templateEditFocusView = ViewBindings.findChildViewById(rootView, id);
      if (templateEditFocusView == null) {
        break missingId;
      }

      id = 2131366461;
      LinearLayout moneyAndToolGroup = ViewBindings.findChildViewById(rootView, id);
      if (moneyAndToolGroup == null) {
        break missingId;
      }

      id = 2131366462;
      RecyclerView determinativeFields = ViewBindings.findChildViewById(rootView, id);
      if (determinativeFields == null) {
        break missingId;
      }

      id = 2131366463;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = 2131366464;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131366465;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131366466;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = 2131366467;
      ImageView templateIconToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (templateIconToolbarContainer == null) {
        break missingId;
      }

      id = 2131366468;
      ImageView toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = 2131366469;
      PaymentToolView templateEditPaymentTool = ViewBindings.findChildViewById(rootView, id);
      if (templateEditPaymentTool == null) {
        break missingId;
      }

      id = 2131366470;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131366471;
      LinearLayout endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = 2131366472;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131366473;
      LinearLayout multipleApAutoPayGroup = ViewBindings.findChildViewById(rootView, id);
      if (multipleApAutoPayGroup == null) {
        break missingId;
      }

      id = 2131366474;
      TextView templateEditPaymentToolTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateEditPaymentToolTitle == null) {
        break missingId;
      }

      id = 2131366475;
      // TextInputLayout comes from the Material Components library; the view at this id must be
      // that class or a subclass of it.
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131366476;
      TextView toTool = ViewBindings.findChildViewById(rootView, id);
      if (toTool == null) {
        break missingId;
      }

      id = 2131366482;
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131366483;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only after all 43 lookups returned non-null views. The cast of rootView happens
      // only here, so a root of the wrong class is reported only when every child was found.
      return new FragmentTemplateEditBinding((RelativeLayout) rootView, templateEditDelete, readOnlyFields,
          templateEditRegularPayGroup, errorText, actionText, templateEditAutoPayGroup, moneyView, clearIcon,
          titleText, tertiaryRecyclerView, regAutoPayGoupButtonsLoader, templateEditFieldsExpand, trailingIcon, templateEditFieldsExpandDivider, hintText,
          actionIcon, templateEditCreditAutoPayGroup, iconImage, autoPayDivider, templateEditRegAutoHint, templateEditOperationIcon,
          regAutoPayGoupButtonsLoaderParent, spacerView, templateEditRegAutoGroup, templateEditFocusView, moneyAndToolGroup, determinativeFields, counterText,
          subtitleText, inputField, balanceText, templateIconToolbarContainer, toolbarBackground, templateEditPaymentTool, amountText,
          endIcon, extraText, multipleApAutoPayGroup, templateEditPaymentToolTitle, inputLayout, toTool, topLayout,
          topView);
    }
    // Runs only after a break. getResourceName turns the numeric id into its resource name in the
    // package:type/entry form, and itself throws Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name from the previous line, so the
    // failing view is identified by name, not by number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
