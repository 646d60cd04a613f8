/*
 * Shows the end-of-level summary on top of the game screen, which keeps drawing underneath. The
 * constructor records the wool counts and score and scales the bar heights. setUpGui builds the
 * actors once: a title, a wool bar contraption, score and star rows, a wool total band and two or
 * three buttons. Each frame, render steps a background alpha. When the fade-in completes it may
 * push a tutorial screen announcing a world or item unlock. Buttons and back() call
 * fadeSynopsisOut, which locks touches and fades everything out; its listener then cleans up and
 * switches screens.
 */
package com.sylaLix.screen;

import com.sylaLix.Actions;
import com.sylaLix.Art;
import com.sylaLix.Constants;
import com.sylaLix.Data;
import com.sylaLix.Game;
import com.sylaLix.Sounds;
import com.sylaLix.State;
import com.sylaLix.data.ItemInfo;
import com.sylaLix.levels.LevelData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;

public class LevelSynopsisScreen extends Screen {
    /**
     * Vertical gap between the stacked "Current Score", "For Next Star" and "Top Score" rows.
     */
    public static final int STAR_BUFFER_Y = 140;

    /**
     * Game screen drawn beneath this one each frame, and the screen PlayLevel returns to.
     */
    private GameScreen parent;
    /**
     * Level just finished; the constructor overwrites its currentScore, and world, index and
     * starLevels drive the button and star layout.
     */
    private LevelData levelRef;

    private Group group;
    private Image levelComplete;
    private Retry retry;
    private Next next;
    private LevelSelect levelSelect;

    private Image bg;
    /**
     * Per-frame alpha step: positive fades the background in, negative fades it out, zero holds;
     * render clamps alpha to the 0..1 range and zeroes this at either end.
     */
    private float bgAlpha;
    private float fadeFactor;

    private int totalWool;
    private int redCount;
    private int blueCount;
    private int whiteCount;
    private int blackCount;
    private int currentScore;
    private Image woolContraption;

    private Image whiteWoolTop;
    private Image whiteWoolBody;
    private Image blackWoolTop;
    private Image blackWoolBody;
    private Image blueWoolTop;
    private Image blueWoolBody;
    private Image redWoolTop;
    private Image redWoolBody;

    private Label whiteTotal;
    private Label blackTotal;
    private Label blueTotal;
    private Label redTotal;

    /**
     * Extra touch margin, in pixels, added on every side of each button's hit box.
     */
    private float BUFFER = 5;
    private float WOOL_TOP = 180;
    private float WOOL_BOTTOM = 360;
    /**
     * Pixels of bar height per unit of wool; replaced in the constructor so the largest count maps
     * to 250 pixels.
     */
    private float WOOL_SIZE_MOD = 2;
    /**
     * Shared horizontal shift applied to all four wool bars inside the contraption.
     */
    private float OFFSET = 15;

    private final int STAR_SCORE_BUFFER = 70;
    private final int SCORE_AMOUNT_BUFFER = 16;
    private final int TITLE_STAR_BUFFER = 120;

    /**
     * touchLocked stays true until setUpGui has built the buttons, so touches arriving before then
     * are ignored.
     */
    public LevelSynopsisScreen(GameScreen parent, LevelData level, int white, int black, int blue, int red, int score) {
        touchLocked = true;

        this.parent = parent;
        levelRef = level;
        redCount = red;
        blueCount = blue;
        whiteCount = white;
        blackCount = black;
        currentScore = score;

        fadeFactor = 0.025f;

        // Floored at 1 so the division below never divides by zero; because the value is a float,
        // the division is not truncated. Example: counts 10, 25, 5 and 0 give 250/25 = 10, so the
        // tallest body is 25*10+6 = 256 pixels. All zero gives 250, and every bar stays at its 6
        // pixel minimum.
        float largestWool = Math.max(1, Math.max(black, Math.max(white, Math.max(red, blue))));
        WOOL_SIZE_MOD = 250 / largestWool;

        // Stores this run's score on the shared level data before any star rows are read.
        level.currentScore = score;

        totalWool = red + blue + white + black;

        Sounds.complete.play();
    }

