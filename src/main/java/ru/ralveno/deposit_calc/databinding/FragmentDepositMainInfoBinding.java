/*
 * Binds fragment_deposit_main_info, a LinearLayout with a title, a FragmentContainerView, an info
 * container and an about button. inflate creates the tree, then calls bind. bind looks up the four
 * children in order and either returns the binding or throws for the first one missing.
 */
package ru.ralveno.deposit_calc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.deposit_calc.R;

public final class FragmentDepositMainInfoBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.main_info_title.
   */
  @NonNull
  public final TextView title;

  /**
   * A host view for fragments, looked up by R.id.fragment_container.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final LinearLayout infoContainer;

  /**
   * A TextView bound from R.id.about_button.
   */
  @NonNull
  public final TextView aboutButton;

  private FragmentDepositMainInfoBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView title,
      @NonNull final FragmentContainerView fragmentContainer,
      @NonNull final LinearLayout infoContainer, @NonNull final TextView aboutButton) {
    this.rootView = rootView;
    this.title = title;
    this.fragmentContainer = fragmentContainer;
    this.infoContainer = infoContainer;
    this.aboutButton = aboutButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepositMainInfoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.fragment_deposit_main_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepositMainInfoBinding bind(@NonNull final View rootView) {
    // Checks run main_info_title, fragment_container, info_container, about_button. For example,
    // if only about_button is absent, the first three lookups succeed and the message names
    // about_button.
    int id;
    missingId: {
      id = R.id.main_info_title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.fragment_container;
      final FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = R.id.info_container;
      final LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }
      id = R.id.about_button;
      final TextView aboutButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }
      // The root cast to LinearLayout is unchecked, so a root of another type throws
      // ClassCastException rather than the missing-id exception.
      return new FragmentDepositMainInfoBinding((LinearLayout) rootView, title, fragmentContainer, infoContainer, aboutButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
