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
 * Holds the root of the template-edit layout and one reference to each child view that the layout
 * must contain. A binding only exists once every lookup in bind has found its view.
 */
public final class FragmentTemplateEditBinding implements ViewBinding {
  /**
   * The same view that was handed to bind. It is typed as RelativeLayout because bind casts it, so
   * a layout with a different root type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup. Only its presence is
   * checked.
   */
  @NonNull
  public final View actionDivider;

  @NonNull
  public final RecyclerView actionItems;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout amountContainer;

  /**
   * Assigning the lookup result to MoneyView checks the type. A view with this id but another
   * class throws ClassCastException in bind, not the missing-view exception.
   */
  @NonNull
  public final MoneyView actionValue;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final RecyclerView bankItems;

  @NonNull
  public final LoaderView blockLoader;

  @NonNull
  public final LinearLayout bonusLayout;

  /**
   * Like actionDivider, only the presence of this view is checked, not its class.
   */
  @NonNull
  public final View bonusLoader;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final ImageView commentTool;

  @NonNull
  public final LinearLayout commissionLayout;

  @NonNull
  public final ImageView commissionTool;

  @NonNull
  public final LinearLayout fieldLayout;

  @NonNull
  public final TextView fieldTitle;

  @NonNull
  public final ImageView fieldTool;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView fromTool;

  @NonNull
  public final ImageView fromTool2;

  @NonNull
  public final FocusView inputFocus;

  @NonNull
  public final ImageView inputIcon;

  @NonNull
  public final RecyclerView inputItems;

  @NonNull
  public final TextView inputLabel;

  @NonNull
  public final TextView inputText;

  @NonNull
  public final EditText inputValue;

  @NonNull
  public final TextView limitHint;

  @NonNull
  public final ImageView limitTool;

  @NonNull
  public final ImageView limitTool2;

  @NonNull
  public final PaymentToolView paymentTool;

  @NonNull
  public final TextView paymentTool2;

  @NonNull
  public final LinearLayout paymentView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout templateLayout;

  @NonNull
  public final TextView templateText;

  @NonNull
  public final TextInputLayout templateView;

  @NonNull
  public final TextView toTool;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final LinearLayout topView;

