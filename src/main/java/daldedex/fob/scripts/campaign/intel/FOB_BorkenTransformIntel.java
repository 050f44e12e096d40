/*
 * Builds one intel entry whose large description shows the transformation conditions and a
 * transform button, the player's current sect, or a sect picker, all over a custom-drawn animated
 * eyeball backdrop. createLargeDescription chooses a UIState, builds a UIPlugin with it and keeps
 * it in uiPlugin. The confirm-dialog and button handlers then read that plugin's chosenSect, which
 * the plugin sets from mouse clicks on two sect rectangles. Inside the plugin, advance updates the
 * fade-in, music, glitch sprites, hover scaling and eye tilt, and renderBelow and render draw from
 * that shared state. advance and the draw methods read pos without a null check, so they rely on
 * positionChanged having run first.
 */
package daldedex.fob.scripts.campaign.intel;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.campaign.CustomUIPanelPlugin;
import com.fs.starfarer.api.graphics.SpriteAPI;
import com.fs.starfarer.api.impl.campaign.RuleBasedInteractionDialogPluginImpl;
import com.fs.starfarer.api.impl.campaign.intel.BaseIntelPlugin;
import com.fs.starfarer.api.impl.campaign.intel.contacts.ContactIntel;
import com.fs.starfarer.api.input.InputEventAPI;
import com.fs.starfarer.api.ui.Alignment;
import com.fs.starfarer.api.ui.ButtonAPI;
import com.fs.starfarer.api.ui.CustomPanelAPI;
import com.fs.starfarer.api.ui.IntelUIAPI;
import com.fs.starfarer.api.ui.PositionAPI;
import com.fs.starfarer.api.ui.SectorMapAPI;
import com.fs.starfarer.api.ui.TooltipMakerAPI;
import com.fs.starfarer.api.util.IntervalUtil;
import com.fs.starfarer.api.util.Misc;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.lazywizard.lazylib.FastTrig;
import org.lazywizard.lazylib.MathUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.Rectangle;
import org.lwjgl.util.glu.GLU;
import org.lwjgl.util.glu.Sphere;
import org.lwjgl.util.vector.Vector2f;
import org.magiclib.util.MagicAnim;

import daldedex.fob.scripts.campaign.entity.FOB_StarEye;
import daldedex.fob.scripts.utils.fobs.BorkenTransformer;
import daldedex.fob.scripts.utils.fobs.Constants;
import daldedex.fob.scripts.utils.fobs.FOB_Sect;
import daldedex.fob.scripts.utils.fobs.Messengers;
import daldedex.fob.utils.ui.HighlightedTextParser;
import daldedex.fob.utils.visual.InterpolateRectRenderer;

public class FOB_BorkenTransformIntel extends BaseIntelPlugin {

    /**
     * Plain Object ids are compared by reference in the handlers below, so only these exact
     * instances match; the transform button uses one and the sect confirm button the other.
     */
    private static final Object TRANSFORM_BTN = new Object();
    private static final Object SECT_CONFIRM_BTN = new Object();
    /**
     * Transient, so it is not saved with the intel. It is null until the large description is
     * first built, which is why every handler checks it before reading chosenSect.
     */
    private transient UIPlugin uiPlugin;

    /**
     * Adds an instance only when the intel manager has none of this class, so repeated calls never
     * create duplicates.
     */
    public static void checkExistence() {
        FOB_BorkenTransformIntel intel =
                (FOB_BorkenTransformIntel) Global.getSector().getIntelManager().getFirstIntel(FOB_BorkenTransformIntel.class);
        if (intel == null) {
            intel = new FOB_BorkenTransformIntel();
            intel.setImportant(true);
            Global.getSector().getIntelManager().addIntel(intel, false);
        }
    }

    @Override
    public void createIntelInfo(TooltipMakerAPI info, ListInfoMode mode) {
        super.createIntelInfo(info, mode);
    }

    @Override
    public Color getTitleColor(ListInfoMode mode) {
        return super.getTitleColor(mode);
    }

    @Override
    protected void addBulletPoints(TooltipMakerAPI info, ListInfoMode mode, boolean isUpdate, Color tc, float initPad) {
        // The bullet text depends only on whether the player has already been transformed, so it
        // changes as soon as BorkenTransformer reports a different result.
        if (BorkenTransformer.isPlayerBorken()) {
            info.addPara(Constants.i18n_intel.get("bt_update_borken"), tc, initPad);
        } else {
            info.addPara(Constants.i18n_intel.get("bt_update"), tc, initPad);
        }
    }

    public boolean hasLargeDescription() {
        return true;
    }

