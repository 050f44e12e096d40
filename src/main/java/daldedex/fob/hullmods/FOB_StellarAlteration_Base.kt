/*
 * Base for the stellar alteration mods, each tied to weapons whose ID starts with a prefix that
 * the subclass supplies. At init it links every non-decorative matching weapon to this mod in the
 * codex. In refit the mod is offered only to ships that mount at least one matching weapon.
 */
package daldedex.fob.hullmods

import com.fs.starfarer.api.Global
import com.fs.starfarer.api.combat.BaseHullMod
import com.fs.starfarer.api.combat.ShipAPI
import com.fs.starfarer.api.combat.WeaponAPI
import com.fs.starfarer.api.impl.codex.CodexDataV2
import com.fs.starfarer.api.loading.HullModSpecAPI
import java.awt.Color

open class FOB_StellarAlteration_Base: BaseHullMod() {
    protected open val alterationSeriesWeaponPrefix: String get() = ""

    override fun init(spec: HullModSpecAPI?) {
        super.init(spec)
        // Without a spec or a prefix, no codex links are made; the base class itself supplies
        // none.
        if (spec == null || alterationSeriesWeaponPrefix.isEmpty()) return;

        val settings = Global.getSettings()
        val seriesWeaponSpecs = settings.actuallyAllWeaponSpecs

        // 在百科中关联系列武器与本船插
        for (seriesWeaponSpec in seriesWeaponSpecs) {
            if (seriesWeaponSpec.type == WeaponAPI.WeaponType.DECORATIVE) continue; // 跳过装饰武器

            val id = seriesWeaponSpec.weaponId
            if (id.startsWith(alterationSeriesWeaponPrefix)) {
                val weaponCodexEntry = CodexDataV2.getWeaponEntryId(seriesWeaponSpec.weaponId)
                // The mod's entry ID is the same on every iteration, so each matching weapon is
                // linked to this one entry.
                val modCodexEntry = CodexDataV2.getHullmodEntryId(spec.id)
                CodexDataV2.makeRelated(weaponCodexEntry, modCodexEntry)
            }
        }
    }

    override fun showInRefitScreenModPickerFor(ship: ShipAPI): Boolean {
        val weapons = ship.allWeapons;
        for (weapon in weapons) {
            val weaponId = weapon.id
            // Returns on the first matching weapon; a ship with no weapons gets false.
            if (weaponId.startsWith(alterationSeriesWeaponPrefix)) return true
        }
        return false
    }

    override fun getNameColor(): Color {
        return Color(220, 190, 255)
    }
}
