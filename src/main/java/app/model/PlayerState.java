package app.model;

import java.io.Serializable;

public class PlayerState implements Serializable {
	private int ammo; // GpsSpeed
	private int bonus; // FuelLiter
	private int combo; // GpsMileage
	private boolean fullscreen; // EngineOn
	private int health; // GpsLat
	private int level; // RunState
	private int lives; // CarId
	private boolean muted; // AccOn
	private boolean paused; // GpsValid
	private String playerName; // GpsStatus
	private int score; // GpsTime
	private int shield; // GpsHead
	private int speed; // GpsLng

	public void setAmmo(int ammo) {
		this.ammo = ammo;
	}

	public int getBonus() {
		return bonus;
	}

	public void setBonus(int bonus) {
		this.bonus = bonus;
	}

	public int getCombo() {
		return combo;
	}

	public void setCombo(int combo) {
		this.combo = combo;
	}

	public void setFullscreen(boolean fullscreen) {
		this.fullscreen = fullscreen;
	}

	public void setHealth(int health) {
		this.health = health;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setLives(int lives) {
		this.lives = lives;
	}

	public void setMuted(boolean muted) {
		this.muted = muted;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setShield(int shield) {
		this.shield = shield;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}
}
