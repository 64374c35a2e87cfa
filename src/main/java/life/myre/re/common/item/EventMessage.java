package life.myre.re.common.item;

/**
 * Posted on EventBus after the member's profile changed, with the new nickname, gender and birth
 * date, so open screens can show them and reload.
 */
public class EventMessage {
    /**
     * No setters, so each subscriber sees the values given at construction. The meaning of the
     * gender codes is not defined here.
     */
    private String nickName;
    private int gender;
    private String birth;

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
