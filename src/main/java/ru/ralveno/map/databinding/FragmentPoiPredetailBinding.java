/*
 * Gives typed access to the child views of fragment_poi_predetail: two image views, a LinearLayout
 * and three text views, together with the root itself. inflate creates the tree and passes it to
 * bind, and bind may also be called on a tree that already exists. bind finds the children by id
 * in a fixed order and throws on the first one it cannot find, naming that id. An instance is
 * built only once every required child has been found.
 */
package ru.ralveno.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.map.R;

/**
 * Binds R.layout.fragment_poi_predetail. The root is exposed twice: through getRoot() and as
 * poiDetailsView, which is the same object.
 */
public final class FragmentPoiPredetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  /**
   * Not looked up by id: bind assigns the root here, so this view needs no id of its own and can
   * never be the one reported missing.
   */
  @NonNull
  public final ConstraintLayout poiDetailsView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * titleView, subtitleView and footerView are filled from title_text, subtitle_text and
   * extra_text respectively.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView footerView;

  private FragmentPoiPredetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonClose, @NonNull ConstraintLayout poiDetailsView,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView footerView) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.poiDetailsView = poiDetailsView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoiPredetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only lends its layout parameters; a true attachToParent
    // then calls addView on parent, which must therefore be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_poi_predetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoiPredetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw after it, leaving id set to the id
    // that was missing.
    missingId: {
      // start_icon is checked first, so a tree without it is reported as missing before the root
      // is cast for poiDetailsView; a root of another type found after that step fails with
      // ClassCastException.
      id = R.id.start_icon;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      // The root layout itself is also exposed as a bound view
      ConstraintLayout poiDetailsView = (ConstraintLayout) rootView;

      // end_icon fills imageView, while start_icon fills buttonClose.
      id = R.id.end_icon;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.extra_text;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; both casts give the same
      // reference.
      return new FragmentPoiPredetailBinding((ConstraintLayout) rootView, buttonClose, poiDetailsView,
          imageView, linearLayout, titleView, subtitleView, footerView);
    }
    // Because id is updated before every lookup, it names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
