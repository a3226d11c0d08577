/*
 * Immutable holder of four doubles, set once in the constructor; only x1 and y1 are public.
 */
package app.util

class DoubleRect {
    private val x0: Double
    private val y0: Double
    val x1: Double
    val y1: Double

    constructor(x0: Double, y0: Double, x1: Double, y1: Double) {
        this.x0 = x0
        this.y0 = y0
        this.x1 = x1
        this.y1 = y1
    }
}
