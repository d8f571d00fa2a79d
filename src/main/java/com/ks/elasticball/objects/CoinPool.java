/*
 * Keeps a fixed array of coins and runs every active one each update. When _y passes
 * nextSpawnHeight, it spawns the first inactive coin at _y and schedules the next spawn 300
 * higher. Near the black hole it only moves the schedule on. reset deactivates all coins and sets
 * the first spawn height.
 */
package com.ks.elasticball.objects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.physics.box2d.World;
import com.ks.elasticball.game.GameConfig;
import com.ks.elasticball.game.GameScreen;

public final class CoinPool {
	
	/**
	 * worldHeight is an int, so the division truncates before ceil; a height of 1920 would give 6
	 * + 2 = 8 coins.
	 */
	private final int poolSize = (int)Math.ceil(GameConfig.worldHeight/300) + 2;
	
	public Coin[] coins = new Coin[poolSize];
	
	private int nextSpawnHeight;
	
	 
	public CoinPool(CoinListener listener) {
		for (int i = 0; i < poolSize; i++) {
			coins[i] = new Coin(listener);
		}
	}

	public final void reset() {
		for (final Coin coin : coins)
			coin.active = false;
		
		
		nextSpawnHeight =  GameConfig.worldHeight + 40 + 100;
	}

	public final void update(final float _y, final float viewBottom, final Circle ball, final StarPool starPool, final World world,final float elapsedTime) {
		for (final Coin coin : coins) if (coin.active) coin.update(coin.left, coin.bottom, viewBottom, ball, starPool, world,elapsedTime);
		
		if (_y > nextSpawnHeight) {
				// no coins are spawned close to the black hole
				if (!(nextSpawnHeight > GameScreen.blackHoleY - 190 - 40 && nextSpawnHeight < GameScreen.blackHoleY + 190 + 40)) {
					for (final Coin coin : coins)
						if (!coin.active) {
							coin.spawn(_y);
							// If every coin is active, nextSpawnHeight stays put, and the spawn is
							// tried again on the next update.
							nextSpawnHeight = (int)_y + 300;
							break;
						}
				}
				else
						nextSpawnHeight = (int)_y + 300;
		}

	}
}
