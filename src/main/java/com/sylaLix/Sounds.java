/*
 * Holds every sound effect and the one music track in static fields. init creates an InternalSound
 * for each name and loads files only when the version is not DESKTOP. An InternalSound plays at
 * most once per cooldown: play adds it to the shared sounds list, and update, called from
 * Game.render each frame, counts each listed sound down and removes it when its cooldown ends.
 * playMusic(int) swaps the looping track only when the requested type changes, and playMusic()
 * picks the type from State.currentWorld. startMusic and stopMusic resume and pause whichever
 * track is loaded.
 */
package com.sylaLix;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;

public class Sounds {


    /**
     * -1 matches no music type, so the first playMusic call always loads a track.
     */
    public static int currentMusicState = -1;
    public static final int MAIN_MUSIC = 0;
    public static final int GRASS_MUSIC = 1;
    public static final int DARK_MUSIC = 2;
    public static final int ICE_MUSIC = 3;
    /**
     * Sounds waiting on a cooldown or a delay. update ticks each entry once per frame.
     */
    public static ArrayList<InternalSound> sounds;
	public static Music currentMusic;

	//THE SOUNDS
	//MENU
	public static InternalSound womp;
	//GAMEPLAY
	public static InternalSound angel, demonLaugh, playerOuch, sylaLix, complete, click, bomb1, bomb2, bomb3, boom, rocketExplode, rocketHit, combo1,combo2,combo3,combo4,combo5,combo6,combo7, napalm;
	public static InternalSound sword, noBomb, shield, firework, fireworkBlast, smokeBomb, ninjaStab, electrocute, ramBaa, ramPunch, shuriken, airplane, shatter, secondaryReady;
	public static InternalSound ouchBaa1, ouchBaa2, ouchBaa3, ouchBaa4,ouchBaa5;
    public static InternalSound demonBaa1, demonBaa2, demonBaa3, demonBaa4;

    public static void init(){
		// A new start opens its own track: the one kept from an earlier start of the activity
		// is replaced (stopped and disposed) by the next playMusic.
		currentMusicState = -1;
		sounds = new ArrayList<InternalSound>();
		womp = new InternalSound();
		angel = new InternalSound();
		demonLaugh = new InternalSound();
		playerOuch = new InternalSound();
		sylaLix  = new InternalSound();
		complete = new InternalSound();
		click = new InternalSound();
		combo1 = new InternalSound();
		combo2 = new InternalSound();
		combo3 = new InternalSound();
		combo4 = new InternalSound();
		combo5 = new InternalSound();
		combo6 = new InternalSound();
		combo7 = new InternalSound();
		bomb1 = new InternalSound();
		bomb2 = new InternalSound();
		bomb3 = new InternalSound();
		boom = new InternalSound();
		rocketExplode = new InternalSound();
		rocketHit = new InternalSound();
		shield = new InternalSound();
		firework = new InternalSound();
		fireworkBlast = new InternalSound();
		sword = new InternalSound();
		smokeBomb = new InternalSound();
		ninjaStab = new InternalSound();
		electrocute = new InternalSound();
		napalm = new InternalSound();
		ramBaa = new InternalSound();
		ramPunch = new InternalSound();
		shuriken = new InternalSound();
		airplane = new InternalSound();
		shatter = new InternalSound();
		noBomb = new InternalSound();
		secondaryReady = new InternalSound();
		ouchBaa1 = new InternalSound();
		ouchBaa2 = new InternalSound();
		ouchBaa3 = new InternalSound();
		ouchBaa4 = new InternalSound();
		ouchBaa5 = new InternalSound();
        demonBaa1 = new InternalSound();
        demonBaa2 = new InternalSound();
        demonBaa3 = new InternalSound();
        demonBaa4 = new InternalSound();

		// On desktop no file is loaded, so each InternalSound keeps a null sound and its immediate
		// play calls do nothing.
		if(Game.version!=Game.DESKTOP)
		{
			loadIntroSound();
			loadGameSounds();
		}
	}

