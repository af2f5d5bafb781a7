/*
 * Holds the views of the chat tags dialog: an icon and a tag list under a LinearLayout root.
 * inflate creates the layout and hands its root to bind. bind finds both children and throws a
 * NullPointerException naming the first one it cannot find.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;
import ru.ralveno.ui.chat.tags.TagRecyclerView;

public final class DialogChatTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TagRecyclerView tagList;

  private DialogChatTagsBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TagRecyclerView tagList) {
    this.rootView = rootView;
    this.icon = icon;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root reaches bind. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatTagsBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; id keeps the one that is missing.
    int id;
    missingId: {
      id = R.id.dialogChatTagsIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.dialogChatTagsTagList;
      TagRecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both lookups
      // succeed.
      return new DialogChatTagsBinding((LinearLayout) rootView, icon, tagList);
    }
    // Example: if the icon is found but the tag list is not, id holds R.id.dialogChatTagsTagList
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
