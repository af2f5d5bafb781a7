/*
 * Declares an empty interface with no members to implement.
 */
package ru.ralveno.data.repositories

interface GibSdkConfigRepository {

}
