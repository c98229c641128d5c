/*
 * Checks that a task posted to FlagGate with the mask 1 | 4 runs once both flags have been
 * enabled, and does not run again when an unrelated flag is enabled later.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlagGateTest {
    @Test
    public void waitingTaskRunsOnlyOnceAllItsFlagsAreSet() {
        final List<String> ran = new ArrayList<String>();
        FlagGate.postWhenFlagsSet(new Runnable() {
            @Override
            public void run() {
                ran.add("engine+resumed");
            }
        }, 1 | 4);
        // The mask is 5, so enabling only flag 1 leaves the task waiting.
        FlagGate.enableFlags(1);
        assertEquals(0, ran.size());
        FlagGate.enableFlags(4);
        assertEquals(1, ran.size());
        // A later flag does not run it again.
        FlagGate.enableFlags(8);
        assertEquals(1, ran.size());
    }
}
