/*
 * Describes the dialog requests the categories screen can receive. The lock variant carries the
 * isEbsOpenAccountEnabled flag. The alert variant carries isFullClient, which only the class
 * itself can change.
 */
package ru.ralveno.ui.macrotemplates.categories

sealed class CategoriesDialogViewState {

  data class LockDialogViewSate(val isEbsOpenAccountEnabled: Boolean) : CategoriesDialogViewState()

  class AlertDialogViewSate protected constructor() : CategoriesDialogViewState() {
    var isFullClient: Boolean = false
      private set

    /**
     * equals, hashCode and toString all depend on isFullClient alone.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AlertDialogViewSate) return false
      return isFullClient == other.isFullClient
    }

    override fun hashCode(): Int = isFullClient.hashCode()

    override fun toString(): String = "AlertDialogViewSate(isFullClient=$isFullClient)"
  }

}
