/*
 * Runs one level of the sheep-bombing game, from the intro hand-off through play to the synopsis
 * or buy screen. A playLevel overload resets score and wool counts, hooks the level in and shows
 * an intro screen. startLevel then switches to playing, and from there each render call updates
 * sheep, level, bombs, graphics, game objects and combos, then draws everything. Touch and drag
 * input launch bombs. bombHit, explodeSheeps and sheepExplode turn impacts into sheep hits, combos
 * and wool counts. Once levelOver is set and every sheep has been removed, render awards wool,
 * records the score and leaves the screen.
 */
package com.sylaLix.screen;

import com.sylaLix.Art;
import com.sylaLix.Constants;
import com.sylaLix.Data;
import com.sylaLix.Game;
import com.sylaLix.ParticleEffectManager;
import com.sylaLix.Sounds;
import com.sylaLix.State;
import com.sylaLix.bombs.Bomb;
import com.sylaLix.bombs.BombLauncher;
import com.sylaLix.gameObjects.GameObject;
import com.sylaLix.gameObjects.Ice;
import com.sylaLix.gameObjects.Napalm;
import com.sylaLix.gameObjects.ProxMine;
import com.sylaLix.gui.BombGui;
import com.sylaLix.gui.ScoreGui;
import com.sylaLix.levels.DemonsAngelsArcadeLevel;
import com.sylaLix.levels.Level;
import com.sylaLix.levels.LevelData;
import com.sylaLix.scoring.Combo;
import com.sylaLix.scoring.ScoreEffect;
import com.sylaLix.scoring.ScoringEffect;
import com.sylaLix.sheepStuff.AngelSheep;
import com.sylaLix.sheepStuff.BlackSheep;
import com.sylaLix.sheepStuff.DevilSheep;
import com.sylaLix.sheepStuff.FireworkSheep;
import com.sylaLix.sheepStuff.GoldSheep;
import com.sylaLix.sheepStuff.IceCubeSheep;
import com.sylaLix.sheepStuff.InkSheep;
import com.sylaLix.sheepStuff.NinjaSheep;
import com.sylaLix.sheepStuff.RamSheep;
import com.sylaLix.sheepStuff.RammothSheep;
import com.sylaLix.sheepStuff.RocketSheep;
import com.sylaLix.sheepStuff.SamuraiSheep;
import com.sylaLix.sheepStuff.Sheep;
import com.sylaLix.sheepStuff.ShieldSheep;
import com.sylaLix.sheepStuff.SumoSheep;
import com.sylaLix.sheepStuff.VikingSheep;
import com.sylaLix.sheepStuff.WhiteSheep;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.welsavo.graphics.Electrocute;
import com.welsavo.graphics.Explosion;
import com.welsavo.graphics.GraphicEffect;
import com.welsavo.graphics.Woolsplosion;
import com.welsavo.util.VectorMath;

import java.util.ArrayList;
import java.util.Random;

/**
 * Owns all live objects of the current level in parallel lists. Update and removal of those lists
 * are driven only from render.
 */
public class GameScreen extends Screen{
	// states
	static private final int 			STATE_BEGIN = 0;
	/**
	 * Selects which update steps render runs. BEGIN and PAUSE update nothing but still draw, and
	 * END updates only sheep and game objects.
	 */
	static private final int 			STATE_PLAYING = 1;
	static private final int 			STATE_END = 2;
	static private final int 			STATE_PAUSE = 3;
	
	public 	Level						level;
	
	/**
	 * Public so outside screens can read or set it. setUpGui turns PAUSE back into PLAYING.
	 */
	public 	int							state;
	private	int							score;
	
	// all GAME RESOURCES
	public 	ArrayList<Sheep>			sheeps;
	/**
	 * Holds the sheep that must respond to each bomb launch (Viking sheep, from spawnSheep).
	 * Entries flagged for removal are dropped lazily in sheepReactToLaunch rather than when the
	 * sheep dies.
	 */
	private	ArrayList<Sheep>			reactiveSheep;
	
