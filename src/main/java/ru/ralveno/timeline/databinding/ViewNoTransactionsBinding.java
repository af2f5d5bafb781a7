/*
 * Binds the no-transactions block: a button and three text views inside a LinearLayout root. It
 * has only bind, and SelfEmployedFragmentTimelinesBinding uses it to resolve its included
 * no_transactions view, so a missing child here makes that outer bind fail too.
 */
package ru.ralveno.timeline.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;

public final class ViewNoTransactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button noTransactionsButton;

  /**
   * The root layout itself, assigned from rootView, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout content;

  /**
   * Filled from no_transactions_text1; noTransactionsText and textEmpty come from text2 and text3.
   */
  @NonNull
  public final TextView noTransactionsTitle;

  @NonNull
  public final TextView noTransactionsText;

  @NonNull
  public final TextView textEmpty;

  private ViewNoTransactionsBinding(@NonNull LinearLayout rootView, @NonNull Button noTransactionsButton,
      @NonNull LinearLayout content, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3) {
    this.rootView = rootView;
    this.noTransactionsButton = noTransactionsButton;
    this.content = content;
    this.noTransactionsTitle = text1;
    this.noTransactionsText = text2;
    this.textEmpty = text3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoTransactionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_transactions_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, after the button
      // check but before the text checks.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.no_transactions_text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.no_transactions_text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.no_transactions_text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      return new ViewNoTransactionsBinding((LinearLayout) rootView, button, content, text1, text2,
          text3);
    }
    // Lookups run button, text1, text2, text3, so with text2 and text3 both absent the message
    // names only text2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
