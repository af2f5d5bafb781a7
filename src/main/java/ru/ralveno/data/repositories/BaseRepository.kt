/*
 * Marker interface with no members, implemented by AppUploadImageRepository.
 */
package ru.ralveno.data.repositories

interface BaseRepository
