/*
 * Gives each coin a type when it spawns, by a weighted roll that is gated by spawn height, and
 * applies that type's effect when the ball overlaps it. Types 0–2 light a Star from StarPool and
 * add to roundStars. Type 3 adds a diamond, type 4 sets rocketReady, and type 5 switches world
 * gravity upward. Every collection calls the listener with a category from 0 to 3 and deactivates
 * the coin. The static fields hold round state shared by every coin.
 */
package com.ks.elasticball.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.World;
import com.ks.elasticball.game.GameConfig;

public final class Coin extends Circle {
	
	private final CoinListener listener; 
	
	public Coin(CoinListener listener) {
		super();
		
		radius = 40;
		active = false;
		this.listener = listener;
	}
	
	/**
	 * Static, so these counters and power-up flags are shared by all coins, not kept per coin.
	 */
	public static int roundStars;
public static int roundDiamonds;
public static int continueCost;
public static boolean rocketReady;
public static boolean gravityFlipped;
public static float gravityStartTime;
	
public static volatile int stars = 0;
public static volatile int diamonds = 0;

 
public float left;
public float bottom;
public int type;
private float expireY;
 
public boolean active;
/**
 * Inclusive pairs of bounds on the roll: 0–59 type 0 (60%), 60–69 type 1, 70–75 type 2, 76–80 type
 * 3, 81–90 type 4, 91–99 type 5.
 */
private final static int[] coinChances = {0, 59, 60, 69, 70, 75, 76, 80, 81, 90, 91, 99};
/**
 * Minimum spawn height per type: type k is gated by entry k for types 1–5, and entry 0 goes
 * unused. For example, a roll of 65 gives type 1 only when _y exceeds worldHeight*5.
 */
private final static int[] coinCooldowns = {0, GameConfig.worldHeight*5, GameConfig.worldHeight*5, GameConfig.worldHeight*10, GameConfig.worldHeight*3, GameConfig.worldHeight*3};

public final void spawn(final float _y) {
	// random(0, 99) includes both ends, matching the span of coinChances. Type 4 also falls back
	// to 0 while rocketReady is set.
	final int ranNum = MathUtils.random(0, 99);
	
	// special coin types fall back to a plain coin below their cooldown height
	if(ranNum >= coinChances[0] && ranNum <= coinChances[1])
		type = 0;
	else if(ranNum >= coinChances[2] && ranNum <= coinChances[3])
		if (coinCooldowns[1] >= _y) type = 0; else type = 1;
	else if(ranNum >= coinChances[4] && ranNum <= coinChances[5])
		if (coinCooldowns[2] >= _y) type = 0; else type = 2;
	else if(ranNum >= coinChances[6] && ranNum <= coinChances[7])
		if (coinCooldowns[3] >= _y) type = 0; else type = 3;
	else if(ranNum >= coinChances[8] && ranNum <= coinChances[9])
		if (!rocketReady && !(coinCooldowns[4] >= _y)) type = 4; else type = 0;
	else if(ranNum >= coinChances[10] && ranNum <= coinChances[11])
		if (coinCooldowns[5] >= _y) type = 0; else type = 5;
	else
		Gdx.app.log("Coin", "Warning: Incorrect coin type: " + ranNum + ", using type 1");
	
	active = true;
	// The coin sits 60 above _y and expires 40 above that, so it lapses once the checked height
	// passes the spawn _y + 100.
	y = _y + 40 + 20;
	expireY = y + 40;
	
	final int lane = MathUtils.random(0, 4);
	// coinXs is indexed by lane 0–4. Types 3, 4 and 5 are moved off lane 2 to lane
	// 1, so lane 1 is twice as likely for them.
	x = GameConfig.coinXs[(4 == type || 3 == type || 5 == type) && lane == 2 ? 1 : lane];
	
	left = x - 40;
	bottom = y - 40;
}
 
/**
 * The x and y parameters shadow the circle's own fields. CoinPool passes left and bottom here, and
 * the lit star takes those values. _y is the expiry height to check.
 */
public final void update(final float x, final float y, final float _y, final Circle ball, final StarPool starPool, final World world,final float elapsedTime) {
	
	if(active) {
		// This does not return, so a coin that expires this frame can still be collected by the
		// overlap check below.
		if(_y > expireY)
			active = false;
		
		if(overlaps(ball)) {
			
			switch(type) {
			case 0:
			case 1:
			case 2:
			boolean placed = false;
			for (final Star star : starPool.stars) {
				if (!star.active) {
					star.active = true;
					star.x = x;
					star.y = y;
					// kind records the coin type, from 0 to 2.
					star.kind = type;
					star.alpha = 1;
					placed = true;
					break;
				}
			}
			
			if (!placed) {
				Gdx.app.log("StarNumberPool", "The pool is full, extending a new one");
				final Star ns = new Star();
				ns.active = true;
				ns.x = x;
				ns.y = y;
				ns.kind = type;
				ns.alpha = 1;
				starPool.stars.add(ns);
			}
				
				// type + 1 gives 1, 2 or 3 stars for types 0, 1 and 2.
				roundStars += type + 1;
				listener.onCoinCollected(0);
				break;
				
			case 3:
				roundDiamonds++;
				listener.onCoinCollected(1);
				break;
				
			case 4:
				rocketReady = true;
				listener.onCoinCollected(2);
				break;
				
			case 5:
				// World gravity becomes GameConfig.upDirection, and the passed-in time is kept in
				// gravityStartTime.
				world.setGravity(GameConfig.upDirection);
				listener.onCoinCollected(3);
				
				gravityFlipped = true;
				gravityStartTime = elapsedTime;
				break;
				
			default: 
				Gdx.app.log("Coin", "Unexpected coin type: " + type);
			}
			// Deactivating on collection makes each coin count once.
			active = false;
			 
		}
	}
}
}
