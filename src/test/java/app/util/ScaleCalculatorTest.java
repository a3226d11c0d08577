/*
 * Checks ScaleCalculator's scale and centring for three scale types, and ObjectPool's capacity and
 * duplicate rules, comparing exact values with zero tolerance.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView.ScaleType;

import org.junit.Test;

public class ScaleCalculatorTest {

    @Test
    public void fitCenterScalesByTheShorterSideAndCentres() {
        ScaleCalculator calculator = new ScaleCalculator();
        // The area is 1000 by 500 and the content 200 by 200. The smaller ratio, 500/200 = 2.5,
        // wins, so the content becomes 500 wide and (1000 - 500) / 2 = 250 centres it.
        calculator.computeScale(1000f, 500f, 200f, 200f, ScaleType.FIT_CENTER);
        assertEquals(2.5f, calculator.getScaleX(), 0f);
        assertEquals(250f, calculator.getTranslateX(), 0f);
        assertEquals(0f, calculator.getTranslateY(), 0f);
        assertFalse(calculator.isScaledByWidth());
    }

    @Test
    public void centerCropOverflowsTheLongerSide() {
        ScaleCalculator calculator = new ScaleCalculator();
        // Crop takes the larger ratio, 1000/200 = 5, so the content becomes 1000 tall and (500 -
        // 1000) / 2 = -250 shifts it up.
        calculator.computeScale(1000f, 500f, 200f, 200f, ScaleType.CENTER_CROP);
        assertEquals(5f, calculator.getScaleY(), 0f);
        assertEquals(-250f, calculator.getTranslateY(), 0f);
        assertTrue(calculator.isScaledByWidth());
    }

    @Test
    public void zeroSizeKeepsThePreviousResult() {
        ScaleCalculator calculator = new ScaleCalculator();
        calculator.computeScale(400f, 400f, 100f, 200f, ScaleType.FIT_XY);
        // A zero width leaves the FIT_XY result in place: 400/100 = 4 across and 400/200 = 2 down.
        calculator.computeScale(0f, 400f, 100f, 200f, ScaleType.CENTER);
        assertEquals(4f, calculator.getScaleX(), 0f);
        assertEquals(2f, calculator.getScaleY(), 0f);
    }

    @Test
    public void objectPoolHandsBackTheLastReleasedAndRefusesWhenFull() {
        ObjectPool<Object> pool = new ObjectPool<>(1);
        Object first = new Object();
        assertTrue(pool.release(first));
        // With capacity one, a second release is refused and returns false.
        assertFalse(pool.release(new Object()));
        assertSame(first, pool.acquire());
        assertNull(pool.acquire());
    }

    @Test(expected = IllegalStateException.class)
    public void objectPoolRefusesTheSameInstanceTwice() {
        ObjectPool<Object> pool = new ObjectPool<>(2);
        Object item = new Object();
        pool.release(item);
        pool.release(item);
    }
}
