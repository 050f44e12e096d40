/*
 * Tests the Befall skill on stub game objects. Its ship-level effects multiply one dynamic stat,
 * and unapplying must remove only the modifier stored under the id it was applied with. Its
 * character-level effect edits the tag set of the apocalypse aptitude's skill spec. Each test
 * first calls StubGame.start, so that Global is backed by the stub game before any skill code
 * runs.
 */
package daldedex.fob.scripts.campaign.skills;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.characters.SkillSpecAPI;
import com.fs.starfarer.api.combat.MutableStat;
import com.fs.starfarer.stub.*;

import java.util.Set;

import org.junit.jupiter.api.Test;

/** Befall: evolution yield x1.5 on the piloted ship (x1.875 elite); unlocks the apocalypse aptitude. */
class FOB_SkillBefallTest {
    @Test
    void evolutionMultiplierStacksAndUnappliesById() {
        StubGame.start();
        StubMutableShipStats stats = new StubMutableShipStats();
        MutableStat evolution = stats.getDynamic().getStat("FOB_evolution_member_multiplier");
        new FOB_SkillBefall.Level1().apply(stats, null, "befall1", 1f);
        // With level 1 alone, the stat goes from its base of 1 to 1.5.
        assertEquals(1.5f, evolution.getModifiedValue(), 1e-5f);
        new FOB_SkillBefall.Level2().apply(stats, null, "befall2", 1f);
        // Level 2 under its own id multiplies on top: 1.5 x 1.25 = 1.875.
        assertEquals(1.875f, evolution.getModifiedValue(), 1e-5f);
        new FOB_SkillBefall.Level1().unapply(stats, null, "befall1");
        // Removing "befall1" takes out only the x1.5, so level 2's x1.25 is left.
        assertEquals(1.25f, evolution.getModifiedValue(), 1e-5f);
    }

    @Test
    void characterApplyRemovesNpcOnlyTagOnceAndKeepsOtherTags() {
        StubGame.start();
        SkillSpecAPI apocalypse = Global.getSettings().getSkillSpec("FOB_aptitude_apocalypse");
        // The spec starts with npc_only, and the character apply is expected to strip that tag.
        assertEquals(Set.of("aptitude", "npc_only"), apocalypse.getTags());
        StubMutableCharacterStats player = new StubMutableCharacterStats();
        new FOB_SkillBefall.Level1().apply(player, "befall1", 1f);
        assertEquals(Set.of("aptitude"), apocalypse.getTags());
        // Already removed: the tag check makes the second apply a no-op.
        new FOB_SkillBefall.Level1().apply(player, "befall1", 1f);
        assertEquals(Set.of("aptitude"), apocalypse.getTags());
    }
}
