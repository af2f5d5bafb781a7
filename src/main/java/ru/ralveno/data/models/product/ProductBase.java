/*
 * Empty abstract base type with no members of its own.
 */
package ru.ralveno.data.models.product;

public abstract class ProductBase {
}
