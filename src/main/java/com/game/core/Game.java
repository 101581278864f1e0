package com.game.core;

import com.badlogic.gdx.ApplicationListener;
import com.game.maxspeed.GameAdapter;

/**
 * The game view's listener. It reaches the platform only through its adapter.
 */
public class Game implements ApplicationListener {

	final GameAdapter adapter;

	public Game(GameAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void create() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
