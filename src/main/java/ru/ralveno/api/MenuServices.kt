/*
 * An empty interface: it declares no methods, so implementing it requires nothing.
 */
package ru.ralveno.api

interface MenuServices