	public 	ArrayList<Bomb> 			bombs;
	public 	ArrayList<GraphicEffect> 	graphics;
	public 	ArrayList<ParticleEffect>	effects;
	public	ArrayList<GameObject>		gameObjects;
	
	private ArrayList<Combo>			combos;
	private	ArrayList<ScoringEffect>	scoringEffects;
	
	private Random						rand;
	
	public 	BombGui						bombGui;
	private ScoreGui					scoreGui;
	private TextureRegion				bg;
	
	/**
	 * Scales only the type 5 bomb's blast radius.
	 */
	private float						normalRadiusMod;
	
	// populations (for postgame )
	private int whiteCount;
	/**
	 * Wool tallies from sheepExplode. They feed the wool reward and the synopsis screens and are
	 * reset by each playLevel overload.
	 */
	private int blackCount;
	private int blueCount;
	private int redCount;
	
	/**
	 * Once true, render ends the level as soon as the sheep list is empty. cleanupCurrentLevel
	 * clears it again so the end sequence fires once.
	 */
	private	boolean							levelOver;
		
	/**
	 * Loads the art before building the GUIs and lists, so later sheep and bomb construction can
	 * use it. The given background is drawn first every frame.
	 */
	public GameScreen(TextureRegion currentBG) {
		super();
		
		// init art
		Art.loadBombsAndExplosions();
		Art.loadBGs();
		Art.loadScoreFontsAndWool();
		
		// load art for sheep
		Art.loadSheep();
		
		sheeps = new ArrayList<Sheep>();
		reactiveSheep = new ArrayList<Sheep>();
		
		bombs = new ArrayList<Bomb>();
		graphics = new ArrayList<GraphicEffect>();
		effects = new ArrayList<ParticleEffect>();
		gameObjects = new ArrayList<GameObject>();
		
		combos = new ArrayList<Combo>();
		scoringEffects = new ArrayList<ScoringEffect>();
		
		rand = new Random();
		
		bombGui = new BombGui(this);
		scoreGui = new ScoreGui(this);
		
		bg = currentBG;
		
		// The bomb radius multiplier is indexed by the upgrade level of the bomb radius item and is
		// fixed for the life of this screen.
		normalRadiusMod = State.bombRadius[State.getItemInfo(State.BOMB_RADIUS_INFO).upgradeLevel];
	}
	
	/**
	 * Called when the screen's GUI is rebuilt. Returning from the options screen opened by pause
	 * is what moves play from PAUSE back to PLAYING, since resume only shows the GUIs.
	 */
	@Override
	public void setUpGui() {
		this.scoreGui.hookIntoStage();
		
		// if just returning from options
		if(state == STATE_PAUSE)
			state = STATE_PLAYING;
	}
	
	/**
	 * Dispatches on levelType to the typed overload. A level of any other type starts nothing, but
	 * a banner ad is still requested.
	 */
	public void playLevel(Level level) {
		if(level.levelType() == Level.DEMON_ANGEL_ARCADE_LEVEL) {
			playLevel((DemonsAngelsArcadeLevel)level);
		} else if(level.levelType() == Level.NORMAL_LEVEL) {
			playLevel((LevelData)level);
		}
		
		Game.actionResolver.getNewBannerAd(false);
	}
	
	/**
	 * Resets per-level score and counts, hides both GUIs and hands off to the arcade intro screen.
	 * Play only begins when startLevel is called. Unlike the normal path, the score GUI is not
	 * hooked to the level.
	 */
	public void playLevel(DemonsAngelsArcadeLevel arcadeLevel) {
		state = STATE_BEGIN;

		levelOver = false;

		// score related
		score = 0;
		scoreGui.setScore(score);

		// pop related
		redCount = 0;
		blueCount = 0;
		blackCount = 0;
		whiteCount = 0;

		arcadeLevel.hookInLevel(this);
		
		scoreGui.hide();
		bombGui.hide();

		setScreen(new ArcadeIntroScreen(this, arcadeLevel));
	}
	
