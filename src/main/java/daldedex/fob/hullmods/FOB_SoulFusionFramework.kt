/*
 * Implements a hull mod for FOB hulls that, while on a ship in the player fleet, spends the
 * commodity "FOB_evolver" from cargo once per counted game day on two rituals. Revive fills a
 * per-ship pool and removes a random D-mod each time the pool fills. Fusion raises a crew factor
 * by 1% that scales down minimum crew, and at 50% the mod becomes a permanent built-in copy. The
 * progress lives in a private buff on the fleet member, created and driven each frame by
 * advanceInCampaign. Whenever needUpdate reports a change, member.updateStats() reruns
 * applyEffectsBeforeShipCreation so the new factor reaches minimum crew. The tooltip reads the
 * same buff, and the spent evolvers also feed the captain's DeepAwareness progress.
 */
package daldedex.fob.hullmods

import com.fs.starfarer.api.Global
import com.fs.starfarer.api.campaign.BuffManagerAPI
import com.fs.starfarer.api.combat.BaseHullMod
import com.fs.starfarer.api.combat.MutableShipStatsAPI
import com.fs.starfarer.api.combat.ShipAPI
import com.fs.starfarer.api.fleet.FleetMemberAPI
import com.fs.starfarer.api.impl.campaign.DModManager
import com.fs.starfarer.api.impl.campaign.intel.MessageIntel
import com.fs.starfarer.api.impl.campaign.skills.FieldRepairsScript
import com.fs.starfarer.api.ui.Alignment
import com.fs.starfarer.api.ui.TooltipMakerAPI
import com.fs.starfarer.api.util.Misc
import com.fs.starfarer.api.util.WeightedRandomPicker

import java.awt.Color
import java.util.EnumMap
import kotlin.math.roundToInt

import daldedex.fob.scripts.utils.fobs.BorkenTransformer
import daldedex.fob.scripts.utils.fobs.Constants
import daldedex.fob.scripts.utils.fobs.Constants.i18n_hullmod
import daldedex.fob.scripts.utils.fobs.Constants.i18n_ritual
import daldedex.fob.scripts.utils.fobs.Constants.i18n_skill
import daldedex.fob.scripts.utils.fobs.DeepAwareness
import daldedex.fob.scripts.utils.fobs.FOB_Misc.getHullSizeFlatString
import daldedex.fob.scripts.utils.fobs.FOB_Sect
import daldedex.fob.utils.ui.HighlightedTextParser.addPara

open class FOB_SoulFusionFramework : BaseHullMod() {
    /**
     * The mod is offered when no ship is given, and otherwise only when Constants.isFOBShip
     * accepts the ship.
     */
    override fun showInRefitScreenModPickerFor(ship: ShipAPI?): Boolean = ship?.let { Constants.isFOBShip(it) } ?: true

    override fun applyEffectsBeforeShipCreation(hullSize: ShipAPI.HullSize?, stats: MutableShipStatsAPI?, id: String?) {
        // Adds a very large flat value to the per-ship recovery stat so that it outweighs any
        // normal modifiers.
        stats!!.dynamic.getMod("individual_ship_recovery_mod").modifyFlat(id, 10000f)
        // Scaling by 0 keeps the break probability at zero whatever other multipliers apply.
        stats.breakProb.modifyMult(id, 0f)
        // With no buff yet there is no fusion, so minimum crew is left whole, as at factor 0. Once
        // a buff exists, minimum crew shrinks by the fusion factor: at 0.3 it is scaled by 0.7,
        // and at 1.0 by 0.
        val buff = stats.fleetMember?.buffManager?.getBuff(BUFF_ID) as SoulFusionFrameworkBuff?
        if (buff != null) {
            val capacityPenalty = buff.crewCapacityPenaltyFactor
            if (capacityPenalty > 0) stats.minCrewMod.modifyMult(id, (1f - capacityPenalty).coerceAtLeast(0f))
        }
        else {
            // Unmodifying clears a scale left over from an earlier buff, for example after that
            // buff expired.
            stats.minCrewMod.unmodify(id)
        }
    }

