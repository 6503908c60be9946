package net.qualaria.fastmoviet.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class AppUtilsTest {
    @Test
    public void percentOfAQuotient() {
        // 2/3 is 66.67%, which gives 67, so percent rounds to the nearest integer rather than
        // truncating.
        assertEquals(33, AppUtils.INSTANCE.percent(1.0, 3.0));
        assertEquals(67, AppUtils.INSTANCE.percent(2.0, 3.0));
    }

    @Test
    public void divideRoundsHalfUpAtTheScale() {
        assertEquals(0.67, AppUtils.INSTANCE.divide2(2.0, 3.0, 2), 0.0);
        // 0.125 gives 0.13 where half-even rounding would give 0.12, and 5/2 = 2.5 gives 3 at
        // scale 0.
        assertEquals(0.13, AppUtils.INSTANCE.divide2(0.125, 1.0, 2), 0.0);
        assertEquals(3.0, AppUtils.INSTANCE.divide2(5.0, 2.0, 0), 0.0);
    }

    @Test
    public void divideRefusesANegativeScale() {
        try {
            AppUtils.INSTANCE.divide2(1.0, 3.0, -1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
