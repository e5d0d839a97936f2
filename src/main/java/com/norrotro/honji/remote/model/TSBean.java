/*
 * Data holder for one item that combines descriptive strings, numeric ids, a nested list of script
 * entries and three boolean status flags that callers toggle. Every field has a bare getter and
 * setter with no validation, so no field is derived from another inside this class. Each
 * ScriptListBean entry holds per-script timing as doubles and gimbal positions as an int array, a
 * two-dimensional int array and an Integer list.
 */
package com.norrotro.honji.remote.model;

import java.util.List;

public class TSBean {

	private String config;
	/**
	 * createdTime is a long here but a String in the upgrade record, so a value cannot be copied
	 * between them without conversion.
	 */
	private long createdTime;
	private double delaybeforeshootpos;
	private String desc;
	private String deviceType;
	/**
	 * These three flags default to false and change only through their setters. Nothing in this
	 * class keeps them consistent, so downloaded and downloading can both be true unless callers
	 * prevent it.
	 */
	private boolean downloaded;
	private boolean downloading;
	private String durationStr;
	/**
	 * This is an int rather than a boolean and defaults to 0, so callers decide which values count
	 * as set.
	 */
	private int isRecommend;
	/**
	 * The local config, music and video strings are independent of config, music and video.
	 * Nothing here fills one from the other.
	 */
	private String localConfig;
	private String localMusic;
	private String localVideo;
	private String music;
	private String name;
	private boolean playing;
	private String reportname;
	/**
	 * This field starts null, unlike the lists in the V2 script holder, so callers must null-check
	 * before iterating.
	 */
	private List<ScriptListBean> scriptList;
	/**
	 * scripts and scriptsV2 are plain strings. Nothing here converts them into scriptList, so
	 * keeping the three consistent is left to callers.
	 */
	private String scripts;
	private String scriptsV2;
	private int storyid;
	private String thumbnail;
	private String title;
	private int type;
	private String video;

	public String getConfig() {
		return config;
	}

	public long getCreatedTime() {
		return createdTime;
	}

	public double getDelaybeforeshootpos() {
		return delaybeforeshootpos;
	}

	public String getDesc() {
		return desc;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getDurationStr() {
		return durationStr;
	}

	public int getIsRecommend() {
		return isRecommend;
	}

	public String getLocalConfig() {
		return localConfig;
	}

	public String getLocalMusic() {
		return localMusic;
	}

	public String getLocalVideo() {
		return localVideo;
	}

	public String getMusic() {
		return music;
	}

	public String getName() {
		return name;
	}

	public String getReportname() {
		return reportname;
	}

	/**
	 * Returns the stored list itself, so edits made by the caller change this bean.
	 */
	public List<ScriptListBean> getScriptList() {
		return scriptList;
	}

	public String getScripts() {
		return scripts;
	}

	public String getScriptsV2() {
		return scriptsV2;
	}

	public int getStoryid() {
		return storyid;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getVideo() {
		return video;
	}

	public boolean isDownloaded() {
		return downloaded;
	}

	public boolean isDownloading() {
		return downloading;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setConfig(String config) {
		this.config = config;
	}

	public void setCreatedTime(long createdTime) {
		this.createdTime = createdTime;
	}

	public void setDelaybeforeshootpos(double delaybeforeshootpos) {
		this.delaybeforeshootpos = delaybeforeshootpos;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	public void setDownloading(boolean downloading) {
		this.downloading = downloading;
	}

	public void setDurationStr(String durationStr) {
		this.durationStr = durationStr;
	}

	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}

	public void setLocalConfig(String localConfig) {
		this.localConfig = localConfig;
	}

	public void setLocalMusic(String localMusic) {
		this.localMusic = localMusic;
	}

	public void setLocalVideo(String localVideo) {
		this.localVideo = localVideo;
	}

	public void setMusic(String music) {
		this.music = music;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public void setReportname(String reportname) {
		this.reportname = reportname;
	}

	public void setScriptList(List<ScriptListBean> scriptList) {
		this.scriptList = scriptList;
	}

	public void setScripts(String scripts) {
		this.scripts = scripts;
	}

	public void setScriptsV2(String scriptsV2) {
		this.scriptsV2 = scriptsV2;
	}

	public void setStoryid(int storyid) {
		this.storyid = storyid;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public static class ScriptListBean {
		/**
		 * Timing values are doubles, so fractional offsets and durations are kept, unlike the int
		 * durations in the V2 script holder.
		 */
		private double audioStartOffset;
		private int[] gimbalBeforeShootPos;
		private int[][] gimbalMove;
		/**
		 * This is a boxed list, so elements can be null and the list itself starts null, while the
		 * neighbouring positions use primitive int arrays.
		 */
		private List<Integer> gimbalStartPos;
		private double scriptDuration;

		public double getAudioStartOffset() {
			return audioStartOffset;
		}

		public int[] getGimbalBeforeShootPos() {
			return gimbalBeforeShootPos;
		}

		public int[][] getGimbalMove() {
			return gimbalMove;
		}

		public List<Integer> getGimbalStartPos() {
			return gimbalStartPos;
		}

		public double getScriptDuration() {
			return scriptDuration;
		}

		public void setAudioStartOffset(double audioStartOffset) {
			this.audioStartOffset = audioStartOffset;
		}

		public void setGimbalBeforeShootPos(int[] gimbalBeforeShootPos) {
			this.gimbalBeforeShootPos = gimbalBeforeShootPos;
		}

		public void setGimbalMove(int[][] gimbalMove) {
			this.gimbalMove = gimbalMove;
		}

		public void setGimbalStartPos(List<Integer> gimbalStartPos) {
			this.gimbalStartPos = gimbalStartPos;
		}

		public void setScriptDuration(double scriptDuration) {
			this.scriptDuration = scriptDuration;
		}
	}
}
