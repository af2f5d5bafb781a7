/*
 * Declares the PartnersConstants singleton object, which has no members.
 */
package ru.ralveno.partners.data.models

object PartnersConstants
