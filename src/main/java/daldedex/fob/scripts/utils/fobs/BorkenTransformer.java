/*
 * Checks the player's progress toward six conditions and keeps a player "borken" flag.
 * TransformCondition.update reads player memory items, the player faction's relationship with the
 * FOB faction, the player's deep level and sector memory. It stores one flag per condition and,
 * when given a tooltip, adds one coloured row per condition. fullyReachedTheConditions and
 * couldStartRecognitionProgress only read those flags, so update must run first on the same
 * instance. The borken flag lives in a player memory item and can only be set to true here.
 */
package daldedex.fob.scripts.utils.fobs;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.characters.PersonAPI;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;

import static daldedex.fob.scripts.utils.fobs.Constants.i18n_intel;

public class BorkenTransformer
{
    /**
     * Sector-memory keys for the recognition step: the cooldown key is read for its remaining
     * expiry, and the presence of the completion key alone marks recognition as met.
     */
    public static class RecognitionProgress
    {
        public static final float RECOGNITION_COOLDOWN = 30f;
        public static final String MEM_RECOGNITION_CD = "$FOB_recognition_cd";
        public static final String MEM_RECOGNITION_COMPLETE = "$FOB_recognition_completed";
    }
    public static class TransformCondition
    {
        /**
         * Number of completed peaceful evolutions needed; it is also shown as the target in the
         * second tooltip row.
         */
        public static final int CON_MAX_PE = 3;
        public boolean con_hasPch = false;
        public boolean con_meetDeepLevel = false;
        public boolean con_meetPeacefulEvolution = false;
        public boolean con_meetRelationship = false;
        public boolean con_meetWatch = false;
        public boolean con_meetRecognition = false;

        public void update(TooltipMakerAPI rootTooltip)
        {
            con_hasPch = Constants.MemoryItems.PCH_EXIST.get();

            PersonAPI playerPerson = Global.getSector().getPlayerPerson();
            // The relationship is scaled by 100 and rounded, so 0.87 reads as 87; only a rounded
            // value of 100 or more meets the condition.
            int relationship = Math.round(Global.getSector().getPlayerFaction().getRelationship(Constants.FACTION_FOB) * 100);
            int deepLevel = DeepAwareness.getDeepLevel(playerPerson);
            int watchDays;

            // Watch days come from a float in player memory and are truncated, so 41.9 counts as
            // 41 and misses the 42-day requirement; an absent key counts as 0.
            if (playerPerson.getMemoryWithoutUpdate().contains("$FOB_keepWatching"))
                watchDays = (int) playerPerson.getMemoryWithoutUpdate().getFloat("$FOB_keepWatching");
            else
                watchDays = 0;

            // 7 equals DeepAwareness.MAX_LEVEL, so this needs the highest deep level.
            con_meetDeepLevel = deepLevel >= 7;
            con_meetPeacefulEvolution = Constants.MemoryItems.PE_COMPLETED_TIMES.get() >= CON_MAX_PE;
            con_meetRelationship = relationship >= 100;
            con_meetWatch = watchDays >= 42;

            //Can this player start to accumulate Recognition progress.
            String con_meetRecognition_preCondition = "";
            // Recognition is met purely by the key being present in sector memory; the five flags
            // above must already be set, because couldStartRecognitionProgress reads them.
            con_meetRecognition = Global.getSector().getMemoryWithoutUpdate().contains(RecognitionProgress.MEM_RECOGNITION_COMPLETE);
            if (!con_meetRecognition)
            {
                if (couldStartRecognitionProgress())
                {
                    int recognitionTime = 0;
                    // Shows the remaining expiry of the cooldown key, truncated to whole days, or
                    // 0 when no cooldown is stored.
                    if (Global.getSector().getMemoryWithoutUpdate().contains(RecognitionProgress.MEM_RECOGNITION_CD))
                        recognitionTime = (int) Global.getSector().getMemoryWithoutUpdate().getExpire(RecognitionProgress.MEM_RECOGNITION_CD);
                    con_meetRecognition_preCondition = i18n_intel.format("bt_condition6_tip2", "" + recognitionTime);
                } else
                    con_meetRecognition_preCondition = i18n_intel.get("bt_condition6_tip1");
            }

            //Adding tooltips.
            if (rootTooltip != null)
            {
                // Met conditions use the positive highlight colour and unmet ones gray; each row
                // is centred with 5f padding above it.
                Color gray = Misc.getGrayColor();
                Color positive = Misc.getPositiveHighlightColor();

                rootTooltip.addPara(i18n_intel.get("bt_condition1"),
                        con_hasPch ? positive : gray, 5f
                ).setAlignment(Alignment.MID);

                rootTooltip.addPara(i18n_intel.format("bt_condition2", CON_MAX_PE + "",
                                Constants.MemoryItems.PE_COMPLETED_TIMES.get().toString(), "" + CON_MAX_PE),
                        con_meetPeacefulEvolution ? positive : gray, 5f
                ).setAlignment(Alignment.MID);

                rootTooltip.addPara(i18n_intel.format("bt_condition3", deepLevel + "", 7 + ""),
                        con_meetDeepLevel ? positive : gray, 5f
                ).setAlignment(Alignment.MID);

                rootTooltip.addPara(i18n_intel.format("bt_condition4", relationship + ""),
                        con_meetRelationship ? positive : gray, 5f
                ).setAlignment(Alignment.MID);

                rootTooltip.addPara(i18n_intel.format("bt_condition5", "" + watchDays),
                        con_meetWatch ? positive : gray, 5f
                ).setAlignment(Alignment.MID);

                // Once recognition is met, the row shows the completion text; otherwise it shows
                // the cooldown text or the locked text chosen above.
                rootTooltip.addPara(i18n_intel.format("bt_condition6",
                                con_meetRecognition ? i18n_intel.get("bt_condition6_tip3") : con_meetRecognition_preCondition),
                        con_meetRecognition ? positive : gray, 5f
                ).setAlignment(Alignment.MID);
            }
        }

        public boolean fullyReachedTheConditions()
        {
            // True only when all six flags from the last update are set.
            return con_hasPch
                    && con_meetDeepLevel
                    && con_meetWatch
                    && con_meetPeacefulEvolution
                    && con_meetRelationship
                    && con_meetRecognition;
        }

        public boolean couldStartRecognitionProgress()
        {
            // Counts only the first five conditions; recognition can start once any three are met,
            // e.g. PCH, relationship and watch without deep level or evolutions.
            int preCondition = 0;

            if (con_hasPch)
                preCondition += 1;
            if (con_meetDeepLevel)
                preCondition += 1;
            if (con_meetPeacefulEvolution)
                preCondition += 1;
            if (con_meetRelationship)
                preCondition += 1;
            if (con_meetWatch)
                preCondition += 1;

            return preCondition >= 3;
        }
    }
    public static boolean isPlayerBorken() {return Constants.MemoryItems.PLAYER_IS_BORKEN.get();}
    /**
     * Only sets the flag to true; nothing here clears it.
     */
    public static void setPlayerBorken()
    {
        Constants.MemoryItems.PLAYER_IS_BORKEN.set(true);
    }


}
