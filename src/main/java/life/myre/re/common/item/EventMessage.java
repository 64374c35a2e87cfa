package life.myre.re.common.item;

/**
 * Posted on EventBus when the member's profile was saved, so the screens showing it update at once.
 */
public class EventMessage {
    private String nickName = "";
    private int gender = 0;
    private String birth = "";

    public EventMessage(String nickName, int gender, String birth) {
        this.nickName = nickName;
        this.gender = gender;
        this.birth = birth;
    }

    public String getNickName() {
        return nickName;
    }

    public int getGender() {
        return gender;
    }

    public String getBirth() {
        return birth;
    }
}
