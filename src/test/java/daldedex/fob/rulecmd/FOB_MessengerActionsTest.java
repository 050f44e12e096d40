/*
 * Drives the messenger rule command both directly and through a rule-based dialog: the
 * three-question quiz with Mrs Spider, where two right answers of three bring recognition and one
 * brings a month-long cooldown, and the bar's monthly messenger pick and display. Commands read
 * and write the local memory and the sector's global memory given in the memory map.
 */
package daldedex.fob.rulecmd;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.api.impl.campaign.RuleBasedInteractionDialogPluginImpl;
import com.fs.starfarer.stub.StubCampaignUI;
import com.fs.starfarer.stub.Launcher;
import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubInteractionDialog;
import com.fs.starfarer.stub.StubMemory;
import com.fs.starfarer.stub.StubSectorEntityToken;
import com.fs.starfarer.stub.StubSettings;
import com.fs.starfarer.stub.StubTextPanel;
import com.fs.starfarer.stub.StubVisualPanel;
import daldedex.fob.scripts.campaign.intel.EvolutionTestSector;
import daldedex.fob.scripts.utils.fobs.Messengers;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The messenger's quiz in the rule dialog, and the bar's pick of a messenger as rules.csv runs the command. */
class FOB_MessengerActionsTest {
    /**
     * Replaced by answer() with the dialog the campaign UI opens, so later picks go to that
     * dialog.
     */
    StubInteractionDialog dialog = new StubInteractionDialog();
    Map<String, MemoryAPI> memoryMap = new HashMap<>();
    MemoryAPI local = new StubMemory();

    @BeforeEach
    void setUp() {
        StubGame.start();
        memoryMap.put("local", local);
        memoryMap.put("global", Global.getSector().getMemoryWithoutUpdate());
    }

    boolean run(String... tokens) {
        // Each string becomes a Misc.Token, the form the command's parameter list takes.
        return new FOB_MessengerActions().execute("rule", dialog, Arrays.stream(tokens).map(Misc.Token::new).toList(), memoryMap);
    }

    /** Talks to Mrs Spider (dev mode, so she talks) and gives the answers; each question is asked once. Returns the last text. */
    String answer(String... options) {
        // Sets up the evolution sector on top of the stub game from setUp before the dialog is
        // opened.
        EvolutionTestSector.start();
        ((StubSettings) Global.getSettings()).devMode = true;
        StubSectorEntityToken entity = new StubSectorEntityToken();
        dialog = ((StubCampaignUI) Global.getSector().getCampaignUI()).show(new RuleBasedInteractionDialogPluginImpl(), entity);
        entity.setActivePerson(Messengers.getMrsSpider());
        ((RuleBasedInteractionDialogPluginImpl) dialog.plugin).fireAll("PopulateOptions");
        dialog.pick("fobMsgTalk");
        // A live view of the text panel, so after each pick its last element is the newest
        // paragraph.
        List<String> paras = ((StubTextPanel) dialog.textPanel).paras;
        Set<String> asked = new HashSet<>();
        for (String option : options) {
            // Records the question on screen before the answer to it is given.
            asked.add(paras.get(paras.size() - 1));
            dialog.pick(option);
        }
        // Exactly these three questions, each asked once.
        assertEquals(Set.of("Question one: placeholder?", "Question two: placeholder?", "Question three: placeholder?"), asked);
        return paras.get(paras.size() - 1);
    }

    @Test
    void twoRightAnswersOfThreeRecognizeThePlayer() {
        assertEquals("The messenger recognizes you.", answer("fobAnswer1", "fobAnswer0", "fobAnswer1"));
        assertTrue(Global.getSector().getMemoryWithoutUpdate().getBoolean("$FOB_recognition_completed"));
        dialog.pick("fobLeave");
        assertTrue(dialog.dismissed);
    }

    @Test
    void oneRightAnswerFailsForAMonth() {
        assertEquals("The messenger turns away. Come back in a month.", answer("fobAnswer1", "fobAnswer0", "fobAnswer0"));
        assertFalse(Global.getSector().getMemoryWithoutUpdate().contains("$FOB_recognition_completed"));
        // The cooldown key expires after 30 days.
        assertEquals(30f, Global.getSector().getMemoryWithoutUpdate().getExpire("$FOB_recognition_cd"));
    }

    @Test
    void theMessengerShownIsTheOnePickedForTheMonth() throws Exception {
        Launcher.newGame(new File("."));
        run("pickMessenger");
        String picked = local.getString("$messengerID");
        run("pickMessenger");
        // A second pick keeps the same id, since the pick holds for the month.
        assertEquals(picked, local.getString("$messengerID"));

        run("showMessenger");
        assertSame(Messengers.getMessengerByID(picked), ((StubVisualPanel) dialog.getVisualPanel()).shownPerson);
        // showMessenger also stores the shown messenger's first name as $messengerName.
        assertEquals(Messengers.getMessengerByID(picked).getName().getFirst(), local.getString("$messengerName"));

        // An id of no known messenger shows Mrs Spider.
        local.set("$messengerID", "FOB_nobody", 0f);
        run("showMessenger");
        assertSame(Messengers.getMrsSpider(), ((StubVisualPanel) dialog.getVisualPanel()).shownPerson);
    }
}
