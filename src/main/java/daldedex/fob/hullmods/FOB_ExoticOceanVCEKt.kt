package daldedex.fob.hullmods

/**
 * One shared key lets each frame's modifyPercent replace the previous bonus and lets unmodify
 * remove it.
 */
internal const val FOB_EOVCE_BONUS = "FOB_eovce_bonus"
