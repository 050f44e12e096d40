package daldedex.fob.scripts.campaign.skills;

// PLACEHOLDER: compile-level only, to be written for real.
public class FOB_SkillStarFinancing {
    public static int getCreditBonus(float bonusFactor, float credits) {
        return 0;
    }
}
