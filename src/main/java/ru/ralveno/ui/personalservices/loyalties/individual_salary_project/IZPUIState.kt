/*
 * Common sealed parent for this screen's states, which InitScreen extends.
 */
package ru.ralveno.ui.personalservices.loyalties.individual_salary_project

sealed class IZPUIState