    public static void loadGameSounds(){
		sylaLix.load("sylaLix.ogg");
		complete.load("complete.ogg");
		click.load("buttonClick.ogg");
		combo1.load("point1.ogg");
		combo2.load("point2.ogg");
		combo3.load("point3.ogg");
		combo4.load("point4.ogg");
		combo5.load("point5.ogg");
		combo6.load("point6.ogg");
		combo7.load("point7.ogg");
		bomb1.load("bomb1.ogg");
		bomb2.load("bomb2.ogg");
		bomb3.load("bomb3.ogg");
		boom.load("bomb2Ableton.ogg");
		// rocketExplode and bomb1 load the same file into separate Sound objects, so each has its
		// own cooldown.
		rocketExplode.load("bomb1.ogg");
		rocketHit.load("rocketNoise.ogg");
		shield.load("shieldAbleton.ogg");
		firework.load("rocketWhistle2.ogg");
		fireworkBlast.load("fireworkBlast.ogg");
		sword.load("slice.ogg");
		smokeBomb.load("smokeBomb.ogg");
		ninjaStab.load("ninjaStab.ogg");
		electrocute.load("electrocute.ogg");
		napalm.load("napalm.ogg");
		ramBaa.load("ramBaa.ogg");
		ramPunch.load("ramPunch.ogg");
		shuriken.load("shuriken.ogg");
		airplane.load("airstrike.ogg");
		shatter.load("shatter.ogg");
		noBomb.load("noBomb.ogg");
		secondaryReady.load("secondaryReady.ogg");
		ouchBaa1.load("ouchBaa1.ogg");
		ouchBaa2.load("ouchBaa2.ogg");
		ouchBaa3.load("ouchBaa3.ogg");
		ouchBaa4.load("ouchBaa4.ogg");
		ouchBaa5.load("ouchBaa5.ogg");
        demonBaa1.load("demonBaa1.ogg");
        demonBaa2.load("demonBaa2.ogg");
        demonBaa3.load("demonBaa3.ogg");
        demonBaa4.load("demonBaa4.ogg");
		playerOuch.load("ouch.ogg");
		angel.load("angel.ogg");
		demonLaugh.load("devilLaugh.ogg");
	}
	public static void loadIntroSound(){
		womp.load("wompWompWompWomp.ogg");
	}

	public static void update(){
		// Runs from the end because an update may remove its own entry from the list.
		int i = sounds.size()-1;
		while (i>=0){
			sounds.get(i).update();
			i--;
		}
	}

	public static void playMusic(int musicType){
		// Asking again for the type already playing keeps the current track running rather than
		// restarting it.
		if(musicType!=currentMusicState){
			currentMusicState=musicType;
			if(currentMusic!=null){
				currentMusic.stop();
				currentMusic.dispose();
			}

            switch(musicType){
                case MAIN_MUSIC:
                    currentMusic = Gdx.audio.newMusic(Gdx.files.getFileHandle("foray.ogg", Files.FileType.Internal));
                    break;
                case GRASS_MUSIC:
                    currentMusic = Gdx.audio.newMusic(Gdx.files.getFileHandle("peacefulSomething.ogg", Files.FileType.Internal));
                    break;
                case DARK_MUSIC:
                    currentMusic = Gdx.audio.newMusic(Gdx.files.getFileHandle("dojoInSpace.ogg", Files.FileType.Internal));
                    break;
                case ICE_MUSIC:
                    // ICE_MUSIC uses the same file as MAIN_MUSIC but opens it as a new Music
                    // object.
                    currentMusic = Gdx.audio.newMusic(Gdx.files.getFileHandle("foray.ogg", Files.FileType.Internal));
                    break;
            }

			currentMusic.setLooping(true);

			// The track is always created and set to loop. When music is off it stays loaded, so
			// startMusic can play it later.
			if(State.musicEnabled)
				currentMusic.play();
		}
	}
	public static void startMusic(){
		if (currentMusic != null)
		{
			// Calling play on a Music paused by stopMusic continues from where it stopped.
			currentMusic.play();
		}

	}
	public static void stopMusic(){
		if (currentMusic != null)
		{
			currentMusic.pause();
		}
	}

