/*
 * Gives typed access to the eight required child views of the fragment_poi_map layout and to its
 * ConstraintLayout root. A caller either calls inflate, which creates the tree and passes it to
 * bind, or calls bind on a tree that already exists. bind looks up each child by id in a fixed
 * order and builds an instance only when all of them are found. The first id that cannot be found
 * stops the search and is named in the thrown exception. All fields are final and set once by the
 * private constructor.
 */
package ru.ralveno.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mapkit.mapview.MapView;

import ru.ralveno.map.R;
import ru.ralveno.ui.widgets.buttons.ButtonImage;
import ru.ralveno.ui.widgets.textinput.TextInputView;

public final class FragmentPoiMapBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the view with id first_button; buttonZoomOut and buttonFindMe come from second_button
   * and third_button.
   */
  @NonNull
  public final ButtonImage buttonZoomIn;

  @NonNull
  public final ButtonImage buttonZoomOut;

  @NonNull
  public final ButtonImage buttonFindMe;

  /**
   * Set from map_layout; recyclerSearchList and textInfoInvisiblePoi come from map_recycler_view
   * and map_text.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerSearchList;

  @NonNull
  public final TextView textInfoInvisiblePoi;

  @NonNull
  public final TextInputView inputView;

  private FragmentPoiMapBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonImage buttonZoomIn,
      @NonNull ButtonImage buttonZoomOut, @NonNull ButtonImage buttonFindMe,
      @NonNull LinearLayout layout, @NonNull MapView mapView, @NonNull RecyclerView recyclerSearchList,
      @NonNull TextView textInfoInvisiblePoi, @NonNull TextInputView inputView) {
    this.rootView = rootView;
    this.buttonZoomIn = buttonZoomIn;
    this.buttonZoomOut = buttonZoomOut;
    this.buttonFindMe = buttonFindMe;
    this.layout = layout;
    this.mapView = mapView;
    this.recyclerSearchList = recyclerSearchList;
    this.textInfoInvisiblePoi = textInfoInvisiblePoi;
    this.inputView = inputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that parent only supplies layout parameters, and attaching is
    // left to the addView below; parent may be null only when attachToParent is false, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_poi_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiMapBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block straight to the throw, with id still holding the
    // id that was not found; reaching the return means all eight views exist.
    missingId: {
      id = R.id.first_button;
      ButtonImage buttonZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (buttonZoomIn == null) {
        break missingId;
      }

      id = R.id.second_button;
      ButtonImage buttonZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (buttonZoomOut == null) {
        break missingId;
      }

      id = R.id.third_button;
      ButtonImage buttonFindMe = ViewBindings.findChildViewById(rootView, id);
      if (buttonFindMe == null) {
        break missingId;
      }

      id = R.id.map_layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.map_recycler_view;
      RecyclerView recyclerSearchList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearchList == null) {
        break missingId;
      }

      id = R.id.map_text;
      TextView textInfoInvisiblePoi = ViewBindings.findChildViewById(rootView, id);
      if (textInfoInvisiblePoi == null) {
        break missingId;
      }

      id = R.id.input_view;
      TextInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound tree's root is not a ConstraintLayout,
      // even when every child was found.
      return new FragmentPoiMapBinding((ConstraintLayout) rootView, buttonZoomIn, buttonZoomOut,
          buttonFindMe, layout, mapView, recyclerSearchList, textInfoInvisiblePoi, inputView);
    }
    // getResourceName turns the numeric id into its full resource name for the message, for
    // example the one behind R.id.map_view if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
