/*
 * Holds paint flags, counters and a LayerMap; the int constructor stores a new ChildNode under key
 * 0, while the no-argument constructor leaves map and child null.
 */
package app.layout;

import app.codec.LayerMap;

/** Settings holding a layer map that starts with a child node at index 0. */

public final class PaintSettings {
	/**
	 * Built once with index 0 and an empty map but no child; its fields are public and mutable.
	 */
	public static final PaintSettings DEFAULT;

	public boolean dirty;
	public boolean locked;
	public int level;
	public Cell target;

	public LayerMap map;
	public ChildNode child;
	public int depth;
	public int index;

	public int count;
	public boolean visible;

	static {
		PaintSettings settings = new PaintSettings();

		settings.index = 0;
		settings.map = new LayerMap();

		DEFAULT = settings;
	}

	public PaintSettings() {
	}

	public PaintSettings(int index) {
		this.index = index;

		this.locked = false;
		this.depth = 0;

		this.map = new LayerMap();
		this.child = new ChildNode();
		map.put(0, child);

		this.count = 0;
		this.visible = false;
	}
}
