/*
 * Declares an empty abstract base type with no state or behaviour.
 */
package ru.ralveno.data.models.shoppers;

public abstract class ShoppersBaseItem {
}
