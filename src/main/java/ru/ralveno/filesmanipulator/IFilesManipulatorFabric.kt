package ru.ralveno.filesmanipulator

/**
 * FilesManipulatorFabric for FilesManipulator. */
interface IFilesManipulatorFabric {

    /**
     * Create implementation of manipulator for work with files. */
    fun create(): IFilesManipulator
}