  /**
   * Private, so instances come only from bind. That is why every field can be marked non-null.
   */
  private FragmentTemplateEditBinding(@NonNull RelativeLayout rootView, @NonNull View actionDivider,
      @NonNull RecyclerView actionItems, @NonNull RelativeLayout actionLayout,
      @NonNull TextView actionTitle, @NonNull TextView actionText,
      @NonNull LinearLayout amountContainer, @NonNull MoneyView actionValue,
      @NonNull LinearLayout amountLayout, @NonNull TextView amountTitle,
      @NonNull RecyclerView bankItems, @NonNull LoaderView blockLoader,
      @NonNull LinearLayout bonusLayout, @NonNull View bonusLoader,
      @NonNull LinearLayout commentLayout, @NonNull TextView commentText,
      @NonNull ImageView commentTool, @NonNull LinearLayout commissionLayout,
      @NonNull ImageView commissionTool, @NonNull LinearLayout fieldLayout,
      @NonNull TextView fieldTitle, @NonNull ImageView fieldTool, @NonNull LinearLayout footerLayout,
      @NonNull ImageView fromTool, @NonNull ImageView fromTool2, @NonNull FocusView inputFocus,
      @NonNull ImageView inputIcon, @NonNull RecyclerView inputItems, @NonNull TextView inputLabel,
      @NonNull TextView inputText, @NonNull EditText inputValue, @NonNull TextView limitHint,
      @NonNull ImageView limitTool, @NonNull ImageView limitTool2,
      @NonNull PaymentToolView paymentTool, @NonNull TextView paymentTool2,
      @NonNull LinearLayout paymentView, @NonNull TextView subtitle,
      @NonNull LinearLayout templateLayout, @NonNull TextView templateText,
      @NonNull TextInputLayout templateView, @NonNull TextView toTool,
      @NonNull FrameLayout topLayout, @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.actionDivider = actionDivider;
    this.actionItems = actionItems;
    this.actionLayout = actionLayout;
    this.actionTitle = actionTitle;
    this.actionText = actionText;
    this.amountContainer = amountContainer;
    this.actionValue = actionValue;
    this.amountLayout = amountLayout;
    this.amountTitle = amountTitle;
    this.bankItems = bankItems;
    this.blockLoader = blockLoader;
    this.bonusLayout = bonusLayout;
    this.bonusLoader = bonusLoader;
    this.commentLayout = commentLayout;
    this.commentText = commentText;
    this.commentTool = commentTool;
    this.commissionLayout = commissionLayout;
    this.commissionTool = commissionTool;
    this.fieldLayout = fieldLayout;
    this.fieldTitle = fieldTitle;
    this.fieldTool = fieldTool;
    this.footerLayout = footerLayout;
    this.fromTool = fromTool;
    this.fromTool2 = fromTool2;
    this.inputFocus = inputFocus;
    this.inputIcon = inputIcon;
    this.inputItems = inputItems;
    this.inputLabel = inputLabel;
    this.inputText = inputText;
    this.inputValue = inputValue;
    this.limitHint = limitHint;
    this.limitTool = limitTool;
    this.limitTool2 = limitTool2;
    this.paymentTool = paymentTool;
    this.paymentTool2 = paymentTool2;
    this.paymentView = paymentView;
    this.subtitle = subtitle;
    this.templateLayout = templateLayout;
    this.templateText = templateText;
    this.templateView = templateView;
    this.toTool = toTool;
    this.topLayout = topLayout;
    this.topView = topView;
  }

  /**
   * Returns the stored root without another lookup. Callers hand this view to the framework as the
   * fragment's content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentTemplateEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached on purpose. Passing true here would make inflate return the parent, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(2131558942, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated layout, so bind still
    // gets the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all required child views of rootView and wraps them. It fails fast on the first view
   * not found, so a partial binding never escapes.
   */
  @NonNull
  public static FragmentTemplateEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out of this block to the throw below. Only the final return leaves
    // the block normally.
    missingId: {
      id = 2131362196;
      // Lookups run in this fixed order. If several views are missing, the exception names the
      // first one in this sequence.
      View actionDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionDivider == null) {
        break missingId;
      }

      id = 2131363428;
      RecyclerView actionItems = ViewBindings.findChildViewById(rootView, id);
      if (actionItems == null) {
        break missingId;
      }

      id = 2131363569;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131363634;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = 2131364283;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131364911;
      LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = 2131364917;
      MoneyView actionValue = ViewBindings.findChildViewById(rootView, id);
      if (actionValue == null) {
        break missingId;
      }

      id = 2131364979;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = 2131364980;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = 2131365643;
      RecyclerView bankItems = ViewBindings.findChildViewById(rootView, id);
      if (bankItems == null) {
        break missingId;
      }

      id = 2131365714;
      LoaderView blockLoader = ViewBindings.findChildViewById(rootView, id);
      if (blockLoader == null) {
        break missingId;
      }

      id = 2131365715;
      LinearLayout bonusLayout = ViewBindings.findChildViewById(rootView, id);
      if (bonusLayout == null) {
        break missingId;
      }

      id = 2131365727;
      View bonusLoader = ViewBindings.findChildViewById(rootView, id);
      if (bonusLoader == null) {
        break missingId;
      }

      id = 2131366449;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = 2131366450;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = 2131366451;
      ImageView commentTool = ViewBindings.findChildViewById(rootView, id);
      if (commentTool == null) {
        break missingId;
      }

      id = 2131366452;
      LinearLayout commissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (commissionLayout == null) {
        break missingId;
      }

