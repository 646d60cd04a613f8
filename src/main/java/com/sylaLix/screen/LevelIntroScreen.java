package com.sylaLix.screen;

import com.sylaLix.Art;
import com.sylaLix.Game;
import com.sylaLix.levels.LevelData;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;

/**
 * Shows the level's number, name and description over the waiting game screen. A tap starts the
 * level and hands control back to the game screen. ArcadeIntroScreen shows its world the same way.
 */
public class LevelIntroScreen extends Screen
{
	private final int LINE_BUFFER = 15;
	
	private GameScreen parent;
	private Group group;
	// Only a tap that began on this screen starts the level, not the end of an earlier one.
	private boolean pressed;
	
	public LevelIntroScreen(GameScreen parent, LevelData level)
	{
		this(parent, "Stage " + level.stageNumber, level.stageName, level.stageDescription);
	}
	
	protected LevelIntroScreen(GameScreen parent, String heading, String title, String text)
	{
		this.parent = parent;
		group = new Group();
		
		Image bg = new Image("introBG", Art.lightBlackBG);
		bg.width = Game.DEVICE_WIDTH;
		bg.height = Game.DEVICE_HEIGHT;
		group.addActor(bg);
		
		Label name = new Label("introName", Art.largerFont, title);
		name.x = (Game.DEVICE_WIDTH - name.width) * 0.5f;
		name.y = Game.DEVICE_HEIGHT * 0.5f;
		
		Label number = new Label("introNumber", Art.basicFont, heading);
		number.x = (Game.DEVICE_WIDTH - number.width) * 0.5f;
		number.y = name.y + name.height + LINE_BUFFER;
		
		Label description = new Label("introDescription", Art.basicFont);
		description.setMultiLineText(text);
		description.x = (Game.DEVICE_WIDTH - description.width) * 0.5f;
		description.y = name.y - description.height - LINE_BUFFER;
		
		Label tap = new Label("introTap", Art.basicFont, "Tap to start");
		tap.x = (Game.DEVICE_WIDTH - tap.width) * 0.5f;
		tap.y = description.y - tap.height - LINE_BUFFER * 3;
		
		group.addActor(number);
		group.addActor(name);
		group.addActor(description);
		group.addActor(tap);
	}
	
	@Override
	public void setUpGui()
	{
		Game.stage.addActor(group);
	}
	
	@Override
	public void render()
	{
		// The parent draws first so the intro appears over it.
		parent.render();
	}
	
	@Override
	public void touchDown(int x, int y)
	{
		pressed = true;
	}
	
	@Override
	public void touchUp(int x, int y)
	{
		if(pressed)
		{
			// The level starts before any input can reach the game screen.
			parent.startLevel();
			cleanup();
			game.setScreen(parent);
		}
	}
	
	@Override
	public void cleanup()
	{
		spriteBatch.dispose();
		Game.stage.removeActor(group);
	}
}
