/*
 * Binds a LinearLayout-rooted layout holding a ButtonSmall and a TextView to typed fields.
 * inflate() creates the tree and passes it to bind(). bind() resolves both children by id, or
 * throws a NullPointerException naming the first one absent.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;
import ru.ralveno.ui.widgets.buttons.ButtonSmall;

public final class ItemAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonSmall authButton;

  @NonNull
  public final TextView authText;

  /**
   * Private, and called only by bind() after both lookups succeed.
   */
  private ItemAuthBinding(@NonNull LinearLayout rootView, @NonNull ButtonSmall authButton,
      @NonNull TextView authText) {
    this.rootView = rootView;
    this.authButton = authButton;
    this.authText = authText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root. When attachToParent
    // is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The button is checked first, so a layout missing both children reports only R.ChatId.J0.
    missingId: {
      id = R.ChatId.J0;
      ButtonSmall authButton = ViewBindings.findChildViewById(rootView, id);
      if (authButton == null) {
        break missingId;
      }

      id = R.ChatId.K0;
      TextView authText = ViewBindings.findChildViewById(rootView, id);
      if (authText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed, so a root of another type
      // throws a ClassCastException here.
      return new ItemAuthBinding((LinearLayout) rootView, authButton, authText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
