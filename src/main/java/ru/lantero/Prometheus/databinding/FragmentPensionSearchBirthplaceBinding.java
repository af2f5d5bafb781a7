/*
 * Wraps seven child views of the birthplace search layout, among them a Button, a ProgressBar, an
 * EditText and a RecyclerView, as final fields under a ConstraintLayout root. inflate builds the
 * view tree and always ends in bind, which can also be called on a tree that already exists. bind
 * either returns an instance with every field set or throws, so no field of a returned instance is
 * null.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class FragmentPensionSearchBirthplaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private so that instances come only from bind, which has checked every argument against null
   * before calling it.
   */
  private FragmentPensionSearchBirthplaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRetry, @NonNull LinearLayout layout, @NonNull ProgressBar progressBar,
      @NonNull TextView textView, @NonNull ImageView searchClear, @NonNull EditText searchEdit,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.layout = layout;
    this.progressBar = progressBar;
    this.textView = textView;
    this.searchClear = searchClear;
    this.searchEdit = searchEdit;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPensionSearchBirthplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind can
    // cast; with true it would return the parent instead. The parent still supplies the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_pension_search_birthplace, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPensionSearchBirthplaceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id first, so a break leaves id naming the first absent view;
    // if the progress bar is missing, the button and layout were found and the error names the
    // progress bar's id.
    missingId: {
      id = 2131362520;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = 2131363599;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131364724;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364878;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131365931;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = 2131365932;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = 2131365935;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentPensionSearchBirthplaceBinding((ConstraintLayout) rootView, buttonRetry, layout,
          progressBar, textView, searchClear, searchEdit, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