    override fun applyEffectsAfterShipCreation(ship: ShipAPI, id: String?) {
        DeepAwareness.applyEffectsAfterShipCreation(ship)
    }

    /**
     * Holds one ship's ritual progress: pending day ticks, the revive pool and the fusion factor;
     * apply does nothing, because the effect reaches stats through applyEffectsBeforeShipCreation
     * instead.
     */
    private class SoulFusionFrameworkBuff : BuffManagerAPI.Buff {
        override fun apply(member: FleetMemberAPI) {}
        override fun getId(): String = BUFF_ID
        /**
         * Number of day changes seen by advance that needUpdate has not yet consumed; each
         * consumed tick allows one ritual step.
         */
        var needUpdateTimes = 0
        /**
         * Day-of-month read from the sector clock at the last counted change; only inequality is
         * tested, so month rollover also counts as a change.
         */
        var lastDay = 0
        var elapsedDays = 0f
        /**
         * needUpdate resets elapsedDays on every call, so the buff only expires after more than
         * 180 days without needUpdate running, which drops the pool and fusion factor.
         */
        override fun isExpired(): Boolean = elapsedDays > 180

        // 增加时间并记录
        override fun advance(days: Float) {
            elapsedDays += days
            val curDay = Global.getSector().clock.day
            if (lastDay != curDay) {
                lastDay = curDay
                ++needUpdateTimes
            }
        }

        var crewCapacityPenaltyFactor = 0f
        var revivePoolCapacity = 0
        /**
         * True from fusion step 50 onward, since the factor is kept on whole percents.
         */
        fun shouldBuiltIn() = crewCapacityPenaltyFactor >= 0.5f

        /**
         * Replaces the removable mod with the "_builtin" variant as a perma mod; the contains
         * checks keep repeated calls, which happen on every update once shouldBuiltIn holds, from
         * adding duplicates.
         */
        fun tryBuiltIn(member: FleetMemberAPI) {
            val variant = member.variant
            val builtInMod = "${MOD_ID}_builtin"
            variant.removeMod(MOD_ID)
            if (variant.nonBuiltInHullmods.contains(builtInMod)) variant.removeMod(builtInMod)
            if (!variant.permaMods.contains(builtInMod)) variant.addPermaMod(builtInMod, false)
        }