	/**
	 * Same reset as the arcade path, with the score GUI also hooked to the level data. The level
	 * intro screen takes over until startLevel.
	 */
	public void playLevel(LevelData levelData) {
		state = STATE_BEGIN;

		levelOver = false;

		// score related
		score = 0;
		scoreGui.setScore(score);

		// pop related
		redCount = 0;
		blueCount = 0;
		blackCount = 0;
		whiteCount = 0;

		levelData.hookInLevel(this);
		scoreGui.hookInLevel(levelData);
		
		scoreGui.hide();
		bombGui.hide();

		setScreen(new LevelIntroScreen(this, levelData));
	}
	
	/**
	 * Fills the bomb queue with 5 base bombs, capped by the stored capacity, plus the current
	 * secondary weapon. Then it shows both GUIs and starts updating.
	 */
	public void startLevel() {
		state = STATE_PLAYING;
		bombGui.initBaseQueue(5, (int) State.getBombCapacity(), State.currentSecondary);
	
		scoreGui.show();
		bombGui.show();
	}

	/**
	 * Starts level num of the current world. A locked paid level sends the player to the buy
	 * screen. A number past the end of the world's list moves on to the first level of the next
	 * world, and the ice world wraps to grass. An unknown world does nothing.
	 */
	public void playLevel(int num) {
		switch (State.currentWorld) {
		case State.GRASS_WORLD:
			if ((Data.grassWorld.get(num).endOfFree()) && !State.fullVersion)
				setScreen(new BuyScreen());
			else if (num > Data.grassWorld.size())
				playLevel(Data.darkWorld.get(0));
			else
				playLevel(Data.grassWorld.get(num));

			break;
		case State.DARK_WORLD:
			if ((Data.darkWorld.get(num).endOfFree()) && !State.fullVersion)
				setScreen(new BuyScreen());
			else if (num > Data.darkWorld.size())
				playLevel(Data.iceWorld.get(0));
			else
				playLevel(Data.darkWorld.get(num));

			break;
		case State.ICE_WORLD:
			if ((Data.iceWorld.get(num).endOfFree()) && !State.fullVersion) {
				setScreen(new BuyScreen());
			} else if (num > Data.iceWorld.size()) {
				playLevel(Data.grassWorld.get(0));
			} else {
				playLevel(Data.iceWorld.get(num));
			}

			break;
		default:
			break;
		}

	}

	//======================= INPUT METHODS BEGIN
	@Override
	public void touchUp(int x, int y) {
		// Only the first bomb returned by launchNext is fired. When the queue returns null, the
		// touch is ignored.
		Bomb b;
		
		if( (b = bombGui.launchNext()) != null) {
			// Maps device pixels to game coordinates. Multiplying before dividing keeps integer
			// precision: with a device twice the game width, x 400 becomes 400*W/(2W) = 200.
			x = (x * Game.GAME_WIDTH/Game.DEVICE_WIDTH);
			y = (y * Game.GAME_HEIGHT/Game.DEVICE_HEIGHT);
			
			b.launch(x, y);
			// Reactive sheep see the same game-space target the bomb was launched at, before the
			// bomb is added to the update list.
			sheepReactToLaunch(b, x, y);
			
			bombs.add(b);
		}	
	}
	
	/**
	 * Drag paths go to the secondary launcher only after enough sheep kills have charged it (see
	 * sheepExplode).
	 */
	@Override
	public void drag(int[] x, int[] y) {
		if(bombGui.secondaryReadyForLaunch()) {
			BombLauncher.launchSecondary(bombGui, this, x, y);
		}
	}
	
	@Override
	public void tick(InputProcessor input) {
		int x, y;

		if(Gdx.input.justTouched()) {
			x = (int) (((float)Gdx.input.getX(0) / (float)Gdx.graphics.getWidth()) * Game.GAME_WIDTH);
			y = (int) (((float)Gdx.input.getY(0) / (float)Gdx.graphics.getHeight()) * Game.GAME_HEIGHT);
		}
	}
	//======================= INPUT METHODS END
	