    public void createLargeDescription(CustomPanelAPI panel, float width, float height) {
        // About one opening in twenty uses the ERROR state. In that state no tooltip content is
        // added, and the panel shows only the plugin's red visuals.
        boolean error = Math.random() < 0.05;
        UIState state = error ? UIState.ERROR : UIState.COMMON;
        boolean isPlayerBorken = BorkenTransformer.isPlayerBorken();

        // This check runs after the random roll, so a transformed player without a sect always
        // gets the picker, even when ERROR was rolled.
        if (isPlayerBorken && !FOB_Sect.isPlayerHasSect()) {
            state = UIState.SELECT_SECT;
        }
        // A fresh plugin is made on every opening, replacing the old one, so any sect chosen in an
        // earlier view resets to null.
        uiPlugin = new UIPlugin(state);
        CustomPanelAPI root = panel.createCustomPanel(width, height, uiPlugin);
        TooltipMakerAPI rootTooltip = root.createUIElement(width, height, true);

        if (state == UIState.COMMON) {
            rootTooltip.setParaOrbitronLarge();
            // The spacer pushes the text below the eyeball drawn by the plugin. It is larger for a
            // transformed player, whose sect sprite occupies the center of the panel.
            rootTooltip.addSpacer(isPlayerBorken ? height * 0.4F : height * 0.3F);

            if (!isPlayerBorken) {
                rootTooltip.addPara(
                        Constants.i18n_intel.get("bt_description" + MathUtils.getRandomNumberInRange(1, 3)),
                        Color.cyan,
                        0F).setAlignment(Alignment.MID);
                rootTooltip.setParaFontDefault();
                rootTooltip.addSpacer(height * 0.15F);

                rootTooltip.setParaInsigniaVeryLarge();
                rootTooltip.addPara(
                        Constants.i18n_intel.get("bt_conditions"),
                        0F).setAlignment(Alignment.MID);
                rootTooltip.setParaFontDefault();
                rootTooltip.addSpacer(height * 0.03F);

                // The condition object writes its own lines into the tooltip and later reports,
                // through fullyReachedTheConditions, whether all of them are met.
                BorkenTransformer.TransformCondition condition = new BorkenTransformer.TransformCondition();
                condition.update(rootTooltip);

                float btnWidth = 150F;
                ButtonAPI transformButton =
                        rootTooltip.addButton(Constants.i18n_intel.get("bt_activate_transform_button"),
                                TRANSFORM_BTN, btnWidth, 30F, 10F);
                // Offsets the button toward the center. For a width of 800 this gives (800 - 150 -
                // 15) / 2 = 317.5.
                rootTooltip.getPrev().getPosition().setXAlignOffset((width - btnWidth - 15) / 2F);

                // In dev mode the button is enabled whatever the conditions report.
                if (Global.getSettings().isDevMode()) {
                    transformButton.setEnabled(true);
                } else {
                    transformButton.setEnabled(condition.fullyReachedTheConditions());
                }
            } else {
                // Sect-specific text for a transformed player who already has a sect. If the sect
                // is neither MOTTA nor ZYART, only the earlier spacer is added.
                if (FOB_Sect.MOTTA.isPlayerSect()) {
                    rootTooltip.addSpacer(height * 0.35F);
                    rootTooltip.addPara(
                            Constants.i18n_intel.get("bt_description" + MathUtils.getRandomNumberInRange(1, 3)),
                            Color.cyan,
                            0F).setAlignment(Alignment.MID);
                    rootTooltip.setParaFontDefault();
                    rootTooltip.addSpacer(height * 0.03F);

                    rootTooltip.setParaOrbitronLarge();
                    HighlightedTextParser.addPara(rootTooltip, 0F,
                                    Constants.i18n_intel.get("bt_sect_motta_title"))
                            .setAlignment(Alignment.MID);
                    rootTooltip.setParaFontDefault();
                    rootTooltip.addSpacer(10F);

                    HighlightedTextParser.addPara(rootTooltip, 0F,
                            Constants.i18n_intel.get("bt_sect_motta_desc0")).setAlignment(Alignment.MID);
                    HighlightedTextParser.addPara(rootTooltip, 0F,
                            Constants.i18n_intel.get("bt_sect_motta_desc1")).setAlignment(Alignment.MID);
                    HighlightedTextParser.addPara(rootTooltip, 0F,
                            Constants.i18n_intel.get("bt_sect_motta_desc2"), "1.2").setAlignment(Alignment.MID);
                    HighlightedTextParser.addPara(rootTooltip, 0F,
                            Constants.i18n_intel.get("bt_sect_messenger_tip"),
                            Messengers.getMrsSpider().getNameString()).setAlignment(Alignment.MID);
                } else if (FOB_Sect.ZYART.isPlayerSect()) {
                    rootTooltip.addSpacer(height * 0.35F);
                    rootTooltip.addPara(
                            Constants.i18n_intel.get("bt_description" + MathUtils.getRandomNumberInRange(1, 3)),
                            Color.cyan,
                            0F).setAlignment(Alignment.MID);
                    rootTooltip.setParaFontDefault();
                    rootTooltip.addSpacer(height * 0.03F);

                    rootTooltip.setParaOrbitronLarge();
                    HighlightedTextParser.addPara(rootTooltip, 0F,
                                    Constants.i18n_intel.get("bt_sect_zyart_title"))
                            .setAlignment(Alignment.MID);
                    rootTooltip.setParaFontDefault();
                    rootTooltip.addSpacer(10F);

                    HighlightedTextParser.addPara(rootTooltip, 0F,
                            Constants.i18n_intel.get("bt_sect_zyart_desc0")).setAlignment(Alignment.MID);
                    HighlightedTextParser.addPara(rootTooltip, 0F,
                            Constants.i18n_intel.get("bt_sect_zyart_desc1")).setAlignment(Alignment.MID);
                    HighlightedTextParser.addPara(rootTooltip, 0F,
                            Constants.i18n_intel.get("bt_sect_zyart_desc2"), "0.5").setAlignment(Alignment.MID);
                    HighlightedTextParser.addPara(rootTooltip, 0F,
                            Constants.i18n_intel.get("bt_sect_messenger_tip"),
                            Messengers.getGreed().getNameString()).setAlignment(Alignment.MID);
                }
            }
        } else if (state == UIState.SELECT_SECT) {
            // Picker layout: the 0.75-height spacer leaves the middle of the panel empty for the
            // two sect rectangles the plugin draws, and it places the confirm button near the
            // bottom.
            rootTooltip.setParaOrbitronLarge();
            rootTooltip.addSpacer(height * 0.1F);
            rootTooltip.addPara(Constants.i18n_intel.get("bt_sect_selection"), Color.cyan, 0F)
                    .setAlignment(Alignment.MID);
            rootTooltip.setParaFontDefault();
            rootTooltip.addSpacer(height * 0.75F);

            float btnWidth = 150F;
            rootTooltip.addButton(Constants.i18n_intel.get("bt_sect_confirm"),
                    SECT_CONFIRM_BTN, btnWidth, 30F, 0F);
            // Uses the same centering formula as the transform button.
            rootTooltip.getPrev().getPosition().setXAlignOffset((width - btnWidth - 15) / 2F);
        }

        root.addUIElement(rootTooltip);
        // The custom panel fills the intel panel from its top-left corner, so the plugin's pos
        // covers the whole description area.
        panel.addComponent(root).inTL(0F, 0F);
    }

