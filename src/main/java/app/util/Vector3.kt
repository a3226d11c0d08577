/*
 * Immutable holder of three floats; x and y are public, z is private.
 */
package app.util

class Vector3 {
    val x: Float
    val y: Float
    private val z: Float

    constructor(x: Float, y: Float, z: Float) {
        this.x = x
        this.y = y
        this.z = z
    }
}