      id = 2131366453;
      ImageView commissionTool = ViewBindings.findChildViewById(rootView, id);
      if (commissionTool == null) {
        break missingId;
      }

      id = 2131366454;
      LinearLayout fieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldLayout == null) {
        break missingId;
      }

      id = 2131366455;
      TextView fieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (fieldTitle == null) {
        break missingId;
      }

      id = 2131366456;
      ImageView fieldTool = ViewBindings.findChildViewById(rootView, id);
      if (fieldTool == null) {
        break missingId;
      }

      id = 2131366457;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131366458;
      ImageView fromTool = ViewBindings.findChildViewById(rootView, id);
      if (fromTool == null) {
        break missingId;
      }

      id = 2131366459;
      ImageView fromTool2 = ViewBindings.findChildViewById(rootView, id);
      if (fromTool2 == null) {
        break missingId;
      }

      id = 2131366460;
      FocusView inputFocus = ViewBindings.findChildViewById(rootView, id);
      if (inputFocus == null) {
        break missingId;
      }

      id = 2131366461;
      ImageView inputIcon = ViewBindings.findChildViewById(rootView, id);
      if (inputIcon == null) {
        break missingId;
      }

      id = 2131366462;
      RecyclerView inputItems = ViewBindings.findChildViewById(rootView, id);
      if (inputItems == null) {
        break missingId;
      }

      id = 2131366463;
      TextView inputLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputLabel == null) {
        break missingId;
      }

      id = 2131366464;
      TextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = 2131366465;
      EditText inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = 2131366466;
      TextView limitHint = ViewBindings.findChildViewById(rootView, id);
      if (limitHint == null) {
        break missingId;
      }

      id = 2131366467;
      ImageView limitTool = ViewBindings.findChildViewById(rootView, id);
      if (limitTool == null) {
        break missingId;
      }

      id = 2131366468;
      ImageView limitTool2 = ViewBindings.findChildViewById(rootView, id);
      if (limitTool2 == null) {
        break missingId;
      }

      id = 2131366469;
      PaymentToolView paymentTool = ViewBindings.findChildViewById(rootView, id);
      if (paymentTool == null) {
        break missingId;
      }

      id = 2131366470;
      TextView paymentTool2 = ViewBindings.findChildViewById(rootView, id);
      if (paymentTool2 == null) {
        break missingId;
      }

      id = 2131366471;
      LinearLayout paymentView = ViewBindings.findChildViewById(rootView, id);
      if (paymentView == null) {
        break missingId;
      }

      id = 2131366472;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131366473;
      LinearLayout templateLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateLayout == null) {
        break missingId;
      }

      id = 2131366474;
      TextView templateText = ViewBindings.findChildViewById(rootView, id);
      if (templateText == null) {
        break missingId;
      }

      id = 2131366475;
      TextInputLayout templateView = ViewBindings.findChildViewById(rootView, id);
      if (templateView == null) {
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

      // Every lookup has succeeded at this point. The cast throws ClassCastException if the
      // inflated root is not a RelativeLayout.
      return new FragmentTemplateEditBinding((RelativeLayout) rootView, actionDivider, actionItems,
          actionLayout, actionTitle, actionText, amountContainer, actionValue, amountLayout,
          amountTitle, bankItems, blockLoader, bonusLayout, bonusLoader, commentLayout, commentText,
          commentTool, commissionLayout, commissionTool, fieldLayout, fieldTitle, fieldTool,
          footerLayout, fromTool, fromTool2, inputFocus, inputIcon, inputItems, inputLabel,
          inputText, inputValue, limitHint, limitTool, limitTool2, paymentTool, paymentTool2,
          paymentView, subtitle, templateLayout, templateText, templateView, toTool, topLayout,
          topView);
    }
    // The message resolves the numeric id to its resource name, in the form "package:type/entry".
    // An id unknown to the resources makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used for a missing view even though nothing has been dereferenced
    // yet.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
