/*
 * Mutable holder of one limit change: period type, limit type and value, each nullable.
 */
package ru.ralveno.data.models.containers.contracts.card.limit

class CardLimitChangeModel {
    
    var limitPeriodType: String? = null
    
    var limitType: String? = null
    
    var value: Long? = null
}