    @Override
    public void render() {
        // Parent is drawn first so the translucent summary background sits over the frozen game.
        parent.render();

        // At 0.025 per frame a full fade takes 40 frames.
        this.bgAlpha += this.fadeFactor;
        // Only the frame that carries alpha past 1 enters here. Alpha is clamped to exactly 1 and
        // fadeFactor to 0, so the unlock checks below run once per fade-in.
        if (bgAlpha > 1) {
            bgAlpha = 1;
            fadeFactor = 0;

            // check if any unlock messages need to be shown first

            ItemInfo newUnlockInfo = State.newItemUnlocked();

            // Dark world message fires only inside a three-star window: total stars from
            // DARK_WORLD_STARS up to DARK_WORLD_STARS+2, with none yet earned in that world. The
            // ice world check is second and the item unlock third, so at most one tutorial is
            // pushed per fade-in.
            if (State.numStars() >= Constants.DARK_WORLD_STARS && State.numStars(State.DARK_WORLD) == 0 && State.numStars() < Constants.DARK_WORLD_STARS+3) {
                TutorialScreen tutorialScreen = new TutorialScreen(this, true, true);
                tutorialScreen.addImage("worldTwoUnlocked.png");
                this.setScreen(tutorialScreen);
                Sounds.secondaryReady.play();
            }
            else if (State.numStars() >= Constants.ICE_WORLD_STARS && State.numStars(State.ICE_WORLD) == 0 && State.numStars() < Constants.ICE_WORLD_STARS+3) {
                TutorialScreen tutorialScreen = new TutorialScreen(this, true, true);
                tutorialScreen.addImage("worldThreeUnlocked.png");
                this.setScreen(tutorialScreen);
                Sounds.secondaryReady.play();
            }
            // new item unlock
            else if (newUnlockInfo != null) {
                TutorialScreen tutorialScreen = new TutorialScreen(this, true, true);
                tutorialScreen.addImage(newUnlockInfo.unlockImage);
                this.setScreen(tutorialScreen);

                // Every case plays secondaryReady; weapon cases also play their own sound and call
                // unlockSecondary, and multiplier or bomb cases set a State flag. Unknown indices
                // only play the sound.
                switch (newUnlockInfo.index) {
                    case State.AIRSTRIKE_INFO:
                        Sounds.secondaryReady.play();
                        Sounds.airplane.play(1.0f, 30.0f);
                        State.unlockSecondary(State.AIRSTRIKE);
                        break;
                    case State.SHURIKEN_INFO:
                        Sounds.secondaryReady.play();
                        Sounds.shuriken.play(1.0f, 30.0f);
                        State.unlockSecondary(State.SHURIKEN);
                        break;
                    case State.NAPALM_INFO:
                        Sounds.secondaryReady.play();
                        Sounds.napalm.play(1.0f, 30.0f);
                        State.unlockSecondary(State.NAPALM);
                        break;
                    case State.WOOL_X2_INFO:
                        Sounds.secondaryReady.play();
                        State.multX2 = true;
                        break;
                    case State.WOOL_X3_INFO:
                        Sounds.secondaryReady.play();
                        State.multX3 = true;
                        break;
                    case State.BOMB_P1_INFO:
                        Sounds.secondaryReady.play();
                        State.bombP1 = true;
                        break;
                    case State.BOMB_P2_INFO:
                        Sounds.secondaryReady.play();
                        State.bombP2 = true;
                        break;
                    default:
                        Sounds.secondaryReady.play();
                        break;
                }

            }
        }
        else if (bgAlpha < 0) {
            bgAlpha = 0;
            fadeFactor = 0;
        }

        spriteBatch.begin();
        // Tint alpha applies to the background only; resetting to WHITE afterwards keeps later
        // draws on this shared batch untinted.
        spriteBatch.setColor(1, 1, 1, bgAlpha);
        // Origin 0,0, size GAME_WIDTH by GAME_HEIGHT, scale 1 and rotation 0 stretch the region
        // over the whole game area.
        spriteBatch.draw(Art.levelCompleteBG, 0, 0, 0, 0, Game.GAME_WIDTH, Game.GAME_HEIGHT, 1, 1, 0);
        spriteBatch.setColor(Color.WHITE);
        spriteBatch.end();
    }

