/*
 * Interface with no members, implemented by the YoutubeRepositoryImpl singleton.
 */
package ru.ralveno.youtubeapi;

public interface YoutubeRepository {
}