	private void sheepReactToLaunch(Bomb b, int x, int y) {
		// backward iterate thru all reactive sheep
		for(int i = reactiveSheep.size()-1; i >= 0; --i) {
			// Iterating backward lets flagged sheep be removed mid-loop without skipping the next
			// entry.
			if(!reactiveSheep.get(i).removeFlag) {
				reactiveSheep.get(i).react(b, x, y);
			} else {
				reactiveSheep.remove(i);
			}
		}
	}
	
	/**
	 * Ends the level at once by removing and cleaning up every sheep. The next render then sees
	 * levelOver with an empty list and runs the end sequence. Repeated calls do nothing.
	 */
	public void shortcircuitLevelOver() {
		if(!levelOver) {
			levelOver = true;
			
			// remove all sheep
			for(int i = sheeps.size()-1; i >= 0; --i)
				sheeps.remove(i).cleanup();
		}
	}
	
	
	/**
	 * Each frame first checks for level end, then runs the state's updates, then draws. The level
	 * is not recorded until every sheep has left or been removed, so a level flagged over still
	 * plays out until then.
	 */
	@Override
	public void render() {
		final float deltaTime = Gdx.graphics.getDeltaTime();
		
		// check for if level over case
		if(levelOver && sheeps.size() == 0) {
			level.sendToFlurry(score);
			// Free players who finish the last free level skip the synopsis and go to the buy
			// screen, after this screen's GUIs are hidden.
			if((!State.fullVersion) && level.endOfFree()) {
				cleanupCurrentLevel();
				cleanup();
				game.setScreen(new BuyScreen());
				
			} else {
				// The synopsis is opened before cleanup, which records the level score for normal
				// levels and clears levelOver so this block does not run again next frame.
				openSynopsis();
				cleanupCurrentLevel();
			}
		}
		
		switch(state) {
		case STATE_BEGIN:
			break;
		case STATE_PLAYING:
			updateSheep(deltaTime);
			updateLevel(deltaTime);
			updateBombs(deltaTime);
			updateGraphics(deltaTime);
			updateGameObjects(deltaTime);
			updateCombos();
		
			scoreGui.update(deltaTime);
			bombGui.update(deltaTime);
			break;
		case STATE_END:
			updateSheep(deltaTime);
			updateGameObjects(deltaTime);
			break;
		case STATE_PAUSE:
			
			break;
		}
			
		// DRAW
		spriteBatch.begin();
			// Later draws appear on top, in this order: background, arcade backdrop, game objects,
			// sheep, explosions, bombs, particles, score pop-ups, bomb GUI.
			spriteBatch.draw(bg, 0, 0);
			
			if(level.levelType() == Level.DEMON_ANGEL_ARCADE_LEVEL)
				level.drawAuxBG(spriteBatch);
			
			int i;
			for(i = 0; i < gameObjects.size(); ++i)
				gameObjects.get(i).render(spriteBatch);
			
			for(i = 0; i < sheeps.size(); ++i)
				sheeps.get(i).render(spriteBatch);
			
			for(i = 0; i < graphics.size(); ++i)
				graphics.get(i).render(spriteBatch);
			
			for(i = 0; i < bombs.size(); ++i)
				bombs.get(i).render(spriteBatch);
			
			for(i = effects.size()-1; i >= 0; --i) {
				effects.get(i).draw(spriteBatch, deltaTime);
			}
			// Score pop-ups are removed while drawing, since they have no separate update step.
			// The backward loop keeps removal from skipping entries.
			for(i = scoringEffects.size()-1; i >= 0; --i) {
				scoringEffects.get(i).render(spriteBatch);
				
				if(scoringEffects.get(i).removeFlag) {
					scoringEffects.remove(i).cleanup();
				}
					
			}

			bombGui.render(spriteBatch);
		spriteBatch.end();
	}
	
	/**
	 * The same combo can be reported by several blasts, so it is added only once.
	 */
	public void addCombo(Combo c) {
		if(!combos.contains(c)) {
			combos.add(c);
		}
	}
	
	/**
	 * Finished combos are dropped after their update, iterating backward so removals don't skip
	 * any.
	 */
	private void updateCombos() {
		for(int i = combos.size()-1; i >= 0; --i) {
			combos.get(i).update();
			
			if(combos.get(i).removeFlag) {
				combos.remove(i);
			}
		}
	}
	