        /**
         * Runs at most one ritual step per pending tick: revive first, so it has first claim on
         * evolvers, then fusion, then one cargo deduction for the total. Returns true only if a
         * D-mod was removed or the fusion factor rose.
         */
        fun needUpdate(member: FleetMemberAPI): Boolean {
            // 重置计时器
            elapsedDays = 0f

            // 【卫语句】函数最终需要修改属性，无需修改时直接终止
            if (needUpdateTimes <= 0) return false
            // The tick is consumed even if a later guard stops the step, so days skipped while
            // paused, outside the player fleet or out of evolvers are not made up later.
            --needUpdateTimes

            // 【卫语句】变体有暂停舰装时直接终止
            val variant = member.variant
            if (FOB_RitualPause.hasPauseMod(variant)) return false

            // 【卫语句】非玩家舰队或无魂晶时直接终止
            val fleetData = member.fleetData
            val fleet = fleetData?.fleet
            if (fleet == null || !fleet.isPlayerFleet) return false
            val cargo = fleet.cargo!!
            // The float cargo quantity is truncated to whole units, and every cost below is taken
            // from this local count before cargo is touched.
            val srcEvolverQuantity = cargo.getCommodityQuantity("FOB_evolver").toInt()
            if (srcEvolverQuantity == 0) return false

            // A missing hull spec is treated as a frigate, the cheapest row of each map.
            val hullSize = member.hullSpec?.hullSize ?: ShipAPI.HullSize.FRIGATE
            var curEvolverQuantity = srcEvolverQuantity
            // A size missing from the map gives capacity 0, so the release check below passes with
            // an empty pool.
            val maxReviveCapacity = REVIVE_CAPACITY_MAP[hullSize] ?: 0
            val isZyartSect = FOB_Sect.ZYART.isPlayerSect

            var memberNeedUpdateStats = false

            // Only perma mods tagged "dmod" are candidates, and revive runs only while at least
            // one exists; the pool keeps its level between days.
            val dModPicker = WeightedRandomPicker<String>().also {
                for (hullModID in variant.permaMods) {
                    if (Global.getSettings().getHullModSpec(hullModID).hasTag("dmod")) it.add(hullModID)
                }
            }

            if (!dModPicker.isEmpty) {
                // 【复活】
                if (revivePoolCapacity < maxReviveCapacity) {
                    // 每次补充尽量多的魂晶，并受限于复活池容量和可用魂晶数量
                    val evolverToUseInRevive =
                        (REVIVE_CONSUME_MAP[hullSize]?.coerceAtMost(curEvolverQuantity) ?: 0).coerceAtMost(maxReviveCapacity - revivePoolCapacity)
                    // The deposit is the least of the daily cost, the evolvers left and the free
                    // pool space; destroyer, 12 evolvers, pool 95: min(10,12)=10, min(10,5)=5, so
                    // the pool reaches 100 and 7 evolvers remain.
                    if (evolverToUseInRevive >= 1) {
                        curEvolverQuantity -= evolverToUseInRevive
                        revivePoolCapacity += evolverToUseInRevive
                    }
                }
                // 【松绑】
                if (revivePoolCapacity >= maxReviveCapacity) {
                    // A full pool is spent exactly, so for that destroyer the pool returns to 0
                    // and one random D-mod is removed.
                    revivePoolCapacity -= maxReviveCapacity
                    // 查找并移除dmod
                    val pick = dModPicker.pick()
                    DModManager.removeDMod(variant, pick)
                    // 无dmod时修复结构
                    val dmods = DModManager.getNumDMods(variant)
                    // Once the last D-mod is gone the hull is restored from its D variant.
                    if (dmods <= 0) FieldRepairsScript.restoreToNonDHull(variant)

                    // 显示完成复活信息
                    val message = MessageIntel(
                        i18n_hullmod["sff_complete_message"],
                        Misc.getTextColor(),
                        arrayOf(member.shipName, DModManager.getMod(pick).displayName),
                        Misc.getHighlightColor(),
                        Misc.getNegativeHighlightColor()
                    )
                    // The message uses the ship's sprite as its icon and names the ship and the
                    // removed D-mod.
                    message.setIcon(member.hullSpec.spriteName)
                    Global.getSector().campaignUI.addMessage(message)

                    memberNeedUpdateStats = true
                }
            }

            // 【融合】
            if (crewCapacityPenaltyFactor < 1) {
                // With the Zyart sect the cost is halved by integer division: frigate 2 to 1,
                // capital 16 to 8. Fusion is skipped, not partly paid, when too few evolvers
                // remain; continuing the destroyer example, 7-4=3, so the step is paid and 3
                // remain.
                var evolverToUseInFusion = FUSION_CONSUME_MAP[hullSize] ?: 0

                // zyart教派时消耗减半
                if (isZyartSect) evolverToUseInFusion /= 2

                // 魂晶数量足够时补充百分之一
                if (curEvolverQuantity - evolverToUseInFusion >= 0) {
                    // Each paid step adds 1%, so a destroyer needs 100 steps and 400 evolvers to
                    // reach factor 1.
                    curEvolverQuantity -= evolverToUseInFusion
                    // The factor stays on whole percents, so step 50 gives exactly 0.5, and is
                    // capped at 1 so that minimum crew can never be scaled below zero.
                    crewCapacityPenaltyFactor = (((crewCapacityPenaltyFactor * 100f).roundToInt() + 1) / 100f).coerceAtMost(1f)
                    memberNeedUpdateStats = true
                }
            }

            // Checked after fusion so that the step that reaches 0.5 already moves the mod into
            // the built-in slot.
            if (shouldBuiltIn()) tryBuiltIn(member)

            // 最后一次扣减消耗
            val evolverToCost = srcEvolverQuantity - curEvolverQuantity
            cargo.removeCommodity("FOB_evolver", evolverToCost.toFloat())

            // 增加噬渊觉醒的进度
            val captain = member.captain
            // The same amount is added to the captain's DeepAwareness count, and only for a real
            // officer, not the default captain.
            if (captain != null && !captain.isDefault) {
                val totalCost = DeepAwareness.getVictimQuantityForCaptain(captain)
                DeepAwareness.setVictimQuantity(captain, totalCost + evolverToCost)
            }
            // A day that only deposits into the revive pool returns false, because no stat
            // changed.
            return memberNeedUpdateStats
        }
    }

