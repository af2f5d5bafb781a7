/*
 * Pairs each supported file extension with a MIME type and looks entries up by either one.
 */
package ru.ralveno.data.models.file

enum class FileType(val fileType: String, val mimeType: String) {
    PDF("pdf", "application/pdf"),
    DOC("doc", "application/msword"),
    DOCX("docx", "application/msword"),
    MP4("mp4", "audio/mp4"),
    JPG("jpg", "image/jpg"),
    JPEG("jpeg", "image/jpeg"),
    PNG("png", "image/png");

    companion object {
        /**
         * Exact, case-sensitive match on the extension, so "PDF" returns null.
         */
        fun getByFileTypeString(searchedFileType: String): FileType? {
            for (fileType in FileType.values()) {
                if (fileType.fileType == searchedFileType) {
                    return fileType
                }
            }
            return null
        }

        /**
         * Prefix match in declaration order. For "application/msword", DOC comes before DOCX and
         * always wins, and a MIME type carrying parameters still matches its base type.
         */
        fun getExtensionByMimeType(mimeType: String): FileType? {
            for (type in values()) {
                if (mimeType.startsWith(type.mimeType)) {
                    return type
                }
            }
            return null
        }
    }
}
