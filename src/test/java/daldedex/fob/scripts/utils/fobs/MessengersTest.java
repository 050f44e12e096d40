/*
 * Tests Messengers.load, which registers two messenger people in the sector's important-people
 * registry. Loading twice must leave exactly two entries. Each must carry the messenger tag and be
 * checked out with the class's reason. A person already stored under a messenger id is reused and
 * gains the tag, rather than being replaced by a new one.
 */
package daldedex.fob.scripts.utils.fobs;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubImportantPeople;
import com.fs.starfarer.stub.StubPerson;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MessengersTest {
    StubImportantPeople ip;

    @BeforeEach
    void setUp() {
        StubGame.start();
        // The registry is cast so the tests can read its raw data list and its check-out map.
        ip = (StubImportantPeople) Global.getSector().getImportantPeople();
    }

    @Test
    void loadMakesBothMessengersOnceTaggedAndCheckedOut() {
        Messengers.load();
        // A second call checks that load does not add anyone twice. The size assertion below fails
        // on duplicates.
        Messengers.load();

        assertEquals(2, ip.data.size());
        PersonAPI spider = ip.getPerson(Messengers.MRS_SPIDER);
        PersonAPI greed = ip.getPerson(Messengers.IMMORTAL_STAR_GREED);
        // getMrsSpider hands back the same instance that is held in the registry.
        assertSame(spider, Messengers.getMrsSpider());
        assertEquals("Mrs. Spider", spider.getName().getFirst());
        // "Immortal Star-Greed" is split at the dash into first and last name.
        assertEquals("Immortal Star", greed.getName().getFirst());
        assertEquals("Immortal Star Greed", greed.getName().getFullName());
        for (PersonAPI messenger : new PersonAPI[]{spider, greed}) {
            assertTrue(messenger.getTags().contains(Messengers.TAG_MESSENGER));
            assertEquals(Messengers.CHECK_OUT_REASON, ip.checkedOut.get(messenger));
        }
    }

    @Test
    void aStoredMessengerWithoutTheTagGetsItAndIsKept() {
        StubPerson stored = new StubPerson();
        stored.setId(Messengers.MRS_SPIDER);
        // Registered ahead of load, with the Mrs. Spider id but no messenger tag.
        ip.addPerson(stored);

        Messengers.load();

        assertSame(stored, Messengers.getMrsSpider());
        assertTrue(stored.getTags().contains(Messengers.TAG_MESSENGER));
        // Only Immortal Star-Greed is created here; the stored Mrs. Spider counts as the other of
        // the two.
        assertEquals(2, ip.data.size());
    }
}
