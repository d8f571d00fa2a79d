/*
 * Pairs a libGDX ParticleEffect with an inUse flag. The effect's emitters are loaded from the
 * hit-bar effect file at construction, so this needs Gdx.files available.
 */
package com.ks.elasticball.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public final class PooledEffect {
public ParticleEffect effect = new ParticleEffect();
public boolean inUse;

	public PooledEffect() {
		effect.loadEmitters(Gdx.files.internal("ParticleEffects/HitBar/effect.p"));
		inUse = false;
	}
}
