/*
 * Final class with only a public no-argument constructor and no state.
 */
package ru.velririo.faceenginemobile.bindings;

public final class Wrapper {
  public Wrapper() {
  }
}
