// Stand-in for the game engine's own TooltipMakerAPI: keeps the state the mod sets and reads; draws and simulates nothing.
package com.fs.starfarer.stub;

import com.fs.starfarer.api.campaign.CargoAPI;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.ButtonAPI;
import com.fs.starfarer.api.ui.CutStyle;
import com.fs.starfarer.api.ui.LabelAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.ui.UIComponentAPI;
import com.fs.starfarer.api.ui.UIPanelAPI;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class StubTooltipMaker extends StubUIPanel implements TooltipMakerAPI {
    public UIComponentAPI prev;
    public float widthSoFar;
    public float heightSoFar;
    /** Text of every paragraph and title added, in order (format string with its highlights filled in). */
    public List<String> paras = new ArrayList<>();
    /** Every button added, in order. */
    public List<StubButton> buttons = new ArrayList<>();

    protected LabelAPI para(String text, String... highlights) {
        String filled = text;
        try {
            if (highlights != null && highlights.length > 0) filled = String.format(text, (Object[]) highlights);
        } catch (java.util.IllegalFormatException e) {
            filled = text;
        }
        paras.add(filled);
        StubLabel label = new StubLabel();
        label.text = filled;
        label.position = new StubPosition();
        prev = label;
        return label;
    }

    @Override
    public LabelAPI addSectionHeading(String text, Alignment align, float pad) {
        return para(text);
    }

    @Override
    public TooltipMakerAPI beginImageWithText(String spriteName, float imageHeight) {
        // The text beside the image keeps its lines in this tooltip's list, in order.
        StubTooltipMaker text = new StubTooltipMaker();
        text.paras = paras;
        return text;
    }

    @Override
    public LabelAPI addPara(String text, float pad, Color highlightColor, String... highlights) {
        return para(text, highlights);
    }

    @Override
    public UIPanelAPI addImageWithText(float p0) {
        // Returns null in this stub, unlike the game, which hands back the panel that holds the
        // image and the text begun with beginImageWithText.
        return null;
    }

    @Override
    public LabelAPI addSectionHeading(String text, Color textColor, Color bgColor, Alignment align, float pad) {
        return para(text);
    }

    @Override
    public void setTitleOrbitronLarge() {
    }

    @Override
    public LabelAPI addTitle(String text, Color color) {
        return para(text);
    }

    @Override
    public void setBulletedListMode(String p0) {
    }

    @Override
    public LabelAPI addPara(String text, float pad, Color[] highlightColors, String... highlights) {
        return para(text, highlights);
    }

    @Override
    public LabelAPI addPara(String text, Color color, float pad) {
        return para(text);
    }

    @Override
    public LabelAPI addPara(String text, float pad, Color color, Color highlightColor, String... highlights) {
        return para(text, highlights);
    }

    @Override
    public void addImage(String p0, float p1, float p2, float p3) {
    }

    @Override
    public UIPanelAPI beginTable(Color p0, Color p1, Color p2, float p3, Object... p4) {
        // Returns null in this stub, unlike the game, which returns the table panel that later
        // rows go into.
        return null;
    }

    @Override
    public Object addRow(Object... p0) {
        return null;
    }

    @Override
    public void addTable(String p0, int p1, float p2) {
    }

    @Override
    public LabelAPI addPara(String text, float pad) {
        return para(text);
    }

    @Override
    public void setParaOrbitronLarge() {
    }

    @Override
    public void setParaOrbitronVeryLarge() {
    }

    @Override
    public void setParaInsigniaLarge() {
    }

    @Override
    public void setParaFontDefault() {
    }

    @Override
    public void showCargo(CargoAPI p0, int p1, boolean p2, float p3) {
    }

    @Override
    public ButtonAPI addButton(String text, Object data, Color base, Color dark, Alignment align, CutStyle style, float width, float height, float pad) {
        return addButton(text, data, width, height, pad);
    }

    @Override
    public ButtonAPI addButton(String text, Object data, float width, float height, float pad) {
        StubButton button = new StubButton();
        button.text = text;
        button.data = data;
        button.position = new StubPosition();
        buttons.add(button);
        prev = button;
        return button;
    }

    @Override
    public void addTooltipToPrevious(TooltipMakerAPI.TooltipCreator p0, TooltipMakerAPI.TooltipLocation p1) {
    }

    @Override
    public UIComponentAPI addSpacer(float p0) {
        // Returns null in this stub, unlike the game, which returns the spacer it placed.
        return null;
    }

    @Override
    public void setParaInsigniaVeryLarge() {
    }

    @Override
    public UIComponentAPI getPrev() {
        return prev;
    }

    @Override
    public LabelAPI addTitle(String text) {
        return para(text);
    }

    @Override
    public void setParaSmallInsignia() {
    }

    @Override
    public float getWidthSoFar() {
        return widthSoFar;
    }

    /**
     * In the game this grows as content is added; this stub never updates heightSoFar, so callers
     * get only what a test put there.
     */
    @Override
    public float getHeightSoFar() {
        return heightSoFar;
    }

    @Override
    public UIComponentAPI addCustomDoNotSetPosition(UIComponentAPI component) {
        addComponent(component);
        return component;
    }

    @Override
    public void beginGrid(float p0, int p1, Color p2) {
    }

    @Override
    public void setGridFontSmallInsignia() {
    }

    @Override
    public Object addToGrid(int p0, int p1, String p2, String p3, Color p4) {
        return null;
    }

    @Override
    public void addGrid(float p0) {
    }

    @Override
    public void setBulletColor(Color p0) {
    }
}
