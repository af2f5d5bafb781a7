/*
 * Wraps the inflated fragment_focused_text layout, giving typed access to a text input, a progress
 * bar and the included disabled-state layout. The inflate method creates the tree and passes it to
 * bind. The bind method looks up the text input, the progress bar and the include in that order,
 * and it stops with an exception at the first one it cannot find. The private constructor receives
 * the views in that same lookup order.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.payments.current.widgets.MetaDataEditText;

public final class FragmentFocusedTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutDisabledViewBinding disabledLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MetaDataEditText textInput;

  private FragmentFocusedTextBinding(@NonNull RelativeLayout rootView,
      @NonNull MetaDataEditText textInput, @NonNull ProgressBar progressBar,
      @NonNull LayoutDisabledViewBinding disabledLayout) {
    this.rootView = rootView;
    this.textInput = textInput;
    this.progressBar = progressBar;
    this.disabledLayout = disabledLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFocusedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout params; the view is added here when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_focused_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFocusedTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Same text_input id that FragmentFocusedDateBinding uses for its date input, so both
      // layouts carry a MetaDataEditText under it.
      id = R.id.text_input;
      MetaDataEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // findChildViewById is generic, so a view of another type under progress_bar fails with
      // ClassCastException on this assignment rather than returning null.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.disabled_layout;
      View disabled_layout = ViewBindings.findChildViewById(rootView, id);
      if (disabled_layout == null) {
        break missingId;
      }
      // The included view becomes a nested LayoutDisabledViewBinding stored in disabledLayout.
      LayoutDisabledViewBinding disabledLayout = LayoutDisabledViewBinding.bind(disabled_layout);

      // Only reached when all three views were found; the cast needs a RelativeLayout root.
      return new FragmentFocusedTextBinding((RelativeLayout) rootView, textInput, progressBar,
          disabledLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
