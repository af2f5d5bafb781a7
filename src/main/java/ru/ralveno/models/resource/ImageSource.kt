package ru.ralveno.models.resource

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.DrawableRequestBuilder
import com.bumptech.glide.Glide
import ru.ralveno.utils.extensions.getDrawableResourceId

/**
 * Описание контента ([android.graphics.drawable.Drawable]),
 * который должен быть помещен в [android.widget.ImageView].
 */
sealed class ImageSource {

    /**
     * Загрузить/Положить в [targetView] подготовленный
     * в конкретной реализации [ImageSource] контент ([android.graphics.drawable.Drawable])
     * @param targetView Целевой [android.widget.ImageView]
     */
    abstract fun loadInto(targetView: ImageView)

    /**
     * Загрузка ресурса (с помощью [ImageView.setImageResource]) в [android.widget.ImageView].
     * @param resId Идентификатор drawable ресурса
     */
    class Resource(@param:DrawableRes @get:DrawableRes private val resId: Int) : ImageSource() {
        override fun loadInto(targetView: ImageView) {
            // Cancels any pending Glide request on this view first, so a late URL load cannot
            // overwrite the resource set here.
            Glide.clear(targetView)
            targetView.setImageResource(resId)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Resource) {
                return false
            }
            return resId == other.resId
        }

        override fun hashCode(): Int {
            return resId.hashCode()
        }

        override fun toString(): String {
            return "Resource(id=$resId)"
        }
    }

    /**
     * Загрузка ресурса (с помощью [ImageView.setImageResource]) в [android.widget.ImageView].
     * Ресурс определяется по его имени в приложении. Для этого используется функция [getDrawableResourceId].
     * @see getDrawableResourceId
     *
     * @param resourceName Имя drawable ресурса
     * @param errorDrawableId Идентификатор drawable ресурса ошибки. Используется если ресурс с именем
     * [resourceName] не найден. Если [errorDrawableId] равен null и ресурс с именем [resourceName] не найден,
     * то в [android.widget.ImageView] не загружается ничего (фактически, происходит очищение [android.widget.ImageView])
     * @param errorDrawableId Идентификатор drawable ресурса ошибки.
     */
    class ResourceByName(
        private val resourceName: String,
        @param:DrawableRes @get:DrawableRes
        private val errorDrawableId: Int? = null
    ) : ImageSource() {
        /**
         * Lookup order: the named resource, then errorDrawableId, and otherwise the view is
         * cleared so no earlier image stays.
         */
        override fun loadInto(targetView: ImageView) {
            // Cancels a pending Glide load on this view so it cannot later replace the result
            // below.
            Glide.clear(targetView)
            val resourceId = targetView.context.getDrawableResourceId(resourceName)
            if (resourceId != null) {
                targetView.setImageResource(resourceId)
            } else {
                if (errorDrawableId != null) {
                    targetView.setImageResource(errorDrawableId)
                } else {
                    targetView.setImageDrawable(null)
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ResourceByName) {
                return false
            }
            if (resourceName != other.resourceName) {
                return false
            }
            if (errorDrawableId != other.errorDrawableId) {
                return false
            }
            return true
        }

        /**
         * Combines the same two fields equals compares; a null errorDrawableId contributes 0.
         */
        override fun hashCode(): Int {
            var result = resourceName.hashCode()
            result = 31 * result + (errorDrawableId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ResourceByName(resourceName=$resourceName, errorDrawableId=$errorDrawableId)"
        }
    }

    /**
     * Загрузка данных из Интернета ([url]) с помощью [Glide].
     *
     * @param url Ссылка, по которой размещены данные
     * @param diskCacheStrategy Стратегия кеширования (используется для жесткого диска)
     */
    class Url(
        private val url: String,
        private val diskCacheStrategy: ImageSourceCacheStrategy? = null
    ) : ImageSource() {

        private var placeholderDrawableId: Int? = null

        private var errorDrawableId: Int? = null

        private var placeholderDrawable: Drawable? = null

        private var errorDrawable: Drawable? = null

        private var transformator: ((DrawableRequestBuilder<String>) -> DrawableRequestBuilder<String>)? = null

        /**
         * A single alternativeDrawableId serves as both the placeholder and the error image.
         */
        constructor(
            url: String,
            diskCacheStrategy: ImageSourceCacheStrategy? = null,
            alternativeDrawableId: Int? = null,
            transformator: ((DrawableRequestBuilder<String>) -> DrawableRequestBuilder<String>)? = null
        ) : this(url, diskCacheStrategy) {
            this.placeholderDrawableId = alternativeDrawableId
            this.errorDrawableId = alternativeDrawableId
            this.transformator = transformator
        }

        constructor(
            url: String,
            diskCacheStrategy: ImageSourceCacheStrategy? = null,
            placeholderDrawableId: Int? = null,
            errorDrawableId: Int? = null
        ) : this(url, diskCacheStrategy) {
            this.placeholderDrawableId = placeholderDrawableId
            this.errorDrawableId = errorDrawableId
        }

        override fun loadInto(targetView: ImageView) {
            val builder = Glide
                .with(targetView.context)
                .load(url)
                .let {
                    // The transformation is applied before placeholder, error and cache settings;
                    // with no transformator the builder is used unchanged.
                    transformator?.invoke(it) ?: it
                }

            // The return values are ignored, so these calls rely on the builder changing itself in
            // place.
            placeholderDrawableId?.let {
                builder.placeholder(it)
            }

            errorDrawableId?.let {
                builder.error(it)
            }

            placeholderDrawable?.let {
                builder.placeholder(it)
            }

            errorDrawable?.let {
                builder.error(it)
            }

            // With no strategy given, Glide's own default disk cache strategy applies.
            diskCacheStrategy?.let {
                builder.diskCacheStrategy(it.toDiskCacheStrategy())
            }
            builder.into(targetView)
        }

        /**
         * Equality covers only url and diskCacheStrategy; placeholder, error images and
         * transformator are not compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is Url) {
                return false
            }
            if (url != other.url) {
                return false
            }
            if (diskCacheStrategy != other.diskCacheStrategy) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + (diskCacheStrategy?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Url(url=$url, diskCacheStrategy=$diskCacheStrategy)"
        }
    }
}
