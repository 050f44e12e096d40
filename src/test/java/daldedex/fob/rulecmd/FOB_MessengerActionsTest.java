package daldedex.fob.rulecmd;

import static org.junit.jupiter.api.Assertions.*;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.stub.StubGame;
import com.fs.starfarer.stub.StubInteractionDialog;
import com.fs.starfarer.stub.StubMemory;
import com.fs.starfarer.stub.StubSector;
import com.fs.starfarer.stub.StubVisualPanel;
import daldedex.fob.scripts.utils.fobs.Messengers;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The command as rules.csv runs it: tokens, a dialog, local and global memory. */
class FOB_MessengerActionsTest {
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
        return new FOB_MessengerActions().execute("rule", dialog, Arrays.stream(tokens).map(Misc.Token::new).toList(), memoryMap);
    }

    /** Three questions, each asked once, with the answers' scores; the recognition result after the last. */
    boolean answer(int... scores) {
        run("initQuestions");
        Set<String> asked = new HashSet<>();
        for (int score : scores) {
            asked.add(local.getString("$fob_question"));
            run("score", String.valueOf(score));
            run("nextQuestion");
        }
        assertEquals(Set.of("fob_question_1", "fob_question_2", "fob_question_3"), asked);
        return local.getBoolean("$fob_is_recognized");
    }

    @Test
    void twoRightAnswersOfThreeRecognizeThePlayer() {
        assertTrue(answer(1, 0, 1));
        assertEquals(2L, local.getLong("$fob_question_score"));
        assertFalse(answer(1, 0, 0));
    }

    @Test
    void theMessengerShownIsTheOnePickedForTheMonth() {
        ((StubSector) Global.getSector()).seedString = "FOB-SEED";
        run("pickMessenger");
        String picked = local.getString("$messengerID");
        run("pickMessenger");
        assertEquals(picked, local.getString("$messengerID"));

        run("showMessenger");
        assertSame(Messengers.getMessengerByID(picked), ((StubVisualPanel) dialog.getVisualPanel()).shownPerson);
        assertEquals(Messengers.getMessengerByID(picked).getName().getFirst(), local.getString("$messengerName"));

        // An id of no known messenger shows Mrs Spider.
        local.set("$messengerID", "FOB_nobody", 0f);
        run("showMessenger");
        assertSame(Messengers.getMrsSpider(), ((StubVisualPanel) dialog.getVisualPanel()).shownPerson);
    }

    @Test
    void successAndFailureAreKeptGloballyAndUnknownActionsAnswerFalse() {
        MemoryAPI global = memoryMap.get("global");
        assertFalse(run("fail"));
        assertTrue(global.getBoolean("$FOB_recognition_cd"));
        assertEquals(30f, global.getExpire("$FOB_recognition_cd"));
        run("success");
        assertTrue(global.getBoolean("$FOB_recognition_completed"));
        assertFalse(run("dance"));
    }
}
