/*
 * Implements ViewBinding with only a ConstraintLayout root field, which getRoot returns, and no
 * child-view fields.
 */
package ru.lantero.Prometheus.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentChoosePeriodBinding implements ViewBinding {
   @NonNull
   private ConstraintLayout rootView;

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