    @Override
    public void setUpGui() {
        // Guarded by group so repeated calls add no second set of actors.
        if (group == null) {
            group = new Group();

            Game.actionResolver.showBannerAd();
            bgAlpha = 0;

            levelComplete = new Image("completed", Art.levelComplete);
            // Centred horizontally, 10 pixels below the top of the device.
            levelComplete.x = (Game.DEVICE_WIDTH - levelComplete.width) * 0.5f;
            levelComplete.y = Game.DEVICE_HEIGHT - levelComplete.height - 10;

            // Contraption actors go into the group before the title and buttons, so they are drawn
            // beneath them.
            createContraption();

            retry = new Retry("retry", Art.retryButton);
            next = new Next("next", Art.nextButton);
            levelSelect = new LevelSelect("levelSelect", Art.levelSelectButton);

            // check if we should show the next button
            int numButtons = 3;
            // Three buttons by default. Next is dropped when the level is the last in its world's
            // list, or when it is the highest unlocked level in its world and the score is below
            // the first star threshold.
            if ((levelRef.world == State.GRASS_WORLD && levelRef.index+1 == Data.grassWorld.size()) ||
                    (levelRef.world == State.DARK_WORLD && levelRef.index+1 == Data.darkWorld.size()) ||
                        (levelRef.world == State.ICE_WORLD && levelRef.index+1 == Data.iceWorld.size()) ||
                            (levelRef.world == State.GRASS_WORLD && levelRef.index+1 == State.grassLevelsUnlocked && currentScore < levelRef.starLevels[0]) ||
                                (levelRef.world == State.DARK_WORLD && levelRef.index+1 == State.darkLevelsUnlocked && currentScore < levelRef.starLevels[0]) ||
                                    (levelRef.world == State.ICE_WORLD && levelRef.index+1 == State.iceLevelsUnlocked && currentScore < levelRef.starLevels[0])
                    )
            {
                numButtons = 2;
            }

            // Equal gaps around the buttons, with retry's width used for every slot. Example:
            // width 480, buttons 120 wide, three buttons gives (480-360)/4 = 30, placing
            // levelSelect at 30, retry at 180 and next at 330. Two buttons gives 80, placing them
            // at 80 and 280.
            int spacing = (int)((Game.DEVICE_WIDTH - (retry.width * numButtons)) / (numButtons + 1));

            levelSelect.x = spacing;
            retry.x = spacing * 2 + retry.width;
            levelSelect.y = retry.y = 20;
            if (numButtons == 3) {
                next.y = retry.y;
                next.x = spacing * 3 + (retry.width * 2);
            }

            group.addActor(levelComplete);
            group.addActor(retry);
            if (numButtons == 3) group.addActor(next);
            group.addActor(levelSelect);
            Game.stage.addActor(group);

            // set up the score panel
            setUpScoresAndStars();
            setUpWool();

            // Group fades in over 0.35 s; the buttons start invisible and begin their fade after a
            // 2 second delay.
            fadeIn(group, 0.35f);
            fadeIn(retry, 2);
            fadeIn(next, 2);
            fadeIn(levelSelect, 2);

            touchLocked = false;
        }
    }