    /**
     * Called for each member carrying this mod; the buff is created on first call and then reused,
     * and stats are refreshed only when needUpdate reports a change.
     */
    override fun advanceInCampaign(member: FleetMemberAPI, amount: Float) {
        // 尝试获取buff
        val buffManager = member.buffManager
        var buff = buffManager.getBuff(BUFF_ID) as SoulFusionFrameworkBuff?
        if (null == buff) {
            buff = SoulFusionFrameworkBuff()
            buffManager.addBuff(buff)
        }

        // 如果需要更新，则刷新属性
        if (buff.needUpdate(member)) member.updateStats()
    }

    /**
     * Draws the revive and fusion sections with their cost tables, then tips, then the captain's
     * DeepAwareness state; live pool and factor lines appear only when the ship already has a
     * buff.
     */
    override fun addPostDescriptionSection(
        tooltip: TooltipMakerAPI, hullSize: ShipAPI.HullSize?, ship: ShipAPI?, width: Float, isForModSpec: Boolean
    ) {
        val buff = ship?.fleetMember?.buffManager?.getBuff(BUFF_ID) as SoulFusionFrameworkBuff?
        val pad = 5f
        val hl = Misc.getHighlightColor()

        val iconHeight = 64f
        tooltip.addSectionHeading(i18n_ritual["revive_name"], RITUAL_TITLE_COLOR, Misc.getDarkPlayerColor(), Alignment.MID, pad)
        val reviveTip = tooltip.beginImageWithText(Global.getSettings().getSpriteName("FOB_hullMod", "FOB_ritual_revive"), iconHeight)
        reviveTip.setBulletedListMode("-")
        reviveTip.setBulletColor(hl)
        addPara(reviveTip, pad, i18n_hullmod["sff_ritual_revive_bullet1"])
        addPara(reviveTip, 0f, i18n_hullmod["sff_ritual_revive_bullet2"], getHullSizeFlatString(REVIVE_CONSUME_MAP))
        addPara(reviveTip, 0f, i18n_hullmod["sff_ritual_revive_bullet3"], getHullSizeFlatString(REVIVE_CAPACITY_MAP))
        // Shows the current pool so the player can compare it with the capacity line above.
        if (buff != null) addPara(reviveTip, 0f, i18n_hullmod["sff_ritual_revive_bullet4"], "${buff.revivePoolCapacity}")
        reviveTip.setBulletedListMode(null)
        tooltip.addImageWithText(pad)

        tooltip.addSectionHeading(i18n_ritual["fusion_name"], RITUAL_TITLE_COLOR, Misc.getDarkPlayerColor(), Alignment.MID, pad)
        val fusionTip = tooltip.beginImageWithText(Global.getSettings().getSpriteName("FOB_hullMod", "FOB_ritual_fusion"), iconHeight)
        fusionTip.setBulletedListMode("-")
        fusionTip.setBulletColor(hl)
        addPara(fusionTip, pad, i18n_hullmod["sff_ritual_fusion_bullet1"])
        addPara(fusionTip, 0f, i18n_hullmod["sff_ritual_fusion_bullet2"], getHullSizeFlatString(FUSION_CONSUME_MAP), "1%")
        addPara(fusionTip, 0f, i18n_hullmod["sff_ritual_fusion_bullet3"], "50%")
        // The factor is shown as a truncated whole percent.
        if (buff != null) addPara(fusionTip, 0f, i18n_hullmod["sff_ritual_fusion_bullet4"], "${(100 * buff.crewCapacityPenaltyFactor).toInt()}%")
        fusionTip.setBulletedListMode(null)
        tooltip.addImageWithText(pad)

        tooltip.addSectionHeading(i18n_hullmod["sff_ritual_tips"], RITUAL_TITLE_COLOR, Misc.getDarkPlayerColor(), Alignment.MID, pad)
        tooltip.setBulletedListMode("- ")
        tooltip.setBulletColor(hl)
        tooltip.addPara(i18n_hullmod["sff_ritual_tips_bullet1"], pad, RITUAL_TITLE_COLOR, i18n_ritual["revive_name"], i18n_ritual["fusion_name"])
        addPara(tooltip, 0f, i18n_hullmod["sff_ritual_tips_bullet2"])
        addPara(tooltip, 0f, i18n_hullmod["sff_ritual_tips_bullet3"])
        tooltip.setBulletedListMode(null)

        val captain = ship?.captain
        if (captain != null) {
            // 获取情报
            tooltip.addSectionHeading(i18n_hullmod["sff_deepaware_name"], Alignment.MID, pad)
            val deepLevel = DeepAwareness.getDeepLevel(captain, ship?.fleetMember?.fleetCommander)
            val evolverProgress = DeepAwareness.getVictimQuantityForCaptain(captain)
            // The target is the threshold for the next level, capped at MAX_LEVEL so the maximum
            // level does not go past the last entry.
            val evolverProgressMax = DeepAwareness.getVictimQuantityForLevel(minOf(deepLevel + 1, DeepAwareness.MAX_LEVEL))
            // 尝试从borken faction中获取肖像
            var borkenChance = if (deepLevel == DeepAwareness.MAX_LEVEL) 0.50f else 0.001f * deepLevel
            // The portrait swap chance is 50% at the maximum level and 0.1% per level below it,
            // and zero for the player's own character once the player is already borken.
            if (captain == Global.getSector().playerPerson && BorkenTransformer.isPlayerBorken()) {
                borkenChance = 0f
            }
            var portraitSprite: String = captain.portraitSprite
            // 通过噬渊化概率获取失控
            if (Math.random() < borkenChance) {
                // A random portrait from the "fob" faction, matching the captain's gender, is
                // chosen anew each time the tooltip is drawn, together with a UI sound.
                val borken = Global.getSector().getFaction("fob")
                if (borken != null) portraitSprite = borken.getPortraits(captain.gender).pick()

                // 失控时播放音效
                Global.getSoundPlayer().playUISound("ui_soulfusion_dizzy", 1f, 1f)
            } else if (captain.isDefault && deepLevel > 0) {
                // An unassigned captain with a positive level shows this skill's sprite instead of
                // a portrait.
                val skillSpec = Global.getSettings().getSkillSpec("FOB_skill_circumstellar")
                portraitSprite = skillSpec.spriteName
            }

            // 基础角色信息
            val captainTip = tooltip.beginImageWithText(portraitSprite, iconHeight)
            val grayColor = Misc.getGrayColor()
            if (!captain.isDefault) captainTip.addPara(captain.nameString, Misc.getBasePlayerColor(), 0f)
            if (captain.isDefault) {
                if (deepLevel > 0) captainTip.addPara(i18n_skill["circumstellar_officer"], grayColor, pad)
                else captainTip.addPara(i18n_hullmod["sff_deepaware_no_captain"], grayColor, pad)
            } else {
                if (evolverProgress <= 0) captainTip.addPara(i18n_hullmod["sff_deepaware_nope"], grayColor, pad)
            }

            // 角色情报
            if (!captain.isDefault) {
                // Text shifts from the normal color toward the negative highlight in proportion to
                // level over MAX_LEVEL.
                val textColor = Misc.interpolateColor(Misc.getTextColor(), Misc.getNegativeHighlightColor(), deepLevel.toFloat() / DeepAwareness.MAX_LEVEL)
                captainTip.addPara(
                    i18n_hullmod["sff_deepaware_level"],
                    pad * 0.5f,
                    textColor,
                    Misc.getHighlightColor(),
                    "$deepLevel",
                    "${DeepAwareness.MAX_LEVEL}"
                )
                // The progress line is hidden at the maximum level, where no next threshold
                // exists.
                if (deepLevel < DeepAwareness.MAX_LEVEL) {
                    captainTip.addPara(
                        i18n_hullmod["sff_deepaware_xp"],
                        pad * 0.5f,
                        textColor,
                        Misc.getHighlightColor(),
                        "$evolverProgress",
                        "$evolverProgressMax"
                    )
                }
            }
            tooltip.addImageWithText(pad)

            // 噬渊化等级表格
            tooltip.addSpacer(pad)
            // Columns take 40%, 40% and 20% of the width left after padding.
            val tableWidth = width - pad
            tooltip.beginTable(
                Misc.getBasePlayerColor(),
                Misc.getDarkPlayerColor(),
                Misc.getBrightPlayerColor(),
                20f,
                i18n_hullmod["sff_deepaware_header_type"],
                tableWidth * 0.4f,
                i18n_hullmod["sff_deepaware_header_bonus"],
                tableWidth * 0.4f,
                i18n_hullmod["sff_deepaware_header_level"],
                tableWidth * 0.2f
            )
            // Null level entries are skipped, and each row gets the current level to mark what
            // applies.
            for (levelEffect in DeepAwareness.LEVELS) levelEffect?.addRowToTooltip(tooltip, deepLevel)
            tooltip.addTable("/", 0, pad)
        }
    }

