package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;

/**
 * Binding for the operation detail screen, read by TimelineDetailedFragment.
 */
public final class FragmentTimelineDetailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final Button buttonCheque;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView inaccessibilityMessage;

  @NonNull
  public final ImageView bottomLogo;

  private FragmentTimelineDetailedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView2, @NonNull Button buttonCheque, @NonNull RecyclerView recyclerView, @NonNull TextView inaccessibilityMessage, @NonNull ImageView bottomLogo) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.buttonCheque = buttonCheque;
    this.recyclerView = recyclerView;
    this.inaccessibilityMessage = inaccessibilityMessage;
    this.bottomLogo = bottomLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelineDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timeline_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineDetailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.button_cheque;
      Button buttonCheque = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheque == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.inaccessibility_message;
      TextView inaccessibilityMessage = ViewBindings.findChildViewById(rootView, id);
      if (inaccessibilityMessage == null) {
        break missingId;
      }

      id = R.id.bottom_logo;
      ImageView bottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (bottomLogo == null) {
        break missingId;
      }

      return new FragmentTimelineDetailedBinding((ConstraintLayout) rootView, imageView2, buttonCheque, recyclerView, inaccessibilityMessage, bottomLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
