/*
 * Requires every subclass to supply a string id and an image name.
 */
package ru.ralveno.data.models.investments

import ru.ralveno.data.models.abstractdbo.BaseModel

abstract class BaseFundModel: BaseModel() {
    abstract val id: String
    abstract val imageName: String
}