    @Override
    public boolean doesButtonHaveConfirmDialog(Object buttonId) {
        // Only the sect confirm button asks for a confirmation here. The transform button's
        // confirm behaviour is left to the base class.
        if (buttonId == SECT_CONFIRM_BTN && uiPlugin != null) {
            return true;
        }
        return super.doesButtonHaveConfirmDialog(buttonId);
    }

    @Override
    public void createConfirmationPrompt(Object buttonId, TooltipMakerAPI prompt) {
        if (buttonId == SECT_CONFIRM_BTN && uiPlugin != null) {
            // The prompt repeats the sect text shown after joining, laid out as bullets, so the
            // player sees what they are committing to. If nothing is selected, a single line
            // explains that no sect was picked.
            if (uiPlugin.chosenSect != null) {
                switch (uiPlugin.chosenSect) {
                    case MOTTA:
                        prompt.setParaOrbitronLarge();
                        HighlightedTextParser.addPara(prompt, 0F,
                                Constants.i18n_intel.get("bt_sect_motta_title"));
                        prompt.setParaFontDefault();
                        prompt.addSpacer(10F);
                        prompt.setBulletedListMode("    - ");

                        HighlightedTextParser.addPara(prompt, 0F,
                                Constants.i18n_intel.get("bt_sect_motta_desc0"));
                        HighlightedTextParser.addPara(prompt, 0F,
                                Constants.i18n_intel.get("bt_sect_motta_desc1"));
                        HighlightedTextParser.addPara(prompt, 0F,
                                Constants.i18n_intel.get("bt_sect_motta_desc2"), "1.2");
                        HighlightedTextParser.addPara(prompt, 0F,
                                Constants.i18n_intel.get("bt_sect_messenger_tip"), Messengers.getMrsSpider().getNameString());
                        break;
                    case ZYART:
                        prompt.setParaOrbitronLarge();
                        HighlightedTextParser.addPara(prompt, 0F,
                                Constants.i18n_intel.get("bt_sect_zyart_title"));
                        prompt.setParaFontDefault();
                        prompt.addSpacer(10F);
                        prompt.setBulletedListMode("    - ");

                        HighlightedTextParser.addPara(prompt, 0F,
                                Constants.i18n_intel.get("bt_sect_zyart_desc0"));
                        HighlightedTextParser.addPara(prompt, 0F,
                                Constants.i18n_intel.get("bt_sect_zyart_desc1"));
                        HighlightedTextParser.addPara(prompt, 0F,
                                Constants.i18n_intel.get("bt_sect_zyart_desc2"), "0.5");
                        HighlightedTextParser.addPara(prompt, 0F,
                                Constants.i18n_intel.get("bt_sect_messenger_tip"), Messengers.getGreed().getNameString());
                        break;
                    default:
                        break;
                }
                // Turns bullet mode off so that whatever the base class appends is not bulleted.
                prompt.setBulletedListMode(null);
            } else {
                HighlightedTextParser.addPara(prompt, 0F,
                        Constants.i18n_intel.get("bt_sect_nothing"));
            }
        }
        super.createConfirmationPrompt(buttonId, prompt);
    }

