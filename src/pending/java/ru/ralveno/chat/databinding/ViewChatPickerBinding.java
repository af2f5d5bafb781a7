package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;
import ru.ralveno.ui.widget.chat.itempicker.ChatBaseModelContainerItem;

/**
 * Typed references to the views of one inflated picker layout. The container field is the same
 * object as the root.
 */
public final class ViewChatPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ChatBaseModelContainerItem itemPicker;

  private ViewChatPickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout container, @NonNull ChatBaseModelContainerItem itemPicker) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.container = container;
    this.itemPicker = itemPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against the parent for its layout params, then attaches by hand so bind gets the
   * layout root. Passing true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ViewChatPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.H, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.d;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root itself is the container, so it needs no lookup and can never be reported as
      // missing. A root of another type throws ClassCastException here, after the first lookup and
      // before the second.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.h2;
      ChatBaseModelContainerItem itemPicker = ViewBindings.findChildViewById(rootView, id);
      if (itemPicker == null) {
        break missingId;
      }

      return new ViewChatPickerBinding((ConstraintLayout) rootView, imageView, container,
          itemPicker);
    }
    // Reached only by a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