    /**
     * Builds a 50 pixel dark band 100 pixels below the top edge and centres a wool pile icon and
     * total inside it. With a 2x or 3x wool multiplier, a multiplier image and "=product" label
     * are appended, and the whole row is recentred.
     */
    private void setUpWool() {
        Image woolBG = new Image("woolBG", Art.lightBlackBG);
        woolBG.height = 50;
        woolBG.width = Game.DEVICE_WIDTH;
        woolBG.y = Game.DEVICE_HEIGHT - woolBG.height - 100;
        Image woolPile = new Image("woolPile", Art.woolPile);
        woolPile.y = woolBG.y + 5;
        Label woolTotal = new Label("woolTotal", Art.largerFont, Integer.toString(totalWool));
        woolTotal.y = woolBG.y + 10;

        woolPile.x = (int)((Game.DEVICE_WIDTH - woolPile.width - woolTotal.width - 15) * 0.5f);
        woolTotal.x = woolPile.x + woolPile.width + 15;

        // Band is added before the pile and labels so it is drawn underneath them.
        group.addActor(woolBG);

        if (State.getWoolMult() == 2) {
            Image woolMult = new Image("woolMult", Art.multX2);
            woolMult.y = woolBG.y + 10;
            Label woolCompleteTotal = new Label("woolCompleteTotal", Art.largerFont, "=" + Integer.toString(totalWool * 2));
            woolCompleteTotal.y = woolBG.y + 10;

            // 35 is the sum of the three gaps in the row (15 after the pile, 10 after the total,
            // 10 after the multiplier). Example: width 480 with items 40, 30, 40 and 60 wide gives
            // x = (480-170-35)/2 = 137.
            woolPile.x = (int)((Game.DEVICE_WIDTH - woolPile.width - woolTotal.width - woolMult.width - woolCompleteTotal.width - 35) * 0.5f);
            woolTotal.x = woolPile.x + woolPile.width + 15;
            woolMult.x = (int) (woolTotal.x + woolTotal.width + 10);
            woolCompleteTotal.x = woolMult.x + woolMult.width + 10;

            group.addActor(woolMult);
            group.addActor(woolCompleteTotal);
        }
        else if (State.getWoolMult() == 3) {
            Image woolMult = new Image("woolMult", Art.multX3);
            woolMult.y = woolBG.y + 10;
            Label woolCompleteTotal = new Label("woolCompleteTotal", Art.largerFont, "=" + Integer.toString(totalWool * 3));
            woolCompleteTotal.y = woolBG.y + 10;

            woolPile.x = (int)((Game.DEVICE_WIDTH - woolPile.width - woolTotal.width - woolMult.width - woolCompleteTotal.width - 35) * 0.5f);
            woolTotal.x = woolPile.x + woolPile.width + 15;
            woolMult.x = (int) (woolTotal.x + woolTotal.width + 10);
            woolCompleteTotal.x = woolMult.x + woolMult.width + 10;

            group.addActor(woolMult);
            group.addActor(woolCompleteTotal);
        }
        else {
            woolPile.x = (int)((Game.DEVICE_WIDTH - woolPile.width - woolTotal.width - 15) * 0.5f);
            woolTotal.x = woolPile.x + woolPile.width + 15;
        }

        group.addActor(woolPile);
        group.addActor(woolTotal);
    }

    /**
     * Places four bars at fixed x offsets inside the contraption image; white and red bodies start
     * 324 above its y, black and blue 357. Body height is count*WOOL_SIZE_MOD+6 and a top cap sits
     * at the body's top. Example: mod 10, white 25 gives body y 234 (since y is -90), height 256,
     * and cap y 484.
     */
    private void createContraption() {
        woolContraption = new Image("contraption", Art.woolContraption);
        woolContraption.x = (int)((Game.DEVICE_WIDTH - woolContraption.width) * 0.5f);
        woolContraption.y = -90;

        whiteWoolTop = new Image("whiteWoolTop", Art.whiteWoolTop);
        whiteWoolTop.x = woolContraption.x + 5 + OFFSET;
        // White and red caps are placed at count*mod above the base, so they overlap the last 6
        // pixels of their body.
        whiteWoolTop.y = (woolContraption.y + 324 + (whiteCount * WOOL_SIZE_MOD));

        whiteWoolBody = new Image("whiteWoolBody", Art.whiteWoolBody);
        whiteWoolBody.x = woolContraption.x + 5 + OFFSET;
        whiteWoolBody.y = woolContraption.y + 324;
        whiteWoolBody.height = (whiteCount * WOOL_SIZE_MOD) + 6;


        blackWoolBody = new Image("blackWoolBody", Art.blackWoolBody);
        blackWoolBody.x = woolContraption.x + 76 + OFFSET;
        blackWoolBody.y = woolContraption.y + 357;
        blackWoolBody.height = (int) ((blackCount * WOOL_SIZE_MOD) + 6);

        blackWoolTop = new Image("blackWoolTop", Art.blackWoolTop);
        blackWoolTop.x = woolContraption.x + 76 + OFFSET;
        // Black and blue caps sit exactly on the body's top edge, using the int-cast height.
        blackWoolTop.y = blackWoolBody.y + blackWoolBody.height;

        blueWoolBody = new Image("blueWoolBody", Art.blueWoolBody);
        blueWoolBody.x = woolContraption.x + 157 + OFFSET;
        blueWoolBody.y = woolContraption.y + 357;
        blueWoolBody.height = (int) ((blueCount * WOOL_SIZE_MOD) + 6);

        blueWoolTop = new Image("blueWoolTop", Art.blueWoolTop);
        blueWoolTop.x = woolContraption.x + 157 + OFFSET;
        blueWoolTop.y = blueWoolBody.y + blueWoolBody.height;

        redWoolTop = new Image("redWoolTop", Art.redWoolTop);
        redWoolTop.x = woolContraption.x + 221 + OFFSET;
        redWoolTop.y = (woolContraption.y + 324 + (redCount * WOOL_SIZE_MOD));

        redWoolBody = new Image("redWoolBody", Art.redWoolBody);
        redWoolBody.x = woolContraption.x + 221 + OFFSET;
        redWoolBody.y = woolContraption.y + 324;
        redWoolBody.height = (redCount * WOOL_SIZE_MOD) + 6;

        group.addActor(whiteWoolTop);
        group.addActor(whiteWoolBody);
        group.addActor(blackWoolTop);
        group.addActor(blackWoolBody);
        group.addActor(blueWoolTop);
        group.addActor(blueWoolBody);
        group.addActor(redWoolTop);
        group.addActor(redWoolBody);

        // Added last so the contraption frame is drawn over all eight bar pieces.
        group.addActor(woolContraption);
    }

