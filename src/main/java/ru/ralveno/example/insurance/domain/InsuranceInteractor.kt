/*
 * Interface with no members; the Koin module binds it to InsuranceInteractorImpl.
 */
package ru.ralveno.example.insurance.domain

interface InsuranceInteractor
