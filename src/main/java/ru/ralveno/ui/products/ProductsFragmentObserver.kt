/*
 * Adapts a Kotlin function into a LiveData Observer and exposes that function as its delegate. Two
 * wrappers around the same function are equal and hash alike, so observer identity follows the
 * function and not the wrapper.
 */
package ru.ralveno.ui.products

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ProductsFragmentObserver<T : Any>(
    private val function: Function1<@ParameterName("item") T, Unit>
) : Observer<T>, FunctionAdapter {
    public override fun equals(other: Any?): Boolean {
      // A match needs both an Observer and a FunctionAdapter, so plain observers never equal this
      // wrapper.
      if (other !is Observer<*> || other !is FunctionAdapter) return false
      return this.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    public override fun getFunctionDelegate(): Function<*> = function

    public override fun hashCode(): Int = this.getFunctionDelegate().hashCode()

    /**
     * Each emitted value goes straight to the function, with no filtering.
     */
    public override fun onChanged(`item`: T) {
      function.invoke(`item`)
    }
}