    @Override
    public void buttonPressConfirmed(Object buttonId, IntelUIAPI ui) {
        if (buttonId == TRANSFORM_BTN) {
            RuleBasedInteractionDialogPluginImpl dialogPlugin =
                    new RuleBasedInteractionDialogPluginImpl("BorkenTransformStart");
            // Stores the intel UI in the character's memory under "$intelUI" before the dialog
            // opens, making it reachable from the rule-driven dialog that starts at
            // "BorkenTransformStart".
            Global.getSector().getCharacterData().getMemoryWithoutUpdate().set("$intelUI", ui, 0F);
            ui.showDialog(null, dialogPlugin);
        }
        // The sect is only committed, and the base handler only called, when a sect was actually
        // selected. Confirming with nothing selected changes nothing.
        if (buttonId == SECT_CONFIRM_BTN && uiPlugin != null) {
            FOB_Sect chosenSect = uiPlugin.chosenSect;
            if (chosenSect != null) {
                chosenSect.setPlayerSect();
                // Registers the chosen sect's messenger as a potential contact, placed at the
                // market returned by Messengers.pickMarket.
                ContactIntel.addPotentialContact(1F,
                        Messengers.getMessengerByID(chosenSect.messengerId), Messengers.pickMarket(), null);
                super.buttonPressConfirmed(buttonId, ui);
            }
        }
    }

    protected String getName() {
        return Constants.i18n_intel.get("bt_title");
    }

    @Override
    public Set<String> getIntelTags(SectorMapAPI map) {
        Set<String> tags = super.getIntelTags(map);
        // Adds the "fob" tag on top of the base tags, so the entry also appears under that filter.
        tags.add("fob");
        return tags;
    }

    public String getIcon() {
        return Global.getSettings().getSpriteName("intel", "FOB_bt");
    }

    /**
     * COMMON shows the conditions or the current sect, ERROR shows only red visuals, and
     * SELECT_SECT shows the sect picker.
     */
    private enum UIState {
        COMMON,
        ERROR,
        SELECT_SECT
    }

    /**
     * Panel plugin that draws the animated backdrop and handles sect picking. All its animation
     * state lives per instance and is rebuilt with each opening.
     */
    private static final class UIPlugin implements CustomUIPanelPlugin {
        /**
         * Written by processInput when the player clicks a sect rectangle, and read by the outer
         * class's confirm handlers. It is null when nothing is selected.
         */
        public FOB_Sect chosenSect;
        /**
         * Captured once at construction. When set in the COMMON state, that sect's sprite is drawn
         * in the panel center.
         */
        public FOB_Sect alreadyHasSect;
        /**
         * Every 0.8 to 1.6 seconds a new random offset is added to the eye's gaze, so the eye
         * drifts even when the mouse is still.
         */
        private IntervalUtil randomWiggleInterval = new IntervalUtil(0.8F, 1.6F);
        private PositionAPI pos;
        private float mouseX, mouseY;
        /**
         * Smoothed gaze values, used as rotation factors for the eye sphere.
         */
        private float targetMouseXFactor = 0F, targetMouseYFactor = 0F;
        private float randomWiggleXFactor = 0F, randomWiggleYFactor = 0F;
        private float elapsed;
        /**
         * Fades the visuals and music in from 0 at 2 per second, reaching full strength after
         * about half a second.
         */
        private float baseAlphaMult = 0F;
        /**
         * Scales both the eyeball's alpha and its tilt.
         */
        private float creepyMultiplier = 1F;
        private UIState state;
        /**
         * Live glitch sprites in the ERROR state. Entries are added by advance and removed once
         * their lifetime passes.
         */
        private List<ErrorSpriteData> errorSpriteDataList = new ArrayList<>();
        /**
         * A new glitch sprite spawns every 0.1 to 0.2 seconds.
         */
        private IntervalUtil errorInterval = new IntervalUtil(0.1F, 0.2F);
        private GodRectRenderer mottaRectRenderer = new GodRectRenderer();
        private GodRectRenderer zyartRectRenderer = new GodRectRenderer();
        /**
         * The clicked sect's renderer, or null. It keeps the clicked sect highlighted after the
         * mouse moves away.
         */
        private GodRectRenderer selectedRectRenderer;
        private GodRectRenderer hasSectRectRenderer = new GodRectRenderer();

        public UIPlugin(UIState state) {
            this.state = state;
            if (FOB_Sect.isPlayerHasSect()) {
                this.alreadyHasSect = FOB_Sect.getPlayerSect();
            }
        }

        @Override
        public void positionChanged(PositionAPI pos) {
            this.pos = pos;

            if (state == UIState.SELECT_SECT) {
                // Two rectangles one fifth of the width wide and twice as tall, centered a fifth
                // of the width left and right of the panel center. For x=0, y=0, w=1000, h=600:
                // width 200, height 400, motta x = 500 - 200 - 100 = 200, zyart x = 600, y =
                // (int)(300 - 181.8) = 118.
                float x = pos.getX(), y = pos.getY(), w = pos.getWidth(), h = pos.getHeight();
                float centerX = x + w / 2, centerY = y + h / 2;
                int rectWidth = (int) (w / 5);
                int rectHeight = rectWidth * 2;
                int rectX = (int) (centerX - w / 5 - rectWidth / 2);
                int rectY = (int) (centerY - rectHeight / 2.2);
                mottaRectRenderer.rect = new Rectangle(rectX, rectY, rectWidth, rectHeight);

                rectX = (int) (centerX + w / 5 - rectWidth / 2);
                zyartRectRenderer.rect = new Rectangle(rectX, rectY, rectWidth, rectHeight);
            }

            // A single centered rectangle for the sect the player already has. For h=600 with a
            // 200x400 rectangle, y = 300 - 160 = 140. extraAlpha is forced to 1 because this
            // renderer is never interpolated, and its initial 0 would otherwise hide the sprite.
            if (state == UIState.COMMON && alreadyHasSect != null) {
                float x = pos.getX(), y = pos.getY(), w = pos.getWidth(), h = pos.getHeight();
                float centerX = x + w / 2, centerY = y + h / 2;
                int rectWidth = (int) (w / 5);
                int rectHeight = rectWidth * 2;
                int rectX = (int) (centerX - rectWidth / 2);
                int rectY = (int) (centerY - rectHeight / 2.5F);
                hasSectRectRenderer.rect = new Rectangle(rectX, rectY, rectWidth, rectHeight);
                hasSectRectRenderer.extraAlpha = 1F;
            }
        }

