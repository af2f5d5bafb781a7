/*
 * Holds a search result title and id as a Serializable value whose equality, hash and string form
 * all use both fields.
 */
package ru.ralveno.ui.timeline.search

import java.io.Serializable

class TimelineSearchResult : Serializable {

    /**
     * Both fields are lateinit and private to set, so equals, hashCode and toString throw if they
     * run before the fields are assigned.
     */
    lateinit var title: String
        private set

    private lateinit var id: String

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is TimelineSearchResult) {
            return false
        }

        if (title != other.title) {
            return false
        }

        if (id != other.id) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // Combines the two hashes as 31 times the title hash plus the id hash.
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimelineSearchResult(" +
                "title=" + title + ", id=" + id + ")"
    }
}
