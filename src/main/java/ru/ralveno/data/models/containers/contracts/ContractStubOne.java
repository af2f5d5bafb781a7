/*
 * Declares an empty abstract class that has no fields, constructors or methods.
 */
package ru.ralveno.data.models.containers.contracts;

public abstract class ContractStubOne {

}
