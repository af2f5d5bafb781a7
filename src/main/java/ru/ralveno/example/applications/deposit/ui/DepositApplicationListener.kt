/*
 * Declares an empty listener interface for deposit applications, with no members.
 */
package ru.ralveno.example.applications.deposit.ui

interface DepositApplicationListener