	/**
	 * Keeps the level total used for saving and the score GUI display in step.
	 */
	public void addScore(int points) {
		score += points;
		
		scoreGui.addScore(points, 0);
	}
	
	/**
	 * Resolves overlaps among collidable objects, then updates them and lets each act on the
	 * sheep.
	 */
	private void updateGameObjects(float dt) {
		int i, j;
		boolean collision = true; // so this process runs fully
		
		// get collisions
		while(collision) {
			collision = false;
			
			for(i = 0; i < gameObjects.size(); ++i) {
				if(gameObjects.get(i).collidable)
					for(j = i+1; j < gameObjects.size(); ++j) {
						if(gameObjects.get(j).collidable) {
					
							// At least one collision is registered
							if(collision || gameObjects.get(i).checkCollision(gameObjects.get(j)) ) {
								collision = true;
							} else {
								collision = false;
							}
						}
					}
			}
		}
		
		// backwards iterate, check for remove flag
		for(i = gameObjects.size()-1; i >= 0; --i) {
			gameObjects.get(i).update(dt);
			gameObjects.get(i).actOnArea(sheeps);
			
			if(gameObjects.get(i).removeFlag) {
				gameObjects.remove(i);
			}
		}
	}
	
	private void updateGraphics(float dt) {
		// backwards iterate cuz we may be deleting elements in process of looping elements
		for(int i = graphics.size()-1; i >= 0; --i) {
			graphics.get(i).update(dt);
			
			if(graphics.get(i).removeFlag) {
				graphics.remove(i);
			}
		}
	}
	
	/**
	 * Bombs are not removed here. They leave the list through cleanupBomb.
	 */
	private void updateBombs(float dt) {
		for(int i = 0; i < bombs.size(); ++i)
			bombs.get(i).update(dt);
	}
	
	private void updateLevel(float dt) {
		level.update();
	}
	
	/**
	 * Removed sheep get cleanup so their own resources are released, before collisions are
	 * resolved among the survivors.
	 */
	private void updateSheep(float dt) {
		int i, j;
		
		// backwards iterate, check for remove flag
		for(i = sheeps.size()-1; i >= 0; --i) {
			sheeps.get(i).update(dt);
			
			if(sheeps.get(i).removeFlag) {
				sheeps.remove(i).cleanup();
			}
				
		}
		
		boolean iterate = true;
		
		// Same repeat-until-quiet pattern as game objects: after the first colliding pair the rest
		// of the pass is skipped and the pass starts over.
		while(iterate) {
			iterate = false;
			
			for(i = 0; i < sheeps.size(); ++i)
				for(j = i+1; j < sheeps.size(); ++j)
					if(iterate || sheeps.get(i).checkSheepCollision(sheeps.get(j)) ) {
						iterate = true;
					} else {
						iterate = false;
					}
		}
	}
	
	/**
	 * Starts a fresh combo for a single impact.
	 */
	public void bombHit(float x, float y, int type) {
		bombHit(x, y, type, new Combo(this));
	}
	
	public void addGameObject(GameObject go) {
		gameObjects.add(go);
	}
	
	public void addGameObject(float x, float y, int type) {
		addGameObject(x, y, type, null);
	}
	
	/**
	 * Type 0 and unknown types make napalm. Type 2 makes ice, and type 5 makes napalm built with
	 * an extra argument of 1. The combo lets napalm kills join the bomb's combo.
	 */
	public void addGameObject(float x, float y, int type, Combo c) {
		GameObject go;
		
		switch(type) {
		case 0:
			go = new Napalm(x, y, this, c);
			break;
		case 2:
			go = new Ice(x, y, this);
			break;
		case 5:
			go = new Napalm(x, y, this, c, 1);
			break;
		default:
			go = new Napalm(x, y, this, c);
			break;
		}
		
		gameObjects.add(go);
	}
	
