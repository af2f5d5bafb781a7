/*
 * Binds a LinearLayout-rooted layout holding a button, an image, a text, a Toolbar and a
 * StyledEditText; the last two come from an app widget package. inflate creates the tree and
 * delegates to bind. bind resolves the five children in order and only then builds the holder, so
 * a partly filled instance is never returned.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.StyledEditText;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentShopperTrackBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button actionButton;

  public final ImageView imageView;

  public final TextView textView;

  public final Toolbar toolbar;

  public final StyledEditText editText;

  private FragmentShopperTrackBinding(LinearLayout rootView,
      Button actionButton, ImageView imageView, TextView textView,
      Toolbar toolbar, StyledEditText editText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.textView = textView;
    this.toolbar = toolbar;
    this.editText = editText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentShopperTrackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, parent is only passed to the inflater and never dereferenced
    // here, so it may be null in that case; when true, addView needs it non-null.
    View root = inflater.inflate(2131558918, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentShopperTrackBinding bind(View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // If the Toolbar lookup fails, id holds the fourth value, so the message names the toolbar and
    // the StyledEditText is not searched; a failure at an earlier step names that earlier id in
    // the same way.
    missingId: {
      id = 2131361979;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131365287;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131366816;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This Toolbar id also appears in the help and parcels bindings in this package, so those
      // layouts share one id for their toolbar.
      id = 2131367068;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131367141;
      StyledEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      return new FragmentShopperTrackBinding((LinearLayout) rootView, actionButton, imageView,
          textView, toolbar, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
