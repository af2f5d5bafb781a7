/*
 * Keeps 3D rotation, pivot, translation and camera placement as fields and turns them into a
 * Transformation when a subclass calls applyMatrix. initialize records the view size first,
 * subclasses set their fields each frame, and applyMatrix then builds the matrix: a Camera
 * rotation about the pivot, followed by the translation. Subclasses must call initialize through
 * super so width and height are set before they are used.
 */
package ru.ralveno.ui.stories.animations

import android.graphics.Camera
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Анимация свойств view: вращение, масштаб, сдвиг и прозрачность через матрицу трансформации.
 */
open class ViewPropertyAnimation : Animation() {

    /**
     * One Camera serves every frame; save and restore around each use keep one frame's rotation
     * from leaking into the next.
     */
    private val camera: Camera = Camera()

    private var locationX: Float = 0.toFloat()

    private var locationY: Float = 0.toFloat()

    protected var locationZ: Float = -8f

    private var depth: Float = 0.toFloat()

    private var fromAlpha = -1f

    private var toAlpha = -1f

    private var alpha = 1f

    /**
     * Only initialize writes the size; subclasses can read it but not change it.
     */
    protected var width: Int = 0
        private set

    protected var height: Int = 0
        private set

    protected var pivotX: Float = 0.toFloat()

    protected var pivotY: Float = 0.toFloat()

    protected var rotationX: Float = 0.toFloat()

    protected var rotationY: Float = 0.toFloat()

    private var rotationZ: Float = 0.toFloat()

    protected var translationX: Float = 0.toFloat()

    protected var translationY: Float = 0.toFloat()

    private var scaleX = 1f

    private var scaleY = 1f

    protected fun applyMatrix(t: Transformation) {
        val matrix = t.matrix
        val width = this.width.toFloat()
        val height = this.height.toFloat()
        val pivotX = this.pivotX
        val pivotY = this.pivotY
        val rotationX = this.rotationX
        val rotationY = this.rotationY
        var rotationZ = this.rotationZ
        if (rotationX != 0f || rotationY != 0f || rotationZ != 0f) {
            val camera = this.camera
            camera.save()
            camera.setLocation(locationX, locationY, locationZ)
            if (depth != 0f) {
                camera.translate(0f, 0f, depth)
            }
            camera.rotateX(rotationX)
            camera.rotateY(rotationY)
            camera.rotateZ(-rotationZ)
            camera.getMatrix(matrix)
            camera.restore()
            // Camera rotation turns about the origin, so shifting by minus the pivot first and
            // back afterwards makes it turn about (pivotX, pivotY), e.g. about the left edge at
            // mid-height when pivot is (0, height / 2).
            matrix.preTranslate(-pivotX, -pivotY)
            matrix.postTranslate(pivotX, pivotY)
        }
        val scaleX = this.scaleX
        val scaleY = this.scaleY
        if (scaleX != 1f || scaleY != 1f) {
            matrix.postScale(scaleX, scaleY)
            val sX = -(pivotX / width) * (width * scaleX - width)
            val sY = -(pivotY / height) * (height * scaleY - height)
            matrix.postTranslate(sX, sY)
        }
        // Translation comes last, so it moves the already rotated view by plain pixels without
        // being rotated itself.
        matrix.postTranslate(translationX, translationY)
        t.alpha = alpha
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        if (fromAlpha >= 0 && toAlpha >= 0) {
            alpha = fromAlpha + (toAlpha - fromAlpha) * interpolatedTime
        }
    }

    /**
     * The size is stored after super so subclasses that call super first can derive their pivots
     * from width and height.
     */
    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)
        this.width = width
        this.height = height
    }
}
