/*
 * Runs the skill-granting rule command against a stub player and dialog, checking the skill level,
 * the tooltip text shown and the transform intel added, and that an unknown skill id changes
 * nothing.
 */
package daldedex.fob.rulecmd;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.stub.*;

import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import daldedex.fob.scripts.campaign.intel.FOB_BorkenTransformIntel;

/** FOB_AddSkill &lt;skillId&gt;: gives the player the skill and shows it. */
class FOB_AddSkillTest {
    private StubPerson player;
    private StubInteractionDialog dialog;

    @BeforeEach
    void setUp() {
        StubGame.start();
        player = new StubPerson();
        // The command reaches the player through the sector's character data, so the stub person
        // is wired in there.
        StubCharacterData data = new StubCharacterData();
        data.person = player;
        ((StubSector) Global.getSector()).characterData = data;
        dialog = new StubInteractionDialog();
    }

    private boolean run(String skillId) {
        // One token carries the skill id; the memory map is empty because the command is given
        // nothing else.
        return new FOB_AddSkill().execute("rule", dialog, List.of(new Misc.Token(skillId)), new HashMap<>());
    }

    @Test
    void setsTheSkillShowsItAndAddsTheTransformIntel() {
        assertTrue(run("FOB_skill_befall"));
        assertTrue(player.getStats().hasSkill("FOB_skill_befall"));
        // The skill is set at level 1.
        assertEquals(1f, ((StubMutableCharacterStats) player.getStats()).skillLevels.get("FOB_skill_befall"));
        StubTooltipMaker tooltip = (StubTooltipMaker) ((StubTextPanel) dialog.textPanel).tooltips.get(0);
        assertEquals(List.of("Gained skill: Befall"), tooltip.paras);
        assertNotNull(Global.getSector().getIntelManager().getFirstIntel(FOB_BorkenTransformIntel.class));
    }

    @Test
    void unknownSkillIdAnswersFalseAndSetsNothing() {
        assertFalse(run("FOB_skill_nonexistent"));
        // No skill level is recorded, not even at zero.
        assertTrue(((StubMutableCharacterStats) player.getStats()).skillLevels.isEmpty());
    }
}
