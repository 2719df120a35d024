package com.gallania.amazing.bean;

/**
 * The sound settings: local files of the background music and the game sounds. An empty or
 * missing file means the bundled sound is used.
 */
public class BgmInfo {

    /**
     * Gson fills these from the saved settings by field name, so renaming one loses its saved
     * value. bgm_url has no setter.
     */
    private String bgm_url;
    private String catch_url;
    private String move_url;
    private String fail_url;
    private String success_url;
    private String start_url;

    public String getBgm_url() {
        return bgm_url;
    }

    public String getCatch_url() {
        return catch_url;
    }

    public void setCatch_url(String catch_url) {
        this.catch_url = catch_url;
    }

    public String getMove_url() {
        return move_url;
    }

    public void setMove_url(String move_url) {
        this.move_url = move_url;
    }

    public String getFail_url() {
        return fail_url;
    }

    public void setFail_url(String fail_url) {
        this.fail_url = fail_url;
    }

    public String getSuccess_url() {
        return success_url;
    }

    public void setSuccess_url(String success_url) {
        this.success_url = success_url;
    }

    public String getStart_url() {
        return start_url;
    }

    public void setStart_url(String start_url) {
        this.start_url = start_url;
    }
}
