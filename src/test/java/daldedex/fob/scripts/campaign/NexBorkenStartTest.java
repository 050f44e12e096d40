/*
 * Runs the NexBorkenStart rule command on new character-creation data stored in local memory under
 * $characterData. It checks that the command fills the starting fleet with three variant ids. When
 * the data carries a person, it also checks that the person's deep-awareness memory key is set to
 * 100.
 */
package daldedex.fob.scripts.campaign;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.stub.StubCharacterCreationData;
import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubMemory;
import com.fs.starfarer.stub.StubPerson;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

import daldedex.fob.scripts.utils.fobs.DeepAwareness;

public class NexBorkenStartTest {
    /**
     * Shared setup: starts the game, hangs the data off local memory and runs the command with no
     * rule id. The person may be null.
     */
    private static StubCharacterCreationData start(StubPerson person) {
        StubGame.start();
        StubCharacterCreationData data = new StubCharacterCreationData();
        data.person = person;
        StubMemory local = new StubMemory();
        local.set("$characterData", data);
        new NexBorkenStart().execute(null, Map.<String, MemoryAPI>of("local", local));
        return data;
    }

    @Test
    void startingFleetAndAwareness() {
        StubPerson person = new StubPerson();
        StubCharacterCreationData data = start(person);
        assertEquals(List.of("FOB_migo_Standard", "FOB_shantak_Standard", "FOB_dhole_Standard"), data.startingFleet);
        assertEquals(100, person.getMemoryWithoutUpdate().get(DeepAwareness.MEM_DEEP_AWARENESS_KEY));
    }

    @Test
    void noPersonYetSkipsAwareness() {
        // With no person the command must not throw, and it still builds all three ships.
        assertEquals(3, start(null).startingFleet.size());
    }
}
