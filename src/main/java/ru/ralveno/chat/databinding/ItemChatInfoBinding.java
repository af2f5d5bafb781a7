/*
 * Wraps one inflated chat info row, exposing its text view, its container frame and a nested
 * bank-message binding as final fields. inflate builds the view tree and hands it to bind. bind
 * looks each required child up by id under the root and binds the bank-message subtree through
 * ItemChatMessageBankBinding.bind. It then either returns a complete binding or throws, naming the
 * first id that was missing.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;

public final class ItemChatInfoBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Child binding over the embedded bank-message view; its own views are resolved while this
   * binding is being created.
   */
  public final ItemChatMessageBankBinding bankMessage;

  public final FrameLayout container;

  public final TextView infoText;

  private ItemChatInfoBinding(FrameLayout rootView,
      ItemChatMessageBankBinding bankMessage, FrameLayout container,
      TextView infoText) {
    this.rootView = rootView;
    this.bankMessage = bankMessage;
    this.container = container;
    this.infoText = infoText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemChatInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added afterwards, so the layout's own
    // root is what reaches bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatInfoBinding bind(View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.ChatId.L;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.ChatId.x2;
      View bankMessage = ViewBindings.findChildViewById(rootView, id);
      if (bankMessage == null) {
        break missingId;
      }
      // The nested bind runs before the container lookup, so anything it throws propagates from
      // here and the container id is never checked.
      ItemChatMessageBankBinding binding_bankMessage = ItemChatMessageBankBinding.bind(bankMessage);

      id = R.ChatId.y2;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a FrameLayout fails with
      // ClassCastException only after all lookups succeed.
      return new ItemChatInfoBinding((FrameLayout) rootView, binding_bankMessage, container,
          infoText);
    }
    // id still holds the last id assigned before the break; for example, if infoText and
    // bankMessage are found but container is not, the message names R.ChatId.y2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
