/*
 * Rule command whose first parameter selects one step of the messenger encounter and its
 * three-question quiz. Picking a messenger stores its id in local memory, and showing it reads
 * that id back. The quiz keeps a QuestionsData object in local memory and serves question keys one
 * at a time by firing "FOBQuestionPick". It adds up scores, and when the questions run out it
 * records whether the player was recognized and fires "FOBQuestionEnd". Success and failure flags
 * go to global memory. Only "shouldShow" returns a computed value; every other action returns
 * false.
 */
package daldedex.fob.rulecmd;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.impl.campaign.ids.MemKeys;
import com.fs.starfarer.api.impl.campaign.rulecmd.BaseCommandPlugin;
import com.fs.starfarer.api.impl.campaign.rulecmd.FireBest;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.api.util.WeightedRandomPicker;

import java.util.List;
import java.util.Map;
import java.util.Random;

import daldedex.fob.scripts.utils.fobs.BorkenTransformer;
import daldedex.fob.scripts.utils.fobs.Messengers;

/**
 * 处理信使相关的规则动作与问答流程
 */
public class FOB_MessengerActions extends BaseCommandPlugin {

    @Override
    public boolean execute(String ruleId, InteractionDialogAPI dialog, List<Misc.Token> params, Map<String, MemoryAPI> memoryMap) {

        String action = params.get(0).getString(memoryMap);
        MemoryAPI globalMem = memoryMap.get(MemKeys.GLOBAL);
        MemoryAPI localMem = memoryMap.get(MemKeys.LOCAL);

        switch (action) {
            case "pickMessenger":
                // Seeded from the sector seed hash plus the clock month, so the same sector in the
                // same month always picks the same messenger. The sum may wrap around as an int,
                // which Random accepts.
                var random = new Random(
                        Global.getSector().getSeedString().hashCode() + Global.getSector().getClock().getMonth()
                );
                String messengerID;
                if (random.nextBoolean()) {
                    messengerID = Messengers.MRS_SPIDER;
                } else {
                    messengerID = Messengers.IMMORTAL_STAR_GREED;
                }
                localMem.set("$messengerID", messengerID, 0f);

                break;

            case "shouldShow":
                BorkenTransformer.TransformCondition condition = new BorkenTransformer.TransformCondition();
                condition.update(null);

                // Dev mode always shows the option; otherwise the transformation condition
                // decides.
                return Global.getSettings().isDevMode() || condition.couldStartRecognitionProgress();

            case "showMessenger":
                messengerID = localMem.getString("$messengerID");
                PersonAPI messenger;
                if (messengerID.contentEquals(Messengers.MRS_SPIDER)) {
                    messenger = Messengers.getMrsSpider();
                } else if (messengerID.contentEquals(Messengers.IMMORTAL_STAR_GREED)) {
                    messenger = Messengers.getGreed();
                } else {
                    messenger = Messengers.getMrsSpider();
                }
                dialog.getVisualPanel().showPersonInfo(messenger);
                localMem.set("$messengerName", messenger.getName().getFirst(), 0f);

                break;
            case "success":

                globalMem.set("$FOB_recognition_completed", true);
                break;

            case "fail":
                // Sets a cooldown flag that expires after 30 days.
                globalMem.set("$FOB_recognition_cd", true, 30f);
                break;

            case "initQuestions":
                // Replaces any earlier quiz data, so a restart begins with all three questions and
                // a score of 0.
                QuestionsData questionsData = QuestionsData.initQuestions(localMem);
                localMem.set("$fob_question", questionsData.nextQuestionKey(), 0f);
                FireBest.fire(null, dialog, memoryMap, "FOBQuestionPick");
                break;

            case "score":
                // The second parameter is the number of points to add. Both "score" and
                // "nextQuestion" need initQuestions to have run first in the same local memory.
                int score = params.get(1).getInt(memoryMap);
                questionsData = QuestionsData.getData(localMem);
                questionsData.score += score;
                localMem.set("$fob_question_score", questionsData.score, 0f);
                break;

            case "nextQuestion":
                questionsData = QuestionsData.getData(localMem);

                if (questionsData.hasQuestions()) {
                    localMem.set("$fob_question", questionsData.nextQuestionKey(), 0f);
                    FireBest.fire(null, dialog, memoryMap, "FOBQuestionPick");
                } else {
                    // Recognition needs a total of at least 2: scores of 1, 0 and 1 pass, while 1,
                    // 0 and 0 fail.
                    localMem.set("$fob_is_recognized", questionsData.score >= 2, 0f);
                    FireBest.fire(null, dialog, memoryMap, "FOBQuestionEnd");
                }
                break;

            default:
                break;

        }

        return false;
    }

    /**
     * 存放剩余问题与累计得分，保存在本地记忆中
     */
    private static class QuestionsData {
        private static final String MEM_KEY = "$fob_questionsData";

        /**
         * Each new instance starts with questions "1", "2" and "3" and a score of 0.
         */
        public QuestionsData() {
            questionIndexPicker.add("1");
            questionIndexPicker.add("2");
            questionIndexPicker.add("3");
        }

        public int score;
        private WeightedRandomPicker<String> questionIndexPicker = new WeightedRandomPicker<>();

        public static QuestionsData initQuestions(MemoryAPI memory) {
            QuestionsData data = new QuestionsData();
            memory.set(MEM_KEY, data, 0f);
            return data;
        }

        public static QuestionsData getData(MemoryAPI memory) {
            return (QuestionsData) memory.get(MEM_KEY);
        }

        public boolean hasQuestions() {
            return !this.questionIndexPicker.isEmpty();
        }

        /**
         * Draws a remaining question at random and removes it, so each of the three comes up
         * exactly once, as keys "fob_question_1" to "fob_question_3".
         */
        public String nextQuestionKey() {
            return "fob_question_" + this.questionIndexPicker.pickAndRemove();
        }
    }
}
