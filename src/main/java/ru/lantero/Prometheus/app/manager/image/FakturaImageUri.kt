/*
 * Builds a POST image URI whose type picks a path under the base location and the size query
 * parameters; every instance also carries fixed appCode and os parameters.
 */
package ru.lantero.Prometheus.app.manager.image

/**
 * The URL is built in the companion because the superclass constructor needs it before any
 * instance member can run.
 */
class FakturaImageUri(imageType: ImageType?, imageName: String?, dbo2Url: String) : ImageUri(
    buildFileUrl(imageType, imageName, dbo2Url),
    RequestType.POST
) {

    enum class ImageType {
        BACKGROUND,
        PFM,
        CARD_DESIGN,
        TEMPLATE_GROUP
    }

    init {
        addParam("appCode", "ralveno")
        addParam("os", "ANDROID")
        // A null type adds no size parameters. CARD_DESIGN sends the name as the path parameter
        // instead, and a null name throws there.
        when (imageType) {
            ImageType.BACKGROUND -> setWidth(1280)
            ImageType.PFM -> setWidth(300)
            ImageType.CARD_DESIGN -> {
                setWidth(300)
                setHeight(300)
                setPath(imageName)
            }
            ImageType.TEMPLATE_GROUP -> setWidth(300)
            else -> Unit
        }
    }

    private fun setPath(path: String?): FakturaImageUri {
        addParam("path", path!!)
        return this
    }

    /** Установка требуемой ширины картинки.  */
    private fun setWidth(width: Int): FakturaImageUri {
        addParam("width", width.toString())
        return this
    }

    /** Установка требуемой высоты картинки.  */
    private fun setHeight(height: Int): FakturaImageUri {
        addParam("height", height.toString())
        return this
    }

    companion object {

        private fun buildFileUrl(type: ImageType?, imageName: String?, imagesLocation: String): String {
            return when (type) {
                // The typed branches append directly, so the location must end with a slash:
                // "base/" with PFM and "a.png" gives "base/pfm/a.png". The fallback adds its own
                // slash.
                ImageType.BACKGROUND -> String.format("%sbackground/%s", imagesLocation, imageName)
                ImageType.PFM -> String.format("%spfm/%s", imagesLocation, imageName)
                ImageType.CARD_DESIGN -> String.format("%scardDesign", imagesLocation)
                ImageType.TEMPLATE_GROUP -> String.format("%stemplateGroup/%s", imagesLocation, imageName)
                else -> String.format("%s/%s", imagesLocation, imageName)
            }
        }

        fun buildAgreementBackgroundUrl(id: String?, dbo2Url: String): String {
            // This is plain concatenation, so a null id appears as "null".
            return dbo2Url + "pfService/file/agreement/" + id + "/background"
        }
    }
}