    override fun getTooltipWidth() = super.getTooltipWidth()

    override fun getUnapplicableReason(ship: ShipAPI): String? {
        // Only a hull id not starting with "FOB" yields a reason text.
        return if (!ship.hullSpec.hullId.startsWith("FOB")) i18n_hullmod["mustfob"] else null
    }

    override fun isApplicableToShip(ship: ShipAPI): Boolean {
        val hullId = ship.hullSpec.hullId
        // Refused once the built-in copy is present, so the removable and built-in mods are not
        // both on one ship.
        return hullId.startsWith("FOB") && !ship.variant.hasHullMod("${MOD_ID}_builtin")
    }

    companion object {
        /**
         * Fusion cost per 1% step doubles with each hull size.
         */
        protected val FUSION_CONSUME_MAP = EnumMap<ShipAPI.HullSize, Int>(ShipAPI.HullSize::class.java).apply {
            put(ShipAPI.HullSize.FRIGATE, 2)
            put(ShipAPI.HullSize.DESTROYER, 4)
            put(ShipAPI.HullSize.CRUISER, 8)
            put(ShipAPI.HullSize.CAPITAL_SHIP, 16)
        }

        /**
         * Largest daily deposit into the revive pool.
         */
        protected val REVIVE_CONSUME_MAP = EnumMap<ShipAPI.HullSize, Int>(ShipAPI.HullSize::class.java).apply {
            put(ShipAPI.HullSize.FRIGATE, 10)
            put(ShipAPI.HullSize.DESTROYER, 10)
            put(ShipAPI.HullSize.CRUISER, 20)
            put(ShipAPI.HullSize.CAPITAL_SHIP, 20)
        }

        /**
         * Pool size spent per removed D-mod; a capital at 20 per day needs at least 20 counted
         * days per removal.
         */
        protected val REVIVE_CAPACITY_MAP = EnumMap<ShipAPI.HullSize, Int>(ShipAPI.HullSize::class.java).apply {
            put(ShipAPI.HullSize.FRIGATE, 50)
            put(ShipAPI.HullSize.DESTROYER, 100)
            put(ShipAPI.HullSize.CRUISER, 200)
            put(ShipAPI.HullSize.CAPITAL_SHIP, 400)
        }

        /**
         * BUFF_ID keys the buff in the member's buff manager, and MOD_ID is this mod's id, with
         * "_builtin" appended for the permanent copy.
         */
        const val BUFF_ID = "FOB_soulFusionFramework"
        const val MOD_ID = "FOB_soulfusionframework"
        /**
         * Exposed as a static field for Java callers; used for the ritual section headings and the
         * tips highlight.
         */
        @JvmStatic
        val RITUAL_TITLE_COLOR = Color(100, 255, 200)
    }
}
