/*
 * Declares an empty abstract base type with no fields or methods.
 */
package ru.ralveno.data.models.config;

public abstract class BaseConfigModel {
}
