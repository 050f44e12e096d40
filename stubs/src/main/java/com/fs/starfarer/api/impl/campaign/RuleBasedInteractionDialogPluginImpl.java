// Stand-in for the game, com.fs.starfarer.api.impl.campaign.RuleBasedInteractionDialogPluginImpl: only the members the mod uses, so that the mod compiles and runs outside the game.
package com.fs.starfarer.api.impl.campaign;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.InteractionDialogAPI;
import com.fs.starfarer.api.campaign.InteractionDialogPlugin;
import com.fs.starfarer.api.campaign.SectorEntityToken;
import com.fs.starfarer.api.campaign.rules.CommandPlugin;
import com.fs.starfarer.api.campaign.rules.MemoryAPI;
import com.fs.starfarer.api.impl.campaign.ids.MemKeys;
import com.fs.starfarer.api.impl.campaign.missions.hub.BaseHubMission;
import com.fs.starfarer.api.impl.campaign.rulecmd.FireBest;
import com.fs.starfarer.api.util.Misc;
import com.fs.starfarer.stub.StubMemory;
import com.fs.starfarer.stub.StubSettings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;

/**
 * The game's rules dialog, run on the rows of the mod's data/campaign/rules.csv. Shown, it fires its trigger (opened on
 * an entity: OpenInteractionDialog, then PopulateOptions if no row answers); a picked option clears the options, sets
 * $option in local memory and fires DialogOptionSelected. A row holds when each condition line does: $key (set and not
 * false), !$key, $key == value, $key != value, or a rule command answering true. FireBest runs the holding row with the
 * most conditions (the first of equals), FireAll every holding row: its text (with $keys filled in), its script lines
 * (rule commands of the game's rulecmd package and settings.json's ruleCommandPackages), its options ("data:text").
 * Memory: local is the target's active person's, else the target's, else the dialog's own; $faction. holds the target
 * faction's $id, $player. and $global. are the sector's. The missions in local memory update their keys first.
 */
public class RuleBasedInteractionDialogPluginImpl implements InteractionDialogPlugin {
    public final String initialTrigger;
    private final Map<String, MemoryAPI> memoryMap = new HashMap<>();
    private InteractionDialogAPI dialog;

    public RuleBasedInteractionDialogPluginImpl() {
        this("OpenInteractionDialog");
    }

    public RuleBasedInteractionDialogPluginImpl(String initialTrigger) {
        this.initialTrigger = initialTrigger;
        memoryMap.put(MemKeys.LOCAL, new StubMemory());
        memoryMap.put(MemKeys.PLAYER, Global.getSector().getPlayerMemoryWithoutUpdate());
        memoryMap.put(MemKeys.GLOBAL, Global.getSector().getMemoryWithoutUpdate());
    }

    public Map<String, MemoryAPI> getMemoryMap() { return memoryMap; }

    @Override
    public void init(InteractionDialogAPI dialog) {
        this.dialog = dialog;
        if (dialog.getInteractionTarget() != null) dialog.getInteractionTarget().setActivePerson(null);
        if (!fireBest(initialTrigger) && initialTrigger.equals("OpenInteractionDialog")) fireAll("PopulateOptions");
    }

    @Override
    public void optionSelected(String optionText, Object optionData) {
        dialog.getOptionPanel().clearOptions();
        update(dialog, memoryMap);
        memoryMap.get(MemKeys.LOCAL).set("$option", optionData);
        fireBest("DialogOptionSelected");
    }

    public boolean fireBest(String trigger) { return fire(trigger, dialog, memoryMap, true); }

    public boolean fireAll(String trigger) { return fire(trigger, dialog, memoryMap, false); }

