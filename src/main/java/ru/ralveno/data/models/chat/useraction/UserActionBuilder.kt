/*
 * Builds the UserAction subclass that matches the type given at construction, using values from
 * chainable setters. Setters may run in any order, and build reads only the fields its type needs;
 * PIN ignores them all.
 */
package ru.ralveno.data.models.chat.useraction

import android.text.method.TransformationMethod

 class UserActionBuilder(private val actionType: UserAction.ActionType) {
     private var buttonTitle: String = ""
     private var inputTitle: String = ""
     private var inputType: Int = 0
     private var method: TransformationMethod? = null

     fun build(): UserAction {
         return when (actionType) {
             UserAction.ActionType.INPUT -> UserActionInput(inputTitle, inputType, method)
             UserAction.ActionType.PIN -> UserActionPin()
             UserAction.ActionType.BOTTOM_BUTTON -> UserActionBottomButton(buttonTitle)
         }
     }

     fun setButtonTitle(buttonTitle: String?): UserActionBuilder {
         // A null title is stored as empty text.
         this.buttonTitle = buttonTitle ?: ""

         return this
     }

     fun setInputTitle(inputTitle: String?): UserActionBuilder {
         // Unlike setButtonTitle, a null here becomes the text "null", because Kotlin's toString
         // on null returns that.
         this.inputTitle = inputTitle.toString()

         return this
     }

     fun setInputType(inputType: Int): UserActionBuilder {
         this.inputType = inputType

         return this
     }

     fun setTransformationMethod(method: TransformationMethod?): UserActionBuilder {
         this.method = method

         return this
     }
 }
