/*
 * Gives typed access to the five required child views of fragment_poi_subway and to its
 * ConstraintLayout root. inflate creates the tree and passes it to bind; bind may also wrap a tree
 * built elsewhere. bind looks up subway_image, from_input, to_input, subway_recycler_view and
 * caption_text in that order and builds an instance only if each is found, otherwise throwing for
 * the first one missing.
 */
package ru.ralveno.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.map.R;
import ru.ralveno.ui.widgets.textinput.TextInputView;

public final class FragmentPoiSubwayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from subway_image.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * fromInputView and toInputView share one widget type and are told apart only by their ids,
   * from_input and to_input.
   */
  @NonNull
  public final TextInputView fromInputView;

  @NonNull
  public final TextInputView toInputView;

  /**
   * Filled from subway_recycler_view; textView is filled from caption_text.
   */
  @NonNull
  public final RecyclerView recyclerPointsList;

  @NonNull
  public final TextView textView;

  private FragmentPoiSubwayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextInputView fromInputView,
      @NonNull TextInputView toInputView, @NonNull RecyclerView recyclerPointsList,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.fromInputView = fromInputView;
    this.toInputView = toInputView;
    this.recyclerPointsList = recyclerPointsList;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiSubwayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching happens through addView below, so parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_poi_subway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiSubwayBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the throw, with id still holding the id that
    // failed.
    missingId: {
      id = R.id.subway_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.from_input;
      TextInputView fromInputView = ViewBindings.findChildViewById(rootView, id);
      if (fromInputView == null) {
        break missingId;
      }

      id = R.id.to_input;
      TextInputView toInputView = ViewBindings.findChildViewById(rootView, id);
      if (toInputView == null) {
        break missingId;
      }

      id = R.id.subway_recycler_view;
      RecyclerView recyclerPointsList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPointsList == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree is not a
      // ConstraintLayout.
      return new FragmentPoiSubwayBinding((ConstraintLayout) rootView, imageView, fromInputView,
          toInputView, recyclerPointsList, textView);
    }
    // Reports the first missing id in lookup order by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
