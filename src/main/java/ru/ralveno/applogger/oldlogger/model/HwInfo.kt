/*
 * Groups optional CPU, memory, internal and external disk readings.
 */
package ru.ralveno.applogger.oldlogger.model

data class HwInfo(val cpu: CPUInfo?, val mem: MemoryInfo?, val disk: MemoryInfo?, val extDisk: MemoryInfo?)
