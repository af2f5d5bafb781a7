/*
 * Binds the fragment_profile_my_data layout, whose root is a LinearLayout. inflate creates it
 * unattached, adds it to the parent on request and calls bind. bind finds an avatar ImageView, a
 * RecyclerView, a title TextView and a ConstraintLayout toolbar below the root. It uses the root
 * itself as contentLayout, so rootView and contentLayout hold the same object. A missing view
 * raises a NullPointerException naming its resource.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.profile.R;

public final class FragmentProfileMyDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  private FragmentProfileMyDataBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImage, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView dataList, @NonNull TextView titleText,
      @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.dataList = dataList;
    this.titleText = titleText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileMyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView afterwards, so a null parent works only with attachToParent
    // false.
    View root = inflater.inflate(R.layout.fragment_profile_my_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileMyDataBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.ViewIds.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // findChildViewById searches only below the root and would not find the root itself. The
      // root is cast directly instead, which throws ClassCastException if it is not a
      // LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.ViewIds.data_list;
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.ViewIds.profile_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar;
      // The toolbar id is bound as a ConstraintLayout; a view of another type there throws
      // ClassCastException.
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new FragmentProfileMyDataBinding(contentLayout, avatarImage, contentLayout,
          dataList, titleText, toolbarLayout);
    }
    // id holds the lookup that failed; contentLayout never leads here, since it needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
