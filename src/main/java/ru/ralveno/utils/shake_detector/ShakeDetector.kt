/*
 * Detects shakes from accelerometer events. Each reading is marked as accelerating when its
 * squared magnitude exceeds the squared threshold, and it is queued with its timestamp in a window
 * of about half a second. When the queue spans at least 250 ms and about three quarters of its
 * samples are accelerating, the queue is emptied and the listener gets the dominant direction of
 * the reading that triggered it. Events arrive only between start and stop, and queue nodes are
 * reused through a pool.
 */
package ru.ralveno.utils.shake_detector

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log
import kotlin.math.absoluteValue

class ShakeDetector(private val listener: Listener) : SensorEventListener {

    companion object {
        /**
         * Sensor timestamps are in nanoseconds, so this is 250 ms.
         */
        private const val SHAKE_THRESHOLD_MS = 250_000_000L // ~250ms
        private const val SAMPLE_WINDOW = 500_000_000L // ~500ms
        /**
         * Eviction stops once fewer than four samples remain, so at least three stay queued even
         * if they are old.
         */
        private const val MIN_QUEUE_SIZE = 4
    }

    private var sensor: Sensor? = null
    private var sensorManager: SensorManager? = null
    private var threshold = 11
    private val sampleQueue = SampleQueue()

    private fun isAboveThreshold(event: SensorEvent): Boolean {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        // Squared values are compared, so no square root is needed. With threshold 11, (8, 6, 5)
        // gives 125 > 121 and counts as accelerating, while (6, 6, 6) gives 108 and does not.
        return (x * x + y * y + z * z).toDouble() > threshold * threshold
    }

    private fun computeDirection(event: SensorEvent): Direction {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        val strings = String.format("%s, %s, %s", x, y, z)
        Log.d("ShakeDetector", strings)
        // Picks the axis with the largest magnitude, with ties going to x and then y. When z
        // dominates, the sign of y still decides between DOWN and UP.
        return if (x.absoluteValue >= y.absoluteValue && x.absoluteValue >= z.absoluteValue) {
            if (x > 0) Direction.RIGHT else Direction.LEFT
        } else if (y.absoluteValue >= x.absoluteValue && y.absoluteValue >= z.absoluteValue) {
            if (y < 0) Direction.DOWN else Direction.UP
        }else{
            if (y < 0) Direction.DOWN else Direction.UP
        }
    }



    fun start(sensorManager: SensorManager): Boolean {
        // Calling start again while registered does nothing and reports success. It returns false
        // when the device has no accelerometer.
        if (sensor != null) return true

        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        Log.d("ShakeDetector", "start: $sensor")
        sensor?.let { sensor ->
            this.sensorManager = sensorManager
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST)
        }
        return sensor != null
    }

    fun stop() {
        // Does nothing unless start found a sensor.
        sensor?.let { sensor ->
            sampleQueue.clear()
            sensorManager?.unregisterListener(this, sensor)
            sensorManager = null
            this.sensor = null
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        sampleQueue.enqueue(event.timestamp, isAboveThreshold(event))
        if (sampleQueue.isShaking()) {
            // Emptying the queue means the next shake must build up a fresh 250 ms span of
            // samples.
            sampleQueue.clear()
            listener.onShake(computeDirection(event))
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Noop.
    }

    interface Listener {
        fun onShake(direction: Direction)
    }

    class SampleQueue {

        private var head: Sample? = null
        private var tail: Sample? = null
        private var size: Int = 0
        private var acceleratingCount: Int = 0
        private val pool: SamplePool = SamplePool()

        fun enqueue(timestamp: Long, accelerating: Boolean) {
            // Old samples are dropped before appending, so the counts describe only the current
            // window.
            evictOlderThan(timestamp - SAMPLE_WINDOW)

            val sample = pool.obtain()
            sample.timestamp = timestamp
            sample.accelerating = accelerating
            sample.next = null

            tail?.let {
                it.next = sample
            }
            tail = sample

            if (head == null) {
                head = sample
            }

            size++
            if (accelerating) {
                acceleratingCount++
            }
        }

        fun clear() {
            while (head != null) {
                val sample = head
                head = sample?.next
                pool.recycle(sample!!)
            }
            tail = null
            size = 0
            acceleratingCount = 0
        }

        fun isShaking(): Boolean {
            return tail != null && head != null &&
                    tail!!.timestamp - head!!.timestamp >= SHAKE_THRESHOLD_MS &&
                    acceleratingCount >= (size shr 1) + (size shr 2)
        }

        private fun evictOlderThan(timestamp: Long) {
            var sample = head
            while ((size >= MIN_QUEUE_SIZE) && sample != null && (timestamp - sample.timestamp > 0)) {
                if (sample.accelerating) {
                    acceleratingCount--
                }
                size--

                head = sample.next
                if (head == null) {
                    tail = null
                }
                pool.recycle(sample)

                sample = head
            }
        }
    }

    class Sample {
        var timestamp: Long = 0
        var accelerating: Boolean = false
        var next: Sample? = null
    }

    class SamplePool {

        /**
         * Free list of recycled samples linked through next, so a steady stream of events reuses
         * nodes instead of allocating new ones.
         */
        private var head: Sample? = null

        fun obtain(): Sample {
            val sample = head
            return if (sample == null) {
                Sample()
            } else {
                head = sample.next
                sample
            }
        }

        fun recycle(sample: Sample) {
            sample.next = head
            head = sample
        }
    }
}