	/**
	 * Maps bomb type to sound, blast radius, hit mode and follow-up effects. Types 2 and 13 spawn
	 * napalm objects instead of exploding, and type 3 drops a proximity mine. The combo is
	 * registered only if some sheep joined it.
	 */
	public void bombHit(float x, float y, int type, Combo c) {
		Explosion e;
		
		switch(type) {
		case 0:	
			Sounds.playBombNoise(1f);
			e = new Explosion(x, y, 30f);
			
			this.explodeSheeps(x, y, 33f, bombGui.airstrikeStrength, 0, c);
			
			graphics.add(e);
			ParticleEffectManager.effectAt(5, x, y, effects);
			break;
			
		case 2:
			addGameObject(x, y, 0, c);
			break;
			
		case 3:
			gameObjects.add(new ProxMine(x, y, this));
			break;
			
		case 6:
			Sounds.boom.play();
			e = new Explosion(x, y, 30f);
			
			this.explodeSheeps(x, y, 33f, 3, 6, c);
			
			graphics.add(e);
			ParticleEffectManager.effectAt(5, x, y, effects);
			break;
			
		case 10:
			Sounds.playBombNoise(1f);
			e = new Explosion(x, y, 70f);
			
			this.explodeSheeps(x, y, 70f, 4, 10, c);
			
			graphics.add(e);
			ParticleEffectManager.effectAt(0, x, y, effects);
			break;
			
		case 7:
			Sounds.boom.play();
			e = new Explosion(x, y, 55f);
			
			this.explodeSheeps(x, y, 60f, 2, 7, c);
			
			graphics.add(e);
			ParticleEffectManager.effectAt(5, x, y, effects);
			break;
			
		case 5:
			Sounds.playBombNoise(1f);
			// The visible blast is drawn 5 units smaller than the danger radius. With a multiplier
			// of 1.2 the danger radius is 66 and the explosion graphic 61.
			e = new Explosion(x, y, 55f * normalRadiusMod - 5);
			
			this.explodeSheeps(x, y, 55f * normalRadiusMod, 1, 5, c);
			
			graphics.add(e);
			ParticleEffectManager.effectAt(0, x, y, effects);
			break;
			
		case 9:
			Sounds.fireworkBlast.play();
			e = new Explosion(x, y, 30f);
			
			this.explodeSheeps(x, y, 33f, 1, 9, c);
			
			graphics.add(e);
			break;
			
		case 13:
			addGameObject(x, y, 5, c);
			break;
			
		default:
			
			break;
		}
		
		if(c.sheeps.size() > 0)
			addCombo(c);
	}
	
	/**
	 * Explosion with caller-chosen radius and mode. It passes bomb type -1 so hit sheep can tell
	 * it apart from the numbered bombs.
	 */
	public void bombHit(float x, float y, float radius, int mode, Combo c){
		Sounds.boom.play();
		Explosion e = new Explosion(x, y, radius);
		
		this.explodeSheeps(x, y, radius, mode, -1, c);
		
		graphics.add(e);
		
		if(c.sheeps.size() > 0) {
			addCombo(c);
		}
	}
	
	// this method determines what happens to a sheep after getting caught in an explosion
	private void explodeSheeps(float x, float y, float dangerZoneRadius, int mode, int bombType, Combo c) {
		Vector2 blastCenter =  new Vector2(x, y);
		
		float tDist;

		for(int i = 0; i < sheeps.size(); ++i) {
			tDist = VectorMath.distance(sheeps.get(i).getCenterPoint(), blastCenter);
			
			// A sheep counts as hit if its center is within the radius plus 35% of its own radius.
			// A radius of 33 and a sheep radius of 20 catch sheep up to 40 units away.
			if(tDist < dangerZoneRadius + (sheeps.get(i).getRadius() * .35)) {
				sheeps.get(i).hitByBomb(x, y, tDist, mode, bombType, c);
			}
			else
				tDist -= sheeps.get(i).getRadius();
		}
	}
	