    /**
     * Up to three rows stack downward from the title: current, next star (only below three stars)
     * and top score (only when positive). Each row is laid out from x 0, and all rows are then
     * shifted by one shared buffer, so they share a left edge and the widest row is centred.
     */
    private void setUpScoresAndStars() {
        // grab labels and star levels first

        float currentScoreY = levelComplete.y - TITLE_STAR_BUFFER;
        float nextScoreY = currentScoreY - STAR_BUFFER_Y;
        float topScoreY = nextScoreY - STAR_BUFFER_Y;

        boolean not3Stars;

        // Three stars means the score reached starLevels[2]; the next star row is then omitted.
        if (currentScore < levelRef.starLevels[2]) not3Stars = true;
        else not3Stars = false;

        // A top score of 0 leaves the top score row out entirely.
        int topScore = State.getLevelScore(levelRef);

        // SET Y VALUES FIRST AND THEN CONTINUE TO SET X VALUES ONCE THE TOTAL WIDTH IS CALCULATED

        // labels
        Label currentScoreTitleL = new Label("score", Art.largerFont, "Current Score");
        currentScoreTitleL.y = currentScoreY;
        currentScoreTitleL.x = (Game.DEVICE_WIDTH - currentScoreTitleL.width) * 0.5f;

        if (not3Stars) {
            Label nextScoreTitleL = new Label("score", Art.largerFont, "For Next Star");
            nextScoreTitleL.y = nextScoreY;
            nextScoreTitleL.x = (Game.DEVICE_WIDTH - nextScoreTitleL.width) * 0.5f;
            group.addActor(nextScoreTitleL);
        }
        else topScoreY = nextScoreY;

        Label topScoreTitleL = null;
        if (topScore > 0) {
            topScoreTitleL = new Label("score", Art.largerFont, "Top Score");
            topScoreTitleL.y = topScoreY;
            topScoreTitleL.x = (Game.DEVICE_WIDTH - topScoreTitleL.width) * 0.5f;
        }

        // star rows
        Image s1t = null, s2t = null, s3t = null;
        Label topAmount = null;

        Label currentAmount = new Label("currentAmount", Art.largerFont, "-" + Integer.toString(currentScore));
        Image s1c = getStar("s1c", this.currentScore, levelRef.starLevels[0]);
        Image s2c = getStar("s2c", this.currentScore, levelRef.starLevels[1]);
        Image s3c = getStar("s3c", this.currentScore, levelRef.starLevels[2]);

        s1c.x = 0;
        // Stars overlap by 24 pixels; the amount label starts 10 pixels after the last star.
        s2c.x = s1c.x + s1c.width - 24;
        s3c.x = s2c.x + s2c.width - 24;
        float currentStarY = currentScoreY - STAR_SCORE_BUFFER;
        s3c.y = currentStarY;
        s2c.y = currentStarY;
        s1c.y = currentStarY;
        currentAmount.y = s1c.y + SCORE_AMOUNT_BUFFER;
        currentAmount.x = s3c.x + s3c.width + 10;

        // Half the space left after the current row. Example: screen 480 with the row ending at
        // 300 gives 90.
        float buffer = (Game.DEVICE_WIDTH - (currentAmount.x + currentAmount.width)) * 0.5f;

        if (topScore > 0) {
            topAmount = new Label("currentAmount", Art.largerFont, "-" + Integer.toString(topScore));
            s1t = getStar("s1t", topScore, levelRef.starLevels[0]);
            s2t = getStar("s2t", topScore, levelRef.starLevels[1]);
            s3t = getStar("s3t", topScore, levelRef.starLevels[2]);

            s1t.x = 0;
            s2t.x = s1t.x + s1t.width - 24;
            s3t.x = s2t.x + s2t.width - 24;
            float topStarY = topScoreY - STAR_SCORE_BUFFER;
            s3t.y = topStarY;
            s2t.y = topStarY;
            s1t.y = topStarY;
            topAmount.y = s1t.y + SCORE_AMOUNT_BUFFER;
            topAmount.x = s3t.x + s3t.width + 10;

            // Taking the minimum over rows keeps the widest row centred. If the top row ends at
            // 320 it gives 80, and every row is then shifted by 80.
            buffer = Math.min(buffer, (int)((Game.DEVICE_WIDTH - (topAmount.x + topAmount.width)) * 0.5f));

            group.addActor(s3t);
            group.addActor(s2t);
            group.addActor(s1t);
            group.addActor(topAmount);
            group.addActor(topScoreTitleL);

        }

        if (not3Stars) {
            int nextScore;
            // Picks the first threshold the score has not reached. Example: thresholds 100, 200
            // and 300 with score 150 give 200, so this row shows two full stars.
            if (this.currentScore < levelRef.starLevels[0]) {
                nextScore = levelRef.starLevels[0];
            }
            else if (this.currentScore < levelRef.starLevels[1]) {
                nextScore = levelRef.starLevels[1];
            }
            else {
                nextScore = levelRef.starLevels[2];
            }

            Label nextAmount = new Label("nextAmount", Art.largerFont, "-" + Integer.toString(nextScore));
            Image s1n = getStar("s1n", nextScore, levelRef.starLevels[0]);
            Image s2n = getStar("s2n", nextScore, levelRef.starLevels[1]);
            Image s3n = getStar("s3n", nextScore, levelRef.starLevels[2]);
            s1n.x = 0;
            s2n.x = s1n.x + s1n.width - 24;
            s3n.x = s2n.x + s2n.width - 24;
            float nextStarY = nextScoreY - STAR_SCORE_BUFFER;
            s3n.y = nextStarY;
            s2n.y = nextStarY;
            s1n.y = nextStarY;
            nextAmount.y = s1n.y + SCORE_AMOUNT_BUFFER;
            nextAmount.x = s3n.x + s3n.width + 10;


            buffer = Math.min(buffer, (int)((Game.DEVICE_WIDTH - (nextAmount.x + nextAmount.width)) * 0.5f));

            // Next row is measured last, so buffer is already final when it is shifted here.
            s1n.x += buffer;
            s2n.x += buffer;
            s3n.x += buffer;
            nextAmount.x += buffer;

            group.addActor(s3n);
            group.addActor(s2n);
            group.addActor(s1n);
            group.addActor(nextAmount);

        }

        // Top and current rows are shifted only after every row's width has been considered.
        if (topScore > 0) {
            s1t.x += buffer;
            s2t.x += buffer;
            s3t.x += buffer;
            topAmount.x += buffer;
        }

        s1c.x += buffer;
        s2c.x += buffer;
        s3c.x += buffer;
        currentAmount.x += buffer;

        // Stars are added third to first, so each earlier star is drawn over the 24 pixel overlap
        // of the next.
        group.addActor(s3c);
        group.addActor(s2c);
        group.addActor(s1c);
        group.addActor(currentAmount);
        group.addActor(currentScoreTitleL);

    }

