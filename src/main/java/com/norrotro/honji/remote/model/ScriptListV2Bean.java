/*
 * Holds a versioned script as three separate lists of shots, transitions and filters, each nested
 * class being a plain holder of ints or int arrays. The lists start empty, so the getters return
 * non-null lists unless a setter was handed null. Getters return the stored lists and arrays
 * themselves, so changes made through them alter this bean.
 */
package com.norrotro.honji.remote.model;

import java.util.ArrayList;
import java.util.List;

public class ScriptListV2Bean {

	private String version;
	private List<Shot> shots = new ArrayList<>();
	private List<Transition> transitions = new ArrayList<>();
	private List<Filter> filters = new ArrayList<>();

	public List<Filter> getFilters() {
		return filters;
	}

	public List<Shot> getShots() {
		return shots;
	}

	public List<Transition> getTransitions() {
		return transitions;
	}

	public String getVersion() {
		return version;
	}

	public void setFilters(List<Filter> filters) {
		this.filters = filters;
	}

	public void setShots(List<Shot> shots) {
		this.shots = shots;
	}

	public void setTransitions(List<Transition> transitions) {
		this.transitions = transitions;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Filter entries carry their own startTime alongside a duration, whereas Transition and Shot
	 * carry only a duration.
	 */
	public static class Filter {
		private int duration;
		private int startTime;
		private int type;

		public int getDuration() {
			return duration;
		}

		public int getStartTime() {
			return startTime;
		}

		public int getType() {
			return type;
		}

		public void setDuration(int duration) {
			this.duration = duration;
		}

		public void setStartTime(int startTime) {
			this.startTime = startTime;
		}

		public void setType(int type) {
			this.type = type;
		}
	}

	public static class Transition {
		private int duration;
		private int type;

		/**
		 * The value is stored as an int but returned widened to long. The setter still takes an
		 * int, so durations are limited to the int range.
		 */
		public long getDuration() {
			return duration;
		}

		public int getType() {
			return type;
		}

		public void setDuration(int duration) {
			this.duration = duration;
		}

		public void setType(int type) {
			this.type = type;
		}
	}

	public static class Shot {
		private int duration;
		private int[] gimbalBeforePos;
		/**
		 * This is a two-dimensional array whose rows may differ in length; nothing in this class
		 * checks its shape or nulls.
		 */
		private int[][] gimbalMove;

		public int getDuration() {
			return duration;
		}

		public int[] getGimbalBeforePos() {
			return gimbalBeforePos;
		}

		public int[][] getGimbalMove() {
			return gimbalMove;
		}

		public void setDuration(int duration) {
			this.duration = duration;
		}

		public void setGimbalBeforePos(int[] gimbalBeforePos) {
			this.gimbalBeforePos = gimbalBeforePos;
		}

		public void setGimbalMove(int[][] gimbalMove) {
			this.gimbalMove = gimbalMove;
		}
	}
}
