/*
 * Declares an empty abstract base type with no members to inherit.
 */
package ru.ralveno.data.models.geo;

public abstract class GeoBase {
}