	/**
	 * Creates a sheep of the given type, places it just off the chosen edge and adds it to the
	 * update list. The returned sheep is already live.
	 */
	public Sheep spawnSheep(int type, float maxSpeed, float rate, float jitter, int yMin, int yMax, int side, int dir) {
		// Picks a random height in [yMin, yMax): with 50 and 150 and a draw of 0.5, yPos is 100.
		// For the top side the same value is used as x.
		final int yPos = (int) (yMin + (rand.nextFloat() * (yMax - yMin)));
		Vector2 pos;
		Sheep s;
		
		// start just off screen on the given side
		if(side == Constants.LEFT_SIDE)
			pos = new Vector2(-30, yPos);
		else if(side == Constants.RIGHT_SIDE)
			pos = new Vector2(Game.GAME_WIDTH + 30, yPos);
		else if(side == Constants.TOP_SIDE)
			pos = new Vector2(yPos, -30);
		else
			pos = new Vector2(200, 200);
		
		switch(type) {
		case Sheep.WHITE:
			s = new WhiteSheep();
			break;
		case Sheep.BLACK:
			s = new BlackSheep();
			break;
		case Sheep.ROCKET:
			s = new RocketSheep();
			
			s.effect = ParticleEffectManager.effectOn(1, this.effects);
			break;
		case Sheep.NINJA:
			s = new NinjaSheep();
			break;
		case Sheep.INK:
			s = new InkSheep();
			break;
		case Sheep.SHIELD:
			s = new ShieldSheep();
			break;
		case Sheep.SAMURAI:
			s = new SamuraiSheep();
			break;
		case Sheep.SUMO:
			s = new SumoSheep();
			break;
		case Sheep.FIREWORK:
			s = new FireworkSheep();
			break;
		case Sheep.RAM:
			s = new RamSheep();
			break;
		case Sheep.VIKING:
			s = new VikingSheep();
			
			s.effect = ParticleEffectManager.effectOn(18, this.effects);
			
			// Viking sheep are the only type registered to react to bomb launches.
			this.reactiveSheep.add(s);
			break;
		case Sheep.ICE:
			s = new IceCubeSheep();
			break;
		case Sheep.RAMMOTH:
			s = new RammothSheep();
			break;
		case Sheep.DEVIL:
			s = new DevilSheep();
			
			s.effect = ParticleEffectManager.effectOn(18, this.effects);
			break;
		case Sheep.ANGEL:
			s = new AngelSheep();
			
			s.effect = ParticleEffectManager.effectOn(20, this.effects);
			break;
		case Sheep.GOLD:
			s = new GoldSheep();
			
			s.effect = ParticleEffectManager.effectOn(21, this.effects);
			break;
			
		default:
			s = new WhiteSheep();
			break;
		}
		
		// Initialisation needs this screen, so the sheep can call back into it.
		s.initWithData(maxSpeed, pos, rate, jitter, this, dir);
		sheeps.add(s);
		
		return s;
	}
	
	/**
	 * Removes by identity, so a bomb not in the list is ignored.
	 */
	public void cleanupBomb(Bomb b) {
		bombs.remove(b);
	}
	

	public void sheepExplode(float x, float y, int type, int wool) {
		sheepExplode(x, y, type, wool, 30, 20);
	}
	
	public void electrocute(float x, float y, float radius, float charge, int duration) {
		graphics.add(new Electrocute(x, y, radius, charge, duration));
	}
	
	/**
	 * Records one kill by wool colour and charges the secondary weapon on every call. Gold wool
	 * counts as a variable number of white kills. Unlisted wool still draws the burst but is not
	 * counted.
	 */
	public void sheepExplode(float x, float y, int type, int wool, float speed, int gravity) {
		graphics.add(new Woolsplosion(x, y, wool));
		
		switch(wool) {
		case Constants.WHITE_WOOL:
			whiteCount += 1;
			break;
		case Constants.BLACK_WOOL:
			blackCount += 1;
			break;
		case Constants.BLUE_WOOL:
			blueCount += 1;
			break;
		case Constants.RED_WOOL:
			redCount += 1;
			break;
		case Constants.GOLD_WOOL:
			whiteCount += State.goldValue();
			break;
		}
		
		bombGui.chargeSecondary();
	}
	
	public void setLevelOver() {
		levelOver = true;
	}
	