    public static void playMusic(){
        // A world other than the three listed leaves the current music unchanged.
        switch(State.currentWorld){
            case State.GRASS_WORLD:
                playMusic(GRASS_MUSIC);
                break;
            case State.DARK_WORLD:
                playMusic(DARK_MUSIC);
                break;
            case State.ICE_WORLD:
                playMusic(ICE_MUSIC);
                break;
        }
    }


    public static  void playSheepNoise(float vol){
        // Half of the calls make no sound. The rest pick one of five bleats evenly, since
        // floor(random*5) yields 0 to 4.
        if(Math.random()>.5f){
        int baaMeter = (int)Math.floor(Math.random()*5);
        switch(baaMeter){
            case 0:
                Sounds.ouchBaa1.play(vol);
                break;
            case 1:
                Sounds.ouchBaa2.play(vol);
                break;
            case 2:
                Sounds.ouchBaa3.play(vol);
                break;
            case 3:
                Sounds.ouchBaa4.play(vol);
                break;
            case 4:
                Sounds.ouchBaa5.play(vol);
                break;
        }}
    }
    public static   void playDemonNoise(float vol){
        if(Math.random()>.5f){
            // Uses the same half chance, then picks one of four demon sounds.
            int baaMeter = (int)Math.floor(Math.random()*4);
            switch(baaMeter){
                case 0:
                    Sounds.demonBaa1.play(vol);
                    break;
                case 1:
                    Sounds.demonBaa2.play(vol);
                    break;
                case 2:
                    Sounds.demonBaa3.play(vol);
                    break;
                case 3:
                    Sounds.demonBaa4.play(vol);
                    break;
            }}
    }
    public static void playBombNoise(float vol){
        // Always plays, picking one of three bomb sounds.
        int baaMeter = (int)Math.floor(Math.random()*3);
        switch(baaMeter){
            case 0:
                Sounds.bomb1.play(vol);
                break;
            case 1:
                Sounds.bomb2.play(vol);
                break;
            case 2:
                Sounds.bomb3.play(vol);
                break;
        }
    }
	/**
	 * Wraps a libGDX Sound with a cooldown, so the same effect cannot stack within CD update
	 * ticks.
	 */
	public static class InternalSound{
		public Sound sound;
		/**
		 * Cooldown length in update ticks, which are frames while the game is not paused.
		 */
		private final int CD = 5;
		private int cd;
		private float delay;
		private float delayedVol;
		private boolean isPlaying;

		public InternalSound(){}
		public InternalSound(String path){
			sound = Gdx.audio.newSound(Gdx.files.getFileHandle(path, Files.FileType.Internal));

		}
		public void load(String path){
			sound = Gdx.audio.newSound(Gdx.files.getFileHandle(path, Files.FileType.Internal));
		}
		public void play(){
			// While isPlaying is set, the call is dropped. With sound disabled or no file loaded,
			// nothing is queued either.
			if(!isPlaying && State.soundEnabled && sound!=null){
				isPlaying = true;
				sound.play();
				cd = CD;
				// Registering here lets Sounds.update count the cooldown down.
				sounds.add(this);
			}
		}
		public void play(float vol){
			if(!isPlaying && State.soundEnabled && sound!=null){
				isPlaying = true;
				sound.play(vol);
				cd = CD;
				sounds.add(this);
			}
		}

        // plays the sound after the given number of update ticks
        public void play(float vol,float delay){
			// Stores the delay and volume and registers for ticks without playing or checking
			// isPlaying. Example: play(0.8f, 3) plays at volume 0.8 on the third update after the
			// call.
			this.delay = delay;
            delayedVol = vol;
			sounds.add(this);
		}

		public void update(){
			// A cooldown ends when cd reaches exactly 0, which frees the sound to play again and
			// drops it from the list. Example: after play sets cd to 5, the fifth update clears
			// it.
			cd--;
			if(cd==0){
				isPlaying=false;
				sounds.remove(this);
			}
			if(delay>0){
				delay-=1;
				if(delay==0){
					// The entry is removed before play(delayedVol) adds it back for its cooldown,
					// so a successful play leaves it listed once.
					sounds.remove(this);
                    play(delayedVol);
				}
			}
		}
	}
}
