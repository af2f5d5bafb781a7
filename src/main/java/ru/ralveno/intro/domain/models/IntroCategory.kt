/*
 * Describes an intro category: its metadata, preview URLs, images, selection conditions, state and
 * media type. Nested enums turn raw strings into constants by case-insensitive match and fall back
 * to UNKNOWN for anything unrecognised. Seasons and Time also map the current clock to a constant,
 * so image tags can be compared against the present moment.
 */
package ru.ralveno.intro.domain.models

import java.util.Calendar
import ru.ralveno.utils.text.DateUtils

data class IntroCategory(
    val id: String,
    val name: String,
    val size: String,
    val description: String,
    val isDefault: Boolean,
    val isAnimation: Boolean,
    val imagePreviewUrls: List<String>,
    val images: List<Image>,
    val conditions: List<Condition>,
    val state: IntroState,
    val type: Type,
) {
    enum class Type(val type: String) {
        VIDEO("VIDEO"),
        PHOTO("PHOTO"),
        UNKNOWN("");

        companion object {
            /**
             * Matching ignores case, so "video" gives VIDEO; unrecognised or empty input gives
             * UNKNOWN.
             */
            fun fromType(type: String): Type {
                return values().find { it.type.equals(type, true) } ?: UNKNOWN
            }
        }
    }

    /**
     * Caption, time, seasons and checksum are nullable, so an image may carry no time or season
     * tag.
     */
    data class Image(
        val name: String,
        val url: String,
        val caption: CharSequence?,
        val time: Time?,
        val seasons: Seasons?,
        val checksum: String?,
    )

    enum class Seasons(val type: String) {
        UNKNOWN(""),
        WINTER("winter"),
        SPRING("spring"),
        SUMMER("summer"),
        AUTUMN("autumn");

        companion object {
            fun fromType(type: String): Seasons {
                return values().find { it.type.equals(type, true) } ?: UNKNOWN
            }

            /**
             * Uses the month of DateUtils.startOfToday(). December through February fall to the
             * else branch, so January gives WINTER.
             */
            fun currentSeason(): Seasons {
                val calendarSeason = DateUtils.startOfToday().get(Calendar.MONTH)
                return when (calendarSeason) {
                    in Calendar.MARCH..Calendar.MAY -> SPRING
                    in Calendar.JUNE..Calendar.AUGUST -> SUMMER
                    in Calendar.SEPTEMBER..Calendar.NOVEMBER -> AUTUMN
                    else -> WINTER
                }
            }
        }
    }

    enum class Time(val type: String) {
        UNKNOWN(""),
        MORNING("morning"),
        AFTERNOON("afternoon"),
        EVENING("evening");

        companion object {
            fun fromType(type: String): Time {
                return values().find { it.type.equals(type, true) } ?: UNKNOWN
            }

            /**
             * Hours 17 through 3 all reach the else branch, so 2 AM counts as EVENING.
             */
            fun currentTime(): Time {
                return when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)){
                    in 4..11 -> MORNING
                    in 12..16 -> AFTERNOON
                    else -> EVENING
                }
            }
        }
    }

    enum class Condition(val type: String) {
        SEASONS("seasons"),
        TIME("time"),
        RANDOM("random"),
        UNKNOWN("");

        companion object {
            fun fromType(type: String): Condition {
                return values().find { it.type.equals(type, true) } ?: UNKNOWN
            }
        }
    }
}