    /** Runs the best or every holding row for the trigger; whether any ran. Without a dialog the memory is taken as given. */
    public static boolean fire(String trigger, InteractionDialogAPI dialog, Map<String, MemoryAPI> memoryMap, boolean best) {
        if (dialog != null) update(dialog, memoryMap);
        List<Map<String, String>> holding = new ArrayList<>();
        for (Map<String, String> row : ((StubSettings) Global.getSettings()).csv("data/campaign/rules.csv")) {
            if (row.get("trigger").equals(trigger)
                    && lines(row.get("conditions")).stream().allMatch(line -> holds(row.get("id"), line, dialog, memoryMap))) holding.add(row);
        }
        if (best) holding = holding.stream().max(Comparator.comparingInt(row -> lines(row.get("conditions")).size())).stream().toList();
        for (Map<String, String> row : holding) {
            if (!row.get("text").isEmpty()) dialog.getTextPanel().addPara(fill(row.get("text"), memoryMap));
            for (String line : lines(row.get("script"))) command(row.get("id"), line, dialog, memoryMap);
            for (String option : lines(row.get("options"))) {
                int colon = option.indexOf(':');
                dialog.getOptionPanel().addOption(fill(option.substring(colon + 1), memoryMap), option.substring(0, colon));
            }
        }
        return !holding.isEmpty();
    }

    private static void update(InteractionDialogAPI dialog, Map<String, MemoryAPI> memoryMap) {
        SectorEntityToken target = dialog.getInteractionTarget();
        if (target != null) memoryMap.put(MemKeys.LOCAL, target.getActivePerson() != null ? target.getActivePerson().getMemoryWithoutUpdate() : target.getMemoryWithoutUpdate());
        if (target != null && target.getFaction() != null) {
            // Only $id is set in this faction memory; the game puts the faction's own memory here,
            // with all its keys.
            StubMemory faction = new StubMemory();
            faction.set("$id", target.getFaction().getId());
            memoryMap.put("faction", faction);
        }
        for (Object value : new ArrayList<>(((StubMemory) memoryMap.get(MemKeys.LOCAL)).values.values())) {
            if (value instanceof BaseHubMission) ((BaseHubMission) value).updateInteractionData(dialog, memoryMap);
        }
    }

    private static List<String> lines(String cell) {
        return Arrays.stream(cell.split("\n")).map(String::trim).filter(line -> !line.isEmpty()).toList();
    }

    private static boolean holds(String ruleId, String line, InteractionDialogAPI dialog, Map<String, MemoryAPI> memoryMap) {
        String[] words = line.split("\\s+");
        if (words[0].startsWith("!")) return !isSet(new Misc.Token(words[0].substring(1)).value(memoryMap));
        if (!words[0].startsWith("$")) return command(ruleId, line, dialog, memoryMap);
        if (words.length == 1) return isSet(new Misc.Token(words[0]).value(memoryMap));
        // Any operator other than == is read as != here; the game's rules also compare numbers
        // with <, >, <= and >=.
        return String.valueOf(new Misc.Token(words[0]).value(memoryMap)).equals(words[2]) == words[1].equals("==");
    }

    private static boolean isSet(Object value) {
        return value != null && !Boolean.FALSE.equals(value);
    }

    private static String fill(String text, Map<String, MemoryAPI> memoryMap) {
        Matcher m = Pattern.compile("\\$\\w+(\\.\\w+)*").matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            Object value = new Misc.Token(m.group()).value(memoryMap);
            m.appendReplacement(out, Matcher.quoteReplacement(value == null ? m.group() : String.valueOf(value)));
        }
        return m.appendTail(out).toString();
    }

    private static boolean command(String ruleId, String line, InteractionDialogAPI dialog, Map<String, MemoryAPI> memoryMap) {
        String[] words = line.split("\\s+");
        List<Misc.Token> params = Arrays.stream(words).skip(1).map(Misc.Token::new).toList();
        List<String> packages = new ArrayList<>(List.of(FireBest.class.getPackageName()));
        try {
            JSONArray modPackages = Global.getSettings().loadJSON("data/config/settings.json").getJSONArray("ruleCommandPackages");
            for (int i = 0; i < modPackages.length(); i++) packages.add(modPackages.getString(i));
        } catch (java.io.IOException e) {
            throw new RuntimeException("Error loading data/config/settings.json", e);
        }
        for (String p : packages) {
            Class<?> type;
            try {
                type = Class.forName(p + "." + words[0]);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                return ((CommandPlugin) type.getDeclaredConstructor().newInstance()).execute(ruleId, dialog, params, memoryMap);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        throw new RuntimeException("No rule command " + words[0] + " in rule " + ruleId);
    }
}
