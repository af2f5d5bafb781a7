/*
 * Binds a small status layout whose root is a CardView to its icon and its text. bind looks up the
 * icon first and the text second, throwing a NullPointerException with the resource name of
 * whichever is missing first. It casts the root only after both lookups succeed.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class FragmentTotalBalanceSettingsStatusBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CardView, so callers get CardView methods without casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  private FragmentTotalBalanceSettingsStatusBinding(@NonNull CardView rootView,
      @NonNull ImageView statusIcon, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTotalBalanceSettingsStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the CardView root itself. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_total_balance_settings_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTotalBalanceSettingsStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.statusIconId;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.ViewIds.statusTextId;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed. A root of another type therefore shows
      // up as ClassCastException here rather than as the missing-view message.
      return new FragmentTotalBalanceSettingsStatusBinding((CardView) rootView, statusIcon,
          statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
