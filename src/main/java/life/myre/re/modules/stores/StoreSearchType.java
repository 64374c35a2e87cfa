/*
 * Maps each search mode to an integer code and back. fromCode scans the constants and returns NONE
 * when no constant has the given code, for example 5.
 */
package life.myre.re.modules.stores;

public enum StoreSearchType {
    KEYWORD(0),
    LATLNG(1),
    TAG(2),
    NONE(-1);

    private final int code;

    StoreSearchType(int code){
        this.code = code;
    }

    public int getCode(){
        return this.code;
    }

    public static StoreSearchType fromCode(int code){
        for(StoreSearchType type : values()){
            if(type.getCode() == code){
                return type;
            }
        }
        return StoreSearchType.NONE;
    }
}
