/*
 * Declares GibSdkConfigRepository's implementation as a class with no body, so it adds no members
 * of its own.
 */
package ru.ralveno.data.repositories

class AppGibSdkConfigRepository : GibSdkConfigRepository
