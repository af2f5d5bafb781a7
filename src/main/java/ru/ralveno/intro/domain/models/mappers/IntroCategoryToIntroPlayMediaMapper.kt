/*
 * Turns an intro category and the user's welcome settings into the single media item the intro
 * player shows. It narrows the category's images by its conditions, picks one at random, and
 * resolves that image's file inside the category's folder under the app's files directory. A
 * greeting title chosen by time of day is joined with the optional custom welcome text.
 */
package ru.ralveno.intro.domain.models.mappers

import android.content.Context
import java.io.File
import kotlin.Pair
import ru.ralveno.data.mappers.Mapper
import ru.ralveno.data.repositories.ResourceRepository
import ru.ralveno.intro.R
import ru.ralveno.intro.domain.models.IntroCategory
import ru.ralveno.intro.domain.models.IntroCategory.Condition
import ru.ralveno.intro.domain.models.IntroCategory.Seasons
import ru.ralveno.intro.domain.models.IntroCategory.Time
import ru.ralveno.intro.domain.models.IntroCategory.Type
import ru.ralveno.intro.domain.models.IntroMediaType
import ru.ralveno.intro.domain.models.IntroPlayMedia
import ru.ralveno.intro.domain.models.IntroWelcomeSettings

internal class IntroCategoryToIntroPlayMediaMapper(
    private val context: Context,
    private val resourceRepository: ResourceRepository,
) : Mapper<Pair<IntroCategory, IntroWelcomeSettings>, IntroPlayMedia> {

    /**
     * Builds <filesDir>/intro/<categoryId>; for example, id "a1" resolves to .../files/intro/a1,
     * and the selected image name is appended to it.
     */
    private fun buildCategoryPath(introCategoryId: String) =
        File(context.filesDir, "intro${File.separator}$introCategoryId").path

    override fun map(model: Pair<IntroCategory, IntroWelcomeSettings>): IntroPlayMedia {
        val category = model.first
        val settings = model.second
        var images = category.images

        if (category.conditions.isNotEmpty()) {
            // Afternoon images are looked up as morning ones
            val currentTime = Time.currentTime().let {
                if (it == Time.AFTERNOON) Time.MORNING else it
            }
            val currentSeason = Seasons.currentSeason()
            // Conditions run in enum declaration order, not in the order stored in the category,
            // and each one filters the result of the previous one.
            category.conditions
                .sortedBy { it.ordinal }
                .forEach { condition ->
                    if (images.isNotEmpty()) {
                        images = when (condition) {
                            Condition.SEASONS -> {
                                images.filter { it.seasons == currentSeason }
                            }
                            Condition.TIME -> {
                                images.filter { it.time == currentTime }
                            }
                            Condition.RANDOM -> listOf(images.random())
                            Condition.UNKNOWN -> images
                        }
                    }
                }
        }

        // The animation flag matters only for photos; any type other than PHOTO or VIDEO falls
        // back to PICTURE.
        val type = if (category.type == Type.PHOTO && category.isAnimation) {
            IntroMediaType.LOTTIE
        } else if (category.type == Type.VIDEO) {
            IntroMediaType.VIDEO
        } else if (category.type == Type.PHOTO) {
            IntroMediaType.PICTURE
        } else {
            IntroMediaType.PICTURE
        }

        val title = when (Time.currentTime()) {
            Time.MORNING -> resourceRepository.getString(R.string.intro_title_morning)
            Time.AFTERNOON -> resourceRepository.getString(R.string.intro_title_day)
            Time.EVENING -> resourceRepository.getString(R.string.intro_title_evening)
            Time.UNKNOWN -> resourceRepository.getString(R.string.intro_title_day)
        }
        // When the filters removed every image, the first image of the unfiltered list is used, so
        // a category must hold at least one image or first() throws.
        val selectedImage = images.randomOrNull() ?: category.images.first()
        val imageFile = File(buildCategoryPath(category.id), selectedImage.name)
        val data = IntroPlayMedia.Data(imageFile, type)

        // With title T and text X the welcome text is "T,\nX"; a null text leaves just T.
        return IntroPlayMedia(
            id = category.id,
            data = data,
            welcomeText = settings.text?.let { "$title,\n$it" } ?: title,
            caption = selectedImage.caption,
        )
    }
}
