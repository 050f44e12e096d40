/*
 * Checks that the bar command, at a market with no people of its own, makes a merchant of the fob
 * faction, sets it as the market entity's active person and shows it, and that with no dialog it
 * returns false.
 */
package daldedex.fob.rulecmd;

import com.fs.starfarer.api.impl.campaign.ids.Ranks;
import com.fs.starfarer.stub.StubInteractionDialog;
import com.fs.starfarer.stub.StubPerson;
import com.fs.starfarer.stub.StubSectorEntityToken;
import com.fs.starfarer.stub.StubVisualPanel;
import daldedex.fob.scripts.campaign.pch.PchWorld;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class FOB_PchBarShowPersonTest {

    @Test
    void marketWithoutPeopleShowsANewFobMerchant() {
        PchWorld w = PchWorld.start();
        StubInteractionDialog dialog = w.dialogWith(w.market.getPrimaryEntity());

        // No tokens are passed; the command returns true once the person is shown.
        assertTrue(new FOB_PchBarShowPerson().execute("r", dialog, List.of(), w.memoryMap()));

        StubPerson person = (StubPerson) ((StubSectorEntityToken) w.market.getPrimaryEntity()).activePerson;
        assertEquals(Ranks.POST_MERCHANT, person.postId);
        assertEquals("fob", person.factionId);
        assertSame(person, ((StubVisualPanel) dialog.visualPanel).shownPerson);
    }

    @Test
    void withoutADialogNothingIsShown() {
        PchWorld.start();

        // Null dialog and null memory: the command shows nothing and returns false.
        assertFalse(new FOB_PchBarShowPerson().execute("r", null, List.of(), null));
    }
}
