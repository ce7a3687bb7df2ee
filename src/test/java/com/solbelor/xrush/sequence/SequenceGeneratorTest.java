/*
 * Checks the segment sequences SequenceGenerator builds for stages 1 to 6 and how they react to
 * StageManager.activeItems, the static list of groups on screen. Each check runs 50 rounds so that
 * a rule holding in one sequence by chance cannot pass alone. The second test adds to and then
 * clears that shared list, leaving it empty for later tests.
 */
package com.solbelor.xrush.sequence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.solbelor.xrush.stage.ActorGroup;
import com.solbelor.xrush.stage.StageManager;

import org.junit.Test;

public class SequenceGeneratorTest {

    @Test
    public void noStagesSequenceRepeatsASegmentWithinTwoPlacesOrPicksTheTransition() {
        assertEquals(14, SequenceGenerator.shuffleSequence()[0]); // a run opens with Stage07Map
        for (int stage = 1; stage <= 6; stage++) {
            for (int round = 0; round < 50; round++) {
                int[] sequence = SequenceGenerator.createSequence(stage);
                // Each sequence has 20 segment types, each between 1 and 99.
                assertEquals(20, sequence.length);
                for (int i = 0; i < sequence.length; i++) {
                    assertTrue(sequence[i] >= 1 && sequence[i] <= 99);
                    if (i >= 1) {
                        // No type may equal either of the two before it, so 5, 8, 5 fails at the
                        // third place.
                        assertNotEquals(sequence[i - 1], sequence[i]);
                    }
                    if (i >= 2) {
                        assertNotEquals(sequence[i - 2], sequence[i]);
                    }
                }
            }
        }
    }

    @Test
    public void aSegmentLeftOutWhileItIsOnScreenComesBackInLaterSequences() {
        ActorGroup onScreen = new ActorGroup();
        // Type 45 marks this group as the segment on screen; while it is in activeItems, no
        // stage-2 sequence may contain 45.
        onScreen.type = 45;
        StageManager.activeItems.add(onScreen);
        for (int round = 0; round < 50; round++) {
            for (int type : SequenceGenerator.createSequence(2)) {
                assertNotEquals(45, type);
            }
        }
        // After clearing, at least one of 50 new sequences must contain 45, showing that only the
        // on-screen group kept it out.
        StageManager.activeItems.clear();
        boolean back = false;
        for (int round = 0; round < 50; round++) {
            for (int type : SequenceGenerator.createSequence(2)) {
                back |= type == 45;
            }
        }
        assertTrue(back);
    }
}
