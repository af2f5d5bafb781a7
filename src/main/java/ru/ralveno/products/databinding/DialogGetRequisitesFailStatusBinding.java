/*
 * Exposes a CardView as the root of a view binding through the ViewBinding getRoot method.
 */
package ru.ralveno.products.databinding;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DialogGetRequisitesFailStatusBinding implements ViewBinding {
  private CardView rootView;

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
