/*
 * Describes a service by id, name, image, region codes and a priority whose default 9999999999
 * exceeds Int range, hence Long.
 */
package ru.ralveno.data.models.postbankdbo.model.subscriptions

data class Service (
    val id:String = "",
    val name: String = "",
    val image: String = "",
    val priority: Long = 9999999999,
    val regionCode: List<Int> = emptyList()
){
    /**
     * Leaves out regionCode, so services differing only by region print the same.
     */
    override fun toString(): String {
        return  "Service [" +
                "id = $id, " +
                "name = $name, " +
                "image = $image, " +
                "priority = $priority]"
    }
}
