/*
 * Maps a remote template to the remote_template table through LiteOrm annotations, with an
 * auto-incremented id and columns for the story id, title, file paths and scripts. A bean built
 * from a downloaded TSBean always ends up with a scriptsV2 string. It keeps the source's string
 * when one is present. Otherwise it passes each old-style script entry, with a new
 * ScriptListV2Bean, to a ScriptDurationConsumer and serialises that bean with Gson. The static
 * addShot turns one old-style entry into a shot on a ScriptListV2Bean, and Script is a
 * Serializable record of one shot.
 */
package com.norrotro.honji.model;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.norrotro.honji.remote.model.ScriptListV2Bean;
import com.norrotro.honji.remote.model.TSBean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Arrays;

import app.dialog.ScriptDurationConsumer;

/**
 * @description：远程模板实体类
 */
@Table("remote_template")
public class RemoteTemplateBean {

    /**
     * The database assigns the id on insert; a bean that has not been saved keeps 0.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    @Column("story_id")
    private int storyId;

    @Column("title")
    private String title;

    @Column("thumbnail")
    private String thumbnail;

    @Column("music_path")
    private String musicPath;

    @Column("config_path")
    private String configPath;

    @Column("video_path")
    private String videoPath;

    @Column("scripts_V2")
    private String scriptsV2;

    /**
     * The TSBean constructor never sets this column, so it stays null for beans built that way
     * until setScripts is called.
     */
    @Column("scripts")
    private Script[] scripts;

    public RemoteTemplateBean() {
    }

    /**
     * Copies only the story id, title and thumbnail; musicPath, configPath and videoPath stay null
     * here and must be set separately.
     */
    public RemoteTemplateBean(TSBean bean) {
        this.storyId = bean.getStoryid();
        this.title = bean.getTitle();
        this.thumbnail = bean.getThumbnail();
        // A non-null v2 script string is reused verbatim, with no parsing or check.
        if (bean.getScriptsV2() != null) {
            this.scriptsV2 = bean.getScriptsV2();
        } else {
            // getScriptList must not return null here, or the forEach call throws a
            // NullPointerException.
            ScriptListV2Bean bean1 = new ScriptListV2Bean();
            bean.getScriptList().forEach(new ScriptDurationConsumer(1, bean1));
            // Serialising the collected bean means scriptsV2 is never left null by this
            // constructor.
            this.scriptsV2 = new Gson().toJson(bean1);
        }
    }

    /**
     * Public entry point that forwards to addShotFromScript. bean.getShots() must return a
     * non-null list that accepts additions, because the new shot is appended to it.
     */
    public static void addShot(ScriptListV2Bean bean, TSBean.ScriptListBean scriptListBean) {
        addShotFromScript(bean, scriptListBean);
    }

    /*script增加shot*/
    private static void addShotFromScript(ScriptListV2Bean bean, TSBean.ScriptListBean scriptListBean) {
        ScriptListV2Bean.Shot shot = new ScriptListV2Bean.Shot();
        // Converts seconds to whole milliseconds by truncating: 2.5 gives 2500, and 1.2349 gives
        // 1234 because the cast drops the .9 fraction.
        shot.setDuration((int) (scriptListBean.getScriptDuration() * 1000.0));
        shot.setGimbalBeforePos(scriptListBean.getGimbalBeforeShootPos());
        shot.setGimbalMove(scriptListBean.getGimbalMove());
        bean.getShots().add(shot);
    }

    public String getConfigPath() {
        return configPath;
    }

    public int getId() {
        return id;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public Script[] getScripts() {
        return scripts;
    }

    public String getScriptsV2() {
        return scriptsV2;
    }

    public int getStoryId() {
        return storyId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setConfigPath(String configPath) {
        this.configPath = configPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public void setScripts(Script[] scripts) {
        this.scripts = scripts;
    }

    public void setScriptsV2(String scriptsV2) {
        this.scriptsV2 = scriptsV2;
    }

    public void setStoryId(int storyId) {
        this.storyId = storyId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public static class Script implements Serializable {
        /**
         * A fixed serialVersionUID keeps serialised Script data readable while the fields stay
         * compatible; changing it makes earlier serialised data fail to deserialise.
         */
        private static final long serialVersionUID = 20231215001L;

        private int duration;
        private int[] gimbalBeforeShootPos;
        private int[][] gimbalMove;

        public int getDuration() {
            return duration;
        }

        public int[] getGimbalBeforeShootPos() {
            return gimbalBeforeShootPos;
        }

        public int[][] getGimbalMove() {
            return gimbalMove;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setGimbalBeforeShootPos(int[] gimbalBeforeShootPos) {
            this.gimbalBeforeShootPos = gimbalBeforeShootPos;
        }

        public void setGimbalMove(int[][] gimbalMove) {
            this.gimbalMove = gimbalMove;
        }

        @Override
        public String toString() {
            // gimbalMove is a two-level array, so deepToString is used to print the inner values
            // instead of their identity hashes.
            return "Script{" +
                    "duration=" + duration +
                    ", gimbalBeforeShootPos=" + Arrays.toString(gimbalBeforeShootPos) +
                    ", gimbalMove=" + Arrays.deepToString(gimbalMove) +
                    '}';
        }
    }
}
