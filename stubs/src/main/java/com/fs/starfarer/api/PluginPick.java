// Stand-in for the game, com.fs.starfarer.api.PluginPick: a plugin a mod hands the game, with the priority of its claim.
package com.fs.starfarer.api;

public class PluginPick<T> {
    public T plugin;
    public com.fs.starfarer.api.campaign.CampaignPlugin.PickPriority priority;

    public PluginPick(T plugin, com.fs.starfarer.api.campaign.CampaignPlugin.PickPriority priority) {
        this.plugin = plugin;
        this.priority = priority;
    }
}
