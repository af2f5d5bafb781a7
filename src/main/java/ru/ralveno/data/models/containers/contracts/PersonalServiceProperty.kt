/*
 * Lets lint restrict annotated String types to the declared property keys, where BALANCE is the
 * only one.
 */
package ru.ralveno.data.models.containers.contracts

import androidx.annotation.StringDef

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.TYPE)
@StringDef(
    value = [PersonalServiceProperty.BALANCE]
)
annotation class PersonalServiceProperty {
    companion object {
        const val BALANCE = "balance"
    }
}