        @Override
        public void renderBelow(float alphaMult) {
            // The border is drawn first in every state, so everything else draws over it.
            drawBorder(alphaMult);

            switch (state) {
                case COMMON:
                    if (alreadyHasSect != null) {
                        // The eye is dimmed to half strength so the sect sprite drawn after it
                        // stands out. The picker dims it further, to a quarter.
                        drawEyeball(alphaMult * 0.5F);
                        drawSingleSect(hasSectRectRenderer, alreadyHasSect.getSprite(), alphaMult);
                    } else {
                        drawEyeball(alphaMult);
                    }
                    break;
                case ERROR:
                    drawEyeball(alphaMult);
                    break;
                case SELECT_SECT:
                    drawEyeball(alphaMult * 0.25F);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void render(float alphaMult) {
            // Every entry reuses the single static sprite, setting color, alpha and size just
            // before it is drawn. The sine factor rises from 0 to 1 and back over the entry's
            // lifetime; with a duration of 2 it peaks at elapsed 1.
            if (state == UIState.ERROR) {
                if (errorSpriteDataList.isEmpty()) {
                    return;
                }
                for (ErrorSpriteData data : errorSpriteDataList) {
                    ErrorSpriteData.sprite.setAdditiveBlend();
                    ErrorSpriteData.sprite.setColor(Color.red);
                    ErrorSpriteData.sprite.setAlphaMult(data.baseAlpha * alphaMult *
                            (float) FastTrig.sin((float) Math.PI * data.elapsed / data.duration));
                    ErrorSpriteData.sprite.setSize(
                            ErrorSpriteData.ORIGIN_W * data.sizeFactor,
                            ErrorSpriteData.ORIGIN_H * data.sizeFactor
                    );
                    ErrorSpriteData.sprite.renderAtCenter(data.cx, data.cy);
                }
            }

            if (state == UIState.SELECT_SECT) {
                drawSect(alphaMult);
            }
        }

        private void drawSect(float alphaMult) {
            SpriteAPI mottaSprite = FOB_Sect.MOTTA.getSprite();
            SpriteAPI zyartSprite = FOB_Sect.ZYART.getSprite();

            // motta
            drawSingleSect(mottaRectRenderer, mottaSprite, alphaMult);

            // zyart
            drawSingleSect(zyartRectRenderer, zyartSprite, alphaMult);
        }

        private void drawSingleSect(GodRectRenderer rectRenderer, SpriteAPI rectSprite, float alphaMult) {
            // The glow is built from 50 additive purple copies at 0.02 alpha each, jittered by up
            // to 10 px sideways and 40 px vertically every frame, which makes it flicker. The
            // crisp sprite is then drawn once on top with normal blending.
            for (int i = 0; i < 50; i++) {
                float offsetX = MathUtils.getRandomNumberInRange(-10, 10);
                float offsetY = MathUtils.getRandomNumberInRange(-40, 40);

                rectSprite.setAdditiveBlend();
                rectSprite.setColor(new Color(109, 40, 183));
                rectSprite.setAlphaMult(0.02F * alphaMult);

                rectRenderer.renderAtCenter(rectSprite, offsetX, offsetY);
            }

            // Color and blend are set back after the glow pass so the final draw is untinted and
            // uses extraAlpha.
            rectSprite.setColor(Color.white);
            rectSprite.setAlphaMult(alphaMult * rectRenderer.extraAlpha);
            rectSprite.setNormalBlend();
            rectRenderer.renderAtCenter(rectSprite);

        }

        private void drawEyeball(float alphaMult) {
            // The caller's alpha is scaled by the fade-in and creepyMultiplier. Before the first
            // advance, baseAlphaMult is 0, so the eye is invisible.
            alphaMult *= baseAlphaMult * creepyMultiplier;
            float
                    x = pos.getX(),
                    y = pos.getY(),
                    w = pos.getWidth(),
                    h = pos.getHeight();
            float
                    centerX = x + w / 2,
                    centerY = y + h / 2;

            GL11.glPushMatrix();
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glEnable(GL11.GL_BLEND);
            // Moving the origin to the panel center lets the ring and sphere geometry below be
            // built around (0, 0).
            GL11.glTranslatef(centerX, centerY, 0);
            // background
            {
                // The background is 20 concentric rings from 0.1*h out to 1.1*max(w, h), each
                // split into 60 segments. The texture's u coordinate runs 0 to 5 around the
                // circle, and v covers 0.5 across all rings and scrolls by 0.05 per second. For
                // w=1000, h=600: inner 60, outer 1100, 52 px per ring.
                int segments = 60;
                float texPerSegments = 5F / segments;
                SpriteAPI radialSprite = Global.getSettings().getSprite("fx", "FOB_ts_seamless_bg");
                radialSprite.bindTexture();
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);

                // One quad strip spans all the rings. Each ring ends at 360 degrees and the next
                // starts at 0 on the previous ring's outer radius, so the joining quads are
                // collinear and draw nothing.
                GL11.glBegin(GL11.GL_QUAD_STRIP);

                int layerStep = 20;
                float texTOffset = elapsed * 0.05F;
                float innerRadius = h * 0.1F;
                float outerRadius = Math.max(h, w) * 1.1F;
                float radiusStep = (outerRadius - innerRadius) / layerStep;
                float texYStep = 0.5F / layerStep;
                float startInnerRadius = innerRadius;
                float startOuterRadius = innerRadius + radiusStep;
                float startInnerTexY = texTOffset;
                float startOuterTexY = texTOffset + texYStep;
                float alphaFactor = alphaMult;

                for (int layer = 0; layer < layerStep; layer++) {
                    // Alpha rises with distance from the center, so the innermost edge is
                    // transparent and the outer rings are the most opaque.
                    float innerAlpha = alphaFactor * MagicAnim.smooth((float) layer / layerStep);
                    float outerAlpha = alphaFactor * MagicAnim.smooth((float) (layer + 1) / layerStep);
                    Color innerColor = Misc.interpolateColor(Color.cyan, Color.red,
                            MagicAnim.smooth((float) (layer + 1) / layerStep));
                    Color outerColor = Misc.interpolateColor(Color.cyan, Color.red,
                            MagicAnim.smooth((float) layer / layerStep));

                    // In the ERROR state, every ring is solid red.
                    if (state == UIState.ERROR) {
                        innerColor = Color.red;
                        outerColor = Color.red;
                    }

                    for (int i = 0; i <= segments; i++) {
                        float angle = (360F / segments) * i;
                        Vector2f innerPoint = MathUtils.getPointOnCircumference(null, startInnerRadius, angle);
                        Vector2f outerPoint = MathUtils.getPointOnCircumference(null, startOuterRadius, angle);
                        float tex_x = texPerSegments * i;

                        GL11.glColor4ub((byte) innerColor.getRed(), (byte) innerColor.getGreen(),
                                (byte) innerColor.getBlue(), (byte) (int) (255 * innerAlpha));
                        GL11.glTexCoord2f(tex_x, startInnerTexY);
                        GL11.glVertex2f(innerPoint.x, innerPoint.y);

                        GL11.glColor4ub((byte) outerColor.getRed(), (byte) outerColor.getGreen(),
                                (byte) outerColor.getBlue(), (byte) (int) (255 * outerAlpha));
                        GL11.glTexCoord2f(tex_x, startOuterTexY);
                        GL11.glVertex2f(outerPoint.x, outerPoint.y);
                    }
                    startInnerRadius += radiusStep;
                    startOuterRadius += radiusStep;
                    startInnerTexY += texYStep;
                    startOuterTexY += texYStep;
                }

                GL11.glEnd();
            }

            // Orients the sphere to face the viewer, then tilts it by up to 20 degrees per unit of
            // gaze factor. With wiggle added, the factors reach about ±1.2.
            GL11.glRotatef(90F, 0, 0, 1);
            GL11.glRotatef(90F + targetMouseXFactor * 20F * creepyMultiplier, 1, 0, 0);
            GL11.glRotatef(targetMouseYFactor * 20F * creepyMultiplier, 0, 0, 1);
            // A new GLU sphere with texture coordinates is built on each call. Textures bound
            // before each draw wrap onto it.
            Sphere sphere = new Sphere();
            sphere.setTextureFlag(true);
            sphere.setDrawStyle(GLU.GLU_FILL);
            sphere.setNormals(GLU.GLU_SMOOTH);

            // The additive blending used for the rings is swapped back to normal alpha blending
            // for the eye.
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            Color color = Color.white;
            if (state == UIState.ERROR) {
                color = Color.red;
            }
            GL11.glColor4ub(
                    (byte) color.getRed(),
                    (byte) color.getGreen(),
                    (byte) color.getBlue(),
                    (byte) (int) (50 * alphaMult)
            );
            // First pass: the eye texture on a sphere of radius 0.45*h, at alpha 50 out of 255 at
            // full fade.
            FOB_StarEye.eyeSprite.bindTexture();
            float eyeRadius = h * 0.45F;
            sphere.draw(eyeRadius, 64, 64);

            // Second pass: the ring texture on the same sphere, with alpha pulsing 75 ±20% and
            // scale breathing ±3%.
            GL11.glColor4ub(
                    (byte) color.getRed(),
                    (byte) color.getGreen(),
                    (byte) color.getBlue(),
                    (byte) (int) (75 * alphaMult * (1 + FastTrig.sin(elapsed * 3F) * 0.2F))
            );
            float scaleFactor = (float) (1 + FastTrig.sin(elapsed * 2F + 0.17F) * 0.03F);
            GL11.glScalef(scaleFactor, scaleFactor, scaleFactor);
            FOB_StarEye.ringSprite.bindTexture();
            sphere.draw(eyeRadius, 64, 64);
            GL11.glPopMatrix();
        }

        private void drawBorder(float alphaMult) {
            float
                    x = pos.getX(), y = pos.getY(),
                    w = pos.getWidth(), h = pos.getHeight();

            GL11.glPushMatrix();
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

            // Twenty nested outlines, each inset 3 px from the one before; even the first is inset
            // before drawing. Alpha falls from 0.3 by 0.015 per line and is multiplied by a 0-to-1
            // cosine wave that travels across the lines over time.
            float step = 3F;
            Color color = Color.gray;
            for (int i = 0; i < 20; i++) {
                x += step;
                y += step;
                w -= step * 2F;
                h -= step * 2F;

                GL11.glColor4f(
                        color.getRed() / 255F,
                        color.getGreen() / 255F,
                        color.getBlue() / 255F,
                        (float) ((0.3F - 0.015F * i) * alphaMult * (0.5 + FastTrig.cos(-elapsed * 2F + i * 0.25F) * 0.5))
                );
                GL11.glBegin(GL11.GL_LINE_LOOP);
                GL11.glVertex2f(x, y);
                GL11.glVertex2f(x + w, y);
                GL11.glVertex2f(x + w, y + h);
                GL11.glVertex2f(x, y + h);
                GL11.glEnd();
            }
            GL11.glPopMatrix();
        }

        @Override
        public void processInput(List<InputEventAPI> events) {
            // Input is ignored until positionChanged has supplied the panel bounds.
            if (pos == null) return;

            for (InputEventAPI event : events) {
                if (event.isConsumed()) {
                    continue;
                }
                // When the mouse leaves the panel, the stored position snaps to the center, so the
                // eye returns to looking straight ahead.
                if (event.isMouseMoveEvent()) {
                    if (pos.containsEvent(event)) {
                        mouseX = event.getX();
                        mouseY = event.getY();
                    } else {
                        mouseX = pos.getX() + pos.getWidth() / 2;
                        mouseY = pos.getY() + pos.getHeight() / 2;
                    }
                }

                // Clicks are tested against the last mouse-move position, not against the click
                // event's own coordinates. A click inside the panel but outside both rectangles,
                // or anywhere outside the panel, clears the selection.
                if (state == UIState.SELECT_SECT) {
                    if (event.isMouseDownEvent()) {
                        if (pos.containsEvent(event)) {
                            if (mottaRectRenderer.rect.contains((int) mouseX, (int) mouseY)) {
                                selectedRectRenderer = mottaRectRenderer;
                                chosenSect = FOB_Sect.MOTTA;
                            } else if (zyartRectRenderer.rect.contains((int) mouseX, (int) mouseY)) {
                                selectedRectRenderer = zyartRectRenderer;
                                chosenSect = FOB_Sect.ZYART;
                            } else {
                                selectedRectRenderer = null;
                                chosenSect = null;
                            }
                        } else {
                            selectedRectRenderer = null;
                            chosenSect = null;
                        }
                    }

                }
            }
        }

        @Override
        public void buttonPressed(Object buttonId) {

        }

        @Override
        public void advance(float amount) {
            // Reads pos without a null check, so it relies on positionChanged having run before
            // the first frame.
            float x = pos.getX(), y = pos.getY(), w = pos.getWidth(), h = pos.getHeight();

            // The value can overshoot 1 for a single frame (0.98 + 0.05 = 1.03) before being
            // clamped on the next call.
            if (baseAlphaMult >= 1F) {
                baseAlphaMult = 1F;
            } else {
                baseAlphaMult += amount * 2F;
            }

            elapsed += amount;

            if (state == UIState.ERROR) {
                errorInterval.advance(amount);
                // The spawn center is kept at least half the sprite's scaled size from each edge,
                // so a fresh glitch sprite lies fully inside the panel.
                if (errorInterval.intervalElapsed()) {
                    ErrorSpriteData data = new ErrorSpriteData();
                    data.duration = MathUtils.getRandomNumberInRange(1F, 3F);
                    data.sizeFactor = MathUtils.getRandomNumberInRange(0.4F, 1.2F);

                    float dataWidth = ErrorSpriteData.ORIGIN_W * data.sizeFactor;
                    float dataHeight = ErrorSpriteData.ORIGIN_H * data.sizeFactor;
                    data.cx = MathUtils.getRandomNumberInRange(dataWidth / 2F, w - dataWidth / 2F) + x;
                    data.cy = MathUtils.getRandomNumberInRange(dataHeight / 2F, h - dataHeight / 2F) + y;
                    data.baseAlpha = MathUtils.getRandomNumberInRange(0.2F, 0.6F);

                    errorSpriteDataList.add(data);
                }
                Iterator<ErrorSpriteData> iterator = errorSpriteDataList.iterator();
                Vector2f midPoint = new Vector2f(x + w / 2F, y + h / 2F);
                while (iterator.hasNext()) {
                    ErrorSpriteData data = iterator.next();
                    data.elapsed += amount;
                    // Each sprite drifts toward the panel center by 2% of the remaining distance
                    // per second of frame time. It is removed once its elapsed time exceeds its
                    // duration.
                    Vector2f newLoc = Misc.interpolateVector(new Vector2f(data.cx, data.cy), midPoint, amount * 0.02F);
                    data.cx = newLoc.x;
                    data.cy = newLoc.y;
                    if (data.elapsed > data.duration) {
                        iterator.remove();
                    }
                }
            }

            if (state == UIState.SELECT_SECT) {
                // A slow ±1% breathing scale is shared by both sect rectangles.
                float scaleFactor = 1F + 0.01F * (float) FastTrig.sin(elapsed);
                GodRectRenderer takeEffectRenderer;
                // A clicked selection takes priority over hover. With no selection, hovering a
                // rectangle highlights it.
                if (selectedRectRenderer != null) {
                    takeEffectRenderer = selectedRectRenderer;
                } else if (mottaRectRenderer.rect.contains((int) mouseX, (int) mouseY)) {
                    takeEffectRenderer = mottaRectRenderer;
                } else if (zyartRectRenderer.rect.contains((int) mouseX, (int) mouseY)) {
                    takeEffectRenderer = zyartRectRenderer;
                } else {
                    takeEffectRenderer = null;
                }

                // The highlighted sect grows to 1.1 scale at full alpha while the other shrinks to
                // 0.9 at half alpha. Both are scaled by the fade-in.
                if (takeEffectRenderer == mottaRectRenderer) {
                    mottaRectRenderer.setTargetRenderScale(1.1F * scaleFactor);
                    zyartRectRenderer.setTargetRenderScale(0.9F * scaleFactor);

                    mottaRectRenderer.targetExtraAlpha = 1F * baseAlphaMult;
                    zyartRectRenderer.targetExtraAlpha = 0.5F * baseAlphaMult;
                } else if (takeEffectRenderer == zyartRectRenderer) {
                    mottaRectRenderer.setTargetRenderScale(0.9F * scaleFactor);
                    zyartRectRenderer.setTargetRenderScale(1.1F * scaleFactor);

                    mottaRectRenderer.targetExtraAlpha = 0.5F * baseAlphaMult;
                    zyartRectRenderer.targetExtraAlpha = 1F * baseAlphaMult;
                } else {
                    mottaRectRenderer.setTargetRenderScale(scaleFactor);
                    zyartRectRenderer.setTargetRenderScale(scaleFactor);

                    mottaRectRenderer.targetExtraAlpha = baseAlphaMult;
                    zyartRectRenderer.targetExtraAlpha = baseAlphaMult;
                }
                // Each frame moves the renderers a fraction 4*amount toward their targets; at 60
                // fps that is about 6.7% of the gap per frame.
                mottaRectRenderer.interpolate(amount * 4F);
                zyartRectRenderer.interpolate(amount * 4F);
            }

            // Game music is suppressed in step with the fade-in, while this panel's own loop plays
            // at the same volume. A separate track is used in the ERROR state.
            Global.getSector().getCampaignUI().suppressMusic(baseAlphaMult);
            if (state == UIState.ERROR) {
                Global.getSoundPlayer().playUILoop("FOB_transform_intel_bgm_error", 1F, baseAlphaMult);
            } else {
                Global.getSoundPlayer().playUILoop("FOB_transform_intel_bgm", 1F, baseAlphaMult);
            }

            randomWiggleInterval.advance(amount);
            if (randomWiggleInterval.intervalElapsed()) {
                randomWiggleXFactor = MathUtils.getRandomNumberInRange(-0.2F, 0.2F);
                randomWiggleYFactor = MathUtils.getRandomNumberInRange(-0.2F, 0.2F);
            }

            // Normalizes the mouse position to -1..1 from the panel center, then inverts X. A
            // mouse at the right edge gives -1 before wiggle is added. The result is eased in at
            // about amount per frame, so the gaze follows slowly.
            float mouseXFactor = (mouseX - x - w / 2) / (w / 2);
            float mouseYFactor = (mouseY - y - h / 2) / (h / 2);
            mouseXFactor = -mouseXFactor;
            mouseXFactor += randomWiggleXFactor;
            mouseYFactor += randomWiggleYFactor;

            targetMouseXFactor = Misc.interpolate(targetMouseXFactor, mouseXFactor, amount);
            targetMouseYFactor = Misc.interpolate(targetMouseYFactor, mouseYFactor, amount);
        }

        /**
         * Adds an interpolated alpha to the base rectangle renderer, advanced at the same rate as
         * its scale.
         */
        private static final class GodRectRenderer extends InterpolateRectRenderer {

            public float targetExtraAlpha = 1F;
            /**
             * Starts at 0 so the sect sprites fade in.
             */
            public float extraAlpha = 0F;

            @Override
            public void interpolate(float progress) {
                super.interpolate(progress);
                extraAlpha = Misc.interpolate(extraAlpha, targetExtraAlpha, progress);
            }
        }

        /**
         * All glitch entries share one sprite, loaded once when the class initializes. Its
         * original width and height are stored because render overwrites its size on every draw.
         */
        private static final class ErrorSpriteData {
            private static final SpriteAPI sprite;
            private static final float ORIGIN_W, ORIGIN_H;

            static {
                sprite = Global.getSettings().getSprite("fx", "FOB_borken_lang_ts");
                ORIGIN_W = sprite.getWidth();
                ORIGIN_H = sprite.getHeight();
            }

            private float cx, cy;
            private float duration;
            private float elapsed;
            private float sizeFactor;
            private float baseAlpha;
        }
    }
}
