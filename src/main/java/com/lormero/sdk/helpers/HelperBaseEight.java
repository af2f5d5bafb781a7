/*
 * Empty abstract base class with no members; subclasses inherit nothing from it.
 */
package com.lormero.sdk.helpers;

public abstract class HelperBaseEight {
}
