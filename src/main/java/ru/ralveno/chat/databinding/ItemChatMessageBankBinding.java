/*
 * Resolves the views of a bank-side chat message row once, so callers can reach them through final
 * fields. inflate creates the layout and delegates to bind. bind checks seven required children in
 * a fixed order and treats the root itself as the body layout. It throws on the first absent id
 * instead of returning a partial binding. ItemChatInfoBinding calls this bind on a subtree, so the
 * same checks apply when this layout is embedded there.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import ru.ralveno.chat.R;
import ru.ralveno.ui.widget.chat.AlertMessageContainer;
import ru.ralveno.ui.widget.chat.BankTextMessageComplexLayoutLinear;
import ru.ralveno.ui.widget.chat.DocumentContainer;

public final class ItemChatMessageBankBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AlertMessageContainer alertContainer;

  /**
   * Not a child lookup: bind stores the root view itself here, so bodyLayout and getRoot() return
   * the same object.
   */
  public final LinearLayout bodyLayout;

  public final DocumentContainer documentContainer;

  public final FlexboxLayout flexboxContent;

  public final FlexboxLayout footerFlexbox;

  public final ImageView pictureView;

  public final BankTextMessageComplexLayoutLinear textComplexLayout;

  public final TextView timeText;

  private ItemChatMessageBankBinding(LinearLayout rootView,
      AlertMessageContainer alertContainer, FlexboxLayout flexboxContent,
      DocumentContainer documentContainer, ImageView pictureView,
      LinearLayout bodyLayout,
      BankTextMessageComplexLayoutLinear textComplexLayout, TextView timeText,
      FlexboxLayout footerFlexbox) {
    this.rootView = rootView;
    this.alertContainer = alertContainer;
    this.bodyLayout = bodyLayout;
    this.documentContainer = documentContainer;
    this.flexboxContent = flexboxContent;
    this.footerFlexbox = footerFlexbox;
    this.pictureView = pictureView;
    this.textComplexLayout = textComplexLayout;
    this.timeText = timeText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemChatMessageBankBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added through addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatMessageBankBinding bind(View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so on a break id identifies exactly the view that was
    // absent and every later lookup is skipped.
    missingId: {
      id = R.ChatId.x;
      // findChildViewById searches below rootView, and the result type is inferred from the
      // variable. A view with this id but of another class therefore fails with ClassCastException
      // rather than the missing-view error.
      AlertMessageContainer alertContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertContainer == null) {
        break missingId;
      }

      id = R.ChatId.y;
      FlexboxLayout flexboxContent = ViewBindings.findChildViewById(rootView, id);
      if (flexboxContent == null) {
        break missingId;
      }

      id = R.ChatId.z;
      DocumentContainer documentContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentContainer == null) {
        break missingId;
      }

      id = R.ChatId.A;
      ImageView pictureView = ViewBindings.findChildViewById(rootView, id);
      if (pictureView == null) {
        break missingId;
      }

      // This cast happens before the remaining lookups, so a root that is not a LinearLayout
      // throws ClassCastException even if later children are also missing.
      LinearLayout bodyLayout = (LinearLayout) rootView;

      id = R.ChatId.B;
      BankTextMessageComplexLayoutLinear textComplexLayout = ViewBindings.findChildViewById(rootView, id);
      if (textComplexLayout == null) {
        break missingId;
      }

      id = R.ChatId.Q;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.ChatId.j1;
      FlexboxLayout footerFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (footerFlexbox == null) {
        break missingId;
      }

      return new ItemChatMessageBankBinding((LinearLayout) rootView, alertContainer, flexboxContent,
          documentContainer, pictureView, bodyLayout, textComplexLayout, timeText, footerFlexbox);
    }
    // Worked case: the alert, flexbox, document and picture views are found but the text layout is
    // absent. id is left at R.ChatId.B, and getResourceName turns it into the resource name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
