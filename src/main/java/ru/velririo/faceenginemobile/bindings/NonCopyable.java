/*
 * Empty package-private class with no members or behavior.
 */
package ru.velririo.faceenginemobile.bindings;

final class NonCopyable {
}
