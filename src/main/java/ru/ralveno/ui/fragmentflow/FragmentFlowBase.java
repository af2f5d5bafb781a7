package ru.ralveno.ui.fragmentflow;

/**
 * Declares no members, so subclasses inherit only the abstract type.
 */
public abstract class FragmentFlowBase {
}
