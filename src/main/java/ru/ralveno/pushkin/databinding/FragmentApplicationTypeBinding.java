/*
 * Binds a layout holding two CardViews, a title and a subtitle TextView, and a toolbar, and gives
 * callers typed handles instead of id lookups. inflate creates the tree and delegates to bind.
 * bind checks the five required children in order and throws on the first one that is absent, so a
 * returned instance never holds a null field.
 */
package ru.ralveno.pushkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.pushkin.R;
import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentApplicationTypeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView firstCard;

  public final CardView secondCard;

  public final TextView titleText;

  public final TextView subtitleText;

  public final Toolbar2 toolbar;

  private FragmentApplicationTypeBinding(ConstraintLayout rootView,
      CardView firstCard, CardView secondCard, TextView titleText,
      TextView subtitleText, Toolbar2 toolbar) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentApplicationTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself and not the parent, which is what bind
    // expects. Attachment, when requested, happens through addView.
    View root = inflater.inflate(R.layout.fragment_application_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentApplicationTypeBinding bind(View rootView) {
    int id;
    // A null lookup jumps to the throw after this block; id keeps the value that failed.
    missingId: {
      id = R.id.first_card;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.second_card;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      // These ids carry a type_ prefix that the field names drop, so the exception names
      // type_title_text or type_subtitle_text, not the field.
      id = R.id.type_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.type_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups have succeeded.
      return new FragmentApplicationTypeBinding((ConstraintLayout) rootView, firstCard, secondCard,
          titleText, subtitleText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