	/**
	 * Removed objects let their particle effects finish instead of cutting them off.
	 */
	private void cleanupCurrentLevel() {
		// remove all remaining particle effects
		ParticleEffect pe;
		for(int i = gameObjects.size()-1; i >= 0; --i) {
			pe = gameObjects.remove(i).effect;
			if(pe != null)
				pe.allowCompletion();
		}
		
		// check for level unlocks
		if(level.levelType() == Level.NORMAL_LEVEL)
			State.updateLevel((LevelData)level, score);
		
		// check for tutorial
		State.saveTutorialState();
		
		// cleanup things for next level
		levelOver = false;
	}
	
	private void openSynopsis() {
		// remove bomb gui
		scoreGui.hide();
		bombGui.hide();
		
		// experience gain
		State.addWool((int)((whiteCount+blackCount+blueCount+redCount)*State.getWoolMult()));
		
		// transition to synopsis screen
		if(level.levelType() == Level.NORMAL_LEVEL)
			setScreen(new LevelSynopsisScreen(this, (LevelData)level, whiteCount, blackCount, blueCount, redCount, score));
		else if(level.levelType() == Level.DEMON_ANGEL_ARCADE_LEVEL) {
			// The returned index marks where this score ranks, for the arcade synopsis screen.
			int currentScoreIndex = State.updateArcadeLevelScore(level, score);
			
			setScreen(new ArcadeSynopsisScreen(this, level, currentScoreIndex, redCount+whiteCount+blackCount+blueCount));
		}
	}
	
	/**
	 * Only combos totalling more than 10 get a pop-up.
	 */
	public void comboEffectAt(int total, int x, int y) {
		if(total > 10)
			scoringEffects.add(new ScoreEffect(x, y, total));
	}
	
	public void scoreEffectAt(int points, float x, float y) {
		scoringEffects.add(new ScoreEffect(x, y, points, 0));
	}

	public void scoreEffectAt(ScoreEffect e) {
		scoringEffects.add(e);
	}
	
	/**
	 * Opens the options screen over the game and hides both GUIs. The state stays PAUSE until
	 * setUpGui runs on return.
	 */
	@Override
	public void pause() {
		state = STATE_PAUSE;
		
		game.setScreen(new OptionsScreen(this, true));
		
		bombGui.hide();
		scoreGui.hide();
	}
	
	public void pause(boolean options) {
		state = STATE_PAUSE;
		
		if(options)
			game.setScreen(new OptionsScreen(this, true));
		
		bombGui.hide();
		scoreGui.hide();
	}
	
	/**
	 * Lets callers pause without the options screen and optionally keep the GUIs visible.
	 */
	public void pause(boolean options, boolean hideGuis) {
		state = STATE_PAUSE;
		
		if(options)
			game.setScreen(new OptionsScreen(this, true));
		
		if(hideGuis) {
			bombGui.hide();
			scoreGui.hide();
		}
			
	}
	
	/**
	 * The back key pauses into options rather than leaving the level.
	 */
	@Override
	public void back() {
		pause();
	}
	
	/**
	 * Only shows the GUIs. The state returns to PLAYING through setUpGui.
	 */
	@Override
	public void resume() {
		bombGui.show();
		scoreGui.show();
	}
	
	@Override
	public void cleanup() {
		this.scoreGui.hide();
		this.bombGui.hide();
		
	}
	
	/**
	 * Hits every sheep of one type with mode 1 and bomb type 20. All of them share one combo,
	 * locked in at the device's screen center with a delay of 135.
	 */
	public void killSheepByType(int type) {
		Combo c = new Combo(this);
		combos.add(c);
		
		c.lockInWithDelay(Game.DEVICE_WIDTH * .5f , Game.DEVICE_HEIGHT * .5f , 135);
		for(int i=0; i < sheeps.size(); ++i)
			if(sheeps.get(i).type == type) {
				sheeps.get(i).hitByBomb(0, 0, 0, 1, 20, c);
			}
				
	}
	@Override
	public void returnToHome() {
		// Only arcade levels are cleaned up when leaving for home.
		if(level.levelType() == Level.DEMON_ANGEL_ARCADE_LEVEL) {
			level.cleanup();
		}
	}
}
