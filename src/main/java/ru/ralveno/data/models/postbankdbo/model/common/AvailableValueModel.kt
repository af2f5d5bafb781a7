package ru.ralveno.data.models.postbankdbo.model.common

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import ru.ralveno.data.models.abstractdbo.BaseModel
import ru.ralveno.utils.data.JsonUtils
import ru.ralveno.utils.data.ParcelUtils

/**
 * Вариант доступных значений для поля. Для поля у сервера может быть list &lt;AvailableValueModel&gt;
 */
data class AvailableValueModel(
    /**
     * Значение
     */
    var value: JsonElement?,

    /**
     * Отображаемое значение
     */
    var displayName: String?,

    /**
     * Описание
     */
    var description: String?,

    /**
     * Поля для которых применяется
     */
    var forValue: List<String>? = null

) : BaseModel() {

    /**
     * Иннициализация модели. Запись в сериализуемые поля (если такие имеются)
     *
     * @param in Parcelable объект
     */
    constructor(`in`: Parcel) : this(null, null, null) {
        // Reads must follow the write order in writeToParcel exactly; value travels as its JSON
        // text and is parsed back.
        value = JsonUtils.parseElement(`in`.readString())
        displayName = `in`.readString()
        description = `in`.readString()

        // A flag comes before the list, so a null list stays null instead of becoming empty.
        if (ParcelUtils.readBoolean(`in`)) {
            forValue = `in`.createStringArrayList()
        }
    }

    /**
     * Проверить, применяется ли значение для поля. Если список полей не задан, применяется для любого
     * @param forValue поле
     */
    fun isUsedFor(forValue: String): Boolean {
        // A null list means the value applies to every field; an empty list matches none.
        this.forValue?.let {
            return it.contains(forValue)
        } ?: return true
    }

    /**
     * Запись модели в [Parcel]
     *
     * @param dest конечный [Parcel]
     * @param flags дополнительные флаги записи
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value.toString())
        dest.writeString(displayName)
        dest.writeString(description)

        // The Parcel constructor checks this presence flag before it reads the list.
        if (ParcelUtils.writeBoolean(dest, forValue != null)) {
            dest.writeStringList(forValue)
        }
    }

    /**
     * Вспомогательный объект Parcelable.Creator
     */
    companion object {

        private val TAG = AvailableValueModel::class.java.simpleName

        /**
         * JvmField exposes CREATOR as a static field, which Android needs to rebuild the model
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableValueModel> =
            object : Parcelable.Creator<AvailableValueModel> {
                /**
                 * Инициализация из [Parcel]
                 *
                 * @param in исходный [Parcel]
                 */
                override fun createFromParcel(`in`: Parcel) = AvailableValueModel(`in`)

                /**
                 * Создание [Array] типизированного для сериализуемого объекта
                 *
                 * @param size размер требуемого массива
                 */
                override fun newArray(size: Int): Array<AvailableValueModel?> = arrayOfNulls(size)
            }
    }
}
