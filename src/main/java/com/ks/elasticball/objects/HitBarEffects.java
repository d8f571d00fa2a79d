/*
 * Manages one static pool of hit-bar particle effects, five to begin with. spawn starts the first
 * free effect at a point, or appends a new one. drawAll draws busy effects and frees them once
 * complete. setBarImages loads one of five image sets, bar0 to bar4, into every effect. Static
 * setup reads internal files, so the class must first be used after Gdx.files is available.
 */
package com.ks.elasticball.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public final class HitBarEffects {
private static final List<PooledEffect> pool = new ArrayList<PooledEffect>();
/**
 * Indexed by setBarImages' argument, so which must be 0–4.
 */
private static final FileHandle[] files = new FileHandle[5];

	static {
		for (int i = 0; i < 5; i++)
			pool.add(new PooledEffect());

		for (int i = 0; i < 5; i++)
			files[i] = Gdx.files.internal("ParticleEffects/HitBar/bar" + i);
	
	}
	
		public static void reset() {
			for (final PooledEffect effect : pool) {
				effect.inUse = false;
				effect.effect.reset();
			}
		}

		public static void spawn(final float _x, final float _y) {
			for (final PooledEffect effect : pool) {
				if (!effect.inUse) {
					activate(effect, _x, _y);
					return;
				}
			}

			Gdx.app.log("ParticleEffectPool", "The pool is full. Adding a new one to prevent error. Please fix it");
			final PooledEffect effect = new PooledEffect();
			activate(effect, _x, _y);
			// The appended effect stays in the pool, so reset, drawAll and setBarImages include it
			// from then on.
			pool.add(effect);
		}

		public static void setBarImages(final int which) {
			// Effects are reset before their images are swapped, so none keeps running with the
			// old set, and the textures of the old set are disposed.
			reset();
			for (final PooledEffect effect : pool) {
				effect.effect.dispose();
				effect.effect.loadEmitterImages(files[which]);
			}
		}

		public static void drawAll(final SpriteBatch sb, final float dt) {
			for (final PooledEffect effect : pool) {
				if (effect.inUse) {
					effect.effect.draw(sb, dt);
					// A finished effect still draws its last frame before it is reset and freed.
					if (effect.effect.isComplete()) {
						effect.effect.reset();
						effect.inUse = false;
					}
				}
			}
		}

		private static void activate(final PooledEffect effect, final float _x, final float _y) {
			effect.inUse = true;
			effect.effect.reset();
			effect.effect.setPosition(_x, _y);
			effect.effect.start();
		}

		/**
		 * Disposes the effects but leaves them in the pool.
		 */
		public static void dispose() {
			for (final PooledEffect effect : pool)
				effect.effect.dispose();
		}
	}