    private Image getStar(String label, int score, int threshold) {
        // Threshold is inclusive: a score equal to it shows a full star.
        return score >= threshold ? new Image(label, Art.fullStarBig) : new Image(label, Art.emptyStarBig);
    }

    /**
     * Keeps the actor's current x and moves it to y over 0.3 s, starting after the delay.
     */
    private void moveTo(Actor actor, float y, float delay) {
        MoveTo moveTo = MoveTo.$(actor.x, y, 0.3f);
        Delay delayed = Delay.$(moveTo, delay);
        actor.action(delayed);
    }

    private void moveTo(Actor actor, float x, float y, float delay) {
        MoveTo moveTo = MoveTo.$(x, y, 0.3f);
        Delay delayed = Delay.$(moveTo, delay);
        actor.action(delayed);
    }

    private void fadeIn(Actor actor) {
        // Alpha is zeroed first so the fade starts from invisible; copy gives each actor its own
        // instance of the shared action.
        actor.color.a = 0;
        actor.action(Actions.fadeIn.copy());
    }

    private void fadeIn(Actor actor, float delay) {
        actor.color.a = 0;
        Delay delayed = Delay.$(Actions.fadeIn.copy(), delay);
        actor.action(delayed);
    }

    private void scaleIn(Actor actor, float delay) {
        // Starts near zero scale rather than zero, then grows with a copy of the shared scale-up
        // action after the delay.
        actor.scaleX = 0.01f;
        actor.scaleY = 0.01f;
        Delay delayed = Delay.$(Actions.scaleUp.copy(), delay);
        actor.action(delayed);
    }

