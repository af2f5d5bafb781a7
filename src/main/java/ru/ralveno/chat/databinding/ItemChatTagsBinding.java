/*
 * Binds a layout whose root is itself the FlexboxLayout exposed as tags, so getRoot and tags
 * return the same object. bind searches for no children; it only rejects a null view and casts it.
 * inflate inflates against parent, attaches only on request, then binds.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import ru.ralveno.chat.R;

public final class ItemChatTagsBinding implements ViewBinding {
  private final FlexboxLayout rootView;

  public final FlexboxLayout tags;

  private ItemChatTagsBinding(FlexboxLayout rootView, FlexboxLayout tags) {
    this.rootView = rootView;
    this.tags = tags;
  }

  @Override
  public FlexboxLayout getRoot() {
    return rootView;
  }

  public static ItemChatTagsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatTagsBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child search here because tags is the root view. A root of any other type fails
    // at this cast with ClassCastException.
    FlexboxLayout tags = (FlexboxLayout) rootView;

    return new ItemChatTagsBinding((FlexboxLayout) rootView, tags);
  }
}
