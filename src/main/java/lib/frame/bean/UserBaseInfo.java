package lib.frame.bean;

/**
 * A user as others see them: id, nickname and head picture.
 */
public class UserBaseInfo {

    /**
     * Gson fills these by field name, so renaming one changes the JSON key it reads.
     */
    private long uid;
    private String nickName;
    private String header;

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
