/*
 * Declares an empty abstract class with no fields or methods.
 */
package ru.ralveno.data.models;

public abstract class BaseModel2 {}
