/*
 * Gives typed access to the six required child views of fragment_poi_station_picker and to its
 * ConstraintLayout root. inflate builds the tree and hands it to bind, which looks up start_icon,
 * end_icon, station_recycler_view, input_view, caption_text and station_layout in that order. The
 * first id that cannot be found aborts the lookup and is named in the exception. Otherwise the
 * private constructor stores every view once in final fields.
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

public final class FragmentPoiStationPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from start_icon; iconEnd is filled from end_icon.
   */
  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputView inputView;

  @NonNull
  public final TextView textView;

  /**
   * Filled from station_layout and found among the root's descendants, so it is a different view
   * from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  private FragmentPoiStationPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonClose, @NonNull ImageView iconEnd,
      @NonNull RecyclerView recyclerView, @NonNull TextInputView inputView,
      @NonNull TextView textView, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.iconEnd = iconEnd;
    this.recyclerView = recyclerView;
    this.inputView = inputView;
    this.textView = textView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiStationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only provides layout parameters; parent must be
    // non-null whenever attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_poi_station_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiStationPickerBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block to the throw, skipping construction,
    // with id left at the missing id.
    missingId: {
      id = R.id.start_icon;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.end_icon;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.station_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.input_view;
      TextInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.station_layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not a ConstraintLayout.
      return new FragmentPoiStationPickerBinding((ConstraintLayout) rootView, buttonClose, iconEnd,
          recyclerView, inputView, textView, layout);
    }
    // The numeric id is turned into its resource name so the message tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