    private void fadeSynopsisOut(OnActionCompleted completionListener) {
        // Locks touches so a second tap or back press cannot start another fade. The listener runs
        // when the group's fade-out completes.
        touchLocked = true;
        group.action(Actions.fadeOut.copy().setCompletionListener(completionListener));
        // Restarting at full alpha with a negative step makes render fade the background out over
        // 40 frames, clamping at 0.
        bgAlpha = 1.0f;
        fadeFactor = -0.025f;
    }

    @Override
    public void back() {
        // Ignored while locked, so it does nothing before setUpGui finishes or once a fade-out has
        // started.
        if (!touchLocked) fadeSynopsisOut(new GotoLevelSelect());
    }

    @Override
    public void cleanup() {
        // Hides the banner shown in setUpGui and takes the group off the shared stage.
        Game.actionResolver.hideBannerAd();
        Game.stage.removeActor(group);
    }

    public class Retry extends Image {
        public Retry(String name, TextureRegion region) {
            super(name, region);
        }

        @Override
        public boolean touchDown(float x, float y, int pointer) {
            // Hit test in the button's local coordinates, widened by BUFFER on each side. A 100 by
            // 50 button accepts x between -5 and 105. Returning false lets the touch go elsewhere.
            if (x < width + BUFFER && x > -BUFFER && y < height + BUFFER && y > -BUFFER && !touchLocked) {
                Sounds.click.play();
                fadeSynopsisOut(new PlayLevel(levelRef.index));
                return true;
            }

            return false;
        }
    }

    public class Next extends Image {
        public Next(String name, TextureRegion region) {
            super(name, region);
        }

        @Override
        public boolean touchDown(float x, float y, int pointer) {
            if (x < width + BUFFER && x > -BUFFER && y < height + BUFFER && y > -BUFFER && !touchLocked) {
                Sounds.click.play();
                // Plays the level after this one in the same world.
                fadeSynopsisOut(new PlayLevel(levelRef.index+1));
                return true;
            }

            return false;
        }
    }

    public class LevelSelect extends Image {
        public LevelSelect(String name, TextureRegion region) {
            super(name, region);
        }

        @Override
        public boolean touchDown(float x, float y, int pointer) {
            if (x < width + BUFFER && x > -BUFFER && y < height + BUFFER && y > -BUFFER && !touchLocked) {
                Sounds.click.play();
                fadeSynopsisOut(new GotoLevelSelect());
                return true;
            }

            return false;
        }
    }

    public class PlayLevel implements OnActionCompleted {
        private int level;

        public PlayLevel(int level) {
            this.level = level;
        }

        @Override
        public void completed(Action action) {
            // Runs once the group has faded out: the summary is removed first, then control
            // returns to the parent, which starts the chosen level.
            cleanup();
            setScreen(parent);
            parent.playLevel(level);

        }
    }

    public class GotoLevelSelect implements OnActionCompleted {

        @Override
        public void completed(Action action) {
            cleanup();
            // Leaves the game screen for a new level select screen after the summary is removed.
            setScreen(new LevelSelectScreen());
        }
    }

}
