/*
 * Splits the list into consecutive copied sublists of partSize items, with the last one shorter.
 * Five items with partSize 2 give [[a,b],[c,d],[e]], and an empty list gives an empty result.
 */
package ru.ralveno.utils.extensions

fun <T> List<T>.chunked(partSize: Int): MutableList<MutableList<T>> {
    require(partSize >= 1) { "размер частей должен быть больше 1" }
    val list = mutableListOf<MutableList<T>>()
    var i = 0
    val size = size

    while (i < size) {
        val subList = ArrayList(this.subList(i, (i + partSize).coerceAtMost(size)))
        list.add(subList)
        i += partSize
    }

    return list
}
