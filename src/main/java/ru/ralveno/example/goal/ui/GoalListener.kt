/*
 * Callback the goal item delegate invokes when a visible goal row is tapped.
 */
package ru.ralveno.example.goal.ui

import ru.ralveno.example.goal.ui.delegates.GoalItemDelegate.GoalItemModel

interface GoalListener {

    fun onGoalClicked(item: GoalItemModel)

}
